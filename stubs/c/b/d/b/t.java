package c.b.d.b;

/** Stand-in for TopOn: hears whether the user is in the EU. */
public interface t {
    /** The answer is unknown, for this reason. */
    void a(String error);

    /** True when the user is in the EU. */
    void b(boolean inEU);
}
