/*
 * Single-image news row whose setup and binding come entirely from the base class.
 */
package com.bravatro.duoduohuayuan.news

import android.view.View

class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun initViews() {
        super.initViews()
    }

    override fun bind(position: Int) {
        super.bind(position)
    }
}
