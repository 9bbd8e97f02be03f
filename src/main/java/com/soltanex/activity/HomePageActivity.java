package com.soltanex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The newer screens' home: loads the shared settings once, opens the Bible database, and has one
 * entry for each screen that nothing else opens.
 */
public class HomePageActivity extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    DataBaseHelper db;
    LinearLayout entries;
    // About's Buy returns RESULT_OK for this request; the purchase itself is made here.
    static final int REQUEST_ABOUT = 1;
    IapConnector iapConnector;
    // The audio service bound here; AudioBibleActivity plays through it.
    public static MusicService musicService;
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                musicService = ((MusicService.MusicBinder) service).getService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        entries = (LinearLayout) findViewById(R.id.home_entries);
        try {
            // Settings, typefaces and the ad-free purchase load once per process.
            if (MiddlewareInterface.tf_MyriadPro == null)
                AMI.loadresource(this);
            // The first open copies the bundled Bible into the app's database folder.
            db = new DataBaseHelper(this);
            iapConnector = new IapConnector(this);
            MusicService.serviceDB = db;
            // Started and bound, so the service outlives this screen while it reads aloud.
            Intent music = new Intent(this, MusicService.class);
            startService(music);
            bindService(music, musicConnection, Context.BIND_AUTO_CREATE);
            addEntry(R.string.Audio, new Intent(this, AudioBibleActivity.class));
            addEntry(R.string.home_bible, new Intent(this, BibleListView.class));
            addEntry(R.string.home_notes, new Intent(this, NotesActivity.class));
            addEntry(R.string.home_dictionary, new Intent(this, DictionaryActivity.class));
            addEntry(R.string.home_bible_dictionary, new Intent(this, BibleSixtyBooks.class));
            addEntry(R.string.home_bookmarks, new Intent(this, BookmarkActivity.class).putExtra("flag", 2));
            addEntry(R.string.home_highlights, new Intent(this, HighlightActivity.class));
            addEntry(R.string.home_verse_history, new Intent(this, VerseHistoryActivity.class));
            addEntry(R.string.home_daily_reading, new Intent(this, DailyReadingActivity.class));
            addEntry(R.string.home_quotes, new Intent(this, Quotes.class));
            addEntry(R.string.home_popular, new Intent(this, PopularVerse.class));
            addEntry(R.string.home_poetry, new Intent(this, ChristianPoetry.class));
            addEntry(R.string.home_praises, new Intent(this, PraisesActivity.class));
            addEntry(R.string.home_reading_plans, new Intent(this, ReadingPlan.class));
            addEntry(R.string.home_about, new Intent(this, AboutusActivity.class), REQUEST_ABOUT);
            showVerseOfDay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the ad-free item "pro_001" makes the app ad-free.
            if (requestCode == REQUEST_ABOUT && resultCode == RESULT_OK && iapConnector.purchase(this, "pro_001"))
                MiddlewareInterface.bAdFree = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same verse all day (picked from the date), records it in the verse history as
     * (text, "Book chapter:verse", date) and hands it to Daily reading as "v~book~chapter~verse". A
     * tap opens it in the reader.
     */
    void showVerseOfDay() {
        try {
            String today = new SimpleDateFormat("dd MMMM yyyy").format(new Date());
            Cursor cursor = db.getBible(new Random(today.hashCode()).nextInt(31100) + 1);
            final int book = cursor.getShort(cursor.getColumnIndex("Book"));
            final int chapter = cursor.getShort(cursor.getColumnIndex("Chapter"));
            final int verse = cursor.getShort(cursor.getColumnIndex("Version"));
            String text = cursor.getString(cursor.getColumnIndex("NKJ")).replace("<br>", "");
            cursor.close();
            String reference = getResources().getStringArray(R.array.Book)[book - 1] + " " + chapter + ":" + verse;
            TextView verseOfDay = (TextView) findViewById(R.id.verse_of_day);
            verseOfDay.setText(text + "\n" + reference);
            db.addDailyVerseHistroy(text, reference, today);
            MiddlewareInterface.Dailyreadmessage = "v~" + book + "~" + chapter + "~" + verse;
            verseOfDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Bindex", "" + book);
                    bundle.putInt("Bspos", chapter);
                    bundle.putInt("flag_verse", verse - 1);
                    bundle.putBoolean("verseofday_check", true);
                    startActivity(new Intent(HomePageActivity.this, BibleDetailActivity.class).putExtras(bundle));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            unbindService(musicConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Adds a button that opens the given screen.
     */
    void addEntry(int label, final Intent intent) {
        addEntry(label, intent, -1);
    }

    /**
     * Adds a button that opens the given screen; a requestCode of 0 or more asks it for a result.
     */
    void addEntry(int label, final Intent intent, final int requestCode) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(intent, requestCode);
            }
        });
        entries.addView(button);
    }
}
