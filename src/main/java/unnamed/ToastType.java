package unnamed;

/**
 * The look of a tip the snackbar helper shows: DEFAULT for a plain one, NORMAL as named by the
 * tribe pages.
 */
public enum ToastType {
    DEFAULT,
    NORMAL
}
