/*
 * Shows the first image of a Show as a thumbnail with a play icon. Clicks are passed to a
 * thumbnail listener along with the data last given to setData. The image size depends on a
 * device-class check made once per process: devices rated 2013 or newer get the 320 size, older
 * ones the 210 size, and each falls back to the 640 size. View fields are bound by
 * ShortVideoView_, which then calls onAfterViews.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.YearClass;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnail_short_video)
public class ShortVideoView extends SquareRelativeLayout {
    @ViewById(R.id.img)
    public RemoteDraweeView picView;
    @ViewById(R.id.short_video_icon)
    public ImageView playIconView;
    private ShowThumbnailData thumbnailData;
    private ShowThumbnailListViewAdapterV2.ThumbnailListener thumbnailListener;
    /**
     * Cached device class, shared by all instances: 0 means not yet computed, 1 means high end and
     * -1 means low end.
     */
    private static int sHighEndCache = 0;

    private boolean iconSizeApplied = false;

    public ShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The class is computed once, and later calls return the cached answer. For example, a
     * YearClass of 2012 stores -1, and every later call returns false without asking again.
     */
    public static boolean isHighEndDevice(Context context) {
        if (sHighEndCache != 0) {
            return sHighEndCache == 1;
        }

        if (YearClass.get(context) >= 2013) {
            sHighEndCache = 1;
        } else {
            sHighEndCache = -1;
        }

        return sHighEndCache == 1;
    }

    @AfterViews
    public void onAfterViews() {
        picView.setWebPEnabled(true);
        // applyIconSize may be called before the views are bound. The flag lets the resize be
        // replayed here once playIconView exists.
        if (iconSizeApplied) {
            applyIconSize();
        }
    }

    public void applyIconSize() {
        // The flag is set before the null check, so an early call is remembered rather than lost.
        iconSizeApplied = true;
        if (playIconView == null) {
            return;
        }

        // Fixes the play icon at 26 by 26 dp, centred in the thumbnail, replacing its existing
        // layout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(26), ScreenUtils.dp2px(26));
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        playIconView.setLayoutParams(params);
    }

    public void setData(ShowThumbnailData data) {
        this.thumbnailData = data;
        setData(thumbnailData.show);
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.thumbnailListener = listener;
        // The click handler reads the field at click time, so a later listener replaces the
        // target. Passing null installs nothing and leaves any earlier handler in place.
        if (listener != null) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (thumbnailListener != null) {
                        thumbnailListener.onShortVideoUpdated(thumbnailData);
                    }
                }
            });
        }
    }

    public void setData(Show show) {
        try {
            // With no images the method returns, and the previous picture stays shown.
            if (show.images == null || show.images.size() <= 0) {
                return;
            }

            Image image = show.images.get(0);
            String uriStr;
            if (isHighEndDevice(getContext())) {
                uriStr = !TextUtils.isEmpty(image.pic320Url) ? image.pic320Url : image.pic640Url;
            } else {
                uriStr = !TextUtils.isEmpty(image.pic210Url) ? image.pic210Url : image.pic640Url;
            }

            picView.setUri(Uri.parse(uriStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
