/*
 * Shows one book of the Bible as a pager of chapters, each page a list of verses read from
 * DataBaseHelper, and lets the user select verses and act on them. Tapping a verse row toggles it
 * in the static SparseBooleanArrays mSelectedItemsIds (row position) and mSelectedItemsIdsMenu
 * (verse number minus one). The floating action buttons turn that selection into text through
 * Select_verse and hand it, through menushareUsage and menuShare1, to copy, share, notes,
 * bookmark, highlight or image-share helpers. After bookmark, highlight and theme changes the
 * pager gets a fresh or re-set BibleDetailViewpagerAdapter on the same page, so rows bind again
 * with data re-read from the database. Text-to-speech either reads a chapter through
 * RecyclerviewAudioplay, which advances one verse per finished utterance and loads the next
 * chapter at the end, or repeats the selected verses while the loop toggle is on.
 */
package com.soltanex.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.DrawerItemCustomAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import java.util.Locale;
import java.util.StringTokenizer;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import java.util.Arrays;
import java.util.List;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.util.Vector;
import android.annotation.SuppressLint;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;
import android.speech.tts.UtteranceProgressListener;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import androidx.viewpager.widget.PagerAdapter;
import android.graphics.Paint;
import android.text.style.BackgroundColorSpan;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import java.util.Map;

/**
 * The activity is its own utterance-completed listener, set in the engine's init callback, and
 * onUtteranceCompleted is where the verse-repeat loop restarts speech. The deprecation suppression
 * covers the older TextToSpeech, Html, drawable and preference calls used throughout.
 */
@SuppressWarnings("deprecation")
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Chapter number being read aloud in the audio view. RecyclerviewAudioplay's constructor sets
     * it from the chapter passed to ttsplaylist, and loadNextItem, loadNextItem_play and
     * loadPreviousItem step it by one before calling ttsplaylist again.
     */
    private int paragraphCount_current_tts = 0;
    Toolbar toolbar;
    LinearLayout secondLayout;
    private ListView mDrawerList;
    private RelativeLayout chapter_layout;
    private RelativeLayout chapter_layout_option;
    private RelativeLayout chapterbk_layout, audio_layout;
    private RelativeLayout notes_layout, bmarkFull_layout;
    RelativeLayout up_layout;
    private RelativeLayout verse_play;
    private RelativeLayout copy_layout;
    private RelativeLayout image_layout;
    private FloatingActionButton gotoAudiobtn, mMenu_option;
    private TextView gotoaudio_txt;
    /**
     * One-based chapter shown in the title. onPageSelected and book changes update it, and the
     * image-share button sends it as the chapter number.
     */
    static int chapterNoImg;
    /**
     * Set true when CallChapterDlg opens the chapter picker and back to false when a picker result
     * arrives or the book picker is opened.
     */
    static boolean chapterCall;
    private RelativeLayout bmark_layout;
    private RelativeLayout fbshare_layout;
    private RelativeLayout more_layout;
    private TextView chapterbk_txt;
    private FloatingActionButton bookmarkchpaterbtn;
    private FloatingActionButton mActionButtonChapter;
    private FloatingActionButton mActionButtonVerse;
    private FloatingActionButton mActionButtonBmark;
    private FloatingActionButton mActionButtonBmarkAll;
    private FloatingActionButton mActionButtonNotes;
    private FloatingActionButton mActionButtonShare;
    private FloatingActionButton mActionButtonMore;
    private FloatingActionButton mActionButtonCopy;
    private FloatingActionButton mActionButtonImage;
    private FloatingActionButton mActionButtonfb;
    View imageLayoutView;
    View moreLayout;
    Button btn_cancel, btn;
    CustomSpinner mspinnerverse;
    CustomSpinner spim;
    ImageView mprev;
    ImageView mnext;
    TextView play_txtt_list;
    /**
     * Chapter play toggle. It is static, and several methods look it up again with findViewById
     * before use so it matches the view in the current layout.
     */
    public static ToggleButton Txt_ok_play;
    private static final String TRANSLATION_Y = "translationY";
    AdView adviews;
    com.facebook.ads.AdView fbBannerAd;
    private RelativeLayout share_layout;
    RelativeLayout r_layout;
    RelativeLayout next_rlayout;
    RelativeLayout prev_rlayout;
    View inflaterTextEdit;
    AppBarLayout AppBarLayout1;
    ListView listview;
    /**
     * Verse to preselect, read from the intent as flag or flag_verse; -1 means none.
     * addItemsOnSpinner_verse selects spinner entry lIntflag - 1 and addItemsOnSpinner_chapter
     * hands it to the pager adapter as its verse number.
     */
    public int lIntflag = -1;
    private DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private DataBaseHelper db;
    /**
     * Verse cursor of the first chapter and chapter cursor of the current book. showBible replaces
     * both, the chapter cursor's row count becomes the page count, and onDestroy closes them.
     */
    private Cursor gcursor, gcursor_chapter;
    GridView gridView;
    TextView font_txt;
    Button goTOAudioButton;
    /**
     * Shared speech engine. OncreateItems creates it, verseplay may replace it, and onDestroy
     * stops and shuts it down; the toggles and both audio adapters queue or flush speech on this
     * one instance.
     */
    public static TextToSpeech tts;
    /**
     * Font size picked on the settings bar; onProgressChanged keeps it at 12 or more, and it is 0
     * until the bar first reports a change.
     */
    private int fontsize;
    Button audio_playing_title;
    RelativeLayout templateforshare;
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView imagebg;
    /**
     * Verse adapter created by the most recent BibleDetailViewpagerAdapter.instantiateItem call.
     * ViewPager also builds pages beside the visible one, so this can belong to a neighbouring
     * chapter page.
     */
    public static RecyclerViewAdapter v_adapter;
    private FloatingActionButton mFAB;
    private TextView mActionButtonChaptern;
    private TextView mActionButtonVersen;
    private TextView mActionButtonBmarkn;
    private TextView mActionButtonBmarknall;
    private TextView mActionButtonNotesn;
    private TextView mActionButtonSharen;
    private TextView mActionButtonMoren;
    private TextView mActionButtonCopyn;
    private TextView mActionButtonImagen;
    private TextView mActionButtonfbn;
    private TextView mActionButtonoptions;
    TextView txtfont;
    /**
     * Verse texts that count as bookmarked. Reloads append texts from db.getBookMarks and from the
     * verses of each bookmarked chapter, and rows show a bookmark icon when their text is
     * contained here.
     */
    ArrayList<String> listBM;
    int valueChange;
    int bookmark_pos;
    ToggleButton mAudio;
    ToggleButton Nighttglbtn;
    /**
     * True while the loop toggle is repeating the selected verses; onUtteranceCompleted re-speaks
     * only when both this and the loop toggle are set.
     */
    Boolean isRepeatAudio;
    /**
     * One-based book number. Book names are read with strbook_name[lIntBookId - 1], so it must be
     * at least 1 before any title is set.
     */
    private int lIntBookId;
    /**
     * Verse filter for lookups; -1 is the verse value this file passes to db.getBible when it
     * wants a chapter's verse list.
     */
    private int lIntVerse;
    /**
     * Chapter of the verse most recently formatted by Select_verse, which sets it to the current
     * page plus one. bookmark_layout and BooknameS read it, so they depend on Select_verse having
     * run first.
     */
    private int lIntchapter;
    String strcursor;
    /**
     * Starting chapter from the Bspos extra, raised to 1 when lower.
     */
    int mySpos = 0;
    /**
     * Chapter stored under biblespos by setPreference.
     */
    int chappos = 0;
    /**
     * Verse number last handled by a menushareUsage pass; it ends on the highest selected verse
     * because the pass walks verses in ascending order.
     */
    int current_Pos = -1;
    private ProgressBar progressBar;
    /**
     * Book names from R.array.Book, indexed by book number minus one.
     */
    String strbook_name[];
    Boolean startime = false;
    int verseNo;
    int chaperCount;
    String[] allBook;

    String strVerse[];
    private Window window;
    private Animation animShow, animHide;
    ToggleButton loopAudioTgle, audioTgleBtn;
    String h_color1;
    String h_color2;
    String h_color3;
    String h_color4;
    String h_color5;
    String h_color6;
    String h_color7;
    String h_color8;
    String h_color9;
    String h_color10;
    String h_color11;
    String h_color12;
    FirebaseAnalytics firebaseAnalytics;
    private int scrolledPosition;
    /**
     * Brightness from the settings bar, kept between 20 and 255; it starts from the system value
     * when the panel opens.
     */
    private int brightness;
    private MusicService musicService = new MusicService();
    Boolean isFirstTime = false;
    private int delayDuration = 500;
    Boolean isFirstverse = false;
    int selectedPos = -1;
    /**
     * Content resolver used to read and write the system brightness setting.
     */
    private ContentResolver cResolver;
    int getcurrent_book;
    int getcurrent_chapter;
    int getcurrent_verse;
    String strVerses;
    Boolean clicked = false;
    public int counter;
    String message;
    String strHighlight;
    /**
     * Selected verse rows keyed by adapter position. Each RecyclerViewAdapter constructor replaces
     * it, so building a page clears the selection. getSelectVerse and the action buttons read it.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    /**
     * Selected verses keyed by verse number minus one, taken from the row's verse-number text. The
     * floating action buttons pass it to menushareUsage to build the text they act on.
     */
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    /**
     * Timer cancelled and cleared by speak_Chapter.
     */
    public static Timer timings;
    IMBanner bannerAdView;
    LinearLayout linearad;
    public int count=5;
    Boolean isFromVerse=false;
    /**
     * Counts changes of the chapter toggle; starting at 1, it reaches 2 on the first change, which
     * is when the toast is shown. clickLoop does the same for the loop toggle.
     */
    int clickCount=1;
    int clickLoop=1;
    public int a = 5, b = 6, c = 7, d = 8, e = 9;
    /**
     * API level, compared with JELLY_BEAN (16) to choose between setBackgroundDrawable and
     * setBackground.
     */
    int sdk=Build.VERSION.SDK_INT;
    TextView txttitle;
    TextView play_txt_num;
    String alread;
    ArrayList<ArrayList<String>> arrMainlist = new ArrayList<ArrayList<String>>();
    RecyclerView recyclerView_audioplay;
    RecyclerviewAudioplay recyclerviewAudioplay_adapter;
    ImageView Audio_play_close, audio_home_backpress, audio_backpress;
    View inflatedverse_audio_textlayout, inflatedsettingslayout;
    RelativeLayout toolbarRlayout, bible_verse_player_layout;
    private int animationDuration = 1000;
    Animation animationfab_open, expandedfab_open, slideaimationfab_open, animationfab_close, expandedfab_close;
    boolean isclose = true;
    boolean isplays = true;
    ViewpagerAudioplay viewpager_audioplay_adapter;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    /**
     * Verse numbers of the last menu action, parsed from the tilde list in menuShare1. Notes and
     * fbshare read it, so menuShare1 must set it first.
     */
    int[] selectPos_arr;
    Spannable wordtoSpan;
    ArrayList<String> verseList;
    ArrayList<String> verseNumber;
    ViewPager viewPager;
    ViewPager viewpager_audioplay;
    private HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Gate for the bookmark result toast: menuShare1 sets it to 1 and bookmark_layout raises it
     * after its check, so when several verses are bookmarked in one action only the first shows a
     * toast.
     */
    int toastCount;
    RelativeLayout viewpagerlayout;
    int maxPriority;
    private boolean isScrollingUp;
    /**
     * One-based chapter of the page last selected in the pager.
     */
    int ViewpagerPosition = 0;
    RelativeLayout coordinator;
    int audioVerse;
    Button bookMarkChapterButton;

    ToggleButton ttsplay_Txt_ok_play;
    ImageView tick_img;
    static boolean scrolltoPos = false;

    /**
     * Selection text stored by the image action (type 7) for the share grid and template buttons;
     * null until that action runs.
     */
    static String imageShareText;
    View template_share;
    View share_option;

    /**
     * Images offered in the share grid. The grid position is sent as pos to ImageShareActivity,
     * and positions 2 and 6 to 12 set the textColor extra to true.
     */
    static final int[] MENU_ID = new int[]{
            R.drawable.gallery,
            R.drawable.image,
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8,
            R.drawable.img9,
            R.drawable.img10,
            R.drawable.img11,
            R.drawable.img12
    };

    private int paragraphCount = 0;
    Switch switchButton;
    ImageButton btnDayMode;
    ImageButton btnDefaultMode;
    ImageButton btnNightMode;
    ImageButton btn_defaulttxts;
    ImageView btnsettings;
    NotificationCompat.Builder builder;
    Button txt_title;
    ArrayList<String> StringArraylist = new ArrayList<String>();
    /**
     * True when opened from the verse-of-the-day entry. Then the start verse comes from
     * flag_verse, the verse spinner preselects it, and the pager marks and scrolls to it once
     * before this is cleared.
     */
    Boolean verseofday_check = null;
    int iVerseScroll = 0;
    /**
     * Marks the action buttons as open. Page changes, back presses, onResume, the settings panel
     * and copy check it and, when set, close the buttons and re-enable the pager first.
     */
    Boolean animationvisibleCheck = false;
    /**
     * Shared helper instance that stores font size, font color, speech rate and pitch.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * Verse texts and verse numbers of the chapter being read aloud; ttsplaylist rebuilds both
     * lists and hands them to RecyclerviewAudioplay, index i of one matching index i of the other.
     */
    ArrayList<String> tts_listVerse_txt = new ArrayList<String>();
    ArrayList<String> tts_listVerseNumber = new ArrayList<String>();
    String strTtsVerse = null;

    static {
        // Lets AppCompat load vector drawables from resources on older platforms; in a static
        // block it runs once when the class loads, before any layout of this activity is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // OncreateItems runs before the rest of this method because it creates the toolbar,
        // database, speech engine and first pager; setupDrawerToggle further down depends on that
        // toolbar.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bible);
            secondLayout = (LinearLayout) findViewById(R.id.topLayout1);
            toolbarRlayout = (RelativeLayout) findViewById(R.id.topLayout);
            coordinator = (RelativeLayout) findViewById(com.firebase.ui.auth.R.id.coordinator);
            inflatedverse_audio_textlayout = findViewById(R.id.inflatedverse_audio_textlayout);
            audio_backpress = (ImageView) findViewById(R.id.audio_backpress);
            Audio_play_close = (ImageView) findViewById(R.id.Audio_play_close);
            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            viewpagerlayout = (RelativeLayout) findViewById(R.id.viewpagerlayout);
            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);
            audio_home_backpress = (ImageView) findViewById(R.id.audio_home_backpress);
            bible_verse_player_layout = (RelativeLayout) findViewById(R.id.bible_verse_player_layout);

            try {
                // Hands the playback toggle to the telephone listener. A failure is rethrown and
                // caught by the outer handler, so OncreateItems is skipped in that case.
                musicService.initTelephoneManager(BibleDetailActivity.this, ttsplay_Txt_ok_play);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            OncreateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            allBook = getResources().getStringArray(R.array.Book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map = new HashMap<String, String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
            moreLayout = findViewById(R.id.moreLayout);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            progressBar = (ProgressBar) findViewById(com.firebase.ui.auth.R.id.progressBar);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            chapter_layout = (RelativeLayout) findViewById(R.id.chapter_layout);
            chapter_layout_option = (RelativeLayout) findViewById(R.id.chapter_layout_option);
            audio_layout = (RelativeLayout) findViewById(R.id.audio_layout);
            chapterbk_layout = (RelativeLayout) findViewById(R.id.chapterbk_layout);
            imageLayoutView = findViewById(R.id.imageLayout);
            verse_play = (RelativeLayout) findViewById(R.id.verse_play);
            notes_layout = (RelativeLayout) findViewById(R.id.notes_layout);
            bmark_layout = (RelativeLayout) findViewById(R.id.bmark_layout);
            bmarkFull_layout = (RelativeLayout) findViewById(R.id.bmarkFull_layout);
            share_layout = (RelativeLayout) findViewById(R.id.share_layout);
            more_layout = (RelativeLayout) findViewById(R.id.more_layout);
            copy_layout = (RelativeLayout) findViewById(R.id.copy_layout);
            image_layout = (RelativeLayout) findViewById(R.id.image_layout);
            // Drawer entries; a tap at position p opens book p + 1 through
            // DrawerItemClickListener.
            String allbk[] = getResources().getStringArray(R.array.allbook_num);
            AppBarLayout1 = (AppBarLayout) findViewById(R.id.AppBarLayout1);
            final ImageView set_btn = (ImageView) findViewById(R.id.setting_btn);
            // Font_color 1 is the night theme; the settings button gets a black background.
            if (MiddlewareInterface.Font_color == 1) {
                set_btn.setBackgroundColor(Color.parseColor("#000000"));
            }

            // Themes the drawer, toolbar row and app bar: Font_color 0 is the day theme, 1 the
            // night theme. Only the day branch null-checks the drawer list and toolbar row.
            if (MiddlewareInterface.Font_color == 0) {
                if (mDrawerList != null)
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(
                            BibleDetailActivity.this, R.color.white));
                if (toolbarRlayout != null)
                    toolbarRlayout.setBackgroundColor(ContextCompat.getColor(
                            BibleDetailActivity.this, R.color.topbar_clr));
                AppBarLayout1.setBackgroundColor(ContextCompat.getColor(
                        BibleDetailActivity.this, R.color.topbar_clr));
            } else if (MiddlewareInterface.Font_color == 1) {
                mDrawerList.setBackgroundColor(ContextCompat.getColor(
                        BibleDetailActivity.this, R.color.black));
                AppBarLayout1.setBackgroundColor(ContextCompat.getColor(
                        BibleDetailActivity.this, R.color.black));
                toolbarRlayout.setBackgroundColor(ContextCompat.getColor(
                        BibleDetailActivity.this, R.color.black));
            }
            DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(BibleDetailActivity.this,
                    R.layout.list_view_item_row, allbk);
            mDrawerList.setAdapter(adapter);
            mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
            // setupDrawerToggle() creates the toggle first, so the listener added next is that
            // toggle.
            setupDrawerToggle();
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            /** share option */
            tick_img = (ImageView) findViewById(R.id.tick_img);
            switchButton = (Switch) findViewById(R.id.switchButton);
            share_option = findViewById(R.id.share_option);
            template_share = findViewById(R.id.template_share);
            templateforshare = (RelativeLayout) findViewById(R.id.templateforshare);
            imagebg = (ImageView) findViewById(R.id.imagebg);
            // Caption view on the share template; each template button copies imageShareText into
            // it before rendering.
            final TextView textbg = (TextView) findViewById(R.id.textbg);
            one = (ImageView) findViewById(R.id.one);
            two = (ImageView) findViewById(R.id.two);
            three = (ImageView) findViewById(R.id.three);
            four = (ImageView) findViewById(R.id.four);
            // Analytics collection is switched on here; the verse action buttons later log
            // SELECT_CONTENT events through this instance.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            // Opens the background grid for image sharing. imageShareText is set by the image
            // action and is null when that action has not run, in which case the grid gets a null
            // caption.
            one.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        String text = null;
                        if (imageShareText != null) {
                            text = imageShareText;
                        }
                        gridView.setAdapter(new GridImageAdapter(
                                getApplicationContext(), MENU_ID, text));
                        imageLayoutView.setVisibility(View.VISIBLE);
                        imageLayoutView.startAnimation(animShow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Puts the first template behind the verse text, renders it to the cache PNG and
            // shares it. SaveEditedImage must finish before share(), which reads the same file.
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        imagebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.template1));
                        textbg.setText(imageShareText);
                        SaveEditedImage();
                        share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same flow as the previous button with the second template drawable.
            three.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        imagebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.template2));
                        textbg.setText(imageShareText);
                        SaveEditedImage();
                        share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same flow with the third template drawable.
            four.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        imagebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.template3));
                        textbg.setText(imageShareText);
                        SaveEditedImage();
                        share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders templateforshare through its drawing cache into cache/images/image.png, creating the
     * folder if needed. The file name is fixed, so each save overwrites the previous image, and
     * the quality argument has no effect for lossless PNG.
     */
    private void SaveEditedImage() {
        try {
            File cachePath = new File(getApplicationContext().getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            templateforshare.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(templateforshare.getDrawingCache());
            FileOutputStream stream;
            stream = new FileOutputStream(cachePath + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the PNG written by SaveEditedImage through a FileProvider content URI. getUriForFile
     * throws IllegalArgumentException when the authority or folder is not configured for that
     * provider; the template click handlers catch it.
     */
    public void share() {
        File file = new File(getCacheDir(), "images");
        Uri photoURI = null;
        photoURI = FileProvider.getUriForFile(this, "com.soltanex.holybible.fileprovider", new File(file, "image.png"));
        if (photoURI != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI; the MIME type comes from
            // the content resolver's answer for that URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(photoURI, getContentResolver().getType(photoURI));
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(share, "Choose an app"));
        }
    }

    /**
     * Builds the drawer toggle around the toolbar found in OncreateItems. The built-in indicator
     * is turned off and a custom icon shown instead.
     */
    private void setupDrawerToggle() {
        try {
            mDrawerToggle = new ActionBarDrawerToggle(BibleDetailActivity.this, mDrawerLayout, toolbar,
                    com.firebase.ui.auth.R.string.app_name, com.firebase.ui.auth.R.string.app_name);

            mDrawerToggle.syncState();
            mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        mDrawerLayout.openDrawer(Gravity.LEFT);
                    }
                }
            });
            // With the indicator disabled, toolbar navigation clicks go to the listener set above,
            // which opens or closes the left drawer.
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the drawer toggle consume home clicks; when it does and the drawer is open, the drawer
     * is closed and the event reported as handled. Other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Activate the navigation drawer toggle
            if (mDrawerToggle.onOptionsItemSelected(item)) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drawer taps pick a book. The drawer closes first, lIntflag is reset to -1 so no verse is
     * preselected, and showBible loads the tapped book at chapter 1; position 0 is book 1.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                lIntflag = -1;
                showBible(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Second half of setup: ads, book and chapter pickers, audio toggles, animations, intent
     * extras, database, title theme, speech engine and the first chapter pager. It ends by
     * building the pager through addItemsOnSpinner_chapter, so lIntBookId and gcursor_chapter must
     * be set by then.
     */
    private void OncreateItems() {
        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            // Banner choice: serviceProvider 1 shows the Google banner, any other value the
            // Facebook banner, both placed in linear_ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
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

            // Opens the all-books picker with flag 1; the chapter label below uses flag 2. Both
            // send the book and the zero-based current page and wait for result code 1, which
            // onActivityResult turns into setSelectedBooks.
            bookTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chapterCall = false;
                                Intent refresh = new Intent(BibleDetailActivity.this, AllBooksChapterVerse.class);
                                Bundle myBundle = new Bundle();
                                // Zero-based page index, not the chapter number; the chapter is
                                // this plus one.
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
            // Same picker opened with flag 2.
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
            // The toolbar must be found here; setupDrawerToggle in onCreate runs after this method
            // and builds the toggle around it.
            toolbar = (Toolbar) findViewById(com.firebase.ui.auth.R.id.toolbar);
            maxPriority = 2;
            // Each action button has a label view beside it, the names ending in n; closeButtons
            // and openButtons animate and enable the pairs together.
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
            // audioTgleBtn reads the chapter aloud and loopAudioTgle repeats the selected verses;
            // turning one on stops speech and turns the other off.
            audioTgleBtn = (ToggleButton) findViewById(R.id.mainaudio);
            loopAudioTgle = (ToggleButton) findViewById(R.id.loopaudio);
            Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);

            // Reads the current chapter aloud, starting at the first selected verse when there is
            // a selection. The toast shows when clickCount reaches 2, which is the first change.
            audioTgleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        clickCount += 1;
                        if (isChecked) {
                            if (clickCount == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Chapter", Toast.LENGTH_SHORT).show();
                            }
                            if (loopAudioTgle.isChecked()) {
                                tts.stop();
                                loopAudioTgle.setChecked(false);
                            }
                            // Clears repeat mode so onUtteranceCompleted does not restart the
                            // selected verses after chapter speech.
                            isRepeatAudio = false;
                            int currentPosition = viewPager.getCurrentItem() + 1;
                            Cursor versecursor = null;
                            StringBuilder strverse = null;
                            String selectedbm = null;
                            try {
                                // Text of the selected verses in verse order, such as "3  Text
                                // A\n5  Text B\n", or an empty string when nothing is selected.
                                // This call also sets current_Pos.
                                selectedbm = menushareUsage(mSelectedItemsIdsMenu);
                                // Chapter lookup with verse -1; each verse is appended with <br>
                                // removed and a tilde after it, the separator the tokenizer below
                                // splits on.
                                versecursor = db.getBible(lIntBookId, currentPosition, -1);
                                StringBuilder builder = new StringBuilder();
                                if (versecursor != null && versecursor.moveToFirst()) {
                                    do {
                                        builder.append(versecursor.getString(versecursor.getColumnIndex("NKJ")).replace("<br>", "") + "~");
                                    } while (versecursor.moveToNext());
                                }
                                if (!selectedbm.equalsIgnoreCase("")) {
                                    // Trims the chapter text so reading starts at the first
                                    // selected verse. Splitting "3  Text A\n5  Text B\n" on runs
                                    // of two or more whitespace characters gives ["3", "Text
                                    // A\n5", ...]; the part before the first newline, "Text A", is
                                    // found in the chapter text and everything before it is
                                    // deleted. If it is not found, indexOf returns -1, delete
                                    // throws, the catch absorbs it and strverse stays null.
                                    int i = builder.indexOf(selectedbm.split("\\s{2,}")[1].split("\n")[0]);
                                    builder.delete(0, i);
                                }
                                strverse = new StringBuilder(builder.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Each tilde-separated verse is queued with QUEUE_ADD, so verses play
                            // back to back in order; nothing is queued while the engine is already
                            // speaking.
                            StringTokenizer st = new StringTokenizer(strverse.toString(), "~");
                            if (!tts.isSpeaking()) {
                                HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

                                while (st.hasMoreTokens()) {
                                    tts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        } else {
                            // Unchecking stops speech in progress; when idle, only the button's
                            // selected state is cleared.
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

            // Repeats the selected verses. The first-change toast works as with clickCount above.
            loopAudioTgle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        clickLoop += 1;
                        if (isChecked) {
                            if (clickLoop == 2) {
                                Toast.makeText(getApplicationContext(), "Playing the Verse repeatedly", Toast.LENGTH_SHORT).show();
                            }
                            if (audioTgleBtn.isChecked()) {
                                tts.stop();
                                audioTgleBtn.setChecked(false);
                            }
                            // Repeat mode tells onUtteranceCompleted to speak the selection again
                            // when a pass ends.
                            isRepeatAudio = true;
                            if (!tts.isSpeaking()) {
                                // Verse lines arrive as "3  Text A\n"; newlines and every digit
                                // are removed so verse numbers are not spoken, and the literal
                                // null that getSelectVerse adds for an unreadable verse is
                                // dropped. "3  Text A\n" becomes "  Text A".
                                strcursor = getSelectVerse();
                                strcursor = strcursor.replace("\n", "");
                                strcursor = strcursor.replaceAll("[0-9]", "");
                                strcursor = strcursor.replace("null", "");
                                // The utterance id in these parameters is what lets the engine
                                // report completion for this speech, which drives the repeat
                                // through onUtteranceCompleted.
                                final HashMap<String, String> myHashAlarm = new HashMap<String, String>();
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
                                myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");
                                if (!strcursor.equalsIgnoreCase(null)) {
                                    // Speaks 500 ms later through a Handler on this thread, with
                                    // QUEUE_FLUSH replacing anything still queued.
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
                            // Unchecking stops speech and leaves repeat mode.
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


            // bibledetailfab animations drive the action buttons: closeButtons and openButtons
            // play them, and row taps compare the Notes button's current animation with them to
            // decide whether to open or close the menu.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bibledetailfab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bibledetailfab_close);
            expandedfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exfab_open);
            expandedfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exfab_close);
            slideaimationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
            txt_title = (Button) findViewById(R.id.title_sub);
            txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            // Popup show and hide animations for the settings panel and image grid.
            animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);

            prev_rlayout = (RelativeLayout) findViewById(R.id.prev_rlayout);
            next_rlayout = (RelativeLayout) findViewById(R.id.next_rlayout);
            up_layout = (RelativeLayout) findViewById(R.id.uplayout);
            inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
            listview = (ListView) findViewById(R.id.list);
            r_layout = (RelativeLayout) findViewById(R.id.content_frame);
            // Reset before the extras are read; -1 marks each value as not yet known.
            int book_id = -1;
            lIntBookId = -1;
            lIntchapter = -1;
            lIntVerse = -1;
            mySpos = 0;

            try {
                // If opening the database fails, db stays null and later lookups fail inside their
                // own catch blocks.
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // onRetainCustomNonConfigurationInstance returns null, so this is null and the extras
            // below are read on every creation.
            final Object data = getLastCustomNonConfigurationInstance();
            try {
                verseofday_check = getIntent().getBooleanExtra("verseofday_check", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data == null) {
                try {
                    // Bindex arrives as a string. Without a positive value lIntBookId stays -1,
                    // and setting the title further down throws and ends this method in its outer
                    // catch.
                    book_id = Integer.parseInt(getIntent().getExtras().getString("Bindex"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Verse-of-the-day entries take the verse from flag_verse; other entries use flag,
                // defaulting to -1.
                if (verseofday_check) {
                    lIntflag = getIntent().getExtras().getInt("flag_verse");
                    iVerseScroll = 1;
                } else {
                    lIntflag = getIntent().getExtras().getInt("flag", -1);
                }

                // Bspos is the starting chapter, default 1.
                mySpos = getIntent().getExtras().getInt("Bspos", 1);
            }
            try {
                message = getIntent().getExtras().getString("check");
            } catch (Exception e) {
                e.printStackTrace();
            }

            strbook_name = getResources().getStringArray(R.array.Book);


            // Chapter values below 1 are raised to 1, so Bspos 0 opens chapter 1.
            if (mySpos < 1)
                mySpos = 1;
            // With a valid book: remember it, load its chapter cursor (whose row count becomes the
            // page count), save it as the last position and start empty lists.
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
                // Themes the title button: night gets white text and the night border selector,
                // day black text and the day selector. The ColorStateList read from XML then
                // replaces the plain color so the text follows the pressed state.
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
            // Installs the toolbar as the action bar with its list icon.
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
            // Home returns result code 111 to the caller and closes this screen.
            homeImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Intent intnt = new Intent();
                        setResult(111, intnt);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The audio view's back arrow, close icon and home icon route through onBackPressed,
            // which hides the audio view before other layers.
            audio_backpress = (ImageView) findViewById(R.id.audio_backpress);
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

            // Creates the shared engine. On success the activity becomes the utterance-completed
            // listener and US English is requested; a missing or unsupported language is only
            // logged.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setOnUtteranceCompletedListener(BibleDetailActivity.this);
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

            // Tapping the audio title opens the chapter picker; onActivityResult sees the audio
            // view showing and plays the chosen chapter instead of paging to it.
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
            Txt_ok_play = (ToggleButton) findViewById(R.id.bible_detail_Txt_ok_play);
            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);
            if (Txt_ok_play != null) {
                // Starts or stops chapter playback in the audio view. While speech is running, any
                // change just forces the toggle off; the nested callback that causes sees speech
                // still running and does nothing more.
                Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (tts.isSpeaking()) {
                            Txt_ok_play.setChecked(false);
                        } else {
                            try {
                                if (isChecked == true) {
                                    // Switching to audio mode hides coordinator and the action
                                    // layouts and shows the audio text layout. onActivityResult
                                    // and onBackPressed treat coordinator being GONE as the sign
                                    // that audio mode is showing.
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
                                            int currentPosition = viewPager.getCurrentItem() + 1;
                                            // Plays the chapter on screen: page index plus one is
                                            // the chapter number.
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
                                    // notification with id 1.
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


            // Re-enables the navigation controls that the settings panel disables.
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
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            // Title is the book name plus the chapter; book 1 at chapter 3 gives strbook_name[0]
            // followed by " 3".
            txt_title.setText(strbook_name[lIntBookId - 1] + " " + mySpos);
            chapterNoImg = mySpos;
            // Builds the chapter pager opened at page mySpos - 1.
            addItemsOnSpinner_chapter(chapterNoImg);

            mnext = (ImageView) findViewById(R.id.next);
            mprev = (ImageView) findViewById(R.id.prev);
            // Previous chapter. ViewPager clamps the target into range, so on page 0 the page
            // stays as it is; the background marks of v_adapter are cleared and its rows rebound.
            prev_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                int iCurrentPos = -1;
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
            // Next chapter; ViewPager clamps the target to the last page, so on the last chapter
            // the page does not change.
            next_rlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
            // Title tap opens the chapter picker and reloads the banner.
            txt_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CallChapterDlg();

                    RefreshAds();
                }

                // Skips the request when the app is ad-free; otherwise loads a fresh ad into the
                // shared banner view.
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

    /**
     * Builds the text of the selected verses in ascending verse order, or an empty string when
     * nothing is selected. Keys {1, 4} are gathered from last to first as "4~1~", sorted by
     * listsorting to [1, 4], and each sorted key plus one is looked up, giving the lines of verses
     * 2 and 5. current_Pos ends on the last verse handled.
     */
    private String menushareUsage(SparseBooleanArray mSelectedItemsIds){
        String menushareUsage = "";
        try {
            int singleVerse = -1;
            String currentSelect = "";
            int[] currentVerse = null;
            for (int y = mSelectedItemsIds.size() - 1; y >= 0; y--) {
                currentSelect += mSelectedItemsIds.keyAt(y) + "~";
            }
            if (!currentSelect.equalsIgnoreCase("")) {
                currentVerse = listsorting(currentSelect);
            }
            String share = "";
            for (int j = 0; j < mSelectedItemsIds.size(); j++) {
                if (mSelectedItemsIds.valueAt(j)) {
                    // currentVerse is built whenever keys exist, and this loop runs only when
                    // there are keys, so it is set here.
                    singleVerse = currentVerse[j] + 1;
                    current_Pos = singleVerse;
                    share += Select_verse(singleVerse) + "~";
                    menushareUsage += Select_verse(singleVerse);
                }
            }
        }catch (Exception e){e.printStackTrace();}
        return menushareUsage;
    }

    /**
     * Loads the chapter of the current page into the two TTS lists and shows them in a
     * ViewpagerAudioplay.
     */
    private void ttsplay(int currentSpeakChapter) {
        // Chapter number from the pager's current page, used for the lookup and as the start page.
        int position = viewPager.getCurrentItem() + 1;

        tts_listVerse_txt = new ArrayList<String>();
        tts_listVerseNumber = new ArrayList<String>();
        try {
            Cursor cursor = db.getBible(lIntBookId, position, -1);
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

            // The third argument, the cursor's row count, becomes the audio pager's page count.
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

    /**
     * Switches audio playback to the given one-based chapter: sets the audio title, checks the
     * audio play toggle, reloads verse texts and numbers, and installs a new RecyclerviewAudioplay
     * with a swipe helper. The adapter constructor copies the chapter into
     * paragraphCount_current_tts, which the next and previous calls step from.
     */
    private void ttsplaylist(final int currentSpeakChapter) {
        try {
            audio_playing_title = (Button) findViewById(R.id.audio_playing_title);
            audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + currentSpeakChapter);
            ttsplay_Txt_ok_play = (ToggleButton) findViewById(R.id.ttsplay_Txt_ok_play);
            if (ttsplay_Txt_ok_play != null) {
                ttsplay_Txt_ok_play.setChecked(true);
            }
            tts_listVerse_txt = new ArrayList<String>();
            tts_listVerseNumber = new ArrayList<String>();
            // Chapter lookup with verse -1; verse texts and their numbers go into parallel lists
            // with <br> removed, so index i of one matches index i of the other.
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
            // runOnUiThread runs this at once when already on the UI thread and posts it
            // otherwise; it reads the list fields just rebuilt above.
            runOnUiThread(new Runnable() {
                public void run() {
                    Context context = getApplicationContext();
                    LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
                    layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_audioplay.setLayoutManager(layoutmanager);
                    recyclerviewAudioplay_adapter = new RecyclerviewAudioplay(BibleDetailActivity.this, tts_listVerse_txt, tts_listVerseNumber,
                            currentSpeakChapter, recyclerView_audioplay, ttsplay_Txt_ok_play);
                    recyclerView_audioplay.setAdapter(recyclerviewAudioplay_adapter);
                    // Swipes on the single audio row change chapter through SwipeCallback.
                    SwipeCallback swipeCallback = new SwipeCallback(recyclerviewAudioplay_adapter);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
                    itemTouchHelper.attachToRecyclerView(recyclerView_audioplay);
                    recyclerviewAudioplay_adapter.notifyDataSetChanged();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Horizontal swipes on the audio view: left loads the next chapter, right the previous one.
     * Dragging is off because 0 drag directions are passed and onMove returns false.
     */
    public class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        private final RecyclerviewAudioplay mAdapter;

        public SwipeCallback(RecyclerviewAudioplay adapter) {
            super(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
            mAdapter = adapter;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // Adapter position of the swiped row; the audio list has a single row at position 0.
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

    /**
     * Shows the chapter text in the item's play_txtt_list view with the verse at currentSpeakVerse
     * in a second color, then speaks that verse with QUEUE_FLUSH. At index 0 the verse list is
     * rebuilt by splitting the text on newlines; with the "  \n\n" separators from
     * ViewpagerAudioplay, "A  \n\nB  \n\n" splits into ["A  ", "", "B  "], so index 0 is still the
     * first verse.
     */
    private void speakText(StringBuilder stringbuilder, TextView tv, ArrayList<String> description_val, View itemView, final int currentSpeakVerse) {
        if (currentSpeakVerse == 0) {
            description_val = new ArrayList<>(Arrays.asList(stringbuilder.toString().split("\n")));
        }
        TextView textview_list_play = (TextView) itemView.findViewById(R.id.play_txtt_list);

        try {

            // The whole text first gets colorPrimaryDark, then the current verse is recolored over
            // it.
            SpannableString spannableString = new SpannableString(stringbuilder.toString());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.firebase.ui.auth.R.color.colorPrimaryDark)), 0,
                    stringbuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            try {
                // The highlight starts at the first occurrence of the verse text; if the verse is
                // not found the span call throws and only the base color remains.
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
            // The four-argument speak supplies an utterance id, which the engine needs before it
            // reports onDone for this verse.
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
     * When idle, replaces the engine and, once the new one starts, collects the current chapter as
     * tilde-separated text with verse filter lIntVerse. When speaking, stops speech, unchecks the
     * chapter toggle and removes the notification.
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
                                // Chapter from the page index plus one.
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

    /**
     * Opens NotesActivity for the selected verses with the book, the one-based chapter, the verse
     * numbers in selectPos_arr (set by menuShare1 before this call) and the formatted verse text.
     */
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
            Intent intent = new Intent(BibleDetailActivity.this, NotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("book", lIntBookId);
            bundle.putInt("chap", position);
            // Verse numbers as an int array, for example [2, 5].
            bundle.putIntArray("verse", selectPos_arr);
            bundle.putString("notes", mBibleVal);
            bundle.putBoolean("notes_boolean", true);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the selection as plain text. Html.fromHtml turns the <br> markup into line breaks and
     * drops the <b> tags, and the tilde separators between verses become spaces. API 11 and later
     * use ClipData; older devices use the text clipboard call.
     */
    private void copy_layout(String mAdapter) {
        try {
            String share = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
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
            // Closes the action buttons if they are open and re-enables the pager.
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

    /**
     * Bookmarks one verse and refreshes the bookmark display. The chapter comes from lIntchapter,
     * which Select_verse set while the selection text was built, and the verse is singleVerse when
     * lIntVerse is -1.
     */
    private void bookmark_layout(final int singleVerse) {
        try {
            int position = lIntchapter;
            int verse = lIntVerse;
            if (verse == -1) {
                verse = singleVerse;
            }
            int lIntBookValue = 0;
            // setBookMark returns the message to show; only the exact text "Added to Bookmark"
            // triggers the pager rebuild below.
            String booknameid = db.setBookMark(lIntBookId, position, verse, lIntBookValue);
            if (toastCount == 1) {
                Toast.makeText(getApplicationContext(), booknameid, Toast.LENGTH_LONG).show();
            }
            // These runnables run at once on the UI thread. The first raises toastCount so later
            // verses in the same action skip the toast and appends bookmarked verse texts; the
            // second appends the verses of each bookmarked chapter. listBM is not cleared, so it
            // can hold duplicates, which the contains checks in the rows are not affected by.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toastCount++;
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
                        // getBookMarkChapter rows hold the book id at index 0 and the chapter at
                        // index 1, both as strings.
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

                // Any other message leaves the pager as it is.
                if (!booknameid.equalsIgnoreCase("Added to Bookmark")) {
                } else {
                    if (viewPager != null) {
                        Cursor allverses = null;
                        allverses = db.getChapter(lIntBookId);
                        final ArrayList<Integer> selectChapter = new ArrayList<>();
                        final ArrayList<Integer> selectbook = new ArrayList<>();
                        // The rebuilt adapter gets no preselected chapter or verse (-1, -1), flag
                        // 0, the refreshed listBM, current highlights and the texts of verses with
                        // notes; the pager then returns to the page it was on.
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
                                    // Note keys read "book~chapter~verse"; each verse's text is
                                    // collected because rows mark notes by matching verse text.
                                    ArrayList<String> NotesbookidList = db.getVerseNotes();
                                    for (int t = 0; t < NotesbookidList.size(); t++) {
                                        String[] f = null;
                                        if (NotesbookidList != null) {
                                            try {
                                                String h = NotesbookidList.get(t);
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
                            // Page count is the book's chapter count, the row count of
                            // db.getChapter.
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

    /**
     * Turns tilde separators into spaces and appends the app's share footer from
     * MiddlewareInterface.ShareString.
     */
    private String getselectverse(String select_verse) {
        try {
            select_verse = select_verse.replace('~', ' ');
            select_verse += MiddlewareInterface.ShareString(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return select_verse;
    }

    /**
     * Collects, for each selected verse, its text followed by a bold "Book ch:v" reference, and
     * splits BooknameS of the last verse into caption and chapter parts. Navigation controls are
     * re-enabled first.
     */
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
                // Each verse becomes its text, a blank line and a bold reference.
                verse_values += Select_verse(selectPos_arr[loop]);
                verse_values += "<br/><br/>";
                verse_values += "<b>";
                verse_values += Bookchap_Of_Selectverse(selectPos_arr[loop]);
                verse_values += "</b>";
                currentBookName = BooknameS(selectPos_arr[loop]);
                Versenumberarray[loop] = String.valueOf(selectPos_arr[loop]);
            }
            // BooknameS gives "name~chapter~verse", so index 0 is the book name and index 1 the
            // chapter.
            String[] separated_currentBookName = currentBookName.split("~");
            String caption = separated_currentBookName[0];
            String description = separated_currentBookName[1];
            // Verse numbers joined with tildes, for example "2~5".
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

    /**
     * Shares the selection as plain text through the system chooser. The text gets the footer from
     * getselectverse, tilde separators become spaces, and the <br> and <b> markup built by
     * menushareUsage is turned into newlines or removed.
     */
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
            // The same text goes into EXTRA_TEXT, the field receiving apps read for plain text.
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

    /**
     * Formats the selected rows as verse lines in ascending order, taking the verse number as row
     * position plus one, and returns null when no row is selected. Rows 4 and 1 are read as
     * "4~1~", sorted to [1, 4] and looked up as verses 2 and 5. A verse Select_verse cannot read
     * adds the text null to the result.
     */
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

    /**
     * Formats one verse of the current page as "number  text\n", two spaces after the number, or
     * returns null when the lookup has no row. Those two spaces are what the chapter toggle splits
     * on to find the first selected verse. As a side effect lIntchapter becomes the current page
     * plus one.
     */
    private String Select_verse(int selectverse) {
        String message = null;

        try {

            Cursor cursor_Select_verse = null;
            int currentpage = -1;

            if (viewPager != null) {
                currentpage = viewPager.getCurrentItem() + 1;
                lIntchapter = currentpage;
            }
            // getBibleSelect takes book, chapter and verse; the chapter is -1 when there is no
            // pager.
            cursor_Select_verse = db.getBibleSelect(lIntBookId, currentpage, selectverse);

            if (cursor_Select_verse.getCount() > 0) {
                String Abbre = cursor_Select_verse.getString(cursor_Select_verse.getColumnIndex("NKJ"));
                try {
                    // Lowercase he between spaces is capitalized in the returned text.
                    Abbre = Abbre.replace(" he ", " He ");

                    // The Version column supplies the verse number that starts the line.
                    message = cursor_Select_verse.getString(cursor_Select_verse.getColumnIndex("Version")) + "  " + Abbre;

                } catch (Exception e) {
                    message = Abbre;
                    e.printStackTrace();
                }

                // Tildes become spaces, the small-bold font markup and <b> tags are stripped and
                // <br/> becomes a newline.
                message = message.replace('~', ' ');
                message = message.replace("<font><strong><small>", "");
                message = message.replace("</small></strong></font>", "");
                message = message.replace("<br/>", "\n");
                message = message.replace("<b/>", "");
                message = message.replace("<b>", "");
                message += "\n";
            }
            cursor_Select_verse.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * Reference text "<book name> chapter:verse"; page index 2 and verse 5 give the book name
     * followed by " 3:5".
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

    /**
     * Returns "<book name>~chapter~verse" with the chapter from lIntchapter.
     */
    private String BooknameS(int verse) {
        String BooknameSend = null;
        try {
            BooknameSend = getResources().getStringArray(R.array.Book)[lIntBookId - 1] + "~" + lIntchapter + "~" + verse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BooknameSend;
    }


    /**
     * Fills the verse spinner with labels " 1" to " n" for the cursor's row count and scrolls the
     * verse list when the user picks one. isFirstverse gates selection events: it is set when the
     * spinner opens or for a verse-of-the-day start, so the selection made while filling the
     * spinner does not move the list.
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
                // Spinner entries are zero-based, so verse lIntflag is entry lIntflag - 1.
                mspinnerverse.setSelection(lIntflag - 1);
            }

            // Opening the spinner arms isFirstverse so the next pick scrolls the list.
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

                        // Ignored unless armed; the flag is cleared after one scroll.
                        if (isFirstverse) {
                            listview.setSelection(position);

                            isFirstverse = false;

                            viewPager.getCurrentItem();

                            Handler handler = new Handler();
                            // Scroll the list to the chosen verse once it has been laid out
                            handler.postDelayed(new Runnable() {

                                public void run() {
                                    try {
                                        // getChildAt counts the views currently attached to the
                                        // list, not adapter rows; a missing child throws and is
                                        // only printed.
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

            // Cleared once the spinner is filled, so the verse-of-the-day preselection happens
            // once.
            verseofday_check = false;

        } catch (Exception e) {
        }

    }

    /**
     * Builds the chapter pager for lIntBookId and opens it at page flag - 1; flag 3 opens chapter
     * 3 on page 2. The page count is gcursor_chapter's row count, so that cursor must belong to
     * the current book before this runs.
     */
    public void addItemsOnSpinner_chapter(final int flag) {

        int lIntChapterPosition = flag - 1;
        try {
            viewPager = (ViewPager) findViewById(R.id.viewpager);

            // Pager and top area backgrounds follow the theme: black at night, white by day.
            if (MiddlewareInterface.Font_color == 1) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else if (MiddlewareInterface.Font_color == 0) {
                viewPager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                secondLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }

            // Chapter count from the book's chapter cursor, also kept in chaperCount for the
            // chapter picker.
            int TotalChapterCount = gcursor_chapter.getCount();
            this.chaperCount = TotalChapterCount;


            // This local list, not the field listBM, is what the new adapter shows as bookmarks;
            // the runnables below fill it at once because they run on the UI thread.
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


            try {
                runOnUiThread(new Runnable() {

                    public void run() {
                        // Adds the verses of each bookmarked chapter, so a chapter bookmark marks
                        // each verse of that chapter.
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

            // One-element array so the highlight list can be replaced from inside a block; if
            // getHighLight throws, the empty list stays in place.
            final ArrayList<ArrayList<String>>[] highLightChapLlist = new ArrayList[]{new ArrayList<ArrayList<String>>()};
            try {
                highLightChapLlist[0] = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<String> notesVerseList = new ArrayList<String>();

            // Passes the starting chapter and lIntflag to the adapter; the flag argument 0 means
            // instantiateItem does not mark or scroll to a verse.
            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                    BibleDetailActivity.this, TotalChapterCount, notesBookNO,
                    notesChapNO, listBM, flag, lIntflag, 0, highLightChapLlist[0], notesVerseList, Txt_ok_play);

            viewPager.setAdapter(viewpagerAdapter);
            // Page index is the chapter minus one.
            viewPager.setCurrentItem(lIntChapterPosition);

            viewPager
                    .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        // Keeps the title, chapterNoImg and the saved biblespos in step with the
                        // visible page.
                        @Override
                        public void onPageSelected(final int position) {

                            runOnUiThread(new Runnable() {

                                public void run() {

                                    try {

                                        int lIntChapterPosition = position;
                                        // Title chapter is the page index plus one.
                                        ViewpagerPosition = lIntChapterPosition + 1;

                                        txt_title
                                                .setText(strbook_name[lIntBookId - 1]
                                                        + " " + ViewpagerPosition);
                                        chapterNoImg = ViewpagerPosition;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // Saves the one-based chapter as biblespos.
                                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putInt("biblespos", position + 1);
                                        editor.commit();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        // If the action menu is open, the adapter is set again on
                                        // this page; the rebuilt pages collapse the menu through
                                        // closeexpanded.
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

                        // Called for each scroll state change, so one swipe can request several
                        // banner loads.
                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                            RefreshAds();
                        }
                    });

            viewPager.setCurrentItem(lIntChapterPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a choice from AllBooksChapterVerse: switches to bookId, stores the position and
     * builds a pager of cChaperCount pages opened at chapterNo - 1. The title is set to chapter 1
     * first and is updated by onPageSelected when the pager moves to another page.
     */
    public void setSelectedBooks(final int bookId, final int chapterNo,
                                 final int verseNo, int cChaperCount) {

        try {
            // isFromVerse marks that the position came from the book picker.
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
                editor.putInt("biblespos", chapterNo);
                // biblepos is zero-based: book 1 is stored as 0.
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

            // Alias of the list handed to the adapter, so the runnable fills the same list object
            // the adapter receives.
            final ArrayList<String> notesVerseList_temp = notesVerseList;
            try {
                runOnUiThread(new Runnable() {

                    public void run() {
                        ArrayList<String> verse = db.getVerseNotes();
                        for (int x = 0; x < verse.size(); x++) {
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

                // Flag argument 1 asks instantiateItem to mark verseNo when the page equals the
                // saved pagerLastPosition.
                viewpagerAdapter = new BibleDetailViewpagerAdapter(
                        BibleDetailActivity.this, cChaperCount, notesBookNO,
                        notesChapNO, listBM, chapterNo, verseNo,
                        1, highLightList, notesVerseList, Txt_ok_play);

                viewPager.setAdapter(viewpagerAdapter);
                // Chapter 5 opens page 4.
                viewPager.setCurrentItem(chapterNo - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a book from the drawer at chapter 1: closes an open action menu, reloads the banner,
     * swaps in cursors for the book and its first chapter, saves the position and rebuilds the
     * pager. gcursor_chapter is assigned before addItemsOnSpinner_chapter reads its row count as
     * the page count.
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

                        // The chapter cursor gives the page count; the verse cursor is kept in
                        // gcursor, which onDestroy closes.
                        Cursor chapter_cursor = db.getChapter(book_id);
                        Cursor verse_cursor = db.getBible(book_id, 1, -1);

                        getcurrent_book = book_id;
                        getcurrent_chapter = 1;
                        chappos = 1;
                        getcurrent_verse = -1;
                        gcursor = verse_cursor;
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
     * Removes the playback notification, which uses id 1.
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
     * Opens ChapterActivity with the chapter count, book name and zero-based current page. It
     * answers with result code 5 and a one-based index.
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

    /**
     * Releases the speech engine, the two cursors and the database. super.onDestroy runs first
     * inside the try, so an exception from it skips the cleanup.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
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

    /**
     * Result code 5 comes from the chapter picker with a one-based index: index 3 becomes page 2,
     * or in audio mode plays chapter 3. Result code 1 comes from AllBooksChapterVerse, which
     * leaves its choice in static fields read here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);


            if (resultCode == 5) {

                try {
                    chapterCall = false;
                    // The picker's index is one-based, -1 when missing, which the check below
                    // skips.
                    int selected = data.getIntExtra("index", -1);
                    selected = selected - 1;
                    if (selected >= 0) {
                        // Coordinator GONE means the audio view is showing, so the chapter is
                        // played instead of paged to.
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


            if (resultCode == 1) {
                try {
                    runOnUiThread(new Runnable() {

                        public void run() {
                            chapterCall = false;
                            // The chapter count is copied from the picker before the pager is
                            // rebuilt.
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

    /**
     * Rewrites bibleflag unchanged and saves the book as a zero-based index and the chapter from
     * chappos; commit writes synchronously.
     */
    private void setPreference() {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            int GlintBible_flag = sharedPreferences.getInt("bibleflag", 0);

            SharedPreferences sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.putInt("bibleflag", GlintBible_flag);
            editor.putInt("biblepos", lIntBookId - 1);
            editor.putInt("biblespos", chappos);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the shared banner unless the app is ad-free.
     */
    private void RefreshAds() {
        try {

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

    /**
     * Opens the settings panel and wires its controls. Navigation controls are disabled while it
     * is open and re-enabled by the tick, back press or a verse tap. Font size, theme and
     * brightness changes are saved to default shared preferences, and the pager adapter is set
     * again on the same page so rows bind with the new values.
     */
    @SuppressLint({"NewApi", "CutPasteId", "InflateParams"})
    public void showsettings() {
        try {
            // isplays and isclose are cleared while the panel is open; the tick and back press set
            // isplays again.
            isplays = false;
            isclose = false;
            mspinnerverse.setEnabled(false);
            spim.setEnabled(false);
            listview.setEnabled(false);
            txt_title.setEnabled(false);
            next_rlayout.setEnabled(false);
            prev_rlayout.setEnabled(false);
            btnsettings.setEnabled(false);
            inflatedsettingslayout.setVisibility(View.VISIBLE);
            RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            tick_img.startAnimation(rotate);
            try {

                // An open action menu is closed first and the pager rebuilt on the same page.
                if (animationvisibleCheck) {
                    animationvisibleCheck = false;
                    closeButtons();

                    if (viewPager != null) {
                        viewPager.setEnabled(true);
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inflatedsettingslayout.startAnimation(animShow);
            txtfont = (TextView) findViewById(R.id.txt_font);
            txtfont.setTypeface(MiddlewareInterface.tf_MyriadPro);
            font_txt = (TextView) findViewById(R.id.txt_font_new);
            font_txt.setTypeface(MiddlewareInterface.tf_MyriadPro);

            TextView fonttxt1 = (TextView) findViewById(R.id.fonttxt1);
            TextView Reading = (TextView) findViewById(R.id.Reading1);
            TextView Device = (TextView) findViewById(R.id.Device);
            fonttxt1.setTypeface(MiddlewareInterface.tf_MyriadPro);
            Reading.setTypeface(MiddlewareInterface.tf_MyriadPro);
            Device.setTypeface(MiddlewareInterface.tf_MyriadPro);
            final TextView fontsizetext = (TextView) findViewById(R.id.fontsizetext);
            fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // font_txt shows the current shared size.
            font_txt.setText("" + MiddlewareInterface.lIntFontSize);

            // Cancel only records valueChange; OK enlarges the font by 2 through OnOk.
            btn_cancel = (Button) findViewById(R.id.btn_cancel);
            btn = (Button) findViewById(R.id.btn_ok);

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueChange = 11;

                }
            });

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueChange = 11;
                    OnOk();

                }
            });

            // The bar runs 0 to 30 and values up to 12 are stored as 12, so dragging to 5 gives 12
            // and to 20 gives 20. The size is applied when the drag ends, through OnCancel.
            SeekBar fontbar = (SeekBar) findViewById(R.id.fontbar);
            fontbar.setProgress(MiddlewareInterface.lIntFontSize);
            fontbar.setMax(30);
            fontsizetext.setText("" + MiddlewareInterface.lIntFontSize);
            fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        // fontsize is still 0 when the bar has not reported a change since the
                        // activity was created, and OnCancel ignores values below 12.
                        OnCancel(fontsize);
                        fontsizetext.setText("" + fontsize);
                        fontsizetext.setTextSize(fontsize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    if (progress <= 12) {
                        fontsize = 12;
                    } else {
                        fontsize = progress;
                    }
                }
            });
            SharedPreferences prefs1 = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            // The daynight preference follows the night theme: Night stores true and Day false.
            boolean dn = prefs1.getBoolean("daynight", false);
            switchButton.setChecked(dn);
            // Switching sets the theme through Night or Day, recolors the pager, top area and
            // settings icon, then sets the adapter again on the same page so rows bind with the
            // new colors.
            switchButton
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        public void onCheckedChanged(CompoundButton button,
                                                     boolean isChecked) {

                            if (isChecked) {
                                Night();

                            } else {
                                Day();

                            }
                            try {
                                if (MiddlewareInterface.Font_color == 1) {
                                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                                    ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                                    img_setting_btn.setBackgroundColor(Color.BLACK);

                                } else if (MiddlewareInterface.Font_color == 0) {
                                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                                    RelativeLayout layout_c = (RelativeLayout) findViewById(R.id.relchap);
                                    RelativeLayout layout_v = (RelativeLayout) findViewById(R.id.relver);
                                    ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                                    img_setting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                                    layout_c.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                    layout_v.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                }
                                int pos = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            SeekBar brightbar = (SeekBar) findViewById(R.id.brightbar);

            // Screen brightness: the bar spans the system range 0 to 255 and starts at the current
            // system value.
            try {
                cResolver = getContentResolver();
                window = getWindow();
                brightbar.setMax(255);
                brightbar.setKeyProgressIncrement(1);
                try {
                    // If the setting is missing, brightness keeps its previous value.
                    brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {

                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }
                brightbar.setProgress(brightness);

                brightbar
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                                try {
                                    // Below API 23 the value is written directly; from 23 on the
                                    // grant is checked first, and without it the app's
                                    // write-settings page opens and the value is not applied.
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            // Writing system brightness needs the user's write-settings permission
                                            if (Settings.System.canWrite(getApplicationContext())) {
                                                changeBrightness();
                                            } else {
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                Toast.makeText(BibleDetailActivity.this, "Enable App Permission to access the Mobile brightness", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            changeBrightness();
                                        }
                                    } else {
                                        changeBrightness();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @SuppressLint("NewApi")
                            public void changeBrightness() {
                                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
                                        brightness);
                                WindowManager.LayoutParams layoutpars = window.getAttributes();
                                layoutpars.screenBrightness = brightness / (float) 255;
                                window.setAttributes(layoutpars);
                                Settings.System.putInt(getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS, brightness);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress,
                                                          boolean fromUser) {

                                // Values below 20 are raised to 20.
                                if (progress <= 20) {
                                    brightness = 20;
                                } else {
                                    brightness = progress;
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            btnDefaultMode = (ImageButton) findViewById(R.id.btn_default);
            btnDayMode = (ImageButton) findViewById(R.id.btn_day);
            btnNightMode = (ImageButton) findViewById(R.id.btn_night);
            btn_defaulttxts = (ImageButton) findViewById(R.id.btn_defaulttxts);
            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            boolean d_n = pref.getBoolean("daynight", false);
            // The night toggle repeats the switch's steps.
            Nighttglbtn = (ToggleButton) findViewById(R.id.Nighttglbtn);
            Nighttglbtn.setChecked(d_n);
            Nighttglbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        Night();
                    } else {
                        Day();
                    }
                    try {

                        if (MiddlewareInterface.Font_color == 1) {

                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                            ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                            img_setting_btn.setBackgroundColor(Color.BLACK);

                        } else if (MiddlewareInterface.Font_color == 0) {
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            RelativeLayout layout_c = (RelativeLayout) findViewById(R.id.relchap);
                            RelativeLayout layout_v = (RelativeLayout) findViewById(R.id.relver);
                            ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                            img_setting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                            layout_c.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            layout_v.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));

                        }
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Resets the font to 16: updates the bar, sample, stored preference and shared size,
            // re-applies the theme through onResume and rebinds the pager.
            btn_defaulttxts.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The reset button spins 180 degrees as feedback.
                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(400);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new LinearInterpolator());
                    btn_defaulttxts.startAnimation(rotate);
                    RefreshAds();
                    valueChange = 11;
                    fontbar.setProgress(16);
                    fontsizetext.setText("16");
                    fontsizetext.setTextSize(16);
                    AMI.setFontsize(BibleDetailActivity.this, 16, counter);
                    font_txt.setText("" + 16);
                    onResume();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fontsize", 16);
                    editor.commit();
                    if (viewPager != null) {
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    }

                }
            });

            // Marks the theme button matching Font_color: 0 day, 1 night, 2 default.
            if (MiddlewareInterface.Font_color == 0) {
                btnDayMode.setSelected(true);
            } else if (MiddlewareInterface.Font_color == 1) {
                btnNightMode.setSelected(true);
            } else if (MiddlewareInterface.Font_color == 2) {
                btnDefaultMode.setSelected(true);
            }

            btnDayMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Day();
                }
            });

            btnNightMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Night();
                }
            });

            btnDefaultMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Default();
                }
            });

            // The tick closes the panel, re-enables navigation and rotates back.
            tick_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);
                        isplays = true;
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);
                        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        tick_img.startAnimation(rotate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a size from the font bar. Values of 12 and up are saved to the shared size and the
     * fontsize preference; the pager is then set again on the same page so rows use
     * MiddlewareInterface.lIntFontSize.
     */
    private void OnCancel(int progress) {
        try {
            int s = MiddlewareInterface.lIntFontSize;
            if (progress >= 12) {
                AMI.setFontsize(this, progress, counter);
                onResume();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontsize", progress);
                editor.commit();
                font_txt.setText("" + progress);
            }

            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enlarges the font by 2 up to 30: 28 becomes 30, while 30 would give 32 and is not applied.
     * The pager is rebound in both cases.
     */
    private void OnOk() {

        try {
            int s = MiddlewareInterface.lIntFontSize + 2;
            if (s <= 30) {
                AMI.setFontsize(this, s, counter);
                onResume();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontsize", s);
                editor.commit();
                font_txt.setText("" + s);
            }
            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Day theme: Font_color 0, stored as fontcolor 0 and daynight false, then re-applied through
     * onResume.
     */
    @SuppressLint("NewApi")
    private void Day() {
        try {
            RefreshAds();
            AMI.setFontColor(this, 0);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 0);
            editor.putBoolean("daynight", false);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Night theme: Font_color 1, stored as fontcolor 1 and daynight true, then re-applied through
     * onResume.
     */
    @SuppressLint("NewApi")
    private void Night() {
        try {
            RefreshAds();
            AMI.setFontColor(this, 1);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight", true);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default theme: Font_color 2 with the default button selected. daynight is left unchanged,
     * and onResume runs before the preference is written.
     */
    @SuppressLint("NewApi")
    private void Default() {
        try {
            RefreshAds();
            // Selects the default button and clears the day and night buttons.
            if (!btnDefaultMode.isSelected()) {
                btnDefaultMode.setSelected(true);
                btnDayMode.setSelected(false);
                btnNightMode.setSelected(false);
            }
            AMI.setFontColor(this, 2);
            onResume();
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the theme from Font_color to the toolbar, pager, title button and drawer, and
     * closes an open action menu. The settings handlers call it directly after a theme or font
     * change.
     */
    @Override
    public void onResume() {
        try{
            super.onResume();

            if (animationvisibleCheck) {
                animationvisibleCheck = false;
                closeButtons();
                if(viewPager!=null)
                    viewPager.setEnabled(true);
            }
            if(txt_title!=null)
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

            // Book names are reloaded on each resume.
            strbook_name = getResources().getStringArray(R.array.Book);
            try {
                // Toolbar color: black at night, the light top color by day.
                if (MiddlewareInterface.Font_color == 1) {
                    toolbarRlayout.setBackgroundColor(Color.BLACK);
                    toolbar.setBackgroundColor(Color.BLACK);
                } else if (MiddlewareInterface.Font_color == 0) {
                    if(toolbarRlayout!=null)
                        toolbarRlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
                    toolbar.setBackgroundColor(Color.parseColor("#d2e6ff"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (MiddlewareInterface.Font_color == 1) {
                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    ImageView imgsetting_btn = findViewById(R.id.setting_btn);
                    imgsetting_btn.setBackgroundColor(Color.BLACK);
                    toolbarRlayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    toolbar.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                } else if (MiddlewareInterface.Font_color == 0) {
                    if(viewPager!=null)
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    if(secondLayout!=null)
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    RelativeLayout chapter = (RelativeLayout) findViewById(R.id.relchap);
                    RelativeLayout verse = (RelativeLayout) findViewById(R.id.relver);
                    ImageView imgsetting_btn = findViewById(R.id.setting_btn);
                    imgsetting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                    chapter.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                    verse.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));

                    toolbar.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                    toolbarRlayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
                if (MiddlewareInterface.Font_color == 1) {
                    try {
                        if (sdk < 16) {
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        } else {
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                    try {
                        final XmlResourceParser xrp = getResources().getXml(R.color.txtnight_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        txt_title.setTextColor(csl);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (MiddlewareInterface.Font_color == 0) {
                    if(r_layout!=null)
                        r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    if(txt_title!=null) {
                        txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                        txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                        try {
                            if (sdk < 16) {
                                txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_selector));
                            } else {
                                txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            final XmlResourceParser xrp = getResources().getXml(R.color.txtcolorday_selector);
                            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                            txt_title.setTextColor(csl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Font_color 2 uses default_bg and default_color.
                if (MiddlewareInterface.Font_color == 2) {
                    r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_color));
                    txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                    try {
                        if (sdk < 16) {
                            txt_title.setBackgroundResource(R.drawable.border_selector);
                        } else {
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        final XmlResourceParser xrp = getResources().getXml(R.color.txtcolorday_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        txt_title.setTextColor(csl);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Drawer background follows the theme, with default_bg for any other Font_color, and
            // its rows are redrawn.
            if (mDrawerList != null) {
                if (MiddlewareInterface.Font_color == 0) {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                } else if (MiddlewareInterface.Font_color == 1) {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                } else {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                }
                if (mDrawerList != null) {
                    mDrawerList.invalidateViews();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Closes the action buttons and re-enables the pager after an action button has run.
     */
    public void closeFAB() {
        try{
            animationvisibleCheck = false;
            closeButtons();
            if(viewPager!=null)
                viewPager.setEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back closes the topmost open layer and stops there, in this order: settings panel, image
     * grid, share options, audio view, more menu, open action menu, drawer. With none open the
     * pager is reset and the activity finishes. Closing a panel that covered the pages sets the
     * adapter again on the same page.
     */
    @Override
    public void onBackPressed() {
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    // Looked up again so the check uses the view in the current layout.
                    inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
                    if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);
                        image_layout.setVisibility(View.GONE);
                        image_layout.startAnimation(animHide);
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);

                        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        tick_img.startAnimation(rotate);
                    } else if (imageLayoutView.getVisibility() == View.VISIBLE) {
                      try{
                          imageLayoutView.startAnimation(animHide);
                          imageLayoutView.setVisibility(View.GONE);
                          if(viewPager!=null) {
                              viewPager.setEnabled(true);
                              int position = viewPager.getCurrentItem();
                              viewPager.setAdapter(viewpagerAdapter);
                              viewPager.setCurrentItem(position);
                          }
                      }
                      catch(Exception e){
                          e.printStackTrace();
                      }
                    }
                    else if (share_option.getVisibility() == View.VISIBLE) {
                        try{
                            share_option.startAnimation(animHide);
                            share_option.setVisibility(View.GONE);
                            if(viewPager!=null) {
                                viewPager.setEnabled(true);
                                int position = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(position);
                            }
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    else if (inflatedverse_audio_textlayout.getVisibility() == View.VISIBLE) {
                        // Leaving audio mode: the pager area comes back, repeat stops, the action
                        // menu closes, the pager is rebuilt on its page and the chapter toggle is
                        // unchecked.
                        inflatedverse_audio_textlayout.setVisibility(View.GONE);
                        if (coordinator.getVisibility() == View.GONE) {
                            coordinator.setVisibility(View.VISIBLE);
                            inflatedverse_audio_textlayout.setVisibility(View.GONE);
                            if (loopAudioTgle.isChecked()) {
                                loopAudioTgle.setChecked(false);
                            }
                            animationvisibleCheck = false;
                            viewPager = findViewById(R.id.viewpager);
                            closeButtons();

                            try {
                                if (viewPager != null) {
                                    try {
                                        viewPager.setEnabled(true);
                                        int position = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                Txt_ok_play = findViewById(R.id.bible_detail_Txt_ok_play);
                                if (Txt_ok_play != null) {
                                    if (tts.isSpeaking()) {
                                        closeButtons();
                                    }
                                }
                                if (Txt_ok_play.isChecked()) {
                                    Txt_ok_play.setChecked(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if (moreLayout.getVisibility() == View.VISIBLE) {
                        moreLayout.setVisibility(View.GONE);
                        animationvisibleCheck = false;
                        closeButtons();
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }
                    }
                    else if (animationvisibleCheck) {
                        animationvisibleCheck = false;
                        closeButtons();
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }
                    }
                    else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    else {
                        inflatedsettingslayout.setVisibility(View.GONE);
                        closeButtons();
                        animationvisibleCheck = false;
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }

                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /*Parsing the "~" separated numbers into an array*/
    public int[] listsorting(String s) {
        // Parses a tilde list of integers and sorts it ascending with a bubble sort. String.split
        // drops the trailing empty entry, so "4~1~" gives [4, 1] and then [1, 4]. A non-number
        // stops parsing and the array is returned unsorted, with zeros from the bad entry on.
        int[] ints = new int[0];
        try {
            String[] strings = s.split("~");
            ints = new int[strings.length];
            for (int k = 0; k < strings.length; k++) {
                ints[k] = Integer.parseInt(strings[k]);
            }

            /*Sorting the data in an array*/
            for (int i = 0; i < ints.length; i++) {
                // After pass i the largest i + 1 values sit at the end, so each pass stops i
                // positions earlier.
                for (int j = 1; j < ints.length - i; j++) {
                    if (ints[j - 1] > ints[j]) {
                        int temp = ints[j - 1];
                        ints[j - 1] = ints[j];
                        ints[j] = temp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ints;
    }

    /*Appending the verses of each book,chapter,verse entry, separated by "~"*/
    private StringBuilder getCurrent_ChapterArray(ArrayList<Integer> book, ArrayList<Integer> chapter, ArrayList<Integer> verse) {
        // Books [1], chapters [2] and verses [-1] give the verses of chapter 2 as "v1~v2~...~";
        // the builder is returned even when a lookup fails, possibly empty.
        StringBuilder lStrBuilder = null;
        try {
            lStrBuilder = new StringBuilder();
            for (int i = 0; i < book.size(); i++) {
                int bo = book.get(i);
                int ch = chapter.get(i);
                int ve = verse.get(i);

                // Callers pass -1 for a chapter's verses and a verse number for a single verse.
                Cursor curch = db.getBible(bo, ch, ve);
                ArrayList<String> lstr = new ArrayList<>();

                if (curch != null) {
                    try {
                        if (curch.moveToFirst()) {
                            do {
                                lstr.add(curch.getString(curch.getColumnIndex("NKJ")).replace("<br>", ""));
                            } while (curch.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int len = lstr.size();
                for (int k = 0; k < len; k++) {
                    lStrBuilder.append(lstr.get(k) + "~");
                }
                Log.d("Verse", "" + lStrBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lStrBuilder;
    }

    /*Text to Speech Speaking of chapter*/
    private void speak_Chapter(StringTokenizer tokenizer, StringTokenizer tokenizer1, RecyclerView chapter) {
        // A verse of 0 is turned into -1, the chapter value.
        if(lIntVerse==0)
            lIntVerse=-1;
        /*Text to Speech*/
        try {
            // Speech rate and pitch are stored scaled by 100 and divided back here before being
            // set on the engine.
            AudioBibleActivity.speechRate = AMI.getSpeechRate(this) / 100L;
            AudioBibleActivity.pitch = AMI.getPitch(this) / 100L;

            tts.setPitch((float) AudioBibleActivity.pitch);
            Log.d("pitch", "" + AudioBibleActivity.pitch);
            tts.setSpeechRate((float) AudioBibleActivity.speechRate);
            // Speech in progress is stopped before the new text is queued.
            if (tts.isSpeaking()) {
                tts.stop();
            }
            final ArrayList<String> lstr = new ArrayList<>();
            while (tokenizer.hasMoreTokens()) {
                lstr.add(tokenizer.nextToken());
                tts.speak(tokenizer.nextToken(), TextToSpeech.QUEUE_ADD, null);
            }

            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            tts.speak(tokenizer.nextToken(), TextToSpeech.QUEUE_ADD, null);

            // Cancels the shared timer if one is scheduled.
            if (timings != null) {
                timings.cancel();
                timings = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*progress close*/
    private void mCloseProgressBar() {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Progressbar Open*/
    private void mOpenProgressBar() {
        try {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Text to Speech Initialization*/
    @Override
    public void onInit(int status) {
        // Init callback for an engine created with the activity as listener: on success the
        // activity receives utterance completion, and the mAudio button is enabled once US English
        // is available.
        try {
            if (status == TextToSpeech.SUCCESS) {
                tts.setOnUtteranceCompletedListener(this);
                int result = tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                } else {
                    if (mAudio != null) {
                        mAudio.setEnabled(true);
                    }
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the phone-state permission is granted, initTelephoneManager is called again with the
     * audio play toggle.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MusicService.REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    musicService.initTelephoneManager(this, ttsplay_Txt_ok_play);
                }
                break;

            default:
                break;
        }
    }
    /**
     * Completion callback for utterances that carry an id; the loop toggle's speech passes one, so
     * each finished pass comes back here on the engine's thread. In the platform TextToSpeech,
     * setOnUtteranceCompletedListener and setOnUtteranceProgressListener set the same listener, so
     * whichever was set last receives completions.
     */
    @Override
    public void onUtteranceCompleted(String uttId)
    {
        try
        {
            // Speak the selected verse again while looping is enabled
            if (loopAudioTgle.isChecked())
            {
                // Restarts only when repeat mode is on and the engine has nothing playing.
                if (isRepeatAudio && (!tts.isSpeaking()))
                {
                    // The selection is read again on each pass, so changing it during the loop
                    // changes what is repeated; digits, newlines and the literal null are removed
                    // as in the loop toggle.
                    String verseText = getSelectVerse();
                    verseText = verseText.replace("\n", "").replace("null", "");
                    verseText = verseText.replaceAll("[0-9]", "");

                    HashMap<String, String> myHashAlarm = new HashMap<>();
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
                            String.valueOf(AudioManager.STREAM_MUSIC));
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

                    if (!verseText.equalsIgnoreCase(null))
                        tts.speak(verseText, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Collapses the action menu: stops speech, turns the loop toggle off, plays the close
     * animation on the action buttons and labels, hides their layouts and makes them unclickable.
     * Row taps compare mActionButtonNotes's animation with animationfab_close, so the animation
     * set here also records the menu as closed.
     */
    public void closeButtons()
    {
        try
        {
            // Looked up again so the toggle matches the current layout.
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking())
            {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mMenu_option.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            // GONE layouts take no space and no touches until openButtons shows them.
            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);

            mMenu_option.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as closeButtons, but the menu button mMenu_option is neither animated nor made
     * unclickable; instantiateItem uses this so the menu button it just showed stays usable.
     */
    private void closeexpanded()
    {
        try
        {
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking())
            {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as closeexpanded.
     */
    private void closebtn_expand()
    {
        try
        {
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking()) {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Starts an empty AnimatorSet and starts the menu icon's animation when its drawable is
     * Animatable; expandFab does the same.
     */
    private void collapseFab()
    {
        try
        {
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.start();

            animateFab();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    private void expandFab()
    {
        try
        {
            AnimatorSet animSetXY = new AnimatorSet();

            animSetXY.start();

            animateFab();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Moves a view from its place down by translateY over the platform's medium animation time;
     * createExpandAnimator runs the same move in reverse.
     */
    private Animator createCollapseAnimator(View view, float translateY)
    {
        try
        {
            return ObjectAnimator.ofFloat(view, "translationY", 0f, translateY)
                    .setDuration(getResources()
                            .getInteger(android.R.integer.config_mediumAnimTime));
        }
        catch (Resources.NotFoundException e) {
            throw new RuntimeException(e);
        }
    }
    private Animator createExpandAnimator(View view, float translateY)
    {
        try
        {
            return ObjectAnimator.ofFloat(view, "translationY", translateY, 0f)
                    .setDuration(getResources()
                            .getInteger(android.R.integer.config_mediumAnimTime));
        } catch (Resources.NotFoundException e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Starts the menu icon's drawable animation for drawables that implement Animatable.
     */
    private void animateFab()
    {
        try
        {
            Drawable drawable = mMenu_option.getDrawable();
            if (drawable instanceof Animatable)
             {
                ((Animatable) drawable).start();
            }
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Opens the action menu: stops speech and repeat, plays the open animation, shows the action
     * layouts and makes the buttons clickable. chapter_layout_option is hidden here, so callers
     * that want it visible set it after this call.
     */
    public void openButtons()
    {
        try
        {
            if (tts.isSpeaking()) {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonMore.startAnimation(animationfab_open);
            mActionButtonMoren.startAnimation(animationfab_open);
            mActionButtonNotes.startAnimation(animationfab_open);
            mActionButtonNotesn.startAnimation(animationfab_open);
            mActionButtonCopy.startAnimation(animationfab_open);
            mActionButtonCopyn.startAnimation(animationfab_open);
            mActionButtonShare.startAnimation(animationfab_open);
            mActionButtonSharen.startAnimation(animationfab_open);
            mActionButtonImage.startAnimation(animationfab_open);
            mActionButtonImagen.startAnimation(animationfab_open);
            mActionButtonVerse.startAnimation(animationfab_open);
            mActionButtonVersen.startAnimation(animationfab_open);
            gotoAudiobtn.startAnimation(animationfab_open);
            gotoaudio_txt.startAnimation(animationfab_open);
            chapterbk_txt.startAnimation(animationfab_open);
            bookmarkchpaterbtn.startAnimation(animationfab_open);
            mActionButtonBmark.startAnimation(animationfab_open);
            mMenu_option.startAnimation(animationfab_open);
            mActionButtonBmarkn.startAnimation(animationfab_open);
            loopAudioTgle.startAnimation(animationfab_open);
            audioTgleBtn.startAnimation(animationfab_open);

            // The menu button and the action layouts become visible.
            mMenu_option.setVisibility(View.VISIBLE);
            audio_layout.setVisibility(View.VISIBLE);
            chapterbk_layout.setVisibility(View.VISIBLE);
            verse_play.setVisibility(View.VISIBLE);
            notes_layout.setVisibility(View.VISIBLE);
            bmark_layout.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.VISIBLE);
            copy_layout.setVisibility(View.VISIBLE);
            image_layout.setVisibility(View.VISIBLE);
            more_layout.setVisibility(View.VISIBLE);
            chapter_layout_option.setVisibility(View.GONE);

            gotoAudiobtn.setClickable(true);
            gotoaudio_txt.setClickable(true);
            chapterbk_txt.setClickable(true);
            bookmarkchpaterbtn.setClickable(true);
            mMenu_option.setClickable(true);
            mActionButtonVerse.setClickable(true);
            mActionButtonVersen.setClickable(true);
            mActionButtonNotes.setClickable(true);
            mActionButtonNotesn.setClickable(true);
            mActionButtonCopy.setClickable(true);
            mActionButtonCopyn.setClickable(true);
            mActionButtonShare.setClickable(true);
            mActionButtonSharen.setClickable(true);
            mActionButtonBmark.setClickable(true);
            mActionButtonBmarkn.setClickable(true);
            mActionButtonMoren.setClickable(true);
            mActionButtonMore.setClickable(true);
            mActionButtonImagen.setClickable(true);
            mActionButtonImage.setClickable(true);
            loopAudioTgle.setClickable(true);
            audioTgleBtn.setClickable(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fades a view from transparent to opaque over animationDuration (1000 ms) after startDelay
     * milliseconds.
     */
    private void animateView(View toAnimate, int startDelay)
    {
        float from = 0;
        float to = 1;
        ObjectAnimator animator = ObjectAnimator.ofFloat(toAnimate, "alpha", from, to);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.setStartDelay(startDelay);
        animator.start();
    }
    /**
     * Returning null means getLastCustomNonConfigurationInstance in OncreateItems gets null, so
     * the intent extras are read again after a rotation.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return null;
    }

    /**
     * Audio view adapter: one row holding the whole chapter as one text. Speech advances verse by
     * verse from onDone, the verse being spoken is recolored, tapping a verse jumps to it, and
     * after the last verse the next chapter is loaded through ttsplaylist. The verse index is
     * paragraphCount; the chapter number is the activity field paragraphCount_current_tts.
     */
    private class RecyclerviewAudioplay extends RecyclerView.Adapter<RecyclerviewAudioplay.ViewHolder> {

        int list_playtext_pos;
        ArrayList<String> tts_listVerse = new ArrayList<>();
        ArrayList<String> total_tts_listVerse = new ArrayList<>();
        ArrayList<String> tts_listVerse_num = new ArrayList<>();
        int chapno=Integer.valueOf(0);
        int paragraphCount = 0;
        private int currentIndex = 0;
        StringBuilder str = new StringBuilder();
        Context mcontex;
        RecyclerView recyclerView;
        ToggleButton ttsplay_Txt_ok_play;
        private Handler handler;

        /**
         * Copies the chapter into paragraphCount_current_tts, so the activity-wide chapter counter
         * follows the latest audio adapter.
         */
        public RecyclerviewAudioplay(Context mcontex,ArrayList<String> tts_verselist,ArrayList<String> tts_verselist_num,int chap_no,RecyclerView recyclerView,ToggleButton ttsplay_Txt_ok_play) {
            // Lists are kept by reference; ttsplaylist creates new lists before each adapter, so
            // an older adapter keeps the lists it was given.
            this.tts_listVerse = tts_verselist;
            this.tts_listVerse_num = tts_verselist_num;
            this.chapno = chap_no;
            paragraphCount_current_tts = chap_no;
            this.mcontex =mcontex;
            this.recyclerView = recyclerView;
            this.ttsplay_Txt_ok_play =ttsplay_Txt_ok_play;
            handler = new Handler();
        }

        @Override
        public RecyclerviewAudioplay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audioplay_viewpager_adapter, parent, false);
                return new ViewHolder(view);
            }catch (Exception e){
                throw new RuntimeException(e);
            }
        }

        /**
         * Builds the chapter text, starts speaking at paragraphCount and installs the progress
         * listener that moves to the next verse. total_tts_listVerse holds "number text" lines and
         * str joins them with blank lines between; speech uses the plain texts in tts_listVerse.
         */
        @Override
        public void onBindViewHolder(RecyclerviewAudioplay.ViewHolder holder, int position) {


            for (int i = 0; i < tts_listVerse.size(); i++) {
                total_tts_listVerse.add(tts_listVerse_num.get(i) + " " + tts_listVerse.get(i));
            }

            // Title shows the book and the chapter being played.
            audio_playing_title.setText(strbook_name[lIntBookId-1]+" "+paragraphCount_current_tts);
                    for (String item : total_tts_listVerse) {
                        str.append(item).append("  \n\n");
                    }
        speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
            // onDone runs on a background thread. With 3 verses: after verse index 1 finishes,
            // paragraphCount becomes 2 and verse index 2 is spoken; after index 2 finishes, 2 + 1
            // equals the size and the next chapter is loaded on the UI thread.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }
                @Override
                public void onDone(String utteranceId) {
                    if (paragraphCount+1 == tts_listVerse.size()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadNextItem_play(2);
                            }
                        });
                    } else  if (tts_listVerse.size() - 1 != paragraphCount) {
                        paragraphCount++;
                        speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
                    } else {
                        paragraphCount = 0;
                    }
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            // The audio play toggle resumes at the current verse when checked with the engine
            // idle, and stops speech and the notification otherwise.
            ttsplay_Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            ttsplay_Txt_ok_play.setChecked(isChecked);
                            if (!tts.isSpeaking()) {
                                try {
                                    int chapt_num = paragraphCount_current_tts;
                                    audio_playing_title = findViewById(R.id.audio_playing_title);
                                    speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (tts == null) {
                                    return;
                                } else {
                                    try {
                                        tts.stop();
                                        Txt_ok_play.setChecked(false);
                                        try {
                                            NotificationCancel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (tts == null) {
                            return;
                        } else {
                            try {
                                tts.stop();
                                Txt_ok_play.setChecked(false);
                                try {
                                    NotificationCancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        /**
         * Moves to the next chapter after the last verse. c is the chapter count of the verse
         * pager: with c = 50, chapter 49 goes to 50 and chapter 50 plays 50 again.
         */
        public void loadNextItem_play(int pos) {
            int c= viewpagerAdapter.getCount();
            if (c>=paragraphCount_current_tts) {
                if (c != paragraphCount_current_tts) {
                    paragraphCount_current_tts = paragraphCount_current_tts + 1;
                    ttsplaylist(paragraphCount_current_tts);
                } else {
                    ttsplaylist(paragraphCount_current_tts);
                }
            }
        }
         /**
          * Swipe-left version with the same rule as loadNextItem_play.
          */
         public void loadNextItem(int pos) {
            int c= viewpagerAdapter.getCount();
            if (c>=paragraphCount_current_tts) {
                if (c != paragraphCount_current_tts) {
                    paragraphCount_current_tts = paragraphCount_current_tts + 1;
                    ttsplaylist(paragraphCount_current_tts);
                } else {
                    ttsplaylist(paragraphCount_current_tts);
                }
            }
        }

        /**
         * Swipe right goes back one chapter; at chapter 1 it plays chapter 1 again.
         */
        public void loadPreviousItem(int pos) {
            if (paragraphCount_current_tts==1){
                ttsplaylist(paragraphCount_current_tts);
            }else{
                paragraphCount_current_tts = paragraphCount_current_tts - 1;
                ttsplaylist(paragraphCount_current_tts);
            }
        }

        // Renders every verse as a tappable span, highlights the verse at pos and speaks it.
        private void speakText(TextView play_txtt_list,ArrayList<String> tts_listVerse,int pos,StringBuilder str)
        {
            // pos -1 rebuilds the verse list by splitting str on newlines.
            if (pos==-1){
                String paragraph = str.toString();
                tts_listVerse= new ArrayList<>(Arrays.asList(paragraph.split("\n")));
            }
            try {
                SpannableString spannableString = new SpannableString(str.toString());
                for (String item:tts_listVerse) {
                    try {
                        ArrayList<String> finalTts_listVerse = tts_listVerse;
                        // Tapping a verse sets paragraphCount to that verse's index and speaks it;
                        // onDone then continues from there.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                try {
                                    int tap_item_pos = finalTts_listVerse.indexOf(item);
                                    paragraphCount = tap_item_pos;
                                    speakText(play_txtt_list, finalTts_listVerse,paragraphCount,str);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Tap spans take the theme's text color without underline: white
                                // at night, black by day.
                                if (MiddlewareInterface.Font_color==1){
                                    ds.setColor(Color.WHITE);
                                    ds.setUnderlineText(false);
                                }else if (MiddlewareInterface.Font_color==0){
                                    ds.setColor(Color.BLACK);
                                    ds.setUnderlineText(false);
                                }
                            }
                        };
                        if (MiddlewareInterface.Font_color==1){
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,str.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }else if (MiddlewareInterface.Font_color==0){
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Black)),0,str.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // The tap span covers the first occurrence of the verse text inside str,
                        // whose lines have the verse number in front.
                        spannableString.setSpan(clickableSpan,str.toString().indexOf(item),str.toString().indexOf(item) + item.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // The verse at pos gets the memberbtn color; if it is not found,
                            // indexOf gives -1 and the span call throws, which is printed.
                            int startPosition = str.indexOf(tts_listVerse.get(pos));
                            int endPosition = startPosition + tts_listVerse.get(pos).length();
                            try {
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.memberbtn)), startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }
            // Text updates go through runOnUiThread because this method is also called from onDone
            // on the speech thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    play_txtt_list.setText(spannableString);
                    play_txtt_list.setClickable(true);
                    play_txtt_list.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
                // QUEUE_FLUSH drops anything still queued; the utterance id makes the engine call
                // onDone, which advances to the next verse.
                tts.speak(tts_listVerse.get(pos), TextToSpeech.QUEUE_FLUSH, null,"UniqueID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Single row: the whole chapter is one text view.
         */
        @Override
        public int getItemCount() {
            return 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView play_txtt_list;
            RelativeLayout play_txtt_list_layout;
            public ViewHolder(View itemView) {
                super(itemView);
                play_txtt_list = itemView.findViewById(R.id.play_txtt_list);
                play_txtt_list_layout = itemView.findViewById(R.id.play_txtt_list_layout);
            }
        }

    }

        /**
         * Pager version of the audio view used by ttsplay: each page looks up the chapter numbered
         * by its position, shows its verses as one text and starts speaking at the first verse.
         */
        private class ViewpagerAudioplay extends PagerAdapter
    {
        int paragraphCount;
        ArrayList<String> tts_verselist=new ArrayList<>();
        ArrayList<String> tts_verselist_num=new ArrayList<>();

        ArrayList<String> tts_listVerse = new ArrayList<>();

        ArrayList<String> tts_verselist_new = new ArrayList<>();
        ArrayList<String> tts_verselist_num_new = new ArrayList<>();
        Context ncontex;
        int chapter;
        private LayoutInflater pLayoutInflater;

        public ViewpagerAudioplay(Context ncontex, ArrayList<String> tts_verselist, ArrayList<String> tts_verselist_num, int chapter)
        {try {
            this.ncontex=ncontex;
            this.tts_verselist=tts_verselist;
            this.tts_verselist_num=tts_verselist_num;
            this.chapter =chapter;
            this.pLayoutInflater = (LayoutInflater) ncontex
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch (Exception e){
            e.printStackTrace();
        }
        }
        @Override
        public int getCount()
        {
            // Page count is the value ttsplay passed, the row count of the chapter's verse cursor.
            return this.chapter;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view==object;
        }

        /**
         * POSITION_NONE makes ViewPager destroy and recreate pages on each notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            View finalItemView = pLayoutInflater.inflate(R.layout.audioplay_viewpager_adapter, container, false);
            TextView finalPlay_txtt_list = finalItemView.findViewById(R.id.play_txtt_list);
            // The title shows position - 1 while the database lookup uses position as the chapter.
            int actual_chap_no = position - 1;
            try {
                Toast.makeText(ncontex, String.valueOf(actual_chap_no), Toast.LENGTH_SHORT).show();
                audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + actual_chap_no);
                tts_verselist_new.clear();
                tts_verselist_num_new.clear();
                Cursor cr = db.getBible(lIntBookId, position, -1);
                if (cr != null) {
                    if (cr.moveToFirst()) {
                        if (cr.moveToFirst()) {
                            do {
                                if (cr != null) {
                                    int iVesres = cr.getColumnIndex("NKJ");
                                    String helpText = cr.getString(iVesres);
                                    helpText = helpText.replace("<br>", "");
                                    tts_verselist_new.add(helpText);
                                    int num_res_index = cr.getColumnIndex("Version");
                                    String version_val = cr.getString(num_res_index);
                                    version_val = version_val.replace("<br>", "");
                                    tts_verselist_num_new.add(version_val);
                                }
                            } while (cr.moveToNext());
                        }
                    }
                }
                // Verses are joined with two spaces and a blank line, the layout speakText splits
                // on.
                StringBuilder str = new StringBuilder();
                for (String item : tts_verselist_new) {
                    str.append(item).append("  \n\n");
                }
                paragraphCount = 0;
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {

                        if (tts_listVerse.size() - 1 != paragraphCount) {
                            paragraphCount++;
                            speakText(str, finalPlay_txtt_list, tts_listVerse, finalItemView, paragraphCount);

                        } else {
                            paragraphCount = 0;

                        }
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });

                // Starts speaking at the first verse as soon as the page is built.
                speakText(str, finalPlay_txtt_list, tts_listVerse, finalItemView, paragraphCount);

            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(finalItemView);
            return finalItemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((LinearLayout)object);
        }
    }


    /**
     * Grid of share backgrounds. Tapping one closes the grid through onBackPressed and opens
     * ImageShareActivity with the image id, its position, the verse text and the text-color flag.
     */
    public class GridImageAdapter extends BaseAdapter {
        private final Context context;
        private final int[] ImageId;
        private final String shareText;
        public  GridImageAdapter(Context context, int[] arrayList, String verse)
        {
            this.context = context;
            this.ImageId=arrayList;
            this.shareText=verse;
        }
        boolean textClrChg=false;

        @Override
        public int getCount()
        {
            // Built with MENU_ID, the grid shows 14 images.
            return ImageId.length;
        }
        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid = null;
            try {
                grid = new View(context);
                grid = inflater.inflate(R.layout.grid_share_image, null);

                final RelativeLayout layout = grid.findViewById(R.id.widget30);
                final ImageView imageView = grid.findViewById(R.id.grid_item_image);
                if (position != -1) {
                    try {
                        imageView.setImageResource(ImageId[position]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Positions 2 and 6 to 12 set the text-color flag for
                            // ImageShareActivity.
                            if (position==2){
                                textClrChg=true;
                            }else if(position==6){
                                textClrChg=true;
                            }else if(position==7){
                                textClrChg=true;
                            }else if (position==8){
                                textClrChg=true;
                            }else if (position==9){ textClrChg=true;
                            }else if (position==10){ textClrChg=true;
                            }else if (position==11){ textClrChg=true;
                            }else if (position==12){ textClrChg=true;
                            }
                            // onBackPressed hides the grid here, because the image grid is the
                            // first visible layer it finds when the settings panel is closed.
                            onBackPressed();
                            Intent imageShareIntent = new Intent(BibleDetailActivity.this, ImageShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("image", ImageId[position]);
                            bundle.putInt("pos", position);
                            bundle.putString("text", shareText);
                            bundle.putBoolean("textColor",textClrChg);
                            imageShareIntent.putExtras(bundle);
                            startActivityForResult(imageShareIntent, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return grid;
        }
    }

    /**
     * Span that underlines text in mColor; verse rows use it with white in the day theme and black
     * otherwise.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(int color) {
            this.mColor = color;
        }

        // Draws a colored underline through the hidden TextPaint.setUnderlineText(int, float); falls back to a plain underline.
        @Override
        public void updateDrawState(TextPaint tp) {
            try {
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(tp, mColor, 10.0f);
            } catch (Exception e) {
                tp.setUnderlineText(true);
            }
        }
    }


    /**
     * Verse list of one chapter page. Rows show the verse number and text with bookmark, note,
     * highlight and selection styling; tapping rows toggles the static selection arrays and opens
     * or closes the action menu. Binding also wires the activity's action buttons, which are
     * shared by every page, so the latest bind owns their listeners.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout badapterlayout;
            ImageView bookmarkimg;
            RelativeLayout layout;
            LinearLayout linear_ad;
            ImageView notesimg;
            TextView txttitle;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        LayoutInflater inflater;
        Boolean isAllFabsVisible;
        ToggleButton audio_btn;
        String verseplay;
        private final boolean isFABVisible = true;
        Context context;
        private final int currentSpeakingPosition=0;
        ArrayList<String> allVerse;
        ArrayList<String> bm_Verse;
        ArrayList<String> versenumbers;
        /**
         * Entries "number~text" used by toggleSelection to turn a row into its verse number.
         */
        ArrayList<String> verseValue = new ArrayList<>();
        String[] verse;
        public RecyclerView listView;
        /**
         * Rows marked with the background color; removeSelectionbg clears them and
         * highlightposition toggles one.
         */
        SparseBooleanArray mSelectedItemsbgs;

        int selectChapterNo = -1;
        int selectVerseNo;

        int crntChapterNo;
        int flags;
        ArrayList<ArrayList<String>> highlightList = null;

        ArrayList<String> notesList = new ArrayList<>();
        List<String> playverse_data = new ArrayList<>();
        ArrayList<String> backup = new ArrayList<>();


        /**
         * Creating an adapter replaces the three selection arrays, two of them static, so a new
         * page clears the current selection.
         */
        public RecyclerViewAdapter(Context context, ArrayList<String> allVerse, ArrayList<String> bm_Verse,
                                   ArrayList<String> versenumbers, int crntChapterNo, int selectChapterNo, int selectVerseNo,
                                   RecyclerView listView, int flags, RecyclerViewAdapter recyclerViewAdapter,
                                   ArrayList<ArrayList<String>> highlight, ArrayList<String> myNoteList, String verseplay,
                                   List<String> playverse_data ,ToggleButton audio_btn) {

            this.context = context;

            this.allVerse = allVerse;
            this.bm_Verse = bm_Verse;
            this.versenumbers = versenumbers;
            this.listView = listView;
            this.flags = flags;
            this.highlightList = highlight;
            this.notesList = myNoteList;
            this.crntChapterNo = crntChapterNo;
            this.selectChapterNo = selectChapterNo;
            this.selectVerseNo = selectVerseNo;
            this.verseplay=verseplay;
            this.playverse_data =playverse_data;
            this.audio_btn=audio_btn;

            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsIdsMenu = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();


        }

        @Override
        public int getItemCount() {
            // One row per verse; a verse whose text is "Ad" becomes an ad row in onBindViewHolder.
            return allVerse.size();
        }

        /**
         * getItemViewType returns the position, so RecyclerView creates a separate holder for each
         * row position instead of recycling one.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.verselayout, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);

            try {
                viewHolder.badapterlayout        = (RelativeLayout) v.findViewById(R.id.badapterlayout);
                viewHolder.txttitle = (TextView) v.findViewById(R.id.Versetxt);
                viewHolder.linear_ad        = (LinearLayout) v.findViewById(R.id.linear_ad);
                viewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout);

                // fontstyle names the verse typeface; unknown names use MyriadPro, and a null
                // fontstyle leaves the layout's typeface.
                if (MiddlewareInterface.fontstyle != null) {

                    if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.Lobster);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.RobotoSlab);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.GenBasR);
                    } else {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    }
                }

                viewHolder.bookmarkimg = (ImageView) v.findViewById(R.id.bookmarkimg);
                viewHolder.notesimg = (ImageView) v.findViewById(R.id.notesimg);


                try {
                    // Runs at once on the UI thread. verseValue grows by a full chapter each time
                    // a holder is created; toggleSelection reads index position, which lies in the
                    // first block and still matches.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Combine each verse number with its verse text as "number~text"
                            for (int i = 0; i < allVerse.size(); i++) {
                                verseValue.add(versenumbers.get(i) + "~" + allVerse.get(i));
                            }
                        }
                    });
                }catch (Exception e){e.printStackTrace();}


            }catch (Exception e){e.printStackTrace();}

            return viewHolder;


        }

		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reset at each bind; the menu button and row taps set it as the menu opens or
					// closes.
					isAllFabsVisible = false;
					// A row tap toggles its selection and rebinds rows through v_adapter. If the
					// row is now selected and the menu was last closed, the menu opens and paging
					// is disabled; if deselected while the menu is open, it closes.
					viewHolder.badapterlayout
							.setOnClickListener(new RecyclerView.OnClickListener() {

								@Override
								public void onClick(View V) {

									// Layout position of the tapped row inside this page's list.
									int selectedPos = listView.getChildLayoutPosition(V);
									try {
										setSelection(selectedPos);
										// the rest only runs while the settings layout is hidden
										if (BibleDetailActivity.this.inflatedsettingslayout.getVisibility() != View.GONE) {
											return;
										}

										v_adapter
												.notifyDataSetChanged();

										Log.d("SelectedItem", "" + BibleDetailActivity.this.selectedPos);

										try {
											if (BibleDetailActivity.this.inflatedsettingslayout.getVisibility() == View.VISIBLE) {
												BibleDetailActivity.this.inflatedsettingslayout.setVisibility(View.GONE);
												BibleDetailActivity.this.inflatedsettingslayout.startAnimation(BibleDetailActivity.this.animHide);
												BibleDetailActivity.this.inflatedsettingslayout.startAnimation(BibleDetailActivity.this.animHide);
												BibleDetailActivity.this.isplays = true;
												BibleDetailActivity.this.txt_title.setEnabled(true);
												BibleDetailActivity.this.next_rlayout.setEnabled(true);
												BibleDetailActivity.this.prev_rlayout.setEnabled(true);
												BibleDetailActivity.this.btnsettings.setEnabled(true);

											}
										} catch (Exception exception) {
											exception.printStackTrace();
										}

										// The Notes button's current animation tells whether the
										// menu was last opened or closed.
										if (mSelectedItemsIds.get(selectedPos)) {
											if (BibleDetailActivity.this.mActionButtonNotes
													.getAnimation() == BibleDetailActivity.this.animationfab_close) {

												// openButtons hides chapter_layout_option, so it is
												// shown again right after.
												openButtons();
												BibleDetailActivity.this.chapter_layout_option
														.setVisibility(View.VISIBLE);
												BibleDetailActivity.this.mMenu_option
														.setClickable(true);
												BibleDetailActivity.this.mMenu_option
														.startAnimation(animationfab_open);
												BibleDetailActivity.this.mMenu_option
														.setVisibility(View.VISIBLE);

												// The menu icon turns 315 degrees to show the open
												// state.
												RotateAnimation rotate = new RotateAnimation(
														0F, 315F,
														Animation.RELATIVE_TO_SELF,
														0.5f, Animation.RELATIVE_TO_SELF,
														0.5f);
												rotate.setDuration(200);
												rotate.setFillAfter(true);
												rotate.setInterpolator(new LinearInterpolator());
												BibleDetailActivity.this.mMenu_option
														.startAnimation(rotate);

												if (!isAllFabsVisible) {
													isAllFabsVisible = true;
												}

												if (BibleDetailActivity.this.viewPager != null)
													BibleDetailActivity.this.viewPager
															.setEnabled(false);
											}
										} else {

											if (BibleDetailActivity.this.mActionButtonNotes
													.getAnimation() == BibleDetailActivity.this.animationfab_open) {

												closefloating();
												RotateAnimation rotate = new RotateAnimation(
														180F, 0F,
														Animation.RELATIVE_TO_SELF,
														0.5f, Animation.RELATIVE_TO_SELF,
														0.5f);
												rotate.setDuration(200);
												rotate.setFillAfter(true);
												rotate.setInterpolator(new LinearInterpolator());
												BibleDetailActivity.this.mMenu_option
														.startAnimation(rotate);

												if (isAllFabsVisible) {
													isAllFabsVisible = false;
												}

												if (BibleDetailActivity.this.viewPager != null)
													BibleDetailActivity.this.viewPager
															.setEnabled(true);
											}
										}

									} catch (Exception ex) {
										ex.printStackTrace();
									}

								}
							});

					// Scrolling down more than 10 px hides the menu button and closes the action
					// menu; scrolling up more than 5 px or reaching the top shows the menu button
					// again.
					listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);
							// dy is the scroll since the last callback in pixels; positive means
							// the user scrolled down.
							if (dy > 10 && BibleDetailActivity.this.mMenu_option.getVisibility() == View.VISIBLE) {

								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										BibleDetailActivity.this.chapter_layout_option
												.setVisibility(View.GONE);
										BibleDetailActivity.this.mMenu_option
												.setClickable(false);
										BibleDetailActivity.this.mMenu_option
												.startAnimation(animationfab_open);
										BibleDetailActivity.this.mMenu_option
												.setVisibility(View.GONE);
										closeButtons();
										if (BibleDetailActivity.this.viewPager != null)
											BibleDetailActivity.this.viewPager
													.setEnabled(true);
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}

							if (dy < -5 && BibleDetailActivity.this.mMenu_option
									.getVisibility() != View.VISIBLE) {

								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										BibleDetailActivity.this.chapter_layout_option
												.setVisibility(View.VISIBLE);

										BibleDetailActivity.this.mMenu_option
												.setClickable(true);
										BibleDetailActivity.this.mMenu_option
												.startAnimation(animationfab_open);
										BibleDetailActivity.this.mMenu_option
												.setVisibility(View.VISIBLE);
										closefloating();
										if (BibleDetailActivity.this.viewPager != null)
											BibleDetailActivity.this.viewPager
													.setEnabled(false);
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
							// at the top of the list
							if (!recyclerView
									.canScrollVertically(-1)) {
								// At the top the menu button is shown and paging disabled; if it
								// was hidden it also animates in and the other action buttons play
								// their close animation.
								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										if (BibleDetailActivity.this.mMenu_option
												.getVisibility() == View.GONE) {
											BibleDetailActivity.this.chapter_layout_option
													.setVisibility(View.VISIBLE);

											BibleDetailActivity.this.mMenu_option
													.setClickable(true);
											BibleDetailActivity.this.mMenu_option
													.startAnimation(animationfab_open);
											BibleDetailActivity.this.mMenu_option
													.setVisibility(View.VISIBLE);
											closefloating();
											if (BibleDetailActivity.this.viewPager != null)
												BibleDetailActivity.this.viewPager
														.setEnabled(false);
										} else {
											BibleDetailActivity.this.chapter_layout_option
													.setVisibility(View.VISIBLE);

											BibleDetailActivity.this.mMenu_option
													.setClickable(true);
											BibleDetailActivity.this.mMenu_option
													.setVisibility(View.VISIBLE);
											if (BibleDetailActivity.this.viewPager != null)
												BibleDetailActivity.this.viewPager
														.setEnabled(false);
										}
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}

							}
						}
					});
					// Action buttons map to menushareUsage types that menuShare1 dispatches: 1
					// copy, 3 share, 4 bookmark, 5 notes, 6 highlight, 7 image text. Each shows a
					// prompt when nothing is selected.
					try {
						mActionButtonNotes
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// After the notes screen is started, the menu selection is
										// cleared and the pager rebuilt on the same page, which
										// creates new list adapters and so clears the row
										// selection too.
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(5, mSelectedItemsIdsMenu);
												closeFAB();

												Bundle bundle = new Bundle();
												// ITEM_ID is the position of the row whose bind set
												// this listener.
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Notes Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Notes Menu");
												bundle.putString("item_category", "Notes Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												mSelectedItemsIdsMenu.clear();
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						// Copy: same flow with type 1.
						mActionButtonCopy
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(1, mSelectedItemsIdsMenu);
												closeFAB();

												mSelectedItemsIdsMenu.clear();

												Bundle bundle = new Bundle();
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Copy Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Copy Menu");
												bundle.putString("item_category", "Copy Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						// Share: type 3 opens the system chooser.
						mActionButtonShare
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(3, mSelectedItemsIdsMenu);
												closeFAB();

												mSelectedItemsIdsMenu.clear();

												Bundle bundle = new Bundle();
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Share Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Share Menu");
												bundle.putString("item_category", "Share Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						// Bookmark: type 4 bookmarks each selected verse, with one toast for the
						// batch.
						mActionButtonBmark
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											BibleDetailActivity.this
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (mSelectedItemsIds.size() != 0) {
																mOpenProgressBar();
																menushareUsage(4, mSelectedItemsIdsMenu);
																closeFAB();
																mSelectedItemsIdsMenu.clear();
																if (BibleDetailActivity.this.viewPager != null) {
																	int currentItem = BibleDetailActivity.this.viewPager
																			.getCurrentItem();
																	BibleDetailActivity.this.viewPager
																			.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
																	BibleDetailActivity.this.viewPager
																			.setCurrentItem(currentItem);
																}
																closeButtons();
																mCloseProgressBar();
															} else
																Toast.makeText(
																		BibleDetailActivity.RecyclerViewAdapter.this.context,
																		"Please Select Verse",
																		Toast.LENGTH_SHORT).show();

														}
													});

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						// More opens the extra layout with highlight colors, underline, bold,
						// chapter bookmark and audio; the action menu closes first.
						mActionButtonMore
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										if (mSelectedItemsIds.size() != 0) {
											closeButtons();

											moreLayout.setVisibility(View.VISIBLE);

										} else
											Toast.makeText(
													BibleDetailActivity.RecyclerViewAdapter.this.context,
													"Please Select Verse", Toast.LENGTH_SHORT)
													.show();
									}
								});

						gridView = (GridView) findViewById(R.id.grid_view);

						// Image share. Keys are gathered from highest to lowest as "4~1~", so the
						// verse sent below is the highest selected key, the verse number minus
						// one: keys {1, 4} send 4 for verse 5. menushareUsage with type 7 runs
						// first and, on the UI thread, stores the selection text in imageShareText
						// before it is read.
						mActionButtonImage
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										String highlight_verse = "";
										try {
											if (mSelectedItemsIds.size() == 0) {
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();
												return;
											} else {
												for (int i = mSelectedItemsIdsMenu
														.size() - 1; i >= 0; i--) {
													highlight_verse = highlight_verse
															+ mSelectedItemsIdsMenu.keyAt(i)
															+ "~";
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
											return;
										}

										try {
											menushareUsage(7, mSelectedItemsIdsMenu);
										} catch (Exception e) {
											e.printStackTrace();
										}

										try {

											String shareVal = null;
											if (imageShareText != null)
												shareVal = imageShareText;
											int verse = Integer
													.parseInt(highlight_verse.split("~")[0]);

											int book = BibleDetailActivity.this.lIntBookId;
											// Chapter from the static one-based title chapter.
											int chap = BibleDetailActivity.chapterNoImg;

											Bundle bundle = new Bundle();
											bundle.putString(
													FirebaseAnalytics.Param.ITEM_ID, position + "");
											bundle.putString(
													FirebaseAnalytics.Param.ITEM_NAME,
													"Image Share Menu");
											bundle.putString(
													FirebaseAnalytics.Param.CONTENT_TYPE,
													"Image Share Menu");
											bundle.putString("item_category",
													"Image Share Menu");
											firebaseAnalytics.logEvent(
													FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

											// DefaultImageShareActivity receives the text, book,
											// chapter and zero-based verse key.
											Intent in = new Intent(
													BibleDetailActivity.this.getApplicationContext(),
													DefaultImageShareActivity.class);
											Bundle b = new Bundle();
											b.putString("text", shareVal);
											b.putInt("book", book);
											b.putInt("chap", chap);
											b.putInt("verse", verse);
											in.putExtras(b);
											BibleDetailActivity.this.startActivity(in);
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								});

						try {
							final ImageView img1 = (ImageView) findViewById(R.id.redClr);
							final ImageView img2 = (ImageView) findViewById(R.id.clr2);
							final ImageView img3 = (ImageView) findViewById(R.id.clr3);
							final ImageView img4 = (ImageView) findViewById(R.id.clr4);
							final ImageView img5 = (ImageView) findViewById(R.id.clr5);
							final ImageView img6 = (ImageView) findViewById(R.id.clr6);
							final ImageView img7 = (ImageView) findViewById(R.id.clr7);
							final ImageView img8 = (ImageView) findViewById(R.id.clr8);
							final ImageView img9 = (ImageView) findViewById(R.id.clr9);
							final ImageView img10 = (ImageView) findViewById(R.id.clr10);
							final ImageView img11 = (ImageView) findViewById(R.id.clr11);
							final ImageView img12 = (ImageView) findViewById(R.id.clr12);

							// Chapter bookmark status for the visible page; null means not
							// bookmarked.
							try {
								if (viewPager != null) {
									final int ichapterposition = viewPager.getCurrentItem() + 1;
									alread = db.getBookmarkChapterStatus(lIntBookId,
											ichapterposition);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// A null status means the chapter is not bookmarked, and the click
							// bookmarks it. Otherwise the click removes the bookmark and rebuilds
							// the pager with the refreshed list. The button is VISIBLE in both
							// branches.
							if ((alread == null)) {
								BibleDetailActivity.this.bookmarkchpaterbtn
										.setVisibility(View.VISIBLE);
								bookmarkchpaterbtn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												try {

													if (mSelectedItemsIds.size() != 0) {
														mOpenProgressBar();
														moreLayout.setVisibility(View.GONE);
														bookmarkChapter();
														closeFAB();
														mSelectedItemsIdsMenu.clear();
														if (viewPager != null) {
															int currentItem = viewPager
																	.getCurrentItem();
															viewPager.setAdapter(viewpagerAdapter);
															viewPager.setCurrentItem(currentItem);
														}
														mCloseProgressBar();
													} else
														Toast.makeText(
																RecyclerViewAdapter.this.context,
																"Please Select Verse",
																Toast.LENGTH_SHORT).show();

												} catch (Exception e1) {
													e1.printStackTrace();
												}
											}
										});
							} else {
								BibleDetailActivity.this.bookmarkchpaterbtn
										.setVisibility(View.VISIBLE);
								bookmarkchpaterbtn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (mSelectedItemsIds.size() != 0) {
													moreLayout.setVisibility(View.GONE);

													closeFAB();

													if (viewPager != null) {
														int ichapterposition = viewPager
																.getCurrentItem() + 1;
														String strCurrentBookId = String
																.valueOf(lIntBookId);
														String strCurrentChapterId = String
																.valueOf(ichapterposition);
														// Removes the chapter bookmark, then rebuilds listBM
														// from the remaining chapter bookmarks, saves
														// biblespos -1 and rebuilds the pager on the same
														// page.
														db.deleteBookMarkChapter(
																strCurrentBookId,
																strCurrentChapterId, "1");
														Toast.makeText(
																getApplicationContext(),
																" Chapter Removed From Bookmark ",
																Toast.LENGTH_LONG).show();
													}

													try {
														// listBM is cleared here and refilled from chapter
														// bookmarks only, so single-verse bookmark texts are
														// not re-added on this path.
														listBM.clear();

														try {

															ArrayList<ArrayList<String>> alExtractBookId = db
																	.getBookMarkChapter();

															for (int i = 0; i < alExtractBookId
																	.size(); i++) {

																int aABookid = Integer
																		.parseInt(alExtractBookId
																				.get(i)
																				.get(0));
																int aAChapterid = Integer
																		.parseInt(alExtractBookId
																				.get(i)
																				.get(1));

																Cursor cursor = db.getBible(aABookid,
																		aAChapterid, -1);
																if (cursor != null && cursor.moveToFirst()) {
																	do {
																		String aAName = cursor.getString(cursor
																				.getColumnIndex("NKJ"));
																		listBM.add(aAName);
																	} while (cursor.moveToNext());
																}

															}

														} catch (Exception e) {
															e.printStackTrace();
														}
														if (viewPager != null) {
															try {
																// The rebuilt adapter gets the book's chapter count,
																// empty selection lists and chapter and verse -1, so
																// no verse is marked.
																Cursor chaprow = db.getChapter(lIntBookId);
																ArrayList<String> listVerses = new ArrayList<String>();
																ArrayList<String> alAllVerses = new ArrayList<String>();

																int current = viewPager
																		.getCurrentItem();

																try {
																	SharedPreferences prefs = PreferenceManager
																			.getDefaultSharedPreferences(BibleDetailActivity.this);
																	SharedPreferences.Editor edit = prefs
																			.edit();
																	edit.putInt(
																			"biblespos",
																			-1);
																	edit.commit();
																} catch (Exception e) {
																	e.printStackTrace();
																}

																ArrayList<ArrayList<String>> alhighlight = null;
																try {

																	alhighlight = db
																			.getHighLight();
																} catch (Exception e) {
																	e.printStackTrace();
																}

																ArrayList<String> noteslit = null;
																try {

																	noteslit = new ArrayList<String>();
																	ArrayList<String> lf = db
																			.getVerseNotes();
																	for (int i = 0; i < lf.size(); i++) {
																		String[] spt = lf.get(i)
																				.split("~");

																		Cursor cursor = db.getBible(
																				Integer.parseInt(spt[0]),
																				Integer.parseInt(spt[1]),
																				Integer.parseInt(spt[2]));
																		if (cursor != null && cursor.moveToFirst()) {
																			do {
																				String aAverse = cursor.getString(cursor
																						.getColumnIndex("NKJ"));
																				noteslit.add(aAverse);
																			} while (cursor.moveToNext());
																		}
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																}
																viewpagerAdapter = new BibleDetailViewpagerAdapter(
																		BibleDetailActivity.this,
																		chaprow.getCount(), listVerses,
																		alAllVerses, listBM, -1, -1, 0,
																		alhighlight, noteslit,
																		Txt_ok_play);
																viewPager.setAdapter(viewpagerAdapter);
																viewPager.setCurrentItem(current);

															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													} catch (Exception e) {
														e.printStackTrace();
													}
													if (viewPager != null) {
														int currentItem = viewPager
																.getCurrentItem();
														viewPager.setAdapter(viewpagerAdapter);
														viewPager.setCurrentItem(currentItem);
													}
												} else
													Toast.makeText(
															RecyclerViewAdapter.this.context,
															"Please Select Verse",
															Toast.LENGTH_SHORT).show();
											}
										});
							}

							// Opens the audio Bible screen for this book at the zero-based page,
							// then resets the selection arrays and closes the menu.
							gotoAudiobtn
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											try {
												int bookId = lIntBookId;
												int chapId = viewPager.getCurrentItem();
												Intent intentPreviousScreen = new Intent(
														RecyclerViewAdapter.this.context,
														AudioBibleActivity.class);
												Bundle bundle = new Bundle();
												bundle.putBoolean("condition", true);
												bundle.putInt("book", bookId);
												bundle.putInt("chapter", chapId);
												intentPreviousScreen.putExtras(bundle);
												RecyclerViewAdapter.this.context
														.startActivity(intentPreviousScreen);
												RecyclerViewAdapter.this.listView.setEnabled(true);
												mspinnerverse.setEnabled(true);
												spim.setEnabled(true);
												txt_title.setEnabled(true);
												next_rlayout.setEnabled(true);
												prev_rlayout.setEnabled(true);
												btnsettings.setEnabled(true);
												// Fresh selection arrays drop the current selection
												// before the rows rebind.
												mSelectedItemsIds = new SparseBooleanArray();
												mSelectedItemsIdsMenu = new SparseBooleanArray();
												mSelectedItemsbgs = new SparseBooleanArray();
												v_adapter
														.notifyDataSetChanged();
												if (animationvisibleCheck == true) {
													animationvisibleCheck = false;
													closeButtons();
													more_layout.setVisibility(RelativeLayout.GONE);
													if (viewPager != null) {
														viewPager.setEnabled(true);
														int currentItem = viewPager.getCurrentItem();
														viewPager.setAdapter(viewpagerAdapter);
														viewPager.setCurrentItem(currentItem);
													}
												}
												mCloseProgressBar();
												moreLayout.setVisibility(View.GONE);
											} catch (Exception exception) {
												exception.printStackTrace();
											}
										}
									});

							// Highlight swatches store their hex code in strHighlight and run type
							// 6, which saves that code for each selected verse. Outside the day
							// theme, rows replace these exact codes with their paired h_color
							// values when drawing.
							img1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									try {
										strHighlight = "#FFC1C1";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#FF8C69";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img3.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#6fb2e2";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img4.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#ffbdd4";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img5.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#EEDC82";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img6.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#c1c1ee";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img7.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#c2d0e7";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img8.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#ceb599";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img9.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#FFA54F";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img10.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#BC8F8F";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img11.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#80f032e6";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img12.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#B3C95A";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

							// Underline and bold are stored as the highlight codes U and B, which
							// binding turns into an underline flag or a bold typeface instead of a
							// color.
							Button btnunderLine = (Button) findViewById(R.id.underline);
							Button btnbold = (Button) findViewById(R.id.bold);

							btnunderLine.setPaintFlags(btnunderLine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

							btnunderLine.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "U";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							btnbold.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										BibleDetailActivity.this
												.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														strHighlight = "B";
														changeColor(6, strHighlight);

													}
												});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}

						// The menu button toggles the action menu with isAllFabsVisible as its
						// state, rotating the icon to 315 degrees when opening and from 180 back
						// to 0 when closing.
						mMenu_option.setOnClickListener(new RecyclerView.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (!isAllFabsVisible) {

									openButtons();
									BibleDetailActivity.this.chapter_layout_option
											.setVisibility(View.VISIBLE);
									BibleDetailActivity.this.mMenu_option
											.setClickable(true);
									BibleDetailActivity.this.mMenu_option
											.startAnimation(animationfab_open);
									BibleDetailActivity.this.mMenu_option
											.setVisibility(View.VISIBLE);

									RotateAnimation rotate = new RotateAnimation(0F, 315F,
											Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									rotate.setDuration(200);
									rotate.setFillAfter(true);
									rotate.setInterpolator(new LinearInterpolator());
									BibleDetailActivity.this.mMenu_option
											.startAnimation(rotate);

									isAllFabsVisible = true;

									if (BibleDetailActivity.this.viewPager != null)
										BibleDetailActivity.this.viewPager
												.setEnabled(false);

								} else {

									closefloating();
									RotateAnimation rotate = new RotateAnimation(180F, 0F,
											Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									rotate.setDuration(200);
									rotate.setFillAfter(true);
									rotate.setInterpolator(new LinearInterpolator());
									BibleDetailActivity.this.mMenu_option
											.startAnimation(rotate);

									isAllFabsVisible = false;

									if (BibleDetailActivity.this.viewPager != null)
										BibleDetailActivity.this.viewPager
												.setEnabled(true);
								}

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Rows whose text is "Ad" hide the verse layout and, when not ad-free and
					// online, load a banner into linear_ad: provider 1 Google, provider 2
					// Facebook.
					if (allVerse.get(position).equalsIgnoreCase("Ad") == true) {

						viewHolder.layout.setVisibility(View.GONE);
						// Nothing is loaded when the app is ad-free or offline, and the ad
						// container stays hidden.
						if (MiddlewareInterface.bAdFree != true) {
							viewHolder.layout.setVisibility(View.GONE);
							if (MiddlewareInterface.isOnline(context)) {
								if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
									viewHolder.linear_ad.setVisibility(View.GONE);
									viewHolder.layout.setVisibility(View.GONE);
									MiddlewareInterface.showGoogleAd(context, viewHolder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
								} else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
									viewHolder.linear_ad.setVisibility(View.GONE);
									viewHolder.layout.setVisibility(View.GONE);
									MiddlewareInterface.showFbAd(context, viewHolder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
								} else {
									viewHolder.linear_ad.setVisibility(View.GONE);
								}
							} else {
								viewHolder.linear_ad.setVisibility(View.GONE);
							}
						}else{
							viewHolder.linear_ad.setVisibility(View.GONE);
						}
					} else {
						viewHolder.linear_ad.setVisibility(View.GONE);
						viewHolder.layout.setVisibility(View.VISIBLE);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Row text is the verse number and verse text joined directly.
							String verse_title[] = new String[versenumbers
									.size()];
							verse_title = versenumbers
									.toArray(verse_title);
							verse = new String[allVerse.size()];
							verse = allVerse.toArray(verse);
							String verseString = verse[position];

							try {
								// Clears an underline left from an earlier bind before styling.
								viewHolder.txttitle
										.setPaintFlags(viewHolder.txttitle
												.getPaintFlags()
												& (~Paint.UNDERLINE_TEXT_FLAG));
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Text and row background follow the theme: white on black at night,
							// black on white by day.
							if (MiddlewareInterface.Font_color == 1) {
								viewHolder.txttitle.setTextColor(Color
										.parseColor("#FFFFFF"));
							} else if (MiddlewareInterface.Font_color == 0) {
								viewHolder.txttitle.setTextColor(Color
										.parseColor("#000000"));
							}
							if (MiddlewareInterface.Font_color == 1) {
								viewHolder.badapterlayout
										.setBackgroundColor(Color
												.parseColor("#000000"));
							}
							else if (MiddlewareInterface.Font_color == 0) {
								viewHolder.badapterlayout
										.setBackgroundColor(Color
												.parseColor("#FFFFFF"));
							}

							try {
								if (viewHolder.bookmarkimg != null) {

									viewHolder.bookmarkimg.setVisibility(View.GONE);

									// Bookmark and note icons appear when the exact verse text is
									// in bm_Verse or notesList; a bookmarked verse also gets a
									// separate text color.
									if (!bm_Verse.contains(verseString)) {
										viewHolder.bookmarkimg.setVisibility(View.GONE);

									} else {
										try {
											viewHolder.bookmarkimg.setVisibility(View.VISIBLE);
											if (MiddlewareInterface.Font_color == 1) {
												viewHolder.bookmarkimg.setColorFilter(Color.GRAY);
												viewHolder.txttitle.setTextColor(Color
														.parseColor("#FC5CBF"));
											} else {
												viewHolder.bookmarkimg
														.setColorFilter(ContextCompat.getColor(context, R.color.error_message));
												viewHolder.txttitle.setTextColor(Color
														.parseColor("#FC5CBF"));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								if (viewHolder.notesimg != null) {

									if (notesList.contains(verseString)) {
										viewHolder.notesimg
												.setVisibility(View.VISIBLE);
										if (MiddlewareInterface.Font_color==1){
											viewHolder.notesimg
													.setColorFilter(Color.GRAY);
										}else{
											viewHolder.notesimg
													.setColorFilter(ContextCompat.getColor(context, R.color.error_message));
										}

									} else {
										viewHolder.notesimg
												.setVisibility(View.GONE);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							strVerses = verse_title[position]
									+ verse[position];
							wordtoSpan = new SpannableString(
									strVerses);
							// Highlights are stored as verse text with a code. A row matches when
							// the stored text, with newlines and spaces removed and lowercased,
							// contains "number text" reduced the same way: stored "3  Text A\n"
							// and row 2 with "Text A" both reduce to "3texta".
							try {
								ArrayList<String> alverseHighlit = new ArrayList<String>();
								ArrayList<String> alcolorHighlight = new ArrayList<String>();
								for (int i = 0; i < highlightList.size(); i++) {
									alverseHighlit.add(highlightList
											.get(i).get(0));
									alcolorHighlight.add(highlightList
											.get(i).get(1));
								}

								for (int i = 0; i < alverseHighlit.size(); i++) {
									String alverse = alverseHighlit
											.get(i);
									String alonly_verse = (position + 1 + " " +
											verse[position]).trim();
									String alverse1 = alverse
											.replaceAll("\\n", "").trim();
									String alverse2 = alonly_verse;
									alverse1 = alverse1.replace(" ", "");
									alverse1 = alverse1.replace("  ", "");
									alverse1 = alverse1.replace("   ", "");
									alverse1 = alverse1.replace("    ", "");

									alverse2 = alverse2.replace(" ", "");
									alverse2 = alverse2.replace("  ", "");
									alverse2 = alverse2.replace("   ", "");
									alverse2 = alverse2.replace("    ", "");

									if (alverse1.trim().toLowerCase().contains(
											(alverse2.trim().toLowerCase())) == true) {

										String alcolor = alcolorHighlight
												.get(i);

										// B makes the text bold and U underlines it; any other
										// code is a background color.
										if (alcolor
												.equalsIgnoreCase("B")) {
											viewHolder.txttitle.setTypeface(null,Typeface.BOLD);
										} else if (alcolor
												.equalsIgnoreCase("U")) {
											viewHolder.txttitle
													.setPaintFlags(viewHolder.txttitle
															.getPaintFlags()
															| Paint.UNDERLINE_TEXT_FLAG);
										} else {
											h_color1 = "#c15a5a";
											h_color5 = "#c7a806";
											h_color9 = "#c77e38";

											h_color2 = "#bd5636";
											h_color6 = "#676792";
											h_color10 = "#855555";

											h_color3 = "#2e4049";
											h_color7 = "#5f78a1";
											h_color11 = "#895686";

											h_color4 = "#5c3333";
											h_color8 = "#74583a";
											h_color12 = "#73813e";

											// The day theme uses the stored color as the
											// background; other themes add a black underline span
											// and use the paired h_color value. A code outside the
											// twelve cases leaves color_h at 0, a fully
											// transparent color.
											int color_h = 000;
											if (MiddlewareInterface.Font_color==0){
												color_h = Color.parseColor(alcolor);
												wordtoSpan
														.setSpan(new ColoredUnderlineSpan(
																		Color.WHITE),
																0,
																strVerses
																		.length(),
																0x21);
											}else{
												// darker shade of the stored highlight color
												wordtoSpan
														.setSpan(new ColoredUnderlineSpan(
																		Color.BLACK),
																0,
																strVerses
																		.length(),
																0x21);
												switch (alcolor) {
													case "#FFC1C1" :

														color_h = Color.parseColor(h_color1);
														break;

													case "#FF8C69":

														color_h = Color.parseColor(h_color2);
														break;

													case "#6fb2e2" :

														color_h = Color.parseColor(h_color3);
														break;

													case "#ffbdd4" :

														color_h = Color.parseColor(h_color4);
														break;

													case "#EEDC82" :

														color_h = Color.parseColor(h_color5);
														break;

													case "#c1c1ee" :

														color_h = Color.parseColor(h_color6);
														break;

													case "#c2d0e7" :

														color_h = Color.parseColor(h_color7);
														break;

													case "#ceb599" :

														color_h = Color.parseColor(h_color8);
														break;

													case "#FFA54F" :

														color_h = Color.parseColor(h_color9);
														break;

													case "#BC8F8F":

														color_h = Color.parseColor(h_color10);
														break;

													case "#80f032e6" :

														color_h = Color.parseColor(h_color11);
														break;

													case "#B3C95A" :

														color_h = Color.parseColor(h_color12);
														break;
												}
											}

											// The background covers the whole row text; 0x21 is
											// the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
											try {
												wordtoSpan
														.setSpan(new BackgroundColorSpan(
																		color_h),
																0,
																strVerses
																		.length(),
																0x21);

											} catch (Exception e) {
												e.printStackTrace();
											}

										}

									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});

					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Size comes from the shared font size in sp.
								viewHolder.txttitle.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										MiddlewareInterface.lIntFontSize);
								viewHolder.txttitle.setText(wordtoSpan);

							}
						});
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// Selected rows are underlined and drawn in a separate text color; in the day
					// theme a white background span is also added.
					if (selectedPos != position) {
						if (mSelectedItemsIds.get(position)) {
							viewHolder.txttitle
									.setPaintFlags(viewHolder.txttitle
											.getPaintFlags()
											| Paint.UNDERLINE_TEXT_FLAG);
							viewHolder.txttitle.setTextColor(Color
									.parseColor("#f08023"));
							if (MiddlewareInterface.Font_color == 0) {
								wordtoSpan.setSpan(new BackgroundColorSpan(
												Color.WHITE), 0,
										strVerses.length(), 0x21);
							} else {

								// Outside the day theme, a white background span is added when a
								// stored highlight text, with double spaces collapsed, equals the
								// row text plus a newline.
								ArrayList<String> alverseHighlit = new ArrayList<String>();
								ArrayList<String> alcolorHighlight = new ArrayList<String>();
								try {
									BibleDetailActivity.this
											.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ArrayList<ArrayList<String>> alhighlight = db
															.getHighLight();
													for (int i = 0; i < alhighlight
															.size(); i++) {
														alverseHighlit
																.add(alhighlight
																		.get(i).get(
																				0));
														alcolorHighlight
																.add(alhighlight
																		.get(i).get(
																				1));
													}

													String viewverseNoonly = wordtoSpan
															+ "\n";
													for (int i = 0; i < alverseHighlit
															.size(); i++) {
														String storeverse = alverseHighlit
																.get(i).replace(
																		"  ", " ");

														if (storeverse
																.equalsIgnoreCase(viewverseNoonly)) {
															wordtoSpan
																	.setSpan(new BackgroundColorSpan(
																					Color.WHITE),
																			0,
																			strVerses
																					.length(),
																			0x21);
														}

													}
												}
											});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}



					// Rows marked in mSelectedItemsbgs, such as the verse opened from a picker,
					// get a background color and black text; if also selected, the underline and
					// selection color go on top. The text is set again at the end with the final
					// spans.
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (selectedPos != position) {
									if (mSelectedItemsbgs.get(position)) {
										viewHolder.badapterlayout
												.setBackgroundColor(Color
														.parseColor("#DED5CE"));
										viewHolder.txttitle.setTextColor(Color
												.parseColor("#000000"));
										if (mSelectedItemsIds.get(position)) {
											viewHolder.txttitle
													.setPaintFlags(viewHolder.txttitle
															.getPaintFlags()
															| Paint.UNDERLINE_TEXT_FLAG);
											viewHolder.txttitle.setTextColor(Color
													.parseColor("#f08023"));
										}
									}
								}
								viewHolder.txttitle.setText(wordtoSpan);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

        /**
         * Plays the close animation on the action buttons without hiding them or changing whether
         * they are clickable.
         */
        private void closefloating() {

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);

            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
        }

        /**
         * Runs the menu action for type, 6 for highlights, logs it, then hides the extra layout.
         * The analytics ITEM_ID is ImageShareActivity.position.
         */
        public void changeColor(final int type, String strHexcode) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // menushareUsage posts its work through runOnUiThread, which runs at once
                    // here, so the action is done before analytics are logged.
                    menushareUsage(type, mSelectedItemsIdsMenu);
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + ImageShareActivity.position);
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Highlight Menu");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Highlight Menu");
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Highlight Menu");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    moreLayout.setVisibility(View.GONE);

                }
            });

        }

        /**
         * Wrapper that prints instead of throwing when the row has no verseValue entry.
         */
        public void setSelection(int posi) {
            try{
                toggleSelection(posi);
            } catch (Exception e){e.printStackTrace();}

        }

        /**
         * Toggles the row in mSelectedItemsIds and its verse in mSelectedItemsIdsMenu. The verse
         * key is the row's number text minus one: row 4 holding "5~text" uses key 4 in both
         * arrays. The row is then redrawn.
         */
        public void toggleSelection(int position) {
            String strvald[] = verseValue.get(position).split("~");
            int verse = Integer.parseInt(strvald[0]) - 1;
            if (mSelectedItemsIds.get(position, false)) {
                mSelectedItemsIds.delete(position);
                mSelectedItemsIdsMenu.delete(verse);

            } else {
                mSelectedItemsIds.put(position, true);
                mSelectedItemsIdsMenu.put(verse, true);
            }
            notifyItemChanged(position);
        }

        public int getSelectedItemCount() {
            return mSelectedItemsIds.size();
        }


        /**
         * Flips the background mark of one row; a missing key reads as false, so the first call
         * marks it.
         */
        public void highlightposition(int position) {
            try{
                boolean value = mSelectedItemsbgs.get(position);
                selectbg(position, !value);
            } catch (Exception e){e.printStackTrace();}


        }

        /**
         * Sets or clears one row's background mark.
         */
        private void selectverse(int position, boolean value) {
            try{
                if (value)
                    mSelectedItemsbgs.put(position, value);
                else
                    mSelectedItemsbgs.delete(position);
            }catch (Exception e){e.printStackTrace();}

        }

        private void selectbg(int position, boolean value) {
            try {
                if (value)
                    mSelectedItemsbgs.put(position, value);
                else
                    mSelectedItemsbgs.delete(position);
            }
            catch (Exception e){e.printStackTrace();}
        }

        /**
         * Drops every background mark; the prev and next buttons call it when paging.
         */
        public void removeSelectionbg() {
            try {
                mSelectedItemsbgs = new SparseBooleanArray();
            }
            catch (Exception e){e.printStackTrace();}
        }

        /**
         * Turns the selection into the texts used by the actions and passes them to menuShare1.
         * For selected keys {1, 4}, verses 2 and 5 give strTitle "2~5~", strNo with each verse
         * line followed by a tilde, and strChap with each line, a bold reference and HTML breaks.
         * Type 8 does nothing.
         */
        void menushareUsage(final int type, final SparseBooleanArray selected1) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (type != 8) {
                            int[] intChapNo;
                            String strTitle = "", strNo = "", strChap = "";
                            String strChap1 = "";
                            // Keys from last to first, such as "4~1~"; listsorting puts them in
                            // ascending order.
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                strChap1 = strChap1 + selected1.keyAt(i) + "~";
                            }

                            if (!strChap1.equalsIgnoreCase(""))
                                intChapNo = listsorting(strChap1);
                            else
                                intChapNo = null;
                            for (int i = 0; i < selected1.size(); i++) {

                                if (selected1.valueAt(i)) {
                                    // intChapNo is null only when there are no keys, and then this
                                    // loop does not run.
                                    int position = intChapNo[i] + 1;
                                    current_Pos = position;

                                    // strNo lines are "number  text\n" joined by tildes;
                                    // setHighLight splits on those tildes and stores each line as
                                    // the verse text.
                                    strNo = strNo + Select_verse(position) + "~";
                                    strChap = strChap + Select_verse(position) + "<br>"
                                            + "<b>" + Bookchap_Of_Selectverse(position) + "</b>"
                                            + "<br><br>";
                                    strTitle = strTitle + position + "~";
                                }
                            }
                            if (strTitle != null)
                                menuShare1(current_Pos, 2, strChap, strTitle, type, strNo);
                            else if (strTitle == null) {
                                Toast.makeText(context, "Please Select Verse",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
            catch (Exception e){e.printStackTrace();}
        }


        /**
         * Dispatches a menu action by color: 4 bookmarks each verse in selectPos_arr, 6 saves
         * highlights, 7 stores the image text, 3 shares, 1 copies, 2 builds the social share, and
         * other values open notes. With flgTitle 2, strtitle "2~5~" becomes selectPos_arr [2, 5].
         */
        private void menuShare1(final int position, int flgTitle,
                                final String strChap, String strtitle, int color, String pos) {

            try {
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
            }
            catch (Exception e){e.printStackTrace();}
            try {
                if (flgTitle == 2) {
                    // "2~5~" splits to ["2", "5"] because split drops the trailing empty entry.
                    String testarr[] = strtitle.split("~");
                    int[] arr = new int[testarr.length];
                    for (int i = 0; i < testarr.length; i++) {
                        arr[i] = Integer.parseInt(testarr[i]);
                    }
                    selectPos_arr = arr;
                }
                if (color == 4) {
                    toastCount = 1;
                    if (flgTitle == 2) {
                        // One bookmark call per verse; toastCount lets only the first show its
                        // toast.
                        for (int j = 0; j < selectPos_arr.length; j++) {
                            bookmark_layout(selectPos_arr[j]);
                        }
                    } else {
                        bookmark_layout(position);
                    }

                } else if (color == 6) {

                    if (flgTitle == 2) {
                        setHighLight(pos);
                    }

                } else if (color == 7) {
                    ImageShareContent(strChap);
                } else if (color == 3) {
                    if (flgTitle == 2)
                        Others_share(strChap);
                    else
                        Others_share(strChap);
                } else if (color == 1) {
                    if (flgTitle == 2)
                        copy_layout(strChap);
                    else
                        copy_layout(strChap);
                } else if (color == 2) {
                    if (flgTitle == 2)
                        fbshare(selectPos_arr, strChap);
                    else
                        fbshare(selectPos_arr, strChap);
                } else {
                    if (flgTitle == 2)
                        Notes(strChap);
                    else
                        Notes(strChap);
                }
            }
            catch (Exception e){e.printStackTrace();}
        }


        /**
         * ImageShare Process
         */
        public String ImageShareContent(String strContent) {
            // Stores the selection text for the image-share flows, which read imageShareText
            // later.
            imageShareText = strContent;
            return imageShareText;
        }

        /**
         * Saves strHighlight for each tilde-separated verse text in strVerse, toasts the last
         * database answer and rebuilds the pager through reloadHighLight. The runnable runs at
         * once on the UI thread, so the answer is set before reloadHighLight reads it.
         */
        private void setHighLight(final String strVerse) {

            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Highlights are keyed by book and the visible chapter, both as
                            // strings.
                            int intBookmark = viewPager.getCurrentItem() + 1;
                            String strBookId = "" + lIntBookId;
                            String strchapmark = "" + intBookmark;
                            String[] str = strVerse.split("~");
                            for (int i = 0; i < str.length; i++) {
                                String strverse = str[i];
                                // Only the last answer is kept for the toast and reload.
                                strBookmarkChapter[0] = db.setHighlight(strBookId,
                                        strchapmark, strverse, strHighlight);
                            }
                            Toast.makeText(getApplicationContext(),
                                    strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadHighLight(strBookmarkChapter[0]);} catch (Exception e){e.printStackTrace();}
        }

        /**
         * Bookmarks the visible chapter and reloads through reloadBookmarkChapter with the
         * database answer.
         */
        public void bookmarkChapter() {

            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {

                    int intBookmark = viewPager.getCurrentItem() + 1;
                    // "Added to Bookmark" or "Error" from setChpaterBookmark makes
                    // reloadBookmarkChapter rebuild the pager.
                    strBookmarkChapter[0] = db.setChpaterBookmark(lIntBookId, intBookmark, 0);
                    Toast.makeText(getApplicationContext(),
                            strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadBookmarkChapter(strBookmarkChapter[0]);}catch (Exception e){e.printStackTrace();}

        }

        /**
         * Removes the visible chapter's bookmark, then reloads bookmark texts and closes the menu.
         */
        public void deleteBookmarkChapter() {

            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {

                    int intBookmark = viewPager.getCurrentItem() + 1;
                    String strBookId = String.valueOf(lIntBookId);
                    String strchapmark = String.valueOf(intBookmark);
                    db.deleteBookMarkChapter(strBookId, strchapmark, "1");
                    Toast.makeText(getApplicationContext(),
                            strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadBookmarkChapter(strBookmarkChapter[0]);}catch (Exception e){e.printStackTrace();}
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Each position is its own view type, so holders are never shared between rows.
         */
        @Override
        public int getItemViewType(int arg) {
            return arg;
        }

        private void startTextAndTTSTask(TextView textView) {

        }

        /**
         * Appends bookmark texts to listBM, rebuilds the pager when the answer is "Added to
         * Bookmark" or "Error", and closes the menu. In the Error case it calls itself once with
         * "null", which matches neither branch, so it ends after one more append and close.
         */
        private void reloadBookmarkChapter(String strBookmarked) {
            try {
                // Single-verse bookmark texts have <br> removed; chapter bookmark texts are
                // appended as stored.
                List<Cursor> Listcursor = db.getBookMarks();
                try {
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

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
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

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (strBookmarked.equalsIgnoreCase("Added to Bookmark")) {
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
                            ArrayList<String> listNoteList = null;
                            try {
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
                            // Rebuild: chapter count from the book, no marked verse, refreshed
                            // bookmarks, highlights and note texts, then back to the same page.
                            viewpagerAdapter = new BibleDetailViewpagerAdapter(
                                    BibleDetailActivity.this, cursor.getCount(), listBookingMark,
                                    listNotes, listBM, -1, -1, 0, listHighLight, listNoteList, Txt_ok_play);
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(pos_view);
                        }

                    } else if (strBookmarked.equalsIgnoreCase("Error")) {
                        try {
                            if (viewPager != null) {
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
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos_view);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (viewPager != null) {
                            int pos_view = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(pos_view);
                        }

                        reloadBookmarkChapter("null");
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

        /**
         * Same reload steps as reloadBookmarkChapter, rebuilding the pager only when the answer is
         * "Highlighted the Verse".
         */
        private void reloadHighLight(String strHighLight) {
            try {
                final List<Cursor> Listcursor = db.getBookMarks();

                try {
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
                    // Only this exact answer from setHighlight causes a rebuild.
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
                            // Array holder so the runnable can assign the note list; it runs at
                            // once on the UI thread, so the list is ready before the adapter is
                            // built.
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
     * Chapter pager: page p shows chapter p + 1 of lIntBookId as a RecyclerViewAdapter list.
     * totalCount is the chapter count; bookMarkList, highlightList and notesList go to each page's
     * list adapter, and flags 1 with verseNo asks for one verse to be marked and scrolled to.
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
        private final Handler handler = new Handler();
        ToggleButton Audio_btn;

        public BibleDetailViewpagerAdapter(Context ctx, int totalCount,
                                           ArrayList<?> selectedp,
                                           ArrayList<?> notes,
                                           ArrayList<String> bookMarkList, int chapNo,
                                           int verseno, int i, ArrayList<ArrayList<String>> listHighLight,
                                           ArrayList<String> listNoteList, ToggleButton Txt_ok_play1) {

            try {
                mContext = ctx;
                this.totalCount = totalCount;
                this.bookMarkList = bookMarkList;
                this.chapNo1 = chapNo;
                // This writes the activity field verseNo, so the latest pager adapter decides the
                // verse marked by instantiateItem.
                verseNo = verseno;
                flags = i;
                this.highlightList = listHighLight;
                this.notesList = listNoteList;
                this.mLayoutInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // These come from fab_open and fab_close, separate from the activity's
                // bibledetailfab animations that row taps compare against.
                animationfab_open = AnimationUtils.loadAnimation(mContext,
                        R.anim.fab_open);
                animationfab_close = AnimationUtils.loadAnimation(mContext,
                        R.anim.fab_close);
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
         * Converts dp to pixels with rounding: 10 dp at density 2.0 gives 20.
         */
        public int Dp(int pixels) {
            return (int) (pixels * getResources().getDisplayMetrics().density + 0.5f);
        }

		/**
		 * POSITION_NONE makes notifyDataSetChanged recreate every page.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Builds one chapter page. The runnables run inline because ViewPager calls this on the UI
		 * thread, so the verse lists are filled before the list adapter is created from them.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try{
				backupchap=position;
				View itemView = mLayoutInflater.inflate(R.layout.bibledetail_viewpager_adapter, container, false);
				final ViewHolder viewHolder = new ViewHolder();
				viewHolder.listView = (RecyclerView) itemView.findViewById(R.id.listView);
				itemView.setTag(viewHolder);
				selectedPos=null;
				// Page 0 is chapter 1; crntChapterNo is overwritten for each page built.
				int chapNo=crntChapterNo=position+1;
				BibleDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Verse texts and numbers for this chapter with <br> removed; the cursor
						// is closed after reading.
						Cursor cursor = db.getBible(lIntBookId, chapNo,-1);
						listVerse = new ArrayList<String>();
						listVerseNumber = new ArrayList<String>();
						if(cursor != null){
							if(cursor.moveToFirst()){
								do{
									if(cursor != null){

										String strResponse = cursor.getString(cursor.getColumnIndex("NKJ"));
										String s=strResponse.replace("<br>", "");
										listVerse.add(s);

										String strResponse1 = cursor.getString(cursor.getColumnIndex("Version"));
										String s1=strResponse1.replace("<br>", "");
										listVerseNumber.add(s1);
									}
								}while(cursor.moveToNext());

							}
							cursor.close();
						}
					}
				});

				// Each page build shows the menu button, collapses the rest of the action menu and
				// disables the pager.
				try {
					mMenu_option.setVisibility(View.VISIBLE);
					mMenu_option.startAnimation(animationfab_open);
					mMenu_option.setClickable(true);
					// closeexpanded also stops speech and the loop toggle.
					closeexpanded();
					if(viewPager!=null){
						viewPager.setEnabled(false);
					}

					BibleDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
							viewHolder.listView.setLayoutManager(layoutManager);
							// Replaces the static v_adapter and, through its constructor, the
							// selection arrays.
							v_adapter = new RecyclerViewAdapter(mContext,listVerse,bookMarkList,listVerseNumber,crntChapterNo,chapNo1,verseNo,viewHolder.listView,flags,v_adapter,highlightList,notesList,"",listVerse,Audio_btn);
							viewHolder.listView.setAdapter(v_adapter);
							v_adapter.notifyDataSetChanged();
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
				final int pos=position;
				// pagerLastPosition defaults to 0 when absent, so the verse mark then applies to
				// page 0.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				final  int lastPagerPosition = prefs.getInt("pagerLastPosition", 0);

				BibleDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						// With flags 1 and a matching page, marks row verseNo, scrolls to it and
						// resets flags so later pages skip this.
						if(lastPagerPosition==pos){
							try {
								if(flags==1){
									// The verse list holds no ad rows, so row verseNo is the verse.
									v_adapter.removeSelectionbg();
									v_adapter.highlightposition(verseNo);
									viewHolder.listView.smoothScrollToPosition(verseNo);
									v_adapter.notifyDataSetChanged();
									flags=0;
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						// Verse-of-the-day start: marks and scrolls to verseNo on the first page
						// built, then clears the flag.
						if(verseofday_check){
							try {
								v_adapter.removeSelectionbg();
								v_adapter.highlightposition(verseNo);
								v_adapter.notifyDataSetChanged();
								viewHolder.listView.smoothScrollToPosition(verseNo);
								verseofday_check=false;
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}

					}
				});
				container.addView(itemView);
				return itemView;

			}catch(Exception ex){
				ex.printStackTrace();
			}

			// On failure the container itself is returned as the page object.
			return container;
		}

		private void scrollRecyclerViewToPosition(final int position) {
			try{
				final ViewHolder viewHolder = new ViewHolder();
				if(viewHolder.listView!=null) {
					final LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.listView.getLayoutManager();
					if(layoutManager!=null) {
						layoutManager.scrollToPositionWithOffset(position,getNavigationBarHeight()*(listVerse.size()-position));
					}
				}

			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		/**
		 * Height of the system navigation bar from the platform dimension, or 0 when the resource
		 * does not exist.
		 */
		private int getNavigationBarHeight() {
			Resources resources = getResources();
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				return resources.getDimensionPixelSize(resourceId);
			}
			return 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		class ViewHolder {
			RecyclerView listView;
			LinearLayout viewpager_layout;
			View view_txt;
		}

		/**
		 * Bookmarks the visible chapter and reloads on a new thread.
		 */
		void bookmarkChapter(){
			String strResponse = null;
			try{
				if(viewPager!=null){
					final int chapNo1=viewPager.getCurrentItem()+1;				
					strResponse=db.setChpaterBookmark(lIntBookId, chapNo1,0);					
					Toast.makeText(getApplicationContext(), strResponse, Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			try{
				reloadBookmarkChapter(strResponse);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		/**
		 * Same reload steps as the list adapter's version, run on a new thread. In the Error case
		 * it calls itself with "null", which starts one more thread that appends and closes the
		 * menu without rebuilding.
		 */
		private void reloadBookmarkChapter(final String strResponse){
			new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						List<Cursor> cursorList = db.getBookMarks();
						try{
							for ( int i = 0; i < cursorList.size(); i++ ) {
								Cursor bookmarkCursor =cursorList.get(i);
								if(bookmarkCursor != null){
									if(bookmarkCursor.moveToFirst()){
										do{
											if(bookmarkCursor != null){
												String strResponse = bookmarkCursor.getString(bookmarkCursor.getColumnIndex("NKJ"));
												strResponse=strResponse.replace("<br>", "");
												listBM.add(strResponse);
											}
										}while(bookmarkCursor.moveToNext());
									}
								}
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}

						try{
							ArrayList<ArrayList<String>> chapterBookmarks = db.getBookMarkChapter();
							for ( int i = 0; i < chapterBookmarks.size(); i++ ) {
								int bookId=Integer.parseInt(chapterBookmarks.get(i).get(0));
								int chapterId=Integer.parseInt(chapterBookmarks.get(i).get(1));
								Cursor bookmarkChapterCusor = db.getBible(bookId, chapterId,-1);
								if(bookmarkChapterCusor != null){
									if(bookmarkChapterCusor.moveToFirst()){
										do{
											if(bookmarkChapterCusor != null){
												String strResponse = bookmarkChapterCusor.getString(bookmarkChapterCusor.getColumnIndex("NKJ"));
												listBM.add(strResponse);
											}
										}while(bookmarkChapterCusor.moveToNext());

									}
								}	
							}	
						}catch(Exception ex){
							ex.printStackTrace();
						}


						try{
							boolean equalCheck=strResponse.equalsIgnoreCase("Added to Bookmark");
							if(equalCheck){
								if(viewPager!=null){
									Cursor cursor = db.getChapter(lIntBookId);
									ArrayList<String> listVerse = new ArrayList<String>();
									ArrayList<String> listVerseNumber = new ArrayList<String>();
									int getCrntItem=viewPager.getCurrentItem();
									ArrayList<ArrayList<String>> array_colour = null;
									ArrayList<String> array_verseNotes=null;

									try{
										final SharedPreferences prefsfor1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
										final SharedPreferences.Editor edit = prefsfor1.edit();
										int i1=-1;
										edit.putInt("biblespos", i1);
										edit.commit();
									}catch(Exception e){
										e.printStackTrace();
									}

									try{
										array_colour=db.getHighLight();
									}catch(Exception ex){
										ex.printStackTrace();
									}

									try{
										array_verseNotes=new  ArrayList<String>();
										ArrayList<String> verseNotes = db.getVerseNotes();						

										for(int i=0;i<verseNotes.size();i++) {
											String strVerseNotes=verseNotes.get(i);
											String splitDigitNotes[]=strVerseNotes.split("~");
											Cursor bibleNotes = db.getBible(Integer.parseInt(splitDigitNotes[0]),Integer.parseInt(splitDigitNotes[1]), Integer.parseInt(splitDigitNotes[2]));
											if(bibleNotes != null && bibleNotes.moveToFirst()){
												do{
													String strResponse=bibleNotes.getString(bibleNotes.getColumnIndex("NKJ"));
													array_verseNotes.add(strResponse);
												}while(bibleNotes.moveToNext());	
											}
										}
									}catch(Exception ex){
										ex.printStackTrace();
									}

									viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),listVerse,listVerseNumber,listBM,-1,-1,0,array_colour,array_verseNotes,Txt_ok_play);
									viewPager.setAdapter(viewpagerAdapter);
									viewPager.setCurrentItem(getCrntItem);
								}

							}else if(strResponse.equalsIgnoreCase("Error")){
								try{

									if(viewPager!=null){
										Cursor cursor = db.getChapter(lIntBookId);
										ArrayList<String> listVerse = new ArrayList<String>();
										ArrayList<String> listVerseNumber = new ArrayList<String>();
										int getCrntItem=viewPager.getCurrentItem();

										ArrayList<ArrayList<String>> array_colour = null;
										ArrayList<String> array_verseNotes=null;

										try{
											final SharedPreferences prefsfor1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this );
											final SharedPreferences.Editor edit = prefsfor1.edit();
											int i=-1;
											edit.putInt("biblespos", i);
											edit.commit();
										}catch(Exception e){
											e.printStackTrace();
										}

										try{
											array_colour=db.getHighLight();
										}catch(Exception ex){
											ex.printStackTrace();
										}

										try{
											array_verseNotes=new  ArrayList<String>();
											ArrayList<String> verseNotes = db.getVerseNotes();						

											for(int i=0;i<verseNotes.size();i++) {
												String strVerseNotes=verseNotes.get(i);
												String splitDigitNotes[]=strVerseNotes.split("~");
												Cursor bibleNotes = db.getBible(Integer.parseInt(splitDigitNotes[0]),Integer.parseInt(splitDigitNotes[1]), Integer.parseInt(splitDigitNotes[2]));
												if(bibleNotes != null && bibleNotes.moveToFirst()){
													do{
														String strResponse=bibleNotes.getString(bibleNotes.getColumnIndex("NKJ"));
														array_verseNotes.add(strResponse);
													}while(bibleNotes.moveToNext());	
												}
											}
										}catch(Exception ex){
											ex.printStackTrace();
										}

										viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),listVerse,listVerseNumber,listBM,-1,-1,0,array_colour,array_verseNotes,Txt_ok_play );
										viewPager.setAdapter(viewpagerAdapter);
										viewPager.setCurrentItem(getCrntItem);

									}
								}catch(Exception ex){
									ex.printStackTrace();
								}
								if(viewPager!=null){
									final int getCrntItem1=viewPager.getCurrentItem();
									viewPager.setAdapter(viewpagerAdapter);
									viewPager.setCurrentItem(getCrntItem1);
								}
								reloadBookmarkChapter("null");
							}

						}catch(Exception ex){
							ex.printStackTrace();
						}

					}catch(Exception ex){
						ex.printStackTrace();
						return;
					}
					try{
						mspinnerverse.setEnabled(true);
						spim.setEnabled(true);
						listview.setEnabled(true);
						txt_title.setEnabled(true);
						next_rlayout.setEnabled(true);
						prev_rlayout.setEnabled(true);
						btnsettings.setEnabled(true);
						animationvisibleCheck=false;
						closeButtons();
						if(viewPager!=null){
							viewPager.setEnabled(true);						
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}).start();
		}

		/**
		 * Pager-level dispatcher: flagitem 4 bookmarks verses, 6 bookmarks the chapter (the list
		 * adapter uses 6 for highlights), 3 shares, 1 copies, 2 builds the social share and other
		 * values open notes. With fahrenheit 2, key1 "2~5~" becomes selectPos_arr [2, 5].
		 */
		private void menuShare1(final int verseNo,final int fahrenheit,final String key,final String key1,final int flagitem){
			try{
				mspinnerverse.setEnabled(true);
				spim.setEnabled(true);
				listview.setEnabled(true);
				txt_title.setEnabled(true);
				next_rlayout.setEnabled(true);
				prev_rlayout.setEnabled(true);
				btnsettings.setEnabled(true);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			try {
				if(fahrenheit==2){
					String splitval[]=key1.split("~");
					int selectpositions[]=new int[splitval.length];
					for(int i=0;i<splitval.length;i++){
						int a= Integer.parseInt(splitval[i]);
						selectpositions[i]=a;													
					}
					selectPos_arr=selectpositions;
				}
				if(flagitem==4){
					toastCount=1;
					if(fahrenheit==2){
						for(int i=0;i<selectPos_arr.length;i++){
							int a=selectPos_arr[i];
							bookmark_layout(a);
						}
					}else{
						bookmark_layout(verseNo);

					}

				}else if(flagitem==6){
					bookmarkChapter();

				}else if(flagitem==3){
					if(fahrenheit==2){
						Others_share(key);					
					}
					else{
						Others_share(key);
					}

				}else if(flagitem==1){
					if(fahrenheit==2){
						copy_layout(key);
					}
					else{
						copy_layout(key);
					}

				}else if(flagitem==2){
					if(fahrenheit==2){
						fbshare(selectPos_arr,key);					
					}
					else{
						fbshare(selectPos_arr,key);
					}

				}else{

					if(fahrenheit==2){
						Notes(key);					

					}
					else{
						Notes(key);						

					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
    }

	/**
	 * Banner callbacks: linear_ad is shown when the banner request succeeds or its screen opens,
	 * and hidden on failure, dismissal, interaction or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener{
		@Override
		public void onShowBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLeaveApplication(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}
		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onBannerInteraction(IMBanner banner,
				Map<String, String> params) {
			linearad.setVisibility(View.GONE);
		}
	}
}
