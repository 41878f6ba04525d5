/*
 * Subclass of ProfileDynamicTradeMoreView that inflates view_profile_dynamic_trade_more into
 * itself and assigns the user name and content text views. Each constructor registers the instance
 * on its own notifier, and the build methods call onFinishInflate so a view made in code is
 * inflated too. The first onFinishInflate inflates and fires onViewChanged; bindData depends on
 * both text fields, so it must not run before that.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDynamicTradeMoreView_ extends ProfileDynamicTradeMoreView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation, which would add a duplicate set of children under this view.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProfileDynamicTradeMoreView_(Context context) {
        super(context);
        init();
    }

    public ProfileDynamicTradeMoreView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static ProfileDynamicTradeMoreView buildView(Context context) {
        ProfileDynamicTradeMoreView_ instance = new ProfileDynamicTradeMoreView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileDynamicTradeMoreView buildViewWithAttrs(Context context, AttributeSet attrs) {
        ProfileDynamicTradeMoreView_ instance = new ProfileDynamicTradeMoreView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration goes to this instance's notifier; the previously current notifier is restored
     * afterwards.
     */
    private void init() {
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.userNameView = (TextView) viewFinder.internalFindViewById(R.id.tv_user);
        this.contentView = (TextView) viewFinder.internalFindViewById(R.id.tv_content);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_profile_dynamic_trade_more, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
