/*
 * Subclass that builds UserView through AndroidAnnotations. Each create variant calls the matching
 * constructor and then onFinishInflate, which inflates view_user into the view once and notifies
 * its own notifier. That calls onViewChanged, which looks up the annotated fields, wires the
 * follow button to onBtnFollowClick and runs initViews. initViewHelper puts the view's notifier in
 * place just long enough to register itself, then restores the previous one.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class UserView_
        extends UserView
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Keeps inflation and field binding to a single pass when onFinishInflate is called more than
     * once.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    public UserView_(Context context) {
        super(context);
        initViewHelper();
    }

    public UserView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewHelper();
    }

    public UserView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewHelper();
    }

    public UserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    public static UserView create(Context context) {
        UserView_ view = new UserView_(context);
        view.onFinishInflate();
        return view;
    }

    public static UserView createWithAttrs(Context context, AttributeSet attrs) {
        UserView_ view = new UserView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static UserView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        UserView_ view = new UserView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    public static UserView createWithStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        UserView_ view = new UserView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registration lands on injector_ and not on the global notifier, because injector_ is swapped
     * in first and the previous notifier is put back afterwards.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(injector_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    /**
     * The click listener is attached only when the layout has a follow button, and each click goes
     * to onBtnFollowClick. initViews runs last, once the fields are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = hasViews.internalFindViewById(R.id.avatar);
        nameView = hasViews.internalFindViewById(R.id.name);
        descriptionView = hasViews.internalFindViewById(R.id.description);
        followButton = hasViews.internalFindViewById(R.id.btn_follow);
        if (followButton != null) {
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnFollowClick(view);
                }
            });
        }
        initViews();
    }

    /**
     * Inflation and notification happen before super.onFinishInflate, so the fields are set when
     * it runs.
     */
    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.view_user, this);
            injector_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) super.findViewById(id);
    }
}
