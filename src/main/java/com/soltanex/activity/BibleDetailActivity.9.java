package com.soltanex.activity;

import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;

/**
 * Activity that also listens for text-to-speech start-up and for each utterance finishing.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    TextView txttitle;
    public int e;

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<String> verseValue;
        ArrayList<String> allVerse;
        ArrayList<String> versenumbers;

        public class ViewHolder extends RecyclerView.ViewHolder{
            RelativeLayout badapterlayout;
            TextView txttitle;
            RelativeLayout layout;
            LinearLayout linear_ad;
            ImageView bookmarkimg;
            ImageView notesimg;


            /**
             * Fields stay null here; onCreateViewHolder fills them.
             */
            public ViewHolder(View v) {
                super(v);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself. Passing parent
            // still applies the row's layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.verselayout, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);

            // Any lookup failure is printed and swallowed, so the holder is still returned,
            // possibly with null fields.
            try {
                viewHolder.badapterlayout        = (RelativeLayout) v.findViewById(R.id.badapterlayout);
                viewHolder.txttitle = (TextView) v.findViewById(R.id.Versetxt);
                viewHolder.linear_ad        = (LinearLayout) v.findViewById(R.id.linear_ad);
                viewHolder.layout = (RelativeLayout)v.findViewById(R.id.layout);

                // A null fontstyle keeps the layout's own typeface. Names match
                // case-insensitively, and an unknown name falls back to tf_MyriadPro, like
                // "defaultfont".
                if (MiddlewareInterface.fontstyle != null) {

                    if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.Lobster);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.RobotoSlab);
                    } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.GenBasR);
                    } else {
                        viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    }
                }

                viewHolder.bookmarkimg = (ImageView) v.findViewById(R.id.bookmarkimg);
                viewHolder.notesimg = (ImageView) v.findViewById(R.id.notesimg);


                try {
                    // Since onCreateViewHolder runs on the UI thread, runOnUiThread executes this
                    // at once, so an index error surfaces in the catch below. versenumbers must
                    // hold at least allVerse.size() entries.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Combine each verse number with its verse text as "number~text"
                            for (int i = 0; i < allVerse.size(); i++) {
                                verseValue.add(versenumbers.get(i) + "~" + allVerse.get(i));
                            }
                        }
                    });
                }catch (Exception e){e.printStackTrace();}


            }catch (Exception e){e.printStackTrace();}

            return viewHolder;


        }


    }
}
