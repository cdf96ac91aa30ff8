/*
 * Handles pull-to-refresh and load-more for FragmentProfitDetail by changing its page, loaded,
 * lastPage, records and adapter directly. Refresh requests page 1 and replaces the list, while
 * load-more appends the next page of 10 and notifies only the inserted range. Each request ends
 * the layout's refresh or load-more indicator on both success and failure, and lastPage stops
 * further load-more requests. The fragment's onInit must have assigned adapter before either
 * callback runs.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.view.View
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentProfitDetailBinding
import com.bravatro.duoduohuayuan.remote.model.VmCooperRecord
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import util.ToastUtil
import neterror.ApiError
import app.observer.BaseObserver
import app.remote.MoneyApi

class RefreshLoadListener(
    private val binding: FragmentProfitDetailBinding,
    private val detail: FragmentProfitDetail
) : OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The reset happens before the request, so page is 1 even if the refresh fails.
        detail.page = 1
        MoneyApi.instance.fetchCooperationRecords(detail.page, 10)
            .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(detail.disposable) {
                override fun onSuccess(records: ArrayList<VmCooperRecord>) {
                    // Setting loaded here also stops the fragment's onResume from making its own
                    // first-page request.
                    detail.loaded = true
                    detail.lastPage = records.size < 10

                    // An empty first page clears the list and shows the empty state.
                    if (records.size == 0) {
                        detail.records.clear()
                        detail.adapter.notifyDataSetChanged()
                        binding.run {
                            ivEmpty.visibility = View.VISIBLE
                            tvEmpty.visibility = View.VISIBLE
                        }
                    } else {
                        detail.records.clear()
                        binding.run {
                            ivEmpty.visibility = View.INVISIBLE
                            tvEmpty.visibility = View.INVISIBLE
                        }
                        detail.records.addAll(records)
                        detail.adapter.notifyDataSetChanged()
                    }

                    // The refresh indicator is finished only while the layout still reports
                    // Refreshing, so a layout already in another state is left alone.
                    if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    }
                }
            })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Once a short page has been seen, load-more makes no request; it only shows a toast and
        // ends the indicator.
        if (detail.lastPage) {
            ToastUtil.show(R.string.last_page)
            refreshLayout.finishLoadMore()
            return
        }

        // The page is incremented before the request and rolled back on failure, so the next
        // load-more asks for the failed page again.
        detail.page++
        MoneyApi.instance.fetchCooperationRecords(detail.page, 10)
            .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(detail.disposable) {
                override fun onSuccess(records: ArrayList<VmCooperRecord>) {
                    detail.lastPage = records.size < 10

                    // An empty page inserts nothing but still sets lastPage and keeps the
                    // incremented page.
                    if (records.size > 0) {
                        // The old size is the first inserted position; for example, 10 existing
                        // records plus 4 new ones give notifyItemRangeInserted(10, 4) and set
                        // lastPage.
                        val count = detail.records.size

                        detail.records.addAll(records)

                        detail.adapter.notifyItemRangeInserted(count, records.size)
                    }
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore()
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    detail.page--
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadMore()
                    }
                }
            })
    }

}
