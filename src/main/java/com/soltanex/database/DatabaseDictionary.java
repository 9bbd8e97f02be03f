package com.soltanex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * The word dictionary: copies the bundled assets/databases/dictionary.sqlite into the app's
 * database folder on first use and reads table ZDICTIONARY (Z_PK, Z_KEY = index letter, ZWORD,
 * ZDESCR = HTML meaning) in word order.
 */
public class DatabaseDictionary {

	private static final String DB_NAME = "dictionary.sqlite";
	private final Context mycontext;
	private SQLiteDatabase myDataBase;

	public DatabaseDictionary(Context context) {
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
	 * The words filed under one index letter.
	 */
	public Cursor getDictionary(String letter) {
		return myDataBase.rawQuery("SELECT Z_PK, Z_KEY, ZWORD, ZDESCR FROM ZDICTIONARY WHERE Z_KEY=? ORDER BY ZWORD",
				new String[] { letter });
	}

	/**
	 * Every word.
	 */
	public Cursor getDictionary() {
		return myDataBase.rawQuery("SELECT Z_PK, Z_KEY, ZWORD, ZDESCR FROM ZDICTIONARY ORDER BY ZWORD", null);
	}
}
