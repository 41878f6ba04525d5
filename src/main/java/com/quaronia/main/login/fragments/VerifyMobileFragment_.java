/*
 * A subclass of VerifyMobileFragment that binds its views and handlers once the layout exists,
 * reads the phoneNumber argument, and offers a builder that sets it. onCreate registers this
 * instance with its own notifier and copies the argument into phoneNumber before super.onCreate.
 * onViewCreated fires the notifier, and its onViewChanged assigns seven view fields, attaches four
 * click handlers and a code text watcher, and then calls initViews. Every lookup goes through
 * internalFindViewById against the root view kept by onCreateView.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.listview.AreaCodeTextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class VerifyMobileFragment_ extends VerifyMobileFragment implements HasViews, OnViewChangedListener {

    /**
     * This is the bundle key for phoneNumber, and the builder writes the same literal.
     */
    public static final String ARG_PHONE_NUMBER = "phoneNumber";

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews finder) {
        this.areaCodeView = (AreaCodeTextView) finder.internalFindViewById(R.id.tv_area_code);
        this.phoneNumberInput = (EditText) finder.internalFindViewById(R.id.et_phone_number);
        this.phoneNumberLayout = (LinearLayout) finder.internalFindViewById(R.id.ll_phone_number);
        this.codeInput = (EditText) finder.internalFindViewById(R.id.et_code);
        this.sendCodeButton = (Button) finder.internalFindViewById(R.id.btn_send_code);
        this.croutonContainer = (CommonCroutonContainer) finder.internalFindViewById(R.id.crouton_container);
        this.nextStepButton = (Button) finder.internalFindViewById(R.id.btn_next);
        // The appeal text view gets only a click handler, not a field.
        View view_tv_phone_number_unused = finder.internalFindViewById(R.id.tv_phone_number_unused);
        // Handlers reuse the fields bound above, so a view missing from the layout simply gets no
        // handler.
        View view_area_code = this.areaCodeView;
        if (view_area_code != null) {
            view_area_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerifyMobileFragment_.this.onAreaCodeClick();
                }
            });
        }
        if (view_tv_phone_number_unused != null) {
            view_tv_phone_number_unused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerifyMobileFragment_.this.onAppealClick();
                }
            });
        }
        View view_btn_send_code = this.sendCodeButton;
        if (view_btn_send_code != null) {
            view_btn_send_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerifyMobileFragment_.this.onSendCodeClick();
                }
            });
        }
        View view_btn_next = this.nextStepButton;
        if (view_btn_next != null) {
            view_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerifyMobileFragment_.this.onNextClick3();
                }
            });
        }
        // onCodeTextChanged is hooked to onTextChanged, so it runs on every edit, including the
        // truncating setText it makes itself.
        TextView view_et_code = (TextView) finder.internalFindViewById(R.id.et_code);
        if (view_et_code != null) {
            view_et_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    VerifyMobileFragment_.this.onCodeTextChanged();
                }
            });
        }
        // initViews runs only after every field and handler is in place, since it uses
        // areaCodeView and phoneNumberInput.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so the registration in initFromBundle lands on
        // it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // This runs before super.onCreate and reads the arguments, not savedInstanceState.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view takes precedence; fragment_verify_code is inflated only when that is
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_verify_code, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static VerifyMobileFragmentBuilder newBuilder() {
        return new VerifyMobileFragmentBuilder();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readPhoneNumberArg();
    }

    private void readPhoneNumberArg() {
        Bundle args = getArguments();
        // Without arguments or without the key, phoneNumber keeps its current value, which is null
        // on a new instance.
        if (args != null && args.containsKey(ARG_PHONE_NUMBER)) {
            phoneNumber = args.getString(ARG_PHONE_NUMBER);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class VerifyMobileFragmentBuilder extends FragmentBuilder<VerifyMobileFragmentBuilder, VerifyMobileFragment> {

        @Override
        public VerifyMobileFragment build() {
            // The builder returns this subclass so the bindings and the argument reading above
            // take effect.
            VerifyMobileFragment_ fragment_ = new VerifyMobileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public VerifyMobileFragmentBuilder setPhoneNumber(String phoneNumber) {
            // Stored under the key readPhoneNumberArg looks for. onCountrySelected prefers this
            // value over a stored number.
            args.putString("phoneNumber", phoneNumber);
            return this;
        }
    }
}
