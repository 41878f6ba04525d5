/*
 * Same binding subclass pattern as the V3 variant, but for RegisterMobileVerifyCodeFragment.
 * onCreate swaps in its own view-change notifier, registers itself, copies any present arguments
 * into inherited fields and restores the previous notifier. After the view is created,
 * onViewCreated triggers onViewChanged, which finds six views by id and then calls initViews. The
 * nested builder stores values under the keys that onCreate reads and returns this subclass with
 * those arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMobileVerifyCodeFragment_
        extends RegisterMobileVerifyCodeFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only during registration and super.onCreate; afterwards the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // Missing keys leave the inherited field at its prior value. All values are set before
        // super.onCreate runs.
        if (args != null) {
            if (args.containsKey("platform")) {
                platform = args.getString("platform");
            }
            if (args.containsKey("password")) {
                password = args.getString("password");
            }
            if (args.containsKey("mobile")) {
                mobile = args.getString("mobile");
            }
            if (args.containsKey("country")) {
                country = args.getString("country");
            }
            // The "countryInfo" argument is stored in the phoneNumber field, not in a field of the
            // same name.
            if (args.containsKey("countryInfo")) {
                phoneNumber = args.getString("countryInfo");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null while no view exists, before onCreateView or after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is kept as the place that internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and initViews run after each view creation, not only once.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any id that is absent from the layout leaves its field null when initViews runs.
        this.mobileText = (TextView) hasViews.internalFindViewById(R.id.verify_code_phone_title);
        this.phoneText = (TextView) hasViews.internalFindViewById(R.id.bind_mobile_tips_text);
        this.phoneLabel = (TextView) hasViews.internalFindViewById(R.id.area_code_text);
        this.codeLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.phone_code_container);
        this.timerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.container);
        this.codeInput = (EditText) hasViews.internalFindViewById(R.id.et_input_code);
        initViews();
    }

    public static final class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_,
            RegisterMobileVerifyCodeFragment> {

        @Override
        public final RegisterMobileVerifyCodeFragment build() {
            // Each build creates a new instance that takes all arguments added so far.
            RegisterMobileVerifyCodeFragment_ fragment_ = new RegisterMobileVerifyCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final FragmentBuilder_ withPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public final FragmentBuilder_ withMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public final FragmentBuilder_ withCountry(String country) {
            args.putString("country", country);
            return this;
        }

        /**
         * The parameter is named phoneInfo but is stored under "countryInfo", which onCreate reads
         * into phoneNumber.
         */
        public final FragmentBuilder_ withCountryInfo(String phoneInfo) {
            args.putString("countryInfo", phoneInfo);
            return this;
        }

    }
}
