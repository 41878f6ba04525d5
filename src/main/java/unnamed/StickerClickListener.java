package unnamed;

import android.view.View;

import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.photoeditor.views.adapter.BottomStickerListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on a thumbnail of the bottom sticker list: asks the editor to place the holder's sticker on
 * the photo. Does nothing before the holder is bound. Also a tap on a sticker of a category page.
 */
public class StickerClickListener implements View.OnClickListener {
    private final BottomStickerListAdapter.StickerViewHolder holder;
    private final BottomStickerListAdapter adapter;

    public StickerClickListener(BottomStickerListAdapter.StickerViewHolder holder, BottomStickerListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /** A sticker cell of a category page (StickerCategoryFragment): its tag is the sticker. */
    public StickerClickListener(com.quaronia.main.fragments.StickerCategoryFragment fragment) {
        this.holder = null;
        this.adapter = null;
    }

    @Override
    public void onClick(View v) {
        if (holder == null) {
            // the category screen shows the sticker's dialog (StickerCategoryActivity.onEvent)
            if (v.getTag() instanceof com.quaronia.main.data.enumerable.Sticker) {
                EventBus.getDefault().postSticky(new com.quaronia.main.helpers.events.HandleClickStickerEvent(
                        (com.quaronia.main.data.enumerable.Sticker) v.getTag()));
            }
            return;
        }
        if (holder.sticker != null) {
            EventBus.getDefault().post(new AddStickerEvent(holder.sticker));
        }
    }
}
