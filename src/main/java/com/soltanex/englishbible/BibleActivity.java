/*
 * Shows one book of the Bible as a scrolling list of verses, with an action-bar header holding a
 * chapter spinner, a verse spinner and a settings button. onCreate reads the book and start
 * chapter from the launching intent, or from the object kept across a configuration change, and
 * opens the first cursors through DataBaseHelper. After that, showBible, showChapter and showVerse
 * each swap in a new cursor and adapter, save the position to shared preferences, and close the
 * cursor they replaced. A sliding settings panel changes font size, text colour scheme and screen
 * brightness, and each change is applied by calling onResume again. Long-pressing a verse opens a
 * menu to bookmark, share or copy it.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsAdapterView;
import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Vector;

public class BibleActivity extends BaseActivity {

	/**
	 * Applied in onCreate before super.onCreate, so a new value only affects activities created
	 * after it is set.
	 */
	public static int THEME = R.style.Theme_scs_tm;
    private SeekBar brightbar;
    private ContentResolver cResolver;
    private Window window;
    /**
     * Brightness level from 20 to 255, the lower bound set by the seek bar listener; the same
     * value goes to the system setting and, divided by 255, to the window.
     */
    private int brightness;
    LinearLayout linearad;
    AdView adview;
    
	private Animation animShow, animHide;
	/**
	 * False while the settings panel is open; onBackPressed uses it to close the panel instead of
	 * leaving.
	 */
	boolean isplays = true;
	/**
	 * Starts true so Back finishes the activity; showsettings clears it and nothing sets it back,
	 * so later Back presses are routed through isplays.
	 */
	boolean isclose = true;
	boolean showText = false;
	View inflatedsettingslayout;
	ImageButton btnsettings, btnDefaultMode, btnDayMode, btnNightMode,btn_defaulttxts;
	RelativeLayout r_layout;
	Button btn, btn_cancel, txt_title;
	TextView txtfont, font_txt;
	View mnext, mprev;
	/**
	 * Zero-based list row of the last long-press, read by the context-menu handlers as row + 1.
	 */
	int contposition;
	/**
	 * Copied from the intent extra "flag" (default -1) and kept across configuration changes;
	 * switchContent adds 39 to the book number when it is 1.
	 */
	public int lIntflag;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	private BibleAdapter m_adapter;
    /**
     * Current chapter number, one-based; -1 until a chapter is loaded through showChapter or
     * showVerse.
     */
    private int lIntchapter;
	/**
	 * One-based book number; the title uses strbook_name[lIntBookId - 1], so 1 selects the first
	 * array entry.
	 */
	private int lIntBookId;
	/**
	 * -1 means no single verse is selected; otherwise the share, copy and bookmark actions use
	 * this verse instead of the pressed row.
	 */
	private int lIntVerse;
	/**
	 * Cursor currently bound to the list; it is replaced and closed each time a new book or
	 * chapter is loaded.
	 */
	private Cursor gcursor;
	/**
	 * One row per chapter of the current book, so its row count sets the number of chapter spinner
	 * entries.
	 */
	private Cursor gcursor_chapter;
	private DataBaseHelper db;
	ListView listview;
    IcsSpinner spim,mspinnerverse;
    String strbook_name[];
    public static int counter;
    public static int count = 5;
    public static int a = 5;
    public static int b = 6;
    public static int c = 7;
    public static int d = 8;
    public static int e = 9;
    public static int f = 10;
    public static int g = 11;
    public static int flag=0;
	public BibleActivity() {
	    super(R.string.app_name);
	}
	@Override
	public void onCreate(Bundle icicle) {
		setTheme(THEME);
	    super.onCreate(icicle);
	    try
	    {
		    setContentView(R.layout.activity_bible);   
			if (android.os.Build.VERSION.SDK_INT >= 9)
		    { 
					setAdvertise();
		     }
		    txt_title = (Button) findViewById(R.id.title_sub);	
			animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
			animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
			inflatedsettingslayout = findViewById(R.id.inflatedsettingslayout);
			listview = (ListView) findViewById(android.R.id.list);
			r_layout = (RelativeLayout) findViewById(R.id.content_frame);
			int lIntSpos = 1;
			int book = -1;
			int verse = -1;
			lIntBookId = -1;
			lIntchapter = -1;
			lIntVerse = -1;
			db = new DataBaseHelper(this);
			// A non-null object here is the MyDataObject returned by
			// onRetainCustomNonConfigurationInstance, so a rotated activity keeps its book,
			// chapter and verse rather than rereading the intent.
			Object data = getLastCustomNonConfigurationInstance();
			if (data != null)
			{
				MyDataObject mydata = (MyDataObject) data;
				lIntSpos = mydata.getChapter();
				book = mydata.getBook();
				verse = mydata.getVerse();
				lIntflag = mydata.getFlag();
			} 
			else
			{		
				// The book index arrives as a string and must parse as an integer; a missing or
				// non-numeric extra throws and ends setup in the outer catch.
				String strIndex = getIntent().getExtras().getString("Bindex");
				book = Integer.parseInt(strIndex);
				lIntflag = getIntent().getExtras().getInt("flag", -1);
				lIntSpos = getIntent().getExtras().getInt("Bspos", 1);
			}
			
			// Language values 0 and 2 use the Bookwi name array and every other value uses
			// EngBookwi, so both arrays are expected to list the books in the same order.
			if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
			{
			    strbook_name = getResources().getStringArray(R.array.Bookwi);
			} 
			else
			{
			    strbook_name = getResources().getStringArray(R.array.EngBookwi);
            }	
			// Chapters are one-based, so a zero or negative start chapter falls back to chapter 1.
			if (lIntSpos < 1) 
			{
				lIntSpos = 1;
			}
			// When no valid book arrived, no cursor or adapter is created, and the later
			// strbook_name[lIntBookId - 1] with lIntBookId = -1 throws into the outer catch.
			if (book > 0) 
			{
				lIntBookId = book;
				Cursor cursor_chapter = db.getChapter(book);				
				// The verse comes from retained state or stays -1, and -1 is passed straight
				// through to getBible.
				Cursor lCursor = db.getBible(book,lIntSpos,verse);
				gcursor = lCursor;
				setPreference();
				gcursor_chapter = cursor_chapter;
				m_adapter = new BibleAdapter(this, lCursor, 0);
				listview.setAdapter(m_adapter);
				// The long-press records the row and registers the list for a context menu, then
				// returns false so the press continues and the menu opens.
				listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,View arg1, int position, long arg3) {
						contposition = position;
						registerForContextMenu(listview);
						return false;
					}
				});
			}
			if (MiddlewareInterface.Font_color == 1) 
			{
				txt_title.setTextColor(getResources().getColor(R.color.white));
			} 
			else if (MiddlewareInterface.Font_color == 0) 
			{
				txt_title.setTextColor(getResources().getColor(R.color.black));
			}
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.titleview_bible, null);
			spim = (IcsSpinner) v.findViewById(R.id.spinner);
			mspinnerverse =  (IcsSpinner) v.findViewById(R.id.spinnerverse);
			TextView txtt = (TextView) v.findViewById(R.id.title);
			btnsettings = (ImageButton) v.findViewById(R.id.setting_btn);
			btnsettings.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showsettings();
				}
			});
			if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) 
			{
				txtt.setTypeface(MiddlewareInterface.tf_uni);
				txtt.setText(getString(R.string.title_hindi));
			} 
			else 
			{
				txtt.setText(getString(R.string.title_english));
			}
			if (android.os.Build.VERSION.SDK_INT >= 19) {

				if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
				    txt_title.setTypeface(MiddlewareInterface.tf_mylai);
			} else {
				if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2)
				    txt_title.setTypeface(MiddlewareInterface.tf_mylai, Typeface.BOLD_ITALIC);
			}
			txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,MiddlewareInterface.lIntFontSize);
			// Both branches set the same text; the title shows the book name at index lIntBookId -
			// 1, so book 1 shows element 0.
			if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2)
			    txt_title.setText(strbook_name[lIntBookId - 1]);
			else
			    txt_title.setText(strbook_name[lIntBookId - 1]);
			getSupportActionBar().setCustomView(v);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			// Builds the chapter spinner and selects chapter lIntSpos; entries come from
			// gcursor_chapter, so this must run after that cursor is set above.
			addItemsOnSpinner_chapter(lIntSpos);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Bible");
			getSupportActionBar().setIcon(R.drawable.icon);		
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO| ActionBar.DISPLAY_SHOW_HOME| ActionBar.DISPLAY_HOME_AS_UP| ActionBar.DISPLAY_SHOW_CUSTOM);
			mnext = findViewById(R.id.next);
			mnext.setOnClickListener(new View.OnClickListener() {
				private void  RefreshAds()
				{
					try
					{
						if (!MiddlewareInterface.bAdFree)
					          adview.loadAd(new AdRequest.Builder().build());
					}
					catch(Exception ex)
					{}
				}
				@Override
				public void onClick(View arg0) {
					try
					{
						int pos = spim.getSelectedItemPosition();
						if (pos<spim.getCount()-1)
							  spim.setSelection(spim.getSelectedItemPosition() + 1);
					}
					catch(Exception ex)
					{}
				}   
			});
			mprev = findViewById(R.id.prev);
			mprev.setOnClickListener(new View.OnClickListener() {
				private void  RefreshAds()
				{
					try
					{
						if (!MiddlewareInterface.bAdFree)
					           adview.loadAd(new AdRequest.Builder().build());
					}
					catch(Exception ex)
					{}
				}
				@Override
				public void onClick(View arg0) {
					try
					{
						int pos = spim.getSelectedItemPosition();
						if (pos!=0)
						   spim.setSelection(spim.getSelectedItemPosition() - 1);
					}
					catch(Exception ex)
					{}
				}
			});
			txt_title.setOnClickListener(new View.OnClickListener() {
				private void  RefreshAds()
				{
					try
					{
						if (!MiddlewareInterface.bAdFree)
					           adview.loadAd(new AdRequest.Builder().build());
					}
					catch(Exception ex)
					{}
				}
				@Override
				public void onClick(View v1) {
			       CallChapterDlg();
				}
			});
	    }
	    catch(Exception ex)
	    {
	    	// All setup shares one try block, so a failure at any step leaves the rest of the
	    	// screen unset and only logs it.
	    	Log.d("SSSSSS", ex.toString());
	    };
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
	{
		try
		{
		     menu.add("Add Bookmark");
		     menu.add("Share");
		     // Copy is offered only on API 11 and above, matching the version check inside Copy().
		     if (Build.VERSION.SDK_INT >= 11)
			        menu.add("Copy");
		}
		catch (Exception ex)
		{}
	}
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		try
		{
			if (item.toString() == "Add Bookmark") 
			{
				addBookMark(contposition+1);
			}
			else if (item.toString() == "Share") 
			{
				ShareFaceBook(contposition+1);
			}
			else if (item.toString() == "Share") 
			{
				Sharewhatsapp(contposition+1);
			}
			else if (item.toString() == "Copy") 
			{
				 Copy(contposition+1);
			}
		}
		catch(Exception ex)
		{}
		return true;
	}
	/**
	 * Builds a share message for one verse and starts ShareOnFacebook with it under the key
	 * "facebookMessage". Example: book 43, chapter 3, row 15 with no stored verse gives verse 16
	 * and the reference "<name> 3 :16" from EngBookwi, whatever the language.
	 */
	private void ShareFaceBook(int pos)
     {
		try
		{
	     int verse;
	     Log.d("SSSSS", "lIntBookId="+lIntBookId);
	     Log.d("SSSSS", "lIntchapter="+lIntchapter);
	     Log.d("SSSSS", "pos="+pos);
	     if (lIntVerse!=-1)	 
	        verse =lIntVerse;
	     else
	    	verse =pos;
         Log.d("SSSSS", "verse="+verse);
        String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
        String verseText;
        Cursor lCursor = db.getBible(lIntBookId,lIntchapter,verse);				
		String strdata1 = mathstxt[lIntBookId - 1] + " " + lIntchapter + " "+ ":" + verse;
		String strdata = strdata1 + "<br/>"+getResources().getString(R.string.facebooktxt) +" <br/>";
	    // Verse text comes from the "NKJ" column of the cursor for the single requested verse.
	    verseText = lCursor.getString(lCursor.getColumnIndex("NKJ"));
	    String content ="";
	    content =verseText;
	    // The capitalisation and the "Version" column prefix sit in their own try, so a missing
	    // column keeps the plain verse text instead of cancelling the share.
	    try
	    {
	        content = content.replace(" he ", " He ");
	        content = lCursor.getString(lCursor.getColumnIndex("Version")) +"  "+ content;
	    }
	    catch(Exception ex)
	    {	    	
	    }
	    content = content +"<br/><br/>";	    
	    // The reference block is wrapped in "~" markers after two HTML line breaks, the same
	    // layout that Sharewhatsapp and Copy build.
	    content = content +"~";
	    content = content + strdata;
	    content = content +"~";
	    lCursor.close();
	    String facebookMessage =content;
		Intent ii = new Intent(BibleActivity.this,ShareOnFacebook.class);
		Bundle bundle = new Bundle();
		bundle.putString("facebookMessage", facebookMessage);		
		startActivity(ii.putExtras(bundle));
}
		catch (Exception ex)
		{ }
     }
	    /**
	     * Loads one chapter, or a single verse of it. A verse number of 0 is turned into -1 before
	     * the query, and chapters outside 1 to 199 are ignored.
	     */
	    private void showVerse(int nBook, int nChapter, int nVerse) {
		RefreshAds();
		if (nBook > 0 && nChapter > 0 && nChapter < 200) {
		    if (nVerse == 0)
			nVerse = -1;
		    
			try 
			{
				// The verse is stored before the query, so later share and bookmark actions use it
				// in place of the pressed row.
				lIntVerse=nVerse;
				lIntchapter = nChapter;
				Cursor lCursor = db.getBible(nBook, nChapter, nVerse);
				gcursor = lCursor;
				setPreference();
				m_adapter = new BibleAdapter(this, lCursor, 0);
				listview.setAdapter(m_adapter);
			} catch (Exception e) {
				Log.d("SSSSS", "222=" + e.toString());
			}
		}
	    }
    /**
     * Fills the verse spinner with "1" to "n", one entry per row of the given cursor; a 31-row
     * chapter gives entries "1" through "31".
     */
    public void addItemsOnSpinner_verse(Cursor lCursor) {
		try
		{
	    List<String> ls = new 	Vector<String>();
	    
	    for (int i = 1; i <= lCursor.getCount(); i++) 
	    {		ls.add(""+i);
	    }
	  
	    Context context = getSupportActionBar().getThemedContext();
	    ArrayAdapter<String> list = new ArrayAdapter<String>(context,R.layout.sherlock_spinner_item, ls);
	    list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	    mspinnerverse.setAdapter(list);
	    
	    mspinnerverse.setOnItemSelectedListener(new IcsAdapterView.OnItemSelectedListener() {

		    private void  RefreshAds()
			{
				try
				{
					if (!MiddlewareInterface.bAdFree)
				           adview.loadAd(new AdRequest.Builder().build());
				}
				catch(Exception ex)
				{}
			}
			
			@Override
			public void onItemSelected(IcsAdapterView<?> arg0, View arg1,
				int position, long id) {
				// Spinner position and list row match one to one because both come from the same
				// cursor, so choosing entry k scrolls to row k.
				listview.smoothScrollToPosition(position);
				listview.setSelection(position);
			}

			@Override
			public void onNothingSelected(IcsAdapterView<?> arg0) 
			{
			}
	
	    });
		}
		catch (Exception ex)
		{};
	}
	 /**
	  * Fills the chapter spinner with one "<chapter label> j" entry per row of gcursor_chapter and
	  * selects entry lIntSpos - 1; lIntSpos 3 selects the third entry, "<chapter label> 3".
	  */
	 public void addItemsOnSpinner_chapter(int lIntSpos) {
			try
			{
			String strsapce = " ";
	    int i = lIntSpos;
	    i--;
	    List<String> ls = new 	Vector<String>();
	    String strchapter= getString(R.string.chapter_english);
	    for (int j = 1; j <= gcursor_chapter.getCount(); j++) {
		ls.add(strchapter+ strsapce + j);
	    }
	  
	    Context context = getSupportActionBar().getThemedContext();
	    TamilArrayAdapter list = new TamilArrayAdapter(context,R.layout.sherlock_spinner_item,android.R.id.text1, ls);
	    list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
	    spim.setAdapter(list);
	    spim.setSelection(i);
	    spim.setOnItemSelectedListener(new IcsAdapterView.OnItemSelectedListener() {
		    private void  RefreshAds()
			{
				try
				{
					if (!MiddlewareInterface.bAdFree)
				           adview.loadAd(new AdRequest.Builder().build());
				}
				catch(Exception ex)
				{}
			}

			@Override
			public void onItemSelected(IcsAdapterView<?> arg0, View arg1,
				int position, long id) {
				// Spinner positions are zero-based and chapters one-based, so position 0 loads
				// chapter 1 with no verse filter.
				showChapter(lIntBookId, position+1,-1);
			}
	
			@Override
			public void onNothingSelected(IcsAdapterView<?> arg0) 
			{
	
			}
	
	    });
		}
		catch (Exception ex)
		{};
	}    
	 
	/**
	 * Opens chapter 1 of a book. Both new cursors are attached before the old ones are closed, so
	 * the list never holds a closed cursor, and the chapter spinner is rebuilt for the new book
	 * with its first entry selected.
	 */
	private void showBible(int nBook) 
	{
		try 
		{
			RefreshAds();
			if (nBook > 0) 
			{
				lIntBookId = nBook;
				txt_title.setText(strbook_name[lIntBookId - 1]);
				Cursor gCursor_chapter = db.getChapter(nBook);
			    Cursor lCursor = db.getBible(nBook,1,-1);
				Cursor oldCursor = gcursor;
				Cursor oldChapter = gcursor_chapter;
				gcursor = lCursor;
				gcursor_chapter = gCursor_chapter;
				setPreference();
				m_adapter = new BibleAdapter(this, lCursor, 0);
				listview.setAdapter(m_adapter);
				if (oldCursor != null)
					oldCursor.close();
				if (oldChapter != null)
					oldChapter.close();
				addItemsOnSpinner_chapter(1);
			}
		} 
		catch (Exception e) 
		{
			    Log.d("SSSSS", "111=" + e.toString());
		}
	}

	/**
	 * Loads a whole or filtered chapter of nBook and fills the verse spinner from it. The title
	 * uses lIntBookId, not nBook, so callers pass the current book.
	 */
	private void showChapter(int nBook, int nChapter,int nVerse) {
		try {
			RefreshAds();
			if (nBook > 0 && nChapter > 0 && nChapter < 200) {
				txt_title.setText(strbook_name[lIntBookId - 1]+"  "+nChapter);
				

				lIntchapter = nChapter;
					Cursor lCursor = db.getBible(nBook, nChapter,nVerse );
					Cursor oldCursor = gcursor;
					gcursor = lCursor;
					// The verse spinner is built from the new cursor before the adapter takes it,
					// keeping spinner entries and list rows in step.
					addItemsOnSpinner_verse(lCursor);
					setPreference();
					m_adapter = new BibleAdapter(this, lCursor, 0);
					listview.setAdapter(m_adapter);
					// The old cursor is closed only after the list has switched to the new
					// adapter.
					if (oldCursor != null)
						oldCursor.close();
				
			}
		} catch (Exception e) {
			Log.d("SSSSS", "222=" + e.toString());
		}
	}

	/**
	 * Opens the Chapter screen with the book name and a chapter count of the spinner size plus one
	 * (a 50-entry spinner sends 51). Request code 1; the chosen chapter comes back through
	 * onActivityResult.
	 */
	public void CallChapterDlg() {
		try {
			
			int lIntcount_chapter = spim.getCount()+1;

			String strtitle = strbook_name[lIntBookId - 1];
			Bundle myInfo = new Bundle();
			Intent myIntent;
			myInfo.putInt("BNoOfChapter", lIntcount_chapter);
			myInfo.putString("title", strtitle);
			myIntent = new Intent(this, Chapter.class);
			startActivityForResult(myIntent.putExtras(myInfo), 1);
		} catch (Exception e) {

		}
	}
	private void  RefreshAds()
	{
		try
		{
			// When bAdFree is set, setAdvertise never creates the AdView, so this check keeps
			// loadAd from being called on a null view.
			if (!MiddlewareInterface.bAdFree)
	            adview.loadAd(new AdRequest.Builder().build()); 
		}
		catch(Exception ex)
		{}
	}	
	
	/**
	 * Saves a bookmark for the current book and chapter, using the stored verse if one is set and
	 * the pressed row plus one otherwise. The database's reply is shown only when it is longer
	 * than two characters.
	 */
	private void addBookMark(int pos) 
	{
		try 
		{
			  int verse; 
			  String strret;
	     	  if (lIntVerse!=-1)	 
			     verse =lIntVerse;
	          else
	          	verse =pos;
			  strret = db.setBookMark(lIntBookId, lIntchapter, verse,0);
			  if (strret.length() > 2) 
			  {
				Toast.makeText(getApplicationContext(), strret, Toast.LENGTH_LONG).show();
			  }
		} 
		catch (Exception e) 
		{ 
			
		}
	}

	@Override
	protected void onDestroy() {
	    try
	    {
		super.onDestroy();
		// Cursors and the database helper are closed after super.onDestroy; if no book was loaded
		// these fields are null and the catch absorbs the failure.
		gcursor_chapter.close();
		gcursor.close();
		db.close();
	    }
	    catch(Exception ex)
	    {};
	}
    /**
     * Handles a pick from the sliding menu: hides the menu and opens book position + 1, plus 39
     * when lIntflag is 1. Position 0 opens book 1, or book 40 with the flag set.
     */
    public void switchContent(int position)
    {
	try
	{
		getSlidingMenu().showContent();
		int g_index =0;
        g_index = position+1;
        
	    if(lIntflag==1)
	    {
	    	     g_index = g_index+39;
                 showBible(g_index);
	    }
		else
		    showBible(g_index);	     
	}
	catch(Exception ex)
	{};		
    }	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try 
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Result code 2 only redraws the current rows, for example after settings changed
			// elsewhere.
			if (resultCode == 2)
				m_adapter.notifyDataSetChanged();
			else if (resultCode == 5) {
				// Result code 5 carries a one-based "index"; subtracting one gives the spinner
				// position, and selecting it loads that chapter through the spinner listener. A
				// missing index becomes -2 and is ignored.
				int nIndex = -1;
				nIndex = data.getIntExtra("index", -1);
				nIndex = nIndex - 1;
				if (nIndex >= 0)
					spim.setSelection(nIndex);
			}
		} 
		catch (Exception e) 
		{ }
	}

	/**
	 * Saves the reading position: "biblepos" is the zero-based book index and "biblespos" the
	 * one-based chapter. "bibleflag" is written back with its own current value, or 0 if it was
	 * never set.
	 */
	private void setPreference() 
	{
		try 
		{
			int bf = 0;
			 bf =	PreferenceManager.getDefaultSharedPreferences(this).getInt("bibleflag",0);
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("bibleflag", bf);
			editor.putInt("biblepos", lIntBookId-1);
			editor.putInt("biblespos", lIntchapter);
			editor.commit();
		} 
		catch (Exception e) 
		{}
	}

	/**
	 * Maps size indexes 0 to 4 to 10, 15, 17, 19 and 21. Only those indexes are saved under
	 * "tamilbiblefont" and redraw the list; any other index leaves both size and preference
	 * unchanged.
	 */
	public void setFontsize(int index) 
	{
		try 
		{
			switch (index) 
			{
			case 0:
				MiddlewareInterface.lIntFontSize = 10;
				break;
			case 1:
				MiddlewareInterface.lIntFontSize = 15;
				break;
			case 2:
				MiddlewareInterface.lIntFontSize = 17;
				break;
			case 3:
				MiddlewareInterface.lIntFontSize = 19;
				break;
			case 4:
				MiddlewareInterface.lIntFontSize = 21;
				break;
			}
			if (index <=4 && index>=0) 
			{
				SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = app_preferences1.edit();
				editor.putInt("tamilbiblefont", index);
				editor.commit();
				m_adapter.notifyDataSetChanged();
			}
		} 
		catch (Exception e) 
		{
		}
	}
	/**
	 * Adds an ad banner at the bottom of the layout unless bAdFree is set. Only runs on API 9 and
	 * above, as checked in onCreate.
	 */
	private void setAdvertise()
	{
		try
	    {
		linearad = (LinearLayout) findViewById(R.id.linear_ad);
		// This return leaves the whole method, so an ad-free run also skips attaching the listener
		// below.
		if (MiddlewareInterface.bAdFree)
		    return;
		
		    adview = new AdView(this);		
			adview.setAdSize(AdSize.BANNER);
	        adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID2);
	        adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
 	        linearad.addView(adview);
	        adview.loadAd(new AdRequest.Builder()		      
		      .build());
 	        
	    }
	    catch(Exception ex)
	    {}
	    try
	    {
	        adview.setAdListener(new AdListener() {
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
	    }
	    catch(Exception ex)
	    {}
	}	
   /**
    * Builds the same verse-plus-reference message as Copy, without a version prefix. It sends the
    * message to ShareOnFacebook under the key "whatsappmessage".
    */
   private void Sharewhatsapp(int pos)
   {
	     int verse;
	     Log.d("SSSSS", "lIntBookId="+lIntBookId);
	     Log.d("SSSSS", "lIntchapter="+lIntchapter);
	     Log.d("SSSSS", "pos="+pos);
	     if (lIntVerse!=-1)	 
	        verse =lIntVerse;
	     else
	    	verse =pos;
         Log.d("SSSSS", "verse="+verse);

        String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
        Cursor lCursor = db.getBible(lIntBookId,lIntchapter,verse);				
		String strdata = mathstxt[lIntBookId - 1] + " " + lIntchapter + " "+ ":" + verse;
		String strDesc = lCursor.getString(lCursor.getColumnIndex("NKJ"));
		strDesc =  strDesc+"<br/><br/>";
	    strDesc =  strDesc +"~";
	    strDesc =  strDesc + strdata;
	    strDesc =  strDesc +"~";
	    String whatsappmessage =strDesc;
		Intent ii = new Intent(BibleActivity.this,ShareOnFacebook.class);
		Bundle bundle = new Bundle();
		bundle.putString("whatsappmessage", whatsappmessage);		
		startActivity(ii.putExtras(bundle));
   }
   /**
    * Builds the verse text and reference and, only on API 11 or above, passes it to the Copy
    * activity under the key "Copy"; on older versions nothing happens after the text is built.
    */
   private void Copy(int pos)
   {
	     int verse;
	     Log.d("SSSSS", "lIntBookId="+lIntBookId);
	     Log.d("SSSSS", "lIntchapter="+lIntchapter);
	     Log.d("SSSSS", "pos="+pos);
	     if (lIntVerse!=-1)	 
	        verse =lIntVerse;
	     else
	    	verse =pos;
         Log.d("SSSSS", "verse="+verse);

        String mathstxt[] = getResources().getStringArray(R.array.EngBookwi);
        Cursor lCursor = db.getBible(lIntBookId,lIntchapter,verse);				
		String strdata = mathstxt[lIntBookId - 1] + " " + lIntchapter + " "+ ":" + verse;
		String strDesc = lCursor.getString(lCursor.getColumnIndex("NKJ"));
		strDesc =  strDesc+"<br/><br/>";
	    strDesc =  strDesc +"~";
	    strDesc =  strDesc + strdata;
	    strDesc =  strDesc +"~";
	    lCursor.close();
	    String Copy =strDesc;
	    if (Build.VERSION.SDK_INT >= 11)
	    {
			Intent ii = new Intent(BibleActivity.this,Copy.class);
			Bundle bundle = new Bundle();
			bundle.putString("Copy", Copy);		
			startActivity(ii.putExtras(bundle));
	    }
   }
   /**
    * Opens the settings panel and disables every control behind it until onBackPressed re-enables
    * them. Listeners are attached each time the panel opens, replacing the earlier ones.
    */
   public void showsettings() {
		isplays = false;
		isclose = false;
		mspinnerverse.setEnabled(false);
		spim.setEnabled(false);
		listview.setEnabled(false);
		txt_title.setEnabled(false);
		mnext.setEnabled(false);
		mprev.setEnabled(false);
		btnsettings.setEnabled(false);
		inflatedsettingslayout.setVisibility(View.VISIBLE);
		inflatedsettingslayout.startAnimation(animShow);
		txtfont = (TextView) findViewById(R.id.txt_font);
		font_txt = (TextView) findViewById(R.id.txt_font_new);
		font_txt.setText(""+MiddlewareInterface.lIntFontSize);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn = (Button) findViewById(R.id.btn_ok);
		// The handler names are the reverse of their effect: the cancel button calls OnCancel,
		// which makes the text smaller, and the ok button calls OnOk, which makes it larger.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnCancel();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnOk();
			}
		});
	    /** Seek bar settings and 
		 *  change screen brightness** */
		    
        brightbar = (SeekBar)findViewById(R.id.brightbar);
		    
		    try {
	
				/** Get the content resolver */
				cResolver = getContentResolver();
		
				/** Get the current window */
				window = getWindow(); 
				
				/** Set the seekbar range between 0 and 255 */
				brightbar.setMax(255); 
				/** Set the key progress increment to 1 */
				brightbar.setKeyProgressIncrement(1);
		
				try {
				    /** Get the current system brightness */
				    brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
				    /** Throw an error case it couldn't be retrieved */
				    Log.e("Error", "Cannot access system brightness");
				    e.printStackTrace();
				}
				
				/** Set seekbar progress to system brightness */
				brightbar.setProgress(brightness);
			 
				brightbar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			             
					    @Override
					    public void onStopTrackingTouch(SeekBar seekBar) {
	
					    	
						// The chosen level is applied to both the system setting and this window;
						// the window needs a fraction, so 128 becomes 128 / 255, about 0.50.
						Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
							brightness);
						WindowManager.LayoutParams layoutpars = window.getAttributes();
						layoutpars.screenBrightness = brightness / (float) 255;
						window.setAttributes(layoutpars);
						Settings.System.putInt(getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,brightness);
	}
					    
			
					
	
					    @Override
					    public void onStartTrackingTouch(SeekBar seekBar) {
					    }
			
					    @Override
					    public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
					    // Progress values up to 20 are raised to 20, so the seek bar can never set
					    // the screen fully dark.
					    if(progress<=20){
					    	brightness = 20;	
					    }
					    else
					    {
					    brightness = progress;
					    }
					    
					    float perc=(brightness/(float)255)*100;
					    
							}
						
	
						
				
					});
			
		    } catch (Exception e) {
			e.printStackTrace();
		   }
		btnDefaultMode  = (ImageButton) findViewById(R.id.btn_default);
		btnDayMode     = (ImageButton) findViewById(R.id.btn_day);
		btnNightMode    = (ImageButton) findViewById(R.id.btn_night);
		 //Set font size
		btn_defaulttxts    = (ImageButton) findViewById(R.id.btn_defaulttxts);
		btn_defaulttxts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				RefreshAds();
				// Resets the text size to 16, then calls onResume to rebind the list and title
				// with the new size.
				int nCurrentSize = 16;
				AMI.setFontsize(BibleActivity.this, nCurrentSize, counter);
				font_txt.setText(""+nCurrentSize);
				onResume();}
		});

		// Font_color 0 marks Day, 1 marks Night, and anything else marks Default, matching the
		// colours onResume applies.
		if (MiddlewareInterface.Font_color == 0) {
			btnDayMode.setSelected(true);
		} else if (MiddlewareInterface.Font_color == 1) {
			btnNightMode.setSelected(true);
		} else {
			btnDefaultMode.setSelected(true);
		}
		btnDayMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Day();
			}
		});
		btnNightMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Night();
			}
		});
		btnDefaultMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Default();
			}
		});
	}
   private void OnCancel()
   {
	   try
	   {
			// Makes the text 2 smaller, with a floor of 12: from 14 it goes to 12, but from 13 the
			// result 11 is refused and nothing changes.
			int nCurrentSize = MiddlewareInterface.lIntFontSize;	
			nCurrentSize = nCurrentSize - 2;
			if(nCurrentSize >= 12){
				AMI.setFontsize(this, nCurrentSize, counter);
				onResume();
				font_txt.setText(""+nCurrentSize);
			  }
	   }
	   catch(Exception ex)
	   {}
   }
   private void OnOk()
   {
	   try
	   {
		// Makes the text 2 larger, with a ceiling of 30: 28 becomes 30, while 29 would give 31 and
		// is refused.
		int nCurrentSize = MiddlewareInterface.lIntFontSize;				                   
		nCurrentSize = nCurrentSize + 2;
		if(nCurrentSize  <= 30){
			AMI.setFontsize(this, nCurrentSize, counter);
			onResume();
			font_txt.setText(""+nCurrentSize);
		  }
	   }
	   catch(Exception ex)
	   { }
   }
   private void Day()
   {
	   try
	   {
			RefreshAds();
			if (btnDayMode.isSelected()) {
			} else {
				btnDefaultMode.setSelected(false);
				btnDayMode.setSelected(true);
				btnNightMode.setSelected(false);
			}
			// Colour flag 0 makes onResume use a white background with black title text.
			int flags = 0;
			AMI.setFontColor(BibleActivity.this, flags);
			onResume();
	   }
	   catch(Exception ex)
	   {}

   }

   private void Night()
   {
	   try
	   {
		RefreshAds();
		if (btnNightMode.isSelected()) {
		} else {
			btnDefaultMode.setSelected(false);
			btnDayMode.setSelected(false);
			btnNightMode.setSelected(true);
		}
		// Colour flag 1 makes onResume use a black background with white title text.
		int flags = 1;
		AMI.setFontColor(BibleActivity.this, flags);
		onResume();
	  }
	  catch(Exception ex)
	  {}
   }

   private void Default()
   {
	   try
	   {
		RefreshAds();
		if (btnDefaultMode.isSelected()) {
		} else {
			btnDefaultMode.setSelected(true);
			btnDayMode.setSelected(false);
			btnNightMode.setSelected(false);
		}
		// Colour flag 2 makes onResume use the default_bg and default_color resources.
		int flags = 2;
		AMI.setFontColor(BibleActivity.this, flags);
		onResume();
	  }
	  catch(Exception ex)
	  {}
   }
   @Override
	public void onResume() {
		super.onResume();
		listview.setAdapter(m_adapter);
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,MiddlewareInterface.lIntFontSize);
		if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {
			txt_title.setText(strbook_name[lIntBookId - 1]);

		} else {
			txt_title.setText(strbook_name[lIntBookId - 1]);

		}
		if (MiddlewareInterface.Font_color == 1) {
			
			r_layout.setBackgroundColor(getResources().getColor(R.color.black));
			txt_title.setTextColor(getResources().getColor(R.color.white));
			if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {
				txt_title.setText(strbook_name[lIntBookId - 1]);

			} else {
				txt_title.setText(strbook_name[lIntBookId - 1]);

			}
		}
		if (MiddlewareInterface.Font_color == 0) {
			
			r_layout.setBackgroundColor(getResources().getColor(R.color.white));
			txt_title.setTextColor(getResources().getColor(R.color.black));
			if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {
				txt_title.setText(strbook_name[lIntBookId - 1]);

			} else {
				txt_title.setText(strbook_name[lIntBookId - 1]);

			}

		}
		if (MiddlewareInterface.Font_color == 2) 
		{
			r_layout.setBackgroundColor(getResources().getColor(R.color.default_bg));
			txt_title.setTextColor(getResources().getColor(R.color.default_color));
			if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) 
			{
			    txt_title.setText(strbook_name[lIntBookId - 1]);
			} 
			else 
			{
				txt_title.setText(strbook_name[lIntBookId - 1]);
			}
		}	
	}

	@Override
	public void onBackPressed() {
		// With isclose still true, the panel was never opened and Back finishes the activity. With
		// the panel open (isplays false), Back hides it and restores the controls. Otherwise the
		// default Back handling runs.
		if (isclose) 
			finish(); 
		else if (!isplays) 
			    {
					inflatedsettingslayout.setVisibility(View.GONE);
					inflatedsettingslayout.startAnimation(animHide);
					isplays = true;
					mspinnerverse.setEnabled(true);
					spim.setEnabled(true);
					listview.setEnabled(true);
					txt_title.setEnabled(true);
					mnext.setEnabled(true);
					mprev.setEnabled(true);
					btnsettings.setEnabled(true);
		        }
		else super.onBackPressed();
	}
	
    @Override
    public Object onRetainCustomNonConfigurationInstance() 
    {
         final MyDataObject data;
         try
         {
        	 data = new MyDataObject();
        	 data.setVerse(lIntVerse);
        	 data.setChapter(lIntchapter);
        	 data.setBook(lIntBookId);
        	 data.setFlag(lIntflag);
        	 return data;
         }
         catch(Exception ex)
         {}
         return null;
    }	
}
