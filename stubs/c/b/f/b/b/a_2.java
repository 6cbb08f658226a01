package c.b.f.b.b;

import android.net.Uri;
import android.view.View;

/**
 * Stand-in for TopOn: a native ad's content, made from its placement id. It has no video and no
 * views of its own, so the renderer draws the texts and the images from their URLs.
 */
public class a_2 {
    private final String placementId;

    public a_2(String placementId) {
        this.placementId = placementId;
    }

    private String url(String image) {
        return "https://ads.invalid/" + Uri.encode(placementId) + "/" + image + ".png";
    }

    public View getAdMediaView(View parent, int width) {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getCallToActionText() {
        return "Install";
    }

    public String getDescriptionText() {
        return "The app that placement " + placementId + " advertises";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return url("icon");
    }

    public String getAdChoiceIconUrl() {
        return url("adchoice");
    }

    public String getVideoUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return url("main");
    }

    public String getAdFrom() {
        return "TopOn stand-in";
    }
}
