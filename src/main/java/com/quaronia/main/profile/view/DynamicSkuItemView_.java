/*
 * Inflates view_dynamic_sku_item into a DynamicSkuItemView subclass and assigns its five child
 * view fields. Each constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and notifies, which runs onViewChanged to look up the
 * children and then calls setupClicks. The static create methods build the view in code.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicSkuItemView_ extends DynamicSkuItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated into this view more than once.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public DynamicSkuItemView_(Context context) {
        super(context);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHooks();
    }

    public DynamicSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewHooks();
    }

    /**
     * Calls onFinishInflate itself because a view built in code gets no such callback from an
     * inflater. Without this call the child fields stay null, and setData with an item would throw
     * when it sets the description.
     */
    public static DynamicSkuItemView createWithContext(Context context) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithAttrs(Context context, AttributeSet attrs) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSkuItemView createWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DynamicSkuItemView_ view = new DynamicSkuItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers with this view's notifier, then restores whichever notifier was current before, so
     * the registration stays local to this view.
     */
    private void initViewHooks() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover);
        labelText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_label);
        labelImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_label);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        descText = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        // setupClicks runs only after every field above has been assigned.
        setupClicks();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_dynamic_sku_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // super.onFinishInflate still runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
