package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PraisedUserListFragment_
    extends PraisedUserListFragment
    implements da.a, b_2
{

    /**
     * Argument keys. The builder below writes the same literal strings, so renaming a key means
     * changing it in both places.
     */
    public final static String ARG_SID = "sid";
    public final static String ARG_IS_FROM_LIVE_REPLAY = "isFromLiveReplay";
    public final static String ARG_IS_FROM_SKU_COMMENT = "isFromSkuComment";

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    public static PraisedUserListFragment_.FragmentBuilder_ builder() {
        return new PraisedUserListFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        // Runs before super.onCreate, so targetUserId, isLiveReplay and typeFlag already hold the
        // argument values when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        injectArguments();
        c_2.registerOnViewChangedListener(this);
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // With no bundle, or a key absent, the field keeps its current value; it is not reset.
        if (args_!= null) {
            if (args_.containsKey(ARG_SID)) {
                targetUserId = args_.getLong(ARG_SID);
            }
            if (args_.containsKey(ARG_IS_FROM_LIVE_REPLAY)) {
                isLiveReplay = args_.getBoolean(ARG_IS_FROM_LIVE_REPLAY);
            }
            if (args_.containsKey(ARG_IS_FROM_SKU_COMMENT)) {
                typeFlag = args_.getBoolean(ARG_IS_FROM_SKU_COMMENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so l(id) can find views; before this assignment l returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PraisedUserListFragment_.FragmentBuilder_, PraisedUserListFragment >
    {

        @Override
        public PraisedUserListFragment build() {
            // Always builds the generated subclass so argument injection runs, though the declared
            // return type is the base class.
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
    public void I(da.a hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T l(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

}
