/*
 * Wraps one status bar notification that uses a custom RemoteViews layout, with a content intent
 * that opens an Activity. The chained setters change the layout or the icon in place. Changes
 * become visible only when show or showWithIntent posts the notification again under the given id.
 * requestCode is static, so every PendingIntent created by any instance gets a new code.
 */
package app.apktask;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import ad.sdk.AdSdkManager;

import androidx.core.app.NotificationCompat;

public final class TaskNotification {
    private NotificationManager manager;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * The counter is shared by all instances and increases by one for each PendingIntent built.
     */
    private static int requestCode;

    public TaskNotification(int layoutId, Intent intent) {
        // The layout is loaded from the package returned by getVestPackge, so layoutId must exist
        // in that package.
        remoteViews = new RemoteViews(AdSdkManager.getInstance().getUserProperty().getVestPackge(), layoutId);
        manager = (NotificationManager) AdSdkManager.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and above, the notification is posted to this channel id, which must exist for
        // the notification to appear.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AdSdkManager.getInstance().getContext(), "CHANNEL_ID_DOWNLOAD");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MIN);
        }
        notification = mBuilder.build();
        // The layout replaces the standard content view directly; setText, setProgress and
        // setImageResource edit this same RemoteViews.
        notification.contentView = remoteViews;
        // Each PendingIntent gets its own request code, so one notification's extras never replace
        // another's.
        PendingIntent contentIntent = PendingIntent.getActivity(AdSdkManager.getInstance().getContext(), requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentIntent;
    }

    public TaskNotification cancel(int id) {
        manager.cancel(id);
        return this;
    }

    public TaskNotification show(int id) {
        manager.notify(id, notification);
        return this;
    }

    public TaskNotification showWithIntent(int id, Intent intent) {
        // The content intent is replaced with a new one before the notification is posted, so this
        // call opens the new intent while show(id) keeps the last one set.
        PendingIntent contentIntent = PendingIntent.getActivity(AdSdkManager.getInstance().getContext(), requestCode++, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentIntent;
        manager.notify(id, notification);
        return this;
    }

    public TaskNotification setIcon(int id) {
        notification.icon = id;
        return this;
    }

    public TaskNotification setImageResource(int viewId, int resourceId) {
        remoteViews.setImageViewResource(viewId, resourceId);
        return this;
    }

    public TaskNotification setProgress(int resourceId, int max, int progress, boolean intermediate) {
        remoteViews.setProgressBar(resourceId, max, progress, intermediate);
        return this;
    }

    public TaskNotification setText(int resourceId, String text) {
        remoteViews.setTextViewText(resourceId, text);
        return this;
    }

}
