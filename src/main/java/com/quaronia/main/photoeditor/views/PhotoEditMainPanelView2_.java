/*
 * Concrete panel that inflates view_photo_editor_main_panel_2 into itself the first time
 * onFinishInflate runs. It then finds the notice and the three entry views and gives each entry a
 * click listener that calls the matching handler in PhotoEditMainPanelView2. The build and
 * createViewFromAttrs factories call onFinishInflate immediately, since they are not inflated from
 * XML; when inflated from XML, the framework makes that call.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditMainPanelView2_ extends PhotoEditMainPanelView2
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated_ = false;

    private final OnViewChangedNotifier viewChangedHolder_ = new OnViewChangedNotifier();

    public PhotoEditMainPanelView2_(Context context) {
        super(context);
        init_();
    }

    /**
     * For creation in code: the constructor alone does not inflate the layout, so onFinishInflate
     * is called here.
     */
    public static PhotoEditMainPanelView2 build(Context context) {
        PhotoEditMainPanelView2_ instance = new PhotoEditMainPanelView2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PhotoEditMainPanelView2 createViewFromAttrs(Context context, AttributeSet attrs) {
        PhotoEditMainPanelView2_ instance = new PhotoEditMainPanelView2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the listener registers on
        // it, then restores the previous notifier so outer views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout stay null and simply get no click listener.
        trademarkNotice = hasViews.internalFindViewById(R.id.trademark_notice);
        View view_filter_entrance = hasViews.internalFindViewById(R.id.filter_entrance);
        View view_sticker_entrance = hasViews.internalFindViewById(R.id.sticker_entrance);
        View view_trademark_entrance = hasViews.internalFindViewById(R.id.trademark_entrance);
        if (view_filter_entrance != null) {
            view_filter_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView2_.this.onFilterClick();
                }

            });
        }
        if (view_sticker_entrance != null) {
            view_sticker_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView2_.this.onStickerClick();
                }
            });
        }
        if (view_trademark_entrance != null) {
            view_trademark_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView2_.this.onTrademarkClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even when onFinishInflate runs twice,
        // for example via build and then again. The superclass call still happens every time.
        if (!viewInflated_) {
            viewInflated_ = true;
            View.inflate(getContext(), R.layout.view_photo_editor_main_panel_2, this);
            viewChangedHolder_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public PhotoEditMainPanelView2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this lookup to find the panel's child views.
        return findViewById(id);
    }

}
