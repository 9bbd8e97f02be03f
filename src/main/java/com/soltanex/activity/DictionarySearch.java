/*
 * Runs a dictionary search screen. onCreate loads every word, meaning and index letter through
 * dictionaryDb and groups them by letter, and each non-empty keystroke runs the Filter from
 * getFilter. The filter flattens the groups into word and meaning lists that stay aligned by
 * index. It keeps case-insensitive prefix matches and adds an ad marker after every rowCount
 * matches; publishResults then hands both lists to a new DictionarySearchAdapter. Tapping a row
 * calls showMeaning to open the meaning panel, and onBackPressed closes that panel before leaving
 * the screen.
 */
package com.soltanex.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.database.DatabaseDictionary;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictionarySearch extends AppCompatActivity {
    RecyclerView searchListview;
    EditText searchWord;
    ImageView closeMeaning, back_img, dash_board;
    RelativeLayout meaningLayout1, meanignLayout;
    TextView wordHeading, WordMeaning;
    ScrollView scrollView;
    DictionarySearchAdapter dictionarySearchAdapter;
    /**
     * Words of the latest search, including "Ad" markers; performFiltering writes it and
     * publishResults reads it, so results travel through this field rather than through
     * FilterResults.
     */
    ArrayList<String> FilterdArrList = new ArrayList<>();//filter list
    /**
     * Meanings matching FilterdArrList index for index, with an empty string at each "Ad" marker
     * position.
     */
    ArrayList<String> FilteredWordMeaningList;//filter list
    View searchMeaningView;
    /**
     * List the adapter displays; publishResults clears and refills this same object on every
     * search instead of replacing it.
     */
    ArrayList<String> testArray = new ArrayList<>();
    com.facebook.ads.AdView fbBannerAd;
    AdView adviews;
    IMBanner bannerAdView;
    LinearLayout linearAd, linearad;
    /**
     * Meanings aligned with testArray; every adapter gets this same list object, and a row's
     * position indexes into it.
     */
    ArrayList<String> AllWordsMeaning = new ArrayList<>();
    /**
     * One meaning list per Alphabetic entry, in the same order as allvalueList, so group i and
     * index j refer to the same word in both.
     */
    ArrayList<ArrayList<String>> meaningList = new ArrayList<>();
    /**
     * Flat list of all grouped words, rebuilt on every search by concatenating the groups in
     * letter order.
     */
    ArrayList<String> allSearchWord = new ArrayList<>();
    /**
     * Z_PK of every cursor row in cursor order, including rows that land in no letter group.
     */
    ArrayList<String> listWordsId = new ArrayList<>();
    ArrayList<ArrayList<String>> allvalueList;
    /**
     * Holds the matched index letter for each grouped word, not its Z_PK.
     */
    ArrayList<ArrayList<String>> allIdList;
    /**
     * The order of this array sets the order of words in search results, because filtering
     * concatenates the groups in this order; rows whose Z_KEY equals none of these entries,
     * ignoring case, join no group and never match a search.
     */
    String[] Alphabetic = {"A", "B",
            "C", "D",
            "E", "F",
            "G", "H",
            "I", "J",
            "K", "L",
            "M", "N",
            "O", "P","Q", "R",
            "S", "T",
            "U", "V",
            "W",
            "Y", "Z"};
    /**
     * Shared middleware instance that holds the ad provider choice, ad ids and banner types used
     * throughout this screen.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.dictionary_search);
            searchWord = (EditText) findViewById(R.id.editxtSearch);
            linearAd = (LinearLayout) findViewById(R.id.linear_ad);
            searchListview = (RecyclerView) findViewById(R.id.search_listview);
            TextView title = (TextView) findViewById(R.id.l_title);
            title.setTypeface(MiddlewareInterface.tf_MyriadPro);
            searchWord.getText().clear();
            searchWord.requestFocus();
            searchMeaningView = findViewById(R.id.inflateSearchMeaningLayout);
            scrollView = (ScrollView) findViewById(R.id.sroll_view);
            meanignLayout = (RelativeLayout) findViewById(R.id.meaninghomeLayout1);
            meaningLayout1 = (RelativeLayout) findViewById(R.id.meanignhomeLayout2);
            wordHeading = (TextView) findViewById(R.id.wordHeading);
            wordHeading.setTypeface(MiddlewareInterface.tf_MyriadPro);
            WordMeaning = (TextView) findViewById(R.id.wordMeaning);
            WordMeaning.setTypeface(MiddlewareInterface.tf_MyriadPro);
            closeMeaning = (ImageView) findViewById(R.id.closeImg);
            back_img = (ImageView) findViewById(R.id.title_icon);
            dash_board = (ImageView) findViewById(R.id.dash_board);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close, back and dashboard icons all route through onBackPressed, so each first
        // closes an open meaning panel and only otherwise leaves the screen.
        closeMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dash_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        try {
            if (android.os.Build.VERSION.SDK_INT >= 9) {
                // A serviceProvider of "1" selects the Google banner; any other value falls
                // through to the Facebook banner.
                if (AMI.serviceProvider.equalsIgnoreCase("1")) {
                    AMI.showGoogleAd(this, linearAd, AMI.googleBannerAd, AMI.bannerType);
                } else {
                    AMI.showFbAd(this, linearAd, AMI.fbBannerAd, AMI.bannerType);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //search text changeListener
        searchWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                try {
                    // Empty text is skipped, so clearing the box leaves the last search's rows on
                    // screen rather than resetting the list.
                    if (!s.toString().equalsIgnoreCase("")) {
                        //select filter
                        getFilter().filter(s.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

//get dictionary Data from database
        Cursor cursor = dictionaryDb();
        // Rows are read once into parallel lists, and listWordsId is filled too, so index j names
        // the same row in words, meanig, indexList and listWordsId.
        ArrayList<String> words = new ArrayList<String>();
        ArrayList<String> meanig = new ArrayList<String>();
        ArrayList<String> indexList = new ArrayList<String>();
        if (cursor.moveToFirst()) {

            do {
                String Apostle_name = cursor.getString(cursor.getColumnIndex("ZWORD"));

                String ApostleWork = cursor.getString(cursor.getColumnIndex("ZDESCR"));
                String Apostlechapter = cursor.getString(cursor.getColumnIndex("Z_PK"));
                String indexHeading = cursor.getString(cursor.getColumnIndex("Z_KEY"));
                words.add(Apostle_name);
                meanig.add(ApostleWork);
                listWordsId.add(Apostlechapter);
                indexList.add(indexHeading);
            } while (cursor.moveToNext());

        }
        cursor.close();
        allvalueList = new ArrayList<>();
        allIdList = new ArrayList<>();
        meaningList = new ArrayList<>();
        //group words and meanings by their index letter
        for (int i = 0; i < Alphabetic.length; i++) {
            ArrayList<String> apostleInner = new ArrayList<>();
            ArrayList<String> apostleMeaning = new ArrayList<>();
            ArrayList<String> apostleID = new ArrayList<>();
            String apostleName = Alphabetic[i];
            for (int j = 0; j < indexList.size(); j++) {
                String name = indexList.get(j);
                String value = words.get(j);
                String meanVal = meanig.get(j);
                if (apostleName.equalsIgnoreCase(name)) {
                    apostleInner.add(value);
                    apostleMeaning.add(meanVal);
                    apostleID.add(name);
                }
            }
            allvalueList.add(apostleInner);
            allIdList.add(apostleID);
            meaningList.add(apostleMeaning);
        }
    }


    //show Meaning bottom scroll view
    public void showMeaning(ArrayList<String> meaningarray, String wordValue, int position) {
        try {
            // Runs only while the panel is hidden, so a tap on another row while a meaning is
            // showing does nothing until back closes it.
            if (searchMeaningView.getVisibility() == View.GONE) {
                hideKeyboard();
                meanignLayout.setOnClickListener(null);
                // Scrolls to the top of the meaning text before the panel is made visible, so the
                // panel opens at the start of the meaning.
                scrollView.smoothScrollTo(0, WordMeaning.getTop());
                searchMeaningView.setVisibility(View.VISIBLE);
                wordHeading.setText(wordValue);
                // position indexes the list of meanings aligned with the displayed words, so an ad
                // row yields its empty meaning; Html.fromHtml followed by toString turns stored
                // markup into plain text.
                WordMeaning.setText(Html.fromHtml(String.valueOf(meaningarray.get(position))).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getApplication().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            // check if no view has focus:
            View v = this.getCurrentFocus();
            // With no focused view there is no window token to pass, so a new View is used to keep
            // the call below from dereferencing null.
            if (v == null) {
                v = new View(this);
            }
            inputManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: createDataBase prepares the database, openDataBase opens it, and only then
     * does getDictionary query it. An IOException becomes an Error, which the catch (Exception)
     * below does not catch, so it reaches the caller; any other failure is printed and null is
     * returned.
     */
    public Cursor dictionaryDb() throws Error {
        Cursor dictionary = null;
        DatabaseDictionary dbDictionary;
        try {
            dbDictionary = new DatabaseDictionary(DictionarySearch.this);
            try {
                dbDictionary.createDataBase();
            } catch (IOException ioe) {

                throw new Error("Unable to create database");
            }

            try {
                dbDictionary.openDataBase();
            } catch (SQLException sqle) {
                throw sqle;
            }
            dictionary = dbDictionary.getDictionary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dictionary;

    }

    /**
     * Loads a Facebook native ad and, once it arrives, builds its small layout inside linearAd; on
     * error the container is hidden instead.
     */
    private void setNativeFBAD() {
        try {
            final NativeAd nativeAd = new NativeAd(DictionarySearch.this, AMI.getFacebookNativeID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        Log.d("Error", adError.getErrorMessage());
                        if (linearAd != null) {
                            linearAd.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Inflated against linearAd for layout parameters but not attached (false), so
                    // it can be added once below after removeAllViews clears any earlier ad.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.facebook_nativead_small_ayout, linearAd, false);

                    if (linearAd != null) {
                        linearAd.removeAllViews();
                        linearAd.setVisibility(View.VISIBLE);

                        linearAd.addView(adView);
                    }

                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);

                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
                    try {
                        // A Font_color of 1 switches the ad to white text on black.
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


// Setting the Text
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

// Add the AdChoices icon
                    LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);


// Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and call-to-action button are registered as click targets,
                    // with the media and icon views given to the SDK to fill.
                    nativeAd.registerViewForInteraction(linearAd, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });

// Initiate a request to load an ad.
            nativeAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a 50dp Facebook banner and adds it to linearAd before loading, so the listener only
     * has to toggle the container's visibility: shown on load, hidden on error.
     */
    private void setBannerFBAD() {
        try {
// Instantiate an AdView object.
            fbBannerAd = new com.facebook.ads.AdView(DictionarySearch.this, AMI.getFacebookBannerID, AdSize.BANNER_HEIGHT_50);

// Add the ad view to your activity layout
            linearAd.addView(fbBannerAd);

// Set an ad listener to get notified when an ad has been loaded.
            fbBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
// Ad error callback
                    try {
                        linearAd.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d("FB Ad Error", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
// Ad loaded callback
                    try {

                        linearAd.setVisibility(View.VISIBLE);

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

// Request an ad
            fbBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new layout manager and adapter on every search. The adapter keeps references to the
     * given list and AllWordsMeaning, so later clear and addAll calls on those lists change what
     * it reads.
     */
    public void setAdapter(ArrayList<String> wordsList) {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        searchListview.setLayoutManager(linearLayout);
        dictionarySearchAdapter = new DictionarySearchAdapter(getApplicationContext(), R.layout.dictionary_search_listview, wordsList, AllWordsMeaning);
        searchListview.setAdapter(dictionarySearchAdapter);
    }


    //Search Result words
    public android.widget.Filter getFilter() {
        // A new Filter is built per keystroke; under the Android Filter contract performFiltering
        // runs on a worker thread and publishResults on the main thread.
        Filter filter = new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                try {
                    ArrayList<String> testList = new ArrayList<>();
                    ArrayList<String> valueList = new ArrayList<>();
                    FilteredWordMeaningList = new ArrayList<>();
                    allSearchWord = new ArrayList<>();
                    ArrayList<String> meaningTestList = new ArrayList<>();
                    if (testArray == null) {
                        testArray = new ArrayList<>();
                    }
                    //If search words is null its show all words
                    if (constraint == null || constraint.length() == 0) {
                        // Only this empty-query branch fills FilterResults; a non-empty query
                        // returns results empty and passes its data through FilterdArrList and
                        // FilteredWordMeaningList.
                        results.count = listWordsId.size();
                        results.values = listWordsId;
                    } else {

                        // Flattening keeps allSearchWord and meaningTestList aligned, so index i
                        // is the same word in both.
                        for (int i = 0; i < allvalueList.size(); i++) {
                            allSearchWord.addAll(allvalueList.get(i));
                            meaningTestList.addAll(meaningList.get(i));
                        }

                        // searchArray is a fresh copy of the full word list on every search, so the
                        // filtered list left by the last publish never narrows the next search.
                        ArrayList<String> searchArray = new ArrayList<>(allSearchWord);

                        // Example with rowCount "3" and matches w1 to w4: valueList becomes [w1,
                        // w2, w3, "Ad", w4] and testList becomes [m1, m2, m3, "", m4]. Both
                        // counters advance together, so the two lists keep equal length and
                        // matching positions.
                        int count = 1;
                        int adCount = 1;
                        String filterData = constraint.toString().toLowerCase();
                        for (int i = 0; i < searchArray.size(); i++) {
                            String words = searchArray.get(i);
                            if ((words.toLowerCase().startsWith(filterData.toString()))) {

                                testList.add(meaningTestList.get(i));
                                // rowCount must parse as an int; a value of 0 inserts no ad
                                // markers at all.
                                int ad_interval = Integer.parseInt(MiddlewareInterface.rowCount);//use for google native adShow
                                if (ad_interval != 0 && count % ad_interval == 0) {
                                    testList.add("");
                                }
                                count++;
                                valueList.add(words);

                                int interval = Integer.parseInt(MiddlewareInterface.rowCount);//use for google native adShow
                                if (interval != 0 && adCount % interval == 0) {
                                    valueList.add("Ad");
                                }
                                adCount++;
                            }
                        }
                        // Assigned only after the loop completes, so publishResults reads complete
                        // lists from this search.
                        FilterdArrList = valueList;
                        FilteredWordMeaningList = testList;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    testArray.clear();
                    AllWordsMeaning.clear();
                    // With no matches both display lists stay cleared and the adapter is rebuilt
                    // with an empty list, emptying the screen.
                    if (FilterdArrList.size() != 0) {
                        testArray.addAll(FilterdArrList);
                        AllWordsMeaning.addAll(FilteredWordMeaningList);
                    }
                    setAdapter(testArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        return filter;
    }


    /**
     * InMobi banner callbacks that show linearAd when a banner loads or opens its screen, and hide
     * it on failure, interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner arg0,
                                        Map<String, String> arg1) {
            if (linearAd != null) {
                linearAd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
            if (linearAd != null) {
                linearAd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            if (linearAd != null) {
                linearAd.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDismissBannerScreen(IMBanner arg0) {
            if (linearAd != null) {
                linearAd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner arg0) {
            if (linearAd != null) {
                linearAd.setVisibility(View.GONE);
            }
        }

        @Override
        public void onShowBannerScreen(IMBanner arg0) {
            if (linearAd != null) {
                linearAd.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows one row per entry of wordsList; rows whose text is "Ad" become ad slots, and a tap
     * opens the meaning at the same index of wordsMeaningList.
     */
    public class DictionarySearchAdapter extends RecyclerView.Adapter<DictionarySearchAdapter.ViewHolder> {
        ArrayList<String> wordsList, wordsMeaningList;
        Context mcontext;


        public DictionarySearchAdapter(Context context, int text2, ArrayList<String> strArray, ArrayList<String> strArray1) {
            this.mcontext = context;
            this.wordsList = strArray;
            this.wordsMeaningList = strArray1;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                v = layoutInflater.inflate(R.layout.dictionary_search_listview, parent, false);
            } catch (Exception e) {
                e.printStackTrace();
                v = null;
            }
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            String name = wordsList.get(position);

            // Any entry equal to "Ad" ignoring case, including a dictionary word spelled that way,
            // takes the ad branch.
            if (name.equalsIgnoreCase("Ad")) {
                try {
                    holder.tt1.setVisibility(View.GONE);
                    // The ad container stays hidden when the app is ad-free, when the device is
                    // offline, or when serviceProvider is neither "1" nor "2".
                    if (!MiddlewareInterface.bAdFree) {

                        holder.tt1.setVisibility(View.GONE);
                        if (AMI.isOnline(mcontext)) {
                            if (AMI.serviceProvider.equalsIgnoreCase("1")) {

                                holder.linearAd.setVisibility(View.GONE);
                                holder.tt1.setVisibility(View.GONE);
                                AMI.showGoogleAd(mcontext, holder.linearAd, AMI.googleBannerAd, AMI.listAdType);


                            } else if (AMI.serviceProvider.equalsIgnoreCase("2")) {

                                holder.linearAd.setVisibility(View.GONE);
                                holder.tt1.setVisibility(View.GONE);
                                AMI.showFbAd(mcontext, holder.linearAd, AMI.fbBannerAd, AMI.listAdType);

                            } else {
                                holder.linearAd.setVisibility(View.GONE);
                                holder.tt1.setVisibility(View.GONE);
                            }

                        } else {
                            holder.linearAd.setVisibility(View.GONE);
                        }

                    } else {
                        holder.linearAd.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Word rows always hide the ad container, so only marker rows can show an ad.
                holder.linearAd.setVisibility(View.GONE);
            }
            String firstName = wordsList.get(position);
            // The text is set for ad rows too, but their TextView was hidden above, so it never
            // shows.
            holder.tt1.setText(firstName);

        }


        @Override
        public int getItemCount() {
            return wordsList.size();
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView reuses a
         * holder only for the same position and an ad loaded into one row never appears in a word
         * row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final TextView tt1;
            final LinearLayout linearAd;
            CardView cardView;

            public ViewHolder(View itemView) {
                super(itemView);
                tt1 = (TextView) itemView.findViewById(R.id.textView);
                linearAd = (LinearLayout) itemView.findViewById(R.id.linear_ad);

                // The position is read at click time; if the row is no longer bound it is -1, and
                // the lookup inside showMeaning throws and is printed by its catch.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String wordValue = tt1.getText().toString();
                        showMeaning(wordsMeaningList, wordValue, getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open meaning panel; only when the panel is hidden does
        // back leave the screen.
        if (searchMeaningView.getVisibility() == View.VISIBLE) {
            searchMeaningView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
