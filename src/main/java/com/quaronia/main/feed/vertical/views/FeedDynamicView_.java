/*
 * Builds FeedDynamicView's content by inflating R.layout.view_feed_dynamic into itself once; its
 * onViewChanged callback then looks up every protected view field and attaches click handlers.
 * Avatar and user name open the user link, the product area goes through onContentClick's tap
 * handling, the close icon dismisses the guide and the guide layout opens privacy settings. The
 * view fields stay null until onFinishInflate runs, so data should be bound only after that.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedDynamicView_ extends FeedDynamicView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by create and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FeedDynamicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For instances built in code: no layout inflater calls onFinishInflate for them, so it is
     * invoked here to inflate and bind the views.
     */
    public static FeedDynamicView create(Context context, AttributeSet attrs) {
        FeedDynamicView_ instance = new FeedDynamicView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_dynamic, this);
            // notifyViewChanged triggers onViewChanged, so the fields are assigned only after the
            // layout has been attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one for a moment, so
        // registerOnViewChangedListener attaches this view to it. It then restores the previous
        // notifier so that other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        timeView = hasViews.internalFindViewById(R.id.tv_time);
        userView = hasViews.internalFindViewById(R.id.tv_user);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        productImageView = hasViews.internalFindViewById(R.id.iv_product_img);
        productNameView = hasViews.internalFindViewById(R.id.tv_product_name);
        lineLabelView = hasViews.internalFindViewById(R.id.v_line_label);
        leftLabelView = hasViews.internalFindViewById(R.id.tv_label_left);
        rightLabelView = hasViews.internalFindViewById(R.id.tv_label_right);
        leftPriceView = hasViews.internalFindViewById(R.id.tv_price_left);
        rightPriceView = hasViews.internalFindViewById(R.id.tv_price_right);
        guideLayout = hasViews.internalFindViewById(R.id.rl_guide);
        praiseStub = hasViews.internalFindViewById(R.id.praise_container);
        View ll_product = hasViews.internalFindViewById(R.id.ll_product);
        View iv_guide_close = hasViews.internalFindViewById(R.id.iv_guide_close);
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedDynamicView_.this.openGoodsUri();
                }

            }
            );
        }
        if (userView!= null) {
            userView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedDynamicView_.this.openGoodsUri();
                }

            }
            );
        }
        if (ll_product!= null) {
            ll_product.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedDynamicView_.this.onContentClick();
                }

            }
            );
        }
        if (iv_guide_close!= null) {
            iv_guide_close.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedDynamicView_.this.closeGuide();
                }

            }
            );
        }
        if (guideLayout!= null) {
            guideLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FeedDynamicView_.this.openPrivacySettings();
                }

            }
            );
        }
        // Follow callback wiring runs last, after every field has been set.
        checkFollowState();
    }

}
