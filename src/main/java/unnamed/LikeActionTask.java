package unnamed;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a like or unlike of a show card as a photo action (act 80005 like, 80006 unlike), with the
 * show id.
 */
public final class LikeActionTask implements Runnable {

    private final ShowExpandSideSlipViewNew owner;
    private final String act;

    public LikeActionTask(ShowExpandSideSlipViewNew owner, String act) {
        this.owner = owner;
        this.act = act;
    }

    @Override
    public void run() {
        try {
            NiceLogWriter.LogPojo pojo = new NiceLogWriter.LogPojo();
            pojo.act = act;
            pojo.tpid = "photo";
            Map<String, String> attrs = new HashMap<>();
            attrs.put("sid", String.valueOf(owner.show.id));
            pojo.attrs = attrs;
            MobclickAgent.onActionDelayEvent(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
