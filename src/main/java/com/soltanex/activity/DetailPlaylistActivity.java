/*
 * Shows either a saved playlist of Bible verses or the rows for one book, chapter and verse, and
 * reads them aloud with Android TextToSpeech. onCreate reads the Intent extras, queries
 * DataBaseHelper.getBible for each book, chapter and verse triple, and hands parallel text, number
 * and heading lists to a DetailplaylistAdapter. The Dplay toggle starts or stops speech: it joins
 * verse texts with "~", splits them with a StringTokenizer and queues each piece on the shared
 * static ptts engine. A long press on a playlist row asks for confirmation, deletes that verse
 * from the database and rebuilds the list from the stored playlist. The lifecycle callbacks stop
 * speech, cancel the shared timer and notification, and shut down the engine.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AdView;
import com.soltanex.adapter.DetailplaylistAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Timer;

/**
 * The activity is its own TextToSpeech.OnInitListener, so onInit runs once the engine created in
 * onCreate (or in onActivityResult) is ready.
 */
public class DetailPlaylistActivity extends AppCompatActivity implements TextToSpeech.OnInitListener
{
    private DataBaseHelper db;
    /**
     * Supplies the stored speech rate and pitch that speak_Chapter and speak_userplaylist scale
     * before they speak.
     */
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * Holds the most recent getBible cursor so that onDestroy can close it if it is still open.
     */
    private Cursor gcursor;
    /**
     * -1 is the default for each Intent extra that is missing; position is the playlist's index
     * into db.getSelectedItems(), which DeletePlaylistitem later uses.
     */
    int book = -1, verse = -1, position = -1, chapter = 0;
    LinearLayout detailplaylayout;
    String name;
    RelativeLayout action_bar_layout;
    /**
     * Unboxed in onCreate and in the listeners; true selects the playlist path, which is driven by
     * the three number lists, and false selects the single book, chapter and verse path.
     */
    Boolean flag = null;
    /**
     * These static fields are shared across instances and classes, so stopping or shutting down
     * ptts or cancelling timings here affects any other holder of the same references.
     */
    public static TextToSpeech ptts;
    public static ToggleButton Dplay;
    LinearLayout linearad;
    AdView fbBannerAd;
    ListView listview;
    /**
     * Parallel lists in which index i gives one playlist entry as book, chapter and verse.
     * DeletePlaylistitem clears and refills these same lists, so a later play reads the playlist
     * as it stands after the delete.
     */
    private ArrayList<Integer> booknum, chapternum, versenum;
    String[] strbook_name;
    /**
     * Set to the last triple queried in any loop; they are written but not read in the code shown.
     */
    int getcurrent_book, getcurrent_chapter, getcurrent_verse;
    public static Timer timings;
    /**
     * Replaced on every getCurrent_Chapter call and on every entry of getCurrent_ChapterArray, so
     * after a call it holds only the rows of the last query.
     */
    ArrayList<String> currentVerse_speak;
    Notification notification;
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    /**
     * Builds the screen in one try block, so an exception anywhere, for example missing extras,
     * leaves the list empty while the play toggle is still wired below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.detailplaylist_activity);

            linearad=(LinearLayout)findViewById(R.id.linear_ad);
            db = new DataBaseHelper(this);

            listview = (ListView) findViewById(R.id.defaulte);
            TextView infotxt = (TextView) findViewById(R.id.infotxt);

            ArrayList<String> bible_verse_text = new ArrayList<String>();
            ArrayList<String> bible_verse_number = new ArrayList<String>();
            ArrayList<String> strbook_name_list = new ArrayList<String>();

            detailplaylayout = (LinearLayout) findViewById(R.id.detailplaylayout);
            action_bar_layout = (RelativeLayout) findViewById(R.id.action_bar_layout);

            TextView l_title = (TextView) findViewById(R.id.l_title);
            ImageView title_icon = (ImageView) findViewById(R.id.title_icon);
            ImageView dash_board = (ImageView) findViewById(R.id.dash_board);
            Dplay=(ToggleButton)findViewById(R.id.Txt_ok_play);
            // Creating the engine here makes onInit fire asynchronously, so speech settings and
            // language are applied only once the engine reports SUCCESS.
            ptts = new TextToSpeech(DetailPlaylistActivity.this, this);

            // The title icon and the dashboard icon behave the same way: they remove the playback
            // notification, then close the activity.
            title_icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    NotificationCancel();
                    finish();
                }
            });

            dash_board.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    NotificationCancel();
                    finish();
                }
            });

            // Font_color picks the theme: 0 gives a white background, 1 gives black with a black
            // action bar and a white title, and any other value gives default_bg.
            if (MiddlewareInterface.Font_color == 0)
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            else if (MiddlewareInterface.Font_color == 1)
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                action_bar_layout.setBackgroundColor(Color.BLACK);
            }
            else
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }

            // A missing "Chapter" gives -1, which the chapter < 1 guard below turns into 1.
            name = getIntent().getExtras().getString("name");
            book = getIntent().getExtras().getInt("Book", -1);
            position = getIntent().getExtras().getInt("position", -1);
            chapter = getIntent().getExtras().getInt("Chapter", -1);
            verse = getIntent().getExtras().getInt("Verse", -1);
            // getBoolean returns false when the key is absent, so such an Intent takes the
            // single-passage path.
            flag = getIntent().getExtras().getBoolean("flag");
            booknum = getIntent().getExtras().getIntegerArrayList("Booknum");
            chapternum = getIntent().getExtras().getIntegerArrayList("Chapternum");
            versenum = getIntent().getExtras().getIntegerArrayList("Versenum");
            l_title.setText(name);
            if (MiddlewareInterface.Font_color == 1)
            {
                l_title.setTextColor(Color.WHITE);
            }

            try
            {
                // Ad setup sits in its own try block so that an ad failure can't stop the list
                // from being built; serviceProvider "1" selects the Google banner and any other
                // value selects the Facebook one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                {
                    if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                    {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    }
                    else
                    {
                        MiddlewareInterface.showFbAd(this,linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // Playlist path: each index of booknum, chapternum and versenum becomes one row with
            // its text, its number and a "Book : chapter" heading.
            if (flag)
            {
                String vercetext = null,vercetext_number=null;
                // Each pass copies the lists collected so far and sets a new adapter, so after the
                // last pass the list shows every entry that was added.
                for (int i = 0; i < booknum.size(); i++)
                {
                    book = booknum.get(i);
                    chapter = chapternum.get(i);
                    verse = versenum.get(i);

                    if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
                    {
                        // Both branches load the same R.array.Book, so the language setting does
                        // not change book names on this screen.
                        strbook_name = getResources().getStringArray(R.array.Book);
                    }
                    else
                    {
                        strbook_name = getResources().getStringArray(R.array.Book);
                    }
                    // Clamps chapter, e.g. 0 or -1 becomes 1, before the query and before the
                    // heading text is built.
                    if (chapter < 1)
                    {
                        chapter = 1;
                    }
                    // Entries with a book number of 0 or below are skipped, so the display lists
                    // can be shorter than booknum.
                    if (book > 0)
                    {
                        // Reads the rows for this triple; the text comes from column "NKJ" and the
                        // number from column "Version", with "<br>" stripped from both.
                        Cursor c = db.getBible(book, chapter, verse);
                        getcurrent_book = book;
                        getcurrent_chapter = chapter;
                        getcurrent_verse = verse;
                        // Overwrites gcursor each pass, so only the last cursor stays reachable
                        // for onDestroy.
                        gcursor = c;
                        vercetext = "";
                        vercetext_number = "";
                        ArrayList<String> templist = new ArrayList<String>();
                        ArrayList<String> tempListNumber = new ArrayList<String>();
                        ArrayList<String> tempListBookName = new ArrayList<String>();
                        // vercetext and vercetext_number are overwritten on each row, so when a
                        // query returns several rows only the last row's values reach the display
                        // lists.
                        if (c.moveToFirst())
                        {
                            do
                            {
                                vercetext = gcursor.getString(c.getColumnIndex("NKJ"));
                                vercetext = vercetext.replace("<br>", "");
                                templist.add(vercetext);

                                vercetext_number = gcursor.getString(c.getColumnIndex("Version"));
                                vercetext_number = vercetext_number.replace("<br>", "");
                                tempListNumber.add(vercetext_number);
                            } while (c.moveToNext());
                        }
                        c.close();
                        // The three display lists grow together, one element per accepted entry,
                        // which keeps the indices the adapter receives aligned.
                        bible_verse_text.add(vercetext);
                        bible_verse_number.add(vercetext_number);
                        // Book numbers start at 1: book 1 maps to index 0, so "1" with chapter 3
                        // gives the first name in R.array.Book followed by " : 3".
                        String book_name = strbook_name[book - 1];
                        tempListBookName.add(book_name + " : " + chapter);
                        strbook_name_list.add(book_name + " : " + chapter);
                    }

                    // These copies, not the accumulating lists, go to the adapter, so each new
                    // adapter gets its own lists.
                    ArrayList<String> bible_verse_text_View = new ArrayList<String>();
                    ArrayList<String> bible_verse_number_View = new ArrayList<String>();
                    ArrayList<String> strbook_name_list_View = new ArrayList<String>();
                    for (int ivalues = 0; ivalues < bible_verse_text.size(); ivalues++)
                    {
                        bible_verse_text_View.add(bible_verse_text.get(ivalues));
                        bible_verse_number_View.add(bible_verse_number.get(ivalues));
                        strbook_name_list_View.add(strbook_name_list.get(ivalues));
                    }
                    DetailplaylistAdapter adapter = new DetailplaylistAdapter(DetailPlaylistActivity.this, bible_verse_text_View, bible_verse_number_View, strbook_name_list_View, flag);
                    listview.setAdapter(adapter);
                }
                if (flag)
                {
                    try
                    {
                        // An empty playlist hides the list and shows infotxt instead.
                        if (bible_verse_text.size() == 0)
                        {
                            listview.setVisibility(View.GONE);
                            infotxt.setVisibility(View.VISIBLE);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
                // Single-passage path: one getBible query for the extras book, chapter and verse,
                // with one list row per returned row.
                if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
                {
                    strbook_name = getResources().getStringArray(R.array.Book);
                }
                else
                {
                    strbook_name = getResources().getStringArray(R.array.Book);
                }
                if (chapter < 1)
                {
                    chapter = 1;
                }
                if (book > 0)
                {
                    // This cursor is kept in gcursor and is closed only in onDestroy.
                    Cursor c = db.getBible(book, chapter, verse);
                    getcurrent_book = book;
                    getcurrent_chapter = chapter;
                    getcurrent_verse = verse;
                    gcursor = c;

                    String vercetext = null;
                    ArrayList<String> bible_verse_text1 = new ArrayList<String>();
                    ArrayList<String> bible_verse_number1 = new ArrayList<String>();
                    // Unlike the playlist path, every returned row is added here, not just the
                    // last one.
                    if (c.moveToFirst())
                    {
                        do
                        {
                            vercetext = gcursor.getString(c.getColumnIndex("NKJ"));
                            vercetext = vercetext.replace("<br>", "");
                            bible_verse_text1.add(vercetext);

                            vercetext = gcursor.getString(c.getColumnIndex("Version"));
                            vercetext = vercetext.replace("<br>", "");
                            bible_verse_number1.add(vercetext);
                            // The heading list is filled from the "Version" value, so each row's
                            // third column repeats its number instead of a book name.
                            strbook_name_list.add(vercetext);
                        }
                        while (c.moveToNext());
                    }
                    ArrayList<String> bible_verse_text_View = new ArrayList<String>();
                    ArrayList<String> bible_verse_number_View = new ArrayList<String>();
                    ArrayList<String> strbook_name_list_View = new ArrayList<String>();
                    for (int ivalues = 0; ivalues < bible_verse_text1.size(); ivalues++)
                    {
                        bible_verse_text_View.add(bible_verse_text1.get(ivalues));
                        bible_verse_number_View.add(bible_verse_number1.get(ivalues));
                        // The third adapter list is filled from bible_verse_number1, so on this
                        // path it matches the second list.
                        strbook_name_list_View.add(bible_verse_number1.get(ivalues));
                    }
                    DetailplaylistAdapter adapter = new DetailplaylistAdapter(DetailPlaylistActivity.this, bible_verse_text_View, bible_verse_number_View, strbook_name_list_View, flag);
                    listview.setAdapter(adapter);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Both branches stop the engine, so any speech still running when the screen opens is
            // cut off and the toggle starts unchecked.
            if(ptts!=null)
            {
                if(!ptts.isSpeaking())
                {
                    ptts.stop();
                }
                else
                {
                    ptts.stop();
                }
                Dplay.setChecked(false);
            }
            // The parameter position is the tapped row, and DetailPlaylistActivity.this.position
            // is the playlist index from the Intent; deleting works only on the playlist path.
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id)
                {
                    if(DetailPlaylistActivity.this.flag)
                    {
                        DeletePlaylistitem(position,DetailPlaylistActivity.this.position);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // setChecked(false) only calls this listener when the state changes, so an uncheck from
        // inside the checked branch re-enters through the else branch, which stops speech and
        // cancels the notification.
        Dplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                try
                {
                    if (isChecked)
                    {

                        // Checking the toggle while the engine is already speaking acts as a stop,
                        // not a restart.
                        if (!ptts.isSpeaking())
                        {
                            // The playlist path speaks every entry in order; the other path speaks
                            // the rows for the book, chapter and verse from the Intent.
                            if (flag)
                            {
                                StringBuilder strbuilder=getCurrent_ChapterArray(booknum, chapternum, versenum);
                                if(strbuilder.length()!=0)
                                {
                                    // "~" ends each verse text, so the tokenizer yields one verse
                                    // per token; because it merges adjacent delimiters, empty
                                    // texts produce no token.
                                    StringTokenizer st = new StringTokenizer(strbuilder.toString(), "~");
                                    speak_Chapter(st);
                                    NotificationCall();
                                }
                                else{
                                    // An empty string means no entry returned any rows, so the
                                    // toggle is reset to show that nothing is playing.
                                    Toast.makeText(DetailPlaylistActivity.this, "Please Add verse to play", Toast.LENGTH_LONG).show();
                                    Dplay.setChecked(false);
                                }
                            }
                            else
                            {
                                speak_userplaylist();
                                NotificationCall();
                            }
                        }
                        else if(ptts!=null)
                        {
                            // Stopping also unchecks the toggle, which re-runs this listener with
                            // isChecked false.
                            try
                            {
                                ptts.stop();
                                Dplay.setChecked(false);
                                NotificationCancel();
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        // If ptts is null, there is no engine to stop, so the listener returns
                        // early.
                        if(ptts==null)
                        {
                            return;
                        }
                        try
                        {
                            ptts.stop();
                            Dplay.setChecked(false);
                            NotificationCancel();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    private void NotificationCall()
    {
    }

    /**
     * Registers a notification channel with badges enabled; NotificationChannel exists only on
     * Android 8.0 (API 26) and later, so a caller must check the API level first.
     */
    void makeNotificationChannel(String id, String name, int importance)
    {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
    /**
     * Errors are printed rather than thrown, so calls from click handlers and lifecycle callbacks
     * can't fail here.
     */
    private void NotificationCancel()
    {
        try
        {
            final NotificationManager mgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // Removes the notification that was posted with id 1.
            mgr.cancel(1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * position indexes booknum, chapternum and versenum (the tapped row); frompostion indexes
     * db.getSelectedItems(), whose string is parsed into the playlist id. The database work runs
     * only when the user taps Yes.
     */
    private void DeletePlaylistitem(final int position, final int frompostion)
    {
        try
        {
            final ArrayList<String> bible_verse_text = new ArrayList<String>();
            final ArrayList<String> bible_verse_number = new ArrayList<String>();
            final ArrayList<String> strbook_name_list = new ArrayList<String>();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Delete this verse?");
            builder.setCancelable(true);
            // The Yes handler deletes the verse, reloads the playlist from the database and
            // rebuilds the adapter. Any exception is printed, which can leave the list unchanged.
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            try
                            {
                                // The row's book, chapter and verse are read before the lists are
                                // cleared below; after the clear these indices would no longer be
                                // valid.
                                db.Deleteplaylistverse(Integer.parseInt(db.getSelectedItems().get(frompostion)), booknum.get(position), chapternum.get(position), versenum.get(position));
                                // The lists are cleared in place and refilled from the database,
                                // so they mirror the stored playlist, not the Intent.
                                booknum.clear();
                                chapternum.clear();
                                versenum.clear();
                                ArrayList<ArrayList<String>> array = new ArrayList<ArrayList<String>>();
                                List<String> selectedItem = db.getSelectedItems();
                                String name = selectedItem.get(frompostion);
                                int Position = Integer.parseInt(name);
                                // getUserpoit returns the playlist's rows, and their "Book",
                                // "chapter" and "verse" columns are read as strings, then parsed
                                // into ints.
                                Cursor c = db.getUserpoit(Position);
                                if(c.moveToFirst())
                                {
                                    do
                                    {
                                        ArrayList<String> al = new ArrayList<String>();
                                        String Bookspeack = c.getString(c.getColumnIndex("Book"));
                                        String chapter = c.getString(c.getColumnIndex("chapter"));
                                        String verse = c.getString(c.getColumnIndex("verse"));
                                        al.add(Bookspeack);
                                        al.add(chapter);
                                        al.add(verse);
                                        array.add(al);
                                    }
                                    while (c.moveToNext());
                                }
                                c.close();
                                // A value that is not numeric throws NumberFormatException, which
                                // the catch below prints, leaving the list partly rebuilt.
                                for (int i = 0; i < array.size(); i++)
                                {
                                    ArrayList<String> bibleval = array.get(i);
                                    String Bookspeackar = bibleval.get(0);
                                    String chapterar = bibleval.get(1);
                                    String verser = bibleval.get(2);
                                    booknum.add(Integer.parseInt(Bookspeackar));
                                    chapternum.add(Integer.parseInt(chapterar));
                                    versenum.add(Integer.parseInt(verser));
                                }
                                // Repeats the display build from onCreate's playlist path, filling
                                // lists captured by this dialog call, and sets the adapter once
                                // after the loop.
                                for (int i = 0; i < booknum.size(); i++)
                                {
                                    book = booknum.get(i);
                                    chapter = chapternum.get(i);
                                    verse = versenum.get(i);
                                    if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
                                    {
                                        strbook_name = getResources().getStringArray(R.array.Book);
                                    }
                                    else
                                    {
                                        strbook_name = getResources().getStringArray(R.array.Book);
                                    }
                                    if (chapter < 1)
                                    {
                                        chapter = 1;
                                    }
                                    if (book > 0)
                                    {
                                        Cursor c1 = db.getBible(book, chapter, verse);
                                        getcurrent_book = book;
                                        getcurrent_chapter = chapter;
                                        getcurrent_verse = verse;
                                        gcursor = c1;
                                        String vercetext = "";
                                        String vercetext_number = "";
                                        if (c1.moveToFirst())
                                        {
                                            do
                                            {
                                                vercetext = gcursor.getString(c1.getColumnIndex("NKJ"));
                                                vercetext = vercetext.replace("<br>", "");

                                                vercetext_number = gcursor.getString(c1.getColumnIndex("Version"));
                                                vercetext_number = vercetext_number.replace("<br>", "");
                                            }
                                            while (c1.moveToNext());
                                        }
                                        c1.close();
                                        bible_verse_text.add(vercetext);
                                        bible_verse_number.add(vercetext_number);
                                        // Books 0 and below are skipped by the guard above, so
                                        // book - 1 is never negative here.
                                        String book_name = strbook_name[book - 1];
                                        strbook_name_list.add(book_name + " : " + chapter);
                                    }
                                }
                                ArrayList<String> bible_verse_text_View = new ArrayList<String>();
                                ArrayList<String> bible_verse_number_View = new ArrayList<String>();
                                ArrayList<String> strbook_name_list_View = new ArrayList<String>();
                                for (int ivalues = 0; ivalues < bible_verse_text.size(); ivalues++)
                                {
                                    bible_verse_text_View.add(bible_verse_text.get(ivalues));
                                    bible_verse_number_View.add(bible_verse_number.get(ivalues));
                                    strbook_name_list_View.add(strbook_name_list.get(ivalues));
                                }
                                // A new adapter plus invalidateViews redraws every visible row
                                // from the reloaded lists.
                                DetailplaylistAdapter adapter = new DetailplaylistAdapter(DetailPlaylistActivity.this, bible_verse_text_View,bible_verse_number_View, strbook_name_list_View, flag);
                                listview.setAdapter(adapter);
                                listview.invalidateViews();
                                dialog.cancel();
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Expects tokens that each hold one verse text and queues them in order; the toggle listener
     * calls it after building the tokenizer with getCurrent_ChapterArray.
     */
    public void speak_Chapter(StringTokenizer st)
    {
        // Maps a verse of 0 to -1, the same value used when the "Verse" extra is missing.
        if (verse == 0)
        {
            verse = -1;
        }
        try
        {
            // Stored values are percentages, e.g. 150 gives a rate of 1.5 and 100 gives the normal
            // 1.0; the results are also kept in AudioBibleActivity's static fields.
            AudioBibleActivity.speechRate=AMI.getSpeechRate(this)/100.0;
            AudioBibleActivity.pitch=AMI.getPitch(this)/100.0;
            ptts.setPitch((float) AudioBibleActivity.pitch);
            Log.d("pitch",AudioBibleActivity.pitch+"");
            ptts.setSpeechRate((float)AudioBibleActivity.speechRate);
            // Stopping first clears whatever is queued, so the QUEUE_ADD calls below start from an
            // empty queue.
            if (ptts.isSpeaking())
            {
                ptts.stop();
            }
            // QUEUE_ADD appends, so the tokens play one after another in tokenizer order.
            while (st.hasMoreTokens())
            {
                ptts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
            }
            // Cancels and clears the shared timings Timer; a cancelled Timer cannot be scheduled
            // again, so the field is set to null.
            if(timings!=null)
            {
                timings.cancel();
                timings=null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Speaks the rows for the book, chapter and verse fields that onCreate set, with the same rate
     * and pitch handling as speak_Chapter.
     */
    public void speak_userplaylist()
    {
        try
        {
            AudioBibleActivity.speechRate=AMI.getSpeechRate(this)/100.0;
            AudioBibleActivity.pitch=AMI.getPitch(this)/100.0;
            ptts.setPitch((float) AudioBibleActivity.pitch);
            ptts.setSpeechRate((float) AudioBibleActivity.speechRate);
            if (ptts.isSpeaking())
            {
                ptts.stop();
            }
            // If getCurrent_Chapter returns null, str.toString() throws, and the catch below
            // prints it without speaking.
            StringBuilder str = getCurrent_Chapter(book, chapter, verse);
            StringTokenizer st = new StringTokenizer(str.toString(), "~");
            while (st.hasMoreTokens())
            {
                ptts.speak(st.nextToken(), TextToSpeech.QUEUE_ADD, null);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Reapplies the Font_color background on each return to the screen; unlike onCreate, it leaves
     * the action bar and title colors as they are.
     */
    @Override
    protected void onResume()
    {
        try
        {
            if(ptts.isSpeaking())
            {
                NotificationCall();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Setting changes made elsewhere can change Font_color, and this is where the
            // background picks up the new value.
            if (MiddlewareInterface.Font_color == 0)
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            }
            else if (MiddlewareInterface.Font_color == 1)
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            }
            else
            {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
            }
            super.onResume();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Returns the "NKJ" text of every row for one triple, each followed by "~"; e.g. rows "A" and
     * "B" give "A~B~". It returns null if the query or a step before the builder is made throws.
     */
    private StringBuilder getCurrent_Chapter(int book, int chapter, int verse)
    {
        // Stays null when an exception occurs before the builder is created, so callers can get
        // null back.
        StringBuilder str = null;
        try
        {
            Cursor c = db.getBible(book, chapter, verse);
            currentVerse_speak = new ArrayList<String>();
            try
            {
                String vercetext;
                if (c.moveToFirst())
                {
                    do
                    {
                        vercetext = c.getString(c.getColumnIndex("NKJ"));
                        vercetext = vercetext.replace("<br>", "");
                        currentVerse_speak.add(vercetext);
                    }
                    while (c.moveToNext());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            c.close();
            str = new StringBuilder();
            // Each row's text is followed by "~", including the last, and StringTokenizer drops
            // the empty piece after the final "~".
            for (int i = 0, currentVerse_speaksize = currentVerse_speak.size(); i < currentVerse_speaksize; i++)
            {
                str.append(currentVerse_speak.get(i) + "~");
            }
            Log.d("Verse",str+"");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * The first list supplies book numbers, the second chapter numbers and the third verse
     * numbers, matching the booknum, chapternum and versenum order at the call site. For each
     * index the rows are appended as text followed by "~".
     */
    private StringBuilder getCurrent_ChapterArray(ArrayList<Integer> b_Chapter, ArrayList<Integer> b_verse,ArrayList<Integer> B_Chapter)
    {
        StringBuilder str = null;
        try
        {
            str = new StringBuilder();
            for (int i = 0; i < b_Chapter.size(); i++)
            {
                // The lists are read by index, so they must be the same length, or get(i) throws
                // and the catch returns what was built so far.
                int book=b_Chapter.get(i);
                int chapter=b_verse.get(i);
                int verse=B_Chapter.get(i);
                Cursor c = db.getBible(book,chapter,verse);
                // Rebuilt for every entry; the builder str, not this list, accumulates across
                // entries.
                currentVerse_speak = new ArrayList<String>();
                try
                {
                    String vercetext;
                    if (c.moveToFirst())
                    {
                        do
                        {
                            vercetext = c.getString(c.getColumnIndex("NKJ"));
                            vercetext = vercetext.replace("<br>", "");
                            currentVerse_speak.add(vercetext);
                        }
                        while (c.moveToNext());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                c.close();
                for (int j = 0, currentVerse_speaksize = currentVerse_speak.size(); j < currentVerse_speaksize; j++)
                {
                    str.append(currentVerse_speak.get(j) + "~");
                }
                Log.d("Verse",str+"");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * Request code 0 handles a TextToSpeech voice-data check: a pass creates the engine if there
     * is none, and any other result opens the system screen for installing voice data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 0)
        {
            try
            {
                // The engine is created only when ptts is null, so an existing shared engine is
                // kept.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
                {
                    if (ptts == null)
                    {
                        ptts = new TextToSpeech(this, this);
                    }
                }
                else
                {
                    Intent installIntent = new Intent();
                    installIntent.setAction(
                            TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Leaving the screen stops speech, unchecks the toggle and shuts down the static engine; after
     * shutdown ptts stays non-null but can no longer speak.
     */
    @Override
    protected void onStop()
    {
        if(ptts !=null)
        {
            try
            {
                ptts.stop();
                Dplay.setChecked(false);
                if(timings!=null)
                {
                    timings.cancel();
                    timings=null;
                }
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                ptts.shutdown();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        super.onStop();
    }
    /**
     * super.onDestroy runs first; the cursor, database and engine are released after it, each
     * guarded by a null check.
     */
    @Override
    protected void onDestroy()
    {
        try
        {
            super.onDestroy();
            // Closes only the last cursor kept in gcursor.
            if(gcursor!=null)
            {
                gcursor.close();
            }
            if(db!=null)
            {
                db.close();
            }
            if(ptts !=null)
            {
                try
                {
                    ptts.stop();
                    if(timings!=null)
                    {
                        timings.cancel();
                        timings=null;
                    }
                    NotificationCancel();
                    ptts.shutdown();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }
    /**
     * super.onBackPressed runs before speech is stopped, then finish() is called, both inside the
     * outer try.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            if(ptts!=null)
            {
                try
                {
                    // Because this sits inside the ptts null check, when ptts is null only
                    // finish() below closes the activity.
                    super.onBackPressed();
                    ptts.stop();
                    if(timings!=null)
                    {
                        timings.cancel();
                        timings=null;
                    }
                    NotificationCancel();
                    ptts.shutdown();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Runs once the engine from onCreate or onActivityResult is ready; other status values leave
     * the engine without a language or progress listener.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS)
        {
            try
            {
                // Uses the device's default locale; a missing-data or unsupported result shows a
                // toast but keeps the engine in use.
                int result = ptts.setLanguage(Locale.getDefault());
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED)
                {
                    Toast.makeText(DetailPlaylistActivity.this, "Language not supported", Toast.LENGTH_LONG).show();
                    Log.e("ptts", "Language is not supported");
                }
                try
                {
                    // The listener is attached only after a successful init, so the callbacks
                    // below depend on onInit having run first.
                    ptts.setOnUtteranceProgressListener(new UtteranceProgressListener()
                    {
                        @Override
                        public void onStart(String utteranceId)
                        {
                            Log.e("ptts", "onStart");
                        }
                        @Override
                        public void onError(String utteranceId)
                        {
                            Log.e("ptts", "Error");
                        }
                        @Override
                        public void onDone(String utteranceId)
                        {
                            Dplay.setChecked(false);
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
