package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.main.discovery.views.DiscoverVideoView;

/**
 * The discover video page's layout changed: while the keyboard stands open over it (the window's
 * visible part is more than a quarter shorter than the page, as ChatInputView reckons) the active
 * video pauses; when it closes the video plays on.
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final DiscoverVideoFragment fragment;
    private final Rect visible = new Rect();
    private boolean keyboardOpen;

    public LayoutChangeListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View page = fragment.getView();
        if (page == null || page.getRootView().getHeight() == 0) {
            return;
        }
        page.getWindowVisibleDisplayFrame(visible);
        int full = page.getRootView().getHeight();
        boolean open = full - visible.height() > full / 4;
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        DiscoverVideoView current = DiscoverVideoFragment.getCurrentVideoView(fragment);
        if (current == null) {
            return;
        }
        MainThreadPoster.run(open ? new VideoPauseTask(current) : new VideoPlayTask(current));
    }
}
