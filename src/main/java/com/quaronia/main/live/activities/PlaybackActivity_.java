/*
 * Extends PlaybackActivity by filling its fields from the launching intent and from the inflated
 * layout, then hands control back through onViewsReady. onCreate swaps in this instance's
 * view-change notifier while init_ registers the activity and reads the extras, so the extras are
 * in place before the parent's onCreate runs. Each setContentView then notifies, which calls
 * onViewChanged to bind views and click handlers. IntentBuilder writes extras under the same keys
 * that readIntentExtras reads back.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;

import java.util.ArrayList;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.playback_detail_title)
public final class PlaybackActivity_ extends PlaybackActivity
        implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must bracket init_ and super.onCreate: registerOnViewChangedListener
        // goes to whichever notifier is current, so this activity ends up listening to its own
        // notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the view fields are still null during
        // super.onCreate.
        setContentView(R.layout.activity_playback);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Every setContentView overload notifies after the parent call, so any layout set later binds
     * the view fields again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras; keys absent from it leave the earlier values in place.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Each field is written only if its key is present, so without extras the parent's
        // defaults stand.
        if (extras != null) {
            if (extras.containsKey(EXTRA_STR)) {
                extraJson = extras.getString(EXTRA_STR);
            }
            if (extras.containsKey(INDEX)) {
                startPosition = extras.getInt(INDEX);
            }
            if (extras.containsKey(PAGE_TYPE)) {
                pageType = ((ShowListFragmentType) extras.getSerializable(PAGE_TYPE));
            }
            if (extras.containsKey(REPLAY_LIST)) {
                replayList = extras.getParcelableArrayList(REPLAY_LIST);
            }
            if (extras.containsKey(COMMENT)) {
                initialComment = ((Comment) extras.getParcelable(COMMENT));
            }
            if (extras.containsKey(COMMENT_TYPE)) {
                commentType = ((PlaybackDetailFragment.CommentMode) extras.getSerializable(COMMENT_TYPE));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The casts assume the layout's views have these types; a missing id leaves the field
        // null.
        this.mainLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.main);
        this.keyboardRootLayout = (KPSwitchRootLinearLayout) hasViews.internalFindViewById(R.id.root_view);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.playbackViewPager);
        this.borderView = hasViews.internalFindViewById(R.id.border);
        this.titleActionContainer = (LinearLayout) hasViews.internalFindViewById(R.id.titlebar_action_container);
        this.commentEditText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.commentInput);
        this.panelRootLayout = (KPSwitchPanelFrameLayout) hasViews.internalFindViewById(R.id.panel_root);
        this.emojiButton = (ImageButton) hasViews.internalFindViewById(R.id.btnEmoji);
        this.editCommentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.edit_comment_layout);
        this.publishCommentButton = (Button) hasViews.internalFindViewById(R.id.btnPublishComment);
        this.countText = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        {
            View view = hasViews.internalFindViewById(R.id.btnAt);
            // Click handlers are attached only when the view exists in the layout.
            if (view!= null) {
                 view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlaybackActivity_.this.onConnectUserClick();
                    }

                }
                );
            }
        }
        {
            View view = this.publishCommentButton;
            if (view!= null) {
                 view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlaybackActivity_.this.onBtnCommentClick();
                    }

                }
                );
            }
        }
        // Called last, after every view field and handler is set.
        this.onViewsReady();
    }

    /**
     * Builds the launch intent; the Fragment constructor takes the host activity as context and
     * routes results back to that fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PlaybackActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            super(supportFragment.getActivity(), PlaybackActivity_.class);
            fragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Fragment launches go through the fragment; activity contexts use ActivityCompat with
            // any stored options; any other context can't receive a result, so it just starts the
            // activity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key readIntentExtras looks for, e.g. setIndex
         * writes "index", which is read back into startPosition.
         */
        public PlaybackActivity_.IntentBuilder setComment(Comment comment) {
            return super.extra("comment", (comment));
        }

        public PlaybackActivity_.IntentBuilder setCommentType(PlaybackDetailFragment.CommentMode commentType) {
            return super.extra("commentType", (commentType));
        }

        public PlaybackActivity_.IntentBuilder setExtraStr(String extraStr) {
            return super.extra("extraStr", (extraStr));
        }

        public PlaybackActivity_.IntentBuilder setIndex(int index) {
            return super.extra("index", (index));
        }

        public PlaybackActivity_.IntentBuilder pageType(ShowListFragmentType pageType) {
            return super.extra("pageType", (pageType));
        }

        public PlaybackActivity_.IntentBuilder replayList(ArrayList<LiveReplay> replayList) {
            return super.extra("replayList", (replayList));
        }

    }

    /**
     * Extra keys shared by IntentBuilder and readIntentExtras.
     */
    public static final String EXTRA_STR = "extraStr";
    public static final String INDEX = "index";
    public static final String PAGE_TYPE = "pageType";
    public static final String REPLAY_LIST = "replayList";
    public static final String COMMENT = "comment";
    public static final String COMMENT_TYPE = "commentType";

    /**
     * Use intentFor from any context, and intentForFragment when the result should come back to a
     * fragment.
     */
    public static PlaybackActivity_.IntentBuilder intentFor(Context context) {
        return new PlaybackActivity_.IntentBuilder(context);
    }

    public static PlaybackActivity_.IntentBuilder intentForFragment(Fragment supportFragment) {
        return new PlaybackActivity_.IntentBuilder(supportFragment);
    }

}
