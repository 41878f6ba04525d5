package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.story.view.ViewNicerStoryGuideView;

/**
 * A tap anywhere on the story guide bubble dismisses it (ViewNicerStoryGuideView.dismissGuide); a
 * tap on the publish page's reorder guide hides it.
 */
public final class GuideClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public GuideClickListener(ViewNicerStoryGuideView view) {
        this.action = v -> ViewNicerStoryGuideView.dismissGuide(view);
    }

    public GuideClickListener(PublishPhotoFragmentV2 fragment, View guideView) {
        this.action = v -> guideView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
