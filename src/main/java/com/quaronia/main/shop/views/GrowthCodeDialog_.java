/*
 * Gives GrowthCodeDialog its argument handling, view inflation and view binding. The Builder
 * stores the data as a Parcelable under ARG_CODE_DATA and creates this subclass. onCreate reads
 * the data back into the data field while this fragment's notifier is current, which also
 * registers the fragment as its listener. onCreateView keeps the root view, and onViewCreated
 * fires the notifier. That triggers onViewChanged to look up the three views, attach both click
 * handlers and then call initViews.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.GrowthCodeData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class GrowthCodeDialog_
        extends GrowthCodeDialog
        implements HasViews, OnViewChangedListener {

    /**
     * Argument key shared by Builder.withCodeData and readArguments; both must use the same key or
     * the data comes back null.
     */
    public static final String ARG_CODE_DATA = "codeData";

    /**
     * Root of the inflated layout; view lookups return null until onCreateView has set it.
     */
    private View contentView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The argument read and the listener registration happen while this fragment's notifier is
        // current. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key leaves data as it was (null for a fresh fragment), and the parent's
            // null checks then skip all content.
            if (args_.containsKey(ARG_CODE_DATA)) {
                data = ((GrowthCodeData) args_.getParcelable(ARG_CODE_DATA));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null from onCreateView unless it was given a layout id, so the
        // layout is inflated here with attachToRoot false, because the fragment manager attaches
        // it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_growth_code, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super so the view exists; contentView was already set in onCreateView, so
        // the lookups in onViewChanged succeed.
        viewChangedNotifier.notifyViewChanged(this);
    }


    public static Builder builder() {
        return new Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        actionButton = (Button) hasViews.internalFindViewById(R.id.btn_action);
        View view_close = hasViews.internalFindViewById(R.id.iv_close);

        // Each listener is attached only if its view exists in the layout, so a missing id leaves
        // that tap unhandled instead of crashing.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }

        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseClick();
                }
            });
        }

        // Called last, so amountView, tipView and actionButton are already assigned when initViews
        // fills them.
        initViews();
    }

    public static class Builder
            extends FragmentBuilder<Builder, GrowthCodeDialog> {

        @Override
        public GrowthCodeDialog build() {
            // Builds this subclass rather than the parent, because only the subclass reads the
            // arguments and binds the views.
            GrowthCodeDialog_ fragment_ = new GrowthCodeDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder withCodeData(GrowthCodeData codeData) {
            // A null codeData is stored as a null Parcelable, so readArguments finds the key and
            // sets data to null.
            args.putParcelable(ARG_CODE_DATA, codeData);
            return this;
        }

    }
}
