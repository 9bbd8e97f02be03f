package com.soltanex.activity;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;

/**
 * Chapter reading screen that pages through text in a ViewPager and reads it aloud with
 * TextToSpeech. tts, timings and Txt_ok_play are static, so every instance of this activity shares
 * them, and other code can reach them without a reference to the activity.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    MiddlewareInterface AMI;

    RelativeLayout r_layout;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    int sdk;
    ViewPager viewPager;
    public static TextToSpeech tts;
    Button txt_title;
    public static Timer timings;
    private ProgressBar progressBar;
    ImageView tick_img;
    ListView listview;
    View moreLayout;
    View imageLayoutView;
    ImageView btnsettings;
    private Animation animHide;
    RelativeLayout coordinator;
    RelativeLayout next_rlayout, prev_rlayout;
    View inflatedsettingslayout;
    View inflatedverse_audio_textlayout;
    RelativeLayout toolbarRlayout;
    private RelativeLayout image_layout;
    private ListView mDrawerList;

    String[] strbook_name;
    private int lIntVerse;
    public int d, e;
    Boolean animationvisibleCheck;
    View share_option;
    CustomSpinner mspinnerverse, spim;
    LinearLayout secondLayout;
    Toolbar toolbar;
    AppBarLayout AppBarLayout1;
    private DrawerLayout mDrawerLayout;
    ToggleButton mAudio, loopAudioTgle;
    public static ToggleButton Txt_ok_play;
    private DataBaseHelper db;

    @Override
    public void onResume() {
        try{
            super.onResume();

            // Closes any open floating buttons left from before the pause, and turns paging back
            // on before the theme is applied.
            if (animationvisibleCheck) {
                animationvisibleCheck = false;
                closeButtons();
                if(viewPager!=null)
                    viewPager.setEnabled(true);
            }
            if(txt_title!=null)
                txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);

            // Font_color picks the theme. 1 uses black backgrounds, 0 uses white pages with the
            // blue top bar, and 2 uses default_bg. Each block below sits in its own try, so a view
            // missing from the layout only skips that block and not the rest of the theming.
            strbook_name = getResources().getStringArray(R.array.Book);
            try {
                if (MiddlewareInterface.Font_color == 1) {
                    toolbarRlayout.setBackgroundColor(Color.BLACK);
                    toolbar.setBackgroundColor(Color.BLACK);
                } else if (MiddlewareInterface.Font_color == 0) {
                    if(toolbarRlayout!=null)
                        toolbarRlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
                    toolbar.setBackgroundColor(Color.parseColor("#d2e6ff"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (MiddlewareInterface.Font_color == 1) {
                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    ImageView imgsetting_btn = findViewById(R.id.setting_btn);
                    imgsetting_btn.setBackgroundColor(Color.BLACK);
                    toolbarRlayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    toolbar.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                } else if (MiddlewareInterface.Font_color == 0) {
                    if(viewPager!=null)
                        viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    if(secondLayout!=null)
                        secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    RelativeLayout chapter = (RelativeLayout) findViewById(R.id.relchap);
                    RelativeLayout verse = (RelativeLayout) findViewById(R.id.relver);
                    ImageView imgsetting_btn = findViewById(R.id.setting_btn);
                    imgsetting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                    chapter.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                    verse.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));

                    toolbar.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                    toolbarRlayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try{
                if (MiddlewareInterface.Font_color == 1) {
                    try {
                        // setBackground exists only from API 16, so older levels use
                        // setBackgroundDrawable.
                        if (sdk < 16) {
                            txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_night_selector));
                        } else {
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_night_selector));
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                    try {
                        // The selector list replaces the plain text colour set just above. If the
                        // XML fails to parse, the plain colour stays.
                        final XmlResourceParser xrp = getResources().getXml(R.color.txtnight_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        txt_title.setTextColor(csl);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (MiddlewareInterface.Font_color == 0) {
                    if(r_layout!=null)
                        r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                    if(txt_title!=null) {
                        txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                        txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                        try {
                            if (sdk < 16) {
                                txt_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_selector));
                            } else {
                                txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            final XmlResourceParser xrp = getResources().getXml(R.color.txtcolorday_selector);
                            ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                            txt_title.setTextColor(csl);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                if (MiddlewareInterface.Font_color == 2) {
                    r_layout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                    txt_title.setTextColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_color));
                    txt_title.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                    try {
                        if (sdk < 16) {
                            txt_title.setBackgroundResource(R.drawable.border_selector);
                        } else {
                            txt_title.setBackground(getResources().getDrawable(R.drawable.border_selector));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        final XmlResourceParser xrp = getResources().getXml(R.color.txtcolorday_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                        txt_title.setTextColor(csl);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Any Font_color other than 0 or 1 falls through to default_bg here. invalidateViews
            // redraws the rows that are already shown, so they pick up the new colours.
            if (mDrawerList != null) {
                if (MiddlewareInterface.Font_color == 0) {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                } else if (MiddlewareInterface.Font_color == 1) {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                } else {
                    mDrawerList.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.default_bg));
                }
                if (mDrawerList != null) {
                    mDrawerList.invalidateViews();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Same reset that onResume and onBackPressed do: clears the flag, closes the buttons and turns
     * paging back on.
     */
    public void closeFAB() {
        try{
            animationvisibleCheck = false;
            closeButtons();
            if(viewPager!=null)
                viewPager.setEnabled(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes only the first open overlay found, in this order: settings,
        // image, share, verse audio, more, floating buttons, drawer. The activity finishes only
        // when none of them is open.
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
                    if (inflatedsettingslayout.getVisibility() == View.VISIBLE) {
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);
                        image_layout.setVisibility(View.GONE);
                        image_layout.startAnimation(animHide);
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);

                        // Turns the tick icon from 180 back to 0 degrees over 200 ms. fillAfter
                        // keeps it at the final angle.
                        RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        tick_img.startAnimation(rotate);
                    } else if (imageLayoutView.getVisibility() == View.VISIBLE) {
                      try{
                          imageLayoutView.startAnimation(animHide);
                          imageLayoutView.setVisibility(View.GONE);
                          if(viewPager!=null) {
                              viewPager.setEnabled(true);
                              // setAdapter moves the pager back to the first page, so the position
                              // is read first and restored afterwards. Setting the adapter again
                              // rebuilds the pages.
                              int position = viewPager.getCurrentItem();
                              viewPager.setAdapter(viewpagerAdapter);
                              viewPager.setCurrentItem(position);
                          }
                      }
                      catch(Exception e){
                          e.printStackTrace();
                      }
                    }
                    else if (share_option.getVisibility() == View.VISIBLE) {
                        try{
                            share_option.startAnimation(animHide);
                            share_option.setVisibility(View.GONE);
                            if(viewPager!=null) {
                                viewPager.setEnabled(true);
                                int position = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(position);
                            }
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    else if (inflatedverse_audio_textlayout.getVisibility() == View.VISIBLE) {
                        inflatedverse_audio_textlayout.setVisibility(View.GONE);
                        // The rest of the reset runs only while the coordinator is hidden. Looping
                        // is switched off so audio does not restart after the panel closes.
                        if (coordinator.getVisibility() == View.GONE) {
                            coordinator.setVisibility(View.VISIBLE);
                            inflatedverse_audio_textlayout.setVisibility(View.GONE);
                            if (loopAudioTgle.isChecked()) {
                                loopAudioTgle.setChecked(false);
                            }
                            animationvisibleCheck = false;
                            // Looked up again because the field may not be set when this branch
                            // runs.
                            viewPager = findViewById(R.id.viewpager);
                            closeButtons();

                            try {
                                if (viewPager != null) {
                                    try {
                                        viewPager.setEnabled(true);
                                        int position = viewPager.getCurrentItem();
                                        viewPager.setAdapter(viewpagerAdapter);
                                        viewPager.setCurrentItem(position);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Reassigns the shared static toggle to this activity's view, then
                                // unchecks it so the play state matches the closed panel.
                                Txt_ok_play = findViewById(R.id.bible_detail_Txt_ok_play);
                                if (Txt_ok_play != null) {
                                    if (tts.isSpeaking()) {
                                        closeButtons();
                                    }
                                }
                                if (Txt_ok_play.isChecked()) {
                                    Txt_ok_play.setChecked(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if (moreLayout.getVisibility() == View.VISIBLE) {
                        moreLayout.setVisibility(View.GONE);
                        animationvisibleCheck = false;
                        closeButtons();
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }
                    }
                    else if (animationvisibleCheck) {
                        animationvisibleCheck = false;
                        closeButtons();
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }
                    }
                    else if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    else {
                        // Nothing was open, so the state is reset before the activity finishes.
                        inflatedsettingslayout.setVisibility(View.GONE);
                        closeButtons();
                        animationvisibleCheck = false;
                        if(viewPager!=null) {
                            viewPager.setEnabled(true);
                            int position = viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(position);
                        }

                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /*Parsing the "~" separated numbers into an array*/
    public int[] listsorting(String s) {
        int[] ints = new int[0];
        try {
            String[] strings = s.split("~");
            ints = new int[strings.length];
            for (int k = 0; k < strings.length; k++) {
                ints[k] = Integer.parseInt(strings[k]);
            }

            /*Sorting the data in an array*/
            for (int i = 0; i < ints.length; i++) {
                for (int j = 1; j < ints.length - i; j++) {
                    if (ints[j - 1] > ints[j]) {
                        int temp = ints[j - 1];
                        ints[j - 1] = ints[j];
                        ints[j] = temp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ints;
    }

    /*Appending the verses of each book,chapter,verse entry, separated by "~"*/
    private StringBuilder getCurrent_ChapterArray(ArrayList<Integer> book, ArrayList<Integer> chapter, ArrayList<Integer> verse) {
        StringBuilder lStrBuilder = null;
        try {
            lStrBuilder = new StringBuilder();
            for (int i = 0; i < book.size(); i++) {
                int bo = book.get(i);
                int ch = chapter.get(i);
                int ve = verse.get(i);

                Cursor curch = db.getBible(bo, ch, ve);
                ArrayList<String> lstr = new ArrayList<>();

                if (curch != null) {
                    try {
                        if (curch.moveToFirst()) {
                            do {
                                // Throws if the cursor has no NKJ column. The catch then keeps the
                                // rows read so far for this entry.
                                lstr.add(curch.getString(curch.getColumnIndex("NKJ")).replace("<br>", ""));
                            } while (curch.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int len = lstr.size();
                for (int k = 0; k < len; k++) {
                    lStrBuilder.append(lstr.get(k) + "~");
                }
                Log.d("Verse", "" + lStrBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lStrBuilder;
    }

    /*Text to Speech Speaking of chapter*/
    private void speak_Chapter(StringTokenizer tokenizer, StringTokenizer tokenizer1, RecyclerView chapter) {
        // A verse index of 0 is stored as -1.
        if(lIntVerse==0)
            lIntVerse=-1;
        /*Text to Speech*/
        try {
            // The stored speech rate and pitch are divided by 100 before being passed to the
            // engine.
            AudioBibleActivity.speechRate = AMI.getSpeechRate(this) / 100L;
            AudioBibleActivity.pitch = AMI.getPitch(this) / 100L;

            tts.setPitch((float) AudioBibleActivity.pitch);
            Log.d("pitch", "" + AudioBibleActivity.pitch);
            tts.setSpeechRate((float) AudioBibleActivity.speechRate);
            // Stops current speech first, so the new text is not queued behind the old with
            // QUEUE_ADD.
            if (tts.isSpeaking()) {
                tts.stop();
            }
            final ArrayList<String> lstr = new ArrayList<>();
            // Each pass takes two tokens. The first is kept in lstr and the second is queued for
            // speech, so only every second token is spoken. With an odd token count, the second
            // nextToken throws, and the catch ends the method before the listener and timer steps.
            while (tokenizer.hasMoreTokens()) {
                lstr.add(tokenizer.nextToken());
                tts.speak(tokenizer.nextToken(), TextToSpeech.QUEUE_ADD, null);
            }

            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            tts.speak(tokenizer.nextToken(), TextToSpeech.QUEUE_ADD, null);

            // Cancels and clears the shared timer, so code that checks timings for null sees no
            // timer running.
            if (timings != null) {
                timings.cancel();
                timings = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*progress close*/
    private void mCloseProgressBar() {
        try {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Progressbar Open*/
    private void mOpenProgressBar() {
        // Shows the bar only from GONE. A bar set to INVISIBLE stays hidden.
        try {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Text to Speech Initialization*/
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                tts.setOnUtteranceCompletedListener(this);
                int result = tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                } else {
                    if (mAudio != null) {
                        mAudio.setEnabled(true);
                    }
                }
            } else {
                Log.e("TTS", "Initilization Failed!");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
