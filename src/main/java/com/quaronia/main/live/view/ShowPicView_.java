/*
 * Inflates show_pic_layout into ShowPicView and injects its two views. Each constructor registers
 * this instance with its own AndroidAnnotations notifier. onFinishInflate inflates once and fires
 * the notifier. onViewChanged then assigns picView and iconView and calls initViews. Code-built
 * instances must go through a build method so this inflation actually happens.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPicView_
    extends ShowPicView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShowPicView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Each build method matches a constructor and calls onFinishInflate, because no XML inflation
     * happens for views created in code.
     */
    public static ShowPicView buildWithContext(Context context) {
        ShowPicView_ instance = new ShowPicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowPicView buildWithAttrs(Context context, AttributeSet attrs) {
        ShowPicView_ instance = new ShowPicView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShowPicView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        ShowPicView_ instance = new ShowPicView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Temporarily makes this instance's notifier current so the registration lands on it, then
     * restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img));
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        // Called only after both fields are set, because initViews uses picView.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation when the framework and a build method both call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.show_pic_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ShowPicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShowPicView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
