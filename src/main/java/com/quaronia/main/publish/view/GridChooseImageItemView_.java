package com.quaronia.main.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Subclass that inflates view_grid_choose_image_item and binds the annotated fields; it wires no
 * click handlers.
 */
public final class GridChooseImageItemView_ extends GridChooseImageItemView
        implements a, b_2 {

    private boolean initialized = false;
    private final c_2 notifier = new c_2();

    public GridChooseImageItemView_(Context context) {
        super(context);
        // Every constructor registers before onFinishInflate, so binding is ready whichever
        // constructor is used.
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

    public static GridChooseImageItemView create(Context context) {
        GridChooseImageItemView_ instance = new GridChooseImageItemView_(context);
        // Views built in code are not inflated from XML, so each create calls onFinishInflate to
        // inflate the layout and bind the children.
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
        c_2 previousNotifier = c_2.b(this.notifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    /**
     * Binds the inflated child views.
     *
     * @param finder the source of the inflated views.
     */
    @Override
    public void I(a finder) {
        // Any id missing from the layout leaves its field null, which the base class's null checks
        // allow for.
        imageView = finder.l(R.id.iv_choose_item);
        topLeftTips = finder.l(R.id.tv_top_left_tips);
        deleteLayout = finder.l(R.id.fl_delete);
        failedLayout = finder.l(R.id.ll_failed);
        progressLayout = finder.l(R.id.ll_progress);
        progressTips = finder.l(R.id.tv_progress_tips);
        shadowView = finder.l(R.id.view_shadow);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to one time, so a repeated onFinishInflate never adds the
        // children twice.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_grid_choose_image_item, this);
            notifier.a(this);
        }
        // The superclass method runs on every call, including repeats.
        super.onFinishInflate();
    }

    /**
     * The mapped {@code findViewById()}.
     *
     * @return the view with given id or {@code null} if the view is not found.
     */
    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }
}
