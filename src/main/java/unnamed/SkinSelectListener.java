package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.tribe.activities.TribeSettingTagSkinActivity;

/**
 * A tap on a skin's picture: the skin is previewed as the page's background (its "use" button
 * makes it the tribe's).
 */
public final class SkinSelectListener implements View.OnClickListener {

    private final TribeSettingTagSkinActivity activity;
    private final SkinHolder.SkinItem item;

    public SkinSelectListener(TribeSettingTagSkinActivity activity, SkinHolder.SkinItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (activity.bgView != null && !TextUtils.isEmpty(item.url)) {
            activity.bgView.setUri(Uri.parse(item.url));
        }
    }
}
