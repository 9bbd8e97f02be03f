/*
 * Shows one of two fixed poems on a detail screen, chosen by the integer extra "flag", under a
 * title taken from the "title" extra. onCreate does all the work in one pass. It makes the header
 * images close the screen and fills the text. It then asks MiddlewareInterface to place a banner
 * in the ad container and colours the header and body from the shared
 * MiddlewareInterface.Font_color setting. The whole pass sits in one try block, so an exception at
 * any step, such as a missing extras bundle, skips every step after it.
 */
package com.soltanex.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.Map;

public class ChristianPoetryDetail extends AppCompatActivity {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    RelativeLayout actionBarLayout;
    TextView l_title;
    LinearLayout linearad;
    IMBanner bannerAdView;
    AdView adview;
    com.facebook.ads.AdView fbBannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.christianpoetry_detail_layout);

        try
        {
            ImageView title_icon = (ImageView)findViewById(R.id.title_icon);
            l_title=(TextView)findViewById(R.id.l_title);
            actionBarLayout=(RelativeLayout)findViewById(R.id.actionBarLayout);


            // The title icon, the back image and the dashboard image all do the same thing: they
            // finish this activity and return to whatever is below it in the back stack.
            title_icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    finish();
                }
            });

            // Font_color 0 gives the light header with black title text; any other value gives a
            // black header with the bluetxt title colour. The same choice is made again further
            // down, this time also covering the body text.
            if (MiddlewareInterface.Font_color == 0) {

                actionBarLayout.setBackgroundColor(Color.parseColor("#d1e6ff"));
                l_title.setTextColor(ContextCompat.getColor(this, R.color.black));

            } else {
                actionBarLayout.setBackgroundColor(Color.parseColor("#000000"));

                l_title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));

            }
            ImageView forum_backimg = (ImageView) findViewById(R.id.forum_backimg);
            ImageView forum_dashboard = (ImageView) findViewById(R.id.forum_dashboard);

            forum_backimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            forum_dashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Looks up the same l_title view again under a second name, so the title text lands on
            // the view that was just coloured.
            TextView l_Title = (TextView) findViewById(R.id.l_title);
            TextView detailTV = (TextView) findViewById(R.id.detailTV);
            // getExtras returns null when the starting intent carries no extras; the resulting
            // exception lands in the outer catch, and nothing after this line runs, including the
            // ads and the body colours.
            String title = getIntent().getExtras().getString("title");
            int flag = getIntent().getExtras().getInt("flag");
            l_Title.setText(title);
            // A missing "flag" key reads as 0 through getInt and so also picks the first poem; any
            // other value picks the second.
            if (flag == 0) {
                detailTV.setText("\"Last eve I paused beside the blacksmith's door,"
                        + "And heard the anvil ring the vesper chime; Then looking in,"
                        + "I saw upon the floor,"
                        + "Old hammers,"
                        + "worn with beating years of time.\n\n"
                        + "\"'How many anvils have you had',"
                        + "said I,"
                        + "'To wear and batter all these  hammers so?' "
                        + "'Just one,' said he,"
                        + "and then with twinkling eye, "
                        + "'The anvil wears the hammers out,"
                        + "you know'.\n\n"
                        + "\"And so, I thought, the Anvil of God's Word "
                        + "For ages skeptic blows have beat upon; "
                        + "Yet, though the noise of falling blows was heard, "
                        + "The Anvil is unharmed, the hammers gone.\"\n\n"
                        + "-Attributed to John Clifford\n\n" + "but the word of the Lord endureth for ever... 1Peter 1:25"
                        + "\n\n"        + "I will worship toward the holy temple, and praise thy name "
                        + "for thy  lovingkindness and for thy truth: for thou hast magnified"
                        + " thy word above all thy name. Psalm 138:2");
            } else {
                detailTV.setText(" Blessed Bible,sacred treasure,"
                        + "Precious book, of all the best, "
                        + "There is comfort never failing, And a calm abiding rest."
                        + "Read with reverence and commit it, Verse by verse, and day by day; "
                        + "Tis the  word that God has spoken, And it cannot pass away.\n\n\n- Fanny crosby");
            }
            // Ad setup has its own try, so a failure there is printed without skipping the colour
            // settings that follow.
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);

                //Banner ads
                if (Build.VERSION.SDK_INT >= 9) {
                    // serviceProvider "1" routes the banner to the Google helper and any other
                    // value to the Facebook helper; both get the same container and bannerType. If
                    // serviceProvider is null, equalsIgnoreCase throws and the inner catch handles
                    // it.
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This pass also colours detailTV: black text on white for Font_color 0, and white
            // text on black otherwise. The header settings match the earlier block.
            if (MiddlewareInterface.Font_color == 0) {

                actionBarLayout.setBackgroundColor(Color.parseColor("#d1e6ff"));
                detailTV.setBackgroundColor(Color.parseColor("#ffffff"));
                l_title.setTextColor(ContextCompat.getColor(this, R.color.black));
                detailTV.setTextColor(ContextCompat.getColor(this, R.color.black));

            } else {
                actionBarLayout.setBackgroundColor(Color.parseColor("#000000"));

                l_title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
                detailTV.setTextColor(ContextCompat.getColor(this, R.color.white));
                detailTV.setBackgroundColor(Color.parseColor("#000000"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns at once when MiddlewareInterface.bAdFree is set. Otherwise it builds a default
     * AdRequest with no extra targeting and loads it into the shared MiddlewareInterface.adView
     * rather than into a view of this screen. Errors such as a null adView are printed and
     * ignored.
     */
    private void RefreshAds() {
        try {

            if (MiddlewareInterface.bAdFree) return;
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            MiddlewareInterface.adView.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ///**********-----------Inmobi Banner Listener--------------**********///
    class AdBannerListener implements IMBannerListener {
        /**
         * InMobi banner callbacks that only toggle linearad. It becomes visible after a successful
         * load or when the banner screen opens, and it is hidden on interaction, failure,
         * dismissal or leaving the app.
         */
        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            // Interacting with the banner collapses the ad space until a later success or show
            // event makes it visible again.
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);
        }
    }
}
