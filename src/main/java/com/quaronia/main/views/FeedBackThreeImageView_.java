/*
 * Concrete view for the feedback photo picker: it inflates the layout once, assigns the three
 * image slots and the add button to the inherited fields, then calls setClickListeners. The
 * constructor registers the instance with its own notifier, and create() triggers inflation
 * through onFinishInflate, which fires onViewChanged.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class FeedBackThreeImageView_ extends FeedBackThreeImageView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    public FeedBackThreeImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static FeedBackThreeImageView create(Context context, AttributeSet attrs) {
        FeedBackThreeImageView_ view = new FeedBackThreeImageView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Only this notifier receives the registration; the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.feedback_img_1);
        imageView2 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.feedback_img_2);
        imageView3 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.feedback_img_3);
        addButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_feeedback_img_add);
        // Called last because it dereferences every field set above.
        setClickListeners();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when both create() and the framework call
        // onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.feed_back_three_img_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
