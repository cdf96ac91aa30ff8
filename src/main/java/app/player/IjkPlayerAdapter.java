/*
 * Adapts IjkMediaPlayer to the MediaPlayerBase interface. createPlayer() builds the native player
 * and wires its listeners. These forward errors, completion, info, preparation and video size to
 * the inherited callback, while buffering progress is only stored for getBufferingPercent(). Most
 * other methods call the player directly, so createPlayer() must run before them. Looping and
 * hardware-decode choices are kept in fields so reset() can apply them again, and data-source and
 * prepare failures go to callback.onError() instead of being thrown.
 */
package app.player;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerAdapter extends MediaPlayerBase {
    public Context context;
    public IjkMediaPlayer player;
    public boolean mediaCodec;
    public boolean looping;
    public int bufferingPercent;

    public IjkPlayerAdapter(Context context) {
        super();
        // Keeps the application context, so the adapter holds no reference to the context that was
        // passed in.
        this.context = context.getApplicationContext();
    }

    // Hook for subclasses to apply extra player options
    public void configure() {

    }

    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer player, int what, int extra) {
            // Returning true tells the player the error was handled here.
            callback.onError();
            return true;
        }
    };

    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer player) {
            callback.onCompletion();
        }
    };

    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            callback.onInfo(what, extra);
            // Returning true reports the info event as handled.
            return true;
        }
    };

    public IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer player, int percent) {
            // Only stored; no callback is fired for buffering progress.
            bufferingPercent = percent;
        }
    };

    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer player) {
            callback.onPrepared();
        }
    };

    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sar_num, int sar_den) {
            // Reads the size back from the player rather than from the arguments, and skips the
            // callback while either dimension is still 0.
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0)
                callback.onVideoSizeChanged(videoWidth, videoHeight);
        }
    };

    @Override
    public int getBufferingPercent() {
        return bufferingPercent;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getTcpSpeed() {
        return player.getTcpSpeed();
    }

    @Override
    public void createPlayer() {
        player = new IjkMediaPlayer();
        // configure() runs before the audio stream type and listeners are set, so subclass options
        // are in place first.
        configure();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(errorListener);
        player.setOnCompletionListener(completionListener);
        player.setOnInfoListener(infoListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnVideoSizeChangedListener(videoSizeListener);
        // Every native invoke event is accepted by returning true, without looking at it.
        player.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int what, Bundle args) {
                return true;
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        // A pause in the wrong state throws IllegalStateException, which is printed and otherwise
        // ignored.
        try {
            player.pause();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void prepareAsync() {
        try {
            player.prepareAsync();
        } catch (Exception ex) {
            callback.onError();
        }
    }

    @Override
    public void release() {
        // Guarded so release is harmless before createPlayer has run.
        if (player != null)
            player.release();
    }

    @Override
    public void reset() {
        // After reset, the size listener, looping flag, subclass options and hardware-decode
        // options are applied again from the saved fields, so they hold for the next data source.
        player.reset();
        player.setOnVideoSizeChangedListener(videoSizeListener);
        player.setLooping(looping);
        configure();
        setHardwareDecode(mediaCodec);
    }

    @Override
    public void seekTo(long time) {
        try {
            // The long time is cast to int before it reaches the player.
            player.seekTo((int) time);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setDataSourceAsset(AssetFileDescriptor descriptor) {
        try {
            player.setDataSource(descriptor.getFileDescriptor());
        } catch (Exception ex) {
            callback.onError();
        }
    }

    @Override
    public void setDataSourceUri(String url, Map<String, String> header) {
        try {
            Uri uri = Uri.parse(url);
            // android.resource URIs go through AssetDataSource, which reads the file into memory.
            // Every other scheme, such as http or file, goes to the player along with the request
            // headers.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                AssetDataSource dataSource = AssetDataSource.open(context, uri);
                player.setDataSource(dataSource);
            } else {
                player.setDataSource(context, uri, header);
            }
        } catch (Exception ex) {
            callback.onError();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setHardwareDecode(boolean enable) {
        mediaCodec = enable;
        // The three mediacodec options are switched together, 1 for on and 0 for off. The choice
        // is stored in mediaCodec for reset().
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", enable ? 1 : 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", enable ? 1 : 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", enable ? 1 : 0);
    }

    @Override
    public void setLooping(boolean looping) {
        // Stored so reset() can restore it.
        this.looping = looping;
        player.setLooping(looping);
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override
    public void start() {
        player.start();
    }
}
