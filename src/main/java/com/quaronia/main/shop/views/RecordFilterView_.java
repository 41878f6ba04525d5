/*
 * Inflates the popup_trend_filter layout into a RecordFilterView, binds four child views into the
 * parent's fields and then runs the parent's initViews. Each constructor registers the instance
 * with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that
 * notifier, which calls back onViewChanged to do the binding. The static build methods construct
 * the view and call onFinishInflate at once, so a view created in code is bound before it is
 * returned.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;
import com.quaronia.main.shop.enumerable.TypeSizeRecord;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecordFilterView_ extends RecordFilterView implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so any later call skips inflating and binding again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public RecordFilterView_(Context context) {
        super(context);
        init_();
    }

    public RecordFilterView_(Context context, SkuRecordConfig config, TypeSizeRecord typeSizeRecord) {
        super(context, config, typeSizeRecord);
        init_();
    }

    public static RecordFilterView build(Context context) {
        RecordFilterView_ instance = new RecordFilterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RecordFilterView build(Context context, SkuRecordConfig config, TypeSizeRecord typeSizeRecord) {
        RecordFilterView_ instance = new RecordFilterView_(context, config, typeSizeRecord);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This view's notifier is swapped in only while registering. The listener therefore lands
        // on viewChangedNotifier_, and the notifier that was current before is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs only after all four fields are assigned.
        filterText = hasViews.internalFindViewById(R.id.tv_filter);
        typeList = hasViews.internalFindViewById(R.id.rv_type);
        sizeList = hasViews.internalFindViewById(R.id.rv_size);
        backgroundView = hasViews.internalFindViewById(R.id.view_bg);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating into this with attachToRoot makes the layout's views children of this
            // view, so findViewById in internalFindViewById can reach them.
            inflate(getContext(), R.layout.popup_trend_filter, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
