package c.b.d.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The TopOn stand-in's own: one placement's ad cache, shared by the ad formats. A load is answered
 * on the main looper: filled after init for a non-empty placement id, else failed with an error.
 */
public class Placement {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String id;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean loading;
    private a_2 ready;

    public Placement(String id) {
        this.id = id;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load(Runnable filled, Consumer<o> failed) {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            if (m.appId == null) {
                m.log("load " + id + ": not initialized");
                failed.accept(new o("The SDK is not initialized"));
            } else if (TextUtils.isEmpty(id)) {
                m.log("load: no placement id");
                failed.accept(new o("The placement id is empty"));
            } else {
                ready = new a_2(id, localExtra);
                m.log("load " + id + ": filled");
                filled.run();
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    /** The ready ad's info, taken out of the cache to be shown. */
    public a_2 take() {
        a_2 info = ready;
        ready = null;
        return info;
    }

    public b_2 status() {
        return new b_2(loading, ready);
    }

    public List<a_2> validAds() {
        return ready == null ? Collections.emptyList() : Collections.singletonList(ready);
    }

    /** What a click on a shown ad starts: the advertised app is downloaded and installed (nothing is fetched here). */
    public static void download(a_2 info, c.b.c.b.a_2 listener) {
        String fileName = info.placementId + ".apk";
        MAIN.post(() -> {
            listener.onDownloadStart(info, 0, 0, fileName, info.placementId);
            listener.onDownloadFinish(info, 0, fileName, info.placementId);
            listener.onInstalled(info, fileName, info.placementId);
        });
    }
}
