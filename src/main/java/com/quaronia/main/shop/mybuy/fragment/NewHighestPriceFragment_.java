/*
 * Completes NewHighestPriceFragment: reads skuType from the arguments, finds the views by id once
 * the content view exists, wires the clear button, and then runs initViews. The order is fixed by
 * the lifecycle. onCreate registers this fragment with its own notifier, and onCreateView keeps
 * the root view. onViewCreated runs the parent's list wiring first and then notifies, which
 * triggers onViewChanged. The builder is how instances get their arguments.
 */
package com.quaronia.main.shop.mybuy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NewHighestPriceFragment_ extends NewHighestPriceFragment implements HasViews, OnViewChangedListener {


    private View contentView;
    /**
     * Holds only this fragment's view listener, so other instances' registrations never reach it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public static final String SKU_TYPE_KEY = "skuType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs while this fragment's notifier is installed, so the registration lands here. The
        // previous notifier is restored after super.onCreate.
        initFromArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFromArgs(Bundle arguments) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(SKU_TYPE_KEY)) {
                // With no "skuType" key, skuType stays null. The app bar is then hidden, and the
                // adapter gets a null type.
                skuType = (NewHighestPriceActivity.NewHighestPriceType) args.getSerializable(SKU_TYPE_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept so internalFindViewById can search it. Until this runs, lookups return
        // null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated ensures recyclerView and the refresh layout are set
        // before initViews uses them.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }


    public static NewHighestPriceFragment_.ArgsBuilder builder() {
        return new NewHighestPriceFragment_.ArgsBuilder();
    }


    public static class ArgsBuilder extends FragmentBuilder<NewHighestPriceFragment_.ArgsBuilder, NewHighestPriceFragment> {

        @Override
        public NewHighestPriceFragment build() {
            // Builds the generated subclass, so callers get argument reading and view binding.
            NewHighestPriceFragment_ newHighestPriceFragment_ = new NewHighestPriceFragment_();
            newHighestPriceFragment_.setArguments(args);
            return newHighestPriceFragment_;
        }

        public ArgsBuilder skuType(NewHighestPriceActivity.NewHighestPriceType skuType) {
            // Stored under the same key readArguments looks up.
            args.putSerializable(SKU_TYPE_KEY, skuType);
            return this;
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.appBarLayout = (AppBarLayout) finder.internalFindViewById(R.id.app_bar_layout);
        this.cancelButton = (ImageButton) finder.internalFindViewById(R.id.btn_cancel);
        this.searchEditText = (NiceEmojiEditText) finder.internalFindViewById(R.id.et_search);
        // Skips wiring when the layout has no clear button. initViews, by contrast, uses
        // appBarLayout and searchEditText without checks.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHighestPriceFragment_.this.onClearClicked();
                }
            });
        }
        // Runs only after all three fields are assigned, which initViews relies on.
        initViews();
    }
}
