package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates tribe_feed_zan_avatar_layout into itself and binds its icon and head image; create it
 * through build.
 */
public final class TribeFeedZanAvatarView_ extends TribeFeedZanAvatarView implements ViewFinder, InjectionTarget {
    
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();
    
    public TribeFeedZanAvatarView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // register runs between two swaps, and the second swap puts back the value the first one
        // returned.
        ViewInjector localBinder = ViewInjector.swap(this.binder);
        ViewInjector.register(this);
        ViewInjector.swap(localBinder);
    }
    
    @Override
    public final void onFinishInflate() {
        // The flag makes this run once, since build calls it directly and the framework may call
        // it again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_feed_zan_avatar_layout, this);
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
    
    public static TribeFeedZanAvatarView build(Context paramContext, AttributeSet paramAttributeSet) {
        // The attribute set argument is ignored and null is passed.
        TribeFeedZanAvatarView_ localAbsFriendInviteItemView_ = new TribeFeedZanAvatarView_(paramContext, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void bindViews(ViewFinder binder) {
        // A field stays null if its id is absent from the inflated layout.
        this.userTypeIcon = (ImageView) binder.findViewById(R.id.ivUserType);
        this.avatarImage = (SquareDraweeView) binder.findViewById(R.id.ivHead);
    }

}
