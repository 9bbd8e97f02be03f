package com.soltanex.activity;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import java.util.ArrayList;

/**
 * Chapter reading screen; it listens for text-to-speech initialisation and utterance completion.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {

    static String imageShareText;
    /**
     * Selected rows keyed by list position; a row is unselected by deleting its key, so size() is
     * the selected count.
     */
    public static SparseBooleanArray mSelectedItemsIds;
    /**
     * The same selection keyed by zero-based verse number, which menushareUsage turns back into
     * verse numbers.
     */
    public static SparseBooleanArray mSelectedItemsIdsMenu;
    Animation animationfab_close;
    private FloatingActionButton bookmarkchpaterbtn;
    ImageView btnsettings;
    private TextView chapterbk_txt;
    private RelativeLayout copy_layout;
    private DataBaseHelper db;
    FirebaseAnalytics firebaseAnalytics;
    private FloatingActionButton gotoAudiobtn;
    private TextView gotoaudio_txt;
    private int lIntBookId;
    ListView listview;
    private FloatingActionButton mActionButtonBmark;
    private TextView mActionButtonBmarkn;
    private FloatingActionButton mActionButtonCopy;
    private TextView mActionButtonCopyn;
    private FloatingActionButton mActionButtonImage;
    private TextView mActionButtonImagen;
    private FloatingActionButton mActionButtonMore;
    private TextView mActionButtonMoren;
    private FloatingActionButton mActionButtonNotes;
    private TextView mActionButtonNotesn;
    private FloatingActionButton mActionButtonShare;
    private TextView mActionButtonSharen;
    private FloatingActionButton mActionButtonVerse;
    private TextView mActionButtonVersen;
    View moreLayout;
    CustomSpinner mspinnerverse;
    RelativeLayout next_rlayout;
    RelativeLayout prev_rlayout;
    int[] selectPos_arr;
    CustomSpinner spim;
    String strHighlight;
    int toastCount;
    Button txt_title;
    ViewPager viewPager;
    int current_Pos;
    public int e;

    /**
     * Keeps the verse selection and highlight state and sends the chosen menu action to the
     * matching handler.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout badapterlayout;
            ImageView bookmarkimg;
            RelativeLayout layout;
            LinearLayout linear_ad;
            ImageView notesimg;
            TextView txttitle;

            public ViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Plays the close animation on every menu button and its label, plus the audio and chapter
         * bookmark controls.
         */
        private void closefloating() {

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
        }

        public void changeColor(final int type, String strHexcode) {

            // Runs on the UI thread because it changes views and ends by hiding the more menu.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    menushareUsage(type, mSelectedItemsIdsMenu);
                    Bundle params = new Bundle();
                    // The item id is taken from ImageShareActivity.position, not from the type or
                    // color passed in.
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + ImageShareActivity.position);
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Highlight Menu");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Highlight Menu");
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Highlight Menu");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    moreLayout.setVisibility(View.GONE);

                }
            });

        }

        SparseBooleanArray mSelectedItemsbgs;
        ArrayList<String> verseValue;
        Context context;

        public void setSelection(int posi) {
            // A non-numeric verse field or an out-of-range position throws here and is only
            // logged, leaving the selection unchanged.
            try{
                toggleSelection(posi);
            } catch (Exception e){e.printStackTrace();}

        }

        public void toggleSelection(int position) {
            // The first "~" field is the one-based verse number, so "12~..." at row 3 stores key 3
            // in mSelectedItemsIds and key 11 in mSelectedItemsIdsMenu.
            String strvald[] = verseValue.get(position).split("~");
            int verse = Integer.parseInt(strvald[0]) - 1;
            if (mSelectedItemsIds.get(position, false)) {
                mSelectedItemsIds.delete(position);
                mSelectedItemsIdsMenu.delete(verse);

            } else {
                mSelectedItemsIds.put(position, true);
                mSelectedItemsIdsMenu.put(verse, true);
            }
            notifyItemChanged(position);
        }

        public int getSelectedItemCount() {
            return mSelectedItemsIds.size();
        }


        public void highlightposition(int position) {
            try{
                // A missing key reads as false, so each call flips the row's highlight.
                boolean value = mSelectedItemsbgs.get(position);
                selectbg(position, !value);
            } catch (Exception e){e.printStackTrace();}


        }

        private void selectverse(int position, boolean value) {
            try{
                if (value)
                    mSelectedItemsbgs.put(position, value);
                else
                    mSelectedItemsbgs.delete(position);
            }catch (Exception e){e.printStackTrace();}

        }

        private void selectbg(int position, boolean value) {
            try {
                // Unselected rows are deleted rather than stored as false, so the array only ever
                // holds true entries.
                if (value)
                    mSelectedItemsbgs.put(position, value);
                else
                    mSelectedItemsbgs.delete(position);
            }
            catch (Exception e){e.printStackTrace();}
        }

        public void removeSelectionbg() {
            try {
                // Replaces the array with a new empty one instead of clearing it in place.
                mSelectedItemsbgs = new SparseBooleanArray();
            }
            catch (Exception e){e.printStackTrace();}
        }

        void menushareUsage(final int type, final SparseBooleanArray selected1) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Type 8 does nothing here; every other type builds the verse text and
                        // calls menuShare1.
                        if (type != 8) {
                            int[] intChapNo;
                            String strTitle = "", strNo = "", strChap = "";
                            String strChap1 = "";
                            // Keys are joined in reverse, for example keys 4 and 6 give "6~4~".
                            for (int i = (selected1.size() - 1); i >= 0; i--) {
                                strChap1 = strChap1 + selected1.keyAt(i) + "~";
                            }

                            if (!strChap1.equalsIgnoreCase(""))
                                intChapNo = listsorting(strChap1);
                            else
                                intChapNo = null;
                            for (int i = 0; i < selected1.size(); i++) {

                                if (selected1.valueAt(i)) {
                                    // Keys are zero-based verse numbers, so key 4 becomes verse 5.
                                    int position = intChapNo[i] + 1;
                                    current_Pos = position;

                                    strNo = strNo + Select_verse(position) + "~";
                                    // Each verse becomes its text, a bold book and chapter line,
                                    // then a blank line, as HTML.
                                    strChap = strChap + Select_verse(position) + "<br>"
                                            + "<b>" + Bookchap_Of_Selectverse(position) + "</b>"
                                            + "<br><br>";
                                    strTitle = strTitle + position + "~";
                                }
                            }
                            if (strTitle != null)
                                menuShare1(current_Pos, 2, strChap, strTitle, type, strNo);
                            else if (strTitle == null) {
                                Toast.makeText(context, "Please Select Verse",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
            catch (Exception e){e.printStackTrace();}
        }


        /**
         * The color code picks the action: 4 bookmark, 6 highlight, 7 image share, 3 other share,
         * 1 copy, 2 facebook share, anything else notes.
         */
        private void menuShare1(final int position, int flgTitle,
                                final String strChap, String strtitle, int color, String pos) {

            try {
                // Controls are re-enabled in their own try block, so a failure here still lets the
                // action run.
                mspinnerverse.setEnabled(true);
                spim.setEnabled(true);
                listview.setEnabled(true);
                txt_title.setEnabled(true);
                next_rlayout.setEnabled(true);
                prev_rlayout.setEnabled(true);
                btnsettings.setEnabled(true);
            }
            catch (Exception e){e.printStackTrace();}
            try {
                if (flgTitle == 2) {
                    // For example "5~7~" gives [5, 7], because String.split drops the trailing
                    // empty field.
                    String testarr[] = strtitle.split("~");
                    int[] arr = new int[testarr.length];
                    for (int i = 0; i < testarr.length; i++) {
                        arr[i] = Integer.parseInt(testarr[i]);
                    }
                    selectPos_arr = arr;
                }
                if (color == 4) {
                    // Set before the bookmark loop, so the whole batch is handled as one toast
                    // run.
                    toastCount = 1;
                    if (flgTitle == 2) {
                        for (int j = 0; j < selectPos_arr.length; j++) {
                            bookmark_layout(selectPos_arr[j]);
                        }
                    } else {
                        bookmark_layout(position);
                    }

                } else if (color == 6) {

                    if (flgTitle == 2) {
                        setHighLight(pos);
                    }

                } else if (color == 7) {
                    ImageShareContent(strChap);
                } else if (color == 3) {
                    if (flgTitle == 2)
                        Others_share(strChap);
                    else
                        Others_share(strChap);
                } else if (color == 1) {
                    if (flgTitle == 2)
                        copy_layout(strChap);
                    else
                        copy_layout(strChap);
                } else if (color == 2) {
                    if (flgTitle == 2)
                        fbshare(selectPos_arr, strChap);
                    else
                        fbshare(selectPos_arr, strChap);
                } else {
                    if (flgTitle == 2)
                        Notes(strChap);
                    else
                        Notes(strChap);
                }
            }
            catch (Exception e){e.printStackTrace();}
        }


        /**
         * ImageShare Process
         */
        public String ImageShareContent(String strContent) {
            // Stores the text in the static field and returns it.
            imageShareText = strContent;
            return imageShareText;
        }

        private void setHighLight(final String strVerse) {

            // A one-element array, so the Runnable can assign the result.
            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {
                    // runOnUiThread runs the block at once when already on the UI thread;
                    // otherwise it is queued.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // ViewPager pages are zero-based and chapters one-based, so page 0 is
                            // chapter 1.
                            int intBookmark = viewPager.getCurrentItem() + 1;
                            String strBookId = "" + lIntBookId;
                            String strchapmark = "" + intBookmark;
                            String[] str = strVerse.split("~");
                            // Each verse from the "~" list gets the current highlight value; only
                            // the last result is shown in the toast.
                            for (int i = 0; i < str.length; i++) {
                                String strverse = str[i];
                                strBookmarkChapter[0] = db.setHighlight(strBookId,
                                        strchapmark, strverse, strHighlight);
                            }
                            Toast.makeText(getApplicationContext(),
                                    strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadHighLight(strBookmarkChapter[0]);} catch (Exception e){e.printStackTrace();}
        }

        public void bookmarkChapter() {

            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {

                    // Bookmarks the chapter on the current page, one-based as in setHighLight.
                    int intBookmark = viewPager.getCurrentItem() + 1;
                    strBookmarkChapter[0] = db.setChpaterBookmark(lIntBookId, intBookmark, 0);
                    Toast.makeText(getApplicationContext(),
                            strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadBookmarkChapter(strBookmarkChapter[0]);}catch (Exception e){e.printStackTrace();}

        }

        public void deleteBookmarkChapter() {

            final String[] strBookmarkChapter = {null};
            try {
                if (viewPager != null) {

                    // Removes the bookmark for the chapter on the current page.
                    int intBookmark = viewPager.getCurrentItem() + 1;
                    String strBookId = String.valueOf(lIntBookId);
                    String strchapmark = String.valueOf(intBookmark);
                    db.deleteBookMarkChapter(strBookId, strchapmark, "1");
                    Toast.makeText(getApplicationContext(),
                            strBookmarkChapter[0], Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e){e.printStackTrace();}
            try{reloadBookmarkChapter(strBookmarkChapter[0]);}catch (Exception e){e.printStackTrace();}
        }
    }
}
