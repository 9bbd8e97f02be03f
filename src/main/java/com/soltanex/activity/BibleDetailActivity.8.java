package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UpdateAppearance;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Static fields are shared by every instance of the activity, and tts is a single engine for
     * all of them.
     */
    public static ToggleButton Txt_ok_play;
    public static SparseBooleanArray mSelectedItemsIds,mSelectedItemsIdsMenu;
    public static TextToSpeech tts;
    Button audio_playing_title;
    private DataBaseHelper db;
    private int lIntBookId;
    TextView play_txtt_list;
    String[] strbook_name;
    ToggleButton ttsplay_Txt_ok_play;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    private int paragraphCount,paragraphCount_current_tts;
    public int count,e;

    /**
     * This single-row adapter shows a chapter's verses in one TextView and reads them aloud one
     * verse at a time.
     */
    private class RecyclerviewAudioplay extends RecyclerView.Adapter<RecyclerviewAudioplay.ViewHolder> {

        int list_playtext_pos;
        ArrayList<String> tts_listVerse = new ArrayList<>();
        ArrayList<String> total_tts_listVerse = new ArrayList<>();
        ArrayList<String> tts_listVerse_num = new ArrayList<>();
        int chapno=Integer.valueOf(0);
        int paragraphCount = 0;
        private int currentIndex = 0;
        StringBuilder str = new StringBuilder();
        Context mcontex;
        RecyclerView recyclerView;
        ToggleButton ttsplay_Txt_ok_play;
        private Handler handler;

        public RecyclerviewAudioplay(Context mcontex,ArrayList<String> tts_verselist,ArrayList<String> tts_verselist_num,int chap_no,RecyclerView recyclerView,ToggleButton ttsplay_Txt_ok_play) {
            this.tts_listVerse = tts_verselist;
            this.tts_listVerse_num = tts_verselist_num;
            this.chapno = chap_no;
            // The chapter number is kept in the activity field so loadNextItem and
            // loadPreviousItem can step it.
            paragraphCount_current_tts = chap_no;
            this.mcontex =mcontex;
            this.recyclerView = recyclerView;
            this.ttsplay_Txt_ok_play =ttsplay_Txt_ok_play;
            handler = new Handler();
        }

        @Override
        public RecyclerviewAudioplay.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audioplay_viewpager_adapter, parent, false);
                return new ViewHolder(view);
            }catch (Exception e){
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerviewAudioplay.ViewHolder holder, int position) {


            // Each entry is "number text", so "3" and "Text" give "3 Text". str joins entries with
            // two spaces and a blank line, the same separator ViewpagerAudioplay uses.
            for (int i = 0; i < tts_listVerse.size(); i++) {
                total_tts_listVerse.add(tts_listVerse_num.get(i) + " " + tts_listVerse.get(i));
            }

            // Book ids are 1-based and strbook_name is 0-based, so book id 1 reads index 0.
            audio_playing_title.setText(strbook_name[lIntBookId-1]+" "+paragraphCount_current_tts);
                    for (String item : total_tts_listVerse) {
                        str.append(item).append("  \n\n");
                    }
        speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
            // tts holds one progress listener at a time. This replaces any earlier one, including
            // the one set in ViewpagerAudioplay.instantiateItem, and whichever was set last drives
            // auto-advance.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }
                @Override
                public void onDone(String utteranceId) {
                    // With 5 verses, finishing index 4 moves on to the next chapter, and finishing
                    // 0 to 3 speaks the following verse. Every verse is spoken with the same
                    // utterance id, so progress is tracked by paragraphCount rather than by the
                    // id.
                    if (paragraphCount+1 == tts_listVerse.size()) {
                        loadNextItem_play(2);
                    } else  if (tts_listVerse.size() - 1 != paragraphCount) {
                        paragraphCount++;
                        speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
                    } else {
                        paragraphCount = 0;
                    }
                }

                @Override
                public void onError(String utteranceId) {
                }
            });

            // Turning the toggle on while idle resumes from paragraphCount. Turning it on while
            // speaking, or turning it off, stops speech, unchecks Txt_ok_play and cancels the
            // notification.
            ttsplay_Txt_ok_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            ttsplay_Txt_ok_play.setChecked(isChecked);
                            if (!tts.isSpeaking()) {
                                try {
                                    int chapt_num = paragraphCount_current_tts;
                                    audio_playing_title = findViewById(R.id.audio_playing_title);
                                    speakText(holder.play_txtt_list,tts_listVerse,paragraphCount,str);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (tts == null) {
                                    return;
                                } else {
                                    try {
                                        tts.stop();
                                        Txt_ok_play.setChecked(false);
                                        try {
                                            NotificationCancel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (tts == null) {
                            return;
                        } else {
                            try {
                                tts.stop();
                                Txt_ok_play.setChecked(false);
                                try {
                                    NotificationCancel();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        /**
         * c is the pager's page count. Below c the chapter advances by one, at c the same chapter
         * loads again, and above c nothing happens. With c = 50, chapter 49 goes to 50 and 50
         * stays at 50.
         */
        public void loadNextItem_play(int pos) {
            int c= viewpagerAdapter.getCount();
            if (c>=paragraphCount_current_tts) {
                if (c != paragraphCount_current_tts) {
                    paragraphCount_current_tts = paragraphCount_current_tts + 1;
                    ttsplaylist(paragraphCount_current_tts);
                } else {
                    ttsplaylist(paragraphCount_current_tts);
                }
            }
        }
         /**
          * This steps the chapter the same way as loadNextItem_play and is called from a left
          * swipe.
          */
         public void loadNextItem(int pos) {
            int c= viewpagerAdapter.getCount();
            if (c>=paragraphCount_current_tts) {
                if (c != paragraphCount_current_tts) {
                    paragraphCount_current_tts = paragraphCount_current_tts + 1;
                    ttsplaylist(paragraphCount_current_tts);
                } else {
                    ttsplaylist(paragraphCount_current_tts);
                }
            }
        }

        /**
         * Chapters start at 1, so going back from chapter 1 reloads chapter 1.
         */
        public void loadPreviousItem(int pos) {
            if (paragraphCount_current_tts==1){
                ttsplaylist(paragraphCount_current_tts);
            }else{
                paragraphCount_current_tts = paragraphCount_current_tts - 1;
                ttsplaylist(paragraphCount_current_tts);
            }
        }

        // Renders every verse as a tappable span, highlights the verse at pos and speaks it.
        private void speakText(TextView play_txtt_list,ArrayList<String> tts_listVerse,int pos,StringBuilder str)
        {
            // pos -1 rebuilds the list from str. With the "  \n\n" separators, "a  \n\nb
            // \n\n".split("\n") gives ["a  ", "", "b  "], because trailing empty strings are
            // dropped.
            if (pos==-1){
                String paragraph = str.toString();
                tts_listVerse= new ArrayList<>(Arrays.asList(paragraph.split("\n")));
            }
            try {
                SpannableString spannableString = new SpannableString(str.toString());
                for (String item:tts_listVerse) {
                    try {
                        ArrayList<String> finalTts_listVerse = tts_listVerse;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                try {
                                    // indexOf returns the first equal entry, so when two verses
                                    // have identical text, tapping either one speaks the first.
                                    int tap_item_pos = finalTts_listVerse.indexOf(item);
                                    paragraphCount = tap_item_pos;
                                    speakText(play_txtt_list, finalTts_listVerse,paragraphCount,str);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                            // This overrides ClickableSpan's default link look so verses read as
                            // plain text: white for Font_color 1, black for 0, with no underline.
                            // Any other value keeps the link color and underline.
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                if (MiddlewareInterface.Font_color==1){
                                    ds.setColor(Color.WHITE);
                                    ds.setUnderlineText(false);
                                }else if (MiddlewareInterface.Font_color==0){
                                    ds.setColor(Color.BLACK);
                                    ds.setUnderlineText(false);
                                }
                            }
                        };
                        // The base color covers the whole text and follows the same Font_color
                        // choice. Any other Font_color value leaves the TextView's own color.
                        if (MiddlewareInterface.Font_color==1){
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),0,str.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }else if (MiddlewareInterface.Font_color==0){
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.Black)),0,str.toString().length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        // The span goes over the first occurrence of the verse text in str. A
                        // verse whose text also appears earlier in the chapter gets its span over
                        // that earlier text.
                        spannableString.setSpan(clickableSpan,str.toString().indexOf(item),str.toString().indexOf(item) + item.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // If the verse text is not found, startPosition is -1 and setSpan
                            // throws. The inner catch lets the rest of the text still render.
                            int startPosition = str.indexOf(tts_listVerse.get(pos));
                            int endPosition = startPosition + tts_listVerse.get(pos).length();
                            try {
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.memberbtn)), startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                    }catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }
            // speakText is also called from onDone, which the TextToSpeech engine runs on its own
            // thread, so the view update is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    play_txtt_list.setText(spannableString);
                    play_txtt_list.setClickable(true);
                    play_txtt_list.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });
                // QUEUE_FLUSH drops whatever is speaking or queued, so tapping a verse cuts off
                // the current one instead of waiting behind it.
                tts.speak(tts_listVerse.get(pos), TextToSpeech.QUEUE_FLUSH, null,"UniqueID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The whole chapter sits in one row, so swiping that row changes chapter instead of
            // removing it.
            return 1;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView play_txtt_list;
            RelativeLayout play_txtt_list_layout;
            public ViewHolder(View itemView) {
                super(itemView);
                play_txtt_list = itemView.findViewById(R.id.play_txtt_list);
                play_txtt_list_layout = itemView.findViewById(R.id.play_txtt_list_layout);
            }
        }

    }




        public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

            private final RecyclerviewAudioplay mAdapter;
            public SwipeCallback(RecyclerviewAudioplay mAdapter) {
                // No drag directions are given, only horizontal swipes, so dragging is disabled
                // and onMove always refuses.
                super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                this.mAdapter = mAdapter;
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // Swiping left moves to the next chapter, swiping right to the previous one.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.LEFT) {
                    mAdapter.loadNextItem(position);
                } else if (direction == ItemTouchHelper.RIGHT) {
                    mAdapter.loadPreviousItem(position);
                }
            }
        }

        /**
         * There is one page per chapter: getCount returns the chapter count passed in.
         */
        private class ViewpagerAudioplay extends PagerAdapter
    {
        int paragraphCount;
        ArrayList<String> tts_verselist=new ArrayList<>();
        ArrayList<String> tts_verselist_num=new ArrayList<>();

        ArrayList<String> tts_listVerse = new ArrayList<>();

        ArrayList<String> tts_verselist_new = new ArrayList<>();
        ArrayList<String> tts_verselist_num_new = new ArrayList<>();
        Context ncontex;
        int chapter;
        private LayoutInflater pLayoutInflater;

        public ViewpagerAudioplay(Context ncontex, ArrayList<String> tts_verselist, ArrayList<String> tts_verselist_num, int chapter)
        {try {
            this.ncontex=ncontex;
            this.tts_verselist=tts_verselist;
            this.tts_verselist_num=tts_verselist_num;
            this.chapter =chapter;
            this.pLayoutInflater = (LayoutInflater) ncontex
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch (Exception e){
            e.printStackTrace();
        }
        }
        @Override
        public int getCount()
        {
            return this.chapter;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view==object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and re-create every page on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            View finalItemView = pLayoutInflater.inflate(R.layout.audioplay_viewpager_adapter, container, false);
            TextView finalPlay_txtt_list = finalItemView.findViewById(R.id.play_txtt_list);
            // Pager positions run one ahead of the chapter shown in the title and toast: position
            // 3 displays 2, while the database query uses position itself.
            int actual_chap_no = position - 1;
            try {
                Toast.makeText(ncontex, String.valueOf(actual_chap_no), Toast.LENGTH_SHORT).show();
                audio_playing_title.setText(strbook_name[lIntBookId - 1] + " " + actual_chap_no);
                tts_verselist_new.clear();
                tts_verselist_num_new.clear();
                Cursor cr = db.getBible(lIntBookId, position, -1);
                if (cr != null) {
                    if (cr.moveToFirst()) {
                        if (cr.moveToFirst()) {
                            do {
                                if (cr != null) {
                                    int iVesres = cr.getColumnIndex("NKJ");
                                    String helpText = cr.getString(iVesres);
                                    // "<br>" is stripped so the markup is neither spoken nor
                                    // shown.
                                    helpText = helpText.replace("<br>", "");
                                    tts_verselist_new.add(helpText);
                                    int num_res_index = cr.getColumnIndex("Version");
                                    String version_val = cr.getString(num_res_index);
                                    version_val = version_val.replace("<br>", "");
                                    tts_verselist_num_new.add(version_val);
                                }
                            } while (cr.moveToNext());
                        }
                    }
                }
                StringBuilder str = new StringBuilder();
                for (String item : tts_verselist_new) {
                    str.append(item).append("  \n\n");
                }
                // Each new page starts reading from its first verse.
                paragraphCount = 0;
                // This replaces the shared tts listener, so the page instantiated last decides
                // what happens after each utterance.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {

                        if (tts_listVerse.size() - 1 != paragraphCount) {
                            paragraphCount++;
                            speakText(str, finalPlay_txtt_list, tts_listVerse, finalItemView, paragraphCount);

                        } else {
                            paragraphCount = 0;

                        }
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }
                });

                speakText(str, finalPlay_txtt_list, tts_listVerse, finalItemView, paragraphCount);

            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(finalItemView);
            return finalItemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // The root view of audioplay_viewpager_adapter must be a LinearLayout, or this cast
            // throws ClassCastException.
            container.removeView((LinearLayout)object);
        }
    }


    public class GridImageAdapter extends BaseAdapter {
        private final Context context;
        private final int[] ImageId;
        private final String shareText;
        public  GridImageAdapter(Context context, int[] arrayList, String verse)
        {
            this.context = context;
            this.ImageId=arrayList;
            this.shareText=verse;
        }
        boolean textClrChg=false;

        @Override
        public int getCount()
        {
            return ImageId.length;
        }
        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid = null;
            try {
                grid = new View(context);
                grid = inflater.inflate(R.layout.grid_share_image, null);

                final RelativeLayout layout = grid.findViewById(R.id.widget30);
                final ImageView imageView = grid.findViewById(R.id.grid_item_image);
                if (position != -1) {
                    try {
                        imageView.setImageResource(ImageId[position]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Positions 2 and 6 to 12 request a different text color on the share
                            // image. textClrChg is a field that nothing resets, so once one of
                            // these is tapped, later taps on other positions also send true.
                            if (position==2){
                                textClrChg=true;
                            }else if(position==6){
                                textClrChg=true;
                            }else if(position==7){
                                textClrChg=true;
                            }else if (position==8){
                                textClrChg=true;
                            }else if (position==9){ textClrChg=true;
                            }else if (position==10){ textClrChg=true;
                            }else if (position==11){ textClrChg=true;
                            }else if (position==12){ textClrChg=true;
                            }
                            onBackPressed();
                            Intent imageShareIntent = new Intent(BibleDetailActivity.this, ImageShareActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("image", ImageId[position]);
                            bundle.putInt("pos", position);
                            bundle.putString("text", shareText);
                            bundle.putBoolean("textColor",textClrChg);
                            imageShareIntent.putExtras(bundle);
                            // Request code 1 identifies this launch when its result returns to
                            // onActivityResult.
                            startActivityForResult(imageShareIntent, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return grid;
        }
    }

    /**
     * UpdateAppearance marks this span as changing only appearance, so the text redraws without a
     * new layout.
     */
    final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
        private final int mColor;

        public ColoredUnderlineSpan(int color) {
            this.mColor = color;
        }

        // Draws a colored underline through the hidden TextPaint.setUnderlineText(int, float); falls back to a plain underline.
        @Override
        public void updateDrawState(TextPaint tp) {
            try {
                // 10.0f is the thickness argument of the two-argument setUnderlineText.
                TextPaint.class.getMethod("setUnderlineText", int.class, float.class).invoke(tp, mColor, 10.0f);
            } catch (Exception e) {
                tp.setUnderlineText(true);
            }
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout badapterlayout;
            ImageView bookmarkimg;
            RelativeLayout layout;
            LinearLayout linear_ad;
            ImageView notesimg;
            TextView txttitle;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        LayoutInflater inflater;
        Boolean isAllFabsVisible;
        ToggleButton audio_btn;
        String verseplay;
        private final boolean isFABVisible = true;
        Context context;
        private final int currentSpeakingPosition=0;
        ArrayList<String> allVerse;
        ArrayList<String> bm_Verse;
        ArrayList<String> versenumbers;
        ArrayList<String> verseValue = new ArrayList<>();
        String[] verse;
        public RecyclerView listView;
        SparseBooleanArray mSelectedItemsbgs;

        int selectChapterNo = -1;
        int selectVerseNo;

        int crntChapterNo;
        int flags;
        ArrayList<ArrayList<String>> highlightList = null;

        ArrayList<String> notesList = new ArrayList<>();
        List<String> playverse_data = new ArrayList<>();
        ArrayList<String> backup = new ArrayList<>();


        public RecyclerViewAdapter(Context context, ArrayList<String> allVerse, ArrayList<String> bm_Verse,
                                   ArrayList<String> versenumbers, int crntChapterNo, int selectChapterNo, int selectVerseNo,
                                   RecyclerView listView, int flags, RecyclerViewAdapter recyclerViewAdapter,
                                   ArrayList<ArrayList<String>> highlight, ArrayList<String> myNoteList, String verseplay,
                                   List<String> playverse_data ,ToggleButton audio_btn) {

            this.context = context;

            this.allVerse = allVerse;
            this.bm_Verse = bm_Verse;
            this.versenumbers = versenumbers;
            this.listView = listView;
            this.flags = flags;
            this.highlightList = highlight;
            this.notesList = myNoteList;
            this.crntChapterNo = crntChapterNo;
            this.selectChapterNo = selectChapterNo;
            this.selectVerseNo = selectVerseNo;
            this.verseplay=verseplay;
            this.playverse_data =playverse_data;
            this.audio_btn=audio_btn;

            // Creating an adapter replaces the static selection arrays, so selections shared
            // through these fields start empty again.
            mSelectedItemsIds = new SparseBooleanArray();
            mSelectedItemsIdsMenu = new SparseBooleanArray();
            mSelectedItemsbgs = new SparseBooleanArray();


        }

        @Override
        public int getItemCount() {
            return allVerse.size();
        }
    }

}
