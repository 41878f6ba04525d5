/*
 * Boxes one long in a public mutable field set at construction.
 */
package app.event;

public class LongHolder {
    public long value;

    public LongHolder(final long value) {
        this.value = value;
    }
}
