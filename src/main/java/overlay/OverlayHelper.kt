/*
 * Shows a non-cancelable overlay from a layout and wires its close controls once the view reaches
 * the Overlay.ViewCallback. Of the three controls, only the ic_dismiss button runs the caller's
 * ActionCallback; the other two just close the overlay.
 */
package overlay

import android.view.View

import androidx.fragment.app.FragmentActivity

import callback.ActionCallback

import com.android.base.view.Overlay
import com.bravatro.duoduohuayuan.R

/**
 * 覆盖层弹窗
 */
object OverlayHelper {

    /**
     * 显示
     */
    fun show(activity: FragmentActivity?, callback: ActionCallback?) {
        val overlay = Overlay.create<Overlay>(R.layout.fragment_overlay)
                .cancelable(false)
        overlay.withCallback(OverlayCallback(callback))
        overlay.showOn(activity)
    }

    /**
     * 关闭
     */
    fun dismiss(overlay: Overlay?) {
        // A null overlay, or one not currently added, is ignored.
        if (overlay != null && overlay.isAdded) {
            overlay.close()
        }
    }

    /**
     * 回调
     */
    internal class OverlayCallback(private val callback: ActionCallback?) : Overlay.ViewCallback {

        /**
         * Each control is optional, so any id missing from the layout is skipped. A
         * NullPointerException during wiring is printed instead of thrown, and any listeners set
         * before it stay in place.
         */
        override fun back(overlay: Overlay, view: View) {
            try {
                val icDismiss = view.findViewById<View>(R.id.ic_dismiss)
                if (icDismiss != null) {
                    icDismiss.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The overlay closes first, then the callback runs; with a null
                            // callback the click only closes.
                            overlay.close()
                            callback?.onAction()
                        }
                    })
                }

                val imgDismiss = view.findViewById<View>(R.id.img_dismiss)
                if (imgDismiss != null) {
                    imgDismiss.setOnClickListener(DismissClickListener(overlay))
                }

                val tvCancel = view.findViewById<View>(R.id.tv_btn_cancel)
                if (tvCancel != null) {
                    tvCancel.setOnClickListener(CancelClickListener(overlay))
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }

        /**
         * 关闭覆盖层
         */
        internal class DismissClickListener(private val overlay: Overlay) : View.OnClickListener {

            /**
             * Closes without notifying the ActionCallback.
             */
            override fun onClick(view: View) {
                overlay.close()
            }
        }

        /**
         * 点击取消
         */
        internal class CancelClickListener(private val overlay: Overlay) : View.OnClickListener {

            override fun onClick(view: View) {
                overlay.close()
            }
        }
    }
}
