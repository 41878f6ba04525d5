/*
 * Builds the tag recommendation view in code and inflates its layout once. On inflation it binds
 * the title and the tag container, then sets the click handling. The build factory calls
 * onFinishInflate itself, because views built in code do not get that call. The constructor
 * registers the instance with its own notifier, and that notifier later runs onViewChanged.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagDetailRecommendView_ extends TagDetailRecommendView
    implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and bound only on the first onFinishInflate call.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TagDetailRecommendView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    public static TagDetailRecommendView build(Context context) {
        TagDetailRecommendView_ viewGroup = new TagDetailRecommendView_(context);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    /**
     * Points the current notifier at holder just long enough to register this view, then puts the
     * earlier notifier back.
     */
    private void initViewChangeListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleView = (TextView) finder.internalFindViewById(R.id.tag_recommend_title);
        tagContainer = (TagFlowLayout) finder.internalFindViewById(R.id.net_tag_container_layout);
        setupClickListener();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.tag_detail_recommend_tag, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
