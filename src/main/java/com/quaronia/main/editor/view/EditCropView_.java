/*
 * A subclass of EditCropView that fills itself from view_edit_edit_crop and binds the parent's
 * fields and click handlers. Constructors register the view on its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and notifies, which calls onViewChanged to look up
 * children through internalFindViewById, attach click listeners and finally call onViewsReady. The
 * create factories construct a view and call onFinishInflate at once.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCropView_ extends EditCropView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so inflating and binding happen once even when it is called more than
     * once.
     */
    private boolean initialized = false;
    /**
     * One notifier per instance, so notifyViewChanged reaches the listener registered on it in
     * initListeners.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EditCropView_(Context context) {
        super(context);
        initListeners();
    }

    /**
     * Views built in code get no onFinishInflate from the framework, so each factory calls it to
     * inflate and bind before returning.
     */
    public static EditCropView create(Context context) {
        EditCropView_ view = new EditCropView_(context);
        view.onFinishInflate();
        return view;
    }

    public static EditCropView create(Context context, AttributeSet attrs) {
        EditCropView_ view = new EditCropView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static EditCropView create(Context context, AttributeSet attrs, int defStyleAttr) {
        EditCropView_ view = new EditCropView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static EditCropView create(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        EditCropView_ view = new EditCropView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    // registers this view with its own notifier, then restores the previous one
    private void initListeners() {
        // Registration goes to whichever notifier is current, which is why this instance's
        // notifier is installed first and the previous one put back afterwards.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    /**
     * Each lookup may return null; the five parent fields are assigned as found, and each listener
     * is attached only to a view that exists.
     */
    @Override
    public void onViewChanged(HasViews ignoredView) {
        iconCrop = (ImageView) ignoredView.internalFindViewById(R.id.icon_crop);
        iconBorder = (ImageView) ignoredView.internalFindViewById(R.id.icon_border);
        layoutConfirm = (RelativeLayout) ignoredView.internalFindViewById(R.id.layout_confirm);
        layoutMenu = (RelativeLayout) ignoredView.internalFindViewById(R.id.layout_menu);
        cropView = (CropView) ignoredView.internalFindViewById(R.id.crop_view);
        View viewCropWrapper = ignoredView.internalFindViewById(R.id.layout_crop_wrapper);
        View viewRotatePanel = ignoredView.internalFindViewById(R.id.edit_panel_rotate);
        View viewFramePanel = ignoredView.internalFindViewById(R.id.edit_panel_border);
        View viewCropPanel = ignoredView.internalFindViewById(R.id.edit_panel_crop);
        View viewClosePanel = ignoredView.internalFindViewById(R.id.layout_edit_panel_close);
        View viewConfirmPanel = ignoredView.internalFindViewById(R.id.layout_edit_panel_confirm);
        // Taps on the crop wrapper and the menu layout go to onIgnoredClick.
        if (viewCropWrapper != null) {
            viewCropWrapper.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onIgnoredClick();
                }

            });
        }
        if (layoutMenu != null) {
            layoutMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIgnoredClick();
                }
            });
        }
        if (viewRotatePanel != null) {
            viewRotatePanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRotateClick();
                }
            });
        }
        // edit_panel_border is wired to onFrameClick, while edit_panel_crop below is wired to
        // onBorderClick.
        if (viewFramePanel != null) {
            viewFramePanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFrameClick();
                }
            });
        }
        if (viewCropPanel != null) {
            viewCropPanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBorderClick();
                }
            });
        }
        if (viewClosePanel != null) {
            viewClosePanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClick();
                }
            });
        }
        if (viewConfirmPanel != null) {
            viewConfirmPanel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmClick();
                }
            });
        }


        // Runs last, after every field and listener is set, so the parent can rely on them.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        // Inflates into this view and then notifies, so onViewChanged finds the new children;
        // super runs after the binding.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_edit_edit_crop, this);

            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Like the one-argument constructor, each of these registers the listener right after super.
     */
    public EditCropView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public EditCropView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    public EditCropView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
