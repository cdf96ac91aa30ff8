/*
 * Builds an invitation poster and sends it to QQ, WeChat or the WeChat timeline, or shares a web
 * page through the WeChat SDK. The usual path starts with fetchShareUrl, which gets a link from
 * UserApi and tags it with env, os, pkgId and userId. requestAccountShare then loads account info
 * into a ShareInfo and checks that the target app is installed, after which loadAvatarThenShare
 * and prepareShareImage fetch the avatar and background bitmaps. composeAndShare draws the
 * nickname, invitation code, avatar and QR code onto the background, then either passes the bitmap
 * to a callback or saves it to the external cache and fires an explicit ACTION_SEND intent.
 * Network and image loads are asynchronous, so each step starts from the previous step's callback.
 */
package app.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.android.base.application.BaseApp
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.game.model.VmAccountInfo
import com.bravatro.duoduohuayuan.remote.model.ShareInfo
import com.bravatro.duoduohuayuan.remote.model.VmShareUrl
import com.bravatro.duoduohuayuan.wxapi.AppFileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import app.observer.BaseObserver
import app.remote.UserApi
import app.wechat.WeChatManager
import util.ToastUtil
import utils.ViewUtil
import app.util.AppUtil
import utils.Storage
import neterror.ApiError
import callback.Callback
import app.common.IoUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object ShareHelper {
    /** The object itself, for callers that use the instance form. */
    val instance: ShareHelper get() = this


    /**
     * 在名字后追加当前时间戳
     * @param name 指定名字
     * @return 追加时间戳后的名字
     */
    fun appendTimestamp(name: String?): String {
        // A non-null name gets the current millisecond time appended with no separator, so
        // "webpage" becomes "webpage" followed by the millis digits. A null name yields the millis
        // alone.
        return name?.run {
            StringBuilder(this).append(System.currentTimeMillis()).toString()
        }
                ?: System.currentTimeMillis().toString()
    }

    /**
     * QQ分享组件
     */
    fun qqShareComponent(): ComponentName? {
        // Setting this component on an intent makes it explicit, so the system opens this QQ
        // activity directly instead of a chooser. If that activity is absent, starting the intent
        // throws ActivityNotFoundException.
        return ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
    }

    /**
     * 微信分享图片的组件
     */
    fun wechatImageComponent(): ComponentName? {
        return ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    }

    /**
     * 微信分享到朋友圈的组件
     */
    fun wechatTimelineComponent(): ComponentName? {
        return ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI"
        )
    }

    fun prepareShareImage(
        activity: Activity?, shareInfo: ShareInfo?, avatarBmp: Bitmap?,
        shareType: String?, bitmapCallback: Callback<Bitmap>?
    ) {
        // With a background URL, the image loads asynchronously, and both success and failure
        // continue into composeAndShare. A failed load, or an empty or null bgimage, falls back to
        // the share_bg.png bitmap from AppUtil.loadBitmap.
        if (!TextUtils.isEmpty(shareInfo?.bgimage)) {
            val application = BaseApp.instance()
            ImageHelper.loadInto(application, shareInfo?.bgimage, object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    composeAndShare(
                        activity,
                        shareInfo,
                        resource,
                        avatarBmp,
                        shareType,
                        bitmapCallback
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    composeAndShare(
                        activity,
                        shareInfo,
                        AppUtil.loadBitmap("share_bg.png"),
                        avatarBmp,
                        shareType,
                        bitmapCallback
                    )
                }
            })
        } else {
            composeAndShare(
                activity,
                shareInfo,
                AppUtil.loadBitmap("share_bg.png"),
                avatarBmp,
                shareType,
                bitmapCallback
            )
        }
    }

    /**
     * 保存分享图片到外部缓存目录
     */
    fun saveShareImage(compositeBmp: Bitmap?, type: Int): File {
        val storage = Storage.with(BaseApp.instance())
        // Images go to a sharePic folder under the external cache. mkdir creates only this last
        // folder level.
        var picDir = File(storage.externalCacheDir.getPath() + File.separator + "sharePic")
        if (!picDir.exists()) picDir.mkdir()
        // The file name depends only on type, so every call with the same type overwrites the
        // previous image. This includes the type 0 that composeAndShare always uses.
        val sharePic = File(picDir.getPath() + File.separator + "share_" + type + ".png")
        var out: FileOutputStream? = null
        // If the file cannot be opened, the exception is only printed and the File is still
        // returned, possibly with no image data. A null bitmap leaves an empty file behind. The
        // stream is closed in finally either way.
        try {
            out = FileOutputStream(sharePic)
            compositeBmp?.compress(
                    Bitmap.CompressFormat.JPEG, 100, out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            IoUtil.close(out)
        }
        return sharePic
    }

    /**
     * 请求分享的动态链接
     *
     * @param activity 目标Activity
     * @param type     分享类型
     */
    fun fetchShareUrl(
        activity: Activity?,
        type: String?
    ) {
        // A null activity ends here, before any network request is made.
        if (activity == null) return
        UserApi.instance.fetchShareUrl().subscribe(object : BaseObserver<VmShareUrl>(null) {
            override fun onSuccess(vm: VmShareUrl) {
                // vm.url must be non-null, or !! throws inside onSuccess. The tagged URL becomes
                // shareInfo.shareH5, which composeAndShare encodes into the QR code.
                val urlBuilder: UrlBuilder = UrlBuilder.create(vm.url!!)
                urlBuilder.putEnv()
                urlBuilder.putOs()
                urlBuilder.putPkgId()
                urlBuilder.putUserId()
                val target = urlBuilder.getUrl()
                requestAccountShare(activity, type, null, target)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                ToastUtil.show("获取分享链接失败，请稍后再试！")
            }
        })
    }


    /**
     * 通用分享图片工具, 调用系统分享接口
     *
     * @param shareImg 分享图片文件
     * @param cm       目标应用
     */
    fun startShareIntent(
        activity: Activity?, shareImg: File?,
        cm: ComponentName?
    ) {

        if (activity == null) return

        val shareIntent = Intent(Intent.ACTION_SEND)
        var uri: Uri?
        //7.0版本的兼容性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val application = BaseApp.instance()
            val context = application.getApplicationContext()
            uri =
                if (shareImg != null) FileProvider.getUriForFile(
                    context, AppFileProvider::class.java.name, shareImg
                ) else null
        } else {
            uri = Uri.fromFile(shareImg)
        }
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.component = cm
        // Request code 101 is the same one shareToTimeline uses. ActivityNotFoundException is not
        // caught here, so the target app has to be installed, which requestAccountShare checks
        // before starting.
        activity.startActivityForResult(shareIntent, 101)
    }

    /**
     * 分享到微信朋友圈
     */
    fun shareToTimeline(activity: Activity?, title: String?, shareImg: File?) {
        // Does nothing unless both the activity and the file are present. A missing WeChat is
        // caught below and reported with a toast instead of propagating.
        if (activity != null && shareImg != null) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra("Kdescription", title)
                var uri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val application = BaseApp.instance()
                    uri = FileProvider.getUriForFile(
                        application.getApplicationContext(),
                        AppFileProvider::class.java.name, shareImg
                    )
                } else {
                    uri = Uri.fromFile(shareImg)
                }
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.component = wechatTimelineComponent()
                activity.startActivityForResult(shareIntent, 101)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                ToastUtil.show("未安装微信")
            }
        }
    }

    private fun composeAndShare(
        activity: Activity?, shareInfo: ShareInfo?, bgBmp: Bitmap?,
        avatarBmp: Bitmap?, shareType: String?, bitmapCallback: Callback<Bitmap>?
    ) {
        // A missing background or activity ends composition silently, with no callback and no
        // share.
        if (bgBmp == null) return
        if (activity == null) return
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        //拼接昵称
        paint.setTextSize(ViewUtil.sp(10))
        paint.setColor(Color.parseColor("#323232"))
        var nickName: String? = null
        // The nickname falls back to userId when it is empty or null. If both are null, the !! on
        // the next line throws. shareInfo, avatarBmp and shareInfo.shareH5 are likewise required
        // further down, each through !!.
        nickName = if (TextUtils.isEmpty(shareInfo?.nickName)) shareInfo?.userId else shareInfo?.nickName
        // Each step takes the previous step's result, so layers stack in this order: nickname,
        // invitation code, the avatar scaled to a 30 dp square, and finally the QR code for
        // shareH5 on top.
        var bgd: Bitmap? = ImageHelper.drawText(bgBmp, nickName!!, 80f, 1060f, paint)

        //拼接邀请码
        paint.setTextSize(ViewUtil.sp(10))
        paint.setColor(Color.parseColor("#323232"))
        val invCodeStr = "我的邀请码：" + shareInfo!!.userId
        bgd = ImageHelper.drawText(bgd!!, invCodeStr, 320f, 1060f, paint)

        //拼接头像
        val sacAltBmp: Bitmap? = ImageHelper.scaleBitmap(
                avatarBmp!!, ViewUtil.dp(30), ViewUtil.dp(30))
        bgd = ImageHelper.overlayBitmap(bgd, sacAltBmp,
                80f, 1140f)
        //拼接二维码
        bgd = ImageHelper.overlayQrCode(bgd, shareInfo!!.shareH5!!, 180,
                500, 1084)

        //如果回调不为空
        if (bitmapCallback != null) {
            // A supplied callback receives the finished bitmap and ends the flow here, with
            // nothing saved or shared. requestAccountShare always passes null, so its shares reach
            // the when branch.
            bitmapCallback.back(bgd)
            return
        }
        // qq and qzone both open the same QQ component, and moment goes to the timeline activity
        // with an empty title. Any other shareType, including null, ends without sharing.
        when (shareType) {
            "wechat" -> shareToWechat(activity, saveShareImage(bgd, 0))
            "qzone", "qq" -> shareToQq(activity, saveShareImage(bgd, 0))
            "moment" -> shareToTimeline(activity, "", saveShareImage(bgd, 0))
        }
    }

    fun loadAvatarThenShare(
        activity: Activity, shareInfo: ShareInfo, shareType: String?,
        callback: Callback<Bitmap>?
    ) {
        // The avatar is requested at 56 by 56, and a null userHeadImg becomes an empty string.
        // Whatever bitmap comes back, even null, is passed on, and composeAndShare then needs it
        // non-null.
        ImageHelper.loadAvatar(
                shareInfo.userHeadImg.orEmpty(), 56, 56,
                object : ImageHelper.BitmapCallback {
                    override fun onBitmap(bitmap: Bitmap?) {
                        prepareShareImage(activity, shareInfo, bitmap, shareType, callback)
                    }
                })
    }

    /**
     * 分享网页到微信
     */
    fun shareWebpageToWeChat(
        activity: Activity?, url: String?, title: String?,
        description: String?, scene: Int
    ) {
        val webpageObj = WXWebpageObject()
        webpageObj.webpageUrl = url
        val msg = WXMediaMessage(webpageObj)
        msg.title = title
        msg.description = description
        // The launcher icon is decoded as the message thumbnail.
        val thumb = BitmapFactory.decodeResource(
                activity?.getResources(), R.drawable.ic_launcher)
        msg.setThumbImage(thumb)

        val req = SendMessageToWX.Req()
        // A fresh timestamped transaction string gives each request its own id. scene selects the
        // WeChat destination and is passed through unchanged.
        req.transaction = appendTimestamp("webpage")
        req.message = msg
        req.scene = scene
        WeChatManager.getInstance().getApi().sendReq(req)
    }

    fun shareToWechat(activity: Activity?, shareImg: File?) {
        startShareIntent(activity, shareImg, wechatImageComponent())
    }

    fun shareToQq(activity: Activity?, shareImg: File?) {
        startShareIntent(activity, shareImg, qqShareComponent())
    }

    /**
     * @param activity  目标Activity
     * @param shareType 要分享的类别  qq,qzone,wechat,moment
     * @param target    分享链接
     */
    fun requestAccountShare(
        activity: Activity,
        shareType: String?,
        shareImg: String?,
        target: String?
    ) {
        // Runs asynchronously. A null account, or a shareType other than qq, qzone, moment and
        // wechat, does nothing. A missing target app shows a toast and returns from onSuccess
        // before any image work starts.
        UserApi.instance.fetchAccountInfo().subscribe(object : BaseObserver<VmAccountInfo?>(null) {
            override fun onSuccess(vmAccountInfo: VmAccountInfo?) {
                if (vmAccountInfo != null) {
                    val shareInfo = ShareInfo()
                    // These are the fields the composition reads: avatar URL, userId (also shown
                    // as the invitation code), nickname and the link for the QR code.
                    shareInfo.userHeadImg = vmAccountInfo.userData?.photoUrl
                    shareInfo.userId = vmAccountInfo.userData?.userId
                    shareInfo.shareH5 = target
                    shareInfo.nickName = vmAccountInfo.userData?.nickName

                    when (shareType) {
                        "qq", "qzone" -> {
                            if (!AppUtil.isQqInstalled()) {
                                ToastUtil.show("未安装QQ")
                                return
                            }
                            loadAvatarThenShare(activity, shareInfo, shareType, null)
                        }
                        "moment", "wechat" -> {
                            if (!AppUtil.isWechatInstalled()) {
                                ToastUtil.show("未安装微信")
                                return
                            }
                            loadAvatarThenShare(activity, shareInfo, shareType, null)
                        }
                    }
                }
            }
        })
    }
}
