/*
 * Subclass that inflates view_cancellation_failure_item into this RelativeLayout and binds
 * statusIcon and titleView. Each constructor registers the view on its own notifier;
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to look up the children. The static buildFrom* factories call onFinishInflate themselves because
 * a view created in code does not get that framework callback.
 */
package com.quaronia.main.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationFailureItemView_ extends CancellationFailureItemView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating the layout twice, since onFinishInflate may be reached both from a
     * factory and from the framework.
     */
    private boolean injected = false;

    public CancellationFailureItemView_(Context context) {
        super(context);
        init_();
    }

    public CancellationFailureItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CancellationFailureItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CancellationFailureItemView buildFromContext(Context context) {
        CancellationFailureItemView_ instance = new CancellationFailureItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CancellationFailureItemView buildFromAttrs(Context context, AttributeSet attrs) {
        CancellationFailureItemView_ instance = new CancellationFailureItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CancellationFailureItemView buildFromAttrsStyle(Context context,
            AttributeSet attrs, int defStyle) {
        CancellationFailureItemView_ instance = new CancellationFailureItemView_(context, attrs,
                defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily installs this instance's notifier so registerOnViewChangedListener attaches
        // here, then puts back the previous one.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusIcon = hasViews.internalFindViewById(R.id.iv_status);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_cancellation_failure_item, this);
            // Fired after inflate so the child ids exist when onViewChanged looks them up.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this layout's children, so results are non-null only after onFinishInflate has
        // inflated the layout.
        return findViewById(id);
    }
}
