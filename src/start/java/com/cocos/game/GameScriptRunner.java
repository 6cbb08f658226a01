package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cocos.lib.CocosJavascriptJavaBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (see README): Robolectric hosts the app and launches the manifest's launcher
 * activity, then this plays the game script's part. It reads the file named by -Dcalls, one call a
 * line, as the script makes it through the engine's reflection bridge: a class, one of its public
 * static methods, the method's JNI signature and the arguments, separated by spaces. The last
 * argument takes the rest of the line, "" is an empty string, and a line starting with # is a
 * comment. Only the game's own classes, in com/cocos/game and com/cocos/service, can be called.
 * Each call runs on the UI thread, the main looper idles, and every string that reached evalString
 * is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptRunner {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        System.out.println("started " + launcher.getName());
        printEvaluated();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] call = line.trim().split(" +", 3);
            if (call.length < 3 || !call[0].matches("com/cocos/(game|service)/[\\w$/]+")) {
                throw new IllegalArgumentException("not a call of the game's classes: " + line);
            }
            List<Class<?>> types = parameterTypes(call[2].substring(0, call[2].indexOf(')') + 1));
            String arguments = call[2].substring(call[2].indexOf(')') + 1).replaceFirst("^\\S*\\s*", "");
            String[] values = types.isEmpty() ? new String[0] : arguments.split(" +", types.size());
            if (values.length != types.size()) {
                throw new IllegalArgumentException(types.size() + " arguments expected: " + line);
            }
            Method method = Class.forName(call[0].replace('/', '.')).getMethod(call[1], types.toArray(new Class<?>[0]));
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new IllegalArgumentException("not a static method: " + line);
            }
            Object[] parameters = new Object[values.length];
            for (int i = 0; i < values.length; i++) {
                parameters[i] = value(types.get(i), values[i]);
            }
            Object result = method.invoke(null, parameters);
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
            printEvaluated();
        }
    }

    /** The parameter types of a JNI signature's "(...)" part, in the types the bridge passes. */
    private static List<Class<?>> parameterTypes(String signature) {
        List<Class<?>> types = new ArrayList<>();
        for (int i = 1; i < signature.length() - 1; i++) {
            switch (signature.charAt(i)) {
                case 'I': types.add(int.class); break;
                case 'F': types.add(float.class); break;
                case 'Z': types.add(boolean.class); break;
                case 'L':
                    int end = signature.indexOf(';', i);
                    if (!signature.substring(i, end + 1).equals("Ljava/lang/String;")) {
                        throw new IllegalArgumentException("the bridge passes no " + signature.substring(i, end + 1));
                    }
                    types.add(String.class);
                    i = end;
                    break;
                default: throw new IllegalArgumentException("the bridge passes no " + signature.charAt(i));
            }
        }
        return types;
    }

    private static Object value(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        return text.equals("\"\"") ? "" : text;
    }

    private static void printEvaluated() {
        shadowOf(Looper.getMainLooper()).idle();
        for (String js : CocosJavascriptJavaBridge.evaluated()) {
            System.out.println("evalString: " + js);
        }
        CocosJavascriptJavaBridge.evaluated().clear();
    }
}
