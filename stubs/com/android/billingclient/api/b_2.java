package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Play Billing client (a billing service is not rebuilt here, and the served
 * package has neither these names nor SkuDetails); names are as GooglePayManager calls them.
 * Answers are posted to the main looper. It answers unpaid: a launched purchase ends with
 * USER_CANCELED (1) and no purchase, unless a test's own call to approveNextPurchaseForTest lets
 * the next one go through. Codes: 0 OK, 1 USER_CANCELED, -1 SERVICE_DISCONNECTED, 8 ITEM_NOT_OWNED.
 */
public class b_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean approveNext;

    private final k purchasesListener;
    private final Set<String> unconsumed = new HashSet<>();
    private boolean connected;
    private int purchases;

    private b_2(k purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: the next launched purchase is paid. */
    public static void approveNextPurchaseForTest() {
        approveNext = true;
    }

    public static Builder c(Context context) {
        return new Builder();
    }

    public static class Builder {
        private k listener;

        /** The listener that hears each purchase. */
        public Builder c(k listener) {
            this.listener = listener;
            return this;
        }

        /** Pending purchases: accepted, and none is ever pending here. */
        public Builder b() {
            return this;
        }

        public b_2 a() {
            return new b_2(listener);
        }
    }

    /** Connects to the store. */
    public void e(d_2 listener) {
        MAIN.post(() -> {
            connected = true;
            listener.a(new f(0));
        });
    }

    /** Product details: one SkuDetails for each id asked. */
    public void d(l params, m listener) {
        MAIN.post(() -> {
            if (!connected) {
                listener.a(new f(-1), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            for (String id : params.skus) {
                details.add(new SkuDetails(id));
            }
            listener.a(new f(0), details);
        });
    }

    /** Launches the purchase flow; its end goes to the purchases listener. */
    public f b(Activity activity, e_2 params) {
        if (!connected) {
            return new f(-1);
        }
        boolean paid = approveNext;
        approveNext = false;
        MAIN.post(() -> {
            if (paid) {
                String token = params.skuDetails.productId + "." + (++purchases);
                unconsumed.add(token);
                purchasesListener.a(new f(0), Collections.singletonList(new Purchase(token)));
            } else {
                purchasesListener.a(new f(1), null);
            }
        });
        return new f(0);
    }

    /** Consumes a purchase; a token that is unknown or already consumed gives ITEM_NOT_OWNED. */
    public void a(g params, h listener) {
        MAIN.post(() -> listener.a(new f(unconsumed.remove(params.token) ? 0 : 8), params.token));
    }
}
