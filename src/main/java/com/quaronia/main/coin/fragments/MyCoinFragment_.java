/*
 * Binds MyCoinFragment's views, wires the help button and then runs setupViews once the view
 * exists, and supplies a builder with no arguments. The fragment registers with its own
 * OnViewChangedNotifier during onCreate. onViewCreated fires that notifier, which calls
 * onViewChanged.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCoinFragment_
    extends MyCoinFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier only around onCreate ties the registration in
        // registerViewListener to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = view;
        // If the base class supplies no view, fragment_coin is inflated here, so onViewChanged has
        // a root to search.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_coin, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static MyCoinFragmentBuilder builder() {
        return new MyCoinFragmentBuilder();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before setupViews at the end, which uses listView.
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.list_view));
        accountBalanceView = ((TextView) hasViews.internalFindViewById(R.id.account_balance));
        dialogViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.viewstub_dialog));
        View view_live_deposit_help = hasViews.internalFindViewById(R.id.live_deposit_help);
        // The click listener is attached only when the layout contains the help view.
        if (view_live_deposit_help!= null) {
            view_live_deposit_help.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHelpClicked();
                }

            });
        }
        setupViews();
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class MyCoinFragmentBuilder
        extends FragmentBuilder<MyCoinFragmentBuilder, MyCoinFragment>
    {


        @Override
        public MyCoinFragment build() {
            // Builds the subclass, so view binding and setupViews take effect.
            MyCoinFragment_ fragment_ = new MyCoinFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
