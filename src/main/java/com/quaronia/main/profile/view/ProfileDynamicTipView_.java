/*
 * Subclass of ProfileDynamicTipView that inflates view_profile_dynamic_tip into itself and assigns
 * contentView. Each of the three constructors registers the instance on its own notifier; the
 * matching build methods then call onFinishInflate, which inflates once and fires the notifier so
 * onViewChanged can look up the text view. contentView stays null until that first onFinishInflate
 * call, so bindData must not run before it.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDynamicTipView_ extends ProfileDynamicTipView implements HasViews, OnViewChangedListener {

    /**
     * Ensures inflation and the view lookup happen only on the first onFinishInflate call.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProfileDynamicTipView_(Context context) {
        super(context);
        init();
    }

    public ProfileDynamicTipView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileDynamicTipView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static ProfileDynamicTipView buildView(Context context) {
        ProfileDynamicTipView_ instance = new ProfileDynamicTipView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileDynamicTipView buildViewWithAttrs(Context context, AttributeSet attrs) {
        ProfileDynamicTipView_ instance = new ProfileDynamicTipView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileDynamicTipView buildViewWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        ProfileDynamicTipView_ instance = new ProfileDynamicTipView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier only for the registration, then puts the previous current
     * notifier back.
     */
    private void init() {
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.contentView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_content);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_profile_dynamic_tip, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
