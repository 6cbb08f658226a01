package com.cocos.service;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Runs a ServiceTopOnAd.ThrowableAction and catches what it throws, so that bad input from the
 * game's script (a malformed JSON string, say) is logged instead of ending the app.
 */
public class ActionRunner {
    public static void runCatching(ServiceTopOnAd.ThrowableAction action, Consumer<Throwable> onError) {
        try {
            action.execute();
        } catch (Throwable e) {
            if (onError != null) {
                onError.accept(e);
            } else {
                Log.w("ActionRunner", "action failed", e);
            }
        }
    }
}
