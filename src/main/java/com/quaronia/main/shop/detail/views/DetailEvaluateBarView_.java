/*
 * Supplies the inflation and view binding for DetailEvaluateBarView. Each constructor registers
 * this view on its own notifier via init_. The first onFinishInflate inflates
 * view_detail_evaluate_bar into this view and fires that notifier, whose callback onViewChanged
 * stores the tv_title child in titleText and then installs the click listener. The build factories
 * call onFinishInflate themselves, since a view created in code does not receive it from the
 * framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailEvaluateBarView_
    extends DetailEvaluateBarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation to one time when onFinishInflate is called both by build and again later.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailEvaluateBarView_(Context context) {
        super(context);
        init_();
    }

    public DetailEvaluateBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailEvaluateBarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DetailEvaluateBarView build(Context context) {
        DetailEvaluateBarView_ instance = new DetailEvaluateBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEvaluateBarView build(Context context, AttributeSet attrs) {
        DetailEvaluateBarView_ instance = new DetailEvaluateBarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailEvaluateBarView build(Context context, AttributeSet attrs, int defStyle) {
        DetailEvaluateBarView_ instance = new DetailEvaluateBarView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // installed first and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.titleText = ((NiceEmojiTextView) view.internalFindViewById(R.id.tv_title));
        // The click listener is attached only after the layout's children exist, so a tap cannot
        // arrive before inflation.
        setupClickListener();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_detail_evaluate_bar, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
