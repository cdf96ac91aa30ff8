/*
 * Contract for starting an activity class with an optional bundle, implemented by BaseActivity.
 */
package com.mivono.base.ui

import android.os.Bundle

interface NavigatorImp {

    fun open( cls: Class<*>, param: Bundle?= null)

}
