/*
 * Adds layout inflation and view binding to TypeSelectSizeView. Each constructor registers the
 * instance as a listener on its own notifier. The first onFinishInflate call inflates
 * view_type_select_size into the view and fires that notifier, which runs onViewChanged to fill
 * rootLayout and sizeView through internalFindViewById. The static create factories are for views
 * built in code: they construct the view and then call onFinishInflate themselves.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TypeSelectSizeView_
        extends TypeSelectSizeView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added only once, even when onFinishInflate runs both from
     * create and from the framework.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TypeSelectSizeView_(Context context) {
        super(context);
        registerNotifier();
    }

    public TypeSelectSizeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public TypeSelectSizeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    /**
     * Android calls onFinishInflate only for views inflated from XML, so a view built in code must
     * call it here, or it never gets its children or its bound fields.
     */
    public static TypeSelectSizeView create(Context context) {
        TypeSelectSizeView_ view = new TypeSelectSizeView_(context);
        view.onFinishInflate();
        return view;
    }

    public static TypeSelectSizeView create(Context context, AttributeSet attrs) {
        TypeSelectSizeView_ view = new TypeSelectSizeView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static TypeSelectSizeView create(Context context, AttributeSet attrs, int defStyle) {
        TypeSelectSizeView_ view = new TypeSelectSizeView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void registerNotifier() {
        // The notifier is swapped in as the current one so that the registration lands on this
        // view's notifier. The previous notifier is then put back so that any other object still
        // registering is not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the layout is added; a field stays null if its id is absent from the inflated
        // layout.
        rootLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_root);
        sizeView = (TextView) hasViews.internalFindViewById(R.id.tv_size);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            // The layout must be added before the notification, because the lookups in
            // onViewChanged search this view's children.
            inflate(getContext(), R.layout.view_type_select_size, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to decides the cast, so a wrong type fails
        // only where the result is used.
        return (T) findViewById(id);
    }
}
