package helper

import android.content.Context
import com.android.base.application.BaseApp

/**
 * Per-account configuration kept apart from the app's Pref, so that logout can drop it at once.
 */
class ConfigStore private constructor() {

    /**
     * This is its own file, so clear() drops nothing of Pref.
     */
    private val preferences = BaseApp.instance().getSharedPreferences("config_store", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        /**
         * The store is made on first use, when the app already exists.
         */
        private val store by lazy { ConfigStore() }

        @JvmStatic
        fun getInstance(): ConfigStore = store
    }
}
