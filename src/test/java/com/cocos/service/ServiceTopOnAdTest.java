/*
 * Checks the ServiceTopOnAd statics that the script calls outside any one ad format: lifecycle
 * forwarding to the agent, the GDPR level and consent dialog, the user location taken from the
 * locale, and custom maps that end up in an ad's info.
 */
package com.cocos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cocos.game.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class ServiceTopOnAdTest extends AppTestBase {

    @After
    public void clearCustomMap() {
        // Custom maps are static, so each test resets them to an empty object.
        ServiceTopOnAd.initCustomMap("{}");
    }

    @Test
    public void startAndLifecycleReachTheAgentOnceEach() {
        controller.pause().stop().destroy();
        // Each forwarded event reaches the agent once. stop is called but adds no line.
        assertEquals(List.of("init YOUR_COCOS_APP_ID toponad Cocos", "onResume", "onPause", "onDestroy"), logs("CAAgent"));
    }

    @Test
    public void privacyCalls() {
        ServiceTopOnAd.setGDPRLevel(1);
        assertEquals(1, ServiceTopOnAd.getGDPRLevel());
        ServiceTopOnAd.showGDPRAuth();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the consent dialog with the positive button sets the level to 0.
        assertEquals(0, ServiceTopOnAd.getGDPRLevel());

        for (String locale : new String[] {"fr-rFR", "en-rUS", "en"}) {
            RuntimeEnvironment.setQualifiers(locale);
            ServiceTopOnAd.getUserLocation();
        }
        // The locale decides the answer: fr-rFR gives 1, en-rUS gives 2, and bare en gives 0.
        assertEquals(List.of("topon.Listener.TopOn.onUserLocation(1);", "topon.Listener.TopOn.onUserLocation(2);",
                "topon.Listener.TopOn.onUserLocation(0);"), js());
    }

    @Test
    public void customMapsGoIntoLaterAdsInfo() {
        ServiceTopOnAd.initCustomMap("{\"channel\":\"store\"}");
        ServiceTopOnAd.setPlacementCustomMap("custom_banner", "{\"level\":3}");
        ServiceTopOnAd.BannerBridge.load("custom_banner", "");
        js();
        String cache = ServiceTopOnAd.BannerBridge.checkValidAdCache("custom_banner");
        // The global map and the placement's map are merged into custom_rule in the info of each
        // cached ad.
        assertTrue(cache, cache.contains("\"custom_rule\":{\"channel\":\"store\",\"level\":3}"));
    }

    @Test
    public void emptyInputsChangeNothing() {
        ServiceTopOnAd.initCustomMap("{\"channel\":\"store\"}");
        ServiceTopOnAd.deniedUploadDeviceInfo("mac,imei,");
        ServiceTopOnAd.initCustomMap("");
        ServiceTopOnAd.initCustomMap(null);
        ServiceTopOnAd.setPlacementCustomMap("empty_banner", "");
        ServiceTopOnAd.deniedUploadDeviceInfo("");
        ServiceTopOnAd.integrationChecking();
        String held = logs("TopOnSDK").get(0);
        // Empty and null inputs leave the earlier global map and denied list as they were, and an
        // empty placement map is not stored. The trailing comma in "mac,imei," adds no empty
        // entry.
        assertTrue(held, held.contains("custom={channel=store}, placements={") && held.contains("denied=[mac, imei]"));
        assertTrue(held, !held.contains("empty_banner"));
    }
}
