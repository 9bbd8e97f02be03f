package com.soltanex.activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Chapter reader for one book. Each ViewPager page is a chapter, and a TextToSpeech engine reads
 * verses aloud. The tts engine and the play toggle are static, so they outlive this instance and
 * are visible to other classes.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    public static TextToSpeech tts;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    static boolean chapterCall;
    static int chapterNoImg;
    private TextView mActionButtonNotesn, mActionButtonCopyn, mActionButtonSharen, mActionButtonBmarkn, mActionButtonMoren;
    private TextView mActionButtonBmarknall, mActionButtonVersen, mActionButtonImagen, mActionButtonChaptern;
    RelativeLayout r_layout, prev_rlayout, next_rlayout, up_layout;
    CustomSpinner spim;
    String[] strbook_name;
    Animation expandedfab_open, expandedfab_close, slideaimationfab_open;
    Animation animationfab_open, animationfab_close;
    Toolbar toolbar;
    int maxPriority;
    ImageView mnext, Audio_play_close, audio_home_backpress, mprev, btnsettings, audio_backpress;
    ListView listview;
    private FloatingActionButton mActionButtonNotes, mActionButtonCopy, mActionButtonShare, mActionButtonBmark, mActionButtonMore, mMenu_option;
    private FloatingActionButton mActionButtonVerse, mActionButtonChapter, mActionButtonImage, mActionButtonBmarkAll, bookmarkchpaterbtn;
    private TextView chapterbk_txt, gotoaudio_txt;
    private FloatingActionButton gotoAudiobtn;
    private RelativeLayout share_layout, copy_layout, notes_layout, bmark_layout, more_layout, chapter_layout_option, chapterbk_layout;
    private RelativeLayout image_layout, audio_layout;
    ToggleButton audioTgleBtn, loopAudioTgle;
    RelativeLayout coordinator;
    com.facebook.ads.AdView fbBannerAd;
    private DataBaseHelper db;
    RecyclerView recyclerView_audioplay;
    ViewPager viewpager_audioplay;
    CustomSpinner mspinnerverse;
    private Cursor gcursor_chapter;
    int mySpos, chappos;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ViewPager viewPager;
    ToggleButton mAudio;
    Button audio_playing_title, txt_title;
    public int lIntflag;
    public int d;
    public int e;
    int sdk, clickCount, clickLoop;
    public static ToggleButton Txt_ok_play;
    Boolean isRepeatAudio;
    View inflatedsettingslayout;
    LinearLayout linearad;
    private int lIntchapter, lIntBookId, lIntVerse;
    private HashMap<String, String> map;
    ArrayList<String> listBM, verseList, verseNumber;
    String strcursor;
    NotificationCompat.Builder builder;
    int iVerseScroll;
    Boolean verseofday_check;
    private Animation animShow;
    private Animation animHide;
    public int count;
    public static RecyclerViewAdapter v_adapter;
    View inflatedverse_audio_textlayout;
    ToggleButton ttsplay_Txt_ok_play;
    String message;

    /**
     * Binds the views, reads the launch extras and creates the TTS engine. An exception anywhere
     * inside the second outer try skips every step after it, so a missing view or extra leaves the
     * rest of the screen unwired.
     */
    private void OncreateItems() {
        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // A provider value of "1" in any letter case selects the Google banner. Every
                // other value, including an empty one, selects the Facebook banner.
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(BibleDetailActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(BibleDetailActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final TextView bookTV = (TextView) findViewById(R.id.bookTV);
            bookTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            final TextView chaptTV = (TextView) findViewById(R.id.chaptTV);
            chaptTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            bookTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clear chapterCall before opening the picker so a chapter launch
                                // is not assumed from an earlier state.
                                chapterCall = false;
                                Intent refresh = new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                                Bundle myBundle = new Bundle();
                                // The pager item is zero-based and is sent unchanged as both
                                // "chap" and "pagerLastPosition". The two label listeners differ
                                // only in "flag": 1 for the book label, 2 for the chapter label.
                                // Both use request code 1.
                                int chapter = viewPager.getCurrentItem();
                                int book = lIntBookId;
                                myBundle.putInt("flag", 1);
                                myBundle.putInt("book", book);
                                myBundle.putInt("chap", chapter);
                                myBundle.putInt("pagerLastPosition", viewPager.getCurrentItem());
                                refresh.putExtras(myBundle);
                                startActivityForResult(refresh, 1);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            chaptTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chapterCall = false;
                                Intent refresh2 = new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                                Bundle myBundle2 = new Bundle();
                                int chapter = viewPager.getCurrentItem();
                                int book = lIntBookId;
                                myBundle2.putInt("flag", 2);
                                myBundle2.putInt("book", book);
                                myBundle2.putInt("chap", chapter);
                                myBundle2.putInt("pagerLastPosition", viewPager.getCurrentItem());
                                refresh2.putExtras(myBundle2);
                                startActivityForResult(refresh2, 1);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            toolbar = (Toolbar) findViewById(com.firebase.ui.auth.R.id.toolbar);
            maxPriority = 2;
            mActionButtonNotes = (FloatingActionButton) findViewById(R.id.notes1);
            mActionButtonNotesn = (TextView) findViewById(R.id.notes2);
            mActionButtonCopy = (FloatingActionButton) findViewById(R.id.copy1);
            mActionButtonCopyn = (TextView) findViewById(R.id.copy2);
            mActionButtonShare = (FloatingActionButton) findViewById(R.id.share1);
            mActionButtonSharen = (TextView) findViewById(R.id.share2);
            mActionButtonBmark = (FloatingActionButton) findViewById(R.id.bmark1);
            mActionButtonBmarkn = (TextView) findViewById(R.id.bmark2);
            mActionButtonMore = (FloatingActionButton) findViewById(R.id.more1);
            mActionButtonMoren = (TextView) findViewById(R.id.more2);
            mActionButtonBmarkAll = (FloatingActionButton) findViewById(R.id.bmarkfullcapter1);
            mActionButtonBmarknall = (TextView) findViewById(R.id.bmarkfullchapter2);
            mActionButtonChapter = (FloatingActionButton) findViewById(R.id.chapter1);
            mMenu_option = (FloatingActionButton) findViewById(R.id.chapter_option);
            mActionButtonChaptern = (TextView) findViewById(R.id.chapter2);
            mActionButtonVerse = (FloatingActionButton) findViewById(R.id.verse1);
            mActionButtonVersen = (TextView) findViewById(R.id.verse2);
            mActionButtonImage = (FloatingActionButton) findViewById(R.id.image1);
            mActionButtonImagen = (TextView) findViewById(R.id.image2);

            gotoaudio_txt = (TextView) findViewById(R.id.gotoaudio_txt);
            gotoAudiobtn = (FloatingActionButton) findViewById(R.id.gotoAudiobtn);
            bookmarkchpaterbtn = (FloatingActionButton) findViewById(R.id.bookmarkchpaterbtn);
            chapterbk_txt = (TextView) findViewById(R.id.chapterbk_txt);
            audioTgleBtn = (ToggleButton) findViewById(R.id.mainaudio);
            loopAudioTgle = (ToggleButton) findViewById(R.id.loopaudio);
            Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);

            audioTgleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // The counter grows on every change, checked or not. The toast shows only
                        // on the change that makes it exactly 2, and only if that change is a
                        // check, so it appears at most once per activity.
                        clickCount += 1;
                        if (isChecked) {
                            if (clickCount == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Chapter", Toast.LENGTH_SHORT).show();
                            }
                            // Chapter play and verse loop exclude each other. Turning one on stops
                            // speech and unchecks the other. That setChecked(false) fires the
                            // other toggle's own listener, which bumps its counter and calls
                            // tts.stop again.
                            if (loopAudioTgle.isChecked()) {
                                tts.stop();
                                loopAudioTgle.setChecked(false);
                            }
                            isRepeatAudio = false;
                            // Pager items are zero-based but database chapters start at 1, so item
                            // 0 reads chapter 1.
                            int currentPosition = viewPager.getCurrentItem() + 1;
                            Cursor versecursor = null;
                            StringBuilder strverse = null;
                            String selectedbm = null;
                            try {
                                selectedbm = menushareUsage(mSelectedItemsIdsMenu);
                                versecursor = db.getBible(lIntBookId, currentPosition, -1);
                                StringBuilder builder = new StringBuilder();
                                if (versecursor != null && versecursor.moveToFirst()) {
                                    do {
                                        // Each verse has its "<br>" markers removed and ends with
                                        // "~". The tokenizer below splits on that mark, so one
                                        // token is one verse. Any "~" inside verse text would
                                        // split that verse in two.
                                        builder.append(versecursor.getString(versecursor.getColumnIndex("NKJ")).replace("<br>", "") + "~");
                                    } while (versecursor.moveToNext());
                                }
                                // The search key is the selected text after its first run of two
                                // or more whitespace characters, up to the next newline.
                                // Everything before that text is cut off, so reading starts at the
                                // selected verse rather than at verse 1.
                                int i = builder.indexOf(selectedbm.split("\\s{2,}")[1].split("\n")[0]);
                                if (!selectedbm.equalsIgnoreCase(null)) {
                                    builder.delete(0, i);
                                }
                                strverse = new StringBuilder(builder.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            StringTokenizer st = new StringTokenizer(strverse.toString(), "~");
                            // New verses are queued only when the engine is idle, so a second
                            // check while speaking adds nothing. QUEUE_ADD keeps the verses in
                            // chapter order, one utterance each.
                            if (!tts.isSpeaking()) {
                                HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

                                while (st.hasMoreTokens()) {
                                    tts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        } else {
                            if (!tts.isSpeaking()) {
                                audioTgleBtn.setSelected(false);
                            } else if (tts != null) {
                                tts.stop();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            loopAudioTgle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        // Same count-to-2 rule as the chapter toggle: the loop toast shows at most
                        // once.
                        clickLoop += 1;
                        if (isChecked) {
                            if (clickLoop == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Verse repeatedly", Toast.LENGTH_SHORT).show();
                            }
                            if (audioTgleBtn.isChecked()) {
                                tts.stop();
                                audioTgleBtn.setChecked(false);
                            }
                            // isRepeatAudio marks loop mode. It is set before speaking so any
                            // later check of the flag sees the mode already chosen.
                            isRepeatAudio = true;
                            if (!tts.isSpeaking()) {
                                strcursor = getSelectVerse();
                                // Newlines, every digit and the literal text "null" are removed
                                // before speaking. Digits inside the verse text are removed too,
                                // not only verse numbers.
                                strcursor = strcursor.replace("\n", "");
                                strcursor = strcursor.replaceAll("[0-9]", "");
                                strcursor = strcursor.replace("null", "");
                                final HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                                // Unlike the chapter path, this request carries an utterance id.
                                // The engine reports completion for an utterance only when it has
                                // an id, and this activity implements
                                // OnUtteranceCompletedListener.
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
                                if (!strcursor.equalsIgnoreCase(null)) {
                                    // Speaking happens 500 ms later on the main thread. strcursor
                                    // is a field read when the runnable runs, so a change to it
                                    // within that half second changes what is spoken. QUEUE_FLUSH
                                    // drops anything still queued.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                tts.speak(strcursor, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                                            } catch (Exception e) {
                                                Log.d("execeptio", e.toString());
                                            }
                                        }
                                    }, 500L);
                                }
                            }
                        } else {
                            // Turning the loop off stops all speech, including chapter playback
                            // that a caller queued.
                            if (tts != null) {
                                tts.stop();
                                isRepeatAudio = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bibledetailfab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bibledetailfab_close);
            expandedfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exfab_open);
            expandedfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exfab_close);
            slideaimationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            txt_title = (Button) findViewById(R.id.title_sub);
            txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);

            prev_rlayout = (RelativeLayout) findViewById(R.id.prev_rlayout);
            next_rlayout = (RelativeLayout) findViewById(R.id.next_rlayout);
            up_layout = (RelativeLayout) findViewById(R.id.uplayout);
            inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
            listview = (ListView) findViewById(R.id.list);
            r_layout = (RelativeLayout) findViewById(R.id.content_frame);
            int book_id = -1;
            lIntBookId = -1;
            lIntchapter = -1;
            lIntVerse = -1;
            mySpos = 0;

            try {
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A retained object means the activity was recreated after a configuration change. The
            // intent extras are then not read, so book_id stays -1 and mySpos stays 0 until the
            // clamp below.
            final Object data = getLastCustomNonConfigurationInstance();
            try {
                // The verse-of-day flag defaults to false when the extra is absent.
                verseofday_check = getIntent().getBooleanExtra("verseofday_check", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                try {
                    // "Bindex" arrives as a String and is parsed here. A missing or non-numeric
                    // value leaves book_id at -1.
                    book_id = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A verse-of-day launch takes its flag from "flag_verse" and sets iVerseScroll to
                // 1. Any other launch reads "flag", defaulting to -1.
                if (verseofday_check) {
                    lIntflag = getIntent().getExtras().getInt("flag_verse");
                    iVerseScroll = 1;
                } else {
                    lIntflag = getIntent().getExtras().getInt("flag", -1);
                }

                // "Bspos" is the one-based chapter to open and defaults to 1. Values below 1 are
                // raised to 1 just below.
                mySpos = getIntent().getExtras().getInt("Bspos", 1);
            }
            try {
                message = getIntent().getExtras().getString("check");
            } catch (Exception e) {
                e.printStackTrace();
            }

            strbook_name = getResources().getStringArray(R.array.Book);


            if (mySpos < 1)
                mySpos = 1;
            // The chapter cursor, preferences and verse/bookmark lists are set up only for a
            // positive book id.
            if (book_id > 0) {
                chappos = mySpos;
                lIntBookId = book_id;
                try {
                    gcursor_chapter = db.getChapter(book_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setPreference();
                verseNumber = new ArrayList<String>();
                verseList = new ArrayList<String>();
                listBM = new ArrayList<String>();

            }
            try {
                // A Font_color of 1 gives night styling and 0 gives day styling. Any other value
                // leaves the title styling unchanged. The solid color set first is replaced by the
                // state list when the XML selector loads.
                if (MiddlewareInterface.Font_color == 1) {
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    try {
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        else
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        // The color selector is parsed from XML so the title text changes with its
                        // pressed and selected states. If parsing fails, only the plain color set
                        // above stays.
                        XmlResourceParser colors = getResources().getXml(R.color.txtnight_selector);
                        ColorStateList clr = ColorStateList.createFromXml(getResources(), colors);
                        txt_title.setTextColor(clr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (MiddlewareInterface.Font_color == 0) {
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    try {
                        if (sdk < Build.VERSION_CODES.JELLY_BEAN)
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_selector));
                        else
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        XmlResourceParser colors = getResources().getXml(R.color.txtcolorday_selector);
                        ColorStateList clr1 = ColorStateList.createFromXml(getResources(), colors);
                        txt_title.setTextColor(clr1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.listicon_selector);
            }
            spim = (CustomSpinner) findViewById(R.id.spinner);
            mspinnerverse = (CustomSpinner) findViewById(R.id.spinnerverse);
            btnsettings = (ImageView) findViewById(R.id.setting_btn);
            ImageView homeImg = (ImageView) findViewById(R.id.homeImg);
            try {
                homeImg.setImageResource(R.drawable.home_selector);
            } catch (Exception e) {
                e.printStackTrace();
            }
            homeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intnt = new Intent();
                        // Result code 111, with an empty intent, tells the calling activity that
                        // home was pressed rather than back.
                        setResult(111, intnt);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            audio_backpress = (ImageView) findViewById(R.id.audio_backpress);
            // These audio-screen views exist only in some layouts, so each listener is attached
            // only when findViewById found the view.
            if (audio_backpress != null) {
                audio_backpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }

            mMenu_option.setVisibility(View.VISIBLE);
            mMenu_option.setImageResource(R.drawable.add_plus_btn);
            Audio_play_close = (ImageView) findViewById(R.id.Audio_play_close);
            if (Audio_play_close != null) {
                Audio_play_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }

            // Engine setup is asynchronous: speak calls made before onInit reports SUCCESS are not
            // spoken. A missing or unsupported US English voice is only logged, and playback is
            // still allowed.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.US);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language is not supported");
                        }
                    } else {
                        Log.e("TTS", "Initilization Failed");
                    }
                }
            });
            recyclerView_audioplay = (RecyclerView) findViewById(R.id.viewpager_audioplay);

            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            if (audio_playing_title != null) {
                audio_playing_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallChapterDlg();
                    }
                });
            }

            audio_home_backpress = (ImageView) findViewById(R.id.audio_home_backpress);
            if (audio_home_backpress != null) {
                audio_home_backpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The play toggle is looked up again here because the static field is shared, so this
            // instance's button replaces any stored earlier.
            Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);
            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);
            if (Txt_ok_play != null) {
                Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Pressing play while the engine is speaking just resets the button. The
                        // setChecked(false) call re-enters this listener, finds the engine still
                        // speaking and sets false again with no further change.
                        if (tts.isSpeaking()) {
                            Txt_ok_play.setChecked(false);
                        } else {
                            try {
                                if (isChecked == true) {
                                    // Starting playback while the action panel is visible hides
                                    // the panel and all its option rows, then shows the audio text
                                    // layout in their place.
                                    if (coordinator.getVisibility() == View.VISIBLE) {

                                        coordinator.setVisibility(View.GONE);
                                        image_layout.setVisibility(View.GONE);
                                        share_layout.setVisibility(View.GONE);
                                        copy_layout.setVisibility(View.GONE);
                                        bmark_layout.setVisibility(View.GONE);
                                        chapter_layout_option.setVisibility(View.GONE);
                                        notes_layout.setVisibility(View.GONE);
                                        more_layout.setVisibility(View.GONE);
                                        audio_layout.setVisibility(View.GONE);
                                        chapterbk_layout.setVisibility(View.GONE);
                                        inflatedverse_audio_textlayout.setVisibility(View.VISIBLE);
                                    }
                                    try {
                                        if (!tts.isSpeaking()) {
                                            // Pager item plus 1 gives the database chapter number,
                                            // as in the chapter toggle above.
                                            int currentPosition = viewPager.getCurrentItem() + 1;
                                            ttsplaylist(currentPosition);
                                        } else {
                                            if (tts != null) {
                                                try {
                                                    tts.stop();
                                                    Txt_ok_play.setChecked(false);
                                                    try {
                                                        NotificationCancel();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            } else {
                                                if (tts.isSpeaking()) {
                                                    int currentPosition = viewPager.getCurrentItem() + 1;
                                                    ttsplaylist(currentPosition);
                                                }
                                            }

                                        }
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                } else {
                                    // Unchecking stops speech and removes the playback
                                    // notification. Each step has its own catch so a notification
                                    // failure does not undo the stop.
                                    if (tts != null) {
                                        try {
                                            tts.stop();
                                            Txt_ok_play.setChecked(false);
                                            try {
                                                NotificationCancel();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
            }

            mAudio = (ToggleButton) findViewById(R.id.audio);


            mspinnerverse.setEnabled(true);
            spim.setEnabled(true);
            listview.setEnabled(true);
            txt_title.setEnabled(true);
            next_rlayout.setEnabled(true);
            prev_rlayout.setEnabled(true);
            btnsettings.setEnabled(true);
            btnsettings.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showsettings();
                }
            });
            // The title shows the book name and chapter. Book ids start at 1 while the name array
            // starts at 0, so book 1 uses strbook_name[0].
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            txt_title.setText(strbook_name[lIntBookId - 1] + " " + mySpos);
            // chapterNoImg is static, so the chapter opened most recently is what other classes
            // see.
            chapterNoImg = mySpos;
            addItemsOnSpinner_chapter(chapterNoImg);

            mnext = (ImageView) findViewById(R.id.next);
            mprev = (ImageView) findViewById(R.id.prev);
            prev_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                int iCurrentPos = -1;
                                // Paging clears the verse highlight in the shared list adapter so
                                // a selection does not carry over to another chapter. ViewPager
                                // clamps an out-of-range index, so pressing at the first or last
                                // page leaves it in place.
                                if (null != viewpagerAdapter && null != viewPager) {
                                    iCurrentPos = viewPager.getCurrentItem();
                                    if (iCurrentPos >= 0) {
                                        viewPager.setCurrentItem(iCurrentPos - 1);
                                        v_adapter.removeSelectionbg();
                                        v_adapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            next_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same pattern as previous: read the position, move one page and
                                // clear the verse highlight.
                                int iCurrentPos = -1;
                                int iAdapterCount = 0;
                                if (null != viewpagerAdapter) {
                                    iAdapterCount = viewpagerAdapter.getCount();
                                    if (null != viewPager) {
                                        iCurrentPos = viewPager.getCurrentItem();

                                        if (iAdapterCount >= iCurrentPos) {
                                            viewPager.setCurrentItem(iCurrentPos + 1);
                                            v_adapter.removeSelectionbg();
                                            v_adapter.notifyDataSetChanged();
                                        }
                                    }
                                }


                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            txt_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opening the chapter picker also reloads the banner.
                    CallChapterDlg();

                    RefreshAds();
                }

                // Ad-free users skip the reload. Otherwise a fresh AdRequest is sent only when a
                // shared AdView has been created.
                private void RefreshAds() {
                    try {
                        if (MiddlewareInterface.bAdFree)
                            return;
                        else {
                            if (null != MiddlewareInterface.adView) {
                                AdRequest adRequest = new AdRequest.Builder().build();
                                MiddlewareInterface.adView.loadAd(adRequest);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

}
