package unnamed;

/**
 * How GuidePopup places a guide: CUSTOM and POPUP at x/y in the anchor's window (with gravity),
 * ANCHORED below the anchor view, offset by x/y.
 */
public enum GuideDialogStyle {
    CUSTOM,
    POPUP,
    ANCHORED
}
