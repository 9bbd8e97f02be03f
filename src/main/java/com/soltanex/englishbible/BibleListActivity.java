/*
 * Shows a list of Bible verses or of saved bookmarks read through DataBaseHelper, and lets the
 * user bookmark, unbookmark, share or copy a long-pressed row. onCreate reads the "flag" extra and
 * picks a loader: 1 loads by a book string, 2 loads bookmarks, 3 loads a book/chapter/verse
 * position. Each loader stores its query cursor in gcursor and wires a long-click listener that
 * records the row in contposition and registers the context menu. The menu handlers then walk
 * gcursor to that row to read its Book, Chapter, Version and NKJ columns. gcursor and db stay open
 * for the activity's lifetime and are closed in onDestroy.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BibleListActivity extends SherlockActivity
{
	private DataBaseHelper db;
	private int lIntFlag;
	private int contposition;
	private Cursor gcursor;
	ListView listview;
	private BibleAdapter m_adapter;
	TextView txt_title;
	String strbook_name[];
	public static int THEME = R.style.Theme_scs_tm;
	AdView adview;
	LinearLayout linearad;
    
	@Override
	public void onCreate(Bundle icicle)
	{
		// The theme must be applied before super.onCreate and setContentView so the inflated views
		// use it.
		setTheme(THEME);
		super.onCreate(icicle);
		try
		{	
			setContentView(R.layout.activity_biblefav);
			listview =(ListView) findViewById(android.R.id.list);			
			db = new DataBaseHelper(this);
			// With the default of -1 no branch below matches, so only the action bar display
			// options are set and the list stays empty.
			int flag = getIntent().getExtras().getInt("flag", -1);
			lIntFlag = flag;
			// Banner ads are added only on API level 9 and above.
			if(Build.VERSION.SDK_INT >= 9)
				setAdvertise();
			if(flag == 1)
			{
				// The "pos" extra is a string here, passed to the showBible overload that filters
				// by book; that overload does nothing when the string is null or shorter than 2
				// characters.
				String book = getIntent().getExtras().getString("pos");
				showBible(-1,-1,book);
				LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflator.inflate(R.layout.titleview_fav, null);
				txt_title = (TextView) v.findViewById(R.id.title);
				txt_title.setTypeface(MiddlewareInterface.tf_uni);
				txt_title.setText(getString(R.string.title_hindi));		
				getSupportActionBar().setCustomView(v);
				getSupportActionBar().setLogo(R.drawable.icon);				
				getSupportActionBar().setDisplayShowCustomEnabled(true);
			}
			else if(flag == 2)
			{
				LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflator.inflate(R.layout.titleview_fav, null);
				txt_title = (TextView) v.findViewById(R.id.title);
				txt_title.setText("Bookmark");
				getSupportActionBar().setCustomView(v);
				getSupportActionBar().setLogo(R.drawable.icon);	
				getSupportActionBar().setDisplayShowCustomEnabled(true);
				showFav();
			}
			else if(flag == 3)
			{
				int ibook = getIntent().getExtras().getInt("book");
				int icha = getIntent().getExtras().getInt("cha");
				int iver = getIntent().getExtras().getInt("ver");
				showBible(ibook,icha,iver);
				LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = inflator.inflate(R.layout.titleview_fav, null);
				txt_title = (TextView) v.findViewById(R.id.title);
				txt_title.setTypeface(MiddlewareInterface.tf_uni);
				txt_title.setText(getString(R.string.title_hindi));
				getSupportActionBar().setCustomView(v);
				getSupportActionBar().setLogo(R.drawable.icon);		
				getSupportActionBar().setDisplayShowCustomEnabled(true);
			}
			// Replaces the display option flags as a whole, turning on logo, home and the custom
			// title view inflated in the chosen branch.
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO| ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_SHOW_CUSTOM);

		}
		catch(Exception e)
		{
		}
	}
	@Override
	public void onCreateContextMenu(ContextMenu  menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{ 
		try
		{	
			// On the bookmark screen (flag 2) the first entry removes a bookmark; on verse screens
			// it adds one.
			if(lIntFlag == 2)
				menu.add("Remove Bookmark");
			else
				menu.add("Add Bookmark");
			menu.add("Share");
			// Copy is offered only from Honeycomb on, the same bound Copy() checks before starting
			// the Copy activity.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				menu.add("Copy");

		}
		catch(Exception e)
		{

		}
	}

	@Override
	public boolean onContextItemSelected(android.view.MenuItem item)
	{	
		try
		{	
			// Dispatches on the menu item's title; contposition holds the row that was
			// long-pressed before the menu opened.
			if(item.toString() == "Add Bookmark")
				addBookMark(contposition,0);
			else if(item.toString()== "Remove Bookmark")
				addBookMark(contposition,1);
			else if(item.toString()== "Share")
				ShareFaceBook(contposition);
			else if(item.toString()== "Share")
				Sharewhatsapp(contposition);
			else if(item.toString()== "Copy")
				Copy(contposition);

		}
		catch(Exception e)
		{

		}

		return true;
	}
	/**
	 * Builds a message from the verse at list position pos and hands it to ShareOnFacebook under
	 * the "whatsappmessage" key.
	 */
	private void Sharewhatsapp(int pos)
	{
		try
		{
			if(gcursor != null)
			{
				String strBible = "";
				String strdata = "";
				int lIntVerse = -1,lIntBookId = -1, lIntchapter=-1, cnt = 0;
				// Treats the list position as the cursor row index, counting rows from the first;
				// if pos is past the last row the loop ends and the ids stay -1, so nothing is
				// sent.
				gcursor.moveToFirst();
				if(gcursor.getCount() >= 1)
				{
					do
					{
						if(cnt == pos)
						{
							lIntBookId = gcursor.getShort(gcursor.getColumnIndex("Book"));
							lIntchapter = gcursor.getShort(gcursor.getColumnIndex("Chapter"));
							// The Version column holds the verse number.
							lIntVerse = gcursor.getShort(gcursor.getColumnIndex("Version"));
							strBible = gcursor.getString(gcursor.getColumnIndex("NKJ"));
							break;
						}
						cnt++;
					}
					while(gcursor.moveToNext());
				}
				if(lIntVerse != -1 && lIntBookId != -1 && lIntchapter !=-1)
				{	
					String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
					
					// EngBookwi is indexed by Book - 1, so book ids are 1-based: Book 1, Chapter
					// 3, Version 16 gives the array's first name followed by " 3 :16".
					strdata = mathstxt[lIntBookId-1]+" "+ lIntchapter+ " :"+lIntVerse;
					String strDesc = strBible;
					// Message layout: verse text, two HTML line breaks, then the reference wrapped
					// in tildes.
					strDesc = strDesc + "<br/>" + "<br/>";
					strDesc = strDesc + "~";
					strDesc = strDesc + strdata;
					strDesc = strDesc + "~";
					String whatsappmessage = strDesc;
					
					Intent ii = new Intent(this, ShareOnFacebook.class);
					Bundle bundle=new Bundle();
					bundle.putString("whatsappmessage", whatsappmessage);
					startActivity(ii.putExtras(bundle));
				}
			}
		}
		catch(Exception e)
		{

		}
	}
	/**
	 * Same row lookup and message layout as the share methods, passed to the Copy activity under
	 * the "Copy" key.
	 */
	private void Copy(int pos)
	{
		try
		{
			if(gcursor != null)
			{
				String strBible = "";
				String strdata = "";
				int lIntVerse = -1,lIntBookId = -1, lIntchapter=-1, cnt = 0;
				gcursor.moveToFirst();
				if(gcursor.getCount() >= 1)
				{
					do
					{
						if(cnt == pos)
						{
							lIntBookId = gcursor.getShort(gcursor.getColumnIndex("Book"));
							lIntchapter = gcursor.getShort(gcursor.getColumnIndex("Chapter"));
							lIntVerse = gcursor.getShort(gcursor.getColumnIndex("Version"));
							strBible = gcursor.getString(gcursor.getColumnIndex("NKJ"));
							break;
						}
						cnt++;
					}
					while(gcursor.moveToNext());
				}
				if(lIntVerse != -1 && lIntBookId != -1 && lIntchapter !=-1)
				{	
					String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
					strdata = mathstxt[lIntBookId-1]+" "+ lIntchapter+ " :"+lIntVerse;
					String strDesc = strBible;
					strDesc = strDesc + "<br/>" + "<br/>";
					strDesc = strDesc + "~";
					strDesc = strDesc + strdata;
					strDesc = strDesc + "~";
					String Copy1 = strDesc;
					if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
					{
						Intent ii = new Intent(this, Copy.class);
						Bundle bundle=new Bundle();
						bundle.putString("Copy", Copy1);
						startActivity(ii.putExtras(bundle));
					}
				}
			}
		}
		catch(Exception e)
		{

		}
	}
	/**
	 * Same row lookup and message as Sharewhatsapp, with the facebooktxt string resource appended,
	 * sent under the "facebookMessage" key.
	 */
	private void ShareFaceBook(int pos)
	{
		try{
			if(gcursor != null)
			{
				String strBible = "";
				String strdata = "";
				int lIntVerse = -1,lIntBookId = -1, lIntchapter=-1, cnt = 0;
				gcursor.moveToFirst();
				if(gcursor.getCount() >= 1)
				{
					do
					{
						if(cnt == pos)
						{
							lIntBookId = gcursor.getShort(gcursor.getColumnIndex("Book"));
							lIntchapter = gcursor.getShort(gcursor.getColumnIndex("Chapter"));
							lIntVerse = gcursor.getShort(gcursor.getColumnIndex("Version"));
							strBible = gcursor.getString(gcursor.getColumnIndex("NKJ"));
							break;
						}
						cnt++;
					}
					while(gcursor.moveToNext());
				}
				if(lIntVerse != -1 && lIntBookId != -1 && lIntchapter !=-1)
				{	
					String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
					
					strdata = mathstxt[lIntBookId-1]+" "+ lIntchapter+ " :"+lIntVerse;
					String strDesc = strBible;
					strDesc = strDesc + "<br/>" + "<br/>";
					strDesc = strDesc + "~";
					strDesc = strDesc + strdata;
					strDesc = strDesc + "~";
					String facebookMessage = (String) strDesc + getResources().getString(R.string.facebooktxt);
					
					Intent ii = new Intent(this, ShareOnFacebook.class);
					Bundle bundle=new Bundle();
					bundle.putString("facebookMessage", facebookMessage);
					startActivity(ii.putExtras(bundle));
				}
			}
		}
		catch(Exception e){}
	}
	/**
	 * flag is passed straight to db.setBookMark; the context menu calls this with 0 for "Add
	 * Bookmark" and 1 for "Remove Bookmark".
	 */
	private void addBookMark(int pos,int flag)
	{
		try
		{
			if(gcursor != null)
			{
				int lIntVerse = -1,lIntBookId = -1, lIntchapter=-1, cnt = 0;
				gcursor.moveToFirst();
				if(gcursor.getCount() >= 1)
				{
					do
					{
						if(cnt == pos)
						{	
							lIntBookId = gcursor.getShort(gcursor.getColumnIndex("Book"));
							lIntchapter = gcursor.getShort(gcursor.getColumnIndex("Chapter"));
							lIntVerse = gcursor.getShort(gcursor.getColumnIndex("Version"));
							break;
						}
						cnt++;
					}
					while(gcursor.moveToNext());
				}
				
				if(lIntVerse != -1 && lIntBookId != -1 && lIntchapter !=-1)
				{	        
					String strret = db.setBookMark(lIntBookId,lIntchapter,lIntVerse, flag);
					// A toast is shown only when the returned string is longer than 2 characters;
					// on the bookmark screen the list is then reloaded so the change is visible.
					if(strret.length() > 2)
					{
						Toast.makeText(getApplicationContext(), strret, Toast.LENGTH_LONG).show();
						if(lIntFlag == 2)
							showFav();
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}
	/**
	 * Replaces gcursor with a fresh bookmark query and rebinds the list.
	 */
	private void showFav()
	{
		try
		{
			Cursor oldCursor = gcursor;
			gcursor = db.getBookMarks();
			m_adapter = new BibleAdapter(this, gcursor,3);
			listview.setAdapter(m_adapter);
			// The old cursor is closed only after the adapter has switched to the new one, and
			// never when the query returned the same object.
			if(oldCursor != null && oldCursor != gcursor)
				oldCursor.close();
			listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int pos, long arg3)
				{
					contposition = pos; 
					// Returning false leaves the long press unconsumed, so the ListView goes on to
					// open the context menu registered here.
					registerForContextMenu(listview);

					return false;
				}

			});
		}
		catch(Exception e)
		{Log.d("SSSSS", "111="+e.toString());	
		}
	}
	/**
	 * Called from the flag 1 path with ibook and chapter set to -1; the query is driven by the
	 * book string.
	 */
	private void showBible(int ibook,int chapter, String book)
	{
		try
		{
			if(book != null && book.length()>1)
			{
			gcursor = db.getBible(ibook,chapter, book);
			m_adapter = new BibleAdapter(this, gcursor,3);
			listview.setAdapter(m_adapter);
			listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int pos, long arg3)
				{
					contposition = pos; 
					registerForContextMenu(listview);

					return false;
				}

			});
			}
		}
		catch(Exception e)
		{Log.d("SSSSS", "111="+e.toString());	
		}
	}
	/**
	 * Skips the query when either the book or the chapter is -1.
	 */
	private void showBible(int ibook, int chapter,int verse)
	{
		if(ibook != -1 && chapter != -1)
		{
			try
			{		
				gcursor = db.getBible(ibook, chapter,verse);
				m_adapter = new BibleAdapter(this, gcursor,3);
				listview.setAdapter(m_adapter);
				listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
				{
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View arg1,int pos, long arg3)
					{
						contposition = pos; 
						registerForContextMenu(listview);

						return false;
					}

				});
			}
			catch(Exception e)
			{ Log.d("SSSSS", "111="+e.toString());	
			}
		}
	}
	/**
	 * Releases the list cursor and the database helper opened in onCreate.
	 */
	@Override
	protected void onDestroy()
	{
		try
		{	
			super.onDestroy();
			if(gcursor != null)
				gcursor.close();
			if(db != null)
				db.close();
		}
		catch(Exception e)
		{

		}
	}
	/**
	 * The ad container is looked up even when ads are off, so the listener below can toggle its
	 * visibility.
	 */
	private void setAdvertise()
	{
		try
		{
			linearad = (LinearLayout)findViewById(R.id.linear_ad);
			if(MiddlewareInterface.bAdFree)
				return;
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID3);
			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			linearad.addView(adview);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adview.loadAd(adRequestBuilder.build());
		}
		catch(Exception e)
		{

		}
		try
		{		
			AdListener listner = new AdListener()
			{
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					Log.d("On Fail called", "Ad");
					// The container is hidden when an ad fails to load and shown once one loads.
					linearad.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded()
				{
					Log.d("On Load called", "Ad");
					linearad.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			};
			adview.setAdListener(listner);
		}
		catch(Exception e)
		{

		}
	}
}
