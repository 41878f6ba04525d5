/*
 * Concrete subclass of EvaluateViewSociety that inflates show_expand_view_evaluate into itself. It
 * binds the image, video, avatar, name, role, time, price, content, goods, topic and like-user
 * views, and wires taps and long presses to the superclass handlers. praiseContainer and
 * followStub are bound as ViewStubs that have not yet been expanded. The constructor registers
 * this object on a private notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, so onViewChanged runs once per instance and calls initViews after all fields and
 * listeners are in place. create builds an instance in code and drives onFinishInflate itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.EvaluateMultipleImgView;
import com.quaronia.main.profile.view.DynamicSkuListView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateViewSociety_ extends EvaluateViewSociety
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a repeat call skips inflation and the listener wiring
     * and only reaches the superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public EvaluateViewSociety_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public static EvaluateViewSociety create(Context context, AttributeSet attrs) {
        EvaluateViewSociety_ view = new EvaluateViewSociety_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initHolder() {
        // Makes holder the current notifier just long enough to register this object, then
        // restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        multipleImgView = (EvaluateMultipleImgView) hasViews.internalFindViewById(R.id.view_images);
        videoContainer = (FrameLayout) hasViews.internalFindViewById(R.id.video_container);
        praiseContainer = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        userNameView = (TextView) hasViews.internalFindViewById(R.id.tv_user);
        userRoleView = (TextView) hasViews.internalFindViewById(R.id.tv_role);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        followStub = (ViewStub) hasViews.internalFindViewById(R.id.btn_follow_for_recommend_stub);
        evaluateIconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ic_evaluate);
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        contentView = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_content);
        goodsInfoView = (DynamicSkuListView) hasViews.internalFindViewById(R.id.view_goods_info);
        topicListView = (TopicListView) hasViews.internalFindViewById(R.id.view_topic_list);
        likeUsersView = (DetailLikeUserView) hasViews.internalFindViewById(R.id.view_like_users);
        // These three views are looked up only as locals so listeners can be attached; they are
        // not kept in fields.
        View view_btn_zan = hasViews.internalFindViewById(R.id.btn_zan);
        View view_txt_sticker = hasViews.internalFindViewById(R.id.txt_sticker);
        View contentContainer = hasViews.internalFindViewById(R.id.content_container);

        // Each listener is attached only when its view exists in the inflated layout, so an absent
        // id skips that handler and nothing throws.
        if (view_btn_zan != null) {
            view_btn_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateViewSociety_.this.onBtnZanClick();
                }
            });
        }

        // Taps on the user name and on the avatar both call onUserClick, so either one triggers
        // the same user action.
        if (userNameView != null) {
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateViewSociety_.this.onUserClick();
                }
            });
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateViewSociety_.this.onUserClick();
                }
            });
        }

        if (view_txt_sticker != null) {
            view_txt_sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateViewSociety_.this.onStickerClick();
                }
            });
        }

        // A long press on the outer container always calls onContentLongClickAlt and reports the
        // event as handled. A long press on contentView returns whatever onContentLongClick
        // decides, so that method controls whether the event is consumed.
        if (contentContainer != null) {
            contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
                                                        @Override
                                                        public boolean onLongClick(View v) {
                                                            onContentLongClickAlt();
                                                            return true;
                                                        }
                                                    }
            );
        }

        if (contentView != null) {
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return EvaluateViewSociety_.this.onContentLongClick();
                }
            });
        }
        // Runs last, after every lookup and listener, so the superclass setup sees bound fields,
        // or null where a view was absent.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates the layout as children of this view, then fires the notifier so
            // onViewChanged can find them.
            View.inflate(getContext(), R.layout.show_expand_view_evaluate, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
