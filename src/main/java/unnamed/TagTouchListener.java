package unnamed;

import android.graphics.Point;

import com.quaronia.main.activities.ChatPublishActivity;
import com.quaronia.main.views.TouchMultipleView;

/**
 * A tap on the chat publish screen's photo: the first one places the message bubble there, a later
 * one gives the bubble's text field the focus again.
 */
public class TagTouchListener implements TouchMultipleView.OnTouchPointListener {

    private final ChatPublishActivity activity;

    public TagTouchListener(ChatPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchPoint(float x, float y) {
        ChatPublishActivity.setTouchX(activity, x);
        ChatPublishActivity.setTouchY(activity, y);
        ChatPublishActivity.setTouchPoint(activity, new Point((int) x, (int) y));
        if (ChatPublishActivity.getContentInput(activity) == null) {
            ChatPublishActivity.showTagBubble(activity);
        } else {
            ChatPublishActivity.requestInputFocus(activity);
        }
    }
}
