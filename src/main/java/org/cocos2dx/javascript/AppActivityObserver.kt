/*
 * Keeps a process-wide reference to the current game activity, set on create and cleared on
 * destroy.
 */
package org.cocos2dx.javascript

import androidx.lifecycle.LifecycleObserver

object AppActivityObserver : LifecycleObserver {

    var cocosActivity: AppActivity? = null

    fun onCreate(activity: AppActivity) {
        cocosActivity = activity
    }

    fun onDestroy() {
        cocosActivity = null
    }
}
