/*
 * Subclass of FiveImgTagView that inflates five_img_tag_view into itself and binds five image
 * slots. The constructors register the view with a private OnViewChangedNotifier through init_.
 * The first onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * assigns img1 to img5 from ids v1 to v5, gives each found slot a click listener and calls
 * initViews. build makes an instance in code and runs onFinishInflate itself.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.FiveImgTagClick1;
import unnamed.FiveImgTagClick2;
import unnamed.FiveImgTagClick3;
import unnamed.FiveImgTagClick4;
import unnamed.FiveImgTagClick5;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FiveImgTagView_ extends FiveImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation and binding happen only on the first onFinishInflate call.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FiveImgTagView_(Context context) {
        super(context);
        init_();
    }

    public FiveImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FiveImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on to the constructor. onFinishInflate is called by hand because nothing
     * inflates this instance from XML.
     */
    public static FiveImgTagView build(Context context, AttributeSet attrs) {
        FiveImgTagView_ instance = new FiveImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.five_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // The register call targets the currently installed notifier, so this view's notifier is
        // installed just for that call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Slot v1 is cast to RemoteDraweeView while v2 to v5 are cast to SquareDraweeView, so each
        // view in the layout must be of the type it is cast to.
        img1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.v1);
        img2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v2);
        img3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v3);
        img4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v4);
        img5 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v5);
        // Only slots found in the layout get a click listener; a missing id leaves its field null.
        if (img1 != null) {
            img1.setOnClickListener(new FiveImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new FiveImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new FiveImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new FiveImgTagClick4(this));
        }
        if (img5 != null) {
            img5.setOnClickListener(new FiveImgTagClick5(this));
        }
        // Runs last, after every field has been assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's type must match the view with that id.
        return (T) findViewById(id);
    }
}
