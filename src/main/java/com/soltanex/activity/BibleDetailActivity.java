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

/**
 * This activity shows the Bible text. It also receives text-to-speech initialisation and
 * utterance-completion callbacks.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {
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
    static int chapterNoImg;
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
     * These public static fields are shared by every instance of this activity and stay set after
     * the activity is destroyed.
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
    public int lIntflag = -1;
    private DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private DataBaseHelper db;
    private Cursor gcursor, gcursor_chapter;
    GridView gridView;
    TextView font_txt;
    Button goTOAudioButton;
    public static TextToSpeech tts;
    private int fontsize;
    Button audio_playing_title;
    RelativeLayout templateforshare;
    ImageView one;
    ImageView two;
    ImageView three;
    ImageView four;
    ImageView imagebg;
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
    ArrayList<String> listBM;
    int valueChange;
    int bookmark_pos;
    ToggleButton mAudio;
    ToggleButton Nighttglbtn;
    Boolean isRepeatAudio;
    private int lIntBookId;
    private int lIntVerse;
    private int lIntchapter;
    String strcursor;
    int mySpos = 0;
    int chappos = 0;
    int current_Pos = -1;
    private ProgressBar progressBar;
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
    private int brightness;
    private MusicService musicService = new MusicService();
    Boolean isFirstTime = false;
    private int delayDuration = 500;
    Boolean isFirstverse = false;
    int selectedPos = -1;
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
     * Static selection state is shared across instances and is not cleared when the activity is
     * recreated.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    public static Timer timings;
    IMBanner bannerAdView;
    LinearLayout linearad;
    public int count=5;
    Boolean isFromVerse=false;
    int clickCount=1;
    int clickLoop=1;
    public int a = 5, b = 6, c = 7, d = 8, e = 9;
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
    int[] selectPos_arr;
    Spannable wordtoSpan;
    ArrayList<String> verseList;
    ArrayList<String> verseNumber;
    ViewPager viewPager;
    ViewPager viewpager_audioplay;
    private HashMap<String, String> map = new HashMap<String, String>();
    int toastCount;
    RelativeLayout viewpagerlayout;
    int maxPriority;
    private boolean isScrollingUp;
    int ViewpagerPosition = 0;
    RelativeLayout coordinator;
    int audioVerse;
    Button bookMarkChapterButton;

    ToggleButton ttsplay_Txt_ok_play;
    ImageView tick_img;
    static boolean scrolltoPos = false;

    static String imageShareText;
    View template_share;
    View share_option;

    /**
     * These drawable IDs are handed to GridImageAdapter in this order, so the grid positions
     * follow the array positions.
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
    Boolean verseofday_check = null;
    int iVerseScroll = 0;
    Boolean animationvisibleCheck = false;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    ArrayList<String> tts_listVerse_txt = new ArrayList<String>();
    ArrayList<String> tts_listVerseNumber = new ArrayList<String>();
    String strTtsVerse = null;

    static {
        // This runs once when the class loads, before any layout inflates vector drawable
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Setup is split into independent try blocks. A failure in one is logged and the next block
     * still runs, so some views may stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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

            // Any failure here is rethrown so that the outer catch skips OncreateItems and the
            // rest of this first block. The later try blocks still run.
            try {
                musicService.initTelephoneManager(BibleDetailActivity.this, ttsplay_Txt_ok_play);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            OncreateItems();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is loaded in its own try block so the book names are still read even if the layout
        // setup above failed.
        try {
            allBook = getResources().getStringArray(R.array.Book);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map = new HashMap<String, String>();
            // The utterance-completed callback is only reported for utterances that carry an
            // utterance ID. This map is meant to be passed with each speak call.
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
            // Drawer rows come from allbook_num. Each row's position maps to a book number in
            // DrawerItemClickListener.
            String allbk[] = getResources().getStringArray(R.array.allbook_num);
            AppBarLayout1 = (AppBarLayout) findViewById(R.id.AppBarLayout1);
            final ImageView set_btn = (ImageView) findViewById(R.id.setting_btn);
            // Font_color 1 selects the black theme and 0 the default top-bar colour. Any other
            // value leaves the layout's own colours unchanged.
            if (MiddlewareInterface.Font_color == 1) {
                set_btn.setBackgroundColor(Color.parseColor("#000000"));
            }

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
            // This registers whatever mDrawerToggle holds at this point. setupDrawerToggle() on
            // the next line replaces the field with a new toggle.
            mDrawerLayout.addDrawerListener(mDrawerToggle);
            setupDrawerToggle();
            /** share option */
            tick_img = (ImageView) findViewById(R.id.tick_img);
            switchButton = (Switch) findViewById(R.id.switchButton);
            share_option = findViewById(R.id.share_option);
            template_share = findViewById(R.id.template_share);
            templateforshare = (RelativeLayout) findViewById(R.id.templateforshare);
            imagebg = (ImageView) findViewById(R.id.imagebg);
            final TextView textbg = (TextView) findViewById(R.id.textbg);
            one = (ImageView) findViewById(R.id.one);
            two = (ImageView) findViewById(R.id.two);
            three = (ImageView) findViewById(R.id.three);
            four = (ImageView) findViewById(R.id.four);
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            one.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        String text = null;
                        // imageShareText is static, so it still holds the text set for an earlier
                        // share until it is overwritten.
                        if (imageShareText != null) {
                            text = imageShareText;
                        }
                        // The grid shows the MENU_ID backgrounds together with the current share
                        // text. The text is passed as null when no share text has been set.
                        gridView.setAdapter(new GridImageAdapter(
                                getApplicationContext(), MENU_ID, text));
                        imageLayoutView.setVisibility(View.VISIBLE);
                        imageLayoutView.startAnimation(animShow);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Template buttons two, three and four differ only in the background
                        // drawable. Each one renders the image and shares it straight away.
                        imagebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.template1));
                        textbg.setText(imageShareText);
                        // SaveEditedImage must run before share(), because share() only sends
                        // whatever image.png is already in the cache. The background and text are
                        // set first so the captured bitmap includes them.
                        SaveEditedImage();
                        share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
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
     * Renders templateforshare, using its drawing cache, into cache/images/image.png. Only
     * IOException is handled here; other exceptions propagate to the caller.
     */
    private void SaveEditedImage() {
        try {
            File cachePath = new File(getApplicationContext().getCacheDir(), "images");
            // mkdirs returns false when the folder already exists, and this is not treated as an
            // error.
            cachePath.mkdirs(); // don't forget to make the directory
            templateforshare.setDrawingCacheEnabled(true);
            // The bitmap is copied from the drawing cache before it is compressed.
            Bitmap bitmap = Bitmap.createBitmap(templateforshare.getDrawingCache());
            FileOutputStream stream;
            // The PNG is written to the same cache path on every call, so each share replaces the
            // previous image. share() reads this exact file, so the name and folder must stay in
            // step with it.
            stream = new FileOutputStream(cachePath + "/image.png");
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the last saved image.png through the system chooser with ACTION_SEND. The image must
     * already have been written by SaveEditedImage.
     */
    public void share() {
        File file = new File(getCacheDir(), "images");
        Uri photoURI = null;
        // The authority string must match a FileProvider declared for this app, and its paths must
        // cover cache/images. Otherwise getUriForFile throws, and the exception reaches the click
        // handler's catch.
        photoURI = FileProvider.getUriForFile(this, "com.soltanex..holybible.fileprovider", new File(file, "image.png"));
        if (photoURI != null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The receiving app is handed a content URI, not a file path, so it can only open the
            // image because of this read grant.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setDataAndType(photoURI, getContentResolver().getType(photoURI));
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(share, "Choose an app"));
        }
    }

    /**
     * The built-in drawer indicator is switched off and replaced by a custom icon. That means taps
     * on the navigation icon reach the listener below, which opens or closes the left drawer
     * itself.
     */
    private void setupDrawerToggle() {
        try {
            mDrawerToggle = new ActionBarDrawerToggle(BibleDetailActivity.this, mDrawerLayout, toolbar,
                    com.firebase.ui.auth.R.string.app_name, com.firebase.ui.auth.R.string.app_name);

            // syncState matches the toggle to the drawer's current open or closed state before the
            // indicator is customised.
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
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.setHomeAsUpIndicator(R.drawable.menu_list_selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * Closes the drawer and opens the book that matches the tapped row.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            try {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                // lIntflag is reset to -1 before every drawer navigation, so a book chosen from
                // the drawer never keeps the previous flag.
                lIntflag = -1;
                // Drawer positions start at 0 but showBible takes a 1-based book number. For
                // example, tapping the first row (position 0) opens book 1.
                showBible(position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
