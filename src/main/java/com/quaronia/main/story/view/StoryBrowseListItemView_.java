/*
 * Concrete form of the story viewer row: it inflates the row layout into itself, binds the six
 * child views and wires the click handlers. Each constructor registers the instance on its own
 * change notifier through showHideTextState_. The first onFinishInflate inflates the layout and
 * fires that notifier, which runs onViewChanged. storeContext is a static factory that creates a
 * row in code and runs that inflate step itself.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryBrowseListItemView_
        extends StoryBrowseListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is inflated and the views bound once, even
     * when both storeContext and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StoryBrowseListItemView_(Context context) {
        super(context);
        showHideTextState_();
    }

    public StoryBrowseListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        showHideTextState_();
    }

    public StoryBrowseListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        showHideTextState_();
    }

    public static StoryBrowseListItemView storeContext(Context context) {
        StoryBrowseListItemView_ view = new StoryBrowseListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.story_browse_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void showHideTextState_() {
        // The static current notifier is replaced only around the registration and then put back.
        // This adds this view's listener to its own notifier and to no other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerDrawee = (RemoteDraweeView) hasViews.internalFindViewById(R.id.header_drawee);
        nicknameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.nickname_text);
        locationText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.location_text);
        hideIcon = (ImageView) hasViews.internalFindViewById(R.id.hide_icon);
        hideText = (TextView) hasViews.internalFindViewById(R.id.hide_text);
        userVIcon = (ImageView) hasViews.internalFindViewById(R.id.user_v_img);
        // These two views serve only for click wiring, so they are looked up into locals rather
        // than fields.
        View view_toggle_stranger = hasViews.internalFindViewById(R.id.set_user_hide_or_show_layout);
        View view_msg_layout = hasViews.internalFindViewById(R.id.msg_layout);
        // Each handler is attached only if the layout contains its view, so a layout lacking one
        // still binds. The avatar and the message area both open the detail; the toggle area
        // requests a hide change.
        if (view_toggle_stranger != null) {
            view_toggle_stranger.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryBrowseListItemView_.this.toggleHide();
                }
            });
        }
        if (headerDrawee != null) {
            headerDrawee.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    StoryBrowseListItemView_.this.openDetail();
                }
            });
        }
        if (view_msg_layout != null) {
            view_msg_layout.setOnClickListener(new OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       StoryBrowseListItemView_.this.openDetail();
                                                   }
                                               }
            );
        }
    }
}
