package com.soltanex.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one book as a ViewPager with one page per chapter and each chapter's verses in a
 * RecyclerView. It also listens for text-to-speech init and utterance completion.
 */
public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener{

	BibleDetailViewpagerAdapter viewpagerAdapter;
	public static RecyclerViewAdapter v_adapter;
	private DataBaseHelper db;
	public static ToggleButton Txt_ok_play;
	private int lIntBookId;

	ArrayList<String> listBM;
	int verseNo;
	public int lIntflag;
	ListView listview;
	CustomSpinner mspinnerverse,spim;
	ViewPager viewPager;
	Animation animationfab_open;

	private FloatingActionButton mMenu_option;
	LinearLayout linearad;
	Button txt_title;
	private RelativeLayout copy_layout;
	private DrawerLayout mDrawerLayout;
	private HashMap<
	String, String> map;
	public int e;

	RelativeLayout next_rlayout,prev_rlayout;
	Boolean verseofday_check;
	ImageView btnsettings;
	Boolean animationvisibleCheck;
	int selectedPos,toastCount;
	int selectPos_arr []; 

	public class BibleDetailViewpagerAdapter extends PagerAdapter {

		private Context mContext;
		private LayoutInflater mLayoutInflater;
		ArrayList<String> listVerseNumber = new ArrayList<String>();
		ArrayList<String> listVerse = new ArrayList<String>();
		SparseBooleanArray selectedPos=null;
		ToggleButton Audio_btn;
		Animation animationfab_open;
		int flags;
		int chapNo1;
		private ArrayList<String> bookMarkList;
		ArrayList<ArrayList<String>> highlightList = null;
		ArrayList<String> notesList = null;
		int backupchap;
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager destroy and rebuild every page on
			// notifyDataSetChanged, so highlight and bookmark changes show up on pages already on
			// screen.
			return POSITION_NONE;
		}

		int crntChapterNo=1;
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try{
				backupchap=position;
				View itemView = mLayoutInflater.inflate(R.layout.bibledetail_viewpager_adapter, container, false);
				final ViewHolder viewHolder = new ViewHolder();
				viewHolder.listView = (RecyclerView) itemView.findViewById(R.id.listView);
				itemView.setTag(viewHolder);
				selectedPos=null;
				// Pager positions start at 0 and chapters at 1, so position 0 is chapter 1.
				int chapNo=crntChapterNo=position+1;
				// ViewPager calls instantiateItem on the UI thread, and runOnUiThread then runs
				// each Runnable at once, in order. The verse lists are therefore filled before the
				// RecyclerView adapter below is built from them.
				BibleDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Cursor cursor = db.getBible(lIntBookId, chapNo,-1);
						listVerse = new ArrayList<String>();
						listVerseNumber = new ArrayList<String>();
						// A null or empty cursor leaves both lists empty and the page shows no
						// verses. Each row gives the verse text from column NKJ and its number
						// from Version, with "<br>" removed.
						if(cursor != null){
							if(cursor.moveToFirst()){
								do{
									if(cursor != null){

										String strResponse = cursor.getString(cursor.getColumnIndex("NKJ"));
										String s=strResponse.replace("<br>", "");
										listVerse.add(s);

										String strResponse1 = cursor.getString(cursor.getColumnIndex("Version"));
										String s1=strResponse1.replace("<br>", "");
										listVerseNumber.add(s1);
									}
								}while(cursor.moveToNext());

							}
						}
					}
				});

				try {
					mMenu_option.setVisibility(View.VISIBLE);
					mMenu_option.startAnimation(animationfab_open);
					mMenu_option.setClickable(true);
					closeexpanded();
					if(viewPager!=null){
						viewPager.setEnabled(false);
					}

					BibleDetailActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
							viewHolder.listView.setLayoutManager(layoutManager);
							// v_adapter is static and is replaced on every instantiateItem.
							// ViewPager also builds neighbouring pages, so it refers to the page
							// built most recently, which is not always the visible one.
							v_adapter = new RecyclerViewAdapter(mContext,listVerse,bookMarkList,listVerseNumber,crntChapterNo,chapNo1,verseNo,viewHolder.listView,flags,v_adapter,highlightList,notesList,"",listVerse,Audio_btn);
							viewHolder.listView.setAdapter(v_adapter);
							v_adapter.notifyDataSetChanged();
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
				final int pos=position;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				final  int lastPagerPosition = prefs.getInt("pagerLastPosition", 0);

				BibleDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						// Only the page at the saved "pagerLastPosition" gets the jump to verseNo.
						// Setting flags to 0 afterwards makes it happen once.
						if(lastPagerPosition==pos){
							try {
								if(flags==1){
									// shift the target position by one for every rowCount verses up to verseNo
									int rowcount=0,rowcount_index=0;
									// The shift is verseNo / rowCount, rounded down. For example,
									// rowCount "5" and verseNo 12 count i = 5 and 10, so verse 12
									// is highlighted at position 14. A rowCount of "0" gives no
									// shift, and a non-numeric rowCount throws, so nothing is
									// highlighted.
									for(int i=1;i<=verseNo;i++){
										rowcount=Integer.parseInt(MiddlewareInterface.rowCount);
										if(rowcount!=0){
											boolean check=i%rowcount==0;
											if(check){
												rowcount_index++;
											}
										}
									}
									v_adapter.removeSelectionbg();
									v_adapter.highlightposition(verseNo+rowcount_index);
									viewHolder.listView.smoothScrollToPosition(verseNo+rowcount_index);
									v_adapter.notifyDataSetChanged();
									flags=0;
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}

						// Unlike the block above, this runs on whichever page is built first while
						// verseofday_check is set, and then clears the flag.
						if(verseofday_check){
							try {
								int rowcount=0,rowcount_index=0;
								for(int i=1;i<=verseNo;i++){
									rowcount=Integer.parseInt(MiddlewareInterface.rowCount);
									if(rowcount!=0){
										boolean check=i%rowcount==0;
										if(check){
											rowcount_index++;
										}
									}
								}
								v_adapter.removeSelectionbg();
								v_adapter.highlightposition(verseNo+rowcount_index);
								v_adapter.notifyDataSetChanged();
								viewHolder.listView.smoothScrollToPosition(verseNo+rowcount_index);
								verseofday_check=false;
							} catch (Exception ex) {
								ex.printStackTrace();
							}

						}

					}
				});
				container.addView(itemView);
				return itemView;

			}catch(Exception ex){
				ex.printStackTrace();
			}

			return container;
		}

		private void scrollRecyclerViewToPosition(final int position) {
			try{
				final ViewHolder viewHolder = new ViewHolder();
				if(viewHolder.listView!=null) {
					final LinearLayoutManager layoutManager = (LinearLayoutManager) viewHolder.listView.getLayoutManager();
					if(layoutManager!=null) {
						layoutManager.scrollToPositionWithOffset(position,getNavigationBarHeight()*(listVerse.size()-position));
					}
				}

			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		private int getNavigationBarHeight() {
			Resources resources = getResources();
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			// If the platform has no "navigation_bar_height" dimension, this returns 0.
			if (resourceId > 0) {
				return resources.getDimensionPixelSize(resourceId);
			}
			return 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		class ViewHolder {
			RecyclerView listView;
			LinearLayout viewpager_layout;
			View view_txt;
		}

		void bookmarkChapter(){
			String strResponse = null;
			try{
				if(viewPager!=null){
					// The chapter number is the current page plus one. If viewPager is null or the
					// call throws, strResponse stays null.
					final int chapNo1=viewPager.getCurrentItem()+1;				
					strResponse=db.setChpaterBookmark(lIntBookId, chapNo1,0);					
					Toast.makeText(getApplicationContext(), strResponse, Toast.LENGTH_LONG).show();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
			try{
				reloadBookmarkChapter(strResponse);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		private void reloadBookmarkChapter(final String strResponse){
			// This work runs off the UI thread. Only its result strings are compared below.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try{
						List<Cursor> cursorList = db.getBookMarks();
						try{
							for ( int i = 0; i < cursorList.size(); i++ ) {
								Cursor bookmarkCursor =cursorList.get(i);
								if(bookmarkCursor != null){
									if(bookmarkCursor.moveToFirst()){
										do{
											if(bookmarkCursor != null){
												String strResponse = bookmarkCursor.getString(bookmarkCursor.getColumnIndex("NKJ"));
												strResponse=strResponse.replace("<br>", "");
												listBM.add(strResponse);
											}
										}while(bookmarkCursor.moveToNext());
									}
								}
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}

						try{
							ArrayList<ArrayList<String>> chapterBookmarks = db.getBookMarkChapter();
							for ( int i = 0; i < chapterBookmarks.size(); i++ ) {
								int bookId=Integer.parseInt(chapterBookmarks.get(i).get(0));
								int chapterId=Integer.parseInt(chapterBookmarks.get(i).get(1));
								Cursor bookmarkChapterCusor = db.getBible(bookId, chapterId,-1);
								if(bookmarkChapterCusor != null){
									if(bookmarkChapterCusor.moveToFirst()){
										do{
											if(bookmarkChapterCusor != null){
												String strResponse = bookmarkChapterCusor.getString(bookmarkChapterCusor.getColumnIndex("NKJ"));
												listBM.add(strResponse);
											}
										}while(bookmarkChapterCusor.moveToNext());

									}
								}	
							}	
						}catch(Exception ex){
							ex.printStackTrace();
						}


						try{
							// A null strResponse throws here. The catch below skips the rebuild,
							// and the controls are still re-enabled afterwards.
							boolean equalCheck=strResponse.equalsIgnoreCase("Added to Bookmark");
							if(equalCheck){
								if(viewPager!=null){
									Cursor cursor = db.getChapter(lIntBookId);
									ArrayList<String> listVerse = new ArrayList<String>();
									ArrayList<String> listVerseNumber = new ArrayList<String>();
									// The current page is read before setAdapter, so the pager can
									// return to the same chapter after the new adapter replaces
									// the old one.
									int getCrntItem=viewPager.getCurrentItem();
									ArrayList<ArrayList<String>> array_colour = null;
									ArrayList<String> array_verseNotes=null;

									try{
										final SharedPreferences prefsfor1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
										final SharedPreferences.Editor edit = prefsfor1.edit();
										int i1=-1;
										// "biblespos" is reset to -1 before the adapter is
										// rebuilt.
										edit.putInt("biblespos", i1);
										edit.commit();
									}catch(Exception e){
										e.printStackTrace();
									}

									try{
										array_colour=db.getHighLight();
									}catch(Exception ex){
										ex.printStackTrace();
									}

									try{
										array_verseNotes=new  ArrayList<String>();
										ArrayList<String> verseNotes = db.getVerseNotes();						

										for(int i=0;i<verseNotes.size();i++) {
											String strVerseNotes=verseNotes.get(i);
											// Each note is read as three "~"-separated integers
											// and passed to getBible in order. A note with fewer
											// fields, or with a non-numeric field, throws and
											// stops collecting the remaining notes.
											String splitDigitNotes[]=strVerseNotes.split("~");
											Cursor bibleNotes = db.getBible(Integer.parseInt(splitDigitNotes[0]),Integer.parseInt(splitDigitNotes[1]), Integer.parseInt(splitDigitNotes[2]));
											if(bibleNotes != null && bibleNotes.moveToFirst()){
												do{
													String strResponse=bibleNotes.getString(bibleNotes.getColumnIndex("NKJ"));
													array_verseNotes.add(strResponse);
												}while(bibleNotes.moveToNext());	
											}
										}
									}catch(Exception ex){
										ex.printStackTrace();
									}

									viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),listVerse,listVerseNumber,listBM,-1,-1,0,array_colour,array_verseNotes,Txt_ok_play);
									viewPager.setAdapter(viewpagerAdapter);
									viewPager.setCurrentItem(getCrntItem);
								}

							}else if(strResponse.equalsIgnoreCase("Error")){
								try{

									if(viewPager!=null){
										Cursor cursor = db.getChapter(lIntBookId);
										ArrayList<String> listVerse = new ArrayList<String>();
										ArrayList<String> listVerseNumber = new ArrayList<String>();
										int getCrntItem=viewPager.getCurrentItem();

										ArrayList<ArrayList<String>> array_colour = null;
										ArrayList<String> array_verseNotes=null;

										try{
											final SharedPreferences prefsfor1 = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this );
											final SharedPreferences.Editor edit = prefsfor1.edit();
											int i=-1;
											edit.putInt("biblespos", i);
											edit.commit();
										}catch(Exception e){
											e.printStackTrace();
										}

										try{
											array_colour=db.getHighLight();
										}catch(Exception ex){
											ex.printStackTrace();
										}

										try{
											array_verseNotes=new  ArrayList<String>();
											ArrayList<String> verseNotes = db.getVerseNotes();						

											for(int i=0;i<verseNotes.size();i++) {
												String strVerseNotes=verseNotes.get(i);
												String splitDigitNotes[]=strVerseNotes.split("~");
												Cursor bibleNotes = db.getBible(Integer.parseInt(splitDigitNotes[0]),Integer.parseInt(splitDigitNotes[1]), Integer.parseInt(splitDigitNotes[2]));
												if(bibleNotes != null && bibleNotes.moveToFirst()){
													do{
														String strResponse=bibleNotes.getString(bibleNotes.getColumnIndex("NKJ"));
														array_verseNotes.add(strResponse);
													}while(bibleNotes.moveToNext());	
												}
											}
										}catch(Exception ex){
											ex.printStackTrace();
										}

										viewpagerAdapter = new BibleDetailViewpagerAdapter(BibleDetailActivity.this,cursor.getCount(),listVerse,listVerseNumber,listBM,-1,-1,0,array_colour,array_verseNotes,Txt_ok_play );
										viewPager.setAdapter(viewpagerAdapter);
										viewPager.setCurrentItem(getCrntItem);

									}
								}catch(Exception ex){
									ex.printStackTrace();
								}
								if(viewPager!=null){
									final int getCrntItem1=viewPager.getCurrentItem();
									viewPager.setAdapter(viewpagerAdapter);
									viewPager.setCurrentItem(getCrntItem1);
								}
								// "null" matches neither branch above. This call only reloads the
								// bookmark lists and re-enables the controls, so the recursion
								// stops here.
								reloadBookmarkChapter("null");
							}

						}catch(Exception ex){
							ex.printStackTrace();
						}

					}catch(Exception ex){
						ex.printStackTrace();
						// If the outer block fails, the controls disabled elsewhere stay disabled.
						return;
					}
					try{
						mspinnerverse.setEnabled(true);
						spim.setEnabled(true);
						listview.setEnabled(true);
						txt_title.setEnabled(true);
						next_rlayout.setEnabled(true);
						prev_rlayout.setEnabled(true);
						btnsettings.setEnabled(true);
						animationvisibleCheck=false;
						closeButtons();
						if(viewPager!=null){
							viewPager.setEnabled(true);						
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}).start();
		}

		/**
		 * fahrenheit 2 means a multi-verse selection whose positions arrive in key1 separated by
		 * "~". flagitem chooses the action: 4 bookmarks verses, 6 bookmarks the chapter, 3 shares,
		 * 1 copies, 2 shares with the positions, and any other value opens notes.
		 */
		private void menuShare1(final int verseNo,final int fahrenheit,final String key,final String key1,final int flagitem){
			try{
				mspinnerverse.setEnabled(true);
				spim.setEnabled(true);
				listview.setEnabled(true);
				txt_title.setEnabled(true);
				next_rlayout.setEnabled(true);
				prev_rlayout.setEnabled(true);
				btnsettings.setEnabled(true);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			try {
				if(fahrenheit==2){
					String splitval[]=key1.split("~");
					int selectpositions[]=new int[splitval.length];
					// Any non-numeric part of key1 throws here, before any action runs.
					for(int i=0;i<splitval.length;i++){
						int a= Integer.parseInt(splitval[i]);
						selectpositions[i]=a;													
					}
					// selectPos_arr is replaced only for a multi-selection. Otherwise fbshare
					// receives whatever the last multi-selection stored.
					selectPos_arr=selectpositions;
				}
				if(flagitem==4){
					// toastCount is reset to 1 before the bookmark calls.
					toastCount=1;
					if(fahrenheit==2){
						for(int i=0;i<selectPos_arr.length;i++){
							int a=selectPos_arr[i];
							bookmark_layout(a);
						}
					}else{
						bookmark_layout(verseNo);

					}

				}else if(flagitem==6){
					bookmarkChapter();

				}else if(flagitem==3){
					if(fahrenheit==2){
						Others_share(key);					
					}
					else{
						Others_share(key);
					}

				}else if(flagitem==1){
					if(fahrenheit==2){
						copy_layout(key);
					}
					else{
						copy_layout(key);
					}

				}else if(flagitem==2){
					if(fahrenheit==2){
						fbshare(selectPos_arr,key);					
					}
					else{
						fbshare(selectPos_arr,key);
					}

				}else{

					if(fahrenheit==2){
						Notes(key);					

					}
					else{
						Notes(key);						

					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try{
				if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
					mDrawerLayout.closeDrawer(Gravity.LEFT);
				}
				// lIntflag is set to -1 before showBible runs. The list position is passed as a
				// 1-based value.
				lIntflag=-1;
				showBible(position+1);
			}catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * The ad container is visible only after a banner loads or opens a screen. It is hidden on
	 * failure, dismissal, interaction, or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener{
		@Override
		public void onShowBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}
		@Override
		public void onLeaveApplication(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}
		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode code) {
			linearad.setVisibility(View.GONE);
		}
		@Override
		public void onBannerInteraction(IMBanner banner,
				Map<String, String> params) {
			linearad.setVisibility(View.GONE);
		}
	}
	
}
