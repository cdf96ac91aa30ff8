package com.bravatro.duoduohuayuan.model

/**
 * The news feed's reply model; the list rows (news.*ViewHolder) show its items.
 */
class VmNews : BaseVm() {

    /** One news item: title, publish time, source, up to three images and the article's page. */
    class NewsKH : BaseVm() {
        /**
         * Fields are read from outside only through title() and the other accessors; uperName is
         * open to writes too.
         */
        private var title: String? = null
        private var pubTime: String? = null
        private var imgUrls: List<String>? = null
        private var url: String? = null
        var uperName: String? = null

        fun title() = title
        fun pubTime() = pubTime
        fun imgUrls() = imgUrls
        fun url() = url
    }
}
