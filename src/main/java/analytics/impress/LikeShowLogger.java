/*
 * Builds the property map for a "like_show" action event and passes it to ImpressLogAgent. The
 * tapped-function value is always put. Tab, session id, image id and UGC type are added only when
 * non-empty. The current module and scene trace are read from FromToDataConfig at call time and
 * added on the same rule.
 */
package analytics.impress;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;

import java.util.HashMap;
import java.util.Map;

public class LikeShowLogger {

    public static void logLikeShow(Context context,
                                   String function_tapped,
                                   String tabFrom,
                                   String sid,
                                   String imgId,
                                   String ugcType) {
        Map<String, String> props = new HashMap<>();

        // function_tapped is the only key stored even when null or empty.
        props.put("function_tapped", function_tapped);
        if (!TextUtils.isEmpty(tabFrom)) {
            props.put("tab_from", tabFrom);
        }
        if (!TextUtils.isEmpty(sid)) {
            props.put("sid", sid);
        }

        if (!TextUtils.isEmpty(imgId)) {
            props.put("imgid", imgId);
        }
        if (!TextUtils.isEmpty(ugcType)) {
            props.put("ugc_type", ugcType);
        }
        // getCurrModule is read twice, once for the check and once for the stored value, and the
        // same holds for getSceneTrace below.
        if (!TextUtils.isEmpty(FromToDataConfig.getCurrModule())) {
            props.put("module_cur", FromToDataConfig.getCurrModule());
        }
        if (!TextUtils.isEmpty(FromToDataConfig.getSceneTrace())) {
            props.put("scene_trace",
                    FromToDataConfig.getSceneTrace());
        }
        ImpressLogAgent.onActionEvent(context,
                "like_show",
                props);
    }
}
