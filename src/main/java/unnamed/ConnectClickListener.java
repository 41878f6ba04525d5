package unnamed;

import android.view.View;

import com.quaronia.main.views.RegisterGuideConnectView;
import com.quaronia.main.views.RegisterGuideConnectView_;

/**
 * Connect button of the register guide banner (RegisterGuideConnectView_): runs the view's
 * onConnectClick (posts ConnectEvent, then closes the banner).
 */
public final class ConnectClickListener implements View.OnClickListener {

    private final RegisterGuideConnectView_ view;

    public ConnectClickListener(RegisterGuideConnectView_ view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        RegisterGuideConnectView.onConnectClick();
    }
}
