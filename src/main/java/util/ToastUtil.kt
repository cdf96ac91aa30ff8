package util

import android.widget.Toast
import androidx.annotation.StringRes
import com.android.base.application.BaseApp

/**
 * Short toasts on the app's context; an empty text shows nothing.
 */
object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) {
        // Null and empty texts are dropped here, so the id form also shows nothing for an empty
        // string.
        if (!text.isNullOrEmpty()) Toast.makeText(BaseApp.instance(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(@StringRes id: Int) {
        show(BaseApp.instance().getString(id))
    }
}
