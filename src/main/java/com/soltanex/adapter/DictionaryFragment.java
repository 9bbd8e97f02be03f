package com.soltanex.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltanex.activity.DictionaryActivity;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * One letter's page of the dictionary: lists the words of page pos, "Ad" entries as ad slots, and
 * a tap on a word opens its meaning in DictionaryActivity's panel.
 */
public class DictionaryFragment extends Fragment {

	public DictionaryFragment() {
	}

	public static DictionaryFragment newInstance(int pos, ArrayList<ArrayList<String>> words,
			ArrayList<ArrayList<String>> meanings, ArrayList<String> ids, ArrayList<ArrayList<String>> all) {
		DictionaryFragment fragment = new DictionaryFragment();
		Bundle args = new Bundle();
		args.putInt("pos", pos);
		args.putSerializable("words", words);
		args.putSerializable("meanings", meanings);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView wordList = (ListView) inflater.inflate(R.layout.dictionary_fragment, container, false);
		try {
			int pos = getArguments().getInt("pos");
			final ArrayList<String> words = ((ArrayList<ArrayList<String>>) getArguments().getSerializable("words")).get(pos);
			final ArrayList<String> meanings = ((ArrayList<ArrayList<String>>) getArguments().getSerializable("meanings")).get(pos);
			wordList.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.dictionary_search_listview, R.id.textView, words) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// A fresh row each time, so a row that holds an ad is never reused for a word.
					View row = super.getView(position, null, parent);
					LinearLayout linearAd = (LinearLayout) row.findViewById(R.id.linear_ad);
					if (words.get(position).equalsIgnoreCase("Ad")) {
						row.findViewById(R.id.textView).setVisibility(View.GONE);
						// The middleware shows nothing once the ad-free item is bought.
						if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
							MiddlewareInterface.showGoogleAd(getContext(), linearAd, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
						else
							MiddlewareInterface.showFbAd(getContext(), linearAd, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
					} else {
						linearAd.setVisibility(View.GONE);
					}
					return row;
				}
			});
			wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
					// Positions count the "Ad" entries, like the meaning list they index.
					if (!words.get(position).equalsIgnoreCase("Ad"))
						DictionaryActivity.showMeaning(meanings, words.get(position), String.valueOf(position));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wordList;
	}
}
