package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.activities.DiscoverTrendGoodsActivity;
import com.quaronia.main.discovery.data.TrendGoodsConfigV2;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * The "goods/goodsConfigV2" reply of DiscoverTrendGoodsActivity: keeps its config entity on the
 * screen and adds one category item per float-bar category. A failed or unparsable reply leaves
 * the screen as it is.
 */
public class GoodsConfigCallback {

    private final WeakReference<DiscoverTrendGoodsActivity> activityRef;

    public GoodsConfigCallback(DiscoverTrendGoodsActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void onLoaded(JSONObject json) {
        final DiscoverTrendGoodsActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        final TrendGoodsConfigV2 config;
        try {
            config = LoganSquare.parse(json.toString(), TrendGoodsConfigV2.class);
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (config == null || config.data == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.configEntity = config.data;
                DiscoverTrendGoodsActivity.addCategoryViews(activity);
            }
        });
    }

    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
