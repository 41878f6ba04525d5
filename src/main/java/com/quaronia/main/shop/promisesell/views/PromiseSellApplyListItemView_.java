/*
 * Inflates the list row layout into this view and looks up the five child views the parent's bind
 * relies on. The constructors register this object with a private notifier. The first
 * onFinishInflate, which the build factories call directly, does the inflation and lookup.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellApplyListItemView_ extends PromiseSellApplyListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only reach the parent's
     * onFinishInflate.
     */
    private boolean viewInjected_ = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public PromiseSellApplyListItemView_(Context context) {
        super(context);
        init_();
    }

    public PromiseSellApplyListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PromiseSellApplyListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The framework never calls onFinishInflate on views created in code, so each build variant
     * calls it before handing the view out.
     */
    public static PromiseSellApplyListItemView build(Context context) {
        PromiseSellApplyListItemView_ instance = new PromiseSellApplyListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyListItemView build(
            Context context, AttributeSet attrs) {
        PromiseSellApplyListItemView_ instance =
                new PromiseSellApplyListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PromiseSellApplyListItemView build(
            Context context, AttributeSet attrs, int defStyleAttr) {
        PromiseSellApplyListItemView_ instance =
                new PromiseSellApplyListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier only for the registration call, so onViewChanged is tied
     * to viewChangedNotifier_, then puts back the notifier that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs from notifyViewChanged right after inflation, so findViewById can reach the children of
     * the inflated layout.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.goodsImage = (SquareDraweeView) viewFinder.internalFindViewById(R.id.iv_goods);
        this.nameText = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_name);
        this.skuText = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_sku);
        this.infoLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_info);
        this.labelLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_label);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected_) {
            viewInjected_ = true;
            // Inflating with this view as the root attaches the layout's children directly to it,
            // which is why lookups on this view find them.
            inflate(getContext(), R.layout.view_promise_sell_apply_list_item, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
