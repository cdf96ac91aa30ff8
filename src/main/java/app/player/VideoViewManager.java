/*
 * Keeps one shared video view and a ready flag for the app. The static session code marks which
 * playback session the flag belongs to. Setting a different code clears ready, while setting the
 * same code leaves it unchanged.
 */
package app.player;

import com.meltezo.player.base.player.IjkVideoView;

/**
 * VideoView 管理类
 */
public class VideoViewManager {
    public IjkVideoView videoView;
    public static int sessionCode;

    public static VideoViewManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (VideoViewManager.class) {
                if (instance == null) {
                    instance = new VideoViewManager();
                }
            }
        }
        return instance;
    }

    public void setSessionCode(int sessionCode) {
        if (VideoViewManager.sessionCode != sessionCode) {
            ready = false;
        }
        VideoViewManager.sessionCode = sessionCode;
    }

    public static VideoViewManager instance;

    public boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void attachView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Releases the view and drops the reference, so a second call does nothing.
     */
    public void releaseView() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

}
