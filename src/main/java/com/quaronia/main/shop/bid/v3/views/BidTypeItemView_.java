/*
 * Subclass that inflates view_bid_type_item into the row and binds BidTypeItemView's annotated
 * fields. Each constructor registers the view with its own notifier. onFinishInflate then inflates
 * the layout once and fires that notifier, which calls onViewChanged to look up every field by id.
 * The create factories call onFinishInflate themselves because a view built in code is not
 * inflated from XML and would otherwise never receive that call.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.FlowLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BidTypeItemView_
    extends BidTypeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    private boolean viewInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public BidTypeItemView_(Context context) {
        super(context);
        registerListeners();
    }

    public static BidTypeItemView create(Context context) {
        BidTypeItemView_ view_ = new BidTypeItemView_(context);
        // Without this call the child layout is never added and every field stays null.
        view_.onFinishInflate();
        return view_;
    }

    public static BidTypeItemView createWithAttrs(Context context, AttributeSet attrs) {
        BidTypeItemView_ view_ = new BidTypeItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public static BidTypeItemView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BidTypeItemView_ view_ = new BidTypeItemView_(context, attrs, defStyleAttr);
        view_.onFinishInflate();
        return view_;
    }

    private void registerListeners() {
        // The previous notifier is restored right after registering, so only this view's notifier
        // holds the registration.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.checkIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_check));
        this.nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        this.contentView = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        this.tipsView = ((TextView) hasViews.internalFindViewById(R.id.tv_tips));
        this.couponLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_coupon));
        this.couponTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_coupon_title));
        this.couponFlow = ((FlowLayout) hasViews.internalFindViewById(R.id.fl_coupon));
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated_) {
            viewInflated_ = true;
            inflate(getContext(), R.layout.view_bid_type_item, this);
            // Fires after inflation so the lookups in onViewChanged find the children.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public BidTypeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public BidTypeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which the inflate call placed here.
        return findViewById(id);
    }

}
