/*
 * Feeds an expandable list from two linked structures: the ordered header list gives each group
 * its position, and each header string is the key into the map that holds that group's child
 * strings. Groups are drawn here as bold month headers. Each child row is handed to
 * ReadingPlanStartAdapter.dayRow, so chapter taps reach the same ReadingPlanStart activity as in
 * the flat preview.
 */
package com.soltanex.ReadingPlans;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The plan preview grouped by month: headers "MMMM yyyy", children one day each
 * ("d/M/yyyy-Book~ch-..."), drawn like ReadingPlanStartAdapter's rows.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	Context context;
	ReadingPlanStart activity;
	ArrayList<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	int flag;

	public ExpandableListAdapter(Context context, ReadingPlanStart activity, ArrayList<String> listDataHeader, HashMap<String, List<String>> listDataChild, int flag) {
		this.context = context;
		this.activity = activity;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
		this.flag = flag;
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every header must be a key in listDataChild; a header without one makes get return null,
		// and the size call then throws.
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so hasStableIds reports false: after the data changes, the same
		// id can belong to a different item.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh header is inflated on every call, and convertView is never reused.
		TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.reading_plan_month_header, parent, false);
		header.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		header.setText(listDataHeader.get(groupPosition));
		// When Font_color is 1 the header gets a black background with blue text, matching the
		// black rows that dayRow draws in that mode.
		if (MiddlewareInterface.Font_color == 1) {
			header.setBackgroundColor(Color.BLACK);
			header.setTextColor(Color.parseColor("#007aff"));
		}
		return header;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return ReadingPlanStartAdapter.dayRow(activity, (String) getChild(groupPosition, childPosition), parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
