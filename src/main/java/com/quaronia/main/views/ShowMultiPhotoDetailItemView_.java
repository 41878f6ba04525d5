/*
 * Extends ShowMultiPhotoDetailItemView so that the item layout is inflated once and the parent's
 * view fields are bound from it. Each constructor registers the view as a listener on its own
 * notifier. onFinishInflate then inflates the layout and fires that notifier, which runs
 * onViewChanged. That method looks up every view by id, wires the hide-tags button to
 * onTagsButtonClick and ends with initViews. The create factories call onFinishInflate themselves,
 * so views built in code are fully bound before they are returned.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowMultiPhotoDetailItemView_ extends ShowMultiPhotoDetailItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public static ShowMultiPhotoDetailItemView create(Context context, AttributeSet attrs)
    {
        ShowMultiPhotoDetailItemView_ instance = new ShowMultiPhotoDetailItemView_(context, attrs);
        // A view made with new is not inflated from XML, so the framework never calls
        // onFinishInflate for it; calling it here inflates the layout and binds the fields.
        instance.onFinishInflate();
        return instance;
    }

    public static ShowMultiPhotoDetailItemView create(Context context, boolean isGif, Show show)
    {
        ShowMultiPhotoDetailItemView_ instance = new ShowMultiPhotoDetailItemView_(context, isGif, show);
        instance.onFinishInflate();
        return instance;
    }

    public ShowMultiPhotoDetailItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public ShowMultiPhotoDetailItemView_(Context context, boolean isGif, Show show)
    {
        super(context, isGif, show);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private void init_()
    {
        // replaceNotifier installs notifier_ as the current static notifier and returns the
        // previous one. Registration goes to whichever notifier is current, and restoring the
        // previous one afterwards keeps views constructed later from registering into this
        // instance's notifier.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onFinishInflate()
    {
        // Guards against a second inflation when onFinishInflate runs both from create and again
        // from the framework or a subclass.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.view_show_multi_photo_detail_item, this);
            // Runs onViewChanged on the registered listener, which is this view, so the fields are
            // assigned only after the child views exist.
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // Each lookup yields null if the layout lacks that id; only hideTagsButton is null-checked
        // before use.
        photoView = (PhotoView)finder.internalFindViewById(R.id.img_pic);
        tagContainer = (TagContainerLayout)finder.internalFindViewById(R.id.tag_container);
        skuContainer = (SkuContainerLayout)finder.internalFindViewById(R.id.sku_container);
        praiseView = (PraiseView)finder.internalFindViewById(R.id.praiseIcon);
        progressBar = (ProgressBar)finder.internalFindViewById(R.id.progressbar);
        hideTagsButton = (Button)finder.internalFindViewById(R.id.btn_hide_tags);
        multiImgDetailLayout = (RelativeLayout)finder.internalFindViewById(R.id.multi_img_detail_layout);
        photoDescText = (TextView)finder.internalFindViewById(R.id.tv_photo_desc);
        photoDescContainer = (LinearLayout)finder.internalFindViewById(R.id.ll_photo_desc_container);
        if(hideTagsButton != null)
            hideTagsButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTagsButtonClick();
                }

            });
        // Runs last so that initViews sees every field already assigned.
        initViews();
    }

}
