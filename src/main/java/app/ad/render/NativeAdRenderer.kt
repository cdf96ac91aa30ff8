/*
 * Fills a native ad layout that already sits inside the given group: the title text, a platform
 * icon chosen from adType, a logo bitmap and a visible label. The callback fires only from
 * BitmapTarget, once the logo bitmap arrives. So a null group, a layout without iv_logo, or a load
 * that never reaches onResourceReady leaves the callback unfired.
 */
package app.ad.render

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.deeplink.ImageHelper
import com.android.base.view.RadiusImageView
import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.duoduohuayuan.R

class NativeAdRenderer : AdRenderer() {

    override fun renderAd(data: CAdData<*>?, activity: Activity, group: ViewGroup?) {
        super.renderAd(data, activity, group)
        // Each view is looked up by id and skipped when absent, so layouts that lack some of these
        // views still render the rest.
        if (group != null) {
            group.visibility = View.VISIBLE
            val tvAdDesc = group.findViewById<TextView>(R.id.tv_ad_desc)
            val tvTitle = group.findViewById<TextView>(R.id.tv_title)
            val ivLogo = group.findViewById<RadiusImageView>(R.id.iv_logo)
            val ivPlatform = group.findViewById<ImageView>(R.id.iv_platform)
            val tvLabel = group.findViewById<RadiusTextView>(R.id.tv_label)

            // 渲染标题
            if (tvTitle != null) {
                // Precondition: data must be non-null whenever group is non-null. The !! here and
                // on adType below throw NullPointerException otherwise.
                tvTitle.text = data!!.title
            }

            // 渲染广告平台类型图标
            val adType = data!!.adType
            if (ivPlatform != null) {
                // adType 1002 shows ad_tt and 1011 shows ad_q. Any other value sets the icon to
                // GONE, so it takes no layout space.
                when (adType) {
                    1002 -> {
                        ivPlatform.visibility = View.VISIBLE
                        ivPlatform.setImageResource(R.mipmap.ad_tt)
                    }
                    1011 -> {
                        ivPlatform.visibility = View.VISIBLE
                        ivPlatform.setImageResource(R.mipmap.ad_q)
                    }
                    else -> {
                        ivPlatform.visibility = View.GONE
                    }
                }
            }

            // 渲染缩略图
            if (ivLogo != null) {
                val imageUrl = data!!.imageUrl
                // The bitmap load is asynchronous, so renderAd returns before the logo is set.
                // BitmapTarget finishes the render and notifies.
                ImageHelper.instance.loadBitmap(
                    activity,
                    imageUrl,
                    BitmapTarget(ivLogo, this@NativeAdRenderer, data, activity)
                )
            }

            // 渲染行动按钮
            if (tvLabel != null) {
                tvLabel.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Target that keeps the renderer so the bitmap-ready event can reach its notifyCallback.
     */
    class BitmapTarget(
        private val imageView: RadiusImageView,
        private val renderer: NativeAdRenderer,
        data: CAdData<*>?,
        private val activity: Activity
    ) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // The image is set before notifying, so the callback runs with the logo already in
            // place.
            imageView.setImageBitmap(resource)
            renderer.notifyCallback()
        }
    }
}
