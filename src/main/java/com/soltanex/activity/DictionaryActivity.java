/*
 * Shows a letter-by-letter dictionary read from a bundled database, a panel that shows one word's
 * meaning, and banner ads. onCreate binds views into static fields so that the static showMeaning
 * can fill the meaning panel. It then queries the database once per letter and builds word and
 * description lists that contain "Ad" placeholder entries. On every pass it sets a new
 * ViewPagerAdapter, so the pager keeps the one built after the last letter. The meaning panel's
 * visibility drives the buttons: back first hides an open panel, and search opens only while the
 * panel is hidden. onDestroy clears the static view references.
 */
package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.DictionaryFragment;
import com.soltanex.database.DatabaseDictionary;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictionaryActivity extends AppCompatActivity {

	CardView card_view1;
	ImageView back_img,dash_board;
	ImageView searchImage, closeMeaning;
	/**
	 * Index of the last tab the user selected, written in onTabSelected; being static, it outlives
	 * this instance.
	 */
	public static int tabPs;
	static ViewPager dictionaryPager;
	TabLayout tabLayout;
	/**
	 * Holds the index of the current pager page, set in onPageSelected, not a count.
	 */
	public static int totalCounts;
	ListView listview;
	ViewPagerAdapter viewPager;
	/**
	 * These views are static so the static showMeaning can reach them; onDestroy sets them back to
	 * null.
	 */
	static TextView wordHeading, WordMeaning;
	static EditText searchWord;
	static LinearLayout meaningLayout;
	static ScrollView scrollView;
	/**
	 * One inner list per letter, in Alphabetic order, appended as onCreate loops; each inner list
	 * keeps the same positions as its word list, "Ad" entries included.
	 */
	ArrayList<ArrayList<String>> meaningList = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> allvalueList = new ArrayList<ArrayList<String>>();
	public static ArrayList<ArrayList<String>> allValueSearch = new ArrayList<ArrayList<String>>();
	static RelativeLayout searchLayout, relytGridLayout;
	static View meaningView;
	static RelativeLayout meanignLayout,meaningLayout1,titleBar;
	LinearLayout linearAd,linearad;
	com.facebook.ads.AdView fbBannerAd;
	AdView adviews;
	IMBanner bannerAdView;
	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Any exception in this block is printed and swallowed, so onCreate still goes on to
			// the search listener and the word loading below.
			setContentView(R.layout.activity_dictionary);

			titleBar = (RelativeLayout) findViewById(R.id.actionBarLayout);
			linearAd = (LinearLayout) findViewById(R.id.linear_ad);
			dictionaryPager = (ViewPager) findViewById(R.id.dictionary_pager);
			meaningLayout = (LinearLayout) findViewById(R.id.meaningLayout);
			meaningView = findViewById(R.id.inflateMeaningLayout);
			scrollView = (ScrollView) findViewById(R.id.sroll_view);
			tabLayout = (TabLayout) findViewById(R.id.tabs);
			tabLayout.setTabTextColors(getResources().getColorStateList(R.color.white));

			back_img = (ImageView) findViewById(R.id.title_icon);
			dash_board = (ImageView) findViewById(R.id.dash_board);
			searchImage = (ImageView) findViewById(R.id.searchbtn);

			closeMeaning = (ImageView) findViewById(R.id.closeImg);

			meanignLayout = (RelativeLayout) findViewById(R.id.meaninghomeLayout1);
			meaningLayout1 = (RelativeLayout) findViewById(R.id.meanignhomeLayout2);

			wordHeading = (TextView) findViewById(R.id.wordHeading);
			wordHeading.setTypeface(MiddlewareInterface.tf_MyriadPro);
			WordMeaning = (TextView) findViewById(R.id.wordMeaning);
			WordMeaning.setTypeface(MiddlewareInterface.tf_MyriadPro);
			TextView t1 = (TextView) findViewById(R.id.l_title);
			t1.setTypeface(MiddlewareInterface.tf_MyriadPro,Typeface.BOLD);
			// While the meaning panel is open, this icon only hides it, because onBackPressed
			// checks the panel first.
			back_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			dash_board.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			// Closing goes through onBackPressed, whose first branch hides the panel when visible
			// rather than leaving the screen.
			closeMeaning.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			 try {
			 // A serviceProvider of "1" picks the Google banner and any other value the Facebook
			 // one; an ad failure is printed and does not stop the rest of setup.
			 if (Build.VERSION.SDK_INT >= 9) {
			 if (MiddlewareInterface.serviceProvider
			 .equalsIgnoreCase("1")) {
			 MiddlewareInterface.showGoogleAd(this, linearAd,
			 MiddlewareInterface.googleBannerAd,
			 MiddlewareInterface.bannerType);
			 } else {
			 MiddlewareInterface.showFbAd(this, linearAd,
			 MiddlewareInterface.fbBannerAd,
			 MiddlewareInterface.bannerType);
			 
			 }
			 }
			 } catch (Exception e) {
			 e.printStackTrace();
			 }

			try {
				// The pager gets its adapter only in the letter loop below, and the tabs take
				// their titles from the adapter's getPageTitle.
				tabLayout.setupWithViewPager(dictionaryPager);
				for (int i = 0; i < tabLayout.getTabCount(); i++) {
					View f2 = viewPager.getTabView(i);
					tabLayout.getTabAt(i).setCustomView(f2);
				}

				tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

					@Override
					public void onTabUnselected(TabLayout.Tab tab) {
					}

					@Override
					public void onTabSelected(TabLayout.Tab tab) {
						// Only the position is recorded; switching pages is left to the tab
						// layout's link to the pager.
						tabPs = tab.getPosition();
					}

					@Override
					public void onTabReselected(TabLayout.Tab tab) {
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				 try {
					// Search opens only while no meaning is shown, so a tap with the panel open
					// does nothing.
					if(meaningView.getVisibility()== View.GONE)
					{
						Intent	dictionarySearch = new Intent(getApplicationContext(),DictionarySearch.class);
						startActivity(dictionarySearch);
					}
				 } catch (Exception e) {
				 e.printStackTrace();
				 }
			}
		});

		try {
			// Each letter costs one database query and one new adapter.
			for (int j = 0; j < Alphabetic.length; j++) {
				String al = Alphabetic[j];
				tabLayout.setVisibility(View.VISIBLE);
				searchImage.setVisibility(View.VISIBLE);
				// If copying the database fails, dictionaryDb throws an Error that no catch here
				// handles; any other failure returns a null cursor, and the outer catch then ends
				// the loop for the remaining letters.
				Cursor cursor = dictionaryDb(al);
				ArrayList<String> dictionaryWords = new ArrayList<String>();
				ArrayList<String> dictionaryDescription = new ArrayList<String>();
				ArrayList<String> dictionaryWordsId = new ArrayList<String>();
				ArrayList<String> dictionaryWordsKey = new ArrayList<String>();
				if (cursor.moveToFirst()) {
					// Counts real words from 1, so placeholders do not shift the ad spacing.
					int i = 1;
					do {

						String Word = cursor.getString(cursor
								.getColumnIndex("ZWORD"));
						String meaning = cursor.getString(cursor
								.getColumnIndex("ZDESCR"));
						String z_PkId = cursor.getString(cursor
								.getColumnIndex("Z_PK"));
						String z_key = cursor.getString(cursor
								.getColumnIndex("Z_KEY"));

						dictionaryWords.add(Word);
						dictionaryDescription.add(meaning);
						// Insert an ad placeholder after every rowCount words
						int ad = Integer
								.parseInt(MiddlewareInterface.rowCount);
						// With rowCount "10", an "Ad" entry follows words 10 and 20, so a letter
						// with 25 words gives 27 entries. A value of "0" adds none, and a
						// non-numeric value throws and ends the loop through the outer catch. Ids
						// and keys get no placeholder, so from the first ad on their index no
						// longer matches the word list.
						if (ad != 0 && i % ad == 0) {
							dictionaryWords.add("Ad");
							dictionaryDescription.add("Ad");
						}
						i++;
						dictionaryWordsId.add(z_PkId);
						dictionaryWordsKey.add(z_key);

					} while (cursor.moveToNext());
				}
				cursor.close();
				allvalueList.add(dictionaryWords);
				meaningList.add(dictionaryDescription);
				ArrayList<String> wordTitle = new ArrayList<String>();
				// Rebuilt each pass with every letter, so the page count is always
				// Alphabetic.length, 25 pages, even before all letters are loaded.
				for (int k = 0; k < Alphabetic.length; k++) {
					wordTitle.add(Alphabetic[k]);
				}

				// This local adapter hides the field of the same name. It gets the shared growing
				// lists but only the current letter's ids, so the adapter left on the pager holds
				// every letter's words and the ids of "Z" alone.
				ViewPagerAdapter viewPager = new ViewPagerAdapter(
						getSupportFragmentManager(), this, meaningList,
						dictionaryWordsId, allvalueList);
				// addFragment must run before setAdapter, since getCount reads the title list it
				// stores; the fragment passed here is never returned by getItem.
				viewPager.addFragment(new DictionaryFragment(), wordTitle);
				dictionaryPager.setAdapter(viewPager);

			}

			dictionaryPager
					.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						@Override
						public void onPageSelected(int position) {
							try {
								totalCounts = position;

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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads a Facebook native ad. On success it inflates the small native layout into linearAd,
	 * fills title, social text, body and call-to-action, and makes the title and button clickable;
	 * on error it hides the container.
	 */
	private void setNativeFBAD() {
		try {
			final NativeAd nativeAd = new NativeAd(
					DictionaryActivity.this, MiddlewareInterface.getFacebookNativeID);
			nativeAd.setAdListener(new NativeAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					// Ad error callback
					try {
						Log.d("Error", error.getErrorMessage());
						if (linearAd != null)
							linearAd.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Ad loaded callback

					LayoutInflater inflater = LayoutInflater
							.from(getApplicationContext());
					LinearLayout adView = (LinearLayout) inflater.inflate(
							R.layout.facebook_nativead_small_ayout, linearAd,
							false);
					// Clearing first means a later load replaces the old ad instead of stacking a
					// second one.
					if (linearAd != null) {
						linearAd.removeAllViews();
						linearAd.setVisibility(View.VISIBLE);
						linearAd.addView(adView);
					}
					AdIconView icon = (AdIconView) adView
							.findViewById(R.id.native_ad_icon);
					TextView titleView = (TextView) adView
							.findViewById(R.id.native_ad_title);
					MediaView bodyView = (MediaView) adView
							.findViewById(R.id.native_ad_media);
					TextView socialView = (TextView) adView
							.findViewById(R.id.native_ad_social_context);
					TextView bodyContent = (TextView) adView
							.findViewById(R.id.native_ad_body);
					Button callToActionView = (Button) adView
							.findViewById(R.id.native_ad_call_to_action);
					try {

						// A Font_color of 1 selects the dark style: black background with white
						// text.
						if (MiddlewareInterface.Font_color == 1) {
							adView.setBackgroundColor(Color.BLACK);
							titleView.setTextColor(Color.WHITE);
							socialView.setTextColor(Color.WHITE);
							bodyContent.setTextColor(Color.WHITE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						callToActionView.setBackgroundColor(Color
								.parseColor("#999999"));
					} catch (Exception e) {
						e.printStackTrace();
					}

					titleView.setText(nativeAd.getAdvertiserName());
					socialView.setText(nativeAd.getAdSocialContext());
					bodyContent.setText(nativeAd.getAdBodyText());
					callToActionView.setText(nativeAd.getAdCallToAction());

					LinearLayout layoutChoices = (LinearLayout) adView
							.findViewById(R.id.ad_choices_container);

					AdChoicesView adChoicesView = new AdChoicesView(
							getApplicationContext(), nativeAd, true);
					layoutChoices.addView(adChoicesView);

					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(titleView);
					clickableViews.add(callToActionView);

					// The whole linearAd container is registered with the ad, together with the
					// media and icon views.
					nativeAd.registerViewForInteraction(linearAd, bodyView,
							icon, clickableViews);

				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
				}

				@Override
				public void onMediaDownloaded(Ad ad) {
				}
			});

			nativeAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the banner view to linearAd before loading it; the container is shown when the ad loads
	 * and hidden when it fails.
	 */
	private void setBannerFBAD() {
		try {
			fbBannerAd = new com.facebook.ads.AdView(
					DictionaryActivity.this, MiddlewareInterface.getFacebookBannerID,
					AdSize.BANNER_HEIGHT_50);
			linearAd.addView(fbBannerAd);
			fbBannerAd.setAdListener(new com.facebook.ads.AdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					try {
						linearAd.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Error", error.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Ad loaded callback
					try {
						linearAd.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Loaded", ad.toString());
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
				}
			});
			fbBannerAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps linearAd visible only while an InMobi banner has loaded or its screen is showing, and
	 * hides it on failure, interaction, dismissal or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner imBanner,
				Map<String, String> map) {
			if (linearAd != null)
				linearAd.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestFailed(IMBanner imBanner,
				IMErrorCode iMErrorCode) {
			if (linearAd != null)
				linearAd.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner imBanner) {
			if (linearAd != null)
				linearAd.setVisibility(View.VISIBLE);
		}

		@Override
		public void onDismissBannerScreen(IMBanner imBanner) {
			if (linearAd != null)
				linearAd.setVisibility(View.GONE);
		}

		@Override
		public void onLeaveApplication(IMBanner imBanner) {
			if (linearAd != null)
				linearAd.setVisibility(View.GONE);
		}

		@Override
		public void onShowBannerScreen(IMBanner imBanner) {
			if (linearAd != null)
				linearAd.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Each page is a new DictionaryFragment made by newInstance from its position and the shared
	 * lists, and titles come from wordTitle. FragmentPagerAdapter keeps fragments it has created,
	 * so getItem runs only for a page that has no fragment yet.
	 */
	class ViewPagerAdapter extends FragmentPagerAdapter {

		private final List<Fragment> mFragmentList = new ArrayList<>();
		ArrayList<ArrayList<String>> dictionaryWords, allvalueList;

		ArrayList<ArrayList<String>> dictionaryMeaning = new ArrayList<ArrayList<String>>();

		ArrayList<String> words, dictionaryWordsId, wordTitle;

		private LayoutInflater mLayoutInflater;

		Context context;

		public ViewPagerAdapter(FragmentManager fragmentManager,
				Context context, ArrayList<ArrayList<String>> dictionaryMeaning,
				ArrayList<String> dictionaryWordsId,
				ArrayList<ArrayList<String>> dictionaryWords) {
			super(fragmentManager);
			this.context = context;
			this.dictionaryWords = dictionaryWords;
			// Both fields point to the same list object, so a change through one is seen through
			// the other.
			this.allvalueList = dictionaryWords;
			this.dictionaryMeaning = dictionaryMeaning;
			this.dictionaryWordsId = dictionaryWordsId;

			mLayoutInflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public Fragment getItem(int position) {
			return DictionaryFragment.newInstance(position, dictionaryWords,
					dictionaryMeaning, dictionaryWordsId, allvalueList);
		}

		@Override
		public int getCount() {
			return wordTitle.size();
		}

		public void addFragment(Fragment fragment,ArrayList<String> wordTitle1) {
			try {
				mFragmentList.add(fragment);
				wordTitle = wordTitle1;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return wordTitle.get(position);
		}

		/**
		 * Always returns null, so setCustomView in onCreate leaves each tab with its default title
		 * view.
		 */
		public View getTabView(int position) {
			return null;
		}
	}

	// ---------- Dictionary Process

	String[] Alphabetic = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "Y", "Z" };

	/**
	 * Works only while onCreate's static views are bound; after onDestroy they are null and the
	 * exception is caught. It acts only when the panel is hidden, so a second call while it is
	 * open is ignored. wordPos is parsed as an index into dictionaryDescription, so "3" shows the
	 * fourth entry. The HTML is reduced to plain text by toString, which drops its styling.
	 */
	public static void showMeaning(ArrayList<String> dictionaryDescription,
			String wordHeading1, String wordPos) {

		try {
			 if(meaningView.getVisibility()== View.GONE)
			 {
			// Removes any click handler from the meaning layout while the panel is shown.
			meanignLayout.setOnClickListener(null);
			 // Uses WordMeaning's current top before the new text is set.
			 scrollView.smoothScrollTo(0, WordMeaning.getTop());
			 meaningView.setVisibility(View.VISIBLE);
			 wordHeading.setText(wordHeading1);
			 int pos=Integer.parseInt(wordPos);
			 WordMeaning.setText(Html.fromHtml(
			 dictionaryDescription.get(pos)).toString());
			 }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the bundled database if needed, opens it and returns the rows for one letter; the
	 * caller must close the cursor. A copy failure throws Error, and any other exception is
	 * printed and leaves the result null.
	 */
	public Cursor dictionaryDb(String abbr) throws Error {
		Cursor cursor = null;
		try {
			DatabaseDictionary myDbHelper = new DatabaseDictionary(this);

			try {

				myDbHelper.createDataBase();

			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}

			try {
				myDbHelper.openDataBase();
			} catch (SQLException sqle) {
				throw sqle;
			}
			
			cursor = myDbHelper.getDictionary(abbr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	@Override
	public void onBackPressed() {
		 // The first back press only hides an open meaning panel. Otherwise, if an interstitial is
		 // loaded and the app is in the foreground, it is shown and counted under "DictionaryAd".
		 // The screen then closes whether or not the ad was shown.
		 if(meaningView.getVisibility()== View.VISIBLE)
		 {
			 meaningView.setVisibility(View.GONE);
		 }else
		 {
		if (MiddlewareInterface.googleInterstitialAdView != null) {
			if (!MiddlewareInterface.isBackgroundRunning(this)) {
				MiddlewareInterface.googleInterstitialAdView.show(this);
				MiddlewareInterface.increaseAdCount(this,"DictionaryAd");
			}
			super.onBackPressed();
		} else {
			super.onBackPressed();
		}
		 }
	}

	@Override
	protected void onDestroy() {
		// The statics are cleared only if they still point at this instance's view, so a newer
		// instance that has already overwritten them keeps its references.
		if (meaningView != null && meaningView == findViewById(R.id.inflateMeaningLayout)) {
			dictionaryPager = null;
			wordHeading = null;
			WordMeaning = null;
			searchWord = null;
			meaningLayout = null;
			scrollView = null;
			searchLayout = null;
			relytGridLayout = null;
			meaningView = null;
			meanignLayout = null;
			meaningLayout1 = null;
			titleBar = null;
		}
		super.onDestroy();
	}

}
