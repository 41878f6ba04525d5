/*
 * Subclass of ThreeImgTagView that inflates three_img_tag_view into itself and binds three
 * RemoteDraweeView images and a TextView. The constructors register the view with its own
 * OnViewChangedNotifier through init_. The first onFinishInflate inflates the layout and fires the
 * notifier, and onViewChanged then assigns the fields, attaches click listeners to the images and
 * calls initViews. build covers instances created in code.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import unnamed.ThreeImgTagClick1;
import unnamed.ThreeImgTagClick2;
import unnamed.ThreeImgTagClick3;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreeImgTagView_ extends ThreeImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so inflation and binding happen once.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThreeImgTagView_(Context context) {
        super(context);
        init_();
    }

    public ThreeImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ThreeImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. onFinishInflate is called here because nothing inflates this
     * instance from XML.
     */
    public static ThreeImgTagView build(Context context, AttributeSet attrs) {
        ThreeImgTagView_ instance = new ThreeImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.three_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // The static register call uses the installed notifier, so this view's notifier is
        // installed for it and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The field numbers follow the ids' leading digits, so img1 comes from img1_2 and img3
        // from img3.
        img1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img1_2);
        img2 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img2_2);
        img3 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img3);
        // textView is bound but gets no listener; only the three images respond to clicks.
        textView = (TextView) hasViews.internalFindViewById(R.id.text_view);
        if (img1 != null) {
            img1.setOnClickListener(new ThreeImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new ThreeImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new ThreeImgTagClick3(this));
        }
        // Called after every field is assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected type must match the view.
        return (T) findViewById(id);
    }
}
