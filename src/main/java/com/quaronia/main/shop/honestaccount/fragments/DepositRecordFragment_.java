/*
 * Subclass of DepositRecordFragment that gives AndroidAnnotations its view lookup and a static
 * builder. Views are looked up inside the view returned by the parent's onCreateView, and the
 * builder hands its argument bundle to a new instance.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DepositRecordFragment_
    extends DepositRecordFragment
    implements HasViews
{

    /**
     * Root view saved in onCreateView; it is null until then, so any lookup made earlier returns
     * null.
     */
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so listeners registered during the parent's onCreate
        // attach to it, then restores the previous notifier once the parent has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View-changed callbacks fire only after the parent has finished its own view setup.
        viewNotifier.notifyViewChanged(this);
    }

    private void injectArguments(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    public static DepositRecordFragment_.DepositRecordFragmentBuilder builder() {
        return new DepositRecordFragment_.DepositRecordFragmentBuilder();
    }

    public static class DepositRecordFragmentBuilder
        extends FragmentBuilder<DepositRecordFragment_.DepositRecordFragmentBuilder, DepositRecordFragment>
    {


        @Override
        public DepositRecordFragment build() {
            // Builds the subclass rather than DepositRecordFragment itself, so the view lookup
            // above is in place.
            DepositRecordFragment_ fragment_ = new DepositRecordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
