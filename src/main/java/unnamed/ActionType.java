package unnamed;

/**
 * What a stroke on the story sketch view draws with.
 */
public enum ActionType {
    BRUSH,
    HIGHLIGHTER
}
