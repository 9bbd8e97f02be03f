/*
 * Shows a grid of chapter numbers for the current book. When a chapter is tapped, it records that
 * chapter in AllBooksChapterVerse, builds the verse labels for it from DataBaseHelper.getBible and
 * asks the activity to open its detail page. The grid and context are static, so BookFragment can
 * rebuild the grid through setAdapter after a book change without holding this fragment.
 */
package com.soltanex.Fragment;

import android.content.Context;
import android.database.Cursor;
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
import com.soltanex.adapter.ChapterListAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;

public class ChapterFragment extends Fragment {
	/**
	 * The grid and the context below are set in onCreateView and read by the static setAdapter.
	 * Both stay null until a view has been created once.
	 */
	public static GridView gridView;
	public static int gridposition = 0;
	public static Context context;

	public RelativeLayout  layout_chapterfragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chapterfragment_layout, container, false);
		gridView = (GridView) view.findViewById(R.id.grid_view);
		layout_chapterfragment=(RelativeLayout)view.findViewById(R.id.layout_chapterfragment);

		if (MiddlewareInterface.Font_color== 1) {

			layout_chapterfragment.setBackgroundColor(Color.BLACK);
		}

		context = getActivity();
		// The adapter gets chapCount cells, with chapNo as the highlighted chapter.
		final ChapterListAdapter adapter = new ChapterListAdapter(context, AllBooksChapterVerse.chapCount, AllBooksChapterVerse.chapNo);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

				try {

					// Grid positions are 0-based and chapters are 1-based, so the first cell is
					// chapter 1.
					int pos = position + 1;
					DataBaseHelper myDbHelper = null;

					AllBooksChapterVerse llv = (AllBooksChapterVerse) getActivity();
					llv.getViewpager();
					llv.getAdapter();
					try {

						myDbHelper = new DataBaseHelper(getActivity());
					} catch (IOException e) {

						e.printStackTrace();
					}

					gridposition = position;
					AllBooksChapterVerse.chapNo = pos;
					AllBooksChapterVerse.chapTV.setText("Chapter " + pos);
					// -1 marks that no verse is chosen, and the same -1 is passed as the verse
					// argument of getBible. Each row of the result becomes one label, so a cursor
					// of 31 rows gives "1" through "31".
					AllBooksChapterVerse.verseNo = -1;
					Cursor curs = myDbHelper.getBible(AllBooksChapterVerse.bookNo, pos, -1);
					// A new list replaces the old one on every tap, and VerseFragment.setAdapter
					// builds its grid from this list.
					AllBooksChapterVerse.listVerse = new ArrayList<String>();
					for (int i = 1; i <= curs.getCount(); i++) {
						AllBooksChapterVerse.listVerse.add("" + i);
					}
					curs.close();


					adapter.toggleSelection(position);
					adapter.notifyDataSetChanged();
					llv.gotoDetailpage();

				} catch (Exception e) {

					e.printStackTrace();
				}

			}

		});
		return view;
	}

	public static void setAdapter() {
		try {
			// Before the first onCreateView both fields are null and the call does nothing.
			// BookFragment sets chapCount and chapNo before calling it.
			if (context != null && gridView != null) {

				ChapterListAdapter adapter = new ChapterListAdapter(context, AllBooksChapterVerse.chapCount, AllBooksChapterVerse.chapNo);
				gridView.setAdapter(adapter);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
