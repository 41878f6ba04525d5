package unnamed;

import android.view.View;
import com.quaronia.main.activities.QrcodeScanActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class MyQrClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public MyQrClickListener(QrcodeScanActivity_ owner) {
        this.action = v -> owner.onFunctionClick(v);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
