/*
 * Fills in PlaybackDetailFragment for AndroidAnnotations: it reads the bundle into the parent's
 * argument fields, binds the content view, and calls initViews once the view exists. onCreate
 * registers this fragment on its own notifier and reads the arguments before the parent's
 * onCreate, so lid is already set when the replay request starts. onCreateView keeps the root view
 * for lookups, and onViewCreated fires onViewChanged. Builder writes the same keys into a bundle
 * and creates this subclass.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * 回放详情
 *
 * @description 回放详情
 */
public final class PlaybackDetailFragment_ extends PlaybackDetailFragment implements HasViews, OnViewChangedListener {

    public static final String ARG_LID = "lid";

    public static final String ARG_COMMENT_TYPE = "commentType";

    public static final String ARG_COMMENT = "comment";

    public static final String ARG_REPLY_COMMENT = "replyComment";

    public static final String ARG_PAGE_TYPE = "pageType";

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private View rootView;

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only keys that are present are read, and a null bundle reads nothing, so a missing key keeps
     * the field's default (lid stays null).
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_LID)) {
                lid = (Long) args.getSerializable(ARG_LID);
            }
            if (args.containsKey(ARG_COMMENT_TYPE)) {
                commentType = (CommentMode) args.getSerializable(ARG_COMMENT_TYPE);
            }
            if (args.containsKey(ARG_COMMENT)) {
                comment = (Comment) args.getParcelable(ARG_COMMENT);
            }
            if (args.containsKey(ARG_REPLY_COMMENT)) {
                replyComment = (ReplyComment) args.getParcelable(ARG_REPLY_COMMENT);
            }
            if (args.containsKey(ARG_PAGE_TYPE)) {
                pageType = (ShowListFragmentType) args.getSerializable(ARG_PAGE_TYPE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.content);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside initAnnotations goes to this fragment's viewNotifier; the previous
        // notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds contentLayout and calls initViews.
        viewNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * The Class Builder.
     */
    public static class Builder extends FragmentBuilder<Builder, PlaybackDetailFragment> {

        @Override
        public PlaybackDetailFragment build() {
            // Hands the accumulated argument bundle to a new PlaybackDetailFragment_, which reads
            // it in onCreate.
            PlaybackDetailFragment_ fragment_ = new PlaybackDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setLid(Long lid) {
            args.putSerializable(ARG_LID, lid);
            return this;
        }

        public Builder setCommentType(CommentMode commentType) {
            args.putSerializable(ARG_COMMENT_TYPE, commentType);
            return this;
        }

        public Builder setComment(Comment comment) {
            args.putParcelable(ARG_COMMENT, comment);
            return this;
        }

        public Builder setReplyComment(ReplyComment replyComment) {
            args.putParcelable(ARG_REPLY_COMMENT, replyComment);
            return this;
        }

        public Builder setPageType(ShowListFragmentType pageType) {
            args.putSerializable(ARG_PAGE_TYPE, pageType);
            return this;
        }
    }
}
