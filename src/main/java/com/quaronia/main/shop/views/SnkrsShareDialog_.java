/*
 * Subclass of SnkrsShareDialog that injects its views and provides a builder. onCreate registers
 * the dialog with its own OnViewChangedNotifier, swapping that notifier in only for the
 * registration and then restoring the previous one. onCreateView keeps the parent's view or
 * inflates the sheet layout. onViewCreated then notifies, and onViewChanged looks up the title and
 * platform layout before calling initViews, so both fields are set when initViews runs.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SnkrsShareDialog_
    extends SnkrsShareDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        sharePlatformLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_share_platform));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view from the parent means the layout is inflated here, without attaching it to
        // the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.dialog_snkrs_share, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SnkrsShareDialog_.Builder builder() {
        return new SnkrsShareDialog_.Builder();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored the root view return null rather than
        // throwing.
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    public static class Builder
        extends FragmentBuilder<SnkrsShareDialog_.Builder, SnkrsShareDialog>
    {


        @Override
        public SnkrsShareDialog build() {
            // Passes through the arguments collected by the builder; the share info is not among
            // them and must be set with setShareInfo.
            SnkrsShareDialog_ fragment_ = new SnkrsShareDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
