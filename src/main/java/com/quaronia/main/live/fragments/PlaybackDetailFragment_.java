package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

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
public final class PlaybackDetailFragment_ extends PlaybackDetailFragment implements ViewFinder, ViewChangeListener {

    public static final String ARG_LID = "lid";

    public static final String ARG_COMMENT_TYPE = "commentType";

    public static final String ARG_COMMENT = "comment";

    public static final String ARG_REPLY_COMMENT = "replyComment";

    public static final String ARG_PAGE_TYPE = "pageType";

    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    private View rootView;

    private void initAnnotations(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only keys present in the bundle overwrite fields, so absent arguments keep their defaults
     * and lid stays null. Each key must be read with the same kind, serializable or parcelable,
     * that the Builder wrote.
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

    /**
     * Runs after onViewCreated. It binds contentLayout before initViews applies the padding.
     */
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        contentLayout = (RelativeLayout) hasViews.findViewInRoot(R.id.content);
        initViews();
    }

    /**
     * Arguments are read before super.onCreate, which starts loading the detail with lid. The
     * notifier swap routes the registration made in initAnnotations to this fragment's notifier,
     * and the previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewNotifier);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T findViewInRoot(int id) {
        // Null until onCreateView has stored the root.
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

        /**
         * Builds the generated subclass so argument reading and view binding run.
         */
        @Override
        public PlaybackDetailFragment build() {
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
