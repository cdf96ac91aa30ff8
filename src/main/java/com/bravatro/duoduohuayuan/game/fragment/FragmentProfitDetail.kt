/*
 * Lists cooperation profit records, ten per page, in a RecyclerView. The first page loads on the
 * first resume, and pull-to-refresh and load-more are handled by RefreshLoadListener, which writes
 * to this fragment's internal page, loaded, lastPage, records and adapter. records is the same
 * list the adapter displays, so it must be changed in place and followed by a notify call.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentProfitDetailBinding
import com.bravatro.duoduohuayuan.game.view.ItemDecoration
import com.bravatro.duoduohuayuan.remote.model.VmCooperRecord
import app.observer.BaseObserver
import app.remote.MoneyApi

class FragmentProfitDetail :
    BaseFragment<FragmentProfitDetailBinding>(),
    BaseAdapter.ViewHolderBinder<VmCooperRecord> {

    companion object {
        @JvmStatic
        fun newInstance() = FragmentProfitDetail()
    }

    /**
     * Assigned in onInit before the refresh listener that uses it is attached.
     */
    internal lateinit var adapter: BaseAdapter<VmCooperRecord>

    /**
     * Set only on a successful load, so a failed first request is retried on the next resume; once
     * it is true, later resumes keep the current list and page.
     */
    internal var loaded = false
    /**
     * True when the last response held fewer than 10 records, for example 7; a full page of
     * exactly 10 leaves it false until a later request comes back short.
     */
    internal var lastPage = false
    internal val records = mutableListOf<VmCooperRecord>()

    /**
     * 1-based number of the page last loaded into records; refresh and load-more both update it.
     */
    internal var page = 1

    override fun onInit() {

        binding?.run {
            toolbarBinding.root.setBackgroundResource(R.mipmap.toolbar_bg_profit)
            toolbarBinding.ivBack.setOnClickListener { close() }

            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            val decoration = ItemDecoration().apply { setColor(Color.parseColor("#FFDDBC9E")) }
            rvItems.addItemDecoration(decoration)

            adapter = BaseAdapter(R.layout.item_profit_detail, records)
            adapter.binder = this@FragmentProfitDetail

            rvItems.adapter = adapter
            refreshLayout.setOnRefreshLoadMoreListener(
                RefreshLoadListener(
                    this,
                    this@FragmentProfitDetail
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (!loaded) {
            MoneyApi.instance.fetchCooperationRecords(page, 10)
                .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(disposable) {
                    // The parameter shadows the records field, which is why the field is reached
                    // through this@FragmentProfitDetail below.
                    override fun onSuccess(records: ArrayList<VmCooperRecord>) {
                        loaded = true
                        lastPage = records.size < 10
                        binding?.run {
                            // An empty response shows the empty state but leaves any existing
                            // items in place.
                            if (records.size == 0) {
                                ivEmpty.visibility = View.VISIBLE
                                tvEmpty.visibility = View.VISIBLE
                            } else {
                                ivEmpty.visibility = View.INVISIBLE
                                tvEmpty.visibility = View.INVISIBLE
                                this@FragmentProfitDetail.records.clear()
                                this@FragmentProfitDetail.records.addAll(records)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentProfitDetailBinding.inflate(inflater, container, false)

    @SuppressLint("DefaultLocale")
    override fun bind(holder: BaseAdapter.BaseViewHolder<VmCooperRecord>, bean: VmCooperRecord) {
        // A null dateMark shows as an empty string, and the day total adds both values; for
        // example, prenticeValue 1.2 and discipleValue 0.35 give 1.55元.
        holder.setText(R.id.date_view, bean.dateMark ?: "")
        holder.setText(
            R.id.day_amount_view,
            String.format("%.2f元", bean.prenticeValue + bean.discipleValue)
        )
        holder.setText(R.id.teacher_amount_view, String.format("%.2f元", bean.prenticeValue))
        holder.setText(R.id.friend_amount_view, String.format("%.2f元", bean.discipleValue))
    }

    override fun onViewClick(v: View?) {
    }
}
