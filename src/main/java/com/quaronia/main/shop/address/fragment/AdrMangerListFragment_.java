/*
 * A subclass of AdrMangerListFragment that reads its arguments, inflates fragment_address_manager,
 * binds the annotated views and click handler, and provides a builder. onCreate registers the
 * fragment with a private notifier and copies the type argument. onCreateView then inflates the
 * layout, and onViewCreated fires the notification that calls onViewChanged. onViewChanged assigns
 * the view fields, hooks ll_add_address to onAddAddressClick, and finally calls initViews.
 * Creating the fragment through builder().type(...).build() makes addressType arrive as an
 * argument.
 */
package com.quaronia.main.shop.address.fragment;

import android.os.BaseBundle;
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

public final class AdrMangerListFragment_ extends AdrMangerListFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * The argument key shared by the builder and readArguments.
     */
    public final static String ARG_TYPE_KEY = "type";

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets the registration, so this fragment listens only to its own
        // notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated here only when the base class supplied no view.
            rootView = inflater.inflate(R.layout.fragment_address_manager, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static AdrMangerListFragmentBuilder builder() {
        return new AdrMangerListFragmentBuilder();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, so lookups work only once the view exists.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        BaseBundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_TYPE_KEY)) {
                // A missing key leaves addressType at its default of 0.
                addressType = args_.getInt(ARG_TYPE_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_address));
        blankView = ((TextView) hasViews.internalFindViewById(R.id.tv_blank));
        View view_ll_add_address = hasViews.internalFindViewById(R.id.ll_add_address);
        if (view_ll_add_address!= null) {
            view_ll_add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddAddressClick(view);
                }
            });
        }
        // Called last, because initViews uses the recyclerView and blankView assigned above.
        initViews();
    }

    public static class AdrMangerListFragmentBuilder extends FragmentBuilder<AdrMangerListFragmentBuilder, AdrMangerListFragment> {

        @Override
        public AdrMangerListFragment build() {
            AdrMangerListFragment_ fragment_ = new AdrMangerListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AdrMangerListFragmentBuilder type(int type) {
            // Stored under "type" in the builder's arguments, where readArguments picks it up.
            args.putInt(ARG_TYPE_KEY, type);
            return this;
        }
    }
}
