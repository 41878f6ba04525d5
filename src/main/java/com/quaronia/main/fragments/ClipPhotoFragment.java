/*
 * Lets the user frame a photo inside a square box and produces the cropped bitmap. After the views
 * are bound, setupViews sizes the box to the screen width and starts loading. Loading decodes the
 * image off the UI thread into a native bitmap holder and applies its EXIF rotation. Rotation and
 * the scale-in-box toggle both read from that holder and swap the bitmap shown by the pinch-zoom
 * board or the fit-center image view. Confirming captures whichever view is visible, crops the
 * board capture to the box, and posts the result on EventBus from the UI thread.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rensabex.bitmap_operations32.JniBitmapHolder;
import com.quaronia.common.events.ClipPhotoDoneEvent;
import com.quaronia.main.R;
import com.quaronia.ui.TouchPinchImageView;

import java.lang.ref.WeakReference;

import com.quaronia.main.activities.PhotoEditorActivity.PhotoEditorType;
import unnamed.CoverImageHelper;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.ui.helpers.ViewHelper;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ToastUtils2;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;

public class ClipPhotoFragment extends TitledFragment {

    protected ImageView clipImageView;
    protected TouchPinchImageView boardView;
    protected View clipTopView;
    protected View clipBottomView;
    protected ImageButton rotateButton;
    protected ImageButton scaleInBoxButton;
    protected RelativeLayout buttonContainer;

    protected String titleText = "";
    protected String actionText = "";

    protected Uri imageUri;

    protected PhotoEditorType photoType;
    /**
     * Side length in pixels of the square crop box; set to the screen width in setupViews and used
     * both as the crop height and as input to computeTopOffset.
     */
    private int boxHeight;
    /**
     * Working image shared by decoding, rotation and the scale-in-box toggle; it is created in
     * setupViews, so none of those may run before that.
     */
    private JniBitmapHolder bitmapHolder;
    /**
     * True while the fit-center image view is shown in place of the pinch board;
     * onPressedActionBtn uses it to decide which view to capture.
     */
    private boolean scaleInBox = false;
    private boolean colorToggled = false;
    /**
     * Set in onAttach and read for toasts, image opening and goBack; the reference is weak, so
     * get() can return null once the context is gone.
     */
    private WeakReference<Context> contextRef;

    /**
     * Attached to clipImageView only when entering scale-in-box mode; colorToggled records whether
     * white or black is current, starting from black.
     */
    private View.OnClickListener backgroundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /* in scale-in-box mode, touching the image toggles its
             * background between white and black */
            if (scaleInBox) {
                if (!colorToggled) {
                    colorToggled = true;
                    clipImageView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    colorToggled = false;
                    clipImageView.setBackgroundColor(getResources().getColor(R.color.black));
                }
            /* outside scale-in-box mode the background stays transparent */
            } else
                clipImageView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    };

    /**
     * Set on first use in setupViews and never cleared, so every scale-in-box toggle in this
     * fragment instance then shows the hint.
     */
    private boolean showHint = false;
    /**
     * Bitmap currently on display; rotateBitmap recycles the previous one before replacing it, and
     * onDetach recycles the last one.
     */
    private Bitmap clipBitmap = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            this.contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e("ClipPhotoFragment", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Recycling has its own try, so a null or already failed bitmap still lets both image
        // views be released below.
        try {
            this.clipBitmap.recycle();
            this.clipBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        CoverImageHelper.recycleImageView(this.boardView);
        CoverImageHelper.recycleImageView(this.clipImageView);

        Logger.e("ClipPhotoFragment", "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.e("ClipPhotoFragment", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.e("ClipPhotoFragment", "onResume");
    }

    /**
     * Casts the attached context to Activity and hands the back press to it, so the fragment must
     * be attached to an Activity.
     */
    @Override
    public void goBack() {
        ((Activity) this.contextRef.get()).onBackPressed();
    }

    /**
     * Hook that inflateWithTitleBar calls after adding the title bar and before adding the
     * content; it does nothing here.
     */
    protected void onTitleBarCreated() {

    }

    /**
     * The return halves the sum ((int) height + dp2px(1) + 1).
     * If dp2px(1f) is 1, a height of 800 gives 802 >> 1 = 401.
     */
    private int computeTopOffset(int boxHeight) {
        float actualHorizontalPadding = DisplayUtils.dp2px(57f);
        float titleBarHeight = getResources().getDimension(R.dimen.titlebar_height);
        // Example: screen height 1920, box 1080, 57dp = 171px and a 144px title bar give |1080 -
        // 1920| - 171 - 144 = 525; with dp2px(1) = 3 the result is (525 + 3 + 1) >> 1 = 264, the
        // first row of the crop.
        float squareColumnHeight = Math.abs(boxHeight - DisplayUtils.getScreenHeight()) - actualHorizontalPadding - titleBarHeight;
        return ((int) squareColumnHeight + DisplayUtils.dp2px(1f) + 1) >> 1;
    }

    protected void toggleScaleInBox() {
        /* Background-color hint, shown when the first-use flag was set. */
        if (showHint)
            ToastUtils2.makeText(contextRef.get(), R.string.click_photo_to_switch_background_color, Toast.LENGTH_SHORT)
                    .show();

        // scaleInBox still holds the old state at this point and is flipped only at the end, so
        // this branch switches into fit-center mode.
        if (!scaleInBox) {
            // The holder image goes into clipBitmap so that later rotation and detach can recycle
            // it.
            clipBitmap = bitmapHolder.getBitmap();
            boardView.setVisibility(View.INVISIBLE);

            clipImageView.setImageBitmap(clipBitmap);
            clipImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            clipImageView.setVisibility(View.VISIBLE);

            clipImageView.setOnClickListener(backgroundClickListener);
            scaleInBoxButton.setImageResource(R.drawable.btn_scale_in_box);

            // Each entry resets the background to black, so the click listener's first toggle goes
            // to white.
            colorToggled = false;
            clipImageView.setBackgroundColor(getResources().getColor(R.color.black));
            ToastUtils2.makeText(contextRef.get(), R.string.img_locked,
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Leaving the mode only changes visibility; the board still shows the last bitmap that
            // rotateBitmap gave it.
            boardView.setVisibility(View.VISIBLE);
            clipImageView.setVisibility(View.INVISIBLE);

            scaleInBoxButton.setImageResource(R.drawable.btn_scale_out_box);
            ToastUtils2.makeText(contextRef.get(), R.string.img_unlocked,
                    Toast.LENGTH_SHORT).show();
        }

        scaleInBox = !scaleInBox;
    }

    /**
     * The title bar's next button confirms the crop.
     */
    @Override
    protected void onNextClick() {
        onPressedActionBtn();
    }

    /**
     * Stacks the shared title bar above the given content layout.
     */
    protected View inflateWithTitleBar(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.widget.LinearLayout root = new android.widget.LinearLayout(inflater.getContext());
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        View titleBar = inflater.inflate(R.layout.titlebar, root, false);
        // The title bar gets a fixed height from titlebar_height, the same dimension that
        // computeTopOffset subtracts.
        root.addView(titleBar, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.titlebar_height)));
        onTitleBarCreated();
        // Zero height with weight 1 makes the content take all the height left below the title
        // bar.
        root.addView(inflater.inflate(layoutId, root, false), new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /**
     * The rotate button turns the image 90 degrees counter-clockwise; rotateBitmap maps -90 to
     * rotateCcw90.
     */
    protected void rotateLeft() {
        rotateBitmap(-90);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateWithTitleBar(R.layout.fragment_clip_photo, inflater, container, savedInstanceState);
    }

    /**
     * Runs after the views are bound. The holder is created first and loading starts last, because
     * decoding needs both the holder and the sized box.
     */
    protected void setupViews() {
        this.bitmapHolder = new JniBitmapHolder();

        ViewHelper.setAlpha(this.buttonContainer, 0.8f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.clipImageView.getLayoutParams();
        // The box is square: its height equals the screen width, which is also the crop width in
        // onPressedActionBtn.
        this.boxHeight = DisplayUtils.getScreenWidth();
        layoutParams.height = this.boxHeight;
        this.clipImageView.setLayoutParams(layoutParams);

        try {
            String isFirstChoosePhotoSet = PreferenceUtils.getString("isFirstChoosePhoto");
            if (isFirstChoosePhotoSet.isEmpty()) {
                /* First use: flag the background-color toggle hint
                 * and record the setting. */
                this.showHint = true;
                PreferenceUtils.putString("isFirstChoosePhoto", "false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title bar has to be initialised before its title and next-button text are set.
        super.initTitleBar();
        setTitleText(this.titleText);

        setNextButtonText(getString(R.string.next));

        fadeClipViews();
        loadImage();
        initHooks();
    }

    protected void onPressedActionBtn() {
        // Buttons stay off until the result is posted, so a second tap cannot start a second
        // capture while one is running.
        setActionsEnabled(false);

        // A local holder, separate from the field, so this method leaves the working image used
        // for rotation untouched.
        final JniBitmapHolder bitmapHolder = new JniBitmapHolder();
        final Bitmap bitmap;
        final Context ctx = contextRef.get();
        if (!scaleInBox) {
            Logger.d("ClipPhotoFragment", "is not scale in box");
            // Captures the board as it is rendered, with pinch and pan applied, then keeps rows
            // top to top + boxHeight across the full screen width.
            bitmap = CoverImageHelper.getViewBitmap(boardView);
            final int screenWidth = DisplayUtils.getScreenWidth();
            final int top = computeTopOffset(boxHeight);
            Logger.d("ClipPhotoFragment", "topOffset is: " + top + "box Height is: " + boxHeight + " viewWidth is: " + screenWidth);
            bitmapHolder.storeBitmap(bitmap)
                    .crop(0, top, screenWidth, top + boxHeight);
        } else {
            Logger.d("ClipPhotoFragment", "is scale in box");
            // In fit-center mode the whole view is captured and no crop is applied.
            bitmap = CoverImageHelper.getViewBitmap(clipImageView);
            bitmapHolder.storeBitmap(bitmap);

        }
        System.gc();
        // The captured bitmap is recycled right after it is stored; the result is later taken from
        // the holder, not from this bitmap.
        bitmap.recycle();
        final Matrix matrix = new Matrix();
        matrix.postRotate(0);

        // takeBitmap runs on a worker thread; re-enabling the buttons and posting the event both
        // happen back on the UI thread.
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {

                Bitmap resultBitmap = bitmapHolder.takeBitmap();
                final ClipPhotoDoneEvent event = new ClipPhotoDoneEvent(resultBitmap);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setActionsEnabled(true);
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });
    }

    private void fadeClipViews() {
        ViewHelper.setAlpha(clipTopView, 0.4f);
        ViewHelper.setAlpha(clipBottomView, 0.4f);
    }

    private void setActionsEnabled(boolean enabled) {
        setActionButtonEnabled(enabled);
        rotateButton.setEnabled(enabled);
        scaleInBoxButton.setEnabled(enabled);
    }

    private void loadImage() {
        // Buttons stay disabled until decoding finishes; with no uri nothing is decoded, so they
        // stay off.
        setActionsEnabled(false);
        if (imageUri == null)
            return;

        requestReadStorage();
    }

    private void decodeImage() {
        // All decoding runs on a worker thread; every UI change is posted back through
        // runOnUiThread.
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int imageSize = DisplayUtils.getScreenWidth();
                    // Decodes with sampling bounded by a square the width of the screen, the same
                    // size as the crop box.
                    Bitmap tempBitmap = CoverImageHelper.decodeSampledBitmap(CoverImageHelper.openImage(contextRef.get(), imageUri),
                            imageSize, imageSize);
                    // A null decode shows a toast and reports the error on the UI thread, and the
                    // buttons stay disabled.
                    if (tempBitmap == null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.makeText(contextRef.get(), R.string.img_load_error,
                                        Toast.LENGTH_SHORT).show();
                                CrashReporter.report(new Exception("error_loading_image"));
                            }
                        });
                        return;
                    }

                    // From here on the holder is the source for everything shown; the decoded
                    // bitmap is recycled right after it is stored.
                    bitmapHolder.storeBitmap(tempBitmap);
                    tempBitmap.recycle();

                    // A failure to read the orientation is reported, but the buttons are still
                    // re-enabled below.
                    try {
                        int imageOrientation = CoverImageHelper.getExifOrientation(contextRef.get(), imageUri);
                        Logger.i("ClipPhotoFragment", "exif orientation " + imageOrientation);
                        // The orientation is negated: a value of 90 becomes -90, which
                        // rotateBitmap turns into rotateCcw90.
                        rotateBitmap(imageOrientation * -1);
                    } catch (Exception e) {
                        CrashReporter.report(e);
                        e.printStackTrace();
                    }

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setActionsEnabled(true);
                        }
                    });
                } catch (Exception e) {
                    // Any other failure is only logged and reported, so the buttons stay disabled.
                    CrashReporter.log("clip photo refresh fail");
                    CrashReporter.report(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only -90, 90 and 180 change the holder; any other degree, 0 included, skips the rotation but
     * still refreshes the displayed bitmap.
     */
    private void rotateBitmap(final int degree) {
        // This bitmap only checks that the holder has an image. It is recycled at once, and the
        // bitmap to display is fetched again after rotating.
        Bitmap tempBitmap = bitmapHolder.getBitmap();
        if (tempBitmap == null)
            return;

        tempBitmap.recycle();

        // Stays disabled until the UI callback below runs, so rotations do not overlap.
        this.rotateButton.setEnabled(false);
        ThreadUtils.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                Logger.d("ClipPhotoFragment", "degree is: " + degree);
                if (degree == -90)
                    bitmapHolder.rotateCcw90();
                else if (degree == 180)
                    bitmapHolder.rotate180();
                else if (degree == 90)
                    bitmapHolder.rotateCw90();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final Bitmap bitmap = bitmapHolder.getBitmap();
                        if (bitmap == null) {
                            ToastUtils2.makeText(contextRef.get(), R.string.image_load_error,
                                    Toast.LENGTH_LONG).show();
                            CrashReporter.report(new Exception("Error getting picture"));
                            return;
                        }

                        // The previous display bitmap is recycled before the reference is
                        // replaced, unless it is already recycled.
                        if (clipBitmap != null && !clipBitmap.isRecycled()) {
                            clipBitmap.recycle();
                        }
                        clipBitmap = bitmap;

                        if (!scaleInBox) {
                            // Scale goes back to 1 before the new image is set, so the rotated
                            // image starts unzoomed.
                            boardView.setScale(1f);
                            boardView.setImageBitmap(clipBitmap);
                        } else {
                            // In fit-center mode both views get the new bitmap, so the board
                            // matches once the mode is left.
                            clipImageView.setImageBitmap(clipBitmap);
                            boardView.setScale(1f);
                            boardView.setImageBitmap(clipBitmap);
                        }
                        rotateButton.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Here this decodes directly; ClipPhotoFragment_ overrides it to ask for storage permission
     * first.
     */
    public void requestReadStorage() {
        decodeImage();
    }

    /**
     * Asks for the same permission as requestStoragePermission, but passes a callback for the
     * outcome.
     */
    public void requestStoragePermissionWithCallback(PermissionCallback callback) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtils.requestPermissions(getActivity(),
                callback,
                permissions);
    }

    public void requestStoragePermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtils.requestPermissions(getActivity(), permissions);
    }

    private void initHooks() {

    }
}
