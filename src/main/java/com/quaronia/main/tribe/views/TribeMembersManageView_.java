package com.quaronia.main.tribe.views;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ActionClickListener;
import unnamed.AvatarClickListener;
import unnamed.InjectionTarget;
import unnamed.NameClickListener;
import unnamed.SelfClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates tribe_member_manage_view into itself, binds its views and wires their click listeners;
 * create it through build.
 */
public final class TribeMembersManageView_ extends TribeMembersManageView implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector binder = new ViewInjector();
    
    /**
     * There is only a Context constructor, so this view cannot be inflated from XML, which needs
     * an AttributeSet constructor.
     */
    public TribeMembersManageView_(Context paramContext) {
        super(paramContext);
        ViewInjector localBinder = ViewInjector.swap(this.binder);
        ViewInjector.register(this);
        ViewInjector.swap(localBinder);
    }
    
    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation and binding to one run even if the framework calls this again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.tribe_member_manage_view, this);
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
    
    public static TribeMembersManageView build(Context paramContext) {
        TribeMembersManageView_ localAbsFriendInviteItemView_ = new TribeMembersManageView_(paramContext);
        localAbsFriendInviteItemView_.onFinishInflate();
        return localAbsFriendInviteItemView_;
    }
    
    @Override
    public final void bindViews(ViewFinder binder) {
        this.timeView = ((TextView) binder.findViewById(R.id.tvSubTitle));
        this.actionButton = ((Button) binder.findViewById(R.id.actionButton));
        this.nameView = ((TextView) binder.findViewById(R.id.tvName));
        this.avatar = ((AvatarView) binder.findViewById(R.id.ivAvatar));
        // Each child listener is attached only when its view was found. The row itself always gets
        // a click listener.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new ActionClickListener(this));
        }
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new AvatarClickListener(this));
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new NameClickListener(this));
        }
        setOnClickListener(new SelfClickListener(this));
    }

}
