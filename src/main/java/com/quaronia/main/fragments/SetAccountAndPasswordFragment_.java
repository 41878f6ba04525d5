/*
 * Gives SetAccountAndPasswordFragment its view fields and its "platform" argument. onCreate makes
 * this instance's notifier current just long enough to register the fragment as its listener.
 * onCreateView keeps the inflated root, and onViewCreated then fires the notifier. That calls
 * onViewChanged, which looks up each view in the kept root, assigns the fields and calls
 * setupViews. The nested builder stores arguments in a Bundle and returns an instance that carries
 * them.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetAccountAndPasswordFragment_
        extends SetAccountAndPasswordFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: the listener registered in onCreate is attached here, and it is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, every lookup through
     * internalFindViewById returns null.
     */
    private View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be put back after super.onCreate;
        // registration must sit between the two replaceNotifier calls to reach this instance's
        // notifier.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // Without arguments or without the key, platform keeps whatever value it already had.
        if ((args != null) && (args.containsKey("platform"))) { platform = args.getString("platform"); }
        // Arguments are read before the parent's onCreate, so the parent already sees platform.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public final View internalFindViewById(int id) {
        View localView1;
        if (this.contentView == null) {
            localView1 = null;
        } else {
            View localView2 = this.contentView;
            localView1 = localView2.findViewById(id);
        }
        return localView1;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = view;
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the parent tears down, so later lookups return null instead of views from
        // the old layout.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // The view fields stay null until this call triggers onViewChanged.
        this.injectionHelper.notifyViewChanged(this);
    }

    public static SetAccountAndPasswordFragmentBuilder builder() {
        return new SetAccountAndPasswordFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews targetFinder) {
        // These two lookups are made but their results are not kept.
        targetFinder.internalFindViewById(R.id.country_view);
        targetFinder.internalFindViewById(R.id.agreement_text);
        TextView textView = (TextView)targetFinder.internalFindViewById(R.id.area_code_text);
        this.areaCodeText = textView;
        AreaCodeView areaCodeView = (AreaCodeView)targetFinder.internalFindViewById(R.id.area_code_view);
        this.areaCodeView = areaCodeView;
        // The view with id code_input is bound to passwordEdit, and local_edit_text2 is bound to
        // accountEdit.
        EditText localEditText1 = (EditText)targetFinder.internalFindViewById(R.id.code_input);
        this.passwordEdit = localEditText1;
        EditText localEditText2 = (EditText)targetFinder.internalFindViewById(R.id.local_edit_text2);
        this.accountEdit = localEditText2;
        // Called only after all four fields are assigned, so setupViews can use them.
        setupViews();
    }

    public static final class SetAccountAndPasswordFragmentBuilder
            extends FragmentBuilder<SetAccountAndPasswordFragmentBuilder, SetAccountAndPasswordFragment> {

        public final SetAccountAndPasswordFragment build() {
            SetAccountAndPasswordFragment_ fragment = new SetAccountAndPasswordFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final SetAccountAndPasswordFragmentBuilder setPlatform(String platform) {
            // Same key that onCreate reads into platform.
            this.args.putString("platform", platform);
            return this;
        }
    }
}
