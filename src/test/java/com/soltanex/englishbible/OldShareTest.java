/*
 * Robolectric tests for the screens that copy and share a verse and for the support screen. The
 * verse reaches a share screen as one string extra in the app's markup, with <br/> for line breaks
 * and ~ around the reference. The tests check that copying puts plain text on the clipboard and
 * that mail and SMS hand that text on, each in its own form. They also check that the tapped-verse
 * screen wraps its verse in that markup before starting the share screen. The ad-free flag in
 * MiddlewareInterface is reset before each test because one test turns it on.
 */
package com.soltanex.englishbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltanex.billing.Dungeons;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OldShareTest {
    /**
     * A verse as the reader passes it on: two breaks, then the reference between tildes.
     */
    private static final String VERSE = "16  For God so loved the world<br/><br/>~John 3 :16~";

    @Before
    public void english() {
        MiddlewareInterface.lIntlanguage = 1;
        MiddlewareInterface.bAdFree = false;
    }

    private static <T extends Activity> T start(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Clicks the first view whose text matches the label. The label must be unique on screen, and
     * an absent one makes get(0) throw.
     */
    private static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void copyPutsThePlainVerseOnTheClipboard() {
        Copy copy = start(Copy.class, "Copy", VERSE);
        copy.findViewById(R.id.copynpaste).performClick();
        String text = ((ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The copy screen turns each break into a newline and the tildes into spaces, so the
        // reference lands on its own line after a blank one.
        assertTrue(text.contains("For God so loved the world\n\n John 3 :16"));
        assertFalse(text.contains("<br/>"));
        assertFalse(text.contains("~"));
    }

    @Test
    public void mailSendsTheVerseText() {
        ShareOnFacebook share = start(ShareOnFacebook.class, "facebookMessage", VERSE);
        click(share, "Mail");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Mail goes through a chooser, and the mail intent itself is the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Unlike the clipboard, mail joins the verse and the reference with single spaces, then
        // appends "Shared from".
        assertTrue(text.startsWith("16  For God so loved the world John 3 :16 Shared from"));
    }

    @Test
    public void smsTurnsMarkupIntoPlainLinesAndCancelCloses() {
        ShareOnFacebook share = start(ShareOnFacebook.class, "facebookMessage", VERSE);
        click(share, "SMS");
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        // SMS keeps the two line breaks, as the copy screen does.
        assertTrue(sms.getStringExtra("sms_body").startsWith("16  For God so loved the world\n\n John 3 :16 Shared from"));
        click(share, "Cancel");
        assertTrue(share.isFinishing());
    }

    @Test
    public void tappedVerseScreenSharesTheVerse() {
        // Flag 0 opens the screen for a verse, with str as its text and str1 as its reference, and
        // the reference is what text1 shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TPActivity.class)
                .putExtra("flag", 0).putExtra("str", "For God so loved the world").putExtra("str1", "John 3:16");
        TPActivity verse = Robolectric.buildActivity(TPActivity.class, intent).setup().get();
        assertEquals("John 3:16", ((TextView) verse.findViewById(R.id.text1)).getText().toString());
        verse.findViewById(R.id.text).performClick();
        Intent shared = shadowOf(verse).getNextStartedActivity();
        assertEquals(ShareOnFacebook.class.getName(), shared.getComponent().getClassName());
        // Only the verse text is forwarded, wrapped in two breaks and tildes; the reference shown
        // on screen is not part of the message.
        assertEquals("<br/><br/>~For God so loved the world~", shared.getStringExtra("facebookMessage"));
    }

    @Test
    public void supportScreenOffersTheUnpaidPurchase() {
        CAboutActivity support = Robolectric.buildActivity(CAboutActivity.class).setup().get();
        String text = ((TextView) support.findViewById(R.id.supporttxt)).getText().toString();
        // the five markup pieces fill the support text and render, leaving no format or tag
        assertTrue(text.length() > 20 && !text.contains("%") && !text.contains("<"));
        support.findViewById(R.id.mailfriend).performClick();
        // As with mail sharing, the mail intent is inside the started chooser.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Holy Bible Offline in Android Mobile-1.4.2!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        support.findViewById(R.id.btnbuy).performClick();
        // The buy button starts the billing screen.
        assertEquals(Dungeons.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adFreeHidesTheBuyButton() {
        // The flag is set before the screen is built because the buy button's visibility is
        // decided when the screen is created.
        MiddlewareInterface.bAdFree = true;
        CAboutActivity support = Robolectric.buildActivity(CAboutActivity.class).setup().get();
        assertEquals(View.GONE, support.findViewById(R.id.btnbuy).getVisibility());
    }
}
