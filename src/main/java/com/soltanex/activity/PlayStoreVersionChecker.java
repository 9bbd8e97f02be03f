/*
 * Loads the web page at the given URL with jsoup on an AsyncTask background thread, reads the
 * content attribute of a meta tag named versionCode, and hands the result to the callback on the
 * main thread.
 */
package com.soltanex.activity;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PlayStoreVersionChecker {
    public interface PlayStoreVersionCallback {
        void onVersionCodeReceived(String versionCode);
    }

    public static void getPlayStoreVersionCode(String apkID, PlayStoreVersionCallback callback) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String apkID = params[0];
                try {
                    // apkID is used directly as the URL to load.
                    Document document = Jsoup.connect(apkID).get();
                    return extractVersionCode(document);
                } catch (IOException e) {
                    Log.e("PlayStoreVersionChecker", "Error fetching Play Store page", e);
                    // A network failure delivers null to the callback.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String versionCode) {
                if (callback != null) {
                    callback.onVersionCodeReceived(versionCode);
                }
            }
        }.execute(apkID);
    }

    private static String extractVersionCode(Document document) {
        Elements metaElements = document.select("meta[name=versionCode]");
        // Elements.attr reads the first matching tag that has the attribute; when no such tag
        // exists the result is an empty string, not null.
        return metaElements.attr("content");
    }
}
