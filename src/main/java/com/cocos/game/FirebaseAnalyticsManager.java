/*
 * Logs Firebase Analytics events that carry one, two or three string parameters. init must run
 * first: it stores the activity and the FirebaseAnalytics instance, and every logEvent method uses
 * both, so skipping init throws NullPointerException. Each event's Bundle is built and logged
 * inside a task passed to runOnUiThread.
 */
package com.cocos.game;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsManager {
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static AppActivity mActivity;

    public static void init(final AppActivity pActivity) {
        mActivity = pActivity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(pActivity);
    }

    public static void logEvent1(final String eventName, final String key, final String value) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString(key, value);
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }

        });
    }

    public static void logEvent2(final String eventName, final String key1, final String value1, final String key2, final String value2) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // If key1 equals key2, the second putString overwrites the first, so ("level",
                // "1") followed by ("level", "2") logs only level=2.
                bundle.putString(key1, value1);
                bundle.putString(key2, value2);
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }

        });
    }

    public static void logEvent3(final String eventName, final String key1, final String value1, final String key2, final String value2, final String key3, final String value3) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString(key1, value1);
                bundle.putString(key2, value2);
                // The same rule holds here: a repeated key keeps only the value put last.
                bundle.putString(key3, value3);
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }

        });
    }

}
