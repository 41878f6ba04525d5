/*
 * Mutable int position with a getter and a setter. It starts at 0 until set.
 */
package app.events;

public class PositionState {
    private int position;

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
