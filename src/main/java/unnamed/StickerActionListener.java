package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.helpers.events.UnblockStickerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The use button of the photo editor's sticker popup: the popup closes, a locked sticker is
 * unlocked (UnblockStickerEvent), and the sticker becomes the selected one and is drawn.
 */
public class StickerActionListener implements View.OnClickListener {
    private final EditPhotoFragment fragment;
    private final Sticker sticker;

    public StickerActionListener(EditPhotoFragment fragment, Sticker sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = EditPhotoFragment.getStickerPopup(fragment);
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (sticker.locked) {
            EventBus.getDefault().post(new UnblockStickerEvent(sticker));
        }
        EditPhotoFragment.setSelectedSticker(fragment, sticker);
        EditPhotoFragment.showSticker(fragment, sticker);
    }
}
