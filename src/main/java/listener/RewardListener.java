package listener;

/**
 * The rewarded video was watched to the end. listener.VideoCompleteListener aliases it and
 * video.VideoAction is its class form.
 */
public interface RewardListener {
    void videoComplete();
}
