/*
 * Exercises the device-facing managers through their static entry points: the in-app review
 * request, analytics events built from key-value pairs, and the network type reported to the
 * script as the active network changes.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

public class DeviceServicesTest extends AppTestBase {

    @Test
    public void praiseAsksTheReviewLibraryForThisApp() {
        GooglePlayPraise.praise();
        idle();
        assertTrue(logs("PlayCore").stream().anyMatch(
                msg -> msg.endsWith("requestInAppReview (com.octopusBobYb.clashOfLegionsTotalWar)")));
    }

    @Test
    public void eachLogEventLogsOneEventWithTheLaterValueOfARepeatedKey() {
        FirebaseAnalyticsManager.logEvent1("level_start", "level", "3");
        FirebaseAnalyticsManager.logEvent2("level_end", "level", "3", "level", "4");
        FirebaseAnalyticsManager.logEvent3("buy", "item", "sword", "price", "10", "item", "shield");
        idle();
        // A repeated key keeps its later value but its first place. In logEvent3, item is set to
        // sword, then price to 10, then item to shield, so the log reads item=shield price=10.
        assertEquals(List.of("level_start level=3", "level_end level=4", "buy item=shield price=10"), logs("FA"));
    }

    @Test
    public void netTypeFollowsTheActiveNetwork() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo cmnet = network(ConnectivityManager.TYPE_MOBILE);
        shadowOf(cmnet).setExtraInfo("CMNET");
        for (NetworkInfo info : new NetworkInfo[] {network(ConnectivityManager.TYPE_WIFI), cmnet,
                network(ConnectivityManager.TYPE_MOBILE), network(ConnectivityManager.TYPE_ETHERNET), null}) {
            connectivity.setActiveNetworkInfo(info);
            NetState.getNetType();
        }
        // Each network maps to one code, in loop order: wifi gives 1, a mobile network whose extra
        // info is CMNET gives 3, any other mobile network gives 2, ethernet gives 0, and no active
        // network gives -1.
        assertEquals(List.of("window.getNetTypeCall(1);", "window.getNetTypeCall(3);", "window.getNetTypeCall(2);",
                "window.getNetTypeCall(0);", "window.getNetTypeCall(-1);"), js());
    }

    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    }
}
