/*
 * Serves a Bible app from a prebuilt SQLite file shipped as eleven zip assets, plus bookmark and
 * notes tables it adds itself. The constructor checks whether the file exists under the app's data
 * directory. If it is missing, the constructor lets SQLiteOpenHelper create an empty file,
 * overwrites it with the first entry of bible1.zip through bible11.zip appended in order, opens it
 * read-write and creates the two user tables. Every query method reads the shared myDataBase
 * field, so opendatabase must have run first; the constructor does this. Verse lookups use the
 * hindibible table and song lookups use songs. Each Cursor-returning method yields a cursor moved
 * to its first row, or null on any exception, and the caller owns closing it.
 */
package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 
 * This class is used for database Connection.
 */
@SuppressWarnings("deprecation")
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper and also used as the file name copydatabase writes, so the empty
	 * file the helper creates is the one the copy overwrites; the two must stay equal.
	 */
	private static String DB_NAME = "hbible.sqlite";// Database name
	/**
	 * Only a default; the constructor replaces it with the application's dataDir plus
	 * "/databases/" before any file check.
	 */
	private String DB_PATH = "/data/data/com.soltanex.englishbible/databases/";// Path
																				// for
																				// database

	public SQLiteDatabase myDataBase; // sqlitedatabase
	/**
	 * Used for application info, the zip assets and the string-array resource read in getwords.
	 */
	private Context mycontext; // Context to get the application reference
	// -------------------------------
	// - Bookmark Table Columns names
	// -------------------------------

	// Tables names
	private static final String TABLE_BOOKMARK = "bookmark";
	/**
	 * Notes use the same three-column layout as bookmarks, built in initdatabase.
	 */
	private static final String TABLE_NOTES = "notes";
	// Column Names
	private static final String KEY_ID = "id";
	/**
	 * For bookmarks this holds a hindibible ID as text; for notes it holds the note text.
	 */
	private static final String KEY_NAME = "column3";
	/**
	 * For bookmarks this holds "1" (active) or "0" (removed); for notes it holds the creation time
	 * in milliseconds as text.
	 */
	private static final String KEY_PH_NO = "status";

	/**
	 * Only used in the constructor, and only after a fresh copy of the database.
	 */
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

	/**
	 * Constructor Creating DataBase Helper of the application.
	 * 
	 * @param context
	 * @throws IOException
	 */
	public DataBaseHelper(Context context) throws IOException {
		// Version 1 with empty onCreate and onUpgrade, so the schema comes only from the copied
		// file plus initdatabase.
		super(context, DB_NAME, null, 1);
		this.mycontext = context;
		// Must be set before checkdatabase, or the existence check would look at the hard-coded
		// default path.
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		boolean dbexist = checkdatabase(); // Check whether the database exists
											// or not
		if (dbexist) {

			// opendatabase swallows open failures, so myDataBase can still be null here and later
			// queries would return null.
			opendatabase(); // If the database exists open it
		} else {

			System.out.println("Database doesn't exist");
			// createdatabase checks existence again and then copies, opens and initialises in one
			// pass.
			createdatabase(); // Create the Database

			// The DB version is recorded only after a fresh copy, not when the file was already
			// present.
			AMI.setDBVersion(mycontext);
		}

	}

	/**
	 * Creating a empty database on the system and rewriting it with your own
	 * database.
	 * 
	 * @throws IOException
	 */
	public void createdatabase() throws IOException {
		// If database not exists copy it from the assets
		boolean dbexist = checkdatabase(); // Check whether the database exists
											// or not
		if (!dbexist) {

			// Creates the databases directory and an empty file at DB_NAME, and also leaves the
			// helper holding its own open handle, which close() later releases through
			// super.close().
			this.getReadableDatabase(); // By calling this method and
										// empty
										// database will be created into
										// the
										// default system path of your
										// application
										// so we are gonna be able to
			// overwrite that database with our database.
			try {

				// The order matters: the copy must finish before opendatabase reads the file, and
				// initdatabase needs the myDataBase handle that opendatabase sets.
				copydatabase();// Copy the database from assests
				opendatabase(); // Open database
				initdatabase(); // Creating New Table for setting the bookmark
								// and note.
			} catch (IOException e) {

				// Removes the partly written file so the next construction does not see it as an
				// existing database and skip the copy.
				new File(DB_PATH + DB_NAME).delete();
				throw new Error("Error copying database");

			}
		}
	}

	/**
	 * This function is used to Table for User for Storing bookmark and notes.
	 */
	private void initdatabase() {

		// Failures such as a table that already exists are only logged, so a second call leaves
		// the existing tables untouched.
		try {
			// id is an INTEGER PRIMARY KEY, so inserts that omit it get a new row id assigned by
			// SQLite.
			String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_BOOKMARK
					+ "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME
					+ " TEXT," + KEY_PH_NO + " TEXT" + ")";
			myDataBase.execSQL(CREATE_CONTACTS_TABLE);

			String CREATE_CONTACTS_TABLE1 = "CREATE TABLE " + TABLE_NOTES + "("
					+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
					+ KEY_PH_NO + " TEXT" + ")";
			myDataBase.execSQL(CREATE_CONTACTS_TABLE1);

		} catch (Exception e) {
			Log.d("DH-initdatabase", e.toString());
		}

	}

	/**
	 * Check whether the database file already exists.
	 * 
	 * @return boolean
	 */
	private boolean checkdatabase() {
		// Only the file's presence is tested; a truncated or outdated file still counts as
		// existing.
		boolean checkdb = false;
		try {
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();

		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}

	/**
	 * this function is used to copy the data base from assets. The database
	 * file is split over several zip archives whose contents are appended in
	 * order.
	 * 
	 * @throws IOException
	 */
	private void copydatabase() throws IOException {
		// Same directory as DB_PATH, rebuilt from dataDir without the trailing slash.
		String mDatabasePath = mycontext.getApplicationInfo().dataDir
				+ "/databases";
		File f = new File(mDatabasePath + "/");
		if (!f.exists()) {
			// mkdir creates only this last directory level, which is enough under dataDir.
			f.mkdir();
		}
		// One 1024-byte buffer is reused for all eleven archives.
		byte[] buffer = new byte[1024]; // byte size of a buffer for files
		// A single output stream receives every piece in turn, so bible2's bytes start right where
		// bible1's end, and so on through bible11; together they form the complete database file.
		OutputStream outs = new FileOutputStream(mDatabasePath + "/"
				+ DB_NAME);
		InputStream zipFileStream = mycontext.getAssets()
				.open("databases/bible1.zip");

		// The returned stream is positioned at the archive's first entry; only that entry is
		// copied.
		ZipInputStream zis = getFileFromZip(zipFileStream);

		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		int length;
		// Copies until read reports no more bytes (-1 at the end of the entry).
		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		// Closing the ZipInputStream also closes the asset stream it wraps, before the variable is
		// reused for the next archive.
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible2.zip");

		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible3.zip");

		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible4.zip");
		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible5.zip");
		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible6.zip");

		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible7.zip");
		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible8.zip");
		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible9.zip");
		zis = getFileFromZip(zipFileStream);
		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible10.zip");
		zis = getFileFromZip(zipFileStream);

		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();
		zipFileStream = mycontext.getAssets().open("databases/bible11.zip");
		zis = getFileFromZip(zipFileStream);

		// Ensures that the file in the zip is the SQLite database

		if (zis == null) {
			throw new SQLiteAssetException(
					"Archive is missing a SQLite database file");
		}

		while ((length = zis.read(buffer)) > 0) {
			outs.write(buffer, 0, length);
		}
		zis.close();

		// The output is flushed and closed only after the eleventh piece, so an exception mid-copy
		// leaves it open while createdatabase deletes the file.
		outs.flush();
		outs.close();
		zipFileStream.close();
		Log.w("TAG", "database copy complete");
	}

	/**
	 * Open the database
	 * 
	 * @throws SQLException
	 */
	public void opendatabase() throws SQLException {

		// Same path that checkdatabase tested and copydatabase wrote.
		String mPath = DB_PATH + DB_NAME;
		try {
			// Opened read-write because setNotes, DeleteNotes and setBookMark write through this
			// same handle; a failure is ignored and leaves the field unchanged.
			myDataBase = SQLiteDatabase.openDatabase(mPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {

		}
	}

	/**
	 * Close the database if exists
	 */
	@Override
	public synchronized void close() {
		try {

			// Two handles exist: the helper's own one from getReadableDatabase and myDataBase;
			// both are closed here.
			super.close();
			if (myDataBase != null)
				myDataBase.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Left empty because all tables come from the copied file or from initdatabase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the stream after advancing to the first entry, or null when the archive has no
	 * entries; later entries are never read.
	 */
	private ZipInputStream getFileFromZip(InputStream zipFileStream)
			throws FileNotFoundException, IOException {
		ZipInputStream zis = new ZipInputStream(zipFileStream);
		ZipEntry ze = null;

		if ((ze = zis.getNextEntry()) != null) {
			Log.w("TAG", "extracting file: '" + ze.getName() + "'...");
			return zis;
		}

		return null;
	}

	/**
	 * get Bible DATA
	 * 
	 * @param book
	 * @param chapter
	 * @param bibleType
	 * @return
	 */
	public Cursor getBible(int book, int chapter, String bibleType) {
		// book or chapter of -1 skips that filter, and bibleType is matched against TB with LIKE
		// only when it is longer than one character. Example: book=3, chapter=-1, bibleType="ab"
		// gives "Book=3 AND TB like ?" with argument "%ab%".
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// A constant 0 aliased as _id gives the cursor the _id column that Android cursor
			// adapters require; every row gets the same value.
			String[] sqlSelect = { "0 _id", "TB", "Version", "Book",
					"Chapter", "NKJ" };
			String sqlTables = "hindibible";
			String strQuery = "";
			String[] selectionArgs = null;
			if (book != -1) {
				strQuery += "Book=" + book;
			}
			if (chapter != -1) {
				// Any earlier clause is at least "Book=" plus a digit, so a length above 1 means
				// an AND is needed.
				if (strQuery.length() > 1) {
					strQuery += " AND ";
				}
				strQuery += "Chapter=" + chapter;
			}

			// A one-character bibleType adds no filter; a null bibleType throws, which is caught
			// and turns into a null cursor.
			if (bibleType.length() > 1) {
				if (strQuery.length() > 1) {
					strQuery += " AND ";
				}
				strQuery += "TB like ?";
				selectionArgs = new String[] { "%" + bibleType + "%" };
			}

			String strOrder = "ID asc";
			Log.d("strQuery=", strQuery);
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, selectionArgs, null,
					null, strOrder);
			// On an empty result, moveToFirst fails but the empty cursor is still returned rather
			// than null.
			cursor.moveToFirst();
		} catch (Exception e) {
			cursor = null;
		}
		return cursor;
	}

	/**
	 * get Bible DATA
	 * 
	 * @param book
	 * @param chapter
	 * @param bibleVersion
	 * @return
	 */
	public Cursor getBible(int book, int chapter, int bibleVersion) {
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", "TB", "Version", "Book",
					"Chapter", "NKJ" };
			String sqlTables = "hindibible";
			// Book and chapter are always filtered here; a bibleVersion of -1 leaves the version
			// unrestricted.
			String strQuery = "Book=" + book + " AND Chapter=" + chapter;
			if (bibleVersion != -1) {
				strQuery = "Book=" + book + " AND Chapter=" + chapter
						+ " AND Version=" + bibleVersion;
			}
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();

		} catch (Exception e) {
			cursor = null;
		}
		return cursor;
	}

	/**
	 * get Bible DATA
	 * 
	 * @param id
	 * @return
	 */
	public Cursor getBible(int id) {
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", "TB", "Version", "Book",
					"Chapter", "NKJ" };
			String sqlTables = "hindibible";
			// Looks up a single verse by its hindibible ID, which is the value bookmarks store.
			String strQuery = "ID=" + id;
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();
		} catch (Exception e) {
			cursor = null;
		}
		return cursor;
	}

	/**
	 * get Bible DATA
	 * 
	 * @param book
	 * @param chapter
	 * @param bibleVersion
	 * @param value
	 * @return
	 */
	public Cursor getBibleSerach(int book, int chapter, int bibleVersion,
			String value) {
		// strQuery starts as null so that, with no filters, the query runs without a WHERE clause
		// and returns the whole table ordered by ID. Example: book=-1, chapter=-1, bibleVersion=2,
		// value="love" gives "Version=2 AND TB like ?" with "%love%".
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", "TB", "Version", "Book",
					"Chapter", "NKJ" };
			String sqlTables = "hindibible";
			String strQuery = null;
			String[] selectionArgs = null;
			if (book != -1) {
				strQuery = "Book=" + book;
			}
			if (chapter != -1) {
				// The null check prevents a leading " AND " when this is the first clause.
				strQuery = (strQuery == null ? "" : strQuery + " AND ") + "Chapter=" + chapter;
			}
			if (bibleVersion != -1) {
				strQuery = (strQuery == null ? "" : strQuery + " AND ") + "Version=" + bibleVersion;
			}
			// Search text is used only when it has at least three characters; "ab" is ignored,
			// "abc" becomes "%abc%".
			if (value.length() > 2) {
				strQuery = (strQuery == null ? "" : strQuery + " AND ") + "TB like ?";
				selectionArgs = new String[] { "%" + value + "%" };
			}

			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, selectionArgs, null,
					null, strOrder);
			cursor.moveToFirst();
		} catch (Exception e) {
			cursor = null;
		}
		return cursor;
	}

	/**
	 * DISTINCT over the constant _id and Chapter yields one row per chapter number within the
	 * book.
	 */
	public Cursor getChapter(int book) {

		Cursor cursor = null;
		SQLiteDatabase db = myDataBase;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setDistinct(true);
			String[] sqlSelect = { "0 _id", "Chapter" };
			String sqlTables = "hindibible";
			String strQuery = "Book=" + book;
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();
		} catch (Exception e) {
			Log.e("getchapter", e.toString());
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Returns the smallest ID among rows for this book, chapter and version, or -1 when the
	 * version is -1, nothing matches or the query fails; setBookMark stores this ID.
	 */
	public int getRowId(int ibook, int ichapter, int iversion) {
		int rowid = -1;
		if (iversion == -1) {
			return rowid;
		}
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", "ID" };
			String sqlTables = "hindibible";
			String strQuery = "Book=" + ibook + " AND Chapter=" + ichapter
					+ " AND Version=" + iversion;
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			Cursor cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();
			if (cursor.getCount() >= 1) {
				int istatus = cursor.getInt(cursor.getColumnIndex("ID"));
				rowid = istatus;
			} else {
				rowid = -1;

			}
			cursor.close();
		} catch (Exception e) {
			rowid = -1;
		}
		return rowid;
	}

	/**
	 * Collects note texts in id order; rcount -1 returns all, otherwise the loop stops after
	 * rcount notes. Example: five notes and rcount=2 return the first two.
	 */
	public List<String> getNotes(int rcount) {
		Cursor cursor = null;
		try {

			List<String> liststring = new Vector<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID };

			String strOrder = KEY_ID + " asc";
			qb.setTables(TABLE_NOTES);
			cursor = qb.query(db, sqlSelect, null, null, null, null, strOrder);
			cursor.moveToFirst();

			if (cursor != null) {
				int icount = 0;
				do {

					String strRef = cursor.getString(cursor
							.getColumnIndex(KEY_NAME));
					liststring.add(strRef);
					icount = icount + 1;
					// icount is already 1 at the first check, so an rcount of 0 or any other value
					// below 1 never matches and all notes are returned.
					if (rcount != -1 && icount == rcount) {
						break;
					}
				} while (cursor.moveToNext());
			}
			return liststring;
		} catch (Exception e) {
		} finally {
			// Runs on the normal return as well, so the cursor is always closed and only the
			// copied strings are returned.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * Same query as the list version, but the open cursor is handed to the caller.
	 */
	public Cursor getNotes() {
		Cursor cursor;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] sqlSelect = { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID };

			String strOrder = KEY_ID + " asc";
			qb.setTables(TABLE_NOTES);

			cursor = qb.query(db, sqlSelect, null, null, null, null, strOrder);
			cursor.moveToFirst();

		} catch (Exception e) {
			cursor = null;
		}

		return cursor;

	}

	/**
	 * Stores the text with the current time in milliseconds as the status column; returns the new
	 * row id, or -1 if the insert fails or throws.
	 */
	public long setNotes(String notes) {
		long insertnote = -1;
		try {
			Calendar calendar = Calendar.getInstance();
			SQLiteDatabase db = myDataBase;
			String sqlTables = TABLE_NOTES;

			ContentValues values = new ContentValues();

			values.put(KEY_NAME, notes);
			values.put(KEY_PH_NO, calendar.getTimeInMillis() + "");
			insertnote = db.insert(sqlTables, null, values);

		} catch (Exception e) {
		}
		return insertnote;
	}

	/**
	 * Returns the number of rows removed (0 when no note has that id), or -1 if the delete throws.
	 */
	public long DeleteNotes(int id) {
		long idelete = 0;
		try {
			SQLiteDatabase db = myDataBase;
			String sqlTables = TABLE_NOTES;

			idelete = db.delete(sqlTables, KEY_ID + " = ?",
					new String[] { id + "" });
		} catch (Exception e) {
			Log.d("SSSS", e.toString());
			idelete = -1;
		}

		return idelete;
	}

	/**
	 * Adds or toggles a bookmark for the first verse row of a book, chapter and version. flags 0
	 * only adds; any other value toggles. Rows are never deleted, only their status flips between
	 * "1" and "0". Returns the user message, or "" when the version is -1, no verse matches or an
	 * exception occurs.
	 */
	public String setBookMark(int ibook, int ichapter, int iversion,
			int flags) {
		String strmessage = "";

		if (iversion == -1) {

			return "";
		}
		try {
			int rowid = getRowId(ibook, ichapter, iversion);
			if (rowid == -1) {
				return "";
			}

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb1 = new SQLiteQueryBuilder();
			String strids = rowid + "";
			String[] sqlSelect1 = { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID };
			String sqlTables1 = TABLE_BOOKMARK;
			// The ID is compared as a quoted string because column3 is a TEXT column holding it as
			// text.
			String strQuery1 = KEY_NAME + "='" + strids + "'";
			String strOrder1 = KEY_ID + "  asc";
			qb1.setTables(sqlTables1);

			Cursor cursor1 = qb1.query(db, sqlSelect1, strQuery1, null, null,
					null, strOrder1);
			if (cursor1 != null) {

				cursor1.moveToFirst();
				// Only the first matching bookmark row is read and updated, even if several share
				// the same verse ID.
				if (cursor1.getCount() >= 1) {
					String istatus = cursor1.getString(cursor1
							.getColumnIndex(KEY_PH_NO));
					// Example: ID 1234 with status "1" and flags 0 gives "Already Available in
					// bookmark"; with flags 1 the status becomes "0" and the next call sets it
					// back to "1".
					if (istatus.equals("1")) {

						if (flags == 0) {
							strmessage = "Already Available in bookmark";
						} else {
							ContentValues values = new ContentValues();
							values.put(KEY_NAME, strids);
							values.put(KEY_PH_NO, "0");
							String idbookmark = cursor1.getString(cursor1
									.getColumnIndex(KEY_ID));
							db.update(TABLE_BOOKMARK, values, KEY_ID + " = ?",
									new String[] { idbookmark });
							strmessage = "Removed from bookmark";
						}
					} else {
						ContentValues values = new ContentValues();
						values.put(KEY_NAME, strids);
						values.put(KEY_PH_NO, "1");
						String idbookmark = cursor1.getString(cursor1
								.getColumnIndex(KEY_ID));
						db.update(TABLE_BOOKMARK, values, KEY_ID + " = ?",
								new String[] { idbookmark });
						strmessage = "Added to bookmark";
					}
				} else {
					// No bookmark row yet for this verse, so a new active one is inserted.
					ContentValues values = new ContentValues();
					values.put(KEY_NAME, strids);
					values.put(KEY_PH_NO, "1");

					db.insert(TABLE_BOOKMARK, null, values);
					strmessage = "Added to bookmark";
				}
				cursor1.close();

			} else {

				ContentValues values = new ContentValues();
				values.put(KEY_NAME, strids);
				values.put(KEY_PH_NO, "1");

				db.insert(TABLE_BOOKMARK, null, values);
				strmessage = "Added to bookmark";

			}
		} catch (Exception e) {
			Log.e("setBookMark Exception", e.toString());
			strmessage = "";
		}

		return strmessage;
	}

	/**
	 * Works in two steps: collects column3 of every row with status "1" into a comma list, then
	 * fetches those verse rows from hindibible. Returns null when no bookmark is active or on any
	 * exception.
	 */
	public Cursor getBookMarks() {
		try {
			SQLiteDatabase db = myDataBase;

			SQLiteQueryBuilder qb1 = new SQLiteQueryBuilder();
			String[] sqlSelect1 = { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID };
			String sqlTables1 = TABLE_BOOKMARK;
			String strQuery1 = KEY_PH_NO + "='1'";
			String strOrder1 = KEY_ID + " asc";
			qb1.setTables(sqlTables1);
			String strvalues = "";

			Cursor cursor1 = qb1.query(db, sqlSelect1, strQuery1, null, null,
					null, strOrder1);

			if (cursor1 != null) {
				cursor1.moveToFirst();
				if (cursor1.getCount() >= 1) {
					do {
						strvalues += cursor1.getString(cursor1
								.getColumnIndex(KEY_NAME)) + ",";
					} while (cursor1.moveToNext());

				} else {
					cursor1.close();
					return null;
				}
				cursor1.close();

				if (strvalues.length() < 1) {
					return null;
				}

				// Terminates the comma separated id list
				strvalues += "-1";

				String[] sqlSelect = { "0 _id", "TB", "Version", "Book",
						"Chapter", "NKJ" };
				String sqlTables = "hindibible";
				qb1 = new SQLiteQueryBuilder();
				qb1.setTables(sqlTables);
				String query = "ID IN (" + strvalues + ")";
				// No sort order is passed, so rows come back in whatever order SQLite chooses
				// rather than by bookmark id.
				cursor1 = qb1.query(db, sqlSelect, query, null, null, null,
						null);
				cursor1.moveToFirst();
				return cursor1;

			}

		} catch (Exception e) {
			Log.d("setBookMark", e.toString());
		}
		return null;
	}

	/**
	 * get song chapter
	 * 
	 * @param book
	 * @return cursor
	 */
	public Cursor getSongs_Chapter(int book) {
		// Lists distinct title and ID pairs from the songs table for one book, ordered by ID.
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setDistinct(true);
			String[] sqlSelect = { "0 _id", "Title", "ID" };
			String sqlTables = "songs";
			String strQuery = "Book=" + book;
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();

		} catch (Exception e) {
			cursor = null;
		}
		return cursor;
	}

	/**
	 * get Songs
	 * 
	 * @param book
	 * @param id
	 * @param extension
	 * @return cursor
	 */
	public Cursor getSongs(int book, int id, String extension) {
		// Fetches the song row with the given Book and ID, including the Songs column.
		SQLiteDatabase db = myDataBase;
		Cursor cursor;
		try {
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setDistinct(true);
			String[] sqlSelect = { "0 _id", "Title", "Songs", "ID" };
			String sqlTables = "songs";
			String strQuery = "Book=" + book + " AND ID=" + id;
			String strOrder = "ID asc";
			qb.setTables(sqlTables);
			cursor = qb.query(db, sqlSelect, strQuery, null, null, null,
					strOrder);
			cursor.moveToFirst();
		} catch (Exception e) {
			cursor = null;
		}

		return cursor;
	}

	/**
	 * Finds every hindibible row whose NKJ text contains value and formats each as "<book
	 * name>.<col 2>-<col 3>: <text>". SELECT * is read by position: index 1 is the book number, 5
	 * the text. Returns null on any exception.
	 */
	public List<String> getwords(String value) {
		Cursor cursor = null;
		ArrayList<String> stringlist;
		try {
			stringlist = new ArrayList<String>();
			SQLiteDatabase database = myDataBase;
			cursor = database.rawQuery(
					"SELECT * FROM hindibible where NKJ like ?",
					new String[] { "%" + value + "%" });
			String gp[] = mycontext.getResources().getStringArray(
					R.array.EngBookwi);
			if (cursor.moveToFirst()) {
				do {

					int lintBookId = 0;
					try {
						// If the column does not parse as an integer, lintBookId stays 0.
						lintBookId = Integer.parseInt(cursor.getString(1));
					} catch (Exception e) {

					}
					String strVeDesc = cursor.getString(5).replace("<br>", "");
					// Book numbers start at 1, so book 1 reads gp[0]. The listed HTML tags and
					// entities are stripped from the text before it is added.
					stringlist.add(gp[lintBookId-1] + "."
							+ cursor.getString(2) + "-" + cursor.getString(3)
							+ ": "
							+ strVeDesc.replace("<br>", "").replace("<i>", "")
									.replace("</i>", "").replace("<b>", "")
									.replace("</b>", "").replace("</span>", "")
									.replace("&#8212", "")
									.replace("<span style=font-variant: small-caps>", ""));

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			Log.d("selected words", e.toString());

			return null;
		} finally {
			// Closes the cursor on both the normal and the error path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return stringlist;
	}
}
