/*
 * A String callback that does nothing, for callers that must supply one.
 */
package app.deeplink

import callback.Callback

object EmptyCallback : Callback<String> {
    override fun back(obj: String) {

    }
}
