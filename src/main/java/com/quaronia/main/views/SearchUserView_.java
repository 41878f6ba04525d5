/*
 * A concrete SearchUserView that inflates search_user_list_view once and binds the annotated child
 * views. init registers this view as a listener on its own notifier, and onFinishInflate inflates
 * the layout and fires that notifier, which calls onViewChanged to fill userNameView and
 * avatarView and run initListeners. create runs onFinishInflate by hand, so a view built in code
 * goes through the same steps.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SearchUserView_ extends SearchUserView
        implements HasViews, OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SearchUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static SearchUserView create(Context context, AttributeSet attrs) {
        SearchUserView_ view = new SearchUserView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * The private notifier is swapped in only long enough for registerOnViewChangedListener to
     * attach this view to it, then the previous notifier is restored.
     */
    private void init() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameView = ((TextView) hasViews.internalFindViewById(R.id.userName));
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar));
        initListeners();
    }

    /**
     * The initialized flag means a second call neither inflates again nor fires the notifier
     * again; super.onFinishInflate runs each time.
     */
    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.search_user_list_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int idRes) {
        return findViewById(idRes);
    }
}
