package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.StickerEventView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class StickerEventImageClickListener implements View.OnClickListener {

    private final StickerEventView_ owner;

    public StickerEventImageClickListener(StickerEventView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClickImage();
    }
}
