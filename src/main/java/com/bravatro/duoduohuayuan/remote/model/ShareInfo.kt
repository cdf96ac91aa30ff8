/*
 * Data holder of six nullable string fields, all null until assigned.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

class ShareInfo : BaseVm() {
    var bgimage: String? = null
    var nickName: String? = null
    var shareH5: String? = null
    var shareQrCode: String? = null
    var userHeadImg: String? = null
    var userId: String? = null
}
