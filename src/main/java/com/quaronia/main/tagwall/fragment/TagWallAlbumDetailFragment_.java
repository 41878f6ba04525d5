/*
 * Concrete subclass of TagWallAlbumDetailFragment. It copies the fragment arguments into the
 * annotated fields before the parent's onCreate runs and calls initViews once the view is created.
 * During onCreate a per-instance OnViewChangedNotifier is made current, so that registering this
 * instance attaches to it, and the previous notifier is restored afterwards.
 * TagWallAlbumDetailBuilder writes each argument under its ARG_ key and builds this subclass, so
 * the keys used for writing and reading always match.
 */
package com.quaronia.main.tagwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagwall.bean.TagAlbumV2;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagWallAlbumDetailFragment_ extends TagWallAlbumDetailFragment
        implements HasViews, OnViewChangedListener {

    public static final String ARG_USER = "user";
    /**
     * The album is stored under "tagAlbumV2" rather than the field's name; writing and reading
     * both use this constant.
     */
    public static final String ARG_TAG_ALBUM = "tagAlbumV2";
    public static final String ARG_PRE_TYPE = "preType";
    public static final String ARG_TAG_PARENT_NAME = "tagParentName";
    public static final String ARG_TAG_PARENT_SENSE = "tagParentSense";
    public static final String ARG_TAG_NAME = "tagName";
    public static final String ARG_TAG_SENSE = "tagSense";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static TagWallAlbumDetailBuilder builder() {
        return new TagWallAlbumDetailBuilder();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes the registration in init_ attach to this instance's notifier.
        // The parent's onCreate also runs under it, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Loaded before super.onCreate, so every argument field is set before the parent's
        // lifecycle code and loadMore read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A missing key leaves its field unchanged, which is null unless set elsewhere; with no Bundle
     * at all, every field is left as it was.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_USER)) {
                user = (User) args.getParcelable(ARG_USER);
            }
            if (args.containsKey(ARG_TAG_ALBUM)) {
                tagAlbum = (TagAlbumV2) args.getParcelable(ARG_TAG_ALBUM);
            }
            if (args.containsKey(ARG_PRE_TYPE)) {
                preType = args.getString(ARG_PRE_TYPE);
            }
            if (args.containsKey(ARG_TAG_PARENT_NAME)) {
                tagParentName = args.getString(ARG_TAG_PARENT_NAME);
            }
            if (args.containsKey(ARG_TAG_PARENT_SENSE)) {
                tagParentSense = args.getString(ARG_TAG_PARENT_SENSE);
            }
            if (args.containsKey(ARG_TAG_NAME)) {
                tagName = args.getString(ARG_TAG_NAME);
            }
            if (args.containsKey(ARG_TAG_SENSE)) {
                tagSense = args.getString(ARG_TAG_SENSE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This notification triggers initViews through onViewChanged after the recycler view
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    /**
     * Each setter writes one argument under its ARG_ key and returns the builder for chaining;
     * build attaches the collected Bundle to a new instance of this subclass.
     */
    public static class TagWallAlbumDetailBuilder extends FragmentBuilder<TagWallAlbumDetailBuilder, TagWallAlbumDetailFragment> {

        @Override
        public TagWallAlbumDetailFragment build() {
            TagWallAlbumDetailFragment_ fragment_ = new TagWallAlbumDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagWallAlbumDetailBuilder setPreType(String preType) {
            args.putString(ARG_PRE_TYPE, preType);
            return this;
        }

        public TagWallAlbumDetailBuilder setTagAlbum(TagAlbumV2 tagAlbum) {
            args.putParcelable(ARG_TAG_ALBUM, tagAlbum);
            return this;
        }

        public TagWallAlbumDetailBuilder setTagName(String tagName) {
            args.putString(ARG_TAG_NAME, tagName);
            return this;
        }

        public TagWallAlbumDetailBuilder setTagParentName(String tagParentName) {
            args.putString(ARG_TAG_PARENT_NAME, tagParentName);
            return this;
        }

        public TagWallAlbumDetailBuilder setTagParentSense(String tagParentSense) {
            args.putString(ARG_TAG_PARENT_SENSE, tagParentSense);
            return this;
        }

        public TagWallAlbumDetailBuilder setTagSense(String tagSense) {
            args.putString(ARG_TAG_SENSE, tagSense);
            return this;
        }

        public TagWallAlbumDetailBuilder setUser(User user) {
            args.putParcelable(ARG_USER, user);
            return this;
        }
    }
}
