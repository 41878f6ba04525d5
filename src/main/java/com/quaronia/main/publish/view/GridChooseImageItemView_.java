/*
 * Subclass of GridChooseImageItemView that inflates its layout and fills in the child view fields.
 * Each of the three constructors registers the view with its own notifier. Each create method
 * calls onFinishInflate, which inflates the layout once and notifies, so that onViewChanged looks
 * up the seven children by id. Until then the fields are null, which the null checks in the
 * parent's show and hide methods allow for.
 */
package com.quaronia.main.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GridChooseImageItemView_ extends GridChooseImageItemView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GridChooseImageItemView_(Context context) {
        super(context);
        // Registration follows the super constructor, once the notifier field is initialized, so
        // the later notifyViewChanged reaches this view; the other two constructors do the same.
        registerListeners();
    }

    public GridChooseImageItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public GridChooseImageItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    /**
     * A view built in code gets no framework onFinishInflate call, so it is made here before the
     * instance is returned; the other create methods do the same.
     */
    public static GridChooseImageItemView create(Context context) {
        GridChooseImageItemView_ instance = new GridChooseImageItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GridChooseImageItemView create(Context context,
                                                 AttributeSet attrs) {
        GridChooseImageItemView_ instance = new GridChooseImageItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GridChooseImageItemView create(Context context,
                                                 AttributeSet attrs, int defStyle) {
        GridChooseImageItemView_ instance = new GridChooseImageItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void registerListeners() {
        // Register this view while its own notifier is the current one, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Binds the inflated child views.
     *
     * @param finder the source of the inflated views.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // No click handlers are set here, and a child missing from the layout leaves its field
        // null.
        imageView = finder.internalFindViewById(R.id.iv_choose_item);
        topLeftTips = finder.internalFindViewById(R.id.tv_top_left_tips);
        deleteLayout = finder.internalFindViewById(R.id.fl_delete);
        failedLayout = finder.internalFindViewById(R.id.ll_failed);
        progressLayout = finder.internalFindViewById(R.id.ll_progress);
        progressTips = finder.internalFindViewById(R.id.tv_progress_tips);
        shadowView = finder.internalFindViewById(R.id.view_shadow);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation and binding to a single run even if onFinishInflate is called
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_grid_choose_image_item, this);
            notifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the children are inflated and bound.
        super.onFinishInflate();
    }

    /**
     * The mapped {@code findViewById()}.
     *
     * @return the view with given id or {@code null} if the view is not found.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
