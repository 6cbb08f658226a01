package c.b.e.b;

import c.b.d.b.a_2;
import c.b.d.b.o;

/** Stand-in for TopOn: hears an interstitial's events. */
public interface b_2 {
    /** Deeplink. */
    void a(a_2 info, boolean isDeeplink);

    /** Video started. */
    void b(a_2 info);

    /** Video ended. */
    void c(a_2 info);

    /** Video failed. */
    void d(o error);

    /** Closed. */
    void e(a_2 info);

    /** Load failed. */
    void f(o error);

    /** Shown. */
    void g(a_2 info);

    /** Loaded. */
    void h();

    /** Clicked. */
    void i(a_2 info);
}
