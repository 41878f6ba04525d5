/*
 * Shows a row of up to ten small avatars for a feed item's zanUsers, plus a count label when
 * zanCount avatars would not fit across the screen. initAvatars builds the ten avatar views once
 * the views are bound. setData then decides whether the count is shown and calls
 * updateAvatarVisibility to bind the avatars. While this view is registered on the default
 * EventBus, events keyed by item id refresh its avatars (ZanStatusUpdated) or unregister it
 * (DestroyZanUsersViewEvent, where an id of -1 matches every view).
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.DestroyZanUsersViewEvent;
import com.quaronia.common.events.ListviewStatusEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.DisplayUtils;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.ZanUsersData;
import unnamed.ZanUsersViewCallback;

@EViewGroup
public class ZanUsersViewNew extends RelativeLayout implements FeedItemView<ZanUsersData> {
    private static final String tag = ZanUsersViewNew.class.getSimpleName();

    public ZanUsersData data;
    @ViewById
    protected LinearLayout avatarContainer;
    @ViewById
    protected TextView countText;
    private WeakReference<FeedItemListener> listener;
    private int position = 0;

    private List<SmallAvatar> avatarViews = new ArrayList<>();

    /**
     * Static accessors that give helper classes access to this view's data and listener.
     */
    public static ZanUsersData getData(ZanUsersViewNew view) {
        return view.data;
    }

    public static WeakReference getListener(ZanUsersViewNew view) {
        return view.listener;
    }

    public ZanUsersViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The new object is not kept, so any effect comes only from the ZanUsersViewCallback
        // constructor itself.
        new ZanUsersViewCallback(this);

        int padding = DisplayUtils.dp2px(10.0F);
        this.setPadding(padding, padding, padding, padding);
        this.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @AfterViews
    protected final void initAvatars() {
        Context context = getContext();

        // A fixed pool of ten avatars reused across setData calls, so at most ten are ever shown.
        // avatarContainer must already be bound when this runs.
        for (int i = 0; i < 10; i++) {
            SmallAvatar avatar = new SmallAvatar(context, null);
            avatarContainer.addView(avatar);
            avatarViews.add(avatar);
        }
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setData(ZanUsersData data) {
        this.data = data;
        new StringBuilder("setData:").append(data.hashCode());

        Context context = getContext();
        int marginLeft = DisplayUtils.dp2px(8.0F);

        // The space left for avatars is the screen width minus the count text width (measured at
        // size 12 and passed through dp2px), two 8dp margins and 20dp.
        float contentWidth = (float) DisplayUtils.getScreenWidth() - (DisplayUtils.dp2px(DisplayUtils.measureTextWidth(String.valueOf(this.data.item.zanCount), 12)) + marginLeft * 2 + DisplayUtils.dp2px(20.0F));
        int valuePerContent = DisplayUtils.dp2px(31.0F);

        // The count is shown only when zanCount slots of 31dp would fill that space. Example: with
        // contentWidth 1000px and dp2px(31) = 93, a zanCount of 11 gives 1023 ≥ 1000, so the count
        // is shown; a zanCount of 10 gives 930 < 1000, so it is hidden.
        if (this.data.item.zanCount * valuePerContent >= contentWidth) {
            float remainder = contentWidth % valuePerContent;
            // The remainder is width that no whole 31dp slot fills, and it is split evenly around
            // the count. In the example, 1000 % 93 = 70, so each side gets 35 plus marginLeft.
            if (remainder > 0) {
                int eachPadding = (int) (remainder / 2);
                countText.setPadding(eachPadding + marginLeft, 0, eachPadding + marginLeft, 0);
            } else {
                countText.setPadding(marginLeft, 0, marginLeft, 0);
            }

            countText.setText(String.valueOf(this.data.item.zanCount));
            countText.setVisibility(VISIBLE);
        } else {
            countText.setVisibility(GONE);
        }

        // The count uses zanCount while the avatars use the size of the zanUsers list, so the two
        // can disagree.
        updateAvatarVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListviewStatusEvent e) {
    }

    @Override
    public void setListener(FeedItemListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ZanStatusUpdated e) {
        // Only events for this view's own item refresh the avatars, and data must already be set
        // when one arrives.
        if (e.id == data.item.id) {
            updateAvatarVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyZanUsersViewEvent e) {
        // An id of -1 acts as a broadcast to every view. The isRegistered check leaves a view that
        // is not registered untouched.
        if ((e.id == -1 || e.id == this.data.item.id) && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the first min(likers, 10) avatars, each bound to its liker, and hides the rest. A null
     * liker list leaves them as they were. Visibility is compared first so unchanged avatars are not
     * set again.
     */
    private void updateAvatarVisibility() {
        if (this.data.item.zanUsers != null) {
            int dataSize = this.data.item.zanUsers.size();
            int avatarSize = avatarViews.size();

            for (int i = 0; i < avatarSize; i++) {
                AvatarView avatar = avatarViews.get(i);
                if (i < dataSize) {
                    avatar.setData(this.data.item.zanUsers.get(i));
                    if (avatar.getVisibility() != VISIBLE) {
                        avatar.setVisibility(VISIBLE);
                    }
                } else {
                    if (avatar.getVisibility() != GONE) {
                        avatar.setVisibility(GONE);
                    }
                }
            }
        }
    }

}
