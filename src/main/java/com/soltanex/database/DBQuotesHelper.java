package com.soltanex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * The Bible quotes: copies the bundled assets/databases/quotes.sqlite into the app's database
 * folder on first use and reads quote_category(Category, Description) and quotes(Category, KJV,
 * Book = book name, Chapter, Verse). The callers close the helper before they read, so the
 * cursors handed back are copies that need no open database.
 */
public class DBQuotesHelper {

	private static final String DB_NAME = "quotes.sqlite";
	private final Context mycontext;
	private SQLiteDatabase myDataBase;

	public DBQuotesHelper(Context context) {
		this.mycontext = context;
	}

	/**
	 * Copies the bundled database unless an earlier start already did.
	 */
	public void createDataBase() throws IOException {
		AssetDatabase.copy(mycontext, DB_NAME);
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(mycontext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * One row per category.
	 */
	public Cursor getQuotes() {
		return copy(myDataBase.rawQuery("SELECT Category, Description FROM quote_category ORDER BY rowid", null));
	}

	/**
	 * Every quote; the screens keep those of one category.
	 */
	public Cursor getQuotesDesc() {
		return copy(myDataBase.rawQuery("SELECT Category, KJV, Book, Chapter, Verse FROM quotes ORDER BY id", null));
	}

	public void close() {
		if (myDataBase != null)
			myDataBase.close();
	}

	/**
	 * The rows as text, readable after the database is closed.
	 */
	private static Cursor copy(Cursor cursor) {
		MatrixCursor rows = new MatrixCursor(cursor.getColumnNames());
		while (cursor.moveToNext()) {
			Object[] row = new Object[cursor.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = cursor.getString(i);
			rows.addRow(row);
		}
		cursor.close();
		return rows;
	}
}
