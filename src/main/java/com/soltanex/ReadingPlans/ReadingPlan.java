/*
 * Shows a list of Bible reading plans, styles it, and hands the chosen plan to ReadingPlanStart.
 * onCreate looks up every view and applies the tf_MyriadPro typeface. It switches the screen to a
 * black night scheme when MiddlewareInterface.Font_color is 1, loads a banner into linear_ad, and,
 * when "planstart" is true, shows a tick beside the plan named by "plantypes". A tap on a plan row
 * shows the progress bar and, after a short delay, calls gotoReadingPlanStartpage with the plan's
 * name. That method stores the name under "planduration" and starts ReadingPlanStart for a result,
 * and onActivityResult closes this screen when that activity returns result code 1. The tick chain
 * only recognises the exact names the click handlers pass, compared without regard to case, so a
 * renamed plan must be changed in both places.
 */
package com.soltanex.ReadingPlans;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.Map;

/**
 * Activity behind the reading-plan list. It keeps the progress bar and banner container as fields
 * because the click runnables, the delayed launch and the banner listener run after onCreate has
 * returned and still need them. Every other view is a local of onCreate, used only while the
 * screen is being styled.
 */
public class ReadingPlan extends AppCompatActivity{

	com.facebook.ads.AdView fbBannerAd;
	/**
	 * Spinner shown between a plan tap and the launch of ReadingPlanStart. It stays null if the
	 * layout has no view with its id, which is why showProgressBar and gotoReadingPlanStartpage
	 * check it before use.
	 */
	private ProgressBar progressBar;
	AdView adviews;
	IMBanner bannerAdView;
	/**
	 * Container that receives the banner ad. It is null until onCreate looks it up, so
	 * AdBannerListener checks it before changing its visibility.
	 */
	LinearLayout linearad = null;

	/**
	 * Shared MiddlewareInterface instance, fetched when the activity object is constructed. The
	 * methods shown here read MiddlewareInterface's static members directly (typeface, Font_color,
	 * serviceProvider, ad ids, bannerType).
	 */
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	/**
	 * Looks up the views and sets their typeface, applies the night-mode colours when
	 * Font_color is 1, shows the banner ad, marks the plan that was already started
	 * and sets the click handlers that open each plan.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has to run before setContentView so that AppCompatActivity can set up its
		// window and theme first.
		super.onCreate(savedInstanceState);
		// Inflates the screen. Every findViewById below depends on this call and would return null
		// if it ran earlier.
		setContentView(R.layout.activity_reading_plan);

		// Banner container, stored in the field so the ad call further down and AdBannerListener
		// work on the same view.
		linearad = (LinearLayout)findViewById(R.id.linear_ad);

		// Labels inside the clickable plan rows. They only get a typeface and, in night mode, a
		// text colour. Taps are handled by the enclosing rl* layouts, so a tap anywhere on a row
		// counts.
		TextView btnTwoYear 							 = (TextView)findViewById(R.id.btn_two_year);
		TextView btnOneYear 							 = (TextView)findViewById(R.id.btn_one_year);
		TextView btnFiveDaysWeeklyPlan  				 = (TextView)findViewById(R.id.btn_five_days_weekly_plan);
		TextView btnChronologicalPlan  				     = (TextView)findViewById(R.id.btn_chronological_plan);
		TextView btnHistoricalPlan  				     = (TextView)findViewById(R.id.btn_historical_plan);


		// Titles of the single-book plans. They are bold and, in night mode, grey like the other
		// titles.
		TextView tvPsalms  				 				 = (TextView)findViewById(R.id.tv_psalms);
		TextView tvMatthewPlan  				 		 = (TextView)findViewById(R.id.tv_matthew_plan);
		TextView tvJohnPlan   						     = (TextView)findViewById(R.id.tv_john_plan);
		TextView tvRomans  				 				 = (TextView)findViewById(R.id.tv_romans);
		TextView tvProverbsPlan  						 = (TextView)findViewById(R.id.tv_proverbs_plan);
		TextView tvGenesisPlan   						 = (TextView)findViewById(R.id.tv_genesis_plan);
		TextView tvLuke   							     = (TextView)findViewById(R.id.tv_luke);
		TextView tvCorinthiansPlan   					 = (TextView)findViewById(R.id.tv_corinthians_plan);
		TextView tvIsaiahPlan   				         = (TextView)findViewById(R.id.tv_isaiah_plan);
		TextView tvActs  						         = (TextView)findViewById(R.id.tv_acts);



		TextView abtPsalms 							     = (TextView)findViewById(R.id.abt_psalms);
		// Root of the whole screen, painted black in night mode together with the custom action
		// bar.
		RelativeLayout relativeRl							 = (RelativeLayout)findViewById(R.id.rlRoot);

		// Header strip of the canonical group. It and the other tv*Layout strips turn black in
		// night mode.
		RelativeLayout tvCanonicalLayout						 = (RelativeLayout)findViewById(R.id.tv_canonical_layout);

		// layout* containers get the nightmode_line_readingplan drawable in night mode. They are
		// kept apart from the rl* rows, which get a button drawable instead.
		RelativeLayout layoutCanonical							 = (RelativeLayout)findViewById(R.id.layout_canonical);
		RelativeLayout layoutChronologicalPlan							 = (RelativeLayout)findViewById(R.id.layout_chronological_plan);
		RelativeLayout tvChronologicalPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_chronological_plan_layout);
		RelativeLayout layoutHistoricalPlan							 = (RelativeLayout)findViewById(R.id.layout_historical_plan);

		// Custom action bar that holds the back and dashboard icons wired near the end of
		// onCreate.
		RelativeLayout supportActionbar = (RelativeLayout)findViewById(R.id.support_actionbar);


		// Clickable plan rows. Each gets a click handler that passes one fixed plan name, and in
		// night mode each gets the night button background.
		RelativeLayout rlTwoYear  = (RelativeLayout)findViewById(R.id.rl_two_year);
		RelativeLayout rlOneYear              = (RelativeLayout)findViewById(R.id.rl_one_year);
		RelativeLayout rlFiveDaysWeeklyPlan               = (RelativeLayout)findViewById(R.id.rl_five_days_weekly_plan);

		RelativeLayout rlChronologicalPlan = (RelativeLayout)findViewById(R.id.rl_chronological_plan);
		RelativeLayout rlHistoricalPlan   = (RelativeLayout)findViewById(R.id.rl_historical_plan);
		RelativeLayout rlPsalms   = (RelativeLayout)findViewById(R.id.rl_psalms);
		RelativeLayout rlMatthewPlan   = (RelativeLayout)findViewById(R.id.rl_matthew_plan);
		RelativeLayout rlJohnPlan   = (RelativeLayout)findViewById(R.id.rl_john_plan);
		RelativeLayout rlRomans   = (RelativeLayout)findViewById(R.id.rl_romans);
		RelativeLayout rlProverbsPlan   = (RelativeLayout)findViewById(R.id.rl_proverbs_plan);
		RelativeLayout rlGenesisPlan   = (RelativeLayout)findViewById(R.id.rl_genesis_plan);
		RelativeLayout rlLuke   = (RelativeLayout)findViewById(R.id.rl_luke);
		RelativeLayout rlCorinthiansPlan   = (RelativeLayout)findViewById(R.id.rl_corinthians_plan);
		RelativeLayout rlIsaiahPlan   = (RelativeLayout)findViewById(R.id.rl_isaiah_plan);
		RelativeLayout rlActs   = (RelativeLayout)findViewById(R.id.rl_acts);



		RelativeLayout layoutPsalms    = (RelativeLayout)findViewById(R.id.layout_psalms);

		RelativeLayout tvPsalmsLayout						 = (RelativeLayout)findViewById(R.id.tv_psalms_layout);



		// Tick images, one per plan row. When a plan is marked started, the planType chain below
		// makes exactly one of these fifteen visible and hides the rest.
		ImageView imgTwoYear  = (ImageView)findViewById(R.id.img_two_year);
		ImageView imgOneYear              = (ImageView)findViewById(R.id.img_one_year);
		ImageView imgFiveDaysWeeklyPlan               = (ImageView)findViewById(R.id.img_five_days_weekly_plan);

		ImageView imgChronologicalPlan = (ImageView)findViewById(R.id.img_chronological_plan);
		ImageView imgHistoricalPlan    = (ImageView)findViewById(R.id.img_historical_plan);
		ImageView imgPsalms    		   = (ImageView)findViewById(R.id.img_psalms);
		ImageView imgMatthewPlan    	   = (ImageView)findViewById(R.id.img_matthew_plan);
		ImageView imgJohnPlan    	   = (ImageView)findViewById(R.id.img_john_plan);
		ImageView imgRomans    	   = (ImageView)findViewById(R.id.img_romans);
		ImageView imgProverbsPlan    	   = (ImageView)findViewById(R.id.img_proverbs_plan);
		ImageView imgGenesisPlan    	   = (ImageView)findViewById(R.id.img_genesis_plan);
		ImageView imgLuke    	   = (ImageView)findViewById(R.id.img_luke);
		ImageView imgCorinthiansPlan    	   = (ImageView)findViewById(R.id.img_corinthians_plan);
		ImageView imgIsaiahPlan    	   = (ImageView)findViewById(R.id.img_isaiah_plan);
		ImageView imgActs   	   = (ImageView)findViewById(R.id.img_acts);

		// Found through the id constant in the auth UI library's R class. Android merges library
		// resource ids into the app's table, so this resolves only if the inflated layout holds a
		// view with that id; otherwise progressBar stays null.
		progressBar = (ProgressBar)findViewById(com.firebase.ui.auth.R.id.progressBar);



		// Headings and descriptions for the canonical, chronological and historical groups, styled
		// below with bold titles and regular descriptions.
		TextView tvCanonical 							 = (TextView)findViewById(R.id.tv_canonical);
		TextView mlTitle1 							     = (TextView)findViewById(R.id.ml_title1);
		TextView abtCanonical 							 = (TextView)findViewById(R.id.abt_canonical);

		TextView tvChronologicalPlan 							 = (TextView)findViewById(R.id.tv_chronological_plan);
		TextView abtChronologicalPlan 							 = (TextView)findViewById(R.id.abt_chronological_plan);


		TextView tvHistoricalPlan 							 = (TextView)findViewById(R.id.tv_historical_plan);
		TextView abtHistoricalPlan 							 = (TextView)findViewById(R.id.abt_historical_plan);

		// For each single-book plan there is a description (abt*) and a button label (btn*).
		// Descriptions get the regular typeface and turn grey at night. Labels get the bold
		// typeface and turn black at night.
		TextView btnPsalms 								 = (TextView)findViewById(R.id.btn_psalms);
		TextView abtMatthewPlan 							 = (TextView)findViewById(R.id.abt_matthew_plan);
		TextView btnMatthewPlan 								 = (TextView)findViewById(R.id.btn_matthew_plan);
		TextView abtJohnPlan 							 = (TextView)findViewById(R.id.abt_john_plan);
		TextView btnJohnPlan 								 = (TextView)findViewById(R.id.btn_john_plan);
		TextView abtLuke 							 = (TextView)findViewById(R.id.abt_luke);
		TextView btnLuke 								 = (TextView)findViewById(R.id.btn_luke);
		TextView abtProverbsPlan 							 = (TextView)findViewById(R.id.abt_proverbs_plan);
		TextView btnProverbsPlan 								 = (TextView)findViewById(R.id.btn_proverbs_plan);
		TextView abtGenesisPlan 							 = (TextView)findViewById(R.id.abt_genesis_plan);
		TextView btnGenesisPlan 								 = (TextView)findViewById(R.id.btn_genesis_plan);
		TextView abtRomans 							 = (TextView)findViewById(R.id.abt_romans);
		TextView btnRomans 								 = (TextView)findViewById(R.id.btn_romans);
		TextView abtCorinthiansPlan 							 = (TextView)findViewById(R.id.abt_corinthians_plan);
		TextView btnCorinthiansPlan 								 = (TextView)findViewById(R.id.btn_corinthians_plan);
		TextView abtIsaiahPlan 							 = (TextView)findViewById(R.id.abt_isaiah_plan);
		TextView btnIsaiahPlan 								 = (TextView)findViewById(R.id.btn_isaiah_plan);
		// Looks up R.id.tv_acts, the same id as tvActs, so this variable and tvActs refer to one
		// view. Colouring it in night mode colours the Acts title.
		TextView tvActsTitle 							 = (TextView)findViewById(R.id.tv_acts);
		TextView abtActs 							 = (TextView)findViewById(R.id.abt_acts);
		TextView btnActs 								 = (TextView)findViewById(R.id.btn_acts);

		ImageView tvCanonicalTickImg                     =  (ImageView)findViewById(R.id.tv_canonical_tick_img);

		ImageView tvChronologicalPlanTickImg                     =  (ImageView)findViewById(R.id.tv_chronological_plan_tick_img);
		ImageView tvHistoricalPlanTickImg                     =  (ImageView)findViewById(R.id.tv_historical_plan_tick_img);


		// Titles and button labels use the bold style of the shared tf_MyriadPro typeface and
		// descriptions use its regular style. If the shared typeface is null, TextView.setTypeface
		// falls back to the default family in the requested style.
		mlTitle1.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvCanonical.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtCanonical.setTypeface(MiddlewareInterface.tf_MyriadPro);
		tvChronologicalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtChronologicalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		tvHistoricalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtHistoricalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);

		abtPsalms.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnPsalms.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtMatthewPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnMatthewPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtJohnPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnJohnPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtLuke.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnLuke.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtProverbsPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnProverbsPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtGenesisPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnGenesisPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtRomans.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnRomans.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtCorinthiansPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnCorinthiansPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtIsaiahPlan.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnIsaiahPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		abtActs.setTypeface(MiddlewareInterface.tf_MyriadPro);
		btnActs.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

		btnTwoYear.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		btnOneYear.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

		btnFiveDaysWeeklyPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

		btnChronologicalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		btnHistoricalPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);

		tvPsalms.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvMatthewPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvJohnPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvRomans.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvProverbsPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvGenesisPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvLuke.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvCorinthiansPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvIsaiahPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
		tvActs.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);






		// Header strips and line containers for the single-book plans. They are looked up here,
		// after the typeface block, and before the night-mode block, which is their only user.
		RelativeLayout layoutMatthewPlan    = (RelativeLayout)findViewById(R.id.layout_matthew_plan);

		RelativeLayout tvMatthewPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_matthew_plan_layout);
		RelativeLayout tvHistoricalPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_historical_plan_layout);


		RelativeLayout layoutJohnPlan    = (RelativeLayout)findViewById(R.id.layout_john_plan);

		RelativeLayout tvJohnPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_john_plan_layout);
		RelativeLayout layoutLuke    = (RelativeLayout)findViewById(R.id.layout_luke);

		RelativeLayout tvLukeLayout						 = (RelativeLayout)findViewById(R.id.tv_luke_layout);
		RelativeLayout layoutProverbsPlan    = (RelativeLayout)findViewById(R.id.layout_proverbs_plan);

		RelativeLayout tvProverbsPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_proverbs_plan_layout);
		RelativeLayout layoutGenesisPlan    = (RelativeLayout)findViewById(R.id.layout_genesis_plan);

		RelativeLayout tvGenesisPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_genesis_plan_layout);


		RelativeLayout layoutRomans    = (RelativeLayout)findViewById(R.id.layout_romans);

		RelativeLayout tvRomansLayout						 = (RelativeLayout)findViewById(R.id.tv_romans_layout);

		RelativeLayout layoutCorinthiansPlan    = (RelativeLayout)findViewById(R.id.layout_corinthians_plan);

		RelativeLayout tvCorinthiansPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_corinthians_plan_layout);


		RelativeLayout layoutIsaiahPlan    = (RelativeLayout)findViewById(R.id.layout_isaiah_plan);

		RelativeLayout tvIsaiahPlanLayout						 = (RelativeLayout)findViewById(R.id.tv_isaiah_plan_layout);

		RelativeLayout layoutActs    = (RelativeLayout)findViewById(R.id.layout_acts);

		RelativeLayout tvActsLayout						 = (RelativeLayout)findViewById(R.id.tv_acts_layout);


		// The night scheme applies only when Font_color is exactly 1. With any other value the
		// colours and backgrounds stay as the layout XML defines them, because nothing in this
		// method sets day colours.
		if (1 == MiddlewareInterface.Font_color) {
			relativeRl.setBackgroundColor(Color.BLACK);
			supportActionbar.setBackgroundColor(Color.BLACK);
			// The screen title turns blue, while headings, single-book titles and descriptions
			// turn mid-grey against the black backgrounds set on the root and the header strips.
			mlTitle1.setTextColor(Color.parseColor("#007aff"));
			tvCanonical.setTextColor(Color.parseColor("#999999"));
			abtCanonical.setTextColor(Color.parseColor("#999999"));
			abtChronologicalPlan.setTextColor(Color.parseColor("#999999"));
			abtHistoricalPlan.setTextColor(Color.parseColor("#999999"));
			tvPsalms.setTextColor(Color.parseColor("#999999"));
			abtPsalms.setTextColor(Color.parseColor("#999999"));
			tvMatthewPlan.setTextColor(Color.parseColor("#999999"));
			abtMatthewPlan.setTextColor(Color.parseColor("#999999"));
			tvJohnPlan.setTextColor(Color.parseColor("#999999"));
			abtJohnPlan.setTextColor(Color.parseColor("#999999"));
			tvLuke.setTextColor(Color.parseColor("#999999"));
			abtLuke.setTextColor(Color.parseColor("#999999"));
			tvProverbsPlan.setTextColor(Color.parseColor("#999999"));
			abtProverbsPlan.setTextColor(Color.parseColor("#999999"));
			tvGenesisPlan.setTextColor(Color.parseColor("#999999"));
			abtGenesisPlan.setTextColor(Color.parseColor("#999999"));
			tvRomans.setTextColor(Color.parseColor("#999999"));
			abtRomans.setTextColor(Color.parseColor("#999999"));
			tvCorinthiansPlan.setTextColor(Color.parseColor("#999999"));
			abtCorinthiansPlan.setTextColor(Color.parseColor("#999999"));
			tvIsaiahPlan.setTextColor(Color.parseColor("#999999"));
			abtIsaiahPlan.setTextColor(Color.parseColor("#999999"));
			tvActsTitle.setTextColor(Color.parseColor("#999999"));
			abtActs.setTextColor(Color.parseColor("#999999"));
			tvHistoricalPlan.setTextColor(Color.parseColor("#999999"));
			tvChronologicalPlan.setTextColor(Color.parseColor("#999999"));


			// Header strips go black so they blend with the root. Each tv*Layout listed here must
			// exist in the layout, or the call throws before the click handlers are installed.
			tvCanonicalLayout.setBackgroundColor(Color.BLACK);
			tvHistoricalPlanLayout.setBackgroundColor(Color.BLACK);
			tvPsalmsLayout.setBackgroundColor(Color.BLACK);
			tvMatthewPlanLayout.setBackgroundColor(Color.BLACK);
			tvJohnPlanLayout.setBackgroundColor(Color.BLACK);
			tvLukeLayout.setBackgroundColor(Color.BLACK);
			tvProverbsPlanLayout.setBackgroundColor(Color.BLACK);
			tvGenesisPlanLayout.setBackgroundColor(Color.BLACK);
			tvRomansLayout.setBackgroundColor(Color.BLACK);
			tvCorinthiansPlanLayout.setBackgroundColor(Color.BLACK);
			tvIsaiahPlanLayout.setBackgroundColor(Color.BLACK);
			tvActsLayout.setBackgroundColor(Color.BLACK);
			tvChronologicalPlanLayout.setBackgroundColor(Color.BLACK);



			// Button labels turn black in night mode, paired with the night button background
			// drawn onto their rows in the branch below.
			btnFiveDaysWeeklyPlan.setTextColor(Color.BLACK);
			btnOneYear.setTextColor(Color.BLACK);
			btnTwoYear.setTextColor(Color.BLACK);

			btnChronologicalPlan.setTextColor(Color.BLACK);
			btnHistoricalPlan.setTextColor(Color.BLACK);
			btnPsalms.setTextColor(Color.BLACK);
			btnMatthewPlan.setTextColor(Color.BLACK);
			btnJohnPlan.setTextColor(Color.BLACK);
			btnLuke.setTextColor(Color.BLACK);
			btnProverbsPlan.setTextColor(Color.BLACK);
			btnGenesisPlan.setTextColor(Color.BLACK);
			btnRomans.setTextColor(Color.BLACK);
			btnCorinthiansPlan.setTextColor(Color.BLACK);
			btnIsaiahPlan.setTextColor(Color.BLACK);
			btnActs.setTextColor(Color.BLACK);

			// View.setBackground exists only from API 16 (JELLY_BEAN), so older releases go
			// through the deprecated setBackgroundDrawable with Resources.getDrawable. Both
			// branches apply the same two drawables to the same views, so a view added to one
			// branch must also be added to the other, or night mode will differ by OS version.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				// The thirteen layout* containers get the night line drawable. getDrawable is
				// called once per view, so each view gets its own drawable instance.
				layoutCanonical .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutChronologicalPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutHistoricalPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutPsalms .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutMatthewPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutJohnPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutLuke .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutProverbsPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutGenesisPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutRomans .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutCorinthiansPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutIsaiahPlan .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));
				layoutActs .setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_line_readingplan));






				// Rows use the night button background. The historical row receives it twice in
				// this branch, and the second call simply replaces the first with an equal
				// drawable.
				rlFiveDaysWeeklyPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlOneYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlTwoYear.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));

				rlChronologicalPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlHistoricalPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlHistoricalPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlPsalms.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlMatthewPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlJohnPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlLuke.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlProverbsPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlGenesisPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlRomans.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlCorinthiansPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlIsaiahPlan.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));
				rlActs.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.nightmode_readingplan_btn_background));

			}else{



				// ContextCompat.getDrawable resolves the drawable against this activity's theme on
				// releases that support themed drawables, and it replaces the deprecated
				// Resources.getDrawable call used in the older-API branch.
				layoutCanonical .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutChronologicalPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutHistoricalPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutPsalms .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutMatthewPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutJohnPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutLuke .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutProverbsPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutGenesisPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutRomans .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutCorinthiansPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutIsaiahPlan .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));
				layoutActs .setBackground(ContextCompat.getDrawable(this, R.drawable.nightmode_line_readingplan));


				// The fifteen plan rows get the night button background, matching the black label
				// colours set above.
				rlFiveDaysWeeklyPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlOneYear.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlTwoYear.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));

				rlChronologicalPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlHistoricalPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlPsalms.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlMatthewPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlJohnPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlLuke.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlProverbsPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlGenesisPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlRomans.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlCorinthiansPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlIsaiahPlan.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));
				rlActs.setBackground(ContextCompat.getDrawable(this,
						R.drawable.nightmode_readingplan_btn_background));

			}
		}
		// Any exception from the ad calls is printed and swallowed, so a failed banner never stops
		// onCreate before the plan ticks and click handlers are set.
		try {

			// Ads are requested only on API 9 (GINGERBREAD) and later. On older releases linear_ad
			// keeps whatever the layout puts in it.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// A serviceProvider of "1" selects showGoogleAd and any other value selects
				// showFbAd. Both receive linear_ad, an ad id from MiddlewareInterface and the
				// shared bannerType. A null serviceProvider throws NullPointerException here,
				// which the catch below absorbs, and no banner is loaded.
				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
					MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd,
							MiddlewareInterface.bannerType);
				} else {

					MiddlewareInterface.showFbAd(this,linearad, MiddlewareInterface.fbBannerAd,
							MiddlewareInterface.bannerType);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Default shared preferences of the application. gotoReadingPlanStartpage writes
		// "planduration" to this same store.
		SharedPreferences appInstalledOrNot = PreferenceManager
				.getDefaultSharedPreferences(this.getApplicationContext());
		// Defaults to false, so when no plan has ever been marked started the whole tick chain
		// below is skipped and the ticks keep their layout visibility.
		Boolean start = appInstalledOrNot.getBoolean("planstart", false);
		// Name of the started plan, or null if none is stored. It is compared with
		// equalsIgnoreCase against the same names the click handlers pass to
		// gotoReadingPlanStartpage.
		String planType = appInstalledOrNot.getString("plantypes", null);

		int sdk = Build.VERSION.SDK_INT;
		// When a plan is marked started, the first branch whose name equals planType (ignoring
		// case) shows that plan's tick and hides the other fourteen. A name that matches no branch
		// changes no tick at all.
		if (start) {
			// Example: a stored value of "canonicaltwoyear" matches here because case is ignored,
			// so only imgTwoYear is shown.
			if (planType.equalsIgnoreCase("CanonicalTwoYear")) {
				imgTwoYear.setVisibility(ImageView.VISIBLE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);



			}else if (planType.equalsIgnoreCase("CanonicalOneYear")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.VISIBLE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);
			}

			else if (planType.equalsIgnoreCase("CanonicalDays")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.VISIBLE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);
			}

			else if (planType.equalsIgnoreCase("Chronological")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.VISIBLE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Historical")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.VISIBLE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Psalms")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.VISIBLE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Matthew")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.VISIBLE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("John")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.VISIBLE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}
			else if (planType.equalsIgnoreCase("Romans")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.VISIBLE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Proverbs")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.VISIBLE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Genesis")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.VISIBLE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Luke")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.VISIBLE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("1 Corinthians")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.VISIBLE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Isaiah")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.VISIBLE);
				imgActs.setVisibility(ImageView.GONE);

			}

			else if (planType.equalsIgnoreCase("Acts")) {
				imgTwoYear.setVisibility(ImageView.GONE);
				imgOneYear.setVisibility(ImageView.GONE);
				imgFiveDaysWeeklyPlan.setVisibility(ImageView.GONE);
				imgChronologicalPlan.setVisibility(ImageView.GONE);
				imgHistoricalPlan.setVisibility(ImageView.GONE);
				imgPsalms.setVisibility(ImageView.GONE);
				imgMatthewPlan.setVisibility(ImageView.GONE);
				imgJohnPlan.setVisibility(ImageView.GONE);
				imgRomans.setVisibility(ImageView.GONE);
				imgProverbsPlan.setVisibility(ImageView.GONE);
				imgGenesisPlan.setVisibility(ImageView.GONE);
				imgLuke.setVisibility(ImageView.GONE);
				imgCorinthiansPlan.setVisibility(ImageView.GONE);
				imgIsaiahPlan.setVisibility(ImageView.GONE);
				imgActs.setVisibility(ImageView.VISIBLE);

			}

		}

		// Exceptions thrown while wiring the handlers are printed and swallowed, so a missing view
		// ends the wiring early without closing the screen.
		try {
			// Every plan row follows the same steps: show the spinner, wait 500 ms, then call
			// gotoReadingPlanStartpage, which waits another 500 ms before launching. A tap
			// therefore opens ReadingPlanStart about one second later.
			rlTwoYear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					// new Handler() with no arguments binds to the looper of the calling thread.
					// onClick runs on the main thread, so the delayed runnable also runs on the
					// main thread and can touch views.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("CanonicalTwoYear");
							}catch(Exception e) {
								// Any exception from gotoReadingPlanStartpage is logged under this
								// tag instead of crashing the main thread.
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);

				}
			});

			// The one-year row passes "CanonicalOneYear", the same name the tick chain tests for
			// it.
			rlOneYear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("CanonicalOneYear");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);


				}
			});

			// The five-days-weekly row passes "CanonicalDays". The tick chain and the saved
			// "planduration" both use that string, not the row's name.
			rlFiveDaysWeeklyPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("CanonicalDays");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			// The chronological and historical rows pass "Chronological" and "Historical", with
			// the same 500 ms first delay.
			rlChronologicalPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Chronological");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);

				}
			});

			rlHistoricalPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Historical");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);

				}
			});
			// From here the single-book rows pass their book names. The first delay is 500 ms
			// except for Romans and 1 Corinthians.
			rlPsalms.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Psalms");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});
			rlMatthewPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Matthew");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});
			rlJohnPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("John");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			// Romans posts with a 200 ms delay instead of 500, so its launch comes about 700 ms
			// after the tap rather than about one second.
			rlRomans.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Romans");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 200);
				}
			});

			rlProverbsPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Proverbs");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			rlGenesisPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Genesis");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			rlLuke.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Luke");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			// 1 Corinthians also uses the 200 ms first delay, giving about 700 ms in total. The
			// name passed keeps its leading digit and space.
			rlCorinthiansPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("1 Corinthians");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 200);
				}
			});

			rlIsaiahPlan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Isaiah");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			// Acts is the last plan row and uses the standard 500 ms first delay.
			rlActs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showProgressBar();
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try{
								gotoReadingPlanStartpage("Acts");
							}catch(Exception e) {
								Log.d("execeptio", e.toString());
							}
						}
					}, 500);
				}
			});

			// Both action-bar icons simply finish this activity, returning to whatever activity
			// lies below it in the back stack. No result is set for that caller.
			ImageView forumBackImg = (ImageView) findViewById(R.id.forum_backimg);
			ImageView forumDashboard = (ImageView) findViewById(R.id.forum_dashboard);
			forumBackImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			forumDashboard.setOnClickListener(new View.OnClickListener() {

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
	 * Makes the spinner visible. It is hidden again only by the runnable in
	 * gotoReadingPlanStartpage, so a failure before that runnable runs leaves the spinner showing.
	 */
	private void showProgressBar() {

		try{
			if(progressBar != null){
				progressBar.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Saves the selected plan duration and opens ReadingPlanStart for it, then hides
	 * the progress bar.
	 * @param planDuration
	 */
	private void gotoReadingPlanStartpage(final String planDuration) {
		// The try covers only posting the runnable. Exceptions thrown later inside run() reach
		// neither this catch nor the caller's.
		try {
			// Second delay of 500 ms, posted to a Handler on the calling thread, which is the main
			// thread when this method is called from the click runnables.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// The plan name is saved under "planduration" with commit, which writes
					// synchronously, so the value is stored before the next activity is started.
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
					editor.putString("planduration", planDuration);
					editor.commit();
					// runOnUiThread runs the block at once when the caller is already on the UI
					// thread, as it is here. ReadingPlanStart is therefore started before the
					// spinner is hidden below.
					runOnUiThread(new Runnable() {
						public void run() {
							// The Intent targets ReadingPlanStart through the application context.
							// The plan name travels as an extra as well as through the saved
							// preference.
							Intent planstartIntent = new Intent(
									getApplicationContext(),
									ReadingPlanStart.class);
							planstartIntent.putExtra("planduration",
									planDuration);
							// Request code 1 is not checked in onActivityResult, which reacts only
							// to the result code.
							startActivityForResult(planstartIntent, 1);
						}
					});

					// Hides the spinner once the launch is queued. Otherwise it would still be
					// showing when the user comes back to this screen.
					if (progressBar != null) {
						if (progressBar.getVisibility() == View.VISIBLE) {
							progressBar.setVisibility(View.GONE);
						}
					}
				}
			}, 500);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Closes this activity when the started plan returns result code 1.
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // super is called first so that the AppCompat and fragment machinery still receives
        // results meant for it. Any exception is printed and the screen stays open.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // RESULT_OK is -1 and RESULT_CANCELED is 0, so result code 1 is a separate value.
            // Example: the started activity finishes with code 1, this activity finishes too, and
            // both leave the back stack together.
            switch (resultCode) {
                case 0x1:
                    try {
                        finish();
                        // break sits inside the try. If finish threw, control would go to the
                        // catch and then fall through into the RESULT_CANCELED case, which also
                        // just breaks.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // A cancelled or OK result leaves this screen open, so the user comes back to the
                // plan list.
                case RESULT_CANCELED:
                    break;
                case RESULT_OK:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Banner listener that shows linear_ad after a successful load or when the banner opens its
	 * screen. It hides the container when the request fails, on interaction, when the banner
	 * screen is dismissed, or when the user leaves the app. As an inner class it reads the
	 * activity's linearad field, which is null until onCreate has run.
	 */
	class AdBannerListener implements IMBannerListener {
		/**
		 * An interaction with the banner collapses the container. The map argument is ignored.
		 */
		public void onBannerInteraction(IMBanner arg0,
										Map<String, String> arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		/**
		 * A failed request hides the container, so no empty space is left where the ad would go.
		 * The error code is ignored.
		 */
		public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		/**
		 * The container is made visible only once a banner has actually loaded.
		 */
		public void onBannerRequestSucceeded(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Dismissing the banner's screen hides the container instead of restoring it.
		 */
		public void onDismissBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		/**
		 * Leaving the app from the banner also hides the container, so it stays hidden when the
		 * user returns.
		 */
		public void onLeaveApplication(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		/**
		 * Opening the banner's screen makes the container visible.
		 */
		public void onShowBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}
	}
}
