package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button of the tribe screen's delete dialog: the post stays, nothing is sent; the dialog
 * closes itself.
 */
public class DialogCancelAction implements View.OnClickListener {

    public DialogCancelAction(Activity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
