/*
 * Activity subclass that copies its launch Intent extras into inherited fields, inflates the
 * activity_tradedynamic_detail_list layout, then binds views and input listeners to the parent's
 * handlers. Callers build the Intent through intent(Context) or intent(Fragment) and the
 * ActivityBuilder_ extra setters. In onCreate the instance notifier is installed, this activity
 * registers on it and extras are read, all before super.onCreate. The layout is set only after
 * super.onCreate returns, so the view fields are still null while the parent's onCreate runs. Each
 * setContentView call fires onViewChanged, which looks up the views, attaches the listeners and
 * calls initViews; setIntent reads the extras again.
 */
package com.quaronia.main.tradedynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeDynamicDetailListActivity_ extends TradeDynamicDetailListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Several keys fill fields with other names: "index" fills initialPosition, "pageType" fills
     * displayType, "commentType" fills dynamicSource, "dataHolderKey" fills cacheKey, "extraStr"
     * fills sourceUid, "source" fills action and "noticeId" fills pushId.
     */
    public static final String ARG_COMMENT_TYPE = "commentType";
    public static final String ARG_DATA_HOLDER_KEY = "dataHolderKey";
    public static final String ARG_EXTRA_STR = "extraStr";
    public static final String ARG_INDEX = "index";
    public static final String ARG_NOTICE_ID = "noticeId";
    public static final String ARG_PAGE_TYPE = "pageType";
    public static final String ARG_SOURCE = "source";
    public static final String ARG_TRADE_DYNAMIC_LIST = "tradeDynamicList";
    public static final String ARG_VIEW_COMMENT = "viewComment";
    public static final String ARG_VIEW_REPLY_COMMENT = "viewReplyComment";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TradeDynamicDetailListActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
        // This registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate installs it just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_()
    {
        // getExtras returns null for an Intent without extras; in that case no field is assigned.
        Bundle bundle = getIntent().getExtras();
        // Absent keys leave their fields unchanged; the labelled block reaches the pushId
        // assignment below only when "noticeId" is present, and otherwise returns.
        label0:
        {
            if (bundle != null)
            {
                if (bundle.containsKey("index"))
                {
                    initialPosition = bundle.getInt("index");
                }
                if (bundle.containsKey("tradeDynamicList"))
                {
                    tradeDynamics = bundle.getParcelableArrayList("tradeDynamicList");
                }
                if (bundle.containsKey("pageType"))
                {
                    displayType = (DynamicTradeState)bundle.getSerializable("pageType");
                }
                if (bundle.containsKey("viewComment"))
                {
                    comment = (Comment)bundle.getParcelable("viewComment");
                }
                if (bundle.containsKey("viewReplyComment"))
                {
                    replyComment = (ReplyComment)bundle.getParcelable("viewReplyComment");
                }
                if (bundle.containsKey("commentType"))
                {
                    dynamicSource = (CommentMode)bundle.getSerializable("commentType");
                }
                if (bundle.containsKey("dataHolderKey"))
                {
                    cacheKey = bundle.getString("dataHolderKey");
                }
                if (bundle.containsKey("extraStr"))
                {
                    sourceUid = bundle.getString("extraStr");
                }
                if (bundle.containsKey("source"))
                {
                    action = bundle.getString("source");
                }
                if (bundle.containsKey("noticeId"))
                {
                    break label0;
                }
            }
            return;
        }
        pushId = bundle.getString("noticeId");
    }

    public static ActivityBuilder_ intent(Context context)
    {
        return new ActivityBuilder_(context);
    }

    /**
     * The Fragment's host activity becomes the Intent context, and the fragment is kept so that
     * startForResult delivers the result to the fragment.
     */
    public static ActivityBuilder_ intent(Fragment fragment)
    {
        return new ActivityBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        // super.onCreate runs with the extras already injected but before any layout is set.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The previous notifier has already been restored, but the setContentView overrides fire
        // onViewChangedNotifier_ directly, so onViewChanged still reaches this activity.
        setContentView(com.quaronia.main.R.layout.activity_tradedynamic_detail_list);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // An id missing from the current layout yields null, and the null checks below then skip
        // that listener.
        viewPager = (ScrollableViewPager)hasviews.internalFindViewById(com.quaronia.main.R.id.tabViewPager);
        rootView = (KPSwitchRootLinearLayout)hasviews.internalFindViewById(com.quaronia.main.R.id.root_view);
        mainLayout = (RelativeLayout)hasviews.internalFindViewById(com.quaronia.main.R.id.main);
        borderView = hasviews.internalFindViewById(com.quaronia.main.R.id.border);
        commentInput = (NiceEmojiEditText)hasviews.internalFindViewById(com.quaronia.main.R.id.commentInput);
        panelRoot = (KPSwitchPanelFrameLayout)hasviews.internalFindViewById(com.quaronia.main.R.id.panel_root);
        emojiButton = (ImageButton)hasviews.internalFindViewById(com.quaronia.main.R.id.btnEmoji);
        editCommentLayout = (LinearLayout)hasviews.internalFindViewById(com.quaronia.main.R.id.edit_comment_layout);
        publishButton = (Button)hasviews.internalFindViewById(com.quaronia.main.R.id.btnPublishComment);
        countView = (TextView)hasviews.internalFindViewById(com.quaronia.main.R.id.tv_count);
        // The @ button is only given a click handler and is not kept in a field.
        final View atButton = hasviews.internalFindViewById(com.quaronia.main.R.id.btnAt);
        View view = this.publishButton;
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onBtnCommentClick();
                }

            });
        }
        if (atButton != null)
        {
            atButton.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    onConnectUserClick();
                }

            });
        }
        view = commentInput;
        if (view != null)
        {
            // The boolean returned by onCommentInputTouch decides whether the touch event counts
            // as consumed.
            view.setOnTouchListener(new android.view.View.OnTouchListener() {

                public boolean onTouch(View view, MotionEvent motionevent)
                {
                    return onCommentInputTouch(view, motionevent);
                }

            });
        }
        // This local shadows the commentInput field and looks the same id up again as a TextView;
        // the watcher hands this view to onCommentTextChanged.
        final TextView commentInput = (TextView)hasviews.internalFindViewById(com.quaronia.main.R.id.commentInput);
        if (commentInput != null)
        {
            commentInput.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable)
                {
                    // afterTextChanged refreshes the count, while onTextChanged below passes the
                    // new text.
                    updateCountOnTextChange();
                }

                public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
                {
                }

                public void onTextChanged(CharSequence charsequence, int start, int before, int count)
                {
                    onCommentTextChanged(commentInput, charsequence);
                }

            });
        }
        // initViews runs last, after every view field is bound and every listener is attached.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each overload fires the notifier, so calling setContentView again rebinds the fields,
        // reruns initViews and adds a further TextWatcher to the comment input.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // The new Intent's extras are read again, and any key it lacks keeps the value read
        // earlier.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ActivityBuilder_ extends ActivityIntentBuilder<ActivityBuilder_>
    {

        /**
         * Null when the builder was made from a Context; it is set only by the Fragment
         * constructor.
         */
        private Fragment fragment;

        public ActivityBuilder_ withCommentType(CommentMode commentmode)
        {
            return super.extra("commentType", commentmode);
        }

        public ActivityBuilder_ dataHolderKey(String s)
        {
            return super.extra("dataHolderKey", s);
        }

        public ActivityBuilder_ withExtraStr(String s)
        {
            return super.extra("extraStr", s);
        }

        public ActivityBuilder_ index(int i)
        {
            return super.extra("index", i);
        }

        public ActivityBuilder_ withNoticeId(String s)
        {
            return super.extra("noticeId", s);
        }

        public ActivityBuilder_ withPageType(DynamicTradeState dynamictradestate)
        {
            return super.extra("pageType", dynamictradestate);
        }

        public ActivityBuilder_ source(String s)
        {
            return super.extra("source", s);
        }

        public ActivityBuilder_ withTradeDynamicList(ArrayList<TradeDynamic> arraylist)
        {
            return super.extra("tradeDynamicList", arraylist);
        }

        public ActivityBuilder_ withViewComment(Comment comment)
        {
            return super.extra("viewComment", comment);
        }

        public ActivityBuilder_ withViewReplyComment(ReplyComment replycomment)
        {
            return super.extra("viewReplyComment", replycomment);
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ActivityBuilder_(Context context)
        {
            super(context, TradeDynamicDetailListActivity_.class);
        }

        public ActivityBuilder_(Fragment fragment1)
        {
            super(fragment1.getActivity(), TradeDynamicDetailListActivity_.class);
            fragment = fragment1;
        }
    }

}
