package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.PaperPlaneBottomView;

/**
 * Shows the number of inbox planes on the paper plane bottom bar's badge; no badge when empty.
 */
public final class NoticeNumberUpdater implements Runnable {

    private final PaperPlaneBottomView view;

    public NoticeNumberUpdater(PaperPlaneBottomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.noticeNumber == null) {
            return;
        }
        int count = PaperPlaneManager.getInstance().getCount();
        if (count > 0) {
            view.noticeNumber.setText(String.valueOf(count));
            view.noticeNumber.setVisibility(View.VISIBLE);
        } else {
            view.noticeNumber.setVisibility(View.GONE);
        }
    }
}
