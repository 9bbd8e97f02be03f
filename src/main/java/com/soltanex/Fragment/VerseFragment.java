/*
 * Shows a grid of verse labels from AllBooksChapterVerse.listVerse with the first cell
 * highlighted. On a tap it stores the chosen cell as verseNo and asks the activity to open its
 * detail page. It reuses the chapter grid layout and keeps its grid, context and adapter in static
 * fields.
 */
package com.soltanex.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.soltanex.activity.AllBooksChapterVerse;
import com.soltanex.adapter.VerseListAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class VerseFragment extends Fragment {
    public static GridView gridView;
    public static Context context;
    /**
     * Replaced on each setAdapter call. The click listener reads this field at tap time, so it
     * works on the latest adapter.
     */
    public static VerseListAdapter adapter;
    RelativeLayout layout_chapterfragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chapterfragment_layout, container, false);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        layout_chapterfragment = (RelativeLayout) view.findViewById(R.id.layout_chapterfragment);
        if (MiddlewareInterface.Font_color== 1) {

            layout_chapterfragment.setBackgroundColor(Color.BLACK);
        }

        context = getActivity();
        // context and gridView are assigned just above, so this call builds the adapter unless
        // construction throws.
        setAdapter();
        if (adapter!=null) {
            adapter.toggleSelection(0);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

                // Unlike chapNo, verseNo keeps the 0-based grid position, so the first cell stores
                // 0.
                AllBooksChapterVerse.verseNo = position;
                adapter.toggleSelection(position);
                adapter.notifyDataSetChanged();
                AllBooksChapterVerse llv = (AllBooksChapterVerse) getActivity();
                llv.gotoDetailpage();
            }
        });
        return view;
    }

    public void setAdapter() {
        try {
            if (context != null && gridView != null) {
                // ChapterFragment fills listVerse on a chapter tap. The grid reflects it only when
                // this method runs again.
                adapter = new VerseListAdapter(getActivity(), AllBooksChapterVerse.listVerse, 0);
                gridView.setAdapter(adapter);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
