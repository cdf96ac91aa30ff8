package com.bravatro.duoduohuayuan.model

import com.android.base.helper.Pref

/**
 * A reply model that the app keeps (Pref, one copy per class) until the next reply replaces it.
 */
open class BaseVmAndRemember : BaseVm(), Pref.Rememberable {

    /**
     * The class name matches what Pref.recall looks up, so one copy per class is kept.
     */
    override fun rememberKey(): String = javaClass.name

    fun remember() {
        Pref.remember(this)
    }
}
