/*
 * Inflates view_feed_zan_users into ZanUsersView and binds its children. The constructor registers
 * the instance with a notifier of its own, and onFinishInflate inflates once and fires it.
 * onViewChanged then assigns avatarLayout and countView, attaches a click listener to the count,
 * and calls initAvatarLayout. build calls onFinishInflate directly so that code-built views get
 * the same binding as views inflated from XML.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SmallAvatarLayout;

import unnamed.ZanCountClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class ZanUsersView_
    extends ZanUsersView
    implements HasViews, OnViewChangedListener
{

    /**
     * Flips on the first onFinishInflate and stops a second inflation from duplicating the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public ZanUsersView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * The view is created in code, so no inflater calls onFinishInflate; build calls it so that
     * avatarLayout exists before setData is used.
     */
    public static ZanUsersView build(Context context, AttributeSet attrs) {
        ZanUsersView_ instance = new ZanUsersView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_zan_users, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        avatarLayout = ((SmallAvatarLayout) finder.internalFindViewById(R.id.avatarLayout));
        countView = ((TextView) finder.internalFindViewById(R.id.countView));
        // The count click listener is attached only when the layout contains countView.
        if (countView != null) {
            countView.setOnClickListener(
                new ZanCountClickListener(this));
        }
        // Called after avatarLayout is assigned; initAvatarLayout dereferences it.
        initAvatarLayout();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
