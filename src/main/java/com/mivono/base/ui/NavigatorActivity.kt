/*
 * Owns the FragmentManager2 used by every BaseFragment it hosts and offers each back press to the
 * top fragment first. The navigator is created before super.onCreate, so it already exists when
 * BaseActivity runs onInit and when fragments register. start builds an intent for a target
 * activity, optionally adding a fragment class name under _FRAGMENT and a bundle under _PARAMS.
 */
package com.mivono.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import navigation.FragmentManager2

abstract class NavigatorActivity:BaseActivity(),View.OnClickListener{

    var navigator :FragmentManager2?=null

    val keyOfBundle = "keyOfBundle"
    val _FRAGMENT = "_fragment"
    val _PARAMS = "_params"
    abstract @get:IdRes val containerId: Int

    open fun intentForPickImage():Intent{
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    open fun navigator(): FragmentManager2? {
        return navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        navigator = FragmentManager2(this)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        val topController = navigator?.topNavigator
        // Default back handling runs only when there is no top navigator or that navigator returns
        // false.
        if (topController == null || !topController.onBackPressed()){
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        disposable?.apply {
            dispose()
        }
        disposable = null
        super.onDestroy()
    }

    /**
     * The super call is empty; the fragment is shown in containerId through the navigator.
     */
    override fun open(fragment: BaseFragment<*>) {
        super.open(fragment)
        navigator?.showFragment(fragment,containerId)
    }

    open fun start(from: Context, to: Class<out Activity>?, here: Class<out Fragment>?, params: Bundle?) {
        val intent = Intent(from, to)
        if (here != null) intent.putExtra(_FRAGMENT, here.name)
        if (params != null) intent.putExtra(_PARAMS, params)
        from.startActivity(intent)
    }

    open fun start(to: Class<out Activity>?) {
        start(this, to)
    }

    open fun start(from: Context, to: Class<out Activity>?) {
        start(from, to, null, null)
    }
}
