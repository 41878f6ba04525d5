package unnamed;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * The looks of the in-screen message bar (DialogHelper): a Crouton style each.
 */
public final class DialogStyle {

    public static final Style ALERT = Style.ALERT;
    public static final Style ERROR = Style.ALERT;
    public static final Style DEFAULT = Style.INFO;

    private DialogStyle() {
    }
}
