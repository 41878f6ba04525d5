/*
 * Subclass that binds HonestAccountDetailFragment's views and arguments for AndroidAnnotations.
 * During onCreate it registers itself on its own notifier and reads accountData from the
 * arguments. After onViewCreated, the notifier calls onViewChanged, which looks up the tip and
 * container views, wires the recharge button and then runs initViews. The builder stores
 * accountData under the same key that loadArguments reads.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class HonestAccountDetailFragment_
    extends HonestAccountDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Must match the key the builder writes, or accountData stays null.
     */
    public final static String ARG_ACCOUNT_DATA = "accountData";
    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerListeners(Bundle bundle_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Missing arguments or a missing key leave accountData as it was.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_ACCOUNT_DATA)) {
                accountData = args_.getParcelable(ARG_ACCOUNT_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        tipView = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_tip));
        containerLayout = ((LinearLayout) finder.internalFindViewById(R.id.ll_container));
        View view_btn_recharge = finder.internalFindViewById(R.id.btn_recharge);
        // The click is wired only if the layout has the button; without it, the recharge flow can
        // still start from an EmptyAccountData event.
        if (view_btn_recharge!= null) {
            view_btn_recharge.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HonestAccountDetailFragment_.this.onRechargeClick();
                }

            });
        }
        // initViews runs here because only now are tipView and containerLayout set.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListeners registers on whichever notifier is current, so this instance's
        // notifier is swapped in around the parent's onCreate and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the parent supplies no view, so
        // onViewChanged has a root to search.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_honest_account_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    public static HonestAccountDetailFragment_.HonestAccountDetailFragmentBuilder builder() {
        return new HonestAccountDetailFragment_.HonestAccountDetailFragmentBuilder();
    }

    public static class HonestAccountDetailFragmentBuilder
        extends FragmentBuilder<HonestAccountDetailFragment_.HonestAccountDetailFragmentBuilder, HonestAccountDetailFragment>
    {


        @Override
        public HonestAccountDetailFragment build() {
            // Returns the subclass, typed as the parent, so the binding above takes place.
            HonestAccountDetailFragment_ fragment_ = new HonestAccountDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HonestAccountDetailFragment_.HonestAccountDetailFragmentBuilder accountData(AccountData accountData) {
            args.putParcelable("accountData", accountData);
            return this;
        }

    }

}
