/*
 * Shows one lens as a 48dp square remote icon inside a list item and passes taps on it to a picker
 * listener. The constructor builds the icon and its click handler once. bind is then called for
 * each item; it stores the lens that the click handler reads later. It hides the icon for the
 * LensInfo.NONE and NORMAL placeholders. For lenses not marked local it adds a spinner over the
 * icon when first needed, and setOnItemListener must be called before a real lens is tapped.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.nicestory.filter.bean.LensInfo;

import unnamed.DensityUtils;
import com.quaronia.main.views.ViewWrapper;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class StoryLensView extends RelativeLayout implements ViewWrapper.ItemBinder<LensInfo> {

    protected RemoteDraweeView iconView;
    public ProgressBar progressBar;

    /**
     * Entity from the latest bind. The click handler reads it when the tap happens, so a reused
     * view reports the lens it shows at that moment.
     */
    private LensInfo lens;
    private StoryLensPickerView.LensSelectListener itemListener;

    public StoryLensView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        // FIT_XY stretches the image to fill the square icon bounds, whatever its aspect ratio.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
        iconView = new RemoteDraweeView(getContext(), hierarchy);
        int iconWidth = DensityUtils.dp2px(48.0F);
        // The icon is 48dp square, centred vertically, with a 4dp margin on the left and right.
        LayoutParams layoutParams = new LayoutParams(iconWidth, iconWidth);
        layoutParams.addRule(CENTER_VERTICAL);
        int horizontalMargin = DensityUtils.dp2px(4.0F);
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);

        addView(iconView, layoutParams);

        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Placeholder entries cannot be picked. The identity check works because NONE and
                // NORMAL are compared as shared instances.
                if (lens == LensInfo.NONE || lens == LensInfo.NORMAL) {
                    return;
                }
                itemListener.onLensPicked(lens);
            }
        });
    }

    private void showLoading() {
        // The spinner is created on the first remote bind and then kept. Later calls only make it
        // visible again. At 44dp and centred in the parent, it sits inside the 48dp icon.
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.lens_cover_loading));
            progressBar.setIndeterminate(true);
            int pbWidth = DensityUtils.dp2px(44.0F);
            LayoutParams pbLayoutParams = new LayoutParams(pbWidth, pbWidth);
            pbLayoutParams.addRule(CENTER_IN_PARENT);
            addView(progressBar, pbLayoutParams);
        } else {
            progressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    public void bind(LensInfo entity) {
        lens = entity;
        // Placeholders make the icon INVISIBLE rather than GONE, so it still takes up its space in
        // the layout.
        if (entity == LensInfo.NONE || entity == LensInfo.NORMAL) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            iconView.setVisibility(View.INVISIBLE);
            return;
        }

        // Remote lenses show the spinner. Local ones hide any spinner that an earlier bind of this
        // reused view may have shown.
        if (!entity.isLocal) {
            showLoading();
        } else if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Visibility, the 2dp padding and the background are set again on every real bind, because
        // an earlier placeholder bind may have made the icon invisible.
        int padding = DensityUtils.dp2px(2.0F);
        iconView.setVisibility(View.VISIBLE);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setBackgroundResource(R.drawable.story_lens_bg);
        iconView.setUri(Uri.parse(entity.iconUrl));
    }

    public void setOnItemListener(StoryLensPickerView.LensSelectListener listener) {
        itemListener = listener;
    }
}
