package unnamed;

import android.view.View;

import com.quaronia.main.story.view.ViewNicerStoryGuideView;

/**
 * A tap anywhere on the story guide bubble dismisses it (ViewNicerStoryGuideView.dismissGuide).
 */
public final class GuideClickListener implements View.OnClickListener {

    private final ViewNicerStoryGuideView view;

    public GuideClickListener(ViewNicerStoryGuideView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewNicerStoryGuideView.dismissGuide(view);
    }
}
