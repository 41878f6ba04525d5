/*
 * Subclass that inflates item_gua_presale into the view itself, looks up each child by id into the
 * parent's fields and then runs setupViews. Instances come from the static build methods, which
 * call onFinishInflate at once; alreadyInflated keeps a later call from inflating the layout
 * again. Each constructor registers the view with its own notifier, which later drives
 * onViewChanged.
 */
package com.quaronia.main.shop.guapresale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class GuaPresaleItemView_
    extends GuaPresaleItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public GuaPresaleItemView_(Context context) {
        super(context);
        registerListeners();
    }

    private void registerListeners() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in just for the call and the previous one restored, leaving other
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Building in code should go through these methods, because a bare constructor leaves the
     * layout uninflated and the view fields unset.
     */
    public static GuaPresaleItemView build(Context context) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are assigned before setupViews runs, because it reads img.
        this.img = ((SquareDraweeView) finder.internalFindViewById(R.id.img));
        this.productName = ((TextView) finder.internalFindViewById(R.id.tv_product_name));
        this.labelView = ((TextView) finder.internalFindViewById(R.id.tv_label));
        this.priceView = ((TextView) finder.internalFindViewById(R.id.tv_price));
        skuView = ((TextView) finder.internalFindViewById(R.id.tv_sku));
        tipLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_tip));
        tipPriceLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_tip_price));
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // When the view comes from XML the framework also calls onFinishInflate; the flag limits
        // inflation and lookup to one pass.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_gua_presale, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static GuaPresaleItemView buildWithAttrs(Context context, AttributeSet attrs) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public GuaPresaleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static GuaPresaleItemView buildWithAttrsStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        GuaPresaleItemView_ instance = new GuaPresaleItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public GuaPresaleItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

}
