/*
 * Concrete form of SellDetailHeaderView that builds its own content. On the first onFinishInflate
 * it inflates view_sell_detail_header into itself and notifies its private OnViewChangedNotifier.
 * The notifier's callback, onViewChanged, looks up the six child views by id and stores them in
 * the parent's fields. It also wires taps on the tip text to onTipLinkClick and on both check
 * texts to onCheckTipClick. The static build methods construct an instance and call
 * onFinishInflate themselves, so instances created in code get the same setup as ones inflated
 * from XML.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.PriceInfoView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SellDetailHeaderView_ extends SellDetailHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout and binding the views twice if onFinishInflate is called
     * more than once.
     */
    private boolean initialized = false;
    /**
     * Per-instance notifier: initListeners registers onViewChanged on it, and onFinishInflate
     * fires it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SellDetailHeaderView_(Context context) {
        super(context);
        initListeners();
    }

    public SellDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public SellDetailHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public static SellDetailHeaderView build(Context context) {
        SellDetailHeaderView_ instance = new SellDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SellDetailHeaderView buildWithAttrs(Context context, AttributeSet attrs) {
        SellDetailHeaderView_ instance = new SellDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SellDetailHeaderView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SellDetailHeaderView_ instance = new SellDetailHeaderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration goes to whichever notifier is current, so this instance's notifier is swapped
     * in, this view is registered, and the previous notifier is restored.
     */
    private void initListeners() {
        final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        cover = (SquareDraweeView) view.internalFindViewById(R.id.sdv_cover);
        sizeText = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_size);
        tipText = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_tip);
        checkBeforeText = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_check_before);
        checkAfterText = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_check_after);
        priceInfoView = (PriceInfoView) view.internalFindViewById(R.id.view_price_info);
        // A listener is attached only when the layout contains that id; a missing view is skipped
        // rather than throwing.
        View view_tip = (View) tipText;
        if (view_tip != null)
            view_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellDetailHeaderView_.this.onTipLinkClick();
                }
            });

        View viewbefore = (View) checkBeforeText;
        if (viewbefore != null)
            viewbefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellDetailHeaderView_.this.onCheckTipClick();
                }
            });

        View viewafter = (View) checkAfterText;
        if (viewafter != null)
            viewafter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SellDetailHeaderView_.this.onCheckTipClick();
                }
            });
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_sell_detail_header, this);
            notifier.notifyViewChanged(this);
        }
        // super runs on every call, after the one-time inflation and binding.
        super.onFinishInflate();
    }

    /**
     * Lookup is limited to this view's own subtree.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
