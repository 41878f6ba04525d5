package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Hides the photo editor's (V2) recommended-sticker card after its five seconds.
 */
public final class RecommendTimeout implements Runnable {

    private final EditPhotoFragmentV2 fragment;

    public RecommendTimeout(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideRecommendStickers();
    }
}
