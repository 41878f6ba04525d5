package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * "I know" on the tip about sending paper planes: the tip is not shown again and sending is
 * turned on (chat_bottle_on) with the request the screen made.
 */
public final class SendBottleConfirmListener implements View.OnClickListener {

    private final PaperPlaneActivity activity;
    private final ApiRequest request;

    public SendBottleConfirmListener(PaperPlaneActivity activity, ApiRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        AppUtils.setConfig("chat_bottle_on", "yes");
        request.setSwitch(true, "chat_bottle_on");
    }
}
