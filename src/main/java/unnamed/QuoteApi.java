package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.shop.snkrsgotuser.bean.SnkrsGotUserData;
import com.quaronia.main.shop.snkrsrightdetail.bean.SnkrsRightDetailData;

import org.json.JSONObject;

import io.reactivex.Single;

/**
 * The shop's quote calls that the screens make through RxJava.
 */
public final class QuoteApi {

    private QuoteApi() {
    }

    /**
     * One page of the SNKRS draw-right history (rights got and spent). The code names no path for it; it is given
     * "snkrsright/detail" beside the other snkrsright calls.
     */
    public static Single<PagedResult<SnkrsRightDetailData.DetailItem>> getSnkrsRightDetail(String nextKey) {
        RxJsonTaskListener<PagedResult<SnkrsRightDetailData.DetailItem>> listener =
                new RxJsonTaskListener<PagedResult<SnkrsRightDetailData.DetailItem>>() {
                    @Override
                    public PagedResult<SnkrsRightDetailData.DetailItem> onTransform(JSONObject json) throws Throwable {
                        JSONObject data = json.optJSONObject("data");
                        SnkrsRightDetailData page = LoganSquare.parse(data != null ? data.toString() : "{}",
                                SnkrsRightDetailData.class);
                        return new PagedResult<>(page.items, page.next);
                    }
                };
        JSONObject options = new JSONObject();
        try {
            options.put("nextkey", nextKey == null ? "" : nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("snkrsright/detail", options, listener).load();
        return listener;
    }

    /**
     * One page of the users who won a SNKRS draw, with the sizes they got. The path is a guess from its family
     * (snkrs/...): nothing in the tree names it.
     */
    public static Single<PagedResult<SnkrsGotUserData.SnkrsGotUserItem>> getSnkrsGotUsers(String activityId, String nextKey) {
        RxJsonTaskListener<PagedResult<SnkrsGotUserData.SnkrsGotUserItem>> listener =
                new RxJsonTaskListener<PagedResult<SnkrsGotUserData.SnkrsGotUserItem>>() {
                    @Override
                    public PagedResult<SnkrsGotUserData.SnkrsGotUserItem> onTransform(JSONObject json) throws Throwable {
                        JSONObject data = json.optJSONObject("data");
                        SnkrsGotUserData page = LoganSquare.parse(data != null ? data.toString() : "{}",
                                SnkrsGotUserData.class);
                        return new PagedResult<>(page.items, page.next);
                    }
                };
        JSONObject options = new JSONObject();
        try {
            options.put("activity_id", activityId == null ? "" : activityId);
            options.put("nextkey", nextKey == null ? "" : nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("snkrs/getPrizedUserList", options, listener).load();
        return listener;
    }
}
