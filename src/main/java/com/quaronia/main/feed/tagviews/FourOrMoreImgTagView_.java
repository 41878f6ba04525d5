/*
 * Subclass of FourOrMoreImgTagView that inflates four_or_more_img_tag_view into itself and binds
 * four SquareDraweeView slots. Registration with a private OnViewChangedNotifier happens in each
 * constructor through init_. The first onFinishInflate inflates the layout and fires that
 * notifier, whose callback onViewChanged reads ids img1_3, img2_3, img3_2 and img4 into img1 to
 * img4, adds click listeners to the slots that are found and then calls initViews. build covers
 * instances created in code.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
import unnamed.FourOrMoreImgTagClick1;
import unnamed.FourOrMoreImgTagClick2;
import unnamed.FourOrMoreImgTagClick3;
import unnamed.FourOrMoreImgTagClick4;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FourOrMoreImgTagView_ extends FourOrMoreImgTagView
    implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation and binding if onFinishInflate is called again.
     */
    private boolean injected_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FourOrMoreImgTagView_(Context context) {
        super(context);
        init_();
    }

    public FourOrMoreImgTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FourOrMoreImgTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * attrs is passed on. onFinishInflate is invoked directly to inflate and bind, since no
     * XML inflation happens.
     */
    public static FourOrMoreImgTagView build(Context context, AttributeSet attrs) {
        FourOrMoreImgTagView_ instance = new FourOrMoreImgTagView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            inflate(getContext(), R.layout.four_or_more_img_tag_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every pass, whether or not inflation ran.
        super.onFinishInflate();
    }

    // Register with this view's own notifier, then restore the previous one
    private void init_() {
        // Registration goes to whichever notifier is installed, so this view's own notifier is
        // installed for that call only and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The field numbers follow the ids' leading digits, so img1 comes from img1_3 and img3
        // comes from img3_2.
        img1 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img1_3);
        img2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img2_3);
        img3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img3_2);
        img4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.img4);
        // A slot absent from the layout stays null and gets no listener.
        if (img1 != null) {
            img1.setOnClickListener(new FourOrMoreImgTagClick1(this));
        }
        if (img2 != null) {
            img2.setOnClickListener(new FourOrMoreImgTagClick2(this));
        }
        if (img3 != null) {
            img3.setOnClickListener(new FourOrMoreImgTagClick3(this));
        }
        if (img4 != null) {
            img4.setOnClickListener(new FourOrMoreImgTagClick4(this));
        }
        // Called once all four fields are assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected type must match the found view.
        return (T) findViewById(id);
    }
}
