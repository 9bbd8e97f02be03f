/*
 * Runs the word search screen: onCreate builds a DataBaseHelper and wires the search button so
 * that a tap passes the trimmed text of the field to showWords. showWords asks getwords for the
 * matching lines, writes their count into the count label and puts the lines into the list. The
 * helper is created once in onCreate and closed in onDestroy.
 */
package com.soltanex.englishbible;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.List;

/**
 * Word search: lists every verse whose text holds the typed word, as "Book.Chapter-Verse: text".
 */
public class searchwordsbible extends SherlockActivity {

	public static int THEME = R.style.Theme_scs_tm;
	private DataBaseHelper db;
	private EditText mEdtWord;
	private TextView mTxtCount;
	private ListView listview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView, or the inflated views
		// keep the default theme.
		setTheme(THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchwords);
		try {
			getSupportActionBar().setTitle(getString(R.string.oldgen_word_search));
			db = new DataBaseHelper(this);
			mEdtWord = (EditText) findViewById(R.id.edt_word);
			mTxtCount = (TextView) findViewById(R.id.txt_count);
			listview = (ListView) findViewById(android.R.id.list);
			Button btn = (Button) findViewById(R.id.btn_search_word);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Spaces around the typed word are dropped, so " love " and "love" run the
					// same search.
					showWords(mEdtWord.getText().toString().trim());
				}
			});
		} catch (Exception e) {
		}
	}

	private void showWords(String word) {
		try {
			// getwords returns null when the search fails, which shows as no match.
			List<String> words = db.getwords(word);
			int count = words == null ? 0 : words.size();
			mTxtCount.setText(getString(R.string.oldgen_verses_found, count));
			// On null the adapter is not replaced, so the list keeps the rows of any earlier
			// search while the label reads zero.
			if (words != null)
				listview.setAdapter(new ArrayAdapter<String>(this, R.layout.oldgen_word_row, words));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// db stays null if onCreate threw before the helper was built, because that exception is
		// swallowed there.
		if (db != null)
			db.close();
	}
}
