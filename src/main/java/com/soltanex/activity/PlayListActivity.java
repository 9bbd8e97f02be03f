/*
 * Shows the user's playlists in a ListView, with an "Ad" entry after every
 * MiddlewareInterface.rowCount names, and lets the user create, open and delete playlists through
 * DataBaseHelper. The first list comes from the launching intent's string-array extra. After a
 * create or a delete, the rows are rebuilt from db.getplaylist(). A tapped row is turned back into
 * a data index by toDataIndex, which must reverse the same ad-insertion rule used to build the
 * rows. Opening a playlist reads its status, id and verse references from the database and passes
 * them to DetailPlaylistActivity; the pause button and onInit act on the shared MusicService.tts
 * engine.
 */
package com.soltanex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.PlayListShowAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements TextToSpeech.OnInitListener so that onInit can set the language on MusicService.tts
 * once an engine reports it is ready.
 */
public class PlayListActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    TextView txtcreate;
    String[] chapter;
    /**
     * Playlist names passed in by the caller; they fill the list only on first display.
     */
    String[] chapter_name;
    ListView listview;
    Cursor cursor;
    String _name;
    LinearLayout playlayout;
    RelativeLayout newplaylist;
    View inflatedsettingsNotes;
    View inflatedcreateplaynamelayout;
    private Animation share_hide;
    /**
     * Replaced with a new adapter each time the rows are rebuilt: on first display, after a create
     * and after a delete.
     */
    private PlayListShowAdapter m_adapter;
    private DataBaseHelper db;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    IMBanner bannerAdView;
    /**
     * Holds the status onInit last received when that status was TextToSpeech.SUCCESS; it stays 0
     * until then.
     */
    int check_ttsComplete;
    AdView adviews;
    LinearLayout linearad;
    com.facebook.ads.AdView fbBannerAd;
    TextView l_title;
    RelativeLayout actionBarLayout;
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        // All of the setup sits in one try, so an exception at any step is logged and every later
        // step, including the listener wiring, is skipped.
        try {
            db = new DataBaseHelper(this);
            try {
                // If the intent has no extras, getExtras() returns null and the call throws; the
                // exception is logged and chapter_name stays null.
                chapter_name = getIntent().getExtras().getStringArray("some chapter");
            } catch (Exception e) {
                e.printStackTrace();
            }
            linearad = (LinearLayout) findViewById(R.id.linear_ad);
            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
            inflatedcreateplaynamelayout = findViewById(R.id.inflatedcreateplaynamelayout);
            inflatedsettingsNotes = findViewById(R.id.inflatedsettingsNotes);
            listview = (ListView) findViewById(R.id.defaulte);
            playlayout = (LinearLayout) findViewById(R.id.playlayout);
            txtcreate = (TextView) findViewById(R.id.txtcreate);
            txtcreate.setTypeface(MiddlewareInterface.tf_MyriadPro);
            ImageView title_icon = (ImageView) findViewById(R.id.title_icon);
            ImageView imageview = (ImageView) findViewById(R.id.dash_board);
            newplaylist = (RelativeLayout) findViewById(R.id.newplaylist);
            actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);

            l_title = (TextView) findViewById(R.id.l_title);
            l_title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            view = findViewById(R.id.view);

            // Font_color 1 switches these views to a black background with white or bluetxt text;
            // any other value keeps the layout's own colours.
            if (MiddlewareInterface.Font_color == 1) {
                playlayout.setBackgroundColor(Color.BLACK);
                newplaylist.setBackgroundColor(Color.BLACK);
                txtcreate.setTextColor(Color.WHITE);
                actionBarLayout.setBackgroundColor(Color.BLACK);
                l_title.setTextColor(ContextCompat.getColor(PlayListActivity.this, R.color.bluetxt));
            }

            // Creating a playlist stores the typed name and then rebuilds every row from the
            // database, so the new entry appears in stored order.
            newplaylist.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PlayListActivity.this);
                        alertDialogBuilder.setTitle("Create Playlist");
                        alertDialogBuilder
                                .setMessage("Enter Playlist name");

                        final EditText input = new EditText(PlayListActivity.this);
                        input.setLayoutParams(new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
                        alertDialogBuilder.setView(input);
                        // set dialog message
                        alertDialogBuilder
                                .setPositiveButton("Create",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog, int id) {
                                                try {
                                                    String nameStr = input
                                                            .getText().toString()
                                                            .trim();

                                                    // An empty name only shows a long toast (duration 1
                                                    // is Toast.LENGTH_LONG) and execution continues;
                                                    // saveName itself stores a name only when it has
                                                    // more than one character.
                                                    if (nameStr.length() == 0) {

                                                        Toast.makeText(
                                                                getApplicationContext(),
                                                                "Name Empty",
                                                                1).show();

                                                    }

                                                    saveName(nameStr);

                                                    // Clearing the entered name
                                                    input.getText().clear();

                                                    // The list is read back from the database rather
                                                    // than appended locally, so it holds only names that
                                                    // were actually stored, in the database's order.
                                                    List<String> list = db
                                                            .getplaylist();
                                                    String[] array = list
                                                            .toArray(new String[list
                                                                    .size()]);
                                                    List<String> items = new ArrayList<String>(
                                                            Arrays.asList(array));

                                                    List<String> items1 = new ArrayList<String>();

                                                    int counter = 1;
                                                    int AdIntervalCount;
                                                    for (int i = 0; i < items
                                                            .size(); i++) {
                                                        String str = items
                                                                .get(i);
                                                        items1.add(str);
                                                        // rowCount is parsed on every pass; a non-numeric
                                                        // value throws, the catch logs it, and the old rows
                                                        // stay on screen.
                                                        AdIntervalCount = Integer
                                                                .parseInt(MiddlewareInterface.rowCount);
                                                        // Adds an "Ad" row after every AdIntervalCount
                                                        // names. For example, with 3 the rows are A, B, C,
                                                        // Ad, D. A value of 0 turns ads off and also keeps
                                                        // the modulo from dividing by zero.
                                                        if (AdIntervalCount != 0
                                                                && counter % AdIntervalCount == 0) {
                                                            String adName = "Ad";
                                                            items1.add(adName);
                                                        }
                                                        ++counter;
                                                    }

                                                    String[] array1 = items1
                                                            .toArray(new String[items1
                                                                    .size()]);

                                                    // Same row layout as the first display, but built
                                                    // with the arguments 1, 0 where the first display
                                                    // passes 2, 1.
                                                    m_adapter = new PlayListShowAdapter(
                                                            getApplicationContext(),
                                                            array1, 1, 0);
                                                    listview.setAdapter(m_adapter);
                                                    listview.invalidateViews();

                                                    dialog.cancel();
                                                } catch (Exception e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                        alertDialogBuilder.setNegativeButton("cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // show it
                        alertDialog.show();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }

            });

            List<String> item = new ArrayList<String>(Arrays
                    .asList(chapter_name));
            List<String> item1 = new ArrayList<String>();

            // Uses the same ad-insertion rule as the create handler; toDataIndex depends on
            // exactly this layout.
            int counter = 1;
            int AdIntervalCount;
            for (int i = 0; i < item.size(); i++) {
                String str = item.get(i);
                item1.add(str);
                AdIntervalCount = Integer.parseInt(MiddlewareInterface.rowCount);
                if (AdIntervalCount != 0
                        && counter % AdIntervalCount == 0) {
                    String adName = "Ad";
                    item1.add(adName);
                }
                ++counter;
            }

            String[] array1 = item1.toArray(new String[item1.size()]);

            m_adapter = new PlayListShowAdapter(getApplicationContext(), array1, 2, 1);
            listview.setAdapter(m_adapter);
            try {
                // Banners load only on API 9 and above. serviceProvider "1" selects the Google
                // banner and any other value the Facebook one; both are placed into linearad.
                if (Build.VERSION.SDK_INT >= 9) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(PlayListActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(PlayListActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            // The title icon and the dashboard icon both just close this screen.
            title_icon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                    finish();
                }

            });

            imageview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View arg0) {
                    finish();
                }

            });

            // The row position, less the ad rows before it, is used as an index into getplaylist().
            // The playlist's stored status then decides which extras DetailPlaylistActivity receives.
            listview.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterView<?> arg0, final View arg1,
                                        final int position, final long arg3) {
                    try {
                        // Names are read again from the database on each click, so the index from
                        // toDataIndex has to match the current getplaylist() order.
                        List<String> slist = db.getplaylist();

                        // For an ad row, toDataIndex returns -1; get(-1) throws
                        // IndexOutOfBoundsException and the catch logs it, so tapping an ad opens
                        // nothing.
                        String name = slist.get(toDataIndex(position));

                        String getFlag = db.showStatus(name);
                        String getId = db.getPlayId(name);

                        // showStatus and getPlayId return strings; a non-numeric value throws
                        // NumberFormatException and the tap does nothing.
                        int b = Integer.parseInt(getFlag);
                        int pladyId = Integer.parseInt(getId);

                        // Status 1 opens the playlist as one book and chapter, both read with the
                        // playlist id.
                        if (b == 1) {

                            String sts = db.showList(pladyId);
                            String versenum = db.showitemsS(pladyId);
                            Bundle bundle = new Bundle();
                            bundle.putInt("Book", Integer.parseInt(sts));
                            bundle.putInt("Chapter", Integer.parseInt(versenum));
                            // On this path verse is fixed at -1 and flag is false. The other path
                            // sends flag true with full lists instead of single values.
                            bundle.putInt("Verse", -1);
                            bundle.putString("name", name);
                            bundle.putBoolean("flag", false);
                            // position is the raw row index, ad rows included, not the data index
                            // used for the lookups above.
                            bundle.putInt("position", position);
                            Intent intent = new Intent(PlayListActivity.this,
                                    DetailPlaylistActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // Any other status collects the stored verse references row by row and
                            // sends them as three parallel integer lists.
                            List<ArrayList<String>> tagInfo = new ArrayList<ArrayList<String>>();
                            List<String> ss = db.getSelectedItems();
                            // The id comes from getSelectedItems() at the same data index as the
                            // name, so that list has to be ordered like getplaylist().
                            String id = ss.get(toDataIndex(position));
                            Cursor cursor = db
                                    .getUserpoit(Integer.parseInt(id));
                            // An empty cursor skips the loop, and the activity is started with
                            // three empty lists.
                            if (cursor.moveToFirst()) {
                                do {
                                    ArrayList<String> list = new ArrayList<String>();
                                    int bookIndex = cursor.getColumnIndex("Book");
                                    String bookname = cursor.getString(bookIndex);

                                    int chapterIndex = cursor
                                            .getColumnIndex("chapter");
                                    String cname = cursor.getString(chapterIndex);

                                    int verseIndex = cursor
                                            .getColumnIndex("verse");
                                    String vname = cursor.getString(verseIndex);

                                    list.add(bookname);
                                    list.add(cname);
                                    list.add(vname);

                                    tagInfo.add(list);

                                } while (cursor.moveToNext());
                            }
                            cursor.close();

                            ArrayList<Integer> booknum = new ArrayList<Integer>();
                            ArrayList<Integer> chapternum = new ArrayList<Integer>();
                            ArrayList<Integer> versenum = new ArrayList<Integer>();

                            // Each stored triple becomes integers at the same index in booknum,
                            // chapternum and versenum, so index i of all three describes one
                            // verse.
                            for (int lvlItr = 0; lvlItr < tagInfo.size(); lvlItr++) {

                                ArrayList<String> tags = tagInfo.get(lvlItr);

                                String numOfBook = tags.get(0);
                                String numOfChapter = tags.get(1);
                                String numOfVerse = tags.get(2);

                                // A non-numeric book, chapter or verse in any row throws, and no
                                // activity is started.
                                booknum.add(Integer.parseInt(numOfBook));
                                chapternum.add(Integer.parseInt(numOfChapter));
                                versenum.add(Integer.parseInt(numOfVerse));

                            }

                            Bundle bundle = new Bundle();
                            bundle.putIntegerArrayList("Booknum", booknum);
                            bundle.putIntegerArrayList("Chapternum", chapternum);
                            bundle.putIntegerArrayList("Versenum", versenum);
                            bundle.putBoolean("flag", true);
                            bundle.putString("name", name);
                            bundle.putInt("position", position);
                            Intent intent = new Intent(PlayListActivity.this,
                                    DetailPlaylistActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

            ImageView pause_play = (ImageView) findViewById(R.id.dash_board1);
            pause_play.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    try {
                        // Stops speech only while the shared engine is speaking, then cancels the
                        // AudioBibleActivity timer and sets it to null. A null engine or timer
                        // throws and is logged.
                        if (MusicService.tts.isSpeaking()) {
                            MusicService.tts.stop();
                            AudioBibleActivity.timing.cancel();
                            AudioBibleActivity.timing = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A long press takes the id for this row in getSelectedItems() and asks before
            // deleting. Returning true consumes the event so a normal click does not also fire.
            listview.setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View v,
                                               int position, long id) {
                    try {
                        List<String> ss = db.getSelectedItems();

                        // The record deleted is the one at this data index in getSelectedItems(),
                        // so the pressed row maps to a database id by order alone. An ad row gives
                        // -1 and throws into the catch.
                        String id1 = ss.get(toDataIndex(position));
                        int ids = Integer.parseInt(id1);

                        // The value passed is a database id taken from getSelectedItems(), not a
                        // row position.
                        delete_popup(ids);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    return true;
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Asks for confirmation before deleting the playlist
     */

    public void delete_popup(int position) {
        try {

            // Copied into a final local, which the anonymous Yes handler captures.
            final int position1 = position;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    PlayListActivity.this);
            alertDialogBuilder.setMessage("Delete Playlist?");
            // Being cancelable lets the back key or a tap outside close the dialog without
            // deleting anything.
            alertDialogBuilder.setCancelable(true);

            // for positive button
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            try {

                                // The playlist is deleted only after Yes is tapped; No or
                                // cancelling leaves the database unchanged.
                                delete(position1);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

            alertDialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }

                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Deletes by database id, then rebuilds the rows from the current database list using the same
     * ad rule, so the rows and toDataIndex stay in step.
     */
    private void delete(int id) {
        try {
            db.DeletePlayListTag(id);

            List<String> item = db.getplaylist();

            String[] array1 = item.toArray(new String[item.size()]);

            List<String> item1 = new ArrayList<String>();

            int counter = 1;
            int AdIntervalCount;
            for (int i = 0; i < item.size(); i++) {
                String str = item.get(i);
                item1.add(str);
                AdIntervalCount = Integer.parseInt(MiddlewareInterface.rowCount);
                if (AdIntervalCount != 0
                        && counter % AdIntervalCount == 0) {
                    String adName = "Ad";
                    item1.add(adName);
                }
                ++counter;
            }

            String[] array2 = item1.toArray(new String[item1.size()]);

            // The rebuilt adapter gets the arguments 1, 3.
            m_adapter = new PlayListShowAdapter(getApplicationContext(),
                    array2, 1, 3);
            listview.setAdapter(m_adapter);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Maps a list row to its index among the playlist names, or -1 for an ad row.
     */
    private int toDataIndex(int position) {
        // Reverses the ad insertion. With n = rowCount, each block of n + 1 rows holds n names
        // followed by one ad.
        int interval = Integer.parseInt(MiddlewareInterface.rowCount);
        if (interval == 0) {
            // With ads off, rows and names line up one to one.
            return position;
        }
        // The last row of each block is the ad. For example, with n = 3, rows 3, 7 and 11 return
        // -1.
        if (position % (interval + 1) == interval) {
            return -1;
        }
        // Subtracts one for each full block before the row. For example, with n = 3, row 5 gives 5
        // - 5/4 = 4, the fifth name.
        return position - position / (interval + 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * gets the name
     */
    public String getName() {
        return _name;
    }

    /**
     * creates a playlist with the given name
     */
    private void saveName(String text) {
        try {

            // just entered name
            String name = text;
            // Hides the create-name layout with the popup_close animation; this runs before the
            // length check, so it happens even when the name is not stored.
            inflatedcreateplaynamelayout.setVisibility(View.GONE);
            inflatedcreateplaynamelayout.startAnimation(share_hide);

            // Names of zero or one character are not stored, and this method shows no toast for
            // them.
            if (name.length() > 1) {
                // addplaylist returns a long, and a negative value is reported as "Cancelled". The
                // arguments 3, 2, 0 are passed as given.
                long createStatus = db
                        .addplaylist(text, 3, 2, 0);
                if (createStatus >= 0) {
                    Toast.makeText(getApplicationContext(), " New Playlist Created", 1).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Cancelled", 1).show();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onInit(int status) {
        // Only a successful init sets the language; a failure status leaves check_ttsComplete
        // unchanged.
        if (status == TextToSpeech.SUCCESS) {
            try {
                check_ttsComplete = status;
                // Sets US English on the shared MusicService.tts engine. A missing or unsupported
                // language only produces a toast and a log entry; speech is not turned off.
                int result = MusicService.tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(this, "Language not supported", Toast.LENGTH_LONG)
                            .show();
                    Log.e("TTS", "Language is not supported");
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
