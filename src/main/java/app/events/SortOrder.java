/*
 * Public mutable holder for a single int value.
 */
package app.events;

public class SortOrder {
    public int value;

    public SortOrder(int value) {
        this.value = value;
    }
}
