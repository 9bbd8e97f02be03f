/*
 * Shows a Bible dictionary screen: a spinner lists the entry names from R.array.bible_dictionary,
 * and choosing entry i renders the HTML at the same index of R.array.books_66 in the description
 * view. onCreate finds the views, loads both arrays, starts the banner ad, sets the text size from
 * the shared font size, fills the spinner and shows entry 0. The two arrays are matched only by
 * index, so their order must agree. The back and home images both act like the back key.
 */
package com.soltanex.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BibleSixtyBooks extends AppCompatActivity {

	private DataBaseHelper db;
	TextView mtxtitle,mtxt_desc;
	Spinner spinner_item;
	ImageView back,home;
	/**
	 * HTML entry bodies are indexed in step with the spinner entries.
	 */
	String[] strbooksdata;
	AdView adview;
	LinearLayout linearad;
	IMBanner bannerAdView;
	private AdBannerListener adBannerListener;
	com.facebook.ads.AdView fbBannerAd;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sixtybooks);
		// Any exception during setup is swallowed, leaving the screen partly built.
		try {
			mtxtitle = (TextView) findViewById(R.id.txtitle);
			mtxt_desc = (TextView) findViewById(R.id.txt_desc);
			spinner_item=(Spinner)findViewById(R.id.spinner_dic);
			back=(ImageView)findViewById(R.id.forum_backimg);
			home=(ImageView)findViewById(R.id.forum_dashboard);
			strbooksdata=getResources().getStringArray(R.array.books_66);
			linearad=(LinearLayout)findViewById(R.id.linear_ad);
			onCreateItems();

			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BibleSixtyBooks.this.onBackPressed();
				}
			});
			home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BibleSixtyBooks.this.onBackPressed();
				}
			});
			// The description text size comes from the shared lIntFontSize and is set once, in
			// scale-independent pixels.
			mtxt_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
			db = new DataBaseHelper(this);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			mtxtitle.setText("Bible Dictionary");
			addItemsOnSpinner_head();
			// Entry 0 is shown directly so that the description is filled before the spinner
			// reports a selection.
			showChapter(0);
		} catch (Exception e) {
		}
	}

	/**
	 * A serviceProvider of "1" selects the Google banner; any other value selects the Facebook
	 * banner. Both are placed in linearad.
	 */
	private void onCreateItems() {
		   try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
					AMI.showGoogleAd(this, linearad, AMI.googleBannerAd, AMI.bannerType);
				} else {
					AMI.showFbAd(this, linearad, AMI.fbBannerAd, AMI.bannerType);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// The database is closed after super.onDestroy, and a null db or a failed close is
		// ignored.
		try {
			super.onDestroy();
			db.close();
		}
		catch (Exception e)
		{

		}
	}
	/*SHOW CHAPTER*****************************************************************************************************************************************************/
	private void showChapter(int i) {try {


	   // An index outside books_66 throws and is swallowed, leaving the previous text on screen.
	   mtxt_desc.setText(Html.fromHtml(strbooksdata[i]));}
	catch (Exception e) {
	}
	}
	/*SPINNER ITEMS*****************************************************************************************************************************************************/
	public void addItemsOnSpinner_head() {

	try {
		// Entries are copied in order, so spinner position i matches books_66[i].
		String[] data=getResources().getStringArray(R.array.bible_dictionary);
		List<String> list = new Vector<String>();
		for(int i = 0; i<	data.length; i++)
			list.add( data[i]);
		SpinnerAdapter dataAdapter = new SpinnerAdapter(this, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);
		dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
		spinner_item.setAdapter(dataAdapter);
	}
	catch (Exception e) {
	}
		// Each selection, including the spinner's first one, renders the entry at that position.
		spinner_item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				showChapter(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	 /*AD LISTENER*****************************************************************************************************************************************************/
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> map) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {

			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}
	}
}
