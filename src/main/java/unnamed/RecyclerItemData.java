package unnamed;

/**
 * A row of a recycler list together with the data it shows (ShowSameTagFragment's tag rows).
 */
public interface RecyclerItemData {

    /** Stable id of the row. */
    long getId();
}
