/*
 * Shows cover frames as a row of equal-width ImageViews with a CoverChoiceView on top, and owns
 * the bitmaps it displays. setData replaces the row and recycles bitmaps from the previous call
 * that are missing from the new list. release recycles everything still shown or held and stops
 * the choice view. Choice callbacks and the busy state pass straight through to the
 * CoverChoiceView.
 */
package com.quaronia.main.videoeditor.views.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverFrameClipView extends FrameLayout {

    private static final String TAG = CoverFrameClipView.class.getSimpleName();
    public final static int THUMB_WIDTH = ScreenUtils.dp2px(30);
    public final static int THUMB_HEIGHT = ScreenUtils.dp2px(40);

    private LinearLayout container;
    private CoverChoiceView choiceView;
    private int frameWidth;
    /**
     * Bitmaps handed in by setData; this view recycles them when they are replaced or on release.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    public CoverFrameClipView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 回收bitmap
     */
    private void clearBitmaps() {
        // Already-recycled entries are skipped, so this can run after release has recycled the
        // same bitmaps through the ImageViews.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            for (Bitmap temp : bitmaps) {
                if (temp != null && !temp.isRecycled()) {
                    temp.recycle();
                }
            }
            bitmaps.clear();
            Log.i(TAG, "clearBitmaps");
        }
    }

    private void initView(Context context) {
        View rootView = inflate(context, R.layout.view_cover_frame_clip, this);
        container = rootView.findViewById(R.id.ll_cover_container);
        choiceView = rootView.findViewById(R.id.choice_view);
    }

    /**
     * 设置封面的图片
     *
     * @param covers 封面位图列表
     */
    private void setCoverData(List<Bitmap> covers) {
        // Views are appended here; setData removes existing children before calling this.
        for (Bitmap bitmap : covers) {
            // Each frame gets the width passed to setData and the row's full height; CENTER_CROP
            // fills that box.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(frameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);
            iv.setImageBitmap(bitmap);
            container.addView(iv);
        }
    }

    /**
     * 设置封面数据
     *
     * @param covers      封面位图列表
     * @param duration    时长
     * @param outputWidth 每帧的宽度
     */
    public void setData(List<Bitmap> covers, long duration, int outputWidth) {
        // Order matters: the old views go first, then any bitmap that is also in covers is taken
        // out of the owned list, so clearBitmaps recycles only frames the new row no longer uses.
        container.removeAllViews();
        bitmaps.removeAll(covers);
        clearBitmaps();
        this.frameWidth = outputWidth;
        setCoverData(covers);
        // covers join the owned list only after their views are built.
        bitmaps.addAll(covers);
        // The selection box is a fixed 46dp square and is reset to the left edge for each new data
        // set.
        choiceView.setup(ScreenUtils.dp2px(46), ScreenUtils.dp2px(46), duration);
    }

    public void release() {
        // Bitmaps are recycled through the ImageViews themselves, then removed from the views so
        // nothing draws a recycled bitmap.
        if (container != null && container.getChildCount() > 0) {
            int cnt = container.getChildCount();
            for (int i = 0; i < cnt; i++) {
                View view = container.getChildAt(i);
                if (view instanceof ImageView) {
                    ImageView iv = (ImageView) view;
                    Drawable drawable = iv.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    iv.setImageDrawable(null);
                }
            }
            container.removeAllViews();
        }
        clearBitmaps();
        // This also drops the choice listener.
        choiceView.cancelAnimation();
        Log.i(TAG, "onDestory");
    }

    public CoverFrameClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoverFrameClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverFrameClipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * True while the user drags the box or while it is moving to a tapped spot.
     */
    public boolean hasActiveChoice() {
        return choiceView.isBusy();
    }

    /**
     * 设置封面选择监听器
     *
     * @param listener 监听器
     */
    public void setOnCoverChoiceListener(CoverChoiceListener listener) {
        choiceView.setOnCoverChoiceListener(listener);
    }
}
