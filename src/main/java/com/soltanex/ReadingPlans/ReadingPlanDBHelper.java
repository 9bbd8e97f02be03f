package com.soltanex.ReadingPlans;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltanex.database.AssetDatabase;
import com.soltanex.englishbible.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The reading plan database: assets/databases/readingplan.db (made by tools/make_plans_db.py),
 * copied into the app's database folder on first use. Each plan table holds rows (Day, Book,
 * Fromchapter, Tochapter), Book being the 1-based book number.
 */
public class ReadingPlanDBHelper {

	private static final String DB_NAME = "readingplan.db";
	private Context mycontext;
	private SQLiteDatabase myDataBase;

	public ReadingPlanDBHelper(Context context) throws IOException {
		this.mycontext = context;
		myDataBase = SQLiteDatabase.openDatabase(AssetDatabase.copy(context, DB_NAME), null, SQLiteDatabase.OPEN_READONLY);
	}

	private Cursor getDay(String table, String day) {
		return myDataBase.rawQuery("SELECT Book, Fromchapter, Tochapter FROM " + table + " WHERE Day=? ORDER BY id", new String[]{day});
	}

	/** Day "1".."730" of the two-year plan. */
	public Cursor getTwoyearplan(String day) {
		return getDay("twoyear", day);
	}

	/** Day "1".."365" of the chronological plan. */
	public Cursor getChronologicalplan(String day) {
		return getDay("chronological", day);
	}

	/** Day "1".."365" of the historical plan. */
	public Cursor getHistoricalplan(String day) {
		return getDay("historical", day);
	}

	/**
	 * The one-year plan by columns: 0 id, 1 Day, 2 Book, 3 Fromchapter, 4 Tochapter, row i being
	 * day i + 1.
	 */
	public ArrayList<ArrayList<String>> getFiftyTwoWeekReadingPlan() {
		ArrayList<ArrayList<String>> columns = new ArrayList<ArrayList<String>>();
		Cursor cursor = myDataBase.rawQuery("SELECT id, Day, Book, Fromchapter, Tochapter FROM fiftytwoweek ORDER BY Day", null);
		for (int i = 0; i < cursor.getColumnCount(); i++)
			columns.add(new ArrayList<String>());
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++)
				columns.get(i).add(cursor.getString(i));
		}
		cursor.close();
		return columns;
	}

	/**
	 * The five-days-a-week plan, one list per day of "BookName~chapter".
	 */
	public ArrayList<ArrayList<String>> getFiveDayReadingPlan1() {
		String[] books = mycontext.getResources().getStringArray(R.array.Book);
		ArrayList<ArrayList<String>> days = new ArrayList<ArrayList<String>>();
		Cursor cursor = myDataBase.rawQuery("SELECT Day, Book, Fromchapter, Tochapter FROM fiveday ORDER BY id", null);
		while (cursor.moveToNext()) {
			if (days.size() < cursor.getInt(0))
				days.add(new ArrayList<String>());
			String name = books[Integer.parseInt(cursor.getString(1)) - 1];
			for (int chap = Integer.parseInt(cursor.getString(2)); chap <= Integer.parseInt(cursor.getString(3)); chap++)
				days.get(days.size() - 1).add(name + "~" + chap);
		}
		cursor.close();
		return days;
	}
}
