package unnamed;

import android.view.View;

import com.quaronia.main.views.RegisterGuideConnectView;
import com.quaronia.main.views.RegisterGuideConnectView_;

/**
 * Close button of the register guide banner (RegisterGuideConnectView_): runs the view's
 * onCloseClick (posts CloseEvent).
 */
public final class CloseClickListener2 implements View.OnClickListener {

    private final RegisterGuideConnectView_ view;

    public CloseClickListener2(RegisterGuideConnectView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        RegisterGuideConnectView.onCloseClick();
    }
}
