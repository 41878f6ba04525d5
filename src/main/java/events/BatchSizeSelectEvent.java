package events;

/**
 * Whether any size is selected in the batch operation.
 */
public class BatchSizeSelectEvent {
    public final boolean selected;

    public BatchSizeSelectEvent(boolean selected) {
        this.selected = selected;
    }
}
