/*
 * Concrete panel that inflates view_photo_editor_main_panel_3 into itself on the first
 * onFinishInflate. It then binds click listeners on the five entry views, each calling the
 * matching PhotoEditMainPanelView3 handler. The factories build an instance and call
 * onFinishInflate at once, while XML inflation gets that call from the framework.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditMainPanelView3_ extends PhotoEditMainPanelView3
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated_ = false;

    private final OnViewChangedNotifier viewChangedHolder_ = new OnViewChangedNotifier();

    public PhotoEditMainPanelView3_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creation in code has no framework inflation pass, so the layout is inflated by the explicit
     * onFinishInflate call.
     */
    public static PhotoEditMainPanelView3 build(Context context) {
        PhotoEditMainPanelView3_ instance = new PhotoEditMainPanelView3_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PhotoEditMainPanelView3 createViewFromAttrs(Context context, AttributeSet attrs) {
        PhotoEditMainPanelView3_ instance = new PhotoEditMainPanelView3_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, so later inflation
        // notifies this view, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five lookups run after inflation, and any id absent from the layout returns null and
        // is skipped.
        View view_filter_entrance = hasViews.internalFindViewById(R.id.filter_entrance);
        View view_sticker_entrance = hasViews.internalFindViewById(R.id.sticker_entrance);
        View view_trademark_entrance = hasViews.internalFindViewById(R.id.trademark_entrance);
        View view_tag_entrance = hasViews.internalFindViewById(R.id.tag_entrance);
        View view_cut_entrance = hasViews.internalFindViewById(R.id.cut_entrance);
        if (view_filter_entrance != null) {
            view_filter_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView3_.this.onFilterClick();
                }

            });
        }
        if (view_sticker_entrance != null) {
            view_sticker_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView3_.this.onStickerClick();
                }
            });
        }
        if (view_trademark_entrance != null) {
            view_trademark_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView3_.this.onTrademarkClick();
                }
            });
        }
        if (view_tag_entrance != null) {
            view_tag_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView3_.this.onTagClick();
                }
            });
        }
        if (view_cut_entrance != null) {
            view_cut_entrance.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PhotoEditMainPanelView3_.this.onCutClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that repeated onFinishInflate calls never inflate a second copy of the layout
        // or bind listeners twice.
        if (!viewInflated_) {
            viewInflated_ = true;
            View.inflate(getContext(), R.layout.view_photo_editor_main_panel_3, this);
            viewChangedHolder_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Used for XML inflation, where the framework later calls onFinishInflate to inflate and bind.
     */
    public PhotoEditMainPanelView3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this lookup, which searches this view's own hierarchy.
        return findViewById(id);
    }

}
