/*
 * Inflates a layout with a single row and fills it with three square ThumbnailItemViews, sized so
 * that three cells and two gaps span the screen width. setData binds the first three shows and
 * makes any empty cell transparent. The thumbnail size and spacing are static: they are computed
 * on the first construction and shared by every later instance. The thumbnails are also tracked
 * through weak references, and a reference that has been cleared is skipped.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ThumbnailClickListener;

public class ProfileImageLayout extends LinearLayout {

    private LinearLayout thumbnailRow;

    /**
     * Zero means the value has not been computed yet. The first instance computes it from its
     * context, and later instances reuse it whatever their context is.
     */
    private static int thumbnailSize = 0;
    private static int thumbnailSpacing = 0;

    private List<Show> showList;

    private List<WeakReference<ThumbnailItemView>> thumbnailRefs = new ArrayList<WeakReference<ThumbnailItemView>>();

    private View.OnClickListener itemClickListener = new ThumbnailClickListener(this);

    public ProfileImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.profile_media_layout, this);

        thumbnailRow = (LinearLayout) this.findViewById(R.id.thumnail_row);

        // Example: on a 360dp-wide screen, each thumbnail gets (360 - 6) / 3 = 118dp, converted
        // back to pixels.
        if (thumbnailSize == 0) {
            // three square thumbnails per row with two 3dp gaps between them
            thumbnailSize = DisplayUtils.dpToPx(context,
                    (DisplayUtils.pxToDp(context, DisplayUtils.getScreenWidthPx(context)) - 6) / 3);
            thumbnailSpacing = DisplayUtils.dpToPx(context, 3.0F);
        }

        // The row is exactly one thumbnail tall, with one spacing of bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, thumbnailSize);
        layoutParams.setMargins(0, 0, 0, thumbnailSpacing);
        thumbnailRow.setLayoutParams(layoutParams);

        for (int j = 0; j < 3; j++) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    thumbnailSize, thumbnailSize);
            // Only the first two cells get a right margin, so the three cells and two gaps add up
            // to the width used above.
            layoutParams2.setMargins(0, 0, j == 2 ? 0 : thumbnailSpacing, 0);

            ThumbnailItemView thumbnailItemView = ThumbnailItemView_.create(getContext(), null);
            thumbnailItemView.setLayoutParams(layoutParams2);

            thumbnailRow.addView(thumbnailItemView);
            // All three cells share one listener object, which is built with this layout.
            thumbnailItemView.setOnClickListener(itemClickListener);
            thumbnailItemView.setVisibility(View.VISIBLE);
            // The row keeps each cell as a child, so these weak references stay set while the
            // cells remain in the row.
            thumbnailRefs.add(new WeakReference<ThumbnailItemView>(thumbnailItemView));
        }
    }

    public void setData(List<Show> showList) {
        this.showList = showList;
        try {
            // A null list, or no tracked cells, leaves the cells as they were.
            if (thumbnailRefs.size() > 0 && this.showList != null) {
                int count = thumbnailRefs.size();
                int dataCount = this.showList.size();
                for (int i = 0; i < count; i++) {
                    ThumbnailItemView thumbnailItemView = thumbnailRefs.get(i).get();
                    if (thumbnailItemView != null) {
                        // Example: with two shows, cells 0 and 1 get data and a #fafafa
                        // background, and cell 2 becomes transparent; shows past the third are
                        // ignored.
                        if (i < dataCount) {
                            thumbnailItemView.setData(this.showList.get(i));
                        }

                        if (i < dataCount) {
                            thumbnailItemView
                                    .setBackgroundColor(Color.parseColor("#fafafa"));
                        } else {
                            thumbnailItemView.setTransparent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through is only printed, so the cells before it keep their new
            // data.
            e.printStackTrace();
        }
    }
}
