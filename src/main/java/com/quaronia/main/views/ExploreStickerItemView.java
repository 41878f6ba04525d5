/*
 * Card for one sticker, with a cover image, title, description and a row of three preview images
 * taken from the sticker's shows. The constructor inflates the layout, finds the children, sizes
 * the preview row from the screen width and adds three square image views. setData then stores the
 * sticker and binds it. Clicks on the text area and on each preview go to helper listeners, and
 * static accessors expose the sticker, the listener and the image list.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.StickerImageClickListener;
import unnamed.StickerItemClickListener;
import unnamed.StickerItemListener;

public class ExploreStickerItemView extends RelativeLayout {

    public Sticker sticker;

    private SquareDraweeView coverView;

    private TextView titleView;

    private TextView descView;

    private LinearLayout imageContainer;

    private RelativeLayout clickLayout;

    private StickerItemListener listener;

    private View.OnClickListener itemClickListener = new StickerItemClickListener(this);

    private View.OnClickListener imageClickListener = new StickerImageClickListener(this);

    private List<SquareDraweeView> imageViews = new ArrayList<SquareDraweeView>();

    public static StickerItemListener getListener(ExploreStickerItemView view) {
        return view.listener;
    }

    public static Sticker getSticker(ExploreStickerItemView view) {
        return view.sticker;
    }

    public static List getImageViews(ExploreStickerItemView view) {
        return view.imageViews;
    }

    public ExploreStickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.explore_sticker_item_view, this);

        // Failures while building the layout are printed and swallowed, which leaves the view
        // partly built.
        try {
            coverView = (SquareDraweeView) this.findViewById(R.id.cover_view);
            titleView = (TextView) this.findViewById(R.id.name_view);
            descView = (TextView) this.findViewById(R.id.desc_view);
            imageContainer = (LinearLayout) this.findViewById(R.id.image_layout);
            clickLayout = (RelativeLayout) this.findViewById(R.id.text_container);
            clickLayout.setOnClickListener(this.itemClickListener);

            // Integer arithmetic: a screen x of 1080 gives (1080 - 6) / 3 = 358 before dp2px.
            int imageSize = DisplayUtils.dp2px((DisplayUtils.getScreenSize(context).x - 6) / 3);
            int imageSpacer = DisplayUtils.dp2px(3);
            int topMargin = DisplayUtils.dp2px(58);
            int bottomMargin = DisplayUtils.dp2px(20);

            RelativeLayout.LayoutParams ll =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageSize);
            ll.setMargins(0, topMargin, 0, bottomMargin);
            imageContainer.setLayoutParams(ll);

            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(imageSize, imageSize);
                // Only the third view has no right margin, so two spacers sit between the three
                // images.
                params.setMargins(0, 0, i == 2 ? 0 : imageSpacer, 0);
                SquareDraweeView imageView = new SquareDraweeView(getContext());
                imageView.setLayoutParams(params);
                imageContainer.addView(imageView);
                // All three previews share one listener instance.
                imageView.setOnClickListener(imageClickListener);
                this.imageViews.add(imageView);
            }

            // Returns at once here, because sticker is still null during construction.
            this.bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null sticker throws on its id before anything is stored.
     */
    public void setData(Sticker sticker) {
        new StringBuilder("setData ").append(sticker.id);
        this.sticker = sticker;
        this.bindData();
    }

    public void setListener(StickerItemListener listener) {
        this.listener = listener;
    }

    private void bindData() {
        if (sticker == null) {
            return;
        }

        new StringBuilder("refresh ").append(sticker.id);
        try {
            coverView.setUri(Uri.parse(sticker.coverUrl));
            titleView.setText(sticker.name);
            descView.setText(sticker.description);

            // Views are indexed by show position: shows beyond the preview views are not shown.
            // With fewer shows the remaining views are hidden.
            if (this.imageViews.size() > 0 && sticker != null) {
                // sticker.shows must be non-null, and each shown entry needs at least one image.
                // Otherwise the exception ends binding for the remaining views.
                int length = sticker.shows.size();
                for (int i = 0; i < this.imageViews.size(); i++) {
                    SquareDraweeView view = this.imageViews.get(i);
                    if (i >= length) {
                        // INVISIBLE rather than GONE keeps each missing preview's space in the
                        // row.
                        view.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    view.setVisibility(View.VISIBLE);
                    view.setBackgroundColor(getResources().getColor(
                            R.color.explore_sticker_video_item_default_bg));
                    view.setUri(Uri.parse(sticker.shows.get(i).images.get(0).picUrl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        if (sticker != null) {
            if (coverView != null) {
                if (!sticker.iconUrl.equals("")) {
                    coverView.setUri(Uri.parse(sticker.iconUrl));
                }
                if (!sticker.iconUrl.equals("")) {
                    coverView.setUri(Uri.parse(sticker.iconUrl));
                }
            }
        }
    }
}
