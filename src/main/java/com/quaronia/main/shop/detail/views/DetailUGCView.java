/*
 * Grid cell showing the square thumbnail of a Show, with an audit-pending icon and a video icon.
 * bindData picks the image at imageIndex, shows the audit icon while the audit result is WAIT, and
 * shows the video icon only for video shows not waiting on audit. A tap on the thumbnail forwards
 * the bound Show to the ShopSkuDetailListener, if one is set.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_ugc)
public class DetailUGCView extends BaseItemView {
    public static final String TAG = "DetailUGCView";

    @ViewById(R.id.sdv_ugc)
    protected SquareDraweeView imageView;
    @ViewById(R.id.iv_audit)
    protected ImageView auditIcon;
    @ViewById(R.id.iv_video)
    protected ImageView videoIcon;
    private Show show;
    private ShopSkuDetailListener listener;

    public DetailUGCView(Context context) {
        super(context);
    }

    public DetailUGCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailUGCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The bound item is cast to Show; it is kept for the click handler.
        show = (Show) data.getItem();
        try {
            // A null show, null images or an out-of-range imageIndex throws here. The catch below
            // logs it and clears the thumbnail and icons.
            Image image = show.images.get(show.imageIndex);
            imageView.setUri(Uri.parse(image.pic320Url));
            // The audit icon is INVISIBLE rather than GONE, so it keeps its space in the layout.
            auditIcon.setVisibility(show.auditResult == Show.AuditResult.WAIT?VISIBLE: INVISIBLE);
            // Example: a VIDEO show with auditResult WAIT shows only the audit icon.
            videoIcon.setVisibility(show.type == ShowTypes.VIDEO && show.auditResult != Show.AuditResult.WAIT?VISIBLE: GONE);
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the thumbnail so a reused cell does not keep an earlier image.
            imageView.setUri("");
            auditIcon.setVisibility(INVISIBLE);
            videoIcon.setVisibility(GONE);
        }


    }

    @Click(R.id.sdv_ugc)
    protected void onShowClick() {
        if (listener != null) {
            listener.onShowClicked(show);
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }
}
