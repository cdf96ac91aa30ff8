package k6

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * SmartRefreshLayout's OnRefreshLoadMoreListener under its renamed name and calls: a() is
 * onRefresh, c() is onLoadMore.
 */
interface h_2 : OnRefreshLoadMoreListener {
    fun a(refreshLayout: RefreshLayout)

    fun c(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = a(refreshLayout)

    override fun onLoadMore(refreshLayout: RefreshLayout) = c(refreshLayout)
}

/** setOnRefreshLoadMoreListener under its renamed name. */
fun SmartRefreshLayout.C(listener: h_2): RefreshLayout = setOnRefreshLoadMoreListener(listener)
