/*
 * Shows a thousand praise lines with their verse references as 100 swipeable pages of ten. The
 * lines are read from the quiz database when the screen is created, and a fixed line fills any
 * slots the table cannot supply. A page-number grid overlay jumps to any page, and a toggle reads
 * the current page aloud with TextToSpeech. While the toggle stays checked, playNext polls every
 * five seconds to turn the page and keep reading. Every page selection stops any speech still
 * running and reloads the shared banner ad. Ad choices and theme settings come from static fields
 * on MiddlewareInterface, and activity results can restyle the pages or close the screen.
 */
package com.soltanex.Praises1000;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.PraisesListviewAdapter;
import com.soltanex.adapter.PraisesPageAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.quiz.DBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PraisesActivity extends Activity {

    /**
     * Static so other classes can reach the spinner; onActivityResult hides it after any result
     * comes back.
     */
    public static ProgressBar progressBar;

    ToggleButton spkButton;
    ViewPager viewPager;
    /**
     * One inner list per page, each holding exactly ten praise texts once onCreate has filled it;
     * mSpeakOutList reads from it by page index.
     */
    ArrayList<ArrayList<String>> praisesList = new ArrayList<>();

    /**
     * Index of the last selected page, updated only from onPageSelected, so it stays 0 until the
     * user first changes page.
     */
    public static int praisesCount;
    PraisesViewpagerAdapter adapter;

    /**
     * Holds the ten lines last queued for speech; rebuilt on every mSpeakOutList call.
     */
    String[] strVerse;

    /**
     * Overlay that contains the page grid; its visibility decides whether back and the pages
     * button close the grid or do something else.
     */
    View inflateGrid;
    GridView gridView;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    AdView adviews;
    com.facebook.ads.AdView fbBannerAd;
    LinearLayout linearad;

    IMBanner bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.praises_layout);
            progressBar = (ProgressBar) findViewById(com.firebase.ui.auth.R.id.progressBar);
            ImageView backButton = (ImageView) findViewById(R.id.qsback_btn);
            ImageView dashBoardButton = (ImageView) findViewById(R.id.dash_board);
            viewPager = (ViewPager) findViewById(R.id.praises_pager);
            spkButton = (ToggleButton) findViewById(R.id.spkToggle);
            RelativeLayout pagesLayout = (RelativeLayout) findViewById(R.id.pagesLayout);
            TextView textView = (TextView) findViewById(R.id.goto_day);
            textView.setTypeface(MiddlewareInterface.tf_MyriadPro);

            gridView = (GridView) findViewById(R.id.grid_view);
            inflateGrid = findViewById(R.id.inflateGrid);
            linearad = findViewById(R.id.linear_ad);
            TextView textView_level = findViewById(R.id.level_tv);
            textView_level.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            View view = findViewById(R.id.views);


            // Font_color 1 switches the header strip and title to the alternate colour scheme; any
            // other value keeps the layout's own colours.
            if (MiddlewareInterface.Font_color == 1) {
                view.setBackgroundColor(Color.WHITE);
                textView_level.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));

            }
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_bottom);
            if (MiddlewareInterface.Font_color == 1) {
                rl_header.setBackgroundColor(Color.BLACK);
            }
            TextView pageTV = (TextView) findViewById(R.id.pageTV);
            pageTV.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            if (MiddlewareInterface.Font_color == 1) {
                pageTV.setBackgroundColor(Color.BLACK);
            }
            // Tapping the page indicator toggles the grid, and the grid adapter is rebuilt on each
            // opening so its highlighted page matches the current one.
            pagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (inflateGrid.getVisibility() == View.VISIBLE) {
                            inflateGrid.setVisibility(View.GONE);
                        } else {
                            inflateGrid.setVisibility(View.VISIBLE);
                            gridViewAdapter();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Grid positions map one-to-one onto pager indexes, so position 0 is page 1; speech is
            // stopped because the page it was reading has gone.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        inflateGrid.setVisibility(View.GONE);
                        viewPager.setCurrentItem(position);
                        stopTxtSpeech();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            /************* Text to Speech service **************/
            txtSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The speak toggle is enabled only after the engine reports success and
                    // accepts US English; otherwise it keeps whatever enabled state the layout
                    // gives it.
                    if (status == TextToSpeech.SUCCESS) {

                        int result = txtSpeech.setLanguage(Locale.US);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "This Language is not supported");
                        } else {

                            spkButton.setEnabled(true);

                        }
                    } else {
                        Log.e("TTS", "Initilization Failed!");
                    }

                }
            });
            spkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches flip the playback state. If speech is running, it stops.
                    // Otherwise the current page is spoken after a 100 ms delay, whatever the new
                    // checked state is. Changes made by stopTxtSpeech are ignored.
                    if (stoppingSpeech) {
                        return;
                    }
                    if (isChecked) {
                        if (txtSpeech.isSpeaking()) {
                            stopTxtSpeech();

                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mSpeakOutList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);

                        }

                    } else {
                        if (!txtSpeech.isSpeaking()) {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mSpeakOutList();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                        } else {
                            stopTxtSpeech();
                        }
                    }
                }
            });
            // serviceProvider "1" selects the Google banner and any other value the Facebook
            // banner, both placed into the same linear_ad container.
            try {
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

            /*******************Database Query**************************/
            Cursor cursor = getPraisesFromDb();

            ArrayList<ArrayList<String>> verseNumList = new ArrayList<>();
            ArrayList<ArrayList<String>> verseList = new ArrayList<>();
            ArrayList<String> tempVerseNum = new ArrayList<>();
            ArrayList<String> tempPraises = new ArrayList<>();
            ArrayList<String> tempList = new ArrayList<>();
            ArrayList<String> tempVerse = new ArrayList<>();
            ArrayList<String> tempVerseList = new ArrayList<>();
            Log.d("Praises Count", "" + cursor.getCount());
            int count = 0;
            // Rows are copied in cursor order, so the n-th row becomes praise number n; the two
            // lists stay the same length because each row adds to both.
            if (cursor.moveToFirst()) {
                do {
                    tempPraises.add(cursor.getString(cursor.getColumnIndex("praises")));
                    tempList.add(cursor.getString(cursor.getColumnIndex("verses")));

                } while (cursor.moveToNext());
            }
            cursor.close();

            // Builds exactly 100 pages of 10 slots, numbering slots 1 to 1000. A slot takes row
            // count-1 when that many rows exist, otherwise the fixed fallback text and reference.
            // For example, with 995 rows, slots 996 to 1000 on the last page all show the
            // fallback.
            for (int i = 0; i < 100; i++) {
                for (int j = 0; j < 10; j++) {
                    count = count + 1;
                    tempVerse.add("" + count);
                    if (tempPraises.size() >= count) {
                        tempVerseList.add(tempPraises.get(count - 1));
                        tempVerseNum.add(tempList.get(count - 1));
                    } else {
                        tempVerseList.add("God who is with the generations of the righteous");
                        tempVerseNum.add("Psalms 14:5");
                    }
                }
                verseNumList.add(tempVerse);
                praisesList.add(tempVerseList);
                verseList.add(tempVerseNum);
                // Fresh lists are needed per page because the outer lists keep references; reusing
                // and clearing them would empty every page already added.
                tempVerse = new ArrayList<>();
                tempVerseList = new ArrayList<>();
                tempVerseNum = new ArrayList<>();

            }

            // The adapter's parameter order is texts, references, numbers, so verseList carries
            // the "verses" column and verseNumList carries the running numbers.
            adapter = new PraisesViewpagerAdapter(this, praisesList, verseList, verseNumList);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        // Fires for swipes, grid jumps and playNext's auto-advance alike. On
                        // auto-advance nothing is speaking yet, so the stop does nothing and the
                        // new page's speech still starts.
                        RefreshAds();
                        stopTxtSpeech();
                        praisesCount = i;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            Log.d("Count", "" + praisesList.size());
            // The back and dashboard buttons both route through onBackPressed, so the grid-closing
            // and interstitial logic applies to them too.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });
            dashBoardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void gridViewAdapter() {
        try {
            // The pager index is zero-based while the grid adapter receives a one-based page;
            // current item 4 is passed as page 5, out of 100 pages.
            int count = viewPager.getCurrentItem() + 1;
            PraisesPageAdapter pageAdapter = new PraisesPageAdapter(this, 100, count);
            gridView.setAdapter(pageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Result code 11 reapplies the header colours for the current Font_color and re-sets
            // the adapter so every page is inflated again with the new style. Codes 12 and 111
            // close the screen, and any other code only hides the progress bar.
            if (resultCode == 11) {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                RelativeLayout rl_header = (RelativeLayout) findViewById(R.id.rl_bottom);
                TextView pageTV = (TextView) findViewById(R.id.pageTV);
                if (MiddlewareInterface.Font_color == 1) {
                    rl_header.setBackgroundColor(Color.BLACK);
                    pageTV.setBackgroundColor(Color.BLACK);
                } else {
                    rl_header.setBackgroundColor(ContextCompat.getColor(this,R.color.blue));
                    pageTV.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                    pageTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                }

                if (viewPager != null) {
                    // setAdapter resets the pager to page 0, so the current index is saved first
                    // and restored afterwards to keep the reader on the same page.
                    int item = viewPager.getCurrentItem();
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(item);

                }
            } else if (resultCode == 12) {
                finish();
            }
            // Runs for every result code, including the ones that finish the activity.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (resultCode == 111) {
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fresh ad on the shared banner view each time a page is selected; users flagged
     * ad-free get no request.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree)
                return;
            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1")) {
                AdRequest adRequest = new AdRequest.Builder().build();
                MiddlewareInterface.adView.loadAd(adRequest);
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                MiddlewareInterface.adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createDataBase failures become an Error, which the catch below does not intercept, so it
     * propagates to onCreate's caller. An SQLException from opening is rethrown but then caught
     * here, logged, and turns into a null return.
     */
    private Cursor getPraisesFromDb() throws Error {
        Cursor cursor = null;
        try {
            DBHelper myDbHelper = new DBHelper(this);
            try {
                myDbHelper.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            try {
                myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                throw sqle;
            }
            // The helper is closed right after the cursor is obtained; onCreate reads and closes
            // the cursor itself.
            cursor = myDbHelper.getPraisesList();
            myDbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first closes the page grid if it is open, and only a second press leaves the
            // screen.
            if (inflateGrid.getVisibility() == View.VISIBLE) {
                inflateGrid.setVisibility(View.GONE);
            } else {
                // An interstitial is shown only when one has been loaded and the app is in the
                // foreground, and each showing is counted under "PraisesAd". Navigation back
                // happens in both cases.
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (!MiddlewareInterface.isBackgroundRunning(PraisesActivity.this)) {
                        MiddlewareInterface.googleInterstitialAdView.show(this);
                        MiddlewareInterface.increaseAdCount(this, "PraisesAd");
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
     * InMobi banner callbacks that only toggle the ad container: it is shown on a successful
     * request or when the banner screen opens, and hidden on failure, dismissal, interaction or
     * leaving the app.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onDismissBannerScreen(IMBanner adView) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerInteraction(IMBanner adView, Map<String, String> params) {

            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner adView, IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner adView) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner adView) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner adView) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }
        }

    }

    ;

    /**
     * Builds one pager page per inner list, each page being a ListView of its entries with ad
     * marker rows interleaved.
     */
    public class PraisesViewpagerAdapter extends PagerAdapter {

        private Context mContext;
        ArrayList<ArrayList<String>> praisesList, verseNumList, verseList;
        private LayoutInflater mLayoutInflater;
        /**
         * A single holder is shared by all pages, so its listView refers only to the page inflated
         * most recently.
         */
        final ViewHolder holder = new ViewHolder();

        PraisesViewpagerAdapter(Context context, ArrayList<ArrayList<String>> praisesList, ArrayList<ArrayList<String>> verseList, ArrayList<ArrayList<String>> verseNumList) {
            try {
                this.mContext = context;
                this.praisesList = praisesList;
                this.verseList = verseList;
                this.verseNumList = verseNumList;
                mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            try {
                return praisesList.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Copies the page's three parallel lists and adds an "Ad" entry to all three after every
         * rowCount-th praise, keeping them aligned for PraisesListviewAdapter.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                View itemView = mLayoutInflater.inflate(R.layout.praises_viewpager_adapter, container, false);
                holder.listView = (ListView) itemView.findViewById(R.id.listView);
                ArrayList<String> verseList1 = verseList.get(position);
                ArrayList<String> verseTextList1 = praisesList.get(position);
                ArrayList<String> verseNum1 = verseNumList.get(position);
                ArrayList<String> tempVerseList = new ArrayList<>();
                ArrayList<String> tempVerseTextList = new ArrayList<>();
                ArrayList<String> tempVerseNum = new ArrayList<>();
                int k = 1;
                for (int i = 0; i < verseList1.size(); i++) {
                    tempVerseList.add(verseList1.get(i));
                    tempVerseTextList.add(verseTextList1.get(i));
                    tempVerseNum.add(verseNum1.get(i));

                    // Insert an ad row after every rowCount entries
                    int count2 = Integer.parseInt(MiddlewareInterface.rowCount);
                    if (count2 != 0) {
                        if (k % count2 == 0) {
                            tempVerseList.add("Ad");
                            tempVerseTextList.add("Ad");
                            tempVerseNum.add("Ad");
                        }
                    }
                    k++;
                }
                // The page position is passed through so the row adapter knows which page it
                // draws.
                PraisesListviewAdapter adapter = new PraisesListviewAdapter(mContext, tempVerseTextList, tempVerseList, tempVerseNum, position);
                holder.listView.setAdapter(adapter);
                container.addView(itemView);
                return itemView;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when building the page failed; the container itself is returned as the
            // page object.
            return container;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Reports every page as changed, so notifyDataSetChanged destroys and rebuilds all live
         * pages instead of reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        private class ViewHolder {
            ListView listView;
        }
    }

    /**
     * Only acts while the engine is speaking. The flag is raised just for the setChecked call so
     * the toggle listener returns early, and it must be cleared again or later user taps would be
     * ignored as well.
     */
    public void stopTxtSpeech() {
        if (txtSpeech.isSpeaking()) {
            txtSpeech.stop();
            stoppingSpeech = true;
            spkButton.setChecked(false);
            stoppingSpeech = false;
        }
    }

    /**
     * Polls every 5000 ms while the toggle is checked. If speech is still running it schedules
     * another check. Once speech has ended it advances one page and queues that page's lines,
     * which schedules the next round. Unchecking the toggle ends the chain at the next poll.
     */
    private void playNext() {

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (spkButton.isChecked()) {
                        if (txtSpeech.isSpeaking()) {
                            // Index 99 is the last of the 100 pages; a poll that finds speech
                            // still running there schedules no further check.
                            if (viewPager.getCurrentItem() != 99) {
                                playNext();
                            }
                        } else {
                            int currentItem = viewPager.getCurrentItem();
                            viewPager.setCurrentItem(currentItem + 1);
                            mSpeakOutList();
                        }
                    }
                }
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mSpeakOutList() {

        // Always reads ten entries, which every page built in onCreate has.
        int currentItem = viewPager.getCurrentItem();
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            tempList.add(praisesList.get(currentItem).get(i));
        }
        strVerse = new String[tempList.size()];
        strVerse = tempList.toArray(strVerse);
        try {
            for (int i = 0; i < strVerse.length; i++) {
                // QUEUE_ADD appends each line behind anything already queued, so the ten lines
                // play in page order.
                txtSpeech.speak(strVerse[i], TextToSpeech.QUEUE_ADD, null);
                // playNext is started once, after the last of the ten lines has been queued.
                if (i == 9) {
                    playNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onDestroy() {
        // Stops current speech and releases the engine before the activity is torn down.
        if (txtSpeech != null) {
            if (txtSpeech.isSpeaking()) {
                txtSpeech.stop();
            }
            txtSpeech.shutdown();
        }
        super.onDestroy();
    }

    private TextToSpeech txtSpeech;
    /**
     * True only during stopTxtSpeech's own setChecked call; the toggle listener reads it to skip
     * that change.
     */
    private boolean stoppingSpeech;

    /**
     * Loads a Facebook native ad and, once loaded, replaces whatever linear_ad holds with the
     * small native layout.
     */
    private void setNativeFBAD() {
        try {

            final NativeAd nativeAd = new NativeAd(this, MiddlewareInterface.getFacebookNativeID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        Log.d("Error", adError.getErrorMessage());
                        if (linearad != null)
                            linearad.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.facebook_nativead_small_ayout, linearad, false);
                    if (linearad != null) {
                        linearad.removeAllViews();
                        linearad.setVisibility(View.VISIBLE);
                        linearad.addView(adView);
                    }
                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                    try {
                        // The same Font_color 1 scheme as the rest of the screen: black card with
                        // white text.
                        if (MiddlewareInterface.Font_color == 1) {
                            adView.setBackgroundColor(Color.BLACK);
                            nativeAdTitle.setTextColor(Color.WHITE);
                            nativeAdSocialContext.setTextColor(Color.WHITE);
                            nativeAdBody.setTextColor(Color.WHITE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        nativeAdCallToAction.setBackgroundColor(Color.parseColor("#999999"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    // Only the title and the call-to-action button are registered as clickable;
                    // the media and icon views are passed separately for the SDK to render.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(linearad, nativeAdMedia, nativeAdIcon, clickableViews);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a 50-dp Facebook banner to linear_ad and shows the container when an ad loads, hiding
     * it on error.
     */
    private void setBannerFBAD() {
        try {
            fbBannerAd = new com.facebook.ads.AdView(this, MiddlewareInterface.getFacebookBannerID, AdSize.BANNER_HEIGHT_50);
            linearad.addView(fbBannerAd);
            fbBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        linearad.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("FB Ad Error", adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        linearad.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d("FB Ad Loaded", ad.toString());

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
