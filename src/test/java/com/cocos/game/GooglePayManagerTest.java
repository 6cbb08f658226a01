/*
 * Checks the billing manager's answers to the script. A purchase reports false until the store
 * approves it. Both the store status and buying depend on the static iap_is_ok connection flag.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.b_2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class GooglePayManagerTest extends AppTestBase {

    @Test
    public void purchaseIsUnpaidUntilTheStorePaysIt() {
        GooglePayManager.googleBuy("coins_100");
        assertEquals(List.of("window.googleSdkBuyCall(false);"), js());

        b_2.approveNextPurchaseForTest();
        GooglePayManager.googleBuy("coins_100");
        assertEquals(List.of("window.googleSdkBuyCall(true);"), js());
    }

    @Test
    public void storeIsReportedOnceConnected() {
        // Clearing the flag acts as a lost connection. Starting another activity connects again,
        // so the second ask reports true.
        GooglePayManager.iap_is_ok = false;
        GooglePayManager.isGooglePlayStore();
        Robolectric.buildActivity(AppActivity.class).setup();
        GooglePayManager.isGooglePlayStore();
        assertEquals(List.of("window.googleSdkIsStoreCall(false);", "window.googleSdkIsStoreCall(true);"), js());
    }

    @Test
    public void buyingWhileDisconnectedFailsAndConnectsAgain() {
        GooglePayManager.iap_is_ok = false;
        GooglePayManager.googleBuy("coins_100");
        assertEquals(List.of("window.googleSdkBuyCall(false);"), js());
        // A buy that fails while disconnected sets the flag again.
        assertTrue(GooglePayManager.iap_is_ok);
    }
}
