/*
 * Boxes one int in an object so callers can change it in place.
 */
package model;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
