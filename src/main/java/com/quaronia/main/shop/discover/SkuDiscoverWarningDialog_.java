/*
 * Wires SkuDiscoverWarningDialog to its layout and arguments. During onCreate it registers itself
 * with a notifier of its own and reads the warning from the arguments bundle. onCreateView
 * inflates the layout if the parent class gives no view. onViewCreated then fires the notifier,
 * and that calls onViewChanged. onViewChanged finds the title and picture views, attaches the OK
 * click handler and only then runs initViews. The nested Builder puts the warning into the
 * arguments under WARNING_DIALOG_KEY, the same key readArguments_ reads, so the value passes from
 * builder to fragment.
 */
package com.quaronia.main.shop.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuDiscoverWarningDialog_ extends SkuDiscoverWarningDialog
        implements HasViews, OnViewChangedListener {

    /**
     * The bundle key shared by Builder.setWarningDialog and readArguments_.
     */
    public static final String WARNING_DIALOG_KEY = "warningDialog";

    /**
     * Kept so internalFindViewById can search the inflated layout later.
     */
    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ goes to it. The previous
        // notifier is put back afterwards so other components are not affected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so warningDialog is already read from the arguments.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent class normally gives no view here, so the dialog layout is inflated without
        // attaching; the container attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sku_discover_warning, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, now that rootView is set and the views can be
        // found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before initViews runs, because initViews uses them directly.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        pictureView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic);
        {
            View view = hasViews.internalFindViewById(R.id.btn_ok);
            // The click handler is attached only if the layout actually has an OK button.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOkClick();
                    }
                });
            }
        }
        // Called last, so the view fields and the click handler are in place before the warning is
        // shown.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is nothing to search, so every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key, warningDialog stays null and initViews leaves the views as they
            // are.
            if (args.containsKey(WARNING_DIALOG_KEY)) {
                warningDialog = ((SkuDiscoverHeaderData.WarningDialog) args.getParcelable(WARNING_DIALOG_KEY));
            }
        }
    }

    public static class Builder extends FragmentBuilder<Builder, SkuDiscoverWarningDialog> {

        @Override
        public SkuDiscoverWarningDialog build() {
            // Always returns the subclass, so the hooks above run for a dialog made through the
            // builder.
            SkuDiscoverWarningDialog_ fragment_ = new SkuDiscoverWarningDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setWarningDialog(SkuDiscoverHeaderData.WarningDialog warningDialog) {
            // The warning is stored as a Parcelable, so it has to be parcelable to fit the bundle.
            args.putParcelable(WARNING_DIALOG_KEY, warningDialog);
            return this;
        }

    }
}
