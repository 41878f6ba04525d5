/*
 * Extends ShowSearchFriendsTitleView so that fragment_show_friends_title_view is inflated into it
 * once and its titleView field is bound. The constructor registers the view on its own notifier.
 * onFinishInflate inflates the layout and fires that notifier, so onViewChanged assigns titleView;
 * setData therefore needs a view that has gone through onFinishInflate. build does this for views
 * created in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowSearchFriendsTitleView_ extends ShowSearchFriendsTitleView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static ShowSearchFriendsTitleView build(Context context, AttributeSet attrs)
    {
        ShowSearchFriendsTitleView_ instance = new ShowSearchFriendsTitleView_(context, attrs);
        // Triggers inflation and binding at once, since no XML inflation will call onFinishInflate
        // for this instance.
        instance.onFinishInflate();
        return instance;
    }

    public ShowSearchFriendsTitleView_(Context context, AttributeSet attrs)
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
        // The previous static notifier is saved and put back, so only this view is registered on
        // notifier_.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onFinishInflate()
    {
        // Prevents a second layout inflation if onFinishInflate runs again.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.fragment_show_friends_title_view, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // titleView stays null if the layout lacks this id, and setData would then fail.
        titleView = (TextView)finder.internalFindViewById(R.id.title);
    }

}
