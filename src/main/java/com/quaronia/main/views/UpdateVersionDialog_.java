/*
 * Binds the dialog's argument fields, view fields and button clicks, and supplies the builder that
 * creates it. The builder writes the two strings into an argument Bundle, and onCreate reads them
 * back into the fields while this instance's own notifier is installed. onCreateView inflates the
 * layout when the superclass supplies no view. onViewCreated then fires the notifier, which calls
 * onViewChanged to look up views, attach click listeners and run fillViews. View lookups go
 * through the root view kept from onCreateView.
 */
package com.quaronia.main.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateVersionDialog_
        extends UpdateVersionDialog
        implements HasViews, OnViewChangedListener {

    /**
     * The builder and loadArguments both use these keys, so writer and reader always agree.
     */
    public static final String ARG_VERSION_NAME = "versionName";

    public static final String ARG_DESC = "desc";
    /**
     * Per-instance notifier through which view binding reaches onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    public static UpdateVersionDialog_.Builder builder() {
        return new UpdateVersionDialog_.Builder();
    }

    private void setupAnnotations(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at the moment, which onCreate has just
        // set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // Absent keys or a null Bundle leave the fields as they were, which is null for a dialog
        // built without arguments.
        if (args_!= null) {
            if (args_.containsKey(ARG_VERSION_NAME)) {
                versionName = args_.getString(ARG_VERSION_NAME);
            }
            if (args_.containsKey(ARG_DESC)) {
                desc = args_.getString(ARG_DESC);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content));
        View view_update = hasViews.internalFindViewById(R.id.btn_ok);
        View view_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        // A button missing from the layout is skipped instead of causing a failure.
        if (view_update != null) {
            view_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateVersionDialog_.this.onUpdateClicked();
                }
            });
        }
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateVersionDialog_.this.onCancelClicked();
                }
            });
        }
        // Called last so fillViews sees the view fields assigned just above.
        fillViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; returns null until onCreateView has stored a root view.
        return ((rootView == null) ? null : ((T) rootView.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in setupAnnotations lands on it,
        // then restores the previous notifier so other instances are unaffected.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        setupAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching to the container; the returned view is kept as rootView
            // for later lookups.
            rootView = inflater.inflate(R.layout.fragment_update_version, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so onViewChanged can find views and fill them.
        viewHelper.notifyViewChanged(this);
    }

    public static class Builder
            extends FragmentBuilder<Builder, UpdateVersionDialog> {


        @Override
        public UpdateVersionDialog build() {
            UpdateVersionDialog_ dialog_ = new UpdateVersionDialog_();
            // args is the builder's Bundle, set before the fragment is shown so it is available in
            // onCreate.
            dialog_.setArguments(args);
            return dialog_;
        }

        public Builder withDesc(String desc) {
            // Returns the builder for chaining; calling it twice keeps the last value because
            // putString overwrites.
            args.putString(ARG_DESC, desc);
            return this;
        }

        public Builder withVersionName(String versionName) {
            args.putString(ARG_VERSION_NAME, versionName);
            return this;
        }
    }
}
