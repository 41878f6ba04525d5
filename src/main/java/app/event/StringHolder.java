/*
 * Wraps one String, possibly null, in a public mutable field.
 */
package app.event;

public class StringHolder {
    public String value;

    public StringHolder(final String value) {
        this.value = value;
    }
}
