/*
 * Subclass of EightImgTagView that supplies its layout and its eight image slots. Each constructor
 * runs init_, which registers the view as a listener on its own OnViewChangedNotifier.
 * onFinishInflate then inflates eight_img_tag_view into the view once and fires that notifier. The
 * notifier calls onViewChanged, which assigns img1 to img8 from ids v1 to v8, attaches a click
 * listener to each slot and finally calls initViews. build is the path for views made in code,
 * while XML inflation reaches the same onFinishInflate through the framework.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.EightImgTagClick1;
import unnamed.EightImgTagClick2;
import unnamed.EightImgTagClick3;
import unnamed.EightImgTagClick4;
import unnamed.EightImgTagClick5;
import unnamed.EightImgTagClick6;
import unnamed.EightImgTagClick7;
import unnamed.EightImgTagClick8;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EightImgTagView_ extends EightImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a repeated call neither adds the layout a second time
     * nor rebinds the fields.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EightImgTagView_(Context context) {
        super(context);
        init_();
    }

    public EightImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EightImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. The view is not inflated from XML, so onFinishInflate is called here
     * to inflate the layout and bind the images.
     */
    public static EightImgTagView build(Context context, AttributeSet attrs) {
        EightImgTagView_ instance = new EightImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.eight_img_tag_view, this);
            // Fires onViewChanged on this view only, because this notifier holds only the
            // registration made in init_.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeats where inflation is skipped.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // The static register call adds the listener to whichever notifier is installed at that
        // moment. This view's notifier is therefore swapped in first and the earlier one is put
        // back afterwards, so registrations made elsewhere are left undisturbed.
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
        // A slot missing from the layout stays null and gets no listener; each slot that is found
        // gets its own click listener class bound to this view.
        if (img1 != null) {
            img1.setOnClickListener(new EightImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new EightImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new EightImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new EightImgTagClick4(this));
        }
        if (img5 != null) {
            img5.setOnClickListener(new EightImgTagClick5(this));
        }
        if (img6 != null) {
            img6.setOnClickListener(new EightImgTagClick6(this));
        }
        if (img7 != null) {
            img7.setOnClickListener(new EightImgTagClick7(this));
        }
        if (img8 != null) {
            img8.setOnClickListener(new EightImgTagClick8(this));
        }
        // Called only after all eight fields are assigned, so initViews works on the bound views.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view found for the id, or a
        // ClassCastException follows.
        return (T) findViewById(id);
    }
}
