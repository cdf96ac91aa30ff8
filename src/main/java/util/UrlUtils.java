package util;

import android.net.Uri;

import java.util.Map;

/** Splits a URL into its address and its query parameters. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** @return the URL without its query; params receive the query's parameters. */
    public static String parse(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated parameter only its first value is put, and keys already in params are
            // overwritten.
            params.put(name, uri.getQueryParameter(name));
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
