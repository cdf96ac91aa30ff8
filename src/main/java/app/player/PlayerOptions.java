/*
 * Holds player feature flags, all false by default, and a player that starts as null. Builder
 * switches flags on one call at a time, and build() returns a copy. Changes made to the builder
 * after build() therefore do not reach options already built.
 */
package app.player;

public class PlayerOptions {
    public boolean enableLooping;
    public boolean enableCache;
    public boolean enableMute;
    public boolean enableProgress;
    public boolean enableSeekBar;
    public boolean enableHardwareDecode;
    public boolean enableAutoStart;
    public boolean enableFullscreen;
    /**
     * Copied by reference in the copy constructor, so a built options object shares whatever
     * player its source held.
     */
    public MediaPlayerBase player = null;

    private PlayerOptions() {
    }

    /**
     * Copies every field one by one. A new field needs a line here too, or built options will not
     * carry it.
     */
    private PlayerOptions(PlayerOptions options) {
        this.enableLooping = options.enableLooping;
        this.enableCache = options.enableCache;
        this.enableMute = options.enableMute;
        this.enableHardwareDecode = options.enableHardwareDecode;
        this.enableAutoStart = options.enableAutoStart;
        this.enableFullscreen = options.enableFullscreen;
        this.player = options.player;
        this.enableProgress = options.enableProgress;
        this.enableSeekBar = options.enableSeekBar;
    }

    public static class Builder {
        public PlayerOptions options = new PlayerOptions();

        /**
         * Each enable method sets one flag to true and returns this builder, so calls can be
         * chained.
         */
        public Builder enableLooping() {
            options.enableLooping = true;
            return this;
        }

        public Builder enableCache() {
            options.enableCache = true;
            return this;
        }

        public Builder enableMute() {
            options.enableMute = true;
            return this;
        }

        public Builder enableProgress() {
            options.enableProgress = true;
            return this;
        }

        public Builder enableSeekBar() {
            options.enableSeekBar = true;
            return this;
        }

        public Builder enableHardwareDecode() {
            options.enableHardwareDecode = true;
            return this;
        }

        public PlayerOptions build() {
            return new PlayerOptions(options);
        }
    }
}
