/*
 * Subclass that puts SendMultipleGoodsDialog on screen. During onCreate, before the parent's
 * onCreate runs, it copies the fragment arguments into the inherited fields and registers itself
 * with its own OnViewChangedNotifier. After the view is created, the notifier binds view_pager and
 * calls initViews. The nested builder writes the arguments under the key constants declared here,
 * which must match the names read in injectArguments.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SendMultipleGoodsDialog_
        extends SendMultipleGoodsDialog
        implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectArguments.
     */
    public static final String ARG_ONLY_SHOW_BIND_FRAGMENT = "onlyShowBindFragment";
    public static final String ARG_EXPRESS_NUM = "expressNum";
    public static final String ARG_ADDRESS_ID = "addressId";
    public static final String ARG_EXPRESS_COMPANY = "expressCompany";
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so every field is set before the parent
        // registers on EventBus or builds pages.
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // Without a bundle, or when a key is missing, the field keeps its default of false or an
        // empty string.
        if (args_ != null) {
            if (args_.containsKey(ARG_ONLY_SHOW_BIND_FRAGMENT)) {
                onlyShowBindFragment = args_.getBoolean(ARG_ONLY_SHOW_BIND_FRAGMENT);
            }
            if (args_.containsKey(ARG_EXPRESS_NUM)) {
                expressNum = args_.getString(ARG_EXPRESS_NUM);
            }
            if (args_.containsKey(ARG_ADDRESS_ID)) {
                addressId = args_.getString(ARG_ADDRESS_ID);
            }
            if (args_.containsKey(ARG_EXPRESS_COMPANY)) {
                expressCompany = args_.getString(ARG_EXPRESS_COMPANY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Binds the pager, then runs initViews, which needs it non-null.
        this.viewPager = ((ScrollableViewPager) finder.internalFindViewById(R.id.view_pager));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier only for the registration, then restores the previous one
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the dialog layout only when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_send_multiple_goods_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so initViews runs each time the view is
        // created.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SendMultipleGoodsDialogBuilder builder() {
        return new SendMultipleGoodsDialogBuilder();
    }

    /**
     * define no cache
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets the root. Each call searches the view tree again.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public static class SendMultipleGoodsDialogBuilder
            extends FragmentBuilder<SendMultipleGoodsDialogBuilder, SendMultipleGoodsDialog>
    {

        /**
         * Each setter stores one value under its key and returns the builder, so calls chain
         * before build.
         */
        public SendMultipleGoodsDialogBuilder withOnlyShowBindFragment(boolean onlyShowBindFragment) {
            args.putBoolean(ARG_ONLY_SHOW_BIND_FRAGMENT, onlyShowBindFragment);
            return this;
        }

        public SendMultipleGoodsDialogBuilder withExpressNum(String expressNum) {
            args.putString(ARG_EXPRESS_NUM, expressNum);
            return this;
        }

        public SendMultipleGoodsDialogBuilder addressId(String addressId) {
            args.putString(ARG_ADDRESS_ID, addressId);
            return this;
        }

        public SendMultipleGoodsDialogBuilder expressCompany(String expressCompany) {
            args.putString(ARG_EXPRESS_COMPANY, expressCompany);
            return this;
        }

        @Override
        public SendMultipleGoodsDialog build() {
            // Creates this subclass so argument injection and view binding run, and attaches the
            // collected arguments.
            SendMultipleGoodsDialog_ fragment_ = new SendMultipleGoodsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
