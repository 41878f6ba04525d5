/*
 * Subclass of TwoImgTagView that inflates two_img_tag_view into itself and binds two
 * RemoteDraweeView images and a TextView. Each constructor registers the view with a private
 * OnViewChangedNotifier through init_. The first onFinishInflate inflates the layout and fires
 * that notifier, and onViewChanged assigns the fields, attaches a click listener to each image it
 * finds and calls initViews. build creates an instance in code and runs onFinishInflate itself.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import unnamed.TwoImgTagClick1;
import unnamed.TwoImgTagClick2;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwoImgTagView_ extends TwoImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and binding to the first onFinishInflate call.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TwoImgTagView_(Context context) {
        super(context);
        init_();
    }

    public TwoImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TwoImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. onFinishInflate is invoked directly to inflate the layout and bind
     * the views.
     */
    public static TwoImgTagView build(Context context, AttributeSet attrs) {
        TwoImgTagView_ instance = new TwoImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.two_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, whether or not inflation ran.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // Registration goes to whichever notifier is installed, so this view's notifier is
        // installed for the call and the earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        img1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img1);
        img2 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img2);
        // textView is bound but gets no listener; only img1 and img2 respond to clicks.
        textView = (TextView) hasViews.internalFindViewById(R.id.text_view);
        // A missing image id leaves its field null and without a listener.
        if (img1 != null) {
            img1.setOnClickListener(new TwoImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new TwoImgTagClick2(this));
        }
        // Runs after all three fields have been assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view with that id.
        return (T) findViewById(id);
    }
}
