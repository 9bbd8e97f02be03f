package com.soltanex.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import java.util.HashMap;

/**
 * Suppresses warnings from the older TextToSpeech calls: the utterance-completed listener and
 * speak() with a HashMap of parameters.
 */
@SuppressWarnings("deprecation")
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener  {

    private MusicService musicService;

    /**
     * Static, so every instance of this activity shares one engine; the menu methods assume it is
     * non-null before they run.
     */
    public static TextToSpeech tts;
    public int e;
    Boolean isRepeatAudio;

    /**
     * Static and shared across instances; the close methods re-bind it from this activity's layout
     * before use, but openButtons uses whatever was bound last.
     */
    public static ToggleButton Txt_ok_play;

    private HashMap<String, String> map;

    ToggleButton audioTgleBtn;
    ToggleButton loopAudioTgle;
    ToggleButton ttsplay_Txt_ok_play;

    private FloatingActionButton mActionButtonVerse;
    private FloatingActionButton mActionButtonNotes;
    private FloatingActionButton mActionButtonCopy;
    private FloatingActionButton mActionButtonShare;
    private FloatingActionButton mActionButtonBmark;
    private FloatingActionButton mActionButtonMore;
    private FloatingActionButton mActionButtonImage;
    private FloatingActionButton gotoAudiobtn;

    private FloatingActionButton bookmarkchpaterbtn;

    private FloatingActionButton mMenu_option;
    private TextView mActionButtonVersen;
    private TextView mActionButtonNotesn;
    private TextView mActionButtonCopyn;
    private TextView mActionButtonSharen;
    private TextView mActionButtonBmarkn;
    private TextView mActionButtonMoren;
    private TextView mActionButtonImagen;
    private TextView gotoaudio_txt;
    private TextView chapterbk_txt;

    Animation animationfab_open;
    Animation animationfab_close;
    private int animationDuration;

    private RelativeLayout chapter_layout_option, verse_play, notes_layout, bmark_layout, share_layout;
    private RelativeLayout copy_layout, image_layout, more_layout, audio_layout, chapterbk_layout;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // grantResults can be empty when the permission request is cancelled; only the
                // first result is checked, and nothing happens on denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    musicService.initTelephoneManager(this, ttsplay_Txt_ok_play);
                }
                break;

            default:
                break;
        }
    }
    @Override
    public void onUtteranceCompleted(String uttId)
    {
        try
        {
            // Speak the selected verse again while looping is enabled
            if (loopAudioTgle.isChecked())
            {
                // isRepeatAudio is a boxed Boolean; if it is still null, unboxing throws, the
                // catch below swallows it, and the loop silently stops. The isSpeaking check keeps
                // QUEUE_FLUSH from cutting off speech already in progress.
                if (isRepeatAudio && (!tts.isSpeaking()))
                {
                    String verseText = getSelectVerse();
                    // Line breaks are removed and the literal text "null" is deleted wherever it
                    // appears, including inside longer words.
                    verseText = verseText.replace("\n", "").replace("null", "");
                    // Every ASCII digit is removed anywhere in the text, so "12 In the 3 days"
                    // becomes " In the  days"; numbers inside the verse are dropped too.
                    verseText = verseText.replaceAll("[0-9]", "");

                    HashMap<String, String> myHashAlarm = new HashMap<>();
                    // Speech goes to the music stream, so its volume follows the media volume
                    // rather than the alarm or ringer volume.
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
                            String.valueOf(AudioManager.STREAM_MUSIC));
                    // The completion callback fires only for utterances that carry an utterance
                    // id, so this id is what makes each finished verse trigger the next repeat
                    // while looping stays on.
                    myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "SOME MESSAGE");

                    if (!verseText.equalsIgnoreCase(null))
                        tts.speak(verseText, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void closeButtons()
    {
        try
        {
            // Re-bound here so the uncheck below acts on this activity's toggle, not one left in
            // the static field by another instance.
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking())
            {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            // Unchecking the loop toggle stops onUtteranceCompleted from speaking the verse again
            // after stop().
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            // Unlike closeexpanded and closebtn_expand, this variant also animates out and
            // disables the main menu button.
            mMenu_option.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            // Hidden items are also made unclickable so they cannot take taps while the close
            // animation plays.
            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);

            mMenu_option.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);
        }
        catch (Exception e)
        {
            // Any null view aborts the rest of the steps, leaving the menu partly closed, and the
            // error is only printed.
            e.printStackTrace();
        }
    }
    /**
     * Same steps as closebtn_expand; both leave the main menu button visible and clickable.
     */
    private void closeexpanded()
    {
        try
        {
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking())
            {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void closebtn_expand()
    {
        try
        {
            Txt_ok_play = (ToggleButton) this.findViewById(R.id.bible_detail_Txt_ok_play);
            if (tts.isSpeaking()) {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonVerse.startAnimation(animationfab_close);
            mActionButtonVersen.startAnimation(animationfab_close);
            mActionButtonMore.startAnimation(animationfab_close);
            mActionButtonMoren.startAnimation(animationfab_close);
            mActionButtonImage.startAnimation(animationfab_close);
            mActionButtonImagen.startAnimation(animationfab_close);
            gotoAudiobtn.startAnimation(animationfab_close);
            gotoaudio_txt.startAnimation(animationfab_close);
            chapterbk_txt.startAnimation(animationfab_close);
            bookmarkchpaterbtn.startAnimation(animationfab_close);
            loopAudioTgle.startAnimation(animationfab_close);
            audioTgleBtn.startAnimation(animationfab_close);

            audio_layout.setVisibility(View.GONE);
            chapterbk_layout.setVisibility(View.GONE);
            verse_play.setVisibility(View.GONE);
            notes_layout.setVisibility(View.GONE);
            bmark_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
            copy_layout.setVisibility(View.GONE);
            image_layout.setVisibility(View.GONE);
            more_layout.setVisibility(View.GONE);

            mActionButtonVerse.setClickable(false);
            mActionButtonVersen.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            mActionButtonMoren.setClickable(false);
            mActionButtonMore.setClickable(false);
            mActionButtonImagen.setClickable(false);
            mActionButtonImage.setClickable(false);
            gotoAudiobtn.setClickable(false);
            gotoaudio_txt.setClickable(false);
            chapterbk_txt.setClickable(false);
            bookmarkchpaterbtn.setClickable(false);
            loopAudioTgle.setClickable(false);
            audioTgleBtn.setClickable(false);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void collapseFab()
    {
        try
        {
            // Only the menu icon's drawable animation gives a visible change in this step.
            AnimatorSet animSetXY = new AnimatorSet();
            animSetXY.start();

            animateFab();
        }
        catch (Exception e)
        {
            // Failures are rethrown unchecked here, unlike the close methods, which only print
            // them.
            throw new RuntimeException(e);
        }
    }

    private void expandFab()
    {
        try
        {
            AnimatorSet animSetXY = new AnimatorSet();

            animSetXY.start();

            animateFab();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    /**
     * Moves the view from its resting position to translateY, for example 0 to 200 pixels
     * downward; the duration is the platform's medium animation time.
     */
    private Animator createCollapseAnimator(View view, float translateY)
    {
        try
        {
            return ObjectAnimator.ofFloat(view, "translationY", 0f, translateY)
                    .setDuration(getResources()
                            .getInteger(android.R.integer.config_mediumAnimTime));
        }
        catch (Resources.NotFoundException e) {
            // NotFoundException is wrapped so callers do not need to declare it.
            throw new RuntimeException(e);
        }
    }
    /**
     * The reverse of createCollapseAnimator: starts offset by translateY and ends at rest.
     */
    private Animator createExpandAnimator(View view, float translateY)
    {
        try
        {
            return ObjectAnimator.ofFloat(view, "translationY", translateY, 0f)
                    .setDuration(getResources()
                            .getInteger(android.R.integer.config_mediumAnimTime));
        } catch (Resources.NotFoundException e)
        {
            throw new RuntimeException(e);
        }
    }
    private void animateFab()
    {
        try
        {
            Drawable drawable = mMenu_option.getDrawable();
            // Drawables that are not Animatable are left unchanged, with no error.
            if (drawable instanceof Animatable)
             {
                ((Animatable) drawable).start();
            }
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    public void openButtons()
    {
        try
        {
            // Txt_ok_play is not looked up here, so it must already be bound whenever speech is
            // playing; otherwise the exception aborts the whole open sequence.
            if (tts.isSpeaking()) {
                Txt_ok_play.setChecked(false);
                tts.stop();
            }
            if (loopAudioTgle.isChecked()) {
                loopAudioTgle.setChecked(false);
            }

            mActionButtonMore.startAnimation(animationfab_open);
            mActionButtonMoren.startAnimation(animationfab_open);
            mActionButtonNotes.startAnimation(animationfab_open);
            mActionButtonNotesn.startAnimation(animationfab_open);
            mActionButtonCopy.startAnimation(animationfab_open);
            mActionButtonCopyn.startAnimation(animationfab_open);
            mActionButtonShare.startAnimation(animationfab_open);
            mActionButtonSharen.startAnimation(animationfab_open);
            mActionButtonImage.startAnimation(animationfab_open);
            mActionButtonImagen.startAnimation(animationfab_open);
            mActionButtonVerse.startAnimation(animationfab_open);
            mActionButtonVersen.startAnimation(animationfab_open);
            gotoAudiobtn.startAnimation(animationfab_open);
            gotoaudio_txt.startAnimation(animationfab_open);
            chapterbk_txt.startAnimation(animationfab_open);
            bookmarkchpaterbtn.startAnimation(animationfab_open);
            mActionButtonBmark.startAnimation(animationfab_open);
            mMenu_option.startAnimation(animationfab_open);
            mActionButtonBmarkn.startAnimation(animationfab_open);
            loopAudioTgle.startAnimation(animationfab_open);
            audioTgleBtn.startAnimation(animationfab_open);

            // The main menu button is made visible explicitly because the close paths may have
            // animated it out.
            mMenu_option.setVisibility(View.VISIBLE);
            audio_layout.setVisibility(View.VISIBLE);
            chapterbk_layout.setVisibility(View.VISIBLE);
            verse_play.setVisibility(View.VISIBLE);
            notes_layout.setVisibility(View.VISIBLE);
            bmark_layout.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.VISIBLE);
            copy_layout.setVisibility(View.VISIBLE);
            image_layout.setVisibility(View.VISIBLE);
            more_layout.setVisibility(View.VISIBLE);
            // The chapter options are hidden while the action menu is open, so the two are never
            // shown together.
            chapter_layout_option.setVisibility(View.GONE);

            gotoAudiobtn.setClickable(true);
            gotoaudio_txt.setClickable(true);
            chapterbk_txt.setClickable(true);
            bookmarkchpaterbtn.setClickable(true);
            mMenu_option.setClickable(true);
            mActionButtonVerse.setClickable(true);
            mActionButtonVersen.setClickable(true);
            mActionButtonNotes.setClickable(true);
            mActionButtonNotesn.setClickable(true);
            mActionButtonCopy.setClickable(true);
            mActionButtonCopyn.setClickable(true);
            mActionButtonShare.setClickable(true);
            mActionButtonSharen.setClickable(true);
            mActionButtonBmark.setClickable(true);
            mActionButtonBmarkn.setClickable(true);
            mActionButtonMoren.setClickable(true);
            mActionButtonMore.setClickable(true);
            mActionButtonImagen.setClickable(true);
            mActionButtonImage.setClickable(true);
            loopAudioTgle.setClickable(true);
            audioTgleBtn.setClickable(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fades the view in from fully transparent to opaque, slow at first and then faster.
     * startDelay and animationDuration are in milliseconds; animationDuration is 0 until it is
     * assigned, which makes the fade instant.
     */
    private void animateView(View toAnimate, int startDelay)
    {
        float from = 0;
        float to = 1;
        ObjectAnimator animator = ObjectAnimator.ofFloat(toAnimate, "alpha", from, to);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(animationDuration);
        animator.setStartDelay(startDelay);
        animator.start();
    }
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return null;
    }
}
