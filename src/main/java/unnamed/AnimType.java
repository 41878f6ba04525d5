package unnamed;

/**
 * The kinds of animator AnimatorHelper builds.
 */
public enum AnimType {
    FADEOUT
}
