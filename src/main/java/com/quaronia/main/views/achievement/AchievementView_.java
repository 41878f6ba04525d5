package com.quaronia.main.views.achievement;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ToggleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the section layout, finds its views and wires the header click.
 */
public final class AchievementView_ extends AchievementView implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector holder = new ViewInjector();

    public AchievementView_(Context context) {
        super(context);
        this.setupBinding();
    }

    public AchievementView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupBinding();
    }

    public AchievementView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setupBinding();
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes the layout inflate only once. super runs on every call.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.achievement_type_view, this);
            this.holder.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    /**
     * Registers this view with its own holder, then restores the previous notifier.
     */
    private void setupBinding() {
        ViewInjector previous = ViewInjector.replaceNotifier(this.holder);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.headerLayout = (RelativeLayout) finder.findViewById(R.id.headerLayout);
        this.typeIcon = (ImageView) finder.findViewById(R.id.typeIcon);
        this.recyclerView = (RecyclerView) finder.findViewById(R.id.recyclerView);
        this.toggleIcon = (ImageView) finder.findViewById(R.id.toggleIcon);
        this.countText = (TextView) finder.findViewById(R.id.countText);
        // The header click is attached only when the header exists in the layout.
        if (headerLayout != null)  headerLayout.setOnClickListener(new ToggleClickListener(this));
        // Runs after the lookups, since it configures recyclerView.
        this.setupRecyclerView();
    }
}
