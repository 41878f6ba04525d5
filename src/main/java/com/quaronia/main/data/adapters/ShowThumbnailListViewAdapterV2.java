/*
 * Feeds a RecyclerView with a user's profile list, using each ShowThumbnailData item's own type
 * field as the view type to pick header, thumbnail, live, replay, short-video, guide, contribution
 * or text views. Items arrive through update, which can put the user's profile headers first, or
 * through add and append, which insert at the end. Thumbnail views report taps through one shared
 * ThumbnailListener that opens shows, live rooms or the replay list. For exposure logging, attach
 * and detach keep a map of attached positions, and the logOn hooks offer those at least half on
 * screen to a LogListener; onAttachedToRecyclerView must run first.
 */
package com.quaronia.main.data.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.FollowClickListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.LogPhotoConsumeUtil;
import com.quaronia.main.live.activities.LiveReplayListActivity_;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.LiveThumbnailItemViewV2;
import com.quaronia.main.views.LiveThumbnailItemViewV2_;
import com.quaronia.main.views.ShortVideoView;
import com.quaronia.main.views.ShortVideoView_;
import com.quaronia.main.views.ThumbnailItemViewV2;
import com.quaronia.main.views.ThumbnailItemViewV2_;
import com.quaronia.main.views.ThumbnailProfileContributionItemView;
import com.quaronia.main.views.ThumbnailProfileContributionItemView_;
import com.quaronia.main.views.ThumbnailProfileLivingItemView;
import com.quaronia.main.views.ThumbnailProfileLivingItemView_;
import com.quaronia.main.views.ThumbnailProfileReplayItemView;
import com.quaronia.main.views.ThumbnailProfileReplayItemView_;
import com.quaronia.main.views.profile.PostGuideThumbnailItemView_;
import com.quaronia.main.views.profile.ProfileHeaderAvatarViewV2;
import com.quaronia.main.views.profile.ProfileHeaderInfoView;
import com.quaronia.main.views.profile.ProfileHeaderInfoView_;
import com.quaronia.main.views.profile.ProfileItemCallback;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

public class ShowThumbnailListViewAdapterV2 extends RecyclerView.Adapter<ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder> {

    private static final String TAG = ShowThumbnailListViewAdapterV2.class.getSimpleName();

    private static final int TYPE_PROFILE_INFO = 1;
    private static final int TYPE_THUMBNAIL = 2;

    private CommentActionListenerAdapter showViewListener;
    private List<ShowThumbnailData> items;
    private List<ShowThumbnailData> profileHeaders;
    private String statId;
    private User user;
    private boolean isOwner;
    private List<RecommendFriend> recommendFriends;
    /**
     * Set in onAttachedToRecyclerView; getViewAtPosition reads it, so logging needs the adapter
     * attached first.
     */
    private RecyclerView recyclerView;
    /**
     * Screen height in pixels, taken on attach; it is the lower bound for the visibility checks.
     */
    private int screenHeight;
    /**
     * Hold the avatar and info header views most recently created or bound.
     */
    private ProfileHeaderAvatarViewV2 avatarView;
    private ProfileHeaderInfoView infoView;
    private FollowClickListener followListener;
    private ProfileItemCallback profileCallback;
    private int scrolledDistance; // 滑动总距离

    // 可见区域达到指定百分比才进行曝光打点
    private static final int VISIBLE_PERCENT_THRESHOLD = 50;

    /**
     * Exposure state per adapter position: a missing key reads as 1 (may be offered), 2 marks a
     * position the LogListener accepted, and detaching writes 1 back.
     */
    private SparseIntArray visibilityStates = new SparseIntArray();

    private LogListener logListener;

    /**
     * Items whose views are attached, keyed by adapter position; attach adds, detach removes, and
     * logVisibleItems looks only here. ConcurrentHashMap iteration does not throw if the map
     * changes during a pass.
     */
    private ConcurrentHashMap<Integer, ShowThumbnailData> loggedItems = new ConcurrentHashMap<>();

    /**
     * Captures the RecyclerView and the screen height that getViewAtPosition and getVisiblePercent
     * depend on.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        screenHeight = ScreenUtils.getScreenHeightPx();
    }

    /**
     * 获取指定位置的View
     */
    @Nullable
    private View getViewAtPosition(int position) {
        // Null when no holder is laid out for that position; getVisiblePercent then reports 0.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * 获取可见区域百分比
     */
    private int getVisiblePercent(View view) {
        if (view == null || view.getContext() == null) {
            return 0;
        }
        // Only the vertical on-screen position is checked; horizontal offset is ignored.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int height = view.getMeasuredHeight();
        int bottom = top + height;
        // A view wholly below the screen or wholly above it counts as 0.
        if (top > screenHeight || bottom < 0) {
            return 0;
        }
        // Clips the view to the screen, e.g. top -100, height 400, screen 2000 gives min(300,
        // 2000) - max(-100, 0) = 300 visible px.
        int visibleHeight = Math.min(bottom, screenHeight) - Math.max(top, 0);
        if (visibleHeight <= 0) {
            return 0;
        }
        // Percent of the view's own height, rounded, so the example gives 75. A zero height never
        // reaches this division because its visible height is 0.
        return (int) Math.round(visibleHeight * 100.0 / height);
    }

    @SuppressLint("CheckResult")
    private void logVisibleItems(boolean checkVisible) {
        if (loggedItems == null || loggedItems.isEmpty()) {
            return;
        }
        Observable.fromIterable(loggedItems.entrySet())
                .filter(it -> {
                    // A missing key defaults to 1, so a position not yet accepted passes this
                    // check.
                    if (checkVisible && (visibilityStates.get(it.getKey(), 1) != 1)) {
                        return false;
                    }
                    View view = getViewAtPosition(it.getKey());
                    int visiblePercent = getVisiblePercent(view);
                    return visiblePercent >= VISIBLE_PERCENT_THRESHOLD;
                })
                .subscribe(it -> {
                    // Only a true answer marks the position; false leaves it to be offered again
                    // on the next pass, and with no listener set nothing is marked.
                    if (logListener != null && logListener.shouldLog(getItemViewType(it.getKey()), it.getValue())) {
                        // SparseIntArray.append behaves like put here, overwriting any earlier
                        // value for the key.
                        visibilityStates.append(it.getKey(), 2);
                    }
                });
    }


    /**
     * The user feeds the header views, the type-5 live item and the replay list. items starts
     * empty so add and update can be called at once.
     */
    public ShowThumbnailListViewAdapterV2(User user,
                                          CommentActionListenerAdapter listener,
                                          FollowClickListener followListener,
                                          ProfileItemCallback profileCallback) {
        this.user = user;
        this.profileCallback = profileCallback;
        this.showViewListener = listener;
        this.followListener = followListener;
        items = new ArrayList<>();
        profileHeaders = new ArrayList<>();
    }

    /**
     * Returning true for an item marks its position so checked passes skip it until its view
     * detaches.
     */
    public interface LogListener {
        boolean shouldLog(int viewType, ShowThumbnailData showThumbnailData);
    }

    public void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public void setStatId(String statId) {
        this.statId = statId;
    }

    /**
     * Clears the current header list, then takes the user's header list in its place; with no user
     * the result is the cleared, empty list.
     */
    private List<ShowThumbnailData> loadProfileHeaders() {
        profileHeaders.clear();
        if (user != null) {
            profileHeaders = user.getUserProfileHeaders();
        }

        return profileHeaders;
    }

    /**
     * Callbacks raised by thumbnail item views; the single instance below is handed to each such
     * view in onCreateViewHolder.
     */
    public interface ThumbnailListener {
        void onShowUpdated(ShowThumbnailData showThumbnailData);

        void onShortVideoUpdated(ShowThumbnailData showThumbnailData);

        void onLiveWatch(Live live, Context context);

        void onOpenReplayList(Context mContext);

        void onLiveReplay(Live live, Context mContext);
    }

    public void setShowViewListener(CommentActionListenerAdapter listener) {
        showViewListener = listener;
    }

    /**
     * Appends after the current items and notifies only the new range, e.g. 20 items plus 5 new
     * notifies positions 20 to 24. Errors are printed and not rethrown.
     */
    public void add(List<ShowThumbnailData> items) {
        Log.e(TAG, "add " + items.size());
        try {
            int oldSize = this.items.size();
            this.items.addAll(items);
            this.notifyItemRangeInserted(oldSize, items.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps one non-null item in a list and goes through add; a null item is ignored.
     */
    public void append(ShowThumbnailData item) {
        if (item != null && this.items != null) {
            List<ShowThumbnailData> itemsList = new ArrayList<>();
            itemsList.add(item);
            this.add(itemsList);
        }
    }

    /**
     * Builds a type-10 item, which onBindViewHolder shows as centered text with a 180dp top gap.
     * Nothing is added to the list here; the caller passes it to add, append or update.
     */
    public ShowThumbnailData getTipItem(String content) {
        ShowThumbnailData data = new ShowThumbnailData();
        data.type = 10;
        data.tip = content;
        return data;
    }

    private ThumbnailListener thumbnailListener = new ThumbnailListener() {
        @Override
        public void onShowUpdated(ShowThumbnailData item) {
            // The index is -1 when item.show is not in the list. Only type-2 items open the show
            // list here.
            List<Show> shows = ShowThumbnailData.getShowList(items);
            if (item.type == 2) {
                // The index is within the show list built from all current items, not an adapter
                // position.
                showViewListener.onShowsClick(shows, shows.indexOf(item.show));
            }
        }

        @Override
        public void onShortVideoUpdated(ShowThumbnailData item) {
            // Only type-6 items open the show list here.
            List<Show> shows = ShowThumbnailData.getShowList(items);
            if (item.type == 6) {
                showViewListener.onShowsClick(shows, shows.indexOf(item.show));
            }
        }

        @Override
        public void onLiveWatch(Live live, Context context) {
            try {
                // The prompt shows only off WLAN while NiceApplication.isInForeground is false;
                // otherwise the live room opens at once.
                if (!NetworkUtils.isWlan(context) && !NiceApplication.isInForeground) {
                    // 非wifi下观看直播提示
                    AlertDialogHelper.builder(context)
                            .setContent(context.getString(R.string.live_network_watch_tip))
                            .setCancelable(false)
                            .setCancelOnTouchOutside(false)
                            .setPositiveText(context.getString(R.string.continue_watch))
                            .setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        // Setting the flag before routing makes later calls skip
                                        // the prompt while it stays true.
                                        NiceApplication.isInForeground = true;
                                        Router.handleUrl(Router.liveUri(live),
                                                new ContextRouteHandler(context));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeText(context.getString(R.string.cancel_watch))
                            .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                            .show();
                } else {
                    Router.handleUrl(Router.liveUri(live),
                            new ContextRouteHandler(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onOpenReplayList(Context context) {
            // Both replay callbacks open the replay list activity for the adapter's user.
            LiveReplayListActivity_.newBuilderFromContext(context).user(user).start();
        }

        @Override
        public void onLiveReplay(Live live, Context context) {
            LiveReplayListActivity_.newBuilderFromContext(context).user(user).start();
        }
    };

    /**
     * Removes the first item equal to data and redraws the whole list; the full refresh happens
     * even when nothing was removed.
     */
    public void removedData(ShowThumbnailData data) {
        this.items.remove(data);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces every item; with showHeader the user's profile headers come first and the given
     * items follow from the index equal to the header count. Errors are printed and not rethrown.
     */
    public void update(List<ShowThumbnailData> items, final boolean showHeader) {
        try {
            this.items.clear();
            if (showHeader) {
                this.items.addAll(0, loadProfileHeaders());
                this.items.addAll(loadProfileHeaders().size(), items);
            } else {
                this.items.addAll(items);
            }
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ShowThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = null;
        switch (viewType) {
            // Types 10 and 11 start as bare text views; size, color, padding and text are all set
            // at bind time.
            case 10:
                TextView textView = new TextView(context);
                view = textView;
                break;
            case 11:
                TextView textView1 = new TextView(context);
                view = textView1;
                break;
            case 0:
                ProfileHeaderAvatarViewV2 avatarView = new ProfileHeaderAvatarViewV2(context);
                avatarView.setListeners(showViewListener, followListener);
                avatarView.setHeaderListener(profileCallback);
                view = avatarView;
                this.avatarView = avatarView;
                break;
            case 1:
                ProfileHeaderInfoView infoView = ProfileHeaderInfoView_.build(context);
                view = infoView;
                this.infoView = infoView;
                break;
            case 2: {
                ThumbnailItemViewV2 thumbnailItemViewV2 = ThumbnailItemViewV2_.create(context, null);
                thumbnailItemViewV2.setShowThumbnailListener(thumbnailListener);
                view = thumbnailItemViewV2;
                break;
            }
            case 3: {
                ThumbnailProfileLivingItemView thumbnailLiveView = ThumbnailProfileLivingItemView_.build(context, null);
                thumbnailLiveView.setShowThumbnailListener(thumbnailListener);
                view = thumbnailLiveView;
                break;
            }
            case 4: {
                ThumbnailProfileReplayItemView thumbnailReplayView = ThumbnailProfileReplayItemView_.build(context, null);
                thumbnailReplayView.setListener(thumbnailListener);
                view = thumbnailReplayView;
                break;
            }
            case 5: {
                LiveThumbnailItemViewV2 liveThumbnailItemView = LiveThumbnailItemViewV2_.create(context, null);
                liveThumbnailItemView.setShowThumbnailListener(thumbnailListener);
                view = liveThumbnailItemView;
                break;
            }
            case 6:
                ShortVideoView shortVideoView = ShortVideoView_.build(context, null);
                shortVideoView.setShowThumbnailListener(thumbnailListener);
                view = shortVideoView;
                break;
            case 7:
                view = PostGuideThumbnailItemView_.create(context, null);
                break;
            case 9:
                ThumbnailProfileContributionItemView contributionItemView = ThumbnailProfileContributionItemView_.build(context, null);
                view = contributionItemView;
                break;
        }

        return new ShowThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 10: {
                TextView tipView = (TextView) viewHolder.itemView;
                // Full screen width, so the centered tip sits in the middle of the screen.
                tipView.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtils.getScreenWidthPx(), RecyclerView.LayoutParams.WRAP_CONTENT));
                tipView.setTextSize(14);
                tipView.setTextColor(Color.parseColor("#333333"));
                tipView.setGravity(Gravity.CENTER);
                tipView.setPadding(0, ScreenUtils.dp2px(180), 0, 0); // 提示文本的上间距为180dp
                tipView.setText(items.get(position).tip);
                break;
            }
            case 11: {
                TextView textView = (TextView) viewHolder.itemView;
                textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(11);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(4), ScreenUtils.dp2px(16), ScreenUtils.dp2px(10));
                textView.setText(items.get(position).text);
                break;
            }
            case 0: {
                ProfileHeaderAvatarViewV2 avatarViewV2 = (ProfileHeaderAvatarViewV2) viewHolder.itemView;
                avatarViewV2.setProfileRecommendFriends(recommendFriends);
                avatarViewV2.setData(user);
                // The field follows whichever avatar holder was bound last.
                this.avatarView = avatarViewV2;
                break;
            }
            case 1: {
                ProfileHeaderInfoView infoView = (ProfileHeaderInfoView) viewHolder.itemView;
                infoView.setUserData(user, isOwner);
                this.infoView = infoView;
                break;
            }
            case 2: {
                ThumbnailItemViewV2 thumbnailItemView = (ThumbnailItemViewV2) viewHolder.itemView;
                thumbnailItemView.setData(items.get(position));
                break;
            }
            case 3: {
                ThumbnailProfileLivingItemView thumbnailLiveView = (ThumbnailProfileLivingItemView) viewHolder.itemView;
                thumbnailLiveView.setData(items.get(position));
                break;
            }
            case 4: {
                ThumbnailProfileReplayItemView replayItemView = (ThumbnailProfileReplayItemView) viewHolder.itemView;
                replayItemView.setData(items.get(position));
                break;
            }
            case 5: {
                LiveThumbnailItemViewV2 thumbnailLiveView = (LiveThumbnailItemViewV2) viewHolder.itemView;
                thumbnailLiveView.setData(user);
                break;
            }
            case 9: {
                ThumbnailProfileContributionItemView thumbnailContributionView = (ThumbnailProfileContributionItemView) viewHolder.itemView;
                thumbnailContributionView.setData(items.get(position));
                break;
            }
            case 6: {
                ShortVideoView shortVideoView = (ShortVideoView) viewHolder.itemView;
                shortVideoView.setData(items.get(position));
                break;
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            int itemViewType = holder.getItemViewType();
            if (itemViewType == 2 || itemViewType == 6) {
                LogPhotoConsumeUtil.logShow("user_profile", getItems().get(holder.getAbsoluteAdapterPosition()).show, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getAbsoluteAdapterPosition gives NO_POSITION (-1) when the holder has no adapter
            // position; the list lookup then throws and is caught.
            int position = holder.getAbsoluteAdapterPosition();
            if (!loggedItems.containsKey(position)) {
                loggedItems.put(position, getItems().get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            int position = holder.getAbsoluteAdapterPosition();
            loggedItems.remove(position);
            visibilityStates.append(position, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).type;
    }

    public List<ShowThumbnailData> getItems() {
        return this.items;
    }

    /**
     * Adds scroll distance in either direction and runs a checked pass once it exceeds 60 px, then
     * restarts; e.g. dy of 25, -25 and 15 sums to 65 and triggers on the third call.
     */
    public void logOnScrolled(int dy) {
        scrolledDistance += Math.abs(dy);
        // 滑动距离大于60筛选可见View进行打点
        if (scrolledDistance > 60) {
            logVisibleItems(true);
            scrolledDistance = 0;
        }
    }

    /**
     * Checked pass: positions already accepted since they last attached are skipped.
     */
    public void logOnStateChanged() {
        logVisibleItems(true);
    }

    /**
     * Unchecked pass: positions in state 2 are offered again, so the LogListener may log them once
     * more on resume.
     */
    public void logOnResume() {
        logVisibleItems(false);
    }

    /**
     * Plain holder; the adapter casts itemView to the right view type in onBindViewHolder.
     */
    public static class ShowThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ShowThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

}
