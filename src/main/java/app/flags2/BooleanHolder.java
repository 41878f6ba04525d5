/*
 * One public mutable boolean, set at construction, distinct from app.event.BooleanHolder.
 */
package app.flags2;

public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(final boolean flag) {
        this.flag = flag;
    }
}
