/*
 * Connects RegisterAgreementDIalog to its fragment_sku_agreement layout and its arguments.
 * onCreate registers this fragment on its own notifier helper and reads the bean from the
 * dialogInfo argument. onCreateView inflates the layout if the superclass gives no view.
 * onViewCreated fires onViewChanged, which binds the text views, wires agree and disagree, and
 * calls populateViews(). The builder writes the bean under the same key that readArguments reads.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class RegisterAgreementDIalog_ extends RegisterAgreementDIalog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this helper current around bindInjection attaches the registration to this
        // instance. The old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        bindInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // With no view from the superclass, the layout is inflated unattached, since the
            // fragment places the view itself.
            rootView = inflater.inflate(R.layout.fragment_sku_agreement, container, false);
        }
        return rootView;
    }

    private void bindInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs in onCreate, before the view exists, so agreementDialogBean is already set when
        // populateViews reads it.
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.helper.notifyViewChanged(this);
    }

    public static RegisterAgreementDIalog_.RegisterAgreementDialogBuilder newBuilder() {
        return new RegisterAgreementDIalog_.RegisterAgreementDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        tv_content = hasViews.internalFindViewById(R.id.tv_content);
        tv_tip = hasViews.internalFindViewById(R.id.tv_tip);
        View view_btn_agree = hasViews.internalFindViewById(R.id.btn_agree);
        View view_btn_disagree = hasViews.internalFindViewById(R.id.btn_disagree);

        // A button id missing from the layout only leaves that button without a handler.
        if (view_btn_agree != null) {
            view_btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_agree();
                }
            });
        }
        if (view_btn_disagree != null) {
            view_btn_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btn_disagree();
                }
            });
        }
        // Called last, so it fills in the text views just found.
        populateViews();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without arguments or without the key, the bean keeps its current value, which is
            // null for a new instance.
            if (args_.containsKey("dialogInfo")) {
                agreementDialogBean = (UserListResponse.AgreementDialogBean) args_.getParcelable("dialogInfo");
            }
        }
    }

    public static class RegisterAgreementDialogBuilder extends FragmentBuilder<RegisterAgreementDialogBuilder, RegisterAgreementDIalog> {
        public RegisterAgreementDIalog_.RegisterAgreementDialogBuilder withAgreementInfo(UserListResponse.AgreementDialogBean agreementInfo) {
            this.args.putParcelable("dialogInfo", agreementInfo);
            return this;
        }

        @Override
        public RegisterAgreementDIalog build() {
            return create();
        }
            /**
             * Always returns the RegisterAgreementDIalog_ subclass so the binding above runs;
             * build() delegates here.
             */
            public RegisterAgreementDIalog create() {
            RegisterAgreementDIalog_ fragment = new RegisterAgreementDIalog_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
