package c.b.d.b;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * The TopOn stand-in's own base of the interstitial and the rewarded video: a shown ad is a plain
 * full-screen dialog in the format's colour; a click on it downloads the advertised app, and back
 * closes it. Names are as ServiceTopOnAd calls them.
 */
public abstract class FullScreenAd {
    private final Placement placement;
    private final int color;
    private c.b.c.b.a_2 downloadListener;

    protected FullScreenAd(String placementId, int color) {
        placement = new Placement(placementId);
        this.color = color;
    }

    protected abstract void loaded();

    protected abstract void failed(o error);

    protected abstract void shown(a_2 info);

    protected abstract void clicked(a_2 info);

    protected abstract void closed(a_2 info);

    /** The download listener. */
    public void l(c.b.c.b.a_2 listener) {
        downloadListener = listener;
    }

    /** Local extras for the next loads. */
    public void n(Map<String, Object> localExtra) {
        placement.setLocalExtra(localExtra);
    }

    /** Loads an ad. */
    public void j() {
        placement.load(this::loaded, this::failed);
    }

    /** Whether an ad is ready. */
    public boolean h() {
        return placement.isReady();
    }

    /** Shows the ready ad; without one, nothing happens. */
    public void o(Activity activity, String scenario) {
        if (!placement.isReady()) {
            return;
        }
        a_2 info = placement.take();
        View face = new View(activity);
        face.setBackgroundColor(color);
        face.setOnClickListener(v -> {
            clicked(info);
            Placement.download(info, downloadListener);
        });
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(face);
        dialog.setOnDismissListener(d -> closed(info));
        dialog.show();
        shown(info);
    }

    public b_2 d() {
        return placement.status();
    }

    public List<a_2> e() {
        return placement.validAds();
    }
}
