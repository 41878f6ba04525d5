/*
 * Builds a TagRecommendListFragment from two string arguments and copies them back into fields
 * when the fragment is created. Builder stores the strings in the arguments Bundle, and onCreate
 * reads them back through injectArguments. onCreate also swaps in this fragment's view notifier
 * while the parent's onCreate runs. onCreateView keeps the returned root so internalFindViewById
 * can search it, and onViewCreated tells registered listeners that the views now exist.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TagRecommendListFragment_
    extends TagRecommendListFragment
    implements HasViews
{

    public final static String TAG_NAME_ = "tagName";
    public final static String TAG_SENSE_ = "tagSense";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View contentView_;

    public static TagRecommendListFragment_.Builder builder() {
        return new TagRecommendListFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap has to wrap super.onCreate so that any listener registered during it
        // attaches to this fragment's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById has a root to search later.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has stored a root, lookups return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    /**
     * A key missing from the Bundle, or a missing Bundle, leaves the matching field at whatever
     * value it already holds.
     */
    private void injectArguments(Bundle savedInstanceState_) {
        final Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(TAG_NAME_)) {
                // The "tagName" argument is stored into tagId, and the "tagSense" argument below
                // is stored into cursor.
                this.tagId = args_.getString(TAG_NAME_);
            }
            if (args_.containsKey(TAG_SENSE_)) {
                this.cursor = args_.getString(TAG_SENSE_);
            }
        }
    }

    public static class Builder
        extends FragmentBuilder<TagRecommendListFragment_.Builder, TagRecommendListFragment>
    {


        @Override
        public TagRecommendListFragment build() {
            TagRecommendListFragment_ fragment_ = new TagRecommendListFragment_();
            // The args Bundle filled by setTagName and setTagSense becomes the fragment's
            // arguments, which injectArguments reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagRecommendListFragment_.Builder setTagName(String tagName) {
            args.putString(TAG_NAME_, tagName);
            return this;
        }

        public TagRecommendListFragment_.Builder setTagSense(String tagSense) {
            args.putString(TAG_SENSE_, tagSense);
            return this;
        }

    }

}
