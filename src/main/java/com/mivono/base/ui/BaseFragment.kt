/*
 * Inflates a view binding, owns a CompositeDisposable for the view's lifetime and registers with
 * the host NavigatorActivity's FragmentManager2. Navigation calls (close, popTo, showFragment) and
 * resume/pause all go through that manager. The lifecycle runs in this order: onCreateView builds
 * the binding, onViewCreated calls onInit and onActivityCreated registers. onDestroyView disposes,
 * unregisters and clears the listeners, tag and binding. The tag identifies the fragment to the
 * navigator and defaults to the class name, so two instances of one class share it unless setTag
 * or withGeneratedTag sets a distinct one.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.android.base.application.BaseApp
import statusbar.StatusBar
import navigation.FragmentManager2
import navigation.Navigator
import ui.ProgressController
import utils.ViewUtil
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment<T : ViewBinding> : Fragment(), Navigator, View.OnClickListener, ViewClickHandler {

    private val keyOfBundle = "keyOfBundle"

    private var tag: String? = null
    var binding: T? =null
        private set
    private var bridge: ProgressController? = null
    var disposable: CompositeDisposable? = null
        private set

    private var registerDisabled: Boolean = false
    private var closeResult: Navigator.CloseResult? = null
    private var closeListener: Navigator.OnCloseListener? = null
    private var openListener: Navigator.OnOpenListener? = null

    open fun getClassName(cls: Class<*>?): String? {
        return cls?.name
    }

    override fun getNavigatorTag(): String? {
        // With no tag set, a class app.HomeFragment gives the tag "app.HomeFragment".
        return tag ?: getClassName(javaClass)
    }

    open fun setTag(tag: String): Navigator {
        this.tag = tag
        return this
    }

    override fun onOpen(): Navigator {
        openListener?.apply {
            onOpened()
        }
        return this
    }

    override fun withGeneratedTag(): Navigator {
        // The simple class name plus the current millisecond count makes tags distinct across
        // instances created at different times.
        setTag(javaClass.simpleName + System.currentTimeMillis())
        return this
    }

    override fun onEnter() {

    }

    /**
     * Always consumes the back press, so NavigatorActivity does not fall through to its default
     * back handling while this fragment is on top.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    override fun onClose(): Navigator {
        closeListener?.apply {
            // Without a stored closeResult, the listener receives the default result.
            onClosed(closeResult ?: Navigator.CloseResult.defaultResult())
        }
        return this
    }

    abstract override fun onInit()

    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        onViewClick(v)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * The disposable is created here; onActivityCreated keeps it, so what onInit adds is disposed
     * with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater,container)
        initStatusBar()
        disposable = CompositeDisposable()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    open fun initStatusBar(){
        val statusBar = StatusBar.from(this)
        statusBar.setup()
        statusBar.setDarkFont(true)
        statusBar.commit()
    }

    /**
     * The host must be a NavigatorActivity and attached; otherwise the cast in
     * getNavigatorActivity throws.
     */
    open fun getNavigator2(): FragmentManager2? {
        return getNavigatorActivity<NavigatorActivity>().navigator
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!registerDisabled)
            getNavigator2()?.apply {
                register(this@BaseFragment)
            }
        disposable = disposable ?: CompositeDisposable()
    }

    override fun onResume() {
        super.onResume()
        // Uses !!, so the navigator must exist; NavigatorActivity creates it before its
        // super.onCreate.
        getNavigator2()!!.resume(this)
    }

    override fun onPause() {
        super.onPause()
        getNavigator2()!!.pause(this)
    }

    override fun onDestroyView() {
        disposable?.apply {
            dispose()
        }
        disposable = null
        if (!registerDisabled)
            getNavigator2()?.apply {
                unregister(this@BaseFragment)
            }
        disposable?.apply {
            clear()
        }
        disposable = null
        bridge?.apply {
            release()
        }
        bridge = null

        // The tag is reset, so a recreated view falls back to the class-name tag unless it is set
        // again. binding is valid only between onCreateView and this point.
        tag = null
        openListener =null
        closeListener = null
        closeResult = null
        binding = null

        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    open fun <A : NavigatorActivity> getNavigatorActivity(): A {
        return activity as A
    }

    /** The binding as the given type, for pages that name it. */
    @Suppress("UNCHECKED_CAST")
    fun <B : ViewBinding> binding(): B? = binding as B?

    fun openActivity(cls: Class<*>, param: Bundle? = null) = open(cls, param)

    open fun open(cls: Class<*>, param: Bundle? = null) {
        try {
            val intent = Intent(context, cls)
            param?.apply {
                intent.putExtra(keyOfBundle, this)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun startActivityForResult(data: Intent?, requestCode: Int) {
        // The request is dropped silently when no activity resolves the intent or the fragment is
        // not added, which avoids starting from a detached fragment.
        val componentName = if (data != null) data.resolveActivity(BaseApp.instance().packageManager) else null
        if (componentName != null && isAdded) {
            super.startActivityForResult(data, requestCode)
        }

    }


    /**
     * Asks the navigator to pop to this fragment's own tag; errors are printed by popTo.
     */
    override fun close():Navigator {
        popTo(getNavigatorTag())
        return this

    }

    open fun popTo(target: String?):Navigator {
        try {
            getNavigator2()!!.popTo(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    open fun showFragment(target: Navigator): Navigator {
        try {
            // Shows the target in the host activity's containerId.
            getNavigator2()!!.showFragment(target, getNavigatorActivity<NavigatorActivity>().containerId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun checkActivity() {
        isActivityValid()
    }

    open fun isActivityValid(): Boolean {
        return ViewUtil.isActivityValid(activity)
    }


}
