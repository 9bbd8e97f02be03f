/*
 * Shows the verses passed in the launching intent as one "~~"-separated string, numbering each
 * one, giving it a colour from a repeating six-colour palette and inserting "Ad" placeholder rows
 * at the interval set in MiddlewareInterface.rowCount. LongClickMethod, clickMethod and
 * getSelection share a selection mode with the adapter's mSelectedItemsIds. Outside that mode,
 * clickMethod parses a verse's reference and opens BibleDetailActivity at that book, chapter and
 * verse. Selected verses can be shared as plain text or handed to DefaultImageShareActivity, and a
 * banner is placed in linear_ad by the configured ad provider.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.soltanex.adapter.PopularverseDetailAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PopularVersesDetail extends AppCompatActivity {


    TextView l_title;
    /**
     * Raw verse entries in the order received, without ad rows; clickMethod and both share methods
     * index it directly by position.
     */
    String[] verseArr;
    PopularverseDetailAdapter christianPoetryAdapter;
    RelativeLayout actionBarLayout;
    /**
     * isLongclick marks selection mode, isFABVisible records whether the share buttons were
     * animated open, and isFirstTime lets clickMethod skip the first tap after a long press.
     */
    Boolean isLongclick = false, isFABVisible = false, isFirstTime = false;
    /**
     * Position of the latest long press, passed back to setSelection when clickMethod closes the
     * share buttons.
     */
    int selectedPos;
    FloatingActionButton mActionButtonShare;
    TextView mActionButtonSharen;
    FloatingActionButton mActionButtonImage;
    TextView mActionButtonImagen;
    Animation animationfab_open, animationfab_close;
    LinearLayout linearad;
    com.facebook.ads.AdView fbBannerAd;
    IMBanner bannerAdView;
    AdView adview;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popular_verses_detail);
        // Any failure during setup is caught here, so the activity stays open but may have no list
        // adapter, for example when the intent carries no extras and getExtras() returns null.
        try {
            ListView list = (ListView) findViewById(android.R.id.list);
            l_title = (TextView) findViewById(R.id.l_title);
            actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);

            // Kept separate so a failure loading the animations or clearing the dividers does not
            // stop the rest of the setup.
            try {
                animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
                animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

                list.setDivider(null);
                list.setDividerHeight(0);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shadows the l_title field; both refer to the same view found above.
            final TextView l_title = (TextView) findViewById(R.id.l_title);
            final ImageView title_icon = (ImageView) findViewById(R.id.title_icon);
            mActionButtonShare = (FloatingActionButton) findViewById(R.id.share1);
            mActionButtonSharen = (TextView) findViewById(R.id.share2);
            mActionButtonImage = (FloatingActionButton) findViewById(R.id.image1);
            mActionButtonImagen = (TextView) findViewById(R.id.image2);

            title_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopularVersesDetail.this.finish();
                }
            });
            // Both extras default to the empty string when their key is absent.
            String title = getIntent().getExtras().getString("title", "");
            String verses = getIntent().getExtras().getString("verses", "");
            l_title.setText(title);

            // Each entry is expected to hold the verse text and its reference joined by a single
            // "~". An empty string splits into one empty entry.
            verseArr = verses.split("~~");
            final ArrayList colorsArr = new ArrayList<String>();
            final ArrayList colorsAll = new ArrayList<String>();
            colorsArr.add("#ff5e8b");
            colorsArr.add("#40e194");
            colorsArr.add("#1f6eff");
            colorsArr.add("#ffc574");
            colorsArr.add("#9e88ff");
            colorsArr.add("#a7ba04");

            // Cycle through the palette so every verse gets a colour
            int j = 0;
            // With 8 verses and 6 colours, j runs 0..5, resets to 0 at the seventh verse, and the
            // colours come out 0,1,2,3,4,5,0,1. This keeps colorsAll exactly as long as verseArr.
            for (int i = 0; i < verseArr.length; i++) {
                if (colorsArr.size() > j) {
                    colorsAll.add(colorsArr.get(j));
                } else {
                    j = 0;
                    colorsAll.add(colorsArr.get(j));
                }
                j++;
            }

            // Font_color 0 gives the light-blue header with black title text; any other value
            // gives the black header with bluetxt title text.
            if (MiddlewareInterface.Font_color == 0) {
                actionBarLayout.setBackgroundColor(Color.parseColor("#d1e6ff"));
                l_title.setTextColor(ContextCompat.getColor(this, R.color.black));
            } else {
                actionBarLayout.setBackgroundColor(Color.parseColor("#000000"));
                l_title.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
            }
            int rowCount = 1;
            ArrayList<String> AllVerses = new ArrayList<String>();
            ArrayList<String> AllColor = new ArrayList<String>();
            List<String> mDataList = new ArrayList<String>(Arrays.asList(verseArr));
            // rowCount counts verses, not rows. With rowCount "3" and 7 verses the rows are
            // 1.,2.,3.,Ad,4.,5.,6.,Ad,7. A value of 0 disables the placeholders, and a non-numeric
            // value throws, which the outer catch handles.
            for (int i = 0; i < mDataList.size(); i++) {
                AllVerses.add((i + 1) + "." + mDataList.get(i));
                // AllColor stays parallel to AllVerses, and each placeholder row gets the same
                // "Ad" marker in both lists.
                AllColor.add((String) colorsAll.get(i));
                // Insert an ad placeholder row after every rowCount verses
                int nRecurrence = Integer.parseInt(MiddlewareInterface.rowCount);
                if (nRecurrence != 0 && (rowCount++ % nRecurrence) == 0) {
                    AllVerses.add("Ad");
                    AllColor.add("Ad");
                }

            }
            // toArray is given a String[], so the cast to String[] on the next line succeeds.
            Object[] urlListAll = (AllVerses.toArray(new String[AllVerses.size()]));
            christianPoetryAdapter = new PopularverseDetailAdapter(this, (String[]) urlListAll, AllColor);
            list.setAdapter(christianPoetryAdapter);

            ImageView forumBackImg, forumDashBoardImg;
            forumBackImg = (ImageView) findViewById(R.id.forum_backimg);
            forumDashBoardImg = (ImageView) findViewById(R.id.forum_dashboard);

            forumBackImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopularVersesDetail.this.finish();
                }
            });
            forumDashBoardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopularVersesDetail.this.finish();
                }
            });

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                }
            });

            // Returning false leaves long presses unconsumed by the list itself.
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    return false;
                }
            });

            // The share button and its text label both start plain-text sharing of the selected
            // verses.
            mActionButtonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sharePopularVerses();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            mActionButtonSharen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sharePopularVerses();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mActionButtonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sharePopularVerseWithImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mActionButtonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        sharePopularVerseWithImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                // serviceProvider "1" selects the Google banner; any other value selects the
                // Facebook banner. Both are placed into linear_ad.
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
     * Enters selection mode for the pressed position. Clearing isFirstTime makes the next
     * clickMethod call leave the selection alone.
     */
    public void LongClickMethod(int position) {
        try {
            isLongclick = true;
            isFirstTime = false;
            selectedPos = position;
            christianPoetryAdapter.setSelection(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In selection mode no navigation happens. An empty selection ends the mode; otherwise every
     * tap after the first one following a long press toggles the tapped position through
     * setSelection.
     */
    public void clickMethod(int position) {
        try {
            if (isLongclick) {
                if (christianPoetryAdapter.mSelectedItemsIds.size() == 0) {
                    isLongclick = false;
                } else if (isFirstTime) {
                    christianPoetryAdapter.setSelection(position);
                }
                isFirstTime = true;
                return;
            }

            // If the share buttons are showing, they are animated closed and the long-pressed
            // position is passed to setSelection again.
            if (isFABVisible) {
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonImage.startAnimation(animationfab_close);
                mActionButtonImagen.startAnimation(animationfab_close);
                christianPoetryAdapter.setSelection(selectedPos);
            }
            String[] bookArray = getResources().getStringArray(R.array.Book);
            // Takes the part after the first "~" and drops its first character. For "Love is
            // patient~ 1 Corinthians 13:4" that gives "1 Corinthians 13:4", which splits into
            // three tokens: book "1 Corinthians", reference "13:4". "John 3:16" splits into two
            // tokens.
            String versesAll = verseArr[position].split("~")[1].substring(1);
            String[] data = versesAll.split(" ");
            String bookName = "", vers = "";
            if (data.length == 3) {
                bookName = data[0] + " " + data[1];
                vers = data[2];
            } else {
                bookName = data[0];
                vers = data[1];
            }

            // The singular forms are rewritten to plural before the lookup in R.array.Book.
            if (bookName.equalsIgnoreCase("Psalm"))
                bookName = "Psalms";
            if (bookName.equalsIgnoreCase("Proverb"))
                bookName = "Proverbs";
            // bIndex becomes the 1-based position of the last case-insensitive match, or stays "0"
            // when no book matches.
            String bIndex = "0";
            for (int i = 0; i < bookArray.length; i++) {
                if (bookName.equalsIgnoreCase(bookArray[i])) {
                    bIndex = "" + (i + 1);
                }
            }
            // Shadows the verseArr field. "13:4" gives chapter "13" and verse "4"; for a range
            // such as "3:16-17" only the first verse, "16", is kept. A non-numeric part makes
            // parseInt throw, and the catch drops the tap.
            String[] verseArr = vers.split(":");
            String posIndex = verseArr[0];
            String flag = verseArr[1];
            if (flag.contains("-")) {
                flag = verseArr[1].split("-")[0];
            }
            Bundle bundle = new Bundle();
            bundle.putString("Bindex", bIndex);
            bundle.putInt("Bspos", Integer.parseInt(posIndex));
            bundle.putInt("flag", Integer.parseInt(flag));
            startActivityForResult(new Intent(PopularVersesDetail.this, BibleDetailActivity.class).putExtras(bundle), 11111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the app is ad-free; otherwise it requests a new ad for the shared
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
     * Checks every adapter position against mSelectedItemsIds and appends each selected entry
     * followed by a blank line. With nothing selected str stays null, the replace call throws, and
     * no activity starts.
     */
    private void sharePopularVerseWithImg() {
        String str = null;
        try {
            int size = christianPoetryAdapter.getCount();
            for (int i = 0; i < size; i++) {
                if (christianPoetryAdapter.mSelectedItemsIds.get(i)) {
                    String vers = verseArr[i] ;
                    str = str + "" + vers + "\n\n";
                }
            }
            // Strip the leading "null" from the concatenation and put the reference on its own line
            str = str.replace("null", "").replace("~", "\n");
            Intent imageShareIntent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("text", str);
            imageShareIntent.putExtras(bundle);
            startActivity(imageShareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the text the same way as sharePopularVerseWithImg, then offers it through a chooser
     * as an ACTION_SEND text/plain intent whose subject is the app name plus " 4.6".
     */
    private void sharePopularVerses() {
        String str = null;
        try {
            int size = christianPoetryAdapter.getCount();
            for (int i = 0; i < size; i++) {
                if (christianPoetryAdapter.mSelectedItemsIds.get(i)) {
                    String vers = verseArr[i] ;
                    str = str + "" + vers + "\n\n";
                }
            }
            str = str.replace("null", "").replace("~", "\n");
            Intent intent_1 = new Intent();
            intent_1.setAction(Intent.ACTION_SEND);
            intent_1.putExtra(Intent.EXTRA_TEXT, str);
            intent_1.setType("text/plain");
            intent_1.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " 4.6");
            startActivity(Intent.createChooser(intent_1, "Share Application " + getResources().getString(R.string.app_name) + " 4.6"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 1 closes the share buttons only when the selection is empty. Any other value
     * opens them, and isFABVisible keeps an already open set from animating again.
     */
    public void getSelection(int i) {
        try {
            if (i == 1) {
                if (christianPoetryAdapter.mSelectedItemsIds.size() == 0) {
                    mActionButtonShare.startAnimation(animationfab_close);
                    mActionButtonSharen.startAnimation(animationfab_close);
                    mActionButtonImage.startAnimation(animationfab_close);
                    mActionButtonImagen.startAnimation(animationfab_close);
                    isFABVisible = false;
                }
            } else {
                if (!isFABVisible) {
                    mActionButtonShare.startAnimation(animationfab_open);
                    mActionButtonSharen.startAnimation(animationfab_open);
                    mActionButtonImage.startAnimation(animationfab_open);
                    mActionButtonImagen.startAnimation(animationfab_open);
                    isFABVisible = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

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

}
