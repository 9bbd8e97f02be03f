/*
 * Shows one Bible chapter as a verse list chosen through book, chapter and verse spinners, reads
 * it aloud with the TextToSpeech engine kept in MusicService.tts, and lets long-pressed verses be
 * added to playlists stored through DataBaseHelper. Selecting a book runs showChapter, which fills
 * the chapter spinner; selecting a chapter runs showVerse, which fills the verse spinner and calls
 * currentSpeakingChapter to build the list adapter and the static verseList. Position is shared
 * through the static getCurrentBook, getCurrentChapter, getCurrentVerse and playfrom fields, which
 * the play, next and previous controls and the Updater timer task all read. speak_Verse must
 * recreate MusicService.speak before getCurrent_Chapter fills it, and the Updater then polls every
 * 20 seconds to move on to the next chapter once speech stops.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.AudioBibleAdapter;
import com.soltanex.adapter.AudioPlaylistAdapter;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The activity is its own listener in three roles: AudioBibleAdapter calls back through setData,
 * the first speech engine reports through onInit, and finished utterances arrive at
 * onUtteranceCompleted.
 */
public class AudioBibleActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener, AudioBibleAdapter.IMethodCaller,
        TextToSpeech.OnUtteranceCompletedListener {

    /**
     * The four floating buttons and their four text labels open and close as one group: each open
     * or close runs the same animation on all eight views and sets their clickability to match, so
     * a change to one must be made to all.
     */
    private FloatingActionButton mActionButtonVerse;
    private FloatingActionButton mActionButtonChapter;
    private FloatingActionButton mActionButtonPlaylist;
    private FloatingActionButton mActionButtonSettings;
    private TextView mActionButtonVersen;
    private TextView mActionButtonChaptern;
    private TextView mActionButtonPlaylistn;
    private TextView mActionButtonSettingsn;
    RelativeLayout actionBarLayout;
    TextView txt_title;
    Animation animationfab_open;
    Animation animationfab_close;
    /**
     * True while the floating buttons are shown. A long press that leaves at least one verse
     * selected sets it, and the close paths set it back to false, so the close animation is not
     * replayed on buttons that are already hidden.
     */
    Boolean animationvisibleCheck = false;

    /**
     * Zero-based row of the verse list that reading starts from. A list tap sets it to the tapped
     * row; next, previous and the play toggle with no selection reset it to 0, and each change is
     * followed by a call to the service's speak_Verse_settings.
     */
    public static int playfrom;
    public boolean textToSpeechIsInitialized = true;
    /**
     * Whether US English is usable, written by both init callbacks: false when init fails or
     * setLanguage reports missing data or no support, true for any other language result.
     */
    public static boolean suppotDevices;
    int check_ttsComplete;
    boolean condition;
    /**
     * bookpos, chapterpos and versepos hold the place passed in the intent, -1 when the extra is
     * absent. spinner_bookpos and spinner_chapterpos hold the book and zero-based chapter that
     * addPlaylist captured for its item click, and contposition is the row last long-pressed.
     */
    int spinner_bookpos, spinner_chapterpos, bookpos, chapterpos, versepos, Bpos, Cpos, contposition;
    /**
     * Place of the chapter now shown. The chapter counts from 1, one above the chapter spinner
     * position, and the verse is -1 when the whole chapter has been loaded, as showVerse always
     * requests.
     */
    static int getCurrentBook;
    static int getCurrentChapter;
    static int getCurrentVerse;
    /**
     * play_pause drives the service playback through its checked-change listener; play, the Txt_ok
     * toggle, is mostly disabled and enabled together with the other controls while a panel is
     * open.
     */
    public static ToggleButton play, play_pause;//Play Button
    private DataBaseHelper db; //Database
    com.facebook.ads.AdView fbBannerAd;
    Spinner spinner_book, spinner_chapter, spinner_verse;//book & chapter & verse spinners
    LinearLayout linear_number, linearad;//Hidden View like as numbers 1,2,3 ....etc on top
    View inflatedaddplaylistt, inflatedcreateplaynamelayout, audiobar;
    SeekBar sBSpeechRate, sBPitchRate;
    ListView listview, listAddplay;//ListView for reading Verse//ListView for Add Playlist
    View inflatepitch;
    String strBook, strChapter;
    Cursor cursor;//cursor Values
    private Cursor gcursor;
    int importeances, flag, lIntFlag;
    /**
     * Chapter labels of the current book, rebuilt by showChapter together with the chapter spinner
     * items.
     */
    public List<String> chaptercount;
    /**
     * Verse texts last read by getCurrent_Chapter, in cursor order and with <br> removed;
     * MusicService.speak maps each index in this list to the same text.
     */
    public static ArrayList<String> currentVerse_speak;
    List<String> getId;
    String[] idList;
    private Animation share_hide, share_show;
    /**
     * Shared middleware instance used to load and save the speech rate and pitch.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public boolean selected = false;

    /**
     * Adapter of the verse list, recreated by currentSpeakingChapter for every chapter. It holds
     * the long-press selection and the highlighted row, and stays null until a chapter of book 1
     * or higher has been shown.
     */
    private AudioBibleAdapter m_adapter;
    ArrayList<List<String>> arrayListad;
    List<String> getListAds;
    NotificationManager notificationManager;
    Notification notification;
    private int lIntChapter;
    /**
     * Book number chosen by showChapter, counting from 1 like the book spinner positions; the
     * next-chapter button and the chapter listener read it.
     */
    private int lIntBook;
    public ToggleButton playpause;
    /**
     * Rate and pitch that speak_Verse hands to the engine. onCreate reads them from storage as the
     * stored value divided by 100, and a moved seek bar rewrites them as (progress + 1) / 10.
     */
    public static double speechRate;
    public static double pitch;
    IMBanner bannerAdView;
    AdView adviews;
    ProgressDialog progressDialog;
    ImageView tick_img, dashboard_img, menuitem, back_arrow;
    /**
     * Repeating timer that runs Updater. Each start, stop and book change cancels and clears it
     * first, and speak_Verse cancels any old timer before it schedules a new one.
     */
    public static Timer timing;
    // The first engine only reports to this activity's onInit; it is shut down with the screen.
    private TextToSpeech languageCheckTts;
    public ImageButton play_next, play_previous;
    /**
     * Verse texts of the chapter shown in the list, rebuilt by currentSpeakingChapter; row i of
     * the list is verse i + 1.
     */
    public static ArrayList<String> verseList;

    /**
     * Builds the whole screen in one pass: reads the intent extras, starts the speech engines,
     * finds the views, applies the colour theme, restores rate and pitch, fills the book spinner
     * and attaches every listener. The steps sit in nested try blocks that print and swallow
     * exceptions, so a failure leaves some fields null and the screen partly wired rather than
     * ending the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.audiobible_layout);

            // DECLARE BUNDLE.
            Bundle bundle = getIntent().getExtras();

            // INTIALIZE BUNDLE.
            try {
                // FIND LINEAR LAYOUT.
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                // GET DATA FROM PREVIOUS
                condition = getIntent().getExtras().getBoolean("condition", false);
                // Each extra falls back to -1 when missing. If the intent has no extras at all,
                // getExtras returns null, the first call throws, and the catch leaves condition
                // false and these fields at 0.
                bookpos = getIntent().getExtras().getInt("book", -1);
                chapterpos = getIntent().getExtras().getInt("chapter", -1);
                versepos = getIntent().getExtras().getInt("verse", -1);
                Bpos = getIntent().getExtras().getInt("Bindex", -1);
                Cpos = getIntent().getExtras().getInt("Bspos", -1);
                lIntFlag = getIntent().getExtras().getInt("flag", -1);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // INTIALIZE CONTROLS.
            try {
                // FIND TEXTVIEW.
                txt_title = (TextView) findViewById(R.id.title);
                txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
                back_arrow = (ImageView) findViewById(R.id.search_backimg);
                // DASHBOARD IMAGE VIEW
                dashboard_img = (ImageView) findViewById(R.id.search_dashboard);
                // PLAY TOGGLE BUTTON.
                play = (ToggleButton) findViewById(R.id.Txt_ok);
                menuitem = (ImageView) findViewById(R.id.menu);
                txt_title.setText(getString(R.string.Audio));
                play_pause = (ToggleButton) findViewById(R.id.play_pause);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // INITIALIZE TTS
            try {
                // Gives play_pause to the service's telephone handling; onRequestPermissionsResult
                // repeats this call once the phone-state permission has been granted.
                HomePageActivity.musicService.initTelephoneManager(AudioBibleActivity.this, play_pause);
                // TEXT TO SPEECH.
                if (MusicService.tts != null) {
                    // An engine already held in MusicService.tts is shut down before it is
                    // replaced.
                    MusicService.tts.shutdown();
                }
                // This engine reports to the activity's onInit and is kept in languageCheckTts so
                // onDestroy can shut it down. The next statement replaces MusicService.tts with a
                // second engine, so onInit, which runs later, configures whatever engine
                // MusicService.tts holds by then.
                MusicService.tts = languageCheckTts = new TextToSpeech(this, this);

                // The second engine's init callback sets the utterance listener and US English on
                // MusicService.tts and records in suppotDevices whether that language is usable;
                // unlike onInit it shows no toast.
                MusicService.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        try {
                            if (status == TextToSpeech.SUCCESS) {
                                textToSpeechIsInitialized = true;
                                // SET THE LISTENER.
                                MusicService.tts.setOnUtteranceCompletedListener(AudioBibleActivity.this);
                                check_ttsComplete = status;
                                // SET LANGUAGE.
                                int result = MusicService.tts.setLanguage(Locale.US);
                                // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED count as unusable;
                                // every other result, including the country or variant fallbacks,
                                // marks the device as supported.
                                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                    Log.e("TTS", "Language is not supported");
                                    suppotDevices = false;
                                } else {
                                    suppotDevices = true;
                                }

                            } else {
                                // TEXT TO SPEECH IS NOT SUPPORTED.
                                suppotDevices = false;
                            }
                            Log.e("TTS", "Initilization Failed");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // INITIALIZE VIEWS
            try {
                // LISTVIEW FOR SHOWING THE VERSES.
                listview = (ListView) findViewById(R.id.searchlist);

                // FIND LIST VIEW.
                listview = (ListView) findViewById(R.id.searchlist);

                // LOAD ANIMATION.
                animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

                // ATTACH DATABASE
                db = new DataBaseHelper(this);

                // SPINNER FOR BOOKS & CHAPTERS & VERSE
                // FIND SPINNERS.
                spinner_book = (Spinner) findViewById(R.id.spinner_book);
                spinner_chapter = (Spinner) findViewById(R.id.spinner_chapter);
                spinner_verse = (Spinner) findViewById(R.id.spinner_verse);
                // RESET CURRENT POSITION.
                getCurrentBook = 0;
                getCurrentChapter = 0;
                getCurrentVerse = 0;

                // FIND LINEAR LAYOUT
                linear_number = (LinearLayout) findViewById(R.id.linear_numbers);
                actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLyoaut);
                RelativeLayout mainRelative = (RelativeLayout) findViewById(R.id.spinnerBooklaytout);
                RelativeLayout mainRelative1 = (RelativeLayout) findViewById(R.id.spinnerChapterlaytout);
                RelativeLayout mainRelative2 = (RelativeLayout) findViewById(R.id.spinnerVerselaytout);
                // AUDIO BAR VIEW
                audiobar = findViewById(R.id.audiobar);

                // TOGGLE BUTTON FOR PLAYING THE AUDIO BIBLE
                play_pause = (ToggleButton) findViewById(R.id.play_pause);

                // IMAGE BUTTON FOR MOVING TO PREVIOUS CHAPTER
                play_previous = (ImageButton) findViewById(R.id.play_previous);

                // IMAGE BUTTON FOR MOVING TO NEXT CHAPTER
                play_next = (ImageButton) findViewById(R.id.play_next);

                // Animation
                share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
                // popup_open and popup_close are played whenever the pitch panel or the playlist
                // panels are shown or hidden.
                share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);

                // INFLATE LAYOUT

                inflatedcreateplaynamelayout = findViewById(R.id.inflatedcreateplaynamelayout);
                // Both playlist layouts belong to the screen layout and are shown and hidden by
                // visibility rather than created on demand.
                inflatedaddplaylistt = findViewById(R.id.inflatedaddplaylistt);

                // FLOATING INFLATE ALL THINGS
                mActionButtonChapter = (FloatingActionButton) findViewById(R.id.chapter1);
                mActionButtonChaptern = (TextView) findViewById(R.id.chapter2);
                mActionButtonVerse = (FloatingActionButton) findViewById(R.id.verse1);
                mActionButtonVersen = (TextView) findViewById(R.id.verse2);
                mActionButtonPlaylist = (FloatingActionButton) findViewById(R.id.playlist1);
                mActionButtonPlaylistn = (TextView) findViewById(R.id.playlist2);
                mActionButtonSettings = (FloatingActionButton) findViewById(R.id.Settings1);
                mActionButtonSettingsn = (TextView) findViewById(R.id.Settings2);
                // The Settings button and its label start invisible; they are still animated and
                // made clickable with the other three when a verse is long-pressed.
                mActionButtonSettings.setVisibility(View.INVISIBLE);
                mActionButtonSettingsn.setVisibility(View.INVISIBLE);
                // CREATE FONT & BACKGROUND VIEW.
                // INFLATE VIEW.
                inflatepitch = findViewById(R.id.pitch_settings);

                // FIND SEEK BAR.
                sBSpeechRate = (SeekBar) findViewById(R.id.sBSpeechRate);
                sBPitchRate = (SeekBar) findViewById(R.id.sBPitchRate);

                // FIND TICK IMAGE VIEW.
                tick_img = (ImageView) findViewById(R.id.tick_img);

                // FIND TEXT VIEW.
                TextView font = (TextView) findViewById(R.id.txt_font);
                font.setTypeface(MiddlewareInterface.tf_MyriadPro);
                // FIND TEXT VIEW.
                TextView speechrate = (TextView) findViewById(R.id.tVSpeechRate);
                speechrate.setTypeface(MiddlewareInterface.tf_MyriadPro);
                // FIND TEXT VIEW.
                TextView pitchrate = (TextView) findViewById(R.id.tVPitchRate);
                pitchrate.setTypeface(MiddlewareInterface.tf_MyriadPro);
                // playpause is a separate toggle from play_pause; its listener speaks through the
                // activity's own speak_Verse rather than through the service.
                playpause = (ToggleButton) findViewById(R.id.playpause);

            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // CHANGE THE COLOR FOR VIEW.
            try {

                // Theme value 1 gives the menu and the action bar a black background with blue
                // title text; other values keep the layout colours.
                if (MiddlewareInterface.Font_color == 1) {
                    //SET COLOR FOR MENU
                    menuitem.setBackgroundColor(Color.BLACK);
                    actionBarLayout.setBackgroundColor(Color.BLACK);
                    // Set text color
                    txt_title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
                }

            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }
            // SET BACKGROUND FOR NUMBER VIEW.
            if (MiddlewareInterface.Font_color == 0) {
                // The number strip background follows the theme: 0 gives white, 1 gives black and
                // any other value the default colour; closeFloatingButtons reapplies the same
                // mapping.
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }

            // The back arrow and the dashboard image both just finish this screen.
            if (back_arrow != null) {
                back_arrow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }
            //DASHBOARD ON CLICK
            if (dashboard_img != null) {
                dashboard_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

            // GET SPEECH RATE
            long speechRate1 = AMI.getSpeechRate(AudioBibleActivity.this);
            // The stored rate is read as hundredths, so a stored 150 gives speechRate 1.5.
            speechRate = speechRate1 / 100.0;
            // SPEECH RATE
            if (sBSpeechRate != null) {
                // The cast binds to speechRate1 before the division, so the progress is the
                // integer part of value / 10: 150 gives 15 and 99 gives 9.
                sBSpeechRate.setProgress((int) speechRate1 / 10);
                try {
                    sBPitchRate = (SeekBar) findViewById(R.id.sBPitchRate);
                    sBSpeechRate
                            .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar,
                                                              int progress, boolean fromUser) {
                                    // Progress p is saved as rate (p + 1) / 10, so progress 0
                                    // gives 0.1 and progress 9 gives 1.0; adding one keeps the
                                    // rate above zero.
                                    try {
                                        // SAVE THE SPEECH RATE.
                                        speechRate = (double) (progress + 1) / 10;
                                        AMI.setSpeechRate(AudioBibleActivity.this, speechRate);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });
                } catch (Exception et) {
                    et.printStackTrace();
                }
            }
            // GET THE PITCH RATE
            long pitch1 = AMI.getPitch(AudioBibleActivity.this);
            // Pitch is read like the rate, as stored hundredths: a stored 100 gives pitch 1.0 and
            // seek bar progress 10.
            pitch = pitch1 / 100.0;
            // PITCH RATE
            if (sBPitchRate != null) {
                sBPitchRate.setProgress((int) pitch1 / 10);

                sBPitchRate
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar,
                                                          int progress, boolean fromUser) {
                                // Same mapping as the rate bar: progress p becomes pitch (p + 1) /
                                // 10 and is saved at once, and the floating buttons are closed
                                // with it.
                                try {
                                    // SAVE THE PITCH RATE.
                                    pitch = (double) (progress + 1) / 10;
                                    AMI.setPitch(AudioBibleActivity.this, pitch);
                                    // Acts only while the floating buttons are open. In that
                                    // case it closes the buttons and clears the selection.
                                    closeFloatingButtons();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });
            }
            // Index 0 is the prompt entry, so spinner position p is book p and R.array.Book[p -
            // 1]. The list is final so the selection listener below can read the name at a
            // position.
            final List<String> ls = new Vector<String>();
            try {
                //SPINNER BOOK
                ls.add("Select the Book");
                // Every language branch reads the same R.array.Book array, so the book names do
                // not change with the language setting.
                if (MiddlewareInterface.lIntlanguage == 0) {
                    String[] lStrBOOKS = getResources().getStringArray(R.array.Book);

                    for (int lIntBookList = 0; lIntBookList < lStrBOOKS.length; lIntBookList++) {
                        ls.add(lStrBOOKS[lIntBookList]);
                    }
                } else if (MiddlewareInterface.lIntlanguage == 2) {
                    String[] lStrBOOKS = getResources().getStringArray(R.array.Book);

                    for (int lIntBookList = 0; lIntBookList < lStrBOOKS.length; lIntBookList++) {
                        ls.add(lStrBOOKS[lIntBookList]);
                    }
                } else {
                    String[] lStrBOOKS = getResources().getStringArray(R.array.Book);
                    for (int lIntBookList = 0; lIntBookList < lStrBOOKS.length; lIntBookList++) {
                        ls.add(lStrBOOKS[lIntBookList]);
                    }
                }

            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }

            // BOOK SPINNER.
            spinner_book
                    .setOnTouchListener(new android.view.View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A touch marks the selection as the user's own and resets chapterpos,
                            // so showChapter opens the new book at its first chapter. Returning
                            // false lets the spinner still handle the touch and open its list.
                            selected = true;
                            chapterpos = 0;
                            return false;
                        }
                    });
            // ON ITEM SELECTED
            spinner_book
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Chapters are loaded first, then the name at the same position is
                            // stored; position 0 stores the prompt text. Speech and the
                            // chapter-advance timer are stopped so reading does not carry on in a
                            // book that is no longer shown.
                            try {

                                // SHOW THE CHAPTERS ACCORDING TO BOOK.
                                showChapter(position);

                                MusicService.selectedBookName = ls.get(position);
                                getCurrentChapter = 1;
                                if (MusicService.tts.isSpeaking()) {
                                    MusicService.tts.stop();
                                    play_pause.setChecked(false);
                                    MusicService.audioPlaying = false;
                                }
                                if (timing != null) {
                                    timing.cancel();
                                    timing = null;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });

            // SPINNER ADAPTER
            try {
                // The listener is attached before the adapter, so the spinner's first selection at
                // position 0 also passes through showChapter, which then moves to the intent's
                // book or to book 1.
                SpinnerAdapter bookAapter = new SpinnerAdapter(AudioBibleActivity.this,
                        R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, ls);
                bookAapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinner_book.setAdapter(bookAapter);

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Runs after the book adapter is set, so the restored selection has items to point at.
            currentPlayingAudio();

            // GET ADMOB
            try {

                // Ads are shown only from SDK 9 on; provider "1" selects the Google banner and any
                // other value the Facebook banner, both placed in linearad.
                if (Build.VERSION.SDK_INT >= 9) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        try {
                            //SHOW GOOGLE AD
                            MiddlewareInterface.showGoogleAd(AudioBibleActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //SHOW FB AD
                        MiddlewareInterface.showFbAd(AudioBibleActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {

            // The menu opens the pitch and rate panel only while nothing is being spoken. The
            // panel disables the spinners, the list and the header controls until tick or back
            // enables them again. In both cases the verse selection is cleared and the floating
            // buttons close.
            if (menuitem != null) {
                menuitem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {

                            if (MusicService.tts.isSpeaking()) {
                                Toast.makeText(getApplicationContext(), "Please Stop The Speech", Toast.LENGTH_SHORT).show();
                            } else {
                                // SHOW PITCH SETTINGS.
                                try {
                                    inflatepitch.setVisibility(View.VISIBLE);
                                    inflatepitch.startAnimation(share_show);
                                    spinner_book.setEnabled(false);
                                    spinner_chapter.setEnabled(false);
                                    spinner_verse.setEnabled(false);
                                    listview.setEnabled(false);
                                    back_arrow.setEnabled(false);
                                    dashboard_img.setEnabled(false);
                                    play.setEnabled(false);
                                    menuitem.setEnabled(false);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            m_adapter.removeSelection();
                            m_adapter.notifyDataSetChanged();

                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }

            // Checking this toggle calls speak_Verse only when a chapter is loaded, since
            // currentSpeakingChapter is what sets strBook, and nothing is being spoken; if speech
            // is running it is stopped instead. Unchecking stops speech and the chapter timer.
            if (playpause != null) {

                playpause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        if (arg1) {
                            try {
                                if (strBook == null) {
                                    Toast.makeText(getApplicationContext(), "Please Select The Book", Toast.LENGTH_SHORT).show();
                                    play.setChecked(false);
                                } else if (!MusicService.tts.isSpeaking()) {
                                    speak_Verse();

                                } else {

                                    if (MusicService.tts != null) {
                                        MusicService.tts.stop();
                                        if (timing != null) {
                                            timing.cancel();
                                            timing = null;
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            try {
                                if (MusicService.tts != null) {
                                    MusicService.tts.stop();
                                    if (timing != null) {
                                        timing.cancel();
                                        timing = null;
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        }

                    }
                });

            }

            // SHOW PLAYING STATE
            if (MusicService.audioPlaying) {
                play_pause.setChecked(true);
                play_pause.setBackgroundResource(R.drawable.audio_play_pause);
            }

            // PLAY & STOP PLAYING AUDIO
            if (play_pause != null) {
                // When checked and the service is not playing, reading starts from playfrom: from
                // 0 when no verse is selected, otherwise from the row a list tap stored. When
                // checked while the service already reports playing and speech runs, the toggle
                // acts as stop. Unchecking stops speech, clears audioPlaying and refreshes the
                // service notification.
                play_pause.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                        if (arg1) {
                            try {
                                if (!MusicService.audioPlaying) {
                                    if (m_adapter != null && m_adapter.getSelectionCount() == 0) {
                                        playfrom = 0;
                                        HomePageActivity.musicService.speak_Verse_settings();

                                    } else {
                                        HomePageActivity.musicService.speak_Verse_settings();
                                    }
                                } else if (MusicService.tts.isSpeaking()) {
                                    MusicService.tts.stop();
                                    play_pause.setChecked(false);
                                    MusicService.audioPlaying = false;
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        // PLAY FALSE
                        else {
                            if (MusicService.tts != null) {
                                MusicService.tts.stop();
                                MusicService.audioPlaying = false;
                                NotificationCall();
                            }

                        }
                    }
                });
            }

            // PLAY NEXT BUTTON
            try {
                if (play_next != null) {
                    // OPEN TO NEXT CHAPTER
                    play_next.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            try {
                                // The chapter cursor is used only for its row count, turned into
                                // one label per chapter.
                                Cursor cursor = db.getChapter(lIntBook);
                                List<String> ls = new Vector<String>();
                                String lStrChapter = getString(R.string.chapter_english);
                                if (cursor != null) {
                                    for (int lIntIndex = 1; lIntIndex <= cursor.getCount(); lIntIndex++) {
                                        ls.add(lStrChapter + " " + lIntIndex);
                                    }
                                }
                                int regChaptersCount = ls.size();
                                // With 50 chapters and getCurrentChapter at 50 the test fails and
                                // nothing moves; at 3 it becomes 4 and the spinner goes to
                                // position 3, whose selection handler loads and reads that
                                // chapter.
                                if (getCurrentChapter >= 0 && getCurrentChapter < regChaptersCount) {
                                    getCurrentChapter += 1;
                                    playfrom = 0;
                                    spinner_chapter.setSelection(getCurrentChapter - 1, true);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // PLAY PREVIOUS BUTTON
            try {
                if (play_previous != null) {
                    // OPEN TO PREVIOUS CHAPTER
                    play_previous.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            try {

                                // Moves back only from chapter 2 or higher; from chapter 3 the
                                // spinner goes to position 1, chapter 2, and at chapter 1 nothing
                                // happens.
                                if (getCurrentChapter > 1) {
                                    getCurrentChapter -= 1;
                                    playfrom = 0;
                                    spinner_chapter.setSelection(getCurrentChapter - 1, true);
                                }

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // TICK OK ON CLICK
            tick_img = (ImageView) findViewById(R.id.tick_img);

            // TICK IMAGE VIEW
            if (tick_img != null) {
                // Closes the pitch panel and enables the controls it had disabled. If play_pause
                // was checked, unchecking it runs its listener, which stops speech and refreshes
                // the notification, and the engine is then stopped directly as well.
                tick_img.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        inflatepitch.setVisibility(View.GONE);
                        inflatepitch.startAnimation(share_hide);
                        spinner_book.setEnabled(true);
                        spinner_chapter.setEnabled(true);
                        spinner_verse.setEnabled(true);
                        listview.setEnabled(true);
                        back_arrow.setEnabled(true);
                        dashboard_img.setEnabled(true);
                        play.setEnabled(true);
                        menuitem.setEnabled(true);
                        play_pause.setChecked(false);
                        if (MusicService.tts != null) {
                            MusicService.tts.stop();
                        }

                    }
                });
            }

            // FLOATING PLAYLIST BUTTON ON CLICK
            if (mActionButtonPlaylist != null) {
                // Stops speech, then opens PlayListActivity with every playlist name under the
                // extra key "some chapter"; both branches of the strBook test pass the same data.
                // The selection is cleared and the floating buttons close afterwards.
                mActionButtonPlaylist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // TTS IS PLAYING STOPPED
                            if (MusicService.tts.isSpeaking()) {
                                play.setChecked(false);
                                MusicService.tts.stop();
                            }
                            if (strBook != null) {

                                List<String> chapterlists = db.getplaylist();
                                String[] chapterlist = chapterlists.toArray(new String[chapterlists.size()]);

                                Intent in = new Intent(getApplicationContext(), PlayListActivity.class);

                                Bundle b = new Bundle();
                                b.putStringArray("some chapter", chapterlist);
                                in.putExtras(b);
                                startActivity(in);

                            } else {

                                List<String> chapterlists = db.getplaylist();
                                String[] chapterlist = chapterlists.toArray(new String[chapterlists.size()]);

                                Intent in = new Intent(getApplicationContext(), PlayListActivity.class);

                                Bundle b = new Bundle();
                                b.putStringArray("some chapter", chapterlist);
                                in.putExtras(b);
                                startActivity(in);
                            }
                            m_adapter.removeSelection();
                            m_adapter.notifyDataSetChanged();
                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }

            // FLOATING SETTINGS BUTTON ON CLICK
            if (mActionButtonSettings != null) {
                // Same as the menu image: the pitch panel opens only while nothing is spoken, and
                // the selection and floating buttons are cleared either way.
                mActionButtonSettings.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {

                            if (MusicService.tts.isSpeaking()) {
                                Toast.makeText(getApplicationContext(), "Please Stop The Speech", Toast.LENGTH_SHORT).show();
                            } else {

                                inflatepitch.setVisibility(View.VISIBLE);
                                inflatepitch.startAnimation(share_show);
                                spinner_book.setEnabled(false);
                                spinner_chapter.setEnabled(false);
                                spinner_verse.setEnabled(false);
                                listview.setEnabled(false);
                                back_arrow.setEnabled(false);
                                dashboard_img.setEnabled(false);
                                play.setEnabled(false);
                                menuitem.setEnabled(false);

                            }
                            m_adapter.removeSelection();
                            m_adapter.notifyDataSetChanged();
                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }

            // FLOATING VERSE BUTTON ON CLICK
            if (mActionButtonVerse != null) {
                // The floating buttons close first, then menushareUsage turns the selected rows
                // into verse numbers and opens the add-to-playlist panel. The selection is cleared
                // only afterwards, because menushareUsage reads it.
                mActionButtonVerse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }

                            menushareUsage();
                            m_adapter.removeSelection();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }

            // FLOATING CHAPTER BUTTON ON CLICK
            if (mActionButtonChapter != null) {
                mActionButtonChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // strBook holds the book number as text. For book 1 or higher the
                            // current chapter is stored through addplaylist with the fixed
                            // arguments 1 and 1; a book below 1 returns before the selection is
                            // cleared.
                            if (strBook != null) {
                                int finalchapter;
                                finalchapter = Integer.parseInt(strBook);
                                int chapter;
                                if (finalchapter >= 1) {
                                    chapter = getCurrentChapter;
                                    db.addplaylist(String.valueOf(finalchapter), chapter, 1, 1);
                                } else {
                                    return;
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Select The Book", Toast.LENGTH_SHORT).show();
                            }
                            m_adapter.removeSelection();
                            m_adapter.notifyDataSetChanged();
                            if (animationvisibleCheck) {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Acts only while the service is playing: it finds the playing book by name, ignoring case,
     * selects it at position + 1 to skip the prompt entry, then selects the saved chapter. If no
     * name matches, nothing is selected.
     */
    public void currentPlayingAudio() {
        if (MusicService.audioPlaying) {
            String lStrBOOKS[] = getResources().getStringArray(R.array.Book);

            for (int position = 0; position < lStrBOOKS.length; position++) {
                if (lStrBOOKS[position].equalsIgnoreCase(MusicService.selectedBookName)) {
                    spinner_book.setSelection(position + 1);
                    spinner_chapter.setSelection(MusicService.selectedChapter);
                    break;
                }
            }
        }
    }

    @Override
    public void setData() {
        // Adapter callback: rebinds the verse adapter to the list and refreshes it, and does
        // nothing until both exist.
        try {
            if (listview != null && m_adapter != null) {
                listview.setAdapter(m_adapter);
                m_adapter.notifyDataSetChanged();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // SHOW CHAPTERS ACCORDING TO BOOK.
    public void showChapter(int position) {
        // The first call after an intent with condition true uses the intent's book instead of
        // position and then clears the flag, so later calls follow the spinner. Position 0 is the
        // prompt: the spinner is moved to book 1 while this call keeps lIntBook at 0, and the
        // follow-up selection of book 1 loads it.
        try {
            // USE THE BOOK PASSED IN THE INTENT.
            if (condition) {
                spinner_book.setSelection(bookpos);
                lIntBook = bookpos;
                condition = false;
            } else {
                if (position == 0) {
                    spinner_book.setSelection(1);
                }
                lIntBook = position;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        // ENGLISH
        Cursor cursor = null;
        List<String> ls = null;
        try {
            try {
                // Labels are numbered from 1 up to the cursor's row count, so a book with 3 rows
                // gets the chapter label followed by 1, 2 and 3. The cursor is closed once it has
                // been counted.
                cursor = db.getChapter(lIntBook);
                ls = new Vector<String>();
                chaptercount = new Vector<String>();
                String lStrChapter = getString(R.string.chapter_english);

                if (cursor != null) {
                    for (int lIntIndex = 1; lIntIndex <= cursor.getCount(); lIntIndex++) {
                        ls.add(lStrChapter + " " + lIntIndex);
                        chaptercount.add(lStrChapter + " " + lIntIndex);
                    }
                    cursor.close();
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // ENGLISH
            // SPINNER ADAOTER
            try {
                SpinnerAdapter chapterAapter = new SpinnerAdapter(AudioBibleActivity.this,
                        R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, ls);
                chapterAapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinner_chapter.setAdapter(chapterAapter);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // ON ITEM SELECTION
            spinner_chapter
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        // Loads the picked chapter, stores the book name from R.array.Book at
                        // lIntBook - 1 because lIntBook counts from 1 past the prompt, asks the
                        // service to start reading with its current settings, and closes the
                        // floating buttons.
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            try {
                                showVerse(lIntBook, position, -1);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // ENGLISH
                            try {
                                MusicService.selectedBookName = getResources().getStringArray(R.array.Book)[lIntBook - 1];
                            } catch (Resources.NotFoundException notFoundException) {
                                notFoundException.printStackTrace();
                            }

                            HomePageActivity.musicService.speak_Verse_settings();
                            try {
                                if (animationvisibleCheck) {
                                    animationvisibleCheck = false;
                                    mActionButtonSettings.startAnimation(animationfab_close);
                                    mActionButtonSettingsn.startAnimation(animationfab_close);
                                    mActionButtonPlaylist.startAnimation(animationfab_close);
                                    mActionButtonPlaylistn.startAnimation(animationfab_close);
                                    mActionButtonVerse.startAnimation(animationfab_close);
                                    mActionButtonVersen.startAnimation(animationfab_close);
                                    mActionButtonChapter.startAnimation(animationfab_close);
                                    mActionButtonChaptern.startAnimation(animationfab_close);
                                    mActionButtonVerse.setClickable(false);
                                    mActionButtonVersen.setClickable(false);
                                    mActionButtonChapter.setClickable(false);
                                    mActionButtonChaptern.setClickable(false);
                                    mActionButtonSettings.setClickable(false);
                                    mActionButtonSettingsn.setClickable(false);
                                    mActionButtonPlaylist.setClickable(false);
                                    mActionButtonPlaylistn.setClickable(false);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        public void onNothingSelected(AdapterView<?> arg0) {

                        }

                    });
            // chapterpos is 0 after a touch on the book spinner and otherwise still the intent's
            // chapter, so the book opened from an intent lands on that chapter.
            try {
                if (condition) {
                    spinner_chapter.setSelection(chapterpos);
                } else {
                    spinner_chapter.setSelection(chapterpos);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * chapter is the 0-based spinner position and the database is queried with chapter + 1.
     * Example: position 0 loads chapter 1. The cursor is used only for its row count, and it is
     * closed once counted.
     */
    public void showVerse(final int Book, int chapter, int lIntVerse) {
        Cursor cursor_Count;
        Cursor cursor_Bible = null;

        try {
            cursor_Bible = db.getBible(Book, chapter + 1, lIntVerse);
            getCurrentBook = Book;
            getCurrentChapter = chapter + 1;

            cursor_Count = cursor_Bible;
            gcursor = cursor_Count;
            List<String> allverse = null;
            try {

                // Entry 0 is the prompt and entries 1 to n are the verse numbers, so a chapter of
                // 31 rows gives 32 entries and spinner position p stands for verse p.
                allverse = new Vector<String>();
                allverse.add("Verse");
                for (int Index = 1; Index <= cursor_Count.getCount(); Index++) {
                    allverse.add(" " + Index);
                }
                Log.d("allVetrse", String.valueOf(allverse));
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (cursor_Count != null) {
                    cursor_Count.close();
                }
            }


            try {
                SpinnerAdapter verseAapter = new SpinnerAdapter(
                        AudioBibleActivity.this, R.layout.support_simple_spinner_dropdown_item,
                        android.R.id.text1, allverse);
                verseAapter
                        .setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinner_verse.setAdapter(verseAapter);
                spinner_verse.setSelection(lIntVerse);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Loads the verse texts into the list for the book and 1-based chapter just stored; -1
            // asks for the whole chapter.
            currentSpeakingChapter(getCurrentBook, getCurrentChapter, -1);

            spinner_verse
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // The old highlight is cleared before the new one is set. Verse
                            // position p maps to list row p - 1, so verse 5 highlights and scrolls
                            // to row 4, and the prompt at position 0 gives row -1.
                            try {

                                m_adapter.removeSelectionbg();

                                m_adapter.highlightposition(position - 1);
                                m_adapter.notifyDataSetChanged();
                                listview.smoothScrollToPosition(position - 1);
                                listview.setSelection(position - 1);

                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // MENU USAGE
    public void menushareUsage() {
        // Turns the long-pressed rows into verse numbers. Keys are joined as "k~", split again,
        // sorted ascending and raised by one: rows 4 and 1 give "4~1~", the split drops the
        // trailing empty piece, sorting gives 1 and 4, and the verse numbers are 2 and 5. With
        // nothing checked the string stays empty and listsorting is not called.
        try {
            SparseBooleanArray checked = m_adapter.getSelectedIds();
            String shareData = "";

            for (int i = checked.size() - 1; i >= 0; i--) {
                shareData += checked.keyAt(i) + "~";
            }
            int array[] = new int[0];
            // SORT POSITION VALUE
            if (!(shareData.equalsIgnoreCase(""))) {
                array = listsorting(shareData);
            }
            ArrayList<Integer> rowItems = new ArrayList<Integer>();

            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    rowItems.add(array[i] + 1);
                    addPlaylist(rowItems);
                }

            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    // List Sorting Module
    public int[] listsorting(String word1) {
        // Splits on "~" and sorts the numbers with a bubble sort, each pass moving the largest
        // remaining value to the end: "5~2~9" gives 2, 5, 9. A piece that is not a number throws
        // inside the try, and the array comes back with the entries parsed so far, zeros after
        // them, and no sorting.
        int len = 0;
        int[] a = new int[0];
        // SPLITTING INTO POSITION WORDS.
        try {
            String getVerse = word1;
            String words[] = getVerse.split("~");
            len = words.length;
            a = new int[len];

            for (int i = 0; i < words.length; i++) {
                int array = Integer.parseInt(words[i]);
                a[i] = array;
            }

            // SORTING ALL VALUES INTO INTEGER VALUE.
            int n = len;
            int temp;
            for (int i = 0; i < n; i++) {
                for (int j = 1; j < (n - i); j++) {
                    if (a[j - 1] > a[j]) {
                        temp = a[j - 1];
                        a[j - 1] = a[j];
                        a[j] = temp;
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return a;
    }

    // Add playlist
    private void addPlaylist(final ArrayList<Integer> rowItems) {
        // Opens the add-to-playlist panel for the given verse numbers and disables the spinners,
        // list and header controls while it is shown. Book and chapter are captured now, because
        // the item click later adds the verses from these saved values rather than from the
        // spinners.
        try {

            spinner_book.setEnabled(false);
            spinner_chapter.setEnabled(false);
            spinner_verse.setEnabled(false);
            listview.setEnabled(false);
            back_arrow.setEnabled(false);
            dashboard_img.setEnabled(false);
            play.setEnabled(false);
            menuitem.setEnabled(false);
            inflatedaddplaylistt.setVisibility(View.VISIBLE);
            inflatedaddplaylistt.startAnimation(share_show);
            // FIND LIST VIEW.
            listAddplay = (ListView) inflatedaddplaylistt.findViewById(R.id.listplay);
            // FIND TEXT VIEW.
            RelativeLayout name = (RelativeLayout) inflatedaddplaylistt.findViewById(R.id.newplaylist);
            spinner_bookpos = getCurrentBook;
            // A book of 0 means the prompt is still selected; it is raised to 1 so the later query
            // uses the first book.
            if (spinner_bookpos < 1) {
                spinner_bookpos++;
            }
            // Kept zero-based here; the item click adds one when it queries and stores the verses.
            spinner_chapterpos = spinner_chapter.getSelectedItemPosition();
            // FIND BUTTON.
            Button cancel = (Button) inflatedaddplaylistt.findViewById(R.id.cancelPLay);

            // Cancel hides the panel and enables again every control that opening it disabled.
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        spinner_book.setEnabled(true);
                        spinner_chapter.setEnabled(true);
                        spinner_verse.setEnabled(true);
                        listview.setEnabled(true);
                        back_arrow.setEnabled(true);
                        dashboard_img.setEnabled(true);
                        inflatedaddplaylistt.setVisibility(View.GONE);
                        inflatedaddplaylistt.startAnimation(share_hide);
                        play.setEnabled(true);
                        menuitem.setEnabled(true);
                    }
                });
            }

            // The new-playlist row hides the panel, keeps the controls disabled and asks for a
            // name in a dialog that cannot be dismissed by tapping outside. Create saves the name,
            // reloads the names and ids and shows the panel again; cancel enables the controls and
            // leaves the panel hidden.
            if (name != null) {
                name.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        inflatedaddplaylistt.setVisibility(View.GONE);
                        inflatedaddplaylistt.startAnimation(share_hide);
                        spinner_book.setEnabled(false);
                        spinner_chapter.setEnabled(false);
                        spinner_verse.setEnabled(false);
                        listview.setEnabled(false);
                        back_arrow.setEnabled(false);
                        dashboard_img.setEnabled(false);
                        play.setEnabled(false);
                        menuitem.setEnabled(false);
                        try {
                            AlertDialog.Builder alert = new AlertDialog.Builder(AudioBibleActivity.this);
                            alert.setTitle("Create Playlist");
                            alert.setMessage("Enter Playlist name");
                            final EditText input = new EditText(AudioBibleActivity.this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            input.setLayoutParams(lp);
                            alert.setView(input);
                            //set cancelable
                            alert.setCancelable(false);
                            alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Editable value = input.getText();

                                    String name = value.toString().trim();
                                    // An empty name only shows a toast; saveName still runs but
                                    // stores nothing for names of one character or fewer.
                                    if (name.length() == 0) {
                                        Toast.makeText(getApplicationContext(), "Name Empty", Toast.LENGTH_LONG).show();
                                    }
                                    saveName(name);

                                    // Clear your text field
                                    input.getText().clear();
                                    listview.setAdapter(m_adapter);
                                    List<String> chapterlists = db.getStatusName();
                                    String[] chapterlist = chapterlists.toArray(new String[chapterlists.size()]);

                                    AudioPlaylistAdapter adapter = new AudioPlaylistAdapter(AudioBibleActivity.this, chapterlist);
                                    listAddplay.setAdapter(adapter);

                                    getId = db.getStatusId();
                                    inflatedaddplaylistt.setVisibility(View.VISIBLE);
                                    inflatedaddplaylistt.startAnimation(share_show);
                                    dialog.cancel();

                                }
                            });

                            alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Canceled.
                                    dialog.cancel();
                                    spinner_book.setEnabled(true);
                                    spinner_chapter.setEnabled(true);
                                    spinner_verse.setEnabled(true);
                                    listview.setEnabled(true);
                                    play.setEnabled(true);
                                    back_arrow.setEnabled(true);
                                    menuitem.setEnabled(true);
                                    dashboard_img.setEnabled(true);
                                }
                            });

                            // DIALOG SHOW
                            alert.show();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }

            // Names and ids come from two calls; the item click takes the id at the clicked row's
            // index, so the code uses both lists in the same order.
            List<String> chapterlists = db.getStatusName();
            String[] chapterlist = chapterlists.toArray(new String[chapterlists.size()]);

            AudioPlaylistAdapter adapter = new AudioPlaylistAdapter(this, chapterlist);
            listAddplay.setAdapter(adapter);
            // FILL THE PLAYLIST
            getId = db.getStatusId();

            idList = new String[getId.size()];
            idList = getId.toArray(idList);
            listAddplay
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // For each verse number the verse is looked up in the saved book and
                            // chapter, and when the cursor has at least one row and the clicked
                            // playlist's id is non-empty it is added through addVerseToPlay. The
                            // toast shows the text returned for the last verse added, then the
                            // panel closes and the controls are enabled again.
                            try {
                                Cursor cursor_Bible = null;
                                String VerseName = null;

                                for (int i = 0; i < rowItems.size(); i++) {

                                    cursor_Bible = db.getBible(spinner_bookpos, spinner_chapterpos + 1, rowItems.get(i));
                                    try {
                                        String getId1 = null;
                                        if (cursor_Bible.moveToFirst()) {
                                            do {
                                                getId1 = getId.get(position);
                                                String lStrBibleVerse = cursor_Bible.getString(cursor_Bible
                                                        .getColumnIndex("NKJ"));
                                                if (lStrBibleVerse != null) {
                                                    lStrBibleVerse = lStrBibleVerse.replace("<br>", "");
                                                }
                                            } while (cursor_Bible.moveToNext());

                                        }
                                        if (!(getId1 == null || getId1.length() == 0)) {
                                            VerseName = db.addVerseToPlay(getId1, spinner_bookpos, spinner_chapterpos + 1, rowItems.get(i));
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    } finally {
                                        // Each verse's cursor is closed in finally, so a failing
                                        // lookup does not leave it open while the loop goes on.
                                        if (cursor_Bible != null) {
                                            cursor_Bible.close();
                                        }
                                    }
                                }

                                Toast.makeText(AudioBibleActivity.this, VerseName, Toast.LENGTH_LONG).show();
                                inflatedaddplaylistt.setVisibility(View.GONE);
                                inflatedaddplaylistt.startAnimation(share_hide);
                                spinner_book.setEnabled(true);
                                spinner_chapter.setEnabled(true);
                                spinner_verse.setEnabled(true);
                                listview.setEnabled(true);
                                back_arrow.setEnabled(true);
                                dashboard_img.setEnabled(true);
                                play.setEnabled(true);
                                menuitem.setEnabled(true);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });

            inflatedcreateplaynamelayout.getImportantForAccessibility();

            Button cancels = (Button) inflatedcreateplaynamelayout
                    .findViewById(R.id.txt_cancels);

            if (cancels != null) {

                // Cancel on the name layout hides it and shows the playlist panel again.
                cancels.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        try

                        {
                            inflatedcreateplaynamelayout.setVisibility(View.GONE);
                            inflatedcreateplaynamelayout.startAnimation(share_hide);
                            inflatedaddplaylistt.setVisibility(View.VISIBLE);
                            inflatedaddplaylistt.startAnimation(share_show);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // SAVE BUTTON OPEN TO ALERT ON CLICK
    private void saveName(String str) {
        try {
            // Only names longer than one character are stored; a result of 0 or more from
            // addplaylist is reported as created and a negative one as not created.
            if (str.length() > 1) {

                long list = db.addplaylist(str, 3, 2, 0);
                if (list >= 0) {
                    Toast.makeText(getApplicationContext(), "Created New Play List", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(getApplicationContext(), "No New Play List Created", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // For the phone-state request the telephone handling is set up again only when the first
        // permission was granted; a cancelled request brings empty arrays and is ignored.
        switch (requestCode) {
            case MusicService.REQUEST_READ_PHONE_STATE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    HomePageActivity.musicService.initTelephoneManager(AudioBibleActivity.this, play_pause);

                }
            }
        }
    }

    // LISTVIEW MODULE
    private void currentSpeakingChapter(int Book, int chapter, int verse) {
        // Loads one chapter's verse texts into verseList and a fresh AudioBibleAdapter, and
        // attaches the long-press and tap handlers that drive verse selection and playback.
        Cursor cursor_Bible = null;
        String strBibleVerse = "";
        // Book 0 is the prompt entry, so nothing is loaded and the list keeps its current
        // contents.
        if (Book < 1) {
            return;
        }


        try {
            {
                // strBook becomes non-null here, which is the test the playpause toggle and the
                // chapter button use to know that a chapter is loaded.
                strBook = String.valueOf(Book);
                strChapter = String.valueOf(Book);

                verseList = new ArrayList<String>();
                // ENGLISH
                if (verse <= 0) {
                    // Any verse of 0 or below becomes -1, the value used elsewhere for a whole
                    // chapter.
                    verse = -1;
                }

                if (Book != -1 && chapter != -1) {
                    cursor_Bible = db.getBible(Book, chapter, verse);
                    getCurrentBook = Book;
                    getCurrentChapter = chapter;
                    getCurrentVerse = verse;

                    if (cursor_Bible.moveToFirst()) {
                        do {
                            strBibleVerse = cursor_Bible.getString(cursor_Bible
                                    .getColumnIndex("NKJ"));
                            if (strBibleVerse != null) {
                                strBibleVerse = strBibleVerse.replace("<br>",
                                        "");
                            }
                            verseList.add(strBibleVerse);

                        } while (cursor_Bible.moveToNext());

                    }
                    // ENGLISH
                    gcursor = cursor_Bible;
                    cursor_Bible.close();

                    List<String> _multiBibleverses = new ArrayList<String>();
                    List<String> Verse = new ArrayList<String>();
                    for (int i = 0; i < verseList.size(); i++) {
                        // Row i shows its verse number i + 1 before the text, so the first row
                        // begins with "1.".
                        _multiBibleverses.add((i + 1)
                                + "." + verseList.get(i));
                    }
                    m_adapter = new AudioBibleAdapter(this, "",
                            _multiBibleverses, 1, 1);

                    listview.setAdapter(m_adapter);
                    listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                        @Override
                        public boolean onItemLongClick(AdapterView<?> arg0,
                                                       View arg1, int position, long arg3) {
                            // Each long press toggles its row. The floating buttons open on the
                            // first selection and close once the count drops back to zero;
                            // returning true consumes the press so no tap event follows.
                            contposition = position;
                            m_adapter.toggleSelection(
                                    position, 1);
                            m_adapter.notifyDataSetChanged();

                            if (m_adapter.getSelectionCount() != 0) {

                                if (!animationvisibleCheck) {

                                    mActionButtonSettings.startAnimation(animationfab_open);
                                    mActionButtonSettingsn.startAnimation(animationfab_open);
                                    mActionButtonPlaylist.startAnimation(animationfab_open);
                                    mActionButtonPlaylistn.startAnimation(animationfab_open);
                                    mActionButtonVerse.startAnimation(animationfab_open);
                                    mActionButtonVersen.startAnimation(animationfab_open);
                                    mActionButtonChapter.startAnimation(animationfab_open);
                                    mActionButtonChaptern.startAnimation(animationfab_open);

                                    mActionButtonVerse.setClickable(true);
                                    mActionButtonVersen.setClickable(true);
                                    mActionButtonChapter.setClickable(true);
                                    mActionButtonChaptern.setClickable(true);
                                    mActionButtonSettings.setClickable(true);
                                    mActionButtonSettingsn.setClickable(true);
                                    mActionButtonPlaylist.setClickable(true);
                                    mActionButtonPlaylistn.setClickable(true);
                                    animationvisibleCheck = true;
                                }
                            } else {
                                animationvisibleCheck = false;
                                mActionButtonSettings.startAnimation(animationfab_close);
                                mActionButtonSettingsn.startAnimation(animationfab_close);
                                mActionButtonPlaylist.startAnimation(animationfab_close);
                                mActionButtonPlaylistn.startAnimation(animationfab_close);
                                mActionButtonVerse.startAnimation(animationfab_close);
                                mActionButtonVersen.startAnimation(animationfab_close);
                                mActionButtonChapter.startAnimation(animationfab_close);
                                mActionButtonChaptern.startAnimation(animationfab_close);
                                mActionButtonVerse.setClickable(false);
                                mActionButtonVersen.setClickable(false);
                                mActionButtonChapter.setClickable(false);
                                mActionButtonChaptern.setClickable(false);
                                mActionButtonSettings.setClickable(false);
                                mActionButtonSettingsn.setClickable(false);
                                mActionButtonPlaylist.setClickable(false);
                                mActionButtonPlaylistn.setClickable(false);
                            }
                            return true;
                        }
                    });
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            try {
                                // With nothing selected, a tap selects the row and starts reading
                                // from it. With one row selected the tap clears it; if speech is
                                // running, tapping the row being read stops it, and tapping
                                // another row selects that one and restarts reading there. If
                                // speech has stopped the tap only clears, and with two or more
                                // rows selected it does nothing.
                                if (m_adapter.getSelectionCount() == 0) {
                                    m_adapter.toggleSelection(position, 1);
                                    m_adapter.notifyDataSetChanged();
                                    playfrom = position;
                                    HomePageActivity.musicService.speak_Verse_settings();
                                } else if (m_adapter.getSelectionCount() == 1) {
                                    m_adapter.removeSelection();
                                    m_adapter.notifyDataSetChanged();
                                    if (MusicService.tts.isSpeaking()) {

                                        if (position == playfrom) {
                                            play_pause.setChecked(false);
                                            MusicService.tts.stop();
                                        } else {
                                            m_adapter.toggleSelection(position, 1);
                                            m_adapter.notifyDataSetChanged();
                                            playfrom = position;
                                            HomePageActivity.musicService.speak_Verse_settings();
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any selection and floating buttons still open when the screen comes back to the front
        // are closed.
        closeFloatingButtons();
    }

    /**
     * Does nothing unless the buttons are open; otherwise it runs the close animation on all eight
     * views, makes them unclickable, clears the verse selection and reapplies the number strip's
     * theme colour.
     */
    private void closeFloatingButtons() {
        try {
            if (animationvisibleCheck) {
                animationvisibleCheck = false;
                mActionButtonSettings.startAnimation(animationfab_close);
                mActionButtonSettingsn.startAnimation(animationfab_close);
                mActionButtonPlaylist.startAnimation(animationfab_close);
                mActionButtonPlaylistn.startAnimation(animationfab_close);
                mActionButtonVerse.startAnimation(animationfab_close);
                mActionButtonVersen.startAnimation(animationfab_close);
                mActionButtonChapter.startAnimation(animationfab_close);
                mActionButtonChaptern.startAnimation(animationfab_close);

                mActionButtonVerse.setClickable(false);
                mActionButtonVersen.setClickable(false);
                mActionButtonChapter.setClickable(false);
                mActionButtonChaptern.setClickable(false);
                mActionButtonSettings.setClickable(false);
                mActionButtonSettingsn.setClickable(false);
                mActionButtonPlaylist.setClickable(false);
                mActionButtonPlaylistn.setClickable(false);

                m_adapter.removeSelection();
                m_adapter.notifyDataSetChanged();

                if (MiddlewareInterface.Font_color == 0) {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                } else if (MiddlewareInterface.Font_color == 1) {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                } else {
                    linear_number.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // INITIALIZE LISTENER METHOD WITH TEXT TO SPEECH
    @Override
    public void onInit(int status) {

        // Runs for the first engine, yet the listener and US English are applied to
        // MusicService.tts, which may by then hold the second engine. A missing language is also
        // shown as a toast here.
        try {

            // INITIALIZE THE TEXT TO SPEECH.
            if (status == TextToSpeech.SUCCESS) {
                textToSpeechIsInitialized = true;
                // SET THE LISTENER.
                MusicService.tts.setOnUtteranceCompletedListener(this);
                check_ttsComplete = status;
                // SET LANGUAGE.
                int result = MusicService.tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(AudioBibleActivity.this, "Language not supported",
                            Toast.LENGTH_LONG).show();
                    Log.e("TTS", "Language is not supported");
                    suppotDevices = false;
                } else {
                    suppotDevices = true;
                }

            } else {
                // TEXT TO SPEECH IS NOT SUPPORTED.
                suppotDevices = false;
            }
            Log.e("TTS", "Initilization Failed");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onUtteranceCompleted(String arg0) {

        try {
            // Unchecks play_pause when the engine reports nothing left to speak, which runs that
            // toggle's stop path and refreshes the notification.
            if (!MusicService.tts.isSpeaking()) {
                play_pause.setChecked(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Applies pitch and rate, recreates MusicService.speak before getCurrent_Chapter writes into
     * it, queues each "~"-separated verse with QUEUE_ADD so verses play in order after any queued
     * speech, and starts the Updater timer.
     */
    public void speak_Verse() {
        try {
            MusicService.tts.setPitch((float) pitch);
            Log.d("pitch", "" + pitch);
            MusicService.tts.setSpeechRate((float) speechRate);
            // LINKING TO SPEAK
            MusicService.speak = new HashMap<String, String>();

            // STOP THE SPEAK VERSE BEFORE SPEAKING.
            if (MusicService.tts.isSpeaking()) {
                MusicService.tts.stop();
                MusicService.tts.shutdown();
            }
            // GET ALL THE SPEK VERSE.
            StringBuilder lStBuilder = getCurrent_Chapter(getCurrentBook,
                    getCurrentChapter, getCurrentVerse);
            // StringTokenizer skips empty pieces, so the trailing "~" after the last verse adds no
            // empty utterance.
            StringTokenizer tokenizer = new StringTokenizer(lStBuilder.toString(), "~");

            // SPEAK THE VERSE
            while (tokenizer.hasMoreTokens()) {
                MusicService.tts.speak(tokenizer.nextToken(), TextToSpeech.QUEUE_ADD, null);
            }
            if (timing != null) {
                timing.cancel();
                timing = null;
            }
            timing = new Timer();
            // First run after 20000 ms and then every 20000 ms; a run advances only once the
            // engine has gone quiet, so up to about 20 seconds can pass between the end of one
            // chapter and the start of the next.
            timing.schedule(new Updater(AudioBibleActivity.this, play, "Repeat"), 20000, 20000);
            "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED".toUpperCase();


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // MOVES TO THE NEXT CHAPTER ONCE SPEAKING HAS FINISHED
    private class Updater extends TimerTask {
        /**
         * Only the toggle is kept; the context and text arguments are not stored. The toggle's
         * post moves each check from the timer thread onto the UI thread, where the spinner may be
         * changed.
         */
        private final ToggleButton subject;

        public Updater(Context ctx, final ToggleButton subject, final String text) {
            this.subject = subject;
        }

        public void run() {
            subject.post(new Runnable() {
                public void run() {
                    try {
                        if (!MusicService.tts.isSpeaking()) {
                            // Moves the chapter spinner one position on, so position 4 becomes 5,
                            // counts getCurrentChapter up and reads the chapter again through
                            // speak_Verse.
                            int position = spinner_chapter.getSelectedItemPosition() + 1;
                            spinner_chapter.setSelection(position);
                            getCurrentChapter++;
                            speak_Verse();

                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            });
        }
    }

    public static PendingIntent getDismissIntent(int notificationId, Context context) {
        return null;
    }

    public void NotificationCall() {

        try {
            // Asks the service to rebuild its notification after playback stops.
            HomePageActivity.musicService.startNotification();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu comes from R.menu.main; returning true shows it.
        return true;
    }

    // ACTION TAB METHOD
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    // TEXT TO SPEECH ACTIVITY
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the voice-data check: on a pass an engine is created only if none exists,
        // and otherwise the platform's install-data screen is opened.
        if (requestCode == 0) {
            try {
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    if (MusicService.tts == null) {
                        MusicService.tts = new TextToSpeech(AudioBibleActivity.this, this);
                    }
                } else {
                    Intent installVoice = new Intent();
                    installVoice
                            .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installVoice);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    /**
     * Reads the chapter's verse texts, closes the cursor, and returns them joined as "text~"
     * pieces while putting index to text into MusicService.speak, so key "0" maps to the first
     * verse. If the query itself throws, null is returned and speak_Verse's call on it ends in
     * that method's catch.
     */
    private StringBuilder getCurrent_Chapter(int Book, int Chapter, int Verse) {
        Cursor lCursor_Audio = null;
        StringBuilder lStBuilder = null;
        try {
            lCursor_Audio = db.getBible(Book,
                    Chapter, Verse);
            currentVerse_speak = new ArrayList<String>();
            try {
                String strBibleVerse1 = "";
                if (lCursor_Audio.moveToFirst()) {
                    do {
                        strBibleVerse1 = lCursor_Audio.getString(lCursor_Audio
                                .getColumnIndex("NKJ"));
                        strBibleVerse1 = strBibleVerse1.replace("<br>", "");
                        currentVerse_speak.add(strBibleVerse1);

                    } while (lCursor_Audio.moveToNext());

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (lCursor_Audio != null) {
                    lCursor_Audio.close();
                }
            }
            lStBuilder = new StringBuilder();
            int lIntIndex = currentVerse_speak.size();
            for (int i = 0; i < lIntIndex; i++) {
                lStBuilder
                        .append(currentVerse_speak.get(i) + "~");
                MusicService.speak.put(String.valueOf(i),
                        currentVerse_speak.get(i));
            }
            Log.d("Verse", "" + lStBuilder);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return lStBuilder;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the chapter timer and shuts down only the first engine; MusicService.tts is left
        // running for the service.
        if (timing != null) {
            timing.cancel();
            timing = null;
        }
        if (languageCheckTts != null) {
            languageCheckTts.shutdown();
        }
        super.onDestroy();

    }

    // OVERRIDE THE METHOD WHILE PRESSING THE BACK BUTTON
    @Override
    public void onBackPressed() {
        // Back closes the topmost layer first: the pitch panel, then the add-playlist panel, then
        // the floating buttons with their selection, and only then leaves the screen; each panel
        // path enables again the controls the panel had disabled.
        try {
            if (inflatepitch != null) {
                if (inflatepitch.getVisibility() == View.VISIBLE) {
                    spinner_book.setEnabled(true);
                    spinner_chapter.setEnabled(true);
                    spinner_verse.setEnabled(true);
                    listview.setEnabled(true);
                    back_arrow.setEnabled(true);
                    dashboard_img.setEnabled(true);
                    inflatepitch.setVisibility(View.GONE);
                    inflatepitch.startAnimation(share_hide);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);

                } else if (inflatedaddplaylistt.getVisibility() == View.VISIBLE) {
                    spinner_book.setEnabled(true);
                    spinner_chapter.setEnabled(true);
                    spinner_verse.setEnabled(true);
                    listview.setEnabled(true);
                    back_arrow.setEnabled(true);
                    dashboard_img.setEnabled(true);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);
                    inflatedaddplaylistt.setVisibility(View.GONE);
                    inflatedaddplaylistt.startAnimation(share_hide);
                    play.setEnabled(true);
                    menuitem.setEnabled(true);

                } else if (animationvisibleCheck) {

                    m_adapter.removeSelection();
                    m_adapter.notifyDataSetChanged();
                    animationvisibleCheck = false;
                    mActionButtonSettings.startAnimation(animationfab_close);
                    mActionButtonSettingsn.startAnimation(animationfab_close);
                    mActionButtonPlaylist.startAnimation(animationfab_close);
                    mActionButtonPlaylistn.startAnimation(animationfab_close);
                    mActionButtonVerse.startAnimation(animationfab_close);
                    mActionButtonVersen.startAnimation(animationfab_close);
                    mActionButtonChapter.startAnimation(animationfab_close);
                    mActionButtonChaptern.startAnimation(animationfab_close);

                    mActionButtonVerse.setClickable(false);
                    mActionButtonVersen.setClickable(false);
                    mActionButtonChapter.setClickable(false);
                    mActionButtonChaptern.setClickable(false);
                    mActionButtonSettings.setClickable(false);
                    mActionButtonSettingsn.setClickable(false);
                    mActionButtonPlaylist.setClickable(false);
                    mActionButtonPlaylistn.setClickable(false);

                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
