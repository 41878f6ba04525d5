package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quaronia.main.views.guide.ChatFragmentGuideTwoView;

/**
 * The button of the chat guide's last page: the guide is done, its screen closes.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final View page;
    private final Activity host;

    public ButtonClickListener(ChatFragmentGuideTwoView page) {
        this.page = page;
        this.host = null;
    }

    /** The close button in a paper plane detail page's title bar: the page closes. */
    public ButtonClickListener(com.quaronia.main.chat.activity.PaperPlaneDetailActivity host) {
        this.page = null;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host != null) {
            host.finish();
            return;
        }
        Context context = page.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
