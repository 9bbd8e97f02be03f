/*
 * Reads the chosen Bible chapter aloud through a static TextToSpeech engine and keeps a
 * media-style notification whose single action shows Pause while speaking and Play otherwise.
 * Verse rows come from DataBaseHelper.getBible, are joined with "~", split again and queued one
 * utterance per verse. Playback position, pitch, speech rate, playfrom and the play_pause toggle
 * are static fields of AudioBibleActivity, while the static audioPlaying flag decides the action
 * icon and whether the service stays in the foreground. Nothing in this class assigns tts or
 * serviceDB, so both must be set before speak_Verse_settings, the receiver or the phone listener
 * run.
 */
package com.soltanex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class MusicService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Both action strings are set on the notification's broadcast intents and compared against the
     * "actionname" extra in broadcastNotificationReceiver.
     */
    public static final String ACTION_DESTROY_SERVICE = "destroy";
    public static final String ACTION_PLAY = "actionplay";
    public static String selectedBookName = "Genesis";
    public static int selectedChapter;
    public static DataBaseHelper serviceDB;
    public static Boolean audioPass;
    public static String bookTitle;
    /**
     * True from the moment a chapter is queued until a pause, dismiss, call or destroy clears it;
     * startNotification reads it to pick the action and to keep or drop foreground status.
     */
    public static boolean audioPlaying;
    public static boolean audioBibleActivity;
    private static RemoteViews contentView;
    private static Notification notification;
    private final String TAG = "MusicService";
    private static final int NotificationID = 1005;
    public int check_ttsComplete;
    /**
     * Maps a verse index, as a string, to its text; speak_Verse_settings gives it a fresh map
     * before getsequenceCurrent_Chapter fills it, so that method needs it non-null.
     */
    static HashMap<String, String> speak;
    /**
     * Set by startNotification; onDestroy removes the foreground notification only when this is
     * non-null.
     */
    public static  NotificationManager notificationManager = null;
    public static final int REQUEST_READ_PHONE_STATE = 101;
    public static TextToSpeech tts;
    private static NotificationCompat.Builder mBuilder;
    /**
     * Book, chapter and verse passed to getsequenceCurrent_Chapter; all three become 1 when the
     * activity's selection is all zero.
     */
    int currentChapter;
    int currentBook;
    int currentVerse;
    AudioBibleActivity audioBible_Activity = new AudioBibleActivity();
    int playversecount = 0;
    /**
     * Returned from onBind so a bound client can reach this instance through
     * MusicBinder.getService.
     */
    private final IBinder musicBind = new MusicBinder();
    private MediaSessionCompat mediaSessionCompat;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // The "TRACKS" receiver lives exactly as long as the service: registered here,
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadcastNotificationReceiver, new IntentFilter("TRACKS"));
    }

    /**
     * Builds the notification from the current audioPlaying and bookTitle, posts it with
     * startForeground, and leaves foreground again right away when nothing is playing; it is
     * called after every play, pause or restart so the icon matches the state.
     */
    public void startNotification() {
        try {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "notify_001");
            //Click on notification item to open app
            Intent intent = new Intent(getApplicationContext(), AudioBibleActivity.class);
            // SINGLE_TOP lets a tap reuse AudioBibleActivity when it is already on top instead of
            // stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            String verseurl = "verseurl";
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(verseurl);
            bigTextStyle.setBigContentTitle("Today's Bible Verse");
            bigTextStyle.setSummaryText("Text in detail");

            // Both labels send the same ACTION_PLAY broadcast; only the icon and text differ, and
            // the receiver decides from tts.isSpeaking whether to stop or start.
            if (MusicService.audioPlaying) {
                notificationBuilder.addAction(R.drawable.ic_pause_black, "Pause", getPendingIntentPlay());
            } else {
                notificationBuilder.addAction(R.drawable.ic_play_black, "Play", getPendingIntentPlay());

            }
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.img4));
            notificationBuilder.setContentIntent(pendingIntent);

            notificationBuilder.setSmallIcon(R.drawable.icon);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentTitle("Audio Bible");
            Notification notification = notificationBuilder.build();
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_SHOW_LIGHTS;
            // Shows the title built in speak_Verse_settings, for example "Genesis 3", and also
            // feeds the media session's artist field below.
            notificationBuilder.setContentText(MusicService.bookTitle);
            String artist = MusicService.bookTitle;
            notificationBuilder.setDeleteIntent(getPendingIntentDelete());
            // One media session is kept across calls and only released in onDestroy, so repeated
            // refreshes reuse the same session token.
            if (mediaSessionCompat == null) {
                mediaSessionCompat = new MediaSessionCompat(getApplicationContext(), TAG);
            }

            mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                    //Notification title
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Audio Bible")
                    //Notification text
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                    .build());

            // Index 0 is the only action added, so the collapsed notification shows the play/pause
            // button.
            notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSessionCompat.getSessionToken())
                    .setShowActionsInCompactView(0));

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            /* Create or update. */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every refresh; creating a channel whose id already exists does not add a
                // second channel, and the builder is switched to this id from "notify_001".
                NotificationChannel channel = new NotificationChannel("Your_channel_id", "HolyBible Notification", NotificationManager.IMPORTANCE_HIGH);

                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId("Your_channel_id");
            }
            // Id 2 makes each call replace the previous notification; stopForeground(false) ends
            // foreground status but keeps the notification on screen so Play can still be pressed.
            startForeground(2, notificationBuilder.build());
            if (!MusicService.audioPlaying) {
                stopForeground(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both pending intents use request code 0, but their actions differ, so the system keeps them
     * as two separate PendingIntents; FLAG_UPDATE_CURRENT refreshes an existing one.
     */
    protected PendingIntent getPendingIntentPlay() {
        Intent intent = new Intent(getApplicationContext(),
                MusicNotificationBroadcastReceiver.class).setAction(ACTION_PLAY);

        return
                PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE |
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected PendingIntent getPendingIntentDelete() {
        Intent intent = new Intent(getApplicationContext(),
                MusicNotificationBroadcastReceiver.class).setAction(ACTION_DESTROY_SERVICE);
        return PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE |
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public BroadcastReceiver broadcastNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast must carry a non-null "actionname" string extra; without extras or
            // that key this line throws inside onReceive.
            String actionName = intent.getExtras().getString("actionname");
            if(actionName.equals(ACTION_PLAY))
            {
                // Play acts as a toggle: speaking means stop and uncheck the button, silence means
                // start the chapter from the database again.
                if (tts.isSpeaking()) {
                    tts.stop();
                    audioPlaying = false;
                    AudioBibleActivity.play_pause.setChecked(false);
                } else {
                    speak_Verse_settings();
                }
                startNotification();
            } else if (actionName.equals(ACTION_DESTROY_SERVICE)) {
                if (tts.isSpeaking()) {
                    tts.stop();
                }
                // audioPlaying is cleared after stopSelf because onDestroy runs later, not inside
                // this call.
                stopSelf();
                audioPlaying = false;
                Log.d(TAG, "onReceive: destroy from notification called");
            }
        }
    };

    /////START WITH  AUDIO BIBLE ////////////////
    ///CODE FOR TEXT TO SPEECH AND AUDIO BIBLE/////////////////

    public void speak_Verse_settings() {
        // Loads the selected chapter, queues its verses from AudioBibleActivity.playfrom onward
        // and marks playback as running; any failure is only printed, leaving whatever was queued
        // so far.
        try {
            // A chapter of 0 means nothing chosen yet and is shown as 1; with the default book and
            // 0 the title is "Genesis 1".
            if(AudioBibleActivity.getCurrentChapter==0){selectedChapter=1;}
            else{
                selectedChapter=AudioBibleActivity.getCurrentChapter;}
            bookTitle = selectedBookName + " " + selectedChapter;
            // Pitch and rate are applied before queueing so every verse of this run uses the
            // activity's current settings.
            tts.setPitch((float) AudioBibleActivity.pitch);
            Log.d("pitch",""+AudioBibleActivity.pitch);
            tts.setSpeechRate((float) AudioBibleActivity.speechRate);
            speak = new HashMap();
            // If speech is running, the queue is flushed and state set to paused first, so a
            // second call restarts reading instead of appending a second copy.
            if (tts.isSpeaking()) {
                tts.stop();
                AudioBibleActivity.play_pause.setChecked(false);
                audioPlaying = false;
            }
            boolean playingBefore = audioPlaying;
            AudioBibleActivity.play_pause.setChecked(true);
            // Checking the toggle runs its listener, which may already have queued this chapter
            // through a nested call; queueing it here again would read it twice.
            if (!playingBefore && audioPlaying) return;
            audioPlaying = true;
            // audioPlaying is already true here, so the refreshed notification shows Pause and the
            // service stays in the foreground.
            startNotification();
            Cursor cursor = serviceDB.getBible(AudioBibleActivity.getCurrentBook,AudioBibleActivity.getCurrentChapter,AudioBibleActivity.getCurrentVerse);
            AudioBibleActivity.currentVerse_speak = new ArrayList<String>();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Verse text is in column "NKJ"; "<br>" markers are removed so the engine
                        // does not read them.
                        final String vNum = cursor.getString(cursor.getColumnIndex("NKJ"));
                        String text = vNum.replace("<br>", "");
                        AudioBibleActivity.currentVerse_speak.add(text);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }

            // All three zero means no selection yet, so reading starts at book 1, chapter 1, verse
            // 1.
            if (AudioBibleActivity.getCurrentBook == 0 && AudioBibleActivity.getCurrentChapter == 0 && AudioBibleActivity.getCurrentVerse == 0) {
                currentBook = 1;
                currentChapter = 1;
                currentVerse = 1;

            } else {
                currentBook = AudioBibleActivity.getCurrentBook;
                currentChapter = AudioBibleActivity.getCurrentChapter;
                currentVerse = AudioBibleActivity.getCurrentVerse;
            }

            // If this returns null the toString call below throws, the outer catch prints it, and
            // nothing is queued.
            StringBuilder versestring = getsequenceCurrent_Chapter(serviceDB,currentBook,currentChapter,currentVerse);

            // StringTokenizer skips empty tokens, so the trailing "~" adds nothing; "v1~v2~"
            // yields two utterances. Text that itself contains "~" would be split into extra
            // utterances.
            StringTokenizer st = new StringTokenizer(versestring.toString(), "~");
            HashMap<String, String> utteranceParams = new HashMap<>();
            // Every verse shares the utterance id TAG, so onUtteranceCompleted cannot tell which
            // verse ended and instead asks whether the engine is still speaking.
            utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, TAG);
            while (st.hasMoreTokens()) {
                String spx = st.nextToken();
                tts.speak(spx, TextToSpeech.QUEUE_ADD, utteranceParams);
            }
            // Any pending timer in AudioBibleActivity is cancelled and cleared once the chapter
            // has been queued.
            if (AudioBibleActivity.timing != null) {
                AudioBibleActivity.timing.cancel();
                AudioBibleActivity.timing = null;
            }
            String myMessage = "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED";
            myMessage.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Queries the chapter, stores every row in AudioBibleActivity.currentVerse_speak, and returns
     * the rows from playfrom onward each followed by "~". With five rows and playfrom 2 it returns
     * "v2~v3~v4~" and adds keys "2", "3" and "4" to speak. A playfrom at or past the row count
     * gives an empty builder; null is returned only if something throws before the builder exists.
     */
    public StringBuilder getsequenceCurrent_Chapter(DataBaseHelper serviceDB, int getCurrentBook, int getCurrentChapter, int getCurrentVerse) {
        StringBuilder currentChapter = null;
        try {
            Cursor cursor = serviceDB.getBible(getCurrentBook, getCurrentChapter, getCurrentVerse);
            AudioBibleActivity.currentVerse_speak = new ArrayList<String>();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        final String vNum = cursor.getString(cursor.getColumnIndex("NKJ"));
                        String text = vNum.replace("<br>", "");
                        AudioBibleActivity.currentVerse_speak.add(text);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }

            currentChapter = new StringBuilder();
            // Rows before playfrom are kept in the list but left out of the spoken text.
            int length = AudioBibleActivity.currentVerse_speak.size();
            for (int j = AudioBibleActivity.playfrom; j < length; j++) {
                currentChapter.append(AudioBibleActivity.currentVerse_speak.get(j) + "~");
                speak.put(String.valueOf(j), (String) AudioBibleActivity.currentVerse_speak.get(j));
            }
            String currentChap = currentChapter.toString();
            Log.d("Verse", "" + currentChap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return currentChapter;
    }

    /**
     * The completion listener and US English are set only when the engine reports SUCCESS; other
     * statuses are only logged.
     */
    @Override
    public void onInit(int i) {
        try {
            if (i == TextToSpeech.SUCCESS) {
                tts.setOnUtteranceCompletedListener(this);
                check_ttsComplete = i;
                int result = tts.setLanguage(Locale.US);
                // A missing or unsupported language is only logged; later speak calls still go
                // ahead.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language is not supported");
                }
            } else {
                Log.e("TTS", "Initilization Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        try {
            if (!tts.isSpeaking()) {
                AudioBibleActivity.play_pause.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stores the activity's toggle in AudioBibleActivity.play_pause, which the listeners and
     * receiver all use. On Android 12 and later the call-state listener needs READ_PHONE_STATE;
     * without it, permission is requested with code 101 and nothing is registered, so this must be
     * called again after the grant. The context must be an Activity for that request, otherwise
     * the cast throws and is only printed.
     */
    public void initTelephoneManager(Context context, ToggleButton play_pause) {
        try {
            AudioBibleActivity.play_pause = play_pause;
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } else {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.READ_PHONE_STATE},REQUEST_READ_PHONE_STATE);
                }
            } else {

                if (telephonyManager != null) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Idle, and any event whose number is null, does nothing; this check comes first, so a
            // ringing or off-hook event without a number leaves speech running.
            if (state == TelephonyManager.CALL_STATE_IDLE || incomingNumber == null) {
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                // A ringing call stops speech and marks playback paused so the UI and notification
                // state agree.
                if (tts.isSpeaking()) {
                    try {
                        tts.stop();
                        AudioBibleActivity.play_pause.setChecked(false);
                        audioPlaying = false;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // when call is Offhook take phone call.
            else if (state == TelephonyManager.CALL_STATE_IDLE || incomingNumber == null) {
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Answering or placing a call does the same as ringing, for speech that was not
                // already stopped.
                if (tts.isSpeaking()) {
                    try {
                        tts.stop();
                        AudioBibleActivity.play_pause.setChecked(false);
                        audioPlaying = false;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    /**
     * getService is package-private, so only code in this package can get the service object from
     * the binder.
     */
    public class MusicBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Undoes what onCreate and the phone and notification code set up: the receiver, the
     * call-state listener, foreground status, the media session. Speech is stopped and
     * audioPlaying cleared here only on Android 8 and later, and only if startNotification has
     * already run.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "service destroyed");
        if (broadcastNotificationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastNotificationReceiver);
        }
        Log.d(TAG, "onDestroy: notification broadcast receiver unregistered");

        // Stop listening for phone state changes
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE removes this listener so calls no longer reach a destroyed service.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                }
                stopForeground(true);
                // cancelAll clears every notification this app has posted, not only the playback
                // one.
                notificationManager.cancelAll();
                audioPlaying = false;
            }
        }
        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
            mediaSessionCompat = null;
        }
        super.onDestroy();
    }

}
