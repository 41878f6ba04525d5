/*
 * Fills the @FragmentArg fields of PersonalTagDetailFragment from the arguments Bundle and runs
 * initViews once the view exists. onCreate registers this instance on its own notifier,
 * onViewCreated fires that notifier, and onViewChanged calls initViews. The Builder stores each
 * value under the same key that injectArguments reads.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PersonalTagDetailFragment_ extends PersonalTagDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys; each one must match between the Builder setters and injectArguments.
     */
    public static final String ARG_UID = "uid";
    public static final String ARG_TAG_ID = "tagId";
    public static final String ARG_TAG_NAME = "tagName";
    public static final String ARG_TAG_TYPE = "tagType";
    public static final String ARG_SENSE = "sense";
    public static final String ARG_NORMALIZE_ID = "normalizeId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier makes the registration inside
        // injectArgumentsAndRegister attach to it. The previous notifier is restored afterwards,
        // so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base onCreate already sees uid,
        // tagId and the other fields.
        injectArgumentsAndRegister(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectArgumentsAndRegister(Bundle savedInstanceState) {
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // With no arguments, or with a key absent, the matching field stays null.
        if (args_ != null) {
            if (args_.containsKey(ARG_UID)) {
                uid = args_.getString(ARG_UID);
            }
            if (args_.containsKey(ARG_TAG_ID)) {
                tagId = args_.getString(ARG_TAG_ID);
            }
            if (args_.containsKey(ARG_TAG_NAME)) {
                tagName = args_.getString(ARG_TAG_NAME);
            }
            if (args_.containsKey(ARG_TAG_TYPE)) {
                tagType = args_.getString(ARG_TAG_TYPE);
            }
            if (args_.containsKey(ARG_SENSE)) {
                sense = args_.getString(ARG_SENSE);
            }
            if (args_.containsKey(ARG_NORMALIZE_ID)) {
                normalizeId = args_.getString(ARG_NORMALIZE_ID);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so initViews runs only after the base view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder extends FragmentBuilder<Builder, PersonalTagDetailFragment> {

        @Override
        public PersonalTagDetailFragment build() {
            PersonalTagDetailFragment_ personalTagDetailFragment_ = new PersonalTagDetailFragment_();
            // args holds the values collected by the setters, and the built fragment receives them
            // as its arguments.
            personalTagDetailFragment_.setArguments(args);
            return personalTagDetailFragment_;
        }

        public Builder setNormalizeId(String normalizeId) {
            args.putString(ARG_NORMALIZE_ID, normalizeId);
            return this;
        }

        public Builder setSense(String sense) {
            args.putString(ARG_SENSE, sense);
            return this;
        }

        public Builder tagId(String tagId) {
            args.putString(ARG_TAG_ID, tagId);
            return this;
        }

        public Builder tagName(String tagName) {
            args.putString(ARG_TAG_NAME, tagName);
            return this;
        }

        public Builder tagType(String tagType) {
            args.putString(ARG_TAG_TYPE, tagType);
            return this;
        }

        public Builder uid(String uid) {
            args.putString(ARG_UID, uid);
            return this;
        }
    }
}
