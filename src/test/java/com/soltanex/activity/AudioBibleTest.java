/*
 * Drives the Audio Bible flow under Robolectric. A custom TextToSpeech shadow keeps a queue that
 * grows with each speak and empties on stop, so queued() shows what the service or playlist player
 * is reading now. Before each test the static playback state is reset and a fresh MusicService is
 * registered as the binder for its component, so HomePageActivity binds that same instance.
 * Helpers open screens in the app's order, home before Audio Bible, choose book and chapter
 * through the spinners, and drive the playlist dialogs. Each helper idles the main looper so
 * posted work has run before the asserts. Expected texts come from the service database's NKJ
 * column.
 */
package com.soltanex.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBibleTest.SpeakingTextToSpeech.class)
public class AudioBibleTest {

    /**
     * The host's text-to-speech, speaking until stopped as a device does; queued() is what it is
     * reading now.
     */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        /**
         * Every speak appends and only stop() empties it, so its contents are everything spoken
         * since the last stop, in order.
         */
        final List<String> queue = new ArrayList<String>();

        @Implementation
        protected int speak(String text, int queueMode, HashMap<String, String> params) {
            queue.add(text);
            // Calling the base keeps ShadowTextToSpeech's own records, such as getSpokenTextList,
            // working alongside this queue.
            return super.speak(text, queueMode, params);
        }

        @Implementation
        protected int stop() {
            queue.clear();
            return super.stop();
        }

        @Implementation
        protected boolean isSpeaking() {
            // Speaking lasts until stop(): any queued text counts as still speaking, as an
            // utterance would on a device.
            return !queue.isEmpty();
        }
    }

    static List<String> queued(TextToSpeech tts) {
        // The cast holds because @Config registers this shadow for TextToSpeech in this test
        // class.
        return ((SpeakingTextToSpeech) Shadow.extract(tts)).queue;
    }

    Application app;
    MusicService service;

    @Before
    public void bindFromHome() {
        app = RuntimeEnvironment.getApplication();
        // These statics can keep values from an earlier test, so they are reset before each one.
        MusicService.audioPlaying = false;
        AudioBibleActivity.playfrom = 0;
        HomePageActivity.musicService = null;
        service = Robolectric.buildService(MusicService.class).create().get();
        // The binder comes from the service created just above, which is why the first test can
        // assert the very same instance reached home.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    HomePageActivity home() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Idling delivers the posted service connection, so musicService and serviceDB are set
        // before the caller continues.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    AudioBibleActivity openAudio() {
        // Home must start first: it binds the service, and Audio Bible and chapter() rely on
        // MusicService.serviceDB being set.
        home();
        AudioBibleActivity audio = Robolectric.buildActivity(AudioBibleActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return audio;
    }

    List<String> chapter(int book, int chapter) {
        List<String> verses = new ArrayList<String>();
        // Passing -1 as the verse returns the whole chapter, as the tests expect; John 3 gives 36
        // rows.
        Cursor c = MusicService.serviceDB.getBible(book, chapter, -1);
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) verses.add(c.getString(c.getColumnIndex("NKJ")));
        return verses;
    }

    void choose(AudioBibleActivity audio, int book, int chapter) {
        // The book position is the same number chapter() uses, 43 for John as the tests show; the
        // chapter spinner is 0-based, so chapter 3 is position 2.
        audio.spinner_book.setSelection(book);
        shadowOf(getMainLooper()).idle();
        audio.spinner_chapter.setSelection(chapter - 1);
        shadowOf(getMainLooper()).idle();
    }

    AlertDialog dialog() {
        shadowOf(getMainLooper()).idle();
        // Idle first so a dialog shown through posted work exists; the latest dialog is whichever
        // was shown last in this test.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void createPlaylist(PlayListActivity list, String name) {
        list.findViewById(R.id.newplaylist).performClick();
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    PlayListActivity openPlaylists(AudioBibleActivity audio) {
        audio.findViewById(R.id.playlist1).performClick();
        Intent intent = shadowOf(audio).getNextStartedActivity();
        return Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
    }

    DetailPlaylistActivity openPlaylist(PlayListActivity list, int row) {
        // The row is passed as both position and id, and no row view is needed for the click.
        list.listview.performItemClick(null, row, row);
        Intent intent = shadowOf(list).getNextStartedActivity();
        DetailPlaylistActivity detail = Robolectric.buildActivity(DetailPlaylistActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    void addVerse(AudioBibleActivity audio, int row, int playlist) {
        // The long-click is fired through the listener directly; it opens the verse actions,
        // verse1 adds the verse, and the click on listAddplay picks the target playlist by row.
        audio.listview.getOnItemLongClickListener().onItemLongClick(audio.listview, null, row, row);
        audio.findViewById(R.id.verse1).performClick();
        audio.listAddplay.performItemClick(null, playlist, playlist);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeStartsAndBindsTheServiceAndOpensAudioBible() {
        HomePageActivity home = home();
        assertSame(service, HomePageActivity.musicService);
        assertSame(home.db, MusicService.serviceDB);
        // Home also starts the service, not just binds it, and that start is the next recorded
        // service intent.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Button audio = null;
        LinearLayout entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++)
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Audio Bible"))
                audio = (Button) entries.getChildAt(i);
        // audio stays null if no entry reads "Audio Bible", and this throws NullPointerException.
        audio.performClick();
        assertEquals(AudioBibleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenChapterIsSpokenVerseByVerseOnce() {
        AudioBibleActivity audio = openAudio();
        audio.spinner_book.setSelection(43);
        shadowOf(getMainLooper()).idle();
        // stopped, then a chapter is chosen: it is read from its first verse, once
        audio.play_pause.setChecked(false);
        assertFalse(MusicService.audioPlaying);
        assertTrue(queued(MusicService.tts).isEmpty());
        audio.spinner_chapter.setSelection(2);
        shadowOf(getMainLooper()).idle();
        // Choosing a chapter while stopped speaks every verse once from the first, checks the
        // toggle and sets audioPlaying.
        assertEquals(chapter(43, 3), queued(MusicService.tts));
        assertEquals(36, audio.listview.getAdapter().getCount());
        assertEquals("John 3", MusicService.bookTitle);
        assertTrue(audio.play_pause.isChecked());
        assertTrue(MusicService.audioPlaying);
    }

    @Test
    public void aPlaylistGetsAVersePlaysItAndLosesOnlyThatVerse() {
        AudioBibleActivity audio = openAudio();
        choose(audio, 43, 3);
        PlayListActivity list = openPlaylists(audio);
        createPlaylist(list, "Morning");
        createPlaylist(list, "Evening");
        assertEquals(2, list.listview.getAdapter().getCount());
        // John 3:16 goes into both playlists from the Audio Bible's verse button
        addVerse(audio, 15, 0);
        // Row 15 is verse 16, added to the second playlist, Evening.
        addVerse(audio, 15, 1);

        // Playlists list in creation order, so row 0 opens Morning.
        DetailPlaylistActivity detail = openPlaylist(openPlaylists(audio), 0);
        assertEquals("Morning", ((TextView) detail.findViewById(R.id.l_title)).getText().toString());
        assertEquals(1, detail.listview.getAdapter().getCount());
        // subList(15, 16) is a one-element list holding verse 16 alone.
        List<String> john316 = chapter(43, 3).subList(15, 16);
        assertEquals(john316.get(0), detail.listview.getAdapter().getItem(0));
        // Dplay is a static toggle; checking it makes the playlist player speak its verses on
        // ptts.
        DetailPlaylistActivity.Dplay.setChecked(true);
        assertEquals(john316, queued(DetailPlaylistActivity.ptts));

        // The long-click asks for confirmation, and the positive button deletes the verse.
        detail.listview.getOnItemLongClickListener().onItemLongClick(detail.listview, null, 0, 0);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, detail.listview.getAdapter().getCount());
        List<String> ids = MusicService.serviceDB.getSelectedItems();
        // The test takes the first id as Morning's: its copy is gone, 0 rows, while Evening still
        // has 1.
        assertEquals(0, MusicService.serviceDB.getUserpoit(Integer.parseInt(ids.get(0))).getCount());
        assertEquals(1, MusicService.serviceDB.getUserpoit(Integer.parseInt(ids.get(1))).getCount());
    }

    @Test
    public void notificationActionsReachTheService() {
        AudioBibleActivity audio = openAudio();
        choose(audio, 43, 3);
        // While playing, the foreground notification's first action is Pause, and it carries
        // ACTION_PLAY, the same action that later resumes.
        Notification playing = shadowOf(service).getLastForegroundNotification();
        assertEquals("Pause", playing.actions[0].title.toString());
        assertEquals(MusicService.ACTION_PLAY, shadowOf(playing.actions[0].actionIntent).getSavedIntent().getAction());

        // The receiver is called directly; this first ACTION_PLAY pauses, emptying the queue,
        // unchecking the toggle and relabelling the action Play.
        new MusicNotificationBroadcastReceiver().onReceive(app, new Intent(MusicService.ACTION_PLAY));
        shadowOf(getMainLooper()).idle();
        assertTrue(queued(MusicService.tts).isEmpty());
        assertFalse(audio.play_pause.isChecked());
        assertEquals("Play", shadowOf(service).getLastForegroundNotification().actions[0].title.toString());

        // The second ACTION_PLAY resumes, and the whole chapter is queued again from its first
        // verse.
        new MusicNotificationBroadcastReceiver().onReceive(app, new Intent(MusicService.ACTION_PLAY));
        shadowOf(getMainLooper()).idle();
        assertEquals(chapter(43, 3), queued(MusicService.tts));

        // Destroy stops speech, clears audioPlaying and stops the service itself.
        new MusicNotificationBroadcastReceiver().onReceive(app, new Intent(MusicService.ACTION_DESTROY_SERVICE));
        shadowOf(getMainLooper()).idle();
        assertTrue(queued(MusicService.tts).isEmpty());
        assertFalse(MusicService.audioPlaying);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void savedSpeedAndPitchAreUsedWithTheirFractions() {
        // Saved before the screen opens so the activity reads them while being created; 1.5 and
        // 0.5 check that fractions are not truncated.
        MiddlewareInterface.GetInstance().setSpeechRate(app, 1.5);
        MiddlewareInterface.GetInstance().setPitch(app, 0.5);
        AudioBibleActivity audio = openAudio();
        assertEquals(1.5, AudioBibleActivity.speechRate, 0.001);
        assertEquals(0.5, AudioBibleActivity.pitch, 0.001);
        // Progress 19 is stored as 200, so the saved value is not the raw seek bar progress.
        audio.sBSpeechRate.setProgress(19);
        assertEquals(200, MiddlewareInterface.GetInstance().getSpeechRate(app));
        // Both values are set back to 1 at the end.
        MiddlewareInterface.GetInstance().setSpeechRate(app, 1);
        MiddlewareInterface.GetInstance().setPitch(app, 1);
    }

    @Test
    public void nextAndPreviousStopAtTheBookEnds() {
        AudioBibleActivity audio = openAudio();
        choose(audio, 31, 1);
        // Obadiah has one chapter
        audio.play_next.performClick();
        // After Obadiah 1, next and then previous both leave the chapter at 1, since there is no
        // chapter 2 and no chapter 0.
        audio.play_previous.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, AudioBibleActivity.getCurrentChapter);
        choose(audio, 43, 20);
        // From John 20, next moves to 21 and speaks it; next again at John's last chapter stays on
        // 21.
        audio.play_next.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(chapter(43, 21), queued(MusicService.tts));
        audio.play_next.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(21, AudioBibleActivity.getCurrentChapter);
    }

    @Test
    public void anAddedChapterPlaysWhole() {
        AudioBibleActivity audio = openAudio();
        choose(audio, 43, 3);
        // A long-click on row 0 opens the actions, and chapter1 adds the whole chapter rather than
        // one verse.
        audio.listview.getOnItemLongClickListener().onItemLongClick(audio.listview, null, 0, 0);
        audio.findViewById(R.id.chapter1).performClick();
        PlayListActivity list = openPlaylists(audio);
        // The chapter label has two spaces between book and number.
        assertEquals("John  3", ((String[]) list.getIntent().getStringArrayExtra("some chapter"))[0]);
        DetailPlaylistActivity detail = openPlaylist(list, 0);
        // A chapter entry expands to all 36 verses of John 3 in the playlist detail.
        assertEquals(36, detail.listview.getAdapter().getCount());
        DetailPlaylistActivity.Dplay.setChecked(true);
        assertEquals(chapter(43, 3), queued(DetailPlaylistActivity.ptts));
        // a chapter entry has no verses to delete
        assertFalse(detail.listview.getOnItemLongClickListener().onItemLongClick(detail.listview, null, 0, 0));
        // Returning false and showing no dialog both show that no delete was offered.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
