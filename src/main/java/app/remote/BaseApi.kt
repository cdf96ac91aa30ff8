package app.remote

import net.ApiServiceManager
import net.Urls

open class BaseApi {
    companion object {
        /**
         * Plain concatenation: the path must supply its own separator against the host.
         */
        fun buildUrl(path: String): String {
            return Urls.host() + path
        }

        fun buildTestUrl(path: String): String {
            return Urls.testHost() + path
        }

        /** The game's ("shua-") and the platform's ("bp/") paths are served by the same host. */
        fun shuaUrl(path: String): String = buildUrl(path)

        fun bpUrl(path: String): String = buildUrl(path)
    }

    /**
     * Returns the service instance built by ApiServiceManager for the given interface.
     */
    fun <T> getService(serviceClass: Class<T>): T {
        return ApiServiceManager.instance().getService(serviceClass)
    }
}
