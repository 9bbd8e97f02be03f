package com.soltanex.database;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A database bundled as assets/databases/<name>, used from the app's database folder.
 */
public class AssetDatabase {

	/**
	 * Copies the bundled database unless an earlier start already did; returns its path.
	 */
	public static String copy(Context context, String name) throws IOException {
		File dbfile = context.getDatabasePath(name);
		if (!dbfile.exists()) {
			dbfile.getParentFile().mkdirs();
			File tmpfile = new File(dbfile.getPath() + ".tmp");
			try (InputStream myInput = context.getAssets().open("databases/" + name);
				 OutputStream myOutput = new FileOutputStream(tmpfile)) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0)
					myOutput.write(buffer, 0, length);
			}
			if (!tmpfile.renameTo(dbfile))
				throw new IOException("Could not move " + tmpfile + " to " + dbfile);
		}
		return dbfile.getPath();
	}
}
