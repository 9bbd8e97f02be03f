/*
 * Tests the two picture-sharing screens. Each test launches a screen with text and either a verse
 * reference or a chosen background, then clicks Share. It follows the chooser intent to the
 * wrapped ACTION_SEND and resolves its stream URI to a PNG in the cache's images folder, then
 * decodes it. The pixel at (1,1) is compared with the top-left pixel of the expected drawable, so
 * the background identifies which design was drawn. Native graphics mode makes bitmaps hold real
 * drawn pixels.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.englishbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageShareTest {

    @Before
    public void forgetProviderPaths() throws Exception {
        // FileProvider keeps the folders of its first use in a static map, but each test has its own cache folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it for clearing before each test.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static final String VERSE = "16 For God so loved the world, that he gave his only begotten Son";

    private DefaultImageShareActivity openDefault(String text) {
        // Book, chapter and verse go in as ints, matching what the highlight and notes screens
        // send.
        Intent intent = new Intent().putExtra("text", text).putExtra("book", 43).putExtra("chap", 3).putExtra("verse", 16);
        return Robolectric.buildActivity(DefaultImageShareActivity.class, intent).setup().get();
    }

    /** Clicks Share and returns the intent handed to the chooser. */
    private Intent share(android.app.Activity activity) {
        activity.findViewById(R.id.imageshare_btn).performClick();
        // Idling runs work posted by the click, such as writing the PNG, before the chooser intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Bitmap picture(android.app.Activity activity, Intent send) throws Exception {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority must match the FileProvider declared for the app, or the URI could not be
        // served.
        assertEquals("com.soltanex.holybible.fileprovider", uri.getAuthority());
        // the provider's path "images" is the cache folder images/
        byte[] png = Files.readAllBytes(new File(new File(activity.getCacheDir(), "images"), uri.getLastPathSegment()).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static int colourOf(android.app.Activity activity, int drawable) {
        // The expected colour is read from the drawable itself, so the test follows the artwork
        // rather than a fixed value.
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void verseIsSharedAsPngOfTheFirstDesignWithItsLink() throws Exception {
        DefaultImageShareActivity activity = openDefault(VERSE);
        Intent send = share(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Bitmap png = picture(activity, send);
        assertEquals(colourOf(activity, R.drawable.firstdesign), png.getPixel(1, 1));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must name the app and end with a line holding a link of this form; (?s) lets .*
        // cross the earlier line breaks.
        assertTrue(text, text.contains("English Bible") && text.matches("(?s).*\nhttps://share\\.example/\\w+"));
    }

    @Test
    public void shareTakesThePageOnScreen() throws Exception {
        DefaultImageShareActivity activity = openDefault(VERSE);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.imageshare_pager);
        // The pager jumps to page 3 without animation, and idling settles it, so the fourth design
        // is current when Share is pressed.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap png = picture(activity, share(activity));
        assertEquals(colourOf(activity, R.drawable.fourthdesign), png.getPixel(1, 1));
    }

    @Test
    public void leadingVerseNumberIsDroppedFromThePicture() {
        // NotesActivity puts "00" before a note that has no verse number, so nothing of it is lost.
        DefaultImageShareActivity activity = openDefault("00Love one another");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.imageshare_pager);
        TextView shown = (TextView) pager.getChildAt(0).findViewById(R.id.textview);
        // The two leading digits are dropped and the text starts with a space where they stood.
        assertEquals(" Love one another", shown.getText().toString());
    }

    @Test
    public void composedPictureIsSharedWithTheChosenBackgroundAndLightText() throws Exception {
        Intent intent = new Intent().putExtra("image", R.drawable.img4).putExtra("pos", 5)
                .putExtra("text", "1~In the beginning God created the heaven and the earth.").putExtra("textColor", true);
        ImageShareActivity activity = Robolectric.buildActivity(ImageShareActivity.class, intent).setup().get();
        // position is a static set from the "pos" extra.
        assertEquals(5, ImageShareActivity.position);
        TextView text = (TextView) activity.findViewById(R.id.imageshare_text);
        // The "~" after the verse number is shown as a space.
        assertEquals("1 In the beginning God created the heaven and the earth.", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        Intent send = share(activity);
        assertEquals("image/png", send.getType());
        assertEquals(colourOf(activity, R.drawable.img4), picture(activity, send).getPixel(1, 1));
    }
}
