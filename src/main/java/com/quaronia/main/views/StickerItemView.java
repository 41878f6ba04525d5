/*
 * Shows one sticker image with a lock overlay. setData() loads the preview or the full image,
 * depending on the sticker's usePreview flag, and shows the overlay only for locked stickers. The
 * views are bound by StickerItemView_, which then calls applyPlaceholder(), so setData() must only
 * be called after that binding.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class StickerItemView extends LinearLayout  {

    @ViewById
    protected RemoteDraweeView photo;
    @ViewById
    protected RelativeLayout lockOverlay;

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Sticker item) {
        if (item.usePreview) {
            photo.setUri(Uri.parse(item.previewPicUrl));
        } else {
            photo.setUri(Uri.parse(item.picUrl));
        }
        new StringBuilder(" isLock is: ").append(item.isLock);
        // The overlay uses GONE for unlocked stickers, so it takes no space.
        lockOverlay.setVisibility(item.isLock ? View.VISIBLE : View.GONE);
    }


    @AfterViews
    protected final void applyPlaceholder() {
        try {
            photo.getHierarchy().setPlaceholderImage(R.drawable.sticker_category_detail_child_view_placeholder_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
