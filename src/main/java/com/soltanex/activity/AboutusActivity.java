/*
 * Builds the About screen: it styles the headers, shows the app name and version, renders the
 * support and disclaimer text as HTML with underline-free links, and wires each icon to an outside
 * intent for rating, other apps, sharing, or mailing. All setup happens in onCreate inside one try
 * block, and the banner ad comes from the static MiddlewareInterface settings. The buy icon only
 * ends the activity with RESULT_OK. Back navigation goes through onBackPressed, which consults the
 * shared interstitial state before finishing. makeTextViewResizable and
 * addClickablePartTextViewResizable call each other to toggle a TextView between a collapsed and a
 * full view.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.englishbible.R;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Most state it reads, such as typefaces, ad settings and the ad-free flag, is static on
 * MiddlewareInterface, so those values must be set before this activity starts.
 */
public class AboutusActivity extends AppCompatActivity {
	AdView adviews;
	com.facebook.ads.AdView fbBannerAd;
	IMBanner bannerAdView;
	Animation share_show, share_hide;
	TextView adfree2Txt;
    View inflated_share;
    public TextView supportText, disclaimerText;
	private ScrollView Scroll;
	LinearLayout linearad=null;

	public ImageView btnfacebook, btnlogin, btnmail, btnother,btnRestore,btnBuy;
	public TextView btndeveloper;
	/**
	 * Holds the shared middleware singleton; the code below reaches the middleware through its
	 * static members instead.
	 */
	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
    public IapConnector iapConnector;

	int lIntflag;
	ArrayList<List<String>> arrayListad;
	List<String> getListAds;
	ScrollView scroll;
	List<String> nonConsumablesList;
	List<String> consumablesList;
	List<String> subsList;
	Context mContext;
	ProgressDialog progressinapp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support);
		// Every view lookup and listener sits inside this one try, so an exception partway through
		// prints a stack trace and leaves everything after it unwired.
		try {
			mContext=this;
			linearad = (LinearLayout)findViewById(R.id.linear_ad);
			TextView headTxt = (TextView) findViewById(R.id.ml_title1);
			headTxt.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
			String text = "About us";
			headTxt.setText(text);
			btnlogin = (ImageView) findViewById(R.id.rateimg);
			btnmail = (ImageView) findViewById(R.id.refer2img);
			btnfacebook = (ImageView) findViewById(R.id.share2img);
			btnother = (ImageView) findViewById(R.id.other2img);
			btndeveloper = (TextView) findViewById(R.id.cmpy_mail);
			supportText = (TextView) findViewById(R.id.supporttxt);
			disclaimerText = (TextView) findViewById(R.id.disclaimerTxext);
			btnBuy = (ImageView) findViewById(R.id.adfree2img);
			adfree2Txt = (TextView) findViewById(R.id.adfree2Txt);
			adfree2Txt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			btnRestore = (ImageView) findViewById(R.id.restore2img);
			TextView txt_refer = (TextView) findViewById(R.id.refer2Txt);
			TextView txt_restore = (TextView) findViewById(R.id.restore2Txt);
			TextView txt_other = (TextView) findViewById(R.id.other2Txt);
			TextView txt_share = (TextView) findViewById(R.id.share2Txt);
			TextView txt_rate = (TextView) findViewById(R.id.rate2Txt);
			TextView developer = (TextView) findViewById(R.id.developer);
			txt_refer.setTypeface(MiddlewareInterface.tf_MyriadPro);
			txt_restore.setTypeface(MiddlewareInterface.tf_MyriadPro);
			txt_other.setTypeface(MiddlewareInterface.tf_MyriadPro);
			txt_share.setTypeface(MiddlewareInterface.tf_MyriadPro);
			txt_rate.setTypeface(MiddlewareInterface.tf_MyriadPro);

			developer.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

			// Each product list holds a single product id, and Collections.singletonList makes it
			// immutable, so any add or remove on it throws UnsupportedOperationException.
			nonConsumablesList=Collections.singletonList("pro_001");
			consumablesList=Collections.singletonList("consume");
			subsList=Collections.singletonList("subscription");
			// Scroll and scroll refer to the same ScrollView; the click listener and the posted
			// runnable both use scroll.
			Scroll = scroll = (ScrollView) findViewById(R.id.myscroller);
			ImageView menuicon = (ImageView) findViewById(R.id.menuicon);
    	    menuicon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (scroll != null) {
						// fullScroll(FOCUS_DOWN) jumps to the bottom of the scroll content, where
						// the action icons and contact links sit.
						scroll.fullScroll(View.FOCUS_DOWN);
					}
				}
			});
    	    
			share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
			share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
			

			TextView app_name = (TextView) findViewById(R.id.appnameTxt);
			app_name.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
			TextView version = (TextView) findViewById(R.id.versionTxt);
			version.setTypeface(MiddlewareInterface.tf_MyriadPro);
			// The flag-taking Html.fromHtml overload exists only from API 24, so older devices use
			// the single-argument form.
			if (Build.VERSION.SDK_INT >= 24) {
				app_name.setText(Html.fromHtml("Holy<b>Bible</b>",Html.FROM_HTML_MODE_LEGACY));
			}else{
				app_name.setText(Html.fromHtml("Holy<b>Bible</b>"));
			}

			version.setText("Version " + "4.6");
			if (lIntflag == 11) {
				// The scroll is posted so it runs after layout, when getBottom reflects the
				// measured size; called directly in onCreate, it would scroll by zero.
				scroll.post(new Runnable() {
					public void run() {
						scroll.scrollTo(0, scroll.getBottom());
					}
				});
			}
			TextView referdownload = (TextView) findViewById(R.id.cmpy_web);
			referdownload.setTypeface(MiddlewareInterface.tf_MyriadPro);
			String linktext = "<a href=\"https://www.appmaker.example/\">www.appmaker.example</a> ";
			referdownload.setText(Html.fromHtml(linktext));
			referdownload.setClickable(true);
			// Linkify scans the visible text for web, mail, phone and map patterns. The
			// LinkMovementMethod set next is what makes the link spans react to taps.
			Linkify.addLinks(referdownload, Linkify.WEB_URLS| Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
			referdownload.setMovementMethod(LinkMovementMethod.getInstance());
			// This must come after Linkify, because stripUnderlines only rewrites the spans
			// present at that moment.
			stripUnderlines(referdownload);
			final TextView companymail = (TextView) findViewById(R.id.cmpy_mail);
			companymail.setTypeface(MiddlewareInterface.tf_MyriadPro);

			companymail.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String[] recipients = {""};
					// ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps. The
					// subject joins the app name and the version string.
					Intent emailintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
					emailintent.putExtra(Intent.EXTRA_EMAIL, recipients);
					emailintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + "4.6");
					emailintent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
					startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.app_name)));
				}
			});

			// The nested try keeps an ad failure, such as a null serviceProvider making
			// equalsIgnoreCase throw, from stopping the rest of onCreate.
			try{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					// A serviceProvider of "1", in any case, selects the Google banner; any other
					// value selects the Facebook banner. Both are placed into linearad.
					if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
						MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
					} else {
						MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			// When the ad-free flag is already set, both the buy icon and its label are removed
			// from layout.
			if(MiddlewareInterface.bAdFree){
				btnBuy.setVisibility(View.GONE);
				adfree2Txt.setVisibility(View.GONE);
			}

			// The purchase itself is handled by the calling activity once this one returns RESULT_OK
			btnBuy.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					try {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			Resources res = getResources();
			ImageView forum_backimg = (ImageView) findViewById(R.id.forum_backimg);
			ImageView forum_dashboard = (ImageView) findViewById(R.id.forum_dashboard);

			// Both the back icon and the dashboard icon go through onBackPressed, so both pass the
			// interstitial check there.
			forum_backimg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});

			forum_dashboard.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					onBackPressed();
				}
			});

			// The support string resource receives five format arguments in order: a line break,
			// the opening and closing tags for a big bold brown heading, and the opening and
			// closing tags for bold green text. If the resource asks for more arguments than this,
			// String.format throws.
			String text_support = String.format(
					res.getString(R.string.support), "<br/>", "<big><b><font color=\"#804000\">", "</font></b></big>",
					"<b><font color=\"#004300\">", "</font></b>"
			);
			supportText.setText(Html.fromHtml(text_support));
			supportText.setTypeface(MiddlewareInterface.tf_MyriadPro);

			String text_disclaimer = "Disclaimer: The content available in the new \u201cPlay Quiz Game\u201d is provided by Qureka " +
					"(<a href=\"https://www.qureka.com/\">https://www.qureka.com</a>). Any queries or complaints shall be directed to Qureka.";
			// The disclaimer goes through the same pipeline as the website link: HTML anchor,
			// Linkify, movement method, then underline removal.
			disclaimerText.setText(Html.fromHtml(text_disclaimer));
			disclaimerText.setTypeface(MiddlewareInterface.tf_MyriadPro);
			disclaimerText.setClickable(true);
			Linkify.addLinks(disclaimerText, Linkify.WEB_URLS| Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
			disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
			stripUnderlines(disclaimerText);

			btnlogin.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						// The market: URI opens the store listing for this package. If no app can
						// handle it, startActivity throws and the catch shows a toast.
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.soltanex.englishbible"));
						// FLAG_ACTIVITY_NEW_TASK is required because the intent is started from
						// the application context, not the activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);
					} catch (Exception e) {
						Toast.makeText
								(getApplicationContext(),
										" You don't have any browser to open web page", Toast.LENGTH_LONG)
								.show();
					}
				}
			});

			btnother.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://search?q=pub:SOLTANEX"));

						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						getApplicationContext().startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(),
								" You don't have any browser to open web page", Toast.LENGTH_LONG).show();
					}
				}
			});

			btnmail.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String[] recipients = {""};
					String text1 = getString(R.string.facebooktxt1);
					String text2 = getString(R.string.facebooktxt2);
					String text3= getString(R.string.facebooktxt3);
					// The three share strings are joined with HTML breaks, and Html.fromHtml later
					// turns each break into a newline in the mail body.
					String text = text1+"<br/>"+"<br/>"+text2+"<br/>"+text3;

					Intent emailintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
					emailintent.putExtra(Intent.EXTRA_EMAIL, recipients);
					emailintent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + "4.6");
					emailintent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(text));
					startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.app_name) + " "));

				}
			});

			btnfacebook.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {


					String text1 = getString(R.string.facebooktxt1);
					String text2 = getString(R.string.facebooktxt2);
					String text3= getString(R.string.facebooktxt3);
					// Tildes become spaces, and for the plain-text share each <br/> becomes a
					// newline. For example, "A<br/><br/>B<br/>C" becomes "A", blank line, "B",
					// "C".
					String text = (text1+"<br/><br/>"+text2+"<br/>"+text3).replace('~',' ');

					// Only these exact tag sequences are removed; any other markup in the strings
					// passes through as literal text, because the type is text/plain.
					String intro = text.replace("<font><strong><small>","").replace("</small></strong></font>","").replace("<br/>","\n").replace("<b/>","");
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_TEXT, intro);
					intent.setType("text/plain");
					startActivity(Intent.createChooser(intent, "Share Application "+getResources().getString(R.string.app_name)+" "+"4.6"+""));

				}
			});

			btndeveloper.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					String[] recipients = {"support@appmaker.example"};
					String model = Build.MODEL;
						String osVersion = Build.VERSION.RELEASE;
						// The body states the app name, version, device model and OS release, then
						// ends in three breaks that leave blank lines below it for the user to
						// write.
						String dr = "I am using " + getResources().getString(R.string.app_name) + " "
								+ "4.6"
								+ " on an " + model + " running android version " + osVersion + "";
						String text = dr+"<br><br><br>";
					Intent emailintent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
					emailintent.putExtra(Intent.EXTRA_EMAIL, recipients);
					emailintent.putExtra(Intent.EXTRA_SUBJECT, "Feedback:"+getResources().getString(R.string.app_name)+" "+"4.6");

					if (Build.VERSION.SDK_INT >= 24) {
						emailintent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY));
					}else{
						emailintent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
					}

					startActivity(Intent.createChooser(emailintent, getResources().getString(R.string.app_name) + " "));

				}
			});

		}catch(Exception e){e.printStackTrace();}
	}

	// Replaces every link span with one that draws without an underline
	private void stripUnderlines(TextView textView) {
        // The cast assumes the text is already Spannable, which Linkify's rewrite ensures here;
        // otherwise the ClassCastException lands in onCreate's catch.
        Spannable s = (Spannable)textView.getText();
        // getSpans returns a copy of the spans, so spans can be removed and added during the loop
        // without breaking the iteration.
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // The replacement covers the same start and end as the removed span and keeps its URL,
            // so tapping behaves as before.
            s.setSpan(span, start, end, 0);
        }
        // Setting the text again makes the TextView redraw with the new spans.
        textView.setText(s);
    }

	public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
		try {

			// The full text is stored in the tag on the first call only, so later toggles can
			// always restore the uncut text.
			if (tv.getTag() == null) {
				tv.setTag(tv.getText());
			}
			ViewTreeObserver vto = tv.getViewTreeObserver();
			// getLayout is null until the view has been laid out, so the trimming waits for a
			// global layout pass; the listener removes itself first so it runs once per call.
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					String text; int lineEndIndex;
					ViewTreeObserver obs = tv.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);
					// For maxLine 0 the text is cut at the end of the first line and leaves room
					// for the label. For example, with a line end of 120 and "View More" (9
					// characters), it keeps characters 0 to 111 and then appends " View More".
					if (maxLine == 0) {
						lineEndIndex = tv.getLayout().getLineEnd(0);
						text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
					} else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
						lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
						text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
					} else {
						lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
						text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
					}
					tv.setText(text);
					tv.setMovementMethod(LinkMovementMethod.getInstance());
					// The plain text is parsed as HTML again and handed to
					// addClickablePartTextViewResizable, which makes the label tappable.
					tv.setText(
							addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
									viewMore), TextView.BufferType.SPANNABLE);
				}
			});
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Only the first occurrence of spanableText becomes clickable. If the label is absent, the
	 * builder is returned without a span; it is null only if building it threw.
	 */
	private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,final int maxLine, final String spanableText, final boolean viewMore) {
		SpannableStringBuilder ssb = null;
		try{
        String str = strSpanned.toString();
        ssb = new SpannableStringBuilder(strSpanned);

		if (str.contains(spanableText)) {
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// Tapping the expand label restores the tagged text and re-runs with -1 and
					// "View Less". Tapping the collapse label re-runs with 3 lines and "View
					// More", so the two labels alternate.
					if (viewMore) {
						// Setting the same layout params requests a new layout, which fires the
						// global layout listener that the following call installs.
						tv.setLayoutParams(tv.getLayoutParams());
						tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
						tv.invalidate();
						makeTextViewResizable(tv, -1, "View Less", false);
					} else {
						tv.setLayoutParams(tv.getLayoutParams());
						tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
						tv.invalidate();
						makeTextViewResizable(tv, 3, "View More", true);
					}

				}
			}, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

		}
		}catch(Exception e){e.printStackTrace();}

		return ssb;
	}
	
	/**
	 * The superclass keeps the link colour and click handling; only the underline flag is cleared
	 * after it draws.
	 */
	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}
		@Override public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

    @Override
    public void onDestroy() {
    	try {
			super.onDestroy();
		}catch(Exception e){e.printStackTrace();}
    }

	@Override
	protected void onStop() {
		try {
			super.onStop();
			// The progress dialog is dismissed once the activity is no longer visible and the
			// field is cleared, so a later stop skips it.
			if(progressinapp!=null)
			{
				progressinapp.dismiss();
				progressinapp=null;
			}

		}catch(Exception e){e.printStackTrace();}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is only logged and is not acted on.
		Log.i("onActivityResult", "onActivityResult("+requestCode+","+resultCode+","+data);
	}

	@Override
    public void onBackPressed() { 
    try{
   
		// The middleware check runs only when a Google interstitial exists; the activity then
		// finishes through the normal back handling.
		if (MiddlewareInterface.googleInterstitialAdView!=null) {
			MiddlewareInterface.isBackgroundRunning(this);
		}
		

    super.onBackPressed();
    
    }catch(Exception e){
    	e.printStackTrace();
    	}
    }

	/**
	 * This InMobi banner listener toggles the ad container. A successful request or a shown banner
	 * makes it visible, while a failure, dismissal, leaving the app, or an interaction hides it,
	 * and a null container is skipped.
	 */
	class AdBannerListener implements IMBannerListener {
		public void onBannerRequestSucceeded(IMBanner banner) {
			if(linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		public void onShowBannerScreen(IMBanner banner) {
			if(linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}

		public void onDismissBannerScreen(IMBanner banner) {

			if (linearad != null) {
				linearad.setVisibility(View.GONE);
				
			}

		}

		public void onLeaveApplication(IMBanner banner) {
			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}
		

		public void onBannerInteraction(IMBanner banner, Map<String, String> params) {

			if(linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

	}

}
