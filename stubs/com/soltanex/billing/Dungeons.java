// Stand-in for the billing library's purchase screen Dungeons (billing is not rebuilt here): it
// says the ad-free item cannot be bought and records nothing, so the app stays unpaid.
package com.soltanex.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Dungeons extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("In-app purchase is not available in this build.");
		setContentView(text);
	}
}
