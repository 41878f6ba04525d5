package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.FashionPickAvatarClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the row layout into itself, then assigns the child views and the avatar click listener.
 */
public final class FashionPickCommentView_ extends FashionPickCommentView implements ViewFinder, InjectionTarget {

    private boolean initialized = false;

    private final ViewInjector helper = new ViewInjector();


    public FashionPickCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view's own helper is swapped in only for registration, and the previous one is
        // restored right after.
        ViewInjector previous = ViewInjector.swap(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.swap(previous);
    }

    @Override
    public final void onFinishInflate() {
        // The flag ensures inflation and injection run once, even if onFinishInflate is called
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903275, this);
            helper.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        this.avatar = (SmallAvatar) finder.findViewById(R.id.civ_user_avatar);
        this.contentText = (AtFriendsTextView) finder.findViewById(R.id.content);
        this.userName = (TextView) finder.findViewById(R.id.userName);
        this.ratingBar = (RatingBar) finder.findViewById(R.id.rb_star);

        // The avatar is optional in the layout; if it is absent, no click listener is attached.
        if (avatar != null) {
            avatar.setOnClickListener(new FashionPickAvatarClickListener(this));
        }

    }

}
