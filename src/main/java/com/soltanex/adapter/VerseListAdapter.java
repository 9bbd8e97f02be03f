package com.soltanex.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Verse numbers of the chosen chapter ("1" to "n"), with at most one tapped verse highlighted:
 * the chapter grid's cells, one per verse.
 */
public class VerseListAdapter extends ChapterListAdapter {

    public VerseListAdapter(Context context, ArrayList<String> verseList, int selected) {
        super(context, verseList.size(), selected);
    }
}
