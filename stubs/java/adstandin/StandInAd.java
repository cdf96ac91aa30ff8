// Shared part of the ad SDK stand-ins (stubs/java: GroMore, Pangle, GDT, Kuaishou): what loading
// and showing an ad mean when no ad network is reached. A load answers on the main thread, as the
// SDKs do; it fails for an empty or "invalid" slot id, as a network refuses a slot it doesn't
// know. A video ad is a full-screen panel over the activity that plays for PLAY_MS and then
// grants its reward; its close button (tag CLOSE_TAG) ends it at any time. An interstitial is such
// a panel too (its close button tagged INSERT_CLOSE_TAG); a splash shows for PLAY_MS unless its
// skip button (SKIP_TAG) is tapped. Other ads are coloured boxes with their label; a native ad's
// picture is a PNG of the network's colour, drawn here and handed over as a data: URL.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public final class StandInAd {

    public static final long PLAY_MS = 3000;
    public static final String CLOSE_TAG = "standin_ad_close";
    public static final String SKIP_TAG = "standin_ad_skip";
    public static final String INSERT_CLOSE_TAG = "standin_insert_close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface VideoListener {
        void onShow();

        void onClick();

        void onComplete();

        /** completed: the video played to its end before it was closed. */
        void onClose(boolean completed);
    }

    public interface SplashListener {
        void onShow();

        void onClick();

        void onSkip();

        void onTimeOver();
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

    /** A native ad's picture: a data: URL of a 300x150 PNG in one colour. */
    public static String picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    /** Plays a video ad over the whole activity. */
    public static void showVideo(Activity activity, String label, int color, VideoListener listener) {
        showPanel(activity, label, color, CLOSE_TAG, listener);
    }

    /** An interstitial over the whole activity, closed by its button (tag INSERT_CLOSE_TAG). */
    public static void showInterstitial(Activity activity, String label, int color, VideoListener listener) {
        showPanel(activity, label, color, INSERT_CLOSE_TAG, listener);
    }

    private static void showPanel(Activity activity, String label, int color, String closeTag, VideoListener listener) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout panel = new FrameLayout(activity);
        TextView video = box(activity, label, color);
        video.setOnClickListener(v -> listener.onClick());
        panel.addView(video, new FrameLayout.LayoutParams(-1, -1));
        TextView close = box(activity, "关闭", Color.DKGRAY);
        close.setMinHeight(0);
        close.setPadding(24, 12, 24, 12);
        close.setTag(closeTag);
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

    /** An ad view: a box whose exposure is reported once it is on screen, and a tap its click. */
    public static TextView adView(Context context, String label, int color, Runnable onShow, Runnable onClick) {
        TextView view = box(context, label, color);
        view.setOnClickListener(v -> onClick.run());
        whenOnScreen(view, onShow);
        return view;
    }

    /** Runs once the view is on screen (at once, posted, if it is already). */
    public static void whenOnScreen(View view, Runnable run) {
        if (view.isAttachedToWindow()) {
            post(run);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                run.run();
            }

            @Override public void onViewDetachedFromWindow(View v) { }
        });
    }

    /**
     * A splash ad's view with its skip button (tag SKIP_TAG): once on screen it shows for PLAY_MS
     * and then times out, unless skipped before.
     */
    public static View splash(Context context, String label, int color, SplashListener listener) {
        FrameLayout splash = new FrameLayout(context);
        TextView skip = box(context, "跳过", Color.DKGRAY);
        Runnable end = () -> {
            if (splash.getParent() != null) listener.onTimeOver();
        };
        splash.addView(adView(context, label, color, () -> {
            listener.onShow();
            MAIN.postDelayed(end, PLAY_MS);
        }, listener::onClick), new FrameLayout.LayoutParams(-1, -1));
        skip.setMinHeight(0);
        skip.setPadding(24, 12, 24, 12);
        skip.setTag(SKIP_TAG);
        skip.setOnClickListener(v -> {
            MAIN.removeCallbacks(end);
            listener.onSkip();
        });
        splash.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return splash;
    }
}
