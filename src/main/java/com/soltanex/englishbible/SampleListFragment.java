/*
 * Side list that fills itself from string-array resources when hosted by a BibleActivity and
 * passes taps on to BibleActivity.switchContent. The activity's lIntflag (0, 1 or 2) picks the
 * pair of arrays, and MiddlewareInterface.lIntlanguage picks within the pair: 0 or 2 takes the
 * first array, and any other value takes the second. changeadapter later replaces the list with
 * numbered items or the EngBookwi array.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SampleListFragment extends ListFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SampleAdapter adapter = new SampleAdapter(getActivity());
		
		// If the host is not a BibleActivity, or lIntflag is not 0, 1 or 2, no adapter is set and
		// the list stays empty.
		if (getActivity() instanceof BibleActivity)
		{
			BibleActivity fca = (BibleActivity) getActivity();
			if (fca.lIntflag==0)
			{
				if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) 
				{
					String stritem[] = getResources().getStringArray(R.array.old_testament);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);		
				}
				else
				{
					String stritem[] = getResources().getStringArray(R.array.old_testamente);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);
				}
			}
			else if (fca.lIntflag==1)
			{
				if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) 
				{
					String stritem[] = getResources().getStringArray(R.array.new_testament);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);
				}
				else
				{
					String stritem[] = getResources().getStringArray(R.array.new_testamente);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);
				}
			}
			else if (fca.lIntflag==2)
			{
				if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) 
				{
					String stritem[] = getResources().getStringArray(R.array.Book);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);
				}
				else
				{
					String stritem[] = getResources().getStringArray(R.array.EngBookwi);
					for(int i=0;i<stritem.length;i++)
						adapter.add(new SampleItem(stritem[i]));
					
					setListAdapter(adapter);
				}
			}
		}
	}

	/**
	 * Passes the tapped position unchanged to switchContent. The null check covers a fragment no
	 * longer attached to an activity.
	 */
	private void show(int pos) {
		if (getActivity() != null && getActivity() instanceof BibleActivity) {
		BibleActivity fca = (BibleActivity) getActivity();
		fca.switchContent(pos);
		}
	}
	
	/**
	 * Wraps the single string shown as a row's text.
	 */
	private class SampleItem {
		public String tag;
		
		public SampleItem(String tag) {
			this.tag = tag;
		}
	}

	public class SampleAdapter extends ArrayAdapter<SampleItem> {

		public SampleAdapter(Context context) {
			// Resource id 0 is passed because getView inflates R.layout.row itself.
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, null);
			}
			TextView title = (TextView) convertView.findViewById(R.id.row_title);
			// For language 0 or 2 the row uses the tf_mylai typeface. Otherwise the row keeps the
			// typeface it already has.
			if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) 
				title.setTypeface(MiddlewareInterface.tf_mylai);
			
			title.setText(getItem(position).tag);
			return convertView;
		}

	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
			show(position);
	}
	
	/**
	 * Each call builds a new adapter. A value of 1 lists "1" to "7", 2 lists "1" to "28", 5 lists
	 * only "1", and any other value lists the EngBookwi strings whatever the language.
	 */
	public void changeadapter(int iChapter) 
	{	
		
		if (iChapter == 1) 
		{
			SampleAdapter adapter = new SampleAdapter(getActivity());
			for (int j = 1; j <= 7; j++)
			{
				try
				{
					adapter.add(new SampleItem(j+""));
				}
				catch(Exception e)
				{
					break;
				}
			}
			setListAdapter(adapter);
		}
		else if (iChapter == 2)
		{
			SampleAdapter adapter = new SampleAdapter(getActivity());
			for (int j = 1; j <= 28; j++)
			{
				adapter.add(new SampleItem(j+""));
			}
			setListAdapter(adapter);
		}
		else if(iChapter==5)
		{
			SampleAdapter adapter = new SampleAdapter(getActivity());
			
			adapter.add(new SampleItem("1"));
			setListAdapter(adapter);
		}
		else
		{
			SampleAdapter adapter = new SampleAdapter(getActivity());
			
			String stritem[] = getResources().getStringArray(R.array.EngBookwi);
			for(int i=0;i<stritem.length;i++)
				adapter.add(new SampleItem(stritem[i]));
			
			setListAdapter(adapter);
		}
	}
}
