/*
 * Subclass that inflates the contact list layout into itself once, binds the container and arrow
 * fields by id and routes arrow clicks to an ExpandClickListener given this view. Binding runs
 * through a notifier: the constructor registers the view with it, and onFinishInflate inflates and
 * then notifies, which calls onViewChanged.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import unnamed.ExpandClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactTextView_
    extends RecommendContactTextView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecommendContactTextView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static current notifier is swapped for this view's own while registering, then
        // restored, so the registration lands only on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendContactTextView build(Context context, AttributeSet attrs) {
        RecommendContactTextView_ instance = new RecommendContactTextView_(context, null);
        // A view built in code is not inflated from XML, so build runs the inflation step itself;
        // the attrs argument is not used.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.recommend_contact_text_view, this);
            viewNotifier.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        containerLayout = ((LinearLayout) viewFinder.internalFindViewById(R.id.menu_layout));
        moreView = ((ImageView) viewFinder.internalFindViewById(R.id.more_view_2));
        if (moreView != null) {
            moreView.setOnClickListener(new ExpandClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
