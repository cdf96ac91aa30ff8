/*
 * Wraps Glide image loading and Android bitmap drawing. It fetches remote bitmaps into caller
 * targets, builds Drawable requests with disk caching and a placeholder, produces rounded and
 * resized avatars, and composes images. For QR composition, cacheQrImage writes a code image into
 * a fixed file under the external cache directory; overlayQrCode decodes that file and draws it
 * over a base bitmap through overlayBitmap. Avatar delivery ends in scaleBitmap whether the
 * download succeeds, fails or the URL is empty, so the callback receives a bitmap of the requested
 * size.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.Fragment
import com.android.base.application.BaseApp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.Glide
import qrcode.QrCodeUtil
import util.StringUtil
import utils.Storage

object ImageHelper {
    /** The object itself, for callers that use the instance form. */
    val instance: ImageHelper get() = this


    // 保存二维码的目录名称
    const val DIR_NAME = "qrImage"
    // 二维码图片名称
    const val FILE_NAME = "qrImage.jpg"

    /**
     * Receives the result of loadAvatar, which calls it on success, on load failure and for an
     * empty URL.
     */
    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap?)
    }

    /**
     * 加载远端图片
     * @param activity
     * @param url 远端图片URL
     * @param target 在onResourceReady作图片处理
     */
    fun loadBitmap(activity: Activity, url: String, target: SimpleTarget<Bitmap>) {
        // isDestroyed exists only from API 17, which is what SDK_INT > JELLY_BEAN selects; older
        // devices fall back to isFinishing. In both cases a dead activity skips the request,
        // because Glide rejects a destroyed activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (activity.isDestroyed) {
                return
            }
        } else {
            if (activity.isFinishing) {
                return
            }
        }
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(target)
    }

    /**
     * 生成并缓存二维码图片
     * @param url
     * @param width 二维码图片的宽度
     * @param height 二维码图片的高度
     * @return 二维码图片所在路径
     */
    fun cacheQrImage(url: String, width: Int, height: Int): String? {
        var width = width
        var height = height
        // Zero means the default size, so a 0 x 300 request becomes 220 x 300. Negative sizes pass
        // through unchanged.
        if (width == 0) width = 220
        if (height == 0) height = 220

        val storage = Storage.with(BaseApp.instance())
        val externalCacheDir = storage.externalCacheDir
        val directory = externalCacheDir.path + File.separator + DIR_NAME
        val qrDir = File(directory)
        // mkdir creates only the last level and its result is ignored, so this step relies on the
        // external cache directory already existing.
        if (!qrDir.exists()) {
            qrDir.mkdir()
        }
        // Every call writes to the same path, so a new QR code overwrites the previous one and any
        // path returned earlier now shows the new image.
        val imgPath = directory + File.separator + FILE_NAME
        // Null means QrCodeUtil reported failure, and overlayQrCode passes this result straight to
        // decodeFile.
        return if (QrCodeUtil.createQrImage(url, width, height, imgPath)) imgPath else null
    }

    /**
     * 加载占位图片
     */
    fun withPlaceholder(builder: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        // 2131492872: R.mipmap.avatar_bg
        return builder?.apply(RequestOptions()
                .placeholder(2131492872)
                .error(2131492872))
    }

    /**
     * 加载图片到磁盘之类CACHE
     */
    fun withDiskCache(builder: RequestBuilder<Drawable>?): RequestBuilder<Drawable>? {
        // ALL caches both the original download and the transformed result.
        return builder?.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
    }

    /**
     * 加载用户头像
     * @param avatarUrl
     * @param avatarWidth
     * @param avatarHeight
     * @param listener
     */
    fun loadAvatar(avatarUrl: String, avatarWidth: Int, avatarHeight: Int, listener: BitmapCallback) {
        // An empty URL skips the network and goes straight to the fallback resource.
        if (StringUtil.isNotEmpty(avatarUrl)) {
            // 只取第一帧图片
            Glide.with(BaseApp.instance())
                    .asBitmap()
                    .load(avatarUrl)
                    .apply(RequestOptions().transform(RoundedCorners(30)))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Every result is rescaled to the requested size after the
                            // RoundedCorners(30) step, so callers get exact dimensions.
                            listener?.onBitmap(scaleBitmap(resource, avatarWidth, avatarHeight))
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // On failure, the same resource as the empty-URL branch is decoded and
                            // scaled, so the callback still receives a bitmap of the requested
                            // size.
                            listener?.onBitmap(scaleBitmap(BitmapFactory.decodeResource(BaseApp.instance().resources, 2131492872), avatarWidth, avatarHeight))
                        }
                    })
        } else {
            listener.onBitmap(scaleBitmap(BitmapFactory.decodeResource(BaseApp.instance().resources, 2131492872), avatarWidth, avatarHeight))
        }
    }

    /**
     * 两张图片叠加
     * @param bottomBitmap 底图
     * @param frontBitmap 盖在底图之上的图片
     * @param frontLeft 要盖的图片左边位置
     * @param frontTop 要盖的图片的上边位置
     * @return 合并后的图片
     */
    fun overlayBitmap(bottomBitmap: Bitmap?, frontBitmap: Bitmap?, frontLeft: Float, frontTop: Float): Bitmap? {
        // If either input is missing, the method returns null instead of a partial image.
        if (bottomBitmap == null || frontBitmap == null) return null

        // 设置抗锯齿
        val paint = Paint()
        paint.isAntiAlias = true

        // 准备画板
        val newBitmap = Bitmap.createBitmap(bottomBitmap.width, bottomBitmap.height, Bitmap.Config.ARGB_8888)
        // The result always has the base bitmap's size and the ARGB_8888 config, and any part of
        // frontBitmap beyond it is clipped. For example, a 100-wide front at left 950 on a
        // 1000-wide base shows only 50 columns.
        val newCanvas = Canvas(newBitmap)

        newCanvas.drawBitmap(bottomBitmap, 0f, 0f, paint)
        // 在 frontLeft，frontTop坐标开始画入frontBitmap
        newCanvas.drawBitmap(frontBitmap, frontLeft, frontTop, paint)
        newCanvas.save()
        newCanvas.restore()
        return newBitmap
    }

    /**
     * 创建二维码，并和底图叠加
     * @param bottomBitmap 底图
     * @param url 需要转成二维码的内容
     * @param bitmapWidth 生成的二维码图片的宽度
     * @param bitmapLeft 要盖的图片左边位置
     * @param bitmapTop 要盖的图片的上边位置
     * @return 合并后的图片
     */
    fun overlayQrCode(bottomBitmap: Bitmap?, url: String, bitmapWidth: Int, bitmapLeft: Int, bitmapTop: Int): Bitmap? {
        // 先生成二维码图片
        val qrPath = cacheQrImage(url, bitmapWidth, bitmapWidth)
        // A failed QR write or decode gives null here, and overlayBitmap turns that into a null
        // result. The QR image is square with bitmapWidth on both sides, and a width of 0 becomes
        // 220.
        val frontBitmap = BitmapFactory.decodeFile(qrPath)

        return overlayBitmap(bottomBitmap, frontBitmap, bitmapLeft.toFloat(), bitmapTop.toFloat())
    }

    fun drawText(src: Bitmap, text: String, x: Float, y: Float, paint: Paint): Bitmap {
        // Assigning flags replaces any flags the caller set on this paint. The same paint also
        // draws src, so its alpha or color filter affect the copied image too.
        paint.flags = Paint.ANTI_ALIAS_FLAG // 抗锯齿

        // 准备画板
        val target = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val targetCanvas = Canvas(target)
        targetCanvas.drawBitmap(src, 0f, 0f, paint)
        // x is where the text starts and y is its baseline, as Canvas.drawText defines them.
        targetCanvas.drawText(text, x, y, paint)
        targetCanvas.save()
        targetCanvas.restore()
        return target
    }

    /**
     * 加载远端图片并缓存到磁盘
     */
    fun loadWithFragment(fragment: Fragment, url: String): RequestBuilder<Drawable>? {
        val builder = Glide.with(fragment).load(url)
        return withDiskCache(builder)
    }

    /**
     * Disk caching is applied first and then the placeholder and error image, so both sets of
     * options stay on the returned builder.
     */
    fun loadWithPlaceholder(fragment: Fragment, url: String): RequestBuilder<Drawable>? {
        return withPlaceholder(loadWithFragment(fragment, url))
    }

    // 加载图片，并在onResourceReady作图片处理
    fun loadInto(appContext: Context, url: String?, target: SimpleTarget<Bitmap>) {
        // Unlike loadBitmap, this has no lifecycle check; when given an application context, Glide
        // ties the request to the application's lifetime.
        Glide.with(appContext)
                .asBitmap()
                .load(url)
                .into(target)
    }

    fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        // X and Y scale independently, so the aspect ratio is not kept. For example, scaling 100 x
        // 50 to 220 x 220 gives factors of 2.2 and 4.4.
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        matrix.postScale(scaleWidth, scaleHeight)
        // The whole source is used, and filter = true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
