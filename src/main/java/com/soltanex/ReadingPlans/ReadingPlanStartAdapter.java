/*
 * Builds plan preview rows from day strings of the form date-Book~ch-Book~ch. getView and
 * ExpandableListAdapter both go through dayRow, which splits the string, formats the date header
 * and adds one chapterCell per chapter. Each chapter tap calls ReadingPlanStart.ChapterCount with
 * the action bar title, the row's chapter list, the tapped index and the raw date.
 */
package com.soltanex.ReadingPlans;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The plan preview as a flat list: one row per day, each "d/M/yyyy-Book~ch-Book~ch". The date is
 * shown above the day's chapters; a tap on a chapter opens it through ReadingPlanStart.ChapterCount.
 */
public class ReadingPlanStartAdapter extends BaseAdapter {
	ReadingPlanStart activity;
	ArrayList<String> arrDays;

	public ReadingPlanStartAdapter(ReadingPlanStart activity, ArrayList<String> arrDays) {
		this.activity = activity;
		this.arrDays = arrDays;
	}

	@Override
	public int getCount() {
		return arrDays.size();
	}

	@Override
	public Object getItem(int i) {
		return arrDays.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return dayRow(activity, arrDays.get(position), parent);
	}

	/**
	 * One preview row for "date-Book~ch-...", also used by ExpandableListAdapter.
	 */
	static View dayRow(final ReadingPlanStart activity, String day, ViewGroup parent) {
		View row = LayoutInflater.from(activity).inflate(R.layout.reading_plan_start_row, parent, false);
		try {
			// A string such as "d/M/yyyy-Genesis~1-Genesis~2" splits into the date followed by the
			// entries "Genesis~1" and "Genesis~2", and the entries become the chapter list.
			String[] parts = day.split("-");
			final String date = parts[0];
			final ArrayList<String> chapters = new ArrayList<String>(Arrays.asList(parts).subList(1, parts.length));
			TextView dateTV = (TextView) row.findViewById(R.id.plan_row_date);
			dateTV.setTypeface(MiddlewareInterface.tf_MyriadPro, android.graphics.Typeface.BOLD);
			// The stored date is parsed as d/M/yyyy and shown with its weekday; a date that does
			// not parse throws before the loop, so the catch returns the row with no chapter
			// cells.
			dateTV.setText(new SimpleDateFormat("EEE, MMM d, yyyy").format(new SimpleDateFormat("d/M/yyyy").parse(date)));
			LinearLayout chaptersLayout = (LinearLayout) row.findViewById(R.id.plan_row_chapters);
			for (int i = 0; i < chapters.size(); i++) {
				TextView chapterTV = chapterCell(activity, chapters.get(i), chaptersLayout);
				// The loop index is copied into a final local so the anonymous listener can
				// capture it.
				final int pos = i;
				chapterTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.showProgressBar();
						// The action bar text stands in as the plan title, and the progress bar is
						// shown and hidden around the call.
						activity.ChapterCount(activity.tvActionbar.getText().toString(), chapters, pos, date);
						activity.hideProgressBar();
					}
				});
				chaptersLayout.addView(chapterTV);
			}
			if (MiddlewareInterface.Font_color == 1) {
				row.setBackgroundColor(Color.BLACK);
				dateTV.setTextColor(Color.parseColor("#999999"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}

	/**
	 * A chapter cell showing "Book~ch" as "Book ch".
	 */
	static TextView chapterCell(Context context, String bookChap, ViewGroup parent) {
		TextView chapterTV = (TextView) LayoutInflater.from(context).inflate(R.layout.reading_plan_chapter_item, parent, false);
		chapterTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
		// "Genesis~1" is shown as "Genesis 1".
		chapterTV.setText(bookChap.replace("~", " "));
		if (MiddlewareInterface.Font_color == 1)
			chapterTV.setTextColor(Color.WHITE);
		return chapterTV;
	}
}
