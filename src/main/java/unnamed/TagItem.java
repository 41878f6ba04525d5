package unnamed;

/**
 * A row of AddTagActivity's tag list: a brand (found, or saved earlier) or the custom item made
 * from the typed text; the row shows its name.
 */
public interface TagItem {

    String getName();
}
