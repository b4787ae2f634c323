/*
 * Drives the launched game activity through its ad and game-status work under Robolectric, reading
 * its fields after each step. Every test starts with launch(), which keeps the ActivityController
 * so tests can later pause, resume or recreate that same activity. The ad's load and open reports
 * are posted to the main looper, so idle() must run before any status is read. setLoadsFailWith is
 * static and outlives a test, so the @After method resets it. Game statuses are sent through
 * callBackPlayerStatus, a static method reached by reflection.
 */
package com.AlmeVex.omHamburgNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The jobs of the launched activity: interstitial, failed loads, resume, game status calls, share, random requests. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Expected values of mAdsCurrentlyStatus; StartTest marks 10 as the opened state.
     */
    private static final int FAILED = 0, LOADED = 1, OPENED = 10, CLOSED = 20, LEFT_APPLICATION = 30;

    private ActivityController<omHamburgNew> controller;

    /**
     * setup() runs create, start and resume, and the idle afterwards delivers the first load's
     * report, so the activity returned has its first ad already handled.
     */
    private omHamburgNew launch() {
        controller = Robolectric.buildActivity(omHamburgNew.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs every task queued on the main looper; without it no onAdLoaded, onAdFailedToLoad or
     * onAdOpened report reaches the listener.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads an ad with the show flag at 0, so it waits. */
    private static void loadWaitingAd(omHamburgNew activity) {
        // The flag is cleared before the load so that, once onAdLoaded arrives, the ad stays
        // loaded instead of being shown, leaving status 1.
        activity.setShowInterstitialAd(false);
        activity.initInterstitialAds();
        idle();
        assertEquals(LOADED, activity.mAdsCurrentlyStatus);
    }

    /** The native game's JNI call, made by reflection as JNI would. */
    private static void callBackPlayerStatus(int status) throws Exception {
        // The int.class signature must match exactly, and the null receiver in invoke works only
        // because the method is static.
        Method method = omHamburgNew.class.getDeclaredMethod("callBackPlayerStatus", int.class);
        method.setAccessible(true);
        method.invoke(null, status);
        idle();
    }

    @After
    public void loadsSucceedAgain() {
        InterstitialAd.setLoadsFailWith(null);
    }

    @Test
    public void loadedAdWaitsForTheShowFlagAndStatusFollowsTheAd() throws Exception {
        omHamburgNew activity = launch();
        assertEquals(OPENED, activity.mAdsCurrentlyStatus);

        loadWaitingAd(activity);
        activity.setShowInterstitialAd(true);
        idle();
        assertEquals(OPENED, activity.mAdsCurrentlyStatus);

        // A listener built directly on the activity lets the test call the close and leave
        // callbacks, which are never posted by show().
        gameIAct.gameAdmobIAdLister listener = activity.new gameAdmobIAdLister(activity);
        listener.onAdClosed();
        assertEquals(CLOSED, activity.mAdsCurrentlyStatus);
        listener.onAdLeftApplication();
        assertEquals(LEFT_APPLICATION, activity.mAdsCurrentlyStatus);

        // Recreated, as on rotation: the new activity gets and shows an ad of its own.
        Field ad = gameIAct.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        Object oldAd = ad.get(activity);
        // recreate() destroys the activity and builds a new one; reading gameIAct's interstitialAd
        // from both shows that the new activity made its own ad object.
        controller.recreate();
        idle();
        assertNotSame(oldAd, ad.get(controller.get()));
        assertEquals(OPENED, controller.get().mAdsCurrentlyStatus);
    }

    @Test
    public void failedLoadsRetryUpToFourLoadsAndASuccessClearsTheCount() {
        // Every load fails, so after launch the count is 4, which is the first load plus three
        // retries, and the status is 0.
        InterstitialAd.setLoadsFailWith(3);
        omHamburgNew activity = launch();
        assertEquals(4, activity.mAdsRequest);
        assertEquals(FAILED, activity.mAdsCurrentlyStatus);

        InterstitialAd.setLoadsFailWith(null);
        activity.initInterstitialAds();
        idle();
        assertEquals(0, activity.mAdsRequest);
        assertEquals(OPENED, activity.mAdsCurrentlyStatus);
    }

    @Test
    public void resumeShowsAWaitingAdOrRequestsOnlyAfterTenMinutes() {
        omHamburgNew activity = launch();
        loadWaitingAd(activity);
        controller.pause();
        // The field is set directly while paused, so it is resume() that shows the waiting ad.
        activity.mShowInterstitialAd = 1;
        controller.resume();
        idle();
        assertEquals(OPENED, activity.mAdsCurrentlyStatus);

        activity.mShowInterstitialAd = 0;
        controller.pause();
        // idleFor moves the looper clock forward, so 9 minutes pass with no wall-clock wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        controller.resume();
        idle();
        assertEquals("no request within 10 minutes", OPENED, activity.mAdsCurrentlyStatus);

        controller.pause();
        // After 11 more minutes resume sends a new request; the flag is 0, so the loaded ad waits
        // and the status becomes 1 and not 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        controller.resume();
        idle();
        assertEquals("a request after more than 10 minutes", LOADED, activity.mAdsCurrentlyStatus);
    }

    @Test
    public void gameStatusCallsFinishIgnoreAppWallOrSetTheShowFlag() throws Exception {
        omHamburgNew activity = launch();
        loadWaitingAd(activity);

        // Status 8 is expected to change nothing: the flag stays 0, no activity starts and the
        // activity does not finish.
        callBackPlayerStatus(8);
        assertEquals(0, activity.mShowInterstitialAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Status 5 sets the flag, and the ad that loadWaitingAd left waiting is shown at once.
        callBackPlayerStatus(5);
        assertEquals(1, activity.mShowInterstitialAd);
        assertEquals(OPENED, activity.mAdsCurrentlyStatus);

        callBackPlayerStatus(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareStatusOpensAChooserWithTheStoreLink() throws Exception {
        omHamburgNew activity = launch();
        callBackPlayerStatus(10);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getTitle(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The app name is joined right after the colon, with no space between them.
        assertEquals("One of my favorite Android App:" + activity.getString(R.string.app_name),
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.AlmeVex.omHamburgNew"));
    }

    @Test
    public void randomRequestsComeInTenAndTwoPercentOfCalls() {
        // With loads failing past the four retries, each request only adds one to mAdsRequest.
        InterstitialAd.setLoadsFailWith(3);
        omHamburgNew activity = launch();
        // At 20000 calls, 10% is about 2000, tested within 1700 to 2300, and 2% is about 400,
        // tested within 280 to 520.
        int calls = 20000;

        for (int i = 0; i < calls; i++) {
            activity.randomStartSmartWallAd();
        }
        idle();
        // The 4 failed loads from launch are taken away, so only the requests made by the loop are
        // counted.
        long tenPercent = activity.mAdsRequest - 4;
        assertTrue("10% of calls: " + tenPercent, tenPercent > 1700 && tenPercent < 2300);

        for (int i = 0; i < calls; i++) {
            activity.randomStartSmartWallAdMin();
        }
        idle();
        // Both the launch's 4 loads and the first loop's count are taken away from the running
        // total.
        long twoPercent = activity.mAdsRequest - 4 - tenPercent;
        assertTrue("2% of calls: " + twoPercent, twoPercent > 280 && twoPercent < 520);
    }
}
