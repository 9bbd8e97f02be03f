package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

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
            addEntry(R.string.home_bible, new Intent(this, BibleListView.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
