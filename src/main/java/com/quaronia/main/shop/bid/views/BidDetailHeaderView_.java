/*
 * Subclass that inflates view_bid_detail_header into itself once, then assigns coverView, sizeText
 * and priceInfoView through this instance's notifier. The constructors register the listener, and
 * onFinishInflate inflates the layout and fires the notifier, so the fields stay null until
 * onFinishInflate has run. No setup method runs after binding; only the fields are filled.
 */
package com.quaronia.main.shop.bid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BidDetailHeaderView_
        extends BidDetailHeaderView
        implements
        HasViews,
        OnViewChangedListener {


    /**
     * Set before inflating, so a second onFinishInflate call, e.g. after buildView, only runs the
     * super call.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BidDetailHeaderView_(Context context) {
        super(context);
        registerListeners();
    }

    public BidDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public BidDetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    /**
     * Calling onFinishInflate here gives views built in code their children immediately, just as
     * XML inflation would.
     */
    public static BidDetailHeaderView buildView(Context context) {
        BidDetailHeaderView_ instance_ = new BidDetailHeaderView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BidDetailHeaderView buildView(Context context, AttributeSet attrs) {
        BidDetailHeaderView_ instance_ = new BidDetailHeaderView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static BidDetailHeaderView buildView(Context context, AttributeSet attrs, int defStyleAttr) {
        BidDetailHeaderView_ instance_ = new BidDetailHeaderView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * Temporarily installs this instance's notifier as the current one so that registration lands
     * on it, then puts the previous notifier back.
     */
    private void registerListeners() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Runs from notifyViewChanged in onFinishInflate, so these lookups see the freshly
        // inflated layout.
        this.coverView = ((SquareDraweeView) finder.internalFindViewById(R.id.sdv_cover));
        this.sizeText = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_size));
        this.priceInfoView = ((PriceInfoView) finder.internalFindViewById(R.id.view_price_info));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_bid_detail_header, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
