/*
 * Builds the second card layout as a view. Its first onFinishInflate inflates the layout into
 * itself and fires a private notifier. The notifier's onViewChanged looks up all twelve annotated
 * views and then attaches the click listener. Constructors register the view with that notifier,
 * and the static build methods call onFinishInflate directly, so views made in code are set up the
 * same way as views inflated from XML.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverNewTradeCardItemViewV2_ extends SkuDiscoverNewTradeCardItemViewV2
    implements HasViews, OnViewChangedListener {


    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * A view constructed in code gets no onFinishInflate from the framework, so it is called here
     * to inflate and bind before returning.
     */
    public static SkuDiscoverNewTradeCardItemViewV2 buildFromContext(Context context) {
        SkuDiscoverNewTradeCardItemViewV2_ view = new SkuDiscoverNewTradeCardItemViewV2_(context);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardItemViewV2 buildFromAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverNewTradeCardItemViewV2_ view = new SkuDiscoverNewTradeCardItemViewV2_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SkuDiscoverNewTradeCardItemViewV2 buildFromAttrsStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverNewTradeCardItemViewV2_ view = new SkuDiscoverNewTradeCardItemViewV2_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public SkuDiscoverNewTradeCardItemViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewChangedListener();
    }
    public SkuDiscoverNewTradeCardItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }
    public SkuDiscoverNewTradeCardItemViewV2_(Context context) {
        super(context);
        registerViewChangedListener();
    }
    /**
     * Briefly makes this view's notifier the static current one, registers, then restores the
     * previous notifier, so registration goes only to this instance.
     */
    private void registerViewChangedListener() {
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_name));
        this.coverView = ((SquareDraweeView) viewFinder.internalFindViewById(R.id.sdv_cover));
        this.priceView = ((TextView) viewFinder.internalFindViewById(R.id.tv_price));
        this.contentImageView = ((RemoteDraweeView) viewFinder.internalFindViewById(R.id.iv_content));
        this.contentView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_content));
        this.contentLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.ll_content));
        this.tipView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_tip));
        this.monthView = ((TextView) viewFinder.internalFindViewById(R.id.tv_month));
        this.monthLabelView = ((TextView) viewFinder.internalFindViewById(R.id.tv_month_label));
        this.dayView = ((TextView) viewFinder.internalFindViewById(R.id.tv_day));
        this.dayLabelView = ((TextView) viewFinder.internalFindViewById(R.id.tv_day_label));
        this.calendarLayout = ((RelativeLayout) viewFinder.internalFindViewById(R.id.rl_calendar));
        // Called last so the click listener is set only after every view field is assigned.
        setupClickListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflate when both a build method and the framework call
        // onFinishInflate.
        if (!(this.hasInflated)) {
            this.hasInflated = true;
            inflate(getContext(), R.layout.view_sku_discover_new_trade_item_v2, this);
            // Binding runs right after inflation, so the fields are set before
            // super.onFinishInflate.
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the casting
        // assignment in onViewChanged, and an id not in the layout yields null.
        return ((T) findViewById(id));
    }
}
