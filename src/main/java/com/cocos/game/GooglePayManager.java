/*
 * Links the game's purchase requests to the Play billing client held in mBillingClient and reports
 * every outcome to JavaScript through window.googleSdkBuyCall. init creates the client with a k
 * listener that passes each Purchase to handlePurchase when the result code is 0, then calls
 * connectionGooglePlay, whose callback sets the shared iap_is_ok flag. googleBuy refuses to start
 * while that flag is false. Otherwise it requests details for a single "inapp" product id and
 * calls mBillingClient.b once for each SkuDetails returned.
 */
package com.cocos.game;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.List;

public class GooglePayManager {

    private static b_2 mBillingClient;
    private static AppActivity mActivity;

    /**
     * Becomes true only when the connection callback sees code 0 and goes back to false on
     * disconnect; googleBuy and isGooglePlayStore read it.
     */
    static boolean iap_is_ok = false;

    /**
     * 连接google play
     */
    static void connectionGooglePlay() {
        // Result code 0 counts as success here and in every other callback in this class; any
        // other value counts as failure.
        mBillingClient.e(new d_2() {
            @Override
            public void a(f billingResult) {
                int code = billingResult.a();
                if (code == 0) {
                    iap_is_ok = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                iap_is_ok = false;
                Toast.makeText(mActivity.getApplicationContext(), "Unable to connect to Google Play", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * When not connected, it reports failure at once and starts reconnecting, so a later call can
     * succeed once the callback sets iap_is_ok.
     */
    public static void googleBuy(String productId) {
        mActivity.runOnUiThread(() -> {
            if (!iap_is_ok) {
                payForFailure();
                connectionGooglePlay();
                return;
            }
            List<String> skuList = new ArrayList<>();
            skuList.add(productId);
            l.a_2 params =
                    l.c();
            // The list always holds exactly the one productId passed in, sent together with the
            // type string "inapp".
            params.b(skuList).c("inapp");
            mBillingClient.d(
                    params.a(), new m() {
                        @Override
                        public void a(f billingResult,
                                      List<SkuDetails> skuDetailsList) {
                            // A non-zero code or a null list reports failure. An empty list passes
                            // this check, the loop runs zero times and the game receives no
                            // callback.
                            if (billingResult.a() != 0 || skuDetailsList == null) {
                                payForFailure();
                                return;
                            }
                            // Each returned SkuDetails gets its own e_2 params and its own call to
                            // mBillingClient.b.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                e_2 flowParams = e_2
                                        .b()
                                        .b(skuDetails)
                                        .a();
                                int responseCode = mBillingClient.b(mActivity, flowParams).a();
                            }
                        }
                    }
            );
        });
    }

    /**
     * 谷歌支付
     *
     * @param purchase
     */
    static void handlePurchase(Purchase purchase) {
        // Builds g params from purchase.b() and hands them to mBillingClient.a; the game hears
        // true only when listener h receives code 0.
        g consumeParams =
                g.b()
                        .b(purchase.b())
                        .a();

        h listener = new h() {
            @Override
            public void a(f billingResult, String outToken) {
                if (billingResult.a() == 0) {
                    CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.googleSdkBuyCall(true);"));
                } else {
                    payForFailure();
                }
            }
        };

        mBillingClient.a(consumeParams, listener);
    }

    /**
     * Must run before any other method here, since all of them dereference mActivity or
     * mBillingClient.
     */
    public static void init(AppActivity activity) {
        GooglePayManager.mActivity = activity;
        mBillingClient = b_2
                .c(mActivity.getApplicationContext())
                .c(new k() {
                    @Override
                    public void a(f billResult, List<Purchase> purchases) {
                        // Code 0 with a null list is also reported as a failure.
                        if (billResult.a() == 0 && purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        } else {
                            payForFailure();
                        }
                    }
                })
                .b()
                .a();

        connectionGooglePlay();
    }

    /**
     * Reports the current iap_is_ok without trying to reconnect, for example
     * window.googleSdkIsStoreCall(false); while disconnected.
     */
    public static void isGooglePlayStore() {
        mActivity.runOnUiThread(() -> CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.googleSdkIsStoreCall(" + iap_is_ok + ");")));
    }


    /**
     * 支付失败
     */
    static void payForFailure() {
        // It can be called from any thread, because the JavaScript is always posted to the game
        // thread.
        CocosHelper.runOnGameThread(() -> {
            CocosJavascriptJavaBridge.evalString("window.googleSdkBuyCall(false);");
        });
    }

}
