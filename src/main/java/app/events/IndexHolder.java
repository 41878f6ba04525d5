/*
 * Public mutable holder for a single int index value.
 */
package app.events;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
