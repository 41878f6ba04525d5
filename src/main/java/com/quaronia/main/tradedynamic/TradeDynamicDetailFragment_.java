/*
 * Subclass of TradeDynamicDetailFragment that carries its inputs through the fragment's argument
 * Bundle and starts view setup once the view exists. Builder puts a TradeDynamic, a Comment, a
 * ReplyComment, a String and two enums into that Bundle under fixed keys. onCreate copies them
 * back into the inherited fields before super.onCreate runs, so the parent already sees them.
 * onCreateView keeps the returned view so internalFindViewById can search it, and onViewCreated
 * fires the notifier, which calls initViews.
 */
package com.quaronia.main.tradedynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.fragments.CommentMode;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class TradeDynamicDetailFragment_ extends TradeDynamicDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; it is fired only from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stays null until onCreateView returns; until then internalFindViewById returns null.
     */
    private View contentView_;

    public TradeDynamicDetailFragment_()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    private void init_(Bundle bundle)
    {
        // Arguments are copied before registering and before super.onCreate, so initViews and the
        // parent class both see the injected fields.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // A missing Bundle, or a missing key, leaves that field at its current value; the labelled
        // block only jumps to the commentType assignment below when the "commentType" key is
        // present, and otherwise returns.
        label0:
        {
            if (bundle != null)
            {
                if (bundle.containsKey("data"))
                {
                    dynamic = (TradeDynamic)bundle.getParcelable("data");
                }
                if (bundle.containsKey("extraStr"))
                {
                    extraStr = bundle.getString("extraStr");
                }
                if (bundle.containsKey("comment"))
                {
                    comment = (Comment)bundle.getParcelable("comment");
                }
                if (bundle.containsKey("replyComment"))
                {
                    replyComment = (ReplyComment)bundle.getParcelable("replyComment");
                }
                if (bundle.containsKey("pageType"))
                {
                    pageType = (DynamicTradeState)bundle.getSerializable("pageType");
                }
                if (bundle.containsKey("commentType"))
                {
                    break label0;
                }
            }
            return;
        }
        commentType = (CommentMode)bundle.getSerializable("commentType");
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier installs this instance's notifier as the current one and returns the one
        // it replaced; restoring it afterwards keeps later registrations from landing in this
        // fragment's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView_;
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Runs each time onViewCreated fires the notifier, so it runs once per view creation.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Called after super.onViewCreated so contentView_ already holds the view built by
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * These equal the string literals used by injectFragmentArguments_ and Builder; a key changed
     * in one place must be changed in all three.
     */
    public static final String ARG_DATA = "data";
    public static final String ARG_EXTRA_STR = "extraStr";
    public static final String ARG_COMMENT = "comment";
    public static final String ARG_REPLY_COMMENT = "replyComment";
    public static final String ARG_PAGE_TYPE = "pageType";
    public static final String ARG_COMMENT_TYPE = "commentType";

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException at the
        // caller's assignment.
        return (T) contentView_.findViewById(id);
    }
    /**
     * Each with* call overwrites one key in the inherited args Bundle, and build attaches that
     * Bundle to a new instance; keys never set are absent, so the matching fields keep their
     * defaults.
     */
    public static class Builder extends FragmentBuilder<Builder, TradeDynamicDetailFragment>
    {

        @Override
        public TradeDynamicDetailFragment build()
        {
            TradeDynamicDetailFragment_ tradedynamicdetailfragment_ = new TradeDynamicDetailFragment_();
            tradedynamicdetailfragment_.setArguments(args);
            return tradedynamicdetailfragment_;
        }

        public Builder withComment(Comment comment)
        {
            args.putParcelable("comment", comment);
            return this;
        }

        public Builder withCommentType(CommentMode commentmode)
        {
            args.putSerializable("commentType", commentmode);
            return this;
        }

        public Builder withData(TradeDynamic tradedynamic)
        {
            args.putParcelable("data", tradedynamic);
            return this;
        }

        public Builder withExtraStr(String s)
        {
            args.putString("extraStr", s);
            return this;
        }

        public Builder withPageType(DynamicTradeState dynamictradestate)
        {
            args.putSerializable("pageType", dynamictradestate);
            return this;
        }

        public Builder withReplyComment(ReplyComment replycomment)
        {
            args.putParcelable("replyComment", replycomment);
            return this;
        }

        public Builder()
        {
        }
    }

}
