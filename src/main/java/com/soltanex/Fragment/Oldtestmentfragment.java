/*
 * Builds list rows from the old_testament_num string array and a fixed array of per-book numbers,
 * adding an "Ad" row after every rowCount books. The rows are shown in a RecyclerView through
 * BibleListviewAdapter. Labels, resource entries and numbers go into three lists that always grow
 * together, so index i describes the same row in each. If BibleListView.lIntPos is not -1, the
 * activity is asked straight away to open that detail page. Failures are logged rather than
 * thrown, and the inflated view is returned.
 */
package com.soltanex.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleListView;
import com.soltanex.adapter.BibleListviewAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Oldtestmentfragment extends Fragment {

    private BibleListviewAdapter m_adapter;
    RecyclerView testmentlist;
    /**
     * Static, and replaced by the hosting activity each time a view is created.
     */
    public static Context context;

    LinearLayout fragbackground;

    int selectCrntPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=null;
        try {
            view = inflater.inflate(R.layout.fragment_testments, container, false);
            context = getActivity();
            fragbackground = (LinearLayout) view.findViewById(R.id.fragbackground);
            testmentlist = (RecyclerView) view.findViewById(R.id.testmentlist);
            // A Font_color of 1 paints both the container and the list black, and 0 paints them
            // white. Any other value colours only the container, with default_bg.
            if (MiddlewareInterface.Font_color == 1) {
                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
                testmentlist.setBackgroundColor(ContextCompat.getColor(context,R.color.black));

            } else if (MiddlewareInterface.Font_color == 0) {

                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                testmentlist.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            } else {

                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.default_bg));
            }

            // This inner catch means a failure while building rows leaves the background already
            // set, and the empty list is still shown.
            try {

                // Holds 39 entries, read by index alongside the resource array. The loop runs over
                // the resource array's length.
                String chapter[] = {"50", "40", "27", "36", "34", "24", "21", "4", "31", "24", "22", "25", "29", "36", "10", "13", "10", "42", "150", "31", "12", "8", "66", "52", "5", "48", "12", "14", "3", "9", "1", "4", "7", "3", "3", "3", "2", "14", "4"};

                String[] books = getResources().getStringArray(R.array.old_testament_num);
                String[] books_num = getResources().getStringArray(R.array.old_testament_num);


                List<String> stringList = new ArrayList<String>(Arrays.asList(books));
                List<String> stringList_num = new ArrayList<String>(Arrays.asList(books_num));
                List<String> chapterlist = new ArrayList<String>(Arrays.asList(chapter));

                ArrayList<String> b_names = new ArrayList<String>();
                ArrayList<String> b_nums_names = new ArrayList<String>();
                ArrayList<String> b_chapters = new ArrayList<String>();

                int count = 1;

                for (int i = 0; i < stringList.size(); i++) {

                    // Unlike the other testament list, labels here are the resource entries as
                    // they are, with no number prefix.
                    b_names.add(stringList.get(i));
                    b_nums_names.add(stringList_num.get(i));
                    b_chapters.add(chapterlist.get(i));

                    // per starts at 0, so a rowCount that fails to parse is logged and simply
                    // turns ad rows off.
                    int per = 0;

                    try {

                        per = Integer.parseInt(MiddlewareInterface.rowCount);

                    } catch (NumberFormatException e) {

                        e.printStackTrace();
                    }
                    // insert an ad row after every "per" books
                    if (per != 0 && count % per == 0) {

                        b_names.add("Ad");
                        b_nums_names.add("Ad");
                        b_chapters.add("Ad");
                    }

                    count = count + 1;
                }

                // Each toArray is given an array of exactly the list's size, so it fills that
                // array in place.
                String[] bibleBooks = new String[b_names.size()];
                bibleBooks = b_names.toArray(bibleBooks);

                String[] nums_names = new String[b_names.size()];
                nums_names = b_nums_names.toArray(nums_names);

                String[] bchapters = new String[b_names.size()];
                bchapters = b_chapters.toArray(bchapters);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                testmentlist.setLayoutManager(layoutManager);

                // lIntflag is passed through to the adapter unchanged.
                m_adapter = new BibleListviewAdapter(context, R.layout.rowlayout, bibleBooks, nums_names, BibleListView.lIntflag, bchapters);
                testmentlist.setAdapter(m_adapter);

                // -1 means no pending selection. Otherwise the saved position pair is replayed
                // through callDetailPage each time the view is rebuilt.
                if (BibleListView.lIntPos != -1) {

                    (((BibleListView) getActivity())).callDetailPage(BibleListView.lIntPos, BibleListView.lIntsPos);
                }


            } catch (Exception e) {

                e.printStackTrace();
            }

        }catch (Exception ex){

            ex.printStackTrace();
        }

        return view;
    }



}
