package unnamed;

import android.view.View;

/**
 * A tap on a guide tip (the tribe feed's edit tip): the tip goes.
 */
public final class GuideTipClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        GuideTipManager.dismiss();
    }
}
