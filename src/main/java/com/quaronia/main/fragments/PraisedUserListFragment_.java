/*
 * Builds a PraisedUserListFragment subclass that fills its fields from the fragment's argument
 * Bundle and ties view lookup into the fragment lifecycle. Callers get an instance through
 * builder(), whose FragmentBuilder_ writes sid and two boolean flags into an args Bundle and
 * attaches it in build(). In onCreate the arguments are copied into targetUserId, isLiveReplay and
 * typeFlag, and the fragment registers with its own notifier. After onCreateView stores the
 * content view, onViewCreated fires that notifier, which calls back into onViewChanged and so into
 * initViews, with internalFindViewById searching the stored content view.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class PraisedUserListFragment_
    extends PraisedUserListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_SID = "sid";
    public final static String ARG_IS_FROM_LIVE_REPLAY = "isFromLiveReplay";
    public final static String ARG_IS_FROM_SKU_COMMENT = "isFromSkuComment";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PraisedUserListFragment_.FragmentBuilder_ builder() {
        return new PraisedUserListFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier first makes the registerOnViewChangedListener call
        // inside init_ attach to onViewChangedNotifier_. Putting the previous notifier back
        // afterwards leaves whatever was active before this onCreate in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields already hold their values when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Copies only the keys that are present, so a missing key keeps the field's current value.
     * When the fragment has no arguments at all, all three fields stay untouched.
     */
    private void injectArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ARG_SID)) {
                targetUserId = args_.getLong(ARG_SID);
            }
            if (args_.containsKey(ARG_IS_FROM_LIVE_REPLAY)) {
                isLiveReplay = args_.getBoolean(ARG_IS_FROM_LIVE_REPLAY);
            }
            if (args_.containsKey(ARG_IS_FROM_SKU_COMMENT)) {
                // The sku-comment flag is stored in typeFlag, not in a field of its own name.
                typeFlag = args_.getBoolean(ARG_IS_FROM_SKU_COMMENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that internalFindViewById can search inside the view the parent inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent's setup means initViews runs once the content view exists and
        // lookups through contentView_ can find children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fluent builder: each setter returns the builder so calls can be chained, and the literal
     * keys it writes are the same strings as the ARG_ constants that injectArguments reads.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<PraisedUserListFragment_.FragmentBuilder_, PraisedUserListFragment >
    {

        @Override
        public PraisedUserListFragment build() {
            PraisedUserListFragment_ fragment_ = new PraisedUserListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PraisedUserListFragment_.FragmentBuilder_ fromLiveReplay(boolean isFromLiveReplay) {
            args.putBoolean("isFromLiveReplay", isFromLiveReplay);
            return this;
        }

        public PraisedUserListFragment_.FragmentBuilder_ fromSkuComment(boolean isFromSkuComment) {
            args.putBoolean("isFromSkuComment", isFromSkuComment);
            return this;
        }

        public PraisedUserListFragment_.FragmentBuilder_ sid(long sid) {
            args.putLong("sid", sid);
            return this;
        }

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored a view, or if the parent returned null, every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

}
