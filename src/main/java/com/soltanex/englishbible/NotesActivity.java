/*
 * Lists saved notes from DataBaseHelper and lets the user add one through a dialog or remove one
 * through a long-press context menu. onCreate puts a title with an add button in the action bar,
 * loads the notes cursor into a NotesAdapter and, on API 9 or later, sets up a banner ad. Adding
 * and removing both end in showNotes, which swaps in a fresh cursor and adapter. gcursor is shared
 * by the list and by DelteNotes, which walks it to turn a list position into a row id, and
 * onDestroy closes it and the database.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NotesActivity extends SherlockActivity 
{
	public static int THEME = R.style.Theme_scs_tm;
	ListView listview;
	NotesAdapter m_adapter;
	private DataBaseHelper db;
	private Cursor gcursor;
	/**
	 * Position of the last long-pressed row, saved so onContextItemSelected knows which note to
	 * remove.
	 */
	private int contposition;
	AdView adview;
	LinearLayout linearad;
	
    @Override
    public void onCreate(Bundle icicle) 
    {
    	// The theme is set before super.onCreate and setContentView so the views inflated
    	// afterwards use it.
    	setTheme(THEME);
    	super.onCreate(icicle);
		try
		{
	        setContentView(R.layout.activity_notes);
	        listview = (ListView) findViewById(android.R.id.list);
	        
	        // Ads are only set up on API level 9 and above. On older devices adview stays null.
	        if (Build.VERSION.SDK_INT >= 9) 
	        	setAdvertise();
	        
	        db= new DataBaseHelper(this);
	        
	        View v = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.titleview_notes, null);
			TextView title = (TextView)v.findViewById(R.id.title);
			title.setText("Notes");
			Button btn = (Button)v.findViewById(R.id.addbtn);
			
			btn.setOnClickListener(new View.OnClickListener() {                  
				@Override
                public void onClick(View v) {   
					showAdd();	
                	}
			});

			// The inflated view carries the "Notes" title and the add button, and it is shown as
			// the action bar's custom view next to the logo.
			getSupportActionBar().setCustomView(v);
			getSupportActionBar().setLogo(R.drawable.icon);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO |  ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME );
	       
	        gcursor=db.getNotes();
	        m_adapter = new NotesAdapter(this, gcursor, 0);
	        
	        listview.setAdapter(m_adapter);
	        
	        listview.setOnItemLongClickListener
	        (
	        	new AdapterView.OnItemLongClickListener() 
	        	{
	        		@Override
	        		public boolean onItemLongClick (AdapterView<?> parent, View view, int position, long id)
	        		{
	        			// The position is saved before the list is registered for a context menu.
	        			// Returning false leaves the long press unconsumed, so the list then opens
	        			// the context menu, whose choice reads contposition.
	        			contposition=position;
	        			registerForContextMenu(listview);
	        			return false;
	        		}
        		}
	        );
		}
		catch(Exception e)
		{
		}
    }
    
    /**
     * The new adapter is attached before the old cursor is closed, so the list never holds a
     * closed cursor.
     */
    private void showNotes()
	{
		try
		{
			Cursor oldcursor=gcursor;
			gcursor=db.getNotes();
	        m_adapter = new NotesAdapter(this, gcursor, 0);
	        listview.setAdapter(m_adapter);
	        oldcursor.close();
		}
		catch(Exception e)
		{}
	}
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
    {
    	try
    	{
	      // The menu's single item; onContextItemSelected matches this same title text.
	      String SaveBook ="Remove Notes";
	      menu.add(SaveBook);
    	}
    	catch(Exception e)
		{}
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) 
    {
	    try
	    {
	      // Any other item does nothing, and the method returns true in either case.
	      if(item.toString()=="Remove Notes")
	    	  DelteNotes(contposition);
	    }
	    catch(Exception e)
		{}
	      
      return true;
    }
    
    private void DelteNotes(int pos)
	{
		try
		{
			// Counts forward from the first row until count equals pos. If the rows run out first,
			// id keeps the last row's id.
			int count=0,id=-1;
			// On an empty cursor moveToFirst fails and getInt throws. The catch logs it, and the
			// list is not reloaded.
			gcursor.moveToFirst();
			do
			{
				id=gcursor.getInt(gcursor.getColumnIndex("id"));
				
				if(count==pos)
				{
					break;
				}
				count++;
			}while (gcursor.moveToNext());
			
			if(id!=-1)
			{
				// Any result of 0 or more counts as removed. The list is reloaded whatever the
				// outcome.
				if (db.DeleteNotes(id)>= 0) 
					Toast.makeText(getApplicationContext(), "Notes Removed", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(getApplicationContext(), "Notes not Removed" , Toast.LENGTH_LONG).show();
			}
			showNotes();
		}
		catch (Exception e)
		{	Log.d("SSS", e.toString());}
	}
	
	/**
	 * Builds a dialog holding one EditText inside a ScrollView. Because it is not cancelable and
	 * has only an OK button, OK is the only way to close it, and the typed text goes to saveNotes.
	 */
	private void showAdd() 
	{
		try
		{
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			final EditText input = new EditText(this);
			ScrollView scr = new ScrollView(this);
			LinearLayout linear = new LinearLayout(getApplicationContext());
			linear.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT );
			lp.gravity = Gravity.CENTER;
			
			input.setText("");
			linear.addView(input, lp);
			scr.addView(linear);
			alt_bld.setView(scr);
			
			alt_bld.setMessage("").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					try 
					{
						String strno = input.getText().toString();
						// Surrounding spaces are trimmed before the length check in saveNotes, so
						// "  a  " becomes "a" and is not saved.
						strno = strno.trim();
						saveNotes(strno);
						
					} 	
					catch (Exception e)
					{}
					dialog.cancel();
				}
			});

			AlertDialog alert = alt_bld.create();
			alert.setTitle("Notes");
			alert.setIcon(R.drawable.icon);
			alert.show();
		}
		catch(Exception e)
		{}
	}
	
	private void saveNotes(String text)
	{
		try
		{
			// Only text longer than one character is stored: "a" is skipped and "ab" is saved. The
			// list is reloaded either way.
			if(text.length() > 1 )
			{
				if (db.setNotes(text) >= 0) 
					Toast.makeText(getApplicationContext(), "Notes Saved", Toast.LENGTH_LONG).show();
				else
					Toast.makeText(getApplicationContext(), "Notes not Saved" , Toast.LENGTH_LONG).show();	
			}
			showNotes();
		}
		catch(Exception e)
		{}
	}

	@Override
	protected void onDestroy() 
	{
		try
		{
			super.onDestroy();
			// The cursor is closed before the database helper that produced it.
			gcursor.close();
			db.close();
		}
		catch(Exception e)
		{}
	}
    
	/**
	 * Puts a banner AdView into linear_ad and requests an ad. When bAdFree is true the method
	 * returns before any ad view is made, so the listener step is never reached.
	 */
	private void setAdvertise()
	{
		try
		{
			linearad=(LinearLayout)findViewById(R.id.linear_ad);
			if(MiddlewareInterface.bAdFree == true)
				return;
			
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID3);
			
			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			linearad.addView(adview);
			
			adview.loadAd(new AdRequest.Builder().build());
		}
		catch(Exception e)
		{}
		
		try
		{
			// The linear_ad container is hidden when an ad fails to load and shown again when one
			// loads.
			adview.setAdListener(new AdListener()
	        {
				  @Override
				  public void onAdFailedToLoad(int errorCode) 
				  {
					  	Log.d("On Fail called","Ad");
					  	linearad.setVisibility(View.GONE);
					    super.onAdFailedToLoad(errorCode);
				  }
				  
				  @Override
				  public void onAdLoaded() 
				  {
					  	Log.d("On Load called","Ad");
					  	linearad.setVisibility(View.VISIBLE);
					    super.onAdLoaded();
				  }

     	});
	        
		}
		catch(Exception e)
		{}
	
	}
    
    /**
     * Requests a fresh ad into the existing adview unless the app is ad-free.
     */
    private void RefreshAds()
    {
		try
		{
			if(MiddlewareInterface.bAdFree == false)
				adview.loadAd(new AdRequest.Builder().build());
		}
		catch(Exception e)
		{}
    }
}
