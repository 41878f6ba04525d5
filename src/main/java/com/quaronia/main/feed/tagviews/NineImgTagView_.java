/*
 * Subclass of NineImgTagView that inflates edit_photo_fragment_v3_layout_res into itself and binds
 * nine SquareDraweeView slots. Each constructor calls init_, which registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout on its first call and fires that
 * notifier, and onViewChanged then assigns img1 to img9 from ids v1 to v9, attaches a separate
 * click listener to each slot it finds and ends with initViews. build creates an instance in code
 * and drives onFinishInflate itself, while XML inflation reaches it through the framework.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.NineImgTagClick1;
import unnamed.NineImgTagClick2;
import unnamed.NineImgTagClick3;
import unnamed.NineImgTagClick4;
import unnamed.NineImgTagClick5;
import unnamed.NineImgTagClick6;
import unnamed.NineImgTagClick7;
import unnamed.NineImgTagClick8;
import unnamed.NineImgTagClick9;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NineImgTagView_ extends NineImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so repeated calls neither add the layout again nor rebind
     * the fields.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NineImgTagView_(Context context) {
        super(context);
        init_();
    }

    public NineImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NineImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. The instance is built in code, so onFinishInflate is called here to
     * inflate the layout and bind the views.
     */
    public static NineImgTagView build(Context context, AttributeSet attrs) {
        NineImgTagView_ instance = new NineImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.edit_photo_fragment_v3_layout_res, this);
            // Delivers the callback only to this view, because this notifier holds just the
            // registration made in init_.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including ones where inflation is skipped.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // The static register call uses the notifier installed at that moment, so this view's
        // notifier is swapped in for the call and the earlier one restored, leaving other
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        img1 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v1);
        img2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v2);
        img3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v3);
        img4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v4);
        img5 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v5);
        img6 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v6);
        img7 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v7);
        img8 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v8);
        img9 = (SquareDraweeView) hasViews.internalFindViewById(R.id.v9);
        // Each slot found in the layout gets its own click listener class bound to this view; a
        // missing id leaves the field null and without a listener.
        if (img1 != null) {
            img1.setOnClickListener(new NineImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new NineImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new NineImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new NineImgTagClick4(this));
        }
        if (img5 != null) {
            img5.setOnClickListener(new NineImgTagClick5(this));
        }
        if (img6 != null) {
            img6.setOnClickListener(new NineImgTagClick6(this));
        }
        if (img7 != null) {
            img7.setOnClickListener(new NineImgTagClick7(this));
        }
        if (img8 != null) {
            img8.setOnClickListener(new NineImgTagClick8(this));
        }
        if (img9 != null) {
            img9.setOnClickListener(new NineImgTagClick9(this));
        }
        // Runs after all nine fields are assigned, so initViews works on the bound views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type must match the view with that id, or a
        // ClassCastException follows.
        return (T) findViewById(id);
    }
}
