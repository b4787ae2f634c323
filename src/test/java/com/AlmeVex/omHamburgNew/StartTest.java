/*
 * Launches the game's activity once and checks that it comes up titled with the app name and that
 * its first interstitial has already opened.
 */
package com.AlmeVex.omHamburgNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game's launcher activity in its host, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherComesUpAndShowsItsFirstInterstitial() {
        omHamburgNew activity = Robolectric.buildActivity(omHamburgNew.class).setup().get();
        // Idling runs the posted load and open reports, so the status is read only after they have
        // been delivered.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(10, activity.mAdsCurrentlyStatus); // ADS_STATUS_onAdOpened
    }
}
