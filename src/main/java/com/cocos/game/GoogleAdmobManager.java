/*
 * Connects a Cocos game's JavaScript layer to the Google Mobile Ads SDK for one banner, one
 * interstitial and two independent rewarded ad slots. init must run first: it stores the activity
 * and, once MobileAds finishes initializing, records each ad unit id and starts the first load of
 * every slot. All state lives in static fields shared by the public entry points, which switch to
 * the UI thread, read or change that state, and report back by evaluating window.* functions on
 * the game thread. A failed load only sets a flag, and the next isLoaded* query for that slot
 * starts the reload.
 */
package com.cocos.game;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.octopusBobYb.clashOfLegionsTotalWar.R;

import java.util.Map;

public class GoogleAdmobManager {
    /**
     * Set only by init, and every public method dereferences it, so calling any of them before
     * init throws a NullPointerException.
     */
    private static AppActivity mActivity;
    /**
     * Stays null until initBannerAd runs inside the initialization callback, which is why every
     * banner method checks it first.
     */
    private static AdView mAdView;
    private static String interstitialAdId;
    /**
     * Non-null only between a successful load and the ad being shown or failing to show; the query
     * and show methods treat non-null as ready.
     */
    private static InterstitialAd mInterstitialAd;
    private static String rewardedAdId1;
    /**
     * Rewarded slot 1 follows the same rule, but it is cleared on dismissal or show failure rather
     * than when the ad appears.
     */
    private static RewardedAd mRewardedAd1;
    private static String rewardedAdId2;
    /**
     * Rewarded slot 2 mirrors slot 1 and shares no state with it, so the two slots load, show and
     * fail independently.
     */
    private static RewardedAd mRewardedAd2;
    /**
     * Counts banner opens since the last loadBannerAd, which resets it to zero.
     */
    private static int showBannerCount;
    /**
     * Set when the banner loads and cleared at the start of each loadBannerAd; showBannerAd
     * reveals the view only while it is true.
     */
    private static boolean isBanner;
    /**
     * Set when a banner load fails; the next isLoadedBannerAd call sees it and starts a new
     * request, which clears it again.
     */
    private static boolean bannerFail;
    /**
     * Set when an interstitial fails to load or to show; isLoadedInterstitialAd clears it before
     * reloading.
     */
    private static boolean interstitialFail;
    /**
     * Set when rewarded slot 1 fails to load or to show, and cleared by isLoadedRewardedAd1 just
     * before it reloads.
     */
    private static boolean rewardedLoadFail1;
    private static boolean rewardedLoadFail2;

    /**
     * Hides the banner without unloading it, so isBanner stays true and a later showBannerAd can
     * reveal the same ad without a new request.
     */
    public static void hideBannerAd() {
        mActivity.runOnUiThread(() -> {
            if (mAdView != null) {
                mAdView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void init(AppActivity mActivity) {
        GoogleAdmobManager.mActivity = mActivity;

        // Initialization is asynchronous and the slots are set up only in its callback. Until it
        // fires, every isLoaded query reports false and every show call does nothing, because
        // mAdView and the ad references are still null.
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each adapter's description and latency for diagnosis only; nothing below
                // depends on these values.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // Each call stores its id and then starts its own asynchronous request, so this
                // order only decides which request begins first.
                GoogleAdmobManager.initRewardedAd1("YOUR_REWARDED_AD_UNIT_ID_1");
                GoogleAdmobManager.initRewardedAd2("YOUR_REWARDED_AD_UNIT_ID_2");
                GoogleAdmobManager.initInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
                GoogleAdmobManager.initBannerAd();
            }
        });
    }

    /**
     * Inflates activity_banner and lays it over the activity content at full size, then finds the
     * AdView, attaches a listener that records load state, requests the first ad and hides the
     * view until the game calls showBannerAd.
     */
    private static void initBannerAd() {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Inflated with no parent; the layout params passed to addContentView below size it
        // instead.
        View bannerAdLayout = inflater.inflate(R.layout.activity_banner, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(bannerAdLayout, params);


        mAdView = mActivity.findViewById(R.id.adView);
        // The listener only tracks state: a load sets isBanner, a failure sets bannerFail for a
        // later retry, and an open increments showBannerCount. Clicks and closes are ignored.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isBanner = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                bannerFail = true;
            }

            @Override
            public void onAdOpened() {
                showBannerCount++;
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        loadBannerAd();
        // Hidden straight after the request, so the banner stays invisible even once it loads,
        // until showBannerAd is called.
        mAdView.setVisibility(View.INVISIBLE);
    }

    /**
     * The id is stored before loading because loadInterstitialAd reads it from the static field,
     * and every later reload reuses it.
     */
    private static void initInterstitialAd(String adId) {
        GoogleAdmobManager.interstitialAdId = adId;
        loadInterstitialAd();
    }

    private static void initRewardedAd1(String adId) {
        GoogleAdmobManager.rewardedAdId1 = adId;
        loadRewardedAd1();
    }

    private static void initRewardedAd2(String adId) {
        GoogleAdmobManager.rewardedAdId2 = adId;
        loadRewardedAd2();
    }

    /**
     * Reports isBanner to window.isAdmobBannerLoaded and retries a recorded failure. It reports
     * false until init has created mAdView.
     */
    public static void isLoadedBannerAd() {
        mActivity.runOnUiThread(() -> {
            boolean isLoaded = false;
            if (mAdView != null) {
                isLoaded = isBanner;
                // isLoaded has already been read, so the reported value is the state before
                // loadBannerAd resets isBanner to false.
                if (bannerFail) {
                    loadBannerAd();
                }
            }

            // isLoaded is reassigned above, so the lambda needs this effectively final copy.
            final boolean finalLoaded = isLoaded;
            // The boolean is concatenated into JavaScript, for example
            // window.isAdmobBannerLoaded(true);, and evaluated on the game thread, where the
            // script engine runs.
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.isAdmobBannerLoaded(" + finalLoaded + ");"));
        });
    }

    /**
     * Readiness means mInterstitialAd is non-null. A recorded failure triggers one reload, and
     * this answer is still false because the new request has not finished.
     */
    public static void isLoadedInterstitialAd() {
        mActivity.runOnUiThread(() -> {
            boolean isLoaded = mInterstitialAd != null;
            if (interstitialFail) {
                // Clearing the flag before reloading keeps repeated queries from starting a second
                // request while the first is pending.
                interstitialFail = false;
                loadInterstitialAd();
            }
            // isLoaded is assigned once, so it is effectively final and the lambda can capture it
            // directly.
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.isAdmobInterstitialLoaded(" + isLoaded + ");"));
        });
    }

    /**
     * Same pattern as the interstitial query, for rewarded slot 1, answering through
     * window.isAdmobRewardedLoaded1.
     */
    public static void isLoadedRewardedAd1() {
        mActivity.runOnUiThread(() -> {
            boolean isLoaded = mRewardedAd1 != null;
            if (rewardedLoadFail1) {
                rewardedLoadFail1 = false;
                loadRewardedAd1();
            }
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.isAdmobRewardedLoaded1(" + isLoaded + ");"));
        });
    }

    /**
     * Same pattern for rewarded slot 2, answering through window.isAdmobRewardedLoaded2.
     */
    public static void isLoadedRewardedAd2() {
        mActivity.runOnUiThread(() -> {
            boolean isLoaded = mRewardedAd2 != null;
            if (rewardedLoadFail2) {
                rewardedLoadFail2 = false;
                loadRewardedAd2();
            }
            CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.isAdmobRewardedLoaded2(" + isLoaded + ");"));
        });
    }

    /**
     * Resets all banner state before the request, so while it is pending isBanner is false and
     * showBannerAd does nothing. mAdView must already be non-null, which both callers ensure.
     */
    private static void loadBannerAd() {
        isBanner = false;
        bannerFail = false;
        showBannerCount = 0;

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Starts an asynchronous load and leaves mInterstitialAd untouched until a callback fires. On
     * success it stores the ad and attaches the callbacks for the next cycle: a dismissal reloads
     * at once, and a failure to show drops the ad and flags it for retry.
     */
    private static void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(mActivity, interstitialAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("MyApp", "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // The reference was already cleared when the ad was shown, so this
                                // only starts a fresh load for the next show.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // The ad is dropped and flagged, not reloaded here; the next
                                // isLoadedInterstitialAd call starts the reload.
                                mInterstitialAd = null;
                                interstitialFail = true;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // The reference is cleared so the ad isn't shown a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("MyApp", loadAdError.getMessage());
                        // No retry happens here; the flag waits for the next
                        // isLoadedInterstitialAd query.
                        mInterstitialAd = null;
                        interstitialFail = true;
                    }
                });
    }

    /**
     * Loads rewarded slot 1 with the stored id. Unlike the interstitial, the reference is cleared
     * on dismissal, not when the ad appears, so isLoadedRewardedAd1 still reports true while the
     * ad is on screen.
     */
    private static void loadRewardedAd1() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(mActivity, rewardedAdId1,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.getMessage());
                        mRewardedAd1 = null;
                        rewardedLoadFail1 = true;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd1 = rewardedAd;
                        Log.d("TAG", "Ad was loaded.");

                        mRewardedAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "Ad failed to show.");
                                // A failure to show is handled like a failed load: the ad is
                                // dropped and the next isLoadedRewardedAd1 query reloads it.
                                mRewardedAd1 = null;
                                rewardedLoadFail1 = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // The reference is cleared so the ad isn't shown a second time.
                                Log.d("TAG", "Ad was dismissed.");
                                mRewardedAd1 = null;
                                // After dismissal the slot reloads at once, with no query needed.
                                loadRewardedAd1();
                            }
                        });
                    }
                });
    }

    /**
     * Mirrors loadRewardedAd1 using rewardedAdId2, mRewardedAd2 and rewardedLoadFail2.
     */
    private static void loadRewardedAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(mActivity, rewardedAdId2,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.getMessage());
                        mRewardedAd2 = null;
                        rewardedLoadFail2 = true;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd2 = rewardedAd;
                        Log.d("TAG", "Ad was loaded.");

                        mRewardedAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "Ad failed to show.");
                                mRewardedAd2 = null;
                                rewardedLoadFail2 = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // The reference is cleared so the ad isn't shown a second time.
                                Log.d("TAG", "Ad was dismissed.");
                                mRewardedAd2 = null;
                                loadRewardedAd2();
                            }
                        });
                    }
                });
    }

    /**
     * Reveals the banner only once one has loaded; otherwise the call does nothing and sends no
     * callback.
     */
    public static void showBannerAd() {
        mActivity.runOnUiThread(() -> {
            if (mAdView != null && isBanner) {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends no JavaScript callback either way; the game can tell the ad was consumed only through
     * a later isLoadedInterstitialAd query.
     */
    public static void showInterstitialAd() {
        mActivity.runOnUiThread(() -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(mActivity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        });
    }

    /**
     * The reward reaches the game through window.onAdmobRewarded1 only when onUserEarnedReward
     * fires. If no ad is ready, the call only logs.
     */
    public static void showRewardedAd1() {
        mActivity.runOnUiThread(() -> {
            if (mRewardedAd1 != null) {
                mRewardedAd1.show(mActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d("TAG", "The user earned the reward.");
                        // Evaluated on the game thread, where the window callbacks run.
                        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.onAdmobRewarded1();"));
                    }
                });
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        });
    }

    /**
     * Same as showRewardedAd1 for slot 2, reporting the reward through window.onAdmobRewarded2.
     */
    public static void showRewardedAd2() {
        mActivity.runOnUiThread(() -> {
            if (mRewardedAd2 != null) {
                mRewardedAd2.show(mActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d("TAG", "The user earned the reward.");
                        CocosHelper.runOnGameThread(() -> CocosJavascriptJavaBridge.evalString("window.onAdmobRewarded2();"));
                    }
                });
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        });
    }

}
