package unnamed;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.discover.LiveDiscoverRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Timed;
import livepage.LiveFeedPage;

/**
 * The data of the older discover page (discovery/fragments/v2/DiscoverFragmentV2): its pages of
 * shows (discover/listTab, as the built discover page's ShowDataProvider.listDiscoverShows), its
 * live recommendation row (the lives of live/discover) and the live channels it opens the live
 * list on (live/discoverChannel). Rows are IndexedItems whose position is the row type: 0 a show,
 * 3 the live recommendation, which a first page holds at index 0.
 */
public class DiscoverDataProvider {
    public static final int TYPE_SHOW = 0;
    public static final int TYPE_LIVE_RECOMMEND = 3;
    private static final DiscoverDataProvider INSTANCE = new DiscoverDataProvider();

    public static DiscoverDataProvider getInstance() {
        return INSTANCE;
    }

    /**
     * One page of the discover list; an empty key is the first page, which starts with the live
     * recommendation's place (filled by loadRecommendLives). The response is of type 1 (add to
     * the list).
     */
    public Single<UserActionTracker.ResponseData> loadDiscoverPage(final String key, boolean refresh) {
        return ShowDataProvider.listDiscoverShows(key == null ? "" : key, null)
                .map(new Function<ListPage<Show>, UserActionTracker.ResponseData>() {
                    @Override
                    public UserActionTracker.ResponseData apply(ListPage<Show> page) {
                        List<IndexedItem> items = new ArrayList<>();
                        if (TextUtils.isEmpty(key)) {
                            // An empty row: the strip shows its placeholders until the lives come.
                            items.add(new IndexedItem<Object>(TYPE_LIVE_RECOMMEND, new LiveRecommendData(new ArrayList<RecommendItem>())));
                        }
                        if (page.items != null) {
                            for (Show show : page.items) {
                                items.add(new IndexedItem<Object>(TYPE_SHOW, show));
                            }
                        }
                        return new UserActionTracker.ResponseData(items, key, page.nextKey == null ? "" : page.nextKey,
                                page.extras, System.currentTimeMillis(), 1);
                    }
                });
    }

    /**
     * The live recommendation row: the lives of the live discover feed, stamped with the time
     * they arrived. It fails after 15 s without an answer, so a page waiting on it ends.
     */
    public Flowable<Timed<IndexedItem>> loadRecommendLives(final boolean refresh) {
        return Flowable.create(new FlowableOnSubscribe<Timed<IndexedItem>>() {
            @Override
            public void subscribe(final FlowableEmitter<Timed<IndexedItem>> emitter) {
                LiveDiscoverRepository.loadFeed("discover", "live/discover", "{}", "", new LiveDiscoverRepository.TimelineCallback() {
                    @Override
                    public void onPageLoaded(LiveFeedPage model, String nextKey, String realNextkey) {
                        List<RecommendItem> items = new ArrayList<>();
                        if (model != null && model.items != null) {
                            for (DiscoverItemData item : model.items) {
                                if (item != null && item.value instanceof Live) {
                                    items.add(new RecommendItem(item.value));
                                }
                            }
                        }
                        IndexedItem row = new IndexedItem<Object>(TYPE_LIVE_RECOMMEND, new LiveRecommendData(items));
                        emitter.onNext(new Timed<>(row, System.currentTimeMillis(), TimeUnit.MILLISECONDS));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        emitter.tryOnError(throwable);
                    }
                }, null, refresh);
            }
        }, BackpressureStrategy.LATEST).timeout(15, TimeUnit.SECONDS);
    }

    /**
     * The channel the live list opens on (the first live discover channel) and its name; empty
     * (a null info) when there is none.
     */
    public Single<Timed<Pair<LiveDiscoverInfo, String>>> loadLiveDiscoverInfo() {
        return LiveDiscoverRepository.loadDiscoverChannels(false)
                .map(new Function<List<LiveDiscoverChannelItem>, Timed<Pair<LiveDiscoverInfo, String>>>() {
                    @Override
                    public Timed<Pair<LiveDiscoverInfo, String>> apply(List<LiveDiscoverChannelItem> channels) {
                        LiveDiscoverChannelItem first = channels.isEmpty() ? null : channels.get(0);
                        Pair<LiveDiscoverInfo, String> pair = new Pair<>(first == null ? null : new LiveDiscoverInfo(first),
                                first == null ? "" : first.text);
                        return new Timed<>(pair, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                    }
                });
    }

    /** The live discover channels (live/discoverChannel), the tabs of the live list. */
    public Observable<List<LiveDiscoverChannelItem>> loadLiveChannelItems() {
        return LiveDiscoverRepository.loadDiscoverChannels(false).toObservable();
    }
}
