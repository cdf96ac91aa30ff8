package pkg

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bravatro.duoduohuayuan.R
import java.util.function.Supplier

/**
 * The values that differ between the packages the app is published as (settings.xml).
 */
object PkgModifyManager {

    /** The A/B test group the server gave this install, read on demand. */
    val abt: Supplier<String> = Supplier { Pref.getString("abt", "") }

    /**
     * Both accessors return this one object.
     */
    @JvmStatic
    fun instance(): PkgModifyManager = this

    @JvmStatic
    fun strategy(): PkgModifyManager = this

    /**
     * Read from resources on each call, so it follows the packaged settings.
     */
    fun buglyAppId(): String = BaseApp.instance().getString(R.string.bugly_app_id)

    fun appEngName(): String = BaseApp.instance().getString(R.string.app_eng_name)
}
