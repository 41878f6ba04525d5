/*
 * Subclass that gives DynamicSettingItemView its views: it inflates the row layout into itself and
 * assigns titleView and valueCheckBox. Each constructor registers the view on its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged. The three create methods match the three constructors and call onFinishInflate so
 * the returned row is usable at once.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicSettingItemView_ extends DynamicSettingItemView implements HasViews, OnViewChangedListener
{

    /**
     * Ensures that repeated onFinishInflate calls inflate the layout and look up views only the
     * first time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Returns the row already inflated; with the constructor alone, titleView and valueCheckBox
     * stay null and bindData would fail.
     */
    public static DynamicSettingItemView create(final Context context) {
        final DynamicSettingItemView_ view = new DynamicSettingItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSettingItemView create(final Context context, final AttributeSet attrs) {
        final DynamicSettingItemView_ view = new DynamicSettingItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DynamicSettingItemView create(final Context context, final AttributeSet attrs, final int defStyle) {
        final DynamicSettingItemView_ view = new DynamicSettingItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * You should use {@link DynamicSettingItemView_#create(android.content.Context)}
     */
    public DynamicSettingItemView_(final Context context) {
        super(context);
        init();
    }

    /**
     * You should use {@link DynamicSettingItemView_#create(android.content.Context, android.util.AttributeSet)}
     */
    public DynamicSettingItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * You should use {@link DynamicSettingItemView_#create(android.content.Context, android.util.AttributeSet, int)}
     */
    public DynamicSettingItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Registration goes to the current notifier, so this view's own notifier is made current
        // just for the call and the previous one is put back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Only the two fields are assigned; no click handling is wired, as the checkbox listener
        // is set during bindData.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        valueCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_value);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates into this view as parent, so the layout's views become this row's children.
            View.inflate(getContext(), R.layout.view_dynamic_setting_feed_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Called on every invocation, whether or not inflation happened.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only within this row's subtree.
        return findViewById(id);
    }

}
