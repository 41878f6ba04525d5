package unnamed;

import android.view.View;

import com.quaronia.main.story.view.ViewNicerStoryGuideView;

/**
 * A tap on the story guide's cover dismisses the guide, as a tap on the bubble does.
 */
public final class GuideCoverClickListener implements View.OnClickListener {

    private final ViewNicerStoryGuideView view;

    public GuideCoverClickListener(ViewNicerStoryGuideView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewNicerStoryGuideView.dismissGuide(view);
    }
}
