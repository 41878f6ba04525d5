/*
 * Does the layout work for LiveGiftDisplayView. It inflates view_live_gift_display into itself,
 * looks up each child by id into the parent's fields, routes clicks on the avatar and name to
 * onAvatarClick, and then calls initViews. The constructor registers the instance with its own
 * OnViewChangedNotifier, which onFinishInflate fires after inflating, so binding always follows
 * inflation. build creates an instance from code and runs onFinishInflate itself.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveGiftDisplayView_ extends LiveGiftDisplayView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private boolean initialized = false;

    public LiveGiftDisplayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    private void initDependencies() {
        // The global notifier is swapped for this instance's, the listener is registered on it,
        // and the previous notifier is restored, so the registration lands only on this view's own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveGiftDisplayView build(Context context, AttributeSet attrs) {
        LiveGiftDisplayView_ view = new LiveGiftDisplayView_(context, attrs);
        // A view created in code gets no onFinishInflate call from inflation, so build makes that
        // call here.
        view.onFinishInflate();
        return view;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are filled before initViews runs, since initAnimations uses contentSwitcher.
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar);
        userNameView = (TextView) hasViews.internalFindViewById(R.id.user_name);
        contentSwitcher = (TextSwitcher) hasViews.internalFindViewById(R.id.gift_content_switcher);
        dribbleNumberView = (DribbleNumberView) hasViews.internalFindViewById(R.id.gift_dribble_number);
        giftAnimView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.gift_anim);
        giftLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.gift_layout);
        blackBackground = hasViews.internalFindViewById(R.id.black_background);
        View view_avatar = avatarView;
        // The null checks let binding finish even when a layout lacks the avatar or name view.
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }
        View view_user_name = userNameView;
        if (view_user_name != null) {
            view_user_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAvatarClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation and binding happen once, even if both build and the framework
        // call this.
        if (!initialized) {
            initialized = true;
            // Inflates the layout's children directly into this view as their parent.
            inflate(getContext(), R.layout.view_live_gift_display, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
