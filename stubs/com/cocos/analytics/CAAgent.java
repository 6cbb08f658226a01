package com.cocos.analytics;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Cocos analytics agent (a Cocos service, not served here): it logs each call.
 */
public class CAAgent {
    private static final String TAG = "CAAgent";

    public static void init(Activity activity, String appId, String channel, String engine) {
        Log.i(TAG, "init " + appId + " " + channel + " " + engine);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
