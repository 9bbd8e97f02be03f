package com.soltanex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.ReadingPlans.ReadingPlan;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * The newer screens' home: loads the shared settings once, opens the Bible database, and has one
 * entry for each screen that nothing else opens.
 */
public class HomePageActivity extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    DataBaseHelper db;
    LinearLayout entries;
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
            MusicService.serviceDB = db;
            // Started and bound, so the service outlives this screen while it reads aloud.
            Intent music = new Intent(this, MusicService.class);
            startService(music);
            bindService(music, musicConnection, Context.BIND_AUTO_CREATE);
            addEntry(R.string.Audio, new Intent(this, AudioBibleActivity.class));
            addEntry(R.string.home_bible, new Intent(this, BibleListView.class));
            addEntry(R.string.home_notes, new Intent(this, NotesActivity.class));
            addEntry(R.string.home_praises, new Intent(this, PraisesActivity.class));
            addEntry(R.string.home_reading_plans, new Intent(this, ReadingPlan.class));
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
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        entries.addView(button);
    }
}
