package com.cocos.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the game's activity and the Cocos services, and hands the activity's events on to them.
 */
public class SDKWrapper {
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private Activity activity;
    private final List<SDKInterface> services = new ArrayList<>();

    /**
     * The events a service may act on. Those with a body do nothing unless the service overrides
     * them.
     */
    public interface SDKInterface {
        void init(Context context);

        void onResume();

        void onPause();

        void onDestroy();

        default void onBackPressed() {
        }

        default void onConfigurationChanged(Configuration newConfig) {
        }

        default void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        default void onSaveInstanceState(Bundle outState) {
        }

        default void onRestoreInstanceState(Bundle savedInstanceState) {
        }

        default void onStop() {
        }

        default void onLowMemory() {
        }

        default void onStart() {
        }

        default void onRestart() {
        }

        default void onNewIntent(Intent intent) {
        }
    }

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Registers the services and starts each with the activity. A new activity replaces the old
     * one and its services.
     */
    public void init(Activity activity) {
        this.activity = activity;
        services.clear();
        services.add(new ServiceTopOnAd());
        for (SDKInterface service : services) {
            service.init(activity);
        }
    }

    public void onResume() {
        for (SDKInterface service : services) {
            service.onResume();
        }
    }

    public void onPause() {
        for (SDKInterface service : services) {
            service.onPause();
        }
    }

    public void onDestroy() {
        for (SDKInterface service : services) {
            service.onDestroy();
        }
    }
}
