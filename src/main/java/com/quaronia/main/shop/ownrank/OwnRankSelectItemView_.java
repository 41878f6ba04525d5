/*
 * Subclass that inflates item_own_rank_select into itself on the first onFinishInflate and assigns
 * userTypeText through onViewChanged. Each constructor registers this view with its own notifier.
 * Each build method constructs the view and calls onFinishInflate, so userTypeText is set before
 * bind is called.
 */
package com.quaronia.main.shop.ownrank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnRankSelectItemView_ extends OwnRankSelectItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs more than once.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OwnRankSelectItemView_(Context context) {
        super(context);
        init_();
    }

    public OwnRankSelectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnRankSelectItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static OwnRankSelectItemView build(Context context) {
        OwnRankSelectItemView_ instance = new OwnRankSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnRankSelectItemView build(Context context, AttributeSet attrs) {
        OwnRankSelectItemView_ instance = new OwnRankSelectItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnRankSelectItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnRankSelectItemView_ instance = new OwnRankSelectItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration attaches to it,
        // then restores the previous notifier.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflating with this view as parent attaches the layout's children directly to this
            // LinearLayout.
            inflate(getContext(), R.layout.item_own_rank_select, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // If tv_user is missing from the layout, userTypeText stays null and bind would fail on
        // non-null data.
        this.userTypeText = (TextView) finder.internalFindViewById(R.id.tv_user);
    }
}
