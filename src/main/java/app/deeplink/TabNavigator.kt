package app.deeplink

import com.bravatro.duoduohuayuan.application.App
import org.cocos2dx.javascript.bridge.GameEvents

/**
 * Switches the game screen's tabs, which the game draws: the tab to show goes to the game as a
 * "switchTab" event. Also the events: another device's login ends this session.
 */
object TabNavigator {

    /**
     * Lets Java reach TabNavigator.instance the way it reaches the other singletons.
     */
    @JvmField
    val instance = this

    fun handleEvent(event: String) {
        // Every other event is ignored; only a login on another device logs out.
        if (event == "OTHER_DEVICE_LOGIN") {
            App.logout()
        }
    }

    fun showHome() = switchTab("home")

    fun toHome() = showHome()

    fun showMe() = switchTab("me")

    fun showLucky() = switchTab("lucky")

    fun showTask() = switchTab("task")

    fun toMall() = switchTab("mall")

    /** The tabs change with the user's restricted state: the game reloads. */
    fun reloadTabs() = GameEvents.emit("gameReload", null)

    /**
     * The tab name is the event's data, so the game must know these names.
     */
    private fun switchTab(tab: String) = GameEvents.emit("switchTab", tab)
}
