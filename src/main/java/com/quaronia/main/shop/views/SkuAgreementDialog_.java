/*
 * Adds argument handling, view binding and click wiring to SkuAgreementDialog. onCreate registers
 * the fragment with its own OnViewChangedNotifier and reads the dialogInfo argument. onCreateView
 * keeps the inflated root. onViewCreated fires the notifier, which calls onViewChanged to bind the
 * title, content and tip, attach the two button listeners and run initViews. Builder stores the
 * info in the arguments bundle, so it is restored with the fragment and read back in onCreate.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuAgreementDialog_ extends SkuAgreementDialog implements HasViews, OnViewChangedListener
{

    /**
     * Root used for every view lookup; null until onCreateView has run.
     */
    private View rootView_;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bundle key shared by Builder.withDialogInfo and readArguments_.
     */
    public final static String DIALOG_INFO_ARG = "dialogInfo";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_sku_agreement only when the parent supplied no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_sku_agreement, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        contentView = hasViews.internalFindViewById(R.id.tv_content);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        View view_agree = hasViews.internalFindViewById(R.id.btn_agree);
        View view_disagree = hasViews.internalFindViewById(R.id.btn_disagree);
        if (view_agree != null) {
            view_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuAgreementDialog_.this.onAgreeClicked();
                }
            });
        }
        if (view_disagree != null) {
            view_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SkuAgreementDialog_.this.onDisagreeClicked();
                }
            });
        }
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root exists, so the lookups in onViewChanged can find the views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static SkuAgreementDialog_.Builder builder() {
        return new SkuAgreementDialog_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView, so lookups made too early leave the fields null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init goes to this fragment's notifier. The previous notifier is
        // restored only after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    private void readArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without this key, agreementInfo stays null.
            if (args.containsKey(DIALOG_INFO_ARG)) {
                agreementInfo = ((SkuSellInfo.AgreementDialogInfo) args.getParcelable(DIALOG_INFO_ARG));
            }
        }
    }

    public static class Builder extends FragmentBuilder<SkuAgreementDialog_.Builder, SkuAgreementDialog> {


        @Override
        public SkuAgreementDialog build() {
            SkuAgreementDialog_ fragment_ = new SkuAgreementDialog_();
            // The builder's bundle becomes the fragment arguments; this must happen before the
            // fragment is added to a manager.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuAgreementDialog_.Builder withDialogInfo(SkuSellInfo.AgreementDialogInfo dialogInfo) {
            args.putParcelable(DIALOG_INFO_ARG, dialogInfo);
            return this;
        }

    }

}
