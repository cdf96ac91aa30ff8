/*
 * Inflates a view binding and sets it as the content before the parent onCreate. It reports a
 * layout of 0 so BaseActivity skips its own setContentView.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ViewBindActivity<T:ViewBinding> : NavigatorActivity() {

    var binding:T?=null

    override val layout: Int
        get() = 0

    abstract fun bindingLayout(inflater: LayoutInflater):T

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate, so onInit can already use it.
        binding = bindingLayout(layoutInflater)
        setContentView(binding?.root)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after the parent's teardown so that teardown can still reach the views.
        binding = null
    }

}
