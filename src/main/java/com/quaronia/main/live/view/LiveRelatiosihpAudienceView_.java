/*
 * Concrete subclass that inflates the audience row layout, binds the name and avatar views by id,
 * and attaches click handling once they exist. The constructor registers the view with its own
 * notifier. onFinishInflate inflates once and fires that notifier, which calls onViewChanged.
 * build creates and inflates an instance from code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.nicevideo.R;

import unnamed.AudienceAvatarClickListener;
import unnamed.AudienceItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveRelatiosihpAudienceView_ extends LiveRelatiosihpAudienceView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static LiveRelatiosihpAudienceView build(Context context, AttributeSet attrs) {
        LiveRelatiosihpAudienceView_ instance = new LiveRelatiosihpAudienceView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so a repeated onFinishInflate call does not inflate the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.live_relatiosihp_audience_view, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    public LiveRelatiosihpAudienceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.nameView = (TextView) viewFinder.internalFindViewById(R.id.name);
        this.avatar = (CircleAvatarView) viewFinder.internalFindViewById(R.id.iv_avatar);

        // The avatar gets its own click listener only if the layout contains it. The row-level
        // listener below is attached on every binding.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new AudienceAvatarClickListener(this));
        }

        this.setOnClickListener(new AudienceItemClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
