/*
 * Runs a screen that narrows a verse search through three linked spinners. Picking a book fills
 * the chapter spinner from a database query, and picking a chapter fills the verse spinner. The
 * search button packs the three choices into a Bundle and starts BibleListActivity. The fields
 * lIntBook, gcursor and db carry state between these steps; onDestroy closes the cursor and the
 * database helper. A banner ad is shown unless the ad-free flag is set, and a result code of 5
 * from the started list closes this screen as well.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.actionbarsherlock.internal.widget.IcsAdapterView.OnItemSelectedListener;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Vector;

/**
 * Lets the user pick a book, then a chapter, then a verse by number
 * and opens the matching verses.
 */
public class KuralSearch extends SherlockActivity
{
	Button[] Keys  = new Button[37];
	/**
	 * Static, so every instance applies the same theme in onCreate.
	 */
	private static int THEME = R.style.Theme_scs_tm;

	/**
	 * Spinner position of the chosen book. It is at least 1, because position 0 is the "----"
	 * placeholder; the chapter listener reads it.
	 */
	private int lIntBook;
	private DataBaseHelper db;

   RadioButton radio_number,radio_text;
   /**
    * Cursor for the current chapter's verses, kept open until a newer one replaces it or onDestroy
    * runs.
    */
   private Cursor gcursor;
	LinearLayout linear_number,linear_word,linearad;
	AdView adview;
	IcsSpinner spinner_book,spinner_chapter,spinner_verse;
	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
	Button btnSearch,btnHelp;

    int lIntPrvId;
    Button btnSpace;
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		// The theme must be set before super.onCreate and setContentView so the layout inflates
		// with it.
		setTheme(THEME); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        // Any exception during setup is caught and ignored, and every step after the failing one
        // is skipped.
        try {
            
             LayoutInflater inflator =(LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  View v = inflator.inflate(R.layout.titleview_fav, null);
          TextView txt_title = (TextView)v.findViewById(R.id.title);
        txt_title.setText(getString(R.string.search_tamil)) ;
        getSupportActionBar().setCustomView(v);
  getSupportActionBar().setLogo(R.drawable.icon);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME |
                                 ActionBar.DISPLAY_USE_LOGO);

        db = new DataBaseHelper(this);
        spinner_book=(IcsSpinner)findViewById(R.id.spinner_book);
        spinner_chapter=(IcsSpinner)findViewById(R.id.spinner_chapter);
        spinner_verse=(IcsSpinner)findViewById(R.id.spinner_verse);
        Button btns=(Button)findViewById(R.id.btn_nosearch);
        btns.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				callSearch_Number();
			}
		});
        ActionBar actionBar = getSupportActionBar();
        Context context = actionBar.getThemedContext();
        List<String> ls=new Vector<String>();
        // The placeholder shifts the real books to positions 1..n, so a spinner position can be
        // used directly as the book number in the database query and the search Bundle.
        ls.add("----");
        // Language values 0 and 2 take the EngBookwi array, and every other value takes EngBook.
        // Both lists fill the same positions after the placeholder.
        if(MiddlewareInterface.lIntlanguage==0||MiddlewareInterface.lIntlanguage==2)
        {
        	String[] sb=getResources().getStringArray(R.array.EngBookwi);
        	for(int i=0;i<sb.length;i++)
        	{
        		ls.add(sb[i]);
        	}
        }else
        {
        	String[] sb=getResources().getStringArray(R.array.EngBook);
        	for(int i=0;i<sb.length;i++)
        	{
        		ls.add(sb[i]);
        	}
        }
       
        spinner_book.setOnItemSelectedListener(new OnItemSelectedListener(){

				@Override
				public void onItemSelected(IcsAdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 (the placeholder) is ignored inside showChapter.
					showChapter(position);
				}

				@Override
				public void onNothingSelected(IcsAdapterView<?> parent) {
					
				}
		});
        
        TamilArrayAdapter list=new TamilArrayAdapter(context, R.layout.sherlock_spinner_item, android.R.id.text1, ls);
        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        spinner_book.setAdapter(list);
		// The banner is only set up on API level 9 or higher.
		if(Build.VERSION.SDK_INT>=9)
        setAdvertise();
        } catch (Exception e) {
        
        }
    }
    
    private void setAdvertise() 
	{
		try {
			
			linearad=(LinearLayout)findViewById(R.id.linear_ad);
			// When ad-free, adview stays null. The listener step below then throws inside its own
			// try and is skipped.
			if(MiddlewareInterface.bAdFree)
			{
				return;
			}
			adview=new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID3);
			adview.setLayoutParams(new ViewGroup.LayoutParams
				(ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.FILL_PARENT));
			linearad.addView(adview);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adview.loadAd(adRequestBuilder.build());

			
		}
		catch (Exception e) {
		}
		
		try {
			// Keeps the ad container hidden after a failed load and visible after a successful
			// one.
			adview.setAdListener(new AdListener()
			{

				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Log.d("On Fail called", "Ad");
					linearad.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					Log.d("On Load called", "Ad");
					linearad.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			
			});
		} catch (Exception e) {
		}

		
	}
	
	/**
	 * Requests a new ad into the adview created by setAdvertise. Any failure, including a missing
	 * adview, is swallowed.
	 */
	private void RefreshAds()
	{
		
		try {
		
		if(MiddlewareInterface.bAdFree)
		{
			return;
		}
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adview.loadAd(adRequestBuilder.build());
			
		} catch (Exception e) {
		}
		
	}  
	/**
	 * Builds one label per row returned for the book. For example, 3 rows give the chapter string
	 * followed by 1, 2 and 3. The cursor is closed once its count has been read.
	 */
	private void showChapter(int pos)
	{
		try {
			if(pos==0)
				return;
		lIntBook=pos;
		Cursor cursor_chapter=db.getChapter(pos); 
	 List<String> ls=new Vector<String>();
     String strchapter=getString(R.string.chapter_english);
    	for(int i=1;i<=cursor_chapter.getCount();i++)
       {
    		ls.add(strchapter+" "+i);
       }
    	cursor_chapter.close();
    	 ActionBar actionBar = getSupportActionBar();
         Context context = actionBar.getThemedContext();
        TamilArrayAdapter list=new TamilArrayAdapter(context, R.layout.sherlock_spinner_item, android.R.id.text1, ls);
        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        spinner_chapter.setAdapter(list);
       
        // The listener is replaced each time a book is chosen. It passes the 0-based chapter
        // position, which showVerse turns into a chapter number.
        spinner_chapter.setOnItemSelectedListener(new OnItemSelectedListener(){

			

			@Override
			public void onItemSelected(IcsAdapterView<?> parent, View view,
					int position, long id) {
				
				showVerse(lIntBook,position,-1);
			}

			@Override
			public void onNothingSelected(IcsAdapterView<?> parent) {
				
			}
		});
        // Selects the first chapter so its verses load straight away.
        spinner_chapter.setSelection(0);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Queries verses for chapter position + 1, so position 0 means chapter 1. The labels put
	 * "--ALL--" at position 0 and then " 1".." n" for n rows, so a verse's position equals its
	 * number.
	 */
	private void showVerse(int book,int chapter,int pos)
	{
		try {
		Cursor cursor=db.getBible(book,chapter+1, pos);
		
		// Closes the previous cursor first, so at most one verse cursor stays open.
		if(gcursor!=null)
			gcursor.close();
		gcursor=cursor;
		List<String> ls=new Vector<String>();
       ls.add("--ALL--");
       for(int i=1;i<=cursor.getCount();i++)
       {
       	ls.add(" "+i);
       }
            ActionBar actionBar = getSupportActionBar();
            Context context = actionBar.getThemedContext();
           TamilArrayAdapter list=new TamilArrayAdapter(context, R.layout.sherlock_spinner_item, android.R.id.text1, ls);
           list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
           spinner_verse.setAdapter(list);
           // pos comes straight from the caller; the chapter listener always passes -1.
           spinner_verse.setSelection(pos);
		} catch (Exception e) {
			
		}
	}

	
	private void callSearch_Number()
	{
		
		try {
			int book=spinner_book.getSelectedItemPosition();
			// This check covers both no selection (-1) and the placeholder (0).
			if(book<1)
				return;
			int chapter=spinner_chapter.getSelectedItemPosition();
			int verse=spinner_verse.getSelectedItemPosition();
			// Converts the 0-based position to a chapter number.
			chapter=chapter+1;
			
			if(book != -1 && chapter!= -1)
	        {
	            Bundle bndle=new Bundle();
	            bndle.putString("pos","");
	            bndle.putInt("flag",3);
	            bndle.putInt("book", book);
	            bndle.putInt("cha", chapter);
	            // "--ALL--" (or no selection) means every verse of the chapter
	            if(verse<=0)
	            	verse=-1;
	            bndle.putInt("ver", verse);
	            Intent intent=new Intent(this,BibleListActivity.class);
	            // Request code 5; the reply comes back in onActivityResult.
	            startActivityForResult(intent.putExtras(bndle),5);
	        }
		
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so a child result of 5 finishes this screen whatever
		// the request code.
		if(resultCode==5)
			finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the verse cursor and the helper created in onCreate. Both can be null if setup
		// failed early.
		if(gcursor!=null)
		gcursor.close();
		if(db!=null)
			db.close();
	}
  
}
