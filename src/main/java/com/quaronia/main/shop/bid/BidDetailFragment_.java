/*
 * Subclass of BidDetailFragment that supplies its arguments, views and click handling. onCreate
 * reads the from and defaultIndexType arguments before the base onCreate runs, and onCreateView
 * keeps the root view. onViewCreated triggers onViewChanged, which looks up the three views,
 * attaches the submit click and then calls initViews, so the base class's setup runs after its
 * views are assigned. BidDetailFragmentBuilder stores the same argument keys and builds this
 * subclass.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BidDetailFragment_
        extends BidDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * These keys match the field names, and both readArguments and the builder use them.
     */
    public static final String ARG_FROM = "from";
    public static final String ARG_DEFAULT_INDEX_TYPE = "defaultIndexType";
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private View rootView;

    /**
     * Registers this fragment as the listener on the notifier that is current at this point, which
     * onCreate has just swapped in.
     */
    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Returns null until onCreateView has stored the root view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes initInjection register with this fragment's notifier, and the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_bid_detail itself only if the superclass returns no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.quaronia.main.R.layout.fragment_bid_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any view missing from the layout stays null, and the click listener is attached only if
        // the button exists.
        submitButton = (Button) finder.internalFindViewById(R.id.btn_submit);
        totalText = (NiceEmojiTextView) finder.internalFindViewById(R.id.tv_total);
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler_view);

        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BidDetailFragment_.this.onSubmitClick();
                }
            });
        }

        initViews();
    }

    public static BidDetailFragmentBuilder builder() {
        return new BidDetailFragmentBuilder();
    }

    public static class BidDetailFragmentBuilder
            extends FragmentBuilder<BidDetailFragmentBuilder, BidDetailFragment> {

        @Override
        public BidDetailFragment build() {
            BidDetailFragment_ fragment_ = new BidDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BidDetailFragmentBuilder defaultIndexType(String defaultIndexType) {
            args.putString(ARG_DEFAULT_INDEX_TYPE, defaultIndexType);
            return this;
        }

        public BidDetailFragmentBuilder from(String from) {
            args.putString(ARG_FROM, from);
            return this;
        }
    }

    /**
     * An absent key leaves the field's current value unchanged.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_FROM)) {
                from = args.getString(ARG_FROM);
            }
            if (args.containsKey(ARG_DEFAULT_INDEX_TYPE)) {
                defaultIndexType = args.getString(ARG_DEFAULT_INDEX_TYPE);
            }
        }
    }
}
