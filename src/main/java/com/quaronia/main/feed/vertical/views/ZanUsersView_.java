package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SmallAvatarLayout;

import unnamed.ZanCountClickListener;
import unnamed.ActivityLifecycleHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Subclass that inflates view_feed_zan_users and binds the avatar row and the count label.
 */
public final class ZanUsersView_
    extends ZanUsersView
    implements ViewFinder, ViewChangeListener
{

    private boolean alreadyInflated_ = false;

    private final ActivityLifecycleHelper viewChangeNotifier_ = new ActivityLifecycleHelper();

    public ZanUsersView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // make this view's notifier current while registering for view callbacks
        ActivityLifecycleHelper previousNotifier_ = ActivityLifecycleHelper.replaceNotifier(viewChangeNotifier_);
        ActivityLifecycleHelper.registerOnViewChangedListener(this);
        ActivityLifecycleHelper.replaceNotifier(previousNotifier_);
    }

    public static ZanUsersView createZanUsersView(Context context, AttributeSet attrs) {
        // Built in code, so the factory calls onFinishInflate itself to inflate and bind the
        // layout.
        ZanUsersView_ instance = new ZanUsersView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call inflates; later calls just reach the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_feed_zan_users, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        avatarLayout = ((SmallAvatarLayout) finder.findViewById(R.id.avatarLayout));
        countView = ((TextView) finder.findViewById(R.id.countView));
        // The count label gets a click listener only if the layout contains countView.
        if (countView != null) {
            countView.setOnClickListener(
                new ZanCountClickListener(this));
        }
        // initAvatarLayout dereferences avatarLayout without a null check, so the layout must
        // contain the avatarLayout id.
        initAvatarLayout();
    }

}
