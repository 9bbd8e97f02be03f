package com.soltanex.activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Shows one book with one ViewPager page per chapter. Page index is always the chapter number
 * minus one, while book ids are 1-based indexes into the book-name array.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {

    ViewPager viewPager;
    /**
     * Static, so it holds the 1-based chapter last shown by any instance.
     */
    static int chapterNoImg;
    ArrayList<String> listBM;
    private int lIntchapter;

    private int lIntBookId;
    String[] strbook_name;

    Button txt_title;

    int verseNo;
    private DataBaseHelper db;
    BibleDetailViewpagerAdapter viewpagerAdapter;

    public int lIntflag;
    int ViewpagerPosition;
    int chaperCount;
    /**
     * Static flag set while the chapter picker is open and cleared by either result code.
     */
    static boolean chapterCall;

    private Cursor gcursor;
    private Cursor gcursor_chapter;
    int getcurrent_chapter;
    int getcurrent_book;
    int getcurrent_verse;

    public int d;
    public int e;

    ListView listview;

    RelativeLayout coordinator;
    LinearLayout secondLayout;

    Boolean verseofday_check;

    Boolean isFirstverse;

    Boolean animationvisibleCheck;

    Boolean isFromVerse;

    public static ToggleButton Txt_ok_play;
    CustomSpinner mspinnerverse;


    /**
     * Builds the share text for one verse of the current chapter. Also stores the current chapter
     * in lIntchapter as a side effect. Returns null when no row matches or on any error.
     */
    private String Select_verse(int selectverse) {
        String message = null;

        try {

            Cursor cursor_Select_verse = null;
            int currentpage = -1;

            // Pages are 0-based, so page 2 is chapter 3. Without a pager, -1 goes to the query.
            if (viewPager != null) {
                currentpage = viewPager.getCurrentItem() + 1;
                lIntchapter = currentpage;
            }
            cursor_Select_verse = db.getBibleSelect(lIntBookId, currentpage, selectverse);

            if (cursor_Select_verse.getCount() > 0) {
                String Abbre = cursor_Select_verse.getString(cursor_Select_verse.getColumnIndex("NKJ"));
                try {
                    Abbre = Abbre.replace(" he ", " He ");

                    message = cursor_Select_verse.getString(cursor_Select_verse.getColumnIndex("Version")) + "  " + Abbre;

                } catch (Exception e) {
                    message = Abbre;
                    e.printStackTrace();
                }

                // Strips the stored markup, turns <br/> into line breaks and ends the text with a
                // newline.
                message = message.replace('~', ' ');
                message = message.replace("<font><strong><small>", "");
                message = message.replace("</small></strong></font>", "");
                message = message.replace("<br/>", "\n");
                message = message.replace("<b/>", "");
                message = message.replace("<b>", "");
                message += "\n";
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * Example: book id 1, page index 2, verse 5 gives "<first book name> 3:5".
     */
    private String Bookchap_Of_Selectverse(int selectverse) {
        String bookchape_name = null;
        try {
            String[] array = getResources().getStringArray(R.array.Book);
            int currentpage = viewPager.getCurrentItem() + 1;
            bookchape_name = array[lIntBookId - 1] + " " + currentpage + ":" + selectverse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookchape_name;
    }

    private String BooknameS(int verse) {
        String BooknameSend = null;
        try {
            // Uses lIntchapter, the chapter recorded last, rather than reading the pager.
            BooknameSend = getResources().getStringArray(R.array.Book)[lIntBookId - 1] + "~" + lIntchapter + "~" + verse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BooknameSend;
    }


    /**
     * Spinner labels are " 1" to " n", one for each row of the cursor.
     */
    public void addItemsOnSpinner_verse(Cursor cursor) {
        try {
            List<String> versenoList = new Vector<String>();
            String[] array_Spinner = new String[cursor.getCount()];

            for (int x = 1; x <= cursor.getCount(); x++) {
                array_Spinner[x - 1] = " " + x;
                versenoList.add("" + x);
            }

            mspinnerverse.initializeStringValues(array_Spinner, null);

            getSupportActionBar().getThemedContext();

            if (verseofday_check) {
                isFirstverse = true;
                // lIntflag is a 1-based verse; spinner positions are 0-based.
                mspinnerverse.setSelection(lIntflag - 1);
            }

            mspinnerverse.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {

                @Override
                public void onSpinnerOpened() {
                    isFirstverse = true;
                }

                @Override
                public void onSpinnerClosed() {

                }
            });

            mspinnerverse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    try {

                        // Only a user-opened spinner or the verse-of-day preselect sets
                        // isFirstverse. Other selection events are ignored, and the flag is
                        // cleared after one scroll.
                        if (isFirstverse) {
                            listview.setSelection(position);

                            isFirstverse = false;

                            viewPager.getCurrentItem();

                            Handler handler = new Handler();
                            // Scroll the list to the chosen verse once it has been laid out
                            handler.postDelayed(new Runnable() {

                                public void run() {
                                    try {
                                        View vx = listview.getChildAt(position);
                                        float currentItemTop = vx.getY();
                                        listview.scrollTo(0, (int) currentItemTop);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Cleared so the verse-of-day preselection happens only on the first call.
            verseofday_check = false;

        } catch (Exception e) {
        }

    }

    /**
     * flag is the 1-based chapter to open. The adapter is rebuilt from gcursor_chapter's count,
     * with mode 0 and empty notes lists.
     */
    public void addItemsOnSpinner_chapter(final int flag) {

        int lIntChapterPosition = flag - 1;
        try {
            viewPager = (ViewPager) findViewById(R.id.viewpager);

            // Font_color 1 gives black and 0 gives white. Any other value leaves the backgrounds
            // unchanged.
            if (MiddlewareInterface.Font_color == 1) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else if (MiddlewareInterface.Font_color == 0) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }

            int TotalChapterCount = gcursor_chapter.getCount();
            // Cached so that CallChapterDlg can pass the count to the picker.
            this.chaperCount = TotalChapterCount;


            final ArrayList<String> listBM = new ArrayList<String>();

            final List<Cursor> Listcursopr = db.getBookMarks();
            try {
                // runOnUiThread runs the block at once when already on the UI thread and only
                // queues it otherwise. The adapter below holds this same list, so rows added later
                // still show up.
                runOnUiThread(new Runnable() {

                    public void run() {
                        for (int x = 0; x < Listcursopr.size(); x++) {
                            Cursor cursor = Listcursopr.get(x);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        // Single-verse bookmarks lose their "<br>" tags. Chapter
                                        // bookmarks below add every returned row unchanged.
                                        String s = cursor.getString(cursor.getColumnIndex("NKJ")).replace("<br>", "");
                                        listBM.add(s);
                                    } while (cursor.moveToNext());
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                runOnUiThread(new Runnable() {

                    public void run() {
                        ArrayList<ArrayList<String>> bookMark10 = db.getBookMarkChapter();
                        for (int x = 0; x < bookMark10.size(); x++) {
                            int bookId = Integer.parseInt(bookMark10.get(x).get(0));
                            int chapNo = Integer.parseInt(bookMark10.get(x).get(1));

                            Cursor cursor = db.getBible(bookId, chapNo, -1);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        String s = cursor.getString(cursor.getColumnIndex("NKJ"));
                                        listBM.add(s);
                                    } while (cursor.moveToNext());
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            ArrayList<String> notesBookNO = new ArrayList<String>();
            ArrayList<String> notesChapNO = new ArrayList<String>();

            // A one-element array keeps the reference final while letting the value be replaced.
            // If getHighLight throws, the adapter gets an empty list instead.
            final ArrayList<ArrayList<String>>[] highLightChapLlist = new ArrayList[]{new ArrayList<ArrayList<String>>()};
            try {
                highLightChapLlist[0] = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<String> notesVerseList = new ArrayList<String>();

            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                    BibleDetailActivity.this, TotalChapterCount, notesBookNO,
                    notesChapNO, listBM, flag, lIntflag, 0, highLightChapLlist[0], notesVerseList, Txt_ok_play);

            viewPager.setAdapter(viewpagerAdapter);
            viewPager.setCurrentItem(lIntChapterPosition);

            viewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(final int position) {

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    try {

                                        int lIntChapterPosition = position;
                                        ViewpagerPosition = lIntChapterPosition + 1;

                                        txt_title
                                                .setText(strbook_name[lIntBookId - 1]
                                                        + " " + ViewpagerPosition);
                                        chapterNoImg = ViewpagerPosition;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        // Saved 1-based, in the same key and numbering as
                                        // setSelectedBooks uses.
                                        editor.putInt("biblespos", position + 1);
                                        editor.commit();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // After an animation the first page change resets the
                                        // adapter and returns to the same position, once only.
                                        if (animationvisibleCheck) {
                                            animationvisibleCheck = false;

                                            if (viewPager != null) {
                                                viewPager.setEnabled(true);
                                                viewPager.setAdapter(viewpagerAdapter);
                                                viewPager.setCurrentItem(position);
                                            }
                                        }


                                        try {
                                            Log.d("TotalCount", "" + viewpagerAdapter.getCount());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1,
                                                   int arg2) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                            // Fires several times per swipe, and each call builds a new ad request
                            // unless ad-free.
                            RefreshAds();
                        }
                    });

            // Repeats the selection now that the listener is attached.
            viewPager.setCurrentItem(lIntChapterPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the pager for a book chosen elsewhere, using the caller's chapter count and mode 1.
     * chapterNo and verseNo are 1-based.
     */
    public void setSelectedBooks(final int bookId, final int chapterNo,
                                 final int verseNo, int cChaperCount) {

        try {
            this.lIntBookId = bookId;
            isFromVerse = true;
            txt_title.setText(strbook_name[lIntBookId - 1] + " 1");
            chapterNoImg = 1;

            ArrayList<String> notesBookNO = new ArrayList<String>();
            ArrayList<String> notesChapNO = new ArrayList<String>();


            final ArrayList<String> listBM = new ArrayList<String>();

            final List<Cursor> Listcursopr = db.getBookMarks();
            try {
                runOnUiThread(new Runnable() {

                    public void run() {
                        for (int x = 0; x < Listcursopr.size(); x++) {
                            Cursor cursor = Listcursopr.get(x);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        String s = cursor.getString(cursor.getColumnIndex("NKJ")).replace("<br>", "");
                                        listBM.add(s);
                                    } while (cursor.moveToNext());
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            runOnUiThread(new Runnable() {

                public void run() {

                    // Inside this runnable the bookmark's own bookId shadows the method parameter,
                    // so the book shown and the book fetched here are different values.
                    ArrayList<ArrayList<String>> bookMark10 = db.getBookMarkChapter();
                    for (int x = 0; x < bookMark10.size(); x++) {
                        int bookId = Integer.parseInt(bookMark10.get(x).get(0));
                        int chapNo = Integer.parseInt(bookMark10.get(x).get(1));

                        Cursor cursor = db.getBible(bookId, chapNo, -1);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    String s = cursor.getString(cursor.getColumnIndex("NKJ"));
                                    listBM.add(s);
                                } while (cursor.moveToNext());
                            }
                        }
                    }
                }
            });

            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // biblespos is the 1-based chapter; biblepos is the 0-based book index.
                editor.putInt("biblespos", chapterNo);
                editor.putInt("biblepos", lIntBookId - 1);
                editor.commit();

            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<ArrayList<String>> highLightList = null;
            try {
                highLightList = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<String> notesVerseList = new ArrayList<String>();

            // Same list object the adapter receives, so notes the runnable adds reach the adapter.
            final ArrayList<String> notesVerseList_temp = notesVerseList;
            try {
                runOnUiThread(new Runnable() {

                    public void run() {
                        ArrayList<String> verse = db.getVerseNotes();
                        for (int x = 0; x < verse.size(); x++) {
                            // Each note key is "book~chapter~verse" in numbers. A non-numeric part
                            // throws and stops the loop.
                            String[] matches = verse.get(x).split("~");
                            int lIntbook_no = Integer.parseInt(matches[0]);
                            int chapternumber = Integer.parseInt(matches[1]);
                            int versenumber = Integer.parseInt(matches[2]);

                            Cursor cursor = db.getBible(lIntbook_no, chapternumber, versenumber);
                            if (cursor != null) {
                                if (cursor.moveToFirst()) {
                                    do {
                                        String s = cursor.getString(cursor.getColumnIndex("NKJ"));
                                        notesVerseList_temp.add(s);
                                    } while (cursor.moveToNext());
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {

                viewpagerAdapter = new BibleDetailViewpagerAdapter(
                        BibleDetailActivity.this, cChaperCount, notesBookNO,
                        notesChapNO, listBM, chapterNo, verseNo,
                        1, highLightList, notesVerseList, Txt_ok_play);

                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(chapterNo - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A book_id of 0 or less only closes the animation and refreshes ads. A positive id reopens
     * that book at chapter 1 with every verse (-1).
     */
    private void showBible(final int book_id) {
        isFirstverse = false;
        try {
            runOnUiThread(new Runnable() {

                public void run() {
                    if (animationvisibleCheck) {
                        animationvisibleCheck = false;

                        closeButtons();

                        if (viewPager != null) {
                            viewPager.setEnabled(true);
                        }
                    }

                    RefreshAds();

                    if (book_id > 0) {

                        lIntBookId = book_id;
                        txt_title.setText(strbook_name[lIntBookId - 1] + " 1");
                        chapterNoImg = 1;

                        Cursor chapter_cursor = db.getChapter(book_id);
                        Cursor verse_cursor = db.getBible(book_id, 1, -1);

                        getcurrent_book = book_id;
                        getcurrent_chapter = 1;
                        getcurrent_verse = -1;
                        gcursor = verse_cursor;
                        // Must be set before addItemsOnSpinner_chapter, which reads the chapter
                        // count from this cursor.
                        gcursor_chapter = chapter_cursor;

                        setPreference();

                        addItemsOnSpinner_chapter(1);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only notification id 1 is cancelled. It must match the id used when that notification was
     * posted.
     */
    private void NotificationCancel() {
        try {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * chapnum is sent 0-based. The picker answers through onActivityResult with result 5 or 1.
     */
    public void CallChapterDlg() {
        try {
            chapterCall = true;
            int TotalChapterCount = chaperCount;
            String book = strbook_name[lIntBookId - 1];
            Intent intent = new Intent(BibleDetailActivity.this, ChapterActivity.class);

            Bundle f = new Bundle();
            f.putInt("BNoOfChapter", TotalChapterCount);
            f.putString("title",book);
            f.putInt("chapnum",viewPager.getCurrentItem());
            intent.putExtras(f);
            startActivityForResult(intent, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Cursors are closed before the helper that produced them.
            if (gcursor_chapter != null) {
                gcursor_chapter.close();
            }
            if (gcursor != null) {
                gcursor.close();
            }
            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);


            // Result 5 carries a 1-based "index". A missing extra gives -1 and a value of 0 gives
            // -1 after the shift, so both are ignored.
            if (resultCode == 5) {

                try {
                    chapterCall = false;
                    int selected = data.getIntExtra("index", -1);
                    selected = selected - 1;
                    if (selected >= 0) {
                        // With coordinator hidden the chapter goes to ttsplaylist as a 1-based
                        // number. Otherwise the pager receives the 0-based page.
                        if (coordinator.getVisibility() == View.GONE) {
                            ttsplaylist(selected + 1);
                        } else {
                            viewPager.setCurrentItem(selected);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Result 1 reads its selection from static fields of AllBooksChapterVerse, not from
            // the Intent. The chapter count is stored before the pager is rebuilt.
            if (resultCode == 1) {
                try {
                    runOnUiThread(new Runnable() {

                        public void run() {
                            chapterCall = false;
                            BibleDetailActivity.this.chaperCount = AllBooksChapterVerse.chapCount;
                            setSelectedBooks(AllBooksChapterVerse.bookNo,
                                    AllBooksChapterVerse.chapNo,
                                    AllBooksChapterVerse.verseNo,
                                    AllBooksChapterVerse.chapCount);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPreference() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            // bibleflag is written back unchanged; when absent, it is stored as 0.
            int GlintBible_flag = sharedPreferences.getInt("bibleflag", 0);

            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putInt("bibleflag", GlintBible_flag);
            // Same numbering as setSelectedBooks: 0-based book, then chapter.
            editor.putInt("biblepos", lIntBookId - 1);
            editor.putInt("biblespos", lIntchapter);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RefreshAds() {
        try {

            // Ad-free users never trigger a load.
            if (MiddlewareInterface.bAdFree) {
                return;
            }

            if (MiddlewareInterface.adView != null) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                MiddlewareInterface.adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
