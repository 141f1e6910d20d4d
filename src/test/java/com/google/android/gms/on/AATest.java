/*
 * Checks that starting AA while the app carries a foreign signature leaves the activity finishing
 * and no interstitial created, with create() expected to throw.
 */
package com.google.android.gms.on;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AATest {

    @Test
    public void startIsRefusedByLicenceCheck() {
        // The signature has to be replaced before the activity is built, since the check runs
        // during create().
        R1Test.signWithForeignKey();
        ActivityController<AA> controller = Robolectric.buildActivity(AA.class);
        // As written, AA goes on to showAd() after init() refused, and no interstitial was made.
        assertThrows(NullPointerException.class, controller::create);
        assertTrue(controller.get().isFinishing());
        assertNull(R1.interstitial);
    }
}
