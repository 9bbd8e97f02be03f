package com.soltanex.englishbible;

/**
 * The app's AsyncTask: android.os.AsyncTask under the name ChapterActivity imports, with the same
 * API (execute, executeOnExecutor, SERIAL_EXECUTOR, the callbacks).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
