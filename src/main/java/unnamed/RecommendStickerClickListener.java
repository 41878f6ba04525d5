package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * A tap on EditPhotoFragment's recommended-sticker strip outside its stickers: the strip goes.
 */
public class RecommendStickerClickListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;

    public RecommendStickerClickListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View strip = EditPhotoFragment.getRecommendView(fragment);
        if (strip != null) {
            strip.setVisibility(View.GONE);
        }
    }
}
