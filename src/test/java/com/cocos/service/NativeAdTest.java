/*
 * Covers TopOn native ads driven through NativeAdBridge. load reports to topon.Listener.Native,
 * and show parses a JSON layout into an ATNativeAdView placed by FrameLayout margins in the decor
 * view. An empty config falls back to a default size, and a placement whose load failed shows
 * nothing.
 */
package com.cocos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.cocos.game.AppTestBase;
import com.cocos.service.ServiceTopOnAd.NativeAdBridge;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class NativeAdTest extends AppTestBase {

    @Test
    public void showRendersTheTitleWhereTheLayoutSays() {
        NativeAdBridge.load("native_1", "");
        assertEquals(List.of("topon.Listener.Native.onNativeAdLoaded('native_1')"), js());
        assertTrue(NativeAdBridge.isAdReady("native_1"));

        NativeAdBridge.show("native_1", "{\"parent\":{\"x\":0,\"y\":100,\"width\":1080,\"height\":400},"
                + "\"title\":{\"x\":20,\"y\":20,\"width\":600,\"height\":60,\"textColor\":\"#000000\",\"textSize\":36}}");
        assertTrue(js().get(0).startsWith("topon.Listener.Native.onNativeAdShow('native_1',"));
        ATNativeAdView adView = find(activity.getWindow().getDecorView(), ATNativeAdView.class);
        FrameLayout.LayoutParams root = (FrameLayout.LayoutParams) adView.getLayoutParams();
        // The parent entry becomes the root view's size and margins: width 1080, height 400, left
        // 0, top 100.
        assertEquals(List.of(1080, 400, 0, 100), List.of(root.width, root.height, root.leftMargin, root.topMargin));
        TextView title = find(adView, TextView.class);
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) title.getLayoutParams();
        // The title entry places a TextView inside the ad view by margins, and its text is "Ad"
        // followed by the placement id.
        assertEquals(List.of("Ad native_1", 20, 20, 600, 60),
                List.of(title.getText().toString(), place.leftMargin, place.topMargin, place.width, place.height));

        // Clicking the ad view's first child fires onNativeAdClick, with the ad info after the id.
        adView.getChildAt(0).performClick();
        assertTrue(js().get(0).startsWith("topon.Listener.Native.onNativeAdClick('native_1',"));
        // The activity's pause and resume reach the shown ad. Only log lines that name this
        // placement are kept, and the first word of each is the event.
        controller.pause().resume();
        assertEquals(List.of("pause", "resume"), logs("TopOnNative").stream()
                .filter(msg -> msg.contains("\"native_1\"")).map(msg -> msg.split(" ")[0]).collect(Collectors.toList()));
        NativeAdBridge.remove("native_1");
        idle();
        assertNull(adView.getParent());
    }

    @Test
    public void emptyConfigUsesTheDefaultLayout() {
        NativeAdBridge.load("native_default", "");
        idle();
        NativeAdBridge.show("native_default", "");
        ATNativeAdView adView = find(activity.getWindow().getDecorView(), ATNativeAdView.class);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, adView.getLayoutParams().width);
        // With no config, the width is the screen width and the height is a fifth of the screen
        // height, for example 1920 / 5 = 384 on a screen 1920 pixels tall.
        assertEquals(screen.heightPixels / 5, adView.getLayoutParams().height);
        assertEquals("Ad native_default", find(adView, TextView.class).getText().toString());
    }

    @Test
    public void showAfterAFailedLoadAttachesNothing() {
        ServiceTopOnAd.setLogDebug(true);
        NativeAdBridge.load("", "");
        assertEquals(List.of("topon.Listener.Native.onNativeAdLoadFail('', 'The placement id is empty')"), js());
        assertFalse(NativeAdBridge.isAdReady(""));
        NativeAdBridge.show("", "{\"parent\":{\"width\":100,\"height\":100}}");
        ServiceTopOnAd.setLogDebug(false);
        // Debug logging was on, so the missed show left its "No Cache" line under the
        // ServiceTopOnAd tag.
        assertTrue(logs("ServiceTopOnAd").contains("No Cache: "));
        assertNull(find(activity.getWindow().getDecorView(), ATNativeAdView.class));
    }
}
