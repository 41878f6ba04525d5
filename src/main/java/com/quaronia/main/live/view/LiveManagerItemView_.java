/*
 * Subclass of LiveManagerItemView that inflates view_live_manager_item into itself and fills the
 * annotated fields. Every constructor registers the view with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and notifies, which runs onViewChanged to look up the
 * avatar, name and remove button and wire their clicks to onContentClicked and onRemoveClicked.
 * The createInstance factories call onFinishInflate themselves because a view built in code gets
 * no inflation callback; without that call the fields stay null and clicks do nothing.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveManagerItemView_ extends LiveManagerItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated into the view twice if onFinishInflate runs again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveManagerItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs, int defStyleAttr) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initInjection();
    }

    public static LiveManagerItemView createInstance(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LiveManagerItemView_ view = new LiveManagerItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        // The static notifier is swapped, the view registers, and the old notifier is restored.
        // This puts the registration on this view's own notifier without disturbing whichever
        // notifier was current.
        OnViewChangedNotifier oldViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangeNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = hasViews.internalFindViewById(R.id.avatar);
        this.nameView = hasViews.internalFindViewById(R.id.tv_name);
        this.removeButton = hasViews.internalFindViewById(R.id.btn_remove);
        // An id missing from the layout leaves its field null, and that view gets no click
        // listener.
        if (avatarView != null) {
            avatarView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onContentClicked();
                }
            });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onContentClicked();
                }
            });
        }
        if (removeButton != null) {
            removeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onRemoveClicked();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Inflation and field injection happen before the superclass callback, so the fields are
        // ready for code that runs after it.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_live_manager_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
