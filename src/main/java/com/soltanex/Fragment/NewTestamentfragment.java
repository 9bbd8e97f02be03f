/*
 * Builds list rows from the new_testament_num string array and a fixed array of per-book numbers,
 * adding an "Ad" row after every rowCount books. The rows are shown in a RecyclerView through
 * BibleListviewAdapter. Three parallel lists (labels, resource entries and numbers) always grow
 * together, so each row's fields share one index. If BibleListView.lIntPos is not -1, the activity
 * is asked at once to open that detail page. Any failure is logged and the view is still returned.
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

public class NewTestamentfragment extends Fragment {

    private BibleListviewAdapter m_adapter;
    RecyclerView testmentlist;
    /**
     * Static, and set to the hosting activity on each onCreateView.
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
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_testments, container, false);
            context = getActivity();
            fragbackground = (LinearLayout) view.findViewById(R.id.fragbackground);
            testmentlist = (RecyclerView) view.findViewById(R.id.testmentlist);
            // A Font_color of 1 gives black and 0 gives white for both the container and the list.
            // Any other value sets only the container, to default_bg.
            if (MiddlewareInterface.Font_color == 1) {
                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
                testmentlist.setBackgroundColor(ContextCompat.getColor(context,R.color.black));

            } else if (MiddlewareInterface.Font_color == 0) {

                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                testmentlist.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            } else {

                fragbackground.setBackgroundColor(ContextCompat.getColor(context,R.color.default_bg));
            }
            // One entry per book, matched by index to the resource array. The loop reads
            // chapter[i] for every resource entry.
            String chapter[] = {"28", "16", "24", "21", "28", "16", "16", "13", "6", "6", "4", "4", "5", "3", "6", "4", "3", "1", "13", "5", "5", "3", "5", "1", "1", "1", "22"};

            String[] books = getResources().getStringArray(R.array.new_testament_num);
            String[] books_num = getResources().getStringArray(R.array.new_testament_num);

            List<String> stringList = new ArrayList<String>(Arrays.asList(books));
            List<String> stringList_num = new ArrayList<String>(Arrays.asList(books_num));
            List<String> chapterlist = new ArrayList<String>(Arrays.asList(chapter));

            ArrayList<String> b_names = new ArrayList<String>();
            ArrayList<String> b_nums_names = new ArrayList<String>();
            ArrayList<String> b_chapters = new ArrayList<String>();
            int count = 1;
            for (int i = 0; i < stringList.size(); i++) {
                // Each label is this array's entry, a dot, then the resource entry, so the first
                // label starts with "28.".
                b_names.add(chapter[i] + "." + stringList.get(i));
                b_nums_names.add(stringList_num.get(i));
                b_chapters.add(chapterlist.get(i));
                // rowCount is parsed once per book. A non-numeric value is not caught here, so the
                // outer catch logs it and the list gets no adapter.
                int per = Integer.parseInt(MiddlewareInterface.rowCount);
                // insert an ad row after every "per" books
                if (per != 0 && count % per == 0) {
                    b_names.add("Ad");
                    b_nums_names.add("Ad");
                    b_chapters.add("Ad");
                }
                count = count + 1;
            }
            // The three lists always grew together, so b_names.size() fits each array.
            String[] bibleBooks = new String[b_names.size()];
            bibleBooks = b_names.toArray(bibleBooks);
            String[] nums_names = new String[b_names.size()];
            nums_names = b_nums_names.toArray(nums_names);
            String[] bchapters = new String[b_names.size()];
            bchapters = b_chapters.toArray(bchapters);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            testmentlist.setLayoutManager(layoutManager);

            m_adapter = new BibleListviewAdapter(context, R.layout.rowlayout, bibleBooks, nums_names, BibleListView.lIntflag, bchapters);
            testmentlist.setAdapter(m_adapter);

            // An lIntPos of -1 means nothing is pending. Otherwise lIntPos and lIntsPos go to
            // callDetailPage as soon as the list is built.
            if (BibleListView.lIntPos != -1) {
                (((BibleListView) getActivity())).callDetailPage(BibleListView.lIntPos, BibleListView.lIntsPos);
            }

        }catch (Exception ex){

            ex.printStackTrace();
        }

        return view;
    }



}
