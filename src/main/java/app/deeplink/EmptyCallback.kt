package app.deeplink

import common.Callback

object EmptyCallback : Callback<String> {
    override fun back(obj: String) {

    }
}
