package com.soltanex.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Sets the daily reminder again after a restart, at the saved "readingplannotificationtime"
 * ("HH:mm"). Enabled by NotificationHelper.enableBootReceiver once a time has been chosen.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            String[] time = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("readingplannotificationtime", "06:00").split(":");
            NotificationHelper.scheduleRepeatingRTCNotification(context, time[0], time[1]);
        }
    }
}
