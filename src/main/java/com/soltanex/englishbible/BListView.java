/*
 * Shows a list of book titles for the mode passed in the "flag" extra (0 the old_testament array,
 * 1 the new_testament array, 2 both joined) and opens BibleActivity when a row is tapped or when a
 * "pos" extra asks for a direct jump. Each opening goes through callDetailPage, which turns the
 * row position into a book number and also saves the mode and positions in default shared
 * preferences. Language and typeface come from MiddlewareInterface statics read in onCreate. A
 * banner ad is added unless ads are switched off, and it is destroyed with the activity.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BListView extends SherlockListActivity {
	private static int THEME = R.style.Theme_scs_tm;
	private Button mbtnTitle;
	AdView adview;
	LinearLayout madlayout;
	private MyArrayAdapter m_adapter;

	/**
	 * List mode from the "flag" extra; callDetailPage reads it later to pick the book-number
	 * offset and to decide whether to save preferences.
	 */
	private int lIntflag;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {

		// The theme has to be set before super.onCreate and setContentView so the inflated views
		// pick up its styles.
		this.setTheme(THEME);
		super.onCreate(icicle);
		try{
			setContentView(R.layout.listlayout);
			getSupportActionBar().hide();
			mbtnTitle = (Button) this.findViewById(R.id.l_title);

			if (Build.VERSION.SDK_INT >= 19) {
			    //kit kat or above
				if(MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2){
					mbtnTitle.setTypeface(MiddlewareInterface.tf_uni);
				}
			} else {
			    // below kit kat the title is drawn bold
				if(MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2){
					mbtnTitle.setTypeface(MiddlewareInterface.tf_uni, Typeface.BOLD);
				}
			}
			madlayout=(LinearLayout)findViewById(R.id.linear_ad);
			// Ad setup runs in its own try so a failure there does not stop the list from being
			// built.
			try{
				setAdvCntrl();
			}catch(Exception e){

			}
			// A missing "flag" leaves -1, so no list is built; a missing "spos" defaults to 0.
			lIntflag = this.getIntent().getExtras().getInt("flag", -1);
			int lIntPos = this.getIntent().getExtras().getInt("pos", -1);
			int lIntsPos = this.getIntent().getExtras().getInt("spos", 0);
			if (lIntflag != -1) {
				if (lIntflag == 0) {
					if (MiddlewareInterface.lIntlanguage == 1) {
						mbtnTitle.setText(R.string.otitle);
					} else if (MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2) {
						mbtnTitle.setText(R.string.ohtitle);
					}
					String[] title = getResources().getStringArray(R.array.old_testament);
					String[] etitle = getResources().getStringArray(R.array.old_testamente);
					m_adapter = new MyArrayAdapter(this, R.layout.rowlayout, title, etitle, lIntflag);
					this.setListAdapter(m_adapter);
					// A supplied "pos" opens that book at once with the "spos" value, without
					// waiting for a tap.
					if(lIntPos != -1)
						callDetailPage(lIntPos, lIntsPos);
				} else if (lIntflag == 1) {
					if (MiddlewareInterface.lIntlanguage == 1) {
						mbtnTitle.setText(R.string.ntitle);
					} else if (MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2) {
						mbtnTitle.setText(R.string.nhtitle);
					}
					String[] title = getResources().getStringArray(R.array.new_testament);
					String[] etitle = getResources().getStringArray(R.array.new_testamente);
					m_adapter = new MyArrayAdapter(this, R.layout.rowlayout, title, etitle, lIntflag);
					this.setListAdapter(m_adapter);
					if(lIntPos != -1)
						callDetailPage(lIntPos, lIntsPos);
				}  else if (lIntflag == 2) {
					mbtnTitle.setText(getString(R.string.title_hindi));
					String[] title_old = getResources().getStringArray(R.array.old_testament);
					String[] title_new = getResources().getStringArray(R.array.new_testament);
					
					// Old titles come first, so a position in the joined list maps straight to
					// pos+1 in callDetailPage; with the 39 old titles noted there, position 39 is
					// the first new title and becomes book "40".
					String[] title = new String[title_old.length + title_new.length];
					System.arraycopy(title_old, 0, title, 0, title_old.length);
					System.arraycopy(title_new, 0, title, title_old.length,title_new.length);
					if (MiddlewareInterface.lIntlanguage == 1) {
						mbtnTitle.setText(R.string.title_english);
					} else if (MiddlewareInterface.lIntlanguage == 0 | MiddlewareInterface.lIntlanguage == 2) {
						mbtnTitle.setText(R.string.title_hindi);
					}
					
					String[] etitle_old = getResources().getStringArray(R.array.old_testamente);
					String[] etitle_new = getResources().getStringArray(R.array.new_testamente);
					
					// The English-title array is joined in the same order so both arrays line up
					// row by row.
					String[] etitle = new String[etitle_old.length + etitle_new.length];
					System.arraycopy(etitle_old, 0, etitle, 0, etitle_old.length);
					System.arraycopy(etitle_new, 0, etitle, etitle_old.length,etitle_new.length);
					m_adapter = new MyArrayAdapter(this, R.layout.rowlayout, title, etitle, lIntflag);
					this.setListAdapter(m_adapter);
					if(lIntPos != -1)
						callDetailPage(lIntPos, lIntsPos);
				} 
			}
		}catch(Exception e){

		}
	}
	private void setAdvCntrl(){
		try{
			madlayout=(LinearLayout)findViewById(R.id.linear_ad);
			// With ads turned off nothing is added to the container and adview stays null.
			if(MiddlewareInterface.bAdFree)
				return;
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID2);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			adview.setLayoutParams(lp);
			madlayout.addView(adview);
			AdRequest request = new AdRequest.Builder().build();
			adview.loadAd(request);
		}catch(Exception e){

		}
		try{
			// Set an AdListener on the AdView.
			adview.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Hide the ad container when no ad could be loaded.
					Log.d("On Fail called", "Ad");
					madlayout.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {
					Log.d("On Load called", "Ad");
					madlayout.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			});
		}catch(Exception e){

		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		ShowBook(position);
	}


	/**
	 * Stores the last list mode, book position and sub-position under bibleflag, biblepos and
	 * biblespos; commit() writes synchronously, and any failure is ignored.
	 */
	private void setPreference(int flag, int pos, int spos) {
		try {
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("bibleflag", flag);
			editor.putInt("biblepos", pos);
			editor.putInt("biblespos", spos);
			editor.commit();

		} catch (Exception e) {

		}
	}
	/**
	 * Builds the one-based book number that is sent as "Bindex": modes 0, 2 and 5 use pos+1
	 * (position 0 gives "1"), and mode 1 adds 40 (position 0 gives "40"). Any other flag leaves
	 * the string empty. pos1 is passed on as "Bspos" and the mode as "flag".
	 */
	private void callDetailPage(int pos, int pos1) {
		try {
			String strpos = "";
			// Mode 5 opens the page without overwriting the saved position.
			if(lIntflag != 5)
				setPreference(lIntflag, pos,pos1);
			if(lIntflag == 0 || lIntflag == 2 || lIntflag == 5){
				strpos = new StringBuilder(String.valueOf((int)(pos+1))).toString();
			}else if(lIntflag == 1){
				// new testament books start after the 39 old testament books
				strpos = new StringBuilder(String.valueOf((int)(pos+40))).toString();
			}
			Bundle myInfo = new Bundle();   
			myInfo.putString("Bindex", strpos);
			myInfo.putInt("Bspos", pos1);
			myInfo.putInt("flag", lIntflag);
			Intent intent = new Intent(this, BibleActivity.class);
			startActivity(intent.putExtras(myInfo));
		} catch (Exception e) {

		}
	}
	public void showSupport(){
		try{
			Intent test = new Intent(this, CAboutActivity.class);
			startActivity(test);
		}catch(Exception e){

		}
	}
	/**
	 * Shows the progress dialog through SearchTask and then opens the book with sub-position 0;
	 * the dialog closes once the task's background step returns.
	 */
	public void ShowBook(int pos){
		// From API 11, plain execute() runs tasks one at a time on a shared serial executor, so
		// the thread pool is chosen explicitly there.
		if (Build.VERSION.SDK_INT >= 11)
		{ // honeycomb
			new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{ // pre-honeycomb
			new SearchTask().execute();
		}
		callDetailPage(pos, 0);
	}
	@Override
	public void onDestroy(){
		// adview is null when ads are off or setup failed, hence the check.
		if (adview != null) {
			adview.destroy();
		}
		super.onDestroy();
	}
	   /**
	    * Puts up an indeterminate, cancelable progress dialog on the UI thread and dismisses it
	    * after doInBackground returns; the result it returns is null.
	    */
	   private class SearchTask extends AsyncTask<String, Void, String> {
		    ProgressDialog prog;

		    @Override
		    protected void onPreExecute()
		    {
		        prog = new ProgressDialog(BListView.this);
		        prog.setTitle("Please wait..");
		        prog.setIndeterminate(true);
		        prog.setCancelable(true);
		        prog.show();
		    }

		    @Override
			protected String doInBackground(String... params)
		    {
		    	return null;
		    }

		    @Override
		    protected void onPostExecute(String result){
		        if (prog != null)
		        {
		            prog.dismiss();
		        }
		    }

	   }
}
