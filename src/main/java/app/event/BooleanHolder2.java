/*
 * One public mutable boolean, set at construction, as a separate type.
 */
package app.event;

public class BooleanHolder2 {
    public boolean flag;

    public BooleanHolder2(final boolean flag) {
        this.flag = flag;
    }
}
