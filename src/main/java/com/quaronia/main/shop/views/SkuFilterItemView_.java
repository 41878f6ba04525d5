/*
 * Inflates the view_sku_filter_item layout into a SkuFilterItemView, copies its child views into
 * the parent class's fields and wires their events. Construction registers the instance with its
 * own OnViewChangedNotifier. onFinishInflate runs either from the build factories or from the
 * framework after XML inflation; it inflates the layout once and fires that notifier, which runs
 * onViewChanged. onViewChanged binds the fields and routes taps on the title container, name text
 * and arrow icon to onArrowClick. It routes every edit of the minimum and maximum price fields to
 * onPriceChanged, then ends with initViews once all fields are set.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuFilterItemView_ extends SkuFilterItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the listeners attached only
     * once, even when both a build factory and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier; onFinishInflate fires it to deliver this view to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuFilterItemView_(Context context) {
        super(context);
        init_();
    }

    public SkuFilterItemView_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SkuFilterItemView_(Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public SkuFilterItemView_(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Makes this instance's notifier the current one just long enough for
     * registerOnViewChangedListener to attach this view to it, then puts the previous notifier
     * back so other views being built keep their own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views created in code are not inflated from XML, so the factory calls onFinishInflate itself
     * to inflate the layout and bind the fields before returning.
     */
    public static SkuFilterItemView build(Context context) {
        SkuFilterItemView_ instance = new SkuFilterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterItemView buildWithAttrs(Context context, android.util.AttributeSet attrs) {
        SkuFilterItemView_ instance = new SkuFilterItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterItemView buildWithAttrsStyle(Context context, android.util.AttributeSet attrs, int defStyleAttr) {
        SkuFilterItemView_ instance = new SkuFilterItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuFilterItemView buildWithAttrsStyleRes(Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SkuFilterItemView_ instance = new SkuFilterItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_filter_item, this);
            // Notifying only after inflate matters: onViewChanged looks up child ids, which exist
            // only once the layout has been added to this view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, so ids from the inflated item layout resolve here.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; the blocks below skip attaching
        // listeners to null views instead of failing.
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        arrowIcon = hasViews.internalFindViewById(R.id.iv_arrow);
        selectedNamesText = hasViews.internalFindViewById(R.id.tv_selected_names);
        priceContainer = hasViews.internalFindViewById(R.id.rl_price_container);
        minPriceEdit = hasViews.internalFindViewById(R.id.et_min_price);
        maxPriceEdit = hasViews.internalFindViewById(R.id.et_max_price);
        filterList = hasViews.internalFindViewById(R.id.rv_filter_item);
        {
            // The title container, name text and arrow icon all call onArrowClick, so a tap
            // anywhere on the header reaches the same handler.
            View view = hasViews.internalFindViewById(R.id.rl_title_container);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterItemView_.this.onArrowClick();
                    }
                });
            }
        }
        {
            View view = nameText;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterItemView_.this.onArrowClick();
                    }
                });
            }
        }
        {
            View view = arrowIcon;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SkuFilterItemView_.this.onArrowClick();
                    }
                });
            }
        }
        {
            // A TextWatcher also fires for text set from code, so filling the price fields
            // programmatically calls onPriceChanged too; only afterTextChanged does anything.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_min_price));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        SkuFilterItemView_.this.onPriceChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }
        {
            // Same hook for the maximum price, so a change to either bound reaches one handler.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.et_max_price));
            if (view != null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        SkuFilterItemView_.this.onPriceChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }
        // Runs last so initViews sees every bound field and attached listener.
        initViews();
    }

}
