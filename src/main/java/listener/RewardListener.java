package listener;

/**
 * The rewarded video was watched to the end. video.VideoAction is its class form.
 */
public interface RewardListener {
    void videoComplete();
}
