package listener;

/**
 * The rewarded video was watched to the end. One type for its six names: the interface forms
 * (callback., listener., w4.VideoCompleteListener) alias it and the class forms
 * (video.VideoAction, video.VideoCompleteListener, listener.VideoListener) implement it.
 */
public interface RewardListener {
    void videoComplete();
}
