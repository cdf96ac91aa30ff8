/*
 * A nested ViewPager that claims horizontal swipes from its parent and can hand them back only at
 * the last page. On ACTION_DOWN it blocks parent interception and records the x position. On
 * ACTION_MOVE it re-blocks on the middle pages. On the first page it stops renewing the block once
 * the finger is more than 50px right of where it went down. On the last page, a move more than
 * 50px left while the view is attached and onPause is true releases the parent.
 */
package com.bravatro.duoduohuayuan.views.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ChildViewPager : ViewPager {

    /**
     * X position of the last ACTION_DOWN, which is the baseline for the 50px move thresholds.
     */
    private var downX: Float = 0.toFloat()
    /**
     * Gates the release to the parent on the last page. While it is false, the parent never gets
     * the swipe back.
     */
    var onPause = true


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                downX = ev!!.x
            }
            MotionEvent.ACTION_MOVE -> {
                val currentItem = getCurrentItem()
                val eventX = ev!!.x
                if (currentItem == 0) {//第一个tab子项，手指向右滑
                    val disX = eventX - downX
                    if (!(disX > 50)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else if (currentItem == adapter!!.count - 1) {//最后一个tab子项，手指向左滑
                    val disX = downX - eventX
                    if (disX > 50 && isAttachedToWindow) {//允许滑动事件向父容器下发
                        if (onPause) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {//父容器不能滑动，请求当前view来处理滑动事件，否则下发到子view的child
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {//处于中间的tab子项

                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        /**
         * 是否捕获该事件
         */
        return try {
            // Any exception from the ViewPager's own handling is swallowed and the event is
            // reported as consumed.
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            true
        }
    }

}
