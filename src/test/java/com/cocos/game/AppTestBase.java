/*
 * Base for the app's Robolectric tests. Before each test it clears the bridge's record of
 * evaluated JavaScript, launches AppActivity through create, start and resume, and idles the main
 * looper. Subclasses then read the script calls with js(), log lines with logs() and views with
 * find().
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Starts AppActivity as Android does, and reads what reached the game's script. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() {
        // The record is static, so without clearing it, strings from the previous test would reach
        // this test's first js().
        CocosJavascriptJavaBridge.evaluated().clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Idle so that anything posted to the main looper during start has run before the test
        // looks.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every string that reached evalString since the last call, after the main looper idles. */
    protected static List<String> js() {
        idle();
        // Copy before clearing, because clearing the live list would also empty a list that
        // pointed at it.
        List<String> evaluated = new ArrayList<>(CocosJavascriptJavaBridge.evaluated());
        CocosJavascriptJavaBridge.evaluated().clear();
        return evaluated;
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
