/*
 * Subclass that binds SelectDiscountFragment to its layout and its single batch argument. The
 * builder stores batch in the arguments bundle. With this instance's notifier swapped in, onCreate
 * registers the fragment for view events and copies batch back before super.onCreate runs.
 * onViewCreated then fires the notifier, whose callback looks up the title, list and cancel views,
 * wires cancel to onCancelClick and calls initViews, so setup only sees bound views.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectDiscountFragment_
        extends SelectDiscountFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Must match between the builder and restoreArguments; a missing key leaves batch null.
     */
    public static final String ARG_BATCH = "batch";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_BATCH)) {
                batch = args.getString(ARG_BATCH);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews view) {
        titleView = (TextView) view.internalFindViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.internalFindViewById(R.id.recycler_view);
        View tvCancel = view.internalFindViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to the current notifier, so init runs while this
        // instance's notifier is current, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used when the parent class returns no view from onCreateView.
            rootView = inflater.inflate(R.layout.fragment_select_discount, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SelectDiscountFragmentBuilder builder() {
        return new SelectDiscountFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored the root view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public static class SelectDiscountFragmentBuilder extends FragmentBuilder<SelectDiscountFragmentBuilder, SelectDiscountFragment> {

        @Override
        public SelectDiscountFragment build() {
            // Creates this subclass rather than the parent, so the argument restore and view
            // binding above take effect.
            SelectDiscountFragment_ fragment = new SelectDiscountFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SelectDiscountFragmentBuilder batch(String batch) {
            args.putString(ARG_BATCH, batch);
            return this;
        }
    }
}
