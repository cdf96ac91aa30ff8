package app.deeplink

/**
 * Holds the API environment that deep links are resolved in; App sets it at start.
 */
class DeepLinkManager private constructor() {

    /**
     * Stays "production" until setEnv is called; nothing here checks the value.
     */
    private var env: String = "production"

    fun setEnv(env: String) {
        this.env = env
    }

    companion object {
        @JvmStatic
        val instance: DeepLinkManager by lazy { DeepLinkManager() }
    }
}
