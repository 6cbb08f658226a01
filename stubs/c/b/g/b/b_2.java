package c.b.g.b;

import c.b.d.b.a_2;
import c.b.d.b.o;

/** Stand-in for TopOn: hears a rewarded video's events. */
public interface b_2 {
    /** Deeplink. */
    void a(a_2 info, boolean isDeeplink);

    /** Load failed. */
    void b(o error);

    /** Play ended. */
    void c(a_2 info);

    /** Closed. */
    void d(a_2 info);

    /** Reward granted. */
    void e(a_2 info);

    /** Clicked. */
    void f(a_2 info);

    /** Play started. */
    void g(a_2 info);

    /** Play failed. */
    void h(o error, a_2 info);

    /** Loaded. */
    void i();
}
