/*
 * Inflates the title row layout into MiniCardTitleItemView once and assigns its single text view,
 * found under R.id.title_view_8, to titleText. The view can be inflated from XML or created in
 * code through build.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MiniCardTitleItemView_ extends MiniCardTitleItemView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    /**
     * Registers this view on its own notifier while that notifier is briefly current, then puts
     * the previous one back.
     */
    public MiniCardTitleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Uses null attrs and triggers onFinishInflate directly, so the layout is inflated and bound
     * without an inflater.
     */
    public static MiniCardTitleItemView build(Context context, AttributeSet attrs) {
        MiniCardTitleItemView_ view = new MiniCardTitleItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes repeat calls skip inflation and binding.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.mini_card_title_item_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleText = (TextView) finder.internalFindViewById(R.id.title_view_8);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
