package config;

import sdk.config.EnvironmentIds;

/**
 * The ad positions under the name the profile page uses; the ids are sdk.config.EnvironmentIds'.
 */
public final class ADIds {

    public static final ADIds INSTANCE = new ADIds();

    private ADIds() {
    }

    /** The profile page's banner position: EnvironmentIds' third id. */
    public int getOmitThirdId() {
        // This is read on each call, so a changed EnvironmentIds value shows at once.
        return EnvironmentIds.thirdId;
    }
}
