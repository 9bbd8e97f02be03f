/*
 * Starts the home screen once and checks its startup work: the static typefaces get loaded, the
 * ad-free flag stays off, and the helper opens its database.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @Test
    public void startsWithSettingsLoadedAndTheBibleOpen() {
        // The typeface is cleared first, so the check proves this launch loaded it rather than an
        // earlier test in the same process.
        MiddlewareInterface.tf_MyriadPro = null;
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertNotNull(MiddlewareInterface.tf_MyriadPro);
        assertNotNull(MiddlewareInterface.tf);
        // the billing stand-in has no purchase, so ads stay on
        assertFalse(MiddlewareInterface.bAdFree);
        assertNotNull(home.db.myDataBase);
    }
}
