/*
 * Displays one photo of a multi-photo show as a zoomable PhotoView, with tag and SKU overlays, a
 * button that toggles those overlays, an optional description block and a long-press save dialog.
 * A caller sets the position and the show, then calls setData, which loads the image, sizes the
 * tag container and toggle button from the image's aspect ratio, and binds tags and SKUs.
 * Image-loading callbacks keep the overlays hidden until the final image arrives, and zooming past
 * a small threshold hides both the overlays and the toggle. Each position's hidden or shown choice
 * is stored in the hosting ShowMultiPhotoDetailActivity's photoStates, and an ImageEvent for the
 * same image id resets the zoom.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ImageEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.feedview.ShowMultiRecyclerViewAdapter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 媒体内容图片详情页每个条目视图
 *
 */
@EViewGroup(R.layout.view_show_multi_photo_detail_item)
public class ShowMultiPhotoDetailItemView extends RelativeLayout {
    private static final String logTag = ShowMultiPhotoDetailItemView.class.getSimpleName();

    @ViewById(R.id.img_pic)
    protected PhotoView photoView;

    @ViewById(R.id.tag_container)
    protected TagContainerLayout tagContainer;

    @ViewById(R.id.sku_container)
    protected SkuContainerLayout skuContainer;

    @ViewById(R.id.praiseIcon)
    protected PraiseView praiseView;

    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;

    @ViewById(R.id.btn_hide_tags)
    protected Button hideTagsButton;

    @ViewById(R.id.multi_img_detail_layout)
    protected RelativeLayout multiImgDetailLayout;

    @ViewById(R.id.tv_photo_desc)
    protected TextView photoDescText;

    @ViewById(R.id.ll_photo_desc_container)
    protected LinearLayout photoDescContainer;

    /**
     * Set in initViews, so the listeners and dialog code that read it assume initViews has already
     * run; the casts that follow also assume the view's context is the hosting activity.
     */
    private WeakReference<Context> contextRef;

    /**
     * The bound image. Only setData assigns it, and only with a non-null argument; zoom logging,
     * the toggle check and ImageEvent matching read it.
     */
    private Image image;

    /**
     * Each showSaveDialog call replaces it, and the save and cancel handlers dismiss whichever
     * popup is stored when they run.
     */
    private PopupWindow savePopup;

    /**
     * 图片描述内容是否显示
     */
    private boolean showPhotoDescription = false;

    /**
     * 隐藏tag view 默认不隐藏
     */
    private boolean tagsHidden = false;

    /**
     * 图片位置索引
     */
    private int position = 0;

    /**
     * A tag whose canJump is false only shows the stored toast text, if there is any, and opens
     * nothing. An ad tag opens its linkUrl when one is present and logs an ad click even without
     * one; any other tag opens its brand page. Routing exceptions are caught, so a bad URL does
     * not end the tap with a crash.
     */
    private TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(logTag, "click tag");
            Tag tag;
            // The listener expects one of these two view types, and each carries its Tag.
            if (v instanceof TagCustomShowView) {
                tag = ((TagCustomShowView) v).getData();
            } else {
                tag = ((TagView) v).getData();
            }
            Brand brand = tag.brand;
            if (!tag.canJump) {
                // The toast text comes from local storage with an empty default, so nothing is
                // shown until a value has been stored.
                String topicCanNotClickToast = LocalDataPrvdr.get("KEY_TOPIC_CAN_NOT_CLICK_TOAST", "");
                if (!TextUtils.isEmpty(topicCanNotClickToast)) {
                    ToastUtils.showToast(topicCanNotClickToast);
                }
                return;
            }
            try {
                if (tag.isAd()) {
                    if (!TextUtils.isEmpty(tag.linkUrl)) {
                        Router.handleUrl(Uri.parse(tag.linkUrl), new ContextRouteHandler(contextRef.get()));
                    }
                    AdLogAgent.getInstance().click(tag, AdLogAgent.ClickType.TAG_LINK);
                } else {
                    Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(contextRef.get()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View v) {

        }
    };
    /**
     * Set by the second constructor or by setShow, which ignores null. It may stay null, and every
     * reader checks it before use.
     */
    private Show show;
    /**
     * Makes the zoom analytics event fire at most once per view instance.
     */
    private boolean zoomLogged = false;

    public ShowMultiPhotoDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * Counterpart of showTags: sets the toggle to its show text, hides the tags immediately and
     * hides the SKUs. It does not touch tagsHidden or photoStates.
     */
    private void hideTags() {
        hideTagsButton.setText(getResources().getString(R.string.show_tags));
        hideTagsButton.setTextColor(getResources().getColor(R.color.light_text_color));
        tagContainer.hideImmediately();
        skuContainer.hide();
    }

    private void setupListeners() {
        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Log.e(logTag, "onScale " + Math.abs(photoView.getScale() - 1));
                // getScale() - 1 measures the distance from the unzoomed scale. Past 0.015 (for
                // example, scale 1.02) the photo counts as zoomed, so the toggle and any visible
                // overlays are hidden. Once back within the threshold, the toggle returns only if
                // the tags are hidden and the image has tags.
                if (Math.abs(photoView.getScale() - 1) > 0.015) {
                    hideTagButton();
                    if (tagContainer.getVisibility() == VISIBLE) {
                        hideTags();
                    }
                    if (!zoomLogged) {
                        // Reading image.id requires setData to have bound an image before the user
                        // zooms.
                        ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(contextRef.get(), "Photo_Zoom_Zoomed", String.valueOf(image.id));
                        zoomLogged = true;
                    }
                } else if (tagContainer.getVisibility() != VISIBLE) {
                    showHideTagsButton();
                }
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Tapping the photo closes the detail screen with its transition, but only when
                // the current activity is ShowMultiPhotoDetailActivity.
                if (NiceApplication.getApplication().getCurrentActivity() instanceof ShowMultiPhotoDetailActivity) {
                    NiceApplication.getApplication().getCurrentActivity().finishAfterTransition();
                }
            }
        });
        photoView.setBaseControllerListener(new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // Hides the spinner and keeps tags and SKUs gone, the same as onIntermediateImageFailed.
                progressBar.setVisibility(GONE);
                tagContainer.setVisibility(GONE);
                skuContainer.setVisibility(GONE);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                // Shows the spinner and keeps overlays gone until onFinalImageSet reveals them.
                progressBar.setVisibility(VISIBLE);
                tagContainer.setVisibility(GONE);
                skuContainer.setVisibility(GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                progressBar.setVisibility(GONE);
                tagContainer.setVisibility(GONE);
                skuContainer.setVisibility(GONE);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // Reveals the overlays once the full image is shown.
                progressBar.setVisibility(GONE);
                tagContainer.setVisibility(VISIBLE);
                skuContainer.setVisibility(VISIBLE);
                // If the activity recorded that tags were hidden for this position, they are
                // hidden again. Because tagContainer was just made VISIBLE, the first branch runs.
                // For example, with photoStates true for position 2, photo 2 reloads with its tags
                // hidden.
                if (contextRef.get() instanceof ShowMultiPhotoDetailActivity
                        && (((ShowMultiPhotoDetailActivity) contextRef.get()).photoStates.get(position))) {
                    if (tagContainer.getVisibility() == VISIBLE) {
                        hideTags();

                    } else {
                        showTags();

                    }
                }
            }
        });
        // 长按弹框保存图片
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-press saving works only near the unzoomed scale, within 0.03 (twice the
                // zoom threshold). Both paths return false, so the long press is never consumed.
                if (Math.abs(photoView.getScale() - 1) > 0.03) {
                    return false;
                }
                if (contextRef.get() != null) {
                    // The cast assumes the view's context is an Activity.
                    showSaveDialog((Activity) contextRef.get());
                }
                return false;
            }
        });
    }

    private void bindSkus() {
        List<Sku> skus = image.skus;
        // Null skus leave the SKU container with whatever data it already had.
        if (skus == null) {
            return;
        }
        skuContainer.setData(skus);
    }

    private void bindTags() {
        // Tags are laid out against a square with screen width on each side, then hidden at once;
        // updateTagVisibility later decides whether to show them.
        int dimension = ScreenUtils.getScreenWidthPx();
        tagContainer.setTagSize(dimension, dimension)
                .setOnTagClickListener(tagClickListener)
                .setTags(image.tags)
                .hideImmediately();
        updateTagVisibility();
    }

    /**
     * Hides the overlay toggle; the scale listener calls this when the photo is zoomed in.
     */
    public void hideTagButton() {
        if (hideTagsButton.getVisibility() == View.VISIBLE) {
            hideTagsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Places the SKU container at full screen width and the given height, centred vertically; -1
     * is RelativeLayout.TRUE. Its design size stays a square of screen width.
     */
    private void layoutSkuContainer(final int measuredHeight) {
        final int size = ScreenUtils.getScreenWidthPx();
        LayoutParams params = new LayoutParams(size, measuredHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        skuContainer.setLayoutParams(params);
        skuContainer.setDesignSize(size, size);
    }

    /**
     * Same layout as the SKU container. initViews calls it with a square height, and setData calls
     * it with the image's real height.
     */
    private void layoutTagContainer(int measuredHeight) {
        final int size = ScreenUtils.getScreenWidthPx();
        LayoutParams params = new LayoutParams(size, measuredHeight);
        params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        tagContainer.setLayoutParams(params);
        tagContainer.setTagSize(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if an object registers twice, so the check lets the view be attached
        // again without error. Unregistering on detach stops events from reaching a detached view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it changes the PhotoView. Only an event for the same
     * image id resets the zoom, animating back to the minimum scale; other items ignore it, and
     * any exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageEvent event) {
        try {
            Image ni = event.image;
            if (ni == null || image == null || photoView == null) {
                return;
            }
            if (ni.id == image.id) {
                if (photoView.getScale() > photoView.getMinimumScale()) {
                    photoView.setScale(photoView.getMinimumScale(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        // Runs once the views are bound. The tag container starts square, with a height equal to
        // screen width, until setData supplies the real height. The description block is shown
        // only if the flag was set before this point, for example by the second constructor.
        contextRef = new WeakReference<>(this.getContext());
        photoView.setMaxZoomEnabled(true);
        layoutTagContainer(ScreenUtils.getScreenWidthPx());
        setupListeners();
        if (showPhotoDescription) {
            showPhotoDesc();
        }
    }

    @Click(R.id.btn_hide_tags)
    protected void onTagsButtonClick() {
        // 第一张图片的tag尚未显示时直接显示
        if (tagContainer.getVisibility() == GONE && position == 0) {
            // Unlike the other two branches, this one writes nothing to photoStates.
            showTags();
            tagContainer.setVisibility(VISIBLE);
        } else if (tagContainer.getVisibility() == VISIBLE) {
            // Hiding records true for this position in the activity's photoStates, so
            // onFinalImageSet can hide the tags again on reload; showing records false. These
            // casts require the hosting activity to be ShowMultiPhotoDetailActivity.
            tagsHidden = true;
            hideTags();
            ((ShowMultiPhotoDetailActivity) contextRef.get()).photoStates.put(position, true);
        } else {
            tagsHidden = false;
            showTags();
            ((ShowMultiPhotoDetailActivity) contextRef.get()).photoStates.put(position, false);
        }
    }

    /**
     * A null image is ignored and the previous binding stays. Otherwise the picture is loaded, the
     * overlays are sized to the image height and the toggle is placed below the image before tags
     * and SKUs are bound.
     */
    public void setData(Image image) {
        if (image == null) {
            return;
        }
        this.image = image;
        photoView.setImageUri(image.picUrl);

        // 计算图片高度
        float divide = (float) ScreenUtils.getScreenWidthPx() / image.sharpRatio;
        // The height is screen width divided by sharpRatio, so sharpRatio acts as width over
        // height. For example, 1080 px wide at a ratio of 0.75 gives 1440 px.
        int imageHeight = (int) divide;
        layoutTagContainer(imageHeight);
        // tag button 包括marginbottom距离根据图片实际高度来调整
        float marginBottom = ((float) (ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight()) - divide) / 2f;
        // marginBottom is the empty space below a vertically centred image. With a 2340 px screen,
        // an 80 px status bar and a 1440 px image, it is (2260 - 1440) / 2 = 410. At density 3,
        // subtracting 60 (20dp) and 84 (the 28dp button) gives 266, which is above the 54 px
        // (18dp) floor, so the toggle's top sits 20dp below the image's bottom edge.
        int buttonHeight = ScreenUtils.dp2px(28f);
        int minMarginBottom = ScreenUtils.dp2px(18f);
        int newMarginBottom = (int) (marginBottom - ScreenUtils.dp2px(20f) - buttonHeight);
        RelativeLayout.LayoutParams params = (LayoutParams) hideTagsButton.getLayoutParams();
        // Tall images leave little space below them, so the margin is clamped to at least 18dp.
        if (newMarginBottom < minMarginBottom) {
            params.bottomMargin = minMarginBottom;
        } else {
            params.bottomMargin = newMarginBottom;
        }
        hideTagsButton.setLayoutParams(params);
        bindTags();
        bindSkus();
    }

    /**
     * Without write permission, it asks the top activity for storage permission and returns
     * without saving. If the show's owner disallows saving, an OK-only dialog explains this and
     * nothing is saved. Otherwise the capture, watermark and save run in a task posted to the main
     * thread.
     */
    public void saveImage(final Activity activity) {
        if (!MediaPermissionUtils.hasWriteStoragePermission(activity)) {
            Activity activityTop = ActivityUtils.getTopActivity();
            if (activityTop instanceof FragmentActivity) {
                MediaPermissionUtils.requestStoragePermission((FragmentActivity) activityTop, null);
            }
            return;
        }
        if (show != null && show.user != null && !show.user.allowToSave) {
            // The cast assumes a FragmentActivity, which supplies the fragment manager.
            AlertDialogHelper.builderWithManager(((FragmentActivity) activity).getSupportFragmentManager())
                    .setContent(activity.getString(R.string.tips_disallow_pic_save))
                    .setPositiveText(activity.getString(R.string.ok))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return;
        }
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                Bitmap viewBitmap = null;
                Bitmap returnedBitmap = null;
                Bitmap watermarkBitmap = null;
                try {
                    // The layout capture runs between startTagViews and pauseTagViews; keep that
                    // order when changing these steps.
                    tagContainer.startTagViews();
                    // 开始截屏
                    viewBitmap = ImageUtils.getBitmapFromViewWithoutDisplay(multiImgDetailLayout);
                    // The photo's display rect is its drawn bounds inside the layout, so cropping
                    // the layout bitmap to it drops the surrounding black area. A rect that
                    // reaches outside the bitmap makes createBitmap throw, and the catch reports
                    // that as a save error.
                    RectF rectF = photoView.getDisplayRect();
                    returnedBitmap = Bitmap.createBitmap(viewBitmap, (int)rectF.left, (int)rectF.top, (int)rectF.width(), (int)rectF.height());
                    tagContainer.pauseTagViews();
                    // A watermark is drawn only when the show's user has a name.
                    if (show != null && show.user != null && !TextUtils.isEmpty(show.user.name)) {
                        Canvas canvas = new Canvas(returnedBitmap);
                        watermarkBitmap = WatermarkImageUtils.loadWatermarkBitmap(getContext());
                        // The watermark is right-aligned 10dp in from the cropped bitmap's width,
                        // 10 px from the top. The name baseline sits 15dp below the watermark's
                        // height.
                        float watermarkLeft =  returnedBitmap.getWidth() - watermarkBitmap.getWidth() - ScreenUtils.dp2px(10f);
                        float watermarkTop = 10f;
                        // Example at density 3: a 1080 px crop and a 200 px watermark give a left
                        // edge of 1080 - 200 - 30 = 850, at top 10.
                        canvas.drawBitmap(watermarkBitmap, watermarkLeft, watermarkTop, null);
                        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        textPaint.setColor(Color.WHITE);
                        textPaint.setTextSize(ScreenUtils.dp2px(10f));
                        textPaint.setFakeBoldText(true);
                        String watermarkString = show.user.name;
                        // The name is right-aligned like the watermark: a 120 px wide name gives a
                        // left edge of 1080 - 120 - 30 = 930, and its baseline sits at the
                        // watermark's height plus 45 px.
                        int textLeft = returnedBitmap.getWidth() - (int) textPaint.measureText(watermarkString) - ScreenUtils.dp2px(10f);
                        float textTop = watermarkBitmap.getHeight() + ScreenUtils.dp2px(15f);
                        canvas.drawText(watermarkString, textLeft, textTop, textPaint);
                    }
                    final Bitmap fBitmap = viewBitmap;
                    final Bitmap fReturnedBitmap = returnedBitmap;
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            // 如果截屏失败, 提示保存失败
                            if (fBitmap == null || fReturnedBitmap == null) {
                                Toaster.show(R.string.save_error);
                                return;
                            }
                        }
                    });
                    //  系统保存图片
                    if (com.blankj.utilcode.util.ImageUtils.save2Album(returnedBitmap, Bitmap.CompressFormat.JPEG, 100, true) == null) {
                        // save2Album returns null when saving fails, and that maps to the error
                        // toast.
                        ToastUtils.showRes(R.string.save_error);
                    } else {
                        ToastUtils.showRes(R.string.save_success);
                    }
                    // 回收图片
                    viewBitmap.recycle();
                    // Both capture bitmaps are recycled after save2Album has used them; the
                    // watermark bitmap exists only if a watermark was drawn.
                    returnedBitmap.recycle();
                    if (watermarkBitmap != null) {
                        watermarkBitmap.recycle();
                    }
                } catch (Exception e) {
                    // Any failure in capturing, cropping or saving ends in the error toast.
                    e.printStackTrace();
                    ToastUtils.showRes(R.string.save_error);
                }
            }
        });
    }

    /**
     * The key used with the activity's photoStates. Set it before the user toggles tags or the
     * image finishes loading.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Null is ignored, so an existing show is kept.
     */
    public void setShow(Show show) {
        if (show == null) {
            return;
        }
        this.show = show;
    }

    /**
     * Read only by initViews; a later change has no effect unless showPhotoDesc is then called
     * directly.
     */
    public void setShowPhotoDescription(boolean showPhotoDescription) {
        this.showPhotoDescription = showPhotoDescription;
    }

    public void showHideTagsButton() {
        // Requires a bound image. The toggle appears only if it is currently gone and the image
        // has at least one tag.
        if (hideTagsButton.getVisibility() == View.GONE && image.tags != null && image.tags.size() > 0) {
            hideTagsButton.setVisibility(View.VISIBLE);
        }
    }

    public void showPhotoDesc() {
        int screenWidth = ScreenUtils.getScreenWidthPx();
        // Places the description below a square, vertically centred image: half the screen height
        // plus half the screen width plus 15dp. For example, a 2340 px by 1080 px screen at
        // density 3 gives 1170 + 540 + 45 = 1755 px.
        int marginTop = (ScreenUtils.getScreenHeightPx() / 2) + (screenWidth / 2) + ScreenUtils.dp2px(15.0f);
        RelativeLayout.LayoutParams params = (LayoutParams) photoDescContainer.getLayoutParams();
        params.setMargins(0, marginTop, 0, 0);
        photoDescContainer.setLayoutParams(params);
        photoDescContainer.setVisibility(VISIBLE);
        if (show != null && show.content != null) {
            photoDescText.setText(show.content);
            // The scrolling movement method lets long text scroll inside its view.
            photoDescText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // 显示图片描述时隐藏tag button
        hideTagsButton.setVisibility(View.GONE);
    }

    /**
     * Builds a bottom popup with save and cancel actions. Both actions dismiss the stored popup
     * and log the choice, and save calls saveImage first.
     */
    public void showSaveDialog(final Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_save_img_layout, null);
        TextView saveButton = (TextView) contentView.findViewById(R.id.save_btn);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(activity);
                savePopup.dismiss();
                ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(activity, "Photo_Zoom_Saved", String.valueOf(image.id), "Yes");
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
                ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(activity, "Photo_Zoom_Saved", String.valueOf(image.id), "No");
            }
        });

        // A focusable popup at full width. Outside touches dismiss it, and the dismiss listener
        // reverses PopupHelper.show with fadeOut.
        savePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        savePopup.setTouchable(true);
        savePopup.setOutsideTouchable(true);
        savePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        savePopup.getContentView().setFocusableInTouchMode(true);
        savePopup.getContentView().setFocusable(true);
        savePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    PopupHelper.fadeOut(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        savePopup.setAnimationStyle(R.style.anim_menu_bottombar);
        // Showing the popup and calling PopupHelper.show are wrapped separately, so a failure in
        // one does not stop the other, and neither failure reaches the caller.
        try {
            savePopup.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            savePopup.showAsDropDown(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PopupHelper.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the description flag and the show before the views are bound, so initViews can act on
     * showPhotoDescription. Unlike setShow, this constructor accepts a null show.
     */
    public ShowMultiPhotoDetailItemView(Context context, boolean showPhotoDescription, Show show) {
        super(context, null);
        this.showPhotoDescription = showPhotoDescription;
        this.show = show;
        setBackgroundColor(getResources().getColor(R.color.black));
    }

    /**
     * 每张图片tag的显隐逻辑:
     * 只有一张图片时隐藏,
     * 有多张图片时显示
     */
    private void updateTagVisibility() {
        // Posted to the main thread, so it runs after the current call returns. A single-image
        // show hides the tags and a show with more images shows them; with no show or no images,
        // the tags stay hidden from bindTags.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (show == null || show.images == null) {
                    return;
                }
                if (show.images.size() == 1) {
                    hideTags();
                } else {
                    showTags();
                }
            }
        });
    }

    /**
     * Sets the toggle to its hide text and shows the tags and SKUs; like hideTags, it leaves
     * photoStates alone.
     */
    private void showTags() {
        hideTagsButton.setText(getResources().getString(R.string.hide_tags));
        hideTagsButton.setTextColor(getResources().getColor(R.color.light_text_color));
        tagContainer.showTags();
        skuContainer.show();
    }
}
