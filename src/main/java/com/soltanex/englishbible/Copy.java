/*
 * Shows the text from the "Copy" intent extra as HTML, with a default message when the extra is
 * absent. Tapping the button wraps the original message in a sharing footer, strips a fixed set of
 * tags, and turns line breaks into newlines. It then places that plain text on the clipboard and
 * shows it in the same view.
 */
package com.soltanex.englishbible;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Copy extends Activity{

	private String messageToPost;
	@Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy);
		String Copy = getIntent().getStringExtra("Copy");
		if(Copy == null)
			Copy = "Message Sharing from HOLY Bible";

		messageToPost = Copy;
		String str = Copy;
		// Every '~' is turned into a space before the text is rendered as HTML.
		str = str.replace('~', ' ');
		final TextView dest=((TextView)findViewById(R.id.dest));
		dest.setText(Html.fromHtml(str));
		Button copynPaste=((Button)findViewById(R.id.copynpaste));
		final ClipboardManager clipBoard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		copynPaste.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the stored raw message rather than the rendered text, so the HTML markup is
				// still available to strip.
				String Copy = getData(messageToPost).replace('~', ' ');
				// Only these exact tag strings are removed; any other markup stays in the copied
				// text.
				Copy = Copy.replace("<font><strong><small>","").replace("</small></strong></font>","")
						.replace("<br/>","\n").replace("<b/>","").replace("<b>","").replace("</b>","");
				clipBoard.setText(Copy);
				dest.setText(clipBoard.getText());

			}
		});



	}

	/**
	 * Surrounds the message with <br/> tags and appends footer lines; the click handler later
	 * turns each <br/> into a newline.
	 */
	private String getData(String message) {

		try {
			String strDesc = "";
			message = message.replace('~', ' ');
			strDesc += "<br/>" + message + "<br/>";

			strDesc += "<br/><br/>Shared from https://play.google.com/store/apps/details?id=com.soltanex.englishbible&hl=en";
			strDesc += "<br/><br/>www.publisher.example<br/><br/>";
			message = strDesc;
		}
		catch(Exception e)
		{}


		return message;

	}

}
