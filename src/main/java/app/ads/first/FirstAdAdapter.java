/*
 * Loads banner and native ads for the first network and registers each loaded one under its
 * placement name in the inherited adsByPlacement map, where AdAdapterBase.showAd later looks it
 * up. Each load method builds a loader with the configuration for that placement, hands the
 * loader's load to MainThreadRunner, and stores the loader only when it reports onAdLoaded. The
 * constructor supplies the configurator that the inherited initialize uses.
 */
package app.ads.first;

import android.content.Context;

import app.ads.base.AdAdapter;
import app.ads.base.AdAdapterBase;
import app.ads.base.AdHandler;
import app.ads.base.BannerCallback;
import app.ads.base.MainThreadRunner;
import app.ads.base.NativeCallback;
import app.ads.base.model.AdLoadListener;
import app.ads.base.model.AdPlacementRequest;
import app.ads.first.config.FirstConfig;
import app.ads.first.config.FirstConfigurator;
import app.ads.first.load.FirstAdLoader;
import app.ads.first.load.FirstNativeLoader;

/**
 * This adapter is a concrete implementation of AdAdapterBase
 */
public class FirstAdAdapter extends AdAdapterBase implements AdAdapter {

    /**
     * holds the configuration for all ads
     */
    private FirstConfig config = new FirstConfig();

    public FirstAdAdapter(AdHandler errorHandler) {
        super(errorHandler);
        // Must be set here: the inherited initialize calls configurator without a null check, so
        // leaving it unset would throw NullPointerException on the first initialize call.
        configurator = new FirstConfigurator(config);
    }

    @Override
    public void loadBanner(
        final Context context,
        final AdPlacementRequest request,
        final BannerCallback callback
    ) {
        // The placement's configuration is looked up on the calling thread, before the load task
        // runs.
        final FirstAdLoader loader = new FirstAdLoader(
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
                        // A later successful load for the same placement replaces the earlier
                        // loader, so showAd picks the newest one; a failed load leaves any earlier
                        // entry untouched.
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
        final FirstNativeLoader loader = new FirstNativeLoader(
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
