/*
 * Public mutable holder for a single int count.
 */
package app.events;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
