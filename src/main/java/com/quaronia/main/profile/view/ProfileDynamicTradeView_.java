/*
 * Concrete subclass through which ProfileDynamicTradeView is created. On the first onFinishInflate
 * it inflates view_profile_dynamic_trade into itself, fills every @ViewById field by id, attaches
 * the product, avatar and name clicks, and then calls init. The build methods call onFinishInflate
 * themselves, so a view made in code is ready when returned. A view inflated from XML reaches the
 * same steps when the framework calls onFinishInflate. The inflated flag stops a second call from
 * inflating the layout again.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

/**
 * HasViews lets the notifier look up child views through this view, and OnViewChangedListener
 * receives the binding callback.
 */
public final class ProfileDynamicTradeView_ extends ProfileDynamicTradeView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    /**
     * Per-instance notifier; only listeners registered while it was installed are called from
     * onFinishInflate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static ProfileDynamicTradeView build(Context context) {
        ProfileDynamicTradeView_ view_ = new ProfileDynamicTradeView_(context);
        view_.onFinishInflate();
        return view_;
    }

    public static ProfileDynamicTradeView build(Context context, AttributeSet attrs) {
        ProfileDynamicTradeView_ view_ = new ProfileDynamicTradeView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public ProfileDynamicTradeView_(Context context) {
        super(context);
        this.initViewChangeListener();
    }

    public ProfileDynamicTradeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViewChangeListener();
    }

    private void initViewChangeListener() {
        // Installs this instance's notifier as the current one so the registration lands in it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.headerView = finder.internalFindViewById(R.id.rl_header);
        this.medalListView = finder.internalFindViewById(R.id.medal_list_rv);
        this.avatarView = finder.internalFindViewById(R.id.avatar);
        this.userNameView = finder.internalFindViewById(R.id.tv_user);
        this.timeView = finder.internalFindViewById(R.id.tv_time);
        this.typeView = finder.internalFindViewById(R.id.tv_type);
        this.productImageView = finder.internalFindViewById(R.id.iv_product_img);
        this.productNameView = finder.internalFindViewById(R.id.tv_product_name);
        this.labelLineView = finder.internalFindViewById(R.id.v_line_label);
        this.labelLeftView = finder.internalFindViewById(R.id.tv_label_left);
        this.labelRightView = finder.internalFindViewById(R.id.tv_label_right);
        this.priceLeftView = finder.internalFindViewById(R.id.tv_price_left);
        this.priceRightView = finder.internalFindViewById(R.id.tv_price_right);
        this.moreButton = finder.internalFindViewById(R.id.iv_more);
        this.likeButtonContainer = finder.internalFindViewById(R.id.ll_like);
        this.likeIconView = finder.internalFindViewById(R.id.iv_like);
        this.likeNumView = finder.internalFindViewById(R.id.tv_like_num);
        this.commentButtonContainer = finder.internalFindViewById(R.id.ll_comment);
        this.commentIconView = finder.internalFindViewById(R.id.iv_comment);
        this.commentNumView = finder.internalFindViewById(R.id.tv_comment_num);
        // ll_product has no field; it is looked up only to attach the product click, and its
        // absence is tolerated.
        View view_ll_product = finder.internalFindViewById(R.id.ll_product);
        if (view_ll_product != null) {
            view_ll_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicTradeView_.this.onProductClick();
                }
            });
        }
        // Avatar and name both lead to onUserClick; each listener is attached only if its view was
        // found.
        View view_avatar = this.avatarView;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicTradeView_.this.onUserClick();
                }
            });
        }
        View view_tv_user = this.userNameView;
        if (view_tv_user != null) {
            view_tv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicTradeView_.this.onUserClick();
                }
            });
        }
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, so only the first call inflates and notifies; super
        // runs on every call.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.view_profile_dynamic_trade, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search this view's inflated children.
        return findViewById(id);
    }
}
