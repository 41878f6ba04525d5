/*
 * Subclass that inflates the layout of RecommendTagThumbnailFourView and binds its child views.
 * The constructor registers the view with its own notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged. onViewChanged looks up the title, the
 * follow button and five image views by id, attaches a click handler to each one it finds, and
 * then runs initThumbnails from the parent class.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.RecommendTagFollowClick;
import unnamed.RecommendTagPhotoFiveClick;
import unnamed.RecommendTagPhotoFourClick;
import unnamed.RecommendTagPhotoOneClick;
import unnamed.RecommendTagPhotoThreeClick;
import unnamed.RecommendTagPhotoTwoClick;
import unnamed.RecommendTagTagClick;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendTagThumbnailFourView_ extends RecommendTagThumbnailFourView implements HasViews, OnViewChangedListener {
    /**
     * Set before inflating, so if onFinishInflate runs again the layout is not added a second time
     * and the fields are not bound again.
     */
    private boolean inflated;
    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public RecommendTagThumbnailFourView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register this view while its own injector is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting the earlier notifier back keeps this registration tied to this view's own
        // notifier and out of whichever one was current before.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.recommend_tag_thumbnail_four_view, this);
            // Calls onViewChanged on this view, so the fields are filled only after the layout's
            // children exist.
            this.inflateHelper.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs after binding, so it already sees the fields set.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.actionButton = (Button) viewFinder.internalFindViewById(R.id.follow_button);
        this.mainThumbnail = (SquareDraweeView) viewFinder.internalFindViewById(R.id.image_main);
        this.thumbnail2 = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_two);
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.name_view);
        this.thumbnail4 = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_four);
        this.thumbnail1 = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_one);
        this.thumbnail3 = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_three);
        // Each lookup returns null when the layout lacks that id, so a listener is attached only
        // to a view that was found.
        if (this.mainThumbnail != null) {
            this.mainThumbnail.setOnClickListener(new RecommendTagPhotoOneClick(this));
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new RecommendTagTagClick(this));
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new RecommendTagFollowClick(this));
        }
        if (this.thumbnail1 != null) {
            this.thumbnail1.setOnClickListener(new RecommendTagPhotoFourClick(this));
        }
        if (this.thumbnail2 != null) {
            this.thumbnail2.setOnClickListener(new RecommendTagPhotoTwoClick(this));
        }
        if (this.thumbnail3 != null) {
            this.thumbnail3.setOnClickListener(new RecommendTagPhotoThreeClick(this));
        }
        if (this.thumbnail4 != null) {
            this.thumbnail4.setOnClickListener(new RecommendTagPhotoFiveClick(this));
        }
        // Runs last, once every field and listener is in place.
        initThumbnails();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's declared type must match the view that is found, or a
        // ClassCastException occurs at the assignment.
        return (T) findViewById(id);
    }
}
