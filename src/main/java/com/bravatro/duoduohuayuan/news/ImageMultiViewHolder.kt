/*
 * Multi-image news row: after the base binding, it loads the second and third URLs into two extra
 * image views.
 */
package com.bravatro.duoduohuayuan.news

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bravatro.duoduohuayuan.R

class ImageMultiViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private lateinit var image2View: ImageView
    private lateinit var image3View: ImageView

    override fun initViews() {
        super.initViews()
    }

    override fun bind(position: Int) {
        super.bind(position)
        // These views are found again on each bind, not in initViews, and imgUrls() needs at least
        // three entries.
        image2View = findView(R.id.news_image2)
        image3View = findView(R.id.news_image3)

        Glide.with(image2View.context).load(getNews().imgUrls()!![1]).into(image2View)
        Glide.with(image3View.context).load(getNews().imgUrls()!![2]).into(image3View)
    }
}
