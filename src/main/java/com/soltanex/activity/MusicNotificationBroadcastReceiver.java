package com.soltanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the Play/Pause ("actionplay") and dismiss ("destroy") actions of MusicService's
 * notification and hands them on to the service as the local broadcast "TRACKS".
 */
public class MusicNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("TRACKS").putExtra("actionname", intent.getAction()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
