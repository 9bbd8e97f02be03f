/*
 * Support/about screen whose buttons open the app's store page, a store search, email choosers for
 * a friend referral or a developer message, a share screen and the purchase screen (Dungeons).
 * onCreate binds all views, fills the support text from a format string with HTML styling, and
 * adds a banner ad through setAdvertise unless MiddlewareInterface.bAdFree is set, in which case
 * the buy button is hidden too.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.soltanex.billing.Dungeons;

public class CAboutActivity extends Activity {
	Context mContext;
	private Button btnfacebook, btnlogin,btnmail,btnother,btndeveloper;
	private TextView supportText;
	private Button btnBuy;
	AdView adview;
	LinearLayout linearad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support);
        mContext = this;
        RatingBar ratingBar_Small=(RatingBar)findViewById(R.id.ratingbar2);
        btnlogin=(Button)findViewById(R.id.login);
        btnmail=(Button)findViewById(R.id.mailfriend);
        btnfacebook=(Button)findViewById(R.id.facebook);
        btnother=(Button)findViewById(R.id.otherapp);
        btndeveloper=(Button)findViewById(R.id.maildeveloper);
        supportText = (TextView) findViewById(R.id.supporttxt);
        btnBuy = (Button)findViewById(R.id.btnbuy);
        // Banner ads are added only on API level 9 and above.
        if(Build.VERSION.SDK_INT >= 9)
			setAdvertise();
        // Users without ads have already bought the upgrade, so the buy button is hidden.
        if(MiddlewareInterface.bAdFree)
        	btnBuy.setVisibility(View.GONE);
        btnBuy.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent support = new Intent(getApplicationContext(),Dungeons.class);
				startActivity(support);
			}
		});
        
        String strsupport = getResources().getString(R.string.support);
        // Each createFromAsset call loads the font file again, once for the button and once for
        // the text.
        btnfacebook.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/mylai.ttf"),Typeface.NORMAL);
        supportText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/mylai.ttf"),Typeface.NORMAL);
        // The support string takes five arguments: a line break, then the opening and closing tags
        // of two differently coloured bold styles; Html.fromHtml renders the result.
        String poems1 = String.format(strsupport, "<br/>","<big><b><font color=\"#804000\">","</font></b></big>","<b><font color=\"#004300\">","</font></b>");
        supportText.setText(Html.fromHtml(poems1));
        btnfacebook.setText(Html.fromHtml(" Share "));
		btnmail.setText("Refer your friends!");
		btnlogin.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// A market: URI opens the store app; FLAG_ACTIVITY_NEW_TASK is required because
				// the activity is started from the application context rather than this activity.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.soltanex.englishbible"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try
				{
					getApplicationContext().startActivity(intent); 
				}
				catch(ActivityNotFoundException e)
				{
					Log.d("CAboutActivity", e.toString());
				}
			}});
		btnother.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try
				{
					getApplicationContext().startActivity(intent); 
				}
				catch(ActivityNotFoundException e)
				{
					Log.d("CAboutActivity", e.toString());
				}
			}});
		btnmail.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// An empty recipient array leaves the address for the user to fill in.
				String[] mailto = {""};
				String subject = "Holy Bible Offline in Android Mobile-1.4.2!";
				String body = "Hi,<br /> I have come across Holy Bible Offline in Android Market. I have found this very useful. Just search \"Holy Bible Offline\" in the Android market to download the app.  ";
				// ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps.
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));
				sendIntent.putExtra(Intent.EXTRA_EMAIL,mailto);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
				// The HTML body is converted to styled text before being passed as the message
				// text.
				sendIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(body));
				startActivity(Intent.createChooser(sendIntent, "Holy Bible Offline"));

			}
		});
		btnfacebook.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ShareFaceBook();
			}});
		btndeveloper.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String[] mailto = {"developer@mail.example"};
				String subject = "Mail From Holy Bible Offline-1.4.2!";
				String body = "";
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO,Uri.parse("mailto:"));
				sendIntent.putExtra(Intent.EXTRA_EMAIL,mailto);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
				sendIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(body));
				startActivity(Intent.createChooser(sendIntent, "Holy Bible Offline"));
			}
		});
        ratingBar_Small.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{	    	  
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser)
			{  

			}
		});
    
	}
	/**
	 * Same ad setup as the list screen, but the AdView wraps its content instead of filling the
	 * container.
	 */
	private void setAdvertise()
	{
		try
		{
			linearad = (LinearLayout)findViewById(R.id.linear_ad);
			if(MiddlewareInterface.bAdFree)
				return;
			adview = new AdView(this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID3);
			adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			linearad.addView(adview);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adview.loadAd(adRequestBuilder.build());
		}
		catch(Exception e)
		{

		}
		try
		{		
			AdListener listner = new AdListener()
			{
				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					Log.d("On Fail called", "Ad");
					linearad.setVisibility(View.GONE);
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLoaded()
				{
					Log.d("On Load called", "Ad");
					linearad.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			};
			adview.setAdListener(listner);
		}
		catch(Exception e)
		{

		}
	}
	/**
	 * Requests a new ad for the existing adview unless ads are off, so it relies on setAdvertise
	 * having created the view.
	 */
	private void RefreshAds()
	{
		try
		{
            if(!MiddlewareInterface.bAdFree)
			{
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				adview.loadAd(adRequestBuilder.build());	
			}
		}
		catch(Exception e)
		{}
	}
	 /**
	  * Sends only the facebooktxt string resource to ShareOnFacebook under the "facebookMessage"
	  * key.
	  */
	 private void ShareFaceBook()
	 {
		 try
		 {
		 String facebookMessage = getString(R.string.facebooktxt);
		 Intent ii = new Intent(mContext, ShareOnFacebook.class);
		 Bundle bundle=new Bundle();
		 bundle.putString("facebookMessage", facebookMessage);
		 mContext.startActivity(ii.putExtras(bundle)); 
		 }
		 catch(Exception e){
		 Log.d("SSSSSS", "insode the ShareFaceBook"+e.toString());
		 }
		}
	/**
	 * Opens the system chooser for any app that accepts a plain-text ACTION_SEND with the given
	 * subject and text.
	 */
	public void share(String subject, String text) {
	    final Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
	    intent.putExtra(Intent.EXTRA_TEXT, text);
	    startActivity(Intent.createChooser(intent, "Select an action for sharing"));
	}
	
}
