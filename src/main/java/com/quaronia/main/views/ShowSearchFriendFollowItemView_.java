package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import app.viewbinding.a;
import app.viewbinding.b_2;

public final class ShowSearchFriendFollowItemView_ extends ShowSearchFriendFollowItemView
    implements a, b_2
{

    private boolean inflated_ = false;
    private final da.c_2 notifier_ = new da.c_2();

    /**
     * Builds the view in code. onFinishInflate must be called here, because nothing else triggers
     * it for views not inflated from XML.
     */
    public static ShowSearchFriendFollowItemView create(Context context, AttributeSet attrs)
    {
        ShowSearchFriendFollowItemView_ instance = new ShowSearchFriendFollowItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ShowSearchFriendFollowItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    @Override
    public <T extends View> T l(int id)
    {
        return findViewById(id);
    }

    private void init_()
    {
        da.c_2 notifier = da.c_2.b(notifier_);
        da.c_2.registerOnViewChangedListener(this);
        da.c_2.b(notifier);
    }

    @Override
    public void onFinishInflate()
    {
        // Inflation happens only once, even if onFinishInflate is called both by create and by the
        // framework.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.search_friend_item_view, this);
            notifier_.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void I(a finder)
    {
        nameView = (NiceEmojiTextView)finder.l(R.id.name);
        descriptionView = (NiceEmojiTextView)finder.l(R.id.description);
        followButton = (ImageButton)finder.l(R.id.btn_follow);
        avatarView = (Avatar40View)finder.l(R.id.avatar);
        // The follow button's click goes to onBtnFollowUserClick. bindClickListener runs last,
        // after every field is assigned.
        if(followButton != null)
            followButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnFollowUserClick(view);
                }

            });
        bindClickListener();
    }

}
