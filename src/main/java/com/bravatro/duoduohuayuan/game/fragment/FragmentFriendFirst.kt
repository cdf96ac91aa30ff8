/*
 * Shows a paged list of VmApprenticeIndex rows for the status given in the fragment arguments,
 * fetched from MoneyApi ten per page. onInit builds the RecyclerView around a BaseAdapter whose
 * rows are filled by this fragment's bind, and hands pull-to-refresh and load-more to the nested
 * FriendRefreshListener. onResume requests page 1 until one such load has succeeded. The listener
 * reads and writes the fragment's status, loaded, currentPage, pageCount, adapter and apprentices
 * directly, so both share one paging state, and every request subscribes with the fragment's
 * disposable.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observer.BaseObserver
import app.remote.MoneyApi
import app.widget.TimeFormatter
import com.android.base.adapter.BaseAdapter
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentRecyclerBinding
import com.bravatro.duoduohuayuan.game.view.ItemDecoration
import com.bravatro.duoduohuayuan.remote.model.VmApprentice
import com.bravatro.duoduohuayuan.remote.model.VmApprenticeIndex
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Objects
import util.ToastUtil
import neterror.ApiError
import util.StringUtil

/**
 * 一级好友
 */
class FragmentFriendFirst : BaseFragment<FragmentRecyclerBinding>(),
    BaseAdapter.ViewHolderBinder<VmApprenticeIndex> {

    companion object {
        /**
         * Held in the companion so all instances share one pool: the first to run onInit hands
         * over its RecyclerView's pool and later ones adopt it.
         */
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null

        fun newInstance(status: Int): FragmentFriendFirst {
            val fragment = FragmentFriendFirst()
            val args = Bundle()
            args.putInt("status", status)
            fragment.arguments = args
            return fragment
        }
    }

    private var status = 1
    /**
     * Set only when a fetch succeeds, so onResume keeps asking for page 1 on each resume until one
     * request works.
     */
    private var loaded = false
    /**
     * Created in onInit; onResume and the refresh listener both use it, so they depend on onInit
     * having run first.
     */
    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    private val apprentices = ArrayList<VmApprenticeIndex>()
    /**
     * The last page loaded; load-more raises it before fetching and lowers it again on overshoot
     * or failure.
     */
    private var currentPage = 1
    /**
     * Total pages derived from apprenCount; stays 1 until a response arrives, which keeps
     * load-more from going past page 1.
     */
    private var pageCount = 1

    @SuppressLint("DefaultLocale")
    override fun bind(holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>, bean: VmApprenticeIndex) {
        val ivIcon = holder.findView<RadiusImageView>(R.id.icon)
        holder.setText(R.id.name, bean.prenticeName ?: "")
        // A null result from the formatter is shown as an empty string.
        holder.setText(R.id.time, TimeFormatter.format(bean.createTime, "MM/dd") ?: "")

        // Formats to two decimals with the default locale, hence the suppression; for example
        // tributeValue 3.456 gives "3.46元".
        val income = String.format("%.2f元", bean.tributeValue)
        holder.setText(R.id.income, income)

        // With no image the icon is cleared, so a recycled row keeps no earlier friend's picture.
        if (!StringUtil.isEmpty(bean.prenticeImg)) {
            Glide.with(holder.itemView)
                .load(bean.prenticeImg)
                .into(ivIcon)
        } else {
            Glide.with(holder.itemView).clear(ivIcon)
        }
    }

    override fun onInit() {
        // requireNonNull throws when the fragment has no arguments at all; with arguments present
        // but no "status" key, getInt gives 1.
        status = Objects.requireNonNull(arguments)?.getInt("status", 1) ?: -1
        binding?.run {
            // 设置 item view 回收缓存池
            if (recycledViewPool == null) {
                recycledViewPool = rvItems.recycledViewPool
            } else {
                rvItems.setRecycledViewPool(recycledViewPool)
            }

            rvItems.addItemDecoration(ItemDecoration().apply {
                this.setColor(Color.parseColor("#54DDBC9E"))
            })
            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            // The adapter is built on the apprentices list itself, so every later change to that
            // list is followed by a notify call.
            adapter = BaseAdapter<VmApprenticeIndex>(R.layout.item_friend, apprentices)
            adapter.setBinder(this@FragmentFriendFirst)
            rvItems.adapter = adapter

            // registers the pull-to-refresh / load-more listener
            contentRefreshLayout.setOnRefreshLoadMoreListener(FriendRefreshListener(this, this@FragmentFriendFirst))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            MoneyApi.instance.fetchApprentices(1, 10, status)
                .subscribe(object : BaseObserver<VmApprentice>(disposable) {
                    override fun onSuccess(vm: VmApprentice) {
                        loaded = true
                        // Ten rows per page, rounded up: apprenCount 10 gives 1, 11 gives (11 + 9)
                        // / 10 = 2, 25 gives 3, and 0 or less gives 1.
                        pageCount = if (vm.apprenCount <= 10) 1 else (vm.apprenCount + 9) / 10

                        binding?.run {
                            // Nothing is cleared here, since loaded is false only before any
                            // successful fetch and the list is then still empty.
                            if (vm.friendList.isNullOrEmpty()) {
                                ivEmpty.visibility = View.VISIBLE
                                tvEmpty.visibility = View.VISIBLE
                            } else {
                                apprentices.clear()
                                // friendList is non-null at this point because isNullOrEmpty
                                // returned false.
                                apprentices.addAll(vm.friendList!!)
                                adapter.notifyDataSetChanged()

                                ivEmpty.visibility = View.INVISIBLE
                                tvEmpty.visibility = View.INVISIBLE
                            }
                        }
                    }
                })
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerBinding {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(v: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared pool holds this screen's row views, so it is let go with them.
        recycledViewPool = null
    }

    /**
     * A nested, not inner, class: it gets the fragment and binding passed in explicitly and
     * reaches the fragment's private fields through first, which Kotlin allows inside the same
     * outer class.
     */
    class FriendRefreshListener(
        private val binding: FragmentRecyclerBinding,
        private val first: FragmentFriendFirst
    ) : OnRefreshLoadMoreListener {

        // pull to refresh: reloads the first page
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Refresh restarts paging at page 1 and recomputes pageCount, so a load-more after it
            // continues from page 2.
            first.currentPage = 1
            MoneyApi.instance.fetchApprentices(first.currentPage, 10, first.status)
                .subscribe(object : BaseObserver<VmApprentice>(first.disposable) {
                    override fun onSuccess(vm: VmApprentice) {
                        first.loaded = true
                        first.pageCount = if (vm.apprenCount <= 10) 1 else (vm.apprenCount + 9) / 10

                        // Unlike the first load in onResume, refresh clears the list on an empty
                        // response so rows from before vanish along with showing the empty
                        // markers.
                        if (vm.friendList.isNullOrEmpty()) {
                            first.apprentices.clear()
                            first.adapter.notifyDataSetChanged()
                            binding.ivEmpty.visibility = View.VISIBLE
                            binding.tvEmpty.visibility = View.VISIBLE
                        } else {
                            first.apprentices.clear()
                            first.apprentices.addAll(vm.friendList!!)
                            first.adapter.notifyDataSetChanged()

                            binding.ivEmpty.visibility = View.INVISIBLE
                            binding.tvEmpty.visibility = View.INVISIBLE
                        }

                        // onFailure below does the same check, so the refresh indicator stops
                        // whichever way the request ends.
                        if (refreshLayout.state == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh()
                        }
                    }

                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                        if (refreshLayout.state == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh()
                        }
                    }
                })
        }

        // load more: fetches the next page, or stops when the last page was reached
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // Raised first and rolled back past the end: with pageCount 2 and currentPage 2 it
            // becomes 3, exceeds 2, a last-page toast shows, it returns to 2 and no request is
            // made.
            first.currentPage += 1
            if (first.currentPage > first.pageCount) {
                ToastUtil.show(R.string.last_page)
                first.currentPage -= 1
                refreshLayout.finishLoadMore()
                return
            }

            MoneyApi.instance.fetchApprentices(first.currentPage, 10, first.status)
                .subscribe(object : BaseObserver<VmApprentice>(first.disposable) {
                    override fun onSuccess(vm: VmApprentice) {
                        // An empty page adds no rows yet leaves currentPage advanced.
                        if (!vm.friendList.isNullOrEmpty()) {
                            // New rows go after the existing ones and only that range is notified;
                            // for example 10 rows plus 7 new ones inserts positions 10 to 16.
                            val startPosition = first.apprentices.size
                            first.apprentices.addAll(vm.friendList!!)
                            first.adapter.notifyItemRangeInserted(startPosition, vm.friendList!!.size)
                        }

                        if (refreshLayout.state == RefreshState.Loading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    // A failed page is taken back from currentPage, so the next load-more asks
                    // for it again.
                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                        first.currentPage -= 1
                        if (refreshLayout.state == RefreshState.Loading) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                })
        }
    }
}
