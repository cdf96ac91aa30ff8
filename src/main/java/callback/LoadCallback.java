package callback;

import com.meltezo.adsdkgroup.model.video.CAdVideoData;

/** What the preload of cached ads (CacheLoader) reports: each ad it loaded, then its end. */
public interface LoadCallback {
    /**
     * Called once for each loaded ad, possibly many times before onFinish.
     */
    void onLoad(CAdVideoData video);

    void onFinish();
}
