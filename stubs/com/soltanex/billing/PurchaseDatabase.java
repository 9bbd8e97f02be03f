// Stand-in for the billing library's purchase store (billing is not rebuilt here). It keeps the
// purchase table in its own database, and nothing here ever records a purchase, so the app stays
// unpaid.
package com.soltanex.billing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PurchaseDatabase {
	private final SQLiteOpenHelper helper;

	public PurchaseDatabase(Context context) {
		helper = new SQLiteOpenHelper(context, "purchase.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE purchased (_id TEXT PRIMARY KEY, quantity INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** One row per purchased product: its id and the quantity owned. */
	public Cursor queryAllPurchasedItems() {
		return helper.getReadableDatabase().rawQuery("SELECT _id, quantity FROM purchased", null);
	}

	public void close() {
		helper.close();
	}
}
