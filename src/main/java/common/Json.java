package common;

import com.google.gson.Gson;

/**
 * The app's one Gson, to write and read JSON.
 */
public final class Json {

    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private Json() {
    }

    public static Gson gson() {
        return GSON;
    }

    /**
     * gson, getGson and serializer all return the same instance.
     */
    public static Gson getGson() {
        return GSON;
    }

    public static Gson serializer() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
