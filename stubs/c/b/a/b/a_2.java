package c.b.a.b;

import c.b.d.b.o;

/** Stand-in for TopOn: hears a banner's events. */
public interface a_2 {
    /** Auto refresh failed. */
    void a(o error);

    /** Auto refreshed. */
    void b(c.b.d.b.a_2 info);

    /** Load failed. */
    void c(o error);

    /** Deeplink opened, or not. */
    void d(boolean isSuccess, c.b.d.b.a_2 info, boolean isDeeplink);

    /** Shown. */
    void e(c.b.d.b.a_2 info);

    /** Clicked. */
    void f(c.b.d.b.a_2 info);

    /** Closed. */
    void g(c.b.d.b.a_2 info);

    /** Loaded. */
    void h();
}
