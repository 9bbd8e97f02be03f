/*
 * Builds a chapter picker screen in code: it reads the chapter count and book title from the
 * launching intent and lays out numbered buttons five to a row inside a scroll view. When ads are
 * enabled, a banner sits above the title and stays hidden until it loads. A tap decodes the
 * chapter number from the button's view id, starts a short progress dialog task, and returns the
 * number to the caller with result code 5 before finishing.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Chapter extends SherlockActivity{


	private int iIndex;
	AdView adview;
	/**
	 * Static, so every instance shares the theme; it is applied before super.onCreate so that the
	 * theme is in effect when the window is set up.
	 */
	public static int THEME = R.style.Theme_scs_tm;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setTheme(THEME);

		super.onCreate(savedInstanceState);

		String strTitle = "";
		int lIntBtncnt = 0;
		getSupportActionBar().hide();

		try
		{

			// If the extras are missing, the exception leaves the count at 0 and the title empty.
			lIntBtncnt = getIntent().getExtras().getInt("BNoOfChapter");
			strTitle = getIntent().getExtras().getString("title");
			Log.d("lIntBtncnt", lIntBtncnt+"-");
		}
		catch(Exception e)
		{

		}

		ScrollView sv = new ScrollView(this);
		sv.setBackgroundColor(Color.parseColor("#C9DAF1"));

		if ( !MiddlewareInterface.bAdFree){

			adview=new AdView(this);

			// Starts hidden so that a failed load leaves no empty space; onAdLoaded is the only
			// place that shows it.
			adview.setVisibility(View.GONE);

			adview.setAdSize(AdSize.BANNER);



			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID2);



			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));



			AdRequest adRequest = new AdRequest.Builder().build();



			adview.loadAd(adRequest);

			adview.setAdListener(new AdListener() {


				@Override
				public void onAdFailedToLoad(int errorCode) {


					Log.d("On Fail called", "Ad");
					adview.setVisibility(View.GONE);


					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded() {


					Log.d("On Load called", "Ad");
					adview.setVisibility(View.VISIBLE);


					super.onAdLoaded();
				}

			});

		}

		LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setBackgroundColor(Color.parseColor("#C9DAF1"));

		int lIntMaxcol = 5;
		// Worked example: BNoOfChapter 12 gives lIntBtncnt 11 and ll length 11/5+3 = 5, and the
		// loop below builds 11 buttons in rows ll[1] (01-05), ll[2] (06-10) and ll[3] (11).
		lIntBtncnt = lIntBtncnt - 1;
		Button b[] = new Button[lIntBtncnt+1];
		LinearLayout ll[] = new LinearLayout[(lIntBtncnt/lIntMaxcol)+1+2];

		TextView txt = new TextView(this);
		txt.setBackgroundColor(Color.parseColor("#94B6E4"));
		txt.setTextColor(Color.parseColor("#47322F"));
		txt.setText(strTitle+" Chapter");
		txt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		txt.setGravity(Gravity.CENTER);
		txt.setTextSize(18);

		View v = new View(this);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,6));
		v.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// Slot 0 holds the header (ad, title, divider); button rows start at slot 1.
		ll[0] = new LinearLayout(this);
		ll[0].setOrientation(LinearLayout.VERTICAL);

		if(!MiddlewareInterface.bAdFree)
			ll[0].addView(adview);

		ll[0].addView(txt);
		ll[0].addView(v);

		int i = 0,cnt = 0,loop = 0;

		try
		{
			// one horizontal row per lIntMaxcol chapter buttons
			for(i = 0;i<lIntBtncnt;i++)
			{


				b[i] = new Button(this);
				// The id offset of 1000 is reversed in myClickListener3, so button i maps to
				// chapter i+1.
				b[i].setId(1000+i);
				b[i].setGravity(Gravity.CENTER);
				b[i].setTextSize(18);
				b[i].setOnClickListener(myClickListener3);
				String str = "";
				// Numbers below 10 are zero-padded, so 7 becomes "07".
				if(i+1 > 9)
					str = (i + 1)+ "";
				else
					str = "0"+(i+1);

				b[i].setText(str);
				if(loop == 0)
				{
					ll[cnt+1] = new LinearLayout(this);
					ll[cnt+1].setOrientation(LinearLayout.HORIZONTAL);
				}
				ll[cnt+1].addView(b[i]);
				loop++;
				// After five buttons the next button starts a new row at ll[cnt+1].
				if(loop == lIntMaxcol)
				{
					loop = 0;
					cnt++;
				}

			}
			// Going up to cnt+1 includes a trailing partial row; when the last row is exactly
			// full, that slot was never created, and the inner try keeps the failed add from
			// stopping the loop.
			for(i = 0;i<=cnt+1;i++)
			{
				try
				{

					linear.addView(ll[i]);
				}
				catch(Exception e)
				{}
			}

			sv.addView(linear);
			setContentView(sv);
		}
		catch(Exception e)
		{

		}
	}

	View.OnClickListener myClickListener3 = new View.OnClickListener() {
		public void onClick(View v) {
			try
			{
				// executeOnExecutor exists only from API 11, so older devices fall back to
				// execute().
				if (Build.VERSION.SDK_INT >= 11) {
					// will run in parallel
					new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					// will run sequentially
					new SearchTask().execute();
				}

				Integer obj = v.getId();
				String str = obj.toString();
				// Example: id 1004 gives 1004 - 1000 + 1 = 5.
				iIndex = Integer.parseInt(str) - 1000 + 1;

				subShowChapter();
			}
			catch(Exception e)
			{}


		}
	};

	public void subShowChapter()
	{
		ShowChapter(iIndex);
	}

	public void ShowChapter(int cnt) {



		try {

			String strtext = cnt + "";
			Intent returnIntent = new Intent();
			returnIntent.putExtra("index", cnt);
			returnIntent.putExtra("strpost", strtext);
			// Both extras carry the same chapter number, once as an int and once as a string.
			setResult(5, returnIntent);

			finish();


		} catch (Exception e) {
		}

	}

	/**
	 * Shows a cancelable, indeterminate dialog, returns null from the background step, and
	 * dismisses the dialog afterwards.
	 */
	private class SearchTask extends AsyncTask<String, Void, String> {
		ProgressDialog prog;

		protected void onPreExecute() {


			prog = new ProgressDialog(Chapter.this);


			prog.setTitle("Please wait..");

			prog.setIndeterminate(true);
			prog.setCancelable(true);
			prog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			return result;


		}

		protected void onPostExecute(String result) {
			if (prog != null)
				prog.dismiss();
		}

	}

}
