package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RemoteDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import unnamed.DraftDeleteClickListener;
import unnamed.DraftRetryClickListener;
import unnamed.DraftUserInfoClickListener;
import unnamed.DraftNameClickListener;
import unnamed.DraftAvatarClickListener;
import unnamed.ViewFinder;
import unnamed.InjectionTarget;
import unnamed.ViewInjector;

/**
 * Subclass that inflates the layout and wires views and click handlers onto the base draft card.
 */
public final class ShowExpandSideSlipDraftView_<V> extends ShowExpandSideSlipDraftView<V> implements ViewFinder, InjectionTarget {

    private boolean initialized = false;
    private final ViewInjector notifier = new ViewInjector();

    public ShowExpandSideSlipDraftView_(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        // This instance's notifier is swapped in only while registering. The previous one is then
        // restored, so other views are not affected.
        ViewInjector localOnViewChangedNotifier = ViewInjector.replaceNotifier(this.notifier);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replaceNotifier(localOnViewChangedNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The guard makes sure the layout is inflated and the notifier fired only once, even if
        // onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.list_item_show_expand_draft, this);
            // Views can be looked up only after inflation has added them as children.
            notifier.notifyViewsChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        // The result is discarded; these lookups bind no field.
        finder.findViewById(R.id.deletetext);
        this.retryButton = (Button)finder.findViewById(R.id.retry_btn);
        this.descView = (TextView)finder.findViewById(R.id.desc);
        finder.findViewById(R.id.separator_2);
        this.bannerImage = (RemoteDraweeView)finder.findViewById(R.id.banner);
        this.deleteButton = (Button)finder.findViewById(R.id.delete_btn);
        this.timeView = (TextView)finder.findViewById(R.id.user_time);
        this.progressBar = (SmoothProgressBar)finder.findViewById(R.id.progress_bar);
        this.loadingText = (TextView)finder.findViewById(R.id.loadingtext);
        finder.findViewById(R.id.separator_3);
        this.nameView = (TextView)finder.findViewById(R.id.user_name);
        this.photoContainer = (FrameLayout)finder.findViewById(R.id.photo);
        this.errorText = (TextView)finder.findViewById(R.id.errortext);
        this.avatarView = (AvatarView)finder.findViewById(R.id.avatar_view);
        // Each listener is attached only when the layout contains that id.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new DraftDeleteClickListener(this));
        }
        if (this.retryButton != null) {
            this.retryButton.setOnClickListener(new DraftRetryClickListener(this));
        }

        View userInfoLayout = finder.findViewById(R.id.user_info_layout);
        if (userInfoLayout != null) {
            userInfoLayout.setOnClickListener(new DraftUserInfoClickListener(this));
        }

        if (nameView != null) {
            nameView.setOnClickListener(new DraftNameClickListener(this));
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new DraftAvatarClickListener(this));
        }
        // Called last, after all fields and listeners are set.
        init();
    }
}
