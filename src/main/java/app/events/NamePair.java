/*
 * Public mutable pair of two strings, first and second.
 */
package app.events;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
