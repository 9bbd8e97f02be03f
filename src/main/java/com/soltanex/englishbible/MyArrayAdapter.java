/*
 * Renders each list row from two parallel string arrays, names and enames, into the trowlayout
 * row, one array per text view. MiddlewareInterface.lIntlanguage chooses which text views show: 0
 * shows only the first, 1 only the second, and 2 shows both.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyArrayAdapter extends ArrayAdapter<String>{

	private final Context context;
	private final String[] names;
	private final String[] enames;
	private int selectedPos;
	
	/**
	 * Only names goes to the base ArrayAdapter, so the row count follows names.length. enames must
	 * be at least as long; otherwise getView's catch swallows the index error and that row's
	 * second view keeps its old text.
	 */
	public MyArrayAdapter(Context context, int textViewResourceId, String[] names,String[] enames,int lIntflag) 
	{
		super(context, textViewResourceId,names);
		this.names = names;
		this.enames=enames; 
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
			View v = convertView;
			try
			{
				// A recycled row is reused as is. Only a null convertView inflates a new
				// trowlayout.
				if (v == null) 
					v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.trowlayout, null);
				
				TextView tt = (TextView) v.findViewById(R.id.txttamil_t);
				if(tt!=null)
				{
					if (MiddlewareInterface.lIntlanguage==0 || MiddlewareInterface.lIntlanguage==2)
						tt.setVisibility(View.VISIBLE);
					else
						tt.setVisibility(View.GONE);		
					
					if(MiddlewareInterface.tf_mylai!=null) tt.setTypeface(MiddlewareInterface.tf_mylai);
					tt.setText(names[position]);
				}
				
				TextView tt1 = (TextView) v.findViewById(R.id.txtenglish_t);
				if(tt1!=null)
				{
					if (MiddlewareInterface.lIntlanguage==1 || MiddlewareInterface.lIntlanguage==2)
						tt1.setVisibility(View.VISIBLE);
					else
						tt1.setVisibility(View.GONE);
					tt1.setText(enames[position]);
					
					tt1.setText(enames[position]);
				}
			}
			catch(Exception e)
			{
			}
			return v;
	}
	/**
	 * Stores the index and calls notifyDataSetChanged so the list redraws its rows.
	 */
	public void setSelectedPosition(int pos){
		selectedPos = pos;      
		// inform the view of this change
		notifyDataSetChanged();
	}
	public int getSelectedPosition(){   
		return selectedPos;
	}
}
