/*
 * Shows one sticker thumbnail as a list cell and passes taps and long presses on it to a
 * PhotoEditItemListener. bindData takes a list entry and skips title entries. For any other entry
 * it keeps the StickerItem and its Sticker, loads the small picture, and shows or hides the scene
 * mark. The click handlers later hand the kept StickerItem to the listener, so setListener and
 * bindData must both run before the first tap.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.StickerItem;
import com.quaronia.main.photoeditor.data.model.TitleItem;
import com.quaronia.main.photoeditor.fragments.PhotoEditItemListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sticker_item)
public class StickerItemView extends StickerRVItemView {

    @ViewById(R.id.sticker_img)
    public RemoteDraweeView stickerImage;

    @ViewById(R.id.scene_mark_icon)
    public ImageView sceneMarkIcon;

    private StickerItem stickerData;

    private Sticker sticker;

    private PhotoEditItemListener listener;

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the item square: the height follows the width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void bindData(PasterListItem data) {
        try {
            if (data == null) {
                return;
            }

            // Title entries share the list type but carry no sticker, so binding one leaves this
            // view's earlier state as it was.
            if (data instanceof TitleItem) {
                return;
            }

            stickerData = (StickerItem) data;
            sticker = stickerData.sticker;

            // With an empty small-picture URL the image keeps whatever it showed before.
            if (!TextUtils.isEmpty(sticker.smallPic)) {
                stickerImage.setUri(Uri.parse(sticker.smallPic));
            }

            if (sticker.isSceneSticker) {
                sceneMarkIcon.setImageResource(R.drawable.scene_mark);
                sceneMarkIcon.setVisibility(VISIBLE);
            } else {
                // Hiding the mark explicitly matters when the same view is bound again with a
                // non-scene sticker.
                sceneMarkIcon.setVisibility(GONE);
            }
        } catch (Exception ex) {
            // Any failure while binding, such as a non-title entry that is not a StickerItem, is
            // printed and swallowed, which can leave the view partly bound.
            ex.printStackTrace();
        }
    }

    public void setListener(PhotoEditItemListener listener) {
        this.listener = listener;
    }

    @Click(R.id.sticker_img)
    public void onItemClick() {
        if (stickerData.sticker == null) {
            return;
        }

        listener.onItemSelected(stickerData);
    }

    @LongClick(R.id.sticker_img)
    public void onItemLongClick() {
        if (stickerData.sticker == null) {
            return;
        }

        listener.onItemLongClick(stickerData);
    }
}
