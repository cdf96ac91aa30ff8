/*
 * Runs a reading task in the in-app browser with a countdown of the required seconds and, when a
 * page target is set, a count of distinct pages visited. The reward is submitted by whichever of
 * the two finishes last. The companion factory fills the private fields before the fragment is
 * shown. onInit then loads the start URL and starts the timer, onPageLoaded counts pages, and
 * either the timer's onFinish or the page count reaching the target runs the completion checks.
 * Both paths read remainingSeconds and pageReadCount. onDestroyView stops the timer and calls the
 * listener only after a successful submission.
 */
package com.bravatro.duoduohuayuan.controller.task

import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.remote.model.ErrorLog
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import com.bravatro.duoduohuayuan.support_tech.browser.BrowserManor
import com.tencent.smtt.sdk.WebView
import neterror.ApiError
import app.observer.BaseObserver
import app.remote.TaskRepository
import util.ToastUtil

class BrowserReadTask : BrowserManor() {

    companion object {
        /**
         * @param url 任务链接
         * @param startTimeCount 认真阅读时间
         * @param taskId 任务id
         */
        @JvmOverloads
        fun create(
            fragment: BaseFragment<*>,
            url: String,
            startTimeCount: Int,
            taskId: Int,
            taskType: String,
            visitedUrls: Int?,
            pages: Int?,
            mode: Int,
            targetPages: Int // 目标页数
        ): BrowserReadTask {
            // Fields are set directly after construction, so onInit relies on this factory having
            // run first; no ranges are checked, and visitedUrls is stored in dayLearnTotalCount
            // and pages in dayLearnCount.
            val task = BrowserReadTask()
            task.fragment = fragment
            task.initialUrl = url
            task.mode = mode
            task.readSeconds = startTimeCount
            task.taskId = taskId
            task.dayLearnTotalCount = visitedUrls
            task.dayLearnCount = pages
            task.targetPages = targetPages
            task.taskType = taskType
            return task
        }

        /** The factory as the deep links call it: a missing task type is sent empty. */
        fun newInstance(fragment: BaseFragment<*>, url: String, startTimeCount: Int, taskId: Int, taskType: String?,
                        visitedUrls: Int?, pages: Int?, mode: Int, targetPages: Int): BrowserReadTask =
            create(fragment, url, startTimeCount, taskId, taskType ?: "", visitedUrls, pages, mode, targetPages)
    }

    /**
     * Zero or less means no page target: the status text is hidden and completion depends on the
     * timer alone.
     */
    private var targetPages = 0
    /**
     * Whole seconds left on the countdown, written by onTick and set to 0 in onFinish; reaching
     * the page target submits only when this reads 0.
     */
    private var remainingSeconds = 0
    private var readSeconds = 0
    private var mode = 0
    private var fragment: BaseFragment<*>? = null
    private var taskId = 0
    private var handler: Handler? = Handler()
    private var isFinished = false
    private var lastBackPressTime: Long = 0
    private var timer: CountDownTimer? = null

    /**
     * Keys are URLs already counted, so loading the same page again never counts it twice; each
     * value repeats its key.
     */
    private val visitedUrls: MutableMap<String, String> = HashMap()
    private var firstLoad = true
    /**
     * Set only on the first loaded page and never updated afterwards, so it keeps just the start
     * URL from being counted.
     */
    private var lastUrl: String? = null
    private var pageReadCount = 0
    /**
     * Time of the last counted page; a new URL loaded within 1000 ms of it is skipped without
     * being marked visited, so it can still count on a later load.
     */
    private var lastPageTimestamp: Long = 0

    private var dayLearnCount: Int? = 0
    private var dayLearnTotalCount: Int? = 0
    /**
     * True until 4000 ms after onInit, when a delayed post clears it, so pages loaded in that
     * window are not counted.
     */
    private var dayCountingBlocked = true

    // Second argument of the reward submit calls: the task type
    private var taskType: String = ""

    /**
     * Called from onDestroyView with the task id, and only if a reward submission succeeded.
     */
    interface TaskListener {
        fun onTaskDone(taskId: Int)
    }

    var listener: TaskListener? = null

    override fun onInit() {
        super.onInit()

        if (targetPages > 0) {
            ToastUtil.show("认真阅读${readSeconds}秒并阅读${targetPages}即可领取奖励!")
            binding?.statusText?.visibility = View.VISIBLE
            // pageReadCount is still 0 here on a fresh task, so a 3-page target shows 0/3.
            val initialPages = minOf(pageReadCount, targetPages)
            binding?.statusText?.text = "$initialPages/$targetPages"
            // This is only posted when there is a target; otherwise counting stays blocked, and
            // onPageLoaded skips counting anyway.
            handler?.postDelayed({
                dayCountingBlocked = false
            }, 4000)
        } else {
            ToastUtil.show("认真阅读${readSeconds}秒即可领取奖励!")
            binding?.statusText?.visibility = View.GONE
        }

        binding?.webView?.loadUrl(initialUrl)
        // The timer starts together with the first load, so time spent while the start page loads
        // counts toward the reading seconds.
        startCountDown(readSeconds).start()
    }

    override fun onPageLoaded(v: WebView?, url: String?): Boolean {
        if (targetPages > 0) {
            binding?.statusText?.visibility = View.VISIBLE

            // Reads the URL the WebView reports as current instead of the url argument.
            val currentUrl = v?.url

            if (firstLoad) {
                lastUrl = currentUrl
                firstLoad = false
            }

            if (!currentUrl.isNullOrEmpty()) {
                // 每次都尝试计数，除非被 dayCountingBlocked 阻止（首次延迟期）
                if (!dayCountingBlocked && !firstLoad && currentUrl != lastUrl && !visitedUrls.containsKey(
                        currentUrl
                    )
                ) {
                    val now = System.currentTimeMillis()
                    // Debounce example with a target of 3: a new URL loaded 600 ms after the last
                    // counted page is skipped, while one loaded 1500 ms after is counted and shown
                    // as 1/3.
                    if (now - lastPageTimestamp > 1000) {
                        visitedUrls[currentUrl] = currentUrl
                        pageReadCount++

                        // pageReadCount 没有硬上限，但显示时限制到 targetPages
                        val displayCount = minOf(pageReadCount, targetPages)
                        binding?.statusText?.text =
                            "$displayCount/$targetPages"
                        lastPageTimestamp = System.currentTimeMillis()

                        // 检查完成条件
                        if (pageReadCount == targetPages) {
                            // The test is equality rather than >=, so the check runs once, on the
                            // page that reaches the target; if the countdown is still running at
                            // that point, onFinish makes the submission later.
                            checkTimeCondition()
                        }
                    }
                }
            } else {
                // An empty URL hides the counter until a later load with a URL shows it again.
                binding?.statusText?.visibility = View.GONE
            }
        }

        return super.onPageLoaded(v, url)
    }

    /**
     * 启动倒计时（单位秒）
     */
    fun startCountDown(seconds: Int): CountDownTimer {
        // For example, 30 seconds gives 30000 ms, with onTick called about once per second.
        val duration: Long = seconds * 1000L // 总时长（秒 -> 毫秒）

        val countDownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 29600 ms left shows as 29.
                remainingSeconds = (millisUntilFinished / 1000).toInt()
                // 更新 UI
                if (binding?.emptyLayout != null && binding?.footerText != null) {
                    binding?.emptyLayout?.visibility = View.VISIBLE
                    binding?.footerText?.visibility = View.VISIBLE

                    if (targetPages > 0) {
                        binding?.footerText?.text =
                            Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">$remainingSeconds</font>秒并阅读${targetPages}篇可完成任务")
                    } else {
                        binding?.footerText?.text =
                            Html.fromHtml("还需阅读 <font color = \"#F9ECC7\">$remainingSeconds</font>秒可完成任务")
                    }
                }
            }

            override fun onFinish() {
                remainingSeconds = 0
                if (binding?.emptyLayout != null && binding?.footerText != null) {
                    binding?.emptyLayout?.visibility = View.VISIBLE
                    binding?.footerText?.visibility = View.VISIBLE
                }
                // A mode other than 0 or 1 makes no submission when the time runs out.
                when (mode) {
                    0 -> completeByPages()
                    1 -> completeIfReadEnough()
                }
            }
        }

        timer = countDownTimer
        return countDownTimer
    }

    /**
     * 上报任务完成
     */
    private fun submitRewardByPages() {
        // isFinished is set only on success; on failure the error goes to ErrorLog and the task
        // stays unfinished, so leaving the screen shows the failure toast.
        TaskRepository.finishCommonTask(taskId, taskType)
            .subscribe(object : BaseObserver<VmResultString>(disposable) {
                override fun onSuccess(ob: VmResultString) {
                    isFinished = true
                    binding?.footerText?.text = "恭喜已完成任务!"
                }

                override fun onFailure(e: ApiError?) {
                    super.onFailure(e)
                    ErrorLog.uploadTopicGold("readTask", e?.displayMessage)
                }
            })
    }

    /**
     * Sends the same request with the same handling as submitRewardByPages; it differs only in
     * which mode calls it.
     */
    private fun submitRewardByTime() {
        TaskRepository.finishCommonTask(taskId, taskType).subscribe(object : BaseObserver<VmResultString>(disposable) {
            override fun onSuccess(ob: VmResultString) {
                isFinished = true
                binding?.footerText?.text = "恭喜已完成任务!"
            }

            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                ErrorLog.uploadTopicGold("readTask", e?.displayMessage)
            }

        });
    }

    // Completion when mode==1 (by time)
    private fun completeIfReadEnough() {
        // 有目标篇数时要求篇数达标才算完成
        if (targetPages > 0) {
            // If the pages are short when time runs out, the submission waits for onPageLoaded,
            // which calls checkTimeCondition once the target is hit.
            if (pageReadCount >= targetPages)
                submitRewardByTime()
        } else {
            // 无目标篇数：单纯按时间
            submitRewardByTime()
        }
    }


    // Called when the page target is reached; submits only once the countdown is over
    private fun checkTimeCondition() {
        when (mode) {
            // Both branches require the countdown to be at 0, so reaching the target mid-countdown
            // sends nothing and leaves the submission to onFinish.
            0 -> if (remainingSeconds == 0) submitRewardByPages()
            else -> if (remainingSeconds == 0) submitRewardByTime()
        }
    }


    // Completion when mode==0
    private fun completeByPages() {
        if (targetPages > 0) {
            if (pageReadCount >= targetPages)   // 指定阅读篇数：到点必须页数达标
                submitRewardByPages()
        } else
            submitRewardByPages()
    }

    override fun onBackPressed(): Boolean {
        // The exit warning applies only while the task is unfinished and the web view has no page
        // to go back to; otherwise back either navigates the page or leaves as normal.
        if (!isFinished && binding?.webView?.canGoBack() != true) {
            // A second press within 2000 ms of the warning leaves the screen; a later press shows
            // the warning again and restarts the 2000 ms window.
            return if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed()
            } else {
                ToastUtil.show("还未达到要求，现在退出将无法获得奖励，确定退出么")
                lastBackPressTime = System.currentTimeMillis()
                true
            }
        } else {
            return super.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops onFinish from submitting after the view is gone.
        timer?.cancel()
        if (!isFinished) {
            ToastUtil.show("未达到任务要求哦~")
        } else {
            listener?.onTaskDone(taskId)
        }
        handler = null
    }
}
