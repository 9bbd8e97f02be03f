/*
 * Displays one chapter's verses from DataBaseHelper and lets the user step through the day's
 * chapter list. The first chapter comes straight from Bindex and Bspos. Previous and Next go
 * through showChapter(int), which turns a "BookName~chapter" entry back into a 1-based book number
 * by name and updates position. Both paths end in showChapter(int, int), which fills in the text
 * and enables the buttons from position and the list size.
 */
package com.soltanex.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * The chapters of one reading plan day. Opened from ReadingPlanStart and ReadingPlanDetails1 with
 * Bindex (book number as a String) and Bspos (chapter) of the tapped chapter, its position
 * readingplanselectbookpos in detailpagebookschap (the day's "BookName~chapter" list), the plan
 * title, the day's date Bdate and its number currentDay. Previous / Next move through the day's list.
 */
public class ReadingPlanDetailsPage extends AppCompatActivity {

    DataBaseHelper db;
    String[] strbook_name;
    ArrayList<String> bookChapList;
    /**
     * This is the index into bookChapList of the chapter on screen, and only a successful name
     * lookup in showChapter(int) changes it.
     */
    int position;
    TextView chapterTV, versesTV;
    Button prevButton, nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_plan_details_page);
        try {
            strbook_name = getResources().getStringArray(R.array.Book);
            Bundle extras = getIntent().getExtras();
            bookChapList = getIntent().getStringArrayListExtra("detailpagebookschap");
            // It defaults to 0 when absent, which leaves Previous disabled at first.
            position = extras.getInt("readingplanselectbookpos", 0);
            TextView titleTV = (TextView) findViewById(R.id.plan_page_title);
            TextView dayTV = (TextView) findViewById(R.id.plan_page_day);
            chapterTV = (TextView) findViewById(R.id.plan_page_chapter);
            versesTV = (TextView) findViewById(R.id.plan_page_verses);
            prevButton = (Button) findViewById(R.id.plan_page_prev);
            nextButton = (Button) findViewById(R.id.plan_page_next);
            titleTV.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            chapterTV.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            versesTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            titleTV.setText(extras.getString("readingplantitle"));
            dayTV.setText(getString(R.string.plans_day_date, extras.getInt("currentDay"), extras.getString("Bdate")));
            if (MiddlewareInterface.Font_color == 1) {
                findViewById(R.id.plan_page_root).setBackgroundColor(Color.BLACK);
                chapterTV.setTextColor(Color.WHITE);
                versesTV.setTextColor(Color.WHITE);
            }
            ((ImageView) findViewById(R.id.plan_page_back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChapter(position - 1);
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChapter(position + 1);
                }
            });
            // showChapter(int, int) reads db and the views, so it has to run after both are set;
            // if anything above throws, no chapter is shown.
            db = new DataBaseHelper(this);
            // Bindex arrives as a String, hence the parse; Bspos falls back to chapter 1.
            showChapter(Integer.parseInt(extras.getString("Bindex")), extras.getInt("Bspos", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the entry at pos of the day's list, given as "BookName~chapter".
     */
    void showChapter(int pos) {
        try {
            // "Genesis~3" splits into "Genesis" and "3"; an index outside the list throws, and the
            // catch leaves the screen unchanged.
            String[] split = bookChapList.get(pos).split("~");
            for (int i = 0; i < strbook_name.length; i++) {
                // Names are matched against the Book array ignoring case, and a match at index 0
                // opens book 1. position moves only on a match, so an unknown name leaves both the
                // screen and position as they were.
                if (strbook_name[i].equalsIgnoreCase(split[0])) {
                    position = pos;
                    showChapter(i + 1, Integer.parseInt(split[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showChapter(int book, int chapter) {
        chapterTV.setText(strbook_name[book - 1] + " " + chapter);
        StringBuilder verses = new StringBuilder();
        Cursor cursor = db.getBible(book, chapter, -1);
        // A null or empty cursor leaves the verse text empty instead of failing; the cursor is
        // closed only when it had rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Each verse is its number, a space and the NKJ text, followed by a blank line;
                // the trim below removes the last pair of newlines.
                verses.append(cursor.getString(cursor.getColumnIndex("Version"))).append(" ")
                        .append(cursor.getString(cursor.getColumnIndex("NKJ"))).append("\n\n");
            } while (cursor.moveToNext());
            cursor.close();
        }
        versesTV.setText(verses.toString().trim());
        // Previous is enabled from index 1 onward and Next up to the second-to-last entry; without
        // a list Next stays off, and a one-entry list disables both.
        prevButton.setEnabled(position > 0);
        nextButton.setEnabled(bookChapList != null && position < bookChapList.size() - 1);
    }
}
