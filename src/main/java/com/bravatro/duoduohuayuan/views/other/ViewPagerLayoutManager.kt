/*
 * Makes a linear layout manager page one item at a time. A PagerSnapHelper snaps scrolling to
 * single items. Page events are derived from the scroll state and from child attach and detach
 * callbacks. The signed delta of the latest scroll step is stored so that detach events can report
 * a direction. Callbacks fire only while pageListener is non-null.
 */
package com.bravatro.duoduohuayuan.views.other

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.base.view.CHLinearLayoutManager

class ViewPagerLayoutManager @JvmOverloads
    constructor() : CHLinearLayoutManager() {

    // 最近一次滑动的距离
    private var scrollDelta = 0
    // 滑动的辅助工具类 判断滚动的是哪个view
    private var snapHelper: PagerSnapHelper? = null
    // 滑动状态和view
    private var pageListener: PageSnapListener? = null
    // 监听器
    private var childAttachListener: ChildAttachStateChangeListener? = null

    private var recyclerView: RecyclerView? = null

    init {
        setRecyclerView()
    }

    // Runs once from init, so the snap helper and listener survive re-attachment. The listener's
    // lateinit manager is set here, before the listener is ever registered, because reading it
    // unset would throw.
    private fun setRecyclerView() {
        snapHelper = PagerSnapHelper()
        childAttachListener = ChildAttachStateChangeListener()
        childAttachListener?.manager = this
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // SnapHelper ignores a repeat attach to the same RecyclerView and unhooks itself from a
        // previous one first.
        snapHelper?.attachToRecyclerView(view)
        this.recyclerView = view
        val listener = childAttachListener
        if (childAttachListener != null && view != null) {
            // Removed first so that a second attach does not register the same listener again.
            view.removeOnChildAttachStateChangeListener(listener!!)
            view.addOnChildAttachStateChangeListener(listener)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)

    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING // 拖住view 还没有放开
            -> {
                val view = snapHelper?.findSnapView(this)
                view?.let { getPosition(it) }
            }

            RecyclerView.SCROLL_STATE_SETTLING // 拖动view 后 新的view还没有稳定住
            -> {
                val view = snapHelper?.findSnapView(this)
                view?.let { getPosition(it) }
            }

            RecyclerView.SCROLL_STATE_IDLE // 滑动停止的状态
            -> {
                val view = snapHelper?.findSnapView(this)
                // The snap view is the child the helper would settle on, so its adapter position
                // is the current page.
                val position = if (view != null) getPosition(view) else null

                // The check needs exactly one attached child, so it works only with full-page
                // items. If two children stay visible, no snap callback is sent. isBottom is true
                // on the last item: with 10 items, only position 9.
                if (pageListener != null && childCount == 1 && position != null) {
                    /*
					 * childCount == 1 的时候表示 新的view已经被添加到layoutManager中
					 * 之前的view已经被移除了
					 */
                    pageListener?.onPageSnapped(position, position == itemCount - 1, view)
                }
            }
        }
    }

    // Only the most recent dx is kept, so its sign reflects the final scroll step before a child
    // detaches.
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        this.scrollDelta = dx// 水平滑动的距离
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // A positive dy moves toward later items and a negative dy toward earlier ones. Detach
        // events read the sign of this value.
        this.scrollDelta = dy// 竖直滑动的距离
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    interface PageSnapListener {

        /**
         * @param position 滑动的位置
         * @param isBottom 是否滑到了底部
         * @param view 滑动到的view
         */
        fun onPageSnapped(position: Int, isBottom: Boolean, view: View?)

        /**
         * 第一次添加的回调函数
         */
        fun onPageAttached()

        /**
         * @param isNext 滑动方向
         * @param position 滑动到的位置
         * @param view 滑动的view
         */
        fun onPageDetached(isNext: Boolean, position: Int, view: View?)

    }

    /**
     * ChildView 被添加和移除监听类
     */
    private class ChildAttachStateChangeListener : RecyclerView.OnChildAttachStateChangeListener {
        /**
         * This back-reference gives the listener access to the manager's private pageListener,
         * scrollDelta and layout queries.
         */
        lateinit var manager: ViewPagerLayoutManager

        /**
         * childCount already includes the new child, so a value of 1 means it is the only child
         * laid out, as on the first layout.
         */
        override fun onChildViewAttachedToWindow(view: View) {
            if (manager.pageListener != null && manager.childCount == 1) {
                manager.pageListener?.onPageAttached()

            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A zero delta, as before any scroll has happened, counts as moving forward, so isNext
            // is true.
            if (manager.scrollDelta >= 0) {
                // > 0 是滑到底部
                if (manager.pageListener != null) {
                    manager.pageListener?.onPageDetached(true, manager.getPosition(view), view)
                }
            } else {
                // < 0 是滑到顶部
                if (manager.pageListener != null) {
                    manager.pageListener?.onPageDetached(false, manager.getPosition(view), view)
                }
            }

        }
    }
}
