/*
 * Builds a chapter picker entirely in code: a top bar with back controls and the book title, over
 * a six-column grid of numbered chapter buttons coloured by MiddlewareInterface.Font_color. The
 * chapter count, title and current chapter arrive as intent extras. Tapping a button starts
 * SearchTask and stores the chosen chapter in iIndex. SearchTask shows a progress dialog and, in
 * onPostExecute, calls subShowChapter, so ShowChapter returns the chapter to the caller with
 * result code 5 and closes the screen. Separate banner helpers for two ad networks show or hide
 * their views from load callbacks.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.ChapterGridAdapter;
import com.soltanex.englishbible.AsyncTask;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterActivity extends AppCompatActivity {
	
	int sdk = Build.VERSION.SDK_INT;
	
	ArrayList<List<String>> arrayListad; 
	
	List<String> getListAds;
	
	ChapterGridAdapter m_gridviewAdapter = null;

	com.facebook.ads.AdView fbBannerAd;

	NativeAdView fbNativeAd;
	
	AdView adviews;
	
	IMBanner bannerAdView;	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String Title="";
		
		  int BtnCntNoOfChapter = 0 ;
		  int Chapnumber = 0;
		// If the extras are missing or a read throws, the exception is caught and the later reads
		// are skipped. The defaults then stand: zero chapters give an empty grid, the title stays
		// empty, and chapter index 0 is highlighted.
		try {
			   BtnCntNoOfChapter = getIntent().getExtras().getInt("BNoOfChapter",0);
			   Title=getIntent().getExtras().getString("title");
			   Chapnumber = getIntent().getExtras().getInt("chapnum");
			  
			    Log.d("lIntBtncnt", BtnCntNoOfChapter+"-");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			RelativeLayout mainlayout = new RelativeLayout(this);
			mainlayout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mainlayout.setGravity(119);
			// Font_color 1 gives a black background and 0 gives white; any other value falls
			// through to grey-blue.
			if(MiddlewareInterface.Font_color == 1)
				mainlayout.setBackgroundColor(Color.parseColor("#000000"));
			else if(MiddlewareInterface.Font_color == 0)
				mainlayout.setBackgroundColor(Color.parseColor("#ffffff"));
			else
				mainlayout.setBackgroundColor(Color.parseColor("#a5b0be"));
			
			RelativeLayout actionbarlayout = new RelativeLayout(this);
			// The fixed id lets the grid be placed below this bar through getId() further down.
			actionbarlayout.setId(idTopLayout);
			
			if(MiddlewareInterface.Font_color == 0)
				actionbarlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
			else
				actionbarlayout.setBackgroundColor(Color.parseColor("#000000"));
			
			actionbarlayout.setPadding(2, 2, 2, 2);

			RelativeLayout.LayoutParams actionbarlayoutparam = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,MiddlewareInterface.Dp(this, 50));
			actionbarlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			RelativeLayout.LayoutParams contentlayoutparam = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			contentlayoutparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			contentlayoutparam.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentlayoutparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentlayoutparam.addRule(RelativeLayout.CENTER_VERTICAL);

			mainlayout.addView(actionbarlayout, actionbarlayoutparam);
			
			ImageView back_arrow= new ImageView(this);

			RelativeLayout.LayoutParams arrowparam= new RelativeLayout.LayoutParams(MiddlewareInterface.Dp(this, 20), MiddlewareInterface.Dp(this, 40));
			arrowparam.setMargins(12, 0, 0, 0);
			arrowparam.addRule(RelativeLayout.CENTER_VERTICAL);
			back_arrow.setLayoutParams(arrowparam);
			back_arrow.setImageResource(R.drawable.back_arrow_selector);

			RelativeLayout.LayoutParams imageparm = new RelativeLayout.LayoutParams(-2,-2);
			imageparm.setMargins(25, 0, 0, 0);
			imageparm.addRule(RelativeLayout.CENTER_VERTICAL);

			
			
			
			// A Button typed as TextView, given no text here, serves as a transparent tap target
			// next to the arrow. Clicking it finishes the screen the same way the arrow does.
			TextView btntitle= new Button(this);
			btntitle.setTextSize(16);
			XmlResourceParser xmlTitleColor = getResources().getXml(R.color.txtcolorday_selector);

			ColorStateList stateList2 = ColorStateList.createFromXml(getResources(),xmlTitleColor);
			btntitle.setTextColor(stateList2);
			btntitle.setBackgroundColor(ContextCompat.getColor(this,
					android.R.color.transparent));
			btntitle.setGravity(Gravity.CENTER_VERTICAL);
			btntitle.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// This replaces the plain params set just above, and the same imageparm is passed
			// again when the view is added to the bar.
			btntitle.setLayoutParams(imageparm);

			btntitle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			TextView forumHeader = new TextView(this);
			forumHeader.setTypeface(MiddlewareInterface.tf_MyriadPro, 1);
			forumHeader.setText(Title);
			if(MiddlewareInterface.Font_color == 0)
				forumHeader.setTextColor(Color.parseColor("#000000"));
			else
				forumHeader.setTextColor(ContextCompat.getColor(this,
						R.color.bluetxt));
			forumHeader.setTextSize(18);
			
			RelativeLayout.LayoutParams forumHeaderparm = new RelativeLayout.LayoutParams(-2,-2);
			forumHeaderparm.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			// Added without params, so the arrow keeps the arrowparam set on it earlier.
			actionbarlayout.addView(back_arrow);
			actionbarlayout.addView(btntitle, imageparm);
			actionbarlayout.addView(forumHeader, forumHeaderparm);

			RelativeLayout.LayoutParams footerparam = new RelativeLayout.LayoutParams(
					50,50);
			footerparam
					.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			footerparam.addRule(RelativeLayout.CENTER_VERTICAL);
			


			RelativeLayout footerlayout = new RelativeLayout(this);
			footerlayout.setPadding(2, 2, 2, 2);
			RelativeLayout.LayoutParams bottomview = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bottomview.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			mainlayout.addView(footerlayout, bottomview);
	
			
			GridView grid=new GridView(this);			
			grid.setVerticalSpacing(2);
			grid.setHorizontalSpacing(2);

			RelativeLayout.LayoutParams gridviewparm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			gridviewparm.setMargins(9,14,9,2);
			gridviewparm.addRule(RelativeLayout.ABOVE,footerlayout.getId());
			gridviewparm.addRule(RelativeLayout.BELOW, actionbarlayout.getId());

			
			
			mainlayout.addView(grid, gridviewparm);	
			
			Button[] btn=new Button[BtnCntNoOfChapter+1];							
			
			ArrayList<Button> arrayListButton = new ArrayList<Button>();
			
			for (int i = 0; i < BtnCntNoOfChapter; i++) {

				btn[i]=new Button(this);
				// Numbers below ten get a leading zero: i = 2 shows "03", and i = 9 shows "10".
				btn[i].setText(((i+1)>9?(""+(i+1)):("0"+(i+1))));
				
				
				// Ids start at 1000 so myClickListener3 can recover the chapter from the id alone.
				btn[i].setId(1000 + i);
				
				btn[i].setHeight(8);
				btn[i].setWidth(8);
				btn[i].setTag((i+1));
				
				btn[i].setTextSize(22);
				
				// Chapnumber is compared with the zero-based loop index, so chapnum 0 highlights
				// button "01".
				if(i == Chapnumber) {
					btn[i].setBackgroundColor(ContextCompat.getColor(this,
							R.color.text_blue));
				} else{
					if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
						btn[i].setBackgroundColor(ContextCompat.getColor(this,
								android.R.color.transparent));
					} else {
						btn[i].setBackgroundColor(ContextCompat.getColor(this,
								android.R.color.transparent));
					}
				}
				
				XmlResourceParser xmlColor = getResources().getXml(R.color.chapter_btn_selector);
				ColorStateList stateList = ColorStateList.createFromXml(getResources(),xmlColor);
				xmlColor.close();
				btn[i].setTextColor(stateList);
				
				XmlResourceParser xmlColor1 = getResources().getXml(R.color.button_color);
				ColorStateList stateList1 = ColorStateList.createFromXml(getResources(),xmlColor1);
				xmlColor1.close();
				// button_color is the default text colour. The block below overrides it:
				// Font_color 0 uses chapter_btn_selector on every button, Font_color 1 uses it
				// only on the current chapter, and other values keep button_color.
				btn[i].setTextColor(stateList1);
				try {
					
					if (MiddlewareInterface.Font_color == 0) {
						
						btn[i].setTextColor(stateList);
					}
					 else if (MiddlewareInterface.Font_color == 1) {
						try {
							if(i==Chapnumber){
								btn[i].setTextColor(stateList);
							} else{
								btn[i].setTextColor(stateList1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
		
				btn[i].setOnClickListener(myClickListener3);
				
				arrayListButton.add(btn[i]);
			 
			}			

			// The adapter receives the buttons already built, so the grid only lays out these
			// views.
			m_gridviewAdapter = new ChapterGridAdapter(ChapterActivity.this, arrayListButton);
			grid.setAdapter(m_gridviewAdapter);
			grid.setNumColumns(6);
			
			grid.setSelection(2);
			

			// The content view is set only after the whole tree is built. An exception earlier in
			// this block is caught below and leaves no content view.
			setContentView(mainlayout);

			// The arrow and the title button both finish without calling setResult, unlike a
			// chapter tap.
			back_arrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 1-based chapter number, written by myClickListener3 and read by subShowChapter when
	 * SearchTask completes.
	 */
	private int iIndex;
	/**
	 * Creates a 50-high Facebook banner from the shared placement id. It is hidden on a load error
	 * and made visible once loaded.
	 */
	private void setBannerFBAD() {
		try {

			fbBannerAd = new com.facebook.ads.AdView(this,
						MiddlewareInterface.getFacebookBannerID,
					AdSize.BANNER_HEIGHT_50);
			fbBannerAd.setAdListener(new AdListener() {

				public void onError(Ad ad, AdError error) {
					try {

						fbBannerAd.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Log.d("FB Ad Error", error.getErrorMessage());
				}

				public void onAdLoaded(Ad ad) {
					try {
						fbBannerAd.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Loaded", ad.toString());
				}

				public void onAdClicked(Ad ad) {
				}

				public void onLoggingImpression(Ad ad) {
				}
			});

			// Initiate a request to load an ad.
			fbBannerAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shared by every chapter button. It starts the progress dialog, and the chosen chapter is
	 * returned once the dialog has been dismissed.
	 */
	View.OnClickListener myClickListener3 = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// On SDK 11 and above the task runs on the serial executor, so repeated taps queue
				// one after another; older versions use plain execute.
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					new SearchTask().executeOnExecutor(
							AsyncTask.SERIAL_EXECUTOR);
				} else {
					new SearchTask().execute();
				}

				String i = Integer.valueOf(v.getId()).toString();

				// Button ids start at 1000, chapters at 1
				iIndex = (Integer.parseInt(i) - 1000)+1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * doInBackground does no work and returns null. The task only shows the dialog and then hands
	 * control to subShowChapter from onPostExecute.
	 */
	private class SearchTask extends AsyncTask<String, Void, String>

	{

		ProgressDialog prog;

		@Override
		protected void onPreExecute() {
			prog = new ProgressDialog(
					ChapterActivity.this);
			prog.setTitle("Please wait..");
			prog.setIndeterminate(true);
			prog.setCancelable(true);
			prog.show();
		};

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// prog is assigned in onPreExecute; the null check covers the case where that step did
			// not complete.
			if (prog != null) {
				prog.dismiss();
			}
			subShowChapter();
		}
	}

	static final int idTopLayout = 101;


	/**
	 * Takes the first entry of the first InMobi item list as the app id; an empty list throws, and
	 * the exception is caught below. The banner is loaded once before the listener is set and
	 * again after it, so callbacks from the second load reach AdBannerListener.
	 */
	private void setAdvertiseInmobi() {
		try {
			
			final String appId = MiddlewareInterface.getarrInmobiaditems.get(0).get(0);

			bannerAdView = new IMBanner(this, (String) null);
			InMobi.initialize(this, appId);
			bannerAdView.setVisibility(View.VISIBLE);
			bannerAdView.setAppId(appId);
			bannerAdView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			bannerAdView.loadBanner();
			AdBannerListener adBannerListener_obj = new AdBannerListener();
			bannerAdView.setIMBannerListener(adBannerListener_obj);
			bannerAdView.loadBanner();
			
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}
	/**
	 * Makes the banner visible on a successful request or when its screen opens, and hides it on
	 * failure, dismissal, leaving the app or interaction.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerRequestSucceeded(IMBanner imbanner) {
			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.VISIBLE);
			}
		}

		// Called when the banner request has failed.
		@Override
		public void onBannerRequestFailed(IMBanner imbanner,
				IMErrorCode errorCode) {

			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.GONE);
			}

		}

		// Called once the full-screen ad view has been dismissed.
		@Override
		public void onDismissBannerScreen(IMBanner imbanner) {
			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onLeaveApplication(IMBanner imbanner) {
			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowBannerScreen(IMBanner imbanner) {
			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.VISIBLE);
			}
		}

		// Called once the user interacts with the ad
		@Override
		public void onBannerInteraction(IMBanner imbanner, Map<String, String> args) {
			if (bannerAdView != null) {
				bannerAdView.setVisibility(View.GONE);
			}
		}

	}

	/*Shows the chapter the user picked */
	public void subShowChapter() {
		// Passes the number stored by the last chapter tap.
		ShowChapter(iIndex);
	}

	/*Returns the chosen chapter number to the caller and closes this screen*/
	public void ShowChapter(int Index) {
		try {
			 String strpost = Index + "";
				Intent returnIntent = new Intent();
				returnIntent.putExtra("index",Index );
				returnIntent.putExtra("strpost",strpost );
				// Code 5 carries the chapter both as the int "index" and as the string "strpost".
				// For chapter 3 these are 3 and "3".
				setResult(5,returnIntent);
			ChapterActivity.this.finish();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
