package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.AvatarClickListener;
import unnamed.InjectionTarget;
import unnamed.NameClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class TrendGoodsUserStatusView_ extends TrendGoodsUserStatusView implements ViewFinder, InjectionTarget {

    private boolean hasInflated = false;
    private final ViewInjector inflateNotifier = new ViewInjector();

    public TrendGoodsUserStatusView_(Context context) {
        super(context);
        // The swap lasts only for registerListener. The notifier returned by the first call is put
        // back right after, so this view registers with its own inflateNotifier.
        ViewInjector originalNotifier =
                ViewInjector.replaceNotifier(inflateNotifier);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(originalNotifier);
    }

    /**
     * Views built in code get no onFinishInflate from a layout inflater, so build calls it to
     * inflate the children.
     */
    public static TrendGoodsUserStatusView build(Context context) {
        TrendGoodsUserStatusView_ instance = new TrendGoodsUserStatusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation run only once, even if onFinishInflate is called again.
        if (!this.hasInflated) {
            this.hasInflated = true;
            inflate(getContext(), 2130903617, this);
            // Notified only after inflate, so listeners find the child views in place.
            inflateNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        avatarView = (SquareDraweeView) finder.findViewById(R.id.avatar);
        badgeView = (ImageView) finder.findViewById(R.id.badge_view);
        statusView = (TextView) finder.findViewById(R.id.status);
        nameView = (TextView) finder.findViewById(R.id.name);
        timeView = (TextView) finder.findViewById(R.id.created_at);
        // Click listeners are set only on views the layout actually contains.
        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new NameClickListener(this));
        }
    }
}
