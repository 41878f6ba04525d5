/*
 * A subclass that inflates the gift item layout into itself, binds the four annotated child fields
 * by id and then runs the @AfterViews hook. The constructor registers the instance with its own
 * notifier. onFinishInflate inflates once and fires that notifier, which calls onViewChanged.
 * create is the entry point for instances built in code, since they never get the onFinishInflate
 * call that XML inflation makes.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftItemView_ extends GiftItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GiftItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * This static method creates a new instance of this class.
     */
    public static GiftItemView create(Context context,
                                      AttributeSet attrs) {
        GiftItemView_ instance = new GiftItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void injectDependencies() {
        // Swaps in this instance's notifier so the static register call attaches this view to it,
        // then restores the previous notifier for other views.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.giftPic = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_pic);
        this.giftName = (TextView) hasViews.internalFindViewById(R.id.gift_name);
        this.giftPrice = (TextView) hasViews.internalFindViewById(R.id.gif_price);
        this.actionIcon = (SimpleDraweeView) hasViews.internalFindViewById(R.id.action_icon);
        // Runs only after all four fields are set, so bindData sees the views.
        onViewsInjected();
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is called by both create and
        // the framework.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_live_gift_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
