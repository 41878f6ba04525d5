package unnamed;

import android.content.Intent;
import android.view.View;

import com.quaronia.main.activities.StickerCategoryActivity;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.UseStickerEvent;
import com.quaronia.main.settings.activities.SetPhoneNumberActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The sticker dialog's button: an open sticker is used at once (UseStickerEvent, the page closes); a
 * locked one first asks to bind a phone number, whose BindPhoneNumberSucEvent unlocks and uses it.
 */
public class StickerDialogButtonListener implements View.OnClickListener {

    private final StickerCategoryActivity activity;
    private final Sticker sticker;

    public StickerDialogButtonListener(StickerCategoryActivity activity, Sticker sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        if (sticker.locked || sticker.isLock) {
            activity.startActivity(new Intent(activity, SetPhoneNumberActivity.class));
            return;
        }
        EventBus.getDefault().post(new UseStickerEvent(sticker));
        activity.finish();
    }
}
