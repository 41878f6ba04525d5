/*
 * Subclass of the picture item view that inflates its layout into itself and fills in the injected
 * picture view. It registers itself on its own change notifier during construction. When
 * onFinishInflate runs, it inflates the layout once and notifies that notifier, which calls back
 * into onViewChanged to look up the image view. The static build methods are the entry point for
 * code-created instances.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldProblemPicItemView_
    extends OldProblemPicItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and views are injected at most once per
     * instance.
     */
    private boolean viewInjected_ = false;
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public OldProblemPicItemView_(Context context) {
        super(context);
        init_();
    }

    public OldProblemPicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OldProblemPicItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * onFinishInflate is called by hand because an instance created in code is never inflated from
     * XML, and without this call picImage would stay null.
     */
    public static OldProblemPicItemView build(Context context) {
        OldProblemPicItemView_ instance = new OldProblemPicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OldProblemPicItemView buildWithAttrs(Context context, AttributeSet attrs) {
        OldProblemPicItemView_ instance = new OldProblemPicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OldProblemPicItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        OldProblemPicItemView_ instance = new OldProblemPicItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps its own notifier in as the current one only while registering, so that this view
     * listens on viewNotifier_ alone, then restores whatever notifier was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation and fills the picImage field that bind relies on.
        picImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!viewInjected_) {
            viewInjected_ = true;
            // The layout is inflated with this view as its parent, so its children become children
            // of this RelativeLayout.
            inflate(getContext(), R.layout.item_old_problem_pic, this);
            viewNotifier_.notifyViewChanged(this);
        }
        // super.onFinishInflate is still called on every pass, including repeats after the guard
        // is set.
        super.onFinishInflate();
    }

}
