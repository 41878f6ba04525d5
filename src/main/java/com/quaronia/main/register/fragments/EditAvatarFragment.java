/*
 * Lets the user frame an image as a square avatar and saves the crop as a JPEG. onCreateView binds
 * the views and calls setupPhotoView, which sizes the masks around a screen-wide square crop
 * window and starts loadImage. The native holder decodes the image and reapplies the stored
 * rotation, and applyBitmap shows the result. The action button crops on worker threads, writes
 * the JPEG and posts an EditedAvatarEvent with its Uri. A static busy flag is set before each load
 * or rotation and cleared when a bitmap is shown, and it gates rotation, taps, completion and back
 * presses.
 */
package com.quaronia.main.register.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewAttacher;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;
import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

/**
 * 头像剪切编辑功能
 */
@EFragment
public class EditAvatarFragment extends TitledFragment {

    private static final String TAG = EditAvatarFragment.class.getSimpleName();

    /**
     * Bitmap的宽度，是经过竖屏下的宽度
     */
    private static int screenWidth = 1080;
    /**
     * Static like the other flags here, so its value is shared by every instance; while it is
     * false the photo tap handler returns at once.
     */
    private static boolean maskEnabled = false;

    /**
     * 掩盖颜色
     */
    private static int maskColor = Color.WHITE;

    /**
     * Starts true and is static, so rotation, completion and back presses are refused until a
     * bitmap is first applied, and the value carries over to the next instance of this fragment.
     */
    private static boolean busy = true;

    /**
     * The on-screen crop square in view coordinates, set by setupPhotoView and read both by the
     * photo view's bounds listener and by cropImage.
     */
    private static Rect cropBounds;

    /**
     * 图片获取地址
     */
    @FragmentArg
    protected Uri imageUri;
    /**
     * 标题
     */
    @FragmentArg
    protected String title;

    protected PhotoViewExtendsBounds photoView;
    protected View topMask;
    protected View bottomMask;
    protected RelativeLayout mainContainer;
    protected RelativeLayout bottomContainer;
    protected ImageButton rotateButton;

    private float scale = 1.0f;

    private Bitmap bitmap;
    private Drawable drawable;
    /**
     * Native holder of the decoded pixels; every load, rotate and mask step works on it, and
     * applyBitmap pulls the displayed Bitmap out of it.
     */
    private JniBitmapHolder bitmapHolder;
    /**
     * 旋转角度
     */
    private int rotation;

    /**
     * 获取剪切头像的缓存目录
     */
    public File getAvatarCacheDir() {
        File cacheDir = StorageUtils.getCacheDir(NiceApplication.getApplication(), "avatar");
        return cacheDir;
    }

    /**
     * 将切割后的图片保存为jpeg，并发送编辑完成事件
     */
    private void saveCroppedBitmap(final Bitmap croppedBitmap) {
        // Written into the avatar cache dir under a random name ending in -temp-edit.jpg, at JPEG
        // quality 90.
        final File file1 = new File(this.getAvatarCacheDir(), FileUtils.getRandomFileName("-temp-edit.jpg"));
        final JniBitmapHolder holder = new JniBitmapHolder();
        holder.setBitmap(croppedBitmap);
        JpegProducer.getInstance().transcodeJpeg(holder, file1, 90, new JpegProducer.OnSaveJpegListener() {
            @Override
            public void onSuccess(File file) {
                try {
                    // The cropped bitmap and its holder are released only on success, before the
                    // event carries the file's Uri to subscribers.
                    croppedBitmap.recycle();
                    holder.freeBitmap();

                    EventBus.getDefault().post(new EditedAvatarEvent(Uri.fromFile(file1)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Toaster.show(R.string.edit_photo_fail);
            }
        });
    }

    /**
     * 将bitmap显示到视图上，并设置缩放比例
     */
    private void applyBitmap() {

        // The load callback can arrive after the fragment is detached, when getResources would
        // throw, so it stops here and busy stays set.
        if (!isAdded()) {
            return;
        }

        if (bitmap != null) {
            bitmap.recycle();
            System.gc();
        }

        bitmap = bitmapHolder.getBitmap();
        drawable = new BitmapDrawable(getResources(), bitmap);

        int height = drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicWidth();
        float ratio = 1.0f;
        // The scale makes the shorter side one pixel wider than the screen, so the image covers
        // the square crop window; with a 1080 px screen a 2000x1500 image gets 1081/1500 ≈ 0.72,
        // and zoom then ranges from that up to twice it.
        if (height <= width) {
            ratio = (float) (screenWidth + 1) / height;
        } else if (width < height) {
            ratio = (float) (screenWidth + 1) / width;
        }
        scale = ratio;
        photoView.setMaximumScale(ratio * 2f);
        photoView.setMediumScale(ratio * 1.6f);
        photoView.setMinimumScale(ratio);
        photoView.setImageDrawable(drawable);
        photoView.setScale(ratio);

        // Clearing busy here re-enables rotation, taps and completion after every load or rotate.
        this.markIdle();
    }

    /**
     * 加载图片，失败时退出Activity，加载完成后按记录的角度旋转
     */
    private void loadImage() {
        // Marks busy before freeing the old pixels, so no rotate or crop touches the holder while
        // it reloads.
        markBusy();
        try {
            bitmapHolder.freeBitmap();
            bitmapHolder.setUri(imageUri, screenWidth, new JniBitmapHolder.OnLoadBitmapListener() {
                @Override
                public void onFailure(Exception e) {
                    if (EditAvatarFragment.this.getActivity() != null) {
                        Toaster.show("不支持的图片格式哦");
                        EditAvatarFragment.this.getActivity().finish();
                    }
                }

                @Override
                public void onJniBitmapSaved() {
                    // 根据记录的用户旋转角度旋转图片
                    switch (rotation) {
                        // Rotation 0 matches no case, and the decoded image is shown as is.
                        case 90:
                            bitmapHolder.rotateBitmapCw90();
                            break;
                        case 180:
                            bitmapHolder.rotateBitmap180();
                            break;
                        case 270:
                            bitmapHolder.rotateBitmapCcw90();
                            break;
                    }

                    applyBitmap();
                }
            });
        } catch (Exception ex) {
            if (getActivity() != null) getActivity().finish();
        }
    }

    /**
     * 启动新的线程对图片进行压缩裁剪，并且保存图片
     */
    private void cropImage() {
        // 把当前的视图转化成Bitmap
        final Bitmap bitmap = ImageUtils.getBitmapFromViewWithoutLayout(this.photoView);
        // scaleX and scaleY convert distances measured against displayRect into pixels of the
        // rendered bitmap.
        Rect displayRect = ImageUtils.getBitmapRectCenterInside(bitmap, this.photoView);

        // 将视图中真实bitmap图片的尺寸和压缩后的bitmap尺寸进行比较
        final float bitmapWidth = bitmap.getWidth();
        float scaleX = bitmapWidth / displayRect.width();
        final float bitmapHeight = bitmap.getHeight();
        float scaleY = bitmapHeight / displayRect.height();
        // 计算真实bitmap图片的左边界，上边界, 将视图中的截取区域的坐标映射到真实bitmap上
        float left  = (float) cropBounds.left - displayRect.left;
        float top   = (float) cropBounds.top - displayRect.top;
        // 截取区域的宽高
        float width  = (float) cropBounds.width();
        float height = (float) cropBounds.height();

        photoView.getDisplayRect();
        photoView.getScale();

        // 真实bitmap中对应的数值截取区域，然后进行裁剪即可
        final float finalLeft = left * scaleX;
        final float finalTop = top * scaleY;
        final float finalWidth = width * scaleX;
        // 截取区域的下边界
        final float finalHeight = height * scaleY + finalTop;
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                JniBitmapHolder holder = new JniBitmapHolder();
                holder.setBitmap(bitmap);
                // The source bitmap is recycled right after being handed to the holder, so the
                // crop and the save below read only from the holder.
                bitmap.recycle();

                // An oversized crop region is only logged; the crop still runs.
                if (bitmapWidth < finalWidth || bitmapHeight < finalHeight) {
                    DebugUtils.log(new Exception("invalid pic size"));
                }

                // Cropping is skipped only when the bitmap width matches the crop width and the
                // bitmap height matches the crop's bottom edge.
                if (bitmapWidth != finalWidth || bitmapHeight != finalHeight) {
                    holder.cropBitmap((int) finalLeft, (int) finalTop, (int) finalWidth, (int) finalHeight);
                }
                EditAvatarFragment.this.saveCroppedBitmap(holder.getBitmap());
            }
        });
    }

    protected void setupPhotoView() {

        if (this.getActivity() == null) {
            return;
        }
        // The screen width is re-read and stored in the shared static, which sizes the crop square
        // and the zoom ratio and is passed to every setUri call.
        screenWidth = ScreenUtils.getScreenWidthPx();
        // The masks split the height left over after the square, the 68 dp bottom bar, the title
        // bar and the status bar; a 1920 px tall, 1080 px wide screen with 204, 144 and 72 px for
        // those leaves 420, so each mask is 210 px.
        int topAndBottomMaskHeight = (ScreenUtils.getScreenHeightPx() - screenWidth -
                ScreenUtils.dp2px(48f + 20f) - this.getResources().getDimensionPixelSize(R.dimen.titlebar_height) - ScreenUtils.getStatusBarHeight()) / 2;
        bottomMask.getLayoutParams().height = topAndBottomMaskHeight;
        bottomMask.setVisibility(View.VISIBLE);
        bottomMask.requestLayout();

        topMask.getLayoutParams().height = topAndBottomMaskHeight;
        topMask.setVisibility(View.VISIBLE);
        topMask.requestLayout();

        // The bottom container spans the 68 dp bar plus the bottom mask.
        bottomContainer.getLayoutParams().height = ScreenUtils.dp2px(48f + 20f) + topAndBottomMaskHeight;
        topMask.requestLayout();

        // The crop window is a screenWidth square just below the top mask, such as (0, 210, 1080,
        // 1290) for the figures above.
        cropBounds = new Rect(0, topAndBottomMaskHeight, screenWidth, screenWidth + topAndBottomMaskHeight);
        // This listener hands the crop square to the photo view whenever it asks for image bounds.
        photoView.setImageBoundsListener(new PhotoViewAttacher.IGetImageBounds() {
            @Override
            public Rect getImageBounds() {
                return cropBounds;
            }
        });
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // 未开启掩码或正在处理时不响应
                if (!maskEnabled || busy) {
                    return;
                }
                // 切换背景色
                if (maskColor == Color.WHITE) {
                    maskColor = Color.BLACK;
                } else if (maskColor == Color.BLACK) {
                    maskColor = Color.WHITE;
                }

                markBusy();

                bitmapHolder.freeBitmap();
                try {
                    // 设置uri地址
                    bitmapHolder.setUri(imageUri, screenWidth, new JniBitmapHolder.OnLoadBitmapListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Toaster.show("不支持的图片格式哦");
                            EditAvatarFragment.this.getActivity().finish();
                        }

                        /**
                         * 图片加载完成后添加掩码，旋转并显示
                         */
                        @Override
                        public void onJniBitmapSaved() {
                            bitmapHolder.addMask(screenWidth, maskColor);
                            switch (rotation) {
                                case 90:
                                    bitmapHolder.rotateBitmapCw90();
                                    break;
                                case 180:
                                    bitmapHolder.rotateBitmap180();
                                    break;
                                case 270:
                                    bitmapHolder.rotateBitmapCcw90();
                                    break;
                            }

                            applyBitmap();
                        }
                    });
                } catch (Exception e) {

                    // If starting the load throws, busy is cleared so the screen stays usable.
                    markIdle();
                }

            }
        });

        // The holder is created only after the listeners are set and right before the first load;
        // if the activity was gone at the top, it is never created.
        bitmapHolder = new JniBitmapHolder();
        loadImage();
    }

    /**
     * 点击旋转按钮时，将图片顺时针旋转90度
     */
    @Click(R.id.btnRotate)
    protected void rotateImage() {
        if (EditAvatarFragment.busy) {
            return;
        }

        markBusy();
        // The angle is kept so reloads can reapply it: successive taps give 90, 180, 270, then 0
        // again.
        rotation = (rotation + 90) % 360;
        // With no native pixels the angle still advances but nothing is rotated, and busy is
        // cleared.
        if (bitmapHolder.getByteBuffer() == null) {
            markIdle();
            Log.d(TAG, "Rotate failed, because jniBitmapHolder has no bitmap");
            return;
        }
        // Rotation works on the holder's current pixels, which are then shown again through
        // applyBitmap.
        bitmapHolder.rotateBitmapCw90();
        applyBitmap();
    }

    @AfterViews
    protected void initTitleBar2() {
        super.initTitleBar();
        if (TextUtils.isEmpty(title) == false) {
            this.setCenterTitle(title);
        } else {
            this.setCenterTitle(this.getResources().getString(R.string.crop_avatar));
        }

        this.setActionButtonText(getString(R.string.complete));
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();
        // Ignored while a load or rotation is in flight, so completion waits until an image is
        // shown.
        if (busy) {
            return;
        }

        // 在工作线程中裁剪图片
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Exceptions thrown while cropping are printed and go no further.
                try {
                    EditAvatarFragment.this.cropImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    public boolean onBackPressed() {
        // While busy it returns true without freeing anything; otherwise it frees the native
        // pixels and returns false.
        if (busy) {
            return true;
        }
        if (this.bitmapHolder != null) {
            this.bitmapHolder.freeBitmap();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_edit_avatar, container, false);
        photoView = (PhotoViewExtendsBounds) contentView.findViewById(R.id.photoViewExtendsBounds);
        topMask = contentView.findViewById(R.id.mask_top);
        bottomMask = contentView.findViewById(R.id.mask_bottom);
        mainContainer = (RelativeLayout) contentView.findViewById(R.id.main_container);
        bottomContainer = (RelativeLayout) contentView.findViewById(R.id.bottom_container);
        rotateButton = (ImageButton) contentView.findViewById(R.id.btnRotate);
        // setupPhotoView runs only after every view field above is bound, since it sizes the masks
        // and configures the photo view.
        setupPhotoView();
        return contentView;
    }


    @Override
    public void onDestroyView() {
        // Both the native pixels and the displayed bitmap are released when the view goes away.
        if (bitmapHolder != null) {
            bitmapHolder.freeBitmap();
        }
        if (bitmap != null) {
            bitmap.recycle();
            System.gc();
        }
        super.onDestroyView();
    }

    private void markBusy() {
        busy = true;
    }

    private void markIdle() {
        busy = false;
    }
}
