package unnamed;

import android.content.DialogInterface;

/**
 * A guide tip gone (the tribe feed's edit tip): it is logged.
 */
public final class GuideTipDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        ErrorReporter.log(3, "GuideTip", "guide tip dismissed");
    }
}
