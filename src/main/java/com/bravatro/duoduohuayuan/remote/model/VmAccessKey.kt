/*
 * Data holder with one nullable accessKey string, null until assigned.
 */
package com.bravatro.duoduohuayuan.remote.model

import com.bravatro.duoduohuayuan.model.BaseVm

class VmAccessKey : BaseVm() {
    var accessKey: String? = null
}
