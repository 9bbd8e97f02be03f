/*
 * Adapts one plan day, taken from the list of all days at index iPos, into chapter cells built by
 * ReadingPlanStartAdapter.chapterCell. Each cell's click passes the book name, the whole day's
 * list and the cell's own position to the activity.
 */
package com.soltanex.ReadingPlans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The chapters of one plan day ("BookName~chapter" each) for ReadingPlanDetails1's grid or list; a
 * tap opens the chapter through ReadingPlanDetails1.ChapterCount.
 */
public class ReadingPlanListAdapter extends BaseAdapter {
	ReadingPlanDetails1 activity;
	public ArrayList<String> arrChapter;
	int iPos, iTotalDays;
	String[] strbook_name;

	public ReadingPlanListAdapter(ReadingPlanDetails1 activity, ArrayList<ArrayList<String>> arrTotalChapter, int iPos, int iTotalDays, String[] strbook_name) {
		this.activity = activity;
		this.arrChapter = arrTotalChapter.get(iPos);
		this.iPos = iPos;
		this.iTotalDays = iTotalDays;
		this.strbook_name = strbook_name;
	}

	@Override
	public int getCount() {
		return arrChapter.size();
	}

	@Override
	public Object getItem(int i) {
		return arrChapter.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		TextView chapterTV = ReadingPlanStartAdapter.chapterCell(activity, arrChapter.get(position), parent);
		chapterTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// split("~")[0] is the book name, so "John~3" passes "John", together with the
				// day's list and the index, and the activity can step through the rest of the day.
				activity.ChapterCount(arrChapter.get(position).split("~")[0], arrChapter, position);
				activity.hideProgressBar();
			}
		});
		return chapterTV;
	}
}
