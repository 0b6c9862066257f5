/*
 * Posts a simple notification with the app icon, first making sure on Android 8.0 and later that
 * the shared "default_id" channel exists. getNotificationManager creates that channel on each call
 * and returns null when no manager is available, which showNotification treats as a reason to post
 * nothing.
 */
package app.session;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calnelor.cloudgame.gameplay.R;

public class NotificationHelper {
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(String id, String name, String description, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        return channel;
    }


    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!ensureChannel(notificationManager)) {
                return null;
            }
        }
        return notificationManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static boolean ensureChannel(NotificationManager notificationManager) {
        if (notificationManager == null) {
            return false;
        }
        // Creating a channel that already exists with the same settings does nothing, so calling
        // this before every notification keeps a single channel.
        NotificationChannel channel = createChannel("default_id", "default_channel_name", "", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        return true;
    }

    public static void showNotification(Context context, int id, String title, String content) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            return;
        }
        // The channel id must match the one created in ensureChannel, or Android 8.0 and later
        // will not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_id");
        Notification notification = builder.setContentTitle(title)
                .setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher).build();

        // Every call posts under id 1, so a new notification replaces the one shown before it.
        notificationManager.notify(1, notification);
    }


}
