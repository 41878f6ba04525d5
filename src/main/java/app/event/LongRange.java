/*
 * Holds a start and an end long; nothing checks that start is not after end.
 */
package app.event;

public class LongRange {
    public long start;
    public long end;

    public LongRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }
}
