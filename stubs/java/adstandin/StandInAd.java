// Shared part of the ad SDK stand-ins (stubs/java: GroMore, Pangle, GDT, Kuaishou): what loading
// and showing an ad mean when no ad network is reached. A load answers on the main thread, as the
// SDKs do; it fails for an empty or "invalid" slot id, as a network refuses a slot it doesn't
// know. A video ad is a full-screen panel over the activity that plays for PLAY_MS and then
// grants its reward; its close button (tag CLOSE_TAG) ends it at any time. Other ads are
// coloured boxes with their label.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAd {

    public static final long PLAY_MS = 3000;
    public static final String CLOSE_TAG = "standin_ad_close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface VideoListener {
        void onShow();

        void onClick();

        void onComplete();

        /** completed: the video played to its end before it was closed. */
        void onClose(boolean completed);
    }

    private StandInAd() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static boolean validSlot(String slotId) {
        return slotId != null && !slotId.trim().isEmpty() && !slotId.startsWith("invalid");
    }

    /** A box with the ad's label, in the network's colour; a tap on it is the ad's click. */
    public static TextView box(Context context, String label, int color) {
        TextView box = new TextView(context);
        box.setText(label);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(color);
        box.setGravity(Gravity.CENTER);
        box.setMinHeight(160);
        return box;
    }

    /** Plays a video ad over the whole activity. */
    public static void showVideo(Activity activity, String label, int color, VideoListener listener) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout panel = new FrameLayout(activity);
        TextView video = box(activity, label, color);
        video.setOnClickListener(v -> listener.onClick());
        panel.addView(video, new FrameLayout.LayoutParams(-1, -1));
        TextView close = box(activity, "关闭", Color.DKGRAY);
        close.setMinHeight(0);
        close.setPadding(24, 12, 24, 12);
        close.setTag(CLOSE_TAG);
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        boolean[] completed = {false};
        Runnable end = () -> {
            if (panel.getParent() != null) {
                completed[0] = true;
                video.setText(label + "\n✓");
                listener.onComplete();
            }
        };
        close.setOnClickListener(v -> {
            MAIN.removeCallbacks(end);
            root.removeView(panel);
            listener.onClose(completed[0]);
        });
        root.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        post(listener::onShow);
        MAIN.postDelayed(end, PLAY_MS);
    }

    /** The view of an ad that plays in place (a feed or draw video): it ends after PLAY_MS. */
    public static View playInPlace(Context context, String label, int color, Runnable onEnd) {
        TextView view = box(context, label, color);
        MAIN.postDelayed(() -> {
            view.setText(label + "\n✓");
            onEnd.run();
        }, PLAY_MS);
        return view;
    }
}
