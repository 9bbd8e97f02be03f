/*
 * Shows the user's verse bookmarks and chapter bookmarks in one list, with two header tabs to
 * switch between them. A tap opens an entry in BibleDetailActivity; selected entries can be
 * deleted. Each tab is rebuilt by reading DataBaseHelper into parallel string lists, adding an
 * "Ad" row after every MiddlewareInterface.rowCount entries and handing the lists to a new
 * BookmarkAdapter. rowIndex turns a list position back into a database index by removing those Ad
 * rows. Selection mode is entered through deleteToggle, a long press or the main floating button;
 * the adapter's SparseBooleanArray holds the chosen positions while delete and cancel buttons act
 * on them. Fields such as chapterverseFlag, bookMarkCount and bookmarkChapterCount record the
 * active tab and whether it has entries, and the delete handlers check them before asking for
 * confirmation.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.DetectSwipeGestureListener;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookmarkActivity extends AppCompatActivity {
    /**
     * True while the main button has the delete and cancel buttons open. The main button's click
     * handler reads it to choose between opening (turning to 315 degrees) and closing (turning
     * back). It is set to false near the end of onCreate, so it is still null before that line
     * runs.
     */
    Boolean isAllFabsVisible;
    /**
     * Holds the "flag" intent extra, or -1 when the caller passed none. After a verse delete,
     * DeleteBookMark rebuilds the list only when this is 2.
     */
    private int lIntFlag;
    TextView txt_title;
    View view;
    /**
     * Replaced by a new adapter on every list rebuild, so any selection held by the old adapter is
     * dropped whenever a tab is reloaded.
     */
    public BookmarkAdapter m_adapter;
    ToggleButton deleteToggle;
    /**
     * Points at the bookmark cursor read last by showFav or showFavRefresh. That reference is
     * copied into gcursor so onDestroy can close it.
     */
    Cursor cursor;
    /**
     * Selection-mode flag read by BookmarkAdapter.getView. While it is true, every row shows its
     * circle icon, and a selected row swaps that circle for a tick.
     */
    Boolean isCircleBtnTrue = false;
    Boolean animationvisibleCheck = false;
    private String[] mathstxt;
    LinearLayout linearad;
    RelativeLayout bmlayout, deleteLayout, gotoVerseLayout;
    /**
     * chapterverseFlag is 1 while the verse tab is shown and 2 for the chapter tab. bookMarkCount
     * and bookmarkChapterCount are 0 when their list is empty and 1 otherwise, and the delete
     * buttons check them. book, bchapter and bversion keep the Book, Chapter and Version of the
     * last verse bookmark looked up.
     */
    int pos_txt, book, bchapter, bversion, listPosition, bookMarkCount, bookmarkChapterCount, chapterverseFlag;
    Animation animationfab_open, animationfab_close, share_show, share_hide;
    /**
     * The selected list positions, taken from the adapter after each toggle. It is reset to an
     * empty array after a delete or when selection mode ends. deleteTV reads this field directly
     * instead of asking the adapter.
     */
    SparseBooleanArray sbaSelected;
    ListView listview;
    FloatingActionButton fabDelete, fabcancel, mMenu_Option;
    TextView cancelTV, deleteTV, chapterHead, verseHead;
    IMBanner bannerAdView;
    com.facebook.ads.AdView fbBannerAd;
    AdView adviews;
    ArrayList<List<String>> arrayListad;
    List<String> getListAds;
    ImageView backimg, dash_bord;
    private Cursor gcursor;
    /**
     * Built in onCreate around a DetectSwipeGestureListener that is given this activity.
     * onTouchEvent passes every touch that reaches the activity to it.
     */
    private GestureDetectorCompat gestureDetectorCompat = null;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks every touch delivered to the activity as consumed, whether or not
        // the detector recognised a gesture.
        this.gestureDetectorCompat.onTouchEvent(event);
        return true;
    }

    /**
     * Opened in onCreate and closed in onDestroy. Every list build, lookup and delete in this
     * screen goes through it.
     */
    private DataBaseHelper db;
    MiddlewareInterface AMI;

    public BookmarkActivity() {
        // The middleware singleton is fetched at construction, so AMI is ready for the ad calls
        // made in onCreate, showFav and BookmarkAdapter.getView.
        AMI = MiddlewareInterface.GetInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View lookup, theming and the first list build all run in one try. If any step throws,
        // the remaining steps of this block are skipped and only the stack trace is printed. One
        // example is getExtras returning null when the intent carries no extras.
        try {
            setContentView(R.layout.activity_biblefav);
            linearad = findViewById(R.id.linear_ad);
            listview = findViewById(android.R.id.list);
            bmlayout = findViewById(R.id.bmlayout);
            RelativeLayout main = findViewById(R.id.main);
            // The screen starts on the verse tab. The item click handler and onResume branch on
            // this value to choose the verse or chapter path.
            chapterverseFlag = 1;
            gotoVerseLayout = findViewById(R.id.gotoverse_layout);
            deleteLayout = findViewById(R.id.delete_layout);

            fabcancel = findViewById(R.id.cancelFab);
            cancelTV = findViewById(R.id.cancelTV);
            cancelTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            fabDelete = findViewById(R.id.deleteFAB);
            mMenu_Option = findViewById(R.id.expandedFAB);
            deleteTV = findViewById(R.id.deleteTV);
            deleteTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            deleteToggle = findViewById(R.id.deleteBtn);
            verseHead = findViewById(R.id.verse_head);
            verseHead.setTypeface(MiddlewareInterface.tf_MyriadPro);
            chapterHead = findViewById(R.id.chapter_head);
            chapterHead.setTypeface(MiddlewareInterface.tf_MyriadPro);
            db = new DataBaseHelper(this);
            Bundle extras = getIntent().getExtras();
            // -1 when the caller passed no "flag" extra; only the value 2 changes behaviour, in
            // DeleteBookMark.
            lIntFlag = extras.getInt("flag", -1);
            share_show = AnimationUtils.loadAnimation(BookmarkActivity.this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(BookmarkActivity.this, R.anim.popup_close);
            // Every floating view shares these two animation objects. The handlers compare a
            // view's getAnimation() with them to tell whether the buttons were last opened or last
            // closed, so this file keeps that state in the views themselves.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            mMenu_Option.setImageResource(R.drawable.add_plus_btn);
            AdSettings.addTestDevice("ad395e3c357ae77443dbdd233983eb5f");
            txt_title = findViewById(R.id.txtnotes);
            txt_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            // Font_color 1 is the dark scheme: it darkens the root, the list area and the title,
            // and turns the title text blue. Font_color 0 uses white, and any other value uses
            // default_bg. onResume reapplies the list and title backgrounds but not the root or
            // the title text colour.
            if (MiddlewareInterface.Font_color == 0) {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                main.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));

            } else {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }
            txt_title.setText("Bookmark");
            backimg = findViewById(R.id.imgviewback);
            dash_bord = findViewById(R.id.mainpage);
            DetectSwipeGestureListener gestureListener = new DetectSwipeGestureListener();
            // The swipe listener is given this activity before the detector is built around it.
            gestureListener.setActivity(BookmarkActivity.this);
            // Create Gesture Detector.
            gestureDetectorCompat = new GestureDetectorCompat(BookmarkActivity.this, gestureListener);

            // Both the back arrow and the home image go through onBackPressed. So while selection
            // mode is on, they first leave it instead of closing the screen.
            backimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dash_bord.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // showFav builds the verse tab and places a banner. getBookmarkchapterSize then counts
            // both tables, may place the banner again, and sets bookmarkChapterCount.
            showFav();
            getBookmarkchapterSize();


        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listeners are wired in a second try block, so they are still attached if the setup
        // block above stopped early, as long as the views they use were found.
        try {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // A checked deleteToggle means selection mode, so a tap changes the row's
                        // selection instead of opening it.
                        if (deleteToggle.isChecked()) {
                            listPosition = i + 1;

                            m_adapter.notifyDataSetChanged();
                            // Argument 1 makes toggleSelection flip the row, so tapping an already
                            // selected row unselects it.
                            m_adapter.toggleSelection(i, 1);
                            sbaSelected = m_adapter.getSelectedIds();

                            // The first selection opens the delete and cancel buttons. This
                            // happens only when fabcancel's last started animation was the close
                            // animation, which keeps the open animation from replaying on each
                            // later tap.
                            if (sbaSelected.size() >= 1) {
                                if (fabcancel.getAnimation() == animationfab_close) {
                                    openFAB();
                                    // Turns the main button about its own centre from 0 to 315
                                    // degrees over 200 ms. setFillAfter keeps it at the final
                                    // angle once the animation ends.
                                    RotateAnimation rotateAnim = new RotateAnimation(0.0f, 315.0f,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotateAnim.setDuration(200);
                                    rotateAnim.setFillAfter(true);
                                    rotateAnim.setInterpolator(new LinearInterpolator());
                                    mMenu_Option.startAnimation(rotateAnim);
                                    mMenu_Option.setVisibility(View.VISIBLE);
                                    mMenu_Option.setClickable(true);
                                    isAllFabsVisible = true;
                                }

                            } else if (sbaSelected.size() == 0) {
                                if (fabcancel.getAnimation() == animationfab_open) {
                                    close_animates();
                                    mMenu_Option.setVisibility(View.VISIBLE);
                                    RotateAnimation rotateAnim = new RotateAnimation(180.0f, 0.0f,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotateAnim.setDuration(200);
                                    rotateAnim.setFillAfter(true);
                                    rotateAnim.setInterpolator(new LinearInterpolator());
                                    mMenu_Option.startAnimation(rotateAnim);
                                    mMenu_Option.setVisibility(View.VISIBLE);
                                    mMenu_Option.setClickable(true);
                                    isAllFabsVisible = false;
                                }
                                if (deleteToggle != null) {
                                    if (deleteToggle.isChecked()) {
                                        deleteToggle.setChecked(false);
                                    }
                                }
                            }

                        } else {
                            // Outside selection mode, any leftover selection is cleared and the
                            // row opens according to the active tab: a verse bookmark or a whole
                            // chapter.
                            m_adapter.removeSelection();
                            if (chapterverseFlag == 1) {

                                goto_verse(i);
                            } else {

                                gotoVerseFullChapter(i);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }
            });

            // Hides the main button while the list scrolls toward later rows and shows it again
            // when the list scrolls back.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {

                private int lastVisibleItem = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The first callback only records where the list starts, so buttons change
                    // only after the first visible row actually moves.
                    if (lastVisibleItem == -1) {
                        this.lastVisibleItem = firstVisibleItem;
                        return;
                    }
                    // While deleteToggle is not visible, scrolling in either direction also closes
                    // the action buttons.
                    Boolean fabvisibleCheck = (deleteToggle.getVisibility() == View.VISIBLE);
                    if (firstVisibleItem > lastVisibleItem) {
                        if (!fabvisibleCheck) {
                            closeFAB();
                        }


                        // Comparing with animationfab_open means the close animation plays once
                        // per scroll run, not on every callback. The check in the other branch
                        // does the same for the open animation.
                        if (mMenu_Option.getAnimation() == animationfab_open) {
                            mMenu_Option.startAnimation(animationfab_close);
                            mMenu_Option.setVisibility(View.GONE);
                        }


                    } else if (firstVisibleItem < lastVisibleItem) {

                        if (!fabvisibleCheck) {
                            closeFAB();
                        }

                        if (mMenu_Option.getAnimation() != animationfab_open) {
                            mMenu_Option.startAnimation(animationfab_open);
                            mMenu_Option.setVisibility(View.VISIBLE);
                        }
                    }
                    this.lastVisibleItem = firstVisibleItem;
                }


            });


            // A long press turns on selection mode and selects the pressed row in one step.
            // setChecked fires the toggle's listener at once, so circles appear before the row is
            // toggled. Returning true stops the press from also firing an item click.
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        deleteToggle.setChecked(true);
                        listPosition = i;

                        isCircleBtnTrue = true;
                        m_adapter.notifyDataSetChanged();
                        // Argument 1 flips the row, so long-pressing a row that is already
                        // selected unselects it, and the empty-selection branch below then closes
                        // the buttons.
                        m_adapter.toggleSelection(i, 1);
                        sbaSelected = m_adapter.getSelectedIds();
                        if (sbaSelected.size() >= 1) {
                            if (fabcancel.getAnimation() == animationfab_close) {
                                openFAB();
                                mMenu_Option.setVisibility(View.VISIBLE);
                                mMenu_Option.setClickable(true);
                                mMenu_Option.startAnimation(animationfab_open);
                                mMenu_Option.setVisibility(View.VISIBLE);
                                RotateAnimation rotateAnim = new RotateAnimation(0.0f, 315.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                rotateAnim.setDuration(200);
                                rotateAnim.setFillAfter(true);
                                rotateAnim.setInterpolator(new LinearInterpolator());
                                mMenu_Option.startAnimation(rotateAnim);
                                isAllFabsVisible = true;
                            }
                        } else if (sbaSelected.size() == 0) {
                            if (fabcancel.getAnimation() == animationfab_open) {
                                close_animates();
                                mMenu_Option.setVisibility(View.VISIBLE);
                                mMenu_Option.setClickable(true);
                                RotateAnimation rotateAnim = new RotateAnimation(180.0f, 0.0f,
                                        Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                rotateAnim.setDuration(200);
                                rotateAnim.setFillAfter(true);
                                rotateAnim.setInterpolator(new LinearInterpolator());
                                mMenu_Option.startAnimation(rotateAnim);
                                isAllFabsVisible = false;
                            }
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            // Checking the toggle turns on the row circles, plays the main button's open animation
            // and closes the action buttons if they were open. Unchecking clears the selection,
            // reattaches the same adapter so every row redraws without circles, empties
            // sbaSelected and closes the action buttons.
            deleteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {

                        if (isChecked) {
                            isCircleBtnTrue = true;
                            m_adapter.notifyDataSetChanged();
                            mMenu_Option.startAnimation(animationfab_open);
                            close_animates();
                        } else {
                            if (m_adapter != null) {
                                isCircleBtnTrue = false;
                                m_adapter.removeSelection();
                                if (listview != null) {
                                    // Setting the same adapter again makes the list rebuild every
                                    // row view, so the circle and tick icons disappear at once.
                                    listview.setAdapter(m_adapter);
                                }
                            }
                            sbaSelected = new SparseBooleanArray();
                            closeFAB();

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // The verse header loads the verse list, highlights itself, dims the chapter header
            // and leaves selection mode. Unlike showbmverse, it reloads even when the verse tab is
            // already showing.
            verseHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        chapterverseFlag = 1;
                        showFav();
                        verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                        verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                        chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                        chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                        closeFAB();
                        if (deleteToggle != null) {
                            if (deleteToggle.isChecked()) {
                                deleteToggle.setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The chapter header works like the verse header but loads the chapter list and sets
            // chapterverseFlag to 2, which later taps and deletes follow.
            chapterHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        chapterverseFlag = 2;
                        showChapterBookmark();
                        chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                        chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                        verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                        verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                        closeFAB();
                        if (deleteToggle != null) {
                            if (deleteToggle.isChecked()) {
                                deleteToggle.setChecked(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //Only main FAB is visible in the beginning
            isAllFabsVisible = false;

            //when main FAB is clicked
            mMenu_Option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The main button alternates between two states. From closed, it opens the
                    // delete and cancel buttons and turns itself to 315 degrees; from open, it
                    // closes them and turns from 180 back to 0.
                    if (!isAllFabsVisible) {
                        openFAB();
                        mMenu_Option.setVisibility(View.VISIBLE);
                        mMenu_Option.setClickable(true);
                        mMenu_Option.startAnimation(animationfab_open);
                        mMenu_Option.setVisibility(View.VISIBLE);
                        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 315.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnim.setDuration(200);
                        rotateAnim.setFillAfter(true);
                        rotateAnim.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotateAnim);
                        isAllFabsVisible = true;
                    } else {
                        close_animates();
                        mMenu_Option.setVisibility(View.VISIBLE);
                        mMenu_Option.setClickable(true);
                        RotateAnimation rotateAnim = new RotateAnimation(180.0f, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnim.setDuration(200);
                        rotateAnim.setFillAfter(true);
                        rotateAnim.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotateAnim);
                        isAllFabsVisible = false;
                    }

                }

            });
            // Delete re-reads the adapter's selection, checks that the active tab has entries, and
            // then asks for confirmation. The verse tab uses DeleteBookMark and the chapter tab
            // alertDeleteBookmarkChapter.
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sbaSelected = m_adapter.getSelectedIds();
                        if (sbaSelected.size() == 0) {

                            Toast.makeText(BookmarkActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        } else {

                            if (chapterverseFlag == 1) {
                                try {
                                    // bookMarkCount is 0 once the verse list is empty, which gives
                                    // the "Bookmark is empty" message instead of a dialog.
                                    if (bookMarkCount == 1) {
                                        if (sbaSelected != null) {
                                            if (sbaSelected.size() > 0) {

                                                DeleteBookMark();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // In the chapter tab an empty list gives the select-an-item
                                    // message, whereas the deleteTV label below shows "Bookmark is
                                    // empty" in the same case.
                                    if (bookmarkChapterCount == 1) {
                                        if (sbaSelected != null) {
                                            if (sbaSelected.size() > 0) {

                                                alertDeleteBookmarkChapter();
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The delete label makes the same decisions as fabDelete but reads the sbaSelected
            // field stored by the last toggle instead of the adapter. If nothing has been stored
            // yet, the null access is caught and only printed.
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (sbaSelected.size() == 0) {

                            Toast.makeText(BookmarkActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        } else {
                            if (chapterverseFlag == 1) {
                                try {
                                    if (bookMarkCount == 1) {
                                        if (sbaSelected.size() > 0) {


                                            DeleteBookMark();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (bookmarkChapterCount == 1) {
                                        if (sbaSelected.size() > 0) {

                                            alertDeleteBookmarkChapter();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Bookmark is empty", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getApplicationContext(), "Please select an item to delete.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
            // The cancel button acts only when something is selected; otherwise it asks for a
            // selection. Acting means leaving selection mode, closing the action buttons, dropping
            // the selection and redrawing every row.
            fabcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        sbaSelected = m_adapter.getSelectedIds();
                        if (sbaSelected.size() != 0) {
                            if (deleteToggle.isChecked()) {
                                deleteToggle.setChecked(false);
                            }
                            isCircleBtnTrue = false;
                            closeFAB();
                            m_adapter.removeSelection();
                            listview.setAdapter(m_adapter);
                        } else {
                            Toast.makeText(BookmarkActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // The cancel label leaves selection mode and clears the selection without first
            // checking whether anything is selected.
            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (deleteToggle.isChecked()) {
                            deleteToggle.setChecked(false);
                        }
                        isCircleBtnTrue = false;
                        closeFAB();
                        m_adapter.removeSelection();
                        listview.setAdapter(m_adapter);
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
     * Switches to the verse tab only when the chapter tab is showing: it reloads the list, swaps
     * the header colours, closes the action buttons and leaves selection mode. On the verse tab it
     * does nothing.
     */
    public void showbmverse() {
        try {
            if (chapterverseFlag == 2) {
                chapterverseFlag = 1;
                showFav();
                verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                closeFAB();
                if (deleteToggle != null) {
                    if (deleteToggle.isChecked()) {
                        deleteToggle.setChecked(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Mirror of showbmverse: switches to the chapter tab only from the verse tab, and does nothing
     * when the chapter tab is already showing.
     */
    public void showbmchapter() {
        try {
            if (chapterverseFlag == 1) {
                chapterverseFlag = 2;
                showChapterBookmark();
                chapterHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.white));
                chapterHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                verseHead.setTextColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_blue));
                verseHead.setBackgroundColor(ContextCompat.getColor(BookmarkActivity.this, R.color.text_bg));
                closeFAB();
                if (deleteToggle != null) {
                    if (deleteToggle.isChecked()) {
                        deleteToggle.setChecked(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the four action views and then plays the close animation on them without checking
     * their current state. The views are left clickable, and any failure is rethrown as a
     * RuntimeException.
     */
    public void close_floating() {
        try {
            fabcancel.setVisibility(View.GONE);
            cancelTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabcancel.startAnimation(animationfab_close);
            cancelTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            fabcancel.setClickable(true);
            cancelTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Same effect as close_floating, but it starts the animations before hiding the views and lets
     * exceptions propagate to the caller.
     */
    private void close_fabanimates() {
        fabcancel.startAnimation(animationfab_close);
        cancelTV.startAnimation(animationfab_close);
        fabDelete.startAnimation(animationfab_close);
        deleteTV.startAnimation(animationfab_close);
        fabcancel.setVisibility(View.GONE);
        cancelTV.setVisibility(View.GONE);
        fabDelete.setVisibility(View.GONE);
        deleteTV.setVisibility(View.GONE);
        fabcancel.setClickable(true);
        cancelTV.setClickable(true);
        fabDelete.setClickable(true);
        deleteTV.setClickable(true);
    }

    /**
     * Closes the action views only when fabcancel's last animation was the open one, so calling it
     * while they are closed replays nothing. Entering selection mode, the main button and the
     * selection handlers all use it.
     */
    private void close_animates() {

        try {
            if (fabcancel.getAnimation() == animationfab_open) {
                fabcancel.setVisibility(View.GONE);
                cancelTV.setVisibility(View.GONE);
                fabDelete.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                fabcancel.startAnimation(animationfab_close);
                cancelTV.startAnimation(animationfab_close);
                fabDelete.startAnimation(animationfab_close);
                deleteTV.startAnimation(animationfab_close);
                fabcancel.setClickable(true);
                cancelTV.setClickable(true);
                fabDelete.setClickable(true);
                deleteTV.setClickable(true);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

    /**
     * Shows the cancel and delete buttons with their labels, plays the open animation and makes
     * all four clickable. Failures are printed, not rethrown.
     */
    private void openFAB() {

        try {
            fabcancel.setVisibility(View.VISIBLE);
            cancelTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabcancel.startAnimation(animationfab_open);
            cancelTV.startAnimation(animationfab_open);
            fabDelete.startAnimation(animationfab_open);
            deleteTV.startAnimation(animationfab_open);
            fabcancel.setClickable(true);
            cancelTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The general close path: it hides the four action views, plays the close animation and makes
     * them unclickable so hidden buttons cannot take taps. If fabcancel is not yet bound, it
     * returns without doing anything.
     */
    private void closeFAB() {
        try {
            if (this.fabcancel != null) {

                fabcancel.setVisibility(View.GONE);
                cancelTV.setVisibility(View.GONE);
                fabDelete.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                fabcancel.startAnimation(animationfab_close);
                cancelTV.startAnimation(animationfab_close);
                fabDelete.startAnimation(animationfab_close);
                deleteTV.startAnimation(animationfab_close);


                fabcancel.setClickable(false);
                cancelTV.setClickable(false);
                fabDelete.setClickable(false);
                deleteTV.setClickable(false);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation, then removes each selected verse bookmark. The bookmark cursors are
     * loaded again inside the Yes handler, so positions are matched against the database as it is
     * when the user confirms.
     */
    private void DeleteBookMark() {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(BookmarkActivity.this);
            builder1.setMessage("Delete bookmark?");
            builder1.setCancelable(true);

            builder1.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                List<Cursor> bookmarks1 = db.getBookMarks();
                                SparseBooleanArray checkedArray = m_adapter.getSelectedIds();
                                String lstrMsg = null;

                                short lShortVer = -1, lShortBook = -1, lShortChp = -1;


                                // Each selected list position goes through rowIndex to skip Ad
                                // rows. With rowCount 3, selected position 4 reads cursor 3.
                                for (int i = 0; i < checkedArray.size(); i++) {
                                    int checedit = checkedArray.keyAt(i);
                                    Cursor bmcursor = bookmarks1.get(rowIndex(checedit));
                                    if (bmcursor != null) {
                                        try {
                                            bmcursor.moveToFirst();
                                            try {
                                                if (bmcursor.getCount() >= 1) {
                                                    lShortBook = bmcursor.getShort(bmcursor.getColumnIndex("Book"));
                                                    lShortChp = bmcursor.getShort(bmcursor.getColumnIndex("Chapter"));
                                                    lShortVer = bmcursor.getShort(bmcursor.getColumnIndex("Version"));
                                                    book = lShortBook;
                                                    bchapter = lShortChp;
                                                    bversion = lShortVer;
                                                }
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        } finally {
                                            // Each selected cursor is closed as soon as it has
                                            // been read. closeCursors below then closes the whole
                                            // list, including the bookmarks that were not
                                            // selected.
                                            if (bmcursor != null) {
                                                bmcursor.close();
                                            }
                                        }
                                    }
                                    // Passes the Book, Chapter and Version just read, with 2 as
                                    // the last argument. Only the message returned by the last
                                    // call in the loop is kept.
                                    lstrMsg = db.setBookMark(lShortBook, lShortChp, lShortVer, 2);

                                }
                                closeCursors(bookmarks1);


                                // A message longer than two characters is shown, and the verse
                                // list is rebuilt only when the activity was opened with flag 2. A
                                // null message throws here, and the catch skips the reset below.
                                if (lstrMsg.length() > 2) {
                                    Toast.makeText(getApplicationContext(), lstrMsg, Toast.LENGTH_LONG).show();
                                    if (lIntFlag == 2) {

                                        showFavRefresh();
                                    }
                                }
                                // Empties the stored selection. The adapter's own set is replaced
                                // only when showFavRefresh installs a new adapter.
                                sbaSelected = new SparseBooleanArray();

                                dialog.cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

            builder1.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the chapter tab from getBookMarkChapter rows: column 0 is a 1-based book number into
     * R.array.Book, column 1 the chapter and column 2 the date. All four lists stay the same
     * length because an Ad row adds "Ad" to each of them. The adapter gets flag 1, so rows use the
     * chapter layout and show a book name followed by its chapter.
     */
    public void showChapterBookmark() {
        try {

            ArrayList<ArrayList<String>> array = db.getBookMarkChapter();
            ArrayList<String> text = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> chapterNo = new ArrayList<String>();
            ArrayList<String> versenumber = new ArrayList<String>();

            String[] chapterNo1;

            chapterNo1 = getApplicationContext().getResources().getStringArray(
                    R.array.Book);
            int count = 1;
            for (int i = 0; i < array.size(); i++) {

                // Book number 1 selects the first name in R.array.Book. A value of 0, or one past
                // the array's end, throws, and the catch keeps the previous adapter in place.
                text.add(chapterNo1[Integer.parseInt(array.get(i).get(0)) - 1]);
                chapterNo.add(array.get(i).get(1));
                date.add(array.get(i).get(2));
                // versenumber holds the bookmark's index as text, counting only real rows, while
                // Ad rows get "Ad".
                versenumber.add(i + "");

                // rowCount is parsed on every pass. A non-numeric value throws
                // NumberFormatException, which aborts the whole build.
                int rowc = Integer.parseInt(MiddlewareInterface.rowCount);

                // With rowCount 3, count reaches 3 after the third bookmark, so an Ad row lands at
                // list position 3 and again after every three more bookmarks. A rowCount of 0 adds
                // no Ad rows.
                if (rowc != 0 && count % rowc == 0) {
                    versenumber.add("Ad");
                    text.add("Ad");
                    date.add("Ad");
                    chapterNo.add("Ad");
                }
                count++;
            }

            m_adapter = new BookmarkAdapter(BookmarkActivity.this, text, date, chapterNo, versenumber, 1);
            listview.setAdapter(m_adapter);
            // An empty chapter table sets bookmarkChapterCount to 0, which makes the delete
            // buttons refuse to open a dialog.
            if (array.size() == 0) {
                bookmarkChapterCount = 0;
            } else {
                bookmarkChapterCount = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Opens the whole chapter for the tapped row. vtxt is the list position, less the Ad rows
     * before it, and flag_verse is 0 here, where goto_verse sends Version minus one.
     */
    private void gotoVerseFullChapter(int vtxt) {
        try {

            ArrayList<ArrayList<String>> array = db.getBookMarkChapter();
            ArrayList<String> book = new ArrayList<String>();
            ArrayList<String> chapter = new ArrayList<String>();

            for (int i = 0; i < array.size(); i++) {


                book.add(array.get(i).get(0));
                chapter.add(array.get(i).get(1));

            }

            // The database list has no Ad rows, so the list position is mapped first. With
            // rowCount 3, position 4 reads chapter bookmark 3.
            vtxt = rowIndex(vtxt);
            String bookIndex = book.get(vtxt);
            int bChap = Integer.parseInt(chapter.get(vtxt));
            Intent detailIntent = new Intent(BookmarkActivity.this, BibleDetailActivity.class);

            Bundle bu = new Bundle();
            bu.putString("Bindex", bookIndex + "");
            bu.putInt("Bspos", bChap);
            bu.putInt("flag_verse", 0);
            bu.putBoolean("verseofday_check", true);
            detailIntent.putExtras(bu);


            // Uses request code 111. When the detail screen returns result code 111,
            // onActivityResult closes this screen as well.
            startActivityForResult(detailIntent, 111);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks for confirmation. The Yes button calls deletBookmarkChpater, which reads the
     * adapter's selection at that moment.
     */
    private void alertDeleteBookmarkChapter() {
        try {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage("Delete bookmark?");
            builder1.setCancelable(true);
            builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    deletBookmarkChpater();
                    dialog.cancel();
                }
            });
            builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert11 = builder1.create();
            alert11.show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Re-reads all chapter bookmarks and maps each selected list position through rowIndex to a
     * book and chapter. It deletes those one at a time, with a toast for each, and then rebuilds
     * the chapter list.
     */
    public void deletBookmarkChpater() {
        try {

            String book, chap;
            ArrayList<ArrayList<String>> array = db.getBookMarkChapter();

            ArrayList<String> books = new ArrayList<String>();
            ArrayList<String> chapter = new ArrayList<String>();

            for (int i = 0; i < array.size(); i++) {


                books.add(array.get(i).get(0));
                chapter.add(array.get(i).get(1));

            }
            sbaSelected = m_adapter.getSelectedIds();
            for (int i = 0; i < sbaSelected.size(); i++) {
                int checedit = rowIndex(sbaSelected.keyAt(i));
                book = books.get(checedit);
                chap = chapter.get(checedit);


                // Book and chapter are passed as the strings read from the table, together with
                // the fixed third argument "1".
                db.deleteBookMarkChapter(book, chap, "1");
                Toast.makeText(getApplicationContext(), "Removed from Bookmark chapter", Toast.LENGTH_LONG).show();
            }


            // Rebuilding installs a new adapter, so the selection that was just deleted is dropped
            // along with the old adapter.
            reloadAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the chapter tab the same way as showChapterBookmark, then clears the stored
     * selection, closes the action buttons and leaves selection mode. If the rebuild throws, the
     * outer catch still clears the selection and closes the buttons.
     */
    private void reloadAdapter() {
        try {

            ArrayList<ArrayList<String>> array = db.getBookMarkChapter();
            ArrayList<String> text = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> chapterNo = new ArrayList<String>();
            ArrayList<String> versenumber = new ArrayList<String>();

            String[] chapterNo1;

            chapterNo1 = getApplicationContext().getResources().getStringArray(
                    R.array.Book);
            int count = 1;
            for (int i = 0; i < array.size(); i++) {

                text.add(chapterNo1[Integer.parseInt(array.get(i).get(0)) - 1]);
                chapterNo.add(array.get(i).get(1));
                date.add(array.get(i).get(2));
                versenumber.add(i + "");

                int rowc = Integer.parseInt(MiddlewareInterface.rowCount);

                if (rowc != 0 && count % rowc == 0) {
                    versenumber.add("Ad");
                    text.add("Ad");
                    date.add("Ad");
                    chapterNo.add("Ad");
                }
                count++;


            }

            m_adapter = new BookmarkAdapter(BookmarkActivity.this, text, date, chapterNo, versenumber, 1);
            listview.setAdapter(m_adapter);

            // An empty result also closes the action buttons, because nothing is left to select.
            if (array.size() == 0) {
                bookmarkChapterCount = 0;
                closeFAB();
            } else {
                bookmarkChapterCount = 1;
            }

            sbaSelected = new SparseBooleanArray();
            try {
                closeFAB();
                if (deleteToggle != null) {
                    if (deleteToggle.isChecked()) {
                        deleteToggle.setChecked(false);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            sbaSelected = new SparseBooleanArray();
            closeFAB();
            e.printStackTrace();
        }
    }

    /**
     * Counts both bookmark tables to choose the banner. When neither table has entries, bannerType
     * "1" or "2" uses the big banner variant; otherwise the normal banner is placed.
     * bookmarkChapterCount is set from both tables together and is 0 only when both are empty.
     */
    private void getBookmarkchapterSize() {
        try {

            ArrayList<ArrayList<String>> array = db.getBookMarkChapter();
            List<Cursor> bookmarks1 = db.getBookMarks();
            // The verse cursors are only counted here, so they are closed straight away.
            int count = bookmarks1.size();
            closeCursors(bookmarks1);
            if (array.size() == 0 && count == 0) {
                // GINGERBREAD is API level 9, so only devices below it skip the ad calls.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    // serviceProvider "1" selects the Google ad calls; any other value selects the
                    // Facebook calls.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            AMI.setGoogleBannerBigAd(this, linearad, MiddlewareInterface.googleBannerAd);
                        } else {
                            AMI.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        }
                    } else {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            AMI.setFbBannerBigAd(this, linearad);
                        } else {
                            AMI.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                        }

                    }
                }

                bookmarkChapterCount = 0;
            } else {
                bookmarkChapterCount = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        AMI.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }

            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Rebuilds the verse tab after a delete. The list building matches showFav, but no banner is
     * placed, and at the end it closes the action buttons and leaves selection mode.
     */
    private void showFavRefresh() {

        String lstrTxt, lstrDate, lstrversion;
        ArrayList<String> text = null;
        ArrayList<String> date = null;
        ArrayList<String> bookchapverse = null;
        ArrayList<String> versionNo = null;
        short lShortBook = 0, lShortChapter = 0, lShortVersion = 0, adaverseCount = 1;
        List<Cursor> bookmarks = null;
        int bookchaplength = 0;
        try {

            bookmarks = db.getBookMarks();
            bookchaplength = bookmarks.size();

            // An empty verse table sets bookMarkCount to 0, so the delete buttons later report
            // "Bookmark is empty".
            if (bookchaplength == 0) {
                bookMarkCount = 0;
                closeFAB();
            } else {
                bookMarkCount = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            text = new ArrayList<String>();
            date = new ArrayList<String>();
            bookchapverse = new ArrayList<String>();
            versionNo = new ArrayList<String>();

            // Each bookmark is its own cursor, and only the first row of each is read.
            for (int i = 0; i < bookchaplength; i++) {

                cursor = bookmarks.get(i);

                // Both language branches load the same R.array.Book names.
                if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                    mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);

                } else {

                    mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);
                }

                try {
                    // A cursor with no rows adds nothing to any list for that bookmark.
                    if (cursor.moveToFirst()) {
                        lstrTxt = cursor.getString(cursor
                                .getColumnIndex("NKJ")).replace("<br>", "");
                        text.add(lstrTxt);
                        lstrversion = cursor.getString(cursor
                                .getColumnIndex("Version")).replace("<br>", "");
                        versionNo.add(lstrversion);
                        lShortBook = cursor.getShort(cursor
                                .getColumnIndex("Book"));
                        lShortChapter = cursor.getShort(cursor
                                .getColumnIndex("Chapter"));
                        lShortVersion = cursor.getShort(cursor
                                .getColumnIndex("Version"));
                        try {
                            // The label is the book name, then the chapter, a colon and the verse.
                            // Book 1, Chapter 3, Version 16 gives the first book name followed by
                            // "3 : 16".
                            bookchapverse
                                    .add(mathstxt[lShortBook - 1] + " "
                                            + lShortChapter + " : "
                                            + lShortVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeCursors(bookmarks);
            Cursor lcurDate = null;
            // Dates come from a separate getdate query and are paired with bookmarks by index. The
            // merge below therefore needs at least as many date rows as bookmarks, in the same
            // order; fewer rows throw and leave the old adapter in place.
            lcurDate = db.getdate();
            if (lcurDate.moveToFirst()) {
                do {
                    lstrDate = lcurDate.getString(lcurDate
                            .getColumnIndex("Date"));
                    date.add(lstrDate);
                } while (lcurDate.moveToNext());
            }
            lcurDate.close();
            // Only the reference is kept here; that cursor was already closed in closeCursors
            // above.
            gcursor = cursor;
            // insert an "Ad" row after every rowCount items for list ads
            ArrayList<String> adText = new ArrayList<String>();
            ArrayList<String> adDate = new ArrayList<String>();
            ArrayList<String> adBookchapverse = new ArrayList<String>();
            ArrayList<String> adVersionNo = new ArrayList<String>();

            // adaverseCount starts at 1, so with rowCount 3 the first Ad row follows the third
            // bookmark. Every list gets its entry in the same pass, so the four lists stay aligned
            // row for row.
            for (int i = 0; i < text.size(); i++) {
                adText.add(text.get(i));
                adDate.add(date.get(i));
                adBookchapverse.add(bookchapverse.get(i));
                adVersionNo.add(versionNo.get(i));

                int rowc = Integer.parseInt(MiddlewareInterface.rowCount);
                if (rowc != 0 && adaverseCount % rowc == 0) {
                    adText.add("Ad");
                    adDate.add("Ad");
                    adBookchapverse.add("Ad");

                    adVersionNo.add("Ad");
                }
                adaverseCount++;
            }

            // Flag 0 selects the verse row layout, where the text column holds the verse text and
            // bookchapverse holds the label.
            m_adapter = new BookmarkAdapter(BookmarkActivity.this, adText, adDate,
                    adBookchapverse, adVersionNo, 0);
            listview.setAdapter(m_adapter);
            try {
                closeFAB();
                if (deleteToggle != null) {
                    if (deleteToggle.isChecked()) {
                        deleteToggle.setChecked(false);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            // Any failure in the rebuild is only logged. The previous adapter stays in place and
            // the selection-mode reset above is skipped.
            Log.d("SSSSS", "111=" + e1.toString());


        }
    }

    /**
     * Builds the verse tab. It sets bookMarkCount and places a banner chosen by provider and
     * bannerType, using the big variant when there are no bookmarks. It then reads each bookmark
     * cursor for the text, verse number and label, merges the dates, adds Ad rows and installs a
     * new adapter with flag 0.
     */
    public void showFav() {
        String lstrTxt, lstrDate, lstrversion;
        ArrayList<String> text = null;
        ArrayList<String> date = null;
        ArrayList<String> bookchapverse = null;
        ArrayList<String> versionNo = null;
        short lShortBook = 0, lShortChapter = 0, lShortVersion = 0, adaverseCount = 1;
        List<Cursor> bookmarks = null;
        int bookchaplength = 0;
        try {
            bookmarks = db.getBookMarks();
            bookchaplength = bookmarks.size();
            // With no bookmarks, the action buttons are closed as well, because no row can be
            // selected.
            if (bookchaplength == 0) {
                bookMarkCount = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            AMI.setGoogleBannerBigAd(this, linearad, MiddlewareInterface.googleBannerAd);
                        } else {
                            AMI.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        }
                    } else {
                        if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                            AMI.setFbBannerBigAd(this, linearad);
                        } else {
                            AMI.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                        }
                    }
                }
                closeFAB();
            } else {
                bookMarkCount = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        AMI.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            text = new ArrayList<String>();
            date = new ArrayList<String>();
            bookchapverse = new ArrayList<String>();
            versionNo = new ArrayList<String>();

            for (int i = 0; i < bookchaplength; i++) {

                cursor = bookmarks.get(i);

                if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                    mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);

                } else {

                    mathstxt = getApplicationContext().getResources().getStringArray(R.array.Book);
                }

                try {
                    if (cursor.moveToFirst()) {
                        lstrTxt = cursor.getString(cursor
                                .getColumnIndex("NKJ")).replace("<br>", "");
                        text.add(lstrTxt);
                        // The Version column is read twice: once as text for versionNo and once as
                        // a short for the label.
                        lstrversion = cursor.getString(cursor
                                .getColumnIndex("Version")).replace("<br>", "");
                        versionNo.add(lstrversion);
                        lShortBook = cursor.getShort(cursor
                                .getColumnIndex("Book"));
                        lShortChapter = cursor.getShort(cursor
                                .getColumnIndex("Chapter"));
                        lShortVersion = cursor.getShort(cursor
                                .getColumnIndex("Version"));
                        try {
                            bookchapverse
                                    .add(mathstxt[lShortBook - 1] + " "
                                            + lShortChapter + " : "
                                            + lShortVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The cursors are closed once their values are copied into the lists, since the
            // adapter works only on strings.
            closeCursors(bookmarks);
            Cursor lcurDate = null;
            lcurDate = db.getdate();
            if (lcurDate.moveToFirst()) {
                do {
                    lstrDate = lcurDate.getString(lcurDate
                            .getColumnIndex("Date"));
                    date.add(lstrDate);
                } while (lcurDate.moveToNext());
            }
            lcurDate.close();
            gcursor = cursor;
            // insert an "Ad" row after every rowCount items for list ads
            ArrayList<String> adText = new ArrayList<String>();
            ArrayList<String> adDate = new ArrayList<String>();
            ArrayList<String> adBookchapverse = new ArrayList<String>();
            ArrayList<String> adVersionNo = new ArrayList<String>();

            for (int i = 0; i < text.size(); i++) {
                adText.add(text.get(i));
                adDate.add(date.get(i));
                adBookchapverse.add(bookchapverse.get(i));
                adVersionNo.add(versionNo.get(i));

                int rowc = Integer.parseInt(MiddlewareInterface.rowCount);
                // Same Ad rule as showFavRefresh: with rowCount 3, Ad rows follow the third, sixth
                // and ninth bookmarks.
                if (rowc != 0 && adaverseCount % rowc == 0) {
                    adText.add("Ad");
                    adDate.add("Ad");
                    adBookchapverse.add("Ad");

                    adVersionNo.add("Ad");
                }
                adaverseCount++;
            }

            m_adapter = new BookmarkAdapter(BookmarkActivity.this, adText, adDate,
                    adBookchapverse, adVersionNo, 0);
            listview.setAdapter(m_adapter);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens a tapped verse bookmark. It maps the list position through rowIndex, reads Book,
     * Chapter and Version from that cursor and starts BibleDetailActivity at that chapter. The
     * list is disabled while the lookup runs and enabled again after the launch.
     */
    private void goto_verse(int vtxt) {
        try {


            try {
                Cursor mCurBM = null;
                listview.setEnabled(false);
                backimg.setEnabled(true);
                dash_bord.setEnabled(true);
                short lShortBook = 0, lShortChapter = 0, lShortVersion = 0;
                // pos_txt keeps the raw list position, Ad rows included.
                pos_txt = vtxt;
                List<Cursor> mCurBMList = db.getBookMarks();
                // The cursors are reloaded on each tap, so the index refers to the table as it is
                // now.
                mCurBM = mCurBMList.get(rowIndex(vtxt));

                if (mCurBM != null) {

                    try {
                        mCurBM.moveToFirst();

                        try {
                            // If the cursor has no rows, book, bchapter and bversion keep the
                            // values from the previous lookup.
                            if (mCurBM.getCount() >= 1) {
                                lShortBook = mCurBM.getShort(mCurBM
                                        .getColumnIndex("Book"));
                                lShortChapter = mCurBM.getShort(mCurBM
                                        .getColumnIndex("Chapter"));
                                lShortVersion = mCurBM.getShort(mCurBM
                                        .getColumnIndex("Version"));
                                book = lShortBook;
                                bchapter = lShortChapter;
                                bversion = lShortVersion;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // All cursors are closed before the launch, since only the three numbers are
                // needed.
                closeCursors(mCurBMList);
                try {

                    Intent detailIntent = new Intent(
                            BookmarkActivity.this,
                            BibleDetailActivity.class);

                    Bundle bu = new Bundle();
                    bu.putString("Bindex", book + "");
                    bu.putInt("Bspos", bchapter);
                    // Version 16 is sent as flag_verse 15, whereas gotoVerseFullChapter always
                    // sends 0.
                    bu.putInt("flag_verse", bversion - 1);
                    bu.putBoolean("verseofday_check", true);
                    detailIntent.putExtras(bu);
                    startActivityForResult(detailIntent, 111);
                    listview.setEnabled(true);
                    backimg.setEnabled(true);
                    dash_bord.setEnabled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The index among the bookmarks of a list position, less the Ad rows before it. An Ad row
     * follows every rowCount rows, so with rowCount 3 the first one sits at position 3 and
     * position 4 is bookmark 3. A rowCount of 0 means no Ad rows.
     */
    private int rowIndex(int position) {
        int rowc = Integer.parseInt(MiddlewareInterface.rowCount);
        // Each Ad row takes one of every rowCount + 1 positions, so integer division counts the Ad
        // rows before a position. With rowCount 3, position 9 gives 9 / 4 = 2, which is bookmark
        // 7.
        return rowc != 0 ? position - position / (rowc + 1) : position;
    }

    /**
     * Closes every non-null cursor in the list and ignores a null list.
     */
    private void closeCursors(List<Cursor> cursors) {
        if (cursors == null) {
            return;
        }
        for (Cursor c : cursors) {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // onResume also runs right after onCreate, so at first start the verse list is built
            // twice. The chapter tab goes through reloadAdapter, which also leaves selection mode.
            if (chapterverseFlag == 1) {
                showFav();
            } else {
                reloadAdapter();
            }
            // Repeats the theme choice so that a change to Font_color made elsewhere shows on
            // return. The list and title backgrounds are updated, but not the root or the title
            // text colour.
            if (MiddlewareInterface.Font_color == 0) {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                txt_title.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            } else {
                bmlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();

            // Closes the last bookmark cursor and the database helper. Any exception here is
            // swallowed.
            if (gcursor != null) {
                gcursor.close();
            }
            if (db != null) {
                db.close();
            }

        } catch (Exception ex) {

        }
    }

    /**
     * Adapter over four parallel string lists of equal length, with one entry per list row
     * including Ad rows. Flag 1 selects the chapter row layout and any other value the verse
     * layout. mSelectedItemsIds holds list positions, not database indexes, so callers map them
     * through rowIndex.
     */
    public class BookmarkAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> verse;
        ArrayList<String> date;
        ArrayList<String> bookchapverse;
        ArrayList<String> versenumber;
        int flag;
        LayoutInflater inflater;
        public SparseBooleanArray mSelectedItemsIds;

        public BookmarkAdapter(Context context, ArrayList<String> verse,
                               ArrayList<String> date, ArrayList<String> bookchapverse, ArrayList<String> versenumber, int flag) {

            try {
                this.context = context;
                this.verse = verse;
                this.date = date;
                this.bookchapverse = bookchapverse;
                this.versenumber = versenumber;
                this.flag = flag;
                mSelectedItemsIds = new SparseBooleanArray();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getCount() {
            // The text list decides the row count, so the date and label lists must be at least as
            // long.
            return verse.size();
        }

        public void removeSelection() {
            try {
                // Replaces the set instead of clearing it, so a SparseBooleanArray fetched earlier
                // through getSelectedIds keeps its old entries.
                mSelectedItemsIds = new SparseBooleanArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object getItem(int position) {
            // Rows are never looked up by item or id; the activity works only with positions.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View selView = null;
            try {
                // A new row view is inflated on every call and convertView is not reused, so each
                // call starts from the layout's default visibility.
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (flag == 1) {

                    selView = inflater.inflate(
                            R.layout.bookmarkchapter_layout, parent, false);
                } else {
                    selView = inflater.inflate(R.layout.rowlayoutbookmark, parent,
                            false);
                }
                LinearLayout layout = selView
                        .findViewById(R.id.layoutRoot);
                TextView bmverse = selView.findViewById(R.id.bmVerse);
                bmverse.setTypeface(MiddlewareInterface.tf_MyriadPro);
                TextView bmday = selView.findViewById(R.id.bmDate);
                bmday.setTypeface(MiddlewareInterface.tf_MyriadPro);
                ImageView tickicon = selView.findViewById(R.id.img_tick);
                ImageView circleicon = selView.findViewById(R.id.img_circle);
                TextView bmbookchapverse = selView
                        .findViewById(R.id.bmbookchapverse);
                LinearLayout linear_ad = selView.findViewById(R.id.linear_ad);
                LinearLayout layout1 = selView.findViewById(R.id.layout);
                bmbookchapverse.setTypeface(MiddlewareInterface.tf_MyriadPro);
                bmverse.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
                // A row whose text equals "ad", ignoring case, is an Ad row, and its content
                // layout is hidden. When ads are not turned off and the device is online, the
                // middleware is asked to place a list ad of listAdType.
                if (verse.get(position).equalsIgnoreCase("ad")) {
                    try {
                        layout1.setVisibility(View.GONE);
                        if (!MiddlewareInterface.bAdFree) {
                            linear_ad.setVisibility(View.GONE);
                            if (MiddlewareInterface.isOnline(context)) {
                                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                                    layout1.setVisibility(View.GONE);
                                    linear_ad.setVisibility(View.GONE);
                                    // Provider "1" is given the row's own ad container, provider
                                    // "2" the activity's banner container linearad; other provider
                                    // values place nothing.
                                    AMI.showGoogleAd(context, linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                                } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                                    linear_ad.setVisibility(View.GONE);
                                    layout1.setVisibility(View.GONE);
                                    AMI.showFbAd(context, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
                                }
                            } else {
                                linear_ad.setVisibility(View.GONE);
                            }
                        } else {
                            linear_ad.setVisibility(View.GONE);
                            layout1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    layout1.setVisibility(View.VISIBLE);
                    linear_ad.setVisibility(View.GONE);
                }

                String[] itemArray;
                itemArray = new String[verse.size()];
                // The lists are copied into arrays on every call, but only the element at position
                // is used.
                itemArray = verse.toArray(itemArray);

                String[] dateArray;
                dateArray = new String[date.size()];
                dateArray = date.toArray(dateArray);

                String[] bookchapArray;
                bookchapArray = new String[bookchapverse.size()];
                bookchapArray = bookchapverse.toArray(bookchapArray);


                // Circles follow the activity's selection-mode flag, so every row shows them
                // together.
                if (isCircleBtnTrue == true) {
                    circleicon.setVisibility(View.VISIBLE);
                } else {
                    circleicon.setVisibility(View.GONE);
                }

                bmday.setText(dateArray[position]);
                bmbookchapverse.setText(bookchapArray[position]);
                if (flag == 1) {

                    // The chapter layout appends the chapter number to the book name, giving the
                    // book name followed by, for example, " 3".
                    bmverse.setText(itemArray[position] + " " + bookchapverse.get(position));
                } else {

                    bmverse.setText(itemArray[position]);
                }

                // Font_color 1 uses white text for the dark scheme; 0 and any other value use
                // near-black.
                if(MiddlewareInterface.Font_color==0){
                    bmverse.setTextColor(Color.parseColor("#030303"));
                    bmbookchapverse.setTextColor(Color.parseColor("#030303"));
                    notifyDataSetChanged();
                }
                else if(MiddlewareInterface.Font_color==1){
                    bmverse.setTextColor(Color.parseColor("#FFFFFF"));
                    bmbookchapverse.setTextColor(Color.parseColor("#FFFFFF"));
                    notifyDataSetChanged();
                }else{
                    bmverse.setTextColor(Color.parseColor("#030303"));
                    bmbookchapverse.setTextColor(Color.parseColor("#030303"));
                }


                // A selected row shows the tick in place of the circle only while the circles are
                // visible, that is, in selection mode.
                if (mSelectedItemsIds.get(position)) {
                    if (circleicon.getVisibility() == View.VISIBLE) {
                        circleicon.setVisibility(View.GONE);
                        tickicon.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return selView;
        }

        @Override
        public boolean isEnabled(int position) {

            // Every row, Ad rows included, accepts taps.
            return true;
        }

        public void toggleSelection(int position, int back) {
            try {
                // back 1 flips the position's state, back 2 only ever selects, and any other value
                // does nothing.
                if (back == 1) {
                    selectView(position, !mSelectedItemsIds.get(position));
                } else if (back == 2) {
                    selectView1(position, !mSelectedItemsIds.get(position));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void selectView(int position, boolean value) {
            try {
                // Unselected positions are removed rather than stored as false, so size() counts
                // only the selected rows.
                if (value) {
                    mSelectedItemsIds.put(position, value);
                } else {
                    mSelectedItemsIds.delete(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void selectView1(int position, boolean value) {
            try {
                // Adds the position only when value is true, so a false value leaves an existing
                // selection in place.
                if (value)
                    mSelectedItemsIds.put(position, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live set rather than a copy, until removeSelection replaces it.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Result code 111 from the detail screen closes this screen too, whatever the request
            // code.
            if (resultCode == 111) {
                finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        try {
            // While selection mode is on, Back only leaves it: it clears the selection and redraws
            // the rows, and the screen stays open.
            if (deleteToggle.isChecked()) {
                deleteToggle.setChecked(false);
                closeFAB();
                m_adapter.removeSelection();
                listview.setAdapter(m_adapter);
            } else {

                // A loaded interstitial is shown and counted under "BookmarkAd" only when the app
                // is not in the background. The screen then closes in both branches.
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (!MiddlewareInterface.isBackgroundRunning(this)) {
                        MiddlewareInterface.googleInterstitialAdView.show(this);
                        MiddlewareInterface.increaseAdCount(this, "BookmarkAd");
                    }
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * InMobi banner callbacks that drive the activity's banner container. It becomes visible when
     * a banner loads or its screen opens, and hidden on a failed request, an interaction, a
     * dismissal or when the user leaves the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner,
                                          IMErrorCode errorCode) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner b) {
            if (BookmarkActivity.this.linearad != null) {
                BookmarkActivity.this.linearad.setVisibility(View.VISIBLE);
            }
        }
    }

}
