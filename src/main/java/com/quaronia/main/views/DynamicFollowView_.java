/*
 * Concrete follow row that inflates view_dynamic_follow into itself, finds the avatar, description
 * and time views by id, wires the avatar click to onFollowClicked and applies setupLayout. The
 * lookup runs from onViewChanged, which onFinishInflate triggers once through this view's own
 * notifier. build does the same for views made in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicFollowView_ extends DynamicFollowView implements HasViews, OnViewChangedListener {


    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DynamicFollowView_(Context context) {
        super(context);
        initViewNotifier();
    }

    /**
     * Registration is made against viewNotifier only; the notifier that was installed before is
     * restored afterwards.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.avatarView = (Avatar40View) view.internalFindViewById(R.id.avatar);
        this.descView = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_desc);
        this.timeView = (TextView) view.internalFindViewById(R.id.tv_time);
        // The click listener is attached only when the layout actually has an avatar view.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicFollowView_.this.onFollowClicked();
                }
            });
        }
        // Padding and layout params are applied in the same pass, once the views have been found.
        this.setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflating before notifying ensures the ids looked up in onViewChanged exist.
            inflate(getContext(), R.layout.view_dynamic_follow, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DynamicFollowView build(Context context) {
        DynamicFollowView_ instance = new DynamicFollowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings({"hiding", "unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
