/*
 * Turns a short path or a full URL into a URL carrying UrlBuilder's common parameters. Short paths
 * are first appended to Urls.baseUrl(). buildShortUrlParams returns the builder so callers can add
 * more, while the resolve methods return the finished string.
 */
package app.deeplink

import net.Urls

object ShortUrlHelper {
    /** The object itself, for callers that use the instance form. */
    val instance: ShortUrlHelper get() = this

    fun buildShortUrlParams(urlShort: String): UrlBuilder {
        val urlBuilder: UrlBuilder =
                UrlBuilder.create(Urls.baseUrl() + urlShort)
        urlBuilder.putCommonParams()
        return urlBuilder
    }

    fun resolveUrl(url: String): String {
        val urlBuilder: UrlBuilder = UrlBuilder.create(url)
        urlBuilder.putCommonParams()
        return urlBuilder.getUrl()
    }

    /**
     * 解析短链接
     * @param urlShort 短链接，不带前缀，包括参数
     */
    fun resolveShortUrl(urlShort: String): String {
        val urlBuilder: UrlBuilder =
                UrlBuilder.create(Urls.baseUrl() + urlShort)
        urlBuilder.putCommonParams()
        return urlBuilder.getUrl()
    }
}
