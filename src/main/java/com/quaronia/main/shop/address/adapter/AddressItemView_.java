package com.quaronia.main.shop.address.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates the layout itself and binds the annotated fields, which the base class
 * only declares.
 */
public final class AddressItemView_ extends AddressItemView
    implements ViewFinder, ViewChangeListener
{
    private boolean viewInflated = false;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public AddressItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Makes this view's own notifier current only while registering, so the registration lands
     * there. Whatever notifier was current before is then restored.
     */
    private void initNotifier() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    public AddressItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public AddressItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    /**
     * The factory methods call onFinishInflate by hand because a view built in code never gets
     * that callback from an inflater.
     */
    public static AddressItemView build(Context context) {
        AddressItemView_ instance_ = new AddressItemView_(context);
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
        // The flag stops the layout being inflated twice when both a factory method and the
        // framework call this.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_address_manager_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T findViewById2(int id) {
        return super.findViewById(id);
    }

    /**
     * Fields are assigned before setupClickListeners, which dereferences them.
     */
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        topLineView = hasViews.findViewById2(R.id.top_line);
        nameView = ((TextView) hasViews.findViewById2(R.id.tv_name));
        phoneView = ((TextView) hasViews.findViewById2(R.id.tv_phone));
        addressView = ((TextView) hasViews.findViewById2(R.id.tv_address));
        defaultView = ((TextView) hasViews.findViewById2(R.id.tv_default));
        editView = ((TextView) hasViews.findViewById2(R.id.tv_edit));
        deleteView = ((TextView) hasViews.findViewById2(R.id.tv_delete));
        setupClickListeners();
    }
}
