/*
 * Shows the user's highlighted verses in a list, lets them select rows and then open, share or
 * delete the selected verses, and places banner and in-list ads. onCreate loads rows from
 * DataBaseHelper.getHighLight into two parallel lists (text and colour code), inserts "Ad" marker
 * rows, and hands both lists to the inner adapter, which records selected adapter positions in a
 * SparseBooleanArray. Whether the floating menu is open is tracked both by isAllFabsVisible and by
 * which of two loaded animations a button currently holds, and several handlers branch on that
 * animation. Go-to, share and delete read the adapter's selection, sort the positions and index
 * back into highlightVerse, so setAdapter rebuilds the lists and the adapter together.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The selection, the menu state and the parsed verse location live in fields shared by the
 * listeners registered in onCreate, the menu helpers and the inner adapter.
 */
public class HighlightActivity extends AppCompatActivity {

    ImageView titleIcon;
    ImageView dashBoardIcon;
    TextView gotoVerseTV, deleteTV, shareTV, placeholder_txt;
    /**
     * Night-theme highlight colours, assigned inside onBindViewHolder each time a colour-coded row
     * is bound in the dark theme; lookup index n there selects h_color(n+1).
     */
    String h_color1,h_color2,h_color3,h_color4,h_color5,h_color6,h_color7,h_color8,h_color9,h_color10,h_color11,h_color12;
    RecyclerView listview;
    com.facebook.ads.AdView fbBannerAd;
    private DataBaseHelper db;
    /**
     * Parallel lists in which the same index gives a row's text and its colour code ("B", "U", a
     * colour string, or "Ad" for an ad slot). The adapter holds references to these same lists, so
     * setAdapter clears and refills them in place rather than replacing them.
     */
    ArrayList<String> highlightVerse, highlightColor;
    Highlight_list_Adapter highlightAdapter;
    Animation animationfab_open, animationfab_close;
    AdView adviews;
    LinearLayout linearad;
    RelativeLayout gotoVerseLayout, deleteLayout, shareLayout, content_frame, listviewLayout;
    /**
     * Set to true when the main button opens the secondary buttons and to false when it collapses
     * them; starts false in onCreate and is also set by row taps in the adapter.
     */
    Boolean isAllFabsVisible;
    FloatingActionButton fabGotoVerse, fabDelete, fabShare, mMenu_Option;
    NestedScrollView nestedscrollhighlight;
    /**
     * When animationvisibleCheck is true, back clears the selection and collapses the menu instead
     * of leaving; onResume and onBackPressed reset it to false. check is set to true by the go-to
     * and share paths so that menushareUsage1 returns the joined text instead of starting a share
     * itself.
     */
    Boolean animationvisibleCheck = false, check = false;
    /**
     * Compared with each bound position in onBindViewHolder; the selected or unselected styling
     * runs only for positions that differ from it.
     */
    int selectedPos = -1;
    /**
     * The 1-based book, the chapter and the verse of the first selected row, written by
     * menushareUsage and sent by Others_share as extras to the image share screen; being static,
     * they are shared by every instance of this activity.
     */
    static int book, chapter, verse;
    /**
     * Shared middleware instance; the adapter calls the list-ad helpers through it.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    IMBanner bannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try, so an exception at any step is logged and every later step,
        // including the remaining listener registrations, is skipped.
        try {

            setContentView(R.layout.highlight_layout);
            titleIcon = findViewById(R.id.title_icon);
            listview = findViewById(R.id.highlightlistview);
            dashBoardIcon = findViewById(R.id.dash_board);
            gotoVerseLayout = findViewById(R.id.chapter_layout);
            deleteLayout = findViewById(R.id.notes_layout);
            shareLayout = findViewById(R.id.bmark_layout);
            linearad = findViewById(R.id.linear_ad);
            TextView lTitle = findViewById(R.id.l_title);
            RelativeLayout titleBaLayout = findViewById(R.id.actionBarLayout);
            fabGotoVerse = findViewById(R.id.gotoverseFAB);
            mMenu_Option = findViewById(R.id.expandedFAB);
            gotoVerseTV = findViewById(R.id.gotoverseTV);
            gotoVerseTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fabDelete = findViewById(R.id.deleteFAB);
            deleteTV = findViewById(R.id.deleteTV);
            deleteTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            fabShare = findViewById(R.id.shareFAB);
            shareTV = findViewById(R.id.shareTV);
            shareTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            placeholder_txt = findViewById(R.id.placeholder_txt);
            placeholder_txt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            lTitle.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            // Both animations are loaded once and reused for every button; handlers compare a
            // view's getAnimation() with these exact instances to tell whether the menu was last
            // opened or last closed.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            content_frame = findViewById(R.id.content_frame);
            highlightVerse = new ArrayList<>();
            highlightColor = new ArrayList<>();
            /*---------------Chapter floating btn-----------------*/
            mMenu_Option.setImageResource(R.drawable.add_plus_btn);
            try {
                // If the helper can't be created, db stays null; the getHighLight calls below then
                // throw, and through the outer catch the rest of setup is skipped.
                db = new DataBaseHelper(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Font_color selects the theme: 0 is the light palette, 1 the dark one; for any other
            // value the colours stay as inflated.
            if (MiddlewareInterface.Font_color == 0) {
                listview.setBackgroundColor(Color.parseColor("#FFFFFF"));
                lTitle.setTextColor(Color.BLACK);
                content_frame.setBackgroundColor(Color.WHITE);
            } else if (MiddlewareInterface.Font_color == 1) {
                listview.setBackgroundColor((Color.parseColor("#000000")));
                titleBaLayout.setBackgroundColor(Color.BLACK);
                lTitle.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
                content_frame.setBackgroundColor(Color.BLACK);
            }
            ArrayList<ArrayList<String>> verses1 = null;
            try {
                // The highlight count only chooses the banner style. With rows present a normal
                // banner is shown; with none, bannerType "1" or "2" switches to the larger banner.
                // serviceProvider "1" selects the Google helpers, any other value the Facebook
                // ones.
                verses1 = db.getHighLight();
                int count = verses1.size();
                int count1 = verses1.size();
                // Both counts come from the same list, so this holds exactly when at least one
                // highlight exists.
                if (count != 0 || count1 != 0) {
                                /*---------------Ads-----------------*/

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            MiddlewareInterface.showGoogleAd(this,linearad, MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);
                        } else {
                            MiddlewareInterface.showFbAd(this,linearad, MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad  , MiddlewareInterface.googleBannerAd);
                            } else {
                                MiddlewareInterface.showGoogleAd(this,linearad, MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);
                            }
                        } else {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setFbBannerBigAd(this, linearad);
                            } else {
                                MiddlewareInterface.showFbAd(this,linearad, MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both the title icon and the dashboard icon act as back, so they go through
            // onBackPressed and its interstitial logic.
            titleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            dashBoardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            ArrayList<ArrayList<String>> verses = null;
            try {
                // The highlights are queried a second time here to fill the row lists.
                verses = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // an "Ad" row is inserted after every rowCount verses
            int count = 1;
            for (int i = 0; i < verses.size(); i++) {
                // Column 0 of each database row is the verse text and column 1 its colour code;
                // both lists are appended together so their indices stay aligned.
                highlightVerse.add(verses.get(i).get(0));
                highlightColor.add(verses.get(i).get(1));

                // count is 1-based, so the check fires after the rowcnt-th verse: with rowCount
                // "3" and five highlights the lists become v1, v2, v3, Ad, v4, v5. rowCount "0"
                // adds no ad rows; a non-numeric rowCount makes parseInt throw and ends setup
                // through the outer catch.
                int rowcnt = Integer.parseInt(MiddlewareInterface.rowCount);
                if (rowcnt != 0 && count % rowcnt == 0) {
                    highlightVerse.add("Ad");
                    highlightColor.add("Ad");
                }
                count++;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            listview.setLayoutManager(layoutManager);
            // The adapter receives the activity's own lists, not copies, so later in-place changes
            // to them are what the adapter renders.
            highlightAdapter = new Highlight_list_Adapter(this, R.layout.highlight_adapter_layout,highlightVerse,highlightColor);
            listview.setAdapter(highlightAdapter);

            // Hides the main menu button when a scroll step moves down by more than 10 pixels and
            // shows it again when one moves up by more than 5; steps between -5 and 10 change
            // nothing. Reaching the top of the list forces it visible again.
            listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The visibility check keeps the close animation from restarting on every
                    // scroll event while the button is already hidden.
                    if (dy > 10 && mMenu_Option.getVisibility() == View.VISIBLE) {
                        try {
                            if (mMenu_Option != null) {
                                mMenu_Option.setClickable(false);
                                mMenu_Option.startAnimation(animationfab_close);
                                mMenu_Option.setVisibility(View.GONE);
                                // closefloating collapses the secondary buttons only if they were
                                // last opened, so hiding the main button doesn't leave them
                                // floating on their own.
                                closefloating();
                            }
                        } catch (Exception e) {
                            // Failures inside the scroll callback are rethrown as unchecked
                            // exceptions rather than logged, so they propagate to the framework.
                            throw new RuntimeException(e);
                        }
                    }
                    if (dy < -5 && mMenu_Option.getVisibility() != View.VISIBLE) {
                        try {
                            if (mMenu_Option != null) {
                                mMenu_Option.setClickable(true);
                                mMenu_Option.startAnimation(animationfab_open);
                                mMenu_Option.setVisibility(View.VISIBLE);
                                closefloating();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    // canScrollVertically(-1) is false only at the very top of the list; there the
                    // button is made visible and clickable, and the open animation plays only if
                    // it had been hidden.
                    if (!recyclerView.canScrollVertically(-1)) {
                        try {
                            if (mMenu_Option != null) {
                                if (mMenu_Option.getVisibility() == View.GONE) {

                                    mMenu_Option.setVisibility(View.VISIBLE);
                                    mMenu_Option.setClickable(true);
                                    mMenu_Option.startAnimation(animationfab_open);
                                    closefloating();

                                } else {
                                    mMenu_Option.setVisibility(View.VISIBLE);
                                    mMenu_Option.setClickable(true);
                                }
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            });


            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (gotoVerseLayout.getVisibility() == View.VISIBLE) {
                            gotoVerse();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The button, its label and the surrounding row all lead to gotoVerse, so a tap
            // anywhere on the entry has the same effect.
            fabGotoVerse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            gotoVerseTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Delete is reachable from its row, its button and its label; Deleteverse asks for
            // confirmation before anything is removed.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Deleteverse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Deleteverse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Deleteverse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                       // check is cleared before sharing; menushareUsage sets it back to true for
                       // each selected row before it asks menushareUsage1 for the joined text.
                       check = false;
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        check = false;
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                       check = false;
                        menushareUsage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Registered after the earlier gotoVerseLayout listener, this one is the listener the
            // row keeps, because setOnClickListener replaces any previous listener; the row
            // therefore calls gotoVerse without the visibility test.
            gotoVerseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        gotoVerse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            isAllFabsVisible = false;
            // Toggles the secondary buttons. Opening shows and animates them and turns the main
            // button to 315 degrees; closing plays only their close animation and turns the main
            // button from 180 back to 0. isAllFabsVisible records which branch the next tap takes.
            mMenu_Option.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (!isAllFabsVisible) {
                        openFAB();
                        mMenu_Option.setVisibility(View.VISIBLE);
                        mMenu_Option.setClickable(true);
                        // A view runs one animation at a time, so the rotation started below takes
                        // over from this open animation on the main button.
                        mMenu_Option.startAnimation(animationfab_open);
                        mMenu_Option.setVisibility(View.VISIBLE);

                        RotateAnimation rotate;
                        rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        // setFillAfter keeps the button at its end angle after the 200 ms rotation
                        // instead of returning it to the start.
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotate);

                        isAllFabsVisible = true;
                    } else {
                        // After this call the secondary views hold animationfab_close, which the
                        // adapter's row tap handler reads as a closed menu.
                        close_animates();
                        mMenu_Option.setVisibility(View.VISIBLE);
                        mMenu_Option.setClickable(true);

                        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        mMenu_Option.startAnimation(rotate);

                        isAllFabsVisible = false;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the close animation on the six secondary views only; their visibility and clickability
     * are left unchanged, so what the user sees afterwards depends on how that animation resource
     * ends.
     */
    private void close_animates() {
        fabGotoVerse.startAnimation(animationfab_close);
        gotoVerseTV.startAnimation(animationfab_close);
        fabDelete.startAnimation(animationfab_close);
        deleteTV.startAnimation(animationfab_close);
        fabShare.startAnimation(animationfab_close);
        shareTV.startAnimation(animationfab_close);
    }

    /**
     * Collapses the menu fully: the close animation plays on the six secondary views, the three
     * rows become invisible (still taking layout space), and the buttons and labels become gone
     * and unclickable.
     */
    private void closebtn_expand() {
        try {
            fabGotoVerse.startAnimation(animationfab_close);
            gotoVerseTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            fabShare.startAnimation(animationfab_close);
            shareTV.startAnimation(animationfab_close);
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
     * Collapses like closeFAB, but only when fabGotoVerse currently holds the open animation, that
     * is, when the menu was last opened; otherwise nothing happens, so calling it on a closed menu
     * replays no animation.
     */
    private void closefloating() {
        try {
            if (fabGotoVerse.getAnimation() == animationfab_open) {
                fabGotoVerse.startAnimation(animationfab_close);
                gotoVerseTV.startAnimation(animationfab_close);
                fabDelete.startAnimation(animationfab_close);
                deleteTV.startAnimation(animationfab_close);
                fabShare.startAnimation(animationfab_close);
                shareTV.startAnimation(animationfab_close);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Banner event listener that shows linearad while a banner has loaded or its screen is
     * showing, and hides it on failure, interaction, dismissal or when the user leaves the app;
     * each callback skips the change when linearad is null.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerRequestFailed(IMBanner imBanner, IMErrorCode errorCode) {
            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner imBanner) {

            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBannerInteraction(IMBanner imBanner, Map<String, String> map) {

            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner imBanner) {

            if (linearad != null)
                linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner imBanner) {

            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner imBanner) {

            if (linearad != null)
                linearad.setVisibility(View.GONE);
        }
    }

    /**
     * Requests a native ad with the configured ID. Once it loads, linearad's content is replaced
     * with a small native ad layout filled from the ad's fields; a load error logs the message and
     * hides linearad.
     */
    private void setNativeFBAD() {
        try {
            NativeAd nativeAd = new NativeAd(this, MiddlewareInterface.getFacebookNativeID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        Log.d("Error", adError.getErrorMessage());
                        if (linearad != null)
                            linearad.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The layout is inflated with linearad as parent only for layout parameters
                    // (attachToRoot false) and is added explicitly after removeAllViews, so the
                    // container holds a single native ad.
                    LinearLayout n_ad = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.facebook_nativead_small_ayout, linearad, false);
                    if (linearad != null) {
                        linearad.removeAllViews();
                        linearad.setVisibility(View.VISIBLE);
                        linearad.addView(n_ad);
                    }

                    AdIconView nativeAdIcon = (AdIconView) n_ad.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) n_ad.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) n_ad.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) n_ad.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) n_ad.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) n_ad.findViewById(R.id.native_ad_call_to_action);
                    try {
                        // In the dark theme the ad background becomes black and its texts white;
                        // the call-to-action button gets the same fixed grey in both themes.
                        if (MiddlewareInterface.Font_color == 1) {
                            n_ad.setBackgroundColor(Color.parseColor("#000000"));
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
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    LinearLayout adChoicesContainer = (LinearLayout) n_ad.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    // Only the title and the call-to-action button are registered as clickable;
                    // the whole container is passed as the ad view together with the media and
                    // icon views.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    nativeAd.registerViewForInteraction(linearad, nativeAdMedia, nativeAdIcon, clickableViews);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media types as part of the
            // load.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the reader at the first selected verse. menushareUsage1 returns the selected texts
     * joined in position order, because check is set true; the leading token before a run of two
     * or more whitespace characters is parsed as the verse number, and the text up to the first
     * line break, plus "\n", is passed to getHighlightBook, whose result holds the book and
     * chapter. These are turned into "Name chapter:verse" by Bookchap_Of_Selectverse and parsed
     * back to find the book's position in the Book array.
     */
    private void gotoVerse() {
        try {
            SparseBooleanArray selectedverse = highlightAdapter.getSelectedIds();
            // An empty selection only shows a toast.
            if(selectedverse.size()!=0) {
                String myString = "";
                String highightBook = null;
                String[] borverse = new String[5];
                String[] bookarray = getResources().getStringArray(R.array.Book);
                // Every pass recomputes the same joined text from the whole selection, so the
                // result is taken from the lowest selected position, which menushareUsage1 puts
                // first.
                for (int i = 0; i < selectedverse.size(); i++) {
                    if (selectedverse.valueAt(i)) {
                        check=true;
                        myString = menushareUsage1();
                        // For a text that starts with "16" followed by two or more spaces, the
                        // split yields "16" first and parseInt gives 16; a text without such a
                        // leading number makes parseInt throw, and the catch ends the method
                        // without navigating.
                        borverse = myString.split("\\s{2,}");
                        String[] bborchapver = myString.split("\\r?\\n");
                        highightBook = db.getHighlightBook(String.valueOf(bborchapver[0] + "\n"));
                    }
                }
                int bversecount = Integer.parseInt(borverse[0]);
                // getHighlightBook's result is split on '~': field 0 is the 1-based book number
                // and field 1 the chapter.
                String[] getbook = highightBook.split("~");
                int bookno = Integer.parseInt(getbook[0]);
                int chapno = Integer.parseInt(getbook[1]);
                String bochap = Bookchap_Of_Selectverse(bookno, chapno, bversecount);
                String[] b_ver = bochap.split(":");
                String borch = "";
                String verse = "";
                String versee = "";
                // For "Name 3:16", splitting on ':' gives "Name 3" and "16".
                if (b_ver.length > 1) {
                    borch = b_ver[0];
                    verse = b_ver[1];
                }
                String[] borch1 = new String[0];
                if (borch != null)
                    borch1 = borch.split(" ");
                String Book = "";
                String chap = "";
                // The book name may contain spaces, so the last space-separated token is taken as
                // the chapter: "A B 4" gives book "A B" and chapter "4". With four tokens the
                // three name words are joined with one space and then none, which the
                // space-stripping comparison below ignores.
                if (borch1.length > 3) {
                    Book = borch1[0] + " " + borch1[1] + borch1[2];
                    chap = borch1[3];
                } else if (borch1.length > 2) {
                    Book = borch1[0] + " " + borch1[1];
                    chap = borch1[2];
                } else {
                    Book = borch1[0];
                    chap = borch1[1];
                }

                // flag ends as the index of the last Book entry that equals the name once spaces
                // are removed and case is ignored; with no match it stays 0, so book 1 is used.
                // Adding 1 makes the index 1-based.
                int flag = 0;
                Book = Book.trim();
                for (int j = 0; j < bookarray.length; j++) {
                    String b = bookarray[j].replace(" ", "");
                    Book = Book.replace(" ", "");
                    if (Book.equalsIgnoreCase(b))
                        flag = j;
                }
                flag = flag + 1;
                if (verse != null)
                    versee = verse.trim();
                int ch = Integer.parseInt(chap);
                int versecount = Integer.parseInt(versee);

                // The reader receives the book index as a string, the chapter, and the verse made
                // 0-based (verse 16 is sent as 15), with verseofday_check set to true.
                Intent detail = new Intent(HighlightActivity.this, BibleDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("Bindex", "" + flag);
                b.putInt("Bspos", ch);
                b.putInt("flag_verse", versecount - 1);
                b.putBoolean("verseofday_check", true);
                detail.putExtras(b);
                startActivityForResult(detail, 111);
                // Calling onBackPressed right after the launch closes this screen, possibly
                // showing the interstitial ad first, so the list is not left behind the reader.
                onBackPressed();
            }
            else{
                Toast.makeText(this,"Please Select Verse",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads highlights from the database into the same two lists, clearing them first, applies
     * the same every-rowCount Ad insertion as onCreate, and installs a new layout manager and
     * adapter. The new adapter starts with an empty selection and plays the close animation on the
     * menu buttons from its constructor. If the query fails, array stays null and the loop throws
     * after the lists were cleared; that is caught, and the old adapter then shows empty lists.
     */
    private void setAdapter() {

        ArrayList<ArrayList<String>> array = null;
            try{
                array = db.getHighLight();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                highlightVerse.clear();
                highlightColor.clear();
                int count = 1;
                for (int i = 0; i < array.size(); i++) {
                    highlightVerse.add(array.get(i).get(0));
                    highlightColor.add(array.get(i).get(1));


                    int rowcnt = Integer.parseInt(MiddlewareInterface.rowCount);
                    if (rowcnt != 0 && count % rowcnt == 0) {
                        highlightVerse.add("Ad");
                        highlightColor.add("Ad");
                    }
                    count++;
                }
                try {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

                    listview.setLayoutManager(layoutManager);
                    highlightAdapter = new Highlight_list_Adapter(this, R.layout.highlight_adapter_layout,highlightVerse,highlightColor);
                    listview.setAdapter(highlightAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the three menu rows with their buttons and labels plus the main button, starts the
     * open animation on each secondary view and makes all of them clickable. Afterwards
     * fabGotoVerse and fabShare hold animationfab_open, which closefloating and the row tap
     * handler test for.
     */
    private void openFAB() {
        try {
            gotoVerseLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            fabGotoVerse.setVisibility(View.VISIBLE);
            gotoVerseTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);
            mMenu_Option.setVisibility(View.VISIBLE);


            fabDelete.startAnimation(animationfab_open);
            gotoVerseTV.startAnimation(animationfab_open);
            fabDelete.startAnimation(animationfab_open);
            deleteTV.startAnimation(animationfab_open);
            shareTV.startAnimation(animationfab_open);
            fabShare.startAnimation(animationfab_open);
            fabGotoVerse.startAnimation(animationfab_open);

            fabGotoVerse.setClickable(true);
            gotoVerseTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
            fabShare.setClickable(true);
            shareTV.setClickable(true);
            mMenu_Option.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same steps as openFAB; the adapter's row tap handler uses this one to open the
     * menu when a row becomes selected.
     */
    private void openfabbtn() {
        try {
            gotoVerseLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            fabGotoVerse.setVisibility(View.VISIBLE);
            gotoVerseTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);
            mMenu_Option.setVisibility(View.VISIBLE);


            fabDelete.startAnimation(animationfab_open);
            gotoVerseTV.startAnimation(animationfab_open);
            fabDelete.startAnimation(animationfab_open);
            deleteTV.startAnimation(animationfab_open);
            shareTV.startAnimation(animationfab_open);
            fabShare.startAnimation(animationfab_open);
            fabGotoVerse.startAnimation(animationfab_open);

            fabGotoVerse.setClickable(true);
            gotoVerseTV.setClickable(true);
            fabDelete.setClickable(true);
            deleteTV.setClickable(true);
            fabShare.setClickable(true);
            shareTV.setClickable(true);
            mMenu_Option.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "Name c:v" from a 1-based index into the Book array: book 1, chapter 3, verse 16
     * gives the first entry followed by " 3:16". An out-of-range index is caught and null is
     * returned, which makes the callers' split throw into their own catch.
     */
    private String Bookchap_Of_Selectverse(int b_index, int c_index, int v_index) {
        String book_chap = null;
        try {
            String[] bookarry = getResources().getStringArray(R.array.Book);
            book_chap = bookarry[b_index - 1] + " " + c_index + ":" + v_index;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return book_chap;
    }

    /**
     * Full collapse used by onResume, back and the delete dialog's No button: the close animation
     * plays on the secondary views, the rows become invisible, and the buttons and labels become
     * gone and unclickable. The main button is not touched.
     */
    private void closeFAB() {
        try {
            fabDelete.startAnimation(animationfab_close);
            gotoVerseTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            shareTV.startAnimation(animationfab_close);
            fabShare.startAnimation(animationfab_close);
            fabGotoVerse.startAnimation(animationfab_close);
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
     * Shares the selected highlights through the image share screen. It first derives book,
     * chapter and verse from the first selected row in the same way gotoVerse does, storing them
     * in the static fields, then joins the selected texts in position order, each followed by
     * "</b><br>", and passes them through menuShare to Others_share. It returns null in every
     * path.
     */
    public String menushareUsage() {

        try {
            String contentss = "";
            SparseBooleanArray selectedverse = highlightAdapter.getSelectedIds();
            if(selectedverse.size()!=0) {
                String content_menu = "";
                String myString = "";
                String highightBook = null;
                String[] content = new String[5];
                String[] bookarray = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < selectedverse.size(); i++) {
                    if (selectedverse.valueAt(i)) {
                        check=true;
                        myString = menushareUsage1();
                        content = myString.split("\\s{2,}");
                        String[] bborchapver = myString.split("\\r?\\n");
                        highightBook = db.getHighlightBook(String.valueOf(bborchapver[0] + "\n"));
                    }
                }
                int bversecount = Integer.parseInt(content[0] );
                String[] getbook = highightBook.split("~");
                int bookno = Integer.parseInt(getbook[0]);
                int chapno = Integer.parseInt(getbook[1]);
                String bochap = Bookchap_Of_Selectverse(bookno, chapno, bversecount);
                String[] b_ver = bochap.split(":");
                String borch = "";
                String verse = "";
                String versee = "";
                if (b_ver.length > 1) {
                    borch = b_ver[0];
                    verse = b_ver[1];
                }
                String[] borch1 = new String[0];
                if (borch != null)
                    borch1 = borch.split(" ");
                String Book = "";
                String chap = "";
                if (borch1.length > 3) {
                    Book = borch1[0] + " " + borch1[1] + borch1[2];
                    chap = borch1[3];
                } else if (borch1.length > 2) {
                    Book = borch1[0] + " " + borch1[1];
                    chap = borch1[2];
                } else {
                    Book = borch1[0];
                    chap = borch1[1];
                }

                int flag = 0;
                Book = Book.trim();
                for (int j = 0; j < bookarray.length; j++) {
                    String b = bookarray[j].replace(" ", "");
                    Book = Book.replace(" ", "");
                    if (Book.equalsIgnoreCase(b))
                        flag = j;
                }
                // Unlike gotoVerse, the 1-based book, the chapter and the verse are kept in the
                // static fields that Others_share sends as extras.
                book = flag + 1;
                if (verse != null)
                    versee = verse.trim();
                int ch = Integer.parseInt(chap);
                chapter = ch;
                int versecount = Integer.parseInt(versee);
                HighlightActivity.verse = versecount;

                // Selected positions are written as keys joined by '~', from the last key to the
                // first: keys {2, 5, 9} give "9~5~2~", which listsorting turns back into the
                // ascending array {2, 5, 9}.
                int valueSize_h=selectedverse.size()-1;
                String verses_String  = "";
                for(int i=valueSize_h;i>=0;i--)
                    verses_String = verses_String + selectedverse.keyAt(i)+"~";

                int[] sorting_value = null;
                if (!verses_String.equalsIgnoreCase(""))
                {
                    sorting_value = listsorting(verses_String);
                }
                // sorting_value has one entry per selection key, so index i walks the positions in
                // ascending order; each position indexes highlightVerse directly, and content_menu
                // collects the same positions made 1-based, "3~6~10~" for the example above.
                for (int i = 0; i < selectedverse.size(); i++) {
                    if (selectedverse.valueAt(i)) {
                        int getpos = 0;
                        if (sorting_value != null) {
                            getpos = sorting_value[i];
                        } else {
                            getpos = 0;
                        }
                        contentss = contentss + highlightVerse.get(getpos)+"</b><br>";
                        content_menu = content_menu + (getpos+1) +"~";
                    }
                }
                menuShare(2, contentss,content_menu);
            }else{
                Toast.makeText(this,"Please Select Verse",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Joins the texts of all selected rows in ascending position order, each followed by
     * "</b><br>". When check is true the joined text is returned for gotoVerse or menushareUsage
     * to parse; when it is false, the method starts the share itself and returns null. With no
     * selection the joined text is empty.
     */
    public String menushareUsage1() {
        try {
            String contentss = "";
            SparseBooleanArray selectedverse = highlightAdapter.getSelectedIds();
            {

                int valueSize_h=selectedverse.size()-1;
                String verses_String  = "";
                for(int i=valueSize_h;i>=0;i--)
                    verses_String = verses_String + selectedverse.keyAt(i)+"~";

                int[] sorting_value = null;
                if (!verses_String.equalsIgnoreCase(""))
                {
                    sorting_value = listsorting(verses_String);
                }
                String content_menu = "";
                for (int i = 0; i < selectedverse.size(); i++) {
                    if (selectedverse.valueAt(i)) {
                        int getpos = 0;
                        if (sorting_value != null) {
                            getpos = sorting_value[i];
                        } else {
                            getpos = 0;
                        }
                        contentss = contentss + highlightVerse.get(getpos)+"</b><br>";
                        content_menu = content_menu + (getpos+1) +"~";
                    }
                }
                if (check.equals(true)) {
                    return contentss;
                } else {
                    menuShare(2, contentss, content_menu);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Confirms before deleting; an empty selection only shows a toast. The dialog is cancelable,
     * so dismissing it with back or an outside touch deletes nothing and leaves the selection as
     * it was.
     */
    private void Deleteverse() {
        try {
            SparseBooleanArray selectedverse = highlightAdapter.getSelectedIds();
            if(selectedverse.size()!=0) {

                AlertDialog.Builder builder = new AlertDialog.Builder(HighlightActivity.this);

                builder.setMessage("Do you want to delete the selected verses?");

                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The selection is read again when Yes is pressed and sorted in the
                            // same way as in menushareUsage.
                            SparseBooleanArray selectedverse = highlightAdapter.getSelectedIds();
                            int valueSize_h=selectedverse.size()-1;
                            String verses_String  = "";
                            for(int i=valueSize_h;i>=0;i--)
                                verses_String = verses_String + selectedverse.keyAt(i)+"~";

                            int[] sorting_value = null;
                            if (!verses_String.equalsIgnoreCase(""))
                            {
                                sorting_value = listsorting(verses_String);
                            }

                            for (int i = 0; i < selectedverse.size(); i++) {
                                if (selectedverse.valueAt(i)) {
                                    int getpos = 0;
                                    if (sorting_value != null) {
                                        getpos = sorting_value[i];

                                    } else {
                                        getpos = 0;
                                    }
                                    // Each row is removed by passing its verse text to
                                    // DeleteHighLight; the lists themselves are not changed here
                                    // and still hold the deleted entries until setAdapter reloads
                                    // them.
                                    final String contentss = highlightVerse.get(getpos);
                                    db.DeleteHighLight(contentss);
                                }
                            }

                            Toast.makeText(getApplicationContext(), "Deleted From Highlight", Toast.LENGTH_LONG).show();
                            // The placeholder is made visible here, and onBindViewHolder hides it
                            // again as soon as any remaining row is bound, so it stays visible
                            // only when no rows are left.
                            placeholder_txt.setVisibility(View.VISIBLE);
                            // setAdapter rebuilds the lists and the adapter, which also clears the
                            // selection.
                            setAdapter();
                            dialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No deletes nothing, but it still rebuilds the adapter, which drops the
                        // current selection, and collapses the menu.
                        highlightAdapter.notifyDataSetChanged();
                        setAdapter();
                        dialog.cancel();
                        closeFAB();
                    }
                });

                AlertDialog alert11 = builder.create();
                alert11.show();
            }else{
                Toast.makeText(this,"Please Select Verse",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returning to the screen collapses the menu, drops any selection and redraws the rows;
     * super.onResume runs last, inside the same try.
     */
    @Override
    protected void onResume() {
        try {
            closeFAB();
            if (highlightAdapter != null) {
                highlightAdapter.removeSelection();
                highlightAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
            }
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For value 2, the '~'-separated 1-based positions in menu are converted to integers, with the
     * trailing empty piece dropped by split ("3~6~10~" gives 3, 6, 10); the content is then passed
     * to Others_share whatever the value.
     */
    private void menuShare(int value, String content, String menu) {

        int[] v_pos;
        if (value == 2) {
            String[] f = menu.split("~");
            v_pos = new int[f.length];
            for (int j = 0; j < f.length; j++)
                v_pos[j] = Integer.parseInt(f[j]);
        }
        Others_share(content);

    }
    /**
     * Clears the selection, turns the joined HTML fragment into plain text by replacing '~' with
     * spaces, dropping the bold and small-font tags and turning <br> and <br/> into line breaks,
     * then opens DefaultImageShareActivity with that text and the static book, chapter and verse.
     */
    private void Others_share(String content) {
        highlightAdapter.removeSelection();
        String text = getselectverse(content).replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("</b>", "").replace("<br>", "\n").replace("<b>", "").replace("<b/>","");


        Intent imageIntent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
        Bundle b = new Bundle();
        b.putString("text", text);
        b.putInt("book", book);
        b.putInt("chap", chapter);
        b.putInt("verse", verse);
        imageIntent.putExtras(b);
        startActivity(imageIntent);

    }

    /**
     * Returns the content with every '~' replaced by a space; if anything fails, the content is
     * returned unchanged.
     */
    private String getselectverse(String content) {

        String result = content;
        try {
            String myString = content;
            myString = myString.replace('~', ' ');

            result =""+myString;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Parses a '~'-separated list of integers and sorts it in ascending order with a bubble sort
     * that stops after the first pass with no swaps. String.split drops the trailing empty piece,
     * so "9~5~2~" yields three numbers. On a parse failure the exception is logged and the array
     * is returned unsorted, with zeros in the slots not yet parsed.
     */
    public int[] listsorting(String mutiplePosition) {
        boolean swapped;

        int[] temp = new int[0];
        try {
            String[] verses = mutiplePosition.split("~");
            temp = new int[verses.length];
            for (int i = 0; i < verses.length; i++) {
                temp[i] = Integer.parseInt(verses[i]);

            }


            for (int i = 0; i < temp.length; i++) {
                swapped = false;

                // After pass i the largest i+1 values sit in their final places at the end, so
                // each pass stops one element earlier: [9, 5, 2] becomes [5, 2, 9], then [2, 5,
                // 9], and the third pass makes no swap and ends the loop.
                for (int j = 1; j < temp.length - i; j++) {
                    if (temp[j - 1] > temp[j]) {

                        int tem = temp[j - 1];
                        temp[j - 1] = temp[j];
                        temp[j] = tem;


                        swapped = true;
                    }
                }
                if (!swapped) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    /**
     * With animationvisibleCheck true, back only clears the selection and collapses the menu.
     * Otherwise, if an interstitial is loaded and isBackgroundRunning returns false, the ad is
     * shown and counted under "HighlightAd"; in both cases the screen then closes through
     * super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (animationvisibleCheck) {
                highlightAdapter.removeSelection();
                highlightAdapter.notifyDataSetChanged();
                animationvisibleCheck = false;
                closeFAB();
            } else {

                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (!MiddlewareInterface.isBackgroundRunning(this)) {
                        MiddlewareInterface.googleInterstitialAdView.show(this);
                        MiddlewareInterface.increaseAdCount(this,"HighlightAd");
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
     * Adapter over the activity's two parallel lists, which it references rather than copies. It
     * keeps selected positions in mSelectedItemsIds, styles each row by its colour code and the
     * theme, turns "Ad" rows into list ad slots, and its row tap handler toggles the selection and
     * opens or collapses the activity's menu.
     */
    private class Highlight_list_Adapter extends RecyclerView.Adapter<Highlight_list_Adapter.ViewHolder> {
        private Context context;
        public SparseBooleanArray mSelectedItemsIds;
        public SparseBooleanArray mSelectedItemsbgs;
        ArrayList<String> highlightVerse, highlightColor;

        public Highlight_list_Adapter(Context context, int resource, ArrayList<String> highlightVerse, ArrayList<String> highlightColor) {
            super();
            this.context = context;
            this.highlightVerse = highlightVerse;
            this.highlightColor = highlightColor;
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();
            // Creating the adapter leaves the secondary menu views holding animationfab_close,
            // which the row tap handler reads as a closed menu; without it, the first selected row
            // would not open the menu.
            close_animates();
        }


        /**
         * Holds the row's text view, its highlight containers and its own ad container, looked up
         * once when the row view is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView tt1;
            LinearLayout highlightLayout, relativeHighLight,linear_ad;
            View line_view;
            RelativeLayout highlight_txt_layout;
            public ViewHolder(View itemView) {
                super(itemView);
                tt1 = itemView.findViewById(R.id.txtenglish_t);
                highlightLayout = itemView.findViewById(R.id.highlightLayout);
                relativeHighLight = itemView.findViewById(R.id.relativeHighLight);
                linear_ad = itemView.findViewById(R.id.linear_ad);
                highlight_txt_layout = itemView.findViewById(R.id.highlight_txt_layout);
            }
        }

        @Override
        public Highlight_list_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.highlight_adapter_layout, parent, false);

            Highlight_list_Adapter.ViewHolder vh = new Highlight_list_Adapter.ViewHolder(v);

            return vh;
        }

        /**
         * Mode 1 flips the position: selecting stores true, and deselecting removes the key. Mode
         * 2 can only add: an unselected position becomes selected and a selected one is left as it
         * is. Any other mode does nothing.
         */
        public void toggleSelection(int position, int value) {
            try {
                if (value == 1) {
                    selectView(position, !mSelectedItemsIds.get(position));
                } else if (value == 2) {
                    selectView1(position, !mSelectedItemsIds.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void selectView1(int position, boolean b) {
            try {
                if (b) {
                    mSelectedItemsIds.put(position, b);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Deselected positions are deleted rather than stored as false, so size() equals the
         * number of selected rows, which gotoVerse, menushareUsage and Deleteverse test to detect
         * an empty selection.
         */
        private void selectView(int position, boolean b) {
            try {
                if (b) {
                    mSelectedItemsIds.put(position, b);
                } else {
                    mSelectedItemsIds.delete(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public int getSelectionCount() {
            return mSelectedItemsIds.size();
        }

        /**
         * Returns the live map, not a copy, so callers see later toggles until removeSelection
         * installs a new map.
         */
        public SparseBooleanArray getSelectedIds() {
            return mSelectedItemsIds;
        }

        /**
         * A new empty map replaces the old one instead of clearing it, so a map obtained earlier
         * from getSelectedIds keeps the old selection.
         */
        public void removeSelection() {
            mSelectedItemsIds = new SparseBooleanArray();
        }
        /**
         * Binds one row: shows or hides the verse area and the list ad for "Ad" rows, builds a
         * Spannable from the text with styling chosen by its colour code, then applies selection
         * styling and a tap handler. The work runs through runOnUiThread, which executes
         * immediately when called on the main thread, as binding is.
         */
        @Override
        public void onBindViewHolder(final Highlight_list_Adapter.ViewHolder holder, final int position) {
            try {

                HighlightActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Spannable wordtoSpan1 = null;
                            if (holder.tt1 != null) {
                                // The verse text view is shown only when lIntlanguage is 1 or 2;
                                // for other values it is gone, though the rest of binding still
                                // runs.
                                if (MiddlewareInterface.lIntlanguage == 1 || MiddlewareInterface.lIntlanguage == 2) {
                                    holder.tt1.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tt1.setVisibility(View.GONE);
                                }
                                // An "Ad" marker row hides the verse area. Unless the app is
                                // ad-free, and only when online, the row's linear_ad container is
                                // passed to the Google helper when serviceProvider is "1" and to
                                // the Facebook helper otherwise, using listAdType; the container
                                // starts hidden here.
                                if (highlightVerse.get(position).equalsIgnoreCase("Ad")) {
                                    holder.relativeHighLight.setVisibility(View.GONE);
                                    if (MiddlewareInterface.bAdFree == false) {
                                        holder.relativeHighLight.setVisibility(View.GONE);
                                        if (MiddlewareInterface.isOnline(context)) {

                                            if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

                                                holder.linear_ad.setVisibility(View.GONE);
                                                holder.relativeHighLight.setVisibility(View.GONE);
                                                AMI.showGoogleAd(context,holder.linear_ad, MiddlewareInterface.googleBannerAd,MiddlewareInterface.listAdType);
                                            } else if (!MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

                                                holder.linear_ad.setVisibility(View.GONE);
                                                holder.relativeHighLight.setVisibility(View.GONE);
                                                AMI.showFbAd(context,holder.linear_ad, MiddlewareInterface.fbBannerAd,MiddlewareInterface.listAdType);
                                            }
                                            else {
                                                holder.linear_ad.setVisibility(View.GONE);
                                            }
                                        } else {
                                            holder.linear_ad.setVisibility(View.GONE);
                                        }
                                    } else {
                                        holder.linear_ad.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Normal rows reset both containers because a recycled holder
                                    // may have been bound to an ad row before.
                                    holder.linear_ad.setVisibility(View.GONE);
                                    holder.relativeHighLight.setVisibility(View.VISIBLE);
                                }


                                String wordtoSpan = highlightVerse.get(position);
                                wordtoSpan1 = new SpannableString(wordtoSpan);
                                String lColor = highlightColor.get(position);


                                // Colour code "B" shows the verse in bold and "U" underlined,
                                // neither with a background span; any other code is treated as a
                                // colour string for a background span.
                                if (lColor.equalsIgnoreCase("B")) {
                                    holder.tt1.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
                                    if (MiddlewareInterface.Font_color != 0) {
                                        holder.highlightLayout.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.relativeHighLight.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.tt1.setTextColor((Color.parseColor("#ffffff")));
                                    }

                                } else if (lColor.equalsIgnoreCase("U")) {
                                    holder.tt1.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.NORMAL);
                                    holder.tt1.setPaintFlags(holder.tt1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                                    if (MiddlewareInterface.Font_color != 0) {
                                        holder.highlightLayout.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.relativeHighLight.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.tt1.setTextColor((Color.parseColor("#ffffff")));
                                    }

                                } else {
                                    holder.tt1.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.NORMAL);
                                    // The underline flag is cleared because a recycled holder may
                                    // still carry it from a "U" row.
                                    holder.tt1.setPaintFlags(holder.tt1.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                                    int color = 0;
                                    if (MiddlewareInterface.Font_color==0) {

                                        // In the light theme the stored string is parsed directly
                                        // as the background; when parsing fails, as it does for
                                        // the "Ad" marker, color stays 0, which is fully
                                        // transparent.
                                        wordtoSpan1.setSpan(new ColoredUnderlineSpan(Color.WHITE), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        try {
                                            color = Color.parseColor(lColor);
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        // In the dark theme the row turns black with white text,
                                        // and the stored colour is looked up among twelve fixed
                                        // values, each mapped through the index h_color to the
                                        // matching h_color field. A stored value outside the table
                                        // leaves color at 0, a transparent background.
                                        holder.highlightLayout.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.relativeHighLight.setBackgroundColor((Color.parseColor("#000000")));
                                        holder.tt1.setTextColor((Color.parseColor("#FFFFFF")));

                                        // darker variants of the highlight colours for the night theme
                                        try {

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
                                            int h_color = -1;
                                            // A switch on a String compares with equals, so unlike
                                            // the equalsIgnoreCase checks above, these matches are
                                            // case-sensitive.
                                            switch (lColor) {
                                                case "#FFC1C1":
                                                    h_color = 0;
                                                    break;
                                                case "#FF8C69":
                                                    h_color = 1;
                                                    break;
                                                case "#ffbdd4":
                                                    h_color = 3;
                                                    break;
                                                case "#EEDC82":
                                                    h_color = 4;
                                                    break;
                                                case "#6fb2e2":
                                                    h_color = 2;
                                                    break;
                                                case "#c1c1ee":
                                                    h_color = 5;
                                                    break;
                                                case "#c2d0e7":
                                                    h_color = 6;
                                                    break;
                                                case "#ceb599":
                                                    h_color = 7;
                                                    break;
                                                case "#FFA54F":
                                                    h_color = 8;
                                                    break;
                                                case "#BC8F8F":
                                                    h_color = 9;
                                                    break;
                                                case "#80f032e6":
                                                    h_color = 10;
                                                    break;
                                                case "#B3C95A":
                                                    h_color = 11;
                                                    break;
                                            }
                                            switch (h_color) {
                                                case 0:
                                                    color=Color.parseColor(h_color1);
                                                    break;
                                                case 1:
                                                    color=Color.parseColor(h_color2);
                                                    break;
                                                case 2:
                                                    color=Color.parseColor(h_color3);
                                                    break;
                                                case 3:
                                                    color=Color.parseColor(h_color4);
                                                    break;
                                                case 4:
                                                    color=Color.parseColor(h_color5);
                                                    break;
                                                case 5:
                                                    color=Color.parseColor(h_color6);
                                                    break;
                                                case 6:
                                                    color=Color.parseColor(h_color7);
                                                    break;
                                                case 7:
                                                    color=Color.parseColor(h_color8);
                                                    break;
                                                case 8:
                                                    color=Color.parseColor(h_color9);
                                                    break;
                                                case 9:
                                                    color=Color.parseColor(h_color10);
                                                    break;
                                                case 10:
                                                    color=Color.parseColor(h_color11);
                                                    break;
                                                case 11:
                                                    color=Color.parseColor(h_color12);
                                                    break;
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The custom underline is drawn in black here and in white
                                        // in the light branch.
                                        wordtoSpan1.setSpan(new ColoredUnderlineSpan(Color.BLACK), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }

                                    // The background span covers the whole text, from index 0 to
                                    // its length.
                                    wordtoSpan1.setSpan(new BackgroundColorSpan(color), 0, wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                // The text is set again after the selection styling below, so the
                                // final text carries any span added there for a selected row.
                                final Spannable finalWordtoSpan = wordtoSpan1;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.tt1.setText(finalWordtoSpan);

                                    }
                                });
                                // Binding a row that has a text view hides the empty placeholder;
                                // the placeholder is shown only for a row without one.
                                placeholder_txt.setVisibility(View.GONE);
                            } else {
                                placeholder_txt.setVisibility(View.VISIBLE);
                            }

                            if (selectedPos != position) {
                                // A selected row gets an underline, a fixed text colour and a
                                // white background span; an unselected row gets the theme's text
                                // colour, and bold rows lose the underline flag so it doesn't
                                // remain from a recycled "U" row.
                                if (mSelectedItemsIds.get(position)) {
                                    holder.tt1.setPaintFlags(holder.tt1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                    holder.tt1.setTextColor(Color.parseColor("#f08023"));
                                    try {
                                        // The white span ends at the text view's current length,
                                        // which is the length of the text set just above.
                                        wordtoSpan1.setSpan(new BackgroundColorSpan(Color.WHITE), 0, holder.tt1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }

                                }
                                else {
                                    if (MiddlewareInterface.Font_color == 0) {
                                        holder.tt1.setTextColor(Color.parseColor("#000000"));
                                    } else {
                                        holder.tt1.setTextColor(Color.parseColor("#FFFFFF"));
                                    }

                                    if (holder.tt1.getTypeface() != null) {
                                        int style = holder.tt1.getTypeface().getStyle();
                                        if (style == Typeface.BOLD) {
                                            holder.tt1.setPaintFlags(holder.tt1.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                                        }
                                    }
                                }

                            }
                            final Spannable finalWordtoSpan1 = wordtoSpan1;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    holder.tt1.setText(finalWordtoSpan1);

                                }
                            });
                            // Tapping the row's text area toggles its selection. When the row
                            // becomes selected and fabShare holds the close animation, the menu
                            // opens as it does from the main button; when the row becomes
                            // unselected and fabShare holds the open animation, only the close
                            // animation plays and the main button rotates back. Only the tapped
                            // row decides, not the other selected rows.
                            holder.highlight_txt_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // position is the value captured when the row was bound;
                                        // notifyDataSetChanged only schedules the rebind, which
                                        // runs after this handler, so rows redraw with the updated
                                        // selection.
                                        int pos = position;
                                        highlightAdapter.notifyDataSetChanged();
                                        highlightAdapter.toggleSelection(pos, 1);

                                        highlightAdapter.getSelectedIds();

                                        if (mSelectedItemsIds.get(position, false)) {
                                            if (fabShare.getAnimation() == animationfab_close) {

                                                openfabbtn();
                                                mMenu_Option.setVisibility(View.VISIBLE);
                                                mMenu_Option.setClickable(true);
                                                mMenu_Option.startAnimation(animationfab_open);
                                                mMenu_Option.setVisibility(View.VISIBLE);
                                                RotateAnimation rotate;
                                                rotate = new RotateAnimation(0, 315, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                rotate.setDuration(200);
                                                rotate.setFillAfter(true);
                                                rotate.setInterpolator(new LinearInterpolator());
                                                mMenu_Option.startAnimation(rotate);

                                                // Keeps the main button's state in step, so its next
                                                // tap takes the closing branch.
                                                if (isAllFabsVisible != true) {
                                                    isAllFabsVisible = true;
                                                }
                                            }
                                        } else {

                                            if (fabShare.getAnimation() == animationfab_open) {
                                                close_animates();
                                                mMenu_Option.setVisibility(View.VISIBLE);
                                                mMenu_Option.setClickable(true);
                                                RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                rotate.setDuration(200);
                                                rotate.setFillAfter(true);
                                                rotate.setInterpolator(new LinearInterpolator());

                                                mMenu_Option.startAnimation(rotate);

                                                isAllFabsVisible = false;
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Errors in the tap handler are rethrown as unchecked
                                        // exceptions, as are errors raised during binding.
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        } catch (RuntimeException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }catch (Exception e){
                throw new RuntimeException(e);
            }

        }

        /**
         * Counts verse rows and Ad rows together, since both live in highlightVerse.
         */
        @Override
        public int getItemCount() {
            return highlightVerse.size();
        }

    }


    /**
     * Character style that draws an underline in a chosen colour; implementing UpdateAppearance
     * marks it as changing only how text is drawn, not its layout.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(int color) {
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            try {
                // The two-argument setUnderlineText(int, float) is looked up by reflection on
                // every draw and called with the colour and a thickness of 20.
                Method m = TextPaint.class
                        .getMethod("setUnderlineText", int.class, float.class);
                m.invoke(tp, mColor, 20f);
            } catch (Exception e) {
                // If the lookup or the call fails, the standard underline is drawn instead, in the
                // text colour, and the requested colour is ignored.
                tp.setUnderlineText(true);
            }
        }
    }
}
