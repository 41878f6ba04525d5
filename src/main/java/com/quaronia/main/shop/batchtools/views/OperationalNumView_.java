/*
 * A numeric field with decrease and increase buttons. Each constructor registers this view as
 * listener on its own notifier. onFinishInflate inflates the child layout at most once, guarded by
 * _flag, and then notifies onViewChanged. That method binds the two image buttons and the edit
 * field, routes their clicks to onDecreaseClick and onIncreaseClick, and calls initViews. The
 * static build methods construct the view in code and call onFinishInflate themselves.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OperationalNumView_ extends OperationalNumView
    implements
        HasViews,
        OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a later call does not inflate the child layout a second
     * time.
     */
    private boolean _flag = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public OperationalNumView_(Context context) {
        super(context);
        init_();
    }

    public OperationalNumView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OperationalNumView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public OperationalNumView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static OperationalNumView build(Context context) {
        OperationalNumView_ instance = new OperationalNumView_(context);
        // A view constructed in code does not get onFinishInflate from the framework, so it is
        // called here to inflate and bind the children.
        instance.onFinishInflate();
        return instance;
    }

    public static OperationalNumView buildWithAttrs(Context context, AttributeSet attributeSet) {
        OperationalNumView_ instance = new OperationalNumView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public static OperationalNumView buildWithAttrsAndDefStyle(Context context,AttributeSet attributeSet, int defStyleAttr) {
        OperationalNumView_ instance = new OperationalNumView_(context, attributeSet, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static OperationalNumView buildWithAttrsAndStyles(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        OperationalNumView_ instance = new OperationalNumView_(context, attributeSet, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The view's own notifier is made current only for the registration, then the previous one
        // is restored for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!_flag) {
            _flag = true;
            // Inflates with this view as parent, so the children are added to it and findViewById
            // can reach them.
            inflate(getContext(), R.layout.view_operational_num, this);
            // Notifies after inflation, so onViewChanged finds the child views.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which exist only after onFinishInflate has inflated
        // them.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.decreaseView = ((ImageView) hasViews.internalFindViewById(R.id.iv_decrease));
        this.increaseView = ((ImageView) hasViews.internalFindViewById(R.id.iv_increase));
        // Only the two buttons are cast to ImageView; the edit field keeps the inferred type of
        // the parent's field.
        super.numEdit = hasViews.internalFindViewById(R.id.et_num);
        {
            // A missing button in the layout leaves its click unhandled instead of failing.
            View view = this.decreaseView;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OperationalNumView_.this.onDecreaseClick();
                    }

                });
            }
        }
        {
            View view = this.increaseView;
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OperationalNumView_.this.onIncreaseClick();
                    }

                });
            }
        }
        // Runs after the fields and handlers are set, so initViews can use all three views.
        initViews();
    }

}
