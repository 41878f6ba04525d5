/*
 * A subclass of AdrMangerNumFragment that inflates fragment_address_num, assigns the two count
 * views and sends clicks on both groups to onLayoutClick. onCreate registers the fragment with a
 * private notifier. onViewCreated fires that notifier, so onViewChanged runs once the view exists;
 * it binds the fields and then calls initViews to load the counts. The builder adds no arguments
 * of its own and passes on whatever is in args.
 */
package com.quaronia.main.shop.address.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AdrMangerNumFragment_ extends AdrMangerNumFragment
    implements HasViews, OnViewChangedListener
{
    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in the private notifier makes the registration in initAnnotations target it.
        // The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation for when the base class returns no view.
            rootView = inflater.inflate(R.layout.fragment_address_num, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    public static AdrMangerNumFragmentBuilder builder() {
        return new AdrMangerNumFragmentBuilder();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, so view lookups work only once rootView is
        // set.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        domesticNumView = ((TextView) hasViews.internalFindViewById(R.id.tv_domestic_num));
        foreignNumView = ((TextView) hasViews.internalFindViewById(R.id.tv_foreign_num));
        View view_layout_domestic = hasViews.internalFindViewById(R.id.layout_domestic);
        View view_layout_foreign = hasViews.internalFindViewById(R.id.layout_foreign);
        // Each click handler is attached only if the layout contains that view. Both handlers
        // forward to onLayoutClick, which switches on the view id.
        if (view_layout_domestic!= null) {
            view_layout_domestic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLayoutClick(view);
                }
            });
        }
        if (view_layout_foreign!= null) {
            view_layout_foreign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLayoutClick(view);
                }
            });
        }
        // Called after the fields are set, because it starts a request whose result writes to
        // them.
        initViews();
    }

    public static class AdrMangerNumFragmentBuilder extends FragmentBuilder<AdrMangerNumFragmentBuilder, AdrMangerNumFragment> {

        @Override
        public AdrMangerNumFragment build() {
            AdrMangerNumFragment_ fragment_ = new AdrMangerNumFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
