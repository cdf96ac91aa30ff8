package adutil;

import android.app.Activity;
import android.widget.Toast;

/** Tells of a reward paid. */
public final class RewardToast {

    private RewardToast() {
    }

    public static void show(Activity activity, int gold, String rewardName) {
        // A null rewardName leaves the gold count at the end of the text.
        Toast.makeText(activity, "恭喜获得" + gold + (rewardName == null ? "" : rewardName), Toast.LENGTH_SHORT).show();
    }
}
