package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the accountData argument and the two views for QuitHonestAccountFragment. Create it
 * through builder().
 */
public final class QuitHonestAccountFragment_ extends QuitHonestAccountFragment implements ViewFinder, ViewChangeListener {
    public static final String ARG_ACCOUNT_DATA = "accountData";
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    private void bindViewListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ACCOUNT_DATA)) {
                // Assigns only when the key is present. Otherwise onActionClick shows the failure
                // toast.
                accountData = args.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        // No click handlers are bound here; submitting goes through onActionClick.
        reasonEditText = finder.findViewById(R.id.et_reason);
        tipView = finder.findViewById(R.id.tv_tip);
        // Runs after both views are bound, because it writes to the tip view.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only around registration and super.onCreate, and the
        // previous one is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        bindViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout here if the parent creates no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quit_honest_account, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static QuitHonestAccountFragment_.Builder builder() {
        return new QuitHonestAccountFragment_.Builder();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Before the view exists, lookups return null instead of throwing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<QuitHonestAccountFragment_.Builder, QuitHonestAccountFragment> {
        @Override
        public QuitHonestAccountFragment build() {
            // Always builds this subclass so the argument and bindings apply.
            QuitHonestAccountFragment_ fragment_ = new QuitHonestAccountFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public QuitHonestAccountFragment_.Builder withAccountData(AccountData accountData) {
            args.putParcelable(ARG_ACCOUNT_DATA, accountData);
            return this;
        }
    }
}
