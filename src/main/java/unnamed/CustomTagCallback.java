package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity;

/**
 * How setting a tribe's skin went: on success the skin is the tribe's (marked used, shown as the
 * background) and the page reports a change when it closes; an error is shown.
 */
public final class CustomTagCallback {

    private final TribeSettingTagSkinActivity activity;

    public CustomTagCallback(TribeSettingTagSkinActivity activity) {
        this.activity = activity;
    }

    public void onApplied(long tagId) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            TribeSettingTagSkinActivity.markChanged(activity, true);
            TribeSettingTagSkinActivity.setChangedFlag(true);
            SkinHolder skins = TribeSettingTagSkinActivity.getSkinData(activity);
            if (skins != null) {
                skins.currentSkinId = tagId;
                TribeSettingTagSkinActivity.setSkinData(activity, skins);
            }
        });
    }

    public void onError(Throwable error) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            TribeSettingTagSkinActivity.setChangedFlag(false);
            Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
        });
    }
}
