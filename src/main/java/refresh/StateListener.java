/*
 * Single callback reporting whether the view is being dragged and whether it is opening.
 */
package refresh;

public interface StateListener {
    void onStateChanged(boolean isDragging, boolean isOpening);
}
