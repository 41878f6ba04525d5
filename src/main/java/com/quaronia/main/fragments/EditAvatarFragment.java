/*
 * Loads the avatar image from avatarRawUri into a native bitmap holder, shows it in a zoomable
 * photo view sized so the image covers a square clip area as wide as the screen, and lets the user
 * rotate it or switch into a fitted crop mode. Crop, rotate and load steps are guarded by the
 * static idle flag, which blocks new operations until a bitmap has been applied. Clip size, clip
 * bounds, crop type, zoom state and idle are static, so every instance shares them. cropAndSave
 * maps the clip square back onto bitmap pixels and hands the cropped JPEG to an asynchronous
 * writer.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quaronia.main.NiceApplication;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;
import com.quaronia.main.R;
import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.BoundsListener;
import unnamed.DisplayUtils;
import com.quaronia.utils.FileUtils;
import unnamed.HandlerUtils;
import unnamed.ImageWriter;
import unnamed.JniBitmapHolder;
import com.quaronia.main.views.feedview.LoadCallback;
import unnamed.RefreshTask;
import unnamed.SaveCallback;
import unnamed.TapListener;

/**
 * The static methods below that take a fragment argument expose private instance state and actions
 * to the listener, callback and task objects this class creates; setIdle and clearIdle ignore
 * their argument and only change the shared flag.
 */
public class EditAvatarFragment extends TitledFragment {
    private static final String logTag = EditAvatarFragment.class.getSimpleName();
    private static Rect clipBounds;
    private static int clipSize = 1080;
    private static boolean zoomDisabled = false;
    private static int cropType = -1;
    // true while an image operation is in progress
    private static boolean idle = true;
    private Bitmap currentBitmap;
    /**
     * Minimum zoom computed by applyBitmap; the medium and maximum zoom levels are 1.6 and 2 times
     * this value.
     */
    private float baseScale = 1.0f;
    /**
     * Quarter-turn counter in degrees, kept in 0, 90, 180 or 270.
     */
    private int rotation;
    private WeakReference<Context> weakActivityReference;
    private JniBitmapHolder bitmapHolder;
    private Drawable drawable;
    private PhotoViewExtendsBounds photoView;
    private ImageButton toggleButton;
    private View bottomBar;
    public Uri avatarRawUri;

    public static int setCropType(int cropType) {
        EditAvatarFragment.cropType = cropType;
        return cropType;
    }

    public static void setIdle(EditAvatarFragment fragment) {
        idle = true;
    }

    public static JniBitmapHolder getBitmapHolder(EditAvatarFragment fragment) {
        return fragment.bitmapHolder;
    }

    public static int getRotation(EditAvatarFragment fragment) {
        return fragment.rotation;
    }

    public static void showBitmap(EditAvatarFragment fragment) {
        fragment.applyBitmap();
    }

    public static void clearIdle(EditAvatarFragment fragment) {
        idle = false;
    }

    // Maps the clip rectangle onto the displayed bitmap, crops it and writes the result to the avatar directory.
    public static void cropAndSave(EditAvatarFragment fragment) {
        Bitmap bitmap = BitmapUtils.getDisplayedBitmap(fragment.photoView);
        Rect rect = BitmapUtils.getDisplayRect(bitmap, fragment.photoView);
        // Ratio of bitmap pixels to on-screen pixels, so clip coordinates can be converted to
        // bitmap coordinates; e.g. a 2000 px wide bitmap shown 1500 px wide gives scaleX ≈ 1.333.
        float scaleX = (float) bitmap.getWidth() / rect.width();
        float scaleY = (float) bitmap.getHeight() / rect.height();
        // Clip position relative to the image's top-left on screen; with the image shifted to left
        // -210 and a clip left of 0, offsetX is 210, which becomes crop x 280 after scaling.
        float offsetX = clipBounds.left - rect.left;
        float offsetY = clipBounds.top - rect.top;
        float clipWidth = clipBounds.width();
        float clipHeight = clipBounds.height();
        fragment.photoView.attacher.release();
        fragment.photoView.attacher.reset();
        JniBitmapHolder cropHolder = new JniBitmapHolder();
        cropHolder.storeBitmap(bitmap);
        // The source bitmap is recycled once it is stored, so from here on the crop reads only
        // from cropHolder.
        bitmap.recycle();
        // The origin and size are each truncated to whole pixels; a 1080 px clip at scale 1.333
        // crops 1440 px.
        cropHolder.crop((int) (offsetX * scaleX), (int) (offsetY * scaleY), (int) (scaleX * clipWidth), (int) (scaleY * clipHeight));
        Bitmap croppedBitmap = cropHolder.getBitmap();
        cropHolder.freeBitmap();
        File directory = FileUtils.getDirectory(NiceApplication.getAppContext(), "avatar");
        File outputFile = new File(directory, AppUtils.buildFileName("-temp-edit.jpg"));
        JniBitmapHolder saveHolder = new JniBitmapHolder();
        saveHolder.storeBitmap(croppedBitmap);
        // Saves at JPEG quality 90; the callback receives the cropped bitmap, its holder and the
        // target file to finish the work after the write.
        ImageWriter.getInstance().save(saveHolder, outputFile, 90, new SaveCallback(fragment, croppedBitmap, saveHolder, outputFile));
    }

    public static Rect getClipBounds() {
        return clipBounds;
    }

    public static boolean isZoomDisabled() {
        return zoomDisabled;
    }

    public static boolean isIdle() {
        return idle;
    }

    public static int getCropType() {
        return cropType;
    }

    public static int getClipSize() {
        return clipSize;
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tribe_feed_fragment_layout_id, container, false);
        this.photoView = (PhotoViewExtendsBounds) view.findViewById(R.id.photo_view_2);
        this.bottomBar = view.findViewById(R.id.bottom_bar);
        view.findViewById(R.id.tag_list_layout);
        this.toggleButton = (ImageButton) view.findViewById(R.id.crop_view);
        view.findViewById(R.id.rotate_view);
        if (this.getActivity() != null) {
            // The clip is a square whose side equals the screen width, and clipBounds below places
            // it at the view's top-left.
            clipSize = DisplayUtils.getScreenWidth(this.weakActivityReference.get());
            // The bottom bar takes the height left under the clip square, the 100 dp reserve and
            // the status bar; e.g. on a 1080×1920 screen at 3× density with a 72 px status bar
            // this is 1920 − 1080 − 300 − 72 = 468 px.
            this.bottomBar.getLayoutParams().height = DisplayUtils.getScreenHeight(this.weakActivityReference.get()) - clipSize - DisplayUtils.dpToPx(this.weakActivityReference.get(), 100.0f) - DisplayUtils.getStatusBarHeight(this.weakActivityReference.get());
            this.bottomBar.setVisibility(View.VISIBLE);
            this.bottomBar.requestLayout();
            clipBounds = new Rect(0, 0, clipSize, clipSize);
            this.photoView.setImageBoundsListener(new BoundsListener(this));
            this.photoView.setOnPhotoTapListener(new TapListener(this));
            // A new holder is created before loadRawAvatar, which frees and fills it.
            this.bitmapHolder = new JniBitmapHolder();
            zoomDisabled = false;
            this.loadRawAvatar();
        }
        return view;
    }

    protected final void setupTitleBar() {
        super.initTitleBar();
        setTitleText(this.getResources().getString(R.string.edit_avatar_fragment_string));
        setActionButtonText(this.getString(R.string.simple_photo_editor_activity_text_2));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.weakActivityReference = new WeakReference<Context>(activity);
    }

    @Override
    public void onDestroyView() {
        if (this.bitmapHolder != null) {
            this.bitmapHolder.freeBitmap();
        }
        if (this.currentBitmap != null) {
            this.currentBitmap.recycle();
            // Both freeBitmap and recycle release native image memory, and the holder is released
            // before the displayed bitmap.
            System.gc();
        }
        super.onDestroyView();
    }

    @Override
    protected final void onActionClick() {
        super.onActionClick();
        // A refresh is posted only while no operation holds the idle flag.
        if (!idle) {
            HandlerUtils.post(new RefreshTask(this));
        }
    }

    private void loadRawAvatar() {
        // idle stays true until something clears it, such as applyBitmap, so rotate and crop
        // toggling are ignored while the load runs.
        idle = true;
        try {
            this.bitmapHolder.freeBitmap();
            // The image is loaded at clipSize and the result is delivered to LoadCallback rather
            // than returned.
            this.bitmapHolder.loadFromUri(this.avatarRawUri, clipSize, new LoadCallback(this));
        } catch (Exception ex) {
            if (this.bitmapHolder == null) {
                AppLogger.log(logTag, "refreshClipViewFromRawUri Wrong! jniBitmapHolder is null");
            }
            if (this.activityReference.get() == null) {
                AppLogger.log(logTag, "refreshClipViewFromRawUri Wrong! weakActivityReference is null");
            }
        }
    }

    private void applyBitmap() {
        if (this.isAdded()) {
            // The previous bitmap is recycled before a new one is taken from the holder, so each
            // call leaves only one displayed bitmap alive.
            if (this.currentBitmap != null) {
                this.currentBitmap.recycle();
                System.gc();
            }
            this.currentBitmap = this.bitmapHolder.getBitmap();
            this.drawable = new BitmapDrawable(this.getResources(), this.currentBitmap);
            int bitmapHeight = this.drawable.getIntrinsicHeight();
            int bitmapWidth = this.drawable.getIntrinsicWidth();
            float clipWidth = clipSize;
            float clipHeight = clipSize;
            // The scale is chosen so the shorter side covers the clip plus one pixel; e.g. a
            // 1080×720 bitmap with a clip of 1080 gives 1081 / 720 ≈ 1.501, and a square bitmap
            // takes the first branch.
            if (bitmapHeight <= bitmapWidth) {
                this.baseScale = (clipHeight + 1.0f) / bitmapHeight;
            } else if (bitmapWidth < bitmapHeight) {
                this.baseScale = (clipWidth + 1.0f) / bitmapWidth;
            }
            this.photoView.setMaximumScale(this.baseScale * 2.0f);
            this.photoView.setMediumScale(this.baseScale * 1.6f);
            this.photoView.setMinimumScale(this.baseScale);
            this.photoView.setImageDrawable(this.drawable);
            // Scale limits are set before the drawable and the starting scale so that
            // setScale(baseScale) falls inside the new range.
            this.photoView.setScale(this.baseScale);
            idle = false;
        }
    }

    public final void rotate() {
        if (!idle) {
            idle = true;
            // The counter advances before the handle check, so it also changes when no image is
            // loaded; 270 wraps to 0.
            this.rotation = (this.rotation + 90) % 360;
            if (this.bitmapHolder.getHandle() == null) {
                idle = false;
                return;
            }
            this.bitmapHolder.rotate90();
            this.applyBitmap();
        }
    }

    public final void toggleCropMode() {
        if (!idle) {
            idle = true;
            if (!zoomDisabled) {
                this.photoView.setDisableZoomMode(true);
                // Entering crop mode fits the current image into the clip square using cropType
                // and locks zooming.
                this.bitmapHolder.fitToClip(clipSize, cropType);
                this.toggleButton.setImageResource(R.drawable.photo_select_and_crop_activity_image_resource);
                this.applyBitmap();
                zoomDisabled = true;
            } else {
                this.photoView.setDisableZoomMode(false);
                this.toggleButton.setImageResource(R.drawable.photo_select_and_crop_activity_image_resource_2);
                // Leaving crop mode reloads the raw image from the URI, replacing the fitted
                // bitmap; idle stays true until that load is applied.
                this.loadRawAvatar();
                zoomDisabled = false;
            }
        }
    }
}
