/*
 * Row of three square remote images showing the first pictures of a RecommendTpl1. The constructor
 * inflates a container, sizes it and adds three image views, keeping only weak references to them.
 * setData stores the picture list, and refreshThumbs maps list entries onto those views by index,
 * blanking any view past the end of the list. The static accessors expose the picture list, the
 * weak references and the context to code outside the class.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.common.data.enumerable.ActionPic;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.RecommendTpl1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.RecommendThumbnailClick;

public class RecommendThumbnailView extends LinearLayout {
    /**
     * Shared by every instance and computed once, by the first constructor, from the screen width;
     * zero means not yet computed.
     */
    private static int thumbSize = 0;
    private static int thumbSpacing = 0;
    /**
     * One listener instance serves all three thumbnails.
     */
    private OnClickListener thumbClickListener = new RecommendThumbnailClick(this);
    private LinearLayout container;
    private WeakReference<Context> contextRef;
    private List<ActionPic> picList;
    private List<WeakReference<RemoteDraweeView>> thumbRefs;

    public static List getPicList(RecommendThumbnailView view) {
        return view.picList;
    }

    public static List getThumbRefs(RecommendThumbnailView view) {
        return view.thumbRefs;
    }

    public static WeakReference getContextRef(RecommendThumbnailView view) {
        return view.contextRef;
    }

    public void setCurrentPosition(int i) {
    }

    public RecommendThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contextRef = new WeakReference<>(context);
        this.thumbRefs = new ArrayList();
        LayoutInflater.from(context).inflate(R.layout.recommend_thumbnail_view, this);
        this.container = (LinearLayout) findViewById(R.id.container);
        if (thumbSize == 0) {
            // Works in dp: the screen width less two 3dp gaps, split three ways. For a 360dp
            // screen, (360 - 6) / 3 = 118dp per thumb, which is then converted back to pixels.
            thumbSize = (DisplayUtils.px2dp(DisplayUtils.getScreenWidth()) - 6) / 3;
            thumbSize = DisplayUtils.dp2px((float) thumbSize);
            thumbSpacing = DisplayUtils.dp2px(3.0f);
        }
        // The height is one thumb, and the bottom margin is one gap.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, thumbSize);
        layoutParams.setMargins(0, 0, 0, thumbSpacing);
        this.container.setLayoutParams(layoutParams);
        for (int i = 0; i < 3; i++) {
            LayoutParams layoutParams2 = new LayoutParams(thumbSize, thumbSize);
            // The last thumb gets no right margin, so three thumbs plus two gaps fill the row.
            layoutParams2.setMargins(0, 0, i == 2 ? 0 : thumbSpacing, 0);
            RemoteDraweeView remoteDraweeView = new RemoteDraweeView(context);
            remoteDraweeView.setLayoutParams(layoutParams2);
            remoteDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.container.addView(remoteDraweeView);
            remoteDraweeView.setOnClickListener(this.thumbClickListener);
            remoteDraweeView.setVisibility(View.VISIBLE);
            remoteDraweeView.setWebPEnabled(true);
            // Only weak references are kept; refreshThumbs skips any whose view has been cleared.
            this.thumbRefs.add(new WeakReference(remoteDraweeView));
        }
        // picList is still null here, so this call changes nothing until setData supplies a list.
        refreshThumbs();
    }

    /**
     * recommendTpl1 must not be null. A null pictures list leaves the thumbs as they were.
     */
    public void setData(RecommendTpl1 recommendTpl1) {
        this.picList = recommendTpl1.pictures;
        refreshThumbs();
    }

    private void refreshThumbs() {
        try {
            // Nothing happens while no list has been set or no thumbs exist.
            if (this.thumbRefs.size() > 0 && this.picList != null) {
                int size = this.thumbRefs.size();
                int size2 = this.picList.size();
                for (int i = 0; i < size; i++) {
                    RemoteDraweeView remoteDraweeView = this.thumbRefs.get(i).get();
                    if (remoteDraweeView != null) {
                        // With two pictures, thumbs 0 and 1 load images and thumb 2 is cleared to
                        // transparent; pictures beyond the third are ignored.
                        if (i < size2) {
                            ActionPic actionPic = this.picList.get(i);
                            remoteDraweeView.setBackgroundColor(Color.parseColor("#fafafa"));
                            remoteDraweeView.setUri(Uri.parse(actionPic.imgUrl));
                        } else {
                            remoteDraweeView.setImageResource(android.R.color.transparent);
                            remoteDraweeView.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a null entry or a null image URL is printed, and the remaining
            // thumbs of that pass keep what they showed before.
            e.printStackTrace();
        }
    }
}
