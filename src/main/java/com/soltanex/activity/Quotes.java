/*
 * Reads the quotes from the database through DBQuotesHelper into numbered category titles and
 * matching descriptions. ".Ad" placeholder rows are added at the MiddlewareInterface.rowCount
 * interval, and the lists are shown in a RecyclerView through QuotesAdapter. The header colour
 * follows Font_color, and a banner from the configured provider goes into linear_ad. The header's
 * back and dashboard images leave through onBackPressed, which may first show the shared
 * interstitial, while backImg finishes directly.
 */
package com.soltanex.activity;

import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.QuotesAdapter;
import com.soltanex.database.DBQuotesHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Quotes extends AppCompatActivity {
    QuotesAdapter quotesAdapter;
    RecyclerView recyclerView;
    private DBQuotesHelper db;
    LinearLayout linearad;
    com.facebook.ads.AdView fbBannerAd;
    IMBanner bannerAdView;
    AdView adview;
    private MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    RelativeLayout toolbar;
    TextView titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_layout);

        try {
            ImageView forumBackImg, forumDashBoardImg;
            forumBackImg = (ImageView) findViewById(R.id.forum_backimg);
            forumDashBoardImg = (ImageView) findViewById(R.id.forum_dashboard);
            toolbar = (RelativeLayout) findViewById(R.id.actionBarLayout);
            titleTV = (TextView) findViewById(R.id.titleTV);


            // Both header images go through onBackPressed, so the interstitial logic applies to
            // them. backImg below calls finish and skips it.
            forumBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Quotes.this.onBackPressed();
                }
            });
            forumDashBoardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Quotes.this.onBackPressed();
                }
            });

            db = new DBQuotesHelper(this);
            ImageView backImg = (ImageView) findViewById(R.id.backImg);
            recyclerView = (RecyclerView) findViewById(R.id.searchRecyclerView);

            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Quotes.this.finish();
                }
            });
            // If getQuotesFromDb returns null, getCount throws here and the outer catch leaves the
            // list without an adapter.
            Cursor quotesCursor = getQuotesFromDb();
            ArrayList<String> titleArr = new ArrayList<String>();
            ArrayList<String> descArr = new ArrayList<String>();
            Log.d("Praises Count", quotesCursor.getCount() + "");
            // moveToFirst returns false on an empty cursor, leaving both lists empty. The cursor
            // is closed once its rows are copied.
            if (quotesCursor.moveToFirst()) {
                do {
                    titleArr.add(quotesCursor.getString(quotesCursor.getColumnIndex("Category")));
                    descArr.add(quotesCursor.getString(quotesCursor.getColumnIndex("Description")));
                } while (quotesCursor.moveToNext());
            }
            quotesCursor.close();

            if (MiddlewareInterface.Font_color == 0) {
                toolbar.setBackgroundColor(Color.parseColor("#d1e6ff"));
                titleTV.setTextColor(ContextCompat.getColor(this, R.color.black));
            } else {
                toolbar.setBackgroundColor(Color.parseColor("#000000"));
                titleTV.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
            }

            // Counts quotes, not rows. With rowCount "2" the rows are 1.,2.,.Ad,3.,4.,.Ad and so
            // on. A value of 0 disables the placeholders, and the placeholder text is ".Ad" in
            // both lists.
            int rowCount = 1;
            ArrayList<String> AllamsTitle = new ArrayList<String>();
            ArrayList<String> AllamsDesc = new ArrayList<String>();
            for (int i = 0; i < titleArr.size(); i++) {
                AllamsTitle.add((i + 1) + "." + titleArr.get(i));
                AllamsDesc.add(descArr.get(i));
                // Insert an ad placeholder row after every rowCount quotes
                int nRecurrence = Integer.parseInt(MiddlewareInterface.rowCount);
                if (nRecurrence != 0 && (rowCount++ % nRecurrence) == 0) {
                    AllamsTitle.add(".Ad");
                    AllamsDesc.add(".Ad");
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            quotesAdapter = new QuotesAdapter(this, AllamsTitle, AllamsDesc);
            recyclerView.setAdapter(quotesAdapter);
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                if (Build.VERSION.SDK_INT >= 9) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad,
                                MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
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
     * Does nothing when the app is ad-free; otherwise it reloads the shared
     * MiddlewareInterface.adView.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree)
                return;
            MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the database into place, opens it and queries the quotes, then closes the helper
     * before returning the cursor. An IOException is rethrown as an Error, which the catch blocks
     * here and in onCreate do not intercept. Other exceptions are printed and null is returned.
     */
    private Cursor getQuotesFromDb() throws Error {

        Cursor quotesCursor = null;
        try {
            DBQuotesHelper myDbHelper = new DBQuotesHelper(this);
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
            quotesCursor = myDbHelper.getQuotes();
            myDbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quotesCursor;
    }

    /**
     * Shows linear_ad when a banner loads or opens its screen, and hides it on failure,
     * interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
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

    @Override
    public void onBackPressed() {

        // Show the interstitial ad on leaving, unless the app is in the background
        if (MiddlewareInterface.googleInterstitialAdView != null) {
            if (!MiddlewareInterface.isBackgroundRunning(Quotes.this)) {
                MiddlewareInterface.googleInterstitialAdView.show(Quotes.this);
                // Each shown interstitial is counted under the "QuotesAd" key.
                MiddlewareInterface.increaseAdCount(Quotes.this, "QuotesAd");
            }
        }
        // Runs whether or not an ad was shown, so the screen always closes.
        super.onBackPressed();
    }
}
