/*
 * Runs the banner, interstitial and rewarded-video bridges through load, show and close. It checks
 * both the callbacks posted to topon.Listener and the ad info JSON that the bridges return. Ad
 * info sent to JavaScript is a JSON string inside single quotes, so its double quotes arrive
 * backslash-escaped. Further tests cover calls before a load, an empty placement id, click-through
 * downloads and quotes in a placement id.
 */
package com.cocos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.game.AppTestBase;
import com.cocos.service.ServiceTopOnAd.BannerBridge;
import com.cocos.service.ServiceTopOnAd.InterstitialBridge;
import com.cocos.service.ServiceTopOnAd.RewardVideoBridge;

import c.b.a.b.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class TopOnAdsTest extends AppTestBase {

    @Test
    public void bannerLoadsShowsAndIsPlaced() {
        // The width and height in the load extra become the banner's size when it is placed by
        // position.
        BannerBridge.load("banner_1", "{\"width\":320,\"height\":50}");
        assertEquals(List.of("topon.Listener.Banner.onBannerAdLoaded('banner_1')"), js());
        assertTrue(BannerBridge.isAdReady("banner_1"));

        BannerBridge.showWithPosition("banner_1", "top");
        List<String> shown = js();
        assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).startsWith(
                "topon.Listener.Banner.onBannerAdShow('banner_1', '{\\\"placement_id\\\":\\\"banner_1\\\""));
        c_2 banner = find(activity.getWindow().getDecorView(), c_2.class);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Position "top" gives gravity top and horizontally centered, at the loaded 320 by 50.
        assertEquals(List.of(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 320, 50), List.of(place.gravity, place.width, place.height));

        BannerBridge.showWithRect("banner_1", "{\"x\":10,\"y\":20,\"width\":300,\"height\":60}");
        place = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // A rect replaces the gravity placement with margins and a new size: x 10 and y 20 become
        // the left and top margins, at 300 by 60.
        assertEquals(List.of(10, 20, 300, 60), List.of(place.leftMargin, place.topMargin, place.width, place.height));
        BannerBridge.hide("banner_1");
        // hide sets the banner to GONE but keeps it attached, so reshow can make it visible again.
        assertEquals(View.GONE, banner.getVisibility());
        BannerBridge.reshow("banner_1");
        assertEquals(View.VISIBLE, banner.getVisibility());
        BannerBridge.remove("banner_1");
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialShowsAndCloses() {
        InterstitialBridge.load("inter_1", "");
        assertEquals(List.of("topon.Listener.Interstitial.onInterstitialAdLoaded('inter_1')"), js());
        assertTrue(InterstitialBridge.isAdReady("inter_1"));
        String info = "{\"placement_id\":\"inter_1\",\"custom_rule\":{},\"local_extra\":{}}";
        // checkValidAdCache returns a JSON array of the cached ads' info. With no maps or extras,
        // the info holds only the placement id plus an empty custom_rule and an empty local_extra.
        assertEquals("[" + info + "]", InterstitialBridge.checkValidAdCache("inter_1"));
        assertEquals("{\"isLoading\":false,\"isReady\":true,\"adInfo\":" + JSONObject.quote(info) + "}",
                InterstitialBridge.checkAdStatus("inter_1"));

        InterstitialBridge.show("inter_1", "scene_1");
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(List.of("topon.Listener.Interstitial.onInterstitialAdShow('inter_1', '" + infoInJs("inter_1") + "')",
                "topon.Listener.Interstitial.onInterstitialAdClose('inter_1', '" + infoInJs("inter_1") + "')"), js());
        // Showing spent the cached ad, so the cache is empty and the status has no adInfo.
        assertEquals("[]", InterstitialBridge.checkValidAdCache("inter_1"));
        assertEquals("{\"isLoading\":false,\"isReady\":false}", InterstitialBridge.checkAdStatus("inter_1"));
    }

    @Test
    public void rewardedVideoPlaysRewardsAndCloses() {
        RewardVideoBridge.load("reward_1", "{\"userID\":\"u1\",\"media_ext\":\"lvl3\"}");
        assertEquals(List.of("topon.Listener.RewardVideo.onRewardedVideoAdLoaded('reward_1')"), js());
        assertTrue(RewardVideoBridge.isAdReady("reward_1"));

        RewardVideoBridge.show("reward_1");
        ShadowDialog.getLatestDialog().dismiss();
        // The userID and media_ext in the load extra come back in local_extra as user_id and
        // user_custom_data.
        String info = "'{\\\"placement_id\\\":\\\"reward_1\\\",\\\"custom_rule\\\":{},"
                + "\\\"local_extra\\\":{\\\"user_custom_data\\\":\\\"lvl3\\\",\\\"user_id\\\":\\\"u1\\\"}}'";
        // A rewarded show reports start, reward, end and close in that order, each with the same
        // info.
        assertEquals(List.of("topon.Listener.RewardVideo.onRewardedVideoAdPlayStart('reward_1', " + info + ")",
                "topon.Listener.RewardVideo.onReward('reward_1', " + info + ")",
                "topon.Listener.RewardVideo.onRewardedVideoAdPlayEnd('reward_1', " + info + ")",
                "topon.Listener.RewardVideo.onRewardedVideoAdClosed('reward_1', " + info + ")"), js());
    }

    @Test
    public void showBeforeLoadAndFailedLoadReportFailures() {
        assertEquals("{}", InterstitialBridge.checkAdStatus("inter_never"));
        InterstitialBridge.show("inter_never");
        RewardVideoBridge.show("reward_never", "scene_1");
        BannerBridge.load("", "");
        // Showing a placement that was never loaded reports a failure under an empty id, not the
        // placement's id. A load with an empty id also fails.
        assertEquals(List.of("topon.Listener.Interstitial.onInterstitialAdLoadFail('','you must call loadRewardVideo first');",
                "topon.Listener.RewardVideo.onRewardedVideoAdFailed('', 'you must call loadRewardVideo first')",
                "topon.Listener.Banner.onBannerAdFailed('', 'The placement id is empty')"), js());
        assertFalse(BannerBridge.isAdReady(""));
    }

    @Test
    public void clickOnAShownAdDownloadsTheAdvertisedApp() {
        InterstitialBridge.load("inter_dl", "");
        idle();
        InterstitialBridge.show("inter_dl");
        js();
        Dialog ad = ShadowDialog.getLatestDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        String info = "'" + infoInJs("inter_dl") + "'";
        // One click gives the click callback, then download start, finish and installed. The file
        // is named after the placement id plus .apk, and the counts are zero.
        assertEquals(List.of("topon.Listener.Interstitial.onInterstitialAdClicked('inter_dl', " + info + ")",
                "topon.Listener.Download.onDownlaodStart(" + info + ", 0, 0, 'inter_dl.apk', 'inter_dl')",
                "topon.Listener.Download.onDownlaodFinish(" + info + ", 0, 'inter_dl.apk', 'inter_dl')",
                "topon.Listener.Download.onInstalled(" + info + ", 'inter_dl.apk', 'inter_dl')"), js());
    }

    @Test
    public void quotesInAPlacementIdStayInsideTheJsString() {
        BannerBridge.load("it's \"q\"", "");
        // Both kinds of quote in the id are backslash-escaped, so they stay inside the
        // single-quoted JS string.
        assertEquals(List.of("topon.Listener.Banner.onBannerAdLoaded('it\\'s \\\"q\\\"')"), js());
    }

    /** The info of an ad of the placement, loaded without maps or extras, as it stands in a JS string. */
    private static String infoInJs(String placementId) {
        // The backslash-escaped double quotes match how the info appears inside the single-quoted
        // argument of a listener call.
        return "{\\\"placement_id\\\":\\\"" + placementId + "\\\",\\\"custom_rule\\\":{},\\\"local_extra\\\":{}}";
    }
}
