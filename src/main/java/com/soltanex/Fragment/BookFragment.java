/*
 * Shows the book titles in a list and, when one is tapped, makes it the current book in the static
 * state of AllBooksChapterVerse. It counts that book's chapters through DataBaseHelper and resets
 * the chapter to 1. It then rebuilds the chapter grid through ChapterFragment.setAdapter and moves
 * the ViewPager to page 1.
 */
package com.soltanex.Fragment;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.activity.AllBooksChapterVerse;
import com.soltanex.adapter.BookListAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;

public class BookFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bookfragment_layout, container, false);
		ListView bookListView = (ListView) view.findViewById(R.id.bookListview);
		// A Font_color of 1 gives a black list background; any other value keeps the layout's own.
		if (MiddlewareInterface.Font_color == 1) {
			bookListView.setBackgroundColor(Color.BLACK);
		}

		final String[] title = getResources().getStringArray(R.array.Book);

		final BookListAdapter adapter = new BookListAdapter(getActivity(), title, AllBooksChapterVerse.bookCrntPos);
		bookListView.setAdapter(adapter);
		adapter.toggleSelection(AllBooksChapterVerse.bookCrntPos);

		// bookNo is 1-based while list rows are 0-based, so a bookNo of 3 scrolls to row 2.
		bookListView.setSelection(AllBooksChapterVerse.bookNo - 1);
		bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

				try {

					if (AllBooksChapterVerse.bookTV != null)
						AllBooksChapterVerse.bookTV.setText(title[position] + " 1");

					ViewPager vr = ((AllBooksChapterVerse) getActivity()).getViewpager();
					adapter.toggleSelection(position);
					adapter.notifyDataSetChanged();

					// If the helper cannot be built it stays null, so getChapter below throws. The
					// outer catch logs that after bookNo and bookCrntPos have already changed.
					DataBaseHelper myDbHelper = null;
					try {
						myDbHelper = new DataBaseHelper(getActivity());
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The book must be stored before getChapter reads it. chapCount and chapNo
					// must be set before ChapterFragment.setAdapter, which sizes and highlights
					// the grid from them. Tapping row 0 gives book 1.
					AllBooksChapterVerse.bookNo = position + 1;
					AllBooksChapterVerse.bookCrntPos = position;
					Cursor cur = myDbHelper.getChapter(AllBooksChapterVerse.bookNo);
					AllBooksChapterVerse.chapCount = cur.getCount();
					cur.close();
					AllBooksChapterVerse.chapNo = 1;

					ChapterFragment.setAdapter();
					// Page 1 is shown only after the chapter grid has been rebuilt for the new
					// book.
					vr.setCurrentItem(1);

				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});
		return view;
	}

}
