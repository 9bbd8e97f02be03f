package com.soltanex.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Reading screen with a settings panel that changes font size, colour mode and screen brightness,
 * and re-renders the chapter pager after each change.
 */
@SuppressLint("Registered")
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    boolean isplays, isclose;
    Boolean animationvisibleCheck;
    private Animation animShow, animHide;
    View inflatedsettingslayout;
    public int counter;
    private int fontsize; // fontsize of the paragraph
    TextView font_txt, txtfont;
    Button btn, btn_cancel;
    Button txt_title;
    private int brightness; // Integer Brightness value
    private Window window;
    private ContentResolver cResolver; // ContentResolver for changing the Brightness
    ToggleButton Nighttglbtn;
    Switch switchButton;
    ImageButton btnDefaultMode, btnDayMode;
    ImageButton btnNightMode, btn_defaulttxts;
    MiddlewareInterface AMI = null;
    ImageView btnsettings, tick_img;
    AppBarLayout AppBarLayout1;
    RelativeLayout next_rlayout, prev_rlayout;
    CustomSpinner mspinnerverse, spim;
    ListView listview;
    public int e;
    int valueChange;
    ViewPager viewPager;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    LinearLayout secondLayout;

    @SuppressLint({"NewApi", "CutPasteId", "InflateParams"})
    public void showsettings() {
        try {
            isplays = false;
            isclose = false;
            mspinnerverse.setEnabled(false);
            spim.setEnabled(false);
            listview.setEnabled(false);
            txt_title.setEnabled(false);
            next_rlayout.setEnabled(false);
            prev_rlayout.setEnabled(false);
            btnsettings.setEnabled(false);
            inflatedsettingslayout.setVisibility(View.VISIBLE);
            // Rotates the tick image from 180 to 0 degrees on open; closing rotates it back from 0
            // to 180. setFillAfter keeps the final angle after the animation ends.
            RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());
            tick_img.startAnimation(rotate);
            try {

                // animationvisibleCheck is a boxed Boolean, so a null value throws here; the inner
                // catch then skips closeButtons and the pager reset, and the rest of the panel
                // setup still runs.
                if (animationvisibleCheck) {
                    animationvisibleCheck = false;
                    closeButtons();

                    if (viewPager != null) {
                        viewPager.setEnabled(true);
                        // Setting the adapter again resets the pager to its first page, so the
                        // current position is read first and restored afterwards. The pages are
                        // then rebuilt with the current font and colour.
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inflatedsettingslayout.startAnimation(animShow);
            txtfont = (TextView) findViewById(R.id.txt_font);
            txtfont.setTypeface(MiddlewareInterface.tf_MyriadPro);
            font_txt = (TextView) findViewById(R.id.txt_font_new);
            font_txt.setTypeface(MiddlewareInterface.tf_MyriadPro);

            TextView fonttxt1 = (TextView) findViewById(R.id.fonttxt1);
            TextView Reading = (TextView) findViewById(R.id.Reading1);
            TextView Device = (TextView) findViewById(R.id.Device);
            fonttxt1.setTypeface(MiddlewareInterface.tf_MyriadPro);
            Reading.setTypeface(MiddlewareInterface.tf_MyriadPro);
            Device.setTypeface(MiddlewareInterface.tf_MyriadPro);
            final TextView fontsizetext = (TextView) findViewById(R.id.fontsizetext);
            fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
            font_txt.setText("" + MiddlewareInterface.lIntFontSize);

            btn_cancel = (Button) findViewById(R.id.btn_cancel);
            btn = (Button) findViewById(R.id.btn_ok);

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueChange = 11;

                }
            });

            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    valueChange = 11;
                    OnOk();

                }
            });

            SeekBar fontbar = (SeekBar) findViewById(R.id.fontbar);
            fontbar.setProgress(MiddlewareInterface.lIntFontSize);
            // The progress is set while the default maximum still applies; setMax(30) then clamps
            // a stored size above 30 down to 30.
            fontbar.setMax(30);
            fontsizetext.setText("" + MiddlewareInterface.lIntFontSize);
            fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                        // fontsize holds the last value from onProgressChanged. If no change came
                        // in since the panel opened, it keeps its earlier value, and OnCancel
                        // ignores anything below 12.
                        OnCancel(fontsize);
                        fontsizetext.setText("" + fontsize);
                        fontsizetext.setTextSize(fontsize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Keeps the chosen size in the range 12..30. For example, a drag to 5 gives 12
                    // and a drag to 20 gives 20.
                    if (progress <= 12) {
                        fontsize = 12;
                    } else {
                        fontsize = progress;
                    }
                }
            });
            SharedPreferences prefs1 = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            boolean dn = prefs1.getBoolean("daynight", false);
            // The saved state is applied before this call's listener is attached. A listener from
            // an earlier call to showsettings is still attached at this point and fires only if
            // the state actually changes.
            switchButton.setChecked(dn);
            switchButton
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        public void onCheckedChanged(CompoundButton button,
                                                     boolean isChecked) {

                            if (isChecked) {
                                Night();

                            } else {
                                Day();

                            }
                            try {
                                // Font_color 2 (default mode) matches neither branch, so the
                                // backgrounds keep their current colours and only the pager is
                                // rebuilt.
                                if (MiddlewareInterface.Font_color == 1) {
                                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                                    ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                                    img_setting_btn.setBackgroundColor(Color.BLACK);

                                } else if (MiddlewareInterface.Font_color == 0) {
                                    viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                    secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                    AppBarLayout1.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.topbar_clr));
                                    RelativeLayout layout_c = (RelativeLayout) findViewById(R.id.relchap);
                                    RelativeLayout layout_v = (RelativeLayout) findViewById(R.id.relver);
                                    ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                                    img_setting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                                    layout_c.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                    layout_v.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                }
                                int pos = viewPager.getCurrentItem();
                                viewPager.setAdapter(viewpagerAdapter);
                                viewPager.setCurrentItem(pos);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            SeekBar brightbar = (SeekBar) findViewById(R.id.brightbar);

            try {
                cResolver = getContentResolver();
                window = getWindow();
                brightbar.setMax(255);
                brightbar.setKeyProgressIncrement(1);
                try {
                    // If the system value cannot be read, brightness keeps its previous value (0
                    // on first use). The bar then shows that value until the user drags it.
                    brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {

                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }
                brightbar.setProgress(brightness);

                brightbar
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                                try {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        if (Build.VERSION.SDK_INT >= 23) {
                                            // Writing system brightness needs the user's write-settings permission
                                            if (Settings.System.canWrite(getApplicationContext())) {
                                                changeBrightness();
                                            } else {
                                                // Without write permission, this opens the system
                                                // screen where the user can grant it for this
                                                // package. The brightness is not applied on this
                                                // release and needs another drag after the
                                                // permission is granted.
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                // Needed because the intent is started with the
                                                // application context's package data and may run
                                                // outside this task's back stack.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                Toast.makeText(BibleDetailActivity.this, "Enable App Permission to access the Mobile brightness", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            changeBrightness();
                                        }
                                    } else {
                                        changeBrightness();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @SuppressLint("NewApi")
                            public void changeBrightness() {
                                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
                                        brightness);
                                WindowManager.LayoutParams layoutpars = window.getAttributes();
                                // Scales the 0..255 setting to the window's 0..1 range. For
                                // example, 128 / 255 gives about 0.502. This changes only this
                                // window, apart from the system value written around it.
                                layoutpars.screenBrightness = brightness / (float) 255;
                                window.setAttributes(layoutpars);
                                Settings.System.putInt(getContentResolver(),
                                        Settings.System.SCREEN_BRIGHTNESS, brightness);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress,
                                                          boolean fromUser) {

                                // Keeps brightness in the range 20..255, so the screen cannot be
                                // set close to black. For example, a drag to 5 gives 20.
                                if (progress <= 20) {
                                    brightness = 20;
                                } else {
                                    brightness = progress;
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            btnDefaultMode = (ImageButton) findViewById(R.id.btn_default);
            btnDayMode = (ImageButton) findViewById(R.id.btn_day);
            btnNightMode = (ImageButton) findViewById(R.id.btn_night);
            btn_defaulttxts = (ImageButton) findViewById(R.id.btn_defaulttxts);
            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());
            boolean d_n = pref.getBoolean("daynight", false);
            Nighttglbtn = (ToggleButton) findViewById(R.id.Nighttglbtn);
            // Reads the same "daynight" flag as switchButton, so both controls start in the same
            // state.
            Nighttglbtn.setChecked(d_n);
            Nighttglbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (isChecked) {
                        Night();
                    } else {
                        Day();
                    }
                    try {

                        if (MiddlewareInterface.Font_color == 1) {

                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));

                            ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                            img_setting_btn.setBackgroundColor(Color.BLACK);

                        } else if (MiddlewareInterface.Font_color == 0) {
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            RelativeLayout layout_c = (RelativeLayout) findViewById(R.id.relchap);
                            RelativeLayout layout_v = (RelativeLayout) findViewById(R.id.relver);
                            ImageView img_setting_btn = (ImageView) findViewById(R.id.setting_btn);
                            img_setting_btn.setBackgroundColor(Color.parseColor("#d2e6ff"));
                            layout_c.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            layout_v.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));

                        }
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            btn_defaulttxts.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(400);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new LinearInterpolator());
                    btn_defaulttxts.startAnimation(rotate);
                    RefreshAds();
                    valueChange = 11;
                    // setProgress also fires onProgressChanged, which sets fontsize to 16 when the
                    // bar value changes. The label, the stored size and the saved "fontsize" are
                    // set to 16 directly as well.
                    fontbar.setProgress(16);
                    fontsizetext.setText("16");
                    fontsizetext.setTextSize(16);
                    AMI.setFontsize(BibleDetailActivity.this, 16, counter);
                    font_txt.setText("" + 16);
                    onResume();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("fontsize", 16);
                    editor.commit();
                    if (viewPager != null) {
                        int pos = viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(pos);
                    }

                }
            });

            // Font_color codes are 0 for day, 1 for night and 2 for default, matching the values
            // that Day, Night and Default write. Any other value leaves all three buttons
            // unselected.
            if (MiddlewareInterface.Font_color == 0) {
                btnDayMode.setSelected(true);
            } else if (MiddlewareInterface.Font_color == 1) {
                btnNightMode.setSelected(true);
            } else if (MiddlewareInterface.Font_color == 2) {
                btnDefaultMode.setSelected(true);
            }

            btnDayMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Day();
                }
            });

            btnNightMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Night();
                }
            });

            btnDefaultMode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Default();
                }
            });

            tick_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Hides the panel and enables the controls that showsettings disabled.
                        // isplays becomes true only here and is false while the panel is open.
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);
                        isplays = true;
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);
                        RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());
                        tick_img.startAnimation(rotate);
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
     * Applies a slider font size of at least 12 and saves it as "fontsize". Smaller values are
     * ignored, but the pager is still rebuilt.
     */
    private void OnCancel(int progress) {
        try {
            int s = MiddlewareInterface.lIntFontSize;
            if (progress >= 12) {
                AMI.setFontsize(this, progress, counter);
                onResume();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontsize", progress);
                editor.commit();
                font_txt.setText("" + progress);
            }

            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increases the font size by 2 steps, up to 30. For example, 28 becomes 30, while 30 would
     * become 32 and is skipped. The pager is rebuilt in either case.
     */
    private void OnOk() {

        try {
            int s = MiddlewareInterface.lIntFontSize + 2;
            if (s <= 30) {
                AMI.setFontsize(this, s, counter);
                onResume();

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("fontsize", s);
                editor.commit();
                font_txt.setText("" + s);
            }
            if (viewPager != null) {
                int pos = viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Day mode: stores font colour 0 and clears "daynight", so the switch and the toggle show day
     * the next time the panel opens.
     */
    @SuppressLint("NewApi")
    private void Day() {
        try {
            RefreshAds();
            AMI.setFontColor(this, 0);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 0);
            editor.putBoolean("daynight", false);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Night mode: stores font colour 1 and sets "daynight", so both controls start checked the
     * next time the panel opens.
     */
    @SuppressLint("NewApi")
    private void Night() {
        try {
            RefreshAds();
            AMI.setFontColor(this, 1);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight", true);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default mode: stores font colour 2 but does not write "daynight", so the switch and the
     * toggle keep their last day or night state.
     */
    @SuppressLint("NewApi")
    private void Default() {
        try {
            RefreshAds();
            // Makes the default button the only selected one of the three mode buttons.
            if (!btnDefaultMode.isSelected()) {
                btnDefaultMode.setSelected(true);
                btnDayMode.setSelected(false);
                btnNightMode.setSelected(false);
            }
            AMI.setFontColor(this, 2);
            onResume();
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fontcolor", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
