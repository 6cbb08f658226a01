package c.b.d.b;

/** Stand-in for TopOn: the common type of the SDK's listeners. */
public interface g {
}
