/*
 * Adds the detail_own_button layout and view binding to DetailOwnButton. Every constructor calls
 * init_ after super, registering the button on its own notifier. onFinishInflate inflates the
 * layout into the button once and notifies, and onViewChanged then fills container, icon and title
 * through internalFindViewById. The build factories call onFinishInflate themselves, so a button
 * made in code comes back inflated and bound; DetailOwnWantUserView builds its own-button this
 * way.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailOwnButton_ extends DetailOwnButton
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again, for
     * example by the framework after a build factory has already called it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailOwnButton_(Context context) {
        super(context);
        init_();
    }

    public DetailOwnButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailOwnButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Forwards defStyleRes to the parent constructor, which ignores it. Registration through init_
     * still happens only after super returns.
     */
    public DetailOwnButton_(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init_();
    }

    /**
     * A button created with new gets no framework onFinishInflate call, so the factory makes it;
     * without this call icon, title and container would stay null.
     */
    public static DetailOwnButton build(Context context) {
        DetailOwnButton_ instance = new DetailOwnButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailOwnButton build(Context context, AttributeSet attrs) {
        DetailOwnButton_ instance = new DetailOwnButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailOwnButton build(Context context, AttributeSet attrs, int defStyle) {
        DetailOwnButton_ instance = new DetailOwnButton_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailOwnButton build(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        DetailOwnButton_ instance = new DetailOwnButton_(context, attrs, defStyle, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Installs this button's notifier only long enough to register the listener, then puts the
        // previous notifier back so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_container));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (alreadyInflated_ == false) {
            alreadyInflated_ = true;
            // The layout's children are added to this button itself, so ll_container, iv_icon and
            // tv_title exist before notifyViewChanged runs onViewChanged.
            inflate(getContext(), R.layout.detail_own_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }


}
