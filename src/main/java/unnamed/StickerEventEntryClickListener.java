package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.StickerEventView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class StickerEventEntryClickListener implements View.OnClickListener {

    private final StickerEventView_ owner;

    public StickerEventEntryClickListener(StickerEventView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClickTitle();
    }
}
