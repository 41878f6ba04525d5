/*
 * Concrete subclass of SingleSelectProblemItemView that inflates item_single_select_problem into
 * itself and finds the title, description and selection image by id. It has no after-views step,
 * so bind is the only code that configures the children. bind has to run after a create method or
 * XML inflation has called onFinishInflate; until then the fields are null.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleSelectProblemItemView_ extends SingleSelectProblemItemView
    implements HasViews, OnViewChangedListener
{

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public SingleSelectProblemItemView_(Context context) {
        super(context);
        init_();
    }

    public static SingleSelectProblemItemView create(Context context) {
        SingleSelectProblemItemView_ instance = new SingleSelectProblemItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SingleSelectProblemItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SingleSelectProblemItemView createWithAttrs(Context context, AttributeSet attrs) {
        SingleSelectProblemItemView_ instance = new SingleSelectProblemItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SingleSelectProblemItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SingleSelectProblemItemView createWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyle) {
        SingleSelectProblemItemView_ instance = new SingleSelectProblemItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers on this view's own notifier, then restores the previous one, so the callback
        // reaches only this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only assigns the three fields; unlike the other two views, nothing runs after lookup.
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        descText = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        selectImage = (ImageView) hasViews.internalFindViewById(R.id.img_select);
    }

    @Override
    public void onFinishInflate() {
        // This guard limits inflation to one run when both a create method and the framework call
        // onFinishInflate.
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.item_single_select_problem, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
