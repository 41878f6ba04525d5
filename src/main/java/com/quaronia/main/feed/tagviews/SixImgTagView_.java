/*
 * Subclass of SixImgTagView that inflates six_img_tag_view into itself and binds six image slots.
 * init_, called from every constructor, registers the view with a private OnViewChangedNotifier.
 * The first onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * assigns img1 to img6 from ids v1 to v6, gives each found slot a click listener and calls
 * initViews. build makes an instance in code and runs onFinishInflate itself.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.SixImgTagClick1;
import unnamed.SixImgTagClick2;
import unnamed.SixImgTagClick3;
import unnamed.SixImgTagClick4;
import unnamed.SixImgTagClick5;
import unnamed.SixImgTagClick6;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SixImgTagView_ extends SixImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating and binding twice if onFinishInflate is called again.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SixImgTagView_(Context context) {
        super(context);
        init_();
    }

    public SixImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SixImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on to the constructor. onFinishInflate is run by hand to inflate the layout and bind the
     * fields.
     */
    public static SixImgTagView build(Context context, AttributeSet attrs) {
        SixImgTagView_ instance = new SixImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.six_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including skipped ones.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // Registration lands on the installed notifier, so this view's notifier is installed for
        // the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // v1 is cast to RemoteDraweeView while v2 to v6 are cast to SquareDraweeView; each view in
        // the layout must match its cast.
        img1 = (RemoteDraweeView) hasViews.internalFindViewById(R.id.v1);
        img2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v2);
        img3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v3);
        img4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v4);
        img5 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v5);
        img6 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v6);
        // A slot whose id is absent stays null and gets no listener; the others each get a
        // separate listener class.
        if (img1 != null) {
            img1.setOnClickListener(new SixImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new SixImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new SixImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new SixImgTagClick4(this));
        }
        if (img5 != null) {
            img5.setOnClickListener(new SixImgTagClick5(this));
        }
        if (img6 != null) {
            img6.setOnClickListener(new SixImgTagClick6(this));
        }
        // Runs after all six fields have been assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's type must match the view found.
        return (T) findViewById(id);
    }
}
