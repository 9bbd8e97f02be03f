/*
 * Builds the app's home screen: a grid of menu tiles that open the other screens, a tappable quote
 * line that shows a random verse, and an optional banner ad. onCreate loads shared resources
 * through MiddlewareInterface when its typeface is still unset and fills MENU_DESC. showgrid then
 * picks the tile images by ad-free state and language, and each tap's position goes to
 * showActivity. The singleton's language value and its ad-free flag decide which tiles appear,
 * which verse column is read and whether ads load. Settings is opened for a result, and a returned
 * result code 1 redraws the title and grid.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.soltanex.billing.Dungeons;

import java.util.Random;

public class MainPage extends SherlockActivity  {
	
	
	/**
	 * Tile images, in the position order that showActivity dispatches on. The "1" variants differ
	 * only in their first three images and are used when the language is 1. The PAID arrays drop
	 * the last tile, which opens the in-app purchase.
	 */
	static final int[] MENU_ID = {R.drawable.hb, R.drawable.ot,R.drawable.nt,
			R.drawable.notes,R.drawable.continue_new,R.drawable.search,R.drawable.forum,R.drawable.bookmark,R.drawable.settings,R.drawable.support,
			R.drawable.wordsearch,R.drawable.adfree};
	static final int[] MENU_ID1 = {R.drawable.b, R.drawable.ote,R.drawable.nte,
		R.drawable.notes,R.drawable.continue_new,R.drawable.search,R.drawable.forum,R.drawable.bookmark,R.drawable.settings,R.drawable.support,
		R.drawable.wordsearch,R.drawable.adfree};
	static final int[] MENU_ID_PAID = {R.drawable.hb, R.drawable.ot,R.drawable.nt,
		R.drawable.notes,R.drawable.continue_new,R.drawable.search,R.drawable.forum,R.drawable.bookmark,R.drawable.settings,R.drawable.support,
		R.drawable.wordsearch};
	static final int[] MENU_ID_PAID1 = {R.drawable.b, R.drawable.ote,R.drawable.nte,
		R.drawable.notes,R.drawable.continue_new,R.drawable.search,R.drawable.forum,R.drawable.bookmark,R.drawable.settings,R.drawable.support,
		R.drawable.wordsearch};
	/**
	 * Static, so it outlives one activity instance; its length, not its text, sets how many tiles
	 * the adapter reports.
	 */
	static String MENU_DESC[] ;
	int flags = 0;

	Button mml_title;
	ImageView imageView;
	GridView gridView;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	private DataBaseHelper db;
	TextView mtxt_quote;
	/**
	 * Holds the cursor of the last random verse until the next quote replaces it or onDestroy
	 * closes it.
	 */
	private Cursor gcursor;
	LinearLayout linearad;
	private static int THEME = R.style.Theme_scs_tm;
	AdView adview;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme must be set before super.onCreate and setContentView so the layout inflates
		// with it.
		setTheme(THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);

		try{

			this.getSupportActionBar().hide();

			// Skipped once the shared typeface is set, so fonts and preferences are read again
			// only on a start where tf is still null.
			if (AMI.tf==null)	
				AMI.loadresource(this);
			db= new DataBaseHelper(this);
			mml_title= (Button)findViewById(R.id.ml_title); 
			setlanguage();
			mtxt_quote = (TextView)findViewById(R.id.txt_quote);
			mtxt_quote.setTypeface(AMI.tf,Typeface.BOLD_ITALIC);
			
			mtxt_quote.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {

					// The current language value becomes the quote's flag, which selects the verse
					// column and the book-name array.
					showQote(AMI.lIntlanguage);

				}
			});

			// Ad-free users get 11 tiles, others 12.
			if(MiddlewareInterface.bAdFree){
				MENU_DESC=new String[ MENU_ID_PAID.length];
			}else {
				MENU_DESC=new String[ MENU_ID.length];
			}
	// Index 11 receives no label and stays null; GridImageAdapter only reads the array's length.
	for (int i=0;i< MENU_DESC.length;i++) {
		if (i==0)
			MENU_DESC[i]=getString(R.string.title_hindi);
		else if (i==1)
			MENU_DESC[i]=getString(R.string.otitle);
		else if (i==2)
			MENU_DESC[i]=getString(R.string.ntitle);
		else if (i==3)
			MENU_DESC[i]="Notes";
		else if (i==4)
			MENU_DESC[i]=getString(R.string.continue_tamil);
		else if (i==5)
			MENU_DESC[i]="Search";
		else if (i==6)
			MENU_DESC[i]=getString(R.string.forum_tamil);
		else if (i==7)
			MENU_DESC[i]="bookmark";
		else if (i==8)
			MENU_DESC[i]="settings";
		else if (i==9)
			MENU_DESC[i]="support us";
		else if (i==10)
			MENU_DESC[i]="In App";
		
	}
			
			
			gridView= (GridView)findViewById(R.id.gridView1) ;
			showgrid();
			
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					showActivity(position);

				}
			});

			// Banner ads are set up only on API level 9 and above; below that adview stays null.
			if (android.os.Build.VERSION.SDK_INT >= 9){
				setAdvertise();
			}



		}catch (Exception ex){

		}
	}
	private void showgrid() {
		
		if(MiddlewareInterface.bAdFree){
			// MENU_DESC may still hold 12 entries from before the ad-free purchase. Copying the
			// first 11 keeps getCount equal to the image array length, so getView never indexes
			// past the end (12 labels against 11 images would).
			if (MENU_DESC.length > MENU_ID_PAID.length) {
				String[] desc = new String[MENU_ID_PAID.length];
				System.arraycopy(MENU_DESC, 0, desc, 0, desc.length);
				MENU_DESC = desc;
			}

			if (AMI.lIntlanguage==1)
				gridView.setAdapter(new GridImageAdapter(MainPage.this, MENU_DESC, MENU_ID_PAID1));
			else
				gridView.setAdapter(new GridImageAdapter(MainPage.this, MENU_DESC, MENU_ID_PAID));
			}else{
				
				// A language outside 0 to 2 leaves the current adapter in place, so on a first
				// call no grid is shown.
				if (AMI.lIntlanguage==0)
					gridView.setAdapter(new GridImageAdapter(MainPage.this, MENU_DESC, MENU_ID));
				else if (AMI.lIntlanguage==1)
					gridView.setAdapter(new GridImageAdapter(MainPage.this, MENU_DESC, MENU_ID1));
				else if (AMI.lIntlanguage==2)
					gridView.setAdapter(new GridImageAdapter(MainPage.this, MENU_DESC, MENU_ID));
			}
		
	}
	private void setlanguage() {
		// Every handled language sets the same title string.
		if (AMI.lIntlanguage==0)
			mml_title.setText(R.string.title_english);
		else if (AMI.lIntlanguage==1)
			mml_title.setText(R.string.title_english);
		else if (AMI.lIntlanguage==2)
			mml_title.setText(R.string.title_english);

	}
	
	@Override
	protected void onStart() {

		try{
			super.onStart();

			Intent retintent = new Intent();

			// Result code 2 is set on every start, so the caller receives 2 unless a later
			// setResult replaces it.
			setResult(2, retintent);
		}catch (Exception e){

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent strClassName) {
		// The request code is not checked; any child that returns result code 1 re-applies the
		// title and tiles.
		if(resultCode == 1){
			setlanguage();
			showgrid();
		}


	}

	protected void onActivityResult1(int requestCode, int resultCode, Intent strClassName) {
		if(resultCode == 5){
			callContinue();

		}



	}


	private void callInApp(){
		
		try {
			Intent support = new Intent(MainPage.this,Dungeons.class); 
			startActivity(support);
		} catch (Exception e) {

		}
	}
	private void setAdvertise()
	{
		try {
			{
				linearad=(LinearLayout)findViewById(R.id.linear_ad);
				// This returns from the whole method, so ad-free users get no banner, no listener,
				// and adview stays null.
				if(MiddlewareInterface.bAdFree)return;
				// Create an ad.
				adview = new AdView(this);
				adview.setAdSize(AdSize.BANNER);
				adview.setAdUnitId(AMI.MY_AD_UNIT_ID1);	
				adview.setLayoutParams(new android.view.ViewGroup.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				linearad.addView(adview);

				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				// Start loading the ad.
				adview.loadAd(adRequestBuilder.build());

			}
		}catch(Exception e)
		{
		}

		try {
			// The ad container is hidden when a request fails and shown again once an ad loads.
			adview.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
					Log.d("On Fail called","Ad");
					linearad.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					// Code to be executed when an ad finishes loading.
					Log.d("On Load called","Ad");
					linearad.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			});
		} catch (Exception e) {
		}

	}
	private void RefreshAds()
	{    
		try {
			{
				// Called on each tile or quote tap. If adview is null, for example below API level
				// 9, the failure ends in the empty catch.
				if(!MiddlewareInterface.bAdFree){
					AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
					// Start loading the ad.
					adview.loadAd(adRequestBuilder.build());
				}
			}
		}catch(Exception e)
		{
		}
	}
	
	/**
	 * The flag comes from showActivity: tile 0 passes 2, tile 1 passes 0, tile 2 passes 1. A spos
	 * of 0 pairs with the -1 start position.
	 */
	private void callListView(int flag){
		try {
			Intent acts = new Intent(MainPage.this,BListView.class);
			Bundle bndle = new Bundle();
			bndle.putInt("flag", flag);
			bndle.putInt("pos", -1); // beginning
			bndle.putInt("spos", 0);
			bndle.putString("title", "title");
			startActivity(acts.putExtras(bndle));

		} catch (Exception e) {
			
		}
	}
	/**
	 * Shows a cancelable, indeterminate dialog on the UI thread. doInBackground returns null at
	 * once, so onPostExecute dismisses it almost immediately.
	 */
	private class SearchTask extends AsyncTask<String, Void, String>{
		ProgressDialog prog;



		@Override
		protected void onPreExecute() {
			prog = new ProgressDialog(MainPage.this);
			prog.setTitle("Please wait..");
			prog.setIndeterminate(true);
			prog.setCancelable(true);
			prog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			return null;


		}
		@Override
		protected void onPostExecute(String result) {
			if (prog != null) {
				prog.dismiss();

			}


		}
	}
	private void callContinue(){
		try {

			// From API level 11 the task runs on the thread-pool executor; older levels use plain
			// execute.
			if (android.os.Build.VERSION.SDK_INT >=11)
				new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new SearchTask().execute();
			SharedPreferences app_preferences =
			        PreferenceManager.getDefaultSharedPreferences(this);
			 // The last read position is stored in the default preferences; each value falls back
			 // to 0 when it is missing.
			 int myFlag = app_preferences.getInt("bibleflag", 0); 
			  int myPos = app_preferences.getInt("biblepos", 0); 
			  int myPos1 = app_preferences.getInt("biblespos", 0);
			  
			Intent acts = new Intent(MainPage.this,BListView.class);
			// Only for flag 1 the stored position is shifted down by 39; for example, a stored 45
			// is sent as 6.
			if (myFlag==1)
			myPos = myPos - 39;
			Bundle bndle = new Bundle();
			bndle.putInt("flag", myFlag);
			bndle.putInt("pos", myPos);
			bndle.putInt("spos", myPos1);
			bndle.putString("title", "title");
			startActivity(acts.putExtras(bndle));
			
		} catch (Exception e) {
			
		}
	}

	
	private void callForum(){
		try {

			if (android.os.Build.VERSION.SDK_INT >=11)
				new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SearchTask().execute();
			Intent acts = new Intent(MainPage.this,ForumActivity.class);
			// FLAG_ACTIVITY_NEW_TASK starts the forum in a new task where one is needed.
			acts.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bndle = new Bundle();
			bndle.putInt("flag", 1);
			
			startActivity(acts.putExtras(bndle));
		} catch (Exception e) {
			
		}
	}
	private void showSupport(){
		try {
			Intent test= new Intent(this, CAboutActivity.class);
			startActivity(test);
		} catch (Exception e) {
			
		}
	}
	private void showNotes(){
		try {
			Intent test= new Intent(this, NotesActivity.class);
			test.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(test);
		} catch (Exception e) {
			
		}
	}
	private void showBookmark(){
		try {
			Bundle bndle = new Bundle();
			bndle.putInt("flag", 2);
			Intent intent = new Intent(MainPage.this, BibleListActivity.class);																   
			startActivity(intent.putExtras(bndle));
		} catch (Exception e) {
			
			Log.d("Bookmark Exception",e.toString());
		}
	}
	private void showSettings(){
		try {
			Bundle bndle = new Bundle();
			bndle.putInt("flag", 2);
			Intent intent = new Intent(MainPage.this, Settings.class);
			 // Resources are reloaded through the application context before Settings opens with
			 // request code 1, which onActivityResult answers.
			 AMI.loadresource(getApplicationContext());
			startActivityForResult(intent.putExtras(bndle),1);

		} catch (Exception e) {
           
		}
	}
	//---------------------------------------------------------------------------------
	private void showSearch(){
		try {
			Bundle bndle = new Bundle();
			
			Intent intent = new Intent(MainPage.this, KuralSearch.class);

			
			startActivity(intent.putExtras(bndle));

		} catch (Exception e) {

		}
	}
	//---------------------------------------------------------------------------------
	private void showQote(int flag){
		try {
			
			RefreshAds();
			// The generator is seeded with the current milliseconds, so each tap draws a new
			// number.
			long ms= System.currentTimeMillis();
			Random chapno = new Random(ms);

			// nextInt(31100) gives 0 to 31099, and the increment shifts this to the 1 to 31100
			// passed to getBible.
			int intchapno=chapno.nextInt(31100);

			intchapno++;
			Cursor cursor=	db.getBible(intchapno);
			// The previous cursor is closed before the new one replaces it, so at most one stays
			// open.
			if (gcursor != null)
				gcursor.close();
			gcursor=cursor;	
			// Book is used as a 1-based index into the name arrays: book 1 reads shiraa[0].
			short book = cursor.getShort(cursor.getColumnIndex("Book"));
			short chapter = cursor.getShort(cursor.getColumnIndex("Chapter"));
			short versenumber = cursor.getShort(cursor.getColumnIndex("Version"));
			String strVerse="";
			String strBook="";
			// Flags 0 and 2 read the TB column with the Book names; flag 1 reads NKJ with EngBook.
			// Any other flag sends empty strings.
			if (flag==0 || flag==2){
				strVerse= cursor.getString(cursor.getColumnIndex("TB"));
				String[] shiraa = getResources().getStringArray(R.array.Book);
				// From KitKat on, the reference is plain text with spaces; older versions get an
				// HTML fragment on its own lines in small bold.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					strBook = " "+ shiraa[book-1]+" "+ chapter +"  "+versenumber+" ";
				else
					strBook = "<br/><br/><font><strong><small>"+ shiraa[book-1]+" "+ chapter +"  "+versenumber+"</small></strong></font>";
				
				}
			else if (flag==1){
				strVerse= cursor.getString(cursor.getColumnIndex("NKJ"));
				String[] shiraa = getResources().getStringArray(R.array.EngBook);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
					strBook = " "+ shiraa[book-1]+" "+ chapter +"  "+versenumber+" ";
				else
					strBook = "<br/><br/><font><strong><small>"+ shiraa[book-1]+" "+ chapter +"  "+versenumber+"</small></strong></font>";
				
			}
			// TPActivity receives the flag, the verse text and the reference string.
			Intent acts = new Intent(MainPage.this,TPActivity.class);
			Bundle bndle = new Bundle();
			bndle.putInt("flag", flag);
			bndle.putString("str", strVerse);
			bndle.putString("str1", strBook);
			
			startActivity(acts.putExtras(bndle));
		} catch (Exception e) {
			
		}
	}
	//---------------------------------------------------------------------------------
    @Override
   	protected void onDestroy() {
    	try{
       		super.onDestroy();
       		// The last quote cursor and the database helper are closed when the screen goes away.
       		if (gcursor != null)
       			gcursor.close();
       		db.close();
    	}catch(Exception e){
    		
    	}
    }
	private void showActivity(int pos) {
		RefreshAds();
		try {

			// Positions follow the MENU_ID order. Position 11, the in-app purchase, exists only
			// when the grid has 12 tiles.
			if (pos == 0)
				callListView(2);
			else if (pos == 1)
				callListView(0);
			else if (pos == 2)
				callListView(1);
			else if (pos == 3)
				showNotes();
			else if (pos == 4)
				callContinue();
			else if (pos == 5)
				showSearch();
			else if (pos == 6)
				callForum();
			else if (pos == 7)
				showBookmark();
			else if (pos == 8)
				showSettings();
			else if (pos == 9)
				showSupport();
			else if (pos == 10)
			    searchwords();
			else if (pos == 11)
				callInApp();

		} catch (Exception e) {
		}

	}




	private void searchwords() {
		Intent test= new Intent(this, searchwordsbible.class);
		startActivity(test);

	}


	/**
	 * Decodes a drawable scaled down toward a requested size. The first pass reads only its
	 * dimensions, and the second decodes with a sample size found by counting up. With exactSize
	 * set, the result is then scaled to exactly reqWidth by reqHeight.
	 */
	public static Bitmap loadResizedBitmap(Resources res, int resId,
			int reqWidth, int reqHeight, boolean exactSize) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// A resource whose bounds cannot be read gives null without a full decode.
		if (options.outHeight <= 0 || options.outWidth <= 0)
			return null;

		// Calculate inSampleSize
		options.inJustDecodeBounds = false;
		// Example: a 400x400 image with a 100x100 target. At 2 and 3 both sides stay above 100
		// (200 and 133), so the count moves on, and at 4 the side is 100 and the loop stops. The
		// decrement then leaves 3. A 150x150 image fails the test at 2 at once and ends at 1.
		options.inSampleSize = 2;
		while ((options.outWidth / options.inSampleSize) > reqWidth
				&& (options.outHeight / options.inSampleSize) > reqHeight)
			options.inSampleSize++;
		--options.inSampleSize;

		// Decode bitmap with inSampleSize set
		Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);

		// Need to resize and return a bitmap in the exact given size?
		if (bitmap == null || exactSize == false)
			return bitmap;
		else
			return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight,
					false);
	}

	public class GridImageAdapter extends BaseAdapter {
		  private Context context;
		  private final String[] DescValues;
		  private final int[] ImageId;


		  public GridImageAdapter(Context context, String[] DescValues, int[] ImageId) {

		   this.context = context;
		   this.DescValues = DescValues;
		   this.ImageId = ImageId;

		  }

		  /**
		   * Inflates a new tile view on every call, without reusing convertView, and shows the
		   * image for that position; the description array is not read.
		   */
		  public View getView(int position, View convertView, ViewGroup parent) {

		   LayoutInflater inflater = (LayoutInflater) context
		     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		   View gridView = new View(context);

		   gridView = inflater.inflate(R.layout.grid_newitem, null);

		   ImageView imageView = (ImageView) gridView
		     .findViewById(R.id.grid_item_image);
		   // The bitmap decoded at about 100x100 is replaced by setImageResource on the next line,
		   // which shows the full resource drawable.
		   Bitmap bm = loadResizedBitmap(getResources() , ImageId[position], 100, 100, false);
		   imageView.setImageBitmap(bm);
		   imageView.setImageResource(ImageId[position]);
		   imageView.setAdjustViewBounds(true);


		   return gridView;
		  }

		@Override
		public int getCount() {
			// The tile count comes from the label array, so it must not exceed ImageId's length.
			return  DescValues.length;
		}

		@Override
		public Object getItem(int position) {

			// No item object or id is provided; the click listener relies on position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		}
	}
