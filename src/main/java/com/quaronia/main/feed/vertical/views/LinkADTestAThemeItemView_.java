/*
 * Subclass that inflates R.layout.view_feed_linkad_testa_item_view into a
 * LinkADTestAThemeItemView, assigns tipsView and moreButton in onViewChanged and then runs
 * setupClickListeners. The first onFinishInflate inflates the layout and fires the notifier
 * registered at construction. create builds an instance in code and triggers that step itself.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LinkADTestAThemeItemView_ extends LinkADTestAThemeItemView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate from inflating the layout again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LinkADTestAThemeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    public static LinkADTestAThemeItemView create(Context context, AttributeSet attrs) {
        LinkADTestAThemeItemView_ instance = new LinkADTestAThemeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers on this instance's own notifier by making it current for one call and then
     * restoring the previous one.
     */
    private void registerViewChangedNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipsView = (TextView) hasViews.internalFindViewById(R.id.linkad_testa_theme_tips);
        moreButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_more);
        // Must come after the lookups, because the listener is attached to moreButton.
        setupClickListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_feed_linkad_testa_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view with that id, or a
        // ClassCastException follows at the call site.
        return (T) findViewById(id);
    }
}
