package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.views.SmallAvatarLayout;

import unnamed.AvatarCountClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the avatar layout, binds the avatar row and count, then attaches the listeners.
 */
public final class TrendGoodsAvatarLayout_ extends TrendGoodsAvatarLayout implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector injectHelper = new ViewInjector();

    public TrendGoodsAvatarLayout_(Context context) {
        super(context);
        initDependencies();
    }

    public TrendGoodsAvatarLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    public TrendGoodsAvatarLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies();
    }

    private void initDependencies() {
        // This layout's notifier is installed only while registering, then the previous one is
        // restored.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(this.injectHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.avatarLayout = ((SmallAvatarLayout) viewFinder.findViewById(2131624761));
        this.countView = ((TextView) viewFinder.findViewById(2131625500));
        if (this.countView != null) {
            this.countView.setOnClickListener(new AvatarCountClickListener(this));
        }
        // Runs after binding because it needs avatarLayout.
        bindListeners();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if this is called again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903596, this);
            this.injectHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
