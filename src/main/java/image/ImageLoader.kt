package image

/** Glide under the name the lead-in browser loads images with: ImageLoader.with(context).load(url).into(view). */
typealias ImageLoader = com.bumptech.glide.Glide
