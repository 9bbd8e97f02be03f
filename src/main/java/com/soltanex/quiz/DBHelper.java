package com.soltanex.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltanex.database.AssetDatabase;

import java.io.IOException;

/**
 * The "1000 praises" database: assets/databases/praises.db (made by tools/make_praises_db.py),
 * copied into the app's database folder on first use. Table praises(id, praises, verses).
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "praises.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the bundled database unless it is already in the database folder.
	 */
	public void createDataBase() throws IOException {
		AssetDatabase.copy(myContext, DB_NAME);
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * All praises in order. The caller closes the helper before reading, so the rows are fetched
	 * here (getCount fills the cursor).
	 */
	public Cursor getPraisesList() {
		Cursor cursor = myDataBase.rawQuery("SELECT praises, verses FROM praises ORDER BY id", null);
		cursor.getCount();
		return cursor;
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
