package unnamed;

/**
 * Taps on the cells of a four-image card; index is the cell, 0 to 3, in the order the card's
 * URLs were given.
 */
public interface ImageCardListener {

    void onImageClick(int index);

    /** A long press on a cell; nothing by default. */
    default void onImageLongClick(int index) {
    }
}
