/*
 * Shows a numbered list of Christian poem titles themed by Font_color, with "Ad" rows inserted
 * every MiddlewareInterface.rowCount titles. The rows go to ChristianPoetryAdapter with the tag
 * "christ". Tapping a title parses its number prefix and opens ChristianPoetryDetail with that
 * index and the original title. Every back route goes through onBackPressed, which may show the
 * shared interstitial first.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.soltanex.adapter.ChristianPoetryAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;

public class ChristianPoetry extends AppCompatActivity {

	TextView l_title;

	AdView adview;

	RelativeLayout headlayout, actionBarLayout;

	LinearLayout linearad;

	IMBanner bannerAdView;

	com.facebook.ads.AdView fbBannerAd;

	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.christian_poetry_layout);

		try {
			ListView listview = (ListView) findViewById(android.R.id.list);
			l_title = (TextView) findViewById(R.id.l_title);
			actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);
			headlayout = (RelativeLayout) findViewById(R.id.headlayout);
			try {
				listview.setDivider(null);
				listview.setDividerHeight(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// All three header images call onBackPressed, so each exit passes through the
			// interstitial logic.
			final ImageView back_arrow = (ImageView) findViewById(R.id.title_icon);
			back_arrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onBackPressed();

				}
			});

			final ImageView forum_backimg = (ImageView) findViewById(R.id.forum_backimg);
			final ImageView forum_dashboard = (ImageView) findViewById(R.id.forum_dashboard);

			forum_backimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onBackPressed();

				}
			});

			forum_dashboard.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					onBackPressed();

				}
			});

			final List<String> listparagraph = new ArrayList<String>();
			listparagraph.add("The anvil of god's Word");
			listparagraph.add("The Best of All");

			final List<String> listparagraph1 = new ArrayList<String>();
			int j=1;

			for (int i = 0; i < listparagraph.size(); i++) {
				listparagraph1.add((i + 1) + "." + listparagraph.get(i));
				// rowCount is parsed on every pass. A non-numeric value throws and is caught by
				// the outer handler, so the adapter and banner are never set up.
				int adsInverval=Integer.parseInt(MiddlewareInterface.rowCount);

				// With an interval of 2, the rows are "1.The anvil of god's Word", "2.The Best of
				// All", "Ad". An interval of 0 inserts no ad rows.
				if (adsInverval!=0&&j%adsInverval==0) {
					listparagraph1.add("Ad");
				}
				j++;
			}

			if (MiddlewareInterface.Font_color == 0) {
				actionBarLayout.setBackgroundColor(Color.parseColor("#d1e6ff"));
				headlayout.setBackgroundColor(Color.parseColor("#ffffff"));
				l_title.setTextColor(ContextCompat.getColor(this,
						R.color.black));
				
			} else {
				actionBarLayout.setBackgroundColor(Color.parseColor("#000000"));
				headlayout.setBackgroundColor(Color.parseColor("#000000"));
				l_title.setTextColor(ContextCompat.getColor(this,
						R.color.bluetxt));
				
			}

			ChristianPoetryAdapter adapter = new ChristianPoetryAdapter(this,
					R.layout.christian_poetry_adapter_layout, listparagraph1,
					"christ");

			listview.setAdapter(adapter);


			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapter, View v, int i,
										long position) {

					try {
						String row = listparagraph1.get(i);
						// Ad rows have no number prefix, so they are skipped before parsing.
						if (row.equals("Ad")) {
							return;
						}
						// For "2.The Best of All" the text before '.' is "2", which gives index 1
						// and the title "The Best of All" from the unnumbered list.
						int index = Integer.parseInt(row.substring(0, row.indexOf('.'))) - 1;
						Bundle bundle = new Bundle();
						bundle.putInt("flag", index);
						bundle.putString("title",listparagraph.get(index));

						Intent intent = new Intent(ChristianPoetry.this,
								ChristianPoetryDetail.class);
						startActivity(intent.putExtras(bundle));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			try {
				linearad = (LinearLayout) findViewById(R.id.linear_ad);
						if (android.os.Build.VERSION.SDK_INT >= 9) {

							// Provider "1" selects the Google banner, and any other value selects
							// the Facebook banner.
							if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")){
								MiddlewareInterface.showGoogleAd(ChristianPoetry.this,linearad,MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);
							}else{
								MiddlewareInterface.showFbAd(ChristianPoetry.this,linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);
							}
							


						}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void RefreshAds() {
		try {
			// In ad-free mode nothing is reloaded; otherwise a new request is made on the shared
			// banner view.
			if (MiddlewareInterface.bAdFree) {
				return;
			}
				MiddlewareInterface.adView
						.loadAd(new AdRequest.Builder().build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if(MiddlewareInterface.googleInterstitialAdView != null)
		{
			// The interstitial is shown and the "PoetryAd" count raised only when the app is not
			// running in the background. The screen then closes either way.
			if (MiddlewareInterface.isBackgroundRunning(this)==false) {
				MiddlewareInterface.googleInterstitialAdView
						.show(this);
				MiddlewareInterface.increaseAdCount(this, "PoetryAd");
			}
		}
		
		super.onBackPressed();
	}
}
