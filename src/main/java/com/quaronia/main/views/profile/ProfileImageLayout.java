/*
 * Shows up to three show thumbnails in one row. The constructor inflates the row, sizes it and
 * fills it with three equal square thumbnail views, and setData later binds shows to them in
 * order. The thumbnail size and spacing are static, computed once from the screen width and then
 * shared by every instance. Thumbnails are held through weak references, and all three share one
 * click listener built with this layout.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.ThumbnailItemView;
import com.quaronia.main.views.ThumbnailItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ProfileImageClickListener;
import unnamed.DisplayUtils;

public class ProfileImageLayout extends LinearLayout {
    private LinearLayout container;
    private List<Show> shows;
    private View.OnClickListener clickListener = new ProfileImageClickListener(this);
    private List<WeakReference<ThumbnailItemView>> thumbnails = new ArrayList<>();

    /**
     * Zero means not yet computed; the first constructor call fills both values for the rest of
     * the process.
     */
    private static int thumbnailSize = 0;
    private static int thumbnailSpacing = 0;

    public ProfileImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_profile_image_layout, this);
        container = (LinearLayout) findViewById(R.id.image_layout);

        if (thumbnailSize == 0) {
            // 屏幕宽度平分三份，扣除间距
            thumbnailSize = DisplayUtils.dp2px((DisplayUtils.px2dp(DisplayUtils.getScreenWidthPx()) - 6) / 3);
            thumbnailSpacing = DisplayUtils.dp2px(3.0f);
        }

        LayoutParams containerlp = new LayoutParams(LayoutParams.MATCH_PARENT, thumbnailSize);
        containerlp.setMargins(0, 0, 0, thumbnailSpacing);
        container.setLayoutParams(containerlp);

        for (int i = 0; i < 3; i++) {
            LayoutParams lp = new LayoutParams(thumbnailSize, thumbnailSize);
            // Only the first two thumbnails get a right margin, so three squares plus two gaps
            // span the row.
            lp.setMargins(0, 0, i == 2 ? 0 : thumbnailSpacing, 0);
            ThumbnailItemView thumbnailItemView = ThumbnailItemView_.create(getContext(), null);
            thumbnailItemView.setLayoutParams(lp);
            container.addView(thumbnailItemView);
            thumbnailItemView.setOnClickListener(clickListener);
            thumbnailItemView.setVisibility(VISIBLE);
            thumbnails.add(new WeakReference<>(thumbnailItemView));
        }
    }

    /**
     * Binds shows by position: slot i gets shows.get(i) and a background color when that show
     * exists, otherwise it is made transparent, and shows past the third are ignored. A null list
     * is stored but leaves the thumbnails untouched, and a thumbnail whose reference was cleared
     * is skipped.
     */
    public void setData(List<Show> shows) {
        this.shows = shows;
        try {
            if (thumbnails.size() > 0 && this.shows != null) {
                WeakReference<ThumbnailItemView> temp;
                int thumbnailsSize = thumbnails.size();
                int showsSize = shows.size();
                for (int i = 0; i < thumbnailsSize; i++) {
                    temp = thumbnails.get(i);
                    ThumbnailItemView item = temp.get();
                    if (item != null) {
                        if (i < showsSize) {
                            item.setData(shows.get(i));
                        }
                        if (i < showsSize) {
                            item.setBackgroundColor(Color.parseColor("#fafafa"));
                        } else {
                            item.setTransparent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
