/*
 * Reads the "DO" string extra, compares it with five command names whose branches do nothing, and
 * finishes at once unless the command is "reboot".
 */
package com.soltanex;

import android.app.Activity;
import android.os.Bundle;

public class HelperActivity extends Activity {
	private HelperActivity	ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;

		// Needs a "DO" extra; without extras or that value, a call below throws.
		String command = (String) getIntent().getExtras().get("DO");
		if (command.equals("radio")) {
		} else if (command.equals("volume")) {
		} else if (command.equals("reboot")) {
		} else if (command.equals("top")) {
		} else if (command.equals("app")) {
		}

		if (!command.equals("reboot")) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
