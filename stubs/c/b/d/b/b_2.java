package c.b.d.b;

/** Stand-in for TopOn: a placement's cache status. */
public class b_2 {
    private final boolean loading;
    private final a_2 info;

    b_2(boolean loading, a_2 info) {
        this.loading = loading;
        this.info = info;
    }

    /** The ready ad's info, or null. */
    public a_2 a() {
        return info;
    }

    /** Whether a load is under way. */
    public boolean b() {
        return loading;
    }

    /** Whether an ad is ready. */
    public boolean c() {
        return info != null;
    }
}
