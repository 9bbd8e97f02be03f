/*
 * Lists the user's saved daily verses, newest first, and opens a chosen verse in
 * BibleDetailActivity. setData reads the saved book, chapter and verse numbers from DataBaseHelper
 * and turns each into a label from the Book string array plus a verse text from the Bible table.
 * When the shared MiddlewareInterface.Dailyreadmessage holds a "~"-separated reference, setData
 * first stores that verse and reloads. A tap maps the row back to a stored id, and a long press
 * offers to delete the entry and then rebuilds the list. The db field is set once in onCreate and
 * used by every later step; if its constructor fails, each database call throws and is caught.
 */
package com.soltanex.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.DailyReadingAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DailyReadingActivity extends AppCompatActivity {

    ListView listview;
    DailyReadingAdapter m_adapter;
    /**
     * Read from the "dailyflag" extra; stays false when the extra or the whole bundle is missing.
     */
    Boolean dailyreadingFlag = false;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    int verse;
    /**
     * Verse texts in database order, one per cursor row; setData reverses it into allVerse for
     * display.
     */
    ArrayList<String> currentVerse_speak;
    /**
     * Labels lined up with currentVerse_speak only while each saved reference yields exactly one
     * row from getBible.
     */
    ArrayList<String> bookChapterVerse;
    ArrayList<String> allVerse;
    /**
     * Copy of MiddlewareInterface.Dailyreadmessage; a non-empty value makes setData save that
     * verse before listing.
     */
    String headerMsg = "";
    LinearLayout linearad;
    Cursor gcursor;
    String getbook, getchapter, getverse;
    List<String> getListAds;
    IMBanner bannerAdView;
    ArrayList<List<String>> arrayListad;
    private DataBaseHelper db;
    Cursor cursor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_daily_reading);

            try {
                db = new DataBaseHelper(this);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // If getActionBar returns null, hide throws and the catch lets onCreate carry on.
            ActionBar actionBar = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    actionBar = getActionBar();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    actionBar.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView title_icon = (ImageView) findViewById(R.id.title_icon);
            final ImageView dash_board = (ImageView) findViewById(R.id.dash_board);
            listview = (ListView) findViewById(R.id.list_reading);
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // The title icon starts a fresh HomePageActivity and closes this screen.
            title_icon.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    Intent HomePageActivity = new Intent(getApplicationContext(), HomePageActivity.class);
                    startActivity(HomePageActivity);
                    finish();
                }
            });
            // Goes through onBackPressed, which also ends on HomePageActivity.
            dash_board.setOnClickListener(new View.OnClickListener() {


                public void onClick(View v) {
                    onBackPressed();
                }
            });

            try {
                dailyreadingFlag = getIntent().getExtras().getBoolean("dailyflag");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //Banner ads
                if (Build.VERSION.SDK_INT >= 9) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Must be set before setData, which decides from headerMsg whether to store a new
            // verse.
            headerMsg = MiddlewareInterface.Dailyreadmessage;
            setData();
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    try {

                        // The ids are read again on every tap, since a delete changes them, and
                        // counted from the end to match the newest-first order of the list built
                        // in setData. For example, ids [5, 8, 12] give id 12 for row 0.
                        List<String> currentIds = db.getDailyVerseId();
                        String bdit = currentIds.get(currentIds.size() - 1 - position);
                        Cursor mcursor = db.getBibleDailyVerse(Integer.parseInt(bdit));

                        // If the id matches several rows, the last row's values win. If it matches
                        // none, the fields keep the previous tap's values, or stay null on the
                        // first tap, and parseInt then throws into the catch.
                        if (mcursor.moveToFirst()) {

                            do {
                                getbook = mcursor.getString(mcursor.getColumnIndex("Book"));
                                getchapter = mcursor.getString(mcursor.getColumnIndex("chapter"));
                                getverse = mcursor.getString(mcursor.getColumnIndex("verse"));
                            } while (mcursor.moveToNext());
                        }
                        mcursor.close();
                        Intent intent = new Intent(DailyReadingActivity.this, BibleDetailActivity.class);
                        Bundle extra = new Bundle();
                        extra.putString("Bindex", "" + getbook);
                        extra.putInt("Bspos", Integer.parseInt(getchapter));
                        // The verse is passed one lower than stored, so verse 5 goes out as 4,
                        // while the chapter is passed unchanged.
                        extra.putInt("flag_verse", Integer.parseInt(getverse) - 1);
                        extra.putBoolean("verseofday_check", true);
                        intent.putExtras(extra);
                        // Request code 111; onActivityResult tests the result code, not this
                        // request code, against the same number.
                        startActivityForResult(intent, 111);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                                               View view, int position, long id) {
                    //look up the selected daily verse id and ask to delete it
                    try {
                        String strPos = db.getSelecteddailyverseItems().get(position);
                        deleteDailyVerse(strPos);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the long press, so the tap handler does not also
                    // fire.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from the database. Each saved row must hold numeric book, chapter and
     * verse strings at indexes 0 to 2, and book ids count from 1, so id 1 reads entry 0 of the
     * Book array. A non-numeric value or an out-of-range id throws into the outer catch, and the
     * list is then built from the rows collected so far.
     */
    private void setData() {
        try {
            ArrayList<ArrayList<String>> myData = db.getDailyVerse();
            currentVerse_speak = new ArrayList<String>();
            bookChapterVerse = new ArrayList<String>();
            for (int i = 0; i < myData.size(); i++) {
                ArrayList<String> rows = myData.get(i);
                String bookid = rows.get(0);
                String chapterid = rows.get(1);
                String verseid = rows.get(2);

                int bookid_int = Integer.parseInt(bookid);
                int chapterid_int = Integer.parseInt(chapterid);
                int verseid_int = Integer.parseInt(verseid);

                Resources somedata = getApplicationContext().getResources();
                String[] BookArray2 = somedata.getStringArray(R.array.Book);
                // For book id 3, chapter 4 and verse 5, the label is the third Book entry followed
                // by " 4:5".
                String bookChapterName = BookArray2[bookid_int - 1] + " " + chapterid_int + ":" + verseid_int;
                bookChapterVerse.add(bookChapterName);

                cursor = db.getBible(bookid_int, chapterid_int, verseid_int);
                try {
                    // Every row from getBible adds one text with "<br>" tags removed. A reference
                    // with no row adds a label but no text, so the two lists can differ in length.
                    if (cursor.moveToFirst()) {
                        do {
                            String content = cursor.getString(cursor.getColumnIndex("NKJ"));
                            content = content.replace("<br>", "");
                            currentVerse_speak.add(content);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The limit -1 keeps trailing empty fields. Fields 1, 2 and 3 are book, chapter and
            // verse, and field 0 is not read. For "x~3~4~5" this stores book 3, chapter 4, verse 5
            // and sets message to "3:4".
            String[] qq = headerMsg.split("~", -1);
            // With no pending message, the first pass is final: both lists are reversed so the
            // newest saved verse is row 0.
            if (headerMsg.equalsIgnoreCase("")) {
                gcursor = cursor;
                try {
                    allVerse = new ArrayList<String>();
                    for (int i = currentVerse_speak.size() - 1; i >= 0; i--) {
                        String Verse = currentVerse_speak.get(i);
                        allVerse.add(Verse);
                    }
                    ArrayList<String> bookChapterVerse_desent = new ArrayList<String>();
                    for (int i = bookChapterVerse.size() - 1; i >= 0; i--) {
                        bookChapterVerse_desent.add(bookChapterVerse.get(i));
                    }
                    m_adapter = new DailyReadingAdapter(DailyReadingActivity.this, allVerse, bookChapterVerse_desent);
                    listview.setAdapter(m_adapter);
                    listview.setSelection(-1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                if (qq.length > 0) {

                    // A message with fewer than four fields throws on the array index; the catch
                    // then leaves the lists from the first pass.
                    final String book = String.valueOf(qq[1]);
                    final String chapter = String.valueOf(qq[2]);
                    final String verse = String.valueOf(qq[3]);

                    int book_no = Integer.valueOf(book);
                    int chapter_no = Integer.valueOf(chapter);
                    int verse_no = Integer.valueOf(verse);

                    MiddlewareInterface.message = book + ":" + chapter;
                    // The verse is saved before the reload so it appears in myData1, and the
                    // reload replaces both lists from the first pass.
                    db.addDailyVerse(book_no, chapter_no, verse_no);
                    ArrayList<ArrayList<String>> myData1 = db
                            .getDailyVerse();
                    currentVerse_speak = new ArrayList<String>();
                    bookChapterVerse = new ArrayList<String>();
                    for (int i = 0; i < myData1.size(); i++) {
                        ArrayList<String> rows = myData1.get(i);
                        String bookid = rows.get(0);
                        String chapterid = rows.get(1);
                        String verseid = rows.get(2);

                        int bookid_int = Integer.parseInt(bookid);
                        int chapterid_int = Integer.parseInt(chapterid);
                        int verseid_int = Integer.parseInt(verseid);

                        Resources somedata = getApplicationContext().getResources();
                        String[] BookArray2 = somedata.getStringArray(R.array.Book);
                        String bookChapterName = BookArray2[bookid_int - 1] + " " + chapterid_int + ":" + verseid_int;
                        bookChapterVerse.add(bookChapterName);

                        cursor = db.getBible(bookid_int, chapterid_int, verseid_int);
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    String content = cursor.getString(cursor.getColumnIndex("NKJ"));
                                    content = content.replace("<br>", "");
                                    currentVerse_speak.add(content);
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every path, including after a caught exception, and turns whatever lists were
        // collected into newest-first rows for DailyReadingAdapter. If currentVerse_speak was
        // never set, this throws into its own catch and no adapter is set.
        gcursor = cursor;
        try {
            allVerse = new ArrayList<String>();
            for (int i = currentVerse_speak.size() - 1; i >= 0; i--) {
                String Verse = currentVerse_speak.get(i);
                allVerse.add(Verse);
            }
            ArrayList<String> bookChapterVerse_desent = new ArrayList<String>();
            for (int i = bookChapterVerse.size() - 1; i >= 0; i--) {
                bookChapterVerse_desent.add(bookChapterVerse.get(i));
            }
            m_adapter = new DailyReadingAdapter(DailyReadingActivity.this, allVerse, bookChapterVerse_desent);
            listview.setAdapter(m_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //overriding of Activity's onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        try {
            super.onActivityResult(requestCode, resultCode, i);
            // Checks the result code sent back by the finished screen; 111 closes this list as
            // well.
            if (resultCode == 111) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a Yes/No confirmation, and only Yes touches the database. strPos must be an integer
     * string, or parseInt throws and the delete is skipped.
     */
    private void deleteDailyVerse(final String strPos) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    DailyReadingActivity.this);

            builder.setMessage("Are you sure want to delete dailyverse?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        db.DeleteDaityListTag(Integer.parseInt(strPos));
                        // Both the shared message and the local copy are cleared before setData;
                        // otherwise setData would store the header verse again right after the
                        // delete.
                        MiddlewareInterface.Dailyreadmessage = "";
                        headerMsg = "";
                        setData();
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            final AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        try {
            // super.onBackPressed finishes this activity and HomePageActivity is started in its
            // place, so the back key and the dashboard image both lead home.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ///**********-----------Inmobi Banner Listener--------------**********///
    class AdBannerListener implements IMBannerListener {
        /**
         * Each callback only toggles the ad container and checks for null first, so a callback
         * that arrives before onCreate finds the container does nothing.
         */
        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }
    }
}
