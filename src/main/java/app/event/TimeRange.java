/*
 * Four public mutable longs, start, end, first and last, which the constructor takes in that
 * order.
 */
package app.event;

public class TimeRange {

    public long start;
    public long end;
    public long first;
    public long last;

    public TimeRange(long start, long end, long first, long last) {
        this.start = start;
        this.end = end;
        this.first = first;
        this.last = last;
    }
}
