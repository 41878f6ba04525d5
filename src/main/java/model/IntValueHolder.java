/*
 * Holds a single int in a public field that any holder can reassign.
 */
package model;

public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
