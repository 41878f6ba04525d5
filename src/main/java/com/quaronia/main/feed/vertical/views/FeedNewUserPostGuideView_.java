/*
 * A concrete subclass of the guide view that inflates R.layout.view_feed_new_user_post_guide_item
 * into itself and connects its close button and guide image to onCancelClick and onEnterClick. The
 * constructor registers this view as a listener on its own notifier. onFinishInflate inflates once
 * and fires that notifier, which calls onViewChanged so the child views can be looked up and given
 * click listeners. create() builds an instance and calls onFinishInflate directly, for views made
 * in code rather than from XML.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedNewUserPostGuideView_ extends FeedNewUserPostGuideView implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate runs from both
     * create() and XML inflation.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public FeedNewUserPostGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * Used when the view is built in code, where no layout inflater would call onFinishInflate to
     * inflate and wire the children.
     */
    public static FeedNewUserPostGuideView create(Context context, AttributeSet attrs) {
        FeedNewUserPostGuideView_ view = new FeedNewUserPostGuideView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_feed_new_user_post_guide_item, this);
            // Fired only after inflate() has added the children, so onViewChanged can find them by
            // id.
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Swaps in this view's notifier so the registration lands on viewChangeNotifier, then puts
        // the previous notifier back for whatever was using it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.imgbtn_guide_close);
        View postGuideImage = hasViews.internalFindViewById(R.id.post_guide_image);
        // If the layout lacks either id, that control gets no listener instead of causing an
        // error.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedNewUserPostGuideView_.this.onCancelClick();
                }
            });
        }
        if (postGuideImage != null) {
            postGuideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedNewUserPostGuideView_.this.onEnterClick();
                }
            });
        }
    }
}
