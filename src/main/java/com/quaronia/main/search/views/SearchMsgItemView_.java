package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class SearchMsgItemView_ extends SearchMsgItemView implements ViewFinder, ViewChangeListener {
    private boolean injected = false;

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public SearchMsgItemView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * A view built in code is never inflated from XML, so the creators call onFinishInflate
     * themselves; without it the layout would stay empty.
     */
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
        // Registration goes to this view's own notifier, and the previously current one is
        // restored right after.
        ViewChangeNotifier viewChangeNotifier = ViewChangeNotifier.swapCurrent(this.viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(viewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The injected flag prevents the layout from being inflated and bound twice when
        // onFinishInflate is also called by XML inflation.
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
    public void onViewChanged(ViewFinder viewFinder) {
        this.msgText = viewFinder.findViewById2(R.id.msg_text);
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return (T)findViewById(id);
    }
}
