/*
 * Builds and wires the L2P risk-check dialog on top of DialogL2PCheckFragment. The nested builder
 * stores the "api" and "token" strings in the argument bundle, and onCreate reads them back into
 * accountId and bizType. Once the view exists, onViewCreated notifies this fragment. Its
 * onViewChanged then looks up the password input, the confirm button and the forget and cancel
 * views, attaches their click handlers and calls setupViews. Lookups go through rootView, so they
 * only find views after onCreateView has run.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaronia.main.R;
import com.quaronia.main.views.codeedittext.CodeEditText;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DialogL2PCheckFragment_ extends DialogL2PCheckFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Argument keys. The builder and readArguments repeat these literal strings, so a changed key
     * must be changed in all three places.
     */
    public static final String ARG_API = "api";
    public static final String ARG_TOKEN = "token";
    /**
     * Per-instance notifier that collects this fragment as a listener during onCreate and fires it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static DialogL2PCheckFragment_.L2PCheckFragmentBuilder newBuilder() {
        return new DialogL2PCheckFragment_.L2PCheckFragmentBuilder();
    }

    /**
     * Must run while viewChangeNotifier is installed as the current notifier, which onCreate
     * arranges; otherwise the registration would land on a different notifier.
     */
    private void initOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readArguments();
    }

    /**
     * A missing bundle or key leaves the field at its previous value. For example, a builder given
     * only withApi("x") sets accountId to "x" and leaves bizType untouched.
     */
    private void readArguments() {
        Bundle args_ = this.getArguments();
        if (args_ != null) {
            if (args_.containsKey("api")) {
                this.accountId = args_.getString("api");
            }

            if (args_.containsKey("token")) {
                this.bizType = args_.getString("token");
            }
        }
    }

    /**
     * Returns null until onCreateView has stored rootView, and the null checks in onViewChanged
     * tolerate that.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups is null if the layout lacks the id. The checks below then skip that
        // view's listener, and setupViews still runs.
        this.passwordInput = (CodeEditText) hasViews.internalFindViewById(R.id.et_password);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        View forgetPwd = hasViews.internalFindViewById(R.id.tv_forget);
        View btnCancel = hasViews.internalFindViewById(R.id.iv_cancel);
        if (forgetPwd != null) {
            forgetPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogL2PCheckFragment_.this.onForgotPasswordClicked();
                }
            });
        }

        if (this.confirmButton != null) {
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogL2PCheckFragment_.this.onConfirmClicked();
                }
            });
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogL2PCheckFragment_.this.onCancelClicked();
                }
            });
        }

        this.setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is the current one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        // Registration and argument reading come before super.onCreate, so accountId and bizType
        // are set by the time the parent's onCreate runs. The previous notifier is restored
        // afterward so this one does not stay installed.
        this.initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers a view supplied by the parent class. The dialog_risk_check_l2p layout is
        // inflated, unattached, only when the parent returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.dialog_risk_check_l2p, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the view hierarchy exists, which binds views and ends with
        // setupViews.
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    public static class L2PCheckFragmentBuilder extends FragmentBuilder<L2PCheckFragmentBuilder, DialogL2PCheckFragment> {

        @Override
        public DialogL2PCheckFragment build() {
            // The built instance is this subclass, so the argument reading and view binding above
            // apply to it. The args bundle filled by withApi and token becomes its arguments.
            DialogL2PCheckFragment_ fragment_ = new DialogL2PCheckFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public L2PCheckFragmentBuilder withApi(String api) {
            this.args.putString("api", api);
            return this;
        }

        public L2PCheckFragmentBuilder token(String token) {
            this.args.putString("token", token);
            return this;
        }
    }
}
