package com.soltanex.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Txt_ok_play, mSelectedItemsIds and tts are static, so they are shared across instances and
 * handed to the adapters. They keep their values after this activity is gone.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    public static ToggleButton Txt_ok_play;
    /**
     * Keys are 0-based verse positions. Only keys whose value is true count as selected.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    public static TextToSpeech tts;
    Button audio_playing_title;
    ImageView btnsettings;
    NotificationCompat.Builder builder;
    private RelativeLayout copy_layout;
    private DataBaseHelper db;
    private int lIntBookId;
    private int lIntVerse;
    private int lIntchapter;
    ArrayList<String> listBM;
    ListView listview;
    CustomSpinner mspinnerverse;
    RelativeLayout next_rlayout;
    RelativeLayout prev_rlayout;
    RecyclerView recyclerView_audioplay;
    RecyclerviewAudioplay recyclerviewAudioplay_adapter;
    int[] selectPos_arr;
    CustomSpinner spim;
    String[] strbook_name;
    int toastCount;
    ToggleButton ttsplay_Txt_ok_play;
    Button txt_title;
    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ViewPager viewpager_audioplay;
    ViewpagerAudioplay viewpager_audioplay_adapter;
    int current_Pos;
    public int e;
    Boolean animationvisibleCheck;
    ArrayList<String> tts_listVerse_txt;
    ArrayList<String> tts_listVerseNumber;

    private String menushareUsage(SparseBooleanArray mSelectedItemsIds){
        String menushareUsage = "";
        try {
            int singleVerse = -1;
            String currentSelect = "";
            int[] currentVerse = null;
            // The keys are collected from last to first and joined with "~", e.g. keys 1, 4, 7
            // give "7~4~1~". The array returned by listsorting is then read with the same index j
            // as the map, so it must hold one entry per key.
            for (int y = mSelectedItemsIds.size() - 1; y >= 0; y--) {
                currentSelect += mSelectedItemsIds.keyAt(y) + "~";
            }
            // With no selection listsorting is skipped and currentVerse stays null. The loop below
            // does not run because size() is 0, so the result is "".
            if (!currentSelect.equalsIgnoreCase("")) {
                currentVerse = listsorting(currentSelect);
            }
            String share = "";
            for (int j = 0; j < mSelectedItemsIds.size(); j++) {
                if (mSelectedItemsIds.valueAt(j)) {
                    // Keys are 0-based positions, so 1 is added, e.g. key 0 gives verse 1.
                    // current_Pos ends up holding the last selected verse.
                    singleVerse = currentVerse[j] + 1;
                    current_Pos = singleVerse;
                    share += Select_verse(singleVerse) + "~";
                    menushareUsage += Select_verse(singleVerse);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return menushareUsage;
    }

    private void ttsplay(int currentSpeakChapter) {
        // Pager pages are 0-based and chapters 1-based, e.g. page 0 is chapter 1.
        int position = viewPager.getCurrentItem() + 1;

        // Fresh lists on each call keep one chapter's verses from piling onto the last.
        tts_listVerse_txt = new ArrayList<String>();
        tts_listVerseNumber = new ArrayList<String>();
        try {
            Cursor cursor = db.getBible(lIntBookId, position, -1);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor != null) {
                            // One entry goes into each list per row, so tts_listVerse_txt and
                            // tts_listVerseNumber stay index-aligned. "<br>" is stripped so it is
                            // not shown as text.
                            String lStrSearchVerse = cursor.getString(cursor.getColumnIndex("NKJ"));
                            lStrSearchVerse = lStrSearchVerse.replace("<br>", "");
                            tts_listVerse_txt.add(lStrSearchVerse);
                            lStrSearchVerse = cursor.getString(cursor.getColumnIndex("Version"));
                            lStrSearchVerse = lStrSearchVerse.replace("<br>", "");
                            tts_listVerseNumber.add(lStrSearchVerse);
                        }
                    } while (cursor.moveToNext());
                }
            }

            viewpager_audioplay_adapter = new ViewpagerAudioplay(this, tts_listVerse_txt,
                    tts_listVerseNumber,
                    cursor.getCount());
            viewpager_audioplay.setAdapter(viewpager_audioplay_adapter);
            viewpager_audioplay.setOffscreenPageLimit(1);
            viewpager_audioplay.setCurrentItem(position);
            viewpager_audioplay_adapter.notifyDataSetChanged();


            viewpager_audioplay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    viewpager_audioplay.setCurrentItem(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void ttsplaylist(final int currentSpeakChapter) {
        try {
            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            // Book ids are 1-based, e.g. lIntBookId 1 reads strbook_name[0]. The title reads
            // "<book> <chapter>".
            audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + currentSpeakChapter);
            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);
            if (ttsplay_Txt_ok_play != null) {
                ttsplay_Txt_ok_play.setChecked(true);
            }
            tts_listVerse_txt = new ArrayList<String>();
            tts_listVerseNumber = new ArrayList<String>();
            Cursor cursor = db.getBible(lIntBookId, currentSpeakChapter, -1);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor != null) {
                            String lStrSearchVerse = cursor.getString(cursor.getColumnIndex("NKJ"));
                            lStrSearchVerse = lStrSearchVerse.replace("<br>", "");
                            tts_listVerse_txt.add(lStrSearchVerse);
                            lStrSearchVerse = cursor.getString(cursor.getColumnIndex("Version"));
                            lStrSearchVerse = lStrSearchVerse.replace("<br>", "");
                            tts_listVerseNumber.add(lStrSearchVerse);
                        }
                    } while (cursor.moveToNext());
                }
            }
            recyclerView_audioplay = (RecyclerView) findViewById(R.id.viewpager_audioplay);
            // runOnUiThread runs at once when already on the UI thread and otherwise posts. The
            // runnable reads the list fields when it runs, so a later call that replaces them
            // changes what it shows.
            runOnUiThread(new Runnable() {
                public void run() {
                    Context context = getApplicationContext();
                    LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
                    layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_audioplay.setLayoutManager(layoutmanager);
                    recyclerviewAudioplay_adapter = new RecyclerviewAudioplay(BibleDetailActivity.this, tts_listVerse_txt, tts_listVerseNumber,
                            currentSpeakChapter, recyclerView_audioplay, ttsplay_Txt_ok_play);
                    recyclerView_audioplay.setAdapter(recyclerviewAudioplay_adapter);
                    SwipeCallback swipeCallback = new SwipeCallback(recyclerviewAudioplay_adapter);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                    itemTouchHelper.attachToRecyclerView(recyclerView_audioplay);
                    recyclerviewAudioplay_adapter.notifyDataSetChanged();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        private final RecyclerviewAudioplay mAdapter;

        public SwipeCallback(RecyclerviewAudioplay adapter) {
            // A drag direction of 0 turns off reordering and leaves only left and right swipes.
            // onMove therefore always returns false.
            super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
            mAdapter = adapter;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // The position is passed on unchanged: a left swipe loads the next item and a right
            // swipe the previous one.
            int position = viewHolder.getAdapterPosition();
            if (swipeDir == ItemTouchHelper.LEFT) {
                mAdapter.loadNextItem(position);
            } else if (swipeDir == ItemTouchHelper.RIGHT) {
                mAdapter.loadPreviousItem(position);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }
    }

    private void speakText(StringBuilder stringbuilder, TextView tv, ArrayList<String> description_val, View itemView, final int currentSpeakVerse) {
        // At verse 0 the passed list is replaced by the lines of stringbuilder split on "\n". For
        // any other index the caller's list is used as given, so its entries must match those
        // lines or the highlight lands wrongly.
        if (currentSpeakVerse == 0) {
            description_val = new ArrayList<>(Arrays.asList(stringbuilder.toString().split("\n")));
        }
        TextView textview_list_play = (TextView) itemView.findViewById(R.id.play_txtt_list);

        try {

            SpannableString spannableString = new SpannableString(stringbuilder.toString());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.firebase.ui.auth.R.color.colorPrimaryDark)), 0,
                    stringbuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // indexOf finds only the first occurrence, so a verse whose text also appears
                // earlier highlights that earlier copy. If the text is not found, indexOf gives
                // -1, setSpan throws, and the catch keeps only the base colour; speaking still
                // goes ahead.
                spannableString.setSpan(new ForegroundColorSpan(
                                getResources().getColor(R.color.h_color12)),
                        stringbuilder.toString().indexOf(description_val.get(currentSpeakVerse)),
                        stringbuilder.toString().indexOf(description_val.get(currentSpeakVerse))
                                + description_val.get(currentSpeakVerse).length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            textview_list_play.setText(spannableString);

            textview_list_play.setMovementMethod(LinkMovementMethod.getInstance());
            // QUEUE_FLUSH drops whatever is still queued or speaking. Every utterance uses the
            // same id "UniqueID", so completion callbacks cannot tell verses apart.
            tts.speak(description_val.get(currentSpeakVerse), TextToSpeech.QUEUE_FLUSH, null, "UniqueID");
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * If nothing is being spoken, a new engine is created and set to US English once it
     * initialises. Otherwise speech stops, the play toggle is cleared and the notification is
     * cancelled.
     */
    private void verseplay() {
        try {
            if (!tts.isSpeaking()) {
                tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            tts.setLanguage(Locale.US);
                            try {
                                ArrayList<Integer> selectverse = new ArrayList<>();
                                ArrayList<Integer> selectChapter = new ArrayList<>();
                                ArrayList<Integer> selectbook = new ArrayList<>();
                                int position = viewPager.getCurrentItem() + 1;
                                selectChapter.add(position);
                                selectbook.add(lIntBookId);
                                selectverse.add(lIntVerse);
                                StringBuilder currentText = getCurrent_ChapterArray(selectbook, selectChapter, selectverse);
                                if (currentText.length() != 0) {

                                    StringTokenizer st1 = new StringTokenizer(currentText.toString(), "~");

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else if (tts == null) {
                return;
            } else {
                try {
                    tts.stop();
                    BibleDetailActivity.Txt_ok_play.setChecked(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If stop or the toggle fails, the method returns before the notification is
                    // cancelled.
                    return;
                }
                try {
                    NotificationCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Notes(String mBibleVal) {
        try {
            int position = viewPager.getCurrentItem() + 1;
            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            // The receiving activity reads these keys: book, chapter (page + 1), the selected
            // verse array, the text, and notes_boolean set to true.
            Intent intent = new Intent(BibleDetailActivity.this, NotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("book", lIntBookId);
            bundle.putInt("chap", position);
            bundle.putIntArray("verse", selectPos_arr);
            bundle.putString("notes", mBibleVal);
            bundle.putBoolean("notes_boolean", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copy_layout(String mAdapter) {
        try {
            String share = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_LEGACY is needed on API 24 and up, where the one-argument
                // fromHtml is deprecated. The replace calls after it remove any tag text that
                // remains literal, and turn the "~" verse separators into spaces.
                share += Html.fromHtml(mAdapter, Html.FROM_HTML_MODE_LEGACY);
            } else {
                share += Html.fromHtml(mAdapter);
            }
            String mShareText = share;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            mShareText = mShareText.replace('~', ' ');
            mShareText = mShareText.replace("<font><strong><small>", "");
            mShareText = mShareText.replace("</small></strong></font>", "");
            mShareText = mShareText.replace("<br/>", "\n");
            mShareText = mShareText.replace("<b/>", "");
            mShareText = mShareText.replace("<b>", "");
            mShareText = mShareText.replace("</b>", "");
            // Before API 11 only the deprecated setText exists on ClipboardManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipData clip = ClipData.newPlainText("text label", mShareText);
                clipboard.setPrimaryClip(clip);
            } else {
                clipboard.setText(mShareText);
            }
            Toast.makeText(getApplicationContext(), "Copied verse(s).", Toast.LENGTH_LONG).show();
            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            // Buttons are closed and paging re-enabled only when the action bar was open. A null
            // Boolean would throw here and be caught.
            if (animationvisibleCheck) {
                animationvisibleCheck = false;
                closeButtons();
                if (viewPager != null) {
                    viewPager.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bookmark_layout(final int singleVerse) {
        try {
            int position = lIntchapter;
            int verse = lIntVerse;
            // A verse of -1 falls back to the verse passed in. The chapter comes from lIntchapter,
            // not from the pager as in the other methods.
            if (verse == -1) {
                verse = singleVerse;
            }
            int lIntBookValue = 0;
            String booknameid = db.setBookMark(lIntBookId, position, verse, lIntBookValue);
            // The message is shown only when toastCount is 1 at call time. The counter is raised
            // inside the runnable below, not here.
            if (toastCount == 1) {
                Toast.makeText(getApplicationContext(), booknameid, Toast.LENGTH_LONG).show();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastCount++;
                    // Verse text from every bookmark cursor is appended to listBM, and each cursor
                    // is closed in finally even when reading fails.
                    List<Cursor> cur = db.getBookMarks();
                    try {
                        for (int k = 0; k < cur.size(); k++) {
                            Cursor cursor = cur.get(k);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String lStrSearchVerse = cursor.getString(cursor.getColumnIndex("NKJ"));
                                            lStrSearchVerse = lStrSearchVerse.replace("<br>", "");
                                            listBM.add(lStrSearchVerse);
                                        } while (cursor.moveToNext());
                                    }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ArrayList<ArrayList<String>> currentbook = new ArrayList<>();
                        // Index 0 of each entry is the book id and index 1 the chapter. Every
                        // verse of that chapter is appended to listBM as well.
                        currentbook = db.getBookMarkChapter();
                        for (int c = 0; c < currentbook.size(); c++) {
                            int currentbookid = Integer.parseInt(currentbook.get(c).get(0));
                            int currentchapter = Integer.parseInt(currentbook.get(c).get(1));
                            int currentverse = -1;
                            Cursor cur = db.getBible(currentbookid, currentchapter, currentverse);
                            if (cur != null) {
                                if (cur.moveToFirst()) {
                                    do {
                                        String lStrSearchVerse = cur.getString(cur.getColumnIndex("NKJ"));
                                        listBM.add(lStrSearchVerse);
                                    } while (cur.moveToNext());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {

                // The pager is rebuilt only when the returned message equals "Added to Bookmark",
                // ignoring case. Any other message leaves the current pages as they are.
                if (!booknameid.equalsIgnoreCase("Added to Bookmark")) {
                } else {
                    if (viewPager != null) {
                        Cursor allverses = null;
                        allverses = db.getChapter(lIntBookId);
                        final ArrayList<Integer> selectChapter = new ArrayList<>();
                        final ArrayList<Integer> selectbook = new ArrayList<>();
                        // The page index is saved before setAdapter, which resets the pager, and
                        // restored afterwards so the user stays on the same chapter.
                        int currentItem = viewPager.getCurrentItem();
                        int mCheckBox = 0;
                        ArrayList<ArrayList<String>> currentHighlight = null;
                        try {
                            currentHighlight = db.getHighLight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final ArrayList<String> NotesVerseList = new ArrayList<>();
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<String> NotesbookidList = db.getVerseNotes();
                                    for (int t = 0; t < NotesbookidList.size(); t++) {
                                        String[] f = null;
                                        if (NotesbookidList != null) {
                                            try {
                                                String h = NotesbookidList.get(t);
                                                // Each note key has the form "book~chapter~verse",
                                                // e.g. "1~3~16". A non-numeric part stops the loop
                                                // by rethrowing.
                                                f = h.split("~"); //0-bookid, 1-chapter, 2-verse
                                                int notes_bookid = Integer.parseInt(f[0]);
                                                int notes_chapterid = Integer.parseInt(f[1]);
                                                int currentVerse = Integer.parseInt(f[2]);

                                                Cursor allverses1 = db.getBible(notes_bookid, notes_chapterid, currentVerse);
                                                if (allverses1 != null) {
                                                    if (allverses1.moveToFirst()) {
                                                        do {
                                                            String lStrSearchVerse = allverses1.getString(allverses1.getColumnIndex("NKJ"));
                                                            NotesVerseList.add(lStrSearchVerse);
                                                        } while (allverses1.moveToNext());
                                                    }
                                                }
                                            } catch (NumberFormatException ex) {
                                                throw new RuntimeException(ex);
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (allverses != null) {
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this, allverses.getCount(), selectbook,
                                    selectChapter, listBM, -1, -1, mCheckBox, currentHighlight, NotesVerseList,
                                    BibleDetailActivity.Txt_ok_play);
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(currentItem);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the inner try, so the controls come back even if rebuilding the
            // pager failed.
            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            animationvisibleCheck = false;
            closeButtons();
            if (viewPager != null) {
                viewPager.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getselectverse(String select_verse) {
        try {
            // Any exception returns the text as far as it got, so the share suffix may be missing.
            select_verse = select_verse.replace('~', ' ');
            select_verse += MiddlewareInterface.ShareString(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return select_verse;
    }

    private void fbshare(int[] selectPos_arr, String mShareSelectVerseTxt) {
        try {
            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            String currentBookName = "";
            String[] Versenumberarray = new String[selectPos_arr.length];
            String verse_values = "";
            for (int loop = 0; loop < selectPos_arr.length; loop++) {
                // These values are passed straight to Select_verse, without the +1 that is applied
                // to the 0-based map keys.
                verse_values += Select_verse(selectPos_arr[loop]);
                verse_values += "<br/><br/>";
                verse_values += "<b>";
                verse_values += Bookchap_Of_Selectverse(selectPos_arr[loop]);
                verse_values += "</b>";
                currentBookName = BooknameS(selectPos_arr[loop]);
                Versenumberarray[loop] = String.valueOf(selectPos_arr[loop]);
            }
            // currentBookName holds the value for the last selected verse. It must contain "~",
            // otherwise reading index 1 throws and the catch ends the method.
            String[] separated_currentBookName = currentBookName.split("~");
            String caption = separated_currentBookName[0];
            String description = separated_currentBookName[1];
            // The verse numbers are joined with "~", e.g. {3, 5, 9} gives "3~5~9". An empty
            // selection throws on index 0 and is caught.
            String name = Versenumberarray[0];
            for (int n = 1; n < Versenumberarray.length; n++) {
                name = name + "~" + Versenumberarray[n];
            }
            if (verse_values != null) {
                verse_values.replaceAll("<br/>", " ").replaceAll("<b>", " ").replaceAll("</b>", " ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Others_share(final String mAdapterShare) {
        try {
            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            String mShare = getselectverse(mAdapterShare);
            mShare = mShare.replace('~', ' ');
            mShare = mShare.replace("<font><strong><small>", "");
            mShare = mShare.replace("</small></strong></font>", "");
            // Both "<br/>" and "<br>" become newlines, and the bold and font tags are removed, so
            // the shared text is plain.
            mShare = mShare.replace("<br/>", "\n");
            mShare = mShare.replace("</b>", "");
            mShare = mShare.replace("<br>", "\n");
            mShare = mShare.replace("<b>", "");
            mShare = mShare.replace("<b/>", "");
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(com.firebase.ui.auth.R.string.app_name) + " " + "4.6");
            sharingIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, mShare);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mShare);
            Intent new_intent = Intent.createChooser(sharingIntent, "Share Application "
                    + getResources().getString(com.firebase.ui.auth.R.string.app_name) + " " + "4.6");
            // Verify the original intent will resolve to at least one activity before starting it
            if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                // Start the chooser
                startActivity(new_intent);
            } else {
                Toast.makeText(this, "No app found to handle the share action", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSelectVerse() {
        String select_verse = null;
        try {
            SparseBooleanArray s = mSelectedItemsIds;
            String currentSelect = "";
            int[] currentVerse = null;
            for (int x = s.size() - 1; x >= 0; x--) {
                currentSelect += s.keyAt(x) + "~";
            }
            if (!currentSelect.equalsIgnoreCase("")) {
                currentVerse = listsorting(currentSelect);
            }
            // Only entries whose value is true are appended. Unlike menushareUsage, this returns
            // null rather than "" when nothing is selected, so callers must check for null.
            for (int k = 0; k < s.size(); k++) {
                if (s.valueAt(k)) {
                    select_verse = (select_verse == null ? "" : select_verse) + Select_verse(currentVerse[k] + 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return select_verse;
    }
}
