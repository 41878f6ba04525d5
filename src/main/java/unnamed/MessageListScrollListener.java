/*
 * Watches the chat message list's scroll state and hides the soft keyboard, using the list's own
 * window token, as soon as the user starts a touch drag. Fling and idle states are ignored, and so
 * are scroll positions.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.quaronia.main.chat.view.ChatMessageListView;

/**
 * Hides the soft keyboard when the user starts dragging the message list.
 */
public final class MessageListScrollListener implements AbsListView.OnScrollListener {

    private final ChatMessageListView listView;

    public MessageListScrollListener(ChatMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            InputMethodManager imm = (InputMethodManager) listView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // With flags 0, the keyboard is hidden no matter how it was opened.
                imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
