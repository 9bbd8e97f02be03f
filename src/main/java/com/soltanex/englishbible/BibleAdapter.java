/*
 * Fills each rowlayout row from a cursor of verse rows: txttamil shows the Version column and the
 * TB text, and txtenglish shows the Version column and the NKJ text, each shown or hidden by
 * MiddlewareInterface.lIntlanguage. Text color follows Font_color and size follows lIntFontSize.
 * In mode 3 a third view, txttamil1, adds a reference built from Book, Chapter and Version, with
 * book names taken from a string array that the constructor picks by language.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BibleAdapter extends CursorAdapter{

	private final LayoutInflater mInflater;
	/**
	 * Display mode: 0 for plain verse rows, 3 for rows with a reference line; with any other value
	 * a row only gets its color, typeface and size set.
	 */
	private int flag;
	/**
	 * Book-name array indexed by Book minus one; it is loaded only in mode 3, the one mode that
	 * reads it.
	 */
	private String[] mathstxt;
	public BibleAdapter(Context context, Cursor c, int flag) {
		super(context, c);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mCursor = c;
		this.flag = flag;
		if(flag == 3) {
			if(MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2){
				mathstxt = context.getResources().getStringArray(R.array.Bookwi);
			}else{
				mathstxt = context.getResources().getStringArray(R.array.EngBookwi);
			}
		}
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		try {
			TextView book = (TextView) view.findViewById(R.id.txttamil);	
			if(MiddlewareInterface.Font_color == 1){
				book.setTextColor(Color.parseColor("#FFFFFF"));
			}else if(MiddlewareInterface.Font_color == 0){
				book.setTextColor(Color.parseColor("#030303"));
			}
			book.setTypeface(MiddlewareInterface.tf);
			book.setTextSize(2, MiddlewareInterface.lIntFontSize); //TypedValue.COMPLEX_UNIT_SP
			TextView book_eng = (TextView) view.findViewById(R.id.txtenglish);	
			if(MiddlewareInterface.Font_color == 1){
				book_eng.setTextColor(Color.parseColor("#FFFFFF"));
			}else if(MiddlewareInterface.Font_color == 0){
				book_eng.setTextColor(Color.parseColor("#030303"));
			}
			book_eng.setTextSize(2, MiddlewareInterface.lIntFontSize);
			if(flag == 0){
				if(MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2) {
					// Html.fromHtml renders any markup stored in the text, which follows the
					// Version value and two spaces.
					book.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Version")) + "  " +cursor.getString(cursor.getColumnIndex("TB"))));
				} else {
					book.setVisibility(View.GONE);
				}
				if (MiddlewareInterface.lIntlanguage == 1 | MiddlewareInterface.lIntlanguage == 2){
					String content = cursor.getString(cursor.getColumnIndex("NKJ"));
					// Only a standalone " he " with spaces on both sides changes, e.g. "and he
					// said" becomes "and He said", while "he," at a comma stays as is.
					content = content.replace(" he ", " He ");
					book_eng.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Version"))+ "  "+  content));
				} else {
					book_eng.setVisibility(View.GONE);
				}
			} else if(flag == 3){
				TextView book1 = (TextView) view.findViewById(R.id.txttamil1);
				if(MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2) {
					book.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Version")) + "  " +cursor.getString(cursor.getColumnIndex("TB"))));
					book1.setTypeface(MiddlewareInterface.tf, Typeface.BOLD_ITALIC);
				} else {
					book.setVisibility(View.GONE);
				}
				if (MiddlewareInterface.lIntlanguage == 1 | MiddlewareInterface.lIntlanguage == 2){
					String content = cursor.getString(cursor.getColumnIndex("NKJ"));
					// A null NKJ value throws here, and the row's English text is cleared instead.
					try{content = content.replace(" he ", " He ");
					book_eng.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("Version")) + "  "+ content));}catch(Exception e){book_eng.setText("");}
				} else  {
					book_eng.setVisibility(View.GONE);
				}
				book1.setTextSize(2, MiddlewareInterface.lIntFontSize);
				book1.setVisibility(View.VISIBLE);
				book1.setText("AAAA");
				short ibook = cursor.getShort(cursor.getColumnIndex("Book"));
				short ichap = cursor.getShort(cursor.getColumnIndex("Chapter"));
				// The Version column is read again as a number to serve as the verse in the
				// reference.
				short ivers = cursor.getShort(cursor.getColumnIndex("Version"));
				// reference line: book name, chapter and verse
				String strdata = mathstxt[(ibook-1)] + " " + ichap + "  "+ivers;
				book1.setText(strdata);
			}
		}catch(Exception e){
			// On any binding error, the view for the current mode is blanked so the row does not
			// keep text from an earlier verse.
			if(flag == 0){
				((TextView) view.findViewById(R.id.txtenglish)).setText("");
			}else if(flag == 3){
				((TextView) view.findViewById(R.id.txttamil1)).setText("");
			}
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false because the list adds the row itself; bindView fills it
		// afterwards.
		View convertView = mInflater.inflate(R.layout.rowlayout, parent, false);
		return convertView;
	}

}
