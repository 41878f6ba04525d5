/*
 * Shows a Show's first image as a bitmap with that image's tags overlaid. It fills the full screen
 * width and, while keepRatio is on, takes a height derived from the image's sharpRatio. setData
 * stores the show and reports onError to the listener only when the show is null. setBitmap puts
 * the bitmap into picView, requests layout and then calls notifyPicReady. notifyPicReady sizes the
 * tag overlay from measuredWidth and measuredRatioHeight, which only onMeasure sets, so tags get
 * real sizes only after a measure pass; it then tells the listener the picture is ready.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Show详情、展示分享图
 */
@EViewGroup(R.layout.view_photo_share_view)
public class PhotoShareView extends RelativeLayout {
    private static final String TAG = "PhotoShareView";

    @ViewById(R.id.img_pic)
    protected ImageView picView;

    @ViewById(R.id.img_pic_tag_container)
    protected TagContainerLayout tagContainer;

    private Show data;

    public boolean keepRatio = true;

    private WeakReference<Context> contextRef;

    private OnPicReadyListener listener;

    /**
     * Height cached by onMeasure for the tag overlay; it stays -1 until the first measure.
     */
    private int measuredRatioHeight = -1;

    /**
     * Screen width cached by onMeasure; onLayout divides it by the ratio as well.
     */
    private int measuredWidth = -1;

    public PhotoShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    protected void notifyPicReady() {
        try {
            // When the show has no images, nothing is reported, not even onError.
            if (this.data == null || this.data.images == null || this.data.images.size() == 0) {
                return;
            }
            List<Tag> tags = this.data.images.get(0).tags;

            if (tags != null && tags.size() > 0) {
                // Tags are sized to the same box as the picture and get no click handler.
                tagContainer.setTagSize(measuredWidth, measuredRatioHeight).setOnTagClickListener(null)
                        .setTags(tags);
                // TODO startTagViews放在这个位置是否合适？？
                tagContainer.startTagViews();
            }
            // requestLayout runs before onPicReady, and both are skipped when no listener is set.
            if (this.listener != null) {
                Log.i(TAG, "  >>>>>  width=" + getMeasuredWidth() + ";\tgeight=" + getMeasuredHeight());
                requestLayout();

                this.listener.onPicReady();
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, and the listener hears nothing in that case.
            ex.printStackTrace();
        }
    }

    protected void notifyError() {
        try {

            // onError fires only for a null show; a non-null show returns silently here.
            if (this.data == null) {
                if (this.listener != null) {
                    this.listener.onError();
                }
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b arguments are ignored; the width is always the screen width.
        int officewidth = ScreenUtils.getScreenWidthPx();
        int officeheight = officewidth;
        if (getData() != null && keepRatio) {
            if (getData().images != null && getData().images.size() > 0) {
                float r2 = getData().images.get(0).sharpRatio;
                // Height comes from the cached measuredWidth and is truncated, so 1080 / 0.75
                // gives 1440. A ratio of zero or less counts as 1, which gives a square.
                officeheight = (int) (measuredWidth / (r2 > 0 ? r2 : 1));
                Log.i(TAG, "onLayout calculate width=" + officewidth + ";\theight=" + officeheight + ";\tratio="
                        + getData().images.get(0).sharpRatio);
            }
        }
        Log.i(TAG, "onlayout totalWidth=" + officewidth + ";height=" + officeheight);
        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = this.getChildAt(index);
            // Every child is placed at the top-left and given the same full box, so the children
            // exactly overlap one another.
            view.layout(0, 0, officewidth, officeheight);
            Log.i(TAG, "onlayout child index=" + index + ";lef=" + 0 + ";\ttop=" + 0 + ";\tright=" + officewidth
                    + ";\tbottom=" + officeheight);
        }
    }

    /**
     * The parent's specs are ignored; the size depends only on the screen width, keepRatio and the
     * first image's sharpRatio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int officewidth = ScreenUtils.getScreenWidthPx();
        int officeheight = officewidth;
        int newheight = officeheight;
        int newwidth = officeheight;

        if (getData() != null && keepRatio) {
            if (getData().images != null && getData().images.size() > 0) {
                Image image = getData().images.get(0);
                float r2 = getData().images.get(0).sharpRatio;
                // This height is rounded, so 1080 px at ratio 0.7 gives round(1542.86) = 1543; the
                // same zero-or-less ratio rule applies.
                newheight = Math.round(officewidth / (r2 > 0 ? r2 : 1));
                Log.i(TAG, "onMeasure calculate width=" + officewidth + ";\theight=" + newheight + ";\tratio="
                        + image.sharpRatio);
            }
        }
        measuredWidth = officewidth;
        measuredRatioHeight = newheight;

        int childCount = this.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = this.getChildAt(index);
            Log.i(TAG, "onMeasure measure child=" + index + ";widht=" + newwidth + ";\theight=" + newheight);
            // Each child is forced to exactly the computed size. newwidth equals the screen width,
            // because officeheight starts out equal to it.
            view.measure(View.MeasureSpec.makeMeasureSpec(newwidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(newheight, View.MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(newwidth, newheight);
    }

    /**
     * A null bitmap keeps the old image, but layout is still requested and readiness is still
     * reported.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.picView.setImageBitmap(bitmap);
        }
        requestLayout();
        invalidate();
        this.notifyPicReady();
    }

    public void setData(Show data) {
        this.data = data;
        // setData never reports readiness; that comes only through setBitmap.
        this.notifyError();
    }

    public void recycleImage() {
        ImageUtils.recycleImageView(this.picView);
    }

    public Show getData() {
        return data;
    }

    /**
     * 设置回调时需要带上Tags,广播图片刷新
     */
    public void setOnPicReadyWithTagsListener(OnPicReadyListener listener) {
        this.listener = listener;
    }

    public interface OnPicReadyListener {
        void onPicReady();

        void onError();
    }
}
