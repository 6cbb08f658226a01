/*
 * Connects the rewarded ad callbacks of the Google Mobile Ads SDK to a NativeCallback and a
 * ThirdNativeLoader. On load it attaches the full-screen callback to the ad, gives the ad to the
 * loader, notifies the inherited adLoadListener when one is set, and then tells the listener. The
 * reward and full-screen callbacks forward each SDK event to the matching listener method. Callers
 * obtain the load callback and reward listener through the getters, which return the same instance
 * on every call.
 */
package app.ads.third.load;

import app.ads.base.NativeCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdHolder extends RewardedAdCallbacks {

    private final NativeCallback listener;
    private final ThirdNativeLoader loader;

    public RewardedAdHolder(NativeCallback listener, ThirdNativeLoader loader) {

        this.listener = listener;
        this.loader = loader;
    }

    /**
     * The anonymous callbacks read listener, loader and fullScreenCallback only when the SDK
     * invokes them, after construction has finished, so the order of these field declarations does
     * not matter.
     */
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            super.onAdLoaded(ad);
            // Attached before the loader receives the ad, so any show through the loader already
            // reports opening, impression, dismissal and show failures.
            ad.setFullScreenContentCallback(fullScreenCallback);
            loader.setAd(ad);
            if (adLoadListener != null) {
                adLoadListener.onAdLoaded();
            }
            // The listener hears of the load once the full-screen callback is attached, the loader
            // holds the ad and the placement is registered, so it may show the ad at once.
            listener.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // On failure, adLoadListener is not notified, so nothing registers the ad; the
            // listener gets the SDK's numeric error code plus the error's text.
            listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            listener.onUserEarnedReward();
        }
    };

    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            listener.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            listener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            listener.onAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            listener.onAdOpened();
        }
    };

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
