package com.soltanex.englishbible;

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
import android.widget.Toast;

import com.soltanex.billing.PurchaseDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds app-wide settings in static fields, so every caller sees the same values.
 */
public class MiddlewareInterface{


	public static int lIntlanguage;
	public static int lIntFontSize;
	public static int Font_color;
	public static Typeface tf;
	public static Typeface tf_uni;
	public static Typeface tf_mylai;
	private static MiddlewareInterface AMW = null;
	public static String strForumUrl="http://community.example/simplemachinesforum";

	public static String SHAREURL="http://community.example/forums";

	public static int Buzz_partnerid=0;

	public static String MY_AD_UNIT_ID1 = "ca-app-pub-0000000000000000/0000000001";
	public static String MY_AD_UNIT_ID2 =  "ca-app-pub-0000000000000000/0000000002";
	public static String MY_AD_UNIT_ID3 = "ca-app-pub-0000000000000000/0000000003";
	public static String MY_AD_UNIT_ID4 = "ca-app-pub-0000000000000000/0000000004";
	public static boolean bAdFree=false;	// true once the ad-free item has been purchased
	private static int partnerid = 0;
	private static int imageSize = 4;
	private static String browser = "app_android";
	/**
	 * Built once at class load from partnerid, imageSize and browser. Changing those later does
	 * not change these URLs.
	 */
	private static String imageUrl = "http://ads.buzzcity.net/show.php?partnerid="+partnerid+"&imgsize="+imageSize+"&browser="+browser;
	public static String downloadUrl = "http://click.buzzcity.net/click.php?partnerid="+partnerid+"&browser="+browser;
	private static final int imgWidth = 300;
	private static final int imgHeight = 50;

	protected MiddlewareInterface()
	{
	}

	/**
	 * Created lazily; the instance carries no state of its own.
	 */
	public static MiddlewareInterface GetInstance()
	{
		if( AMW==null)
		{
			AMW = new MiddlewareInterface();
		}
		return AMW;
	}

	public void loadresource(Context context)
	{
		try {
		// Purchases are read first so bAdFree is set before callers build ad-dependent screens. A
		// failure here does not stop the settings load.
		InApp_init(context);
		}catch(Exception e)
		{
		}
		try {
		SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
		 // Defaults of font 16 and language 1 apply on first run.
		 int nFontSize = app_preferences1.getInt("biblefont", 16);
		 int counter = app_preferences1.getInt("tamilbiblelanguage", 1);
		
		 setFontsize(context,nFontSize,counter);
		 setLanguage(context,counter);
		 

		}catch(Exception e)
		{
			// If preferences cannot be read, this falls back to font 16, language 1 and colour 1.
			// If that also fails it returns with the typefaces unset, so MainPage loads again on
			// its next create.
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

			// All three typefaces come from the same asset file.
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/JC_Hindi.ttf");
			tf_mylai = Typeface.createFromAsset(context.getAssets(),"fonts/JC_Hindi.ttf");
			tf_uni = Typeface.createFromAsset(context.getAssets(), "fonts/JC_Hindi.ttf"); 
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
			// 0 when no version has been saved.
			nVersion= app_preferences1.getInt("biblever", 0);
		}catch(Exception ex)
		{
			return nVersion;
		}
		return nVersion;

	}

	public void setDBVersion(Context context)
	{
		try {
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = app_preferences1.edit();
			// Always stores version 2.
			editor.putInt("biblever", 2);  // value to store
			editor.commit();   
		}catch(Exception ex)
		{
			
		}
		

	}

	
	public void setFontsize(Context context, int flag,int counter) {

		lIntFontSize=flag;
		SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = app_preferences1.edit();
		editor.putInt("biblefont", flag);  // value to store
		// The counter is stored under its own key, biblefont1.
		editor.putInt("biblefont1", counter);
		editor.commit();   // commit changes
	}
	public void setFontColor(Context context, int flag) {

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

		// Values outside 0 to 2 change neither the field nor the stored preference.
		if (flag <=2 && flag>=0)
		{
			SharedPreferences app_preferences1 = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = app_preferences1.edit();
			editor.putInt("tamilbiblefontcolor", flag);  // value to store
			editor.commit();   // commit changes
		}
	}
	public  void setLanguage(Context context, int flags) {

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

		// Out-of-range values are ignored and nothing is written, as with colour.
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
	 * @return the scaled bitmap, or null on an I/O error
	 */
	public static Bitmap getBitmapFromURL() {
		String src = imageUrl;
		Bitmap img = null;
		try {
			URL url = new URL(src);
			HttpURLConnection connection;
			connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			img = BitmapFactory.decodeStream(input);
			img = resizeBitmap(img);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * Scales the image to the standard banner dimensions.
	 * @return the scaled bitmap
	 */
	private static Bitmap resizeBitmap(Bitmap img)
	{
		// Each axis scales independently to 300x50, so aspect ratio is not kept. 600x100 scales by
		// 0.5 both ways, and 320x50 scales by 0.9375 horizontally only. An image already at 300x50
		// is returned unchanged.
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
					// "pro_001" in either of the first two columns marks the ad-free purchase.
					// This method only sets bAdFree to true, never false.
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
			// Any failure is shown to the user as a long toast with the exception text.
			Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

		}

	}
public static String getDateTime(long TimeStamp) {
		
		
		String DateZ;
		
		try
		{
		DateZ = DateFormat.format("dd MMMM yyyy h:mm:ss a",TimeStamp).toString();
		}catch(Exception ext)
		{
			// If formatting fails, the raw millisecond count is returned as a decimal string.
			DateZ = new StringBuilder().append(TimeStamp).toString();
		}
		return DateZ;
	}	
}
