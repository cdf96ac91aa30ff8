package widget

import android.view.View

/** Shows an ad's container once its spacing is set. */
class SpacingHelper {
    private var view: View? = null

    fun attachTo(view: View?): SpacingHelper {
        // The last view given wins. A null view makes show do nothing.
        this.view = view
        return this
    }

    fun show() {
        view?.visibility = View.VISIBLE
    }
}
