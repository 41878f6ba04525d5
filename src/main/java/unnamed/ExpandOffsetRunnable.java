package unnamed;

import com.quaronia.main.views.trendgoodsview.ExpandableTextView;

/**
 * Runs after layout: stores the space between the bottom of the text and the bottom of the view.
 */
public final class ExpandOffsetRunnable implements Runnable {

    private final ExpandableTextView view;

    public ExpandOffsetRunnable(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ExpandableTextView.setVerticalOffset(view, view.getHeight() - view.contentView.getHeight());
    }
}
