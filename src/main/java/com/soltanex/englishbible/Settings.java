/*
 * Lets the user change the reading font size, the text colour mode and the screen brightness, and
 * shows a banner ad. onCreate wires every control. The OK and Cancel buttons step the font size up
 * or down by 2, the reset button sets it to 16, and the Day, Night and Default buttons store
 * colour codes 0, 1 and 2. Font size and colour are read from, and written back through, static
 * state and setters on MiddlewareInterface, so other screens share the values. The brightness bar
 * writes the system brightness setting when the finger lifts. Each mode or reset click also
 * requests a fresh ad.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.SettingNotFoundException;
import android.provider.Settings.System;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Settings extends SherlockActivity{
	
	
	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();

	 /**
	  * Theme applied at the start of onCreate; being public static, another class can change it,
	  * and the next Settings screen created picks it up.
	  */
	 public static int THEME = R.style.Theme_scs_tm;
	
	
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle icicle) 
    {
        
		// setTheme must run before super.onCreate and setContentView so that the layout inflates
		// with this theme.
		setTheme(THEME);
		super.onCreate(icicle);
		setContentView(R.layout.activity_settings);
	     
		// All setup sits in one try, so an exception at any step prints the stack and leaves every
		// later listener unset.
		try
		{
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.titleview_fav, null);
			TextView tv = (TextView)v.findViewById(R.id.title);
			tv.setText("Settings");


			getSupportActionBar().setCustomView(v);
			 getSupportActionBar().setLogo(R.drawable.icon);
			 getSupportActionBar().setDisplayShowCustomEnabled(true);
				
			 // setDisplayOptions replaces all display flags at once, so only the logo, the home
			 // area and the custom title view stay visible.
			 getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
			 getSupportActionBar().setTitle("Settings");
			 getSupportActionBar().setIcon(R.drawable.icon);
		
	
		
	      
			 btn_cancel = (Button)findViewById(R.id.btn_cancel);
			 
			 btn_defaulttxts=(ImageButton)findViewById(R.id.btn_defaulttxts);
	        
			 font_txt  =(TextView)findViewById(R.id.txt_font_new);
	        
	        
	
			// The label starts from the size currently held in MiddlewareInterface rather than
			// from a fixed default.
			int nCurrentSize =  MiddlewareInterface.lIntFontSize;
			
			font_txt.setText(nCurrentSize+"");
	    
	    
			 btn_defaulttxts.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	         		RefreshAds();
	         		// Reset sets the size back to 16 whatever the current value is, with no range
	         		// check.
	         		int nCurrentSize = 16;
	         		
	         		// counter is read when the click happens, and by then onCreate has already set
	         		// it to 5 below.
	         		AMI.setFontsize(Settings.this,nCurrentSize,counter);
	    			
	    			font_txt.setText(nCurrentSize+"");
	    			
	    			onResume();

	         	}
	         });
	    	 
	        
	        
	        btn=(Button)findViewById(R.id.btn_ok);
	        
	        // counter is static and shared by every Settings instance; this class only passes it
	        // on to setFontsize.
	        counter=5;
	        
	        
	        btnDefaultMode=(ImageButton) findViewById(R.id.btn_default);
	    	btnDayMode=(ImageButton) findViewById(R.id.btn_day);
	    	btnNightMode=(ImageButton) findViewById(R.id.btn_night);
	    	 
	        
	    	// Colour codes: 0 selects Day, 1 selects Night, and any other value selects Default.
	    	// Day(), Night() and Default() write these same codes.
	    	if(MiddlewareInterface.Font_color==0)
	    	{
	    		btnDayMode.setSelected(true);
	    	}
	    	else if(MiddlewareInterface.Font_color==1)
	    	{
	    		btnNightMode.setSelected(true);
	    	}
	    	else
	    	{
	    		btnDefaultMode.setSelected(true);
	    	}
	    	

	    	btnDayMode.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	        		Day();

	         	}
	         });
	        
	    	btnNightMode.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	        		Night();

	         	}
	         });
	        
	    	btnDefaultMode.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	        		Default();

	         	}
	         });
	    	
	    	brightbar = (SeekBar) findViewById(R.id.brightbar);    		
	    	try 
	    	{ 		
	    		cResolver = getContentResolver();
	    		window = getWindow();    		
	    		// The 0..255 range matches the integer scale of the system SCREEN_BRIGHTNESS
	    		// setting, and each key press moves the bar one step.
	    		brightbar.setMax(255);
	    		brightbar.setKeyProgressIncrement(1); 		     		
	    		try 
	    		{
	    	    	// If the setting cannot be read, brightness keeps its field default of 0, so
	    	    	// the bar starts at 0.
	    	    	brightness = System.getInt(cResolver, System.SCREEN_BRIGHTNESS);
	    		} 
	    		
	    		catch (SettingNotFoundException e) 
	    		{
	    			Log.e("Error", "Cannot access system brightness");
	    			e.printStackTrace();
	    		} 
	    		brightbar.setProgress(brightness);
	    		
	    		
	    		brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	    			
	    			@Override
	    			public void onStopTrackingTouch(SeekBar seekBar) 
	    			{
	    				// Applies the pending value both to the system setting and to this window,
	    				// whose brightness is a 0..1 float. For example, 128 becomes 128/255 ≈
	    				// 0.50.
	    				System.putInt(cResolver,System.SCREEN_BRIGHTNESS, brightness);
	    				WindowManager.LayoutParams layoutpars = window.getAttributes();
	    				layoutpars.screenBrightness = brightness / (float) 255;
	    				window.setAttributes(layoutpars);
	    				System.putInt(getContentResolver(), System.SCREEN_BRIGHTNESS, brightness);	    			
	    			}	
	    			@Override
	    			public void onStartTrackingTouch(SeekBar seekBar) 
					{
	    				
					}
					
	    			// This only records a pending value, and nothing changes on screen until
	    			// onStopTrackingTouch. Dragging to 10 stores 20, and dragging to 200 stores
	    			// 200.
	    			public void onProgressChanged(SeekBar seekBar, int progressValue,boolean fromUser) 
					{
					  // keep a minimum brightness so the screen never goes fully dark
					  if(progressValue <= 20)
					   {
						  brightness=20;
					    }
					  else
					  {
						  brightness=progressValue;
					  }
					   float per =(brightness / (float) 255) * 100;
					 }
				});		
	    
	    	}
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}

	        // btn_cancel lowers the font size and btn (btn_ok) raises it; see OnCancel and OnOk.
	        btn_cancel.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	         		OnCancel();
	         		
	         	}
	         });
	        
	        	btn.setOnClickListener(new OnClickListener(){
	        	 
	         	public void onClick(View v) {              
	         		OnOk();

	         	}
	         });
			
			// Ads are created only on API level 9 or higher; on older devices no AdView is ever
			// made.
			if(Build.VERSION.SDK_INT>=9)
			{
				setAdvertise();
			}
			
		
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	Button txtfont;
	Button txtlang;
	
	Button font_color_black;
	Button font_color_white;
	
	Button btn;
	 
	Button btn_cancel;
	
	Button back_button;
	
	ImageButton btn_defaulttxts;
	
	Button default_txt;
	
	LinearLayout layoutfont;
	LinearLayout layoutlang;
	
	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	RadioButton rb4;
	RadioButton rb5;
	RadioButton rb6;
	RadioButton rb7;
	RadioButton rb8;
	
	boolean showText=false;
	
	public static int font_size1=5;
	public static int font_size2=6;
	public static int font_size3=7;
	public static int font_size4=8;
	public static int font_size5=9;
	
	public static int count=5;
	
	public static int counter;
	public static TextView count_,font_txt;
	
	public static int flag;

	public static int alt_font_size1=5;
	public static int alt_font_size2=6;
	public static int alt_font_size3=7;
	public static int alt_font_size4=8;
	public static int alt_font_size5=9;
	
	private SeekBar brightbar;
	/**
	 * Pending brightness from the seek bar, kept at 20 or above by onProgressChanged.
	 */
	private int brightness;
	private Window window;
	private ContentResolver cResolver;
	
	/**
	 * Lowers the font size by 2 from the current MiddlewareInterface value, with a floor of 12.
	 * For example, 14 becomes 12, while 13 would give 11 and nothing changes. Exceptions are
	 * swallowed.
	 */
	private void OnCancel()
	{
		try
		{
			int nCurrentSize =  MiddlewareInterface.lIntFontSize;
			nCurrentSize=nCurrentSize-2;
			
			if(nCurrentSize>=12)
			{
				AMI.setFontsize(Settings.this,nCurrentSize,counter);
				
				onResume();
				
				// The label is updated only when the new size was accepted.
				font_txt.setText(nCurrentSize+"");
			}
			
			
		}catch(Exception e)
		{
			
		}
		
	}

	/**
	 * Raises the font size by 2, with a ceiling of 30. For example, 28 becomes 30, while 29 would
	 * give 31 and is ignored. Exceptions are swallowed.
	 */
	private void OnOk()
	{
		
		try
		{
			
			
			int nCurrentSize = MiddlewareInterface.lIntFontSize;
			nCurrentSize=nCurrentSize+2;
			
		if(nCurrentSize<=(30))
		{
			AMI.setFontsize(Settings.this,nCurrentSize,counter);
	
			onResume();
	
			font_txt.setText(nCurrentSize+"");
		}
		
		}catch(Exception e)
		{
			
		}
	}
	

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	ImageButton btnDefaultMode;
	ImageButton btnDayMode;
	ImageButton btnNightMode;
    
   /**
    * Makes Day the only selected mode button and stores colour code 0. The code is stored even
    * when Day was already selected.
    */
   private void Day()
   {
	   try
	   {
		    RefreshAds();
		    if(!btnDayMode.isSelected())
		    {
		    	btnDefaultMode.setSelected(false);
		    	btnDayMode.setSelected(true);
		    	btnNightMode.setSelected(false);
		    }
		    
		    int flags=0;
			AMI.setFontColor(this,flags);
			
			onResume();
			
		}
		catch (Exception e)
		{	
			
		}

   }
 
 /**
  * Same as Day() but selects Night and stores colour code 1.
  */
 private void Night()
 { 
	 
	 try
	 {
		RefreshAds();
    	if(!btnNightMode.isSelected())
    	{
    		btnDefaultMode.setSelected(false);
        	btnDayMode.setSelected(false);
        	btnNightMode.setSelected(true);
    	}
		    int flags=1;
			AMI.setFontColor(this,flags);
			
			onResume();
	  
	 }
	 catch (Exception e)
	 {}
 }
 
 /**
  * Same as Day() but selects Default and stores colour code 2.
  */
 private void Default()
 { 
    try
	 {
    	 RefreshAds();
    	if(!btnDefaultMode.isSelected())
    	{
    		btnDefaultMode.setSelected(true);
        	btnDayMode.setSelected(false);
        	btnNightMode.setSelected(false);
    	}
		    int flags=2;
			AMI.setFontColor(this,flags);
			
			onResume();
		 
	 }
	 catch (Exception e)
	 {
		  	 
	 }
 }
 
 AdView adview;
 LinearLayout linearad;
 
 /**
  * Adds a banner AdView to linear_ad and requests an ad, unless the app is ad-free. A listener set
  * afterwards makes linear_ad's visibility follow the load outcome.
  */
 private void setAdvertise()
	{

		try
		{
			linearad=(LinearLayout)findViewById(R.id.linear_ad);
			
			// When ad-free, only the container lookup happens and no AdView is created.
			if(MiddlewareInterface.bAdFree==true)
			{
				return;
			}
			adview=new AdView(this);
			    
				adview.setAdSize(AdSize.BANNER);
			    adview.setAdUnitId(MiddlewareInterface.MY_AD_UNIT_ID3);
			
			    ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			    
			    adview.setLayoutParams(layoutParams);
			    
			    linearad.addView(adview);

				AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
				 adview.loadAd( adRequestBuilder.build());
			   
		}catch(Exception e)
		{
			
		}
		
		try
		{
			// The listener is attached after loadAd was called. It hides linear_ad when loading
			// fails and shows it once an ad has loaded.
			adview.setAdListener(new AdListener()
			 {
				
				public void onAdFailedToLoad(int error) 
				{
					Log.d("On Fail called", "Ad");
					
					linearad.setVisibility(View.GONE);
					super.onAdFailedToLoad(error);
				}
				
				public void onAdLoaded()
				{
					Log.d("On Load called", "Ad");
					
					linearad.setVisibility(View.VISIBLE);
					super.onAdLoaded();
				}
			});
		}
		catch(Exception e)
		{
			
		}
	

	}

 /**
  * Requests a new ad into the existing banner on each mode or reset click, unless the app is
  * ad-free. If no AdView exists, the exception is swallowed.
  */
 private void RefreshAds()
 {
	 try
	 {
		 if(MiddlewareInterface.bAdFree==false)
		 {
		      AdRequest.Builder adRequestBuilder=new AdRequest.Builder();
			 adview.loadAd( adRequestBuilder.build());

		 
		 }
	 }
	 catch(Exception e)
	 {
		 
	 }
 }

}
