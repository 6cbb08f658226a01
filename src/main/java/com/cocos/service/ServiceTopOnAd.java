/*
 * Connects a game's JavaScript layer to an Android ad SDK for banner, interstitial, rewarded-video
 * and native ads. Static bridge methods take a placement id and a JSON settings or layout string
 * and pass them to a helper for that id. Each bridge keeps a static map of helpers, created
 * lazily, and each helper builds its SDK object on its first load, so a load must come before
 * show, readiness and cache queries. View changes are posted to the UI thread, while JSON parsing
 * and status queries run on the caller's thread. Every SDK event returns to the game as a
 * JavaScript call string built here and evaluated on the game thread by executeJS. Native ads are
 * laid out from a JSON description parsed into ViewInfo/INFO rectangles and drawn by
 * NativeADUnityRender, and activity lifecycle events go to the native helpers and, when
 * ServiceAnalytics is absent, to CAAgent.
 */
package com.cocos.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.b.a.b.a_2;
import c.b.a.b.c_2;
import c.b.d.b.m;
import c.b.d.b.o;
import c.b.d.b.t;
import c.b.e.b.b_2;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.d_2;
import com.anythink.nativead.api.f;
import com.anythink.nativead.api.g;
import com.anythink.nativead.api.i;
import com.cocos.analytics.CAAgent;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背景点击：uiClickView、
 * 广告标题：titleView、描述文本：descView、行动按钮/Call-to-action：ctaView、广告logo：adLogoView、应用ICON：IconView、主图/横幅：imgMainView、roots View:rootView
 */
public class ServiceTopOnAd implements SDKWrapper.SDKInterface {
    /**
     * JSON keys read from settings and layout strings, plus the JavaScript function path of every
     * event. The callback-key strings repeat the literal paths written into the executeJS calls
     * further down. Those calls do not read these constants, so changing a constant here does not
     * change what the bridge emits, and the two must be kept equal by hand.
     */
    public interface Const {
        String BANNER_AD_SIZE = "banner_ad_size";
        /**
         * x, y, width and height are read as whole pixels by parseINFO, showBannerWithRect and the
         * load methods. The org.json int getters truncate fractions (20.7 becomes 20) and accept
         * numeric strings such as "20".
         */
        String X = "x";
        String Y = "y";
        String WIDTH = "width";
        String HEIGHT = "height";

        String SCENARIO = "Scenario";

        /**
         * Colors under these keys stay strings until Color.parseColor reads them, so they must be
         * "#RRGGBB", "#AARRGGBB" or a color name. textSize is applied in pixels by
         * NativeADUnityRender, not in sp.
         */
        String TEXT_COLOR = "textColor";
        String BACKGROUND_COLOR = "backgroundColor";
        String TEXT_SIZE = "textSize";

        //        USER_ID 	这是播放rewarded video 的参数	from json {"userID":""}
        String USER_ID = "userID";
        /**
         * loadRewardVideo reads this key and USER_ID and forwards them to the SDK as
         * user_custom_data and user_id. It does not forward other settings keys.
         */
        String USER_DATA = "media_ext";

        /**
         * showBannerWithPosition compares its argument to BANNER_POSITION_TOP with equals. Only
         * the exact lowercase "top" selects the top edge, and every other value, including null,
         * "TOP" and BANNER_POSITION_BOTTOM, gives the bottom edge.
         */
        String BANNER_POSITION_TOP = "top";
        String BANNER_POSITION_BOTTOM = "bottom";

        /**
         * These are the top-level keys of a native show config, one per element. In a non-empty
         * config, parseViewInfo turns the value under each key into an INFO. An element whose key
         * is absent stays null and is not drawn.
         */
        String mainImage = "mainImage";//native广告的图片
        String title = "title";//native广告的标题
        String desc = "desc";//native广告的描述信息
        String adLogo = "adLogo";//native广告的logo
        String cta = "cta";//native广告的行动按钮 如cta:"立即查看"
        String icon = "icon";//native广告的icon
        String parent = "parent";//native广告的根视图 x，y，width,height,backgroundColor

        public boolean DEBUG = true;

        /**
         * Every native event is called with the placement id as its first argument, quoted and
         * escaped by escapeJs. Video progress is passed inside quotes, so JavaScript receives it
         * as a string.
         */
        public interface NativeCallback {
            String LoadedCallbackKey = "topon.Listener.Native.onNativeAdLoaded";
            String ClickCallbackKey = "topon.Listener.Native.onNativeAdClick";
            String LoadFailCallbackKey = "topon.Listener.Native.onNativeAdLoadFail";//(placement_id,error)
            String ShowCallbackKey = "topon.Listener.Native.onNativeAdShow";
            String VideoStartKey = "topon.Listener.Native.onNativeAdVideoStart";
            String VideoEndKey = "topon.Listener.Native.onNativeAdVideoEnd";
            String VideoProgressKey = "topon.Listener.Native.onNativeAdVideoProgress";
            String DeepLinkCallbackKey = "topon.Listener.Native.onDeeplinkCallback";
            String CloseButtonClickCallbackKey = "topon.Listener.Native.onNativeAdCloseButtonClick";
        }

        /**
         * Called with a single number: 0 when the location query calls the error override, 1 for a
         * true result and 2 for false.
         */
        public interface TopOnCallback {
            String UserLocationCallbackKey = "topon.Listener.TopOn.onUserLocation";
        }

        /**
         * The loaded event passes only the placement id. Auto-refresh fail and load fail add the
         * error text. Refreshed, show, click and close add the ad info text. The deeplink event
         * passes id, success flag, ad info and isDeeplink flag, with both flags as quoted strings.
         */
        public interface BannerCallback {
            String LoadedCallbackKey = "topon.Listener.Banner.onBannerAdLoaded";
            String RefreshCallbackKey = "topon.Listener.Banner.onBannerAdAutoRefreshed";
            String ShowCallbackKey = "topon.Listener.Banner.onBannerAdShow";
            String DeepLinkCallbackKey = "topon.Listener.Banner.onDeeplinkCallback";
            String ClickCallbackKey = "topon.Listener.Banner.onBannerAdClicked";
            String CloseCallbackKey = "topon.Listener.Banner.onBannerAdClose";
            String RefreshFailCallbackKey = "topon.Listener.Banner.onBannerAdAutoRefreshFail";
            String LoadFailCallbackKey = "topon.Listener.Banner.onBannerAdFailed";//(placement_id,error)
        }

        /**
         * The loaded event passes only the placement id, and load fail and video error add the
         * error text. The other events add the ad info text, and deeplink also adds the isDeeplink
         * flag as a quoted string. showInterstitial sends the load-fail event with a fixed message
         * when no interstitial was ever created.
         */
        public interface InterstitialCallback {
            String LoadedCallbackKey = "topon.Listener.Interstitial.onInterstitialAdLoaded";
            String ShowCallbackKey = "topon.Listener.Interstitial.onInterstitialAdShow";
            String DeepLinkCallbackKey = "topon.Listener.Interstitial.onDeeplinkCallback";
            String ClickCallbackKey = "topon.Listener.Interstitial.onInterstitialAdClicked";
            String CloseCallbackKey = "topon.Listener.Interstitial.onInterstitialAdClose";
            String LoadFailCallbackKey = "topon.Listener.Interstitial.onInterstitialAdLoadFail";//(placement_id,error)
            String ShowFailCallbackKey = "topon.Listener.Interstitial.onInterstitialAdFailedToShow";
            String PlayStartCallbackKey = "topon.Listener.Interstitial.onInterstitialAdVideoStart";
            String PlayEndCallbackKey = "topon.Listener.Interstitial.onInterstitialAdVideoEnd";
            String PlayFailCallbackKey = "topon.Listener.Interstitial.onInterstitialAdVideoError";//(placement_id,错误信息)
        }

        /**
         * Play fail receives three strings: placement id, error text and ad info text. The
         * load-fail event also reaches JavaScript from showRewardVideo, with a fixed message, when
         * nothing was loaded, so JavaScript sees the two cases as the same event.
         */
        public interface RewardVideoCallback {
            String LoadedCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdLoaded";
            String ClickCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdPlayClicked";
            String RewardCallbackKey = "topon.Listener.RewardVideo.onReward";
            String LoadFailCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdFailed";//(placement_id,error)
            String PlayFailCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdPlayFailed";
            String PlayStartCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdPlayStart";
            String PlayEndCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdPlayEnd";
            String CloseCallbackKey = "topon.Listener.RewardVideo.onRewardedVideoAdClosed";
            String DeepLinkCallbackKey = "topon.Listener.RewardVideo.onDeeplinkCallback";
        }

        /**
         * Each download event takes the escaped ad info text first and the file and app names
         * last. Byte counts between them are written as bare JavaScript numbers. The onDownlaod
         * spelling here is the one emitted by AppDownloadListener, and the receiving JavaScript
         * must use the same names.
         */
        public interface DownloadCallback {
            String InstalledCallbackKey = "topon.Listener.Download.onInstalled";
            String DownloadPauseCallbackKey = "topon.Listener.Download.onDownlaodPause";
            String DownloadUpdateCallbackKey = "topon.Listener.Download.onDownlaodUpdate";
            String DownloadFailCallbackKey = "topon.Listener.Download.onDownlaodFail";
            String DownloadFinishCallbackKey = "topon.Listener.Download.onDownlaodFinish";
            String DownloadStartCallbackKey = "topon.Listener.Download.onDownlaodStart";
        }

        /**
         * loadInterstitial forwards settings to the SDK only when this key is present. Settings
         * without it are ignored apart from being logged.
         */
        public interface Interstitial {
            String UseRewardedVideoAsInterstitial = "UseRewardedVideoAsInterstitial";
        }
    }

    /**
     * Passed with ConstAppKey to m.e in init, together with the context that init receives.
     */
    private static final String ConstAppID = "YOUR_TOPON_APP_ID";

    private static final String ConstAppKey = "YOUR_TOPON_APP_KEY";
    private static final String TAG = ServiceTopOnAd.class.getSimpleName();
    /**
     * Gates log(). It starts false, so nothing is written until setLog or setLogDebug passes true.
     */
    private static boolean debug = false;

    /**
     * Converts dp to whole pixels and rounds to nearest by adding 0.5 before the int cast
     * truncates. Example: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, which truncates to 8.
     * Negative inputs are not handled symmetrically, because truncation goes toward zero.
     */
    public static int dip2px(Activity activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns whatever m.d gives for the application context and logs it first. Like the other
     * static entry points that reach SDKWrapper's activity, it needs getActivity() to return a
     * non-null activity, or the chained call throws NullPointerException.
     */
    public static int getGDPRLevel() {
        int level =  m.d(SDKWrapper.shared().getActivity().getApplicationContext());
        log("getGDPRLevel:"+ level);
        return level;
    }

    /**
     * Passes the activity itself to m.i, unlike the GDPR methods, which pass the application
     * context.
     */
    public static void integrationChecking() {
        log("integrationChecking:" );

        m.i(SDKWrapper.shared().getActivity());
    }

    /**
     * The level is passed to m.l unchanged, and no range check happens on this side.
     */
    public static void setGDPRLevel(int level) {
        log("setGDPRLevel:" + level);

        m.l(SDKWrapper.shared().getActivity().getApplicationContext(),level);
    }

    /**
     * The answer reaches JavaScript only through the callback object. This method returns nothing,
     * and depending on when m.b invokes the overrides, the closing log line can appear before or
     * after them.
     */
    public static void getUserLocation() {
        m.b(SDKWrapper.shared().getActivity().getApplicationContext(), new t() {
            @Override
            public void a(String s) {
                // Override a receives a string. It logs the string and reports 0, so the text
                // itself never reaches JavaScript.
                log("onErrorCallback:" + s);
                executeJS("topon.Listener.TopOn.onUserLocation(0);");
            }

            @Override
            public void b(boolean b) {
                log("onResultCallback:" + b);
                // Maps the boolean onto the codes JavaScript expects: true gives 1 and false gives
                // 2, leaving 0 for the error override above.
                int result;
                if (b)
                    result = 1;
                else
                    result = 2;
                executeJS("topon.Listener.TopOn.onUserLocation(" + result + ");");

            }
        });
        log("getUserLocation" );

    }

    /**
     * The call is posted to the UI thread, so this method can return before m.n runs when it is
     * called from another thread.
     */
    public static void showGDPRAuth() {
        log("showGDPRAuth:" );

        runOnUiThread(() -> m.n(SDKWrapper.shared().getActivity().getApplicationContext()));
    }


    /**
     * Splits on commas with no trimming before calling m.c. Example: "a, b" gives "a" and " b",
     * and "a,b," gives just "a" and "b" because String.split drops trailing empty strings. An
     * empty or null string results in no call at all.
     */
    public static void deniedUploadDeviceInfo(String multiValue) {
        log( "deniedUploadDeviceInfo " + multiValue);
        if (!TextUtils.isEmpty(multiValue)) {
            String[] values = multiValue.split(",");
            m.c(values);
        }
    }

    /**
     * An empty or null value means no call reaches m.g. Any other value is first turned into a map
     * of its top-level keys by getJSONMap.
     */
    public static void initCustomMap(String value) {
        log("initCustomMap: " + value);
        if(!TextUtils.isEmpty(value)){
            m.g(getJSONMap(value));
        }
    }

    /**
     * Works like initCustomMap but passes placementId to m.h as well. Only value is checked, so an
     * empty or null id is passed on as it is.
     */
    public static void setPlacementCustomMap(String placementId, String value) {
        log("setPlacementCustomMap:" + placementId +":"+value);
        if (!TextUtils.isEmpty(value)){
            m.h(placementId,getJSONMap(value));
        }
    }

    /**
     * Copies each top-level key of the JSON object into a fresh HashMap, keeping values as
     * org.json returns them: numbers as Integer, Long or Double, text as String, nested objects
     * and arrays as JSONObject and JSONArray, and JSON null as JSONObject.NULL. Example:
     * {"a":1,"b":"x","c":{"d":2}} gives a→1, b→"x" and c→a JSONObject. Nested values are not
     * flattened.
     */
    public static Map<String, Object> getJSONMap(String value) {
        Map<String, Object> result = new HashMap<String, Object>();
        ActionRunner.runCatching(() -> {
            JSONObject jsonObject = new JSONObject(value);
            // 得到字段迭代器；
            Iterator<String> keys = jsonObject.keys();
            // 定义key和vlue常量；
            String key = null;
            Object object = null;
            // 遍历；
            while (keys.hasNext()) {
                key = keys.next();
                object = jsonObject.get(key);
                result.put(key, object);
            }
        }, null);
        return result;
    }



    /**
     * Changes only local logging. setLogDebug also passes the flag to m.m.
     */
    public static void setLog(boolean enable) {
        debug = enable;
    }

    /**
     * setLog runs first, so when enable is true the following log line is already written, and
     * when it is false the line is suppressed.
     */
    public static void setLogDebug(boolean enable) {
        setLog(enable);

        log("setLogDebug:"+ enable);
        m.m(enable);
    }

    /**
     * Looks the class up by name on every call and reports whether it loads. init, onResume,
     * onPause and onDestroy each call it again, so the result is not cached on this side.
     */
    public static boolean checkServiceAnalytics() {
        try {
            Class.forName("com.cocos.service.ServiceAnalytics");
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * Prepares any value for embedding inside a single-quoted JavaScript literal. Example: the
     * text it's "x" becomes "it's \"x\"" after quote, then it's \"x\" after the outer quotes are
     * stripped, then it\'s \"x\". A null value becomes the text null through String.valueOf.
     */
    private static String escapeJs(Object value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        // quote always wraps its result in double quotes, so dropping the first and last character
        // leaves the escaped body. Single quotes then get a backslash, because every caller puts
        // the result inside '...' in the generated script.
        return quoted.substring(1, quoted.length() - 1).replace("'", "\\'");
    }

    /**
     * The script is not evaluated here. It is queued to the game thread through runOnGameThread,
     * so SDK callbacks and UI-thread code never call evalString directly.
     */
    public static void executeJS(String js) {
        runOnGameThread(() -> {
            CocosJavascriptJavaBridge.evalString(js);
        });
    }

    public static void runOnGameThread(Runnable runnable) {
        CocosHelper.runOnGameThread(runnable);
    }

    /**
     * Activity.runOnUiThread runs the action at once when the caller is already on the UI thread
     * and otherwise posts it. Code that follows a call from another thread can therefore run
     * before the action does.
     */
    public static void runOnUiThread(Runnable runnable) {
        SDKWrapper.shared().getActivity().runOnUiThread(runnable);
    }

    /**
     * Writes at warning level under the class's simple name, and only while the debug flag is set.
     */
    public static void log(String msg) {
        if (!debug) {
            return;
        }
        Log.w(TAG, msg);
    }

    /**
     * Declares six download callbacks on top of c.b.d.b.g, with the same parameter lists as the
     * methods of AppDownloadListener. Total bytes comes before current bytes, and onDownloadFinish
     * and onInstalled take no current count.
     */
    public interface ATAppDownloadListener extends c.b.d.b.g {
        void onDownloadStart(c.b.d.b.a_2 entity, long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadUpdate(c.b.d.b.a_2 entity, long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPause(c.b.d.b.a_2 entity, long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFail(c.b.d.b.a_2 entity, long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinish(c.b.d.b.a_2 entity, long totalBytes, String fileName, String appName);

        void onInstalled(c.b.d.b.a_2 entity, String fileName, String appName);
    }

    public static String getUid() {
        return "YOUR_COCOS_UID";
    }

    /**
     * Returns a fixed string that init passes to CAAgent.init as the app id.
     */
    public static String getAppId() {
        return "YOUR_COCOS_APP_ID";
    }

    /**
     * m.e receives the context given here, while CAAgent.init takes SDKWrapper's activity, so both
     * must be available at this point. CAAgent is set up only when ServiceAnalytics cannot be
     * loaded. onResume, onPause and onDestroy apply the same test so that the CAAgent calls stay
     * paired with this one.
     */
    @Override
    public void init(Context context) {
        m.e(context, ConstAppID, ConstAppKey);

        if (!ServiceTopOnAd.checkServiceAnalytics()) {
            CAAgent.init(SDKWrapper.shared().getActivity(), getAppId(), "toponad", "Cocos");
        }
    }

    /**
     * Native helpers are handled first, through NativeAdBridge.onResume, which reaches every
     * helper created so far. CAAgent follows under the same ServiceAnalytics test as init.
     */
    @Override
    public void onResume() {
        NativeAdBridge.onResume();

        if (!ServiceTopOnAd.checkServiceAnalytics()) {
            CAAgent.onResume(SDKWrapper.shared().getActivity());
        }
    }

    /**
     * Same order as onResume: every native helper first, then CAAgent when ServiceAnalytics is
     * absent.
     */
    @Override
    public void onPause() {
        NativeAdBridge.onPause();

        if (!ServiceTopOnAd.checkServiceAnalytics()) {
            CAAgent.onPause(SDKWrapper.shared().getActivity());
        }
    }


    /**
     * Only CAAgent is called here. Banner, interstitial, rewarded and native helpers and their
     * views are left as they are.
     */
    @Override
    public void onDestroy() {
        if (!ServiceTopOnAd.checkServiceAnalytics()) {
            CAAgent.onDestroy();
        }
    }

    /**
     * Layout of one native ad: one INFO rectangle per element, each placed inside the rootView
     * container, while rootView itself is placed in the activity's content area by
     * addNativeAdView2Activity. A null INFO means the renderer skips that element.
     */
    public static class ViewInfo {

        /**
         * Used when the native show config is empty. Example on a 1080 by 2340 screen: rootView is
         * 1080 by 468 at 0,0, and adLogoView is 648 by 234 at x 100, y 10. The main image, icon,
         * title, description and CTA are each 25 by 25 px at 0,0, so they overlap at the root's
         * top-left corner. Every element gets text size 12, black text and a white background.
         */
        public static ViewInfo createDefaultView(Activity activity) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;
            int screenWidth = dm.widthPixels;
            ViewInfo viewInfo = new ViewInfo();
            INFO rootView = viewInfo.rootView = new INFO();
            rootView.textSize = 12;
            rootView.textColor = "#000000";
            rootView.bgColor = "#FFFFFF";
            rootView.mWidth = screenWidth ;
            rootView.mHeight = screenHeight / 5;
            rootView.mX = 0;
            rootView.mY = 0;
            rootView.name = "rootView_def";

            INFO imgMainView = viewInfo.imgMainView = new INFO();
            imgMainView.textSize = 12;
            imgMainView.textColor = "#000000";
            imgMainView.bgColor = "#FFFFFF";
            imgMainView.mWidth = 25 ;
            imgMainView.mHeight = 25 ;
            imgMainView.mX = 0;
            imgMainView.mY = rootView.mX;
            imgMainView.name = "imgMainView_def";

            INFO adlogoView = viewInfo.adLogoView = new INFO();
            adlogoView.textSize = 12;
            adlogoView.textColor = "#000000";
            adlogoView.bgColor = "#FFFFFF";
            adlogoView.mWidth = rootView.mWidth * 3 / 5;
            adlogoView.mHeight = rootView.mHeight/2 ;
            adlogoView.mX = imgMainView.mY + 100 ;
            adlogoView.mY = rootView.mX + 10;
            adlogoView.name = "adlogo_def";

            INFO appIcon = viewInfo.IconView = new INFO();
            appIcon.textSize = 12;
            appIcon.textColor = "#000000";
            appIcon.bgColor = "#FFFFFF";
            appIcon.mWidth = 25 ;
            appIcon.mHeight = 25 ;
            appIcon.mX = rootView.mX;
            appIcon.mY = rootView.mX;
            appIcon.name = "appicon_def";

            INFO title = viewInfo.titleView = new INFO();
            title.textSize = 12;
            title.textColor = "#000000";
            title.bgColor = "#FFFFFF";
            title.mWidth = 25 ;
            title.mHeight = 25 ;
            title.mX = appIcon.mX;
            title.mY = rootView.mX;

            INFO desc = viewInfo.descView = new INFO();
            desc.textSize = 12;
            desc.textColor = "#000000";
            desc.bgColor = "#FFFFFF";
            desc.mWidth = 25 ;
            desc.mHeight = 25 ;
            desc.mX = title.mX ;
            desc.mY = rootView.mX;
            desc.name = "desc_def";

            INFO cta = viewInfo.ctaView = new INFO();
            cta.textSize = 12;
            cta.textColor = "#000000";
            cta.bgColor = "#FFFFFF";
            cta.mWidth = 25 ;
            cta.mHeight = 25 ;
            cta.mX = desc.mX;
            cta.mY = rootView.mX;
            cta.name = "cta_def";
            return viewInfo;
        }

        /**
         * Runs on the UI thread. The view is first detached from any current parent, because
         * Android throws IllegalStateException when a view that already has a parent is added. It
         * is then added to the activity content with rootView's size and with rootView's x and y
         * as left and top margins. When rootView is null, the view is detached but not added
         * again. A non-empty rootView bgColor must be readable by Color.parseColor.
         */
        public static void addNativeAdView2Activity(Activity activity, ViewInfo viewInfo, ATNativeAdView nativeAdView) {
            if (activity == null || nativeAdView == null) {
                return;
            }

            activity.runOnUiThread(() -> {
                ActionRunner.runCatching(() -> {
                    ViewGroup viewGroup = (ViewGroup) nativeAdView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(nativeAdView);
                    }
                }, null);
                if (viewInfo.rootView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewInfo.rootView.mWidth, viewInfo.rootView.mHeight);
                    layoutParams.leftMargin = viewInfo.rootView.mX;
                    layoutParams.topMargin = viewInfo.rootView.mY;
                    if (!TextUtils.isEmpty(viewInfo.rootView.bgColor)) {
                        nativeAdView.setBackgroundColor(Color.parseColor(viewInfo.rootView.bgColor));
                    }
                    activity.addContentView(nativeAdView, layoutParams);
                }
            });
        }

        /**
         * Places addV inside parentView as a rectangle of rInfo's size, with rInfo's x and y as
         * left and top margins. Negative sizes are rejected, which also excludes MATCH_PARENT (-1)
         * and WRAP_CONTENT (-2). A size of 0 passes and yields an empty view. Example: an INFO
         * with x 20, y 10 and size 600 by 60, with gravity -1, gives a 600 by 60 view whose
         * top-left corner is 20 px right of and 10 px below parentView's.
         */
        public static void add2ParentView(FrameLayout parentView, View addV, INFO rInfo, int gravityParam) {
            if (parentView == null || rInfo == null) {
                return;
            }
            if (addV == null || rInfo.mWidth < 0 || rInfo.mHeight < 0) {
                log("add2activity--[" + rInfo.name + "] config error ,show error !");
                return;
            }
            log("add2activity[" + rInfo.name + "]   add 2 activity");

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rInfo.mWidth, rInfo.mHeight);
            params.leftMargin = rInfo.mX;
            params.topMargin = rInfo.mY;

            // Any gravity of 0 or less falls back to top-left, which makes the margins count from
            // the parent's top-left corner. Every call in this class passes -1.
            if (gravityParam <= 0) {
                params.gravity = Gravity.LEFT | Gravity.TOP;
            } else {
                params.gravity = gravityParam;
            }

            addV.setLayoutParams(params);
            if (!TextUtils.isEmpty(rInfo.bgColor)) {
                ActionRunner.runCatching(() -> addV.setBackgroundColor(Color.parseColor(rInfo.bgColor)), null);
            }
            // addView throws IllegalStateException if addV already has a parent. The renderer
            // below builds its text, wrapper and image views anew on each render.
            parentView.addView(addV, params);
        }
        //互动按钮
        public INFO click;
        public INFO IconView;/*应用图标*/
        public INFO titleView;//广告标题：
        public INFO descView;//描述文本：
        public INFO ctaView;  /*行动按钮/Call-to-action*/
        public INFO adLogoView;//广告logo
        public INFO imgMainView;//主图/横幅：
        public INFO rootView;//父view布局：摆放其他元素

        /**
         * One element's rectangle and styling, in pixels. name is used only in log messages and
         * stays null until parseINFO or createDefaultView assigns it. An empty bgColor or
         * textColor leaves that color unset.
         */
        protected static class INFO {
            protected String name;
            protected String bgColor;
            protected String textColor;
            protected int mX;
            protected int mY;
            protected int mWidth;
            protected int mHeight;
            /**
             * A textSize of 0 or less keeps the TextView's own size. Positive values are applied
             * as pixels.
             */
            protected int textSize;

            public INFO() {
                mX = 0;
                mY = 0;
                mWidth = 0;
                mHeight = 0;
                bgColor = "";
                textSize = 0;
                textColor = "";
            }
        }

        /**
         * Missing keys keep the INFO defaults. x gets xOffset added and y gets yOffset added.
         * Example: {"x":20,"y":30} with 5 and 10 gives mX 25 and mY 40. Every caller in this file
         * passes 0 and 0. getInt accepts numeric strings and truncates decimals (20.7
         * becomes 20), and throws JSONException for non-numeric text. Colors are kept as strings
         * and later passed to Color.parseColor. That method accepts "#RRGGBB", "#AARRGGBB" or a
         * color name and throws IllegalArgumentException for anything else.
         */
        public INFO parseINFO(String config, String name, int xOffset, int yOffset) throws JSONException {
            INFO info = new INFO();
            //获取viewInfo
            JSONObject configObj = new JSONObject(config);
            if (configObj.has(Const.X)) {
                info.mX = configObj.getInt(Const.X) + xOffset;
            }
            if (configObj.has(Const.Y)) {
                info.mY = configObj.getInt(Const.Y) + yOffset;
            }
            if (configObj.has(Const.WIDTH)) {
                info.mWidth = configObj.getInt(Const.WIDTH);
            }
            if (configObj.has(Const.HEIGHT)) {
                info.mHeight = configObj.getInt(Const.HEIGHT);
            }

            if (configObj.has(Const.BACKGROUND_COLOR)) {
                info.bgColor = configObj.getString(Const.BACKGROUND_COLOR);
            }
            if (configObj.has(Const.TEXT_COLOR)) {
                info.textColor = configObj.getString(Const.TEXT_COLOR);
            }
            if (configObj.has(Const.TEXT_SIZE)) {
                info.textSize = configObj.getInt(Const.TEXT_SIZE);
            }
            info.name = name;
            return info;
        }
    }

    /**
     * State shared by the four ad helpers. The activity is read from SDKWrapper once, in the
     * constructor, so a helper keeps that activity even if SDKWrapper later holds another one.
     * placementId stays empty until the subclass's init method stores the id of the first load.
     */
    public static class BaseHelper {
        protected final Activity activity;
        protected String placementId = "";
        public BaseHelper(Activity activity) {
            this.activity = activity;
        }

        /**
         * Copies every top-level key into map with put, so a key already in map is replaced by a
         * settings entry of the same name. Callers add their own keys first and call this
         * afterwards, which forwards all raw settings keys as well, such as width and height in
         * loadNative.
         */
        protected static void fillMapFromJSONObject(Map<String, Object> map, JSONObject jsonObject) {

            ActionRunner.runCatching(() -> {
                // 得到字段迭代器；
                Iterator<String> keys = jsonObject.keys();
                // 定义key和vlue常量；
                String key = null;
                Object object = null;
                // 遍历；
                while (keys.hasNext()) {
                    key = keys.next();
                    object = jsonObject.get(key);
                    map.put(key, object);
                }
            }, null);
        }
    }

    /****** BANNER *****/
    public static class BannerHelper extends BaseHelper{
        private final String TAG = getClass().getSimpleName();
        /**
         * Created by initBanner on the first loadBanner and set back to null only by removeBanner.
         * While it exists, later loads reuse it, so the helper keeps the placement id of its first
         * load.
         */
        c_2 bannerView;
        /**
         * Set true by the loaded and auto-refreshed overrides, and false by the failure, show and
         * close overrides. isAdReady returns it as it is, without asking the SDK.
         */
        boolean isReady;

        public BannerHelper() {
            super(SDKWrapper.shared().getActivity());
            log(TAG + " >>> " + this);
        }

        /**
         * All work runs on the UI thread. When settings are present, they size the banner before
         * o() is called: width and height default to 0 when absent or not numeric, and the whole
         * settings object goes to setLocalExtra. Example: {"width":640,"height":100} gives a 640
         * by 100 banner and a local-extra map holding width 640 and height 100.
         */
        public void loadBanner(String placementId, String settings) {
            log("loadBanner >>> " + placementId +", settings >>> " + settings);
            runOnUiThread(() -> {
                if(bannerView == null){//first
                    initBanner(placementId);
                }

                if (!TextUtils.isEmpty(settings)) {
                    ActionRunner.runCatching(() -> {
                        JSONObject settingsObj = new JSONObject(settings);
                        int width = 0;
                        int height = 0;

                        if (settingsObj.has(ServiceTopOnAd.Const.WIDTH)) {
                            width = settingsObj.optInt(ServiceTopOnAd.Const.WIDTH);
                        }
                        if (settingsObj.has(ServiceTopOnAd.Const.HEIGHT)) {
                            height = settingsObj.optInt(ServiceTopOnAd.Const.HEIGHT);
                        }
                        if (bannerView != null) {
                            ServiceTopOnAd.log("loadBanner, width: " + width + ", height: " + height);
                            // When the view has no layout params yet, FrameLayout params are
                            // built. Otherwise the existing params are edited in place, which
                            // keeps any gravity and margins they already carry.
                            if(bannerView.getLayoutParams() == null){
                                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(width, height);
                                bannerView.setLayoutParams(frameLayoutParams);
                            }else {
                                bannerView.getLayoutParams().width = width;
                                bannerView.getLayoutParams().height = height;
                            }

                            Map<String, Object> bannerCustomMap = new HashMap<>();
                            fillMapFromJSONObject(bannerCustomMap, settingsObj);
                            bannerView.setLocalExtra(bannerCustomMap);
                        }
                    }, null);
                }
                // o() is called on every load, with or without settings, after the listener and
                // any size have been applied.
                bannerView.o();
            });

        }

        public boolean isAdReady() {
            ServiceTopOnAd.log("banner isAdReady >>> " + placementId + "：" + isReady);
            return isReady;
        }

        /**
         * Reuses the width and height from the banner's current layout params, so the size set by
         * loadBanner carries over. With no params, the new params are 0 by 0. The banner is
         * centered horizontally at the bottom edge unless position equals "top". Visibility is not
         * touched, so a banner hidden by hideBanner stays hidden until reshowBanner.
         */
        public void showBannerWithPosition(String position) {
            ServiceTopOnAd.log("showBannerWithRect >>> " + placementId + ", position >>>" + position);
            runOnUiThread(() -> {
                if (bannerView != null) {
                    int width = 0, height = 0;
                    if(bannerView.getLayoutParams() != null){
                        width = bannerView.getLayoutParams().width;
                        height = bannerView.getLayoutParams().height;
                    }

                    FrameLayout.LayoutParams bannerLP = new FrameLayout.LayoutParams(width, height);
                    bannerLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    if(Const.BANNER_POSITION_TOP.equals(position)){
                        bannerLP.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    }
                    // Detaching first lets the same banner move from one position to another,
                    // because adding a view that still has a parent throws.
                    if(bannerView.getParent() != null){
                        ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                    }
                    activity.addContentView(bannerView, bannerLP);
                } else {
                    log("showBannerWithRect error " +
                            " .." +
                            "you must call loadBanner first, placementId >>>  " + placementId);
                }
            });
        }

        /**
         * The JSON is parsed on the caller's thread, and only the view change is posted to the UI
         * thread. Missing keys default to 0. Example: {"x":10,"y":20,"width":320,"height":50}
         * places a 320 by 50 banner with its top-left corner at 10,20. Unlike
         * showBannerWithPosition, the size comes only from rect, and gravity keeps the FrameLayout
         * default, which places the view from its top-left corner.
         */
        public void showBannerWithRect(String rect) {
            ServiceTopOnAd.log("showBannerWithRect >>> " + placementId + ", rect >>>" + rect);
            if (!TextUtils.isEmpty(rect)) {
                ActionRunner.runCatching(() -> {
                    int x = 0, y = 0, width = 0, height = 0;
                    JSONObject rectObj = new JSONObject(rect);
                    if (rectObj.has(Const.X)) {
                        x = rectObj.optInt(Const.X);
                    }
                    if (rectObj.has(Const.Y)) {
                        y = rectObj.optInt(Const.Y);
                    }
                    if (rectObj.has(Const.WIDTH)) {
                        width = rectObj.optInt(Const.WIDTH);
                    }
                    if (rectObj.has(Const.HEIGHT)) {
                        height = rectObj.optInt(Const.HEIGHT);
                    }

                    // These copies are needed because the UI-thread lambda can capture only
                    // effectively final locals, and x through height are reassigned above.
                    int finalX = x;
                    int finalY = y;
                    int finalWidth = width;
                    int finalHeight = height;
                    runOnUiThread(() -> {
                        if (bannerView != null) {
                            FrameLayout.LayoutParams bannerLP = new FrameLayout.LayoutParams(finalWidth, finalHeight);
                            bannerLP.leftMargin = finalX;
                            bannerLP.topMargin = finalY;
                            if(bannerView.getParent() != null){
                                ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                            }
                            activity.addContentView(bannerView, bannerLP);
                        } else {
                            ServiceTopOnAd.log("showBannerWithRect error " +
                                    " .." +
                                    "you must call loadBanner first, placementId >>>  " + placementId);
                        }
                    });
                }, null);
            } else {
                ServiceTopOnAd.log("showBannerWithRect error without rect, placementId >>> " + placementId);
            }
        }

        /**
         * Sets GONE instead of removing the view, so it stays attached, keeps its params and takes
         * no layout space. reshowBanner sets it back to VISIBLE.
         */
        public void hideBanner() {
            log("hideBanner >>> " + placementId);
            runOnUiThread(() -> {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                } else {
                    ServiceTopOnAd.log("reshowBanner error " +
                            " .." +
                            "you must call loadBanner first, placementId >>> " + placementId);
                }
            });
        }

        public void reshowBanner(){
            ServiceTopOnAd.log("reshowBanner >>> " + placementId);
            runOnUiThread(() -> {
                if (bannerView != null) {
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    ServiceTopOnAd.log("reshowBanner error " +
                            " .." +
                            "you must call loadBanner first, placementId >>> " + placementId);
                }
            });
        }

        /**
         * Only an attached banner is removed. It is detached and the field is cleared, so the next
         * loadBanner builds a new view with a new listener. A banner that was loaded but never
         * shown has no parent and is left in place. isReady keeps its last value.
         */
        public void removeBanner(){
            ServiceTopOnAd.log("removeBanner >>> " + placementId);
            runOnUiThread(() -> {
                if (bannerView != null && bannerView.getParent() != null){
                    ServiceTopOnAd.log("removeBanner2 >>> " + placementId);
                    ViewGroup pv = (ViewGroup)bannerView.getParent();
                    pv.removeView(bannerView);
                    bannerView = null;//回收；
                } else {
                    ServiceTopOnAd.log("reshowBanner error " +
                            " .." +
                            "you must call loadBanner first, placementId >>> " + placementId);
                }
            });
        }

        /**
         * Runs on the caller's thread and calls l() on bannerView directly, so a load must have
         * created the view first. The toString text of each entry is joined with commas inside
         * brackets: entries A and B give "[A,B]", and no entries give "[]".
         */
        public String checkValidAdCache() {
            ServiceTopOnAd.log("checkValidAdCache >>> " + placementId);
            List<c.b.d.b.a_2 > entities = bannerView.l();

            if (entities.size() == 0) {
                return "[]";
            } else {
                String str = "[";
                for (c.b.d.b.a_2  adInfo : entities) {
                    str += adInfo.toString() + ",";
                }
                // Drops the comma after the last entry. The empty case returned earlier, so there
                // is always a trailing comma to drop.
                str = str.substring(0, str.length() - 1);//remove last ,
                str += "]";
                return str;
            }
        }


        /**
         * Stores the id used by every later log line and JavaScript event of this helper. It
         * builds the banner view on the helper's activity and attaches the event listener and a
         * new AppDownloadListener before o() is first called.
         */
        private void initBanner(String placementId) {//第一次调用
            this.placementId = placementId;
            ServiceTopOnAd.log( "initBanner >>> " + placementId);

            bannerView = new c_2(activity);
            bannerView.setPlacementId(placementId);
            bannerView.setBannerAdListener(new a_2() {
                // Override a takes an error: it clears isReady and sends the error's d() text as
                // the auto-refresh failure. Override c does the same for a load failure.
                @Override
                public void a(o adError) {
                    ServiceTopOnAd.log("onBannerAutoRefreshFail .." + placementId + ", " + adError.d());
                    isReady = false;
                    executeJS("topon.Listener.Banner.onBannerAdAutoRefreshFail('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");
                }

                @Override
                public void b(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onBannerAutoRefreshed .." + placementId);
                    isReady = true;

                    executeJS("topon.Listener.Banner.onBannerAdAutoRefreshed('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void c(o adError) {
                    ServiceTopOnAd.log("onBannerFailed .." + placementId + ", " + adError.d());
                    isReady = false;
                    executeJS("topon.Listener.Banner.onBannerAdFailed('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");
                }

                // isSuccess and isDeeplink are written inside quotes, so JavaScript receives the
                // strings 'true' or 'false', not booleans.
                @Override
                public void d(boolean isSuccess, c.b.d.b.a_2  adInfo, boolean isDeeplink) {
                    ServiceTopOnAd.log("onDeepLinkCallback .." + placementId);
                    executeJS("topon.Listener.Banner.onDeeplinkCallback('" + escapeJs(placementId) + "', '" + isSuccess + "', '" + escapeJs(adInfo.toString()) + "', '" + isDeeplink + "')");
                }

                // Override e (show) clears isReady, so isAdReady reports false after the banner is
                // shown until the next loaded or refreshed override sets it again.
                @Override
                public void e(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onBannerShow .." + placementId);
                    isReady = false;
                    executeJS("topon.Listener.Banner.onBannerAdShow('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void f(c.b.d.b.a_2 adInfo) {
                    ServiceTopOnAd.log("onBannerClicked .." + placementId);
                    executeJS("topon.Listener.Banner.onBannerAdClicked('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");

                }

                @Override
                public void g(c.b.d.b.a_2 adInfo) {
                    ServiceTopOnAd.log("onBannerClose .." + placementId);
                    isReady = false;
                    executeJS("topon.Listener.Banner.onBannerAdClose('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");

                }

                // Override h takes no argument, so the loaded event carries only the placement id
                // and no ad info.
                @Override
                public void h() {
                    ServiceTopOnAd.log("onBannerLoaded .." + placementId);
                    isReady = true;
                    executeJS("topon.Listener.Banner.onBannerAdLoaded('" + escapeJs(placementId) + "')");
                }
            });
            bannerView.setAdDownloadListener(new AppDownloadListener());
        }
    }


    /****** INTERSTITIAL *****/
    public static class InterstitialHelper extends BaseHelper{
        private final String TAG = getClass().getSimpleName();
        /**
         * Built once by initInterstitial on the first load and not cleared anywhere in this class,
         * so it and its placement id last as long as the helper.
         */
        c.b.e.b.a_2 interstitial;
        boolean isReady;

        public InterstitialHelper() {
            super(SDKWrapper.shared().getActivity());
            log(TAG + " >>> " + this);
        }

        /**
         * Runs on the UI thread. It creates the interstitial on first use, forwards settings only
         * if they contain UseRewardedVideoAsInterstitial, and always calls j(). Example:
         * {"UseRewardedVideoAsInterstitial":true,"k":1} passes
         * is_use_rewarded_video_as_interstitial true plus both raw keys to n. With false, the flag
         * key is left out but the raw keys still go. Settings without the key send nothing.
         */
        public void loadInterstitial(String placementId, String settings) {
            ServiceTopOnAd.log("loadInterstitial >>> " + placementId +", settings >>> " + settings);
            runOnUiThread(() -> {
                if(interstitial == null){//first
                    initInterstitial(placementId);
                }

                if (!TextUtils.isEmpty(settings)) {
                    ActionRunner.runCatching(() -> {
                        JSONObject settingsObj = new JSONObject(settings);
                        Map<String, Object> localMap = new HashMap<>();
                        if(settingsObj.has(Const.Interstitial.UseRewardedVideoAsInterstitial)){
                            // getBoolean also accepts the strings "true" and "false" in any letter
                            // case, and throws JSONException for anything else, such as 1.
                            if(settingsObj.getBoolean(Const.Interstitial.UseRewardedVideoAsInterstitial)){
                                localMap.put("is_use_rewarded_video_as_interstitial", true);
                            }
                            fillMapFromJSONObject(localMap, settingsObj);
                            interstitial.n(localMap);
                        }
                    }, null);
                }
                interstitial.j();
            });
        }

        /**
         * Starts from the cached flag and replaces it with h() when the interstitial exists, so
         * the SDK's answer takes precedence over the flag. The AtomicBoolean serves as a holder
         * the lambda can write, since captured locals must be effectively final. Runs on the
         * caller's thread.
         */
        public boolean isAdReady() {
            ServiceTopOnAd.log("interstitial isAdReady >>> " + placementId);
            AtomicBoolean ready = new AtomicBoolean(isReady);

            ActionRunner.runCatching(() -> {
                if (interstitial != null) {
                    ready.set(interstitial.h());
                    ServiceTopOnAd.log("interstitial isAdReady >>> " + placementId  + ", " + ready);
                } else {
                    ServiceTopOnAd.log("interstitial isAdReady error  ..you must call loadInterstitial first " + placementId);
                }
                ServiceTopOnAd.log("interstitial isAdReady >end>> " + placementId);
            }, null);
            return ready.get();
        }

        /**
         * Runs on the UI thread with the helper's activity. scenario may be empty, which is what
         * InterstitialBridge.show(placementId) passes. When no interstitial was created,
         * JavaScript receives the load-fail event with a fixed message in place of an SDK error.
         */
        public void showInterstitial(String scenario) {
            ServiceTopOnAd.log("showInterstitial >>> " + placementId + ", scenario >>> " + scenario);
            runOnUiThread(() -> {
                if (interstitial != null) {
                    isReady = false;
                    interstitial.o(activity, scenario);
                } else {
                    ServiceTopOnAd.log("showInterstitial error  ..you must call loadRewardVideo first, placementId" + placementId);
                    executeJS("topon.Listener.Interstitial.onInterstitialAdLoadFail(" + "'" + escapeJs(placementId) + "','you must call loadRewardVideo first');");

                }
            });
        }

        /**
         * Returns JSON object text with isLoading, isReady and adInfo taken from the object d()
         * returns, or "{}" before the first load. A null adInfo leaves that key out, because
         * JSONObject.put with a null value removes the key. A non-JSON adInfo object is written as
         * its quoted toString text.
         */
        public String checkAdStatus() {
            ServiceTopOnAd.log("interstitial checkAdStatus >>> " + placementId);
            if (interstitial != null) {
                c.b.d.b.b_2 adCacheInfo = interstitial.d();
                JSONObject jsonObject = new JSONObject();
                ActionRunner.runCatching(() -> {
                    jsonObject.put("isLoading", adCacheInfo.b());
                    jsonObject.put("isReady", adCacheInfo.c());
                    jsonObject.put("adInfo", adCacheInfo.a());
                }, null);
                return jsonObject.toString();
            }

            return "{}";
        }


        /**
         * Same joining as the banner version, applied to e(). A prior load must have created the
         * interstitial.
         */
        public String checkValidAdCache() {
            ServiceTopOnAd.log("checkValidAdCache >>> " + placementId);
            List<c.b.d.b.a_2> entities = interstitial.e();

            if (entities.size() == 0) {
                return "[]";
            } else {
                String str = "[";
                for (c.b.d.b.a_2  adInfo : entities) {
                    str += adInfo.toString() + ",";
                }
                str = str.substring(0, str.length() - 1);//remove last ,
                str += "]";
                return str;
            }
        }


        /**
         * Creates the interstitial with the helper's activity and id, then passes the event
         * listener to m and a new AppDownloadListener to l. Only override f (load fail, false) and
         * override h (loaded, true) change isReady.
         */
        private void initInterstitial(String placementId) {//第一次调用
            this.placementId = placementId;
            ServiceTopOnAd.log("initInterstitial >>> " + placementId);

            interstitial = new c.b.e.b.a_2(activity, placementId);
            interstitial.m(new b_2() {
                @Override
                public void a(c.b.d.b.a_2  adInfo, boolean isDeeplink) {
                    ServiceTopOnAd.log("onDeepLinkCallback .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onDeeplinkCallback('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "', '" + isDeeplink + "')");
                }

                @Override
                public void b(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onInterstitialAdVideoStart .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdVideoStart('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void c(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onInterstitialAdVideoEnd .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdVideoEnd('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void d(o adError) {
                    ServiceTopOnAd.log("onInterstitialAdVideoError .." + placementId + ", " + adError.d());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdVideoError('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");

                }

                @Override
                public void e(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onInterstitialAdClose .." + placementId + ", " +adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdClose('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void f(o adError) {
                    ServiceTopOnAd.log("onInterstitialAdLoadFail .." + placementId + ", " + adError.d());
                    isReady = false;
                    executeJS("topon.Listener.Interstitial.onInterstitialAdLoadFail('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");
                }

                @Override
                public void g(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onInterstitialAdShow .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdShow('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void h() {
                    ServiceTopOnAd.log("onInterstitialAdLoaded .." + placementId);
                    isReady = true;
                    executeJS("topon.Listener.Interstitial.onInterstitialAdLoaded('" + escapeJs(placementId) + "')");
                }

                @Override
                public void i(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onInterstitialAdClicked .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.Interstitial.onInterstitialAdClicked('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }
            });
            interstitial.l(new AppDownloadListener());//apk download listener

        }
    }


    /****** REWARDED VIDEO *****/

    public static class RewardVideoHelper extends BaseHelper{
        private final String TAG = getClass().getSimpleName();
        /**
         * Built once by initRewardVideo on the first load and not cleared anywhere in this class.
         */
        c.b.g.b.a_2 rewardVideoAd;
        boolean isReady;

        public RewardVideoHelper() {
            super(SDKWrapper.shared().getActivity());
            log(TAG + " >>> " + this);
        }

        /**
         * Set up in the same way as initInterstitial. Only override b (load fail) and override i
         * (loaded) change isReady here, and showRewardVideo also clears it.
         */
        private void initRewardVideo(String placementId) {//第一次调用
            this.placementId = placementId;
            ServiceTopOnAd.log("initVideo placementId >>> " + placementId);

            rewardVideoAd = new c.b.g.b.a_2(activity, placementId);
            rewardVideoAd.m(new c.b.g.b.b_2() {

                @Override
                public void a(c.b.d.b.a_2  adInfo, boolean isDeeplink) {
                    ServiceTopOnAd.log("onDeepLinkCallback .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onDeeplinkCallback('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "', '" + isDeeplink + "')");
                }

                @Override
                public void b(o adError) {
                    ServiceTopOnAd.log("onRewardedVideoAdFailed .." + placementId + ", " + adError.d());
                    isReady = false;
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdFailed('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");
                }

                @Override
                public void c(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdPlayEnd .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdPlayEnd('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void d(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdClosed .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdClosed('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                // Override e sends the onReward event with the ad info text. The play-start event
                // comes from override g.
                @Override
                public void e(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdPlayStart .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onReward('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void f(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdPlayStart .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdPlayClicked('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void g(c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdPlayStart .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdPlayStart('" + escapeJs(placementId) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                // Sends both the error text and the ad info text. isReady is left unchanged by a
                // play failure.
                @Override
                public void h(o adError, c.b.d.b.a_2  adInfo) {
                    ServiceTopOnAd.log("onRewardedVideoAdPlayFailed .." + placementId + ", " + adInfo.toString());
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdPlayFailed('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "', '" + escapeJs(adInfo.toString()) + "')");
                }

                @Override
                public void i() {
                    ServiceTopOnAd.log("onRewardedVideoAdLoaded .." + placementId);
                    isReady = true;
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdLoaded('" + escapeJs(placementId) + "')");
                }

            });
            rewardVideoAd.l(new AppDownloadListener());//get Apk
        }

        /**
         * Runs on the UI thread. With settings, a map holding user_id and user_custom_data is
         * passed to n before j(). Each value defaults to "" when its key is missing, and optString
         * turns non-text values into text. Example: {"userID":"u1","media_ext":42} gives user_id
         * "u1" and user_custom_data "42". No other settings keys are forwarded, and without
         * settings n is not called.
         */
        public void loadRewardVideo(String placementId, String settings) {
            ServiceTopOnAd.log("loadRewardedVideo >>> " + placementId +", settings >>> " + settings);
            runOnUiThread(() -> {
                if(rewardVideoAd == null){//first
                    initRewardVideo(placementId);
                }
                if (!TextUtils.isEmpty(settings)) {
                    Map<String, Object> extra = new HashMap<>();
                    ActionRunner.runCatching(() -> {
                        JSONObject settingsObj = new JSONObject(settings);
                        String userId = "";
                        if (settingsObj.has(Const.USER_ID)) {
                            userId = settingsObj.optString(Const.USER_ID);
                        }

                        String userData = "";
                        if (settingsObj.has(Const.USER_DATA)) {
                            userData = settingsObj.optString(Const.USER_DATA);
                        }
                        extra.put("user_id", userId);
                        extra.put("user_custom_data", userData);
                    }, null);
                    // n is called after the parse block, not inside it, so it receives the map in
                    // whatever state the block left it.
                    rewardVideoAd.n(extra);
                }
                rewardVideoAd.j();
            });
        }

        /**
         * Same logic as the interstitial check: the cached flag applies only while no ad object
         * exists, and h() decides once one does.
         */
        public boolean isAdReady() {
            ServiceTopOnAd.log("RewardVideo isAdReady >>> " + placementId);
            AtomicBoolean ready = new AtomicBoolean(isReady);

            ActionRunner.runCatching(() -> {
                if (rewardVideoAd != null) {
                    ready.set(rewardVideoAd.h());
                    ServiceTopOnAd.log("RewardVideo isAdReady >>> " + placementId  + ", " + ready);
                } else {
                    ServiceTopOnAd.log("RewardVideo isAdReady error  ..you must call loadRewardVideo first " + placementId);
                }
                ServiceTopOnAd.log("RewardVideo isAdReady >end>> " + placementId);
            },null);
            return ready.get();
        }

        /**
         * When no ad was created, JavaScript gets onRewardedVideoAdFailed with a fixed message,
         * the same event as a real load failure.
         */
        public void showRewardVideo(String scenario) {
            ServiceTopOnAd.log("showVideo >>> " + placementId + ", scenario >>> " + scenario);
            runOnUiThread(() -> {
                if (rewardVideoAd != null) {
                    isReady = false;
                    rewardVideoAd.o(activity, scenario);
                } else {
                    ServiceTopOnAd.log("showVideo error  ..you must call loadRewardVideo first " + placementId);
                    isReady = false;
                    executeJS("topon.Listener.RewardVideo.onRewardedVideoAdFailed(" + "'" + escapeJs(placementId) + "', 'you must call loadRewardVideo first')");
                }
            });
        }

        /**
         * Same shape as the interstitial status: isLoading, isReady and adInfo from d(), or "{}"
         * before the first load.
         */
        public String checkAdStatus() {
            ServiceTopOnAd.log("RewardVideo checkAdStatus >>> " + placementId);
            if (rewardVideoAd != null) {
                c.b.d.b.b_2 adCacheInfo = rewardVideoAd.d();
                JSONObject jsonObject = new JSONObject();
                ActionRunner.runCatching(() -> {
                    jsonObject.put("isLoading", adCacheInfo.b());
                    jsonObject.put("isReady", adCacheInfo.c());
                    jsonObject.put("adInfo", adCacheInfo.a());
                }, null);
                return jsonObject.toString();
            }

            return "{}";
        }


        /**
         * Same joining as the banner version, applied to e(). A prior load must have created the
         * ad.
         */
        public String checkValidAdCache() {
            ServiceTopOnAd.log("checkValidAdCache >>> " + placementId);
            List<c.b.d.b.a_2> entities = rewardVideoAd.e();

            if (entities.size() == 0) {
                return "[]";
            } else {
                String str = "[";
                for (c.b.d.b.a_2  adInfo : entities) {
                    str += adInfo.toString() + ",";
                }
                str = str.substring(0, str.length() - 1);//remove last ,
                str += "]";
                return str;
            }
        }
    }

    /**
     * Native-ad renderer built with one ViewInfo. renderAdView draws into the FrameLayout made by
     * the latest createView call and reads the network id stored there, so createView must run
     * first. Each element is a new view placed by add2ParentView from the matching INFO, so the
     * whole layout comes from the ViewInfo.
     */
    public static class NativeADUnityRender implements com.anythink.nativead.api.b_2<c.b.f.b.b.a_2> {
        FrameLayout uiClickView;
        Activity activity;
        /**
         * Network firm id from the latest createView. renderAdView compares it with 23 and 2 to
         * decide whether to add a label.
         */
        int networkType;
        ViewInfo viewInfo;

        public NativeADUnityRender(Activity activity, ViewInfo viewInfo) {
            this.activity = activity;
            this.viewInfo = viewInfo;
        }

        /**
         * Each call replaces uiClickView with a new, empty FrameLayout, so views from an earlier
         * render are not carried over.
         */
        @Override
        public View createView(Context context, int networkFirmId) {
            networkType = networkFirmId;
            uiClickView = new FrameLayout(context);
            return uiClickView;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void renderAdView(View view, c.b.f.b.b.a_2 ad) {
            TextView  titleView = new TextView    (activity); /*标题*/
            TextView  descView = new TextView  (activity); /*描述*/
            TextView  ctaView = new TextView  (activity);/*行动按钮/Call-to-action*/

            // Requested once and used either as the whole express ad or as the main image below.
            // view.getWidth() is 0 until the view has been laid out.
            View mediaView = ad.getAdMediaView(uiClickView, view.getWidth());
            // When ad.isNativeExpress() is true and both INFOs exist, the self-rendered elements
            // are skipped. The main-image INFO is overwritten in place to cover the root from 0,0,
            // which also changes the ViewInfo held by NativeAdHelper, and only the media view is
            // added. Example: a root of 1080 by 400 gives a media view of 1080 by 400 at the
            // container's top-left. If either INFO is null, the path below runs instead.
            if (mediaView != null && ad.isNativeExpress() && viewInfo.imgMainView != null && viewInfo.rootView != null) {
                viewInfo.imgMainView.mX = 0;
                viewInfo.imgMainView.mY = 0;
                viewInfo.imgMainView.mWidth = viewInfo.rootView.mWidth;
                viewInfo.imgMainView.mHeight = viewInfo.rootView.mHeight;

                ServiceTopOnAd.log("ExpressNative, NetworkType ----> " + networkType);
                ViewInfo.add2ParentView(uiClickView, mediaView, viewInfo.imgMainView, -1);

                return;
            }
            // The text elements share one pattern: set the color only when textColor is non-empty,
            // set the size in pixels only when textSize is positive, then place the view. A
            // non-empty textColor must be readable by Color.parseColor.
            if (viewInfo.titleView != null) {
                if (!TextUtils.isEmpty(viewInfo.titleView.textColor)) {
                    titleView.setTextColor(Color.parseColor(viewInfo.titleView.textColor));
                }
                if (viewInfo.titleView.textSize > 0) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewInfo.titleView.textSize);
                }
                ServiceTopOnAd.log("title---->" + ad.getTitle());
                titleView.setText(ad.getTitle());
                // The title stays on one line, at most 15 ems wide, and ends in an ellipsis when
                // cut. Its rectangle still comes from the INFO.
                titleView.setSingleLine();
                titleView.setMaxEms(15);
                titleView.setEllipsize(TextUtils.TruncateAt.END);

                ViewInfo.add2ParentView(uiClickView, titleView, viewInfo.titleView, -1);
            }

            if (viewInfo.ctaView != null) {
                if (!TextUtils.isEmpty(viewInfo.ctaView.textColor)) {
                    ctaView.setTextColor(Color.parseColor(viewInfo.ctaView.textColor));
                }
                if (viewInfo.ctaView.textSize > 0) {
                    ctaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewInfo.ctaView.textSize);
                }
                     // The CTA text is centered inside its rectangle and kept to one line,
                     // ellipsized at the end.
                     ctaView.setGravity(Gravity.CENTER);
                     ctaView.setSingleLine();
                     ctaView.setMaxEms(15);
                     ctaView.setEllipsize(TextUtils.TruncateAt.END);

                ServiceTopOnAd.log("cat---->" + ad.getCallToActionText());
                ctaView.setText(ad.getCallToActionText());
                ViewInfo.add2ParentView(uiClickView, ctaView, viewInfo.ctaView, -1);
            }
            if (viewInfo.descView != null) {
                if (!TextUtils.isEmpty(viewInfo.descView.textColor)) {
                    descView.setTextColor(Color.parseColor(viewInfo.descView.textColor));
                }
                if (viewInfo.descView.textSize > 0) {
                    descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewInfo.descView.textSize);
                }
                ServiceTopOnAd.log("desc---->" + ad.getDescriptionText());
                descView.setText(ad.getDescriptionText());
                // The description may take up to three lines before the ellipsis cuts it.
                descView.setMaxLines(3);
                descView.setMaxEms(15);
                descView.setEllipsize(TextUtils.TruncateAt.END);

                ViewInfo.add2ParentView(uiClickView, descView, viewInfo.descView, -1);
            }

            // The icon goes into a FrameLayout wrapper, so either the ad's own icon view or a new
            // f given the icon URL through setImage can fill the INFO rectangle. add2ParentView
            // sizes the wrapper, and the child matches it.
            if (viewInfo.IconView != null) {
                FrameLayout appIconFL = new FrameLayout(activity);
                if (ad.getAdIconView() == null) {
                    f appIcon = new f(activity);
                    FrameLayout.LayoutParams iconLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    appIconFL.addView(appIcon, iconLayoutParam);
                    appIcon.setImage(ad.getIconImageUrl());
                } else {
                    appIconFL.addView(ad.getAdIconView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                ViewInfo.add2ParentView(uiClickView, appIconFL, viewInfo.IconView, -1);
            }

            if (viewInfo.adLogoView != null) {
                // Placed from adLogoView and then given the ad-choice icon URL.
                // NativeAdHelper.showNative uses the same adLogoView rectangle for the params it
                // passes to u.
                f adLogoView = new f(activity);
                ViewInfo.add2ParentView(uiClickView, adLogoView, viewInfo.adLogoView, -1);
                adLogoView.setImage(ad.getAdChoiceIconUrl());
            }

            //video view
            if (mediaView != null) {
                // A media view, when there is one, takes the main-image rectangle. Otherwise a new
                // f given the main image URL does. Both are added after the text, icon and logo
                // views, so where rectangles overlap, the main image is drawn over them.
                ServiceTopOnAd.log("mediaView ---> 视屏播放 " + ad.getVideoUrl());
                if (viewInfo.imgMainView != null) {
                    ViewInfo.add2ParentView(uiClickView, mediaView, viewInfo.imgMainView, -1);
                }
            } else {//default add main image view
                ServiceTopOnAd.log("mediaView ---> 大图播放");
                f mainImage = new f(activity);
                if (viewInfo.imgMainView != null) {
                    ViewInfo.add2ParentView(uiClickView, mainImage, viewInfo.imgMainView, -1);
                    mainImage.setImage(ad.getMainImageUrl());
                }
            }


            // This label is added only when the ad's ad-from text is non-empty and the network id
            // is 23. It is a gray box with white 6 dp text, 3 dp from the container's left and
            // bottom edges. It is added with addView directly, so no INFO controls it.
            if (!TextUtils.isEmpty(ad.getAdFrom()) && networkType == 23) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin =dip2px(activity,3);
                layoutParams.bottomMargin = dip2px(activity,3);
                layoutParams.gravity = Gravity.BOTTOM;
                TextView adFromText = new TextView(activity);
                adFromText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                adFromText.setPadding( dip2px(activity,5),  dip2px(activity,2),  dip2px(activity,5),  dip2px(activity,2));
                adFromText.setBackgroundColor(Color.GRAY);
                adFromText.setTextColor(Color.WHITE);
                adFromText.setText(ad.getAdFrom());
                uiClickView.addView(adFromText, layoutParams);
            }

            // AdMob ads get an "AD" label in the top-left corner
            if (networkType == 2) {
                ServiceTopOnAd.log("start to add admob ad textview ");
                TextView tv = new TextView(activity);
                tv.setTextColor(Color.WHITE);
                tv.setText("AD");

                // setTextSize without a unit uses sp, unlike the pixel sizes given to the
                // configured text views above.
                tv.setTextSize(11);
                tv.setPadding(dip2px(activity,3), 0, dip2px(activity,3), 0);
                // #66000000 is ARGB, a partly transparent black behind the white label.
                tv.setBackgroundColor(Color.parseColor("#66000000"));
                if (uiClickView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = dip2px(activity,3);
                    layoutParams.topMargin = dip2px(activity,3);
                    uiClickView.addView(tv, layoutParams);
                    ServiceTopOnAd.log("add admob ad textview 2 activity" );
                }
            }
        }
    }
    /**
     * Holds one placement's native ad object, the last ad taken from it, and the ATNativeAdView it
     * is drawn into. loadNative fills atNative. showNative takes one ad out, binds it into the
     * view through NativeADUnityRender and attaches the view to the activity, and remove detaches
     * it again. The same ATNativeAdView is reused for every show until initNative builds a new
     * one.
     */
    public static class NativeAdHelper extends BaseHelper{
        private final String TAG = getClass().getSimpleName();
        /**
         * Layout of the latest show. parseViewInfo assigns this field as well as returning it, and
         * the renderer may overwrite its main-image rectangle for express ads.
         */
        ViewInfo viewInfo;
        ATNativeAdView atNativeAdView;
        static List<ViewInfo> currViewInfo = new ArrayList<>();
        com.anythink.nativead.api.a_2 atNative;
        boolean isReady;
        //        Native Ad
        i nativeAd;


        public NativeAdHelper() {
            super(SDKWrapper.shared().getActivity());
            log(TAG + " >>> " + this);
        }

        /**
         * Creates atNative with a listener whose override a sets isReady and reports loaded, and
         * whose override b clears isReady and reports the error text. It then creates a new
         * ATNativeAdView, so the helper stops referencing any earlier view.
         */
        private void initNative(String placementId) {//第一次调用
            this.placementId = placementId;
            ServiceTopOnAd.log("initNative >>> " + placementId);

            atNative = new com.anythink.nativead.api.a_2(activity, placementId, new g() {
                @Override
                public void a() {
                    ServiceTopOnAd.log("onNativeAdLoaded .." + placementId);

                    isReady = true;
                    executeJS("topon.Listener.Native.onNativeAdLoaded('" + escapeJs(placementId) + "')");
                }

                @Override
                public void b(o adError) {
                    ServiceTopOnAd.log("onNativeAdLoadFail .." + placementId);
                    isReady = false;
                    executeJS("topon.Listener.Native.onNativeAdLoadFail('" + escapeJs(placementId) + "', '" + escapeJs(adError.d()) + "')");

                }
            });
            atNativeAdView = new ATNativeAdView(activity);
        }

        public boolean isAdReady() {
            ServiceTopOnAd.log("native isAdReady >>> " + placementId + ", " + isReady);

            return isReady;
        }

        /**
         * Runs on the UI thread. With settings, width and height are copied under three keys each,
         * every raw settings key is added after them, and the map goes to d before c() is called.
         * Example: {"width":600,"height":300} yields key_width, tt_image_width and
         * mintegral_auto_render_native_width as 600, the three height keys as 300, and the raw
         * width and height too. Without settings, d is not called.
         */
        public void loadNative(String placementId, String settings) {
            ServiceTopOnAd.log("loadNative >>> " + placementId + ", settings: " + settings);
            runOnUiThread(() -> {

                if (atNative == null || !TextUtils.equals(placementId, placementId)) {//当且仅当不等于 才再次创建；
                    initNative(placementId);
                }
                if (!TextUtils.isEmpty(settings)) {
                    ActionRunner.runCatching(() -> {
                        JSONObject settingsObj = new JSONObject(settings);
                        Map<String, Object> localMap = new HashMap<>();
                        int width = 0;
                        int height = 0;

                        if (settingsObj.has(Const.WIDTH)) {
                            width = settingsObj.optInt(Const.WIDTH);

                            localMap.put("key_width", width);
                            localMap.put("tt_image_width", width);//TT
                            localMap.put("mintegral_auto_render_native_width", width);//MTG
                        }
                        if (settingsObj.has(Const.HEIGHT)) {
                            height = settingsObj.optInt(Const.HEIGHT);

                            localMap.put("key_height", height);
                            localMap.put("tt_image_height", height);//TT
                            localMap.put("mintegral_auto_render_native_height", height);//MTG
                        }

                        ServiceTopOnAd.log("native setLocalExtra >>>  width: " + width + ", height: " + height);

                        fillMapFromJSONObject(localMap, settingsObj);

                        atNative.d(localMap);

                    }, null);
                }
                atNative.c();
            });
        }

        /**
         * Runs on the UI thread and takes one ad from atNative with b(), so a previous load must
         * have created atNative. isReady is cleared whether or not an ad comes back, and with
         * none, nothing is shown and JavaScript gets no event. Otherwise the layout is parsed,
         * listeners are registered, the ad is bound to atNativeAdView with the renderer, the logo
         * params are set, and the view is attached last.
         */
        public void showNative(String showConfig) {
            ServiceTopOnAd.log("native show >>> " + placementId + ", config >>> " + showConfig);

            runOnUiThread(() -> {
                // Replaces the previous ad reference, so onResume, onPause and clean act only on
                // the ad from the latest show.
                nativeAd = atNative.b();
                isReady = false;
                if (nativeAd == null) {
                    ServiceTopOnAd.log("No Cache: " + placementId);
                    return;
                }
                ServiceTopOnAd.log("nativeAd: " + nativeAd.toString());
                viewInfo = parseViewInfo(showConfig);
                currViewInfo.add(viewInfo);

                // Overrides: a is deeplink, b is video progress, c is video end, d is click, e is
                // video start and f is impression. Each sends the placement id and, where one is
                // given, the entity text or the progress number.
                nativeAd.B(new d_2()  {
                    @Override
                    public void a(ATNativeAdView atNativeAdView, c.b.d.b.a_2 entity, boolean isDeeplink) {
                        ServiceTopOnAd.log("onDeepLinkCallback .." + placementId);
                        executeJS("topon.Listener.Native.onDeeplinkCallback('" + escapeJs(placementId) + "','" + escapeJs(entity.toString()) + "','" + isDeeplink + "');");

                    }

                    @Override
                    public void b(ATNativeAdView atNativeAdView, int progress) {
                        ServiceTopOnAd.log("onAdVideoProgress .." + placementId);
                        executeJS("topon.Listener.Native.onNativeAdVideoProgress('" + escapeJs(placementId) + "','" + progress + "');");

                    }

                    @Override
                    public void c(ATNativeAdView atNativeAdView) {
                        ServiceTopOnAd.log("onAdVideoEnd .." + placementId);
                        executeJS("topon.Listener.Native.onNativeAdVideoEnd('" + escapeJs(placementId) + "');");

                    }

                    @Override
                    public void d(ATNativeAdView atNativeAdView, c.b.d.b.a_2 entity) {
                        ServiceTopOnAd.log("onAdClicked .." + placementId);
                        executeJS("topon.Listener.Native.onNativeAdClick('" + escapeJs(placementId) + "','"+ escapeJs(entity.toString()) +"');");
                    }

                    @Override
                    public void e(ATNativeAdView atNativeAdView) {
                        ServiceTopOnAd.log("onAdVideoStart .." + placementId);
                        executeJS("topon.Listener.Native.onNativeAdVideoStart('" + escapeJs(placementId) + "');");

                    }

                    @Override
                    public void f(ATNativeAdView atNativeAdView, c.b.d.b.a_2 entity) {
                        ServiceTopOnAd.log("onAdImpressed .." + placementId);
                        executeJS("topon.Listener.Native.onNativeAdShow('" + escapeJs(placementId) + "','" + escapeJs(entity.toString()) + "');");

                    }
                });
                nativeAd.A(new com.anythink.nativead.api.c_2()  {
                    @Override
                    public void a(ATNativeAdView atNativeAdView, c.b.d.b.a_2 entity) {
                        ServiceTopOnAd.log("onAdCloseButtonClick .." + placementId);

                        executeJS("topon.Listener.Native.onNativeAdCloseButtonClick('" + escapeJs(placementId) + "','" + escapeJs(entity.toString()) + "');");
                    }
                });

                nativeAd.z(new AppDownloadListener());//apk下载监听

                //bind data
                ActionRunner.runCatching(() -> {
                    // The renderer receives this show's viewInfo, and for express ads it may
                    // change that ViewInfo's imgMainView in place.
                    nativeAd.x(atNativeAdView, new NativeADUnityRender(activity, viewInfo));
                }, null);

                // With an adLogo INFO, u receives params with the same rectangle as the renderer's
                // logo view, given as margins from the top-left. Without one, t is called with
                // only the view.
                if (viewInfo.adLogoView != null) {
                    FrameLayout.LayoutParams adlogoLp = new FrameLayout.LayoutParams(viewInfo.adLogoView.mWidth, viewInfo.adLogoView.mHeight); /*定义宽高的lp*/
                    adlogoLp.leftMargin = viewInfo.adLogoView.mX;
                    adlogoLp.topMargin = viewInfo.adLogoView.mY;
                    nativeAd.u(atNativeAdView, adlogoLp); /*指定有logo容器的layoutParams*/
                } else {
                    nativeAd.t(atNativeAdView);// 添加默认广告标识logo容器
                }

                // Attaching goes through activity.runOnUiThread, which runs it at once here on the
                // UI thread.
                ViewInfo.addNativeAdView2Activity(activity, viewInfo, atNativeAdView);
            });
        }

        /**
         * Detaches the view on the UI thread but keeps atNative, nativeAd and viewInfo. clean is a
         * separate call.
         */
        public void remove() {
            ServiceTopOnAd.log("native remove..." + placementId);
            runOnUiThread(() -> {
                ActionRunner.runCatching(() -> {
                    if (atNativeAdView != null) {
                        ViewGroup viewGroup = (ViewGroup) atNativeAdView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(atNativeAdView);
                        }
                    }
                },null);
            });
        }

        /**
         * Acts only on the ad of the latest show. A helper that has never shown an ad does nothing
         * here.
         */
        public void onResume() {
            if (nativeAd != null) {
                nativeAd.s();
            }
        }
        public void onPause() {
            if (nativeAd != null) {
                nativeAd.r();
            }
        }

        /**
         * Calls h() on the latest ad but keeps the reference, so a later onResume or onPause still
         * reaches that ad until the next show replaces it.
         */
        public void clean() {
            if (nativeAd != null) {
                nativeAd.h();
            }
        }

        /**
         * Reads atNative's entries with a() on the caller's thread, so a prior load must have
         * created atNative. The entries are joined in the same way as in the banner version.
         */
        public String checkValidAdCache() {
            ServiceTopOnAd.log("checkValidAdCache >>> " + placementId);
            List<c.b.d.b.a_2> entities = atNative.a();

            if (entities.size() == 0) {
                return "[]";
            } else {
                String str = "[";
                for (c.b.d.b.a_2  adInfo : entities) {
                    str += adInfo.toString() + ",";
                }
                str = str.substring(0, str.length() - 1);//remove last ,
                str += "]";
                return str;
            }
        }

        //"parent" or parsed from string with INFO [x,y,width,height,backgroundColor,textColor,textSize...]
        private ViewInfo parseViewInfo(String showConfig) {
            // Starts from a ViewInfo with every INFO null, so a non-empty config draws only the
            // elements it names. Example:
            // {"parent":{"x":0,"y":1800,"width":1080,"height":400},"title":{"x":20,"y":10,"width":600,"height":60,"textSize":36}}
            // gives a root at 0,1800 and a single title. Icon, image, description, logo and CTA
            // stay null and are skipped.
            viewInfo = new ViewInfo();

            // An empty or null config switches to the full default layout from createDefaultView.
            if (TextUtils.isEmpty(showConfig)) {
                Log.e(TAG, "showConfig is null ,user default");
                viewInfo = ViewInfo.createDefaultView(activity);
            }

            ActionRunner.runCatching(() -> {
                JSONObject jsonObject = new JSONObject(showConfig);
                if (jsonObject.has(Const.parent)) {
                    // getString also accepts a nested JSON object and returns its JSON text, so
                    // each element may be given either as an object or as a string holding one.
                    // Either way, parseINFO parses it again.
                    String parentStr = jsonObject.getString(Const.parent);
                    log("parent----> "  + parentStr );
                    viewInfo.rootView = viewInfo.parseINFO(parentStr, Const.parent, 0, 0);
                }
                if (jsonObject.has(Const.icon)) {
                    String iconStr = jsonObject.getString(Const.icon);
                    log("appIcon----> " + iconStr);
                    // The icon INFO is named appIcon, not icon. The name appears only in log
                    // lines.
                    viewInfo.IconView = viewInfo.parseINFO(iconStr, "appIcon", 0, 0);
                }
                if (jsonObject.has(Const.mainImage)) {
                    String mainImageStr = jsonObject.getString(Const.mainImage);
                    log("mainImage----> " + mainImageStr);
                    viewInfo.imgMainView = viewInfo.parseINFO(mainImageStr, Const.mainImage, 0, 0);
                }
                if (jsonObject.has(Const.title)) {
                    String titleStr = jsonObject.getString(Const.title);
                    log("title----> " + titleStr);
                    viewInfo.titleView = viewInfo.parseINFO(titleStr, Const.title, 0, 0);
                }
                if (jsonObject.has(Const.desc)) {
                    String descStr = jsonObject.getString(Const.desc);
                    log("desc----> " + descStr);
                    viewInfo.descView = viewInfo.parseINFO(descStr, Const.desc, 0, 0);
                }

                if (jsonObject.has(Const.adLogo)) {
                    String adLogo = jsonObject.getString(Const.adLogo);
                    log("adLogo----> "
                            + adLogo);
                    viewInfo.adLogoView = viewInfo.parseINFO(adLogo, Const.adLogo, 0, 0);
                }
                if (jsonObject.has(Const.cta)) {
                    String cta = jsonObject.getString(Const.cta);
                    log("cta----> "  + cta);
                    viewInfo.ctaView = viewInfo.parseINFO(cta, Const.cta, 0, 0);
                }
            }, null);
            return viewInfo;
        }
    }

    /**
     * Static entry points for native ads, with one NativeAdHelper per placement id. Entries are
     * added on first use and never removed, so a helper and its views last as long as the class
     * stays loaded.
     */
    public static class NativeAdBridge {
        // <unitId,bean>
        private static final HashMap<String, NativeAdHelper> NATIVE_AD_HELPER_HASH_MAP = new HashMap<>();

        /**
         * Creates and stores a helper the first time an id is seen, for any call, including
         * queries, remove and clean. It never returns null, so the null checks in the callers
         * always pass. HashMap accepts a null id as a key, which then gets a helper of its own.
         */
        private static NativeAdHelper getNativeAdHelper(String placementId) {
            if (!NATIVE_AD_HELPER_HASH_MAP.containsKey(placementId)){
                NativeAdHelper adHelper =  new NativeAdHelper();
                NATIVE_AD_HELPER_HASH_MAP.put(placementId, adHelper);
                return adHelper;
            }
            return NATIVE_AD_HELPER_HASH_MAP.get(placementId);
        }

        public static boolean isAdReady(String placementId) {
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if(adHelper != null){
                return adHelper.isAdReady();
            }
            return false;
        }

        public static void load(String placementId, String settings) {
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if (adHelper != null) {
                adHelper.loadNative(placementId, settings);
            }
        }

        public static void show(String placementId, String showConfig) {
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if (adHelper != null) {
                adHelper.showNative(showConfig);
            }
        }

        public static void remove(String placementId){
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if (adHelper != null) {
                adHelper.remove();
            }
        }

        /**
         * Goes through every helper created so far, in HashMap order. Helpers without a shown ad
         * do nothing.
         */
        public static void onResume(){
            for(String key : NATIVE_AD_HELPER_HASH_MAP.keySet()){
                NativeAdHelper adHelper = NATIVE_AD_HELPER_HASH_MAP.get(key);
                if (adHelper != null) {
                    adHelper.onResume();
                }
            }
        }

        public static void onPause(){
            for(String key : NATIVE_AD_HELPER_HASH_MAP.keySet()){
                NativeAdHelper adHelper = NATIVE_AD_HELPER_HASH_MAP.get(key);
                if (adHelper != null) {
                    adHelper.onPause();
                }
            }
        }

        public static void clean(String placementId) {
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if (adHelper != null) {
                adHelper.clean();
            }
        }

        public static String checkValidAdCache(String placementId) {
            NativeAdHelper adHelper = getNativeAdHelper(placementId);
            if (adHelper != null) {
                return adHelper.checkValidAdCache();
            }
            return "[]";
        }
    }

    /**
     * Same lazy per-id registry as NativeAdBridge, for banners. removeBanner leaves the helper in
     * the map, so a later load on that id reuses the helper and builds a new view.
     */
    public static class BannerBridge {
        private static final HashMap<String, ServiceTopOnAd.BannerHelper> BANNER_HELPER_HASH_MAP = new HashMap<>();

        private static ServiceTopOnAd.BannerHelper getBannerHelper(String placementId) {
            if (!BANNER_HELPER_HASH_MAP.containsKey(placementId)){
                ServiceTopOnAd.BannerHelper bannerHelper =  new ServiceTopOnAd.BannerHelper();
                BANNER_HELPER_HASH_MAP.put(placementId, bannerHelper);
                return bannerHelper;
            }
            return BANNER_HELPER_HASH_MAP.get(placementId);
        }

        public static void load(String placementId, String settings) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.loadBanner(placementId, settings);
            }

        }

        /**
         * Asking about an unknown id creates a helper, which reports false because its flag starts
         * false.
         */
        public static boolean isAdReady(String placementId) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                return helper.isAdReady();
            }
            return false;
        }

        public static void showWithRect(String placementId, String rect) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.showBannerWithRect(rect);
            }
        }

        public static void showWithPosition(String placementId, String positionStr) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.showBannerWithPosition(positionStr);
            }
        }

        public static void hide(String placementId) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.hideBanner();
            }
        }

        public static void remove(String placementId) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.removeBanner();
            }
        }

        public static void reshow(String placementId) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                helper.reshowBanner();
            }
        }
        public static String checkValidAdCache(String placementId) {
            BannerHelper helper = getBannerHelper(placementId);
            if (helper != null) {
                return helper.checkValidAdCache();
            }
            return "[]";
        }
    }

    /**
     * Same registry for rewarded ads. show(placementId) forwards an empty scenario.
     */
    public static class RewardVideoBridge {
        private static final HashMap<String, ServiceTopOnAd.RewardVideoHelper> REWARD_VIDEO_HELPER_HASH_MAP = new HashMap<>();

        private static RewardVideoHelper getRewardVideoHelper(String placementId) {
            if (!REWARD_VIDEO_HELPER_HASH_MAP.containsKey(placementId)){
                RewardVideoHelper adHelper =  new RewardVideoHelper();
                REWARD_VIDEO_HELPER_HASH_MAP.put(placementId, adHelper);
                return adHelper;
            }
            return REWARD_VIDEO_HELPER_HASH_MAP.get(placementId);
        }
        public static void load(String placementId, String settings) {
            RewardVideoHelper adHelper = getRewardVideoHelper(placementId);
            if (adHelper != null) {
                adHelper.loadRewardVideo(placementId, settings);
            }
        }
        public static boolean isAdReady(String placementId) {
            RewardVideoHelper adHelper = getRewardVideoHelper(placementId);
            if (adHelper != null) {
                return adHelper.isAdReady();
            }
            return false;
        }
        public static void show(String placementId) {
            show(placementId, "");
        }

        public static void show(String placementId, String scenario) {
            RewardVideoHelper adHelper = getRewardVideoHelper(placementId);
            if (adHelper != null) {
                adHelper.showRewardVideo(scenario);
            }
        }

        /**
         * Before any load, the helper returns "{}" because no ad object exists yet.
         */
        public static String checkAdStatus(String placementId) {
            RewardVideoHelper adHelper = getRewardVideoHelper(placementId);
            if (adHelper != null) {
                return adHelper.checkAdStatus();
            }
            return "{}";
        }

        public static String checkValidAdCache(String placementId) {
            RewardVideoHelper helper = getRewardVideoHelper(placementId);
            if (helper != null) {
                return helper.checkValidAdCache();
            }
            return "[]";
        }
    }

    /**
     * Same registry for interstitials. As with rewarded ads, show(placementId) forwards an empty
     * scenario.
     */
    public static class InterstitialBridge {
        private static final HashMap<String, ServiceTopOnAd.InterstitialHelper> INTERSTITIAL_HELPER_HASH_MAP = new HashMap<>();

        private static InterstitialHelper getInterstitialHelper(String placementId) {
            if (!INTERSTITIAL_HELPER_HASH_MAP.containsKey(placementId)){
                InterstitialHelper adHelper =  new InterstitialHelper();
                INTERSTITIAL_HELPER_HASH_MAP.put(placementId, adHelper);
                return adHelper;
            }
            return INTERSTITIAL_HELPER_HASH_MAP.get(placementId);
        }

        public static void load(String placementId, String settings) {
            InterstitialHelper helper = getInterstitialHelper(placementId);
            if (helper != null) {
                helper.loadInterstitial(placementId, settings);
            }
        }
        public static boolean isAdReady(String placementId) {
            InterstitialHelper adHelper = getInterstitialHelper(placementId);
            if (adHelper != null) {
                return adHelper.isAdReady();
            }
            return false;
        }

        public static void show(String placementId) {
            show(placementId, "");
        }

        public static void show(String placementId, String scenario) {
            InterstitialHelper adHelper = getInterstitialHelper(placementId);
            if (adHelper != null) {
                adHelper.showInterstitial(scenario);
            }
        }

        public static String checkAdStatus(String placementId) {
            InterstitialHelper adHelper = getInterstitialHelper(placementId);
            if (adHelper != null) {
                return adHelper.checkAdStatus();
            }
            return "{}";
        }

        public static String checkValidAdCache(String placementId) {
            InterstitialHelper adHelper = getInterstitialHelper(placementId);
            if (adHelper != null) {
                return adHelper.checkValidAdCache();
            }
            return "[]";
        }
    }

    /**
     * Sends download progress to JavaScript and keeps no state of its own. Each helper's init
     * registers a new instance, and native ads register one per show. Strings are escaped and
     * quoted, and byte counts are written as plain numbers. Example: an update with 5000 of 20000
     * bytes becomes onDownlaodUpdate('info', 20000, 5000, 'file', 'app'), with total before
     * current.
     */
    public static class AppDownloadListener implements c.b.c.b.a_2 {

        //apk下载更新回调
        /**
         * @param totalBytes 下载总大小
         * @param currBytes 目前已下载大小
         * @param fileName
         * @param appName
         */
        @Override
        public void onDownloadUpdate(c.b.d.b.a_2  adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            executeJS("topon.Listener.Download.onDownlaodUpdate('" + escapeJs(adInfo.toString()) + "', " + totalBytes + ", " + currBytes + ", '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");

        }

        //apk下载完成回调
        @Override
        public void onDownloadFinish(c.b.d.b.a_2  adInfo, long totalBytes, String fileName, String appName) {
            executeJS("topon.Listener.Download.onDownlaodFinish('" + escapeJs(adInfo.toString()) + "', " + totalBytes + ", '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");
        }

        //下载停止回调
        @Override
        public void onDownloadPause(c.b.d.b.a_2  adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            executeJS("topon.Listener.Download.onDownlaodPause('" + escapeJs(adInfo.toString()) + "', " + totalBytes + ", " + currBytes + ", '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");
        }

        //下载失败回调
        @Override
        public void onDownloadFail(c.b.d.b.a_2  adInfo, long totalBytes, long currBytes, String fileName, String appName) {
            executeJS("topon.Listener.Download.onDownlaodFail('" + escapeJs(adInfo.toString()) + "', " + totalBytes + ", " + currBytes + ", '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");
        }

        //下载开始回调
        @Override
        public void onDownloadStart(c.b.d.b.a_2 adInfo, long total, long current, String fileName, String appName) {
            // The parameters are named total and current here, but they keep the same order as the
            // other callbacks, total first.
            executeJS("topon.Listener.Download.onDownlaodStart('" + escapeJs(adInfo.toString()) + "', " + total + ", " + current + ", '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");
        }

        //安装完成回调
        @Override
        public void onInstalled(c.b.d.b.a_2  adInfo, String fileName, String appName) {
            executeJS("topon.Listener.Download.onInstalled('" + escapeJs(adInfo.toString()) + "', '" + escapeJs(fileName) + "', '" + escapeJs(appName) + "')");
        }
    }


    /**
     * These overrides only call the SDKInterface defaults. The ad helpers are not told about back
     * presses, configuration changes, stop, restart or new intents.
     */
    @Override
    public void onBackPressed() {
        SDKWrapper.SDKInterface.super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.SDKInterface.super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKWrapper.SDKInterface.super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        SDKWrapper.SDKInterface.super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.SDKInterface.super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        SDKWrapper.SDKInterface.super.onStop();
    }


    @Override
    public void onLowMemory() {
        SDKWrapper.SDKInterface.super.onLowMemory();
    }
    @Override
    public void onStart() {
        SDKWrapper.SDKInterface.super.onStart();
    }

    @Override
    public void onRestart() {
        SDKWrapper.SDKInterface.super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        SDKWrapper.SDKInterface.super.onNewIntent(intent);
    }

    /**
     * An action whose body may throw checked exceptions, so lambdas that call org.json methods
     * throwing JSONException can be written without their own try blocks.
     */
    @FunctionalInterface
    public interface ThrowableAction {
        void execute() throws Exception;
    }

}
