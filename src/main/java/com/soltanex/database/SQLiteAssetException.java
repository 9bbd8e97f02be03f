package com.soltanex.database;

import android.database.sqlite.SQLiteException;

/**
 * Thrown when a bundled database archive cannot be read.
 */
public class SQLiteAssetException extends SQLiteException {

	public SQLiteAssetException(String error) {
		super(error);
	}
}
