/*
 * Extends ShowSearchFriendFollowItemView so that search_friend_item_view is inflated once and the
 * parent's protected view fields are bound from it. The constructor registers this view on its
 * private notifier. onFinishInflate inflates the layout and fires that notifier, which runs
 * onViewChanged. There the four views are looked up, the follow button is wired to
 * onBtnFollowUserClick, and bindClickListener is called last, once the views exist.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSearchFriendFollowItemView_ extends ShowSearchFriendFollowItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static ShowSearchFriendFollowItemView create(Context context, AttributeSet attrs)
    {
        ShowSearchFriendFollowItemView_ instance = new ShowSearchFriendFollowItemView_(context, attrs);
        // Inflates and binds immediately, since a view made with new never gets onFinishInflate
        // from the framework.
        instance.onFinishInflate();
        return instance;
    }

    public ShowSearchFriendFollowItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private void init_()
    {
        // Swaps notifier_ in as the current notifier only long enough to register this view, then
        // restores the previous one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onFinishInflate()
    {
        // inflated_ keeps a repeated onFinishInflate call from adding the layout a second time.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.search_friend_item_view, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        nameView = (NiceEmojiTextView)finder.internalFindViewById(R.id.name);
        descriptionView = (NiceEmojiTextView)finder.internalFindViewById(R.id.description);
        followButton = (ImageButton)finder.internalFindViewById(R.id.btn_follow);
        avatarView = (Avatar40View)finder.internalFindViewById(R.id.avatar);
        // The click is forwarded only when the layout has a follow button.
        if(followButton != null)
            followButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnFollowUserClick(view);
                }

            });
        // Sets the row-wide click listener after the fields are bound.
        bindClickListener();
    }

}
