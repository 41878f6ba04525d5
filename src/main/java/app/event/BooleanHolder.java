/*
 * Wraps one boolean in a public mutable field set at construction.
 */
package app.event;

public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(final boolean flag) {
        this.flag = flag;
    }
}
