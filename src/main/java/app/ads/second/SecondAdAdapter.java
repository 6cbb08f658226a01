/*
 * Loads banner and native ads for the second network through its own loaders and shares the base
 * class's placement map with showAd. A loader is built from the configuration for the request's
 * placement, its load runs through MainThreadRunner, and only a successful load puts the loader
 * into adsByPlacement. Until that happens, showAd for the placement reports that no ad was found,
 * unless an earlier load already registered one.
 */
package app.ads.second;

import android.content.Context;

import app.ads.base.AdAdapter;
import app.ads.base.AdAdapterBase;
import app.ads.base.AdHandler;
import app.ads.base.BannerCallback;
import app.ads.base.MainThreadRunner;
import app.ads.base.NativeCallback;
import app.ads.base.model.AdLoadListener;
import app.ads.base.model.AdPlacementRequest;
import app.ads.second.config.SecondConfig;
import app.ads.second.config.SecondConfigurator;
import app.ads.second.load.SecondAdLoader;
import app.ads.second.load.SecondNativeLoader;

/**
 * This adapter is a concrete implementation of AdAdapterBase
 */
public class SecondAdAdapter extends AdAdapterBase implements AdAdapter {

    /**
     * holds the configuration for all ads
     */
    private SecondConfig config = new SecondConfig();

    public SecondAdAdapter(AdHandler errorHandler) {
        super(errorHandler);
        // The configurator is created around the same config object that the load methods read,
        // and it is needed before the inherited initialize can run without a NullPointerException.
        configurator = new SecondConfigurator(config);
    }

    @Override
    public void loadBanner(
            final Context context,
            final AdPlacementRequest request,
            final BannerCallback callback
    ) {
        final SecondAdLoader loader = new SecondAdLoader(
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
                        // Storing the loader works because each loader type is an AdInstance;
                        // re-loading a placement overwrites the previous entry, so the last
                        // successful load wins.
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
        final SecondNativeLoader loader = new SecondNativeLoader(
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
}
