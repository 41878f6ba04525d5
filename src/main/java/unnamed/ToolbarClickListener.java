package unnamed;

import android.view.View;

import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * The "clearLocation" action of a nearby banner page: forgets the stored location fix, so that
 * requests stop carrying it, and closes the page.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    private final BannerTypeActivity activity;

    public ToolbarClickListener(BannerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalDataPrvdr.set("longitude", "");
        LocalDataPrvdr.set("latitude", "");
        activity.finish();
    }
}
