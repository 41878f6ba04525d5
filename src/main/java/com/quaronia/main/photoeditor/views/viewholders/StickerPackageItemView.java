/*
 * Shows one sticker package in a list row. bind stores the package, loads its cover from coverUrl,
 * shows a short label for recommended or ad packages tagged "new" or "reward", and shows or hides
 * a badge from showRedDot. The view fields are filled by the subclass when its layout is inflated,
 * so bind works only after that. The static getters let code outside the class read the bound
 * package and the listener set through setListener.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.views.ViewWrapper;

@EViewGroup
public class StickerPackageItemView extends RelativeLayout implements ViewWrapper.ItemBinder<PasterPackage> {
    @ViewById
    protected SquareDraweeView packageCover;

    @ViewById
    protected TextView tagText;

    @ViewById
    protected View badgeView;

    private PasterPackage pasterPackage;

    private PhotoEditorStickerPanelViewV2.StickerPanelListener listener;


    public StickerPackageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setListener(PhotoEditorStickerPanelViewV2.StickerPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public final void bind(final PasterPackage item) {
        final PasterPackage pasterModel = item;
        pasterPackage = pasterModel;
        packageCover.setUri(Uri.parse(pasterModel.coverUrl));

        // The label is hidden first so a rebound row never keeps a previous item's label. It
        // becomes visible only for a RECOMMEND or AD_PASTERS package whose tag is exactly "new" or
        // "reward"; a null tag, another tag or any other type leaves it hidden.
        tagText.setVisibility(View.GONE);
        if (pasterModel.type == PasterPackage.Type.RECOMMEND || pasterModel.type == PasterPackage.Type.AD_PASTERS) {
            if (pasterModel.tag != null) {
                if (pasterModel.tag.equals("new")) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("新");
                } else if (pasterModel.tag.equals("reward")) {
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText("奖");
                } else {
                    tagText.setVisibility(View.GONE);
                }
            }
        }

        // 是否展示红点
        if (pasterModel.showRedDot) {
            // The badge is set both ways on every bind, so a reused row shows the red dot only
            // when the current package asks for it.
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }

    }

    public static PasterPackage getPasterPackage(StickerPackageItemView view) {
        return view.pasterPackage;
    }

    public static PhotoEditorStickerPanelViewV2.StickerPanelListener getListener(StickerPackageItemView view) {
        return view.listener;
    }
}
