/*
 * Subclass of HotUsersFragment that copies the arguments bundle into the parent's tag and module
 * fields, runs initViews once the view exists, and offers a builder for those arguments. onCreate
 * injects the arguments before super.onCreate, so the parent's providers and requests see them.
 * onViewCreated notifies the view-changed listener, which calls initViews.
 */
package com.quaronia.main.tagdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class HotUsersFragment_ extends HotUsersFragment implements HasViews, OnViewChangedListener {
    public static final String ARG_MODULE_ID = "moduleId";
    public static final String ARG_PRE_MODULE_ID = "preModuleId";
    /**
     * tagId is stored as a string under this key, and HotUsersFragment parses it only when a card
     * is tapped.
     */
    public static final String ARG_TAG_ID = "tagId";
    public static final String ARG_TAG_NAME = "tagName";
    public static final String ARG_TAG_SENSE = "tagSense";
    public static final String ARG_TAG_TYPE = "tagType";

    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The bundle parameter is not used; arguments come from getArguments.
     */
    private void injectAndRegister(Bundle bundle) {
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A field is set only when its key is present, so any missing key leaves that string field
     * null.
     */
    private void injectArguments() {
        Bundle savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("tagId")) {
                this.tagId = savedInstanceState.getString("tagId");
            }
            if (savedInstanceState.containsKey("tagName")) {
                this.tagName = savedInstanceState.getString("tagName");
            }
            if (savedInstanceState.containsKey("tagType")) {
                this.tagType = savedInstanceState.getString("tagType");
            }
            if (savedInstanceState.containsKey("tagSense")) {
                this.tagSense = savedInstanceState.getString("tagSense");
            }
            if (savedInstanceState.containsKey("preModuleId")) {
                this.preModuleId = savedInstanceState.getString("preModuleId");
            }
            if (savedInstanceState.containsKey("moduleId")) {
                this.moduleId = savedInstanceState.getString("moduleId");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed for the listener registration and the parent
        // onCreate, and afterwards the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        injectAndRegister(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, the fragment_recycler_base layout is inflated here.
        // contentView then backs internalFindViewById.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = onCreateView;
        if (onCreateView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and leads to onViewChanged and initViews, so the item
        // decoration is added to an existing recycler view.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static HotUsersBuilder builder() {
        return new HotUsersBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a view.
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    /**
     * Each setter writes one string argument under the same key that injectArguments reads, and
     * returns the builder for chaining.
     */
    public static class HotUsersBuilder extends FragmentBuilder<HotUsersBuilder, HotUsersFragment> {
        public HotUsersBuilder tagId(String tagId) {
            this.args.putString("tagId", tagId);
            return this;
        }

        public HotUsersBuilder tagName(String tagName) {
            this.args.putString("tagName", tagName);
            return this;
        }

        public HotUsersBuilder tagType(String tagType) {
            this.args.putString("tagType", tagType);
            return this;
        }

        public HotUsersBuilder tagSense(String tagSense) {
            this.args.putString("tagSense", tagSense);
            return this;
        }

        public HotUsersBuilder preModuleId(String preModuleId) {
            this.args.putString("preModuleId", preModuleId);
            return this;
        }

        public HotUsersBuilder moduleId(String moduleId) {
            this.args.putString("moduleId", moduleId);
            return this;
        }

        @Override
        public HotUsersFragment build() {
            // The arguments are attached to a new HotUsersFragment_, so they are injected when
            // that fragment's onCreate runs.
            HotUsersFragment_ fragment_ = new HotUsersFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public HotUsersBuilder() {
        }
    }
}
