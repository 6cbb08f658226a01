/*
 * Checks what a fresh start leaves behind: the agent's first log line is its init, the TopOn
 * integration check reports the app id with a key set, and the AdMob banner view is attached to
 * the window.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cocos.service.ServiceTopOnAd;
import com.google.android.gms.ads.AdView;
import com.octopusBobYb.clashOfLegionsTotalWar.R;

import org.junit.Test;

public class AppActivityTest extends AppTestBase {

    @Test
    public void startRegistersTopOnAndAttachesTheBanner() {
        assertEquals("init YOUR_COCOS_APP_ID toponad Cocos", logs("CAAgent").get(0));
        ServiceTopOnAd.integrationChecking();
        assertTrue(logs("TopOnSDK").get(0).startsWith("integration: appId=YOUR_TOPON_APP_ID, appKey set"));

        View adView = activity.findViewById(R.id.adView);
        assertTrue(adView instanceof AdView);
        assertTrue(adView.isAttachedToWindow());
        // The banner is attached but invisible, and stays that way until the script calls
        // showBannerAd.
        assertEquals(View.INVISIBLE, adView.getVisibility());
    }
}
