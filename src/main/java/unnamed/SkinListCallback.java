package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity;

/**
 * The skin list of a tribe's skin page: shown when it comes (the tribe's own skin marked used and
 * set as the background); an error is shown.
 */
public final class SkinListCallback implements ProfileApi.SkinCallback {

    private final TribeSettingTagSkinActivity activity;

    public SkinListCallback(TribeSettingTagSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(SkinHolder skins) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            TribeSettingTagSkinActivity.setSkinData(activity, skins);
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
        });
    }
}
