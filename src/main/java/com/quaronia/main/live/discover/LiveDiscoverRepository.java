/*
 * Loads live-discover data through ApiTaskFactory and turns the responses into list-item models
 * for the discover screen. loadDiscoverChannels returns its listener as the Single. It parses the
 * channel list with LoganSquare and copies each channel's raw "param" string onto the parsed
 * channel. loadFeed routes by type: "timeline" goes to loadUserTimeline, whose parsing and item
 * building happen in UserTimelineListener and UserTimelineTask. "discover", "feed" and
 * "feed_to_hot" go to loadDiscoverFeed, which parses on the stream, builds items on a worker
 * thread and posts a page plus a recommended-lives page to the main thread. Both feed paths add
 * "nextkey" to the caller's JSON params before sending.
 */
package com.quaronia.main.live.discover;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.live.data.Live;
import com.quaronia.utils.Worker;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import liveitem.DiscoverCardRow;
import liveitem.LiveCardData;
import liveitem.LiveFeedItem;
import liveitem.LiveListItemData;
import liveitem.LiveReplayFeedItem;
import livepage.LiveFeedPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDiscoverRepository {
    /**
     * The RxJsonTaskListener is itself the returned Single, so subscribers see whatever
     * onTransform produces. ignoreCache is passed to load and also sets request priority to 0
     * instead of 1.
     */
    public static Single<List<LiveDiscoverChannelItem>> loadDiscoverChannels(boolean ignoreCache){
        RxJsonTaskListener<List<LiveDiscoverChannelItem>> taskListener = new RxJsonTaskListener<List<LiveDiscoverChannelItem>>() {
            @Override
            public List<LiveDiscoverChannelItem> onTransform(JSONObject rawData) throws Throwable {
                TypedResponsePojo<LiveDiscoverChannel> model = LoganSquare.parse(rawData.toString(), new ParameterizedType<TypedResponsePojo<LiveDiscoverChannel>>() {
                });
                if(null!=model &&null!=model.data && null!=model.data.channels){
                    // Each "param" is read from the raw JSON at data.channel by index and stored
                    // on the parsed channel at the same index, so the two lists must line up. If
                    // the raw array is longer than the parsed list, get(i) throws, and a missing
                    // "param" key makes getString throw.
                    JSONArray channelJsonArray = rawData.getJSONObject("data").getJSONArray("channel");
                    for(int i =0;i<channelJsonArray.length();i++){
                        JSONObject channelJSONObject = channelJsonArray.getJSONObject(i);
                        model.data.channels.get(i).paramSerializable = channelJSONObject.getString("param");
                    }
                    return model.data.channels;
                }else {
                    // A response without data or channels fails the transform rather than yielding
                    // an empty list.
                    throw  new Exception("null data");
                }
            }
        };
        JSONObject cidparam = new JSONObject();
        ApiTaskFactory.get(ApiTaskFactory.Request
                .builder()
                .api("live/discoverChannel")
                .data(cidparam)
                .priority(ignoreCache?0:1)
                .get(), taskListener).load(ignoreCache);
        return taskListener;
    }
    /**
     * type must be non-null; any type other than the four listed sends no request and calls
     * neither callback.
     */
    public static void loadFeed(String type, String api, String params, String nextKey, TimelineCallback timelineCallback, ChannelCallback channelCallback, boolean ignoreCache) {
        if (type.equals("timeline")) {
            loadUserTimeline(api, params, nextKey, timelineCallback, ignoreCache);
        } else if (type.equals("discover") || type.equals("feed") || type.equals("feed_to_hot")) {
            loadDiscoverFeed(api, params, nextKey, timelineCallback, channelCallback, ignoreCache);
        }
    }
    private static void loadDiscoverFeed( String api, String params, String nextKey, final  TimelineCallback callback, final ChannelCallback channelCallback, final boolean ignoreCache) {
        AsyncHttpTaskListener<TypedResponsePojo<LiveDiscoverTimeline>> taskListener = new AsyncHttpTaskListener<TypedResponsePojo<LiveDiscoverTimeline>>() {
            @Override
            @ThreadMode(ThreadMode.Type.WORKER)
            public void onComplete(String s, @Nullable TypedResponsePojo<LiveDiscoverTimeline> pojo) {
                // A null pojo or null discoverItems throws inside this try, and the catch posts
                // the error to callback.onError.
                try {
                    // Each entity yields at most one item, checked in the order live, replay,
                    // cards. layoutType 1 gives LiveFeedItem or LiveReplayFeedItem, and 2 gives
                    // LiveCardData or LiveListItemData. Any other layoutType drops live and replay
                    // entries but still keeps card rows. Entries that fail to convert are logged
                    // and skipped, so the page can be shorter than discoverItems.
                    List<DiscoverItemData> list = new ArrayList<>();
                    for(int i = 0; i <pojo.data.discoverItems.size();i++){
                       LiveDiscoverTimeline.LiveDiscoverItemEntity entity =  pojo.data.discoverItems.get(i);
                        if (entity.live != null) {
                            try {
                                Live live = Live.fromPojo(entity.live);
                                live.statId = pojo.data.statId;
                                if(pojo.data.layoutType==1){
                                    list.add(new LiveFeedItem(live));
                                }else if(pojo.data.layoutType==2){
                                    list.add(new LiveCardData(live));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (entity.replay != null) {
                            try {
                                Live live = Live.fromPojo(entity.replay);
                                live.statId = pojo.data.statId;
                                if(pojo.data.layoutType==1){
                                    list.add(new LiveReplayFeedItem(live));
                                }else if(pojo.data.layoutType==2){
                                    list.add(new LiveListItemData(live));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (entity.cards != null) {
                            try {
                                LiveDiscoverCardList model = LiveDiscoverCardList.fromPojos(entity.cards);
                                list.add(new DiscoverCardRow(model));
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The page is posted before recommended lives are built. If Live.fromPojo then
                    // throws outside its inner try, the outer catch also reports onError, so the
                    // caller can receive both a page and an error. The request's nextKey and the
                    // server's data.next are both passed back.
                    Worker.postMainNow(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPageLoaded(new LiveFeedPage(list,pojo.data.layoutType), nextKey, pojo.data.next);
                        }
                    });

                    // Recommended lives are always wrapped as LiveFeedItem and sent with
                    // layoutType 1, whatever the page layout is. A null recommendLives list sends
                    // an empty page to channelCallback.
                    final List<LiveFeedItem> recommendLivesFeed = new ArrayList<>();
                    if (pojo.data.recommendLives != null) {
                        final int size = pojo.data.recommendLives.size();
                        for (int i = 0; i < size; i++) {
                            Live live = Live.fromPojo(pojo.data.recommendLives.get(i));
                            if(live!=null){
                                try {
                                    live.statId = pojo.data.statId;
                                    recommendLivesFeed.add(new LiveFeedItem(live));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    Worker.postMainNow(new Runnable() {
                        @Override
                        public void run() {
                            // channelCallback may be null, and only this delivery checks for it.
                            if(channelCallback!=null){
                                channelCallback.onFeedLoaded(new LiveFeedPage(recommendLivesFeed,1));
                            }
                        }
                    });
                } catch (Exception e) {
                    onError(e);
                }

            }

            @Override
            public TypedResponsePojo<LiveDiscoverTimeline> onStream(String s, InputStream inputStream) throws Exception {
                // Rejecting a missing model or data here means onComplete only ever sees a parsed
                // response whose data field is set.
                TypedResponsePojo<LiveDiscoverTimeline> model = LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<LiveDiscoverTimeline>>() {
                });
                if (model == null || model.data == null) {
                    throw new Exception("null");
                }
                return model;
            }

            @Override
            public void onError(final Throwable throwable) {
                throwable.printStackTrace();
                Worker.postMainNow(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(throwable);
                    }
                });
            }

            @Override
            public boolean shouldCache() {
                // This discover feed allows caching, unlike UserTimelineListener, which returns
                // false.
                return true;
            }
        };
        try {
            // params must be JSON object text. A parse failure is only logged and no request is
            // made, so neither callback ever fires.
            JSONObject paramsObj = new JSONObject(params);
            paramsObj.put("nextkey",nextKey);
            ApiTaskFactory.get(api,paramsObj,taskListener).load(ignoreCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void loadUserTimeline(String api, String params, String nextKey, TimelineCallback callback, boolean ignoreCache) {
        UserTimelineListener userTimelineTask = new UserTimelineListener(callback, nextKey);
        try {
            // Same rule as the discover path: invalid params JSON is logged and no request or
            // callback follows.
            JSONObject paramsObj = new JSONObject(params);
            paramsObj.put("nextkey",nextKey);
            ApiTaskFactory.get(api, paramsObj, userTimelineTask).load();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both loading paths invoke these callbacks on the main thread. nextKey echoes the key sent
     * with the request, while realNextkey is the server's data.next for the following page.
     */
    public interface TimelineCallback {
        void onPageLoaded(LiveFeedPage model, String nextKey, String realNextkey);
        void onError(Throwable throwable);
    }
    public interface ChannelCallback{
        void onFeedLoaded(LiveFeedPage model);
    }
}
