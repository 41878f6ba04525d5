package unnamed;

import android.content.DialogInterface;

/**
 * A guide tip on screen (the tribe feed's edit tip): it is logged.
 */
public final class GuideTipShowListener implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialog) {
        ErrorReporter.log(3, "GuideTip", "guide tip shown");
    }
}
