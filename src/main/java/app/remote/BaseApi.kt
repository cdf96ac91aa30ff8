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
    }

    /**
     * Returns the service instance built by ApiServiceManager for the given interface.
     */
    fun <T> getService2(serviceClass: Class<T>): T {
        return ApiServiceManager.instance().getService(serviceClass)
    }
}
