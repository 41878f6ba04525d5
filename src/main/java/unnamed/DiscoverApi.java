/*
 * Sends the discover video requests and hands their results back on the main thread. request posts
 * the params to the given api and reports to callback a page of shows, the key that was asked for
 * and the next key. requestLike reports only failures, to listener.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.DiscoverVideoDetail;
import com.quaronia.main.discovery.pojo.DiscoverVideoDetailResponsePojo;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover video pages' requests: a page of videos (discover/hotVideo, discover/sceneLine:
 * {timeline, nextkey}) answered to callback on the main thread, and the like of a video
 * (show/like, show/unlike) whose failure goes to listener.
 */
public class DiscoverApi {

    public VideoCallback callback;
    public FavoriteListener listener;

    public void request(String api, JSONObject params) {
        // The key that was sent is handed back with the page, next to the new key. A params object
        // without nextkey gives an empty string.
        final String requestKey = params.optString("nextkey", "");
        AppUtils.request(api, params, new ResponseTask<>(DiscoverVideoDetailResponsePojo.class,
                new ResponseTask.Handler<DiscoverVideoDetailResponsePojo>() {
                    @Override
                    public void onResult(DiscoverVideoDetailResponsePojo result) {
                        DiscoverVideoDetail detail = result.data == null ? null : DiscoverVideoDetail.fromPojo(result.data);
                        // A response without data gives an empty list and an empty next key rather
                        // than null.
                        final List<Show> shows = detail == null || detail.shows == null ? new ArrayList<>() : detail.shows;
                        final String next = detail == null || detail.nextKey == null ? "" : detail.nextKey;
                        // The callback is read when the answer arrives; if it is null at that
                        // moment, the answer is dropped silently.
                        final VideoCallback target = callback;
                        if (target != null) {
                            Worker.postMain(() -> target.onVideosLoaded(shows, requestKey, next));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        final VideoCallback target = callback;
                        if (target != null) {
                            Worker.postMain(() -> target.onError(error));
                        }
                    }
                })).execute(false);
    }

    public void requestLike(Show show, boolean like) {
        // Success does nothing here; only errors are forwarded.
        ShowDataProvider.likeShow(show, like).subscribe(() -> {
        }, error -> {
            final FavoriteListener target = listener;
            if (target != null) {
                Worker.postMain(() -> target.onError(error));
            }
        });
    }
}
