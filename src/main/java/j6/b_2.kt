package j6

/** A renamed name of SmartRefreshLayout's RefreshState. */
typealias b_2 = com.scwang.smart.refresh.layout.constant.RefreshState
