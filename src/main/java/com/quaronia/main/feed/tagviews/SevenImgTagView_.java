/*
 * Subclass of SevenImgTagView that inflates seven_img_tag_view into itself and binds seven image
 * slots. Each constructor registers the view with its own OnViewChangedNotifier through init_. The
 * first onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * assigns img1 to img7 from ids v1 to v7, attaches a click listener to every slot it finds and
 * calls initViews. build serves instances made in code by calling onFinishInflate directly.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.SevenImgTagClick1;
import unnamed.SevenImgTagClick2;
import unnamed.SevenImgTagClick3;
import unnamed.SevenImgTagClick4;
import unnamed.SevenImgTagClick5;
import unnamed.SevenImgTagClick6;
import unnamed.SevenImgTagClick7;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SevenImgTagView_ extends SevenImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that the layout is added and the fields are bound only
     * once.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SevenImgTagView_(Context context) {
        super(context);
        init_();
    }

    public SevenImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SevenImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. onFinishInflate is called directly because this instance is not
     * inflated from XML.
     */
    public static SevenImgTagView build(Context context, AttributeSet attrs) {
        SevenImgTagView_ instance = new SevenImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.seven_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every pass, whether or not inflation ran.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // The register call acts on whichever notifier is installed, so this view's notifier is
        // installed for that call and the earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Slot v1 is cast to RemoteDraweeView and v2 to v7 to SquareDraweeView, so the layout's
        // views must be of those types.
        img1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.v1);
        img2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v2);
        img3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v3);
        img4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v4);
        img5 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v5);
        img6 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v6);
        img7 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v7);
        // Only slots present in the layout receive a listener; each gets its own listener class
        // bound to this view.
        if (img1 != null) {
            img1.setOnClickListener(new SevenImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new SevenImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new SevenImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new SevenImgTagClick4(this));
        }
        if (img5 != null) {
            img5.setOnClickListener(new SevenImgTagClick5(this));
        }
        if (img6 != null) {
            img6.setOnClickListener(new SevenImgTagClick6(this));
        }
        if (img7 != null) {
            img7.setOnClickListener(new SevenImgTagClick7(this));
        }
        // Runs once all seven fields are assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view with that id.
        return (T) findViewById(id);
    }
}
