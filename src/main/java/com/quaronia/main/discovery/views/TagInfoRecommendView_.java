/*
 * A subclass of TagInfoRecommendView that inflates the card layout into itself, finds its child
 * views by id, stores them in the parent's fields and puts a click listener on the whole card.
 * create builds an instance and triggers inflation at once, and a flag keeps onFinishInflate from
 * inflating or binding twice.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.TagInfoRecommendViewClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class TagInfoRecommendView_ extends TagInfoRecommendView implements HasViews, OnViewChangedListener {

    private boolean isViewInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TagInfoRecommendView_(Context context) {
        super(context);
        // Its own notifier is made current only long enough to register this view, then the
        // previous one is restored, so notifyViewChanged in onFinishInflate reaches this
        // instance's onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TagInfoRecommendView create(Context context) {
        TagInfoRecommendView_ recommendView_ = new TagInfoRecommendView_(context);
        // Calling onFinishInflate directly is what inflates the layout when the view is built in
        // code.
        recommendView_.onFinishInflate();
        return recommendView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!isViewInflated) {
            isViewInflated = true;
            // With this view as root, the layout's children are attached directly to the card.
            inflate(getContext(), R.layout.tag_info_recommend_view, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Maps layout ids to fields: layout_tag to tagLayout, text_title to titleText and
        // icon_layout to iconLayout.
        this.tagLayout = ((TagFlowLayout) (finder.internalFindViewById(R.id.layout_tag)));
        this.titleText = ((TextView) (finder.internalFindViewById(R.id.text_title)));
        this.iconLayout = ((DiscoverIconLayout) (finder.internalFindViewById(R.id.icon_layout)));
        setOnClickListener(new TagInfoRecommendViewClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses T, so a wrong type fails with a ClassCastException where the result
        // is assigned.
        return (T) findViewById(id);
    }
}
