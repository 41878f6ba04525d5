/*
 * loadShows requests one page of hot-video feed items, keeps the Show ones and wraps them with the
 * next key in a ShowPage delivered on the main thread. The error handler is a static field, so one
 * handler serves every ShowLoader and every loadShows call. The latest setErrorHandler call
 * replaces it.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Pages through the hot videos (discover/hotVideo): each page's shows and the key of the next.
 * An empty key asks for the first page. A failed load is told to the error handler.
 */
public class ShowLoader {
    private static LoadErrorHandler errorHandler;

    public void setErrorHandler(LoadErrorHandler handler) {
        errorHandler = handler;
    }

    public static Observable<ShowPage<Show>> loadShows(String key) {
        // The first argument is true for a null or empty key, marking a first-page request.
        return ShowDataProvider.getFeedRecommend(TextUtils.isEmpty(key), key, "discover/hotVideo", new HashMap<String, String>())
                .map(new Function<ShowDataProvider.FeedResult, ShowPage<Show>>() {
                    @Override
                    public ShowPage<Show> apply(ShowDataProvider.FeedResult result) {
                        List<Show> shows = new ArrayList<>();
                        for (IndexedItem item : result.items) {
                            // Feed items that are not Show instances are dropped, so a page can
                            // hold fewer shows than items, or none at all.
                            if (item.getItem() instanceof Show) {
                                shows.add((Show) item.getItem());
                            }
                        }
                        return new ShowPage<>(result.nextKey, shows);
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // This runs on the main thread, after observeOn. The error still reaches
                        // the subscriber; the handler only adds a side effect.
                        if (errorHandler != null) {
                            errorHandler.onError(e);
                        }
                    }
                });
    }
}
