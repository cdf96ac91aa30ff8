/*
 * Shows a list of disciples fetched from MoneyApi in a RecyclerView, and shows an empty
 * placeholder when there are none. onInit sets up the list and its adapter, and attaches a
 * RefreshListener that reads and writes this fragment's page, disciples, loaded and noMore fields
 * and its adapter. onResume fetches page 1 until one fetch succeeds, and bind fills each row. The
 * same disciples list object is given to the adapter, so each change to it is followed by a notify
 * call.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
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
import com.bravatro.duoduohuayuan.remote.model.VmDiscipleBean
import util.StringUtil

/**
 * The fragment is its own row binder: the adapter calls bind with each row's VmDiscipleBean.
 */
class FragmentFriendSecond : BaseFragment<FragmentRecyclerBinding>(),
    BaseAdapter.ViewHolderBinder<VmDiscipleBean> {

    /**
     * Assigned in onInit; RefreshListener also calls it, so refresh callbacks depend on onInit
     * having run first.
     */
    internal lateinit var adapter: BaseAdapter<VmDiscipleBean>
    /**
     * The 1-based number of the last page requested, in pages of 10. Refresh resets it and load
     * more moves it.
     */
    internal var page = 1
    /**
     * This list is changed in place and never replaced, because the adapter holds this same
     * object.
     */
    internal val disciples = mutableListOf<VmDiscipleBean>()
    /**
     * Stays false until a fetch succeeds, so each onResume before then asks for page 1 again.
     */
    internal var loaded = false
    /**
     * Set when a page returns fewer than 10 rows. For example, 7 rows sets it to true and the next
     * load more only shows a toast.
     */
    internal var noMore = false

    companion object {
        // Shared between instances so the recycled item views can be reused
        @JvmStatic
        private var sharedViewPool: RecyclerView.RecycledViewPool? = null

        fun newInstance(): FragmentFriendSecond {
            return FragmentFriendSecond()
        }
    }

    override fun onInit() {
        binding?.apply {
            // The first instance to initialise keeps its own pool, and later instances adopt that
            // pool.
            if (sharedViewPool == null) {
                sharedViewPool = rvItems.recycledViewPool
            } else {
                rvItems.setRecycledViewPool(sharedViewPool)
            }

            rvItems.addItemDecoration(ItemDecoration().apply { setColor(Color.parseColor("#54DDBC9E")) })
            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter(R.layout.item_disciple, disciples)
            adapter.setBinder(this@FragmentFriendSecond)
            rvItems.adapter = adapter

            contentRefreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this, this@FragmentFriendSecond))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerBinding {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(view: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared pool holds this screen's row views, so it is let go with them.
        sharedViewPool = null
    }

    override fun onResume() {
        super.onResume()
        if (!loaded)
            // Asks for page 1 with 10 rows directly and leaves page untouched, which is already 1
            // at this point.
            MoneyApi.instance.fetchDisciples(1, 10).subscribe(object :
                BaseObserver<ArrayList<VmDiscipleBean>>(disposable) {
                override fun onSuccess(discipleList: ArrayList<VmDiscipleBean>) {
                    loaded = true
                    noMore = discipleList.size < 10
                    binding?.apply {
                        // An empty result leaves any existing rows in place and only shows the
                        // placeholder.
                        if (discipleList.size > 0) {
                            disciples.clear()
                            disciples.addAll(discipleList)
                            adapter.notifyDataSetChanged()
                            tvEmpty.visibility = View.INVISIBLE
                            ivEmpty.visibility = View.INVISIBLE
                        } else {
                            tvEmpty.visibility = View.VISIBLE
                            ivEmpty.visibility = View.VISIBLE
                        }
                    }
                }
            })
    }

    @SuppressLint("DefaultLocale")
    override fun bind(holder: BaseAdapter.BaseViewHolder<VmDiscipleBean>, bean: VmDiscipleBean) {
        val imageView = holder.findView<RadiusImageView>(R.id.imageView)
        val name = bean.discipleName
        holder.setText2(R.id.name_tv, name ?: "")
        // Two decimals plus the 元 suffix, so 3.5 becomes "3.50元".
        holder.setText2(R.id.total_tv, String.format("%.2f元", bean.tributeValue))
        // A null from the formatter shows as an empty string.
        holder.setText2(R.id.time_tv, TimeFormatter.format(bean.createTime, "MM/dd") ?: "")
        // With no image URL the image is cleared, so a recycled view carries none from an earlier
        // row.
        if (!StringUtil.isEmpty(bean.discipleImg))
            Glide.with(holder.itemView).load(bean.discipleImg).into(imageView)
        else Glide.with(holder.itemView).clear(imageView)
    }
}
