/*
 * Subclass that inflates search_msg_item_view into itself and binds msgText. Each constructor
 * registers the view with a private notifier. onFinishInflate inflates the layout once and fires
 * the notifier, so onViewChanged can look up msgText. The create factories call onFinishInflate
 * themselves, because a view built in code gets no inflate callback from the framework.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SearchMsgItemView_ extends SearchMsgItemView implements HasViews, OnViewChangedListener {
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SearchMsgItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static SearchMsgItemView create(Context context) {
        SearchMsgItemView_ view = new SearchMsgItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SearchMsgItemView createWithAttrs(Context context, AttributeSet attrs) {
        SearchMsgItemView_ view = new SearchMsgItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SearchMsgItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SearchMsgItemView_ view = new SearchMsgItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        // Swaps in this view's notifier only long enough to register on it, then restores the
        // previous one.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        // injected keeps the layout from being inflated twice when onFinishInflate is called both
        // by a factory and by the framework.
        if (!this.injected) {
            this.injected = true;
            View.inflate(getContext(), R.layout.search_msg_item_view, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchMsgItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public SearchMsgItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.msgText = viewFinder.internalFindViewById(R.id.msg_text);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which the inflate in onFinishInflate attached.
        return (T)findViewById(id);
    }
}
