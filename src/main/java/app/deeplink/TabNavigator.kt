package app.deeplink

import com.bravatro.duoduohuayuan.application.App

/**
 * Switches the game screen's tabs. So far only the events: another device's login ends this
 * session (the screen change comes with the game screen).
 */
object TabNavigator {

    @JvmField
    val instance = this

    fun handleEvent(event: String) {
        if (event == "OTHER_DEVICE_LOGIN") {
            App.logout()
        }
    }
}
