/*
 * Shows one reading plan as a swipeable set of day pages, with the plan's date range, a goto-day
 * grid, a daily reminder time and an ad container. The per-day chapter lists and their dates
 * arrive as intent extras. onCreate works out today's day number from the saved start date, builds
 * the grid and the pager, and moves to that day. Each page build rebinds the outer view fields,
 * sets iCurrentPosition to its own index and calls initiateItem, which picks the titles and day
 * total from the plan key and fills the list through putValueToListView. The reminder time and its
 * on/off flag are kept in default shared preferences.
 */
package com.soltanex.ReadingPlans;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.activity.ExpandableHeightGridView;
import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.adapter.PraisesPageAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.notification.NotificationHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * State is shared between onCreate, the grid click handler and every pager page, so the page view
 * fields below always point at the page that was built most recently.
 */
public class ReadingPlanDetails1 extends AppCompatActivity {
	/**
	 * Opened in onCreate. An IOException while opening it leaves this null.
	 */
	private ReadingPlanDBHelper db;
	/**
	 * Rebound by ViewPagerAdapter.instantiateItem on each page build. Because the pager also
	 * builds neighbouring pages, these may refer to a page next to the visible one.
	 */
	TextView tvCountDays, tvPercentage, tvStop, tvPlan;
	/**
	 * Holds days whose adapter has more or fewer than one entry. listView1 below takes days with
	 * exactly one entry, and both are rebound on every page build.
	 */
	ExpandableHeightGridView listView;
	ListView listView1;
	ImageView planImg;
	int lastPositionPager;
	/**
	 * mMinute and mHour hold the clock time taken in onCreate. The time picker starts from them,
	 * not from the saved reminder time.
	 */
	private int mMinute;
	private int mHour;
	/**
	 * strClickValue is the plan key from the isStart extra; initiateItem matches it and the plan
	 * button forwards it. sendClickDate is the date string of the day filled last.
	 */
	String strClickValue, sendClickDate;
	/**
	 * strCountDayValue is the 1-based day number shown last. For example, index 4 gives 5.
	 */
	int strCountDayValue, currentPositionPager;
	public TextView tvActionbar, tvHeader, tvDate, tvTiming;
	LinearLayout notification_layout;
	Button setNotifyTimeTogleBtn;
	RelativeLayout loginLayout, loginLayout1, plan_relativelayout, prev_rlayout, next_rlayout;
	RelativeLayout support_actionbar, rl_below_actionbar, plancrntdateLayout, viewpagerlayout;
	ImageView imgNotify;
	View inflateReadingPlanNotifylayout, inflateGrid;
	/**
	 * Book names from resources. A book's 1-based position in this array becomes the Bindex extra.
	 */
	public String[] strbook_name;
	/**
	 * One d/M/yyyy string per day, where index 0 is day 1. The last entry is taken as the plan's
	 * end date.
	 */
	ArrayList<String> arrayListCountDate;
	/**
	 * Per-day lists of entries in book~chapter form. onCreate replaces this with the intent extra.
	 */
	ArrayList<ArrayList<String>> arrayListsCountChap = null;
	ReadingPlanListAdapter listviewAdapter;
	private ProgressBar progressBar;
	/**
	 * 0-based day index. It is written by onCreate, by the grid click and by every page build, and
	 * initiateItem reads it to know which day to fill.
	 */
	public int iCurrentPosition;

	/* viewpager */
	ViewPager viewPager, mViewpager;
	ViewPagerAdapter pagerAdapter;
	/**
	 * Number of days in the plan. It is 0 until initiateItem matches a plan key, so the value
	 * handed to the pager adapter in onCreate is still 0.
	 */
	int iTotalDays = 0;
	public Boolean isSecondTime = false;

	// ads
	LinearLayout linearad = null;
	/**
	 * linearad, declared just above, is the ad container. The listeners only show or hide it and
	 * check for null, because its binding sits inside a try block in onCreate.
	 */
	AdView adviews;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	IMBanner bannerAdView;
	com.facebook.ads.AdView fbBannerAd;

	/**
	 * Handles the reminder toggle. The checked state goes to readingnotify with commit, and
	 * onCreate reads it back to restore the toggle and the time label's visibility. Only that flag
	 * and view visibility change here; no alarm is scheduled or cancelled.
	 */
	View.OnClickListener myclicklistener = new View.OnClickListener() {

		public void onClick(View v) {

			if (v.getId() == R.id.readingplantimeTgleBtn) {
				try {
					// Is the toggle on?
					boolean on = ((ToggleButton) v).isChecked();
					// When the toggle is on, the time label and the settings panel are shown. When
					// it is off, both are hidden.
					if (on) {
						tvTiming.setVisibility(View.VISIBLE);
						// Enable reading plan notification

						inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
						SharedPreferences sp =
								PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor e = sp.edit();
						e.putBoolean("readingnotify", true);
						e.commit();
						onResume();
					} else {
						tvTiming.setVisibility(View.GONE);
						// Disable reading plan notification
						inflateReadingPlanNotifylayout.setVisibility(View.GONE);
						SharedPreferences sp =
								PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						SharedPreferences.Editor e = sp.edit();
						e.putBoolean("readingnotify", false);
						e.commit();
						onResume();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Makes the ad container visible only after a successful request or when the banner screen is
	 * shown. Every other callback, including interaction, dismissal and leaving the app, hides it.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDismissBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		@Override
		public void onLeaveApplication(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}
		}

		@Override
		public void onShowBannerScreen(IMBanner arg0) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Order matters here. Views are bound first, the day number comes from getCurrentDaysDetails
	 * before the pager adapter is made, and setCurrentItem runs last. Each step sits in its own
	 * try block, so a failure skips only the rest of that block.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_reading_plan_details1);

			// Each cast assumes the layout's view types. An exception here skips the remaining
			// bindings and the typefaces in this block.
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			progressBar = (ProgressBar) findViewById(com.firebase.ui.auth.R.id.progressBar);
			inflateReadingPlanNotifylayout = findViewById(R.id.inflateReadingPlanNotifyLayout);
			loginLayout = (RelativeLayout) findViewById(R.id.loginhomeLayout1);
			loginLayout1 = (RelativeLayout) findViewById(R.id.loginhomeLayout2);
			tvDate = (TextView) findViewById(R.id.tv_plan_date);
			tvHeader = (TextView) findViewById(R.id.tv_plan_name);
			tvActionbar = (TextView) findViewById(R.id.ml_title1);

			planImg = (ImageView) findViewById(R.id.planImg);
			mViewpager = (ViewPager) findViewById(R.id.readingPlanViewpager);

			tvTiming = (TextView) findViewById(R.id.tv_timing);
			imgNotify = (ImageView) this.findViewById(R.id.notify_alarm);
			notification_layout = (LinearLayout) this.findViewById(R.id.notification_layout);
			inflateGrid = findViewById(R.id.inflateGrid);
			plan_relativelayout = (RelativeLayout) findViewById(R.id.plan_relativelayout);
			support_actionbar = (RelativeLayout) findViewById(R.id.support_actionbar);
			rl_below_actionbar = (RelativeLayout) findViewById(R.id.rl_below_actionbar);
			setNotifyTimeTogleBtn = (Button) findViewById(R.id.ReadingPalnSettimeTV);

			tvActionbar.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
			tvHeader.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
			tvDate.setTypeface(MiddlewareInterface.tf_MyriadPro);
			tvTiming.setTypeface(MiddlewareInterface.tf_MyriadPro);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			final LinearLayout mGridMenuBackGroundLayout =
					(LinearLayout) findViewById(R.id.pushalertlayout);
			// Tapping this backdrop closes the goto-day grid.
			mGridMenuBackGroundLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mGridMenuBackGroundLayout.getVisibility() == View.VISIBLE)
						inflateGrid.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Font_color 1 selects the dark scheme. Any other value keeps the colours from the layout.
		if (MiddlewareInterface.Font_color == 1) {

			plan_relativelayout.setBackgroundColor(Color.BLACK);
			support_actionbar.setBackgroundColor(Color.BLACK);
			rl_below_actionbar.setBackgroundColor(Color.BLACK);
			notification_layout.setBackgroundColor(Color.BLACK);

			tvActionbar.setTextColor(Color.parseColor("#007aff"));
			tvHeader.setTextColor(Color.parseColor("#999999"));
			tvDate.setTextColor(Color.parseColor("#999999"));
			mViewpager.setBackgroundColor(Color.BLACK);


		}

		// Toggle the notification settings layout
		loginLayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A visibility of 0 is View.VISIBLE. loginLayout stays disabled while the panel is
				// open and is enabled again when it closes; notification_layout and onBackPressed
				// keep the same pairing.
				if (inflateReadingPlanNotifylayout.getVisibility() == 0) {
					inflateReadingPlanNotifylayout.setVisibility(View.GONE);
					loginLayout.setEnabled(true);
				} else {
					inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
					loginLayout.setEnabled(false);
				}

			}
		});

		try {
			// IOException is the only exception caught here. Any other failure in the constructor
			// propagates out of onCreate.
			db = new ReadingPlanDBHelper(this);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			// Ads are requested only on API 9 and up. serviceProvider "1" calls showGoogleAd and
			// any other value calls showFbAd, both placing the ad in linearad.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

					MiddlewareInterface.showGoogleAd(this, linearad,
							MiddlewareInterface.googleBannerAd,
							MiddlewareInterface.bannerType);
				} else {
					MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd,
							MiddlewareInterface.bannerType);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} // ads

		try {
			arrayListsCountChap = new ArrayList<ArrayList<String>>();

			// The plan image opens ReadingPlan for a result with request code 1.
			planImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), ReadingPlan.class);
					startActivityForResult(intent, 1);

				}
			});

			/**
			 * set date and time for notification
			 **/

			Calendar c = Calendar.getInstance();
			// Only used to seed the time picker.
			mHour = c.get(Calendar.HOUR_OF_DAY);
			mMinute = c.get(Calendar.MINUTE);

			// The reminder time is stored as 24-hour HH:mm and defaults to 06:00 when nothing is
			// saved. It is written straight back so that the key exists from the first visit.
			String getPlanTime = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.getString("readingplannotificationtime", "06:00"); // 6
			// default
			// notification
			// time is
			// set
			// here
			SharedPreferences sp =
					PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor e = sp.edit();
			e.putString("readingplannotificationtime", getPlanTime);
			e.commit();
			// date
			SimpleDateFormat display24 = new SimpleDateFormat("HH:mm");
			// date
			Date dateFrom24 = null;
			try {

				dateFrom24 = display24.parse(getPlanTime);

			} catch (ParseException e1) {
				Log.e(e1.getMessage(), "error");
				e1.printStackTrace();
			}

			// date
			DateFormat f = new SimpleDateFormat("hh:mm aa");
			String show12 = f.format(dateFrom24);

			tvTiming.setText(show12);
			setNotifyTimeTogleBtn.setText(show12);

			// Opens or closes the settings panel in the same way as loginLayout1, and also closes
			// the goto-day grid.
			notification_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					imgNotify.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.notification_icon_selector));
					if (inflateReadingPlanNotifylayout.getVisibility() == 0) {
						inflateReadingPlanNotifylayout.setVisibility(View.GONE);
						loginLayout.setEnabled(true);
					} else {
						inflateReadingPlanNotifylayout.setVisibility(View.VISIBLE);
						loginLayout.setEnabled(false);
					}
					if (inflateGrid.getVisibility() == View.VISIBLE) {
						inflateGrid.setVisibility(View.GONE);
					}

				}
			});

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			// Reminders count as on until the user turns them off.
			boolean gettogngle =
					prefs.getBoolean("readingnotify", true);
			ToggleButton m_TogleBtn = (ToggleButton) findViewById(R.id.readingplantimeTgleBtn);
			// Register a callback to be invoked when this toggle button is
			// clicked.
			m_TogleBtn.setOnClickListener(myclicklistener);
			// Change the toggle button state programmatically
			m_TogleBtn.setChecked(gettogngle);
			// Opens the time picker and closes the settings panel straight away.
			setNotifyTimeTogleBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TimePickerDialogBox();
					inflateReadingPlanNotifylayout.setVisibility(View.GONE);

				}
			});

			// Enable reading plan notification
			if (prefs.getBoolean("readingnotify", true)) {
				tvTiming.setVisibility(View.VISIBLE);

			} else {
				tvTiming.setVisibility(View.GONE);
			}

			strbook_name = getResources().getStringArray(R.array.Book);
			// intialize values .
			arrayListsCountChap = (ArrayList<ArrayList<String>>) getIntent().getSerializableExtra(
					"isArrayListsCountChap");
			arrayListCountDate =
					(ArrayList<String>) getIntent().getSerializableExtra("isArrayListCountDates");

			int apsize = arrayListCountDate.size();

			// presentdays is the 1-based day of the running plan, or 0 if working it out failed.
			// The grid gets the total number of days and this day.
			int presentdays = getCurrentDaysDetails();
			showTotalNumOfDays(inflateGrid, apsize, presentdays);

			// A result of 0 keeps iCurrentPosition at its default of 0. The next check caps the
			// index at the last day: day 400 of a 365-entry plan gives 364.
			if (presentdays != 0)
				iCurrentPosition = presentdays - 1;
			if (arrayListsCountChap != null && iCurrentPosition >= arrayListsCountChap.size())
				iCurrentPosition = arrayListsCountChap.size() - 1;

			try {

				// The header reads "start - end" in d MMM yyyy. The start is the saved
				// planstartdate while a plan runs, otherwise today. The end is the last entry of
				// arrayListCountDate, converted from d/M/yyyy.
				Date currentdate = new Date();
				DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
				String currentdateValue = dateFormat.format(currentdate);

				String getlastdatevale =
						arrayListCountDate.get(arrayListCountDate.size() - 1);
				String inputPattern = "d/M/yyyy";
				String outputPattern = "d MMM yyyy";
				SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
				SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
				Date date = null;
				String str = null;

				try {
					date = inputFormat.parse(getlastdatevale);
					str = outputFormat.format(date);
				} catch (ParseException ex) {
					Log.e(ex.getMessage(), "error");
					ex.printStackTrace();
				}

				Boolean planStarted = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext())
						.getBoolean("planstart", false);
				if (planStarted) {
					// This default applies only when planstart is set but no start date was saved.
					String startDate = PreferenceManager.getDefaultSharedPreferences(
							getApplicationContext()).getString("planstartdate",
							new SimpleDateFormat("d/M/yyyy").format(currentdate));
					// Parse startDate in same format as currentdate so both can
					// be formatted to
					// "d MMM yyyy"
					if (startDate != null) {
						String formatStartDate = null;
						try {
							Date parsedDate = inputFormat.parse(startDate);
							formatStartDate = outputFormat.format(parsedDate);
						} catch (ParseException pe) {
							pe.printStackTrace();
						}
						tvDate.setText(formatStartDate + " - " + str);
					}
				} else {
					tvDate.setText(currentdateValue + " - " + str);
				}

			} catch (Exception exd) {
				exd.printStackTrace();
			}

			try {

				// The adapter's constructor reads the list at iCurrentPosition. Each page's
				// initiateItem then sets the real day total before that page's text is filled.
				mViewpager = (ViewPager) findViewById(R.id.readingPlanViewpager);
				/**
				 * Implement our viewpageadapter here
				 */
				pagerAdapter =
						new ViewPagerAdapter(this.getApplicationContext(), arrayListsCountChap,
								iCurrentPosition, iTotalDays, strbook_name);

				/**
				 * Registering adapter to viewpager are here
				 */

				mViewpager.setAdapter(pagerAdapter);
				if (MiddlewareInterface.Font_color == 1) {
					mViewpager.setBackgroundColor(Color.BLACK);
				} else {
					mViewpager.setBackgroundColor(Color.WHITE);
				}
			} catch (Exception ve) {
				Log.e(ve.getMessage(), "error");
				ve.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// custamized back button
		ImageView imback = (ImageView) findViewById(R.id.forum_backimg);
		ImageView imgdashboard = (ImageView) findViewById(R.id.forum_dashboard);
		imback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		imgdashboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Moves to today's page. The pager builds it along with its neighbours, and each build
		// rewrites iCurrentPosition and the page view fields.
		mViewpager.setCurrentItem(iCurrentPosition);

	}

	/**
	 * Opens a 12-hour time picker that starts at the clock time from onCreate. When a time is
	 * chosen, it schedules the repeating reminder with unpadded hour and minute strings, enables
	 * the boot receiver, saves the zero-padded form and updates both labels. Scheduling does not
	 * check the readingnotify flag.
	 */
	private void TimePickerDialogBox() {
		try {
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

				@Override
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					String hourformat = hourformat(hourOfDay, minute);
					// set date and time for notification
					String htime = hourOfDay + ":" + minute;
					String time24 = hourformat;
					SimpleDateFormat display24 = new SimpleDateFormat("HH:mm");
					Date dateFrom24 = null;
					try {
						dateFrom24 = display24.parse(htime);
					} catch (ParseException e) {

						e.printStackTrace();
					}
					// date
					DateFormat f = new SimpleDateFormat("hh:mm aa");
					String show12 = f.format(dateFrom24);
					String hour = String.valueOf(hourOfDay);
					String min = String.valueOf(minute);
					NotificationHelper.scheduleRepeatingRTCNotification(getApplicationContext(),
							hour, min);
					NotificationHelper.enableBootReceiver(getApplicationContext());
					SharedPreferences sp =
							PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor e = sp.edit();
					e.putString("readingplannotificationtime", time24);
					e.commit();
					tvTiming.setText(show12);
					setNotifyTimeTogleBtn.setText(show12);

				}
			}, mHour, mMinute, false).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns 24-hour values into a 12-hour label in the current locale: 18 and 30 give 06:30 PM in
	 * an English locale. It returns an empty string if parsing fails.
	 */
	public String getFormatedTime(int hours, int mins) {

		String hour = hours + ":" + mins;
		String time = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", getCurrentLocale());
			Date date = sdf.parse(hour);
			// The same formatter is reused, so the locale applies to both the parse and the
			// output.
			sdf.applyPattern("hh:mm a");
			time = sdf.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return time;

	}

	/**
	 * API 24 introduced a locale list, and its first entry is the preferred one. Older releases
	 * have only the single, now deprecated, locale field.
	 */
	public Locale getCurrentLocale() {
		if (Build.VERSION.SDK_INT >= 24) {
			return this.getResources().getConfiguration().getLocales().get(0);
		} else {
			//noinspection deprecation
			return this.getResources().getConfiguration().locale;
		}
	}

	/**
	 * Fills the current page views for the 0-based iPos: iPos 4 of a 30-day plan shows "Day  5"
	 * and "5 / 30 days completed". It writes into whichever page views were bound last, so it only
	 * works after a page build has set them. A new ReadingPlanListAdapter is made on each call.
	 */
	private void putValueToListView(ArrayList<ArrayList<String>> arrayListsCountChap,
									int iPos, int iTotalDays) {
		strCountDayValue = iPos + 1;
		tvCountDays.setText("Day  " + strCountDayValue);
		// arrayListCountDate needs an entry for every day index passed in. Otherwise get throws
		// here, outside the try block.
		sendClickDate = arrayListCountDate.get(strCountDayValue - 1);
		try {

			double cal = (double) Math.round(Integer.parseInt(String.valueOf(strCountDayValue)) * 100.0) / iTotalDays;

			DecimalFormat df = new DecimalFormat("0.0");
			String format = df.format(cal);

			tvPercentage.setText(strCountDayValue + " / " + iTotalDays + " days completed");
			listView.setExpanded(true);
			listviewAdapter =
					new ReadingPlanListAdapter(this, arrayListsCountChap, iPos, iTotalDays,
							strbook_name);
			listviewAdapter.notifyDataSetChanged();
			// A day with exactly one entry is shown in the plain list. Any other count goes into
			// the expanding grid, and the unused view is hidden.
			if (listviewAdapter.arrChapter.size() == 1) {
				listView.setVisibility(View.GONE);
				listView1.setVisibility(View.VISIBLE);
				listView1.setAdapter(listviewAdapter);
			} else {
				listView.setVisibility(View.VISIBLE);
				listView1.setVisibility(View.GONE);
				listView.setAdapter(listviewAdapter);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns one tapped entry of a day's list into a detail screen launch. Entry iPos is split at
	 * "~", so X~3 gives book X and chapter 3, and an entry without "~" has no chapter. An empty or
	 * literal "null" book name stops here, and the progress bar shown above then stays visible.
	 */
	public void ChapterCount(String strBookname, ArrayList<String> strBookChap, int iPos) {
		try {

			if (progressBar.getVisibility() == View.GONE) {
				progressBar.setVisibility(View.VISIBLE);
			}

			String[] split = strBookChap.get(iPos).split("~");

			String string_BookName = split[0];
			String string_ChapPos = null;
			// Entries without a "~" part carry no chapter position
			if (split.length > 1)
				string_ChapPos = split[1];

			if (string_BookName != null && !string_BookName.equalsIgnoreCase("")
					&& !string_BookName.equalsIgnoreCase("null")) {
				putValueToBibleDetailsActivity(string_BookName, string_ChapPos, strBookChap, iPos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the detail screen's extras. Bindex is the 1-based position of the book in
	 * strbook_name, matched ignoring case; the last match wins, and it stays null when nothing
	 * matches. The date and currentDay come from the pager's current item, while position is the
	 * entry's index within that day.
	 */
	private void putValueToBibleDetailsActivity(String string_BookName, String string_ChapPos,
												ArrayList<String> strBookChap, int position) {
		String bIndex = null;
		if (string_BookName != null) {
			try {
				if (!string_BookName.equalsIgnoreCase("")
						&& !string_BookName.equalsIgnoreCase("null")) {
					for (int i = 0; i < strbook_name.length; i++) {
						if (strbook_name[i].equalsIgnoreCase(string_BookName)) {
							bIndex = String.valueOf(i + 1);
						}
					}
					Intent intent = new Intent(getApplicationContext(), ReadingPlanDetailsPage.class);
					Bundle bundle = new Bundle();
					bundle.putString("Bindex", bIndex);
					String text = tvActionbar.getText().toString();
					text.split(" ");
					String strValue = tvHeader.getText().toString();
					bundle.putString("readingplantitle", text);
					bundle.putInt("readingplanselectbookpos", position);

					bundle.putString("Bdate", arrayListCountDate.get(mViewpager.getCurrentItem()));

					// Bspos is added only when the entry had a chapter part. A non-numeric chapter
					// makes parseInt throw, and the catch then skips the launch.
					if (string_ChapPos != null)
						bundle.putInt("Bspos", Integer.parseInt(string_ChapPos));
					bundle.putInt("flag_verse", -1);
					intent.putExtra("detailpagebookschap", strBookChap);
					int value = mViewpager.getCurrentItem() + 1;
					bundle.putInt("currentDay", value);
					intent.putExtras(bundle);

					startActivity(intent);
					// The progress bar is hidden only after startActivity returns normally.
					if (progressBar.getVisibility() == View.VISIBLE) {
						progressBar.setVisibility(View.GONE);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Pads both values to two digits, so 7 and 5 give 07:05. This is the form saved as
	 * readingplannotificationtime and parsed back with HH:mm in onCreate.
	 */
	private String hourformat(int hour, int min) {
		String hours = null, mins = null;
		try {


			String formate1 = "%02d";
			String formate2 = "%02d";
			hours = String.format(formate1, hour);
			mins = String.format(formate1, min);
			hours = String.format(formate1, hour);
			mins = String.format(formate2, min);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hours + ":" + mins;
	}

	/**
	 * Sizes a list to fit all its rows so it does not scroll inside its parent. Each row is
	 * measured and the heights are summed, plus one divider between each pair of rows: three 40 px
	 * rows with a 2 px divider give 124. The method returns without change when there is no
	 * adapter.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row view is passed back as convertView, so an adapter that recycles
			// views measures one reused view.
			view = listAdapter.getView(i, view, listView);
			if (i == 0)
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Back closes the innermost open panel first: the day grid, then the reminder panel. Only when
	 * both are closed does it set result code 1 and leave.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (inflateGrid.getVisibility() == View.VISIBLE) {
				inflateGrid.setVisibility(View.GONE);
			} else if (inflateReadingPlanNotifylayout.getVisibility() == View.VISIBLE) {
				inflateReadingPlanNotifylayout.setVisibility(View.GONE);
				loginLayout.setEnabled(true);
			} else {
				Intent returnIntent = new Intent();
				setResult(1, returnIntent);
				super.onBackPressed();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* gridview layout code */

	private void showTotalNumOfDays(View inflateGrid2, int number, int Padding) {

		try {
			GridView gridView = (GridView) findViewById(R.id.grid_view);

			TextView Grid_dayas = (TextView) findViewById(R.id.goto_day);

			Grid_dayas.setTypeface(MiddlewareInterface.tf_MyriadPro);

			gridView.setAdapter(new PraisesPageAdapter(ReadingPlanDetails1.this, number, Padding));

			// on item click listener
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					try {

						inflateGrid2.setVisibility(View.GONE);
						// The list is refreshed for the tapped day, and the position is stored first
						// because putValueToListView and page builds both read iCurrentPosition.
						// Every page is then rebuilt for its own day; the builds overwrite
						// iCurrentPosition, so the pager moves to position.
						iCurrentPosition = position;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
						pagerAdapter.notifyDataSetChanged();
						mViewpager.setCurrentItem(position);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the 1-based day of a running plan. Today and the saved start are both reduced to
	 * d/M/yyyy, so the time of day drops out: a gap of 3 days gives day 4, and a gap of 0 or a
	 * start in the future gives day 1. Any exception gives 0.
	 */
	private int getCurrentDaysDetails() {
		int dateDiff = 0;
		try {

			SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
			String currentDateandTime = sdf.format(new Date());

			// When no start date has been saved or no plan is running, today is used, so the
			// difference is 0 and the result is day 1.
			String startDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.getString("planstartdate", currentDateandTime);
			if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.getBoolean("planstart", false))
				startDate = currentDateandTime;

			SimpleDateFormat myFormat = new SimpleDateFormat("d/M/yyyy");
			Date date1 = myFormat.parse(currentDateandTime);
			Date date2 = myFormat.parse(startDate);
			long diff = date1.getTime() - date2.getTime();
			long seconds = diff / 1000;
			long minutes = seconds / 60;
			long hours = minutes / 60;
			long days = hours / 24;
			// Rounding to whole days absorbs the hour a daylight-saving change adds to or removes
			// from the gap. A gap of 71 hours still counts as 3 days.
			long dayDifference = Math.round(diff / (24.0 * 60 * 60 * 1000));
			Log.e("HERE", "HERE: " + Long.toString(dayDifference));
			dateDiff = (int) dayDifference;

			if (dateDiff > 0) {
				dateDiff = dateDiff + 1;
			} else {
				dateDiff = 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
			dateDiff = 0;
		}
		return dateDiff;
	}

	/**
	 * showProgressBar and hideProgressBar do nothing if the progress bar was never bound.
	 */
	public void showProgressBar() {
		try {
			if (progressBar != null)
				progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgressBar() {
		try {
			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scroll or swipe viewpager next
	 */

	private void getItemNext(int iPos) {

		// ViewPager keeps the index within the page range, so "previous" on the first day and
		// "next" on the last day stay on the same page.
		mViewpager.setCurrentItem(iPos);
	}

	/**
	 * Scroll or swipe viewpager previous
	 */

	private void getItemPrev(int iPos) {

		mViewpager.setCurrentItem(iPos);
	}

	/**
	 * Sets the two titles and iTotalDays for the plan key from the isStart extra, then fills the
	 * day at iCurrentPosition. Keys are matched ignoring case. An unknown key, or missing day
	 * lists, leaves the titles, the total and the list as they were. It runs on every page build,
	 * so the analytics event below is logged once per page made.
	 */
	private void initiateItem() {
		try {

			strClickValue = getIntent().getStringExtra("isStart");
			if (arrayListsCountChap != null) {
				// A missing isStart extra makes this throw. The outer catch then skips the
				// analytics event as well.
				if (strClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
					try {
						tvActionbar.setText("Canonical Plan");
						tvHeader.setText("Two Year Plan");
						iTotalDays = 730;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("CanonicalOneYear")) {
					try {
						tvActionbar.setText("Canonical Plan");
						tvHeader.setText("One Year Plan");
						iTotalDays = 364;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("CanonicalDays")) {
					try {
						tvActionbar.setText("Canonical Plan");
						tvHeader.setText("260 Days Plan");
						iTotalDays = 260;

						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);

					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (strClickValue.equalsIgnoreCase("Chronological")) {
					try {
						tvActionbar.setText("Chronological Plan");
						tvHeader.setText("One Year Plan");

						iTotalDays = 365;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Historical")) {
					try {
						tvActionbar.setText("Historical Plan");
						tvHeader.setText("One Year Plan");

						iTotalDays = 365;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);

					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (strClickValue.equalsIgnoreCase("Psalms")) {
					try {
						tvActionbar.setText("Psalms Plan");
						tvHeader.setText("50 Days Plan");

						iTotalDays = 50;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (strClickValue.equalsIgnoreCase("Matthew")) {
					try {

						tvActionbar.setText("Matthew Plan");
						tvHeader.setText("10 Days Plan");
						iTotalDays = 10;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (strClickValue.equalsIgnoreCase("John")) {
					try {
						tvActionbar.setText("John Plan");
						tvHeader.setText("10 Days Plan");

						iTotalDays = 10;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (strClickValue.equalsIgnoreCase("Romans")) {
					try {
						tvActionbar.setText("Romans Plan");
						tvHeader.setText("8 Days Plan");

						iTotalDays = 8;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Proverbs")) {
					try {
						tvActionbar.setText("Proverbs Plan");
						tvHeader.setText("15 Days Plan");

						iTotalDays = 15;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Genesis")) {
					try {
						tvActionbar.setText("Genesis Plan");
						tvHeader.setText("20 Days Plan");

						iTotalDays = 20;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Luke")) {
					try {
						tvActionbar.setText("Luke Plan");
						tvHeader.setText("10 Days Plan");

						iTotalDays = 10;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("1 Corinthians")) {
					try {
						tvActionbar.setText("1 Corinthians Plan");
						tvHeader.setText("8 Days Plan");

						iTotalDays = 8;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Isaiah")) {
					try {
						tvActionbar.setText("Isaiah Plan");
						tvHeader.setText("30 Days Plan");

						iTotalDays = 30;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (strClickValue.equalsIgnoreCase("Acts")) {
					try {
						tvActionbar.setText("Acts Plan");
						tvHeader.setText("10 Days Plan");

						iTotalDays = 10;
						putValueToListView(arrayListsCountChap, iCurrentPosition, iTotalDays);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}

			// The event is named after the header text, which is the plan length such as "One Year
			// Plan", not the plan title.
			String text = tvHeader.getText().toString();
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
			Bundle itemBundle = new Bundle();
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "0");
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, text);
			itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, text);
			itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, text);
			mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One page per day list. Because getItemPosition always returns POSITION_NONE,
	 * notifyDataSetChanged rebuilds every live page, and each rebuild refills the views for its
	 * own day.
	 */
	public class ViewPagerAdapter extends PagerAdapter {

		Context context;

		ArrayList<ArrayList<String>> arrTotalChapter;
		int iTotalDays;
		int iCurPos = 0;
		ArrayList<String> arrChapter;

		LayoutInflater inflater;
		String strBookCount[];

		public ViewPagerAdapter(Context context,
								ArrayList<ArrayList<String>> arrTotalChapter, int iPos,
								int iTotalDays, String[] strbook_name) {
			this.context = context;
			this.arrTotalChapter = arrTotalChapter;
			this.iTotalDays = iTotalDays;
			this.strBookCount = strbook_name;
			// iPos must be a valid index, which is why onCreate caps iCurrentPosition first. An
			// empty day list makes this throw, and the pager is left without an adapter.
			arrChapter = arrTotalChapter.get(iPos);
			iCurPos = iPos;

		}

		@Override
		public int getCount() {
			return arrTotalChapter.size();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Each page is identified by its root view, which must be a RelativeLayout for this cast
		 * and the one in destroyItem.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		/**
		 * Builds the page for position. It binds that page's views into the outer fields, sets
		 * iCurrentPosition to position, and lets initiateItem fill them for that day. The click
		 * handlers read mViewpager and the outer fields when clicked, not the values from when the
		 * page was built.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Get Context
			Context context = getApplicationContext();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View fragmentLayout = inflater.inflate(R.layout.reading_plan_listview_layout1,
					container, false);

			try {
				/**
				 * Declare the xml file elements stuff here
				 */

				listView = (ExpandableHeightGridView) fragmentLayout.findViewById(R.id.listview);
				listView1 = (ListView) fragmentLayout.findViewById(R.id.listview1);
				tvPercentage = (TextView) fragmentLayout.findViewById(R.id.tv_percentage);
				tvStop = (TextView) fragmentLayout.findViewById(R.id.btn_stop);
				tvPlan = (TextView) fragmentLayout.findViewById(R.id.btn_plan);
				prev_rlayout = (RelativeLayout) fragmentLayout.findViewById(R.id.prev_rlayout);
				next_rlayout = (RelativeLayout) fragmentLayout.findViewById(R.id.next_rlayout);
				plancrntdateLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.layoutDay);
				viewpagerlayout = (RelativeLayout) fragmentLayout.findViewById(R.id.viewpagerlayout);

				tvCountDays = (TextView) fragmentLayout.findViewById(R.id.tv_count_days);
				tvCountDays.setTypeface(MiddlewareInterface.tf_MyriadPro);
				tvPercentage.setTypeface(MiddlewareInterface.tf_MyriadPro);
				tvPlan.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
				tvStop.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
				/**
				 * Set Function for listview call here
				 */
				iCurrentPosition = position;
				initiateItem();

				if (MiddlewareInterface.Font_color == 1) {
					viewpagerlayout.setBackgroundColor(Color.BLACK);
					tvCountDays.setTextColor(Color.parseColor("#000000"));
					// setBackground exists only from API 16. Older releases use the deprecated
					// setBackgroundDrawable with the same night drawables.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						tvCountDays.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.nightmode_readingplan_btn_background));
						tvPercentage.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
						tvPlan.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
						tvStop.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
					} else {
						tvCountDays.setBackground(getResources().getDrawable(
								R.drawable.nightmode_readingplan_btn_background));
						tvPercentage.setBackground(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
						tvPlan.setBackground(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
						tvStop.setBackground(getResources().getDrawable(
								R.drawable.nightmode_reading_details_chap_seletor));
					}

				}

				// Tapping the day label opens or closes the goto-day grid.
				plancrntdateLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try {

							if (inflateGrid.getVisibility() == View.VISIBLE) {
								inflateGrid.setVisibility(View.GONE);
							} else {
								inflateGrid.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				// Starts ReadingPlanStart with the plan key as planduration. The progress bar is
				// shown and then hidden within the same click.
				tvPlan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
							Intent i = new Intent(ReadingPlanDetails1.this, ReadingPlanStart.class);
							i.putExtra("planduration", strClickValue);
							startActivity(i);
							if (progressBar.getVisibility() == View.VISIBLE) {
								progressBar.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				/***** to get previous day list *****/
				prev_rlayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getItemPrev(mViewpager.getCurrentItem() - 1);
					}
				});
				/***** to get next day list *****/
				next_rlayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						getItemNext(mViewpager.getCurrentItem() + 1);
					}
				});

				// Asks for confirmation before stopping. Yes clears planstart, so the day count
				// and the header start date fall back to today, then leaves through onBackPressed.
				tvStop.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							AlertDialog.Builder alert = new AlertDialog.Builder(ReadingPlanDetails1.this);
							alert.setMessage("Are you sure you want to stop reading this plan?")
									.setCancelable(true).setNegativeButton("No", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									dialog.cancel();
								}
							}).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									SharedPreferences sp =
											PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
									SharedPreferences.Editor e = sp.edit();
									e.putBoolean("planstart", false);
									e.commit();

									// If the grid or the reminder panel is open, this closes that
									// panel instead of leaving the screen.
									onBackPressed();
									dialog.cancel();
									tvStop.setTextColor(Color.BLACK);
								}
							});
							AlertDialog alert11 = alert.create();
							alert11.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}

			/**
			 * ViewPager Request Code Add the view to view pager here
			 */
			((ViewPager) container).addView(fragmentLayout);
			return fragmentLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}

	/**
	 * Requests a native ad. When it loads, a small layout is inflated into linearad and filled
	 * with the title, social context, body and call to action, an AdChoices view is added, and
	 * linearad is registered with the title and button as its clickable views. A load error hides
	 * the container.
	 */
	private void setNativeFBAD() {
		try {

			final NativeAd nativeAd = new NativeAd(this, MiddlewareInterface.getFacebookNativeID);

			nativeAd.setAdListener(new NativeAdListener() {
				@Override
				public void onMediaDownloaded(Ad ad) {
					// Native ad finished downloading all assets
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					// Native ad failed to load
					try {
						Log.d("Error", adError.getErrorMessage());
						if (linearad != null)
							linearad.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Native ad is loaded and ready to be displayed
					// customization of nitive view
					LayoutInflater inflaterss =
							(LayoutInflater) getApplicationContext().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);

					LinearLayout ad_view =
							(LinearLayout) inflaterss.inflate(R.layout.facebook_nativead_small_ayout,
									linearad, false);
					// If linearad is null, ad_view is still filled but never attached.
					if (linearad != null) {
						linearad.removeAllViews();
						linearad.setVisibility(View.VISIBLE);
						linearad.addView(ad_view);
					}

					AdIconView nativeAdIcon = (AdIconView) ad_view.findViewById(R.id.native_ad_icon);
					TextView nativeAdTitle = (TextView) ad_view.findViewById(R.id.native_ad_title);
					MediaView nativeAdMedia = (MediaView) ad_view.findViewById(R.id.native_ad_media);
					TextView nativeAdSocialContext =
							(TextView) ad_view.findViewById(R.id.native_ad_social_context);
					TextView nativeAdBody = (TextView) ad_view.findViewById(R.id.native_ad_body);
					Button nativeAdCallToAction =
							(Button) ad_view.findViewById(R.id.native_ad_call_to_action);
					try {
						if (MiddlewareInterface.Font_color == 1) {
							ad_view.setBackgroundColor(Color.BLACK);
							nativeAdTitle.setTextColor(Color.WHITE);
							nativeAdSocialContext.setTextColor(Color.WHITE);
							nativeAdBody.setTextColor(Color.WHITE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						nativeAdCallToAction.setBackgroundColor(Color.parseColor("#999999"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Setting the Text.
					nativeAdTitle.setText(nativeAd.getAdvertiserName());
					nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
					nativeAdBody.setText(nativeAd.getAdBodyText());
					nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

					// Add the AdChoices icon

					LinearLayout adChoicesContainer =
							(LinearLayout) ad_view.findViewById(R.id.ad_choices_container);
					AdChoicesView adChoicesView =
							new AdChoicesView(getApplicationContext(), nativeAd, true);
					adChoicesContainer.addView(adChoicesView);

					// Register the Title and CTA button to listen for clicks.
					List<View> clickableViews = new ArrayList<>();
					clickableViews.add(nativeAdTitle);
					clickableViews.add(nativeAdCallToAction);

					// Register the ad view and clickable views
					nativeAd
							.registerViewForInteraction(linearad, nativeAdMedia, nativeAdIcon,
									clickableViews);

				}

				@Override
				public void onAdClicked(Ad ad) {
					// Native ad clicked
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Native ad impression
				}
			});

			// Initiate a request to load an ad.
			nativeAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Adds a banner 50 high to linearad before loading it, then shows or hides the container from
	 * the load callbacks. linearad must already be bound, or the addView call throws into the
	 * catch.
	 */
	private void setBannerFBAD() {
		try {
			// Instantiate an AdView view
			fbBannerAd =
					new com.facebook.ads.AdView(this, MiddlewareInterface.getFacebookBannerID,
							AdSize.BANNER_HEIGHT_50);

			// Add the ad view to your activity layout
			linearad.addView(fbBannerAd);

			fbBannerAd.setAdListener(new AdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
					try {
						linearad.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Log.d("FB Ad Error", arg1.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad arg0) {
					try {
						linearad.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.d("FB Ad Loaded", arg0.toString());
				}

				@Override
				public void onAdClicked(Ad arg0) {

				}

				@Override
				public void onLoggingImpression(Ad arg0) {

				}
			});

			// Request an ad
			fbBannerAd.loadAd();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
