package app.item;

/**
 * An item that a touch can land on (handed to TouchTargetListener).
 */
public interface TouchedItem {
}
