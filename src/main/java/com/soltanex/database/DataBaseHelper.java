/*
 * Builds, opens and queries a SQLite Bible database shipped as eleven zipped asset parts.
 * Construction checks for hbible.sqlite under the app's databases directory. When the file is
 * absent, it appends the first entry of each part, in order, into that file. It then opens the
 * file read-write into myDataBase. Queries on the verse table hindibible, and on user tables for
 * bookmarks, notes, highlights, chapter bookmarks, two playlists, daily verses, verse history and
 * a notification time, go either through myDataBase or through the helper's own connection from
 * getWritableDatabase. initdatabase and onUpgrade create the user tables. Many methods catch and
 * print errors, returning null, -1, 0, an empty string or an empty collection instead of throwing.
 */
package com.soltanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;
import android.widget.Toast;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Subclasses SQLiteOpenHelper under the name hbible.sqlite at version 8, yet most reads use
 * myDataBase, which opendatabase opens directly on the copied file; getWritableDatabase and
 * getReadableDatabase hand out the helper's own connection, and close() shuts both.
 */
public class DataBaseHelper extends SQLiteOpenHelper{

	//The Android's default system path of the application's database
	private static String DB_PATH = "/data/data/com.soltanex.englishbible/databases/";
	/**
	 * File name shared by the helper constructor and by the path DB_PATH + DB_NAME that
	 * checkdatabase, opendatabase and getUserpoit build.
	 */
	private static String DB_NAME = "hbible.sqlite";	  
	/**
	 * Public handle opened by opendatabase; it stays null when that open fails, because the
	 * failure is only printed, and getUserpoit reopens it when it is null or closed.
	 */
	public  SQLiteDatabase myDataBase; 
	private Context mycontext;
	/**
	 * With a count of 11 and the prefix below, copydatabase reads databases/bible1.zip through
	 * databases/bible11.zip in that order.
	 */
	private int dbZipcount = 11;
	private String dbZipname = "databases/bible";
	private static final String TABLE_BOOKMARK = "bookmark";
	private static final String KEY_ID = "id";
	/**
	 * column3 holds a hindibible row ID (as text) in the bookmark table but the note text in the
	 * notes table.
	 */
	private static final String KEY_NAME = "column3";
	/**
	 * status holds "1" or "0" in the bookmark table, while in the notes table setNotes fills it
	 * with the formatted creation date; playlist1 and chapterBookmark also have a status column.
	 */
	private static final String KEY_PH_NO = "status";
	private static final String TABLE_HIGHLIGHT = "highlight";
	private static final String TABLE_NOTES = "notes";
	String sortOrder;
	private static final String NAME_LIST = "NameList";
    private static final String NAME_STATUS = "status";
    private static final String TABLE_CHAPTER_BOOKMARK = "chapterBookmark";
    private static final String NAME_BOOK_CHAPTER = "bookchapter";
    /**
     * BOOK_NO, NAME_BOOK and NOTES_BOOK_NO are all the column name Book, so the three are
     * interchangeable in the SQL built here.
     */
    private static final String BOOK_NO = "Book";
    /**
     * SQLite compares column names without regard to case, so Chapter here and chapter in
     * NAME_CHAPTER name the same column of a table.
     */
    private static final String CHAP_NO = "Chapter";
    private static final String NAME_CHAPTER = "chapter";
    private static final String NAME_BOOK = "Book";
	private static final String HIGHLIGHT = "high_light";

	private static final String NAME_SPEECH = "speech";
    private static final String TABLE_PLAYLIST = "playlist";
    private static final String TABLE_PLAYLIST1 = "playlist1";
    private static final String TABLELOCALNOTIFICATION = "localnotification";
    private static final String TABLEREADINGPLANNOTIFICATION = "readingplanlocalnotification";

	private static final String NAME_VERSE = "verse";
	
	private static final String TABLE_DAILYVERSE = "dailyverse";
	private static final String TABLE_VERSE_HISTORY = "versehistory";
	/**
	 * Likewise date and KEY_DATE's Date are one identifier to SQLite; DATE is used for
	 * versehistory and chapterBookmark, KEY_DATE for the column that initdatabase adds to
	 * bookmark.
	 */
	private static final String DATE = "date";
	private static final String TIME = "time";
	private static final String KEY_DATE = "Date";

	private static final String NOTES_BOOK_NO = "Book";
	/**
	 * Shared middleware singleton; this class passes it the database version after a fresh copy
	 * and reads its rowCount to space the search placeholders.
	 */
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	/**
	 * Side result of getNotesID: it holds the last id that method found, or null.
	 */
	public  String strItem;
	private static final String VERSE_NO = "Verse";
	ArrayList<String> check;
	/**
	 * Written by addplaylist with the resolved book name; the bookName parameters of other methods
	 * shadow it.
	 */
	String bookName;
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 * @throws IOException
	 */
	public DataBaseHelper(Context context) throws IOException {
 
		// The helper is registered at version 8, so the first getWritableDatabase or
		// getReadableDatabase call on a file with a lower, non-zero stored version runs onUpgrade.
		super(context, DB_NAME, null, 8);
		try
		{  
			this.mycontext = context;
			// Rebuilt from the real data directory so the static path matches where copydatabase
			// writes; being static, the value is shared by every instance.
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
			boolean dbexist = checkdatabase();
			// An existing file is opened as it is; otherwise it is copied from the assets, opened
			// by createdatabase, and the middleware is given version 0.
			if(dbexist){
				opendatabase();
			}else{
				System.out.println("Database doesn't exist");
				createdatabase();
				AMI.setDBVersion(mycontext,0);
			}
		}
		catch(Exception ex) {
			// Failures are printed and not rethrown, so the constructor completes even when the
			// copy or open failed and myDataBase may be null.
			ex.printStackTrace();
		}
	}	
   
  	/**
  	 * Copies the bundled database into the system folder when it doesn't exist yet, then opens it.
  	 * */
  	public void createdatabase() throws IOException{
  		try {
			// The second existence check makes a call while the file is present do nothing.
			boolean dbexist = checkdatabase();
			if(dbexist){
			} else {
				try{
					copydatabase();
					opendatabase(); 
				} catch (IOException e){
					// Error is not an Exception, so the catch below does not stop it and it leaves
					// this method.
					throw new Error("Error copying database");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
  	}

	   /** 	 * Check if the database already exist to avoid re-copying the file each time you open the application.	 * @return true if it exists, false if it doesn't	 */
	private boolean checkdatabase() {
		boolean checkdb = false;
		try{
			// DB_PATH names the same directory that copydatabase writes to (dataDir + "/databases").
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			// Only existence is tested, not content; because copydatabase deletes its output on
			// failure, the next construction copies again instead of opening a truncated file.
			checkdb = dbfile.exists();
		}
		catch(SQLiteException e){
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}
 
	   /**	 * Copies the database from the zipped parts in the assets folder into the system folder, from where it can be accessed and handled.
	 * The parts are appended one after another into a single file. 	 * */
	private void copydatabase() throws IOException{
		ZipInputStream zipstream = null;
		OutputStream myOutput = null;
		InputStream myInput = null;
  		try {
  			// Built from dataDir directly rather than DB_PATH; the constructor sets DB_PATH to the
  			// same directory.
  			String  outFilename = mycontext.getApplicationInfo().dataDir + "/databases";
  			File destFile = new File(outFilename+File.separator);
  			if (!destFile.exists())
  				destFile.mkdir();
        	// One output stream stays open across all parts, so each part's bytes are appended
        	// after the previous part's.
        	myOutput = new FileOutputStream(outFilename+"/hbible.sqlite");//db destination filesystem
        	byte[] buffer = new byte[1024];
   		    int length;

        	// Part order matters: the file is the parts concatenated from 1 to dbZipcount, so
        	// bible1.zip's entry comes first and bible11.zip's last.
        	for (int i = 1; i <= dbZipcount; i++){
        		myInput = mycontext.getAssets().open(dbZipname+i+".zip");
        		// Only the first entry of each archive is copied; getFileFromZip returns the
        		// stream positioned at it.
        		zipstream = getFileFromZip(myInput);
	        	// A part with no entry aborts the whole copy through the catch below, which
	        	// removes the partial file.
	        	if (zipstream == null) {
		            throw new SQLiteAssetException("Archive is missing a SQLite database file");
		        }
		        // read returns -1 at the end of the current entry, which ends the loop for this
		        // part.
		        while((length = zipstream.read(buffer))>0)
		        	myOutput.write(buffer, 0, length);

		        // Closing the zip stream also closes the asset stream it wraps.
		        zipstream.close();
		}
        myOutput.flush();
        myOutput.close();
        myInput.close();
        Log.w("TAG", "database copy complete");
   		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (myOutput != null)
					myOutput.close();
				if (zipstream != null)
					zipstream.close();
				if (myInput != null)
					myInput.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
			// Deleting the partial file makes checkdatabase report it absent, so the next
			// construction starts the copy over.
			new File(mycontext.getApplicationInfo().dataDir + "/databases/hbible.sqlite").delete();
		}
 	}
	   
	   /**	 * Opens the database	 * */
	public void opendatabase() throws SQLException {
		try{
			String mypath = DB_PATH + DB_NAME;
			// Opens the file directly and read-write, outside the helper's version handling; on
			// failure the exception is printed and myDataBase keeps its previous value.
			myDataBase = SQLiteDatabase.openDatabase(mypath,null,SQLiteDatabase.OPEN_READWRITE);
    	} catch (Exception e) {    		e.printStackTrace();    	}
	}

	/**
	 * Creates the localnotification table (id primary key, time text) on myDataBase; IF NOT EXISTS
	 * leaves an existing table untouched, and any failure is only printed.
	 */
	public void Createnotifytable() {
		String createCommand = "CREATE TABLE IF NOT EXISTS "
				+TABLELOCALNOTIFICATION+ "(id INTEGER PRIMARY KEY ,"
				+ TIME + " TEXT )";
		try {
			myDataBase.execSQL(createCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Brings the helper's connection up to the schema the other methods read. That covers the
	 * highlight table, the Date column of bookmark and the Book column of notes. It also covers
	 * the notification, playlist, daily verse, history and chapter bookmark tables. Once these
	 * exist, further calls change nothing, and the method returns 0 on every path.
	 */
	public long initdatabase() {
		SQLiteDatabase db;
		try {
			// highlight columns in order: a leading key column, then Book, Chapter, Verse and
			// high_light; getHighLight and the backup methods read them by the positions 1 to 4.
			String createCommand = "CREATE TABLE IF NOT EXISTS "
					+TABLE_HIGHLIGHT+ "(id"
					+ "INTEGER PRIMARY KEY ,"
					+ NAME_BOOK + " TEXT, "
					+ CHAP_NO + " TEXT, "
					+ VERSE_NO + " TEXT, "
					+ HIGHLIGHT+ " TEXT )";
			// Obtaining the helper's writable connection may run onUpgrade first when the stored
			// version is below 8.
			db = this.getWritableDatabase();

			try {
				db.execSQL(createCommand);
			} catch (Exception e) {
				e.printStackTrace();
			}
	
		}catch (Exception e) {
			// Without a writable database none of the following statements can run, so the method
			// stops here.
			Log.d("DH-initdatabase",e.toString());	
			return 0;
		}
		
		// The statements below fail harmlessly when the column or table already exists
		String aot = "ALTER TABLE "	+ TABLE_BOOKMARK + " ADD COLUMN "+ KEY_DATE + " TEXT ";

		try {
			db.execSQL(aot);
		} catch (Exception e) {
		}
		 
		// The Book column added to notes is what setNotes fills and getNotesCheck filters on.
		String aotn = "ALTER TABLE "	+ TABLE_NOTES + " ADD COLUMN "+ NAME_BOOK + " TEXT ";
		try {
			db.execSQL(aotn);
		} catch (Exception e) {
		}
                
        String createCommand9 = "CREATE TABLE "
				+ TABLELOCALNOTIFICATION+ "(id INTEGER PRIMARY KEY ,"
				+ TIME + " TEXT )";
		try {
			db.execSQL(createCommand9);
		} catch (Exception e) {
		}
		try{
			// playlist1 columns by position: 0 id, 1 chapter (a label), 2 verse, 3 status, 4
			// speech; showStatus, getPlayId, showitemsS and showList read these positions.
			String createCommand11 = "CREATE TABLE "
					+ TABLE_PLAYLIST1+ "(id INTEGER PRIMARY KEY,"
					+ NAME_CHAPTER + " TEXT,"
					+ NAME_VERSE + " TEXT,"
					+ NAME_STATUS + " TEXT,"
					+ NAME_SPEECH +" TEXT)";
			db.execSQL(createCommand11);
		}catch (Exception e) {
		}
		try{
			// playlist has no primary key on id, so many rows can share one id; addVerseToPlay
			// stores a caller-given id and getUserpoit reads all rows carrying it.
			String createCommand12 = "CREATE TABLE "
					+ TABLE_PLAYLIST+  "(id INTEGER ,"
					+ NAME_BOOK + " TEXT,"
					+ NAME_CHAPTER + " TEXT,"
					+ NAME_VERSE + " TEXT)";
			db.execSQL(createCommand12);

		}catch (Exception e) {
		}
		 try{
		 // dailyverse: id primary key plus Book, chapter and verse, filled by addDailyVerse.
		 String createCommand1 = "CREATE TABLE "
					+ TABLE_DAILYVERSE+  "(id INTEGER PRIMARY KEY ,"
						+ NAME_BOOK + " TEXT,"
						+ NAME_CHAPTER + " TEXT,"
						+ NAME_VERSE + " TEXT)";
				
				db.execSQL(createCommand1);
		 }catch (Exception e) {
			}
			
		 try{
		 // versehistory positions after the leading key column: 1 date, 2 verse, 3 bookchapter,
		 // which getDailyVerseHistroy reads by index.
		 String createCommand13 = "CREATE TABLE "
					+ TABLE_VERSE_HISTORY+  "(id"
						+ "INTEGER PRIMARY KEY ,"
						+ DATE + " TEXT, "
						+ NAME_VERSE + " TEXT, "
						+ NAME_BOOK_CHAPTER +  " TEXT )";
				
				db.execSQL(createCommand13);
		 }catch (Exception e) {
				}
		 
		 try{
				// chapterBookmark positions after the leading key column: 1 Book, 2 chapter, 3
				// status, 4 date; getBookMarkChapter reads positions 1, 2 and 4, the status
				// lookups 1 and 2.
				String createCommand14 = "CREATE TABLE "
						+ TABLE_CHAPTER_BOOKMARK+  "(id"
							+ "INTEGER PRIMARY KEY ,"
							+ BOOK_NO + " TEXT, "
							+ NAME_CHAPTER + " TEXT, "
							+ NAME_STATUS + " TEXT, "
							+ DATE +  " TEXT )";
					
					db.execSQL(createCommand14);
			 }catch (Exception e) {
					}
		 return 0;
	}
	
	@Override
	public synchronized void close() {
		try{
			// Two connections exist: super.close() shuts the helper's, and myDataBase, opened
			// separately, has to be closed on its own.
			super.close();
			if(myDataBase != null)
				myDataBase.close();
			
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}
 
	 /**
	  * Nothing is created here because the database file comes from the asset copy, not from the
	  * helper.
	  */
	 @Override	 
	 public void onCreate(SQLiteDatabase db) {
	 }

	  
	@Override 	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Only adds tables: IF NOT EXISTS leaves tables already present unchanged, so the
			// repeated chapterBookmark statement below has no further effect and no data is
			// migrated.
			String createdChapterBookMark1 = "CREATE TABLE IF NOT EXISTS "
					+ TABLE_CHAPTER_BOOKMARK+  "(id"
						+ "INTEGER PRIMARY KEY ,"
						+ BOOK_NO + " TEXT, "
						+ NAME_CHAPTER + " TEXT, "
						+ NAME_STATUS + " TEXT, "
						+ DATE +  " TEXT )";
			db.execSQL(createdChapterBookMark1);
		} catch (Exception e) {
		}
		String createCommand = "CREATE TABLE IF NOT EXISTS "
				+TABLE_HIGHLIGHT+ "(id"
				+ "INTEGER PRIMARY KEY ,"
				+ NAME_BOOK + " TEXT, "
				+ CHAP_NO + " TEXT, "
				+ VERSE_NO + " TEXT, "
				+ HIGHLIGHT+ " TEXT )";
		try {
			db.execSQL(createCommand);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String createdChapterBookMark = "CREATE TABLE IF NOT EXISTS "
					+ TABLE_CHAPTER_BOOKMARK+  "(id"
						+ "INTEGER PRIMARY KEY ,"
						+ BOOK_NO + " TEXT, "
						+ NAME_CHAPTER + " TEXT, "
						+ NAME_STATUS + " TEXT, "
						+ DATE +  " TEXT )";
			db.execSQL(createdChapterBookMark);
		} catch (Exception e) {
		}
	}

	//returns the zip stream positioned at its first entry, or null when the archive is empty
	private ZipInputStream getFileFromZip(InputStream zipFileStream) throws FileNotFoundException, IOException {
		try{
		    ZipInputStream zis = new ZipInputStream(zipFileStream);
		    ZipEntry ze = zis.getNextEntry();

		    if (ze != null) {
		        Log.w("TAG", "extracting file: '" + ze.getName() + "'...");
		        // The returned stream wraps the caller's asset stream; on any exception null is
		        // returned, which copydatabase treats as a part without a database file.
		        return zis;
		    }
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	    return null;
	}

	/**
	 * Returns hindibible verses filtered by optional book, chapter and keyword, ordered by ID and
	 * positioned on the first row, or null on error.
	 */
	public Cursor getBible(int book, int chapter, String keyword) {
		 Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// "0 _id" yields a constant column named _id, which CursorAdapter requires; every row
			// gets the value 0.
			String[] PROJECTION = new String[] {
					"0 _id",
					"TB",
					"Version",
					NAME_BOOK,
					CHAP_NO,
					"NKJ"
			};
			String strQuery="";
			String[] selectionArgs = null;
			// -1 for book or chapter means no filter on that field.
			if (book != -1) {
				strQuery= NAME_BOOK + "="+ book;
			}

			if (chapter != -1) {
				// AND is added only when an earlier condition exists; e.g. book 1, chapter -1 and
				// keyword "love" give "Book=1 AND TB like ?" with the argument "%love%".
				if (strQuery.length() > 1)
					strQuery = strQuery + " AND ";
				strQuery= strQuery + CHAP_NO + "="+ chapter;
			}

			// Keywords of zero or one character are ignored; with no condition at all the query
			// returns every row.
			if (keyword.length() > 1 ) {
				if (strQuery.length() > 1)
					strQuery += " AND ";
				strQuery += "TB like ?";
				selectionArgs = new String[] { "%" + keyword + "%" };
			}

			Log.d("strQuery=",strQuery);
			qb.setTables("hindibible");
			String orderBy = "ID asc";

			mCursor = qb.query(db, PROJECTION, strQuery, selectionArgs, null, null,orderBy);
			// moveToFirst puts the cursor on the first row for the caller; on an empty result it
			// returns false and the cursor is still returned.
			mCursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}

	/**
	 * Returns the verses of one book and chapter, ordered by ID and positioned on the first row;
	 * null on error.
	 */
	public Cursor getBibleSelect(int book, int chapter, int select) {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] PROJECTION = new String[] { "0 _id", "TB", "Version",	NAME_BOOK, CHAP_NO,	"NKJ" };
			String strQuery="";
			strQuery = NAME_BOOK + "="+ book +" AND "+CHAP_NO + "="+ chapter;
				// Version is added only when select is not -1; e.g. book 1, chapter 2, select 3
				// give "Book=1 AND Chapter=2 AND Version=3".
				if (select != -1) {
					strQuery = NAME_BOOK + "=" + book +" AND "+CHAP_NO + "="+ chapter+" AND Version=" + select;
				}
			qb.setTables("hindibible");
			String orderBy = "ID asc";
		    
			mCursor = qb.query(db, PROJECTION, strQuery, null, null, null,orderBy);
			mCursor.moveToFirst(); 

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}

	/**
	 * Runs the same filter as getBibleSelect, but inside a transaction that is marked successful
	 * and ended before the cursor is returned.
	 */
	public Cursor getBible(int book, int chapter, int select) {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			db.beginTransaction();
			String[] PROJECTION = new String[] { "0 _id", "TB", "Version",	NAME_BOOK, CHAP_NO,	"NKJ" };
			String strQuery="";
			strQuery = NAME_BOOK + "=" + book + " AND "+CHAP_NO + "=" + chapter;
			if (select != -1) {
				strQuery = NAME_BOOK + "=" + book + " AND "+CHAP_NO + "=" + chapter+" AND Version=" + select;
			}
			qb.setTables("hindibible");
			String orderBy = "ID asc";

			mCursor = qb.query(db, PROJECTION, strQuery, null, null, null,	orderBy);
			mCursor.moveToFirst();

			db.setTransactionSuccessful(); 
			db.endTransaction();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}

	public List<String> getDailyVerseId() {
		Cursor cursor = null;
		List<String> arr = null;
		try {
			arr = new ArrayList<String>();
			// Returns the first column (the id) of every dailyverse row in table order;
			// getSelecteddailyverseItems returns the same values newest first.
			String selectQuery = "SELECT * FROM "+TABLE_DAILYVERSE+"  ";
	        cursor = myDataBase.rawQuery(selectQuery, null);

               if (cursor.moveToFirst()) {
               do {
            	   arr.add( cursor.getString(0));
            } while (cursor.moveToNext());
            }
		}catch (SQLException e) {
		    e.printStackTrace();  
		    return null;
		}finally{
			cursor.close();    
		}
		return arr;
	}


	public Cursor getBible(int id) {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] PROJECTION = new String[] {
					"0 _id", "TB", "Version", NAME_BOOK, CHAP_NO, "NKJ",
			};
			// Selects the single hindibible row whose ID equals id; the cursor is returned on that
			// row, or null on error.
			String strQuery = "ID=" + id;
			qb.setTables("hindibible");
			String orderBy = "ID asc";
			mCursor = qb.query(db, PROJECTION, strQuery, null, null, null,
					orderBy);
			mCursor.moveToFirst();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}
	
	public Cursor getBibleDailyVerse(int verseDay) {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			
			// LIKE without wildcards compares the id as text, so verseDay 5 matches id 5 but not
			// 15.
			String strQuery="SELECT * FROM "+TABLE_DAILYVERSE+" where id like '"+verseDay+"' ";
			mCursor = db.rawQuery(strQuery, null);
 			mCursor.moveToFirst();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}

	public ArrayList<String> getChapterDetails(int book) {
		ArrayList<String> details = null;
		Cursor cursor = null;
		try {
			details = new ArrayList<String>();
			SQLiteDatabase db = getWritableDatabase();
			// Lists the distinct Chapter values of one book as strings through the helper's
			// connection; empty when the book has no rows, null on error.
			cursor = db.rawQuery("SELECT DISTINCT Chapter FROM hindibible where Book='" + book + "'", null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					do {
						details.add(cursor.getString(0));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return details;
	}

 	public Cursor getChapter(int book) {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// Since _id is the constant 0, DISTINCT collapses the rows by chapter alone.
			qb.setDistinct(true);
			String[] PROJECTION = new String[] { "0 _id", CHAP_NO };
			String strQuery = NAME_BOOK + "=" + book;
			qb.setTables("hindibible");
			String orderBy = "ID asc";
			mCursor = qb.query(db, PROJECTION, strQuery, null, null, null,
					orderBy);
			mCursor.moveToFirst();
		} catch (Exception ex) {
			Log.e("getchapter",ex.toString());
			return null;
		}
		return mCursor;

	}

	public int getRowId(int book, int chapter, int select) {

		// Maps book, chapter and Version to the hindibible ID of the first matching row by
		// ascending ID; -1 when select is -1, nothing matches or the query fails. setBookMark
		// stores this ID.
		if (select == -1) {
			return -1;
		}
		int rowID = -1;
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] PROJECTION = new String[] { "0 _id", "ID" };
			String strQuery = NAME_BOOK + "=" + book + " AND "+CHAP_NO + "=" + chapter+ " AND Version=" + select;
			qb.setTables("hindibible");
			String orderBy = "ID asc";
			mCursor = qb.query(db, PROJECTION, strQuery, null, null, null,
					orderBy);
			mCursor.moveToFirst();
			if (mCursor.getCount() >= 1) {
				int columnIndex = mCursor.getColumnIndex("ID");
				rowID = mCursor.getInt(columnIndex);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
		return rowID;
	}

	public Cursor getNotes() {
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// All notes ordered by id with columns _id (always 0), column3 (text), status (date)
			// and id.
			String[] PROJECTION = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID,};
			qb.setTables(TABLE_NOTES);
			String orderBy = "id asc";

			mCursor = qb.query(db, PROJECTION, null, null, null, null, orderBy);
			mCursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mCursor;
	}

	/**
	 * Adds one entry to playlist1 unless exactly one row already has the same chapter label, verse
	 * and status. The id argument picks the form: 1 means bookName is a book number and verseNum a
	 * verse. Any other value stores bookName itself as the label, with verse and speech empty. A
	 * toast reports a duplicate in both forms and an add only in the first, and the method returns
	 * 0 in every case.
	 */
	public long addplaylist(String bookName, int verseNum, int id, int check) {
		boolean names=true;
		Cursor mCursor = null;
		try {
			// R.array.Book holds book names; a numeric bookName is one more than its index there,
			// so "1" resolves to bookGol[0].
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);
			if (id==1) {
				this.bookName = bookGol[Integer.parseInt(bookName)-1];
			} else {
				this.bookName = bookName;
			}

			SQLiteDatabase db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
			if(id==1){
				mCursor = db.rawQuery("select * from "+TABLE_PLAYLIST1+" where chapter=? and verse=? and status=?",
						new String[] { this.bookName +"  "+verseNum, String.valueOf(verseNum), String.valueOf(check) });
				if (mCursor.getCount()==1) {
					names=false;
				}
			if (names) {

				// The label is the book name, two spaces and the verse number; e.g. bookGol[0]
				// with verseNum 3 gives bookGol[0] + "  3".
				contentvalues.put(NAME_CHAPTER, this.bookName +"  "+verseNum);
				contentvalues.put(NAME_VERSE, verseNum);
				contentvalues.put(NAME_STATUS, check);
				// speech keeps the book value as it was passed in
				contentvalues.put(NAME_SPEECH,bookName);
				db.insert(TABLE_PLAYLIST1, null, contentvalues);
				// Closes the helper's connection; later getWritableDatabase calls reopen it.
				db.close();

			Toast.makeText(mycontext,"Added To PlayList",Toast.LENGTH_LONG).show();
			return 0;
			}

			else {
				Toast.makeText(mycontext,"Already Available in PlayList",Toast.LENGTH_LONG).show();
			}

			}
			else {
				// Here bookName is stored as it is, with verse and speech empty, and the duplicate
				// check looks for those same three values.
				mCursor = db.rawQuery("select * from "+TABLE_PLAYLIST1+" where chapter=? and verse=? and status=?",
						new String[] { bookName, "", String.valueOf(check) });
				if (mCursor.getCount()==1) {
					names=false;
				}if (names) {

				contentvalues.put(NAME_CHAPTER, bookName);
				contentvalues.put(NAME_VERSE, "");
				contentvalues.put(NAME_STATUS, check);
				contentvalues.put(NAME_SPEECH, "");
				db.insert(TABLE_PLAYLIST1, null, contentvalues);

				db.close();
				return 0;
				 }
				else {
					Toast.makeText(mycontext,"Already Available in PlayList",Toast.LENGTH_LONG).show();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Stores one verse in playlist under a given playlist id. The first argument goes to id, the
	 * second to Book, the third to chapter and the fourth to verse, and the duplicate check
	 * compares the same four. Returns the added or duplicate message, or null on error.
	 */
	public String addVerseToPlay(String bookName, int verseNum, int speech, int verse) {
		String Deletedd = "";
		boolean names=true;
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
				mCursor = db.rawQuery("select * from "+TABLE_PLAYLIST+" where id=? and Book=? and chapter=? and verse=?",
						new String[] { bookName, String.valueOf(verseNum), String.valueOf(speech), String.valueOf(verse) });
				if (mCursor.getCount()==1) {
					names=false;
				}
			if (names) {

				contentvalues.put(KEY_ID, bookName);
				contentvalues.put(NAME_BOOK, verseNum);
				contentvalues.put(NAME_CHAPTER, speech);
				contentvalues.put(NAME_VERSE,verse);
				db.insert(TABLE_PLAYLIST, null, contentvalues);
				db.close();
				Deletedd="Added To PlayList";
			return Deletedd;
			}

			else {
				Deletedd="Already Available in PlayList";
				return Deletedd;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Records a shown daily verse with its book-chapter label and date in versehistory, skipping
	 * an identical entry.
	 */
	public void addDailyVerseHistroy(String verse, String bookchapter,String date) {
		boolean names=true;
		Cursor mCursor = null;
		SQLiteDatabase db = null;
		try {
			 db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
				// A row counts as a duplicate only when exactly one row matches; String.valueOf
				// turns a null argument into the text "null" for this lookup, while the insert
				// stores SQL NULL.
				mCursor = db.rawQuery("select * from "+TABLE_VERSE_HISTORY+" where verse=? and bookchapter=? and date=?",
						new String[] { String.valueOf(verse), String.valueOf(bookchapter), String.valueOf(date) });
				if (mCursor.getCount()==1) {
					names=false;
				}
			if (names) {

			contentvalues.put(NAME_VERSE, verse);
			contentvalues.put(NAME_BOOK_CHAPTER, bookchapter);
			contentvalues.put(DATE,date);
			db.insert(TABLE_VERSE_HISTORY, null, contentvalues);
			db.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			db.close();
		}
	}
	
	
	public ArrayList<ArrayList<String>> getDailyVerseHistroy() {
		ArrayList<ArrayList<String>> details = null;
		 Cursor mCursor = null;
		try {
			details = new ArrayList<ArrayList<String>>();
			SQLiteDatabase db = getWritableDatabase();
			// One list per versehistory row holding positions 1, 2 and 3, which with
			// initdatabase's column order are date, verse and bookchapter; empty for an empty
			// table, and on error whatever was collected so far.
			mCursor = db.rawQuery("SELECT * FROM "+TABLE_VERSE_HISTORY, null);
			if (mCursor.getCount() != 0) {
				if (mCursor.moveToFirst()) {
					do {
						
						ArrayList<String> items = new ArrayList<String>();
						items.add(mCursor.getString(1));
						items.add(mCursor.getString(2));
						items.add(mCursor.getString(3));
						details.add(items);
					} while (mCursor != null&&mCursor.moveToNext());
				}
			}
			if (mCursor != null) {
				mCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return details;
	}

	/**
	 * Inserts the notification time as row id 1. If row 1 already exists the primary key rejects
	 * the insert and the stored time stays, so changing it goes through addTimetoupdatenotify.
	 */
	public void addTimetonotify(String date) {
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(KEY_ID, 1);
			contentvalues.put(TIME, date);
			db.insert(TABLELOCALNOTIFICATION, null, contentvalues);

		} catch (Exception e) {
			e.printStackTrace();
		}finally{

			db.close();
		}
	}


	public void addTimetoupdatenotify(String date) {
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(KEY_ID, 1);
			contentvalues.put(TIME, date);
			String selection = "id = ?";
			String[] selectionArgs = { String.valueOf("1") };

			// Overwrites the time of row id 1; with no such row nothing changes, so
			// addTimetonotify has to run first.
			db.update(TABLELOCALNOTIFICATION, contentvalues, selection, selectionArgs);

		} catch (Exception e) {
			e.printStackTrace();
		}finally{

			db.close();
		}
	}


		public List<String> getplaylist() {
			Cursor cursor = null;
			List<String> playlistItems = null;
			try {
				playlistItems = new ArrayList<String>();
				// status is compared as text between '0' and '1', which takes in the "0" and "1"
				// written by addplaylist; the labels at position 1 are returned, or null on error.
				String selectQuery = "SELECT * FROM "+TABLE_PLAYLIST1+" WHERE status BETWEEN '0' AND '1'";
				cursor = myDataBase.rawQuery(selectQuery, null);

				if (cursor.moveToFirst()) {
					do {
						playlistItems.add(cursor.getString(1));
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				Log.d("selected words",ex.toString());
				return null;
			}finally{
				cursor.close();
			}
			return playlistItems;
		}

		public List<String> getSelectedItems() {
			Cursor cursor= null;
			List<String> playlistItems = null;
			try {
				playlistItems = new ArrayList<String>();
				SQLiteDatabase db = myDataBase;
				SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

				// Same query as getplaylist, collecting the id column instead of the label.
				String selectQuery = "SELECT * FROM "+TABLE_PLAYLIST1+" WHERE status BETWEEN '0' AND '1'";
				cursor = myDataBase.rawQuery(selectQuery, null);

				if (cursor.moveToFirst()) {
					do {
						playlistItems.add(cursor.getString(0));
					} while (cursor.moveToNext());
				}
			} catch (Exception ex) {
				Log.d("selected words",ex.toString());
				return null;
			}finally{
				cursor.close();
			}
			return playlistItems;
		}


	/**
	 * Inserts a note with its text in column3, today's date in status and bookChaptNotes in Book,
	 * which getNotesCheck later filters on; returns the new row id, or -1 on error.
	 */
	public long setNotes(String notes, String bookChaptNotes) {
		long id = 0;
		try {
			String NOTES = notes;

			SQLiteDatabase db = myDataBase;
			Calendar cal = Calendar.getInstance();
			// The pattern gives a two-digit day, the full month name in the default locale and a
			// four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
			String strDate = sdf.format(cal.getTime());
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(KEY_NAME, NOTES);
			contentvalues.put(KEY_PH_NO, strDate);
			contentvalues.put(NOTES_BOOK_NO,bookChaptNotes);
			id = db.insert(TABLE_NOTES, null, contentvalues);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return id;
	}

	/*
	 * Insert notes
	 */
	public long setOwnNotes(String notes) {
		// Same insert as setNotes without Book, so these notes keep NULL there and the Book=?
		// match in getNotesCheck never returns them.
		long id = 0;
		try {
			String NOTES = notes;

			SQLiteDatabase db = myDataBase;
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
			String strDate = sdf.format(cal.getTime());
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(KEY_NAME, NOTES);
			contentvalues.put(KEY_PH_NO, strDate);
			id = db.insert(TABLE_NOTES, null, contentvalues);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return id;
	}

	public String getNotesCheck(String bookName) {
		Cursor mCursor = null;
		String ID=null;
		try {
			// Matches notes whose Book equals bookName and returns "text~date" (columns 1 and 2)
			// of the last one, or null when none match.
			mCursor = myDataBase.rawQuery("select * from "+TABLE_NOTES+" where Book=?", new String[] { bookName });
			if (mCursor != null) {
				mCursor.moveToFirst();
				if (mCursor.getCount() >= 1) {
				do {
					ID=mCursor.getString(1);
					ID=ID+"~"+mCursor.getString(2);

				} while (mCursor.moveToNext());


				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ID;
	}

	public void updateNotes(String title, String bookChaptNotes) {
		Integer notesId = null;
		try {

			// getNotesID matches bookChaptNotes against the note text in column3; that row then
			// gets title as its text and today as its date.
			String notesid = getNotesID(bookChaptNotes);

			// A null id from getNotesID makes parseInt throw, and the catch leaves the table
			// unchanged.
			notesId=Integer.parseInt(notesid);

				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
				String strDate = sdf.format(cal.getTime());
				SQLiteDatabase db = this.getReadableDatabase();

				ContentValues contentvalues = new ContentValues();
				contentvalues.put(KEY_NAME, title);
				contentvalues.put(KEY_PH_NO, strDate);


				// Which row to update, based on the ID
				String selection = "id = ?";
				String[] selectionArgs = { String.valueOf(notesid) };

				db.update(TABLE_NOTES, contentvalues, selection, selectionArgs);



			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public String getNotesID(String note) {
		Cursor cursor = null;
		try {

			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Returns the id of the last note whose column3 equals note, also left in strItem;
			// null when none match.
			String strSelect = "SELECT  id FROM  notes WHERE  column3=?";
			 cursor= db.rawQuery(strSelect, new String[]{note});
			strItem=null;
			List<String> iterator = new ArrayList<String>(cursor.getCount());
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						strItem = cursor.getString(0);
						iterator.add(strItem);
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strItem;
	}
	/**
	 * Adds a chapterBookmark row for book and chapter with status "0" and date "1". It returns the
	 * already-available message when getBookmarkChapterStatus finds the same pair. Otherwise it
	 * returns the added message, or null on error.
	 */
	public String setChpaterBookmark(int bookname, int chapno, int bookmarkstatus) {

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy ");
			String strDate = sdf.format(cal.getTime());
			String bookmarktable=	getBookmarkChapterStatus(bookname,chapno);// skip when this book and chapter is already bookmarked

				if (bookmarktable!=null) {

				try {

			       // The status string is "Book~chapter"; e.g. "1~3" parses to book 1, chapter 3,
			       // compared against the arguments.
			       String data[] = bookmarktable.split("~");
			       int book=Integer.parseInt(data[0]);
			       int chap=Integer.parseInt(data[1]);
			        if (bookname==book&&chapno==chap) {
			        	return "Already Available in Bookmark";
					}
			       }
			       catch (Exception e) {
						e.printStackTrace();
					}

			}

				// This second lookup also requires status "0" and date "1"; the insert runs unless
				// exactly one such row exists, and the added message is returned either way.
				cursor = db.rawQuery("select * from "+TABLE_CHAPTER_BOOKMARK+" where Book=? and chapter=? and status=? and date=?", new String[] { "" + bookname, "" + chapno, "0", "1" });
				if (cursor.getCount()!=1) {
				values.put(BOOK_NO, bookname);
				values.put(NAME_CHAPTER, chapno);
				values.put(NAME_STATUS, "0");
				values.put(DATE, "1");
				db.insert(TABLE_CHAPTER_BOOKMARK, null, values);
			    db.close();
			    }
				return "Added to Bookmark";

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
			db.close();
		}

	}

	/**
	 * Matches Verse to the first argument and high_light to the second and returns "Book~Chapter"
	 * of the last matching highlight.
	 */
	public String getHighlightStatus(String bookname, String chapno) {
		Cursor mCursor = null;
		// Starts as an empty string, so no match returns "" rather than null; setResoreHighlight
		// splits this value.
		String ID= new String();
		try {

			mCursor = myDataBase.rawQuery("select * from "+TABLE_HIGHLIGHT+" where Verse=? and high_light=?",
					new String[] { bookname, chapno });
			if (mCursor.moveToFirst()) {
				do {
					ID=(mCursor.getString(1));
					ID=ID+"~"+mCursor.getString(2);

				} while (mCursor.moveToNext());
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ID;
	}

	public String getBookmarkChapterStatus(String bookname, String chapno) {
		Cursor mCursor = null;
		String ID=null;
		
		try {

			// Book is matched with LIKE around the value, so a substring matches: bookname "1"
			// also finds Book 10 or 21. Returns "Book~chapter" of the last match or null.
			mCursor = myDataBase.rawQuery("SELECT * FROM "+TABLE_CHAPTER_BOOKMARK+" where Book like ? and chapter=?",
					new String[] { "%"+bookname+"%", chapno });
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);
			if (mCursor.moveToFirst()) {
				do {
					ID=(mCursor.getString(1));
					ID=ID+"~"+mCursor.getString(2);
				} while (mCursor.moveToNext());
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ID;
	}


	public String setHighlight(String bookname, String chapNo, String verse, String bookmarkstatus) {
		
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy ");
			String strDate = sdf.format(cal.getTime());
			// The book and chapter strings must parse as integers for this chapter lookup;
			// otherwise the catch is reached and null is returned.
			String CapBookmarktable=	getBookmarkChapterStatus(Integer.parseInt(bookname),Integer.parseInt(chapNo));

				if (CapBookmarktable!=null) {
					try {

						String data[] = CapBookmarktable.split("~");
						String book1=(data[0]);
						String chap1=(data[1]);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The highlight is inserted unless exactly one row has the same book, chapter,
				// verse and type; the highlighted message is returned in both cases.
				cursor = db.rawQuery("select * from "	+ TABLE_HIGHLIGHT	+ " where Book=? and Chapter=? and Verse=? and high_light=?",
						new String[] { bookname, chapNo, verse, bookmarkstatus });

				if (cursor.getCount() != 1) {
				values.put(NAME_BOOK, bookname);
				values.put(CHAP_NO, chapNo);
				values.put(VERSE_NO, verse);
				values.put(HIGHLIGHT,bookmarkstatus);
				db.insert(TABLE_HIGHLIGHT, null, values);
			    db.close();
			}

				return "Highlighted the Verse";

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
		return null;
		
	}

	public String getHighlightBook(String bookname) {
		Cursor mCursor = null;
		String ID=null;
		try {
			SQLiteDatabase db = myDataBase;
		

			// Returns "Book~Chapter" of the last highlight whose Verse equals the argument, or
			// null when none.
			mCursor = db.rawQuery("select * from "	+ TABLE_HIGHLIGHT	+ " where Verse=?;",new String[]{bookname});
			if (mCursor.moveToFirst()) {
				do {
					ID= (mCursor.getString(1));
					ID=ID+"~"+mCursor.getString(2);

				} while (mCursor.moveToNext());
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  ID;
	}

	/**
	 * Inserts a chapter bookmark through myDataBase with Book, chapter and date "1" but no status;
	 * returns -1 when the same pair is already present or on error, otherwise the new row id.
	 */
	public long setChapter(String bookname, String chapno) {
		long id = 0;
		
		try {
			String BOOK = bookname;
			String CHAPTER = chapno;
			int bookname1=Integer.parseInt(bookname);
			int chapno1=Integer.parseInt(chapno);
			String CapBookmarktable=	getBookmarkChapterStatus(bookname1,chapno1);// skip when this book and chapter is already bookmarked

				if (CapBookmarktable!=null) {
				try {

			       String data[] = CapBookmarktable.split("~");
			       int book=Integer.parseInt(data[0]);
			       int chap=Integer.parseInt(data[1]);
			        if (bookname1==book&&chapno1==chap) {
						return -1;
					}
			       }
			       catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			SQLiteDatabase db = myDataBase;
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(NAME_BOOK, BOOK);
			contentvalues.put(NAME_CHAPTER, CHAPTER);
			contentvalues.put(DATE, "1");
			id = db.insert(TABLE_CHAPTER_BOOKMARK, null, contentvalues);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return id;
	}

	/**
	 * Exact-match version of the String overload, which uses LIKE; this one closes its cursor on
	 * every path.
	 */
	public String getBookmarkChapterStatus(int bookname, int chapno){
		  
		String ID=null;
		Cursor mCursor = null;
		  try {
			  
		    // The result is "Book~chapter" of the last matching row, or null.
		    mCursor = myDataBase.rawQuery("SELECT * FROM "+TABLE_CHAPTER_BOOKMARK+" where Book=? and chapter=?", new String[] { "" + bookname, "" + chapno });
		    Resources resources = mycontext.getResources();
		    	String[] bookGol = resources.getStringArray(R.array.Book);
		    	
		    	if (mCursor.moveToFirst()) {
					
					do {
						ID=(mCursor.getString(1));
						ID=ID+"~"+mCursor.getString(2);
			        } while (mCursor.moveToNext());
		    }
		  } catch (Exception e) {
		    e.printStackTrace();
		  }finally{
			  if (mCursor != null) {
				  mCursor.close();
			  }
		  }
		  return ID;
	  }

	public int getNotestStatus(String bookname, String str) {
		Cursor mCursor = null;
		try {

			// Returns 1 when some note's text (column3) equals bookname, and -1 when none does or
			// on error.
			mCursor = myDataBase.rawQuery("SELECT * FROM "+TABLE_NOTES+" where column3 =?" , new String[] { String.valueOf(bookname) });

			if (mCursor.moveToFirst()) {
				mCursor.getString(1);
				return 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return  -1;
	}

	public ArrayList<ArrayList<String>> getBookMarkChapter() {
		ArrayList<ArrayList<String>> details = null;
		Cursor cursor = null;
		try {
			details = new ArrayList<ArrayList<String>>();
			SQLiteDatabase db = getWritableDatabase();
			// One [Book, chapter, date] list per chapterBookmark row, from positions 1, 2 and 4,
			// through the helper's connection.
			cursor = db.rawQuery("SELECT * FROM "+TABLE_CHAPTER_BOOKMARK, null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					do {
						ArrayList<String> chapterItem = new ArrayList<String>();
						chapterItem.add(cursor.getString(1));
						chapterItem.add(cursor.getString(2));
						chapterItem.add(cursor.getString(4));
						details.add(chapterItem);
					} while (cursor.moveToNext());
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return details;
	}


	public ArrayList<String> getVerseNotes() {
		ArrayList<String> details = null;
		Cursor cursor = null;
		try {
			details = new ArrayList<String>();
			SQLiteDatabase db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM "+TABLE_NOTES, null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					do {
						// Collects the value at position 3 of every notes row.
						details.add(cursor.getString(3));
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return details;
	}

	/*
	 * Insert bookmarks
	 */
	 public String setBookMark(int bookmark, int chapterId, int verseId, int bookmarkstatus) {
		  // Toggles a verse bookmark keyed by the hindibible ID that getRowId finds for book,
		  // chapter and verseId; an empty string means verseId was -1, no row was found or an
		  // error occurred.
		  if (verseId==-1) {
			  return "";
		}
		  String ID = "";
		  Cursor mCursor = null;
		  try {
		   int rowID = getRowId(bookmark, chapterId, verseId);
		   if (rowID==-1) {

		    return "";
		   }

		   SQLiteDatabase db = myDataBase;
		   SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		   ID = rowID +"";
		   String[] PROJECTION = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID,KEY_DATE };
		   // The ID is compared as text in column3; e.g. row ID 1234 becomes column3='1234'.
		   String strQuery = KEY_NAME + "='" + ID + "'";
		   Calendar cal = Calendar.getInstance();
		   SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy ");
		   String strDate = sdf.format(cal.getTime());
		   qb.setTables(TABLE_BOOKMARK);
		   mCursor = qb.query(db, PROJECTION, strQuery, null, null, null, "id  asc");

		   
		   if (mCursor != null) {
		    mCursor.moveToFirst();
		    if (mCursor.getCount() >= 1) {
		        // With an active bookmark (status "1"), bookmarkstatus 0 reports it as present,
		        // and any other value sets status to "0" and returns the removed message.
		        if (mCursor.getString(mCursor.getColumnIndex(KEY_PH_NO)).equals("1")) {

		            if (bookmarkstatus==0) {
		         	   return "Already Available in Bookmark";
		            }
		            ContentValues contentvalues = new ContentValues();
	         	    contentvalues.put(KEY_NAME, ID);
	         	    contentvalues.put(KEY_PH_NO, "0");
	         	    contentvalues.put(KEY_DATE, strDate);
	         	    String selection = KEY_ID + " = ?";

	         	    String[] selectionArgs = { String.valueOf(mCursor.getString(mCursor.getColumnIndex(KEY_ID))) };
		            db.update(TABLE_BOOKMARK, contentvalues, selection, selectionArgs); 
		            return "Removed from Bookmark";
		              
		        }
		        // A stored row with any other status is reactivated; the update targets the first
		        // matching row by its id.
		        ContentValues contentvalues = new ContentValues();
   	            contentvalues.put(KEY_NAME, ID);
   	            contentvalues.put(KEY_PH_NO, "1");
   	         	contentvalues.put(KEY_DATE, strDate);
   	            String selection = KEY_ID + " = ?";
                String[] selectionArgs = { String.valueOf(mCursor.getString(mCursor.getColumnIndex(KEY_ID))) };

              	db.update(TABLE_BOOKMARK, contentvalues, selection, selectionArgs);
         	 
           return "Added to Bookmark";
	    } else {
	    	 // No stored row yet: a new active one is inserted. This message uses a lower-case b,
	    	 // unlike the update branch, so callers comparing messages see two spellings.
	    	 ContentValues contentvalues = new ContentValues();
	         contentvalues.put(KEY_NAME, ID);
	         contentvalues.put(KEY_PH_NO, "1");
	         contentvalues.put(KEY_DATE, strDate);
	         db.insert(TABLE_BOOKMARK, null, contentvalues);
	      return "Added to bookmark";
		   }
		  }else {
	           ContentValues contentvalues = new ContentValues();
	           contentvalues.put(KEY_NAME, ID);
	           contentvalues.put(KEY_PH_NO, "1");
	           contentvalues.put(KEY_DATE, strDate);
	           db.insert(TABLE_BOOKMARK, null, contentvalues);
	       return "Added to bookmark";
	       }
	   } catch (Exception e) {
		   Log.e("setBookMark Exception",e.toString());
		   
	                return "";
	    } finally {
	    	if (mCursor != null)
	    		mCursor.close();
	    }
 	 }

	public String getSelectNotes(int verseId) {
		Cursor cursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			String result = null;
			String selectQuery = "SELECT DISTINCT status FROM "+TABLE_NOTES;
			cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						// The inner query does not depend on the outer status row, so the result
						// is the text of the note whose id is verseId, or null when there is none
						// or the notes table is empty.
						String selectquery = "SELECT column3 FROM "+TABLE_NOTES+" WHERE id ='"+verseId+"'";
						Cursor cursor1 = myDataBase.rawQuery(selectquery, null);
						int notiCount = cursor1.getCount();
						if (cursor1.getCount() > 0) {
							if (cursor1.moveToFirst()) {
								do {
									result= cursor1.getString(0);
								} while (cursor1.moveToNext());
							}
						}
						cursor1.close();
					} while (cursor.moveToNext());
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}


	public Cursor getdate() {
		   Cursor mCursor;
		   try {
		       SQLiteDatabase db = myDataBase;
		       SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		       String[] PROJECTION = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, KEY_ID,KEY_DATE };
		       sortOrder = "id DESC";
		       qb.setTables(TABLE_BOOKMARK);
		       // Active bookmarks (status '1') newest id first, including their Date column,
		       // positioned on the first row; null on error. The shared sortOrder field is written
		       // as well.
		       mCursor = qb.query(db, PROJECTION, "status='1'", null, null, null,
		               sortOrder);
		       mCursor.moveToFirst();
		   } catch (Exception e) {
		       Log.d("setBookMark", e.toString());
		    mCursor = null;
		   }
		   return mCursor;
		  }
		
	public List<Cursor> getBookMarks() {
		List<Cursor> cursor = new ArrayList<Cursor>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] PROJECTION = new String[] { "0 _id", KEY_NAME, KEY_PH_NO,
					KEY_ID };
			sortOrder = "id  DESC";
			qb.setTables(TABLE_BOOKMARK);
			// For each active bookmark, newest first, a hindibible cursor is opened for the verse
			// ID in column3; those cursors go to the caller, who has to close them, while this
			// outer cursor is closed here.
			mCursor = qb.query(db, PROJECTION, "status='1'", null, null, null,
					sortOrder);
			if (mCursor != null && mCursor.moveToFirst()) {
				List<Cursor> bookmarkCursors = new ArrayList<Cursor>();
				mCursor.moveToFirst();

				if (mCursor.getCount() >= 1) {
					String where = "";
					do {
						where +=mCursor.getString(mCursor
								.getColumnIndex(KEY_NAME))
								+",";

						String value = mCursor.getString(mCursor
								.getColumnIndex(KEY_NAME));

						PROJECTION = new String[] { "0 _id",
								"TB",
								"Version",
								NAME_BOOK,
								CHAP_NO,
								"NKJ" };
						qb = new SQLiteQueryBuilder();
						qb.setTables("hindibible");
						// column3 is placed unquoted into the condition, so it has to hold a
						// number.
						String strQuery = " ID = " + value;
						String orderBy = null;
						Cursor mCursor1 = qb.query(db, PROJECTION, strQuery,
								null, null, null, orderBy);
						bookmarkCursors.add(mCursor1);
					} while (mCursor.moveToNext());
					return bookmarkCursors;
				}
			}
		} catch (Exception e) {
			Log.d("setBookMark", e.toString());
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
		// With no active bookmarks or after an error, the empty list is returned.
		return cursor;
	}

    /**
	 * getHighLight.
	 * 
	 * @return the ArrayList<ArrayList<String>>
	 */

	public ArrayList<ArrayList<String>> getHighLight() {
		ArrayList<ArrayList<String>> Item1 = new ArrayList<ArrayList<String>>();
		ArrayList<String> words = new ArrayList<String>();
		try {
			Cursor  cursor = myDataBase.rawQuery("select * from "+TABLE_HIGHLIGHT,null);
			if (cursor.getCount() > 0) {
				// A fresh cursor sits before the first row, so moveToNext visits every row; each
				// entry holds positions 3 and 4, Verse and high_light, and errors return null.
				while (cursor.moveToNext()) {
					if (cursor.getColumnCount() > 0) {
						ArrayList<String> words1 = new ArrayList<String>();
						String hightlightType = cursor.getString(3);
						String keyword = cursor.getString(4);
						words1.add(hightlightType);
						words1.add(keyword);
						Item1.add(words1);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return Item1;
	}
	
	public ArrayList<String> getPlaylist() {
		ArrayList<String> Item = new ArrayList<String>();
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String selectQuery = "SELECT * FROM "+TABLE_PLAYLIST+" ";
			Cursor	mCursor = db.rawQuery(selectQuery, null);
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);
		
			if (mCursor.moveToFirst()) {
				do {
					// Each row becomes the book name, four spaces and chapter:verse; e.g. Book
					// "1", chapter "3", verse "16" give bookGol[0] + "    3:16".
					Item.add(bookGol[Integer.parseInt(mCursor.getString(1))-1] +"    " + mCursor.getString(2)+":"+mCursor.getString(3));
				} while (mCursor.moveToNext());
			}else {
				// An empty table returns null rather than an empty list, as does any error such as
				// a Book value that does not parse.
				return null;
			}
		} catch (Exception e) {
			Log.d("setBookMark", e.toString());
			return null;
		}
		return Item;
	}
	
	
	public HashMap<String, List<String>> getNotesDetail() {
		HashMap<String, List<String>> bookMarksString = new HashMap<String, List<String>>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			// Groups note texts by status, the date that setNotes writes: each distinct status
			// becomes a key whose value lists column3 of the notes sharing it.
			String selectQuery = "SELECT DISTINCT status FROM "+ TABLE_NOTES;
			cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String status = "";
						if (cursor.getColumnCount() > 0) {
							status = cursor.getString(0);
						}

						selectQuery = "SELECT column3 FROM " + TABLE_NOTES
								+ " WHERE status =?";
						Cursor cursor1 = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(status) });
						int notiCount = cursor1.getCount();
						List<String> notesNames = new ArrayList<String>(notiCount);
						if (cursor1.getCount() > 0) {
							if (cursor1.moveToFirst()) {
								do {
									notesNames.add(cursor1.getString(0));
								} while (cursor1.moveToNext());
							}

						}
						cursor1.close();

						bookMarksString.put(status, notesNames);

					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookMarksString;
	}
	
	
	public HashMap<String, List<String>> getchildId() {
		HashMap<String, List<String>> bookMarksString = new HashMap<String, List<String>>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = myDataBase;
			String selectQuery = "SELECT DISTINCT status FROM "+ TABLE_NOTES;
			cursor = myDataBase.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						String status = "";
						if (cursor.getColumnCount() > 0) {
							status = cursor.getString(0);
						}

						// Same grouping as getNotesDetail but collecting note ids, so for an
						// unchanged table both maps have the same keys.
						selectQuery = "SELECT id FROM " + TABLE_NOTES
								+ " WHERE status =?";
						Cursor cursor1 = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(status) });
						int notiCount = cursor1.getCount();
						List<String> notesNames = new ArrayList<String>(notiCount);
						if (cursor1.getCount() > 0) {
							if (cursor1.moveToFirst()) {
								do {
									notesNames.add(cursor1.getString(0));
								} while (cursor1.moveToNext());
							}

						}
						cursor1.close();

						bookMarksString.put(status, notesNames);

					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bookMarksString;
	}

	/**
	 * delete notes.
	 * 
	 * @param id
	 *            IntegerID of notes 
	 * 
	 * @return the long
	 */
	public long DeleteNotesTag(int id) {
		try {
			 // Returns the number of notes deleted, 0 when no id matches, and -1 on error.
			 return myDataBase.delete(TABLE_NOTES, KEY_ID + " = ?",
		                new String[] { ""+ (id) });
		} catch (Exception e) {
			Log.d("SSSS", e.toString());
			return -1;
		}
	}
	
	/**
	 * Deletes the verse from the playlist with id playlistId only. noteId is matched against the
	 * chapter column and selectedVerse against verse. Returns the number of rows deleted.
	 */
	public int Deleteplaylistverse(int playlistId, int bookId, int noteId,
			int selectedVerse) {

		   SQLiteDatabase db=myDataBase;
			// The values line up with how addVerseToPlay stored them in id, Book, chapter and
			// verse; only playlistId is bound, the other three are quoted into the SQL, and
			// exceptions reach the caller.
			return db.delete(TABLE_PLAYLIST, KEY_ID + "=? and " + NAME_BOOK + "='" + bookId +"' and "+ NAME_CHAPTER  + "='" + noteId+"' and "+NAME_VERSE+"='"+selectedVerse+"'",  new String[] { String.valueOf(playlistId) });
	}
	/**
	 * Delete HighLight.
	 * 
	 * @param bookno
	 *            verse whose highlight is removed.
	 */
	public int DeleteHighLight(String bookno) {
			// Removes every highlight of the given verse regardless of type; there is no catch, so
			// errors reach the caller.
			return myDataBase.delete(TABLE_HIGHLIGHT, VERSE_NO + " = ?",
		               new String[] { ""+ (bookno) });
	}
	/**
	 * Delete a verse from the verse of the day history.
	 * 
	 * @param timing        
	 * 				date the verse was stored with
	 *
	 * @param verse
	 *            Selected Verse.
	 * 
	 * @param book
	 *            book and chapter of the verse.
	 * @return the number of deleted rows
	 */
	public int DeleteHistoryVerseofDay(String timing, String verse,
			String book) {
		SQLiteDatabase db=myDataBase;
		// All three values have to match, as stored by addDailyVerseHistroy.
		String delQuery= DATE + "=? and "+ NAME_VERSE + "=? and "+NAME_BOOK_CHAPTER+"=?";
		return db.delete(TABLE_VERSE_HISTORY, delQuery,
				new String[] { String.valueOf(timing), String.valueOf(verse), String.valueOf(book) });
	}
	
	public int deleteBookMarkChapter(String bookName, String chapter, String date) {
		SQLiteDatabase db=myDataBase;
		// setChpaterBookmark and setChapter both store date "1", so passing "1" matches their
		// rows.
		return db.delete(TABLE_CHAPTER_BOOKMARK, BOOK_NO + "=? and "+ NAME_CHAPTER+"=? and "+ DATE+"=?",
				new String[] { String.valueOf(bookName), String.valueOf(chapter), String.valueOf(date) });
	}
	
	
	
	public long DeletePlayListTag(int tag) {
		try {
			// Returns the number of playlist1 rows deleted, or 0 on error.
			return myDataBase.delete(TABLE_PLAYLIST1, "id=" + tag,null);
		} catch (Exception e) {
			Log.d("SSSS", e.toString());
			return 0;
		}
	}


	public long DeleteDaityListTag(int tag) {
			// Deletes a dailyverse row by id and returns the count; errors are not caught.
			return myDataBase.delete(TABLE_DAILYVERSE, "id="+ tag ,null);
	}

 
	/**
	 * getwords.
	 * 
	 * @param searchTxt
	 *            the search txt
	 * 
	 * @return the ArrayList<ArrayList<String>>
	 */
	public ArrayList<ArrayList<String>> getwords(String searchTxt) {
		Cursor cursor = null;
		try {
			ArrayList<ArrayList<String>> books = new ArrayList<ArrayList<String>>();
			ArrayList<String> name = new ArrayList<String>();
			ArrayList<String> chapter = new ArrayList<String>();
			ArrayList<String> verse = new ArrayList<String>();
			ArrayList<String> result = new ArrayList<String>();
			ArrayList<String> bookId = new ArrayList<String>();
			// Finds hindibible rows whose NKJ text contains searchTxt and returns five parallel
			// lists in this order: book names, chapters, verses, texts and book numbers, all read
			// by column position.
			String selectQuery = "SELECT * FROM hindibible" + " where NKJ" + " like ?";
			String bookName = "";
			cursor = myDataBase.rawQuery(selectQuery, new String[] { "%" + searchTxt + "%" });
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);
			int count;
			if (cursor.moveToFirst()) {
				count = 0;
				do {
					count=count+1;
					int a=0;
					try {
						// A Book value that does not parse leaves 0, which makes the array index
						// below -1 and sends the method to its catch, returning null.
						a=		Integer.parseInt(cursor.getString(1));
						
					} catch (Exception e) {
					}
					bookName = cursor.getString(5);
					bookName = bookName.replace("<br>", "");
					bookId.add(""+a);
					a=a-1;
					name.add(bookGol[a]);
					chapter.add(cursor.getString(2));
					verse.add(cursor.getString(3));
					result.add(cursor.getString(5));
					// an "Ad" placeholder row is inserted after every rowCount results
					int adCount = Integer.parseInt(AMI.rowCount);
					// With rowCount "5" and 12 matches, each list gets 14 entries with "Ad" at
					// indexes 5 and 11; "0" adds none.
					if (adCount!=0) {
						if ((count%adCount)==0) {
							
							bookId.add("Ad");
							name.add("Ad");
							chapter.add("Ad");
							verse.add("Ad");
							result.add("Ad");
						}
						
					}

				} while (cursor.moveToNext());
				// The inner lists are added only when something matched, so no match yields an
				// empty outer list, not five empty ones.
				books.add(name);
				books.add(chapter);
				books.add(verse);
				books.add(result);
				 books.add(bookId);
			}

			return books;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
		} finally {
			cursor.close();
		}
		return null;
	}

	
 
	public ArrayList<ArrayList<String>> getbookword(String searchTxt, int bookPosition) {
		Cursor cursor = null;
		try {
			ArrayList<ArrayList<String>> books = new ArrayList<ArrayList<String>>();
			ArrayList<String> name = new ArrayList<String>();
			ArrayList<String> chapter = new ArrayList<String>();
			ArrayList<String> verse = new ArrayList<String>();
			ArrayList<String> result = new ArrayList<String>();
			ArrayList<String> bookId = new ArrayList<String>();
			int count;
			String bookPos = bookPosition + "";
			// Same search as getwords, limited to rows whose Book equals bookPosition.
			String selectQuery = "SELECT * FROM hindibible" + " where NKJ" + " like ? and Book="
					+ bookPos;
			String bookName = "";
			cursor = myDataBase.rawQuery(selectQuery, new String[] { "%" + searchTxt + "%" });
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);

			if (cursor.moveToFirst()) {
				count=0;
				do {
					count=count+1;
					int a = 0;
					try {
						a = Integer.parseInt(cursor.getString(1));

					} catch (Exception e) {
					}
					bookName = cursor.getString(5);
					bookName = bookName.replace("<br>", "");
					bookId.add("" + a);
					a = a - 1;
					name.add(bookGol[a]);
					chapter.add(cursor.getString(2));
					verse.add(cursor.getString(3));
					result.add(cursor.getString(5));

					// an "Ad" placeholder row is inserted after every rowCount results
					int adCount = Integer.parseInt(AMI.rowCount);
					if (adCount != 0) {
						if ((count % adCount) == 0) {

							bookId.add("Ad");
							name.add("Ad");
							chapter.add("Ad");
							verse.add("Ad");
							result.add("Ad");
						}

					}

				} while (cursor.moveToNext());
				books.add(name);
				books.add(chapter);
				books.add(verse);
				books.add(result);
				books.add(bookId);
			}

			return books;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
		} finally {
			cursor.close();
		}
		return null;
	}
	
public String showStatus(String text){
		
		Cursor items = null;
		try {
			List<String> playlistItems = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String statusyell = null;
			// LIKE treats % and _ in text as wildcards and ignores ASCII case; the status
			// (position 3) of the last matching playlist1 row is returned, or null.
			String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST1+ " where chapter like ?";
			items = myDataBase.rawQuery(selectQuery, new String[] { text });
			if (items.moveToFirst()) {
				do {
					statusyell = items.getString(3);
				} while (items.moveToNext());
			}
			return statusyell;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
public String getPlayId(String text){
	
	Cursor items = null;
	try {
		List<String> playlistItems = new ArrayList<String>();
		SQLiteDatabase db = myDataBase;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String statusyell = null;
		// Same match as showStatus, returning the id of the last matching row.
		String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST1+ " where chapter like ?";
		items = myDataBase.rawQuery(selectQuery, new String[] { text });
		if (items.moveToFirst()) {
			do {
				statusyell = items.getString(0);
			} while (items.moveToNext());
		}
		return statusyell;
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	
}

	public String getNotification() {

		Cursor items = null;
		try {
			List<String> playlistItems = new ArrayList<String>();
			 // Reads the time (position 1) of the notification row with id 1 through the helper's
			 // connection; null when absent or on error.
			 String selectQuery="SELECT * FROM "+TABLELOCALNOTIFICATION+" where id like '1'";
			SQLiteDatabase db = getReadableDatabase();
 			items = db.rawQuery(selectQuery, null);
			String  statusyell=null;	
			if (items.moveToFirst()) {
				do {
					statusyell=items.getString(1);
				} while (items.moveToNext());
			}
			return statusyell;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	public String showitemsS(int ID){
		
		Cursor items = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String statusyell = null;
			// Returns the verse (position 2) of the playlist1 row with this id, or null.
			String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST1+ " where id  ='"+ID+"'";
			items = myDataBase.rawQuery(selectQuery, null);
			if (items.moveToFirst()) {
				do {
					statusyell=items.getString(2);
				} while (items.moveToNext());
			}
			return statusyell;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


	public String showList(int id){
		
		Cursor items = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String statusyell = null;
			// Returns the speech value (position 4), which addplaylist fills with the book value
			// as it was passed.
			String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST1+ " where id  ='"+id+"'";
			items = myDataBase.rawQuery(selectQuery, null);
			if (items.moveToFirst()) {
				do {
					statusyell=items.getString(4);
				} while (items.moveToNext());
			}
			return statusyell;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Cursor getUserpoit(int ID){
		
		Cursor items = null;
		
		// Reopens the direct handle when it is missing or was closed, e.g. after close();
		// exceptions are not caught here.
		if (myDataBase == null || !myDataBase.isOpen())
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH+DB_NAME, null,SQLiteDatabase.OPEN_READWRITE);
		String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST+ " WHERE id=" + ID;
		items = myDataBase.rawQuery(selectQuery, null);
		// The caller receives the cursor on its first row and has to close it.
		if (items != null) {
			items.moveToFirst ();
		}

		return items;
	}


	public List<String> getStatusName() {
		Cursor items = null;
		List<String> playlistItems = null;
		try {
			playlistItems = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// Labels of playlist1 rows whose status is 0; getStatusId runs the same filter and
			// returns the ids.
			String selectQuery = "SELECT * FROM "+ TABLE_PLAYLIST1+ " where status like '"+0+"'";
			items = myDataBase.rawQuery(selectQuery, null);
			Resources resources = mycontext.getResources();
			String[] bookGol = resources.getStringArray(R.array.Book);
			if (items.moveToFirst()) {
				do {
					playlistItems.add(items.getString(1));
				} while (items.moveToNext());
			}
		} catch (Exception ex) {
			Log.d("selected words",ex.toString());
			return null;
		}finally{
			items.close();
		}
		return playlistItems;
	}
	public List<String> getStatusId() {
		Cursor items = null;
		List<String> playlistItems = null;
		try {
			playlistItems = new ArrayList<String>();
			String selectQuery = "SELECT * FROM "+TABLE_PLAYLIST1+" where status like '"+0+"'";
			items = myDataBase.rawQuery(selectQuery, null);
			if (items.moveToFirst()) {
				do {
					playlistItems.add(items.getString(0));
				} while (items.moveToNext());
			}
		} catch (Exception ex) {
			Log.d("selected words",ex.toString());
			return null;
		}finally{
			items.close();
		}
		return playlistItems;
	}

	/**
	 * Inserts Book, chapter and verse into dailyverse unless exactly one identical row exists;
	 * nothing is caught, so errors reach the caller.
	 */
	public void addDailyVerse(int bookName, int verseNum, int id) {
		boolean names=true;
		Cursor mCursor = null;
			
			SQLiteDatabase db = getWritableDatabase();
			ContentValues contentvalues = new ContentValues();
				mCursor = db.rawQuery("select * from "+TABLE_DAILYVERSE+" where Book='" + bookName +"'and chapter='" + verseNum +"'and verse='" + id +"'", null);
				if (mCursor.getCount()==1) {
					names=false;
				}
			if (names) {

			contentvalues.put(NAME_BOOK, bookName);
			contentvalues.put(NAME_CHAPTER, verseNum);
			contentvalues.put(NAME_VERSE, id);
			db.insert(TABLE_DAILYVERSE, null, contentvalues);
			db.close();
			}
	}


	
public	synchronized String getBookId(	int book, int chapter, int version) throws SQLiteException { 
		String res = "";
		Cursor mCursor = null;
		try {
			// Returns the ID of the last hindibible row matching book, chapter and Version as a
			// string, or "" when none match or on error; getRowId returns the first instead.
			mCursor = myDataBase.rawQuery("select ID from hindibible where Book = '"+book+"' and Chapter = '"+chapter+"' and Version ='"+version+"'", null);
			if(mCursor.moveToFirst()){
				do{
					res = mCursor.getString(0);
				}while(mCursor.moveToNext());
			}
			if(mCursor!=null)
				mCursor.close();
		} catch (Exception e){
				e.printStackTrace();
				if(mCursor!=null)
					mCursor.close();
		}
		return res;
	}


	

	public List<String> getSelecteddailyverseItems() {
		Cursor item = null;
		List<String> daily = null;
		try {
			daily = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// Newest first by id, unlike getDailyVerseId.
			String selectQuery = "SELECT * FROM "+TABLE_DAILYVERSE+" ORDER BY id DESC";
			item = myDataBase.rawQuery(selectQuery, null);
				if (item.moveToFirst()) {
					do {
						daily.add(item.getString(0));
					} while (item.moveToNext());
				}
		} catch (Exception ex) {
			Log.d("selected words",ex.toString());
			return null;
		}finally{
			item.close();
		}
		return daily;
	}


	public ArrayList<ArrayList<String>> getDailyVerse() {
		Cursor cursor = null;
		ArrayList<ArrayList<String>> Item1 = null;
		try {
			Item1 = new ArrayList<ArrayList<String>>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			cursor = myDataBase.rawQuery("SELECT * FROM "+TABLE_DAILYVERSE, null);
			if (cursor.moveToFirst()) {
				do {
					ArrayList<String> words = new ArrayList<String>();
					// Columns are looked up by name here, so their positions in dailyverse do not
					// matter.
					String bookno = cursor.getString(cursor.getColumnIndex(NAME_BOOK));
					String chapterno = cursor.getString(cursor.getColumnIndex(NAME_CHAPTER));
					String verseno = cursor.getString(cursor.getColumnIndex(NAME_VERSE));
					words.add(bookno);
					words.add(chapterno);
					words.add(verseno);
					Item1.add(words);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.d("selected words",ex.toString());
			return null;
		}finally{
			cursor.close();
		}
		return Item1;
	}


	public String getNotesForBackup() {

		Cursor item = null;

		try {
			String selectQuery = "SELECT * FROM " + TABLE_NOTES;
			item = myDataBase.rawQuery(selectQuery, null);

			String note = "";
			int totalNotes = item.getCount();
			// Serializes all notes as "date~text" pairs separated by "^"; e.g. notes (A, X) and
			// (B, Y) give "A~X^B~Y". An empty table gives "", an error null, and setResoreNotes
			// takes the two fields back.
			if (totalNotes != 0 && item.moveToFirst()) {
				int count = 0;
				if (item.getCount() > 0) {
					if (item.moveToFirst()) {
						do {
							String date = "";
							if (item.getColumnCount() > 0) {
								date = item.getString(2);
							}
							String description = item.getString(1);

							count = count + 1;
							// Comparing the running count with the total is what leaves out the
							// separator after the last pair.
							if (totalNotes == count) {
								note += date + "~" + description;
							} else {
								note += date + "~" + description + "^";
							}

						} while (item.moveToNext());
					}
				}
			}
			return note;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (item != null) {
				item.close();
			}
		}
	}


	/**
	 * Serializes highlights as "Verse~high_light^Book$Chapter" records joined by "*"; e.g. Book 1,
	 * Chapter 2, Verse 3, type h give "3~h^1$2". To restore one, pass Verse as keyword, high_light
	 * as hightlighttype, Book as vID and Chapter as vID1 to setResoreHighlight.
	 */
	public String getHighLightBackup() {

		Cursor item = null;

		try {
			String selectQuery = "SELECT * FROM " + TABLE_HIGHLIGHT;
			item = myDataBase.rawQuery(selectQuery, null);

			String note = "";
			int totalNotes = item.getCount();

			if (totalNotes != 0 && item.moveToFirst()) {
				int count = 0;
				if (item.getCount() > 0) {
					if (item.moveToFirst()) {
						do {

							if (item.getColumnCount() > 0) {
								String vID = item.getString(1);
								String VID1 = item.getString(2);
								String hightlighttype = item.getString(3);
								String keyword = item.getString(4);
								count = count + 1;
								if (totalNotes == count) {
									note += hightlighttype + "~" + keyword
											+ "^" + vID + "$" + VID1;
								} else {
									note += hightlighttype + "~" + keyword
											+ "^" + vID + "$" + VID1 + "*";
								}
							}
						} while (item.moveToNext());
					}
				}
			}
			return note;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (item != null) {
				item.close();
			}
		}
	}

	public String getChapterForBackup() {
		String note = "";

		int count = 0;
		try {
			Cursor item = myDataBase.rawQuery("select * from chapterBookmark",
					null);

			int totalNotes = item.getCount();

			// Serializes chapter bookmarks as "Book~chapter" joined by "^"; moveToNext from the
			// start lands on the first row. Returns "" when empty and null on error.
			if (totalNotes != 0 && item.moveToNext()) {
				if (item.getCount() > 0) {
					do {

						if (item.getColumnCount() > 0) {
							String vID = item.getString(1);
							String VID1 = item.getString(2);
							count = count + 1;
							if (totalNotes == count) {
								note += vID + "~" + VID1;
							} else {
								note += vID + "~" + VID1 + "^";
							}
						}
					} while (item.moveToNext());
				}
			}
			item.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return note;

	}


	/**
	 * Reinserts a backed-up note with its text and date, leaving Book NULL; returns the row id or
	 * -1.
	 */
	public long setResoreNotes(String date, String notes) {
		long id = 0;
		try {
			SQLiteDatabase db = myDataBase;
			ContentValues contentvalues = new ContentValues();
			contentvalues.put(KEY_NAME, notes);
			contentvalues.put(KEY_PH_NO, date);
			id = db.insert(TABLE_NOTES, null, contentvalues);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return id;
	}

	/**
	 * Inserts a backed-up highlight unless getHighlightStatus already reports the same book and
	 * chapter for this verse and type; returns the row id, 0 when skipped and -1 on error.
	 */
	public long setResoreHighlight(String keyword, String hightlighttype,
			String vID, String vID1) {
		long id = 0;
		try {
			String existingBook = "";
			String existingChapter = "";
			String status = "";
			SQLiteDatabase db = myDataBase;

			ContentValues contentvalues = new ContentValues();
			contentvalues.put(VERSE_NO, keyword);
			contentvalues.put(HIGHLIGHT, hightlighttype);
			contentvalues.put(NAME_BOOK, vID);
			contentvalues.put(CHAP_NO, vID1);
			try {
				status = getHighlightStatus(keyword, hightlighttype);

				String data[] = null;
				if (vID != null) {
					// With no stored match the status is "", which splits to one element, so
					// data[1] throws; the catch leaves both existing values empty and the insert
					// goes ahead unless vID and vID1 are empty too. A null vID or vID1 reaches the
					// outer catch and returns -1.
					data = status.split("~");
					existingBook = (data[0]);
					existingChapter = (data[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// skip highlights that are already stored for the same book and chapter
			if (vID.equalsIgnoreCase(existingBook) && vID1.equalsIgnoreCase(existingChapter)) {
				return 0;
			}
			id = db.insert(TABLE_HIGHLIGHT, null, contentvalues);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return id;
	}

}
