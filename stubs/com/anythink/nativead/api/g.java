package com.anythink.nativead.api;

import c.b.d.b.o;

/** Stand-in for TopOn: hears a native load. */
public interface g {
    /** Loaded. */
    void a();

    /** Failed. */
    void b(o error);
}
