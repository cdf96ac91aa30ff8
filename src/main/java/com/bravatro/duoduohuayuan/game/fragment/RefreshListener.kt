/*
 * Handles pull-to-refresh and load-more for FragmentFriendSecond by working directly on its page,
 * disciples, noMore, loaded and adapter fields and on the binding passed in. Refresh fetches page
 * 1 and replaces all rows. Load more fetches the next page and appends it. Every request asks for
 * 10 rows, and a shorter page sets noMore so later load-more gestures only show a toast.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.view.View
import app.observer.BaseObserver
import app.remote.MoneyApi
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentRecyclerBinding
import com.bravatro.duoduohuayuan.remote.model.VmDiscipleBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import util.ToastUtil
import neterror.ApiError

class RefreshListener(val binding: FragmentRecyclerBinding, val second: FragmentFriendSecond) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh always starts over from page 1, whatever page load more had reached.
        second.page = 1
        MoneyApi.instance.fetchDisciples(second.page, 10).subscribe(object :
            BaseObserver<ArrayList<VmDiscipleBean>>(second.disposable) {
            override fun onSuccess(vm: ArrayList<VmDiscipleBean>) {
                second.loaded = true
                // For example, 10 rows keeps load more enabled and 9 rows stops it.
                second.noMore = vm.size < 10
                // An empty refresh clears the old rows and shows the empty placeholder.
                if (vm.size > 0) {
                    second.disciples.clear()
                    second.disciples.addAll(vm)
                    second.adapter.notifyDataSetChanged()
                    binding.tvEmpty.visibility = View.INVISIBLE
                    binding.ivEmpty.visibility = View.INVISIBLE
                } else {
                    second.disciples.clear()
                    second.adapter.notifyDataSetChanged()
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.ivEmpty.visibility = View.VISIBLE
                }
                // The spinner is ended only while the layout is still refreshing, so a state that
                // has already changed is not finished twice.
                if (refreshLayout.state == RefreshState.Refreshing) refreshLayout.finishRefresh()
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                if (refreshLayout.state == RefreshState.Refreshing) refreshLayout.finishRefresh()
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // noMore short-circuits without a request, but the loading indicator is still finished.
        if (second.noMore) {
            ToastUtil.show(R.string.no_more_data)
            refreshLayout.finishLoadMore()
        } else {
            // The page is advanced before the request and rolled back on failure, so the next
            // try asks for the failed page again.
            second.page++
            MoneyApi.instance.fetchDisciples(second.page, 10).subscribe(object :
                BaseObserver<List<VmDiscipleBean>>(second.disposable) {
                override fun onSuccess(vm: List<VmDiscipleBean>) {
                    // An empty page also sets noMore, and page keeps the advanced number because
                    // only failure rolls it back.
                    second.noMore = vm.size < 10
                    if (vm.isNotEmpty()) {
                        // With 10 rows shown and 4 new ones, the rows are inserted at positions 10
                        // to 13.
                        val originSize = second.disciples.size
                        second.disciples.addAll(vm)
                        second.adapter.notifyItemRangeInserted(originSize, vm.size)
                    }
                    if (refreshLayout.state == RefreshState.Loading) refreshLayout.finishLoadMore()
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    second.page--
                    if (refreshLayout.state == RefreshState.Loading) refreshLayout.finishLoadMore()
                }
            })
        }
    }
}
