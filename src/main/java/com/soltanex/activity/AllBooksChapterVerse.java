/*
 * Hosts a three-tab picker (BOOK, CHAPTER, VERSE) for a book and chapter passed in through the
 * launching intent, and shows the current choice in a header title. onCreate reads the extras and
 * looks up the chapter count and verse list through DataBaseHelper. It publishes them in public
 * static fields, builds the pager and shows a banner ad. Leaving through the select label, the
 * back key or gotoDetailpage returns result code 1. The cancel, back-image and dashboard buttons
 * finish without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.Fragment.BookFragment;
import com.soltanex.Fragment.ChapterFragment;
import com.soltanex.Fragment.VerseFragment;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllBooksChapterVerse extends AppCompatActivity {
	/**
	 * Public static selection state is replaced on every onCreate; bookNo keeps the one-based book
	 * extra and is what the database queries use.
	 */
	public static int bookNo;
	public static int chapNo;
	/**
	 * Starts at -1 and is not assigned in this class.
	 */
	public static int verseNo = -1;
	/**
	 * Zero-based index into the R.array.Book titles, made by decrementing the one-based book
	 * extra.
	 */
	public static int bookCrntPos;

	LinearLayout linearad;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	private ViewPager viewPager;
	ViewPagerAdapter adapter;
	/**
	 * Holds the verse numbers "1" to "n" for the current chapter, where n is the number of rows
	 * getBible returned.
	 */
	public static ArrayList<String> listVerse;
	public static TextView bookTV,chapTV;
	/**
	 * Number of rows getChapter returned for bookNo.
	 */
	public static int chapCount;
	DataBaseHelper db;
	IMBanner bannerAdView;
	com.facebook.ads.AdView fbBannerAd;
	AdView adviews;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allbookschapter_layout);
		linearad = (LinearLayout) findViewById(R.id.linear_ad);

		// A failed helper construction is only logged, leaving db null, so the first query below
		// throws and the outer catch skips the rest of setup.
		try {
			db = new DataBaseHelper(this);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// A single try covers all setup, so an exception at any step skips everything after it,
		// including the tabs and the ad.
		try {

			setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
			final ImageView back = (ImageView) findViewById(R.id.qsback_btn);
			ImageView dash_board = (ImageView) findViewById(R.id.dash_board);
			TextView slctTV = (TextView) findViewById(R.id.selectTV);
			RelativeLayout canclLayt = (RelativeLayout) findViewById(R.id.cancelLayout);
			TextView cancelBtn = (TextView) findViewById(R.id.cancelBtn);
			cancelBtn.setTypeface(MiddlewareInterface.tf_MyriadPro);

			bookTV = (TextView) findViewById(R.id.level_tv);
			bookTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
			chapTV = (TextView) findViewById(R.id.chapTV11);
			chapTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

			// Select returns result code 1 to the caller, the same code that back and
			// gotoDetailpage return.
			slctTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent tabIntent = new Intent();
					setResult(1, tabIntent);
					finish();
				}
			});

			canclLayt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});



			viewPager = (ViewPager) findViewById(R.id.viewpager);
			RelativeLayout rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
			TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

			// Font_color 1 selects the dark theme and 0 the light one; any other value leaves the
			// layout colours unchanged.
			if (AMI.Font_color == 1) {
				rl_bottom.setBackgroundColor(0xff000000);
				tabLayout.setBackgroundColor(Color.parseColor("#0b64b6"));
				viewPager.setBackgroundColor(0xff000000);
			}
			if (AMI.Font_color == 0) {
				tabLayout.setBackgroundColor(0xffffffff);
			}

			// Each missing extra falls back to -1; getExtras() itself must be non-null or the
			// outer catch ends setup here.
			bookNo = getIntent().getExtras().getInt("book", -1);
			bookCrntPos = getIntent().getExtras().getInt("book", -1);
			chapNo = getIntent().getExtras().getInt("chap", -1);

			// The "flag" extra picks the tab shown first, as 0 BOOK, 1 CHAPTER or 2 VERSE.
			int flagCHXClick = getIntent().getExtras().getInt("flag", -1);
			int pagerLastPosition = getIntent().getExtras().getInt("pagerLastPosition", -1);

			// The incoming pager position is stored in default preferences under the same key,
			// including -1 when the extra is absent.
			try {
				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("pagerLastPosition", pagerLastPosition);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The chapter extra is zero-based, the book extra one-based
			chapNo++;
			// Example: book extra 1 and chap extra 0 give chapNo 1 and bookCrntPos 0, so the title
			// reads books[0] followed by " 1", while bookNo stays 1 for the queries.
			bookCrntPos--;
			final String[] books = getResources().getStringArray(R.array.Book);
			String strTitle = books[bookCrntPos];
			bookTV.setText(strTitle + " " + chapNo);
			if (AMI.Font_color == 1) {

				bookTV.setTextColor(ContextCompat.getColor(this, R.color.bluetxt));
			}

			chapTV.setText("Chapter " + chapNo);
			if (AMI.Font_color == 1) {

				chapTV.setTextColor(0xffffffff);
			}

			chapTV.setVisibility(View.GONE);

			// The chapter count is the number of rows getChapter returns for the one-based bookNo.
			Cursor mCursor = db.getChapter(bookNo);
			if (mCursor != null) {

				chapCount = mCursor.getCount();
				mCursor.close();
			} else {
				mCursor.close();
			}
			// For bookNo And chapNo Get
			mCursor = db.getBible(bookNo, chapNo, -1);


			listVerse = new ArrayList<String>();
			for (int i = 1; i <= mCursor.getCount(); i++) {
				listVerse.add("" + i);
			}
			if (mCursor != null) {
				mCursor.close();
			}
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			dash_board.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});


			try {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The adapter must be attached before setupWithViewPager so that the tabs take their
			// titles from getPageTitle.
			setupViewPager(viewPager);

			tabLayout.setupWithViewPager(viewPager);
			// The page listener is added after this call, so choosing the first tab does not run
			// onPageSelected and the title set above stays as it is.
			viewPager.setCurrentItem(flagCHXClick);

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(final int position) {
					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (position == 0) {
									bookTV.setVisibility(View.GONE);
								}
								else if (position == 1){
									try {
										bookTV.setVisibility(View.VISIBLE);
										bookTV.setText(books[bookCrntPos]);

										if (AMI.Font_color == 1) {

											bookTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.bluetxt));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								else if(position==2){

									try {
										bookTV.setVisibility(View.VISIBLE);
										bookTV.setText(books[bookCrntPos]+" "+chapNo);

										if (AMI.Font_color == 1) {

											bookTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.bluetxt));
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});

						// Every page change also requests a new banner ad.
						RefreshAds();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
			// The ad container is shrunk to a height of 2 before an ad is requested into it.
			LinearLayout ad = (LinearLayout) findViewById(R.id.linear_ad);
			RelativeLayout.LayoutParams adparams = (RelativeLayout.LayoutParams) ad.getLayoutParams();
			adparams.height = 2;
			ad.setLayoutParams(adparams);
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					// A serviceProvider of "1" selects the Google banner; any other value selects
					// the Facebook banner.
					if(MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")){
						MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
					}else{
						MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}


	}

	@Override
	public void onBackPressed() {
		try{
			Intent tabIntent = new Intent();
			setResult(1, tabIntent);
			super.onBackPressed();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		if (bookTV != null && bookTV == findViewById(R.id.level_tv)) {
			bookTV = null;
		}
		if (chapTV != null && chapTV == findViewById(R.id.chapTV11)) {
			chapTV = null;
		}
		super.onDestroy();
	}

	public ViewPager getViewpager() {
		return viewPager;
	}

	public ViewPagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The order of addFragment calls sets the tab positions that onPageSelected and the "flag"
	 * extra depend on.
	 */
	private void setupViewPager(ViewPager viewPager) {
		try {
			adapter = new ViewPagerAdapter(getSupportFragmentManager());
			adapter.addFragment(new BookFragment(), "BOOK");
			adapter.addFragment(new ChapterFragment(), "CHAPTER");
			adapter.addFragment(new VerseFragment(), "VERSE");
			viewPager.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives result code 1 and closes the picker; it is public so that code outside this class can
	 * end the selection.
	 */
	public void gotoDetailpage() {
		try {
			Intent returnIntent = new Intent();
			setResult(1, returnIntent);
			finish();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Keeps two parallel lists, so a fragment and its title share an index; addFragment must be
	 * called once per tab before the adapter is attached.
	 */
	public class ViewPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragmentList = new ArrayList<>();
		private final List<String> mFragmentTitleList = new ArrayList<>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		public void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}
	/**
	 * Does nothing when the app is ad-free; otherwise it loads a new request into the shared
	 * MiddlewareInterface.adView. Both bannerType branches build the same request, and failures
	 * are ignored without logging.
	 */
	private void RefreshAds()
	{
		try {
			if(MiddlewareInterface.bAdFree)
			{
				return;
			}
			if (MiddlewareInterface.bannerType.equalsIgnoreCase("1"))
			{
				AdRequest.Builder builder = new AdRequest.Builder();
				MiddlewareInterface.adView.loadAd(builder.build());
			}
			else
			{
				AdRequest.Builder builder = new AdRequest.Builder();
				MiddlewareInterface.adView.loadAd(builder.build());
			}
		}
		catch (Exception e)
		{
		}
	}

	/*method for banner native ad*/
	private void setNativeFBAD() {
		// Loads a native ad; the listener fills in the views only once the ad has arrived.
		try {
		final NativeAd nativeAd = new NativeAd(this, MiddlewareInterface.getFacebookNativeID);
		nativeAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
				try{
				Log.d("Error", adError.getErrorMessage());
				if (linearad != null) {
					linearad.setVisibility(View.GONE);
				}}catch (Exception e){
					e.printStackTrace();
				}

			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Inflates the small native layout and replaces whatever the container held, so
				// repeated loads do not stack layouts.
				LinearLayout adLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.facebook_nativead_small_ayout, linearad, false);
				if (linearad != null) {
					linearad.removeAllViews();
					linearad.setVisibility(View.VISIBLE);
					linearad.addView(adLayout);


				}
				AdIconView nativeAdIcon = (AdIconView) adLayout.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) adLayout.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) adLayout.findViewById(R.id.native_ad_media);
				TextView nativeAdSocialContext = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
				TextView nativeAdBody = (TextView) adLayout.findViewById(R.id.native_ad_body);
				Button nativeAdCallToAction = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
				try {

					// The dark theme turns the background black and the text white; the
					// call-to-action button always gets a grey background.
					if (MiddlewareInterface.Font_color == 1) {
						adLayout.setBackgroundColor(0xff000000);
						nativeAdTitle.setTextColor(0xffffffff);
						nativeAdSocialContext.setTextColor(0xffffffff);
						nativeAdBody.setTextColor(0xffffffff);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					nativeAdCallToAction.setBackgroundColor(Color.parseColor("#999999"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				nativeAdTitle.setText(nativeAd.getAdvertiserName());
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdBody.setText(nativeAd.getAdBodyText());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				LinearLayout adChoicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
				AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
				adChoicesContainer.addView(adChoicesView);
				// Only the title and the call-to-action button are registered as clickable;
				// registration is made on the whole container together with the media and icon
				// views.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				nativeAd.registerViewForInteraction(linearad, nativeAdMedia, nativeAdIcon, clickableViews);
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
	}catch (Exception e){
			e.printStackTrace();}

	}
	private void setBannerFBAD()
	{
		try {
			// Creates a 50-high banner, adds it to the container before loading, and lets the
			// listener show or hide the container depending on the outcome.
			fbBannerAd = new com.facebook.ads.AdView(this, MiddlewareInterface.getFacebookBannerID, AdSize.BANNER_HEIGHT_50);
			linearad.addView(fbBannerAd);
			fbBannerAd.setAdListener(new AdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					try {
						linearad.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Error", adError.getErrorMessage());

				}

				@Override
				public void onAdLoaded(Ad ad) {
					try {
						linearad.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Loaded", ad.toString());
				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});
			fbBannerAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Shows the ad container when a banner loads or its screen opens, and hides it on failure,
	 * interaction, dismissal or leaving the app; each callback checks for a null container.
	 */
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
