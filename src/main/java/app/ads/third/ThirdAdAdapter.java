/*
 * Loads banner and native ads for the third network, following the same flow as the other
 * adapters. Each call builds a loader from the placement's configuration and runs its load via
 * MainThreadRunner. When the loader signals onAdLoaded, the loader itself is registered under the
 * placement so the inherited showAd can display it; failures are left to the loader, which
 * receives errorHandler and the caller's callback.
 */
package app.ads.third;

import android.content.Context;

import app.ads.base.AdAdapter;
import app.ads.base.AdAdapterBase;
import app.ads.base.AdHandler;
import app.ads.base.BannerCallback;
import app.ads.base.MainThreadRunner;
import app.ads.base.NativeCallback;
import app.ads.base.model.AdLoadListener;
import app.ads.base.model.AdPlacementRequest;
import app.ads.third.config.ThirdConfig;
import app.ads.third.config.ThirdConfigurator;
import app.ads.third.load.ThirdAdLoader;
import app.ads.third.load.ThirdNativeLoader;

/**
 * This adapter is a concrete implementation of AdAdapterBase
 */
public class ThirdAdAdapter extends AdAdapterBase implements AdAdapter {

    /**
     * holds the configuration for all ads
     */
    private ThirdConfig config = new ThirdConfig();

    public ThirdAdAdapter(AdHandler errorHandler) {
        super(errorHandler);
        // Required before initialize is called, because the base class uses configurator directly.
        configurator = new ThirdConfigurator(config);
    }

    @Override
    public void loadBanner(
        final Context context,
        final AdPlacementRequest request,
        final BannerCallback callback
    ) {
        final ThirdAdLoader loader = new ThirdAdLoader(
                context,
                config.getConfig(request.getPlacement()),
                request,
                errorHandler,
                callback
        );
        MainThreadRunner.run(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        adsByPlacement.put(request.getPlacement(), loader);
                    }
                });
            }
        });
    }

    @Override
    public void loadNative(
        final Context context,
        final AdPlacementRequest request,
        final NativeCallback callback
    ) {
        // For rewarded ads, this loader works with RewardedAdHolder, which hands the loaded ad to
        // the loader and then triggers the listener passed below.
        final ThirdNativeLoader loader = new ThirdNativeLoader(
            context,
            config.getConfig(request.getPlacement()),
            request,
            errorHandler,
            callback
        );
        MainThreadRunner.run(new Runnable() {
            @Override
            public void run() {
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // Runs only after a successful load, so adsByPlacement never holds a
                        // loader whose ad failed; an earlier loader for the same placement is
                        // replaced.
                        adsByPlacement.put(request.getPlacement(), loader);
                    }
                });
            }
        });
    }

}
