/*
 * Subclass that supplies the AndroidAnnotations wiring for ApplyHonestAccountResultFragment. It
 * injects the account data argument, inflates the result layout, binds the title and description
 * views and the complete button, then calls initViews. The order matters: onCreate registers this
 * fragment with its own notifier while arguments are read, and onViewCreated fires that notifier
 * once the view exists. A static builder stores arguments and creates the subclass.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApplyHonestAccountResultFragment_
    extends ApplyHonestAccountResultFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Argument key shared by the builder, which writes it, and injectFragmentArguments_, which
     * reads it back during onCreate.
     */
    public final static String ARG_ACCOUNT_DATA = "accountData";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(ARG_ACCOUNT_DATA)) {
                // The value is only read when the key is present, so building without accountData
                // leaves the field null.
                accountData = ((AccountData) args.getParcelable(ARG_ACCOUNT_DATA));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the result layout when the parent returns no view. Inflation
        // does not attach the view to the container; the fragment manager does that.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_apply_honest_account_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier only for the duration of init_ and super.onCreate
        // makes registration target it. The earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before a content view exists return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both text views must be bound before initViews, which writes to them.
        resultTitle = hasViews.internalFindViewById(R.id.tv_title);
        descView = hasViews.internalFindViewById(R.id.tv_desc);
        View view_btn_complete = hasViews.internalFindViewById(R.id.btn_complete);
        // The click handler is attached only if the layout has the complete button, and it calls
        // onCompleteClicked.
        if (view_btn_complete!= null) {
            view_btn_complete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ApplyHonestAccountResultFragment_.this.onCompleteClicked();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Starts a builder, e.g. builder().accountData(data).build().
     */
    public static ApplyHonestAccountResultFragment_.FragmentBuilder_ builder() {
        return new ApplyHonestAccountResultFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ApplyHonestAccountResultFragment_.FragmentBuilder_, ApplyHonestAccountResultFragment>
    {


        @Override
        public ApplyHonestAccountResultFragment build() {
            // Builds the wired subclass and passes on the argument bundle collected by the
            // builder.
            ApplyHonestAccountResultFragment_ fragment_ = new ApplyHonestAccountResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ApplyHonestAccountResultFragment_.FragmentBuilder_ accountData(AccountData accountData) {
            args.putParcelable(ApplyHonestAccountResultFragment_.ARG_ACCOUNT_DATA, accountData);
            return this;
        }

    }

}
