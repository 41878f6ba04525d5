/*
 * Feeds a RecyclerView with StoryScene entries and turns taps on them into navigation.
 * getItemViewType maps each scene's type to one of three view types, onCreateViewHolder builds the
 * matching item view, and onBindViewHolder fills it and attaches a click listener that reads the
 * holder's position at tap time. Taps branch by scene type into the private helpers, which either
 * post EventBus events (camera entrance, story detail, sticky hot-live detail) or hand a Uri to
 * Router with a handler built on the Context held in contextRef. The scenes list is shared by
 * binding, the click handlers and the public mutators, each of which notifies the adapter after
 * changing it.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.QAWaitingActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.vertical.views.StoryEntranceItemView;
import com.quaronia.main.feed.vertical.views.StoryEntranceLiveItemView;
import com.quaronia.main.feed.vertical.views.StoryEntranceLiveItemView_;
import com.quaronia.main.feed.vertical.views.StoryEntranceQAItemView;
import com.quaronia.main.feed.vertical.views.StoryEntranceQAItemView_;
import com.quaronia.main.helpers.events.StoryCameraEntranceEvent;
import com.quaronia.main.helpers.events.StoryDetailEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.live.event.DiscoverHotLiveDetail;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.story.data.StoryScene;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.LiveDiscoverManager;
import unnamed.NetworkTipDialog;
import unnamed.DiscoverItem;
import unnamed.DiscoverHotLiveList;
import unnamed.DiscoverLiveItem;
import unnamed.LiveRepository;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.NetworkUtils;
import unnamed.LiveObserver;
import com.quaronia.main.router.Router;
import app.story.StoryType;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.ThreadUtils;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public class StoryEntranceAdapter extends RecyclerView.Adapter<StoryEntranceAdapter.ViewHolder> {

    /**
     * Backs every adapter position. It is the list object passed in, not a copy, so the append
     * methods change the caller's list as well, and that list must accept additions.
     */
    private List<StoryScene> scenes;
    /**
     * A weak reference does not keep the Context reachable, so get() can return null once the
     * Context has been collected; every helper below reads it again at the moment it needs it.
     */
    private WeakReference<Context> contextRef;

    /**
     * The list must be non-null, because getItemCount calls size on it straight away.
     */
    public StoryEntranceAdapter(Context context, List<StoryScene> scenes) {
        this.contextRef = new WeakReference<Context>(context);
        this.scenes = scenes;
    }

    @Override
    public StoryEntranceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The case values match getItemViewType: 1 for ordinary story scenes, 2 for the two
        // recommended-live types, 3 for QA; any other value returns a null holder.
        StoryEntranceAdapter.ViewHolder viewHolder = null;
        View itemView = null;
        Context context = viewGroup.getContext();
        switch (i) {
            case 1://视频图片
                // The plain item view is built with its constructor, while the live and QA views
                // come from the static build factory of their underscore-suffixed classes.
                itemView = new StoryEntranceItemView(context);
                viewHolder = new ViewHolder(itemView);
                break;
            case 2://直播
                itemView = StoryEntranceLiveItemView_.build(context);
                viewHolder = new ViewHolder(itemView);
                break;
            case 3://问答直播
                itemView = StoryEntranceQAItemView_.build(context);
                viewHolder = new ViewHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (viewHolder.itemView != null && viewHolder.itemView instanceof StoryEntranceItemView) {
            StoryEntranceItemView storyEntranceItemView = (StoryEntranceItemView) viewHolder.itemView;
            // Data is bound with the index given here, but each listener below reads
            // getAdapterPosition when tapped, so an insert or removal after binding still resolves
            // the tap to the scene now at that row.
            storyEntranceItemView.setData(scenes.get(i));
            storyEntranceItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 when the holder no longer maps to a position,
                    // for example while it is being removed; such taps are ignored.
                    int position = viewHolder.getAdapterPosition();
                    Logger.e("StoryEntranceAdapter", "position = " + position);
                    if (position != -1) {
                        //自己的故事
                        if (position == 0) {
                            EventBus.getDefault().post(new StoryCameraEntranceEvent());
                        } else {
                            StoryScene currentScene = scenes.get(position);
                            //直播
                            if (currentScene.type == StoryType.LIVE) {
                                enterLive(currentScene);
                            } else if (currentScene.type == StoryType.LIVE_LIST) {
                                openLiveChannel(currentScene);
                            } else {
                                // The detail screen gets every scene except index 0, so the tapped
                                // index shifts by one: tapping position 3 in [own, A, B, C] gives
                                // storyScenes [A, B, C] and index 2, which is C.
                                List<StoryScene> storyScenes = new ArrayList<>();
                                for (int j = 1; j < scenes.size(); j++) {
                                    storyScenes.add(scenes.get(j));
                                }
                                StoryDetailEvent detailEvent = new StoryDetailEvent(storyScenes, position - 1,
                                        storyEntranceItemView.getAnimView(), v);
                                // The media lookup can throw (empty cells, out-of-range current
                                // index, null media); the catch still posts the same event, only
                                // without passing through either hooked method. A media type other
                                // than VIDEO or IMAGE posts nothing.
                                try {
                                    //判断是图片还是视频
                                    StoryScene scene = storyScenes.get(position - 1);
                                    // getCurrentIndex picks the cell the scene is showing, so the
                                    // hook chosen follows that cell's media, not the scene's first
                                    // one.
                                    StoryMedia.Type type = scene.cells.get(scene.getCurrentIndex()).media.type;//获取当前场景展示的media的type
                                    switch (type) {
                                        case VIDEO://视频
                                            openStoryVideoScene(detailEvent);
                                            break;
                                        case IMAGE://图片
                                            openStoryImageScene(detailEvent);
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                    postDetailEvent(detailEvent);
                                }
                            }
                        }
                    }
                }
            });
        } else if (viewHolder.itemView != null && viewHolder.itemView instanceof StoryEntranceLiveItemView) {
            StoryEntranceLiveItemView storyEntranceItemView = (StoryEntranceLiveItemView) viewHolder.itemView;
            storyEntranceItemView.setData(scenes.get(i));
            storyEntranceItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    Logger.e("StoryEntranceAdapter", "position = " + position);
                    // Only REC_LIVES and REC_LIVE_ENTRANCE reach this view type, so the two
                    // branches below cover every scene bound to it.
                    if (position != -1) {
                        StoryScene currentScene = scenes.get(position);
                        int liveRealIndex = 0;
                        if (currentScene.type == StoryType.REC_LIVES) {//横幅推荐有多个直播合集
                            if (v instanceof StoryEntranceLiveItemView) {
                                // v is the view this listener was set on, so the cast gives the
                                // live the banner is showing at tap time.
                                liveRealIndex = ((StoryEntranceLiveItemView) v).getCurrentLiveIndex();
                            } else {
                                // -1 makes openRecLive skip the tap, while the entrance branch
                                // below falls back to the first live instead.
                                liveRealIndex = -1;
                            }
                            openRecLive(currentScene, liveRealIndex);
                        } else if (currentScene.type == StoryType.REC_LIVE_ENTRANCE) {//推荐直播入口是发现页合集
                            if (v instanceof StoryEntranceLiveItemView) {
                                liveRealIndex = ((StoryEntranceLiveItemView) v).getCurrentLiveIndex();
                            } else {
                                liveRealIndex = 0;
                            }
                            openDiscoverHotLives(currentScene, liveRealIndex);
                        }
                    }
                }
            });
        } else if (viewHolder.itemView != null && viewHolder.itemView instanceof StoryEntranceQAItemView) {
            StoryEntranceQAItemView storyEntranceItemView = (StoryEntranceQAItemView) viewHolder.itemView;
            storyEntranceItemView.setData(scenes.get(i));
            storyEntranceItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    Logger.e("StoryEntranceAdapter", "position = " + position);
                    if (position != -1) {
                        // Loading runs on a worker thread; position was read on the UI thread
                        // first, and the scene is looked up inside the worker, so a list change in
                        // between can pick a different scene.
                        ThreadUtils.runInWorker(() -> {
                            try {
                                StoryScene currentScene = scenes.get(position);
                                if (currentScene.type == StoryType.QA) {
                                    // Loads the live by the scene's liveId and its own id; both
                                    // callbacks post their UI work through runOnUiThread, so they
                                    // do not rely on the thread the result arrives on.
                                    LiveRepository.loadLive(currentScene.liveId,
                                            currentScene.id).subscribe(new LiveObserver() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            handleLive((Live) o);
                                        }

                                        public void handleLive(final Live live) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Uses the item view's own Context rather than
                                                    // contextRef, so this path does not depend on the
                                                    // weak reference.
                                                    Context context = storyEntranceItemView.getContext();
                                                    // A waiting live opens the QA waiting screen with
                                                    // the live and its id; a live that has started is
                                                    // routed by its url; a live with neither does
                                                    // nothing.
                                                    if (live.waiting) {
                                                        Intent intent = QAWaitingActivity_.intent(context).live(live).liveId(currentScene.liveId).get();
                                                        context.startActivity(intent);
                                                    } else if (live.url != null) {
                                                        Router.handleUrlWithContext(Router.liveUri(live), context);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Any load failure shows only a generic toast; the
                                                    // error itself is not logged here.
                                                    ToastUtils.show(storyEntranceItemView.getContext(), R.string.operate_failed);
                                                }
                                            });
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Everything not QA or a recommended-live type maps to 1, including LIVE and LIVE_LIST,
        // which is why those two are handled inside the plain item's click branch.
        StoryScene scene = scenes.get(position);
        if (scene.type == StoryType.QA) {
            return 3;
        } else if (scene.type == StoryType.REC_LIVES || scene.type == StoryType.REC_LIVE_ENTRANCE) {
            return 2;
        } else {
            return 1;
        }
    }

    //进入直播
    private void enterLive(StoryScene storyScene) {
        // A liveId of 0 means the scene has no live, and the tap does nothing. Any exception is
        // both logged and reported to the crash reporter.
        try {
            if (storyScene.liveId != 0) {
                Context context = contextRef.get();
                // The dialog shows only when off Wi-Fi and mobile-network viewing has not yet been
                // allowed; the allowance is a static flag on the application class, so one
                // confirmation covers every later tap in the process.
                if (!(NetworkUtils.isWifi(context) || NiceApplication.mobileNetworkLiveAllowed)) {
                    NetworkTipDialog.builder(context)
                            .setMessage(context.getString(R.string.live_network_watch_tip))
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setPositiveText(context.getString(R.string.continue_watch)).setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sets the flag before starting, so the next tap goes straight to
                            // startLive.
                            NiceApplication.mobileNetworkLiveAllowed = true;
                            startLive(storyScene);
                        }
                    }).setNegativeText(context.getString(R.string.cancel_watch))
                            .setNegativeCallback(new NetworkTipDialog.Callback()).show();
                } else {
                    startLive(storyScene);
                }
                //记录log
                logLiveWatch(storyScene.liveId);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            CrashReporter.report(e);
        }
    }

    //打开推荐直播
    private void openRecLive(StoryScene currentScene, int liveRealIndex) {
        // Rejects a null scene or list and an index of -1 or past the end; e.g. with two lives
        // only indexes 0 and 1 go on.
        if (currentScene != null && currentScene.lives != null && liveRealIndex != -1 && liveRealIndex < currentScene.lives.size()) {
            logLiveRecTapped();
            ThreadUtils.runInWorker(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Builds the hot channel descriptor, JSON
                        // {"type":"hot","pageid":"featured_lives"}, with the localized title and
                        // the discover path, and passes it to the route along with the chosen
                        // live, all lives and the scene's logId.
                        String title = contextRef.get().getString(R.string.hot);
                        JSONObject channelJson = new JSONObject();
                        channelJson.put("type", "hot");
                        channelJson.put("pageid", "featured_lives");
                        String channel = channelJson.toString();
                        LiveDiscoverChannelItem channelItem = new LiveDiscoverChannelItem(title, "/live/discover", channel);
                        if (NetworkUtils.isWifi(contextRef.get()) || NiceApplication.mobileNetworkLiveAllowed) {
                            Router.handleUrl(Router.discoverLiveChannelUri(currentScene.lives.get(liveRealIndex), currentScene.lives, "feed", channelItem, String.valueOf(currentScene.logId)),
                                    new ContextRouteHandler(contextRef.get()));
                        } else {
                            // The work runs on a worker thread, so the network dialog is built on
                            // the UI thread; its positive button sets the shared allowance flag
                            // and then routes with the same arguments.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    NetworkTipDialog.builder(contextRef.get())
                                            .setMessage(contextRef.get().getString(R.string.live_network_watch_tip))
                                            .setCancelable(false)
                                            .setCanceledOnTouchOutside(false)
                                            .setPositiveText(contextRef.get().getString(R.string.continue_watch)).setOnPositiveClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                NiceApplication.mobileNetworkLiveAllowed = true;
                                                Router.handleUrl(Router.discoverLiveChannelUri(currentScene.lives.get(liveRealIndex), currentScene.lives, "feed", channelItem, String.valueOf(currentScene.logId)),
                                                        new ContextRouteHandler(contextRef.get()));
                                            } catch (Exception e) {
                                                ErrorLogger.log(e);
                                            }
                                        }
                                    }).setNegativeText(contextRef.get().getString(R.string.cancel_watch))
                                            .setNegativeCallback(new NetworkTipDialog.Callback()).show();
                                }
                            });
                        }
                    } catch (Throwable e) {
                        // Catching Throwable also covers a null Context from contextRef, which
                        // would otherwise throw inside the worker.
                        ErrorLogger.log(e);
                    }
                }
            });
        }
    }

    //打开发现页直播合集
    private void openDiscoverHotLives(StoryScene currentScene, int liveRealIndex) {
        //获取频道
        LiveDiscoverManager.getInstance().loadChannels().subscribe(new Consumer<List<LiveDiscoverChannelItem>>() {
            // Runs once for each channel list that loadChannels emits; only a success consumer is
            // given.
            @Override
            public void accept(List<LiveDiscoverChannelItem> channelItems) {
                // Without lives no detail event is posted, but the discover screen below is still
                // opened.
                if (currentScene.lives != null) {
                    List<DiscoverItem> discoverItems = new ArrayList<>();
                    for (Live live : currentScene.lives) {
                        discoverItems.add(new DiscoverLiveItem(live));
                    }
                    DiscoverHotLiveList discoverHotLiveList = new DiscoverHotLiveList(discoverItems, currentScene.title);
                    DiscoverHotLiveDetail discoverHotLiveDetail = new DiscoverHotLiveDetail(channelItems, discoverHotLiveList, liveRealIndex, String.valueOf(currentScene.logId));
                    // postSticky keeps the event stored in EventBus, so a subscriber that
                    // registers after this call still receives the latest one; it is posted before
                    // routing for that reason.
                    EventBus.getDefault().postSticky(discoverHotLiveDetail);
                }
                Router.handleUrl(
                        Uri.parse("http://www.socialapp.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=feed&log_id=menu_live&pageid=menu_live"),
                        new ContextRouteHandler(contextRef.get()));
                // Logged after routing, whereas openRecLive logs before its worker starts.
                logLiveRecTapped();
            }
        });
    }

    //打开横幅的直播频道
    private void openLiveChannel(StoryScene storyScene) {
        // A scene without a channel does nothing; otherwise the channel is appended as the last
        // query value of the fixed discover Uri.
        if (storyScene.channel != null) {
            try {
                Uri uri = Uri.parse("http://www.socialapp.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=feed&log_id=menu_live&pageid=menu_live&channel="
                        + storyScene.channel);
                Router.handleUrl(uri,
                        new ContextRouteHandler(contextRef.get()));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    //log打开推荐页直播
    private void logLiveRecTapped() {
        // Logging failures are caught and only logged, so a logging error never stops the
        // navigation that follows it.
        try {
            Map<String, String> datas = new HashMap<>();
            datas.put("function_tapped", "live_rec_feed");
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "live_rec_tapped", datas);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    //进入直播
    private void startLive(StoryScene storyScene) {
        // Builds a minimal Live from the scene alone (id, url, author uid, LIVING status) so
        // Router.liveUri can form the route without loading the live first; both paths in
        // enterLive end here.
        try {
            Context context = contextRef.get();
            Live live = new Live();
            live.liveId = storyScene.liveId;
            live.url = storyScene.liveUrl;
            User user = new User();
            user.uid = storyScene.userId;
            live.user = user;
            live.status = Live.Status.LIVING;
            Router.handleUrl(Router.liveUri(live), new ContextRouteHandler(context));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    //打开直播logger
    private void logLiveWatch(final long liveId) {
        // Has no try of its own; enterLive calls it inside its try, so a failure here is logged
        // and reported there.
        Map<String, String> map = new HashMap<>();
        map.put("function_tapped", "icon_story_live");
        map.put("live_id", String.valueOf(liveId));
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "feed_live_watch_tapped", map);
    }

    /**
     * The single place where story detail events are posted; both hooked methods and the
     * media-lookup fallback pass through it.
     */
    private void postDetailEvent(StoryDetailEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The two hooked methods do the same thing and differ only in the annotation name, which
     * records whether an image or a video scene was entered.
     */
    @PerformanceHookMultiEnter("enter_story_viewing_pic")
    private void openStoryImageScene(StoryDetailEvent event) {
        postDetailEvent(event);
    }

    @PerformanceHookMultiEnter("enter_story_viewing_video")
    private void openStoryVideoScene(StoryDetailEvent event) {
        postDetailEvent(event);
    }

    //更新故事板数据
    public void update(List<StoryScene> lst) {
        // Swaps in the caller's list as the new backing list, so later appends change that list; a
        // Throwable from the refresh is reported and not rethrown.
        try {
            this.scenes = lst;
            notifyDataSetChanged();
        } catch (Throwable e) {
            CrashReporter.report(e);
        }
    }

    //向尾部增加数据
    public void append(List<StoryScene> more) {
        // Adds to the current backing list in place and redraws everything rather than notifying
        // an inserted range.
        this.scenes.addAll(more);
        notifyDataSetChanged();
    }

    //向指定位置增加数据
    public void append(int position, StoryScene scene) {
        // Inserts at position, which must lie between 0 and the current size, or List.add throws.
        this.scenes.add(position, scene);
        notifyDataSetChanged();
    }

    //移除指定元素
    public void removeItem(int position) {
        // notifyItemRemoved animates the removal, and notifyItemRangeChanged then rebinds the rows
        // from position on, whose indexes have all shifted down by one.
        scenes.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    //更新旧数据
    public void updateOldData(List<StoryScene> lst) {
        // Only fills an adapter that is null or empty; when scenes are already shown the new list
        // is ignored and nothing is refreshed.
        if (this.scenes == null || this.scenes.size() == 0) {
            this.scenes = lst;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Throws if scenes is null, so the constructor and update must not be given null.
        return scenes.size();
    }

    /**
     * Returns the backing list itself; changes made through it are not notified to the
     * RecyclerView.
     */
    public List<StoryScene> getItems() {
        return scenes;
    }

    /**
     * Holds only the item view; all type-specific work is done by casting itemView in
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
