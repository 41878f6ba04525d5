/*
 * Shows a Show's first image as a thumbnail and marks videos with an overlay icon. The layout and
 * the two views come from AndroidAnnotations injection via the ShowPicView_ subclass. setData then
 * fills them from a Show.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.show_pic_layout)
public class ShowPicView extends RelativeLayout {

    /**
     * Assigned when the layout is inflated and bound, so they are null before then.
     */
    @ViewById(R.id.img)
    protected RemoteDraweeView picView;

    @ViewById(R.id.icon)
    protected ImageView iconView;

    public ShowPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShowPicView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ShowPicView(Context context) {
        super(context);
    }

    /**
     * Runs after the views are injected and enables WebP images on the thumbnail.
     */
    @AfterViews
    public void initViews() {
        this.picView.setWebPEnabled(true);
    }

    public void setData(Show show) {
        try {
            // With no images, the previously set picture stays in place.
            if (show.images != null && show.images.size() > 0) {
                Image image = show.images.get(0);
                // Uses the 210-size URL when it is non-empty and otherwise falls back to picUrl.
                String url = !TextUtils.isEmpty(image.pic210Url) ? image.pic210Url : image.picUrl;
                this.picView.setUri(Uri.parse(url));
            }

            if (show.type == ShowTypes.VIDEO) {
                this.iconView.setVisibility(View.VISIBLE);
            } else {
                this.iconView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
