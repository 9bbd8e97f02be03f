/*
 * Tests the About screen and its round trip through the home screen. Share and feedback clicks are
 * checked through the chooser intents Robolectric records, unwrapping the real intent from
 * EXTRA_INTENT. Buying from About only finishes it with RESULT_OK; the home screen, on getting
 * that result, asks its IapConnector for the product, and only a reported purchase sets the static
 * MiddlewareInterface.bAdFree. About screens built afterwards read that flag to hide the buy
 * entries.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.iab.IapConnector;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    /**
     * bAdFree is static and survives past a test, so it is set back to false after each one to
     * keep a purchase from leaking into the next test.
     */
    @After
    public void unpaid() {
        MiddlewareInterface.bAdFree = false;
    }

    @Test
    public void showsVersionAndSendsShareAndFeedbackMail() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals("Version 4.6", ((TextView) about.findViewById(R.id.versionTxt)).getText().toString());

        about.findViewById(R.id.share2img).performClick();
        // getNextStartedActivity removes the intent it returns, so the mail click below reads its
        // own intent and not this one.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The store link must be the last line of the text, and the HTML line break must not reach
        // the plain text.
        assertTrue(text, text.endsWith("\nhttps://play.google.com/store/apps/details?id=com.soltanex.englishbible"));
        assertFalse(text, text.contains("<br/>"));

        about.findViewById(R.id.cmpy_mail).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare mailto: with no address; the recipient travels in EXTRA_EMAIL
        // instead.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@appmaker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback:English Bible 4.6", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void buyReturnsToHomeWhichAsksBillingAndStaysUnpaid() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        aboutEntry(home).performClick();
        // Home opens About for a result, so the recorded entry carries the intent that
        // receiveResult below needs to match the request.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AboutusActivity.class.getName(), opened.intent.getComponent().getClassName());

        // Built from the very intent home sent, so About starts as it would from the home screen.
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, opened.intent).setup().get();
        about.findViewById(R.id.adfree2img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());

        // The result is handed back to home as Android would; with the home's own IapConnector no
        // purchase is reported, so the flag stays false.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(about).getResultIntent());
        assertFalse(MiddlewareInterface.bAdFree);
        // still unpaid, so About keeps offering the purchase
        about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // A fresh About reads the still-false flag when created and keeps the buy image visible.
        assertEquals(View.VISIBLE, about.findViewById(R.id.adfree2img).getVisibility());
    }

    @Test
    public void onlyBuyAskedForAnOwnedItemMakesAdFreeAndHidesBuy() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        final List<String> asked = new ArrayList<>();
        // a paid store exists only here, in the tests
        home.iapConnector = new IapConnector(home) {
            @Override
            public boolean purchase(Activity activity, String productId) {
                asked.add(productId);
                return true;
            }
        };
        aboutEntry(home).performClick();
        Intent aboutIntent = shadowOf(home).getNextStartedActivity();
        // RESULT_CANCELED, About closed without buying, must not reach purchase at all.
        shadowOf(home).receiveResult(aboutIntent, Activity.RESULT_CANCELED, null);
        assertTrue(asked.isEmpty());
        assertFalse(MiddlewareInterface.bAdFree);

        aboutEntry(home).performClick();
        // On RESULT_OK the list prints as "[pro_001]", which proves exactly one purchase was
        // asked, for that id, and none for the cancelled visit.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertEquals("[pro_001]", asked.toString());
        assertTrue(MiddlewareInterface.bAdFree);

        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // Both the buy image and its label are hidden once the flag is set.
        assertEquals(View.GONE, about.findViewById(R.id.adfree2img).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.adfree2Txt).getVisibility());
    }

    /**
     * Finds a home entry by its label, casting every child of home_entries to Button, so any other
     * kind of child throws ClassCastException.
     */
    private static Button aboutEntry(HomePageActivity home) {
        LinearLayout entries = home.findViewById(R.id.home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button button = (Button) entries.getChildAt(i);
            if (button.getText().toString().equals("About"))
                return button;
        }
        // Reached when no entry reads About, so a renamed label fails with this message rather
        // than a NullPointerException.
        throw new AssertionError("no About entry");
    }
}
