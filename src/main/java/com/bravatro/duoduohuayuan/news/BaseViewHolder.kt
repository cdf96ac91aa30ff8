/*
 * Base news list row: initViews finds the title, time, source and first image views, bind fills
 * them from the model at a position, and a click opens that item's url as a NewsDetail page
 * through fragment. initViews must run before bind, and bind before getNews, because the fields
 * are lateinit.
 */
package com.bravatro.duoduohuayuan.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.android.base.view.RecyclerView
import com.bumptech.glide.Glide
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.model.VmNews

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected lateinit var titleView: TextView
    protected lateinit var sourceView: TextView
    protected lateinit var timeView: TextView
    protected lateinit var image1View: ImageView

    private lateinit var news: VmNews.NewsKH

    var fragment: BaseFragment? = null

    override fun initViews() {
        titleView = findView(R.id.news_title)
        timeView = findView(R.id.news_time)
        image1View = findView(R.id.news_image1)
        sourceView = findView(R.id.news_source)
    }

    override fun bind(position: Int) {
        news = model(position)
        with(news) {
            titleView.text = title()
            timeView.text = pubTime()
            // Needs imgUrls() to be non-null with at least one entry.
            Glide.with(image1View.context).load(imgUrls()!![0]).into(image1View)
            sourceView.text = uperName
        }
    }

    override fun onItemClick(position: Int, id: Int) {
        super.onItemClick(position, id)
        var news = model<VmNews.NewsKH>(position)
        // If fragment is null, the click does nothing beyond the super call.
        fragment?.attachPage(NewsDetail.newInstance(news.url()))
    }

    fun getNews() = news

}
