/*
 * Holds one String, named text, in a public mutable field.
 */
package app.event;

public class StringHolder2 {
    public String text;

    public StringHolder2(final String text) {
        this.text = text;
    }
}
