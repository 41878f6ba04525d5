package unnamed;

import android.view.View;

import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.photoeditor.views.adapter.BottomStickerListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on a thumbnail of the bottom sticker list: asks the editor to place the holder's sticker on
 * the photo. Does nothing before the holder is bound.
 */
public class StickerClickListener implements View.OnClickListener {
    private final BottomStickerListAdapter.StickerViewHolder holder;
    private final BottomStickerListAdapter adapter;

    public StickerClickListener(BottomStickerListAdapter.StickerViewHolder holder, BottomStickerListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.sticker != null) {
            EventBus.getDefault().post(new AddStickerEvent(holder.sticker));
        }
    }
}
