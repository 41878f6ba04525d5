/*
 * Binds the three annotated widgets of SignatureLockDialogFragment and runs its initViews once the
 * view is created. onCreate registers this instance with a private notifier, onCreateView keeps
 * the inflated root, and onViewCreated fires the notifier so that onViewChanged can look up the
 * widgets by id. The builder has no options of its own, so contentType and the listener are set on
 * the built instance through its setters.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SignatureLockDialogFragment_
    extends SignatureLockDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the root view kept by onCreateView.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        inputEdit = ((EditText) hasViews.internalFindViewById(R.id.et_input));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that init registers with it, then restores the
        // previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root view is stored, so the lookups in onViewChanged can find the
        // widgets.
        viewChangeHelper.notifyViewChanged(this);
    }

    public static SignatureLockDialogFragmentBuilder builder() {
        return new SignatureLockDialogFragmentBuilder();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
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

    public static class SignatureLockDialogFragmentBuilder
        extends FragmentBuilder<SignatureLockDialogFragmentBuilder, SignatureLockDialogFragment>
    {


        @Override
        public SignatureLockDialogFragment build() {
            // Each build returns a new instance of this subclass, so the widget binding above
            // applies to it.
            SignatureLockDialogFragment_ fragment_ = new SignatureLockDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
