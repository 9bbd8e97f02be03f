/*
 * Shows the user's notes as an expandable list grouped by header and lets the user add, edit or
 * delete a note, or turn a selected note into a shareable image; it also places a banner ad.
 * onCreate binds the views and reads the intent extras. InitiateMethod then creates the
 * DataBaseHelper, loads the lists through prepareListData and wires every handler, so it must run
 * before any handler touches db or listAdapter. The selection lives in the adapter's static
 * mSelectedItemsIds; a child click toggles it and opens or closes the action buttons. Whether
 * those buttons are open is tracked by which Animation object fabEdit last started,
 * animationfab_open or animationfab_close, which openFAB and closefloating compare by identity.
 * After a change, showNotes rebuilds the list and clears the selection.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.NotesExpandableAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its static fields let the static closefloating reach the action buttons and animations without
 * an instance.
 */
public class NotesActivity extends Activity {

    ExpandableListView expListView;
    /**
     * Copy of the adapter's selection; each handler refreshes it before use, and its keys are what
     * getSelectNotes and DeleteNotes receive.
     */
    SparseBooleanArray selectedId;
    /**
     * Group titles, rebuilt by prepareListData from the keys of listDataChild, so their order is
     * the HashMap iteration order rather than a sort order.
     */
    List<String> listDataHeader;
    /**
     * Child note texts per group title, loaded from getNotesDetail.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Per-group strings from getchildId, handed to the adapter alongside listDataChild.
     */
    HashMap<String, List<String>> listChildTag;
    NotesExpandableAdapter listAdapter;
    TextView txtnotes;
    /**
     * Static so that closefloating, which is static, can animate these views; each onCreate
     * overwrites them with the current instance's views.
     */
    public static TextView editTV, deleteTV, imagetv;
    String verse;
    /**
     * Verse numbers from the verse extra; null without extras. Only the last element is used when
     * a book~chapter~verse key is built.
     */
    int[] verseNo;
    LinearLayout Lnotes;
    /**
     * Static for the same reason as the labels above; fabEdit's current animation is the
     * open/closed marker that openFAB and closefloating test.
     */
    public static FloatingActionButton mMenu_option,fabEdit, fabDelete, fabimage1;
    Expanded_recyclerlist expanded_recyclerlist;
    TextView placeholder_tv;
    View views;
    LinearLayout linearad;
    ListView listview;
    RelativeLayout content_frame, top;
    RecyclerView expanded_list;
    ImageView imgback,Mpage;
    /**
     * Static and boxed. It is set true when the action buttons are opened and false when they are
     * closed, and it is read unboxed by the menu button handler, so it starts false.
     */
    public static Boolean isAllFabsVisible = false;
    public static Animation animationfab_open;
    public static Animation animationfab_close;
    /**
     * Text of the note being edited or imaged. A click first stores the clicked child's text here.
     * The edit and image handlers then replace it with getSelectNotes output, and updateNotes
     * passes it as the second argument.
     */
    public String childText;
    int groupPosition, childPosition;
    TextView btn;
    /**
     * Book and chapter from the book and chap extras, 0 when absent; both are used in the note
     * key.
     */
    int book,chapno;
    /**
     * own sends saveNotes to setOwnNotes; only the Add Note button sets it, and nothing resets it.
     * Notes_Check comes from the notes_boolean extra and asks for the add dialog at start.
     */
    Boolean own=false,Notes_Check=false,animationvisibleCheck=false;
    com.facebook.ads.AdView fbBannerAd;
    AdView adviews;
    IMBanner bannerAdView;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    public Animation share_show, share_hide;
    View inflatedSettingsview,inflatedsettingsNotes;
    /**
     * Set false after every save or update, so InitiateMethod opens the add dialog only when
     * called from onCreate.
     */
    boolean showPopUp=true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // All view lookups and handler setup share one try, so a failure here is logged and the ad
        // section below still runs.
        try {
            setContentView(R.layout.activity_notes);

            linearad = findViewById(R.id.linear_ad);

            txtnotes = findViewById(R.id.txtnotes);
            txtnotes.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

            expListView = findViewById(R.id.list);

            // Two overlay views; onBackPressed hides the settings view first, then the notes view,
            // before it considers the action buttons.
            inflatedSettingsview = findViewById(R.id.inflatedsettingslayout);
            inflatedsettingsNotes= findViewById(R.id.inflatedsettingsNotes);
            fabEdit = findViewById(R.id.fab_edit);

            editTV = findViewById(R.id.fab_edit_text);
            editTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            fabDelete = findViewById(R.id.fab_delete);
            mMenu_option = findViewById(R.id.expanded_FAB);

            deleteTV = findViewById(R.id.fab_delete_text);
            deleteTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            fabimage1 = findViewById(R.id.fabimage1);

            imagetv = findViewById(R.id.imagetv);
            imagetv.setTypeface(MiddlewareInterface.tf_MyriadPro);

            btn = findViewById(R.id.addbtn);
            btn.setTypeface(MiddlewareInterface.tf_MyriadPro);

            RelativeLayout addNoteLayout = findViewById(R.id.addNoteLayout);

            imgback = findViewById(R.id.imgviewback);
            Mpage = findViewById(R.id.mainpage);
            placeholder_tv = findViewById(R.id.placeholder_txt);
            placeholder_tv.setTypeface(MiddlewareInterface.tf_MyriadPro);
            views = findViewById(R.id.views);
            // Registers a test device with the Facebook ad SDK before any Facebook banner is
            // requested below.
            AdSettings.addTestDevice("ad395e3c357ae77443dbdd233983eb5f");

            top = findViewById(R.id.main);
            content_frame = findViewById(R.id.content_frame);
            Lnotes=findViewById(R.id.Lnotes);

            mMenu_option.setImageResource(R.drawable.add_plus_btn);

            // These two Animation instances double as the open/closed marker for the action
            // buttons. The same objects must be used everywhere, because openFAB and closefloating
            // compare them by reference.
            animationfab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close);
            share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
            txtnotes.setText("Notes");
            // Both the back arrow and the main-page icon go through onBackPressed, so they first
            // close an overlay or the action buttons before leaving.
            imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });

            Mpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });

            // The notes extra holds the text to prefill in the add dialog; notes_boolean defaults
            // to false, so without it no dialog opens.
            try {
                verse = getIntent().getStringExtra("notes");
                Notes_Check = getIntent().getBooleanExtra("notes_boolean", false);

            }catch (Exception e) {
                e.printStackTrace();
            }

            // getIntExtra returns 0 when book or chap is missing; verseNo stays null without
            // extras, and saveNotes then uses verse 0.
            try {
                Bundle extras = getIntent().getExtras();
                book=getIntent().getIntExtra("book",0);
                chapno=getIntent().getIntExtra("chap",0);
                if(extras != null) {
                    verseNo = extras.getIntArray("verse");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try{

                // This button marks the note as the user's own, opens an empty add dialog and
                // closes the action buttons, which also reloads the list through closeFAB.
                addNoteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        own = true;
                        showAdd_popup("");
                        closeFAB();
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
            // showPopUp is still true here, so this is the one call that may open the add dialog.
            InitiateMethod(showPopUp);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With notes a regular banner is shown; without notes the large banner is used where the type allows it
        try{
            // If notes exist, the regular banner is placed and the method returns, so the second
            // block only runs for an empty list. An exception here also returns and skips that
            // block.
            if(listDataHeader.size()!=0)
            {

                if (android.os.Build.VERSION.SDK_INT >= 9) {
                    // In this block serviceProvider 1 picks Google, and any other value falls
                    // through to Facebook.
                    if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1") )
                    {
                        //google
                        MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    }
                    else {
                        //Facebook
                        MiddlewareInterface.showFbAd(NotesActivity.this,linearad,MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 9) {

                // Here only provider 1 or 2 shows an ad: banner types 1 and 2 get the large
                // format, other types the regular banner. Example: provider 2 with type 3 calls
                // showFbAd, while provider 3 shows nothing.
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1") )
                {
                    if(MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2"))
                    {
                        MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                    }
                    else
                        MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                }
                else {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2") )
                    {
                        if(MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2"))
                        {
                            MiddlewareInterface.setFbBannerBigAd(NotesActivity.this, linearad);
                        }
                        else
                            MiddlewareInterface.showFbAd(NotesActivity.this,linearad,MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the screen from the database and wires the handlers. onCreate calls it with popup
     * true, and each save or update calls it with false. Each call creates a new adapter, and
     * setting listeners replaces the previous ones rather than adding more.
     */
    public void InitiateMethod(boolean popup) {
        try {
            // db is first assigned here, so every later database call assumes InitiateMethod has
            // run.
            db = new DataBaseHelper(this);

            prepareListData();

            // An empty list shows the placeholder text and hides the list; saveNotes repeats this
            // check after its own reload.
            if (listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }
            // Closing all six action views also sets fabEdit's animation to animationfab_close,
            // which is the state openFAB requires before it will open them.
            close_expanded();

            // A fresh adapter is built from the lists that prepareListData just filled, together
            // with the overlays, animations and header controls it is given.
            listAdapter = new NotesExpandableAdapter(NotesActivity.this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();

            // Font_color 0 applies the light colors and 1 the dark colors; any other value leaves
            // the layout colors unchanged. The light branch does not recolor views or top.
            if (MiddlewareInterface.Font_color == 0) {
                expListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtnotes.setTextColor(Color.BLACK);
                content_frame.setBackgroundColor(Color.WHITE);
                Lnotes.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                if (MiddlewareInterface.Font_color == 1) {
                    expListView.setBackgroundColor(Color.parseColor("#000000"));
                    views.setBackgroundColor(Color.BLACK);
                    top.setBackgroundColor(Color.BLACK);
                    txtnotes.setTextColor(ContextCompat.getColor(NotesActivity.this, R.color.bluetxt));
                    content_frame.setBackgroundColor(Color.BLACK);
                    Lnotes.setBackgroundColor(Color.parseColor("#000000"));

                }
            }


            // Hides the menu button while scrolling down and shows it again when scrolling up
            expListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                // -1 means no scroll position has been seen yet; the first callback only records
                // it.
                private int lastVisibleItem = -1;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (lastVisibleItem == -1) {
                        lastVisibleItem = firstVisibleItem;
                        return;
                    }

                    // Example: the first visible row moving from 4 to 6 hides the menu button, 6
                    // to 5 shows it again, and equal values change nothing. The action buttons are
                    // closed in both moving cases.
                    if (firstVisibleItem > lastVisibleItem) {

                        NotesActivity.closefloating();
                        mMenu_option.startAnimation(animationfab_close);
                        mMenu_option.setVisibility(View.GONE);


                    } else if (firstVisibleItem < lastVisibleItem) {

                        NotesActivity.closefloating();
                        mMenu_option.startAnimation(animationfab_open);
                        mMenu_option.setVisibility(View.VISIBLE);

                    }

                    lastVisibleItem = firstVisibleItem;


                }
            });

            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                    try {
                        // getChild returns the clicked note's text, kept in childText until an
                        // edit or image action replaces it.
                        childText = (String) listAdapter.getChild(groupPosition, childPosition);
                        Log.d("childText", childText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {

                        try {

                            // The row's TextView tag must hold a decimal integer; that id is what
                            // the adapter toggles. A non-numeric or missing tag skips the toggle
                            // through this catch.
                            TextView child = v.findViewById(R.id.lblListItem);
                            String TagStr = (String) child.getTag();
                            int tagInt = Integer.parseInt(TagStr);
                            Log.d("TagStr", TagStr);

                            NotesActivity.this.groupPosition = groupPosition;
                            NotesActivity.this.childPosition = childPosition;

                            listAdapter.notifyDataSetChanged();
                            listAdapter.toggleSelection(tagInt, 1, groupPosition);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            listAdapter.
                                    notifyDataSetChanged();
                            // The adapter's selection is written back to its static
                            // mSelectedItemsIds, which the size checks below read.
                            selectedId = listAdapter.getSelectedIds();
                            NotesExpandableAdapter.mSelectedItemsIds = listAdapter.getSelectedIds();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // With one or more notes selected, the action buttons open if closed and
                        // the menu button appears and turns 320 degrees about its center. The 200
                        // ms linear rotation with fill-after keeps the end angle.
                        if (NotesExpandableAdapter.mSelectedItemsIds.size() >= 1) {


                            if (fabEdit.getAnimation() == animationfab_close) {
                                openFAB();
                                mMenu_option.setVisibility(View.VISIBLE);
                                mMenu_option.setClickable(true);
                                mMenu_option.startAnimation(animationfab_open);

                                RotateAnimation anim = new RotateAnimation(0.0f, 320.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


                                anim.setDuration(200);
                                anim.setFillAfter(true);
                                anim.setInterpolator(new LinearInterpolator());
                                mMenu_option.startAnimation(anim);
                                if (!isAllFabsVisible) {
                                    isAllFabsVisible = true;
                                }

                            }


                        } else if (NotesExpandableAdapter.mSelectedItemsIds.size() == 0) {

                            listAdapter.
                                    notifyDataSetChanged();

                            if (fabEdit.getAnimation() == animationfab_open) {
                                mMenu_option.setVisibility(View.GONE);
                                mMenu_option.startAnimation(animationfab_close);
                                mMenu_option.setClickable(false);
                                closefloating();
                                RotateAnimation anim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                                anim.setDuration(200);
                                anim.setFillAfter(true);
                                anim.setInterpolator(new LinearInterpolator());
                                mMenu_option.startAnimation(anim);
                                if (isAllFabsVisible) {
                                    isAllFabsVisible = false;
                                }
                            }
                        }

                        // Every group is re-expanded after the click, so no child row stays
                        // collapsed.
                        final int groupCount = listDataHeader.size();
                        for (int i = 0; i < groupCount; i++) {
                            expListView.expandGroup(i);

                        }

                        // Returning false reports the click as not consumed.
                        return false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

            // The edit label and the edit button next to it run the same edit flow.
            editTV = findViewById(R.id.fab_edit_text);
            if (editTV != null) {
                editTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            selectedId = listAdapter.getSelectedIds();
                            // Edit uses keyAt(0), and SparseBooleanArray keeps keys in ascending
                            // order, so with ids 7 and 12 selected, note 7 is edited.
                            // getSelectNotes loads its stored text into childText for the dialog.
                            if (selectedId.size() != 0) {
                                String strSelectNotes;
                                SparseBooleanArray SelectCount = listAdapter.getSelectedIds();
                                int[] selected = {SelectCount.keyAt(0)};
                                strSelectNotes = db.getSelectNotes(selected[0]);
                                childText = strSelectNotes;
                                Log.d("SelectCount", SelectCount + "");
                                Log.d("strSelectNotes", strSelectNotes);

                                editNotesAlertDialog();
                            } else {
                                String grouptext = "Please Select Verse";
                                Toast toast = Toast.makeText(NotesActivity.this, grouptext, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            fabEdit = findViewById(R.id.fab_edit);
            if (fabEdit != null) {
                fabEdit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            selectedId = listAdapter.getSelectedIds();
                            if (selectedId.size() != 0) {
                                String strSelectNotes;
                                SparseBooleanArray SelectCount = listAdapter.getSelectedIds();
                                int[] selected = {SelectCount.keyAt(0)};
                                strSelectNotes = db.getSelectNotes(selected[0]);
                                childText = strSelectNotes;
                                Log.d("SelectCount", SelectCount + "");
                                Log.d("strSelectNotes", strSelectNotes);
                                editNotesAlertDialog();
                            } else {
                                String grouptext = "Please Select Verse";
                                Toast toast = Toast.makeText(NotesActivity.this, grouptext, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // deleteTV is fetched again only when onCreate already found it.
            if (deleteTV != null) {
                deleteTV = findViewById(R.id.fab_delete_text);
                deleteTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            selectedId = listAdapter.getSelectedIds();
                            if (selectedId.size() != 0) {
                                SparseBooleanArray SelectCount = listAdapter.getSelectedIds();
                                Log.d("SelectCount", SelectCount + "");

                                // Every selected key is collected; for example, keys 7 and 12 give
                                // the array [7, 12]. It goes with the list and all action views to
                                // the adapter's DeleteNotes.
                                int[] selected = new int[SelectCount.size()];
                                for (int i = 0; i < SelectCount.size(); i++) {
                                    selected[i] = SelectCount.keyAt(i);
                                }

                                listAdapter.DeleteNotes(selected, expListView, deleteTV, editTV, imagetv, fabDelete, fabEdit, fabimage1);

                            } else {
                                String grouptext = "Please Select Verse";
                                Toast toast = Toast.makeText(NotesActivity.this, grouptext, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

            // The menu button toggles the action buttons by isAllFabsVisible: closed opens them
            // and turns the icon from 0 to 315 degrees, open closes them and turns it from 180 to
            // 0. Unlike the other handlers, an exception here is rethrown unchecked instead of
            // logged.
            mMenu_option.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {

                        if (!isAllFabsVisible) {
                            openFAB();
                            mMenu_option.setVisibility(View.VISIBLE);
                            mMenu_option.setClickable(true);
                            mMenu_option.setVisibility(View.VISIBLE);
                            RotateAnimation anim = new RotateAnimation(0.0f, 315.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


                            anim.setDuration(200);
                            anim.setFillAfter(true);
                            anim.setInterpolator(new LinearInterpolator());
                            mMenu_option.startAnimation(anim);
                            isAllFabsVisible = true;
                        } else {
                            // closefloating acts only when the open animation is current, so if
                            // the buttons were already closed only the rotation runs.
                            closefloating();

                            RotateAnimation anim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


                            anim.setDuration(200);
                            anim.setFillAfter(true);
                            anim.setInterpolator(new LinearInterpolator());
                            mMenu_option.startAnimation(anim);
                            isAllFabsVisible = false;

                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            // The delete button shares the delete label's flow over all selected keys.
            fabDelete = findViewById(R.id.fab_delete);
            if (fabDelete != null) {
                fabDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            selectedId = listAdapter.getSelectedIds();
                            if (selectedId.size() != 0) {
                                SparseBooleanArray SelectCount = listAdapter.getSelectedIds();
                                Log.d("SelectCount", SelectCount + "");
                                int[] selected = new int[SelectCount.size()];
                                for (int i = 0; i < SelectCount.size(); i++) {
                                    selected[i] = SelectCount.keyAt(i);
                                }

                                listAdapter.DeleteNotes(selected, expListView, deleteTV, editTV, imagetv, fabDelete, fabEdit, fabimage1);
                            } else {

                                String grouptext = "Please Select Verse";
                                Toast toast = Toast.makeText(NotesActivity.this, grouptext, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();


                        }


                    }
                });
            }


            fabimage1 = findViewById(R.id.fabimage1);
            if (fabimage1 != null) {
                fabimage1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            selectedId = listAdapter.getSelectedIds();
                            if (selectedId.size() != 0) {
                                SparseBooleanArray SelectCount = listAdapter.getSelectedIds();
                                // As with edit, only the lowest selected id is used for the image.
                                int[] selected = {SelectCount.keyAt(0)};
                                String strSelectNotes = db.getSelectNotes(selected[0]);

                                childText = strSelectNotes;
                                // A note whose first character is not a digit gets 00 in front
                                // before it goes to DefaultImageShareActivity in the text extra.
                                // For example, Love one another becomes 00Love one another, while
                                // 7 days stays unchanged. An empty note makes substring throw,
                                // which the catch below logs.
                                if (!childText.substring(0, 1).matches("[0-9]"))
                                    childText = "00" + childText;

                                Intent i = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("text", childText);
                                i.putExtras(bundle);
                                startActivity(i);
                            } else {
                                String grouptext = "Please Select Verse";
                                Toast toast = Toast.makeText(NotesActivity.this, grouptext, Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();


                        }


                    }
                });
            }
            // Every group starts expanded.
            int groupCount = listDataHeader.size();
            for (int i = 0; i < groupCount; i++) {
                expListView.expandGroup(i);

            }

            // Only the call from onCreate passes true. With the notes_boolean extra set, the add
            // dialog then opens prefilled with the notes extra.
            if (popup) {

                if (Notes_Check) {
                    showAdd_popup(verse);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Closes the six action views without checking the current animation, unlike closefloating;
     * unlike closeFAB, it leaves the menu button and the list alone.
     */
    private void close_expanded() {
        fabEdit.startAnimation(animationfab_close);
        editTV.startAnimation(animationfab_close);
        fabDelete.startAnimation(animationfab_close);
        deleteTV.startAnimation(animationfab_close);
        fabimage1.startAnimation(animationfab_close);
        imagetv.startAnimation(animationfab_close);
        fabEdit.setVisibility(View.GONE);
        editTV.setVisibility(View.GONE);
        fabDelete.setVisibility(View.GONE);
        deleteTV.setVisibility(View.GONE);
        fabimage1.setVisibility(View.GONE);
        imagetv.setVisibility(View.GONE);
        fabEdit.setClickable(false);
        editTV.setClickable(false);
        fabDelete.setClickable(false);
        deleteTV.setClickable(false);
        fabimage1.setClickable(false);
        imagetv.setClickable(false);

    }

    /**
     * Closes the action views only when fabEdit's animation is animationfab_open, so a call while
     * they are closed does nothing. It neither hides the menu button nor resets isAllFabsVisible;
     * callers handle both.
     */
    public static void closefloating() {

        try {
            if (fabEdit.getAnimation() == animationfab_open) {
                fabEdit.startAnimation(animationfab_close);
                editTV.startAnimation(animationfab_close);
                fabDelete.startAnimation(animationfab_close);
                deleteTV.startAnimation(animationfab_close);
                fabimage1.startAnimation(animationfab_close);
                imagetv.startAnimation(animationfab_close);
                fabEdit.setVisibility(View.GONE);
                editTV.setVisibility(View.GONE);
                fabDelete.setVisibility(View.GONE);
                deleteTV.setVisibility(View.GONE);
                fabimage1.setVisibility(View.GONE);
                imagetv.setVisibility(View.GONE);
                fabEdit.setClickable(false);
                editTV.setClickable(false);
                fabDelete.setClickable(false);
                deleteTV.setClickable(false);
                fabimage1.setClickable(false);
                imagetv.setClickable(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited text together with childText, which the edit handlers filled with the
     * selected note's stored text. A null text only shows a toast.
     */
    private void updateNotes(String text) {
        try {
            if (text != null) {
                db.updateNotes(text, childText);
                showPopUp=false;
                // InitiateMethod(false) builds the adapter and handlers again without the add
                // dialog; closeFAB and showNotes then reload the list again and clear the
                // selection.
                InitiateMethod(false);
                closeFAB();
                listAdapter.notifyDataSetChanged();
                showNotes();
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), "Select the verse", Toast.LENGTH_LONG);
                toast.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the six action views and shows the menu button, but only when fabEdit's animation is
     * animationfab_close. A second call while open does nothing, because the open animation is
     * then current.
     */
    public void openFAB() {

        try {
            if (fabEdit.getAnimation() == animationfab_close) {
                fabEdit.startAnimation(animationfab_open);
                editTV.startAnimation(animationfab_open);
                fabDelete.startAnimation(animationfab_open);
                deleteTV.startAnimation(animationfab_open);
                fabimage1.startAnimation(animationfab_open);
                imagetv.startAnimation(animationfab_open);
                fabEdit.setVisibility(View.VISIBLE);
                editTV.setVisibility(View.VISIBLE);
                fabDelete.setVisibility(View.VISIBLE);
                mMenu_option.setVisibility(View.VISIBLE);
                deleteTV.setVisibility(View.VISIBLE);
                fabimage1.setVisibility(View.VISIBLE);
                imagetv.setVisibility(View.VISIBLE);
                fabEdit.setClickable(true);
                editTV.setClickable(true);
                fabDelete.setClickable(true);
                deleteTV.setClickable(true);
                fabimage1.setClickable(true);
                imagetv.setClickable(true);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes every action view and the menu button whatever their state and resets
     * isAllFabsVisible. Through showNotes, closing also reloads the list and clears the selection.
     */
    public void closeFAB() {

        try {

            fabEdit.startAnimation(animationfab_close);
            editTV.startAnimation(animationfab_close);
            fabDelete.startAnimation(animationfab_close);
            deleteTV.startAnimation(animationfab_close);
            fabimage1.startAnimation(animationfab_close);
            imagetv.startAnimation(animationfab_close);
            mMenu_option.startAnimation(animationfab_close);
            showNotes();
            isAllFabsVisible = false;
            fabEdit.setVisibility(View.GONE);
            editTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            mMenu_option.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabimage1.setVisibility(View.GONE);
            imagetv.setVisibility(View.GONE);
            fabEdit.setClickable(false);
            editTV.setClickable(false);
            fabDelete.setClickable(false);
            deleteTV.setClickable(false);
            fabimage1.setClickable(false);
            imagetv.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Making fabDelete visible first sends onBackPressed into its closeFAB branch unless an
     * overlay is showing, so after a delete the buttons close and the list reloads instead of the
     * activity finishing.
     */
    public void NotesDeleted() {

        try {
            fabDelete.setVisibility(View.VISIBLE);

            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the data into a new adapter, expands every group and resets the adapter's static
     * selection to an empty SparseBooleanArray; a null selection field is left null.
     */
    private void showNotes() {
        try {
            prepareListData();
            listAdapter = new NotesExpandableAdapter(NotesActivity.this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
            final int groupCount = listDataHeader.size();
            for (int i = 0; i < groupCount; i++) {
                expListView.expandGroup(i);

            }
            if (NotesExpandableAdapter.mSelectedItemsIds != null) {
                NotesExpandableAdapter.mSelectedItemsIds.clear();
                NotesExpandableAdapter.mSelectedItemsIds = new SparseBooleanArray();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Edit dialog whose EditText is prefilled from childText. A trimmed empty entry shows a toast
     * and skips updateNotes; either button hides the keyboard.
     */
    private void editNotesAlertDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Edit Note");
            final EditText input = new EditText(this);
            input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                input.setText(childText);
            }else{
                input.setText(childText);
            }

            // Places the cursor after the last character so typing continues the note.
            input.setSelection(input.getText().length());
            builder.setView(input);
            builder.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {

                        String updateNotes = input.getText().toString().trim();
                        if (updateNotes.length() == 0) {
                            Toast.makeText(NotesActivity.this.getApplicationContext(), "Notes Empty", Toast.LENGTH_LONG).show();
                        } else {
                            updateNotes(updateNotes);
                        }
                        try {
                            hideKeyboard();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            hideKeyboard();
                        }
                    });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up an existing note for the last verse in verseNo and opens the add dialog with its
     * text, falling back to the given verse text. Example: book 43, chapter 3 and verses {16, 17}
     * give the key 43~3~17. Nothing happens when verseNo is null.
     */
    public void preAdd_popup(String verse)
    {
        int versenoa = 0;

        if(verseNo != null) {

            // The loop keeps only the last element of verseNo.
            for (int i = 0; i < verseNo.length; i++)
                versenoa = verseNo[i];

            String verse1 = book + "~" + chapno + "~" + versenoa;
            String temp = db.getNotesCheck(verse1);
            String temp_verse = null;
            // Only the part before the first ~ of the stored value becomes the dialog text; for
            // example, stored text~rest prefills text.
            if (!(temp == null) && !temp.isEmpty())
                temp_verse = temp.split("~")[0];
            showAdd_popup(temp_verse != null ? temp_verse : verse);
        }
    }

    /**
     * Applies margins only when the view's layout params support them, otherwise does nothing;
     * requestLayout makes the new margins take effect.
     */
    private void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Add dialog whose text is parsed as HTML, so tags in verse become styled spans and entities
     * are decoded. The Add button always calls saveNotes, which uses own to decide where the note
     * goes.
     */
    private void showAdd_popup(String verse)
    {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Add Note");
            final EditText input = new EditText(this);
            input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // FROM_HTML_MODE_LEGACY on Android N and later; older versions only have the
            // one-argument fromHtml.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                input.setText(Html.fromHtml(verse, Html.FROM_HTML_MODE_LEGACY));
            }else{

                input.setText(Html.fromHtml(verse));
            }

            input.setSelection(input.getText().length());
            builder.setView(input);
            builder.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {

                        // own was set by the Add Note button; a note opened from the reader keeps its verse.
                        String updateNotes = input.getText().toString().trim();
                        // An empty entry shows a toast but still reaches saveNotes, whose length
                        // check skips the write.
                        if (updateNotes.length() == 0) {
                            Toast.makeText(NotesActivity.this.getApplicationContext(), "Notes Empty", Toast.LENGTH_LONG).show();
                        }
                        saveNotes(updateNotes);
                        try {
                            hideKeyboard();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            hideKeyboard();
                        }
                    });
            builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly; with no focused
     * view, nothing is hidden.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = this.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves a note and reloads the list. Texts of 0 or 1 characters are not written and show no
     * toast. A result of 0 or more counts as saved; a negative one shows Notes not Saved.
     */
    private void saveNotes(String notes)
    {
        try
        {
            // The settings overlay is closed first in every case.
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
            try{
                // Own notes carry no verse key; otherwise the key is book~chapter~last verse. For
                // example, book 43, chapter 3 and verses {16} give 43~3~16, and a missing verse
                // extra gives verse 0.
                if(own) {
                    if(notes.length()>1) {
                        long result=db.setOwnNotes(notes);

                        if(result>=0){
                            // Success rebuilds the screen with InitiateMethod(false), so the add
                            // dialog does not reopen.
                            showPopUp=false;
                            InitiateMethod(false);
                            Toast toast=Toast.makeText(getApplicationContext(),"Notes Saved",Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else{
                            Toast toast=Toast.makeText(getApplicationContext(),"Notes not Saved",Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
                else {
                    int versenoa = 0;
                    if(verseNo != null) {
                        for (int i = 0; i < verseNo.length; i++) {
                            versenoa = verseNo[i];
                        }
                    }
                    String verse=book+"~"+chapno+"~"+versenoa;
                    if(notes.length()>1) {
                        long result=db.setNotes(notes, verse);
                        if(result>=0){
                             showPopUp=false;
                            InitiateMethod(false);
                            Toast toast=Toast.makeText(getApplicationContext(),"Notes Saved",Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else{
                            Toast toast=Toast.makeText(getApplicationContext(),"Notes not Saved",Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }

            // showNotes runs whether or not the write succeeded, and the placeholder check is
            // redone on the new list.
            showNotes();
            if (listDataHeader.size() ==0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * super.onDestroy runs first; db is closed only if InitiateMethod created it.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (db != null)
                db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each press closes one thing, in this order: the settings overlay, the notes overlay, then
     * the action buttons. Only when none is showing does it leave, first showing the Google
     * interstitial if one is loaded.
     */
    @Override
    public void onBackPressed() {

        try {
            // Hiding an overlay re-enables the list, the add button and both header icons.
            if (inflatedSettingsview.getVisibility() == View.VISIBLE) {
                inflatedSettingsview.setVisibility(View.GONE);
                inflatedSettingsview.startAnimation(share_hide);
                expListView.setEnabled(true);
                btn.setEnabled(true);
                imgback.setEnabled(true);
                Mpage.setEnabled(true);
            }
              else if (inflatedsettingsNotes.getVisibility() == View.VISIBLE) {
                inflatedsettingsNotes.setVisibility(View.GONE);
                inflatedsettingsNotes.startAnimation(share_hide);
                expListView.setEnabled(true);
                btn.setEnabled(true);
                imgback.setEnabled(true);
                Mpage.setEnabled(true);
            }
            else if (fabDelete.getVisibility() == View.VISIBLE) {
                closeFAB();
            }
            else {
                // The interstitial is shown and counted under NotesAd only while the app is not in
                // the background; the activity finishes in both branches.
                if (MiddlewareInterface.googleInterstitialAdView != null) {
                    if (!MiddlewareInterface.isBackgroundRunning(NotesActivity.this)) {
                        MiddlewareInterface.googleInterstitialAdView.show(NotesActivity.this);
                        MiddlewareInterface.increaseAdCount(this, "NotesAd");
                    }
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Helper created in InitiateMethod and closed in onDestroy.
     */
    private DataBaseHelper db;

    /**
     * Refills listDataHeader from the keys of getNotesDetail's map, in HashMap iteration order.
     * The header list is reset before the reads, so a failed read leaves it empty rather than
     * holding the old titles.
     */
    private void prepareListData() {
        try {
            listDataHeader = new ArrayList<>();
            listDataChild = db.getNotesDetail();


            listChildTag = db.getchildId();


            Object arr[] = listDataChild.keySet().toArray();
            String[] arr1 = new String[arr.length];
            for (int i = 0; i < arr.length; i++) {
                arr1[i] = arr[i].toString();
                listDataHeader.add(arr1[i]);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * RecyclerView adapter with a single item. Binding it attaches a fresh NotesExpandableAdapter
     * to the activity's list, using the data and views passed to the constructor.
     */
    private class Expanded_recyclerlist extends RecyclerView.Adapter<Expanded_recyclerlist.ViewHolder> {
        ExpandableListView expListView;
        List<String> listDataHeader;
        HashMap<String, List<String>> listDataChild;
        HashMap<String, List<String>> listChildTag;
        TextView placeholder_tv;
        View inflatedsettingsNotes;
        View inflatedSettingsview;
        Animation share_show, share_hide;
        TextView btn;
        ImageView imgback, mpage;

        public Expanded_recyclerlist(List<String> headers, HashMap<String, List<String>> listDataChild, HashMap<String, List<String>> listChildTag, ExpandableListView expListView
                , TextView placeholder_tv, View inflatedsettingsNotes, Animation share_show, Animation share_hide, View inflatedSettingsview, TextView btn,
                                     ImageView imgback, ImageView mpage) {
            this.listDataHeader = headers;
            this.listDataChild = listDataChild;
            this.listChildTag = listChildTag;
            this.expListView = expListView;
            this.placeholder_tv = placeholder_tv;

            this.inflatedsettingsNotes = inflatedsettingsNotes;
            this.share_show = share_show;
            this.share_hide = share_hide;
            this.inflatedSettingsview = inflatedSettingsview;
            this.btn = btn;
            this.imgback = imgback;
            this.mpage = mpage;

        }


        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandedlist_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {


            // The list and placeholder fields are replaced with the activity's views at every
            // bind, and holder and position are not used. The activity's listAdapter is also
            // overwritten, and the selection handlers read it.
            expListView = (ExpandableListView) findViewById(R.id.list);
            placeholder_tv = (TextView) findViewById(R.id.placeholder_txt);
            listAdapter = new NotesExpandableAdapter(NotesActivity.this, listDataHeader, listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, NotesActivity.this.Mpage);
            expListView.setAdapter(listAdapter);

        }

        @Override
        public int getItemCount() {
            // The adapter has exactly one item, so each bind pass builds one
            // NotesExpandableAdapter.
            return 1;
        }

        /**
         * Holds only the inflated row; no child views are cached.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * InMobi banner callbacks toggle the ad container. It is shown when a banner loads or opens
     * its screen, and hidden on failure, interaction, dismissal or leaving the app. A null
     * container is ignored.
     */
    class AdBannerListener implements IMBannerListener {


        @Override
        public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> params) {

            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }


        }

        @Override
        public void onBannerRequestFailed(IMBanner ad, IMErrorCode errorCode) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {

            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.GONE);
            }

        }

        @Override
        public void onShowBannerScreen(IMBanner banner) {
            if (linearad != null) {
                linearad.setVisibility(View.VISIBLE);
            }

        }

    }

}
