/*
 * Inflates view_detail_banner into itself and connects the DetailBannerView fields and click
 * handler. Construction registers the instance for view-change callbacks, and the first
 * onFinishInflate inflates and then notifies. onViewChanged looks up the space view, title and
 * button, hooks the button to onActionClick, and then calls setupViews. The build factories call
 * onFinishInflate at once, so a view made in code is usable straight away.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailBannerView_ extends DetailBannerView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to a single time even when onFinishInflate is called more than once.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public DetailBannerView_(Context context) {
        super(context);
        init_();
    }

    public static DetailBannerView build(Context context) {
        DetailBannerView_ instance = new DetailBannerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerView build(Context context, AttributeSet attrs) {
        DetailBannerView_ instance = new DetailBannerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerView build(Context context, AttributeSet attrs, int defStyle) {
        DetailBannerView_ instance = new DetailBannerView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers this view on its own notifier by making that notifier current for the call, then
     * restores the notifier that was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier
                (viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public DetailBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailBannerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.view_detail_banner, this);
            viewNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Needs no cast because internalFindViewById returns whatever View type the field expects.
        spaceView = hasViews.internalFindViewById(R.id.view_space);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        addButton = (Button) hasViews.internalFindViewById(R.id.btn_add);
        if (addButton != null) {
            addButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DetailBannerView_.this.onActionClick();
                        }
                    });
        }
        // setupViews runs only after the lookups above, so the 54dp height and the config load
        // start once the child views exist. It runs once per notification.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
