/*
 * Builds ShowMultiPhotoDetailItemViewForAnimation instances from code or XML, inflating the item
 * layout into the view once and then binding its child views. Each constructor registers this
 * instance as a listener on its own notifier. onFinishInflate inflates the layout and fires that
 * notifier, whose onViewChanged looks up the child views, wires the hide-tags click to
 * onHideTagsClick and calls init. The two static factories call onFinishInflate themselves,
 * because views built in code do not get that call from an inflater.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowMultiPhotoDetailItemViewForAnimation_ extends ShowMultiPhotoDetailItemViewForAnimation
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ShowMultiPhotoDetailItemViewForAnimation_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public static ShowMultiPhotoDetailItemViewForAnimation createFromAttributes(Context context, AttributeSet attrs) {
        ShowMultiPhotoDetailItemViewForAnimation_ b = new ShowMultiPhotoDetailItemViewForAnimation_(context, attrs);
        b.onFinishInflate();
        return b;
    }

    public static ShowMultiPhotoDetailItemViewForAnimation createWithShow(Context context, boolean showPhotoDescription, Show show) {
        ShowMultiPhotoDetailItemViewForAnimation_ b = new ShowMultiPhotoDetailItemViewForAnimation_(context, showPhotoDescription, show);
        b.onFinishInflate();
        return b;
    }

    /**
     * Temporarily installs this instance's notifier so the static registration goes to it, then
     * restores the previous notifier, leaving the registrations of other views unchanged.
     */
    private void registerViewListener() {
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation. A field stays null where the layout lacks that id, and the click
        // listener is wired only if the button exists.
        this.photoView = (PhotoView) hasViews.internalFindViewById(com.quaronia.main.R.id.img_pic);
    this.tagContainer = (TagContainerLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.tag_container);
    this.skuContainer = (SkuContainerLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.sku_container);
    this.praiseView = (PraiseView) hasViews.internalFindViewById(com.quaronia.main.R.id.praiseIcon);
    this.progressBar = (ProgressBar) hasViews.internalFindViewById(com.quaronia.main.R.id.progressbar);
    this.hideTagsButton = (Button) hasViews.internalFindViewById(com.quaronia.main.R.id.btn_hide_tags);
    this.photoDescView = (TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_photo_desc);
    this.photoDescContainer = (LinearLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.ll_photo_desc_container);
    this.indexIndicator = (TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.txt_num_indicator);
        View view_onHideTagsClick = this.hideTagsButton;
        if (view_onHideTagsClick != null) {
            view_onHideTagsClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowMultiPhotoDetailItemViewForAnimation_.this.onHideTagsClick();
                }
            });
        }
        // init runs only after all the fields are bound.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), com.quaronia.main.R.layout.view_show_multi_photo_detail_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ShowMultiPhotoDetailItemViewForAnimation_(Context context, boolean showPhotoDescription, Show show) {
        super(context, showPhotoDescription, show);
        registerViewListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged uses through HasViews.
        return findViewById(id);
    }
}
