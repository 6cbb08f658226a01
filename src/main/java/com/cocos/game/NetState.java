/*
 * Classifies the active network on the UI thread and reports the result as
 * window.getNetTypeCall(n) on the game thread: -1 none, 0 other, 1 wifi, 2 or 3 mobile. init must
 * store the activity before getNetType is called.
 */
package com.cocos.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

public class NetState {

    private static AppActivity mActivity;

    public static void init(AppActivity activity) {
        NetState.mActivity = activity;
    }

    public static void getNetType() {
        mActivity.runOnUiThread(() -> {
            ConnectivityManager cm =
                    (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result means no active network, which leaves netType at its default of -1.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            // -1：无网络 0：其他 1：wifi 2：cmwap 3：cmnet
            int netType = -1;

            if (networkInfo == null) {
                // -1：无网络
            } else {
                int nType = networkInfo.getType();
                // Mobile connections are split by their extra info: "CMNET" lowercases to "cmnet"
                // and gives 3, while any other value, null included, gives 2. Types other than
                // mobile and wifi give 0.
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    String connType = networkInfo.getExtraInfo();
                    if (connType != null && connType.toLowerCase().equals("cmnet")) {
                        // 3：cmnet
                        netType = 3;
                    } else {
                        // 2: cmwap
                        netType = 2;
                    }
                } else if (nType == ConnectivityManager.TYPE_WIFI) {
                    // 1：wifi
                    netType = 1;
                } else {
                    // 0：其他
                    netType = 0;
                }
            }
            // netType is reassigned above, so the lambda captures this final copy.
            final int netTypeValue = netType;
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.getNetTypeCall(" + netTypeValue + ");"));
        });
    }
}
