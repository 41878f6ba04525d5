/*
 * Draws the zan row under a feed item for a guest: a zan button, a count, up to four zanner
 * avatars and a share/more button, for either a show or a live replay, depending on the item's
 * type. setData stores the FeedItem, and updateViews then picks bindShowInfo or bindReplayInfo.
 * EventBus events from other screens change the zan state, or swap the item's show or replay, and
 * rebind through that same path. Taps on the zan button, the count or an avatar go to the
 * listener's onGuestAction and change nothing here, while the share button posts a share or
 * options event. The constructor registers the view on the default EventBus, and it stays
 * registered until unregisterBus runs, either directly or from one of the destroy events.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.main.helpers.events.DestroyReplayListZanEvent;
import com.quaronia.main.helpers.events.DetailZanStatusUpdateEvent;
import com.quaronia.main.helpers.events.FeedDoubleLikeEvent;
import com.quaronia.main.helpers.events.FeedLiveReplayDoubleLikeEvent;
import com.quaronia.main.helpers.events.FeedShareEvent;
import com.quaronia.main.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.main.helpers.events.LiveReplayShareEvent;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.activities.PlaybackActivity;
import com.quaronia.main.views.feedview.LikeAvatarBaseView;
import com.quaronia.ui.DrawableCenterButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AvatarClickListener;
import unnamed.BaseUser;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedActionListener;
import unnamed.FeedItem;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;
import unnamed.ShowTagController;

@EViewGroup
public class FeedZanUserViewForGuest extends RelativeLayout implements PositionedDataView<FeedItem> {

    @ViewById
    protected DrawableCenterButton zanButton;
    @ViewById
    protected ImageButton moreButton;
    @ViewById
    protected FrameLayout avatarContainer;
    @ViewById
    protected TextView zansNumText;

    /**
     * Null until setData is called; the event handlers check isLiveReplay or null before reaching
     * show or liveReplay.
     */
    private FeedItem data;
    /**
     * Supplies and recycles avatar strips; bindAvatars calls it whenever a new strip is needed, so
     * it must be set before a non-empty zan list is bound.
     */
    private ShowTagController multiLikeAvatarFactory;
    /**
     * Weak so the view does not keep its Activity alive; once the reference is cleared, guest
     * clicks are ignored.
     */
    private WeakReference<Context> contextRef;
    /**
     * The strip currently inside avatarContainer, or null when none is shown; it is reused while
     * the number of displayed avatars stays the same.
     */
    private LikeAvatarBaseView likeAvatarView;
    private WeakReference<FeedActionListener> listenerRef;
    private int position;

    public Object getData() {
        return getFeedData();
    }

    /**
     * Registering here means the instance receives events from creation until unregisterBus; the
     * isRegistered check avoids EventBus rejecting a second register of the same subscriber.
     */
    public FeedZanUserViewForGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        setPadding(0, DensityUtils.dp2px(16.0f), 0, 0);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Click
    public void onShareClick() {

        // Branch order matters: inside PlaybackActivity a replay posts LiveReplayShareEvent
        // directly, elsewhere a live replay item opens the live options window on share, and any
        // other item posts FeedShareEvent with the whole item. Any exception is logged and the
        // click is dropped.
        try {
            if (this.contextRef.get() instanceof PlaybackActivity && this.data.liveReplay != null) {
                EventBus.getDefault().post(new LiveReplayShareEvent(this.data.liveReplay.live));
            } else if (isLiveReplay() && this.data.liveReplay != null) {
                EventBus.getDefault().post(new LiveOptionsWindowEvent(this.contextRef.get(), this.data.liveReplay.live,
                        LiveOptionsWindowEvent.OptionType.share));
            } else {
                EventBus.getDefault().post(new FeedShareEvent(this.data));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Null-safe, and the single switch between the replay path and the show path in binding, zan
     * updates and event filtering.
     */
    private boolean isLiveReplay() {
        return this.data != null
                && this.data.type == FeedItem.ItemType.TYPE_LIVE_REPLAY;
    }

    /**
     * 取消注册bus
     */
    public void unregisterBus() {
        // The isRegistered check makes every call after the first do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated event) {
        // Applies only to show items, and only when showId equals the id of the show being
        // displayed.
        if (!isLiveReplay() && this.data != null && this.data.type == FeedItem.ItemType.TYPE_SHOW && this.data.show != null) {
            if (event.showId == this.data.show.id) {
                this.setZans(event.zaned);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedZanUserViewEvent event) {

        // An id of -1 unregisters every instance still registered. Otherwise a replay item
        // unregisters when its replay id matches, and a show item unregisters on a matching show
        // id only while hosted in PlaybackActivity.
        if (event.id == -1L) {
            this.unregisterBus();
        } else if (this.isLiveReplay() && this.data.liveReplay != null) {
            if (this.data.liveReplay.id == event.id) {
                this.unregisterBus();
            }

        } else if (!this.isLiveReplay() && this.data != null && this.data.show != null) {
            if (event.id == this.data.show.id) {
                if (this.contextRef.get() instanceof PlaybackActivity) {
                    this.unregisterBus();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyReplayListZanEvent event) {
        // Unregisters every instance whose context is a LiveReplayListActivity, whatever item it
        // shows.
        if (this.contextRef != null) {
            if (this.contextRef.get() instanceof LiveReplayListActivity) {
                this.unregisterBus();
            }
        }
    }

    @Click
    protected void onZansTextClick() {
        // Guest path: the listener gets the hosting context cast to Activity, so the context must
        // be an Activity.
        if (this.contextRef != null && this.contextRef.get() != null) {
            if (this.listenerRef != null && this.listenerRef.get() != null) {
                this.listenerRef.get().onGuestAction((Activity)this.contextRef.get());
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetailZanStatusUpdateEvent event) {
        try {
            // Matches by replay id whenever the item carries a liveReplay, and setZans then routes
            // by item type; errors, such as an event without a replay, are logged.
            if (this.data != null && this.data.liveReplay != null) {
                if (this.data.liveReplay.id == event.liveReplay.id) {
                    this.setZans(event.zaned);
                }

            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onZanButtonClick() {
        try {
            // A guest cannot toggle zan here; the tap is handed to the listener instead.
            if (this.contextRef != null && this.contextRef.get() != null) {
                if (this.listenerRef != null && this.listenerRef.get() != null) {
                    this.listenerRef.get().onGuestAction((Activity)this.contextRef.get());
                }
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 处理双击赞事件
     *
     * @param event 双击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedDoubleLikeEvent event) {

        // When the ids match, the whole show object is replaced by the event's, so count, flag and
        // zan list all come from the event rather than being adjusted here.
        if (this.isLiveReplay()) {
            return;
        }

        if (event != null && event.show != null && this.data != null && this.data.show != null) {
            if (event.show.id == this.data.show.id) {
                this.data.show = event.show;
                this.updateViews();
            }
        }
    }

    /**
     * 处理直播回放双击赞
     *
     * @param event 双击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedLiveReplayDoubleLikeEvent event) {
        // isLiveReplay is evaluated first, so data is non-null by the time the replay ids are
        // compared.
        if (isLiveReplay() && event.liveReplay.id == this.data.liveReplay.id) {
            this.data.liveReplay = event.liveReplay;
            this.updateViews();
        }
    }


    /**
     * Turning zan on increments zanCount and puts a Zan built from Me.getCurrentUser at the front
     * of zanList, so that user's avatar is drawn first. Turning it off removes one matching entry
     * and decrements zanCount whether or not an entry was found.
     */
    private void setShowZans(boolean value) {
        User meUser = Me.getCurrentUser();
        this.data.show.zaned = value;
        if (value) {
            data.show.zanCount++;
            Zan zan = new Zan();
            zan.uid = meUser.uid;
            zan.name = meUser.name;
            zan.avatar = meUser.avatar;
            zan.gender = meUser.gender;
            zan.verified = meUser.getVerified();
            zan.verifyType = meUser.verifyType;
            zan.remarkName = meUser.getRemarkName();
            data.show.zanList.add(0, zan);
        }

        if (!value) {
            // The scan runs from the end. Example: with zanList uids [7, 3, 7] and the current
            // user 7, index 2 matches first and is removed, leaving [7, 3].
            int index = data.show.zanList.size() - 1;
            while (index > -1) {
                if (data.show.zanList.get(index).uid == meUser.uid) {
                    break;
                }
                index--;
            }

            if (index > -1) {
                data.show.zanList.remove(index);
            }

            data.show.zanCount--;
        }

        this.updateViews();
    }

    private void setReplayZans(boolean value) {
        // Does nothing when value already equals the flag, so a repeated event cannot change the
        // count twice. The Zan added here copies only uid, avatar and verified.
        if (this.data.liveReplay.zaned != value) {
            User meUser = Me.getCurrentUser();
            this.data.liveReplay.zaned = value;
            if (value) {
                data.liveReplay.zanCount++;
                Zan zan = new Zan();
                zan.uid = meUser.uid;
                zan.avatar = meUser.avatar;
                zan.verified = meUser.getVerified();
                data.liveReplay.zanList.add(0, zan);
            }

            if (!value) {
                int index = data.liveReplay.zanList.size() - 1;
                while (index > -1) {
                    if (data.liveReplay.zanList.get(index).uid == meUser.uid) {
                        break;
                    }
                    index--;
                }

                if (index > -1) {
                    data.liveReplay.zanList.remove(index);
                }

                data.liveReplay.zanCount--;
            }

            this.updateViews();
        }
    }

    private void setZans(boolean value) {
        if (isLiveReplay()) {
            this.setReplayZans(value);
        } else {
            this.setShowZans(value);
        }
    }

    public FeedItem getFeedData() {
        return this.data;
    }

    @Override
    public void setData(FeedItem event) {
        // Rebinds at once, so for non-null data the view fields, and for non-empty zan lists the
        // avatar factory, must already be in place.
        this.data = event;
        this.updateViews();
    }

    private void updateViews() {
        if (this.data != null) {
            if (this.isLiveReplay()) {
                this.bindReplayInfo();
            } else {
                this.bindShowInfo();
            }
        }
    }

    /**
     * The FeedType is ignored by this view.
     */
    @Override
    public void setType(FeedType type) {

    }


    public void setMultiLikeAvatarFactory(ShowTagController factory) {
        this.multiLikeAvatarFactory = factory;
    }

    private void bindShowInfo() {

        this.zanButton.setSelected(this.data.show.zaned);
        // zansNumText is only written when the count is positive; showZanAvatars then decides
        // whether it is visible. The more icon is used for the current user's own show, and the
        // gray share icon otherwise.
        if (this.data.show.zanCount > 0) {
            this.zansNumText.setText(String.valueOf(this.data.show.zanCount));
        }
        this.showZanAvatars(this.data.show.zanList, this.data.show.zanCount);


        this.moreButton.setImageResource(this.data.show.user.isMe() ? R.drawable.common_more_icon
                : R.drawable.common_share_icon_gray);
    }

    private void bindReplayInfo() {

        this.zanButton.setSelected(this.data.liveReplay.zaned);
        if (this.data.liveReplay.zanCount > 0) {
            this.zansNumText.setText(String.valueOf(this.data.liveReplay.zanCount));
        }

        this.showZanAvatars(this.data.liveReplay.zanList, this.data.liveReplay.zanCount);
        // Replays always show the more icon.
        this.moreButton.setImageResource(R.drawable.common_more_icon);
    }

    /**
     * Works out how many avatars fit between the count area on the left and a fixed 200dp reserve
     * on the right, allowing 30dp per avatar plus an 8dp gap. If all of them fit, the count text
     * is hidden; otherwise it is shown and total drops to the number that fit. At most 4 are ever
     * drawn.
     */
    private void showZanAvatars(List<Zan> zans, int total) {
        this.avatarContainer.setVisibility(View.VISIBLE);
        int zanNumWidth = DensityUtils.dp2px(8.0f);
        int screenWidth = DensityUtils.getScreenWidth();
        // The number's measured width at size 11, converted by dp2px, plus 8dp on each side;
        // leftWidth never goes below 28dp.
        float centerWidth = DensityUtils.dp2px(DensityUtils.getTextWidth(String.valueOf(total), 11)) + zanNumWidth * 2;
        float leftWidth = Math.max(centerWidth, DensityUtils.dp2px(28.0f));
        float rightWidth = DensityUtils.dp2px(200.0f);
        float avatarContainerWidth = screenWidth - leftWidth - rightWidth;
        int avatarWidth = DensityUtils.dp2px(30.0f);
        // Example on a 1080px screen where dp2px multiplies by 3, with centerWidth under 84px: the
        // container is 1080 - 84 - 600 = 396. For total 5, 114 * 5 = 570 is not below 396, so the
        // text shows and total becomes 396 / 114 = 3. For total 3, 342 < 396 hides the text and
        // keeps 3.
        if ((avatarWidth + zanNumWidth) * total < avatarContainerWidth) {
            this.zansNumText.setVisibility(View.GONE);
        } else {
            this.zansNumText.setVisibility(View.VISIBLE);
            total = (int) (avatarContainerWidth / (avatarWidth + zanNumWidth));
        }

        total = Math.min(4, total);
        this.fillAvatarList(zans, total);
    }

    private void fillAvatarList(List<Zan> zans, int total) {
        if (zans != null) {
            // Takes the first total entries, or fewer if the list is shorter. A null list leaves
            // the current avatars untouched, while an empty list, or a total of 0, reaches
            // bindAvatars and clears them.
            int max = Math.min(total, zans.size());

            List<BaseUser> likeUsers = new ArrayList<>();
            for (int i = 0; i < max; i++) {
                likeUsers.add(zans.get(i));
            }
            try {
                this.bindAvatars(likeUsers);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Keeps at most one strip in avatarContainer. If the strip's displayed count equals the new
     * count, it is updated in place. Otherwise the old strip is removed and recycled through the
     * factory, and a new one is created, wired and added. An empty list removes everything without
     * recycling.
     */
    private void bindAvatars(List<BaseUser> avatars) throws Exception {
        boolean needCreate = true;
        if (avatars != null && avatars.size() > 0) {

            if (this.likeAvatarView == null) {
            }

            if (this.likeAvatarView != null) {

                int realSize = avatars.size();
                int currentSize = this.likeAvatarView.getDisplayAvatarSize();
                if (currentSize == realSize) {
                    needCreate = false;
                } else {
                    this.avatarContainer.removeAllViews();
                    this.multiLikeAvatarFactory.recycle(this.likeAvatarView);
                    this.likeAvatarView = null;
                }
            }

            if (needCreate) {
                // If create returns null, nothing is added and likeAvatarView stays null, so the
                // next bind tries to create a strip again.
                this.likeAvatarView = this.multiLikeAvatarFactory.create(avatars);
                if (this.likeAvatarView != null) {
                    this.likeAvatarView.setOnSingleClickListener(avatarClickListener);
                }

                if (this.likeAvatarView != null) {
                    this.avatarContainer.addView(this.likeAvatarView);
                }
            } else {
                this.likeAvatarView.setData(avatars);
            }
        }


        else {
            this.avatarContainer.removeAllViews();
            this.likeAvatarView = null;
        }
    }

    /**
     * Shared by every strip this view creates; the index is ignored, because a guest tap on any
     * avatar leads to onGuestAction.
     */
    private AvatarClickListener avatarClickListener = new AvatarClickListener() {
        @Override
        public void onAvatarClick(View v, int index) {
            if (contextRef != null && contextRef.get() != null) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction((Activity)contextRef.get());
                }

            }
        }
    };

    @Override
    public void setListener(FeedActionListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener elsewhere or clicks
        // stop reaching it.
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int value) {
        this.position = value;
    }
}
