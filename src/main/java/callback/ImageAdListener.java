package callback;

import android.view.View;

/** A shown image ad: its exposure and clicks. */
public class ImageAdListener {
    /**
     * A class rather than an interface, so a caller overrides only the events it needs.
     */
    public void onAdClick(View view) {
    }

    public void onAdShow() {
    }
}
