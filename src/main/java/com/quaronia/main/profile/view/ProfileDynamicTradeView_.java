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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class ProfileDynamicTradeView_ extends ProfileDynamicTradeView implements ViewFinder, ViewChangeListener {
    /**
     * Guards against inflating twice, since onFinishInflate can run both from build and from the
     * framework.
     */
    private boolean inflated = false;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public static ProfileDynamicTradeView build(Context context) {
        ProfileDynamicTradeView_ view_ = new ProfileDynamicTradeView_(context);
        // Instances created in code are not inflated from XML, so build triggers onFinishInflate
        // itself.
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
        // The current notifier is swapped so that registration lands on this instance's notifier.
        // The previous one is then restored for any outer view still being built.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.headerView = finder.findViewById2(R.id.rl_header);
        this.medalListView = finder.findViewById2(R.id.medal_list_rv);
        this.avatarView = finder.findViewById2(R.id.avatar);
        this.userNameView = finder.findViewById2(R.id.tv_user);
        this.timeView = finder.findViewById2(R.id.tv_time);
        this.typeView = finder.findViewById2(R.id.tv_type);
        this.productImageView = finder.findViewById2(R.id.iv_product_img);
        this.productNameView = finder.findViewById2(R.id.tv_product_name);
        this.labelLineView = finder.findViewById2(R.id.v_line_label);
        this.labelLeftView = finder.findViewById2(R.id.tv_label_left);
        this.labelRightView = finder.findViewById2(R.id.tv_label_right);
        this.priceLeftView = finder.findViewById2(R.id.tv_price_left);
        this.priceRightView = finder.findViewById2(R.id.tv_price_right);
        this.moreButton = finder.findViewById2(R.id.iv_more);
        this.likeButtonContainer = finder.findViewById2(R.id.ll_like);
        this.likeIconView = finder.findViewById2(R.id.iv_like);
        this.likeNumView = finder.findViewById2(R.id.tv_like_num);
        this.commentButtonContainer = finder.findViewById2(R.id.ll_comment);
        this.commentIconView = finder.findViewById2(R.id.iv_comment);
        this.commentNumView = finder.findViewById2(R.id.tv_comment_num);
        // ll_product has no field; it is looked up only to attach onProductClick.
        View view_ll_product = finder.findViewById2(R.id.ll_product);
        if (view_ll_product != null) {
            view_ll_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDynamicTradeView_.this.onProductClick();
                }
            });
        }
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
        // Must run after every field above is assigned, because init() sets listeners on
        // likeButtonContainer and headerView.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.view_profile_dynamic_trade, this);
            // Runs onViewChanged once, right after the layout has been added to this view.
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
