/*
 * Shows a live show's picture as a clickable item and hands clicks to a listener. setData keeps
 * the item and loads the picture of its live into the image view. setupClick runs once the views
 * are bound, and from then on each click passes that live and the context to the listener's
 * onLiveReplay. Both setData and setShowThumbnailListener must be called before the first click.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.ShowThumbnailData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_thumbnail_item)
public class LiveThumbnailItemView extends RelativeLayout {

    @ViewById(R.id.img)
    protected RemoteDraweeView thumbnail;

    private ShowThumbnailData data;
    
    private ShowThumbnailListViewAdapterV2.ThumbnailListener thumbnailListener;

    /**
     * The image is set at once from data.live.pic, so the thumbnail view must already be bound
     * when this is called.
     */
    public void setData(ShowThumbnailData data) {
        this.data = data;
        this.thumbnail.setUri(Uri.parse(this.data.live.pic));
    }

    public LiveThumbnailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void setupClick() {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                thumbnailListener.onLiveReplay(data.live, getContext());
            }
        });
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.thumbnailListener = listener;
    }
}
