/*
 * Finds the row's single text view once in initView and leaves bindView empty, so the row shows
 * its layout text unchanged at every position.
 */
package com.bravatro.duoduohuayuan.views.viewholder

import android.widget.TextView

import com.android.base.view.RecyclerView
import com.bravatro.duoduohuayuan.R

/**
 * 无数据 ViewHolder
 */
class NoMoreDataViewHolder : RecyclerView.ViewHolder() {

    lateinit var noMoreDataText: TextView

    override fun initView() {
        noMoreDataText = findView(R.id.tv_no_more_date)
    }

    override fun bindView(position: Int) {

    }
}
