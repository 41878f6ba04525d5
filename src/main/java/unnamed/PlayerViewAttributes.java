package unnamed;

import com.quaronia.main.R;

/**
 * Styleable attribute sets of custom views, under the name their views read them by.
 */
public final class PlayerViewAttributes {

    /** background (0), icon (1), text (2). */
    public static final int[] TribeInviteView = R.styleable.TribeInviteView;

    private PlayerViewAttributes() {
    }
}
