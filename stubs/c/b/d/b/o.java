package c.b.d.b;

/** Stand-in for TopOn: an ad error. */
public class o {
    private final String message;

    o(String message) {
        this.message = message;
    }

    /** The error's full text. */
    public String d() {
        return message;
    }
}
