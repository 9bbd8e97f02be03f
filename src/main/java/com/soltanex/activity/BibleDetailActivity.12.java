package com.soltanex.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself receives text-to-speech init and utterance-completion callbacks.
 */
public class BibleDetailActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {
    Animation animationfab_open, animationfab_close;
    ArrayList<String> listBM;
    private DataBaseHelper db;
    int verseNo;
    public int e;
    private int lIntBookId;
    ViewPager viewPager;
    Boolean animationvisibleCheck;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ListView listview;
    RelativeLayout prev_rlayout, next_rlayout;
    ImageView btnsettings;
    Button txt_title;
    CustomSpinner mspinnerverse, spim;
    /**
     * Static, so it outlives any single activity instance. Each rebuilt pager adapter receives
     * this same button.
     */
    public static ToggleButton Txt_ok_play;


    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public int getItemViewType(int arg) {
            return arg;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout badapterlayout;
            RelativeLayout layout;
            TextView txttitle;
            ImageView bookmarkimg, notesimg;
            LinearLayout linear_ad;


            public ViewHolder(View v) {
                super(v);


            }
        }

        private void startTextAndTTSTask(TextView textView) {

        }

        /**
         * Appends bookmarked verse text to listBM, rebuilds the pager for the "Added to Bookmark"
         * and "Error" statuses while keeping the current page, then re-enables the screen's
         * controls. listBM is only appended to here and never cleared.
         */
        private void reloadBookmarkChapter(String strBookmarked) {
            try {
                List<Cursor> Listcursor = db.getBookMarks();
                try {
                    for (int i = 0; i < Listcursor.size(); i++) {
                        Cursor cursor = Listcursor.get(i);
                        if (cursor != null) {// update the ArrayList object if the Cursor object is not null
                            if (cursor.moveToFirst()) {
                                do {
                                    String value = cursor.getString(cursor
                                            .getColumnIndex("NKJ"));
                                    // "<br>" is stripped only from bookmarked verses. Verses of
                                    // bookmarked chapters below are added as stored.
                                    value = value.replace("<br>", "");
                                    listBM.add(value);
                                } while (cursor.moveToNext());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    ArrayList<ArrayList<String>> list = db.getBookMarkChapter();
                    for (int i = 0; i < list.size(); i++) {
                        // Each entry holds the book id at index 0 and the chapter id at index 1,
                        // both as text. A bad number throws, and the catch drops the remaining
                        // chapters.
                        int bookid = Integer.parseInt(list.get(i).get(0));
                        int chap_id = Integer.parseInt(list.get(i).get(1));
                        Cursor cursor = db.getBible(bookid, chap_id, -1);
                        if (cursor != null) {// update the ArrayList object if the Cursor object is not null
                            if (cursor.moveToFirst()) {
                                do {
                                    String value = cursor.getString(cursor
                                            .getColumnIndex("NKJ"));
                                    listBM.add(value);
                                } while (cursor.moveToNext());
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Statuses are matched case-insensitively. Any other text skips the rebuild
                    // but still reaches the re-enable step.
                    if (strBookmarked.equalsIgnoreCase("Added to Bookmark")) {
                        if (viewPager != null) {
                            Cursor cursor = db.getChapter(lIntBookId);
                            ArrayList<ArrayList<String>> listBookingMark = new ArrayList<>();
                            ArrayList<ArrayList<String>> listNotes = new ArrayList<>();
                            // Capture the page before setAdapter, because a new adapter sends the
                            // pager back to the first page.
                            int pos_view = viewPager.getCurrentItem();
                            try {
                                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                SharedPreferences.Editor editor = prefs1.edit();
                                // The saved "biblespos" is set to -1 before the pager is rebuilt.
                                editor.putInt("biblespos", -1);
                                editor.commit();
                            } catch (Exception mee) {
                                mee.printStackTrace();
                            }
                            // If getHighLight throws, the adapter receives null for highlights.
                            ArrayList<ArrayList<String>> listHighLight = null;
                            try {
                                listHighLight = db.getHighLight();
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }
                            // Declared outside the try so that a failed note lookup still passes
                            // the partial list, or null if creation itself failed.
                            ArrayList<String> listNoteList = null;
                            try {
                                listNoteList = new ArrayList<>();
                                ArrayList<String> list_notes = db.getVerseNotes();
                                for (int nl = 0; nl < list_notes.size(); nl++) {
                                    // Each note is "book~chapter~verse", e.g. "1~3~16" gives book
                                    // 1, chapter 3, verse 16. With fewer than three parts, or a
                                    // non-numeric part, the exception ends the loop and keeps only
                                    // the verses collected so far.
                                    String[] locArrayList = list_notes.get(nl).split("~");
                                    Cursor c = db.getBible(Integer.parseInt(locArrayList[0]), Integer.parseInt(locArrayList[1]), Integer.parseInt(locArrayList[2]));
                                    if (c != null) {// update the ArrayList object if the Cursor object is not null
                                        if (c.moveToFirst()) {
                                            do {
                                                String value = c.getString(c
                                                        .getColumnIndex("NKJ"));
                                                listNoteList.add(value);
                                            } while (c.moveToNext());
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // The page count is the row count of the book's chapter cursor. A null
                            // cursor throws here and skips setAdapter. Bookmark and note lists go
                            // in empty, chapter and verse as -1 and flags as 0.
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                    BibleDetailActivity.this, cursor.getCount(), listBookingMark,
                                    listNotes, listBM, -1, -1, 0, listHighLight, listNoteList, Txt_ok_play);
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(pos_view);
                        }

                    } else if (strBookmarked.equalsIgnoreCase("Error")) {
                        try {
                            if (viewPager != null) {
                                // The same rebuild as the bookmark branch, wrapped in its own
                                // catch so the rebind and nested reload below still run.
                                Cursor cursor = db.getChapter(lIntBookId);
                                ArrayList<ArrayList<String>> listBookingMark = new ArrayList<>();
                                ArrayList<ArrayList<String>> listNotes = new ArrayList<>();
                                int pos_view = viewPager.getCurrentItem();
                                try {
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putInt("biblespos", -1);
                                    editor.commit();
                                } catch (Exception mee) {
                                    mee.printStackTrace();
                                }
                                ArrayList<ArrayList<String>> listHighLight = null;
                                try {
                                    listHighLight = db.getHighLight();
                                } catch (Exception Ex) {
                                    Ex.printStackTrace();
                                }
                                ArrayList<String> listNoteList = null;
                                try {
                                    // The list is created before any note is read, so it is
                                    // non-null whenever the adapter is built from this branch.
                                    listNoteList = new ArrayList<>();
                                    ArrayList<String> list_notes = db.getVerseNotes();
                                    for (int nl = 0; nl < list_notes.size(); nl++) {
                                        String[] locArrayList = list_notes.get(nl).split("~");
                                        Cursor c = db.getBible(Integer.parseInt(locArrayList[0]), Integer.parseInt(locArrayList[1]), Integer.parseInt(locArrayList[2]));
                                        if (c != null) {// update the ArrayList object if the Cursor object is not null
                                            if (c.moveToFirst()) {
                                                do {
                                                    String value = c.getString(c
                                                            .getColumnIndex("NKJ"));
                                                    listNoteList.add(value);
                                                } while (c.moveToNext());
                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                        BibleDetailActivity.this, cursor.getCount(), listBookingMark,
                                        listNotes, listBM, -1, -1, 0, listHighLight, listNoteList, Txt_ok_play);
                                // Same page restore as above.
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos_view);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // This runs after the rebuild above whether or not it succeeded. It
                        // rebinds whatever adapter is current and restores the page.
                        if (viewPager != null) {
                            int pos_view = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(pos_view);
                        }

                        // "null" matches neither status string, so this nested call goes only one
                        // level deep. It appends the bookmark text to listBM again and re-enables
                        // the controls.
                        reloadBookmarkChapter("null");
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // This runs for every status. If any of these views is null, the exception
                    // stops the rest, including closeButtons and re-enabling the pager.
                    mspinnerverse.setEnabled(true);
                    spim.setEnabled(true);
                    listview.setEnabled(true);
                    txt_title.setEnabled(true);
                    next_rlayout.setEnabled(true);
                    prev_rlayout.setEnabled(true);
                    btnsettings.setEnabled(true);

                    animationvisibleCheck = false;
                    closeButtons();
                    if (viewPager != null) {
                        viewPager.setEnabled(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } catch (Exception ex) {
                // Printing the trace is the only handling. The method returns without re-enabling
                // controls if the failure came before that step.
                try {
                    ex.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

        /**
         * Same flow as reloadBookmarkChapter, but the list loading runs through runOnUiThread and
         * only "Highlighted the Verse" triggers a rebuild.
         */
        private void reloadHighLight(String strHighLight) {
            try {
                final List<Cursor> Listcursor = db.getBookMarks();

                try {
                    // As below, this body runs immediately only on the UI thread. Otherwise listBM
                    // may still be filling after this method returns and after the adapter has
                    // been handed the same list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < Listcursor.size(); i++) {
                                Cursor cursor = Listcursor.get(i);
                                if (cursor != null) {// update the ArrayList object if the Cursor object is not null
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String value = cursor.getString(cursor
                                                    .getColumnIndex("NKJ"));
                                            value = value.replace("<br>", "");
                                            listBM.add(value);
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
                    // runOnUiThread runs the body at once when called on the UI thread, so the
                    // surrounding catch covers it. When called from another thread the body is
                    // only posted, and an exception inside it is not caught here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<ArrayList<String>> list = db.getBookMarkChapter();
                            for (int i = 0; i < list.size(); i++) {
                                int bookid = Integer.parseInt(list.get(i).get(0));
                                int chap_id = Integer.parseInt(list.get(i).get(1));
                                Cursor cursor = db.getBible(bookid, chap_id, -1);
                                if (cursor != null) {// update the ArrayList object if the Cursor object is not null
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String value = cursor.getString(cursor
                                                    .getColumnIndex("NKJ"));
                                            listBM.add(value);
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
                    // Any other status only re-enables the controls below.
                    if (strHighLight.equalsIgnoreCase("Highlighted the Verse")) {
                        if (viewPager != null) {
                            Cursor cursor = db.getChapter(lIntBookId);
                            ArrayList<ArrayList<String>> listBookingMark = new ArrayList<>();
                            ArrayList<ArrayList<String>> listNotes = new ArrayList<>();
                            int pos_view = viewPager.getCurrentItem();
                            try {
                                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                SharedPreferences.Editor editor = prefs1.edit();
                                editor.putInt("biblespos", -1);
                                editor.commit();
                            } catch (Exception mee) {
                                mee.printStackTrace();
                            }
                            ArrayList<ArrayList<String>> listHighLight = null;
                            try {
                                listHighLight = db.getHighLight();
                            } catch (Exception Ex) {
                                Ex.printStackTrace();
                            }
                            // A one-element array lets the Runnable below assign the list, since
                            // an anonymous class can only capture effectively final locals. If the
                            // Runnable was posted rather than run at once, element 0 can still be
                            // null when the adapter is built below.
                            final ArrayList[] listNoteList = {null};
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listNoteList[0] = new ArrayList<>();
                                        ArrayList<String> list_notes = db.getVerseNotes();
                                        for (int nl = 0; nl < list_notes.size(); nl++) {
                                            String[] locArrayList = list_notes.get(nl).split("~");
                                            Cursor c = db.getBible(Integer.parseInt(locArrayList[0]), Integer.parseInt(locArrayList[1]), Integer.parseInt(locArrayList[2]));
                                            if (c != null) {// update the ArrayList object if the Cursor object is not null
                                                if (c.moveToFirst()) {
                                                    do {
                                                        String value = c.getString(c
                                                                .getColumnIndex("NKJ"));
                                                        listNoteList[0].add(value);
                                                    } while (c.moveToNext());
                                                }
                                            }
                                        }
                                    }
                                });

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // This has its own catch, so a failed rebuild still lets the
                                // controls be re-enabled.
                                viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                        BibleDetailActivity.this, cursor.getCount(), listBookingMark,
                                        listNotes, listBM, -1, -1, 0, listHighLight, listNoteList[0], Txt_ok_play);
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos_view);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    mspinnerverse.setEnabled(true);
                    spim.setEnabled(true);
                    listview.setEnabled(true);
                    txt_title.setEnabled(true);
                    next_rlayout.setEnabled(true);
                    prev_rlayout.setEnabled(true);
                    btnsettings.setEnabled(true);

                    animationvisibleCheck = false;
                    closeButtons();
                    if (viewPager != null) {
                        viewPager.setEnabled(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

    }

    /**
     * One page per unit of totalCount. The count is fixed at construction and does not change with
     * the lists.
     */
    public class BibleDetailViewpagerAdapter extends PagerAdapter {
        private Context mContext;
        private int totalCount;
        private LayoutInflater mLayoutInflater;
        int chapNo1, flags;
        ArrayList<String> listVerseNumber = new ArrayList<>();
        ArrayList<String> listVerse = new ArrayList<>();
        ArrayList<String> total_verse_data = new ArrayList<>();

        List<String> vesedata = new ArrayList<String>();
        SparseBooleanArray selectedPos = null;
        Animation animationfab_open, animationfab_close;
        int backupchap;
        private ArrayList<String> bookMarkList;
        ArrayList<ArrayList<String>> highlightList = null;
        ArrayList<String> notesList = null;
        int crntChapterNo = 1;
        private final int scrollThreshold = 10;
        /**
         * The no-argument Handler is bound to the looper of the thread that builds the adapter.
         */
        private final Handler handler = new Handler();
        ToggleButton Audio_btn;

        public BibleDetailViewpagerAdapter(Context ctx, int totalCount,
                                           ArrayList<ArrayList<String>> selectedp,
                                           ArrayList<ArrayList<String>> notes,
                                           ArrayList<String> bookMarkList, int chapNo,
                                           int verseno, int i, ArrayList<ArrayList<String>> listHighLight,
                                           ArrayList<String> listNoteList, ToggleButton Txt_ok_play1) {

            try {
                mContext = ctx;
                this.totalCount = totalCount;
                this.bookMarkList = bookMarkList;
                this.chapNo1 = chapNo;
                // This writes the activity's verseNo field, not a field of the adapter, so every
                // new adapter resets it.
                verseNo = verseno;
                flags = i;
                this.highlightList = listHighLight;
                this.notesList = listNoteList;
                this.mLayoutInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                animationfab_open = AnimationUtils.loadAnimation(mContext,
                        R.anim.fab_open);
                animationfab_close = AnimationUtils.loadAnimation(mContext,
                        R.anim.fab_close);
                // These replace the lists created by the field initializers, so every adapter
                // starts with empty verse lists.
                listVerse = new ArrayList<>();
                listVerseNumber = new ArrayList<>();
                Audio_btn = Txt_ok_play1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            try {
                return totalCount;
            } catch (Exception ex) {
                return 0;
            }

        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Multiplies by screen density and adds 0.5, rounding non-negative results to the nearest
         * integer. For example, 10 at density 1.5 gives 15.5, which becomes 15, and 3 at density
         * 1.5 gives 5.0, which becomes 5.
         */
        public int Dp(int pixels) {
            return (int) (pixels * getResources().getDisplayMetrics().density + 0.5f);
        }



    }


}
