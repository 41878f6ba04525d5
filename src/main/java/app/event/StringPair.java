/*
 * Two Strings in final fields, fixed at construction and possibly null.
 */
package app.event;

public class StringPair {

    public final String first;

    public final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}
