package com.cocos.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Cocos engine's JavaScript bridge. There is no script engine here: each string
 * the Java side hands to the game's script is logged and kept, in order, for the start and the
 * tests to read.
 */
public class CocosJavascriptJavaBridge {
    private static final List<String> EVALUATED = Collections.synchronizedList(new ArrayList<>());

    public static void evalString(String value) {
        Log.i("CocosJavascriptJavaBridge", value);
        EVALUATED.add(value);
    }

    /** Every string that reached evalString, oldest first. */
    public static List<String> evaluated() {
        return EVALUATED;
    }
}
