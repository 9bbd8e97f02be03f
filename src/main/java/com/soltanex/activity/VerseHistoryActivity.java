/*
 * Shows the stored daily-verse history as a selectable list and lets the user open, delete or
 * share the selected entries through an expandable floating-button menu. onCreate reads history
 * rows from the database into three parallel lists (date, verse text, reference), inserting "Ad"
 * placeholder rows at a configured interval, and wires every button, row and scroll callback. Row
 * taps toggle selection in the adapter and open or close the menu to match. The menu actions read
 * the adapter's selected positions, sort them and index the parallel lists. Opening a verse starts
 * the reader with request code 111, and a result code of 111 closes this screen too.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.VerseHistoryApdater;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Map;

/**
 * The adapter's selection, a SparseBooleanArray keyed by list position, is the state every menu
 * action reads. Positions index dateList, verseList and bookNameList directly, so the three lists
 * must keep the same length and order.
 */
public class VerseHistoryActivity extends Activity {
    RelativeLayout actionBar;
    RelativeLayout gotoVerseLayout;
    RelativeLayout deleteLayout;
    RelativeLayout shareLayout;
    RelativeLayout listviewLayout;
    FloatingActionButton mMenu_Option;
    FloatingActionButton fabGotoVerse;
    FloatingActionButton fabDelete;
    FloatingActionButton fabShare;
    TextView gotoVerseTV;
    TextView deleteTV;
    TextView shareTV;
    /**
     * True while the three action rows are shown. The main button's click handler uses it to
     * choose between opening and closing the menu, and the row-tap handler updates it when it
     * opens or closes the menu itself.
     */
    Boolean isAllFabsVisible;
    Animation animationfab_open;
    Animation animationfab_close;
    ListView listview = null;
    /**
     * Checked by onBackPressed: when true, Back clears the selection and closes the menu instead
     * of leaving. onResume resets it to false.
     */
    Boolean animationvisibleCheck = false;
    VerseHistoryApdater adapter;
    int current_Pos = -1;
    /**
     * Shared settings object read throughout: Font_color picks the colour scheme, rowCount sets
     * the ad-placeholder interval and serviceProvider picks the banner network. It also supplies
     * the typeface and the interstitial.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    AdView adviews;
    LinearLayout linearad;
    private DataBaseHelper db;
    com.facebook.ads.AdView fbBannerAd;
    private AdBannerListener adBannerListener;
    IMBanner bannerAdView;
    /**
     * Static, so every instance shares them. menushareUsage fills them with the 1-based book
     * index, chapter and verse of the last selected entry, and Others_share passes them to the
     * share screen.
     */
    static int book, chapter, verse;
    /**
     * Parallel lists filled from the same database rows; index i in each describes the same list
     * row. "Ad" placeholders are added to all three at once so the indexes stay aligned.
     */
    ArrayList<String> dateList;
    ArrayList<String> verseList;
    ArrayList<String> bookNameList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_of_verse);
        try {
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            listview = (ListView) findViewById(R.id.verseListview);
            ImageView back = (ImageView) findViewById(R.id.imgviewback);
            ImageView mainpage = (ImageView) findViewById(R.id.mainpage);
            gotoVerseLayout = (RelativeLayout) findViewById(R.id.chapter_layout);
            deleteLayout = (RelativeLayout) findViewById(R.id.notes_layout);
            shareLayout = (RelativeLayout) findViewById(R.id.bmark_layout);
            listviewLayout = (RelativeLayout) findViewById(R.id.listviewLayout);
            mMenu_Option = (FloatingActionButton) findViewById(R.id.expandedFAB);
            fabGotoVerse = (FloatingActionButton) findViewById(R.id.gotoverseFAB);
            gotoVerseTV = (TextView) findViewById(R.id.gotoverseTV);
            fabDelete = (FloatingActionButton) findViewById(R.id.deleteFAB);
            deleteTV = (TextView) findViewById(R.id.deleteTV);
            fabShare = (FloatingActionButton) findViewById(R.id.shareFAB);
            shareTV = (TextView) findViewById(R.id.shareTV);
            TextView main = (TextView) findViewById(R.id.txtnotes);
            main.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            mMenu_Option.setImageResource(R.drawable.add_plus_btn);
            verseList = new ArrayList();
            bookNameList = new ArrayList();
            dateList = new ArrayList();
            db = new DataBaseHelper(VerseHistoryActivity.this);
            actionBar = (RelativeLayout) findViewById(R.id.actionBar);
            // These two listeners are replaced further down by ones that call finish() directly,
            // because a view keeps only its most recent click listener.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            mainpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Font_color 1 selects the dark scheme: a black action bar and a blue title.
            if (AMI.Font_color == 1) {
                actionBar.setBackgroundColor(Color.BLACK);
                main.setTextColor(ContextCompat.getColor(VerseHistoryActivity.this, R.color.bluetxt));
            }
            View v = findViewById(R.id.view);
            // Each row is read as [date, verse text, reference]. A row with fewer than three items
            // throws, and the outer catch then skips the rest of the setup.
            ArrayList<ArrayList<String>> mSelectedcontacts = db.getDailyVerseHistroy();
            // 1-based count of database rows, used to place an "Ad" placeholder after every
            // countValue-th row.
            int rowCount = 1;
            for (int i = 0; i < mSelectedcontacts.size(); i++) {
                dateList.add(mSelectedcontacts.get(i).get(0));
                verseList.add(mSelectedcontacts.get(i).get(1));
                bookNameList.add(mSelectedcontacts.get(i).get(2));
                // AMI.rowCount is parsed on each pass. Zero turns the placeholders off, and a
                // non-numeric value throws into the outer catch, leaving the listeners below
                // unset. With 3 the list reads rows 1, 2, 3, Ad, 4, 5, 6, Ad, so list positions no
                // longer equal database row numbers.
                int countValue = Integer.parseInt(AMI.rowCount);
                if (countValue != 0) {
                    if (rowCount % countValue == 0) {
                        dateList.add("Ad");
                        bookNameList.add("Ad");
                        verseList.add("Ad");
                    }
                }
                rowCount++;
            }
            try {
                // The adapter receives the three lists in the order verse text, reference, date,
                // and holds the selection state read by every menu action.
                adapter = new VerseHistoryApdater(VerseHistoryActivity.this, verseList, bookNameList, dateList);
                listview.setAdapter(adapter);
                // Hides the main button once the list has scrolled past its tenth row, and shows
                // it again when the list is back at the top.
                listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                    private int lastFirstVisibleItem = 0;
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Beyond first visible position 10 the main button and the whole menu are
                        // hidden. closeFAB also clears clickability, so taps on the hidden buttons
                        // do nothing.
                        if (firstVisibleItem > 10) {
                            try {
                                if (mMenu_Option.getVisibility() == View.VISIBLE) {
                                    if (mMenu_Option != null) {
                                        mMenu_Option.setVisibility(View.GONE);
                                        mMenu_Option.setClickable(false);
                                        mMenu_Option.startAnimation(animationfab_open);
                                        mMenu_Option.setVisibility(View.GONE);
                                        closeFAB();
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        }
                        if (firstVisibleItem < -5) {
                            try {
                                if (mMenu_Option.getVisibility() != View.VISIBLE) {
                                    if (mMenu_Option != null) {
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                        mMenu_Option.setClickable(true);
                                        mMenu_Option.startAnimation(animationfab_open);
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                        closefloating();
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                        // canScrollVertically(-1) is false only when the list is at its top. The
                        // main button is then restored, and if it had been hidden the sub-buttons
                        // are closed so the menu starts collapsed.
                        if (!listview.canScrollVertically(-1)) {
                            try {
                                if (mMenu_Option != null) {
                                    if (mMenu_Option.getVisibility() == View.GONE) {
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                        mMenu_Option.setClickable(true);
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                        closefloating();
                                    } else {
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                        mMenu_Option.setClickable(true);
                                        mMenu_Option.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Font_color 0 gives a white list background and 1 a black one; any other value keeps
            // the layout's own background.
            if (AMI.Font_color == 0) {
                listviewLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else if (AMI.Font_color == 1) {
                listviewLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
            try {
                // serviceProvider "1" selects a Google banner, and any other value a Facebook
                // banner; both go into linearad. Failures are only logged, so the screen still
                // works without an ad.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (AMI.serviceProvider.equalsIgnoreCase("1")) {
                        AMI.showGoogleAd(VerseHistoryActivity.this, linearad, AMI.googleBannerAd, AMI.bannerType);
                    } else {
                        AMI.showFbAd(VerseHistoryActivity.this, linearad, AMI.fbBannerAd, AMI.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This listener is replaced further down by one that calls gotoVerse without the
            // visibility check.
            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (gotoVerseLayout.getVisibility() == View.VISIBLE) {

                            gotoVerse();
                            closeFAB();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            isAllFabsVisible = false;
            // Toggles the menu. When it is closed, the sub-buttons are shown and the main button
            // rotates from 0 to 315 degrees. When it is open, they are hidden and the main button
            // rotates from 180 back to 0. setFillAfter keeps the final angle after the 200 ms
            // animation ends.
            mMenu_Option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isAllFabsVisible) {
                        openFAB();

                        mMenu_Option.setVisibility(View.VISIBLE);
                        mMenu_Option.setClickable(true);
                        mMenu_Option.startAnimation(animationfab_open);
                        mMenu_Option.setVisibility(View.VISIBLE);

                        RotateAnimation rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotate);
                        isAllFabsVisible = true;

                    } else {
                        // closefloating hides only the sub-buttons, so the main button stays
                        // visible to reopen the menu.
                        closefloating();
                        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotate);
                        isAllFabsVisible = false;
                    }
                }
            });
            // The action buttons and their labels each refuse to act on an empty selection and
            // show a toast instead. The layout rows call their action without that check.
            fabGotoVerse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            gotoVerse();
                            closeFAB();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            gotoVerseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            gotoVerse();
                            closeFAB();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            // Without a selection Deleteverse still asks for confirmation; "Yes" then deletes
            // nothing and only rebuilds the list.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Deleteverse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            Deleteverse();
                            closeFAB();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            Deleteverse();
                            closeFAB();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            menushareUsage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapter.getSelectedIds().size() != 0) {

                        try {
                            menushareUsage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(VerseHistoryActivity.this, "Please Select Verse", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            // Replaces the earlier listener, so the back and home images finish the activity
            // directly and bypass onBackPressed and its interstitial.
            back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VerseHistoryActivity.this.finish();

                }
            });
            mainpage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VerseHistoryActivity.this.finish();

                }
            });
            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        gotoVerse();
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Each tap toggles the tapped position in the adapter's selection, then opens or
            // closes the menu to match. The animation object attached to fabGotoVerse records
            // whether the menu was last opened or closed. The menu is opened only when the last
            // change was a close, and closed only when it was an open.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        adapter.notifyDataSetChanged();
                        adapter.toggleSelection(position, 1);
                        SparseBooleanArray selectedcur = adapter.getSelectedIds();
                        if (selectedcur.size() >= 1) {
                            if (fabGotoVerse.getAnimation() == animationfab_close) {
                                openFAB();

                                mMenu_Option.setVisibility(View.VISIBLE);
                                mMenu_Option.setClickable(true);
                                mMenu_Option.startAnimation(animationfab_open);
                                mMenu_Option.setVisibility(View.VISIBLE);

                                RotateAnimation rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                rotate.setDuration(200);
                                rotate.setFillAfter(true);
                                rotate.setInterpolator(new LinearInterpolator());
                                mMenu_Option.startAnimation(rotate);
                                isAllFabsVisible = true;
                            }
                        } else if (selectedcur.size() == 0) {
                            if (fabGotoVerse.getAnimation() == animationfab_open) {
                                mMenu_Option.setVisibility(View.GONE);
                                mMenu_Option.startAnimation(animationfab_close);
                                mMenu_Option.setClickable(false);
                                closefloating();
                                RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                rotate.setDuration(200);
                                rotate.setFillAfter(true);
                                rotate.setInterpolator(new LinearInterpolator());
                                mMenu_Option.startAnimation(rotate);
                                isAllFabsVisible = false;
                            }
                        } else {
                            if (fabGotoVerse.getVisibility() == View.VISIBLE) {
                                fabGotoVerse.setVisibility(View.GONE);
                                gotoVerseTV.setVisibility(View.GONE);
                                mMenu_Option.setVisibility(View.GONE);
                                gotoVerseLayout.setVisibility(View.INVISIBLE);
                                deleteLayout.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                fabDelete.setVisibility(View.GONE);
                                deleteTV.setVisibility(View.GONE);
                                fabShare.setVisibility(View.GONE);
                                shareTV.setVisibility(View.GONE);
                                fabGotoVerse.setClickable(false);
                                gotoVerseTV.setClickable(false);
                                mMenu_Option.setClickable(false);
                            }
                        }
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
     * Hides the three action rows and their buttons and labels and makes them unclickable, but
     * unlike closeFAB leaves the main button as it is.
     */
    private void closefloating() {
        try {
            fabGotoVerse.startAnimation(animationfab_close);
            gotoVerseTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            fabShare.startAnimation(animationfab_close);
            shareTV.startAnimation(animationfab_close);
            // INVISIBLE keeps the rows' space in the layout, while the buttons and labels inside
            // are removed with GONE.
            gotoVerseLayout.setVisibility(View.INVISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            shareLayout.setVisibility(View.INVISIBLE);
            fabGotoVerse.setVisibility(View.GONE);
            gotoVerseTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabShare.setVisibility(View.GONE);
            shareTV.setVisibility(View.GONE);
            fabGotoVerse.setClickable(false);
            gotoVerseTV.setClickable(false);
            fabDelete.setClickable(false);
            deleteTV.setClickable(false);
            fabShare.setClickable(false);
            shareTV.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the three lists from the database with the same placeholder rule as onCreate and
     * installs a new adapter, which also discards the previous selection. The list fields are
     * reassigned to new objects rather than cleared.
     */
    private void setAdapter() {
        try {
            ArrayList<ArrayList<String>> mSelectedcontacts = db.getDailyVerseHistroy();
            verseList = new ArrayList();
            bookNameList = new ArrayList();
            dateList = new ArrayList();
            int rowCount = 1;
            for (int i = 0; i < mSelectedcontacts.size(); i++) {
                dateList.add(mSelectedcontacts.get(i).get(0));
                verseList.add(mSelectedcontacts.get(i).get(1));
                bookNameList.add(mSelectedcontacts.get(i).get(2));

                int countValue = Integer.parseInt(AMI.rowCount);
                if (countValue != 0) {
                    if (rowCount % countValue == 0) {
                        dateList.add("Ad");
                        bookNameList.add("Ad");
                        verseList.add("Ad");
                    }
                }
                rowCount++;
            }
            try {
                adapter = new VerseHistoryApdater(VerseHistoryActivity.this, verseList, bookNameList, dateList);
                listview.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gotoVerse starts the reader with request code 111, but only the result code is checked here:
     * a result of 111 from any started activity closes this screen as well.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == 111) {
                VerseHistoryActivity.this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the three action rows, their buttons and labels, and the main button. It plays the
     * open animation on each sub-item and makes all of them clickable. It does not change
     * isAllFabsVisible; callers set that.
     */
    private void openFAB() {

        try {
            gotoVerseLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            fabGotoVerse.setVisibility(View.VISIBLE);
            mMenu_Option.setVisibility(View.VISIBLE);
            gotoVerseTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);
            fabGotoVerse.startAnimation(animationfab_open);
            gotoVerseTV.startAnimation(animationfab_open);
            fabDelete.startAnimation(animationfab_open);
            deleteTV.startAnimation(animationfab_open);
            fabShare.startAnimation(animationfab_open);
            shareTV.startAnimation(animationfab_open);
            fabGotoVerse.setClickable(true);
            mMenu_Option.setClickable(true);
            gotoVerseTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
            fabShare.setClickable(true);
            shareTV.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the whole menu, including the main button. Every item gets the close animation, is set
     * to GONE (the rows to INVISIBLE) and is made unclickable. Called after an action and on
     * resume so the menu starts collapsed.
     */
    private void closeFAB() {

        try {

            fabGotoVerse.startAnimation(animationfab_close);
            gotoVerseTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            fabShare.startAnimation(animationfab_close);
            shareTV.startAnimation(animationfab_close);
            mMenu_Option.startAnimation(animationfab_close);
            gotoVerseLayout.setVisibility(View.INVISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            shareLayout.setVisibility(View.INVISIBLE);
            fabGotoVerse.setVisibility(View.GONE);
            mMenu_Option.setVisibility(View.GONE);
            gotoVerseTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabShare.setVisibility(View.GONE);
            shareTV.setVisibility(View.GONE);
            fabGotoVerse.setClickable(false);
            mMenu_Option.setClickable(false);
            gotoVerseTV.setClickable(false);
            fabDelete.setClickable(false);
            deleteTV.setClickable(false);
            fabShare.setClickable(false);
            shareTV.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the reader at an entry taken from the selection. Selected positions are joined in
     * reverse key order, such as "7~3~", then sorted back to [3, 7]. Because SparseBooleanArray
     * keys are already ascending, sortlist[i] equals keyAt(i). The loop keeps overwriting verse1,
     * so with several selections the highest position whose flag is true is opened.
     */
    private void gotoVerse() {
        try {
            int searchcount = 0;
            String[] arrayBook = getResources().getStringArray(R.array.Book);
            SparseBooleanArray selectedcur = adapter.getSelectedIds();
            String positionString = "";
            for (int i = (selectedcur.size() - 1); i >= 0; i--) {
                positionString += selectedcur.keyAt(i) + "~";
            }
            int[] sortlist = null;
            if (!positionString.equalsIgnoreCase("")) {
                sortlist = listsorting(positionString);
            }
            String verse1 = "";
            String stringbookname = null;
            String strverse = null;
            String[] bookarray = null;
            int pos = 0;
            // valueAt(i) is paired with sortlist[i]; both run in ascending position order, so they
            // describe the same row.
            for (int i = 0; i < selectedcur.size(); i++) {
                if (selectedcur.valueAt(i)) {
                    if (sortlist != null) {
                        pos = sortlist[i];
                    }
                    verse1 = bookNameList.get(pos);
                }
            }
            // The reference is split at the colon: "1 John 3:16" gives "1 John 3" and "16".
            // Without a colon, as for an "Ad" row, both stay null and bookarray is empty.
            // bookarray[0] below then throws into the catch, so nothing opens.
            if (verse1.split(":").length > 1) {
                stringbookname = verse1.split(":")[0];
                strverse = verse1.split(":")[1];
            }
            if (stringbookname != null) {
                bookarray = stringbookname.split(" ");
            } else {
                bookarray = new String[0];
            }
            String book = null;
            String chapter = null;
            // The space-separated part ends with the chapter. Four tokens join the first three as
            // the book (the third without a space), three tokens join the first two, and two
            // tokens take the first. "1 John 3" yields book "1 John" and chapter "3". A single
            // token makes bookarray[1] throw.
            if (bookarray.length > 3) {
                book = bookarray[0] + " " + bookarray[1] + bookarray[2];
                chapter = bookarray[3];
            } else if (bookarray.length > 2) {
                book = bookarray[0] + " " + bookarray[1];
                chapter = bookarray[2];
            } else {
                book = bookarray[0];
                chapter = bookarray[1];
            }
            book = book.trim();
            String tmpbookName = "";
            searchcount = 0;
            // Spaces are stripped from both sides and the names are compared ignoring case, so "1
            // John" matches an entry written "1John" or "1 John". The last matching index wins.
            // With no match searchcount stays 0, and the increment below makes a 1-based book
            // number either way, so an unknown name falls back to book 1.
            for (int k = 0; k < arrayBook.length; k++) {
                tmpbookName = arrayBook[k].replace(" ", "");
                book = book.replace(" ", "");
                if (book.equalsIgnoreCase(tmpbookName)) {
                    searchcount = k;
                }
            }
            searchcount++;
            if (strverse != null) {
                strverse = strverse.trim();
            }
            // A non-numeric chapter or verse throws NumberFormatException and is only logged, so
            // no screen is launched.
            int chapterNumber = Integer.parseInt(chapter);
            int verseNo = Integer.parseInt(strverse);
            Intent mainbibleactivity = new Intent(VerseHistoryActivity.this, BibleDetailActivity.class);
            Bundle bundle = new Bundle();
            // Bindex is passed as a string while chapter and verse are ints. flag_verse is
            // zero-based, so verse 16 is sent as 15.
            bundle.putString("Bindex", searchcount + "");
            bundle.putInt("Bspos", chapterNumber);
            bundle.putInt("flag_verse", verseNo - 1);
            bundle.putBoolean("verseofday_check", true);

            mainbibleactivity.putExtras(bundle);
            startActivityForResult(mainbibleactivity, 111);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Collects the selected entries for sharing. It parses the last selected reference the same
     * way as gotoVerse and stores its book, chapter and verse in the static fields. It then builds
     * the share text from every selected row in ascending position order and passes it to
     * menuShare with the 1-based positions.
     */
    public void menushareUsage() {
        try {
            SparseBooleanArray selectedcur = adapter.getSelectedIds();
            String mentiontheChaptersNos = "";
            String[] arrayBook = getResources().getStringArray(R.array.Book);
            String verse1 = "";
            for (int i = (selectedcur.size() - 1); i >= 0; i--) {
                mentiontheChaptersNos += selectedcur.keyAt(i) + "~";
            }
            int[] sortlist = null;
            if (!mentiontheChaptersNos.equalsIgnoreCase("")) {
                sortlist = listsorting(mentiontheChaptersNos);
            }
            int pos = 0;
            for (int i = 0; i < selectedcur.size(); i++) {
                if (selectedcur.valueAt(i)) {
                    if (sortlist != null) {
                        pos = sortlist[i];
                    }
                    verse1 = bookNameList.get(pos);
                }
            }
            String bookname = null;
            String verses = null;
            if (verse1.split(":").length > 1) {
                bookname = verse1.split(":")[0];
                verses = verse1.split(":")[1];
            }
            String[] bookarray = {};
            if (bookname != null) {
                bookarray = bookname.split(" ");
            }
            String book = "";
            String chapter = "";
            if (bookarray.length > 3) {
                book = bookarray[0] + " " + bookarray[1] + bookarray[2];
                chapter = bookarray[3];
            } else if (bookarray.length > 2) {
                book = bookarray[0] + " " + bookarray[1];
                chapter = bookarray[2];
            } else {
                book = bookarray[0];
                chapter = bookarray[1];
            }
            book = book.trim();
            String tmpbookName = "";
            int bookcount = 0;
            for (int k = 0; k < arrayBook.length; k++) {
                tmpbookName = arrayBook[k].replace(" ", "");
                book = book.replace(" ", "");
                if (book.equalsIgnoreCase(tmpbookName)) {
                    bookcount = k;
                }
            }
            // Index into R.array.Book plus one; with no matching name this is 1.
            this.book = bookcount + 1;

            if (verses != null) {
                verses = verses.trim();
            }
            this.chapter = Integer.parseInt(chapter);
            this.verse = Integer.parseInt(verses);
            book = "";
            mentiontheChaptersNos = "";
            // Each selected row adds its verse text, a break, the bold reference and another
            // break. Its position plus one is appended to a "~"-separated list, so positions 0 and
            // 4 give "1~5~".
            for (int i = 0; i < selectedcur.size(); i++) {
                if (selectedcur.valueAt(i)) {
                    if (sortlist != null) {
                        pos = sortlist[i];
                    }
                    book += verseList.get(pos) + "<br>" + "<b>" + bookNameList.get(pos) + "</b>" + "<br>";
                    int pos1 = pos + 1;
                    mentiontheChaptersNos = mentiontheChaptersNos + pos1 + "~";
                }
            }
            menuShare(2, book, mentiontheChaptersNos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before deleting. On "Yes" each selected position's date, verse text
     * and reference are passed to the database delete, then the lists are rebuilt from the
     * database so positions match the new contents. On "No" the list is also rebuilt, which drops
     * the selection, and the menu is closed.
     */
    private void Deleteverse() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to delete the selected verses?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        SparseBooleanArray checkedItemPositions = adapter.getSelectedIds();
                        String bu = "";
                        for (int i1 = (checkedItemPositions.size() - 1); i1 >= 0; i1--) {
                            bu += checkedItemPositions.keyAt(i1) + "~";
                        }
                        String unsorted = bu.toString();
                        int[] sorted = null;
                        if (!unsorted.equalsIgnoreCase("")) {
                            sorted = listsorting(unsorted);
                        }
                        int pos = 0;
                        // Positions are read from the current lists, so every delete must finish
                        // before setAdapter replaces them; rebuilding inside the loop would shift
                        // the indexes.
                        for (int i1 = 0; i1 < checkedItemPositions.size(); i1++) {
                            if (checkedItemPositions.valueAt(i1)) {
                                if (sorted != null) {
                                    pos = sorted[i1];
                                }
                                // A history row is identified by its date, verse text and
                                // reference together.
                                db.DeleteHistoryVerseofDay(dateList.get(pos), verseList.get(pos), bookNameList.get(pos));
                            }
                        }
                        setAdapter();
                        dialogInterface.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    adapter.notifyDataSetChanged();
                    setAdapter();
                    dialog.cancel();
                    closeFAB();
                }
            });
            AlertDialog alerts = builder.create();
            alerts.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For share code 2 the "~" list is split and each position is parsed; split drops the trailing
     * empty piece, so "1~5~" gives [1, 5]. Sharing then continues through Others_share whatever
     * the code.
     */
    private void menuShare(int shareClickCode, final String res1, String mentiontheChapters) {
            if (shareClickCode == 2) {
                String[] select = mentiontheChapters.split("~");
                int[] valueselect = new int[select.length];
                for (int k = 0; k < select.length; k++) {
                    valueselect[k] = Integer.parseInt(select[k]);
                }
            }
        Others_share(res1);
    }

    /**
     * Clears the selection, strips the markup built by menushareUsage and opens the image share
     * screen with the text and the static book, chapter and verse. "<br>" and "</b>" are removed
     * and "<b>" becomes a newline. So "V<br><b>R</b><br>" becomes V and R on separate lines. Two
     * entries "A<br><b>R1</b><br>B<br><b>R2</b><br>" become A, newline, R1B, newline, R2.
     */
    private void Others_share(String newres1) {
        // Clearing the selection first means the next tap after returning starts from an empty
        // selection.
        adapter.removeSelection();
        newres1 = getselectverse(newres1);
        newres1 = newres1.replace('~', ' ');
        newres1 = newres1.replace("<font><strong><small>", "");
        newres1 = newres1.replace("</small></strong></font>", "");
        newres1 = newres1.replace("<br/>", "");
        newres1 = newres1.replace("</b>", "");
        newres1 = newres1.replace("<br>", "");
        newres1 = newres1.replace("<b>", "\n");
        newres1 = newres1.replace("<b/>", "");
        Intent intentDefaultImage = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
        Bundle bundledefaultImage=new Bundle();
        bundledefaultImage.putString("text",newres1);
        bundledefaultImage.putInt("book",book);
        bundledefaultImage.putInt("chap",chapter);
        bundledefaultImage.putInt("verse",verse);
        intentDefaultImage.putExtras(bundledefaultImage);
        startActivity(intentDefaultImage);
    }

    /**
     * Returns the text with each '~' replaced by a space; appending the empty string leaves it
     * unchanged.
     */
    private String getselectverse(String verse) {
        try {
            verse = verse.replace('~', ' ');
            verse = verse + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verse;
    }
    /**
     * Parses a "~"-separated list of integers and sorts it ascending with a bubble sort: "7~3~5~"
     * gives [3, 5, 7], since split drops the trailing empty piece. If an element fails to parse,
     * the error is logged and the array is returned unsorted, with zeros in the unparsed slots. An
     * empty string produces one empty piece and so yields [0].
     */
    public int[] listsorting(String string) {
        int[] tmpInt = {};
        try {
            String[] arrval = string.split("~");
            tmpInt = new int[arrval.length];
            for (int k = 0; k < arrval.length; k++) {
                tmpInt[k] = Integer.parseInt(arrval[k]);
            }
            int n = tmpInt.length;
            int temp = 0;

            for (int i = 0; i < n; i++) {

                // After pass i the largest i+1 values sit at the end, so each pass stops n-i
                // short.
                for (int j = 1; j < (n - i); j++) {

                    if (tmpInt[j - 1] > tmpInt[j]) {
                        //swap elements
                        temp = tmpInt[j - 1];
                        tmpInt[j - 1] = tmpInt[j];
                        tmpInt[j] = temp;
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpInt;
    }
    /**
     * Returning from the reader or the share screen closes the menu and clears any selection, so
     * no old selection drives the next action.
     */
    protected void onResume() {
        try {
            // The menu is closed before the selection is cleared. adapter is null only when setup
            // stopped before it was created.
            closeFAB();
            if (adapter != null) {
                adapter.removeSelection();
                adapter.notifyDataSetChanged();
                animationvisibleCheck = false;

            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * When animationvisibleCheck is set, Back only clears the selection and closes the menu.
     * Otherwise a loaded Google interstitial is shown if AMI.isBackgroundRunning returns false,
     * and the "VerseAd" counter is increased. The activity then finishes whether or not an ad was
     * shown.
     */
    public void onBackPressed() {
        try {
            if (animationvisibleCheck) {
                adapter.removeSelection();
                adapter.notifyDataSetChanged();

                animationvisibleCheck = false;
                closeFAB();
            } else {
                if (AMI.googleInterstitialAdView != null) {
                    if (!AMI.isBackgroundRunning(this)) {
                        AMI.googleInterstitialAdView.show(this);
                        AMI.increaseAdCount(this, "VerseAd");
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
     * Banner callbacks that show the ad container when a request succeeds or the banner opens its
     * screen. They hide it on failure, interaction, dismissal or leaving the app, each after
     * checking that linearad is not null.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner,
                                          IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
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
