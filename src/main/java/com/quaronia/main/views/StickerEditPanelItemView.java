/*
 * One cell of a sticker panel. setData first sizes the cell and its icon from the caller's pixel
 * values, then fills icon, title and corner label from whichever part of the StickerContent
 * matches its type. Four group types are handled; any other type, or a null item, leaves the
 * content from earlier binds in place. image, labelContainer and titleView are assigned by a
 * subclass, and initViews then sets the placeholder and scale type.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.StickerContent;

@EViewGroup
public class StickerEditPanelItemView extends RelativeLayout {
    private static final String TAG = StickerEditPanelItemView.class.getSimpleName();

    @ViewById
    protected RemoteDraweeView image;

    @ViewById
    protected RelativeLayout labelContainer;

    @ViewById
    protected TextView titleView;

    public StickerEditPanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width and height size the whole cell; imageSize is used for both sides of the icon, so the
     * icon is always square.
     */
    public void setData(StickerContent item, int width, int height, int imageSize) {
        this.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // The icon's existing params are reused and only resized, so layout rules from the XML are
        // kept.
        ViewGroup.LayoutParams lp = this.image.getLayoutParams();
        lp.height = imageSize;
        lp.width = imageSize;
        this.image.setLayoutParams(lp);
        this.requestLayout();

        if (item != null) {
            try {
                if (item.type == StickerContent.StickerGroupType.TEMPLATE_GROUP) {
                    // An empty URL or name skips the setter, so a reused cell keeps the previous
                    // icon or title rather than clearing it.
                    if (!TextUtils.isEmpty(item.templateGroup.iconUrl)) {
                        this.image.setUri(Uri.parse(item.templateGroup.iconUrl));
                    }
                    if (!TextUtils.isEmpty(item.templateGroup.name)) {
                        this.titleView.setText(item.templateGroup.name);
                    }
                    setLabelVisible(item.templateGroup.showLabel);
                } else if (item.type == StickerContent.StickerGroupType.PASTER_PACKAGE) {
                    if (!TextUtils.isEmpty(item.pasterPackage.iconUrl)) {
                        this.image.setUri(Uri.parse(item.pasterPackage.iconUrl));
                    }
                    if (!TextUtils.isEmpty(item.pasterPackage.name)) {
                        this.titleView.setText(item.pasterPackage.name);
                    }
                    setLabelVisible(item.pasterPackage.showLabel);
                } else if (item.type == StickerContent.StickerGroupType.PASTER_HISTORY_PACKAGE) {
                    // The history group always shows a bundled asset icon, and its title is set
                    // without the empty check the other branches use.
                    this.image.setUri(AppUtils.getAssetUri("ui/ic_sticker_history.png"));
                    this.titleView.setText(item.pasterPackage.name);
                    // The history entry never shows the label.
                    boolean visible = false;
                    setLabelVisible(visible);
                } else if (item.type == StickerContent.StickerGroupType.RECOMMEND_PASTERS) {
                    if (!TextUtils.isEmpty(item.pasterPackage.iconUrl)) {
                        this.image.setUri(Uri.parse(item.pasterPackage.iconUrl));
                    }
                    if (!TextUtils.isEmpty(item.pasterPackage.name)) {
                        this.titleView.setText(item.pasterPackage.name);
                    }
                    setLabelVisible(item.pasterPackage.showLabel);
                }
            } catch (Exception ex) {
                // A missing templateGroup or pasterPackage for the given type ends up here;
                // anything set before the failure stays set.
                ex.printStackTrace();
            }
        }

    }

    private void setLabelVisible(boolean v) {
        // GONE rather than INVISIBLE, so a hidden label takes no space.
        if (v) {
            this.labelContainer.setVisibility(VISIBLE);
        } else {
            this.labelContainer.setVisibility(GONE);
        }
    }

    @AfterViews
    protected final void initViews() {
        try {
            // The loading_16_9 drawable shows until the remote icon arrives; FIT_CENTER keeps the
            // whole icon visible inside its square.
            this.image.getHierarchy().setPlaceholderImage(R.drawable.loading_16_9);
            this.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
