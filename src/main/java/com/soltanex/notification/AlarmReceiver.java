/*
 * Turns the daily alarm that NotificationHelper sets into a notification. It reads
 * "readingnotify", creates the channel where the platform has channels, and posts a single
 * notification whose tap opens ReadingPlan. The notification id is
 * NotificationHelper.ALARM_TYPE_RTC, so a new reminder replaces one that is still showing instead
 * of adding another.
 */
package com.soltanex.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.englishbible.R;

/**
 * Posts the daily reading plan reminder, unless the reminder was turned off ("readingnotify"), which
 * leaves the alarm set.
 */
public class AlarmReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "readingplan";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default is true, so reminders are posted before the user has ever touched the
        // switch.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("readingnotify", true))
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and posting on those versions needs one.
        // Creating a channel that already exists does not make a second one.
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.plans_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent each day. Recent
        // Android versions require a mutability flag.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, ReadingPlan.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(NotificationHelper.ALARM_TYPE_RTC, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.plans_reminder_title))
                .setContentText(context.getString(R.string.plans_reminder_text))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
