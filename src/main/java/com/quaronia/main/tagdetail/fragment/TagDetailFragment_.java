/*
 * Copies values from the arguments Bundle into TagDetailFragment's fields and runs initViews once
 * the view exists. injectArguments reads tagId, tagName, tagType, isTopic, tagSense and tagSid
 * before the base onCreate runs. Registration uses the same notifier swap as the sibling
 * fragments, with onViewChanged calling initViews.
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

public final class TagDetailFragment_ extends TagDetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Key names for the Builder's extended setters.
     */
    public static final String ARG_TAG_INFO_ID = "tagInfoId";
    public static final String ARG_TAG_INFO_NAME = "tagInfoName";
    public static final String ARG_TAG_INFO_TYPE = "tagInfoType";
    public static final String ARG_TAG_SENSE = "tagSense";
    public static final String ARG_TAG_EXT_INFO = "tagExtInfo";
    public static final String ARG_TAG_MODULE_ID = "tagModuleId";
    public static final String ARG_TAG_SID = "tagSid";
    public static final String ARG_TAG_IMG_ID = "tagImgId";
    public static final String ARG_IS_TOPIC = "isTopic";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is saved and restored, so the registration binds to this
        // fragment alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The fields must be set before super.onCreate, which runs with them already in place.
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
        // Read as a long, because Builder.tagId stores a long under this same key.
        if (args_ != null && args_.containsKey("tagId")) {
            tagId = args_.getLong("tagId");
        }
        if (args_ != null && args_.containsKey("tagName")) {
            tagName = args_.getString("tagName");
        }
        if (args_ != null && args_.containsKey("tagType")) {
            tagType = args_.getString("tagType");
        }
        // isTopic is read here and again below from the same key, and both reads give the same
        // value.
        if (args_ != null && args_.containsKey("isTopic")) {
            isTopic = args_.getBoolean("isTopic");
        }
        if (args_ != null) {
            // Each field keeps its default when its key is absent. A key that is present but
            // stored with a different type makes Bundle return its default (0 or false). The info,
            // ext-info, module and image ids that the builder can set have no field in the base
            // class, so they are not read.
            if (args_.containsKey(ARG_TAG_SENSE)) {
                tagSense = args_.getString(ARG_TAG_SENSE);
            }
            if (args_.containsKey(ARG_TAG_SID)) {
                // The long is kept as its decimal string, so sid(42) yields "42"; an absent key
                // leaves sid unchanged.
                sid = String.valueOf(args_.getLong(ARG_TAG_SID));
            }
            if (args_.containsKey(ARG_IS_TOPIC)) {
                isTopic = args_.getBoolean(ARG_IS_TOPIC);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TagDetailFragment_.Builder builder() {
        return new TagDetailFragment_.Builder();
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
        // Runs initViews once the base view exists; no view fields are looked up here.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    public static class Builder extends FragmentBuilder<TagDetailFragment_.Builder, TagDetailFragment> {

        @Override
        public TagDetailFragment build() {
            TagDetailFragment_ fragment_ = new TagDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Writes the same key as isTopic(boolean), so whichever setter is called last wins.
         */
        public TagDetailFragment_.Builder setTopic(boolean topic) {
            args.putBoolean("isTopic", topic);
            return this;
        }


        public TagDetailFragment_.Builder extInfo(String extInfo) {
            args.putString("tagExtInfo", extInfo);
            return this;
        }

        public TagDetailFragment_.Builder imgId(long imgId) {
            args.putLong("tagImgId", imgId);
            return this;
        }

        public TagDetailFragment_.Builder setInfoId(long infoId) {
            args.putLong("tagInfoId", infoId);
            return this;
        }

        public TagDetailFragment_.Builder setInfoName(String infoName) {
            args.putString("tagInfoName", infoName);
            return this;
        }

        public TagDetailFragment_.Builder setInfoType(String infoType) {
            args.putString("tagInfoType", infoType);
            return this;
        }

        public TagDetailFragment_.Builder setModuleId(String moduleId) {
            args.putString("tagModuleId", moduleId);
            return this;
        }

        public TagDetailFragment_.Builder tagSense(String sense) {
            args.putString("tagSense", sense);
            return this;
        }

        /**
         * Stored as a long; injectArguments turns it into the string field sid.
         */
        public TagDetailFragment_.Builder sid(long sid) {
            args.putLong("tagSid", sid);
            return this;
        }

        /**
         * Stored as a long to match the getLong call in injectArguments.
         */
        public Builder tagId(long tagId) {
            args.putLong("tagId", tagId);
            return this;
        }

        public Builder tagName(String tagName) {
            args.putString("tagName", tagName);
            return this;
        }

        public Builder tagType(String tagType) {
            args.putString("tagType", tagType);
            return this;
        }

        public Builder isTopic(boolean isTopic) {
            args.putBoolean("isTopic", isTopic);
            return this;
        }
    }
}
