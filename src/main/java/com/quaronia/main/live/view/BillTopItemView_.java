/*
 * Binds the ranking row in two steps. The constructor registers this view with its own notifier.
 * Later, onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged.
 * onViewChanged looks up the child views and runs initViews. The create factory triggers the
 * second step itself, because nothing else calls onFinishInflate on a view built in code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instantiate this subclass. It inflates bill_top_item_view, binds the row's views and then runs
 * initViews.
 */
public final class BillTopItemView_ extends BillTopItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, for example when create calls onFinishInflate and the
     * framework calls it again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BillTopItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * This static method creates a new instance of this class.
     */
    public static BillTopItemView create(Context context, AttributeSet attrs) {
        BillTopItemView_ instance = new BillTopItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void injectDependencies() {
        // Makes this view's notifier the current one just long enough to register, then puts back
        // the previous one, so views being built at the same time keep their own registrations.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is missing from the inflated layout, its field stays null. A view of the wrong
        // class throws ClassCastException here.
        this.avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        this.userNameView = (TextView) hasViews.internalFindViewById(R.id.user_name_tv);
        this.rankingView = (TextView) hasViews.internalFindViewById(R.id.gift_ranking);
        this.medalView = (ImageView) hasViews.internalFindViewById(R.id.gift_medal);
        this.billCountView = (TextView) hasViews.internalFindViewById(R.id.bill_count_tv);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.bill_top_item_view, this);
            notifier.notifyViewChanged(this);
        }
        // Runs on every call, including the second, guarded one.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The notifier calls this to search inside the layout inflated into this view.
        return findViewById(id);
    }
}
