/*
 * Shows the verses of one quote category, named by the launching intent's "quotes" extra. onCreate
 * wires every back control to finish(), copies all rows from getQuotesFromDb into parallel lists,
 * and keeps the rows whose Category matches the extra. It then numbers them, inserts "Ad"
 * placeholder rows at the MiddlewareInterface.rowCount interval, and gives the four resulting
 * lists to QuotesDescAdapter. Toolbar colours follow MiddlewareInterface.Font_color, and a Google
 * or Facebook banner is placed in linear_ad. AdBannerListener shows or hides that container in
 * response to InMobi banner callbacks.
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
import com.soltanex.adapter.QuotesDescAdapter;
import com.soltanex.database.DBQuotesHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class QuotesDescActivity extends AppCompatActivity {

    private DBQuotesHelper db;
    RecyclerView recyclerView;
    QuotesDescAdapter quotesAdapter;
    LinearLayout linearad;

    AdView adview;
    private MiddlewareInterface AMI =  MiddlewareInterface.GetInstance();
    RelativeLayout toolbar;
    TextView titleTV;

    com.facebook.ads.AdView fbBannerAd;
    IMBanner bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_layout);
        // Setup runs inside one try block, so an Exception at any step is printed and skips every
        // later step, leaving the screen partly built.
        try {
            ImageView forumBackImg = findViewById(R.id.forum_backimg);
            ImageView forumDashboard = findViewById(R.id.forum_dashboard);
            toolbar = findViewById(R.id.actionBarLayout);

            titleTV = findViewById(R.id.titleTV);

            forumBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            forumDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            db = new DBQuotesHelper(this);
                ImageView backImg = findViewById(R.id.backImg);
                TextView titleTV = findViewById(R.id.titleTV);
                recyclerView = findViewById(R.id.searchRecyclerView);


                backImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });


                // The "quotes" extra is required: it is the screen title and also the category
                // filter below.
                Bundle bundle = getIntent().getExtras();
                final String quotes = bundle.getString("quotes");
                titleTV.setText(quotes);
                Cursor quotesCursor = getQuotesFromDb();

                // These five lists stay index-aligned with the cursor: motorVehicles holds KJV,
                // phil holds Book, props holds Chapter and skills holds Verse for the same row i.
                ArrayList<String> category = new ArrayList<>();

                ArrayList<String> motorVehicles = new ArrayList<>();
                ArrayList<String> phil = new ArrayList<>();
                ArrayList<String> props = new ArrayList<>();
                ArrayList<String> skills = new ArrayList<>();

                Log.d("Praises Count", "" + quotesCursor.getCount());

                // moveToFirst is false on an empty cursor, so the lists stay empty and the adapter
                // gets no rows.
                if (quotesCursor .moveToFirst())
                {
                    //looping through all rows and adding to list

                    do
                    {
                        category.add(quotesCursor.getString(quotesCursor.getColumnIndex("Category")));

                        String KJV = quotesCursor.getString(quotesCursor.getColumnIndex("KJV"));
                        String Book = quotesCursor.getString(quotesCursor.getColumnIndex("Book"));
                        String Chapter = quotesCursor.getString(quotesCursor.getColumnIndex("Chapter"));
                        String Verse = quotesCursor.getString(quotesCursor.getColumnIndex("Verse"));

                        motorVehicles.add(KJV);
                        phil.add(Book);
                        props.add(Chapter);
                        skills.add(Verse);
                    } while (quotesCursor .moveToNext());
                }
                // The cursor is closed only after all rows are copied, because everything below
                // reads the copied lists.
                quotesCursor.close();

                String name=quotes;

                ArrayList<String> titleId = new ArrayList<>();
                ArrayList<String> title = new ArrayList<>();
                ArrayList<String> desc = new ArrayList<>();
                ArrayList<String> postTime = new ArrayList<>();

                // The filter ignores case, so an extra of "love" keeps rows whose Category is
                // "Love" or "LOVE". Matches keep cursor order.
                for(int i=0;i<category.size();i++){
                    if(category.get(i).equalsIgnoreCase(name)){
                        titleId.add(phil.get(i));
                        title.add(props.get(i));
                        postTime.add(skills.get(i));
                        desc.add(motorVehicles.get(i));
                    }
                }

                ArrayList<String> titleId1 = new ArrayList<>();

                ArrayList<String> title1 = new ArrayList<>();
                ArrayList<String> postTime1 = new ArrayList<>();
                ArrayList<String> desc1 = new ArrayList<>();

                // an "Ad" row is inserted after every rowCount entries
                int countValue = 1;
                // countValue always equals i + 1 here. For example, with 7 matches and rowCount
                // "3", Ads follow the 3rd and 6th entries, giving 9 rows: 1-3, Ad, 4-6, Ad, 7.
                for (int i= 0; i<titleId.size(); i++){

                        int j = i + 1;
                        titleId1.add(titleId.get(i));
                        // titleId1 takes Book, title1 the Chapter and desc1 the Verse.
                        // postTime1 takes the 1-based number joined to the KJV text, e.g.
                        // "1.<text>".
                        desc1.add(postTime.get(i));
                        title1.add(title.get(i));
                postTime1.add(j+"."+desc.get(i));

                        // rowCount is parsed on every pass. A non-numeric value throws, and the
                        // outer catch ends setup before the adapter is set. The check for 0 turns
                        // ads off and prevents a modulo by zero.
                        int row = Integer.parseInt(MiddlewareInterface.rowCount);
                        if (row != 0){
                            if ( countValue % row == 0) {
                                titleId1.add("Ad");
                                desc1.add("Ad");
                                title1.add("Ad");
                                postTime1.add("Ad");
                            }
                        }
                    countValue++;
                }


            // A value of 0 gives a light toolbar with black title text. Any other value gives a
            // black toolbar with bluetxt title text.
            if(MiddlewareInterface.Font_color==0){
                toolbar.setBackgroundColor(Color.parseColor("#d1e6ff"));
                titleTV.setTextColor(ContextCompat.getColor(this, R.color.black));
            }else{

                toolbar.setBackgroundColor(Color.parseColor("#000000"));
                titleTV.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
            }


                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Argument order matters: the numbered KJV text, then Book, Chapter and Verse.
                quotesAdapter = new QuotesDescAdapter(this, postTime1, titleId1, title1, desc1);
                recyclerView.setAdapter(quotesAdapter);


            // The ad code has its own try, so a failure here leaves the list, which is already
            // attached, in place.
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    // A value of "1" picks the Google banner and anything else picks Facebook. A
                    // null serviceProvider throws, and the inner catch prints it.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(QuotesDescActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(QuotesDescActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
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
     * Does nothing when ad-free. Otherwise it loads a new request into the shared
     * MiddlewareInterface.adView.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) return;
            MiddlewareInterface.adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the database, opens it, queries it and then closes the helper before returning the
     * cursor. Any Exception is printed and null is returned. An IOException is rethrown as an
     * Error, which is not an Exception, so neither this catch nor the one in onCreate handles it.
     */
    private Cursor getQuotesFromDb() throws Error {

        Cursor cursor1 = null;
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
            cursor1 = myDbHelper.getQuotesDesc();

            myDbHelper.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return cursor1;
    }
    /**
     * Shows linearad when the banner screen opens or a request succeeds. Hides it on leave,
     * dismiss, failure or interaction. linearad is assigned in onCreate, so callbacks depend on
     * that having run.
     */
    class AdBannerListener implements IMBannerListener {


        @Override
        public void onShowBannerScreen(IMBanner arg0) {

            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLeaveApplication(IMBanner arg0) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner arg0) {
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            linearad.setVisibility(View.VISIBLE);

        }

        @Override
        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerInteraction(IMBanner arg0,
                                        Map<String, String> arg1) {

            linearad.setVisibility(View.GONE);
        }
    }


}
