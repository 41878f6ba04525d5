/*
 * AndroidAnnotations subclass of HelpContactItemView that inflates view_help_contact_item into
 * itself, binds tv_title, and then runs setupClickListener. Each constructor registers the view
 * with its own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged. The build factories call onFinishInflate directly, so a
 * view built in code is usable at once; a view inflated from XML gets the call from the framework.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpContactItemView_ extends HelpContactItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate, from build and then the framework, from inflating a
     * duplicate child tree.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    private void initNotifier() {
        // registerOnViewChangedListener is static, so this view's notifier is swapped in for the
        // call and the previous one is restored afterwards, leaving any outer notifier untouched.
        OnViewChangedNotifier tmp = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(tmp);
    }

    public HelpContactItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public HelpContactItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public HelpContactItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public static HelpContactItemView build(Context context) {
        HelpContactItemView_ instance = new HelpContactItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static HelpContactItemView build(Context context, AttributeSet attrs) {
        HelpContactItemView_ instance = new HelpContactItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HelpContactItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HelpContactItemView_ instance = new HelpContactItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_help_contact_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleView = ((TextView) viewFinder.internalFindViewById(R.id.tv_title));
        // Runs only after tv_title is bound, which is the @AfterViews contract.
        setupClickListener();
    }

}
