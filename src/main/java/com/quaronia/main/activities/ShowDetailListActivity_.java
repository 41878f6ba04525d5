/*
 * This concrete activity is the one launched for ShowDetailListActivity. It fills the parent's
 * fields from ten intent extras, binds the parent's view fields from activity_showdetail_list,
 * attaches the comment bar's click, touch and text listeners, and then calls the parent's
 * initViews. Its nested builder is how callers put those same extras on an intent and start the
 * screen. Extras are loaded before super.onCreate and binding happens when setContentView runs
 * afterwards, so initViews sees both the extras and the views.
 */
package com.quaronia.main.activities;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShowDetailListActivity_
    extends ShowDetailListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key constants match the literal strings used in loadExtras and in the builder methods,
     * so a key change has to be made in all three places.
     */
    public static final String SHOWS_KEY = "shows";
    public static final String INDEX_KEY = "index";
    public static final String PAGE_TYPE_KEY = "pageType";
    public static final String COMMENT_TYPE_KEY = "commentType";
    public static final String VIEW_COMMENT_KEY = "viewComment";
    public static final String VIEW_REPLY_COMMENT_KEY = "viewReplyComment";
    public static final String EXTRA_STR_KEY = "extraStr";
    public static final String IMG_INDEX_KEY = "imgIndex";
    public static final String CHANNEL_KEY = "channelKey";
    public static final String DATA_HOLDER_KEY = "dataHolderKey";
    /**
     * Holds only this activity, registered in initFromBundle; notifyViewChanged on it calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    /**
     * Several keys map to fields with other names: "index" to initialPosition, "commentType" to
     * initialAction, "extraStr" to extraJson, "channelKey" to extraFilter and "dataHolderKey" to
     * showListCacheKey. Only keys present in the intent overwrite a field, so absent extras keep
     * the parent's defaults.
     */
    private void loadExtras() {
        Intent intent = getIntent();
        Bundle extras;
        if ((extras = intent.getExtras())!= null) {
            if (extras.containsKey("shows")) {
                super.shows = extras.getParcelableArrayList("shows");
            }
            if (extras.containsKey("index")) {
                super.initialPosition = extras.getInt("index");
            }
            if (extras.containsKey("pageType")) {
                // These casts assume the sender used the builder's typed setters; a Serializable
                // of another type under this key throws ClassCastException here, during onCreate.
                super.pageType = ((ShowListFragmentType) extras.getSerializable("pageType"));
            }
            if (extras.containsKey("commentType")) {
                super.initialAction = ((CommentMode) extras.getSerializable("commentType"));
            }
            if (extras.containsKey("viewComment")) {
                super.initialComment = extras.getParcelable("viewComment");
            }
            if (extras.containsKey("viewReplyComment")) {
                super.initialReplyComment = extras.getParcelable("viewReplyComment");
            }
            if (extras.containsKey("extraStr")) {
                super.extraJson = extras.getString("extraStr");
            }
            if (extras.containsKey("imgIndex")) {
                super.initialImageIndex = extras.getInt("imgIndex");
            }
            if (extras.containsKey("channelKey")) {
                super.extraFilter = extras.getString("channelKey");
            }
            if (extras.containsKey("dataHolderKey")) {
                super.showListCacheKey = extras.getString("dataHolderKey");
            }
        }
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Registration happens while the notifier swapped in by onCreate is current, so this
        // activity is added to viewChangedHelper rather than to any outer notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, so only registrations made in
        // between go to viewChangedHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires viewChangedHelper, which leads to onViewChanged below and the
        // full binding.
        setContentView(R.layout.activity_showdetail_list);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes only the extra-backed fields; the views, and anything initViews
        // built from the old values, stay as they are.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    public static ShowDetailListIntentBuilder intentBuilder(Context context) {
        return new ShowDetailListIntentBuilder(context);
    }

    public static ShowDetailListIntentBuilder intentBuilder(Fragment fragment) {
        return new ShowDetailListIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, and a cast of null succeeds, so
        // a missing view shows up later as a null field rather than failing here.
        super.titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.titlebar));
        super.evaluateContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_evaluate));
        super.coverView = hasViews.internalFindViewById(R.id.iv_cover);
        super.backButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        super.topRightIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_top_right));
        super.behaviorTitleLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_behavior_title));
        super.behaviorBackButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_behavior_back));
        super.behaviorTitleText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_behavior_title));
        super.viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.tabViewPager));
        super.pagerWrapper = ((RelativeLayout) hasViews.internalFindViewById(R.id.pager_wrapper));
        super.rootView = ((KPSwitchRootLinearLayout) hasViews.internalFindViewById(R.id.root_view));
        super.mainLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.main));
        super.border = hasViews.internalFindViewById(R.id.border);
        super.actionContainer2 = ((LinearLayout) hasViews.internalFindViewById(R.id.titlebar_action_container));
        super.commentInput = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.commentInput));
        super.panelRoot = ((KPSwitchPanelFrameLayout) hasViews.internalFindViewById(R.id.panel_root));
        super.emojiButton = ((ImageButton) hasViews.internalFindViewById(R.id.btnEmoji));
        super.editCommentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.edit_comment_layout));
        super.publishButton = ((Button) hasViews.internalFindViewById(R.id.btnPublishComment));
        super.commentCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        {
            // btnAt is looked up only to attach a click handler and is not stored in a field.
            View view = hasViews.internalFindViewById(R.id.btnAt);
            if (view!= null) {
                view.setOnClickListener((new View.OnClickListener() {


                    public void onClick(View view) {
                        ShowDetailListActivity_.this.onConnectUserClick();
                    }

                }));
            }
        }
        {
            // The publish button and comment input blocks reuse fields bound just above, so they
            // must stay after those assignments.
            View view = super.publishButton;
            if (view!= null) {
                view.setOnClickListener((new View.OnClickListener() {


                    public void onClick(View view) {
                        ShowDetailListActivity_.this.onBtnCommentClick();
                    }

                }));
            }
        }
        {
            View view = super.commentInput;
            if (view!= null) {
                view.setOnTouchListener((new View.OnTouchListener() {


                    public boolean onTouch(View view, MotionEvent event) {
                        // The parent's return value is passed through, so it decides whether the
                        // touch is consumed before the text field handles it.
                        return ShowDetailListActivity_.this.onCommentInputTouch(view, event);
                    }

                }));
            }
        }
        {
            // The same comment input is looked up again and cast to TextView, so the watcher can
            // pass the view along with the new text.
            View view = hasViews.internalFindViewById(R.id.commentInput);
            if (view!= null) {
                final TextView commentInputView = ((TextView) view);
                commentInputView.addTextChangedListener((new TextWatcher() {


                    // Fires on every edit with the full current text; afterTextChanged below
                    // follows for the same edit and passes nothing on.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ShowDetailListActivity_.this.onCommentTextChanged(commentInputView, s);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                        ShowDetailListActivity_.this.afterCommentTextChange();
                    }

                }));
            }
        }
        // Runs last, so the parent's setup finds every field bound and every listener attached.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class ShowDetailListIntentBuilder
        extends ActivityIntentBuilder<ShowDetailListIntentBuilder>
    {

        private Fragment fragment;

        public ShowDetailListIntentBuilder(Context context) {
            super(context, ShowDetailListActivity_.class);
        }

        /**
         * The fragment's host activity supplies the context; a fragment that is not attached has
         * no activity to pass here.
         */
        public ShowDetailListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ShowDetailListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * Stored under "shows" and read back in loadExtras with getParcelableArrayList.
         */
        public ShowDetailListIntentBuilder shows(ArrayList<Show> shows) {
            return super.extra("shows", shows);
        }

        public ShowDetailListIntentBuilder index(int index) {
            return super.extra("index", index);
        }

        public ShowDetailListIntentBuilder pageType(ShowListFragmentType pageType) {
            return super.extra("pageType", pageType);
        }

        public ShowDetailListIntentBuilder commentType(CommentMode commentType) {
            return super.extra("commentType", commentType);
        }

        public ShowDetailListIntentBuilder viewComment(Comment viewComment) {
            return super.extra("viewComment", viewComment);
        }

        public ShowDetailListIntentBuilder viewReplyComment(ReplyComment viewReplyComment) {
            return super.extra("viewReplyComment", viewReplyComment);
        }

        public ShowDetailListIntentBuilder extraStr(String extraStr) {
            return super.extra("extraStr", extraStr);
        }

        public ShowDetailListIntentBuilder imgIndex(int imgIndex) {
            return super.extra("imgIndex", imgIndex);
        }

        public ShowDetailListIntentBuilder channelKey(String value) {
            return super.extra("channelKey", value);
        }

        public ShowDetailListIntentBuilder dataHolderKey(String value) {
            return super.extra("dataHolderKey", value);
        }

        /**
         * A fragment builder returns the result to that fragment. An activity context goes through
         * ActivityCompat with the last options set on the builder. Any other context starts the
         * screen with no result and drops reqCode.
         */
        @Override
        public PostActivityStarter startForResult(int reqCode) {
            Fragment fragment = this.fragment;
            if (fragment!= null) {
                fragment.startActivityForResult(intent, reqCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, reqCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned so that callers can chain a transition after the start.
            return new PostActivityStarter(context);
        }
    }
}
