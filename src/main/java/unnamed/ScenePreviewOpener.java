package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.AddStickerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The first pick of a scene sticker in the photo editor (V2) shows the scene: its preview picture
 * under the scene's name; confirming puts the sticker on the photo (the editor gets it again as an
 * AddStickerEvent, now past its first-pick preview), cancelling leaves the photo as it is.
 */
public final class ScenePreviewOpener {

    private ScenePreviewOpener() {
    }

    public static void open(Activity activity, final Sticker sticker, boolean fromEditor) {
        if (activity == null || activity.isFinishing() || sticker == null) {
            return;
        }
        String preview = !TextUtils.isEmpty(sticker.previewPicUrl) ? sticker.previewPicUrl
                : !TextUtils.isEmpty(sticker.previewUrl) ? sticker.previewUrl : sticker.picUrl;
        RemoteDraweeView previewView = new RemoteDraweeView(activity);
        int side = DisplayUtils.getScreenWidth() * 2 / 3;
        previewView.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        if (!TextUtils.isEmpty(preview)) {
            previewView.setUri(preview);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(sticker.sceneName)
                .setView(previewView)
                .setNegativeButton(android.R.string.cancel, null);
        if (fromEditor) {
            builder.setPositiveButton(android.R.string.ok,
                    (dialog, which) -> EventBus.getDefault().post(new AddStickerEvent(sticker)));
        }
        builder.show();
    }
}
