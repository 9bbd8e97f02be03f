/*
 * Builds and shows a reading-plan schedule before the user starts it. onCreate reads the plan key
 * from the "planduration" extra and fills arrayListsCountChap with one list of "BookName~chapter"
 * entries per day. Those entries come from ReadingPlanDBHelper queries, DataBaseHelper chapter
 * lists or hard-coded chapter ranges. GetReadingPlanStartDetailsWithDate then gives each day a
 * d/M/yyyy date counted from strPlanStartDate, and shows the days either grouped by month in an
 * ExpandableListView (flag 0) or as a flat ListView (flag 1). Picking a new start date recomputes
 * the dates through updateLabel; pressing Start saves the plan state in default SharedPreferences
 * and opens ReadingPlanDetails1 with the day and date lists. The date and month fields are derived
 * from the day lists, so the day lists must be filled first.
 */
package com.soltanex.ReadingPlans;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost every step catches and prints its own exceptions, so a failure in one step leaves the
 * fields it would have set empty or null rather than closing the screen.
 */
public class ReadingPlanStart extends AppCompatActivity {
	private ProgressBar progressBar;
	public String strPlanNames;
	public TextView tvActionbar;
	LinearLayout linearad = null;
	public TextView tvShowPlanDate,tvShowPlanName,tvHeader;
	ImageView edit_img;
	/**
	 * Display mode passed to GetReadingPlanStartDetailsWithDate: 0 for the canonical,
	 * chronological and historical plans (month-grouped expandable list), 1 for the single-book
	 * plans (flat list); updateLabel reuses the stored value when the start date changes.
	 */
	int flag;
	/**
	 * Plan key read from the "planduration" extra; onCreate and the Start handler both compare it
	 * case-insensitively, and a null or unmatched key leaves the schedule empty.
	 */
	public String getClickValue;
	/**
	 * Book names from R.array.Book; the plan data holds 1-based book numbers, so book n is read at
	 * index n - 1, and putValueToBibleDetailsActivity maps names back to numbers the same way.
	 */
	public String[] strbook_name;
	public DataBaseHelper db1;

	/**
	 * Plan schedule: one inner list per day, each entry "BookName~chapter"; index i is the day
	 * whose date is arrayListCountDate.get(i).
	 */
	ArrayList<ArrayList<String>> arrayListsCountChap;
	/**
	 * Day list being filled; after it is added to arrayListsCountChap a new list replaces it, so a
	 * day already added is not changed afterwards. It is only created when the intent carries
	 * extras.
	 */
	ArrayList<String> arrCountChap;
	/**
	 * Dates of the plan days as d/M/yyyy strings, index-aligned with arrayListsCountChap and
	 * rebuilt on every GetReadingPlanStartDetailsWithDate call.
	 */
	ArrayList<String> arrayListCountDate;
	/**
	 * Month headers in "MMMM yyyy" form; numofMonths, numofYears and numofDays run parallel to it
	 * with the month number, year and first plan day of each month (the start day for the first
	 * month, "1" for the rest).
	 */
	ArrayList<String> arrTotalMonth;
	ArrayList<String> numofMonths ;
	ArrayList<String> numofYears ;
	ArrayList<String> numofDays;

	ExpandableListAdapter listAdapter;
	ExpandableListView listView;
	ListView listViewForBooks;

	MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
	/**
	 * Rows for the expandable list, keyed by the header text from listDataHeader.
	 */
	HashMap<String, List<String>> listDataChild;
	ArrayList<String> listDataHeader;
	ReadingPlanStartAdapter readingPlanStartAdapter;

	Boolean booleanEdit = false;
	/**
	 * Plan start date in d/M/yyyy form: today for a new plan, or the saved "planstartdate" when a
	 * plan is already running. Every date computation parses it with that pattern, so any new
	 * writer must use it too.
	 */
	String strPlanStartDate = null;

	Button btnStart;

	/**
	 * Date shown when the picker opens; onDateSet writes the picked date into it, and the picker's
	 * minimum date is also taken from it.
	 */
	Calendar myCalendar;

	LinearLayout edit_layout;

	/**
	 * Source of the day-by-day plan tables; it stays null if construction throws, and the plan
	 * branches then fail inside their own catch blocks.
	 */
	private ReadingPlanDBHelper db;

	IMBanner bannerAdView;
	AdView adviews;
	com.facebook.ads.AdView fbBannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading_plan_start);

		linearad = (LinearLayout)findViewById(R.id.linear_ad);

		progressBar = (ProgressBar) findViewById(com.firebase.ui.auth.R.id.progressBar);
		btnStart = (Button)findViewById(R.id.btn_start_plan);
		arrayListsCountChap = new ArrayList<ArrayList<String>>();

		strbook_name = getResources().getStringArray(R.array.Book);

		listView = (ExpandableListView) findViewById(R.id.listview);
		listViewForBooks = (ListView) findViewById(R.id.listview1);
		tvActionbar = (TextView) findViewById(R.id.ml_title1);

		tvShowPlanDate = (TextView) findViewById(R.id.tv_plan_from_to_date);
		edit_img = (ImageView) findViewById(R.id.edit_img);
		edit_layout = (LinearLayout) findViewById(R.id.edit_layout);

		tvActionbar.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);
		tvShowPlanDate.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);

		edit_layout.setVisibility(View.VISIBLE);


		RelativeLayout root_layout = (RelativeLayout) findViewById(R.id.rlRoot);

		RelativeLayout supportActionBarRelativeLayout=(RelativeLayout)findViewById(R.id.support_actionbar);

		RelativeLayout relativeLayoutHeader = (RelativeLayout)findViewById(R.id.layout_tv_plan_start_header);

		// Font_color 1 switches the screen to black backgrounds, grey date text and the night-mode
		// button drawable.
		if (AMI.Font_color == 1) {
			root_layout.setBackgroundColor(Color.BLACK);
			supportActionBarRelativeLayout.setBackgroundColor(Color.BLACK);
			listViewForBooks.setBackgroundColor(Color.BLACK);
			listView.setBackgroundColor(Color.BLACK);
			relativeLayoutHeader.setBackgroundColor(Color.BLACK);
			tvShowPlanDate.setTextColor(Color.parseColor("#999999"));
			btnStart.setText("Start");
			btnStart.setTextColor(Color.parseColor("#000000"));
			// setBackground exists only from API 16, so older devices use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16) {
				btnStart.setBackgroundDrawable(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
			}
			else {
				btnStart.setBackground(getResources().getDrawable(R.drawable.nightmode_readingplan_btn_background));
			}
		}

		//reading plan instance
		getWindowManager();
		// Each helper is created in its own try so that one failing does not stop the other; a
		// failed helper stays null.
		try {
			db = new ReadingPlanDBHelper(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			db1 = new DataBaseHelper(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy");
			Date date = new Date();

			// A running plan keeps its saved start date; otherwise the preview starts today. If
			// the saved key is missing, the fallback is the current field value, which is still
			// null at this point.
			Boolean planstart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart", false);
			if (!planstart) {
				strPlanStartDate = formatter.format(date);
			} else {
				strPlanStartDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate", strPlanStartDate);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					// Fills linearad with a banner: serviceProvider "1" selects showGoogleAd, any
					// other value selects showFbAd.
					if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
						MiddlewareInterface.showGoogleAd(ReadingPlanStart.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
					} else {
						MiddlewareInterface.showFbAd(ReadingPlanStart.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				myCalendar = Calendar.getInstance();
				try {
					// onCreate already runs on the UI thread, so runOnUiThread runs this Runnable
					// at once and the date field is set before edit_layout can be clicked.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							date = new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view, int year,
													  int monthOfYear, int dayOfMonth) {
									myCalendar.set(Calendar.YEAR, year);
									myCalendar.set(Calendar.MONTH, monthOfYear);
									myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

									booleanEdit = true;

									// updateLabel recomputes every day's date from the picked
									// start and refreshes the range label.
									updateLabel();
								}

							};
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Opens the picker at myCalendar's date and also uses that date as the minimum, so
				// after one pick no earlier date, today included, can be chosen again.
				edit_layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						DatePickerDialog dialog = new DatePickerDialog(ReadingPlanStart.this, date,
								myCalendar.get(Calendar.YEAR),
								myCalendar.get(Calendar.MONTH),
								myCalendar.get(Calendar.DAY_OF_MONTH));
						dialog.getDatePicker().setMinDate(myCalendar.getTimeInMillis());
						dialog.show();
					}

				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			// With no extras both arrCountChap and getClickValue stay null, and no plan branch
			// runs.
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				getClickValue = extras.getString("planduration");
				arrCountChap = new ArrayList<String>();
			}

			// Each branch sets the title and fills arrayListsCountChap for one plan key; the
			// builders append to it, so it must still be empty when a branch starts.
			if (getClickValue != null) {
				if (getClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
					try {
						tvActionbar.setText("Canonical " + "Reading Plan");

						// One query per plan day: day numbers "1" to "730" are passed as strings,
						// and every row returned for a day becomes part of that day's list.
						int planCount = 730;
						for (int i = 0; i < planCount; i++) {
							String str = String.valueOf(i + 1);
							Cursor curs = db.getTwoyearplan(str);
							try {
							if (curs != null && curs.moveToFirst()) {
								do {
									String strBook = curs.getString(curs.getColumnIndex("Book"));
									// Rows whose Book is "-", "null" or empty add nothing, but the
									// day itself is still added, possibly empty.
									if (!strBook.equalsIgnoreCase("-") && !strBook.equalsIgnoreCase("null") && !strBook.equalsIgnoreCase("")) {
										try {
											// Book values are 1-based; a value that is not a
											// number, or falls outside strbook_name, throws, and
											// the inner catch drops only that row.
											int InstinctBookBase = Integer.parseInt(strBook);
											String str_bname = strbook_name[InstinctBookBase - 1];
											String strfromchap = curs.getString(curs.getColumnIndex("Fromchapter"));
											String strtochap = curs.getString(curs.getColumnIndex("Tochapter"));
											if (strfromchap != null && !strfromchap.equalsIgnoreCase("") && !strfromchap.equalsIgnoreCase("null")) {

												// Newlines and surrounding spaces are stripped so
												// that parseInt accepts the value.
												strfromchap = strfromchap.replace("\n", "").trim();
												if (strtochap != null && !strtochap.equalsIgnoreCase("") && !strtochap.equalsIgnoreCase("null")) {
													strtochap = strtochap.replace("\n", "").trim();
													int fromchap = Integer.parseInt(strfromchap);
													int tochap = Integer.parseInt(strtochap);
													// A From below To expands to every chapter in
													// between, e.g. 3 and 5 give BookName~3, BookName~4
													// and BookName~5; otherwise only From is added.
													if (fromchap < tochap) {
														for (;fromchap <= tochap; fromchap++) {
															arrCountChap.add(str_bname + "~" + fromchap);
														}
													} else {
														arrCountChap.add(str_bname + "~" + fromchap);
													}
												} else {
													// Without a To chapter the From text is added
													// unchanged as a single entry.
													arrCountChap.add(str_bname + "~" + strfromchap);
												}
											} else {
												// Without a From chapter the whole book is read that
												// day: one entry per item returned by
												// getChapterDetails, numbered 1 to the list's size.
												try {
													ArrayList<String> arrchap = db1.getChapterDetails(InstinctBookBase);
													int nChap = arrchap.size();
													for (int k = 1; k <= nChap; k++) {
														String strChap = String.valueOf(k);
														arrCountChap.add(str_bname + "~" + strChap);
													}

												} catch (Exception e) {
													e.printStackTrace();
												}
											}

										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								} while (curs.moveToNext());
							}
							} finally {
								// Closing in finally releases the cursor even when a row throws
								// out of the loop.
								if (curs != null) curs.close();
							}
							// Each day's list is added even when no row produced an entry, so day
							// i + 1 always sits at index i.
							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<String>();

						}
						// Multi-book plans use flag 0, the month-grouped expandable list.
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);

					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (getClickValue.equalsIgnoreCase("CanonicalOneYear")) {
					// The whole plan is read at once as column lists indexed by day: index 2 holds
					// the book number, 3 and 4 the From and To chapters.
					ArrayList<ArrayList<String>> AL_temp = db.getFiftyTwoWeekReadingPlan();
					tvActionbar.setText("Canonical " + "Reading Plan");

					try {
						int planCount = 364;
						for (int i = 0; i < planCount; i++) {
							String InstinctBookBase = null, InstinctBookBase_Name = null;

							// Days whose book is "-", "null" or empty add no list, so the days
							// after them move up one date and the schedule can end up shorter than
							// 364 days.
							InstinctBookBase = AL_temp.get(2).get(i);
							if (!InstinctBookBase.equalsIgnoreCase("-") && !InstinctBookBase.equalsIgnoreCase("null") && !InstinctBookBase.equalsIgnoreCase("")) {

								int InstinctBookBase_int = Integer.parseInt(InstinctBookBase);

								String fromchapindex = AL_temp.get(3).get(i);
								String tochapindex = AL_temp.get(4).get(i);
								int from_chap_index = 0, to_chap_index = 0;

								InstinctBookBase_Name = strbook_name[InstinctBookBase_int - 1];

								if (fromchapindex != null && !fromchapindex.equalsIgnoreCase("") && !fromchapindex.equalsIgnoreCase("null")) {

									fromchapindex = fromchapindex.replace("\n", "").trim();
									if (tochapindex != null && !tochapindex.equalsIgnoreCase("") && !tochapindex.equalsIgnoreCase("null")) {
										tochapindex = tochapindex.replace("\n", "").trim();
										from_chap_index = Integer.parseInt(fromchapindex);
										to_chap_index = Integer.parseInt(tochapindex);
										if (from_chap_index < to_chap_index) {
											for (; from_chap_index <= to_chap_index; from_chap_index++) {
												arrCountChap.add(InstinctBookBase_Name + "~" + from_chap_index);
											}
										} else {
											arrCountChap.add(InstinctBookBase_Name + "~" + from_chap_index);
										}
									} else {

									arrCountChap.add(InstinctBookBase_Name + "~" + fromchapindex);
									}
								} else {
									// With no From chapter the whole book is read that day, one
									// entry per chapter-list item.
									ArrayList<String> arrchap = db1.getChapterDetails(InstinctBookBase_int);
									int nChap = arrchap.size();
									for (int k = 1; k <= nChap; k++) {
										String strChap = String.valueOf(k);
										arrCountChap.add(InstinctBookBase_Name + "~" + strChap);
									}
								}


								arrayListsCountChap.add(arrCountChap);
								arrCountChap = new ArrayList<String>();

							}
						}
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);
					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (getClickValue.equalsIgnoreCase("CanonicalDays")) {

					try {
						tvActionbar.setText("Canonical " + "Reading Plan");
						// This plan comes from the helper already split into one list per day, so
						// no row parsing happens here.
						arrayListsCountChap = db.getFiveDayReadingPlan1();

						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Chronological")) {
					try {

						tvActionbar.setText("Chronological " + "Reading Plan");

						int planCount = 365;
						for (int i = 0; i < planCount; i++) {
							String str = String.valueOf(i + 1);
							Cursor curs = db.getChronologicalplan(str);
							try {

							if (curs != null && curs.moveToFirst()) {
								do {
									String strBook = curs.getString(curs.getColumnIndex("Book"));
									// Unlike the canonical branches, Book is parsed without
									// checking for "-" or empty; a non-numeric value throws to
									// this branch's catch, GetReadingPlanStartDetailsWithDate is
									// never called, and no dates exist for the later steps.
									int InstinctBookBase = Integer.parseInt(strBook);
									String str_bname = strbook_name[InstinctBookBase - 1];
									String strfromchap = curs.getString(curs.getColumnIndex("Fromchapter"));
									String strtochap = curs.getString(curs.getColumnIndex("Tochapter"));
									if (strfromchap != null && !strfromchap.equalsIgnoreCase("null") && !strfromchap.equalsIgnoreCase("")) {
										if (strtochap != null && !strtochap.equalsIgnoreCase("null") && !strtochap.equalsIgnoreCase("")) {
											int fromchap = Integer.parseInt(strfromchap);
											int tochap = Integer.parseInt(strtochap);

											if (fromchap < tochap) {
												for (; fromchap <= tochap; fromchap++) {
													arrCountChap.add(str_bname + "~" + fromchap);
												}
											} else {
												arrCountChap.add(str_bname + "~" + fromchap);
											}
										} else {
											arrCountChap.add(str_bname + "~" + strfromchap);
										}
									} else {
										ArrayList<String> arrchap = db1.getChapterDetails(InstinctBookBase);
										int nChap = arrchap.size();
										for (int k = 1; k <= nChap; k++) {
											String strChap = String.valueOf(k);
											arrCountChap.add(str_bname + "~" + strChap);
										}
									}
								} while (curs.moveToNext());
							}
							} finally {
								if (curs != null) curs.close();
							}

							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<String>();
						}
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);


					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Historical")) {
					try {

						tvActionbar.setText(getClickValue + " Reading Plan");

						int planCount = 365;
						for (int i = 0; i < planCount; i++) {
							String str = String.valueOf(i + 1);
							// Same row rules as the chronological branch, read from the historical
							// table.
							Cursor curs = db.getHistoricalplan(str);
							try {
							if (curs != null && curs.moveToFirst()) {
								do {
									String strBook = curs.getString(curs.getColumnIndex("Book"));
									int InstinctBookBase = Integer.parseInt(strBook);
									String str_bname = strbook_name[InstinctBookBase - 1];
									String strfromchap = curs.getString(curs.getColumnIndex("Fromchapter"));
									String strtochap = curs.getString(curs.getColumnIndex("Tochapter"));
									if (strfromchap != null && !strfromchap.equalsIgnoreCase("null") && !strfromchap.equalsIgnoreCase("")) {
										if (strtochap != null && !strtochap.equalsIgnoreCase("") && !strtochap.equalsIgnoreCase("null")) {
											int fromchap = Integer.parseInt(strfromchap);
											int tochap = Integer.parseInt(strtochap);

											if (fromchap < tochap) {
												for (; fromchap <= tochap; fromchap++) {
													arrCountChap.add(str_bname + "~" + fromchap);
												}
											} else {
												arrCountChap.add(str_bname + "~" + fromchap);
											}
										} else {
											arrCountChap.add(str_bname + "~" + strfromchap);
										}
									} else {
										ArrayList<String> arrchap = db1.getChapterDetails(InstinctBookBase);
										int nChap = arrchap.size();
										for (int k = 1; k <= nChap; k++) {
											String strChap = String.valueOf(k);
											arrCountChap.add(str_bname + "~" + strChap);
										}
									}
								} while (curs.moveToNext());
							}
							} finally {
								if (curs != null) curs.close();
							}
							arrayListsCountChap.add(arrCountChap);
							arrCountChap = new ArrayList<String>();
						}
						flag = 0;
						GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Psalms")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						int bookIndex = 19;
						int chapPlan = 3;
						// countChapter splits the book at 1-based index 19 of strbook_name into
						// days of 3 chapters each.
						countChapter(bookIndex, chapPlan);


					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Matthew")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						// Each entry is one day: "from~to" for an inclusive chapter range or a
						// single chapter number; mChapterForPlan expands them for the book at
						// index 40.
						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~5");
						chapbook.add("6~8");
						chapbook.add("9~12");
						chapbook.add("13~15");
						chapbook.add("16~19");
						chapbook.add("20~22");
						chapbook.add("23~24");
						chapbook.add("25~26");
						chapbook.add("27~28");

						int bookIndex = 40;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("John")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~4");
						chapbook.add("5~6");
						chapbook.add("7~8");
						chapbook.add("9~10");
						chapbook.add("11~12");
						chapbook.add("13~14");
						chapbook.add("15~16");
						chapbook.add("17~19");
						chapbook.add("20~21");
						int bookIndex = 43;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Romans")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						int bookIndex = 45;
						int chapPlan = 2;
						// Same whole-book split as the Psalms branch, at 2 chapters per day.
						countChapter(bookIndex, chapPlan);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Proverbs")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");

						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~4");
						chapbook.add("5~6");
						chapbook.add("7~8");
						chapbook.add("9~10");
						chapbook.add("11~12");
						chapbook.add("13~14");
						chapbook.add("15~16");
						chapbook.add("17~18");
						chapbook.add("19~20");
						chapbook.add("21~22");
						chapbook.add("23~24");
						chapbook.add("25~26");
						chapbook.add("27~28");
						chapbook.add("29~31");

						int bookIndex = 20;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Genesis")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~4");
						chapbook.add("5~6");
						chapbook.add("7~9");
						chapbook.add("10~12");
						chapbook.add("13~14");
						chapbook.add("15~17");
						chapbook.add("18~19");
						chapbook.add("20~22");
						chapbook.add("23~25");
						chapbook.add("26~28");
						chapbook.add("29~31");
						chapbook.add("32~34");
						chapbook.add("35~36");
						chapbook.add("37~38");
						chapbook.add("39~40");
						chapbook.add("41~42");
						chapbook.add("43~45");
						chapbook.add("46~48");
						chapbook.add("49~50");
						int bookIndex = 1;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Luke")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~5");
						chapbook.add("6~8");
						chapbook.add("9~10");
						chapbook.add("11~12");
						chapbook.add("13~15");
						chapbook.add("16~19");
						chapbook.add("20~21");
						// A single number is one chapter for that day; mChapterForPlan reads To as
						// 0 and adds only chapter 22.
						chapbook.add("22");
						chapbook.add("23~24");
						int bookIndex = 42;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("1 Corinthians")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						int bookIndex = 46;
						int chapPlan = 2;
						countChapter(bookIndex, chapPlan);

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Isaiah")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~4");
						chapbook.add("5~6");
						chapbook.add("7~9");
						chapbook.add("10~12");
						chapbook.add("13~14");
						chapbook.add("15~17");
						chapbook.add("18~19");
						chapbook.add("20~22");
						chapbook.add("23~25");
						chapbook.add("26~28");
						chapbook.add("29~31");
						chapbook.add("32~34");
						chapbook.add("35~36");
						chapbook.add("37~38");
						chapbook.add("39~40");
						chapbook.add("41~42");
						chapbook.add("43~45");
						chapbook.add("46~48");
						chapbook.add("49~50");
						chapbook.add("51");
						chapbook.add("52~53");
						chapbook.add("54~55");
						chapbook.add("56");
						chapbook.add("57~58");
						chapbook.add("59~60");
						chapbook.add("61~62");
						chapbook.add("63");
						chapbook.add("64~65");
						chapbook.add("66");

						int bookIndex = 23;
						mChapterForPlan(chapbook, bookIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (getClickValue.equalsIgnoreCase("Acts")) {
					try {
						tvActionbar.setText(getClickValue + " Reading Plan");
						ArrayList<String> chapbook = new ArrayList<>();
						chapbook.add("1~2");
						chapbook.add("3~5");
						chapbook.add("6~9");
						chapbook.add("10~12");
						chapbook.add("13~14");
						chapbook.add("15~17");
						chapbook.add("18~19");
						chapbook.add("20~22");
						chapbook.add("23~25");
						chapbook.add("26~28");

						int bookIndex = 44;
						mChapterForPlan(chapbook, bookIndex);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception reaching this catch ends onCreate, so the date label, the Start button
			// and both back buttons below are never set up.
			return;
		}

		try {
			try {
				// Needs arrayListCountDate from a plan branch; when none was built the lookup
				// throws inside, the catch prints it and the label keeps its layout text.
				setPlanFromToDate();
			} catch (Exception e) {
				e.printStackTrace();
			}

			LinearLayout linearLayout=(LinearLayout)findViewById(R.id.layout_plan_start);

			btnStart.setTypeface(AMI.tf_MyriadPro, Typeface.BOLD);

			// Read once here and captured by the click handler, so the check reflects whether a
			// plan was running when this screen opened.
			final Boolean planStart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart", false);
			if (planStart) {
                // A running plan keeps its saved start date, so the date editor is hidden.
                edit_layout.setVisibility(View.GONE);
            }
			try {
				btnStart.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (planStart) {
							Toast.makeText(getApplicationContext(),"Another Bible reading plan is active! Please stop the current active plan to start reading this plan.",Toast.LENGTH_SHORT).show();
						} else {
							// The bar is shown now and the work is posted 500 ms later on this
							// thread's Handler, letting the bar draw before preferences are
							// written and the next activity is launched.
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}

							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								public void run() {
									try {
										if (getClickValue != null) {
											// Every key first saves the plan state, then opens the
											// details page with that same key as isStart, so the
											// preferences are written before the details activity
											// is started.
											if (getClickValue.equalsIgnoreCase("CanonicalTwoYear")) {
												getPlanStartDate("CanonicalTwoYear");
												putReadingPlanDetailsPage("CanonicalTwoYear");
											} else if (getClickValue.equalsIgnoreCase("CanonicalOneYear")) {
												getPlanStartDate("CanonicalOneYear");
												putReadingPlanDetailsPage("CanonicalOneYear");
											} else if (getClickValue.equalsIgnoreCase("CanonicalDays")) {
												getPlanStartDate("CanonicalDays");
												putReadingPlanDetailsPage("CanonicalDays");
											} else if (getClickValue.equalsIgnoreCase("Chronological")) {
												getPlanStartDate("Chronological");
												putReadingPlanDetailsPage("Chronological");
											} else if (getClickValue.equalsIgnoreCase("Historical")) {
												getPlanStartDate("Historical");
												putReadingPlanDetailsPage("Historical");
											} else if (getClickValue.equalsIgnoreCase("Psalms")) {
												getPlanStartDate("Psalms");
												putReadingPlanDetailsPage("Psalms");
											} else if (getClickValue.equalsIgnoreCase("Matthew")) {
												getPlanStartDate("Matthew");
												putReadingPlanDetailsPage("Matthew");
											} else if (getClickValue.equalsIgnoreCase("John")) {
												getPlanStartDate("John");
												putReadingPlanDetailsPage("John");
											} else if (getClickValue.equalsIgnoreCase("Romans")) {
												getPlanStartDate("Romans");
												putReadingPlanDetailsPage("Romans");
											} else if (getClickValue.equalsIgnoreCase("Proverbs")) {
												getPlanStartDate("Proverbs");
												putReadingPlanDetailsPage("Proverbs");
											} else if (getClickValue.equalsIgnoreCase("Genesis")) {
												getPlanStartDate("Genesis");
												putReadingPlanDetailsPage("Genesis");
											} else if (getClickValue.equalsIgnoreCase("Luke")) {
												getPlanStartDate("Luke");
												putReadingPlanDetailsPage("Luke");
											} else if (getClickValue.equalsIgnoreCase("1 Corinthians")) {
												getPlanStartDate("1 Corinthians");
												putReadingPlanDetailsPage("1 Corinthians");
											} else if (getClickValue.equalsIgnoreCase("Isaiah")) {
												getPlanStartDate("Isaiah");
												putReadingPlanDetailsPage("Isaiah");
											} else if (getClickValue.equalsIgnoreCase("Acts")) {
												getPlanStartDate("Acts");
												putReadingPlanDetailsPage("Acts");
											}
										}
										// The bar is hidden once the details activity has been
										// launched, or after a failure, since the catch also sits
										// inside this Runnable.
										if (progressBar.getVisibility() == View.VISIBLE) {
											progressBar.setVisibility(View.GONE);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, 500);

						}

					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			ImageView backImage = (ImageView) findViewById(R.id.forum_backimg);
			ImageView dashBoardImage = (ImageView) findViewById(R.id.forum_dashboard);

			// Both header buttons just go back to the previous screen.
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			dashBoardImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			// Hidden once setup ends; the Start handler or showProgressBar shows it again.
			progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens a picker that starts on today with today as its minimum date; its listener ignores the
	 * chosen date, so nothing is stored.
	 */
	private void mClickDatePicker() {
		Calendar mcurrentDate = Calendar.getInstance();
		int mYear = mcurrentDate.get(Calendar.YEAR);
		int mMonth = mcurrentDate.get(Calendar.MONTH);
		int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog mDatePicker;
		mDatePicker = new DatePickerDialog(ReadingPlanStart.this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker datepicker, int selectedyear,
								  int selectedmonth, int selectedday) {
			}
		}, mYear, mMonth, mDay);

		mDatePicker.getDatePicker().setMinDate(mcurrentDate.getTimeInMillis());
		mDatePicker.setTitle("Select Date");
		mDatePicker.show();

	}

	/**
	 * Turns each "from~to" string into one day of "BookName~chapter" entries for the 1-based
	 * bookIndex, then shows the result as a flat list (flag 1). Missing parts stay 0, so "22"
	 * gives From 22 and To 0, and only one entry is added.
	 */
	private void mChapterForPlan(ArrayList<String> chapbook, int bookIndex) {
		try {

			int mbook = bookIndex;
			String str_bname = strbook_name[mbook - 1];
			String strsignal = " ";

			for (int i = 0; i < chapbook.size(); i++) {
				strsignal = String.valueOf(chapbook.get(i));

				String[] separated = strsignal.split("~");
				int strfromchap=0,strtochap=0;
				if (separated.length > 0)
					strfromchap = Integer.parseInt(separated[0]);
				if (separated.length > 1)
					strtochap = Integer.parseInt(separated[1]);

				// A From of 0 or less, e.g. from a string starting with "~", still adds one entry
				// with that chapter number.
				if (strfromchap > 0) {
					if (strfromchap < strtochap) {
						for (; strfromchap <= strtochap; strfromchap++) {
							arrCountChap.add(str_bname + "~" + strfromchap);
						}
						// The finished day is added and a new list started, matching the
						// day-by-day layout the date builder expects.
						arrayListsCountChap.add(arrCountChap);
						arrCountChap = new ArrayList<String>();

					} else {
						arrCountChap.add(str_bname + "~" + strfromchap);
						arrayListsCountChap.add(arrCountChap);
						arrCountChap = new ArrayList<String>();
					}
				} else {
					arrCountChap.add(str_bname + "~" + strfromchap);
					arrayListsCountChap.add(arrCountChap);
					arrCountChap = new ArrayList<String>();
				}

			}

			flag = 1;
			GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Splits a whole book into days of chapPlan chapters each, taken from getChapterDetails. The
	 * day count uses integer division, so 7 items at 2 a day give 3 days holding items 1-2, 3-4
	 * and 5-6, and item 7 is not placed in any day.
	 */
	private void countChapter(int bookIndex, int chapPlan) {

		String str_bname = strbook_name[bookIndex - 1];

		ArrayList<String> arr = db1.getChapterDetails(bookIndex);
		int nChap = arr.size();
		int nChapValue=1;
		// A book with fewer items than chapPlan gives 0 here, leaving the schedule empty.
		int mod_result=nChap/chapPlan;

		int count=1;
		for (int k = 1; k <= mod_result; k++) {
			count = k * chapPlan;
			for(int j=nChapValue;j<=count;j++) {
				// The entry text uses the value returned by getChapterDetails, not the loop
				// counter, as the chapter part.
				arrCountChap.add(str_bname + "~" + arr.get(j-1));
			}
			arrayListsCountChap.add(arrCountChap);
			arrCountChap = new ArrayList<String>();
			// The next day starts right after the last item used, e.g. after items 1-2 it begins
			// at 3.
			nChapValue=count+1;
		}

		flag = 1;
		GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);

	}

	/**
	 * Writes "start to end" in "MMM d, yyyy" form into tvShowPlanDate. The end is the last entry
	 * of arrayListCountDate; the start is strPlanStartDate for a new plan, or the saved
	 * "planstartdate" for a running one, with today as fallback when that key is missing.
	 */
	private void setPlanFromToDate() {

		try {
			Date date = new Date();
			SimpleDateFormat displaySdf = new SimpleDateFormat("MMM d, yyyy");

			SimpleDateFormat formatter_plan = new SimpleDateFormat("d/M/yyyy");
			SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy");
			String lastdate = arrayListCountDate.get(arrayListCountDate.size() - 1);
			String todaydate = formatter_plan.format(date);

			if (lastdate != null) {

				try {
					// If the last date can't be parsed it stays in d/M/yyyy form and is shown that
					// way.
					Date date1 = formatter_plan.parse(lastdate);
					lastdate = formatter.format(date1);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Boolean planstart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart", false);
				if (!planstart) {
					String plan_start_date_tv = this.strPlanStartDate;
					if (plan_start_date_tv != null) {
						try {
							Date date_tv_plan_start = formatter_plan.parse(strPlanStartDate);
							plan_start_date_tv = formatter.format(date_tv_plan_start);
							tvShowPlanDate.setText(plan_start_date_tv + " to " + lastdate);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}

				} else {
					// The default here is today's date, so a running plan whose start date was
					// never saved shows today as its start.
					String todayDate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("planstartdate", todaydate);
					if (todayDate != null) {
						try {
							Date date2 = formatter_plan.parse(todayDate);
							todayDate = formatter.format(date2);
						} catch (ParseException e) {
							e.printStackTrace();
						}

						tvShowPlanDate.setText(todayDate + " to " + lastdate);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Saves the title as "currentplanname", then hands the day lists, the dates and the plan key
	 * to ReadingPlanDetails1 and waits for its result under request code 1. The lists travel as
	 * Serializable ArrayList extras.
	 */
	private void putReadingPlanDetailsPage(String strIsStart) {
		try {
			Intent intent = new Intent(this, ReadingPlanDetails1.class);
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor;
			editor = sharedPreferences.edit();
			editor.putString("currentplanname", tvActionbar.getText().toString());
			// commit writes synchronously, so the name is stored before the next activity is
			// started.
			editor.commit();

			intent.putExtra("isArrayListsCountChap", arrayListsCountChap);
			intent.putExtra("isArrayListCountDates", arrayListCountDate);
			intent.putExtra("isStart", strIsStart);
			startActivityForResult(intent, 1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Public toggles for the progress bar that do nothing when the bar was never found.
	 */
	public void showProgressBar() {
		try {
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgressBar() {
		try {
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks a plan as running by storing the start date, planstart true, the last plan date and
	 * the plan key; it writes these values rather than reading any.
	 */
	private void getPlanStartDate(String getPlanTypes) {
		try {
			// An empty schedule makes this index -1 and throws; the catch then skips every write,
			// so planstart stays false.
			String lastdate = arrayListCountDate.get(arrayListCountDate.size() - 1);
			SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy");
			Date date = new Date();
			String todaydate = formatter.format(date);

			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("planstartdate", this.strPlanStartDate);
			editor.putBoolean("planstart", true);
			editor.putString("planlastdate", lastdate);
			editor.putString("plantypes", getPlanTypes);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Rebuilds the date and month lists for the given day lists from strPlanStartDate, then fills
	 * one of the two list views on the UI thread according to flag. All date and month fields are
	 * replaced, so a second call after a new start date leaves no earlier dates behind.
	 */
	private void GetReadingPlanStartDetailsWithDate(final ArrayList<ArrayList<String>> arrayListsCountChap, final int flag) {
		try {
			arrayListCountDate = new ArrayList<String>();
			arrTotalMonth = new ArrayList<String>();
			numofMonths = new ArrayList<String>();
			numofYears = new ArrayList<String>();
			numofDays = new ArrayList<String>();

			SimpleDateFormat formatter = new SimpleDateFormat("d/M/yyyy");

			Boolean planstart = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("planstart", false);

			// A null or malformed strPlanStartDate throws here, the outer catch ends the method,
			// and no list is shown.
			Date d = formatter.parse(strPlanStartDate);
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat formatter2 = new SimpleDateFormat("EEEE");

			Date date = null;
			// Day i gets the start date plus i days; the round trip through formatter1 keeps only
			// the calendar day. After the first pass formatter1 becomes d/M/yyyy, which parses its
			// own output the same way.
			for (int i = 0; i < arrayListsCountChap.size(); i++) {
				String convert_date = formatter1.format(d);

				Calendar c = Calendar.getInstance();

				c.setTime(formatter1.parse(convert_date));
				// e.g. a start on the 30th of a 31-day month gives the 30th, the 31st, then the
				// 1st of the next month.
				c.add(Calendar.DATE, i);
				formatter1 = new SimpleDateFormat("d/M/yyyy");
				date = new Date(c.getTimeInMillis());
				String day_of_date = formatter1.format(date);

				arrayListCountDate.add(day_of_date);
			}

			try {
				Calendar startCalendar = new GregorianCalendar();
				startCalendar.setTime(d);
				Calendar endCalendar = new GregorianCalendar();
				// After the loop date holds the last plan day; with an empty schedule it is still
				// null, setTime throws, and this block's catch leaves all month lists empty.
				endCalendar.setTime(date);
				SimpleDateFormat getStartDate = new SimpleDateFormat("d");
				int Date_Count = Integer.parseInt(getStartDate.format(d));
				int diffYear = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
				// The month span counts across years: Calendar.MONTH 10 of one year to 1 of the
				// next gives 1 * 12 + 1 - 10 = 3, so 4 month headers.
				int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);

				// Both branches run the same steps; the start day only matters through what
				// numofDays receives.
				if (Date_Count == 1) {
					for (int j = 0; j < diffMonth + 1; j++) {

						// On the first pass formatter1 is still d/M/yyyy and keeps the start day.
						// It is then switched to "MMMM yyyy", so later passes round-trip d through
						// month-and-year text, land on the first day of the start month, and add j
						// months from there.
						String convert_date = formatter1.format(d);
						Calendar c = Calendar.getInstance();
						c.setTime(formatter1.parse(convert_date));
						c.add(Calendar.MONTH, j);
						formatter1 = new SimpleDateFormat("MMMM yyyy");
						SimpleDateFormat ft = new SimpleDateFormat("M");
						SimpleDateFormat ft1 = new SimpleDateFormat("yyyy");
						SimpleDateFormat ft2 = new SimpleDateFormat("d");
						date = new Date(c.getTimeInMillis());
						String month_of_date = formatter1.format(date);
						String number_of_months = ft.format(date);
						String number_of_years = ft1.format(date);
						String d2 = ft2.format(date);
						arrTotalMonth.add(month_of_date);
						numofMonths.add(number_of_months);
						numofYears.add(number_of_years);
						// The first month begins on the plan's start day; every later month begins
						// on day 1.
						if (j == 0) {
							numofDays.add(d2);
						} else {
							numofDays.add("1");
						}

					}
				} else {
					for (int j = 0; j < diffMonth + 1; j++) {

						String convert_date = formatter1.format(d);
						Calendar c = Calendar.getInstance();
						c.setTime(formatter1.parse(convert_date));
						c.add(Calendar.MONTH, j);
						formatter1 = new SimpleDateFormat("MMMM yyyy");
						SimpleDateFormat ft = new SimpleDateFormat("M");
						SimpleDateFormat ft1 = new SimpleDateFormat("yyyy");
						SimpleDateFormat ft2 = new SimpleDateFormat("d");
						date = new Date(c.getTimeInMillis());
						String month_of_date = formatter1.format(date);
						String number_of_months = ft.format(date);
						String number_of_years = ft1.format(date);
						String d2 = ft2.format(date);
						arrTotalMonth.add(month_of_date);
						numofMonths.add(number_of_months);
						numofYears.add(number_of_years);
						if (j == 0) {
							numofDays.add(d2);
						} else {
							numofDays.add("1");
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Flat list: each row is the day's date followed by "-BookName~chapter" for every
			// entry of that day, e.g. a date then "-Name~3-Name~4".
			if (flag == 1) {
				try {
					runOnUiThread(new Runnable() {
						public void run() {
							listView.setVisibility(View.GONE);
							listViewForBooks.setVisibility(View.VISIBLE);
							ArrayList<String> arrColumnName = new ArrayList<>();
							for (int k = 0; k < arrayListCountDate.size(); k++) {
								String date = arrayListCountDate.get(k);
								// Index k is valid for both lists because exactly one date was
								// made per day list.
								ArrayList<String> arrBook = arrayListsCountChap.get(k);
								for (int l = 0; l < arrBook.size(); l++) {
									String book = arrBook.get(l);
									date = date + "-" + book;
								}
								arrColumnName.add(date);
							}
							readingPlanStartAdapter = new ReadingPlanStartAdapter(ReadingPlanStart.this, arrColumnName);
							listViewForBooks.setAdapter(readingPlanStartAdapter);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						listView.setVisibility(View.VISIBLE);
						listViewForBooks.setVisibility(View.GONE);
						// prepareListData has to run before the adapter is built, since it sets
						// listDataHeader and listDataChild.
						prepareListData(arrayListsCountChap, flag);
						listAdapter = new ExpandableListAdapter(ReadingPlanStart.this, ReadingPlanStart.this, listDataHeader, listDataChild, flag);
						listView.setAdapter(listAdapter);
						listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
							@Override
							public boolean onChildClick(ExpandableListView parent, View v,
														int groupPosition, int childPosition, long id) {
								// Returning false means the click is not consumed, leaving it to
								// the list's default handling.
								return false;
							}
						});
					}
				});
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the number of days in a month given as 1 to 12, e.g. month 2 of a leap year gives
	 * 29. Any other month value falls through to index 0, the first month of the year.
	 */
	public int numberOfDaysInMonth(int year, int month, int day) {

		int monthindex = 0;
		if(month == 1){
			monthindex = 0;
		}else if(month == 2){
			monthindex = 1;
		}else if(month == 3){
			monthindex = 2;
		}else if(month == 4){
			monthindex = 3;
		}else if(month == 5){
			monthindex = 4;
		}else if(month == 6){
			monthindex = 5;
		}else if(month == 7){
			monthindex = 6;
		}else if(month == 8){
			monthindex = 7;
		}else if(month == 9){
			monthindex = 8;
		}else if(month == 10){
			monthindex = 9;
		}else if(month == 11){
			monthindex = 10;
		}else if(month == 12){
			monthindex = 11;
		}
		Calendar mycal = new GregorianCalendar(year, monthindex, day);
		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		return  daysInMonth;
	}
	/**
	 * Groups the day rows under month headers. count_header gets how many plan days each month can
	 * hold: the whole month, except the first, which counts from the start day. The day rows are
	 * then dealt out in order until arrayListCountDate runs out, so the last month may hold fewer
	 * rows than its count.
	 */
	private void prepareListData(ArrayList<ArrayList<String>> arrayListsCountChap, int flag) {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		try {

			// listDataHeader becomes the same list object as arrTotalMonth, not a copy.
			listDataHeader = arrTotalMonth;
			ArrayList<Integer> count_header = new ArrayList<Integer>();
			int sum_day = 0;

			for (int i = 0; i < numofMonths.size(); i++) {
				int z = i;
				// Parsed from the strings stored by GetReadingPlanStartDetailsWithDate; a month
				// without a matching numofDays entry would throw here and end the grouping.
				int d = Integer.parseInt(numofDays.get(z));
				int m = Integer.parseInt(numofMonths.get(z));
				int y = Integer.parseInt(numofYears.get(z));
				if (z == 0) {
					if (d == 1) {
						int count_header_month = numberOfDaysInMonth(y, m, d);
						sum_day = sum_day + count_header_month;
						count_header.add(count_header_month);
					} else {
						// e.g. a start on the 30th of a 31-day month gives 31 - 30 + 1 = 2 rows
						// under the first header.
						int days_in_month = numberOfDaysInMonth(y, m, d);

						// first month only counts the days from the start date on
						int count_header_month = days_in_month - d + 1;
						Log.d("Remaining Days", "" + (days_in_month - count_header_month));
						// sum_day adds the full month even here; it and header_add are only
						// written to the log.
						sum_day = sum_day + days_in_month;
						count_header.add(count_header_month);
					}

				} else {
					int count_header_month = numberOfDaysInMonth(y, m, d);
					sum_day = sum_day + count_header_month;
					count_header.add(count_header_month);
				}
				Log.d("Count", "" + sum_day);


			}
			int header_add = 0;
			for (int i = 0; i < count_header.size(); i++) {
				header_add = header_add + (count_header.get(i));
			}
			Log.d("Total Count", "" + header_add);

			int array_list_size = arrayListCountDate.size();
			int m = 0;
			for (int i = 0; i < listDataHeader.size(); i++) {
				List<String> arrColumnName = new ArrayList<String>();
				ArrayList<String> arrColumnNameNew = new ArrayList<String>();

				int sub_header_count = count_header.get(i);

				for (int j = 0; j < sub_header_count; j++) {
					String date = "";
					// This guard stops at the last plan day, so the unused slots of the final
					// month stay empty.
					if (array_list_size > m) {
						date = arrayListCountDate.get(m);
						ArrayList<String> arrBook = arrayListsCountChap.get(m);
						for (int k = 0; k < arrBook.size(); k++) {
							String book = arrBook.get(k);
							date = date + "-" + book;
						}
						arrColumnName.add(date);
						m++;
					}


				}
				// Headers are the map keys; each month of one plan has its own month-and-year
				// text, so no two months share an entry.
				listDataChild.put(listDataHeader.get(i), arrColumnName); // Header, Child data
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onBackPressed() {


		try {

			// super.onBackPressed is wrapped so an exception while leaving is printed instead of
			// thrown.
			super.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
		try {
			super.onActivityResult(requestCode, resultCode, Data);
			// When ReadingPlanDetails1 returns resultCode 1, this screen also closes and passes
			// result 1 on to its own caller.
			if (resultCode == 1) {
				try {
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Opens the reader for the entry at position in a day's list arr: the entry is split on "~"
	 * into book name and chapter, and formatDate identifies the day. Nothing opens when the book
	 * part is empty or "null".
	 */
	public void ChapterCount(final String strTitle, final ArrayList<String> arr, final int position, final String formatDate) {
		try {
			String strsignal = null;

			strsignal = arr.get(position);
			String[] separated = strsignal.split("~");
			String strbook_name1 = separated[0];
			String ChapNumber = null;

			if (strbook_name1 != null && !strbook_name1.equalsIgnoreCase("") && !strbook_name1.equalsIgnoreCase("null")) {

				if (separated.length > 0) {
					// An entry without "~" has no index 1, so this access throws and the catch
					// ends the call.
					ChapNumber = separated[1];
				}

				putValueToBibleDetailsActivity(strbook_name1, ChapNumber, arr, position, formatDate);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void putValueToBibleDetailsActivity(String strbook_name, String ChapNumber, ArrayList<String> arr, int position, String formatDate) {
		try {
			if (strbook_name != null && !strbook_name.equalsIgnoreCase("") && !strbook_name.equalsIgnoreCase("null")) {
				String INSTINCT_BOOKBASE = null;
				// The name lookup ignores case and the last match wins; an unknown name leaves
				// Bindex null.
				for (int j = 0; j < this.strbook_name.length; j++) {
					if (this.strbook_name[j].equalsIgnoreCase(strbook_name)) {
						INSTINCT_BOOKBASE = String.valueOf(j + 1);
					}
				}

			int mWeekDate =0;
				// currentDay is the 1-based position of formatDate in arrayListCountDate, e.g. the
				// third date gives 3; it stays 0 when the date is not in the plan.
				for(int k=0;k<arrayListCountDate.size();k++) {
					if (formatDate.equalsIgnoreCase(arrayListCountDate.get(k))) {
						mWeekDate = k+1;
					}

				}
				Intent BindexActivityintent = new Intent(getApplicationContext(), ReadingPlanDetailsPage.class);
				Bundle b = new Bundle();
				b.putString("Bindex", INSTINCT_BOOKBASE);
				b.putString("Bdate", formatDate);
				b.putString("readingplantitle", tvActionbar.getText().toString());
				b.putInt("readingplanselectbookpos", position);

				// Bspos is only set when a chapter part exists; a non-numeric chapter throws here
				// and nothing is opened.
				if (ChapNumber != null) {
					b.putInt("Bspos", Integer.parseInt(ChapNumber));
				}
				b.putInt("flag_verse", -1);
				b.putInt("currentDay", mWeekDate);

				// The whole day's list is passed along, so the reader gets every entry of that
				// day, not just the tapped one.
				BindexActivityintent.putExtra("detailpagebookschap", arr);
				BindexActivityintent.putExtras(b);
				startActivity(BindexActivityintent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// rebuilds the plan from the picked start date and shows the new date range
	private void updateLabel() {

		SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");
		// Stored in the same d/M/yyyy form as the saved and default start dates, so every parser
		// of strPlanStartDate still accepts it.
		strPlanStartDate = sdf.format(myCalendar.getTime());

		// Reuses the existing day lists and flag, so only the dates and the month grouping change,
		// not the readings.
		GetReadingPlanStartDetailsWithDate(arrayListsCountChap, flag);
		try {
			// The end of the range is the last date just rebuilt, so the label always matches the
			// new schedule.
			String lastdate = arrayListCountDate.get(arrayListCountDate.size() - 1);
			SimpleDateFormat formatter_plan = new SimpleDateFormat("d/M/yyyy");
			SimpleDateFormat formatter = new SimpleDateFormat("MMM d, yyyy");
			Date Startdate = null, Enddate = null;
			try {
				Startdate = formatter_plan.parse(this.strPlanStartDate);
				Enddate = formatter_plan.parse(lastdate);

				String startdate = formatter.format(Startdate);
				lastdate = formatter.format(Enddate);
				tvShowPlanDate.setText(startdate + " to " + lastdate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Assigned inside onCreate's runOnUiThread block and handed to the picker opened from
	 * edit_layout; it stays null until that block has run.
	 */
	DatePickerDialog.OnDateSetListener date;

	
	/**
	 * Banner callbacks that show linearad only when a banner loads or opens its full-screen view,
	 * and hide it on a failed request, an interaction, dismissal or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener {
		/*
	     * A user interaction is an indication that a user tapped on the ad (For example: tapped a
	     * link on an Ad). Note: This does not indicate that the user either 1. Tapped the ad, and
	     * 2. The tap resulted in the user leaving the app to a different screen
	     */
		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
			// Each callback checks linearad for null first, since the container comes from
			// findViewById and may not be present in the layout.
			if(linearad!=null) {
				linearad.setVisibility(View.GONE);
			}

		}

		/**
		 * Called when a banner fails to load an ad.
		 * @param banner : The IMBanner object which sent this callback
		 * @param errorCode : An IMErrorCode object specifying the reason for ad request failure.
		 */
		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {

			if(linearad!=null) {
				linearad.setVisibility(View.GONE);
			}

		}

		/**
		 * Called when a banner successfully loads an ad.
		 * In this callback, you can access banner height and width
		 * @param banner : The IMBanner object which sent this callback
		 */
		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {

			if(linearad!=null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}

		/**
		 * Called just before dismissing the full screen view
		 * @param banner : The IMBanner object which sent this callback
		 */
		@Override
		public void onDismissBannerScreen(IMBanner banner) {

			if(linearad!=null) {
				linearad.setVisibility(View.GONE);
			}
		}

		/**
		 * Called just before leaving the application as a result of clicking on the ad.
		 * @param banner : The IMBanner object which sent this callback
		 */
		@Override
		public void onLeaveApplication(IMBanner banner) {

			if(linearad!=null) {
				linearad.setVisibility(View.GONE);
			}

		}

		/**
		 * Called just before presenting the user with a full screen view, such as a browser, in response to clicking on an ad
		 * @param banner : The IMBanner object which sent this callback
		 */
		@Override
		public void onShowBannerScreen(IMBanner banner) {

			if(linearad!=null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}
}
}
