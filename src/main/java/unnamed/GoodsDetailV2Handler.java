/*
 * Parses the goods detail stream with LoganSquare and checks its code and data. It then passes the
 * converted data, or an error, to GoodsDetailV2Callback. Results from this listener are never
 * cached.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.io.InputStream;

/**
 * Reply of "goods/detailV2" (TrendGoodsDetailV2: {code, data: {goods, cover_shows, have_users,
 * want_users}}): a zero code hands the data in its view form to the callback, anything else is an
 * error.
 */
public final class GoodsDetailV2Handler implements AsyncHttpTaskListener<TrendGoodsDetailV2> {

    private final CommentRequestParams params;
    private final GoodsDetailV2Callback callback;

    public GoodsDetailV2Handler(CommentRequestParams params, GoodsDetailV2Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public TrendGoodsDetailV2 onStream(String url, InputStream inputStream) throws Throwable {
        return LoganSquare.parse(inputStream, TrendGoodsDetailV2.class);
    }

    @Override
    public void onComplete(String url, TrendGoodsDetailV2 response) {
        // A null reply, a nonzero code or missing data all go through onError, so the callback
        // only ends the fragment's loading instead of building rows.
        if (response == null || response.code != 0 || response.data == null) {
            // The message carries the code, or "empty response" when nothing was parsed; a reply
            // with code 0 but no data reads "goods/detailV2: 0".
            onError(new Exception("goods/detailV2: " + (response == null ? "empty response" : response.code)));
            return;
        }
        callback.onLoaded(TrendGoodsDetailV2.DataEntity.fromPojo(response.data));
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
