package unnamed;

import android.view.animation.Animation;

import com.quaronia.main.views.trendgoodsview.ExpandableTextView;

/**
 * Expand / collapse animation of an ExpandableTextView: the text fades to the minimum alpha when
 * it starts; at the end the view takes touches again and the state listener is told.
 */
public final class ExpandAnimationListener implements Animation.AnimationListener {

    private final ExpandableTextView view;

    public ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.setViewAlpha(view.contentView, ExpandableTextView.getMinAlpha(view));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        ExpandableTextView.clearAnimating(view, false);
        ExpandableTextView.OnExpandStateChangeListener listener = ExpandableTextView.getExpandStateListener(view);
        if (listener != null) {
            // "expanded" in the view means the text is clipped, so the listener gets its negation.
            listener.onExpandStateChanged(view.contentView, !ExpandableTextView.isExpanded(view));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
