package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * "I know" on the tip about viewing paper planes: the tip is not shown again and viewing is
 * turned on (chat_bottle_view) with the request the screen made.
 */
public final class ViewBottleConfirmListener implements View.OnClickListener {

    private final PaperPlaneActivity activity;
    private final ApiRequest request;

    public ViewBottleConfirmListener(PaperPlaneActivity activity, ApiRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        AppUtils.setConfig("chat_bottle_view", "yes");
        request.setSwitch(true, "chat_bottle_view");
    }
}
