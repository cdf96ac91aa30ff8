/*
 * JobService that sets up crash reporting off the main thread. onStartJob stores the parameters
 * and runs initCrashReport on ThreadUtils' executor, whose worker then calls jobFinished with the
 * stored parameters.
 */
package com.bravatro.duoduohuayuan.component.service

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService

import com.android.base.application.BaseApp
import crash.BuglyInitializer

import util.ThreadUtils

@SuppressLint("NewApi")
class InitializeJobService : JobService() {

    private var jobParams: JobParameters? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        jobParams = params

        // 耗时操作放线程池里面异步处理
        ThreadUtils.execute {
            initCrashReport()

            // Passing false: the one-time job is done and is not rescheduled.
            jobFinished(jobParams, false)
        }

        // True tells the scheduler the job keeps running on another thread until jobFinished is
        // called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // False means a job stopped early by the system is not rescheduled.
        return false
    }

    private fun initCrashReport() {
        // 初始化全局异常捕获(Bugly错误上报)
        BuglyInitializer.init(applicationContext, BaseApp.instance().buglyAppId())
    }
}
