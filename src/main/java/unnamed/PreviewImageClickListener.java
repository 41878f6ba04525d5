package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.PublishPreviewItemView;

/**
 * A tap on a photo of the publish page's full-screen preview closes the preview.
 */
public final class PreviewImageClickListener implements PublishPreviewItemView.OnImageClickListener {

    private final PublishPhotoFragmentV2 fragment;

    public PreviewImageClickListener(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(View v) {
        fragment.hidePreviewLayout();
    }
}
