/*
 * Shows download progress in a small window added through the activity's WindowManager at the
 * bottom of the screen. The view is inflated once, in the constructor, so the title and progress
 * setters work before or after show. show and dismiss check isShowing so the view is added or
 * removed at most once per cycle, and the cancel icon just calls dismiss.
 */
package progress

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.base.application.BaseApp
import com.qq.e.R

import java.util.Locale

import util.SpanBuilder

/**
 * 显示下载进度
 */
class DownloadProgressWindow(private val activity: Activity?) : View.OnClickListener {

    private var contentView: RelativeLayout? = null

    private var titleView: TextView? = null

    private var progressBar: ProgressBar? = null

    private var percentView: TextView? = null

    /**
     * Requires a non-null activity: a null result of the safe call cannot be cast to
     * WindowManager, so construction throws.
     */
    private val windowManager: WindowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()

    private var isShowing = false

    init {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        // Not focusable, so key input stays with the activity, and not touch-modal, so touches
        // outside the window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        getContentView()
    }

    // 展示
    fun show(): DownloadProgressWindow {
        if (!isShowing) {
            try {
                windowManager.addView(getContentView(), layoutParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isShowing = true
        }
        return this
    }

    // 隐藏
    fun dismiss() {
        // removeView throws IllegalArgumentException for a view not attached to this
        // WindowManager; that case is printed and the flag is still cleared.
        if (isShowing && contentView != null) {
            try {
                windowManager.removeView(contentView)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            isShowing = false
        }
    }

    // 设置标题
    fun setDownloadTitle(newVersionName: String?) {
        titleView?.let {
            // For a version name "1.2" the title reads 正在下载： + app name + 1.2 + 版本, and the span
            // colors characters 0 to 5, exactly the five-character prefix.
            val title = "正在下载：" + BaseApp.instance().getString(R.string.app_name) + newVersionName + "版本"
            val showString = SpanBuilder.create(title)
                    .color(Color.parseColor("#FF5645"), 0, 5)
                    .build()
            it.text = showString
        }
    }

    // 设置进度
    fun setProgress(progress: Int) {
        progressBar?.progress = progress
        // %% prints a literal percent sign, so 45 becomes "45%".
        percentView?.text = String.format(Locale.CHINA, "%d%%", progress)
    }

    /**
     * Inflates and caches the view on the first call and returns the cached one after that; with a
     * null activity it stays null.
     */
    fun getContentView(): View? {
        if (contentView == null) {
            activity?.let {
                contentView = LayoutInflater.from(it).inflate(2131427332, null) as RelativeLayout

                titleView = contentView?.findViewById<View>(2131231019) as TextView
                progressBar = contentView?.findViewById<View>(2131231609) as ProgressBar
                percentView = contentView?.findViewById<View>(2131231018) as TextView

                val cancelView = contentView?.findViewById<View>(R.id.iv_cancel) as ImageView
                cancelView.setOnClickListener(this)
            }
        }
        return contentView
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_cancel -> {
                dismiss()
            }
        }
    }
}
