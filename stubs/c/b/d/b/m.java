package c.b.d.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the TopOn ad SDK's core (an ad service, not rebuilt here; the SDK is not served).
 * Names are as ServiceTopOnAd calls them. It holds all the SDK's state: the app id and key that
 * init records (ads load only after it), the GDPR level, the custom maps, the denied device-info
 * keys and the SDK's own log switch. The ad formats are in c.b.a.b (banner), c.b.e.b
 * (interstitial), c.b.g.b (rewarded video) and com.anythink.nativead.api (native); Placement is
 * their common ad cache.
 */
public class m {
    static final String TAG = "TopOnSDK";
    /** GDPR levels: 0 personalized, 1 non-personalized, 2 not asked yet. */
    static final int PERSONALIZED = 0, NONPERSONALIZED = 1, UNKNOWN = 2;
    private static final Set<String> EU = new HashSet<>(Arrays.asList("AT", "BE", "BG", "CY", "CZ",
            "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT",
            "NL", "PL", "PT", "RO", "SE", "SI", "SK"));

    static Context context;
    static String appId;
    static String appKey;
    static int gdprLevel = UNKNOWN;
    static Map<String, Object> customMap = new HashMap<>();
    static final Map<String, Map<String, Object>> PLACEMENT_MAPS = new HashMap<>();
    static String[] deniedKeys = new String[0];
    static boolean debug;

    /** Init: records the app id and key. */
    public static void e(Context context, String appId, String appKey) {
        m.context = context;
        m.appId = appId;
        m.appKey = appKey;
        log("init " + appId);
    }

    /** The GDPR level last set, UNKNOWN before any. */
    public static int d(Context context) {
        return gdprLevel;
    }

    public static void l(Context context, int level) {
        gdprLevel = level;
    }

    /** Asks the user for consent in a plain dialog; each button sets the level. */
    public static void n(Context context) {
        new AlertDialog.Builder(m.context != null ? m.context : context)
                .setMessage("Allow personalized ads?")
                .setPositiveButton("Allow", (dialog, which) -> gdprLevel = PERSONALIZED)
                .setNegativeButton("Deny", (dialog, which) -> gdprLevel = NONPERSONALIZED)
                .show();
    }

    /** Integration check: logs what the SDK holds. */
    public static void i(Activity activity) {
        Log.i(TAG, "integration: appId=" + appId + ", appKey " + (appKey == null ? "missing" : "set")
                + ", gdpr=" + gdprLevel + ", custom=" + customMap + ", placements=" + PLACEMENT_MAPS
                + ", denied=" + Arrays.toString(deniedKeys) + ", log=" + debug);
    }

    /** Whether the user is in the EU, from the device locale's country; an error when it has none. */
    public static void b(Context context, t callback) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        Placement.MAIN.post(() -> {
            if (country.isEmpty()) {
                callback.a("The device's country is unknown");
            } else {
                callback.b(EU.contains(country));
            }
        });
    }

    /** The device-info keys that may not be uploaded. */
    public static void c(String[] keys) {
        deniedKeys = keys;
    }

    /** The custom map that goes into every later ad's info. */
    public static void g(Map<String, Object> map) {
        customMap = map;
    }

    /** A placement's own custom map, over the common one. */
    public static void h(String placementId, Map<String, Object> map) {
        PLACEMENT_MAPS.put(placementId, map);
    }

    /** The SDK's own log. */
    public static void m(boolean enable) {
        debug = enable;
    }

    static void log(String message) {
        if (debug) {
            Log.i(TAG, message);
        }
    }
}
