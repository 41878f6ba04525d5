/*
 * Mutable int box that holds 0 until setValue is called.
 */
package app.event;

public class IntHolder {

    private int value = 0;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
