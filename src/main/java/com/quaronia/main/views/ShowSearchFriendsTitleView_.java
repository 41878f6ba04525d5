package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;

public final class ShowSearchFriendsTitleView_ extends ShowSearchFriendsTitleView
    implements a, b_2
{

    private boolean inflated_ = false;
    private final da.c_2 notifier_ = new da.c_2();

    /**
     * Builds the view in code. The explicit onFinishInflate call is what adds the title layout,
     * since no XML inflation triggers it.
     */
    public static ShowSearchFriendsTitleView create(Context context, AttributeSet attrs)
    {
        ShowSearchFriendsTitleView_ instance = new ShowSearchFriendsTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ShowSearchFriendsTitleView_(Context context, AttributeSet attrs)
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
        // The flag stops the layout from being inflated twice when both create and the framework
        // call this method.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.fragment_show_friends_title_view, this);
            notifier_.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void I(a finder)
    {
        // titleView stays null if the layout has no view with this id, and setData would then
        // fail.
        titleView = (TextView)finder.l(R.id.title);
    }

}
