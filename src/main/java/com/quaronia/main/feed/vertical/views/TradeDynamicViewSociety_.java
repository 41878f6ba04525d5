/*
 * Concrete subclass of TradeDynamicViewSociety that inflates its layout, fills the @ViewById
 * fields and connects the click handlers. build creates an instance in code and calls
 * onFinishInflate, and the constructor registers this object with its own OnViewChangedNotifier.
 * onFinishInflate inflates view_trade_dynamic_society into the view once and then notifies, which
 * calls onViewChanged. There each field is looked up through internalFindViewById, the clicks are
 * wired, and initFollowListener runs last.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDynamicViewSociety_ extends TradeDynamicViewSociety implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, even if both build and
     * the framework call it.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Calling onFinishInflate here gives instances created in code the same inflation and binding
     * that XML inflation would trigger.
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

    private void initInjection() {
        // The global notifier is swapped in only for the registration call and then restored, so
        // this listener is added to this instance's own notifier and no other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups run after inflation; an id missing from the layout leaves its field null.
        this.avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.userNameView = (TextView) hasViews.internalFindViewById(R.id.tv_user);
        this.typeView = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        this.productImageView = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_product_img);
        this.productNameView = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_product_name);
        this.lineLabelView = hasViews.internalFindViewById(R.id.v_line_label);
        this.leftLabelView = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_label_left);
        this.rightLabelView = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_label_right);
        this.leftPriceView = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_price_left);
        this.rightPriceView = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_price_right);
        this.guideLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_guide);
        this.likeUsersView = (DetailLikeUserView) hasViews.internalFindViewById(R.id.view_like_users);
        this.praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        View productView = hasViews.internalFindViewById(R.id.ll_product);
        View guideCloseView = hasViews.internalFindViewById(R.id.iv_guide_close);
        View target;
        // Each listener is set only when its view was found. The avatar and user name both open
        // the user page, the product area feeds the tap counter, and the guide and its close
        // button both mark the guide as closed.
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

        // Called after all fields are assigned, as the @AfterViews method in the parent expects.
        this.initFollowListener();
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            // Inflates into this view as the parent, then notifies so that onViewChanged runs on
            // the new children before super.onFinishInflate.
            inflate(this.getContext(), R.layout.view_trade_dynamic_society, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
