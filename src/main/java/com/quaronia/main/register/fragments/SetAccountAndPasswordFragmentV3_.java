/*
 * AndroidAnnotations fills SetAccountAndPasswordFragmentV3 through this subclass at run time.
 * onCreate reads the platform argument, and onViewCreated triggers onViewChanged, which looks up
 * each @ViewById field in the inflated root and then calls setupViews. rootView is kept from
 * onCreateView to onDestroyView, so lookups return null once the view is gone. The nested builder
 * puts platform into the arguments bundle and creates this subclass, which is what makes the
 * injection happen.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.views.listview.AreaCodeView;
import com.quaronia.nicevideo.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetAccountAndPasswordFragmentV3_ extends SetAccountAndPasswordFragmentV3 implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in while onCreate runs, so the registration below goes to
        // injectHelper. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("platform")) {
                // platform is read before super.onCreate; a missing key leaves the field as it
                // was.
                platform = args_.getString("platform");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Binding runs after super so the view hierarchy exists, and it ends in onViewChanged.
        injectHelper.notifyViewChanged((HasViews) this);

    }

    public static SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder builder() {
        return new SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // setupViews is called only after all seven fields have been looked up by id.
        accountInput = ((EditText) hasViews.internalFindViewById(R.id.account_input));
        areaCodeText = ((TextView) hasViews.internalFindViewById(R.id.area_code_text));
        passwordInput = ((EditText) hasViews.internalFindViewById(R.id.password_input));
        areaCodeView = ((AreaCodeView) hasViews.internalFindViewById(R.id.area_code));
        clearIcon = ((ImageView) hasViews.internalFindViewById(R.id.clear_btn));
        countryLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.country_layout));
        agreementText = ((TextView) hasViews.internalFindViewById(R.id.agreement_text));
        setupViews();
    }

    public static final class SetAccountAndPasswordFragmentV3Builder
            extends FragmentBuilder<SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder, com.quaronia.main.register.fragments.SetAccountAndPasswordFragmentV3> {


        /**
         * Creates the subclass rather than the base class, so argument reading and view binding
         * take place.
         */
        public SetAccountAndPasswordFragmentV3 build() {
            SetAccountAndPasswordFragmentV3_ fragment_ = new com.quaronia.main.register.fragments.SetAccountAndPasswordFragmentV3_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }
    }
}
