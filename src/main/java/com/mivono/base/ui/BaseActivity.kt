/*
 * Sets the content from layout when it is nonzero, creates a CompositeDisposable, styles the
 * status bar and then calls the subclass onInit. Because of this order, onInit can use views and
 * the disposable. Clicks pass the app-wide ClickUtils throttle before reaching click. open starts
 * an activity with the bundle under a fixed extra key, and the disposable is disposed on destroy.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import statusbar.StatusBar
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(),NavigatorImp, View.OnClickListener {

    private val keyOfBundle = "keyOfBundle"

    var disposable:CompositeDisposable? =null

    abstract @get:LayoutRes
    val layout :Int
    abstract fun onInit()
    abstract fun click(view:View?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 means the subclass sets its own content, as ViewBindActivity does.
        if (layout!=0){
            setContentView(layout)
        }
        disposable = CompositeDisposable()
        initBar()
        onInit()
    }

    open fun initBar(){
        val statusBar = StatusBar.from(this)
        statusBar.setup()
        statusBar.setDarkFont(true)
        statusBar.commit()
    }


    override fun onDestroy() {
        disposable?.apply {
            dispose()
        }
        disposable = null
        super.onDestroy()
    }

    open fun close(){
        finish()
    }

    open fun closeWithResult(result: Int,data: Intent?){
        setResult(result,data)
        finish()
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()){
            return
        }
        click(v)
    }

    /**
     * Does nothing here; NavigatorActivity overrides it to show the fragment.
     */
    open fun open(fragment: BaseFragment<*>) {

    }

    override fun open(cls: Class<*>, param: Bundle?) {
        try {
            val intent = Intent(this, cls)
            param?.apply {
                intent.putExtra(keyOfBundle, this)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
