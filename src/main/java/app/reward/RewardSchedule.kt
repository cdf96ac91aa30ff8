/*
 * Holds one shared schedule whose order list is rebuilt from a clock string. Callers get the
 * instance through getSchedule, then call restPatten with a context and one of the five time
 * constants. That call stores the context and app name, clears order and, on an exact match,
 * appends the values 1 to 4 in a sequence specific to that slot before calling reload. A time that
 * matches none of the constants leaves order empty and skips reload.
 */
package app.reward

import android.content.Context
import com.qq.e.R

class RewardSchedule {

    companion object RewardScheduleHolder {
        private var rewardNames: Array<String> = arrayOf("神秘奖励","随机奖励", "阶段奖励", "步数奖励")
        const val MORNING_TIME = "08:00"
        const val LATE_MORNING_TIME = "09:50"
        const val NOON_TIME = "12:30"
        const val EVENING_TIME = "18:00"
        const val NIGHT_TIME = "20:30"
        fun getSchedule(): RewardSchedule {
            // SingletonHolder is initialised on first access, so the single instance is created on
            // the first getSchedule call.
            return SingletonHolder.sharedSchedule
        }
        fun getRewardNames(): Array<String> {
            // Returns the array reference itself, so writes by a caller change the shared names.
            return rewardNames
        }

    }

    object SingletonHolder {
        val sharedSchedule = RewardSchedule()
    }

    private val order: MutableList<Int>
    private var rewardMap = HashMap<String, String>()
    private var index = 0


    private var context: Context? = null
    private var appName: String? = null

    /**
     * Private, so SingletonHolder is the only place an instance is created.
     */
    private constructor() {
        order = ArrayList(4)
    }

    fun restPatten(context: Context, curTime: String) {
        this.context = context
        this.appName = context.getString(R.string.app_name)
        // Clearing first keeps repeated calls from appending: calling twice with "08:00" leaves
        // 3,2,1,4, not eight entries.
        this.order.clear()
        // Exact string equality, so "8:00" or "08:00:00" matches no slot.
        if (curTime == MORNING_TIME) {//08:00
            order.add(3)
            order.add(2)
            order.add(1)
            order.add(4)
            reload()
        } else if (curTime == LATE_MORNING_TIME) {//09:50
            order.add(1)
            order.add(2)
            order.add(3)
            order.add(4)
            reload()
        } else if (curTime == NOON_TIME) {//12:30
            order.add(3)
            order.add(2)
            order.add(1)
            order.add(4)
            reload()
        } else if (curTime == EVENING_TIME) {//18:00
            order.add(2)
            order.add(1)
            order.add(3)
            order.add(4)
            reload()
        } else if (curTime == NIGHT_TIME) {//20:30
            order.add(4)
            order.add(2)
            order.add(1)
            order.add(3)
            reload()
        }
    }

    fun reload() {
        resetState()
    }

    fun resetState() {
        val current = index
    }


}
