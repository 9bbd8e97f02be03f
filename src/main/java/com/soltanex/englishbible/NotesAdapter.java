/*
 * Binds each note row from a Cursor into rowlayout. Column3 becomes the main text at the global
 * font size, and status is parsed as a long and formatted by MiddlewareInterface.getDateTime into
 * a smaller second line.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NotesAdapter extends CursorAdapter{

	private final LayoutInflater mInflater;
	
	public NotesAdapter(Context context, Cursor c, int flag)
	{
		
		super(context, c);
		mInflater = LayoutInflater.from(context);
		// mContext and mCursor are the base class's protected fields; they are assigned again here
		// with the same values.
		mContext = context;
        mCursor = c;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) 
	{
		try 
		{
			String ibook;
			long val;
			TextView book = (TextView) view.findViewById(R.id.txttamil);
			book.setTextSize(TypedValue.COMPLEX_UNIT_SP,MiddlewareInterface.lIntFontSize);
			
			book.setText(cursor.getString(cursor.getColumnIndex("column3")));
			
			TextView book1 = (TextView) view.findViewById(R.id.txttamil1);
			TextView book2 = (TextView) view.findViewById(R.id.txtenglish);
			// The second line is 5 sp smaller than the main text, so a font size of 18 gives 13.
			book1.setTextSize(TypedValue.COMPLEX_UNIT_SP,MiddlewareInterface.lIntFontSize-5);
			book1.setVisibility(View.VISIBLE);
			// txtenglish is hidden for every note row, and only the two txttamil views show.
			book2.setVisibility(View.GONE);
			
	         ibook=cursor.getString(cursor.getColumnIndex("status"));
	         // status is stored as text. If it isn't a number, parsing throws and the row shows
	         // no timestamp.
	         book1.setText("");
	         val=Long.parseLong(ibook);
	         
	         book1.setText(MiddlewareInterface.getDateTime(val));
		} 
		catch(Exception e) 
		{
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) 
	{
		// Inflating against the parent with attachToRoot false gets the parent's layout params,
		// and the list attaches the row itself.
		final View view = mInflater.inflate(R.layout.rowlayout, parent, false);
		return view;
	} 
}
