package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class TradeDynamicViewSociety_ extends TradeDynamicViewSociety implements ViewFinder, ViewChangeListener {
    private boolean initialized = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    /**
     * A view created in code gets no inflater callback, so onFinishInflate is called here. That
     * call is what inflates the layout.
     */
    public static TradeDynamicViewSociety build(Context context, AttributeSet attrs) {
        TradeDynamicViewSociety_ instance = new TradeDynamicViewSociety_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public TradeDynamicViewSociety_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initInjection();
    }

    /**
     * Makes this view's notifier current only while registering, then restores the previous one so
     * other views' registration is unaffected.
     */
    private void initInjection() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    /**
     * Runs once the layout is inflated. An id missing from the layout leaves its field null and
     * its click unwired. Fields are assigned before listeners and initFollowListener run, so the
     * handlers see bound views.
     */
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.avatarView = (BaseAvatarView) hasViews.findViewById2(R.id.avatar);
        this.timeView = (TextView) hasViews.findViewById2(R.id.tv_time);
        this.userNameView = (TextView) hasViews.findViewById2(R.id.tv_user);
        this.typeView = (TextView) hasViews.findViewById2(R.id.tv_type);
        this.productImageView = (SquareDraweeView) hasViews.findViewById2(R.id.iv_product_img);
        this.productNameView = (AppCompatTextView) hasViews.findViewById2(R.id.tv_product_name);
        this.lineLabelView = hasViews.findViewById2(R.id.v_line_label);
        this.leftLabelView = (AppCompatTextView) hasViews.findViewById2(R.id.tv_label_left);
        this.rightLabelView = (AppCompatTextView) hasViews.findViewById2(R.id.tv_label_right);
        this.leftPriceView = (AppCompatTextView) hasViews.findViewById2(R.id.tv_price_left);
        this.rightPriceView = (AppCompatTextView) hasViews.findViewById2(R.id.tv_price_right);
        this.guideLayout = (RelativeLayout) hasViews.findViewById2(R.id.rl_guide);
        this.likeUsersView = (DetailLikeUserView) hasViews.findViewById2(R.id.view_like_users);
        this.praiseStub = (ViewStub) hasViews.findViewById2(R.id.praise_container);
        View productView = hasViews.findViewById2(R.id.ll_product);
        View guideCloseView = hasViews.findViewById2(R.id.iv_guide_close);
        View target;
        // Avatar and user name share onProductClick.
        if ((target = this.avatarView) != null) {
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TradeDynamicViewSociety_.this.onProductClick();
                }
            });
        }

        if ((target = this.userNameView) != null) {
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TradeDynamicViewSociety_.this.onProductClick();
                }
            });
        }

        if (productView != null) {
            productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TradeDynamicViewSociety_.this.onContentClick();
                }
            });
        }

        if (guideCloseView != null) {
            guideCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TradeDynamicViewSociety_.this.onGuideCloseClick();
                }
            });
        }

        if ((target = this.guideLayout) != null) {
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TradeDynamicViewSociety_.this.onGuideClick();
                }
            });
        }

        // Runs last, after all fields and clicks are set.
        this.initFollowListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated a second time if onFinishInflate runs
        // again.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.view_trade_dynamic_society, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return this.findViewById(id);
    }
}
