/*
 * Reads the fragment's arguments into its fields and calls initViews once the view exists, and
 * supplies a builder that writes those same arguments. The builder and loadArguments share the
 * ARG_ key constants, so a value set through a builder method reappears in the matching field when
 * the fragment is created. View readiness travels through an OnViewChangedNotifier: the fragment
 * registers itself during onCreate and is notified from onViewCreated.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.live.data.RankingType;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftRankingListFragment_
    extends GiftRankingListFragment
    implements HasViews, OnViewChangedListener
{

    public static final String ARG_STAR_LEVEL = "starLevel";

    public static final String ARG_UID = "uid";

    public static final String ARG_IS_SHOW_INCOME = "isShowIncome";

    public static final String ARG_IS_STREAMING = "isStreaming";

    /**
     * This key differs from the field name billType; only these constants tie the writer and the
     * reader together.
     */
    public static final String ARG_BILL_TYPE = "billTypeEnum";

    private View contentView_;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around argument loading and super.onCreate. This
        // way the registration in injectArguments binds this fragment to its own notifier, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are copied before super.onCreate, so the fields already hold their values when
        // the base class runs.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectArguments(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the field defaults in place; for example uid stays 0 and
        // billType stays null.
        if (args_!= null) {
            if (args_.containsKey(ARG_STAR_LEVEL)) {
                starLevel = ((StarLevel) args_.getParcelable(ARG_STAR_LEVEL));
            }
            if (args_.containsKey(ARG_UID)) {
                uid = args_.getLong(ARG_UID);
            }
            if (args_.containsKey(ARG_IS_SHOW_INCOME)) {
                isShowIncome = args_.getBoolean(ARG_IS_SHOW_INCOME);
            }
            if (args_.containsKey(ARG_IS_STREAMING)) {
                isStreaming = args_.getBoolean(ARG_IS_STREAMING);
            }
            if (args_.containsKey(ARG_BILL_TYPE)) {
                billType = ((RankingType) args_.getSerializable(ARG_BILL_TYPE));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view;
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the base class has set up the view means initViews runs against an
        // existing recyclerView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static GiftRankingListFragment_.GiftRankingListBuilder builder() {
        return new GiftRankingListFragment_.GiftRankingListBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    public static class GiftRankingListBuilder
        extends FragmentBuilder<GiftRankingListFragment_.GiftRankingListBuilder, GiftRankingListFragment>
    {


        @Override
        public GiftRankingListFragment build() {
            // Builds the subclass, so argument loading and the initViews hook take effect.
            GiftRankingListFragment_ fragment_ = new GiftRankingListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public GiftRankingListFragment_.GiftRankingListBuilder billType(RankingType billType) {
            args.putSerializable(ARG_BILL_TYPE, billType);
            return this;
        }

        public GiftRankingListFragment_.GiftRankingListBuilder showIncome(boolean isShowIncome) {
            args.putBoolean(ARG_IS_SHOW_INCOME, isShowIncome);
            return this;
        }

        public GiftRankingListFragment_.GiftRankingListBuilder streaming(boolean isStreaming) {
            args.putBoolean(ARG_IS_STREAMING, isStreaming);
            return this;
        }

        public GiftRankingListFragment_.GiftRankingListBuilder starLevel(StarLevel starLevel) {
            args.putParcelable(ARG_STAR_LEVEL, starLevel);
            return this;
        }

        public GiftRankingListFragment_.GiftRankingListBuilder uid(long uid) {
            args.putLong(ARG_UID, uid);
            return this;
        }

    }

}
