package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.ZanCountClickListener;

/**
 * Generated subclass that inflates the layout and binds the views; this is the class to
 * instantiate.
 */
public final class ZanUsersViewNew_ extends ZanUsersViewNew implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector viewHelper = new ViewInjector();

    public ZanUsersViewNew_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final ViewInjector previousViewHelper = ViewInjector.replaceCurrent(viewHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceCurrent(previousViewHelper);
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only once, so a repeated call does not add duplicate children.
        if (inflated) {
        } else {
            inflated = true;
            inflate(getContext(), R.layout.zan_users_layout_new, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        countText = (TextView) finder.findViewById(R.id.count_text);
        avatarContainer = (LinearLayout) finder.findViewById(R.id.avatar_container);
        if (countText != null) {
            countText.setOnClickListener(new ZanCountClickListener(this));
        }
        // Runs after avatarContainer is assigned, because initAvatars adds its children to it.
        initAvatars();
    }

}
