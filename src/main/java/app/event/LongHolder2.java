/*
 * One public mutable long, set at construction, as a separate type.
 */
package app.event;

public class LongHolder2 {
    public long value;

    public LongHolder2(final long value) {
        this.value = value;
    }
}
