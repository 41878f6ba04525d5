package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates tribe_friends_view_list_llayout into itself and binds tvTitle as charView; create it
 * through build.
 */
public final class TribeInviteUserCharView_ extends TribeInviteUserCharView implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();
    
    public TribeInviteUserCharView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        ViewInjector localBinder = ViewInjector.swap(this.binder);
        ViewInjector.register(this);
        ViewInjector.swap(localBinder);
    }
    
    @Override
    public final void onFinishInflate() {
        // The guard prevents double inflation when the framework calls this after build.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_friends_view_list_llayout, this);
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
    
    public static TribeInviteUserCharView build(Context paramContext, AttributeSet paramAttributeSet) {
        // The attribute set argument is ignored and null is passed.
        TribeInviteUserCharView_ localAbsFriendInviteItemView_ = new TribeInviteUserCharView_(paramContext, null);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void bindViews(ViewFinder binder) {
        // charView stays null if tvTitle is missing, and setData then throws.
        this.charView = ((TextView) binder.findViewById(R.id.tvTitle));
    }

}
