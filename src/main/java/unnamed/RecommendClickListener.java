package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A tap on the photo editor's (V2) recommended-sticker card (outside its stickers) hides it.
 */
public final class RecommendClickListener implements View.OnClickListener {

    private final EditPhotoFragmentV2 fragment;

    public RecommendClickListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideRecommendStickers();
    }
}
