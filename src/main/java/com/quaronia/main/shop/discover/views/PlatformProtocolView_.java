/*
 * Subclass that inflates the protocol layout into itself and fills the parent's view fields and
 * tap handlers. The constructors only register this view with its own notifier. The static build
 * methods construct the view and then call onFinishInflate, which inflates once and notifies; this
 * leads to onViewChanged binding tvTitle, tvContent, tvAgree, btnOk and the container and tip
 * clicks. Only after that may setAgreementInfo touch the views.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

/**
 * 平台协议
 *
 */
public final class PlatformProtocolView_ extends PlatformProtocolView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so any later call skips inflating and binding again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PlatformProtocolView_(Context context) {
        super(context);
        registerListeners();
    }

    /**
     * The constructors alone leave the layout uninflated and the fields null; build runs
     * onFinishInflate so the returned view is ready to use.
     */
    public static PlatformProtocolView build(Context context) {
        PlatformProtocolView_ nicePlatformProtocolView = new PlatformProtocolView_(context);
        nicePlatformProtocolView.onFinishInflate();
        return nicePlatformProtocolView;
    }

    public static PlatformProtocolView build(Context context, AttributeSet attrs) {
        PlatformProtocolView_ nicePlatformProtocolView = new PlatformProtocolView_(context, attrs);
        nicePlatformProtocolView.onFinishInflate();
        return nicePlatformProtocolView;
    }

    public static PlatformProtocolView build(Context context, AttributeSet attrs, int defStyle) {
        PlatformProtocolView_ nicePlatformProtocolView = new PlatformProtocolView_(context, attrs, defStyle);
        nicePlatformProtocolView.onFinishInflate();
        return nicePlatformProtocolView;
    }

    public static PlatformProtocolView build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        PlatformProtocolView_ nicePlatformProtocolView = new PlatformProtocolView_(context, attrs, defStyle, defStyleRes);
        nicePlatformProtocolView.onFinishInflate();
        return nicePlatformProtocolView;
    }

    private void registerListeners() {
        // The current notifier is held in a static slot. It is swapped for this instance's own,
        // this listener is registered into it, and the previous one is restored, so the listener
        // is tied to this instance's notifier alone.
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave fields null, and the null checks below then skip the matching click
        // listener; btnOk's listener is set later in bindAgreementInfo instead.
        tvTitle = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        tvContent = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content);
        tvAgree = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_agree);
        btnOk = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        {
            View view = hasViews.internalFindViewById(R.id.ll_container);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlatformProtocolView_.this.onContainerClick();
                    }
                });
            }
        }
        {
            View view = tvAgree;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlatformProtocolView_.this.onAgreeClick();
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            View.inflate(getContext(), R.layout.view_platform_protocol, this);
            // Notifying runs onViewChanged on this view, so the fields are bound before
            // super.onFinishInflate and before any caller uses them.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the lookups in onViewChanged search this view's inflated children.
        return findViewById(id);
    }

    public PlatformProtocolView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public PlatformProtocolView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    public PlatformProtocolView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        registerListeners();
    }
}
