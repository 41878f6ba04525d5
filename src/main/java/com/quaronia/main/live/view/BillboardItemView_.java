/*
 * Concrete subclass that inflates the billboard item layout into itself and binds the icon, title
 * and subtitle fields by id. Each constructor registers the instance with its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to do the lookups. The static build method creates an instance in code and runs onFinishInflate
 * straight away, since the framework calls it only after XML inflation.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillboardItemView_ extends BillboardItemView
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    /**
     * This view's notifier is made the current one just long enough to register the listener. The
     * previous notifier is then restored, so other views under construction keep registering with
     * their own.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BillboardItemView build(Context context, AttributeSet attrs) {
        BillboardItemView_ instance = new BillboardItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate runs both from
        // build and from the framework.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trend_goods_pic_show_activity_v2, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public BillboardItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initNotifier();
    }

    public BillboardItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public BillboardItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    public BillboardItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        subtitle = (TextView) viewFinder.internalFindViewById(R.id.subtitle);
        icon = (ImageView) viewFinder.internalFindViewById(R.id.image);
        // The result of this lookup is discarded; no field takes the dummy view.
        viewFinder.internalFindViewById(R.id.dummy);
        title = (TextView) viewFinder.internalFindViewById(R.id.title);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
