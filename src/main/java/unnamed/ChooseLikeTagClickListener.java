/*
 * Click handler for one tag of the chooser. It flips the view's selected flag, mirrors it on the
 * primary text's enabled state, then reports the new state through the ChooseListener.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.views.ChooseLikeTagView;

/**
 * Tap on a tag of the new-user tag chooser: toggles its selection and tells the chooser.
 */
public final class ChooseLikeTagClickListener implements View.OnClickListener {

    private final ChooseLikeTagView view;
    private final ChooseLikeTagView.ChooseListener listener;

    public ChooseLikeTagClickListener(ChooseLikeTagView view, ChooseLikeTagView.ChooseListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        view.selected = !view.selected;
        view.primaryText.setEnabled(view.selected);
        // The visual toggle above always happens. Only the callback is skipped when there is no
        // listener or the view has no tag.
        if (listener == null || view.tag == null) {
            return;
        }
        if (view.selected) {
            listener.onTagSelected(view.tag);
        } else {
            listener.onTagDeselected(view.tag);
        }
    }
}
