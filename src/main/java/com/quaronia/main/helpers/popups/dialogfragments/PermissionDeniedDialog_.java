/*
 * Binds the annotated fields of PermissionDeniedDialog and then runs its initViews. During
 * onCreate it registers itself with a private notifier and copies the "permissions" argument.
 * onCreateView keeps the inflated root, and onViewCreated fires the notifier, whose callback looks
 * up the four widgets by id and calls initViews. The nested builder writes the permissions array
 * into the arguments bundle and creates this subclass.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PermissionDeniedDialog_
    extends PermissionDeniedDialog
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();
    /**
     * Argument key shared by the builder and loadArguments.
     */
    public final static String ARG_PERMISSIONS = "permissions";

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the root view kept by onCreateView.
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        permissionsText = ((TextView) hasViews.internalFindViewById(R.id.tv_permissions));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is a static slot. This instance's notifier is installed so that init
        // registers the listener with viewChangeHelper, and the previous one is restored after
        // super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the root view is stored, so the id lookups can find the
        // widgets.
        viewChangeHelper.notifyViewChanged(this);
    }

    public static PermissionDeniedDialogBuilder builder() {
        return new PermissionDeniedDialogBuilder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // When the key is absent the field is left unchanged, which is null on a fresh
            // instance.
            if (args_.containsKey(ARG_PERMISSIONS)) {
                permissions = args_.getStringArray(ARG_PERMISSIONS);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class PermissionDeniedDialogBuilder
        extends FragmentBuilder<PermissionDeniedDialogBuilder, PermissionDeniedDialog>
    {

        @Override
        public PermissionDeniedDialog build() {
            // Each build returns a new instance carrying the builder's arguments bundle.
            PermissionDeniedDialog_ fragment_ = new PermissionDeniedDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PermissionDeniedDialogBuilder permissions(String[] permissions) {
            args.putStringArray(ARG_PERMISSIONS, permissions);
            return this;
        }

    }

}
