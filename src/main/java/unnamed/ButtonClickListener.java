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

    public ButtonClickListener(ChatFragmentGuideTwoView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Context context = page.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
