package com.soltanex.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.adapter.CustomImageAdapter;
import com.soltanex.englishbible.R;

/**
 * Shares a verse as a picture in one of four designs: a pager shows the extra "text" on each
 * design, and Share sends the page on screen as a PNG with a link to the verse.
 */
public class DefaultImageShareActivity extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * Only some callers send the verse; for the others the link carries 0~~0~~0.
     */
    int book, chap, verse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_image_share);
        viewPager = (ViewPager) findViewById(R.id.imageshare_pager);
        try {
            Bundle extras = getIntent().getExtras();
            book = extras.getInt("book");
            chap = extras.getInt("chap");
            verse = extras.getInt("verse");
            viewPager.setAdapter(new CustomImageAdapter(this, extras.getString("text")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.imageshare_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The sharing instance draws the page the display instance made for this index.
                    new CustomImageAdapter(DefaultImageShareActivity.this, DefaultImageShareActivity.this, book, chap, verse)
                            .shareClicked(viewPager.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
