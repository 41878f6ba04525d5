/*
 * Builds the achievement section by inflating achievement_type_view into itself and binding its
 * views through the AndroidAnnotations notifier. onFinishInflate inflates once and notifies the
 * holder that the constructors registered. onViewChanged then assigns the header, icons, grid and
 * count text, attaches the toggle listener to the header and configures the grid. There is no
 * build factory, so an instance created in code has no children until onFinishInflate is called.
 */
package com.quaronia.main.views.achievement;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.AchievementToggleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementView_ extends AchievementView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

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
        // The flag stops a second inflation if onFinishInflate is called again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.achievement_type_view, this);
            this.holder.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void setupBinding() {
        // The global notifier points at this view's holder only during registration, then goes
        // back to the previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.headerLayout = (RelativeLayout) finder.internalFindViewById(R.id.headerLayout);
        this.typeIcon = (ImageView) finder.internalFindViewById(R.id.typeIcon);
        this.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recyclerView);
        this.toggleIcon = (ImageView) finder.internalFindViewById(R.id.toggleIcon);
        this.countText = (TextView) finder.internalFindViewById(R.id.countText);
        // The header gets its listener only when the layout provides headerLayout.
        if (headerLayout != null)  headerLayout.setOnClickListener(new AchievementToggleClickListener(this));
        // Must come after recyclerView is assigned, because setupRecyclerView uses it directly.
        this.setupRecyclerView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
