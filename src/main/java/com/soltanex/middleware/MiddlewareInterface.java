/*
 * Holds process-wide state shared by the app's screens in static fields: language, font size and
 * colour, typefaces, the ad-free flag, and ad unit ids and settings. loadresource first sets the
 * ad-free flag from the purchase database. It then reads font size and language from the default
 * preferences and writes them back, and finally loads the typefaces from assets. Other members
 * persist the database version and speech settings, add Google or Facebook banners unless the app
 * is ad-free, check connectivity and foreground state, and build share text. GetInstance lazily
 * creates a single instance, though most members are static.
 */
package com.soltanex.middleware;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.soltanex.billing.PurchaseDatabase;
import com.soltanex.englishbible.R;

import java.util.ArrayList;
import java.util.List;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MiddlewareInterface{


	/**
	 * Set only to 0, 1 or 2 by setLanguage, and stored under "tamilbiblelanguage".
	 */
	public static int lIntlanguage;
	/**
	 * The last size given to setFontsize, also stored under "biblefont".
	 */
	public static int lIntFontSize;
	/**
	 * Set only to 0, 1 or 2 by setFontColor, and stored under "tamilbiblefontcolor".
	 */
	public static int Font_color;
	public static Typeface tf;
	public static Typeface tf_uni;
	public static Typeface tf_mylai;
	/**
	 * Created on the first GetInstance call and returned by every later one.
	 */
	private static MiddlewareInterface AMW = null;
	public static String strForumUrl="http://community.example/simplemachinesforum";

	public static String SHAREURL="http://community.example/forums";

	public static int Buzz_partnerid=0;

	public static String MY_AD_UNIT_ID1 = "ca-app-pub-0000000000000000/0000000001";
	public static String MY_AD_UNIT_ID2 =  "ca-app-pub-0000000000000000/0000000002";
	public static String MY_AD_UNIT_ID3 = "ca-app-pub-0000000000000000/0000000003";
	public static String MY_AD_UNIT_ID4 = "ca-app-pub-0000000000000000/0000000004";
	public static boolean bAdFree=false;	// true once the ad-free item has been purchased
	// Typefaces of the newer screens; each is loaded from its own asset file in loadresource.
	public static Typeface tf_MyriadPro, PlayfairDisplay_Regular, Lobster, RobotoSlab, GenBasR, GreatVibes, Gabriola, Minion;
	// The reader's font name; nothing in the code changes it, so the readers' "defaultfont" (MyriadPro) stands.
	public static String fontstyle = "defaultfont";
	// Ad settings: serviceProvider "1" selects Google ads, any other value Facebook ads. bannerType
	// "1" or "2" asks for the larger banner where a screen offers one.
	public static String serviceProvider = "1";
	public static String bannerType = "0";
	public static String listAdType = "0";
	public static String googleBannerAd = MY_AD_UNIT_ID1;
	public static String fbBannerAd = "0000000000000000_0000000000000001";
	public static String getFacebookBannerID = "0000000000000000_0000000000000001";
	public static String getFacebookNativeID = "0000000000000000_0000000000000002";
	// An "Ad" row goes into a list after every rowCount rows.
	public static String rowCount = "10";
	public static AdView adView;
	// Stays null while no interstitial has loaded; callers check for null before showing it.
	public static InterstitialAd googleInterstitialAdView;
	public static List<List<String>> getarrInmobiaditems = new ArrayList<List<String>>();
	// A verse waiting to be stored as a daily verse ("x~book~chap~verse"), and the last one stored.
	public static String Dailyreadmessage = "";
	public static String message = "";
	private static int partnerid = 0;
	private static int imageSize = 4;
	private static String browser = "app_android";
	/**
	 * Built once when the class loads, from the values partnerid, imageSize and browser have at
	 * that time.
	 */
	private static String imageUrl = "http://ads.buzzcity.net/show.php?partnerid="+partnerid+"&imgsize="+imageSize+"&browser="+browser;
	public static String downloadUrl = "http://click.buzzcity.net/click.php?partnerid="+partnerid+"&browser="+browser;
	/**
	 * Target size used by resizeBitmap.
	 */
	private static final int imgWidth = 300;
	private static final int imgHeight = 50;

	protected MiddlewareInterface()
	{
	}

	public static MiddlewareInterface GetInstance()
	{
		if( AMW==null)
		{
			AMW = new MiddlewareInterface();
		}
		return AMW;
	}

	/**
	 * The purchase check runs first so bAdFree is set before screens read it. Preferences default
	 * to font size 16 and language 1. If reading them fails, size 16, language 1 and colour 1 are
	 * applied instead, and if that fails too the method returns before any typeface loads. In the
	 * last block, a failure stops the remaining typefaces, which keep their earlier values.
	 */
	public void loadresource(Context context)
	{
		try {
		InApp_init(context);
		}catch(Exception e)
		{
		}
		try {
		SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
		 int nFontSize = app_preferences1.getInt("biblefont", 16);
		 // The language value is also written as "biblefont1" by setFontsize.
		 int counter = app_preferences1.getInt("tamilbiblelanguage", 1);
		
		 setFontsize(context,nFontSize,counter);
		 setLanguage(context,counter);
		 

		}catch(Exception e)
		{
			try{

				
				setFontsize(context,16,1);
				setLanguage(context,1);
				setFontColor(context,1);

			}
			catch(Exception ex)
			{
				return;
			}

		}
		
		try{

			tf = Typeface.createFromAsset(context.getAssets(), "fonts/JC_Hindi.ttf");
			tf_mylai = Typeface.createFromAsset(context.getAssets(),"fonts/JC_Hindi.ttf");
			tf_uni = Typeface.createFromAsset(context.getAssets(), "fonts/JC_Hindi.ttf"); 
			tf_MyriadPro = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadPro.ttf");
			PlayfairDisplay_Regular = Typeface.createFromAsset(context.getAssets(), "fonts/PlayfairDisplay-Regular.ttf");
			Lobster = Typeface.createFromAsset(context.getAssets(), "fonts/Lobster.ttf");
			RobotoSlab = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoSlab.ttf");
			GenBasR = Typeface.createFromAsset(context.getAssets(), "fonts/GenBasR.ttf");
			GreatVibes = Typeface.createFromAsset(context.getAssets(), "fonts/GreatVibes.ttf");
			Gabriola = Typeface.createFromAsset(context.getAssets(), "fonts/Gabriola.ttf");
			Minion = Typeface.createFromAsset(context.getAssets(), "fonts/Minion.ttf");
		}catch(Exception ex)
		{
			return;
		}

	}
	public int getDBVersion(Context context)
	{
		int nVersion=0;
		try {
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			// Gives 0 when no version is stored or the read fails.
			nVersion= app_preferences1.getInt("biblever", 0);
		}catch(Exception ex)
		{
			return nVersion;
		}
		return nVersion;

	}

	public void setDBVersion(Context context, int version)
	{
		try {
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("biblever", version);
			editor.commit();
		}catch(Exception ex)
		{

		}
	}

	public void setDBVersion(Context context)
	{
		try {
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = app_preferences1.edit();
			// The no-argument form always stores 2.
			editor.putInt("biblever", 2);  // value to store
			editor.commit();   
		}catch(Exception ex)
		{
			
		}
		

	}

	
	/**
	 * The size is applied to the static field and committed together with the counter value in one
	 * edit.
	 */
	public void setFontsize(Context context, int flag,int counter) {

		lIntFontSize=flag;
		SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = app_preferences1.edit();
		editor.putInt("biblefont", flag);  // value to store
		editor.putInt("biblefont1", counter);
		editor.commit();   // commit changes
	}
	public void setFontColor(Context context, int flag) {

		// Only 0 to 2 are accepted; any other value changes neither Font_color nor the stored
		// preference.
		switch(flag)
		{
		case 0:
			Font_color=0;
			break;
		case 1:
			Font_color=1;
			break;
		case 2:
			Font_color=2;
			break;
		default: break;
		}

		if (flag <=2 && flag>=0)
		{
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("tamilbiblefontcolor", flag);  // value to store
			editor.commit();   // commit changes
		}
	}
	public  void setLanguage(Context context, int flags) {

		// Only 0 to 2 are accepted; any other value leaves lIntlanguage and the stored preference
		// unchanged.
		switch(flags)
		{
		case 0:
			lIntlanguage=0;
			break;
		case 1:
			lIntlanguage=1;
			break;
		case 2:
			lIntlanguage=2;
			break;
		default: break;
		}

		if (flags <=2 && flags>=0)
		{
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);		
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("tamilbiblelanguage", flags);  // value to store
			editor.commit();   // commit changes
		}
	}
	/**
	 * Downloads the banner image from the ad server and scales it to the standard size.
	 * @return the scaled bitmap, or null on an I/O error or an undecodable image
	 */
	public static Bitmap getBitmapFromURL() {
		String src = imageUrl;
		Bitmap img = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				img = BitmapFactory.decodeStream(input);
			} finally {
				// The stream is closed in the finally block even when decoding throws. Exceptions
				// other than IOException leave the method after the connection is disconnected.
				input.close();
			}
			if (img != null)
				img = resizeBitmap(img);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return img;
	}

	/**
	 * Scales the image to the standard banner dimensions.
	 * @return the scaled bitmap
	 */
	private static Bitmap resizeBitmap(Bitmap img)
	{
		// Sides are scaled separately. For example, 600x100 scales by 0.5 and 0.5 to 300x50, while
		// 320x100 scales by 0.9375 and 0.5, so the aspect ratio can change. An image already
		// 300x50 is returned unchanged.
		if(img.getWidth() != imgWidth || img.getHeight() != imgHeight)
		{
			int width = img.getWidth();
			int height = img.getHeight();			
			float scaleWidth = ((float)imgWidth ) / width;
			float scaleHeight = ((float)imgHeight) / height;
			// create a matrix for the manipulation
			Matrix matrix = new Matrix();
			// resize the newBitmap
			matrix.postScale(scaleWidth, scaleHeight);
			// recreate the new Bitmap
			img = Bitmap.createBitmap(img, 0, 0, width, height,
					matrix, true);
		}
		return img;
	}


	/**
	 * The flag is set when either of the first two columns of any purchased row equals "pro_001",
	 * and the scan stops at the first match. Nothing here sets it back to false. Any exception is
	 * shown as a long toast containing its text.
	 */
	public void InApp_init(Context context){

		try {
			 Cursor cursor;
			 PurchaseDatabase mPurchaseDatabase;
			 
			Log.d("SSSS", "INSIDE initValues");
			mPurchaseDatabase = new PurchaseDatabase(context);
			cursor = mPurchaseDatabase.queryAllPurchasedItems();
			if (cursor != null) {
				Log.d("SSSS", "BEFORE CURSOR");
				while (cursor.moveToNext()) {
					if (cursor.getString(0).equals("pro_001")
							|| cursor.getString(1).equals("pro_001")) {
						bAdFree = true;
						break;
					}

				}

			}
			cursor.close();
			mPurchaseDatabase.close();

			Log.d("SSSS", "initValues FINISH");

		} catch
		(Exception e){
			Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

		}

	}
public static String getDateTime(long TimeStamp) {
		
		
		String DateZ;
		
		try
		{
		// If formatting fails, the timestamp is returned as its plain millisecond number.
		DateZ = DateFormat.format("dd MMMM yyyy h:mm:ss a",TimeStamp).toString();
		}catch(Exception ext)
		{
			DateZ = new StringBuilder().append(TimeStamp).toString();
		}
		return DateZ;
	}	

	/**
	 * Adds a banner of the given type to the layout, unless the ad-free item has been bought.
	 */
	public static void showGoogleAd(Context context, LinearLayout layout, String adUnitId, String type) {
		// Type "1" or "2" (any case) selects LARGE_BANNER, any other value BANNER. type is read
		// outside the try, so it must not be null.
		showGoogleBanner(context, layout, adUnitId, type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2") ? AdSize.LARGE_BANNER : AdSize.BANNER);
	}

	public static void setGoogleBannerBigAd(Context context, LinearLayout layout, String adUnitId) {
		showGoogleBanner(context, layout, adUnitId, AdSize.MEDIUM_RECTANGLE);
	}

	/**
	 * Replaces everything in the layout with the new banner and keeps it in the static adView,
	 * which drops the reference to any earlier banner.
	 */
	private static void showGoogleBanner(Context context, LinearLayout layout, String adUnitId, AdSize size) {
		try {
			if (bAdFree)
				return;
			adView = new AdView(context);
			adView.setAdSize(size);
			adView.setAdUnitId(adUnitId);
			layout.removeAllViews();
			layout.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showFbAd(Context context, LinearLayout layout, String placementId, String type) {
		// Type "1" or "2" selects the 90-high banner, any other value the 50-high one; as with
		// Google ads, type must not be null.
		showFbBanner(context, layout, placementId, type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2")
				? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
	}

	public static void setFbBannerBigAd(Context context, LinearLayout layout) {
		showFbBanner(context, layout, getFacebookBannerID, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
	}

	private static void showFbBanner(Context context, LinearLayout layout, String placementId, com.facebook.ads.AdSize size) {
		try {
			if (bAdFree)
				return;
			// The Facebook view is kept only by the layout, not in a field.
			com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(context, placementId, size);
			layout.removeAllViews();
			layout.addView(fbAdView);
			fbAdView.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// False when there is no active network or it is not connected, and also when the
			// lookup throws.
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when none of this app's processes is in the foreground.
	 */
	public static boolean isBackgroundRunning(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Only a foreground process whose name equals the package name counts. A failure, such
			// as a null process list, is logged and the method reports true.
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&& info.processName.equals(context.getPackageName()))
					return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Counts the interstitials shown for one screen, under that screen's key.
	 */
	public static void increaseAdCount(Context context, String key) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads the key's count, defaulting to 0, and commits it plus one, so the first call
		// stores 1.
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}

	public static int Dp(Context context, int dp) {
		// For example, 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, which rounds to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The line added under shared text: the app's name and its store link, with HTML line breaks.
	 */
	public static String ShareStringLink(Context context) {
		return "<br/><br/>" + context.getString(R.string.app_name) + "<br/>https://play.google.com/store/apps/details?id=" + context.getPackageName();
	}

	public static String ShareString(Context context) {
		// Each "<br/>" becomes a newline, so the text begins with two blank lines before the app
		// name.
		return ShareStringLink(context).replace("<br/>", "\n");
	}

	// The speech rate and pitch are stored as hundredths: 100 is the normal 1.0.
	public long getSpeechRate(Context context) {
		// Defaults to 100, the normal rate.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("speechrate", 100);
	}

	public void setSpeechRate(Context context, double rate) {
		// The rate is stored in hundredths, rounded; for example, 1.25 is stored as 125.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("speechrate", Math.round(rate * 100)).commit();
	}

	public long getPitch(Context context) {
		// Defaults to 100, the normal pitch.
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("pitch", 100);
	}

	public void setPitch(Context context, double pitch) {
		// The pitch is stored the same way; for example, 0.8 is stored as 80.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pitch", Math.round(pitch * 100)).commit();
	}
}
