package unnamed;

/**
 * How the view that became active scales its video; NONE leaves the view's own scaling.
 */
public enum ScaleMode {
    NONE
}
