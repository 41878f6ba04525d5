/*
 * Loads feed lists by wrapping ShowDataProvider's callback in RxJava Singles and tags each
 * FeedResult with a Timed. It keeps the reading position (lastReadSid, previousSid, lastTimeStamp,
 * initialLoad) both in this singleton and in LocalDataPrvdr. getFeedData chooses between a follow
 * load started with an empty sid, that load merged with a server load, or the server load alone.
 * Every result it emits goes through handleFeedResult, which advances the position from the first
 * qualifying Show, and the next request reads that position back. fetchFeedData is a separate
 * single-page path through getDynamicList that leaves the position unchanged.
 */
package com.quaronia.main.feed.data.manager;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.feed.vertical.adapter.FeedShowAdapter;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import app.api.callback.FeedCallback;

/**
 * 获取Feed列表数据
 */
public class ShowFeedDataManager {
    private static final String TAG = "ShowFeedDataManager";
    private static ShowFeedDataManager instance;
    /**
     * 上一次的最后阅读sid，分页加载时使用
     */
    private long previousSid = 0;
    /**
     * 最后阅读的sid
     */
    private long lastReadSid = 0;
    /**
     * 判定是否是第一次获取数据
     */
    private boolean initialLoad = true;
    /**
     * 最后读取的时间戳
     */
    private long lastTimeStamp;

    /**
     * Created lazily on the first call, with no locking; that first call also reads the stored sid
     * and timestamp through the constructor.
     */
    public static ShowFeedDataManager getInstance() {
        if (instance == null) {
            instance = new ShowFeedDataManager();
        }
        return instance;
    }

    /**
     * Both values are read from storage only here; after that the in-memory fields are used and
     * storage is only written.
     */
    private ShowFeedDataManager() {
        lastReadSid = loadLastReadSid();
        lastTimeStamp = loadLastTimeStamp();
    }

    /**
     * 获取加载数据的Flowable
     *
     * @return 允许被观察的Flowable
     */
    @WorkerThread
    public Flowable<Timed<FeedResult>> fetchFeedData(String sid, String isLocal, String type) {
        // Emits exactly one Timed, stamped with the completion time, or an error. handleFeedResult
        // is not attached here, so paging through this path never moves lastReadSid or
        // lastTimeStamp.
        return createServerFeed(sid, isLocal, type)
                .subscribeOn(Schedulers.io())
                .map(ShowFeedDataManager::toTimedNow) // 包裹成Timed
                .flatMapPublisher(Flowable::just);
    }


    /**
     * 获取用于显示Feed列表的数据
     *
     * @param isFirstLoad 是否是第一次加载
     * @param hasStarted  关注列表是否是开始状态
     */
    @WorkerThread
    public Flowable<Timed<FeedResult>> getFeedData(boolean isFirstLoad, boolean hasStarted, String type) {
        // The "follow_timeline" value is written by prefetchTimelineItems after an earlier server
        // load; whether it is empty decides below whether the server load is skipped.
        String followDynamic = LocalDataPrvdr.get("follow_timeline", "");
        Log.e(TAG, "getFeedData");
        // type is passed as fetchFeed's sid argument. initialLoad and lastTimeStamp are read when
        // getFeedData is called, not when the stream is subscribed, and the timeline is saved only
        // on success.
        Single<Timed<FeedResult>> feedServerSingle = createFetchSingle(type, false, lastTimeStamp)
                .map(ShowFeedDataManager::toTimed)
                .doOnSuccess(ShowFeedDataManager::prefetchTimelineItems); // 保存首条有效数据的时间线

        Flowable<Timed<FeedResult>> result;
        if (isFirstLoad) {
            // With a stored follow timeline, the first load emits only the follow result, and that
            // load's errors reach the subscriber unchanged.
            if (hasStarted && !TextUtils.isEmpty(followDynamic)) {
                result = createFollowFeed().map(new TimedMapper()).toFlowable();
            } else {
                // Otherwise a failed follow load becomes an empty page, so the server result still
                // arrives. Both results are emitted in the order they complete, the follow one
                // carrying time 0 and the server one the current time.
                result = createFollowFeed().onErrorResumeNext(ShowFeedDataManager::emptyFeedOnError) // 出错时返回空结果
                        .map(new TimedMapper()) // 包裹成Timed
                        .mergeWith(feedServerSingle); // 合并两个请求
            }
        } else {
            // Later loads use only the server request and emit a single item.
            result = feedServerSingle.flatMapPublisher((Function<Timed<FeedResult>, Flowable<Timed<FeedResult>>>) Flowable::just);
        }

        // handleFeedResult runs on an io thread for every emitted item, including the empty
        // placeholder from emptyFeedOnError.
        return result.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(this::handleFeedResult);
    }

    /**
     * 通过ShowDataProvider加载Feed列表
     *
     * @param sid             为空时使用最后阅读的sid，否则使用上一次的sid
     * @param initialLoadFlag 是否是第一次获取数据
     */
    private void fetchFeed(String sid, boolean isLocal, String initialLoadFlag, long timestamp, SingleEmitter<FeedResult> singleEmitter) throws Exception {
        // A new provider is made for each request, and its callback copies lastCard into hasMore,
        // unreadNum into unreadCount, isFirstTimeLoad into refreshed and isLocal into fromCache.
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new FeedCallback() {
            @Override
            public void onItemsLoaded(List<FeedListItem> items, String prevSid, String goSid, boolean lastCard, int unreadNum, boolean isFirstTimeLoad, boolean isLocal) {
                FeedResult result = new FeedResult();
                result.page = new ListPage<>(items, prevSid, goSid);
                result.hasMore = lastCard;
                result.unreadCount = unreadNum;
                result.refreshed = isFirstTimeLoad;
                result.fromCache = isLocal;
                singleEmitter.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                singleEmitter.onError(e);
            }
        });
        // An empty sid continues from lastReadSid and any other sid from previousSid. With
        // lastReadSid 620 and previousSid 500, sid "" loads from 620 and sid "abc" loads from 500.
        long sidToLoad = TextUtils.isEmpty(sid) ? lastReadSid : previousSid;
        showDataProvider.getFeedList(sid, sidToLoad, isLocal, initialLoadFlag, timestamp);
    }


    /**
     * Uses the same callback-to-FeedResult conversion as fetchFeed, but requests through
     * getDynamicList with the caller's strings and reads no stored position.
     */
    private void fetchFeedPage(String isLocal, String type, String sid, SingleEmitter<FeedResult> singleEmitter) throws Exception {
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new FeedCallback() {
            @Override
            public void onItemsLoaded(List<FeedListItem> items, String prevSid, String goSid, boolean lastCard, int unreadNum, boolean isFirstTimeLoad, boolean isLocal) {
                FeedResult result = new FeedResult();
                result.page = new ListPage<>(items, prevSid, goSid);
                result.hasMore = lastCard;
                result.unreadCount = unreadNum;
                result.refreshed = isFirstTimeLoad;
                result.fromCache = isLocal;
                singleEmitter.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                singleEmitter.onError(e);
            }
        });
        showDataProvider.getDynamicList(isLocal, type, sid);
    }

    /**
     * Result holder; page carries the items together with the prev and go sids from the callback.
     */
    public static class FeedResult {
        public ListPage<FeedListItem> page;
        public boolean hasMore;
        public int unreadCount;
        public boolean refreshed;
        public boolean fromCache;
    }

    /**
     * 保存最后阅读的sid
     */
    private void saveLastReadSid(long sid) {
        LocalDataPrvdr.set("FEED_LAST_READ_SID", String.valueOf(sid));
    }

    /**
     * 读取最后阅读的sid
     *
     * @return id
     */
    private long loadLastReadSid() {
        // A missing or non-numeric stored value yields 0, because the parse failure is caught and
        // only printed.
        long lastReadId = 0;
        try {
            String sidValue = LocalDataPrvdr.get("FEED_LAST_READ_SID");
            if (!TextUtils.isEmpty(sidValue)) {
                lastReadId = Long.parseLong(sidValue);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lastReadId;
    }

    /**
     * Falls back to 0 in the same way for "key_feed_last_time_stamp", the key written by
     * saveUnreadState.
     */
    private long loadLastTimeStamp() {
        long lastTimeStamp = 0;
        try {
            String strTimestamp = LocalDataPrvdr.get("key_feed_last_time_stamp");
            if (!TextUtils.isEmpty(strTimestamp)) {
                lastTimeStamp = Long.parseLong(strTimestamp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lastTimeStamp;
    }

    private Single<FeedResult> createFetchSingle(String type, boolean isLocal, long timestamp) {
        // Becomes the string "true" until the first result passes through handleFeedResult, and
        // "false" afterwards.
        String isLoad = String.valueOf(initialLoad);
        return Single.create(emitter -> fetchFeed(type, isLocal, isLoad, timestamp, emitter));
    }

    /**
     * 用当前时间包裹成Timed
     *
     * @param feedResult 加载的结果
     * @return 使用毫秒计时的Timed
     */
    private static Timed<FeedResult> toTimedNow(FeedResult feedResult) throws Exception {
        return new Timed<>(feedResult, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    private Single<FeedResult> createServerFeed(String sid, String isLocal, String type) {
        return Single.create(emitter -> fetchFeedPage(isLocal, type, sid, emitter));
    }

    /**
     * 以空sid加载Feed列表
     */
    private Single<FeedResult> createFollowFeed() {
        // Passes an empty sid, the local flag true and timestamp 0, so fetchFeed falls back to
        // lastReadSid.
        return createFetchSingle("", true, 0);
    }

    /**
     * Stamps the same way as toTimedNow; getFeedData uses it for the server load.
     */
    private static Timed<FeedResult> toTimed(FeedResult result) {
        return new Timed<>(result, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    private static boolean hasValidSid(FeedListItem item) throws Exception {
        // An item is usable when it is non-null and its timestamp is not -1.
        return item != null && item.getTimestamp() != -1;
    }

    private static void saveTimelineAsync(FeedListItem feedListItem) throws Exception {
        // The storage write is posted to Worker, so it runs outside the Rx stream.
        Worker.postWorker(() -> saveFollowTimeline(feedListItem));
    }

    private static void saveFollowTimeline(FeedListItem feedListItem) {
        try {
            long timestamp = feedListItem.getTimestamp();
            LocalDataPrvdr.set("follow_timeline", String.valueOf(timestamp));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static void prefetchTimelineItems(Timed wrappedResult) throws Exception {
        try {
            FeedResult result = (FeedResult) wrappedResult.value();
            List<FeedListItem> items = result.page.items;
            // Runs only when pageKey is empty and items exist. The first item with a usable
            // timestamp is stored, so timestamps [-1, 1700, 1800] store 1700; failures such as a
            // null page are printed and swallowed.
            if (TextUtils.isEmpty(result.page.pageKey) && items.size() > 0) {
                Flowable.fromIterable(items)
                        .filter(ShowFeedDataManager::hasValidSid)//数据有效性
                        .take(1)//只取第一条有效数据
                        .subscribe(ShowFeedDataManager::saveTimelineAsync, Throwable::printStackTrace);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static SingleSource<FeedResult> emptyFeedOnError(Throwable throwable) throws Exception {
        FeedResult result = new FeedResult();
        result.page = new ListPage<>(new ArrayList<>(), "", "");
        // No item here can qualify in handleFeedResult, so this placeholder leaves the stored
        // position untouched.
        result.hasMore = true;
        result.unreadCount = 0;
        result.refreshed = false;
        result.fromCache = false;
        return Single.just(result);
    }

    private void handleFeedResult(Timed wrappedResult) throws Exception {
        // Cleared before the scan, so even a result with no qualifying Show makes later requests
        // send "false".
        initialLoad = false;
        try {
            FeedResult result = (FeedResult) wrappedResult.value();
            List<FeedListItem> items = result.page.items;
            for (FeedListItem item : items) {
                // Only the first FeedShowAdapter item whose Show type is neither TAG nor SKU
                // counts. Data that is not a Show throws ClassCastException, which is printed and
                // ends the scan.
                if (item instanceof FeedShowAdapter) {
                    Show show = (Show) item.data;
                    if (show.type != ShowTypes.TAG && show.type != ShowTypes.SKU) {
                        // The old position shifts to previousSid: with lastReadSid 500 and a
                        // qualifying show id 620, previousSid becomes 500 and lastReadSid 620, and
                        // 620 is stored.
                        previousSid = lastReadSid;
                        lastReadSid = show.id;
                        saveLastReadSid(lastReadSid);
                        saveUnreadState(show, result.unreadCount);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveUnreadState(Show show, int unreadNum) {
        try {
            // addTime becomes lastTimeStamp, which the next getFeedData server request sends; the
            // "yes" flag and the unread count are stored alongside it.
            lastTimeStamp = show.addTime;
            LocalDataPrvdr.set("key_feed_last_time_stamp", lastTimeStamp + "");
            LocalDataPrvdr.set("key_show_feed_unread_count", "yes");
            LocalDataPrvdr.set("feed_refresh_unread_num", String.valueOf(unreadNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 包裹成时间为0的Timed
    private static class TimedMapper implements Function<FeedResult, Timed<FeedResult>> {

        @Override
        public Timed<FeedResult> apply(FeedResult result) {
            // Time 0 marks results of the follow load, while server results carry the current
            // time.
            return new Timed<>(result, 0, TimeUnit.MILLISECONDS);
        }
    }
}
