package com.anythink.nativead.api;

import android.content.Context;

import c.b.d.b.Placement;

import java.util.List;
import java.util.Map;

/** Stand-in for TopOn's native ad loader (see c.b.d.b.m). */
public class a_2 {
    private final Context context;
    private final String placementId;
    private final Placement placement;
    private final g listener;

    public a_2(Context context, String placementId, g listener) {
        this.context = context;
        this.placementId = placementId;
        this.placement = new Placement(placementId);
        this.listener = listener;
    }

    /** Local extras for the next loads. */
    public void d(Map<String, Object> localExtra) {
        placement.setLocalExtra(localExtra);
    }

    /** Loads an ad. */
    public void c() {
        placement.load(listener::a, listener::b);
    }

    /** Takes the loaded ad out of the cache, or null without one. */
    public i b() {
        return placement.isReady() ? new i(context, placement.take(), new c.b.f.b.b.a_2(placementId)) : null;
    }

    /** The loaded ads not taken yet. */
    public List<c.b.d.b.a_2> a() {
        return placement.validAds();
    }
}
