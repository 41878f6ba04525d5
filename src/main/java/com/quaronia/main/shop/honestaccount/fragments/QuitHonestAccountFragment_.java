/*
 * Subclass that wires up QuitHonestAccountFragment. In onCreate it reads accountData from the
 * arguments while its own notifier is current. After onViewCreated it binds the reason and tip
 * views and runs initViews. The submit action is handled by the parent's title bar, so no click
 * listeners are attached here. The nested Builder creates this subclass with the argument bundle.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class QuitHonestAccountFragment_ extends QuitHonestAccountFragment implements HasViews, OnViewChangedListener {
    /**
     * The key shared by the Builder's setter and readArguments.
     */
    public static final String ARG_ACCOUNT_DATA = "accountData";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView. The view lookups return null until then.
     */
    private View rootView;

    private void bindViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * accountData stays null when arguments or the key are missing. The parent then shows a
     * failure toast when the action is clicked.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_ACCOUNT_DATA)) {
                accountData = args.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Both fields are bound before initViews, which writes the tips into tipView.
        reasonEditText = finder.internalFindViewById(R.id.et_reason);
        tipView = finder.internalFindViewById(R.id.tv_tip);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are loaded and this instance registered on its own notifier before
        // super.onCreate. The previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        bindViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Falls back to inflating this layout, not attached to the container, when the parent
        // returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quit_honest_account, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, which triggers onViewChanged and then initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static QuitHonestAccountFragment_.Builder builder() {
        return new QuitHonestAccountFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<QuitHonestAccountFragment_.Builder, QuitHonestAccountFragment> {
        @Override
        public QuitHonestAccountFragment build() {
            // Always builds this subclass, so the wiring runs, but returns it as the parent type.
            QuitHonestAccountFragment_ fragment_ = new QuitHonestAccountFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public QuitHonestAccountFragment_.Builder accountData(AccountData accountData) {
            args.putParcelable(ARG_ACCOUNT_DATA, accountData);
            return this;
        }
    }
}
