package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Consumer;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here; the served package
 * needs dependencies that don't resolve). Every ad request is filled, its answer posted to the
 * main looper, unless a test's own call to setNoFillForTest turns fill off.
 */
public class MobileAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean noFill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        MAIN.post(() -> {
            AdapterStatus status = new AdapterStatus("Ready (stand-in)", (int) (SystemClock.uptimeMillis() - start));
            listener.onInitializationComplete(() -> Collections.singletonMap(MobileAds.class.getName(), status));
        });
    }

    /** For tests only: with noFill true, every later request fails with "No fill.". */
    public static void setNoFillForTest(boolean value) {
        noFill = value;
    }

    /** The stand-in's answer to an ad request, on the main looper. */
    public static void answer(Runnable filled, Consumer<LoadAdError> failed) {
        MAIN.post(() -> {
            if (noFill) {
                failed.accept(new LoadAdError("No fill."));
            } else {
                filled.run();
            }
        });
    }
}
