/*
 * Concrete container that inflates common_crouton_container into itself and then fills mainView by
 * id lookup. Each constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate inflates once, guarded by initialized, and fires that notifier, which calls
 * onViewChanged. The static build methods construct an instance and call onFinishInflate directly,
 * so views made in code are ready to use.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonCroutonContainer_ extends CommonCroutonContainer implements HasViews, OnViewChangedListener {


    /**
     * Stops the layout from being inflated twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CommonCroutonContainer_(Context context) {
        super(context);
        initViewNotifier();
    }

    public CommonCroutonContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public CommonCroutonContainer_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewNotifier();
    }

    private void initViewNotifier() {
        // Swaps in this view's notifier only while registering, then restores the previous one, so
        // the listener lands on viewNotifier and no other notifier stays replaced.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Runs after inflation; mainView stays null until then.
        this.mainView = (RelativeLayout) view.internalFindViewById(R.id.main_view);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.common_crouton_container, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static CommonCroutonContainer build(Context context) {
        CommonCroutonContainer_ instance = new CommonCroutonContainer_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CommonCroutonContainer build(Context context, AttributeSet attrs) {
        CommonCroutonContainer_ instance = new CommonCroutonContainer_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CommonCroutonContainer build(Context context, AttributeSet attrs, int defStyleAttr) {
        CommonCroutonContainer_ instance = new CommonCroutonContainer_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings({"hiding", "unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
