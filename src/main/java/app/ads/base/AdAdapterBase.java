package app.ads.base;

import android.app.Activity;
import android.content.Context;

import app.ads.base.init.AdConfigurator;
import app.ads.base.init.AdInitListener;
import app.ads.base.model.AdInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each loaded ad under its placement name so showAd can find it. Subclasses must assign
 * configurator in their constructor, because initialize calls it directly.
 */
public abstract class AdAdapterBase implements AdAdapter {

    protected AdInstance currentAd;
    protected Map<String, AdInstance> adsByPlacement = new ConcurrentHashMap<>();
    protected AdConfigurator configurator;
    protected AdHandler errorHandler;

    public AdAdapterBase(AdHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void initialize(
        Context context,
        String[] testIds,
        String[] testPackageNames,
        AdInitListener listener
    ) {
        // Delegates to the configurator each subclass builds from its own config.
        configurator.initialize(context, testIds, testPackageNames, listener);
    }

    @Override
    public void showAd(final Activity activity, String adUnitId, String placement) {
        // An entry exists only after a loader reported a successful load for this placement. A
        // miss is reported through errorHandler instead of thrown.
        final AdInstance ad = adsByPlacement.get(placement);
        if (ad == null) {
            errorHandler.handleError(
                AdErrors.create(
                    placement,
                    adUnitId,
                    "Could not find ad for placement '" + placement + "'."
                )
            );
        } else {
            currentAd = ad;
            // The posted task shows the ad found for this call, even if a later call has
            // replaced currentAd before it runs.
            MainThreadRunner.run(new Runnable() {
                @Override
                public void run() {
                    ad.show(activity);
                }
            });
        }
    }
}
