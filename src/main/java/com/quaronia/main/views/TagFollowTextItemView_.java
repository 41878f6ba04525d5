/*
 * Inflates search_tag_text_item_view into TagFollowTextItemView the first time onFinishInflate
 * runs. The parent has no injected views or click handlers, so initNotifier only swaps its
 * notifier in and back out and registers no listener. The notify call therefore reaches no
 * onViewChanged of this class.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagFollowTextItemView_ extends TagFollowTextItemView implements HasViews {

    /**
     * Keeps the layout from being inflated twice when both build() and the framework call
     * onFinishInflate.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagFollowTextItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * For views made in code, which no XML inflater will finish, so onFinishInflate is called
     * here.
     */
    public static TagFollowTextItemView build(Context context, AttributeSet attrs) {
        TagFollowTextItemView_ tagFollowTextItemView_ = new TagFollowTextItemView_(context, attrs);
        tagFollowTextItemView_.onFinishInflate();
        return tagFollowTextItemView_;
    }

    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.search_tag_text_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
