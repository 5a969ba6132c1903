/*
 * A broadcast receiver that turns the alarm into a notification on the channel named by
 * notification_channel_id; tapping the notification opens SpActivity.
 */
package com.bravivio.drivingtest.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.activity.SpActivity;

/**
 * Posts the daily practice reminder when the alarm fires; tapping it opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * A fixed id, so each new reminder replaces the previous one instead of piling up.
     */
    static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent openApp = new Intent(context, SpActivity.class);
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP closes
        // any screens above SpActivity if it is already running.
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent for request code 0 and replaces
        // its extras with this intent's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, openApp, PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_notification))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
