/*
 * Lists eleven fixed verse topics, numbered from 1 and with an "Ad" row after every
 * MiddlewareInterface.rowCount topics, and opens PopularVersesDetail for the topic tapped. The
 * click handler reads the topic index back from the row's number prefix, so ad rows never shift
 * which topic opens. That index chooses a string resource of verses and the topic title, both
 * passed in the intent. The back arrow and dashboard go through onBackPressed, which can show a
 * shared interstitial before leaving. The action bar colours follow
 * MiddlewareInterface.Font_color, and the banner at the bottom is chosen by serviceProvider.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.ChristianPoetryAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PopularVerse extends AppCompatActivity {
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    IMBanner bannerAdView;
    AdView adview;
    LinearLayout linearad;
    com.facebook.ads.AdView fbBannerAd;
    TextView l_title;
    RelativeLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popular_verse_layout);
        try {

            // The list uses the platform id android.R.id.list, not an app resource.
            ListView listView = (ListView) findViewById(android.R.id.list);
            ImageView backImage = (ImageView) findViewById(R.id.forum_backimg);
            ImageView dashBoard = (ImageView) findViewById(R.id.forum_dashboard);

            l_title = (TextView) findViewById(R.id.l_title);
            actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);

            // Back and dashboard both route through onBackPressed so the interstitial check runs;
            // the title icon further down calls finish() directly and skips it.
            backImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            dashBoard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            try {

                // Removes the row dividers; a failure here is logged and does not stop the rest of
                // the setup.
                listView.setDivider(null);
                listView.setDividerHeight(0);
            } catch (Exception e) {

                e.printStackTrace();
            }

            ImageView titleimg = (ImageView) findViewById(R.id.title_icon);
            titleimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // The order of this list fixes each topic's index. The number prefixes, the resource
            // chain in the click handler and list.get(position) all depend on it.
            ArrayList<String> topics = new ArrayList<String>();
            topics.add("Baby Verses");
            topics.add("Birthday Verses");
            topics.add("Eternal Life Verses");
            topics.add("Family Values Verses");
            topics.add("Family Verses");
            topics.add("Forgiveness Verses");
            topics.add("Friends Verses");
            topics.add("Friendship Verses");
            topics.add("Good Verses");
            topics.add("Inspiring Verses");
            topics.add("Mother Verses");

            // Font_color 0 gives the #d1e6ff bar with a black title; any other value gives a
            // #000000 bar with a bluetxt title.
            if (MiddlewareInterface.Font_color == 0) {
                actionBarLayout.setBackgroundColor(Color.parseColor("#d1e6ff"));
                l_title.setTextColor(ContextCompat.getColor(PopularVerse.this, R.color.black));
            } else {
                actionBarLayout.setBackgroundColor(Color.parseColor("#000000"));
                l_title.setTextColor(ContextCompat.getColor(PopularVerse.this, R.color.bluetxt));
            }

            List<String> items = new ArrayList<String>();
            int counter = 1;
            int AdIntervalCount;
            for (int i = 0; i < topics.size(); i++) {
                String str = topics.get(i);
                // Adds the 1-based topic number with a dot, e.g. "1.Baby Verses"; the click
                // handler parses this number back.
                String str1 = (i + 1) + "." + str;
                items.add(str1);
                AdIntervalCount = Integer.parseInt(MiddlewareInterface.rowCount);

                // Same rule as elsewhere: an "Ad" row follows every AdIntervalCount topics, and 0
                // turns ads off and avoids a modulo by zero.
                if (AdIntervalCount != 0
                        && counter % AdIntervalCount == 0) {
                    String adName = "Ad";
                    items.add(adName);
                }
                ++counter;

            }

            // The adapter gets the numbered rows, ad rows included, and the tag "popular".
            ChristianPoetryAdapter adapter = new ChristianPoetryAdapter(this,
                    R.layout.christian_poetry_adapter_layout, items,
                    "popular");

            listView.setAdapter(adapter);

            // Keeps the unnumbered topic names, so the detail screen's title has no number prefix.
            final List<String> list = topics;
            listView.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view,
                                        int position, long id) {
                    try {
                        // The row's own number gives the topic, as "Ad" rows shift the positions
                        // after them; an "Ad" row throws into the catch, which logs it.
                        position = Integer.parseInt(items.get(position).split("\\.")[0]) - 1;
                        // Worked example: with rowCount 3, row 4 holds "4.Family Values Verses";
                        // parsing gives 4, minus 1 is 3, which selects FamilyValuesVerses.
                        String verses = null;
                        // Each index from 0 to 10 selects the matching string resource, in the
                        // same order as the topics list.
                        if (position == 0) {
                            verses = getString(R.string.BabyVerses);
                        } else if (position == 1) {
                            verses = getString(R.string.BirthdayVerses);
                        } else if (position == 2) {
                            verses = getString(R.string.EternalLifeVerses);
                        } else if (position == 3) {
                            verses = getString(R.string.FamilyValuesVerses);
                        } else if (position == 4) {
                            verses = getString(R.string.FamilyVerses);
                        } else if (position == 5) {
                            verses = getString(R.string.ForgivenessVerses);
                        } else if (position == 6) {
                            verses = getString(R.string.FriendsVerses);
                        } else if (position == 7) {
                            verses = getString(R.string.FriendshipVerses);
                        } else if (position == 8) {
                            verses = getString(R.string.GoodVerses);
                        } else if (position == 9) {
                            verses = getString(R.string.InspiringVerses);
                        } else if (position == 10) {
                            verses = getString(R.string.MotherVerses);
                        }

                        Bundle bundle = new Bundle();
                        // "flag" carries the topic index, "title" the plain topic name and
                        // "verses" the resource text chosen above.
                        bundle.putInt("flag", position);
                        bundle.putString("title", list.get(position));
                        bundle.putString("verses", verses);

                        Intent intent = new Intent(PopularVerse.this,
                                PopularVersesDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {

                linearad = (LinearLayout) findViewById(R.id.linear_ad);

                // Banners load only on Gingerbread and above. serviceProvider "1" picks the Google
                // banner and any other value the Facebook banner; both go into linearad.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(PopularVerse.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(PopularVerse.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Function for refreshing the ads
     */
    private void RefreshAds() {

        // Returns at once when the user is ad-free. Otherwise it loads a fresh AdRequest into the
        // shared MiddlewareInterface.adView, and any exception, including a null view, is logged.
        try {
            if (MiddlewareInterface.bAdFree)
                return;
            AdRequest adRequest = new AdRequest.Builder().build();
            MiddlewareInterface.adView.loadAd(adRequest);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial only when one is loaded and isBackgroundRunning reports false,
        // then records the showing under the key "PopularVerseAd". The activity finishes either
        // way.
        if (MiddlewareInterface.googleInterstitialAdView != null && !MiddlewareInterface.isBackgroundRunning(PopularVerse.this)) {

            MiddlewareInterface.googleInterstitialAdView.show(PopularVerse.this);
            MiddlewareInterface.increaseAdCount(PopularVerse.this, "PopularVerseAd");
        }
        super.onBackPressed();
    }


    /**
     * Shows linearad after a successful banner request or when a banner screen opens, and hides it
     * on failure, interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {


        @Override
        public void onBannerInteraction(IMBanner arg0,
                                        Map<String, String> arg1) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {

            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner arg0) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner arg0) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner arg0) {

            linearad.setVisibility(View.VISIBLE);
        }

    }
}
