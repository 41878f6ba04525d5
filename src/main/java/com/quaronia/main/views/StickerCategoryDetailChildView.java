/*
 * Draws one row of three square sticker cells that load remote images, sized so three fit across
 * the screen. The constructor inflates the container and computes the cell and spacing sizes once
 * for all instances. It then adds three cells that share one click listener and keeps weak
 * references to them in itemViews. setData() stores the group and walks those cells, loading a
 * sticker image into each cell that has one and blanking the rest. Any exception is printed and
 * leaves the cells as they were.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.nicevideo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.StickerGroup;
import unnamed.StickerItemClickListener;
import unnamed.DisplayUtils;

public class StickerCategoryDetailChildView extends LinearLayout {
    private StickerGroup stickerGroup;
    /**
     * The listener is held weakly so this view does not keep it alive.
     */
    private WeakReference<NavigationView.a> listenerRef;

    /**
     * These three sizes are static: the first instance computes them and every later one reuses
     * them. 0 means not yet computed.
     */
    private static int itemSize = 0;
    private static int rowSpacing = 0;
    private static int horizontalMargin = 0;

    private List<WeakReference<RemoteDraweeView>> itemViews = new ArrayList();
    private LinearLayout itemContainer;

    public StickerCategoryDetailChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_sticker_category_detail_child, this);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
        if (itemSize == 0) {
            // Screen width in dp, minus 26dp, is split into three and converted back to px. On a
            // 360dp-wide screen, (360 - 26) / 3 gives about 111.3dp per cell.
            itemSize = DisplayUtils.dp2px((DisplayUtils.px2dp(DisplayUtils.getScreenWidth()) - 13 * 2) / 3f);
            rowSpacing = DisplayUtils.dp2px(3f);
            horizontalMargin = DisplayUtils.dp2px(10f);
        }

        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, itemSize);
        // The container is one cell high, with 10dp side margins and 3dp below, which separates
        // stacked rows.
        parentParams.setMargins(horizontalMargin, 0, horizontalMargin, rowSpacing);
        itemContainer.setLayoutParams(parentParams);

        for (int i = 0; i < 3; i++) {
            LayoutParams lp = new LayoutParams(itemSize, itemSize);
            // The first two cells get a 3dp right gap; the third gets none, so the row ends flush.
            lp.setMargins(0, 0, i == 2 ? 0 : rowSpacing, 0);

            RemoteDraweeView item = new RemoteDraweeView(context);
            item.setLayoutParams(lp);
            item.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            item.getHierarchy().setPlaceholderImage(R.drawable.sticker_category_detail_child_view_placeholder_image);
            item.setBackgroundResource(R.drawable.room_des_title_progress_bg);
            itemContainer.addView(item);
            item.setOnClickListener(itemClickListener);
            item.setVisibility(View.VISIBLE);
            item.setWebPEnabled(false);
            // Only weak references are kept here; the cells stay alive through itemContainer.
            itemViews.add(new WeakReference<>(item));
        }
    }

    public void setData(StickerGroup group) {
        this.stickerGroup = group;
        try {
            // A null group or an empty cell list skips all updates.
            if (itemViews.size() > 0 && this.stickerGroup != null) {
                int totalItemView = itemViews.size();
                // no sticker list is bound here, so this throws and the catch below leaves the cells unchanged
                int stickerSize = ((List) null).size();

                for (int i = 0; i < totalItemView; i ++) {
                    RemoteDraweeView itemView = itemViews.get(i).get();
                    if (itemView != null) {
                        // Cells that have a sticker get a dark background and its image. Extra
                        // cells have both image and background cleared to transparent.
                        if (i < stickerSize) {
                            Sticker item = (Sticker) ((List) null).get(i);
                            itemView.setBackgroundColor(Color.parseColor("#252525"));
                            new StringBuilder("show picm is: ").append(item.picUrl);
                            itemView.setUri(Uri.parse(item.picUrl));
                        } else {
                            itemView.setImageResource(android.R.color.transparent);
                            itemView.setBackgroundResource(android.R.color.transparent);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener itemClickListener = new StickerItemClickListener(this);

    public void setListener(NavigationView.a listener) {
        // The listener is stored weakly and replaces any earlier one.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setPosition(int position) {

    }
}
