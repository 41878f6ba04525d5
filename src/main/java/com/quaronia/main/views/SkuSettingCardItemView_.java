/*
 * The concrete settings row: it inflates view_sku_setting_card_item into itself once, injects the
 * four @ViewById fields, and then runs initViews. Each build factory matches one constructor and
 * calls onFinishInflate directly, which is what inflates a row created in code. Each constructor
 * registers this view as the listener for its own notifier before any inflation happens.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSettingCardItemView_ extends SkuSettingCardItemView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Use the build factories for rows created in code; a plain constructor alone leaves the row
     * uninflated until onFinishInflate runs.
     */
    public static SkuSettingCardItemView build(Context context) {
        SkuSettingCardItemView_ instance = new SkuSettingCardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingCardItemView build(Context context, AttributeSet attrs) {
        SkuSettingCardItemView_ instance = new SkuSettingCardItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSettingCardItemView build(Context context, AttributeSet attrs, int def) {
        SkuSettingCardItemView_ instance = new SkuSettingCardItemView_(context, attrs, def);
        instance.onFinishInflate();
        return instance;
    }

    public SkuSettingCardItemView_(Context context) {
        super(context);
        init();
    }

    public SkuSettingCardItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SkuSettingCardItemView_(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        init();
    }


    private void init() {
        // The own notifier is swapped in only while registering, then the previous one is restored
        // so views built at the same time keep theirs.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.tv_title);
        this.subTitleView = (TextView) finder.internalFindViewById(R.id.tv_sub_title);
        this.checkBox = (CheckBox) finder.internalFindViewById(R.id.cb_value);
        this.arrowView = (ImageView) finder.internalFindViewById(R.id.iv_arrow);
        // initViews must run only after all four fields are set. It sets the row's minimum height,
        // its background and its click handling.
        this.initViews();
    }

    @Override
    public void onFinishInflate() {
        // The guard inflates only once, even if onFinishInflate is called again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_sku_setting_card_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
