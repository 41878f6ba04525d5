/*
 * Subclass of HotUserAlbumFragment that copies the arguments bundle into the parent's argument
 * fields, runs initViews once the view exists, and offers a builder that packs those arguments.
 * onCreate injects the arguments before calling super, so the parent's setup and later requests
 * see them. onViewCreated notifies the view-changed listener, which calls initViews.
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

public final class HotUserAlbumFragment_ extends HotUserAlbumFragment implements HasViews, OnViewChangedListener {
    public static final String ARG_MODULE_ID = "moduleId";
    public static final String ARG_PRE_MODULE_ID = "preModuleId";
    public static final String ARG_TAG_ID = "tagId";
    public static final String ARG_TAG_NAME = "tagName";
    public static final String ARG_TAG_SENSE = "tagSense";
    public static final String ARG_TAG_TYPE = "tagType";
    /**
     * userId is written and read under the key "uid", not "userId". The builder and
     * injectArguments must keep using the same key.
     */
    public static final String ARG_UID = "uid";

    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The bundle parameter is not used; arguments always come from getArguments.
     */
    private void injectAndRegister(Bundle bundle) {
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A field is assigned only when its key is present, so missing keys keep their defaults: 0 for
     * userId and tagId, null for the strings.
     */
    private void injectArguments() {
        Bundle savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("uid")) {
                this.userId = savedInstanceState.getLong("uid");
            }
            if (savedInstanceState.containsKey("tagId")) {
                this.tagId = savedInstanceState.getLong("tagId");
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
        // This instance's notifier is installed for the registration and the parent onCreate, and
        // afterwards the previous notifier is restored. This keeps the listener registration on
        // this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        injectAndRegister(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent returns no view, the fragment_recycler_base layout is inflated instead.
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
        // Runs after super.onViewCreated and leads to onViewChanged and initViews, so the recycler
        // view exists when the item decoration is added.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    public static HotUserAlbumBuilder builder() {
        return new HotUserAlbumBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view.
        View view = this.contentView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    /**
     * Each setter writes one argument into the bundle and returns the builder for chaining.
     */
    public static class HotUserAlbumBuilder extends FragmentBuilder<HotUserAlbumBuilder, HotUserAlbumFragment> {
        public HotUserAlbumBuilder userId(long userId) {
            this.args.putLong("uid", userId);
            return this;
        }

        public HotUserAlbumBuilder tagId(long tagId) {
            this.args.putLong("tagId", tagId);
            return this;
        }

        public HotUserAlbumBuilder tagName(String tagName) {
            this.args.putString("tagName", tagName);
            return this;
        }

        public HotUserAlbumBuilder tagType(String tagType) {
            this.args.putString("tagType", tagType);
            return this;
        }

        public HotUserAlbumBuilder tagSense(String tagSense) {
            this.args.putString("tagSense", tagSense);
            return this;
        }

        public HotUserAlbumBuilder preModuleId(String preModuleId) {
            this.args.putString("preModuleId", preModuleId);
            return this;
        }

        public HotUserAlbumBuilder moduleId(String moduleId) {
            this.args.putString("moduleId", moduleId);
            return this;
        }

        @Override
        public HotUserAlbumFragment build() {
            // The bundle is attached to a new HotUserAlbumFragment_, so injectArguments reads it
            // during onCreate.
            HotUserAlbumFragment_ fragment_ = new HotUserAlbumFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public HotUserAlbumBuilder() {
        }
    }
}
