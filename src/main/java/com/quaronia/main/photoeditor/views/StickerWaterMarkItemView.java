/*
 * Shows a watermark sticker in the sticker list by reading the text of a WatermarkItem as an image
 * URI and loading it into a RemoteDraweeView.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.WatermarkItem;
import com.quaronia.main.photoeditor.views.viewholders.StickerRVItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sticker_watermark)
public class StickerWaterMarkItemView extends StickerRVItemView {

    @ViewById(R.id.sticker_watermark)
    public RemoteDraweeView watermarkView;

    public StickerWaterMarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(PasterListItem item) {
        if (item != null && item instanceof WatermarkItem) {
            WatermarkItem watermarkItem = (WatermarkItem) item;

            // Empty text, a null item or any other item type leaves whatever image the view
            // already shows.
            if (!TextUtils.isEmpty(watermarkItem.text)) {
                watermarkView.setUri(Uri.parse(watermarkItem.text));
            }
        }
    }
}
