/*
 * Subclass that wires up ProgressBarDialogFragment at runtime. It copies the
 * cancel-on-touch-outside argument from the fragment's Bundle, looks up the progress bar in the
 * inflated view and then calls initViews. A nested builder stores the argument and creates this
 * subclass. The order matters: arguments are read in onCreate, the root view is kept in
 * onCreateView, and the lookup and initViews run from onViewCreated.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.CircleProgressBarWithNumber;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressBarDialogFragment_
    extends ProgressBarDialogFragment
    implements HasViews, OnViewChangedListener
{

    public final static String KEY_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static ProgressBarDialogFragment_.FragmentBuilder_ builder() {
        return new ProgressBarDialogFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // When the key is absent, the field keeps its default of false.
            if (args.containsKey(KEY_CANCELED_ON_TOUCH_OUTSIDE)) {
                canceledOnTouchOutside = args.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar =((CircleProgressBarWithNumber) hasViews.internalFindViewById(R.id.roundProgressBar));
        // Starts the filler thread only after progressBar is assigned, since that thread writes to
        // it.
        initViews();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so that init_ registers the listener with it, then
        // restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the progress bar and starts the progress thread.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProgressBarDialogFragment>
    {


        public FragmentBuilder_ setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Stored under the same key that injectFragmentArguments_ reads back in onCreate.
            args.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
            return this;
        }

        @Override
        public ProgressBarDialogFragment build() {
            ProgressBarDialogFragment_ fragment_ = new ProgressBarDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
