/*
 * Adds the view_detail_own_want_user layout and view binding to DetailOwnWantUserView. init_,
 * called by every constructor, registers the view on its own notifier. onFinishInflate inflates
 * the layout once and notifies. onViewChanged then binds btnContainer and userRecycler and calls
 * setupList. The adapter exists only after that step, so setData must follow inflation or a build
 * call.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailOwnWantUserView_ extends DetailOwnWantUserView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being added twice if onFinishInflate runs again after a build factory
     * has already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailOwnWantUserView_(Context context) {
        super(context);
        init_();
    }

    public DetailOwnWantUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailOwnWantUserView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view created with new gets no framework onFinishInflate call, so the factory makes it;
     * only then are the fields bound and the adapter set up.
     */
    public static DetailOwnWantUserView build(Context context) {
        DetailOwnWantUserView_ instance = new DetailOwnWantUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailOwnWantUserView build(Context context, AttributeSet attrs) {
        DetailOwnWantUserView_ instance = new DetailOwnWantUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailOwnWantUserView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailOwnWantUserView_ instance = new DetailOwnWantUserView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Installs this view's notifier only long enough to register the listener, then restores
        // the previous one for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_btn_container));
        userRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_user));
        // Called only after both fields are assigned, because setupList configures userRecycler.
        setupList();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_own_want_user, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


}
