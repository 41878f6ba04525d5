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

import unnamed.FragmentBuilder;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that reads the fragment arguments and binds the views. Create instances through
 * builder() so this happens.
 */
public final class SetAccountAndPasswordFragmentV3_ extends SetAccountAndPasswordFragmentV3 implements ViewFinder, ViewChangedListener {

    private View rootView;

    private final ViewInjector injectHelper = new ViewInjector();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's injector is installed only around super.onCreate. The previous one is
        // restored afterwards.
        ViewInjector previousInjector = ViewInjector.replace(injectHelper);
        ViewInjector.registerListener((ViewChangedListener) this);
        Bundle args_ = getArguments();
        if (args_ != null) {
            // If the argument is absent, platform keeps its current value.
            if (args_.containsKey("platform")) {
                platform = args_.getString("platform");
            }
        }
        super.onCreate(savedInstanceState);
        ViewInjector.replace(previousInjector);
    }

    @Override
    public final View findViewById(int id) {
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
        // Later lookups return null until the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Must run after the view exists. It leads to onViewChanged, which binds the fields and
        // then calls setupViews.
        injectHelper.notifyViewChanged((ViewFinder) this);

    }

    public static SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder builder() {
        return new SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder();
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        accountInput = ((EditText) hasViews.findViewById(R.id.account_input));
        areaCodeText = ((TextView) hasViews.findViewById(R.id.area_code_text));
        passwordInput = ((EditText) hasViews.findViewById(R.id.password_input));
        areaCodeView = ((AreaCodeView) hasViews.findViewById(R.id.area_code));
        clearIcon = ((ImageView) hasViews.findViewById(R.id.clear_btn));
        countryLayout = ((LinearLayout) hasViews.findViewById(R.id.country_layout));
        agreementText = ((TextView) hasViews.findViewById(R.id.agreement_text));
        // Called last because setupViews uses every field assigned above.
        setupViews();
    }

    public static final class SetAccountAndPasswordFragmentV3Builder
            extends FragmentBuilder<SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder, com.quaronia.main.register.fragments.SetAccountAndPasswordFragmentV3> {


        public SetAccountAndPasswordFragmentV3 build() {
            SetAccountAndPasswordFragmentV3_ fragment_ = new com.quaronia.main.register.fragments.SetAccountAndPasswordFragmentV3_();
            // setPlatform stores under "platform", which onCreate reads back.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetAccountAndPasswordFragmentV3_.SetAccountAndPasswordFragmentV3Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }
    }
}
