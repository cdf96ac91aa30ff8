package i6

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * A renamed name of SmartRefreshLayout's RefreshLayout, with its renamed calls: c() ends a refresh,
 * a() ends a load-more.
 */
typealias f_2 = RefreshLayout

fun f_2.c(): RefreshLayout = finishRefresh()

fun f_2.a(): RefreshLayout = finishLoadMore()
