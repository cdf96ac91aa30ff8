package resource

import com.android.base.application.BaseApp
import java.io.File

/** Where the web pages' downloaded resources are kept. */
object ResourcePaths {
    /**
     * Computed on each read; the folder is not created here.
     */
    val resourceDir: String
        get() = BaseApp.instance().filesDir.path + File.separator + "resource"
}
