/*
 * IntentService that sets up crash reporting when started with ACTION_INIT. onHandleIntent runs on
 * the service's worker thread and ignores a null intent or any other action.
 */
package com.bravatro.duoduohuayuan.component.service

import android.app.IntentService
import android.content.Intent

import com.android.base.application.BaseApp
import crash.BuglyInitializer

class InitializeService : IntentService("InitializeService") {

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val action: String? = intent.action
            if (ACTION_INIT == action) {
                initCrashReport()
            }
        }
    }

    private fun initCrashReport() {
        // 初始化全局异常捕获(Bugly错误上报)
        BuglyInitializer.init(applicationContext, BaseApp.instance().buglyAppId())
    }

    companion object {
        /**
         * The start intent must carry exactly this action, or onHandleIntent does nothing.
         */
        const val ACTION_INIT = "com.ch.dragon.component.service.action.INIT"
    }
}
