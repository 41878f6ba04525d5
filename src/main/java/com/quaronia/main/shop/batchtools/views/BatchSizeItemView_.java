/*
 * Adds the view-binding step to BatchSizeItemView: it inflates view_batch_buy_size_item into
 * itself and assigns its eight children to the annotated fields. Each constructor registers the
 * instance as a listener on a private notifier. The first onFinishInflate inflates the layout and
 * then fires that notifier, and onViewChanged performs the lookups. The static factories construct
 * the view and call onFinishInflate. This means bindData can rely on the fields only after that
 * first onFinishInflate.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BatchSizeItemView_ extends BatchSizeItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again.
     */
    private boolean inflated = false;
    /**
     * Private to this instance; it carries only this view's registration.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public BatchSizeItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Calls onFinishInflate explicitly because a view built in code gets no inflater callback, so
     * it returns fully bound.
     */
    public static BatchSizeItemView createView(Context context) {
        BatchSizeItemView_ view = new BatchSizeItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static BatchSizeItemView createViewWithAttributes(
            Context context,
            AttributeSet attrs) {
        BatchSizeItemView_ view = new BatchSizeItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static BatchSizeItemView createViewWithStyle(Context context,
                                                        AttributeSet attrs,
                                                        int defStyle) {
        BatchSizeItemView_ view = new BatchSizeItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registration targets the currently installed notifier, so viewNotifier is swapped in for the
     * call and the previous one restored right after.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each explicit cast throws ClassCastException if the layout child has another type. A
        // missing id leaves the field null, and the later bindData calls would then throw inside
        // their try block.
        this.rootLayout =
                ((RelativeLayout) view.internalFindViewById(R.id.rl_root));
        this.sizeLayout =
                ((LinearLayout) view.internalFindViewById(R.id.ll_size));
        this.sizeText =
                ((AppCompatTextView) view.internalFindViewById(R.id.tv_size));
        this.priceText =
                ((NiceEmojiTextView) view.internalFindViewById(R.id.tv_price));
        this.salePriceText =
                ((TextView) view.internalFindViewById(R.id.tv_sale_price));
        this.bidPriceText =
                ((TextView) view.internalFindViewById(R.id.tv_bid_price));
        this.stockText =
                ((NiceEmojiTextView) view.internalFindViewById(R.id.tv_stock));
        this.moreButton = ((TextView) view.internalFindViewById(R.id.tv_more_btn));
    }

    /**
     * Fast way to find a View nested in this one
     *
     * @param id the R.id of the View to find
     * @return the View found or null if not found
     */
    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; callers here cast the result again to the field type.
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Inflation must come before notifyViewChanged, otherwise the lookups in onViewChanged
        // would find nothing.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_batch_buy_size_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        // Runs on every call, not just the first.
        super.onFinishInflate();
    }

    /**
     * Every constructor ends with initNotifier, so no instance misses the registration.
     */
    public BatchSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public BatchSizeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

}
