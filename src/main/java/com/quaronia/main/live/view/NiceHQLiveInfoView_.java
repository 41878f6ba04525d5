/*
 * Hosts the quiz room's info overlay: on first finishing inflation it inflates
 * view_nice_qa_live_info into itself, then binds the superclass's view fields from that layout and
 * wires click handlers. The constructor registers this instance as the only listener on its own
 * notifier. onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged
 * to look up children by id, attach listeners and finally run setupViews. Instances built in code
 * go through create, which calls onFinishInflate itself so the fields are bound before the view is
 * returned.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.view.LiveActionView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceHQLiveInfoView_ extends NiceHQLiveInfoView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating and binding twice if onFinishInflate is reached more than once, for
     * example from create and again from the framework.
     */
    private boolean inflated = false;

    /**
     * Owned by this instance; after initNotifier it holds this view as its listener, so notifying
     * it calls back into onViewChanged.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public NiceHQLiveInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * No XML inflater calls onFinishInflate for a view built this way, so it is called here;
     * NiceHQLiveView uses this with null attrs.
     */
    public static NiceHQLiveInfoView create(Context context, AttributeSet attrs) {
        NiceHQLiveInfoView_ view = new NiceHQLiveInfoView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The three-argument inflate uses this view as root and attaches the layout's children
            // to it.
            inflate(getContext(), R.layout.view_nice_qa_live_info, this);
            // Must follow the inflate above, because onViewChanged looks children up by id and
            // would find none before they are attached.
            viewChangeHelper.notifyViewChanged((HasViews) this);
        }
        // The superclass runs only after every field has been bound and setupViews has run.
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous notifier.
    private void initNotifier() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        // The registration call is static and lands on whichever notifier is current, which is why
        // this instance's helper is swapped in just before it.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout has no view with that id; the null checks below
        // rely on this.
        btnExit = hasViews.internalFindViewById(R.id.btn_exit);
        avatarView = hasViews.internalFindViewById(R.id.live_owner_avatar);
        nickName = hasViews.internalFindViewById(R.id.live_owner_name);
        titleText = hasViews.internalFindViewById(R.id.bill_count_tv);
        audienceNum = hasViews.internalFindViewById(R.id.audience_num);
        commentList = hasViews.internalFindViewById(R.id.live_comment_lv);
        hostStatus = hasViews.internalFindViewById(R.id.tv_live_host_status);
        hostTip = hasViews.internalFindViewById(R.id.btn_live_comment);
        topPanel = hasViews.internalFindViewById(R.id.live_background_top);
        bottomPanel = hasViews.internalFindViewById(R.id.live_background_bottom);
        avatarList = hasViews.internalFindViewById(R.id.live_avatar_rv);
        cover = hasViews.internalFindViewById(R.id.mask_loading);
        actionView = hasViews.internalFindViewById(R.id.action_list);
        btnMore = hasViews.internalFindViewById(R.id.btn_live_share_wrap);
        followBtn = hasViews.internalFindViewById(R.id.follow_owner_btn);
        guideView = hasViews.internalFindViewById(R.id.invite_code_input);
        danmakuView = hasViews.internalFindViewById(R.id.hq_danmaku_view);
        questionView = hasViews.internalFindViewById(R.id.hq_question_view);
        rewardIcon = hasViews.internalFindViewById(R.id.live_prize_icon);
        rewardPanel = hasViews.internalFindViewById(R.id.live_prize_layout);
        rewardTip = hasViews.internalFindViewById(R.id.hq_reward_value);
        rewardTipExtra = hasViews.internalFindViewById(R.id.hq_reward_desc);
        rewardText = hasViews.internalFindViewById(R.id.hq_users_get_reward);

        // Listeners are attached only to views that were found, so a missing id leaves that action
        // unwired instead of throwing.
        if (btnExit != null) {
            btnExit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLeftClick();
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }

        if (hostTip != null) {
            hostTip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view bound from btn_live_comment triggers onRightClick.
                    onRightClick();
                }
            });
        }
        if (followBtn != null) {
            followBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowClick();
                }
            });
        }

        if (guideView != null) {
            guideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInviteClick();
                }
            });
        }

        if (btnMore != null) {
            btnMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view bound from btn_live_share_wrap triggers onGuideClick.
                    onGuideClick();
                }
            });
        }

        // Runs last, once every field and listener above is in place.
        setupViews();
    }
}
