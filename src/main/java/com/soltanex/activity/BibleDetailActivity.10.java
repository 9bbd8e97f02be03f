package com.soltanex.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;

public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener,
		TextToSpeech.OnUtteranceCompletedListener {
	TextView txttitle;
	Button txt_title;
	private DataBaseHelper db;
	private int lIntBookId;
	private RelativeLayout chapter_layout_option;
	private RelativeLayout more_layout;
	RelativeLayout next_rlayout;
	RelativeLayout prev_rlayout;
	private Animation animHide;

	int selectedPos;
	public int d;
	public int e;
	static int chapterNoImg;
	static String imageShareText;
	String strVerses;
	public static RecyclerViewAdapter v_adapter;
	View moreLayout;
	View inflatedsettingslayout;

	private FloatingActionButton gotoAudiobtn;
	private FloatingActionButton bookmarkchpaterbtn;

	private FloatingActionButton mActionButtonNotes;
	private FloatingActionButton mActionButtonCopy;
	private FloatingActionButton mActionButtonShare;
	private FloatingActionButton mActionButtonBmark;
	private FloatingActionButton mActionButtonMore;
	private FloatingActionButton mActionButtonImage;
	private FloatingActionButton mMenu_option;


	ViewPager viewPager;
	BibleDetailViewpagerAdapter viewpagerAdapter;
	ArrayList<String> listBM;
	boolean isplays;
	String alread = null;
	GridView gridView;

	String h_color1,h_color2,h_color3,h_color4,h_color5,h_color6,h_color7,h_color8,h_color9,h_color10,h_color11,h_color12;
	String strHighlight;
	Spannable wordtoSpan;
	Animation animationfab_close, animationfab_open;
	CustomSpinner mspinnerverse ;
	CustomSpinner spim;

	public static SparseBooleanArray mSelectedItemsIds;

	public static SparseBooleanArray mSelectedItemsIdsMenu;
	FirebaseAnalytics firebaseAnalytics;

	public static ToggleButton Txt_ok_play;
	Boolean animationvisibleCheck;
	com.facebook.ads.AdView fbBannerAd;

	ImageView btnsettings;

	/**
	 * Underlines the whole verse in one color. TextPaint's two-argument setUnderlineText is not
	 * public API, so it is called by reflection. If the call fails, a plain underline in the text
	 * color is used.
	 */
	final class ColoredUnderlineSpan extends CharacterStyle implements UpdateAppearance {
		private final int mColor;

		public ColoredUnderlineSpan(int color) {
			mColor = color;
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			try {
				// colored underline through the hidden TextPaint method, plain underline otherwise
				TextPaint.class.getMethod("setUnderlineText", int.class, float.class)
						.invoke(tp, mColor, 10.0f);
			} catch (Exception e) {
				tp.setUnderlineText(true);
			}
		}
	}

	/**
	 * Binds one verse row. Each bind also re-registers the shared action-button, swatch and scroll
	 * listeners on the activity's views.
	 */
	public class RecyclerViewAdapter extends
			RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
		Context context;
		ArrayList<ArrayList<String>> highlightList;
		public RecyclerView listView;
		ArrayList<String> allVerse, versenumbers;
		String[] verse;
		ArrayList<String> bm_Verse;
		ArrayList<String> notesList;
		Boolean isAllFabsVisible;
		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView txttitle;
			ImageView notesimg;
			ImageView bookmarkimg;
			RelativeLayout layout, badapterlayout;
			LinearLayout linear_ad;

			public ViewHolder(View view) {
				super(view);
			}
		}
		SparseBooleanArray mSelectedItemsbgs;
		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
			// onBindViewHolder already runs on the UI thread, and Activity.runOnUiThread runs its
			// Runnable at once when called from that thread. So this block and the nested
			// Runnables below run inline and in source order. The order matters: wordtoSpan is
			// built at 1145, set at 1406, then changed at 1421 and set again at 1487.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every bind resets this flag, so the next tap on mMenu_option treats the
					// action buttons as closed and opens them.
					isAllFabsVisible = false;
					viewHolder.badapterlayout
							.setOnClickListener(new RecyclerView.OnClickListener() {

								@Override
								public void onClick(View V) {

									int selectedPos = listView.getChildLayoutPosition(V);
									try {
										setSelection(selectedPos);
										// the rest only runs while the settings layout is hidden
										if (BibleDetailActivity.this.inflatedsettingslayout.getVisibility() != View.GONE) {
											return;
										}

										v_adapter
												.notifyDataSetChanged();

										Log.d("SelectedItem", "" + BibleDetailActivity.this.selectedPos);

										try {
											if (BibleDetailActivity.this.inflatedsettingslayout.getVisibility() == View.VISIBLE) {
												BibleDetailActivity.this.inflatedsettingslayout.setVisibility(View.GONE);
												BibleDetailActivity.this.inflatedsettingslayout.startAnimation(BibleDetailActivity.this.animHide);
												BibleDetailActivity.this.inflatedsettingslayout.startAnimation(BibleDetailActivity.this.animHide);
												BibleDetailActivity.this.isplays = true;
												BibleDetailActivity.this.txt_title.setEnabled(true);
												BibleDetailActivity.this.next_rlayout.setEnabled(true);
												BibleDetailActivity.this.prev_rlayout.setEnabled(true);
												BibleDetailActivity.this.btnsettings.setEnabled(true);

											}
										} catch (Exception exception) {
											exception.printStackTrace();
										}

										// The buttons open only when mActionButtonNotes last got
										// animationfab_close and close only when it last got
										// animationfab_open. The animation object stands in as the
										// open or closed state.
										if (mSelectedItemsIds.get(selectedPos)) {
											if (BibleDetailActivity.this.mActionButtonNotes
													.getAnimation() == BibleDetailActivity.this.animationfab_close) {

												openButtons();
												BibleDetailActivity.this.chapter_layout_option
														.setVisibility(View.VISIBLE);
												BibleDetailActivity.this.mMenu_option
														.setClickable(true);
												BibleDetailActivity.this.mMenu_option
														.startAnimation(animationfab_open);
												BibleDetailActivity.this.mMenu_option
														.setVisibility(View.VISIBLE);

												// Open rotates the menu button 0 to 315 degrees
												// about its centre, and close rotates 180 to 0.
												// setFillAfter keeps the final angle after the 200
												// ms animation.
												RotateAnimation rotate = new RotateAnimation(
														0F, 315F,
														Animation.RELATIVE_TO_SELF,
														0.5f, Animation.RELATIVE_TO_SELF,
														0.5f);
												rotate.setDuration(200);
												rotate.setFillAfter(true);
												rotate.setInterpolator(new LinearInterpolator());
												BibleDetailActivity.this.mMenu_option
														.startAnimation(rotate);

												if (!isAllFabsVisible) {
													isAllFabsVisible = true;
												}

												// Swiping between chapters is disabled while the
												// action buttons are open and enabled again when
												// they close.
												if (BibleDetailActivity.this.viewPager != null)
													BibleDetailActivity.this.viewPager
															.setEnabled(false);
											}
										} else {

											if (BibleDetailActivity.this.mActionButtonNotes
													.getAnimation() == BibleDetailActivity.this.animationfab_open) {

												closefloating();
												RotateAnimation rotate = new RotateAnimation(
														180F, 0F,
														Animation.RELATIVE_TO_SELF,
														0.5f, Animation.RELATIVE_TO_SELF,
														0.5f);
												rotate.setDuration(200);
												rotate.setFillAfter(true);
												rotate.setInterpolator(new LinearInterpolator());
												BibleDetailActivity.this.mMenu_option
														.startAnimation(rotate);

												if (isAllFabsVisible) {
													isAllFabsVisible = false;
												}

												if (BibleDetailActivity.this.viewPager != null)
													BibleDetailActivity.this.viewPager
															.setEnabled(true);
											}
										}

									} catch (Exception ex) {
										ex.printStackTrace();
									}

								}
							});

					listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);
							// The thresholds differ. The menu hides after scrolling down more than
							// 10 px, and shows after scrolling up more than 5 px.
							if (dy > 10 && BibleDetailActivity.this.mMenu_option.getVisibility() == View.VISIBLE) {

								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										BibleDetailActivity.this.chapter_layout_option
												.setVisibility(View.GONE);
										BibleDetailActivity.this.mMenu_option
												.setClickable(false);
										BibleDetailActivity.this.mMenu_option
												.startAnimation(animationfab_open);
										BibleDetailActivity.this.mMenu_option
												.setVisibility(View.GONE);
										closeButtons();
										if (BibleDetailActivity.this.viewPager != null)
											BibleDetailActivity.this.viewPager
													.setEnabled(true);
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}

							if (dy < -5 && BibleDetailActivity.this.mMenu_option
									.getVisibility() != View.VISIBLE) {

								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										BibleDetailActivity.this.chapter_layout_option
												.setVisibility(View.VISIBLE);

										BibleDetailActivity.this.mMenu_option
												.setClickable(true);
										BibleDetailActivity.this.mMenu_option
												.startAnimation(animationfab_open);
										BibleDetailActivity.this.mMenu_option
												.setVisibility(View.VISIBLE);
										closefloating();
										if (BibleDetailActivity.this.viewPager != null)
											BibleDetailActivity.this.viewPager
													.setEnabled(false);
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}
							}
							// at the top of the list
							if (!recyclerView
									.canScrollVertically(-1)) {
								try {
									if (BibleDetailActivity.this.mMenu_option != null) {
										if (BibleDetailActivity.this.mMenu_option
												.getVisibility() == View.GONE) {
											BibleDetailActivity.this.chapter_layout_option
													.setVisibility(View.VISIBLE);

											BibleDetailActivity.this.mMenu_option
													.setClickable(true);
											BibleDetailActivity.this.mMenu_option
													.startAnimation(animationfab_open);
											BibleDetailActivity.this.mMenu_option
													.setVisibility(View.VISIBLE);
											closefloating();
											if (BibleDetailActivity.this.viewPager != null)
												BibleDetailActivity.this.viewPager
														.setEnabled(false);
										} else {
											BibleDetailActivity.this.chapter_layout_option
													.setVisibility(View.VISIBLE);

											BibleDetailActivity.this.mMenu_option
													.setClickable(true);
											BibleDetailActivity.this.mMenu_option
													.setVisibility(View.VISIBLE);
											if (BibleDetailActivity.this.viewPager != null)
												BibleDetailActivity.this.viewPager
														.setEnabled(false);
										}
									}
								} catch (Exception e) {
									throw new RuntimeException(e);
								}

							}
						}
					});
					try {
						mActionButtonNotes
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(5, mSelectedItemsIdsMenu);
												closeFAB();

												Bundle bundle = new Bundle();
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Notes Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Notes Menu");
												bundle.putString("item_category", "Notes Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												// Clears the menu selection only after
												// menushareUsage has read it.
												mSelectedItemsIdsMenu.clear();
												// setAdapter makes the ViewPager rebuild its pages
												// so the change shows. It also resets to page 0, so
												// the current page is saved and restored around it.
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						mActionButtonCopy
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(1, mSelectedItemsIdsMenu);
												closeFAB();

												mSelectedItemsIdsMenu.clear();

												Bundle bundle = new Bundle();
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Copy Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Copy Menu");
												bundle.putString("item_category", "Copy Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						mActionButtonShare
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											if (mSelectedItemsIds.size() != 0) {
												mOpenProgressBar();
												menushareUsage(3, mSelectedItemsIdsMenu);
												closeFAB();

												mSelectedItemsIdsMenu.clear();

												Bundle bundle = new Bundle();
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_ID, position
																+ "");
												bundle.putString(
														FirebaseAnalytics.Param.ITEM_NAME,
														"Share Menu");
												bundle.putString(
														FirebaseAnalytics.Param.CONTENT_TYPE,
														"Share Menu");
												bundle.putString("item_category", "Share Menu");
												firebaseAnalytics.logEvent(
														FirebaseAnalytics.Event.SELECT_CONTENT,
														bundle);
												if (BibleDetailActivity.this.viewPager != null) {
													int currentItem = BibleDetailActivity.this.viewPager
															.getCurrentItem();
													BibleDetailActivity.this.viewPager
															.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
													BibleDetailActivity.this.viewPager
															.setCurrentItem(currentItem);
												}
												closeButtons();
												mCloseProgressBar();
											} else
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						mActionButtonBmark
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										try {
											BibleDetailActivity.this
													.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (mSelectedItemsIds.size() != 0) {
																mOpenProgressBar();
																menushareUsage(4, mSelectedItemsIdsMenu);
																closeFAB();
																mSelectedItemsIdsMenu.clear();
																if (BibleDetailActivity.this.viewPager != null) {
																	int currentItem = BibleDetailActivity.this.viewPager
																			.getCurrentItem();
																	BibleDetailActivity.this.viewPager
																			.setAdapter(BibleDetailActivity.this.viewpagerAdapter);
																	BibleDetailActivity.this.viewPager
																			.setCurrentItem(currentItem);
																}
																closeButtons();
																mCloseProgressBar();
															} else
																Toast.makeText(
																		BibleDetailActivity.RecyclerViewAdapter.this.context,
																		"Please Select Verse",
																		Toast.LENGTH_SHORT).show();

														}
													});

										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});

						mActionButtonMore
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// More opens moreLayout only when at least one verse is
										// selected. Otherwise it shows a prompt.
										if (mSelectedItemsIds.size() != 0) {
											closeButtons();

											moreLayout.setVisibility(View.VISIBLE);

										} else
											Toast.makeText(
													BibleDetailActivity.RecyclerViewAdapter.this.context,
													"Please Select Verse", Toast.LENGTH_SHORT)
													.show();
									}
								});

						gridView = (GridView) findViewById(R.id.grid_view);

						mActionButtonImage
								.setOnClickListener(new RecyclerView.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										String highlight_verse = "";
										try {
											if (mSelectedItemsIds.size() == 0) {
												Toast.makeText(
														BibleDetailActivity.RecyclerViewAdapter.this.context,
														"Please Select Verse", Toast.LENGTH_SHORT)
														.show();
												return;
											} else {
												// SparseBooleanArray keys are sorted in ascending
												// order, so walking backwards puts the highest
												// selected verse first. For example, keys {2, 5, 7}
												// give "7~5~2~", and split("~")[0] yields 7.
												for (int i = mSelectedItemsIdsMenu
														.size() - 1; i >= 0; i--) {
													highlight_verse = highlight_verse
															+ mSelectedItemsIdsMenu.keyAt(i)
															+ "~";
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
											return;
										}

										try {
											menushareUsage(7, mSelectedItemsIdsMenu);
										} catch (Exception e) {
											e.printStackTrace();
										}

										try {

											String shareVal = null;
											if (imageShareText != null)
												shareVal = imageShareText;
											// If mSelectedItemsIdsMenu is empty, highlight_verse
											// is "" and parseInt throws. The catch at 614 then
											// skips starting the image share screen.
											int verse = Integer
													.parseInt(highlight_verse.split("~")[0]);

											int book = BibleDetailActivity.this.lIntBookId;
											int chap = BibleDetailActivity.chapterNoImg;

											Bundle bundle = new Bundle();
											bundle.putString(
													FirebaseAnalytics.Param.ITEM_ID, position + "");
											bundle.putString(
													FirebaseAnalytics.Param.ITEM_NAME,
													"Image Share Menu");
											bundle.putString(
													FirebaseAnalytics.Param.CONTENT_TYPE,
													"Image Share Menu");
											bundle.putString("item_category",
													"Image Share Menu");
											firebaseAnalytics.logEvent(
													FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

											Intent in = new Intent(
													BibleDetailActivity.this.getApplicationContext(),
													DefaultImageShareActivity.class);
											Bundle b = new Bundle();
											b.putString("text", shareVal);
											b.putInt("book", book);
											b.putInt("chap", chap);
											b.putInt("verse", verse);
											in.putExtras(b);
											BibleDetailActivity.this.startActivity(in);
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								});

						try {
							final ImageView img1 = (ImageView) findViewById(R.id.redClr);
							final ImageView img2 = (ImageView) findViewById(R.id.clr2);
							final ImageView img3 = (ImageView) findViewById(R.id.clr3);
							final ImageView img4 = (ImageView) findViewById(R.id.clr4);
							final ImageView img5 = (ImageView) findViewById(R.id.clr5);
							final ImageView img6 = (ImageView) findViewById(R.id.clr6);
							final ImageView img7 = (ImageView) findViewById(R.id.clr7);
							final ImageView img8 = (ImageView) findViewById(R.id.clr8);
							final ImageView img9 = (ImageView) findViewById(R.id.clr9);
							final ImageView img10 = (ImageView) findViewById(R.id.clr10);
							final ImageView img11 = (ImageView) findViewById(R.id.clr11);
							final ImageView img12 = (ImageView) findViewById(R.id.clr12);

							try {
								if (viewPager != null) {
									// Pages are zero-based and chapter numbers start at 1, so page
									// 0 is chapter 1.
									final int ichapterposition = viewPager.getCurrentItem() + 1;
									alread = db.getBookmarkChapterStatus(lIntBookId,
											ichapterposition);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// A null status means the chapter is not bookmarked, and the click
							// bookmarks it. Otherwise the click removes the bookmark and rebuilds
							// the pager with the refreshed list. The button is INVISIBLE in both
							// branches.
							if ((alread == null)) {
								BibleDetailActivity.this.bookmarkchpaterbtn
										.setVisibility(View.INVISIBLE);
								bookmarkchpaterbtn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												try {

													if (mSelectedItemsIds.size() != 0) {
														mOpenProgressBar();
														moreLayout.setVisibility(View.GONE);
														bookmarkChapter();
														closeFAB();
														mSelectedItemsIdsMenu.clear();
														if (viewPager != null) {
															int currentItem = viewPager
																	.getCurrentItem();
															viewPager.setAdapter(viewpagerAdapter);
															viewPager.setCurrentItem(currentItem);
														}
														mCloseProgressBar();
													} else
														Toast.makeText(
																RecyclerViewAdapter.this.context,
																"Please Select Verse",
																Toast.LENGTH_SHORT).show();

												} catch (Exception e1) {
													e1.printStackTrace();
												}
											}
										});
							} else {
								BibleDetailActivity.this.bookmarkchpaterbtn
										.setVisibility(View.INVISIBLE);
								bookmarkchpaterbtn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												if (mSelectedItemsIds.size() != 0) {
													moreLayout.setVisibility(View.GONE);

													closeFAB();

													if (viewPager != null) {
														int ichapterposition = viewPager
																.getCurrentItem() + 1;
														String strCurrentBookId = String
																.valueOf(lIntBookId);
														String strCurrentChapterId = String
																.valueOf(ichapterposition);
														db.deleteBookMarkChapter(
																strCurrentBookId,
																strCurrentChapterId, "1");
														Toast.makeText(
																getApplicationContext(),
																" Chapter Removed From Bookmark ",
																Toast.LENGTH_LONG).show();
													}

													try {
														// listBM is the list the pager adapter is built
														// with. It is refilled from the database so the
														// removed chapter no longer shows.
														listBM.clear();

														try {

															ArrayList<ArrayList<String>> alExtractBookId = db
																	.getBookMarkChapter();

															for (int i = 0; i < alExtractBookId
																	.size(); i++) {

																// Each bookmark row holds the book id at index 0 and
																// the chapter id at index 1. A non-numeric value
																// throws and ends the loop, leaving listBM partly
																// filled.
																int aABookid = Integer
																		.parseInt(alExtractBookId
																				.get(i)
																				.get(0));
																int aAChapterid = Integer
																		.parseInt(alExtractBookId
																				.get(i)
																				.get(1));

																Cursor cursor = db.getBible(aABookid,
																		aAChapterid, -1);
																if (cursor != null && cursor.moveToFirst()) {
																	do {
																		String aAName = cursor.getString(cursor
																				.getColumnIndex("NKJ"));
																		listBM.add(aAName);
																	} while (cursor.moveToNext());
																}

															}

														} catch (Exception e) {
															e.printStackTrace();
														}
														if (viewPager != null) {
															try {
																Cursor chaprow = db.getChapter(lIntBookId);
																ArrayList<String> listVerses = new ArrayList<String>();
																ArrayList<String> alAllVerses = new ArrayList<String>();

																int current = viewPager
																		.getCurrentItem();

																try {
																	SharedPreferences prefs = PreferenceManager
																			.getDefaultSharedPreferences(BibleDetailActivity.this);
																	SharedPreferences.Editor edit = prefs
																			.edit();
																	edit.putInt(
																			"biblespos",
																			-1);
																	edit.commit();
																} catch (Exception e) {
																	e.printStackTrace();
																}

																ArrayList<ArrayList<String>> alhighlight = null;
																try {

																	alhighlight = db
																			.getHighLight();
																} catch (Exception e) {
																	e.printStackTrace();
																}

																ArrayList<String> noteslit = null;
																try {

																	noteslit = new ArrayList<String>();
																	ArrayList<String> lf = db
																			.getVerseNotes();
																	for (int i = 0; i < lf.size(); i++) {
																		// Each note entry is "book~chapter~verse". A
																		// malformed entry throws, and the catch at 794 stops
																		// the loop with noteslit holding only the earlier
																		// entries.
																		String[] spt = lf.get(i)
																				.split("~");

																		Cursor cursor = db.getBible(
																				Integer.parseInt(spt[0]),
																				Integer.parseInt(spt[1]),
																				Integer.parseInt(spt[2]));
																		if (cursor != null && cursor.moveToFirst()) {
																			do {
																				String aAverse = cursor.getString(cursor
																						.getColumnIndex("NKJ"));
																				noteslit.add(aAverse);
																			} while (cursor.moveToNext());
																		}
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																}
																// The adapter is built fresh with the reloaded
																// bookmarks, highlights and notes, then put back on
																// the page that was showing.
																viewpagerAdapter = new BibleDetailViewpagerAdapter(
																		BibleDetailActivity.this,
																		chaprow.getCount(), listVerses,
																		alAllVerses, listBM, -1, -1, 0,
																		alhighlight, noteslit,
																		Txt_ok_play);
																viewPager.setAdapter(viewpagerAdapter);
																viewPager.setCurrentItem(current);

															} catch (Exception e) {
																e.printStackTrace();
															}
														}
													} catch (Exception e) {
														e.printStackTrace();
													}
													if (viewPager != null) {
														int currentItem = viewPager
																.getCurrentItem();
														viewPager.setAdapter(viewpagerAdapter);
														viewPager.setCurrentItem(currentItem);
													}
												} else
													Toast.makeText(
															RecyclerViewAdapter.this.context,
															"Please Select Verse",
															Toast.LENGTH_SHORT).show();
											}
										});
							}

							gotoAudiobtn
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											try {
												int bookId = lIntBookId;
												// The zero-based page index is passed as "chapter"
												// with no +1, unlike ichapterposition at 637.
												int chapId = viewPager.getCurrentItem();
												Intent intentPreviousScreen = new Intent(
														RecyclerViewAdapter.this.context,
														AudioBibleActivity.class);
												Bundle bundle = new Bundle();
												bundle.putBoolean("condition", true);
												bundle.putInt("book", bookId);
												bundle.putInt("chapter", chapId);
												intentPreviousScreen.putExtras(bundle);
												RecyclerViewAdapter.this.context
														.startActivity(intentPreviousScreen);
												RecyclerViewAdapter.this.listView.setEnabled(true);
												mspinnerverse.setEnabled(true);
												spim.setEnabled(true);
												txt_title.setEnabled(true);
												next_rlayout.setEnabled(true);
												prev_rlayout.setEnabled(true);
												btnsettings.setEnabled(true);
												// Selections are cleared by replacing the arrays
												// with new empty ones, so code holding the old
												// arrays no longer sees them change.
												mSelectedItemsIds = new SparseBooleanArray();
												mSelectedItemsIdsMenu = new SparseBooleanArray();
												mSelectedItemsbgs = new SparseBooleanArray();
												v_adapter
														.notifyDataSetChanged();
												if (animationvisibleCheck == true) {
													animationvisibleCheck = false;
													closeButtons();
													more_layout.setVisibility(RelativeLayout.GONE);
													if (viewPager != null) {
														viewPager.setEnabled(true);
														int currentItem = viewPager.getCurrentItem();
														viewPager.setAdapter(viewpagerAdapter);
														viewPager.setCurrentItem(currentItem);
													}
												}
												mCloseProgressBar();
												moreLayout.setVisibility(View.GONE);
											} catch (Exception exception) {
												exception.printStackTrace();
											}
										}
									});

							img1.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									try {
										// Each swatch puts its hex color in strHighlight before
										// calling changeColor. The same string is later stored and
										// read back as the highlight color at 1270.
										strHighlight = "#FFC1C1";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#FF8C69";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img3.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#6fb2e2";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img4.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#ffbdd4";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img5.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#EEDC82";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img6.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#c1c1ee";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img7.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#c2d0e7";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img8.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#ceb599";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img9.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#FFA54F";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img10.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#BC8F8F";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img11.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										// This is #AARRGGBB form, which Color.parseColor accepts.
										// Alpha 0x80 is 128 of 255, about half opacity.
										strHighlight = "#80f032e6";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							img12.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "#B3C95A";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

							Button btnunderLine = (Button) findViewById(R.id.underline);
							Button btnbold = (Button) findViewById(R.id.bold);

							// Draws the underline button's own label underlined, to match what it
							// applies.
							btnunderLine.setPaintFlags(btnunderLine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

							btnunderLine.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										strHighlight = "U";
										changeColor(6, strHighlight);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							btnbold.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										BibleDetailActivity.this
												.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														strHighlight = "B";
														changeColor(6, strHighlight);

													}
												});
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});

						} catch (Exception e) {
							e.printStackTrace();
						}

						// Toggles the action buttons on isAllFabsVisible, with the same rotation
						// and pager locking as the row click.
						mMenu_option.setOnClickListener(new RecyclerView.OnClickListener() {

							@Override
							public void onClick(View v) {

								if (!isAllFabsVisible) {

									openButtons();
									BibleDetailActivity.this.chapter_layout_option
											.setVisibility(View.VISIBLE);
									BibleDetailActivity.this.mMenu_option
											.setClickable(true);
									BibleDetailActivity.this.mMenu_option
											.startAnimation(animationfab_open);
									BibleDetailActivity.this.mMenu_option
											.setVisibility(View.VISIBLE);

									RotateAnimation rotate = new RotateAnimation(0F, 315F,
											Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									rotate.setDuration(200);
									rotate.setFillAfter(true);
									rotate.setInterpolator(new LinearInterpolator());
									BibleDetailActivity.this.mMenu_option
											.startAnimation(rotate);

									isAllFabsVisible = true;

									if (BibleDetailActivity.this.viewPager != null)
										BibleDetailActivity.this.viewPager
												.setEnabled(false);

								} else {

									closefloating();
									RotateAnimation rotate = new RotateAnimation(180F, 0F,
											Animation.RELATIVE_TO_SELF, 0.5f,
											Animation.RELATIVE_TO_SELF, 0.5f);
									rotate.setDuration(200);
									rotate.setFillAfter(true);
									rotate.setInterpolator(new LinearInterpolator());
									BibleDetailActivity.this.mMenu_option
											.startAnimation(rotate);

									isAllFabsVisible = false;

									if (BibleDetailActivity.this.viewPager != null)
										BibleDetailActivity.this.viewPager
												.setEnabled(true);
								}

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A row whose text is "Ad" is an ad slot, not a verse, so its verse layout
					// stays hidden. An ad is requested only when not ad-free and online.
					// serviceProvider "1" uses showGoogleAd, "2" uses showFbAd, and any other
					// value shows none.
					if (allVerse.get(position).equalsIgnoreCase("Ad") == true) {

						viewHolder.layout.setVisibility(View.GONE);
						if (MiddlewareInterface.bAdFree != true) {
							viewHolder.layout.setVisibility(View.GONE);
							if (MiddlewareInterface.isOnline(context)) {
								if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
									viewHolder.linear_ad.setVisibility(View.GONE);
									viewHolder.layout.setVisibility(View.GONE);
									MiddlewareInterface.showGoogleAd(context, viewHolder.linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
								} else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
									viewHolder.linear_ad.setVisibility(View.GONE);
									viewHolder.layout.setVisibility(View.GONE);
									MiddlewareInterface.showFbAd(context, viewHolder.linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
								} else {
									viewHolder.linear_ad.setVisibility(View.GONE);
								}
							} else {
								viewHolder.linear_ad.setVisibility(View.GONE);
							}
						}else{
							viewHolder.linear_ad.setVisibility(View.GONE);
						}
					} else {
						viewHolder.linear_ad.setVisibility(View.GONE);
						viewHolder.layout.setVisibility(View.VISIBLE);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// position must be a valid index into both versenumbers and allVerse,
							// or the lookup throws.
							String verse_title[] = new String[versenumbers
									.size()];
							verse_title = versenumbers
									.toArray(verse_title);
							verse = new String[allVerse.size()];
							verse = allVerse.toArray(verse);
							String verseString = verse[position];

							try {
								// Holders are recycled, so the underline flag set for a selected
								// or underlined row has to be cleared before binding this one.
								viewHolder.txttitle
										.setPaintFlags(viewHolder.txttitle
												.getPaintFlags()
												& (~Paint.UNDERLINE_TEXT_FLAG));
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Font_color 1 gives white text on black and 0 gives black text on
							// white. Any other value leaves the recycled colors as they were.
							if (MiddlewareInterface.Font_color == 1) {
								viewHolder.txttitle.setTextColor(Color
										.parseColor("#FFFFFF"));
							} else if (MiddlewareInterface.Font_color == 0) {
								viewHolder.txttitle.setTextColor(Color
										.parseColor("#000000"));
							}
							if (MiddlewareInterface.Font_color == 1) {
								viewHolder.badapterlayout
										.setBackgroundColor(Color
												.parseColor("#000000"));
							}
							else if (MiddlewareInterface.Font_color == 0) {
								viewHolder.badapterlayout
										.setBackgroundColor(Color
												.parseColor("#FFFFFF"));
							}

							try {
								if (viewHolder.bookmarkimg != null) {

									// The icon is hidden first so a recycled holder does not keep
									// the previous row's bookmark icon.
									viewHolder.bookmarkimg.setVisibility(View.GONE);

									// A bookmark is matched by equality with the full verse text,
									// not by verse number.
									if (!bm_Verse.contains(verseString)) {
										viewHolder.bookmarkimg.setVisibility(View.GONE);

									} else {
										try {
											viewHolder.bookmarkimg.setVisibility(View.VISIBLE);
											if (MiddlewareInterface.Font_color == 1) {
												viewHolder.bookmarkimg.setColorFilter(Color.GRAY);
												viewHolder.txttitle.setTextColor(Color
														.parseColor("#FC5CBF"));
											} else {
												viewHolder.bookmarkimg
														.setColorFilter(R.color.error_message);
												viewHolder.txttitle.setTextColor(Color
														.parseColor("#FC5CBF"));
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								notesList = new ArrayList<String>();
								if (viewHolder.notesimg != null) {

									if (notesList.contains(verseString)) {
										viewHolder.notesimg
												.setVisibility(View.VISIBLE);
										if (MiddlewareInterface.Font_color==1){
											viewHolder.notesimg
													.setColorFilter(Color.GRAY);
										}else{
											viewHolder.notesimg
													.setColorFilter(R.color.error_message);
										}

									} else {
										viewHolder.notesimg
												.setVisibility(View.GONE);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							// The spans below cover the whole of this string, verse number title
							// plus verse text. Each span ends at strVerses.length().
							strVerses = verse_title[position]
									+ verse[position];
							wordtoSpan = new SpannableString(
									strVerses);
							try {
								ArrayList<String> alverseHighlit = new ArrayList<String>();
								ArrayList<String> alcolorHighlight = new ArrayList<String>();
								for (int i = 0; i < highlightList.size(); i++) {
									alverseHighlit.add(highlightList
											.get(i).get(0));
									alcolorHighlight.add(highlightList
											.get(i).get(1));
								}

								for (int i = 0; i < alverseHighlit.size(); i++) {
									String alverse = alverseHighlit
											.get(i);
									// Builds the key a stored highlight is matched against: verse
									// number, a space, then the verse text. All spaces are
									// stripped from both sides, and newlines from the stored one.
									// For example, position 2 with "In the beginning" gives
									// "3Inthebeginning", which matches a stored "3 In
									// the\nbeginning".
									String alonly_verse = (position + 1 + " " +
											verse[position]).trim();
									String alverse1 = alverse
											.replaceAll("\\n", "").trim();
									String alverse2 = alonly_verse;
									alverse1 = alverse1.replace(" ", "");
									alverse1 = alverse1.replace("  ", "");
									alverse1 = alverse1.replace("   ", "");
									alverse1 = alverse1.replace("    ", "");

									alverse2 = alverse2.replace(" ", "");
									alverse2 = alverse2.replace("  ", "");
									alverse2 = alverse2.replace("   ", "");
									alverse2 = alverse2.replace("    ", "");

									// This is a substring test, not equality. The stored text only
									// has to contain this verse's key.
									if (alverse1.trim().contains(
											(alverse2.trim())) == true) {

										String alcolor = alcolorHighlight
												.get(i);

										// "B" and "U" share the color column as markers for bold
										// and underline. The bold and underline buttons store the
										// same strings at 1031 and 1047.
										if (alcolor
												.equalsIgnoreCase("B")) {
											viewHolder.txttitle.setTypeface(null,Typeface.BOLD);
										} else if (alcolor
												.equalsIgnoreCase("U")) {
											viewHolder.txttitle
													.setPaintFlags(viewHolder.txttitle
															.getPaintFlags()
															| Paint.UNDERLINE_TEXT_FLAG);
										} else {
											h_color1 = "#c15a5a";
											h_color5 = "#c7a806";
											h_color9 = "#c77e38";

											h_color2 = "#bd5636";
											h_color6 = "#676792";
											h_color10 = "#855555";

											h_color3 = "#2e4049";
											h_color7 = "#5f78a1";
											h_color11 = "#895686";

											h_color4 = "#5c3333";
											h_color8 = "#74583a";
											h_color12 = "#73813e";

											int color_h = 000;
											// Font_color 0 uses the stored color as is. Any other
											// value maps each of the twelve palette colors to its
											// darker h_color shade. A stored color missing from
											// the switch leaves color_h at 0, which is a fully
											// transparent background.
											if (MiddlewareInterface.Font_color==0){
												color_h = Color.parseColor(alcolor);
												wordtoSpan
														.setSpan(new ColoredUnderlineSpan(
																		Color.WHITE),
																0,
																strVerses
																		.length(),
																0x21);
											}else{
												// darker shade of the stored highlight color
												wordtoSpan
														.setSpan(new ColoredUnderlineSpan(
																		Color.BLACK),
																0,
																strVerses
																		.length(),
																0x21);
												// The case labels must match the strings the swatch
												// buttons store from 881 to 1013 character for
												// character, because the switch is case-sensitive. A
												// changed swatch needs its case changed too.
												switch (alcolor) {
													case "#FFC1C1" :

														color_h = Color.parseColor(h_color1);
														break;

													case "#FF8C69":

														color_h = Color.parseColor(h_color2);
														break;

													case "#6fb2e2" :

														color_h = Color.parseColor(h_color3);
														break;

													case "#ffbdd4" :

														color_h = Color.parseColor(h_color4);
														break;

													case "#EEDC82" :

														color_h = Color.parseColor(h_color5);
														break;

													case "#c1c1ee" :

														color_h = Color.parseColor(h_color6);
														break;

													case "#c2d0e7" :

														color_h = Color.parseColor(h_color7);
														break;

													case "#ceb599" :

														color_h = Color.parseColor(h_color8);
														break;

													case "#FFA54F" :

														color_h = Color.parseColor(h_color9);
														break;

													case "#BC8F8F":

														color_h = Color.parseColor(h_color10);
														break;

													case "#80f032e6" :

														color_h = Color.parseColor(h_color11);
														break;

													case "#B3C95A" :

														color_h = Color.parseColor(h_color12);
														break;
												}
											}

											try {
												wordtoSpan
														.setSpan(new BackgroundColorSpan(
																		color_h),
																0,
																strVerses
																		.length(),
																0x21);

											} catch (Exception e) {
												e.printStackTrace();
											}

										}

									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});

					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								viewHolder.txttitle.setTextSize(
										TypedValue.COMPLEX_UNIT_SP,
										MiddlewareInterface.lIntFontSize);
								viewHolder.txttitle.setText(wordtoSpan);

							}
						});
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// This is the activity's selectedPos field, not the local of the same name in
					// the row click listener.
					if (selectedPos != position) {
						if (mSelectedItemsIds.get(position)) {
							viewHolder.txttitle
									.setPaintFlags(viewHolder.txttitle
											.getPaintFlags()
											| Paint.UNDERLINE_TEXT_FLAG);
							viewHolder.txttitle.setTextColor(Color
									.parseColor("#f08023"));
							// A selected row gets an underline and orange text. With Font_color 0
							// it also gets a white background span over the whole verse.
							if (MiddlewareInterface.Font_color == 0) {
								wordtoSpan.setSpan(new BackgroundColorSpan(
												Color.WHITE), 0,
										strVerses.length(), 0x21);
							} else {

								// For other Font_color values, the white background is added only
								// when a stored highlight, with double spaces collapsed, equals
								// the span text plus a trailing newline.
								ArrayList<String> alverseHighlit = new ArrayList<String>();
								ArrayList<String> alcolorHighlight = new ArrayList<String>();
								try {
									BibleDetailActivity.this
											.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ArrayList<ArrayList<String>> alhighlight = db
															.getHighLight();
													for (int i = 0; i < alhighlight
															.size(); i++) {
														alverseHighlit
																.add(alhighlight
																		.get(i).get(
																				0));
														alcolorHighlight
																.add(alhighlight
																		.get(i).get(
																				1));
													}

													String viewverseNoonly = wordtoSpan
															+ "\n";
													for (int i = 0; i < alverseHighlit
															.size(); i++) {
														String storeverse = alverseHighlit
																.get(i).replace(
																		"  ", " ");

														if (storeverse
																.equalsIgnoreCase(viewverseNoonly)) {
															wordtoSpan
																	.setSpan(new BackgroundColorSpan(
																					Color.WHITE),
																			0,
																			strVerses
																					.length(),
																			0x21);
														}

													}
												}
											});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}



					try {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (selectedPos != position) {
									// Rows in mSelectedItemsbgs get a fixed light background with
									// black text. The orange underlined look is reapplied if the
									// row is also in mSelectedItemsIds.
									if (mSelectedItemsbgs.get(position)) {
										viewHolder.badapterlayout
												.setBackgroundColor(Color
														.parseColor("#DED5CE"));
										viewHolder.txttitle.setTextColor(Color
												.parseColor("#000000"));
										if (mSelectedItemsIds.get(position)) {
											viewHolder.txttitle
													.setPaintFlags(viewHolder.txttitle
															.getPaintFlags()
															| Paint.UNDERLINE_TEXT_FLAG);
											viewHolder.txttitle.setTextColor(Color
													.parseColor("#f08023"));
										}
									}
								}
								// Sets the text a second time so that spans added to wordtoSpan
								// after the setText at 1413 are shown.
								viewHolder.txttitle.setText(wordtoSpan);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

}
