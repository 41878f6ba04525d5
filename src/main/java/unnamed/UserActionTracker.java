package unnamed;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;

import java.util.ArrayList;
import java.util.List;

import app.api.callback.FeedCallback;

/**
 * Looks up the users that the tags of a photo being posted name, as the publish page offers to
 * follow them: the tag names go to show/prepub (ShowDataProvider.preparePublish), the users come
 * back to the callback on the main thread.
 */
public class UserActionTracker {
    private UserListCallback callback;

    public void setCallback(UserListCallback callback) {
        this.callback = callback;
    }

    public void load(ArrayList<String> tagNames) {
        ShowDataProvider provider = new ShowDataProvider();
        provider.setListener(new FeedCallback() {
            @Override
            public void onUsersLoaded(List<User> users) {
                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
        provider.preparePublish(tagNames);
    }

    /**
     * One answer of the older discover page's data (unnamed/DiscoverDataProvider): its rows, the
     * key it was asked with and the next one, extras, when it arrived, and its type (1: rows to
     * add to the list, 2: the live recommendation that replaces row 0).
     */
    public static class ResponseData {
        public final List<com.quaronia.main.discovery.data.IndexedItem> items;
        public final String currentKey;
        public final String nextKey;
        public final java.util.Map<String, String> extra;
        public final long timestamp;
        public final int type;

        public ResponseData(List<com.quaronia.main.discovery.data.IndexedItem> items, String currentKey, String nextKey,
                            java.util.Map<String, String> extra, long timestamp, int type) {
            this.items = items;
            this.currentKey = currentKey;
            this.nextKey = nextKey;
            this.extra = extra;
            this.timestamp = timestamp;
            this.type = type;
        }
    }

    /**
     * The discover page's video entrance (discovery/views/DiscoverVideoEntranceView): the first
     * video of the discover video page's list (discover/hotVideo, as that page asks it), answered
     * on the main thread; an error when the list holds no video.
     */
    public static io.reactivex.Single<com.quaronia.main.discovery.data.DiscoverVideoEntrance> fetchVideoEntrance() {
        return io.reactivex.Single.create(emitter -> {
            DiscoverApi api = new DiscoverApi();
            api.callback = new VideoCallback() {
                @Override
                public void onVideosLoaded(List<com.quaronia.main.data.enumerable.Show> shows, String requestKey, String nextKey) {
                    for (com.quaronia.main.data.enumerable.Show show : shows) {
                        if (show != null && show.shortVideo != null) {
                            com.quaronia.main.discovery.data.DiscoverVideoEntrance entrance =
                                    new com.quaronia.main.discovery.data.DiscoverVideoEntrance();
                            entrance.show = show;
                            emitter.onSuccess(entrance);
                            return;
                        }
                    }
                    emitter.tryOnError(new Exception("no video in discover/hotVideo"));
                }

                @Override
                public void onError(Throwable error) {
                    emitter.tryOnError(error);
                }
            };
            api.request("discover/hotVideo", new org.json.JSONObject());
        });
    }
}
