/*
 * A subclass that inflates the row layout into itself, looks up the annotated views and attaches
 * the click handlers of AddressItemView. The static build methods create an instance and call
 * onFinishInflate directly. That call inflates view_address_manager_item once and fires the
 * notifier, and onViewChanged then fills every view field and runs setupClickListeners. Each
 * constructor registers the instance with its own private notifier, so the notification reaches
 * only that instance.
 */
package com.quaronia.main.shop.address.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AddressItemView_ extends AddressItemView
    implements HasViews, OnViewChangedListener
{
    /**
     * Guards against inflating the layout a second time if onFinishInflate runs more than once.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AddressItemView_(Context context) {
        super(context);
        initNotifier();
    }

    private void initNotifier() {
        // replaceNotifier makes this instance's notifier the current one, so the registration
        // below lands on it. Restoring the previous notifier afterwards leaves other views that
        // are being built unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public AddressItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public AddressItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    public static AddressItemView build(Context context) {
        AddressItemView_ instance_ = new AddressItemView_(context);
        // An instance made in code never gets onFinishInflate from a layout inflater. Without this
        // call the view fields would stay null.
        instance_.onFinishInflate();
        return instance_;
    }

    public static AddressItemView buildWithAttrs(Context context, AttributeSet attrs) {
        AddressItemView_ instance_ = new AddressItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AddressItemView buildWithAttrsAndDefStyle(Context context, AttributeSet attrs, int defStyle) {
        AddressItemView_ instance_ = new AddressItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // Inflating before notifying lets internalFindViewById find the child views that
            // onViewChanged asks for.
            inflate(getContext(), R.layout.view_address_manager_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        topLineView = hasViews.internalFindViewById(R.id.top_line);
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        phoneView = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        addressView = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        defaultView = ((TextView) hasViews.internalFindViewById(R.id.tv_default));
        editView = ((TextView) hasViews.internalFindViewById(R.id.tv_edit));
        deleteView = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        // Runs after every field is assigned, because the listeners are attached to these views.
        setupClickListeners();
    }
}
