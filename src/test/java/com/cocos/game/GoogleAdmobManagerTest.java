/*
 * Drives the AdMob manager as the script does. Each isLoaded call answers through a window
 * callback, not a return value, and the tests read those callbacks with js(). They cover the
 * banner's visibility, the interstitial being spent by a show and loaded again after dismissal,
 * the two rewarded slots, and a start with no fill.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.octopusBobYb.clashOfLegionsTotalWar.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class GoogleAdmobManagerTest extends AppTestBase {

    @After
    public void fillAgain() {
        // The no-fill switch is static, so it is reset here even when a test fails midway.
        MobileAds.setNoFillForTest(false);
    }

    @Test
    public void bannerLoadsShowsAndHides() {
        GoogleAdmobManager.isLoadedBannerAd();
        assertEquals(List.of("window.isAdmobBannerLoaded(true);"), js());

        View adView = activity.findViewById(R.id.adView);
        GoogleAdmobManager.showBannerAd();
        assertEquals(View.VISIBLE, adView.getVisibility());
        GoogleAdmobManager.hideBannerAd();
        assertEquals(View.INVISIBLE, adView.getVisibility());
    }

    @Test
    public void interstitialShowsOnceAndLoadsAgainWhenDismissed() {
        GoogleAdmobManager.isLoadedInterstitialAd();
        GoogleAdmobManager.showInterstitialAd();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        GoogleAdmobManager.isLoadedInterstitialAd();
        // Showing spends the interstitial, so the second ask reports false while the dialog is up.
        assertEquals(List.of("window.isAdmobInterstitialLoaded(true);", "window.isAdmobInterstitialLoaded(false);"), js());

        // Dismissing the dialog starts the next load, which completes once the looper idles.
        ad.dismiss();
        idle();
        GoogleAdmobManager.isLoadedInterstitialAd();
        assertEquals(List.of("window.isAdmobInterstitialLoaded(true);"), js());
    }

    @Test
    public void eachRewardedAdSendsItsOwnRewardOnce() {
        GoogleAdmobManager.isLoadedRewardedAd1();
        GoogleAdmobManager.isLoadedRewardedAd2();
        assertEquals(List.of("window.isAdmobRewardedLoaded1(true);", "window.isAdmobRewardedLoaded2(true);"), js());

        GoogleAdmobManager.showRewardedAd2();
        assertEquals(List.of("window.onAdmobRewarded2();"), js());
        GoogleAdmobManager.showRewardedAd2();
        // A second show of the same slot gives no reward, because that ad was already spent.
        assertEquals(List.of(), js());
        GoogleAdmobManager.isLoadedRewardedAd2();
        assertEquals(List.of("window.isAdmobRewardedLoaded2(false);"), js());
        // The first ask after spending reports false. js() idled the looper in between, so by this
        // second ask the reload has finished.
        GoogleAdmobManager.isLoadedRewardedAd2();
        assertEquals(List.of("window.isAdmobRewardedLoaded2(true);"), js());
        // Close the rewarded ad's dialog before showing slot 1.
        ShadowDialog.getLatestDialog().dismiss();
        GoogleAdmobManager.showRewardedAd1();
        assertEquals(List.of("window.onAdmobRewarded1();"), js());
    }

    @Test
    public void noFillReportsFalseAndLoadsAgain() {
        MobileAds.setNoFillForTest(true);
        // A second start with no fill makes every format fail its first load. Fill is turned back
        // on before asking, so the reloads those failures start can succeed, as the second askAll
        // shows.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        MobileAds.setNoFillForTest(false);

        assertEquals(List.of("window.isAdmobBannerLoaded(false);", "window.isAdmobInterstitialLoaded(false);",
                "window.isAdmobRewardedLoaded1(false);", "window.isAdmobRewardedLoaded2(false);"), askAll());
        assertEquals(List.of("window.isAdmobBannerLoaded(true);", "window.isAdmobInterstitialLoaded(true);",
                "window.isAdmobRewardedLoaded1(true);", "window.isAdmobRewardedLoaded2(true);"), askAll());
    }

    private static List<String> askAll() {
        GoogleAdmobManager.isLoadedBannerAd();
        GoogleAdmobManager.isLoadedInterstitialAd();
        GoogleAdmobManager.isLoadedRewardedAd1();
        GoogleAdmobManager.isLoadedRewardedAd2();
        return js();
    }
}
