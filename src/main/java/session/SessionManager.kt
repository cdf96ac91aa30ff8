package session

import prefs.PrefsHolder

/**
 * The signed-in session: LoginActivity tells it when a login has stored the user's access key.
 */
class SessionManager private constructor() {

    /** Marks the device as signed in, as a registration does. */
    fun onLoggedIn() {
        // Stored through PrefsHolder, so it lasts across restarts.
        PrefsHolder.isLogin = true
    }

    companion object {
        /**
         * One instance, created when the class loads.
         */
        @JvmStatic
        val instance = SessionManager()
    }
}
