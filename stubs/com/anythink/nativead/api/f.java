package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

/**
 * Stand-in for TopOn's image view: nothing is fetched; it keeps the image's URL as its tag and
 * shows a plain light grey block.
 */
public class f extends ImageView {
    public f(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setTag(url);
        setBackgroundColor(Color.LTGRAY);
    }
}
