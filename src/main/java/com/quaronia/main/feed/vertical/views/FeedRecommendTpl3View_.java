/*
 * Completes FeedRecommendTpl3View by inflating the feed_recommend_tpl3_view layout into itself and
 * binding the image and title views into the superclass fields. The constructor registers this
 * view with its own notifier, and onFinishInflate inflates once and fires that notifier to run
 * onViewChanged. Both the image and the title get click listeners here.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.nicevideo.R;

import unnamed.Tpl3ImageClickListener;
import unnamed.Tpl3TitleClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendTpl3View_ extends FeedRecommendTpl3View implements HasViews, OnViewChangedListener {

    /**
     * Allows only one inflate-and-bind pass, since repeating it would duplicate the children.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FeedRecommendTpl3View_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register with this view's own injector, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Restores the previous notifier, so only this registration goes to viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.feed_recommend_tpl3_view, this);
            // Binding happens before super.onFinishInflate.
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.imageView = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.rv);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.title);
        // Each listener is attached only when its view is present in the layout.
        if (this.imageView != null) {
            this.imageView.setOnClickListener(new Tpl3ImageClickListener(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new Tpl3TitleClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and T is chosen by the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
