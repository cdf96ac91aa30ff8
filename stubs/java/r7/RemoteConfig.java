package r7;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's remote settings, which no registry here serves: settings read
 * from a JSON object.
 */
public class RemoteConfig {
    private final JSONObject settings;

    public RemoteConfig(JSONObject settings) {
        this.settings = settings;
    }

    public int getInt(String key, int defaultValue) {
        return settings.optInt(key, defaultValue);
    }
}
