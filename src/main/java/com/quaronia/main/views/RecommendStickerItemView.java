/*
 * Builds a tile of one cover image above a row of four equal square thumbnails and loads remote
 * pictures into them. The constructor inflates the layout, sizes the row from the screen width,
 * creates the thumbnails in code and keeps weak references to all five image views in display
 * order, cover first. setData stores the sticker data and calls refreshImages, which clears every
 * image and then loads URLs by position. setListener only stores the callback weakly.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageClickListener;
import unnamed.LayoutClickListener;
import unnamed.StickerListener;

public class RecommendStickerItemView extends RelativeLayout {
    /**
     * Holds five entries once the constructor finishes: index 0 is the cover and 1 to 4 are the
     * thumbnails from left to right, which matches the cap of five in refreshImages.
     */
    private List<WeakReference<RemoteDraweeView>> images;
    private List<Sticker> stickers;
    private RecyclerView.n.a stickerData;
    private WeakReference<StickerListener.StickerCallback> listener;

    private OnClickListener layoutClickListener = new LayoutClickListener(this);
    private OnClickListener imageClickListener = new ImageClickListener(this);

    public RecommendStickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<Context>(context);

        LayoutInflater.from(context).inflate(R.layout.recommond_sticker_item, this);

        RemoteDraweeView coverImage = (RemoteDraweeView) findViewById(R.id.recommend_sticker_cover_img);
        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.layout);
        LinearLayout stickersLayout = (LinearLayout) findViewById(R.id.linear_layout);

        images = new ArrayList<WeakReference<RemoteDraweeView>>();

        mLayout.setOnClickListener(layoutClickListener);
        // Each thumbnail gets a quarter of the screen size's x value less 12, using integer
        // division before the dip conversion; for an x value of 372 that is (372 - 12) / 4 = 90
        // dip. The row height uses the same size, so the thumbnails are square.
        int imageSize = DisplayUtils.dipToPx(context, (DisplayUtils.getScreenSize(context).x - 12) / 4);
        int spacing = DisplayUtils.dipToPx(context, 4);
        LinearLayout.LayoutParams stickersParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, imageSize);
        stickersParams.setMargins(0, 0, 0, spacing);
        stickersLayout.setLayoutParams(stickersParams);
        images.add(new WeakReference<RemoteDraweeView>(coverImage));
        coverImage.setOnClickListener(imageClickListener);

        for (int i = 0; i < 4; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
            // Only the last of the four gets no right margin, so the row has three gaps between
            // thumbnails and none at its end.
            int rightPadding = (i == 4 - 1 ? 0 : spacing);
            lp.setMargins(0, 0, rightPadding, 0);
            RemoteDraweeView sticker = new RemoteDraweeView(context);
            sticker.setLayoutParams(lp);
            sticker.setScaleType(ImageView.ScaleType.CENTER_CROP);
            stickersLayout.addView(sticker);
            sticker.setOnClickListener(imageClickListener);
            sticker.setVisibility(VISIBLE);
            sticker.setWebPEnabled(true);
            images.add(new WeakReference<RemoteDraweeView>(sticker));
        }

        // Runs before any data is set; while stickerData is still null it changes nothing.
        refreshImages();
    }

    public void setData(RecyclerView.n.a data) {
        this.stickerData = data;
        refreshImages();
    }


    public void setListener(StickerListener.StickerCallback listener) {
        this.listener = new WeakReference<StickerListener.StickerCallback>(listener);
    }

    private void refreshImages() {
        try {
            if (stickerData != null) {
                stickers = null;
                // Every view is reset first, so positions beyond the new sticker count end up
                // blank instead of keeping an earlier picture.
                for (WeakReference<RemoteDraweeView> image : images) {
                    image.get().setImageResource(android.R.color.transparent);
                    image.get().setBackgroundResource(android.R.color.transparent);
                }
                new StringBuilder("stickersList:").append(stickers.size());
                int count = Math.min(5, stickers.size());

                for (int i = 0; i < count; i++) {
                    images.get(i).get().setBackgroundColor(Color.parseColor("#f2f2f2"));
                    // The cover view takes coverUrl and the thumbnail views take picUrl, so
                    // sticker i lands in view i.
                    if (i == 0) {
                        images.get(i).get().setUri(Uri.parse(stickers.get(i).coverUrl));
                    } else {
                        images.get(i).get().setUri(Uri.parse(stickers.get(i).picUrl));
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, including a view whose reference has been cleared, is printed and
            // swallowed, leaving whatever was reset or loaded up to that point.
            e.printStackTrace();
        }
    }

}
