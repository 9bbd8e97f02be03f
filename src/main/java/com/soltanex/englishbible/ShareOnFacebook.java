/*
 * Shares a Bible passage by Facebook wall post, email, SMS or WhatsApp. onCreate builds a Facebook
 * client, restores any saved token from private shared preferences, and keeps the passage from the
 * "facebookMessage" extra. share() posts straight away when the session is valid; otherwise it
 * runs the login dialog, whose listener saves the new token and then posts. All four channels pass
 * the text through getData, which turns '~' into spaces and appends a "Shared from" line. Each
 * channel then strips markup tags in its own way. onActivityResult forwards results to the SDK so
 * that the login flow can finish.
 */
package com.soltanex.englishbible;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.util.Random;

@SuppressLint("NewApi")
public class ShareOnFacebook extends Activity{
	/**
	 * Writes the current token and its expiry under the "facebook-credentials" preferences file
	 * and returns commit's result, which is true when the write succeeded.
	 */
	public boolean saveCredentials(Facebook facebook) {
	    SharedPreferences.Editor editor =
	            getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE)
	                    .edit();
	    editor.putString(TOKEN, facebook.getAccessToken());
	    editor.putLong(EXPIRES, facebook.getAccessExpires());
	    return editor.commit();
	}
	/**
	 * Loads the stored token and expiry back into the client, defaulting to null and 0 when
	 * nothing was saved. It returns session validity, which onCreate ignores because share()
	 * checks it again.
	 */
	public boolean restoreCredentials(Facebook facebook) {
	    SharedPreferences sharedPreferences =
	            getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE);
	    facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
	    facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
	    return facebook.isSessionValid();
	}
	
    LinearLayout mbtn_linear,msms_linear;
	private Facebook facebook;

    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private static final String[] PERMISSIONS = new String[] { "publish_stream" };

    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    private static final String KEY = "facebook-credentials";

    private String messageToPost;
    private String messageToPost1;
    
    String whatsappmessage;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       
    	super.onCreate(savedInstanceState);
        
    	facebook = new Facebook(APP_ID);
 
        restoreCredentials(facebook);
        
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.facebook);
            // A missing facebookMessage extra falls back to a fixed test string, so messageToPost
            // is never null after onCreate.
            String str1 = getIntent().getStringExtra("facebookMessage");
            String whatsappmessage =getIntent().getStringExtra("whatsappmessage");
            if (str1 == null) {
            	str1 = "Message Sharing Test in Android test";
                
            }
            else if(whatsappmessage==null)
            {
            	whatsappmessage="Message Sharing from Holy Bible";
            }

           
 
            messageToPost = str1;
            messageToPost1=whatsappmessage;
        
    }
 
    /**
     * doNotShare, share, mail, sms and whatsapp take the clicked View as their only parameter,
     * which is the form XML android:onClick handlers need. Nothing in this class calls them.
     */
    public void doNotShare(View button) {
        finish();
    }
 
    public void share(View button) {
    	
        if(!facebook.isSessionValid()) {
            loginAndPostToWall();
        } else {
            postToWall(messageToPost);
        } 
        
    }
    
	/**
	 * FORCE_DIALOG_AUTH makes the SDK use its web login dialog. The outcome arrives in
	 * LoginDialogListener.
	 */
	public void loginAndPostToWall() {
            facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
                    new LoginDialogListener());
    }
    
    public void mail(View button)
    {
    	try
    	{
    	
    	// Only <br/> tags are removed for mail, so any other tags stay in the body. The chooser
    	// lets the user pick the mail app.
    	String strmail=getData(messageToPost);
    	
    	strmail=strmail.replace("<br/>", "");
    	
    		String[] mailto = { " " };
    		
    		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    		sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
    		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mail From Holy Bible Offline-1.3!");
    		sendIntent.putExtra(Intent.EXTRA_TEXT, strmail);
    		startActivity(Intent.createChooser(sendIntent, "Holy Bible Offline"));
    	}
		catch(Exception e)
		{
			
		}
    }
    
    public void sms(View button)
    {
    	try
    	{
    		// Drops the font/strong/small wrapper and <b/>, turns '~' into spaces and <br/> into
    		// newlines, and then sends the text as the sms_body extra of an sms: view intent.
    		String strmail=getData(messageToPost).replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace('~', ' ').replace("<br/>", "\n").replace("<b/>", "");
    		
    			String strSMS=new String(strmail.getBytes(),"UTF-8");
    			
	   		    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			    sendIntent.setData(Uri.parse("sms:"));
			    sendIntent.putExtra("sms_body", strSMS);
			    startActivity(sendIntent);
    	}
    	catch(Exception e)
    	{
    			
    	}
    }
    
    public void whatsapp(View button)
    {
    	// Same cleanup as sms(). setPackage limits the send intent to the WhatsApp package.
    	String strwhatsapp=getData(messageToPost).replace('~', ' ').replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "");
    	String[] mailto = { "" };
    	
    	Intent waIntent = new Intent(Intent.ACTION_SEND);
    	waIntent.setType("text/plain");
    	
    	waIntent.setPackage("com.whatsapp");
    
     	if (waIntent != null) 
    	{
    		
        	waIntent.putExtra(Intent.EXTRA_TEXT,strwhatsapp);
    		startActivity(Intent.createChooser(waIntent, "Share with"));
    		
		} 
    	else 
    	{
    		Toast.makeText(getBaseContext(), "WhatsApp Not Install", Toast.LENGTH_SHORT).show();
    	}


    }
    
    
    /**
     * Example: "~In the beginning~" becomes " In the beginning Shared from " plus the site name.
     * No newline separates the passage from the credit line. A null message makes replace throw,
     * and the catch then returns null.
     */
    private String getData(String message)
    {
    	try
    	{
    	String strDesc="";
    	message=message.replace('~', ' ');
    	
		strDesc+=message;
		strDesc+="Shared from ";
		strDesc+="www.bibleapp.example";	  	
		message=strDesc;
    	}
		catch(Exception e)
		{
			
		}
		  
    	return message;
    	
    }
    
    /**
     * Both network requests run on a background thread, since Android refuses them on the main
     * one. The activity finishes after a post whether it succeeded, came back blank or failed.
     */
    public void postToWall(String message) {
    	// parameters is final so that the background Runnable can read it. If building it fails,
    	// the method returns before any thread starts.
    	final Bundle parameters;
    	try
    	{
    		Log.d("postToWall-message",message);
    		
    		String str=getData(message);
    		
    		str=str.replace("<br/>","\n");
    		
    		str=str.replace("<b>", "");
    		
    		str=str.replace("</b>", "");
    		
    	    parameters = new Bundle();
  	        parameters.putString("message", str);
  	        parameters.putString("description", "topic share");
    	}
    	catch(Exception e)
    	{
    		return;
    	}
    	new Thread(new Runnable() {
    	public void run() {
    	try
    	{
  	        // The result of the "me" request is discarded; only the feed POST response is checked.
  	        facebook.request("me");

  	        String response =   facebook.request("me/feed", parameters,
  	                            "POST");
  	        Log.d("Tests", "got response: " + response);
  	        // A null response, an empty one or the literal "false" counts as blank; any other text
  	        // is reported as posted.
  	        if (response == null || response.equals("") ||
  	                response.equals("false")) 
  	        {
  	        	showToast("Blank response.");
  	        	
  	        } 
  	        else 
  	        {
  	        	showToast("Message posted to your facebook wall!");
  	        }
  	        finish();
    	}
    	catch(Exception e)
    	{
    		
    		try
    		{
	    		
	    		showToast("Failed to post to wall!");
	    		e.printStackTrace();
	    		finish();
    		}
    		catch(Exception e1)
    		{
    			
    		}
    	}
    	}
    	}).start();
    }
 
    /**
     * Toasts must be shown on the UI thread, so calls made from the posting thread go through
     * runOnUiThread.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
 
    /**
     * On success, saves the new token and posts the pending message. On a Facebook error, a dialog
     * error or a cancel, shows a toast and closes the activity.
     */
    class LoginDialogListener implements Facebook.DialogListener {
        public void onComplete(Bundle values) {
            saveCredentials(facebook);
            if (messageToPost != null){
                postToWall(messageToPost);
            }
        }
 
        public void onFacebookError(FacebookError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }
        public void onError(DialogError error) {
        	
            showToast("Authentication with Facebook failed!");
            finish();
        }
        public void onCancel() {
        	
            showToast("Authentication with Facebook cancelled!");
            finish();
        }
    }
 
    /**
     * Passing each result to authorizeCallback lets the SDK complete a login that returned through
     * an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
	    facebook.authorizeCallback(requestCode, resultCode, data);
    }
   
   
   @TargetApi(5)
   public static int getContactIDFromNumber(String contactNumber,Context context)
   {
       // Looks the number up through PhoneLookup; URI-encoding keeps characters such as '+' intact
       // in the path. When several rows match, the _ID of the last row is returned.
       contactNumber = Uri.encode(contactNumber);
       int phoneContactID = new Random().nextInt();
       Cursor contactLookupCursor = context.getContentResolver().
                                       query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                       contactNumber),new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                                       ContactsContract.PhoneLookup._ID}, 
                                       null, null, null);
       while(contactLookupCursor.moveToNext()){
           phoneContactID = contactLookupCursor.getInt(contactLookupCursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
       }
       contactLookupCursor.close();

       return phoneContactID;
   }
}
