/*
 * Subclass that inflates view_text_label_item into the row once and fills contentView. Each
 * constructor registers the row with a private notifier. onFinishInflate inflates on its first
 * call and fires that notifier, and onViewChanged then looks up contentView. The build factories
 * call onFinishInflate themselves, because a view made in code gets no such call from a layout
 * inflater.
 */
package com.quaronia.main.shop.ordersend.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakeDateItemView_ extends TakeDateItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, e.g. when build has already called onFinishInflate and the
     * method is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TakeDateItemView_(Context context) {
        super(context);
        this.init_();
    }

    public TakeDateItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public TakeDateItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init_();
    }

    public static TakeDateItemView build(Context context) {
        TakeDateItemView_ instance = new TakeDateItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps the private notifier in only for registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.tv_content);
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Inflates with this row as the root, so the layout's children are added to it
            // directly.
            inflate(getContext(), R.layout.view_text_label_item, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public static TakeDateItemView build(Context context, AttributeSet attrs) {
        TakeDateItemView_ instance = new TakeDateItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TakeDateItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TakeDateItemView_ instance = new TakeDateItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this row's own view tree.
        return findViewById(id);
    }
}
