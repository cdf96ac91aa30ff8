package app.player;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * A media player as the video view drives it; events go to callback.
 */
public abstract class MediaPlayerBase {

    /**
     * Public and set by the view; implementations report every event through it.
     */
    public Callback callback;

    /**
     * A player reaches the view only through these five events.
     */
    public interface Callback {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    public abstract int getBufferingPercent();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract long getTcpSpeed();

    public abstract void createPlayer();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void prepareAsync();

    public abstract void release();

    public abstract void reset();

    public abstract void seekTo(long time);

    /**
     * Two ways to give the source: a file in the app's assets, or a URL with its request headers.
     */
    public abstract void setDataSourceAsset(AssetFileDescriptor descriptor);

    public abstract void setDataSourceUri(String url, Map<String, String> header);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setHardwareDecode(boolean enable);

    public abstract void setLooping(boolean looping);

    public abstract void setSpeed(float speed);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void start();
}
