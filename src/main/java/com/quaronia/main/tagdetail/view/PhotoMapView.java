/*
 * Shows one map point as a framed thumbnail: a background chosen by the photo count, the count
 * itself in a bold font, and the first image of the point's first show. setData stores the
 * PointInfo and refreshes right away, so the child views must already be bound by onFinishInflate.
 * The image is fetched asynchronously through FrescoUtils. applyBitmap then puts the result on
 * screen and tells the ImageLoadListener.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.bean.PointInfo;
import com.quaronia.main.utils.fresco.FrescoUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 地图上展示照片的View
 */
@EViewGroup(R.layout.photo_map_image_view)
public class PhotoMapView extends RelativeLayout {

    private static final String TAG = PhotoMapView.class.getSimpleName();
    /**
     * 背景图片View
     */
    @ViewById(R.id.img_background)
    protected ImageView backgroundImage;
    /**
     * 实际展示的图片View
     */
    @ViewById(R.id.img_src)
    protected ImageView sourceImage;
    /**
     * 显示的数量
     */
    @ViewById(R.id.img_num)
    protected TextView numText;
    /**
     * 数据实体
     */
    private PointInfo pointInfo;
    /**
     * Context weak引用
     */
    private WeakReference<Context> contextRef;

    private ImageLoadListener imageLoadListener;

    public PhotoMapView(Context context) {
        super(context);
        attachContext(context);
    }

    public PhotoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachContext(context);
    }

    public PhotoMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attachContext(context);
    }

    /**
     * Holds the context only weakly; refreshContent does nothing once it has been collected.
     */
    public void attachContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void setImageLoadListener(ImageLoadListener l) {
        this.imageLoadListener = l;
    }

    /**
     * 刷新内容
     */
    private void refreshContent() {
        // All three guards must hold, or the view keeps whatever it showed before. Any exception
        // inside, including one from unbound views, is printed and swallowed.
        if (pointInfo != null && contextRef != null && contextRef.get() != null) {
            try {
                // Frame by count: 1 picks the single frame, 2 the double, and anything else, 0 or
                // negative included, the 'more' frame.
                if (pointInfo.showNum == 1) {
                    backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_one));
                } else if (pointInfo.showNum == 2) {
                    backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_two));
                } else {
                    backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_more));
                }

                // 设置字体
                Typeface typefaceBold = ResourcesCompat.getFont(getContext(), R.font.dinalternatebold);
                if (null != typefaceBold) {
                    numText.setTypeface(typefaceBold);
                }
                // The count is shown as-is, e.g. showNum 7 displays 7 on the 'more' frame.
                numText.setText(String.valueOf(pointInfo.showNum));

                // 图片加载
                List<Show> shows = pointInfo.shows;
                if (null == shows || shows.size() <= 0 || null == pointInfo.shows.get(0)
                        || null == pointInfo.shows.get(0).images || pointInfo.shows.get(0).images.size() <= 0) {
                    return; // 没有showBean,不展示图片
                }

                // imageIndex selects which image of the first show is used; an index outside the
                // list throws and ends in the catch below.
                Image image = pointInfo.shows.get(0).images.get(pointInfo.shows.get(0).imageIndex);
                if (null == image) {
                    return; // 没有图片,不进行展示
                }

                // Prefers the 210 size URL and falls back to picUrl when it is empty; if both are
                // empty nothing is loaded.
                String imageUrl = TextUtils.isEmpty(image.pic210Url) ? image.picUrl : image.pic210Url;
                if (!TextUtils.isEmpty(imageUrl)) {
                    FrescoUtils.loadImageSimple(Uri.parse(imageUrl), bitmap -> applyBitmap(bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyBitmap(Bitmap bitmap) {
        // Ignores a null or recycled bitmap, so the listener is told only after a bitmap is
        // actually set.
        if (sourceImage != null && bitmap != null && !bitmap.isRecycled()) {
            sourceImage.setImageBitmap(bitmap);
            imageLoadListener.onImageLoaded();
        }
    }

    public void setData(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
        refreshContent();
    }

    /**
     * Callback fired after the fetched bitmap has been placed in sourceImage.
     */
    public interface ImageLoadListener {
        void onImageLoaded();
    }
}
