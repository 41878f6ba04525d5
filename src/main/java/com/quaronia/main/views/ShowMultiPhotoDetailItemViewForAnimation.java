/*
 * Shows one photo of a multi-photo show full screen, with tag and SKU overlays, a hide/show tags
 * button, a save popup and entry and exit animations to and from the thumbnail's on-screen bounds.
 * bind stores the item and calls setTotalData, which installs the photo listeners, resets the drag
 * counters and calls setData. setData loads the image, sizes the overlays and parses the thumbnail
 * bounds, and on the first bind animateIn then runs. setFirstAnimator must be called before bind
 * for the entry animation to run, and the user's hide choice for each position is shared with
 * other pages through MultiImgDetailView.itemStates. EventBus registration follows window attach
 * and detach, so ImageEvent can reset the zoom and released drags past the zoomed edges post
 * ImageChangeEvent.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.events.ControlsVisibilityEvent;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.helpers.events.ImageEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.feedview.FeedImageData;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import com.quaronia.main.views.feedview.ShowMultiRecyclerViewAdapter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EViewGroup(R.layout.view_show_multi_photo_detail_item)
public class ShowMultiPhotoDetailItemViewForAnimation extends RelativeLayout implements ViewWrapper.ViewBinder<FeedImageData> {
    private static final String TAG = "ShowMultiPhotoDetailIte";
    private static final int MODE_NONE = 0;
    private static final int MODE_ACTIVE = 1;

    /**
     * True from ACTION_DOWN until release; cleared when a second finger lifts, so the release that
     * ends a pinch is not counted as a drag.
     */
    private boolean touching;
    /**
     * Horizontal drag in pixels summed over releases while zoomed; positive when the finger moves
     * left. Reset on every scale change and in setTotalData.
     */
    private float dragDistance = 0;
    /**
     * Pan limits cached by the scale listener: leftEdgeX is the matrix X translation, and
     * rightEdgeX is the zoomed overflow width minus that translation.
     */
    private float leftEdgeX, rightEdgeX;
    /**
     * Releases that ended past the left or right limit; the second one posts an ImageChangeEvent
     * and resets the count.
     */
    private int leftSwipeCount = 0;
    private int rightSwipeCount = 0;

    /**
     * Set when animateIn starts and makes the overlays INVISIBLE; cleared when the animation ends
     * and makes them VISIBLE again.
     */
    private boolean tagsPendingShow = false;

    /**
     * Index of this photo within photoUrls, also used as the key into
     * MultiImgDetailView.itemStates.
     */
    private int position = 0;

    @ViewById(R.id.img_pic)
    public PhotoView photoView;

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

    @ViewById(R.id.tv_photo_desc)
    protected TextView photoDescView;

    @ViewById(R.id.ll_photo_desc_container)
    protected LinearLayout photoDescContainer;

    @ViewById(R.id.txt_num_indicator)
    protected TextView indexIndicator;

    /**
     * True only until the first setTotalData has run animateIn. setupPhotoListeners captures it
     * before it is cleared, so the first load's callbacks leave the overlays to the animation.
     */
    private boolean firstAnimator;
    private boolean showPhotoDescription = false;
    /**
     * Passed to photoView on every setData, so a change takes effect at the next bind.
     */
    private boolean addWhiteEdge;

    /**
     * Weak so the listeners kept by the photo view do not hold the activity alive; every use
     * checks or relies on it still being set.
     */
    private WeakReference<Context> contextRef;
    /**
     * Thumbnail size divided by the full photo size, used as the start scale of animateIn and the
     * end scale of animateOut.
     */
    private float scaleRatioX;
    private float scaleRatioY;
    /**
     * Thumbnail bounds in pixels, parsed in setData from the entry for this position.
     */
    private float thumbLeft;
    private float thumbTop;
    private float thumbWidth;
    private float thumbHeight;

    /**
     * Entries are space-separated thumbnail bounds ("left top width height"), not image addresses;
     * the picture itself comes from image.picUrl.
     */
    private ArrayList<String> photoUrls;

    private Image image;
    /**
     * Displayed photo height: screen width divided by sharpRatio. A width of 1080 and a ratio of
     * 0.75 give 1440.
     */
    private float screenWidthScaled;
    /**
     * Half the gap between the usable screen height and the photo height, which is the photo's top
     * within the view when centred.
     */
    private float topOffset;

    private float touchDownX = 0;

    /**
     * Routing for tag taps. Tags with canJump false only show a stored hint, and only when it is
     * non-empty. Personal tags go to the personal tag page when the brand is not of USER type or
     * has id 0. Ad tags open their link and are logged as ad clicks, and every other tag opens its
     * brand page.
     */
    private TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View view) {
            Log.d(TAG, "click tag");
            Tag tag;
            // TagContainerLayout can hold either view type, and both expose the Tag through
            // getData.
            if(view instanceof TagCustomShowView) {
                tag = ((TagCustomShowView) view).getData();
            }else{
                tag = ((TagView) view).getData();
            }

            if (!tag.canJump) {
                String hintStr = LocalDataPrvdr.get("KEY_TOPIC_CAN_NOT_CLICK_TOAST", "");
                if(!TextUtils.isEmpty(hintStr)) {
                    ToastUtils.showText(hintStr);
                }
                return;
            }
            Brand brand = tag.brand;
            if(tag.isPersonal){
                // itemData is set only in bind, so this branch needs bind to have run before any
                // tag is tapped.
                Uri personalUri = Router.personalTagDetailUri(itemData.show.user.getId(),String.valueOf(tag.brand.id),tag.brand.name,tag.brand.type.raw,tag.brand.sense,"");
                // A personal tag whose brand is of USER type with a nonzero id falls through to
                // the ad and brand routing below.
                if(brand.type != Brand.Type.USER && personalUri!=null){
                    Router.handleUrl(personalUri,new ContextRouteHandler(contextRef.get()));
                    return;
                }else if(brand.id == 0 && personalUri != null){
                    Router.handleUrl(personalUri,new ContextRouteHandler(contextRef.get()));
                    return;
                }
            }

            // Any routing error is printed and otherwise ignored, so a bad tag link leaves the
            // page unchanged.
            try {
                if(tag.isAd()) {
                    if(!TextUtils.isEmpty(tag.linkUrl)) {
                        Router.handleUrl(Uri.parse(tag.linkUrl),new ContextRouteHandler(contextRef.get()));
                    }
                    // The ad click is logged even when linkUrl is empty and nothing was opened.
                    AdLogAgent.getInstance().click(tag, AdLogAgent.ClickType.TAG_LINK);
                }else{
                    Router.handleUrl(Router.brandUri(brand),new ContextRouteHandler(contextRef.get()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View view) {

        }
    };

    /**
     * Set on the first zoom and never cleared, so the zoom analytics event is sent once per view
     * instance.
     */
    private boolean zoomLogged = false;
    /**
     * Set through setSku. It lets anyone's photo offer the save popup on long press and changes
     * the save button text.
     */
    private boolean showSaveText;
    private boolean tagsHiddenByUser;
    private FeedImageData itemData;
    /**
     * When set and returning true, it takes over saveImage after the permission check.
     */
    private OperationListener operationListener;

    /**
     * Used for inflation from XML; firstAnimator keeps its default of false, so no entry animation
     * runs unless setFirstAnimator is called.
     */
    public ShowMultiPhotoDetailItemViewForAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showPhotoDescription = false;
        this.tagsHiddenByUser = false;
        this.showSaveText = false;
    }

    /**
     * A single tap shows the surrounding controls again, then shrinks the photo back to its
     * thumbnail. HideDetailEvent is posted only when that animation ends.
     */
    private void onViewTap(View view, float x, float y) {
        EventBus.getDefault().post(new ControlsVisibilityEvent(true));
        animateOut(photoUrls, position);
    }

    /**
     * savePopup is the popup most recently shown by showSaveDialog; this handler and the cancel
     * one are only attached there.
     */
    private void onSaveConfirmed(Activity activity, View v) {
        saveImage(activity);
        savePopup.dismiss();
        ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(activity,"Photo_Zoom_Saved",String.valueOf(image.id) ,"Yes");
    }

    private void onSaveCancelled(Activity activity, View v) {
        savePopup.dismiss();
        ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(activity,"Photo_Zoom_Saved",String.valueOf(image.id) ,"No");
    }

    /**
     * Undoes the PopupHelper.show call made when the popup appeared; errors are printed so
     * dismissal always completes.
     */
    private static void onPopupDismissed(Activity activity) {
        try {
            PopupHelper.fadeOut(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the goods_tag_click parameters with numeric ids as strings. If reading the scene data
     * throws, the map built so far is still sent.
     */
    public static void logTagClick(Context context, long sid, long imgid, long goodsId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "tag_click");
            params.put("sid", sid + "");
            params.put("imgid", imgid + "");
            params.put("goods_id", goodsId + "");
            params.put("position", "photo");
            params.put("scene_trace", FromToDataConfig.getSceneTrace());
            params.put("module_cur", FromToDataConfig.getCurrModule());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_tag_click", params);
    }

    /**
     * A true return means the caller handled the save, and saveImage then stops before any
     * permission-independent checks.
     */
    public interface OperationListener {
        boolean handleOperation(int position, Show show);
    }

    /**
     * Without SKUs neither the listener nor the container data is replaced. A SKU tap logs the tag
     * click with this image's sid and id, then opens detailUrl if set or else the SKU's detail
     * route.
     */
    private void setupSkuListener() {
        if(image.skus == null) {
            return;
        }
        this.skuContainer.setOnSkuClickListener(new AbstractSkuView.SkuClickListener() {
            @Override
            public void onSkuClick(AbstractSkuView view) {
                if(view != null && view.getData() != null && getContext() != null) {
                    Sku sku = view.getData();
                    logTagClick(view.getContext(), image.sid, image.id, sku.id);
                    if(TextUtils.isEmpty(sku.detailUrl)) {
                        Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku),getContext());
                    } else {
                        Router.handleUrlWithContext(Uri.parse(sku.detailUrl),getContext());
                    }
                }
            }

            @Override
            public void onSkuLongClick(AbstractSkuView view) {

            }
        });
        this.skuContainer.setData(image.skus);
    }

    /**
     * Gives the tag container the same square design size of the screen width used by
     * layoutTagContainer, then passes it the click listener and this image's tags.
     */
    private void layoutTags() {
        int screenWidthPx = ScreenUtils.getScreenWidthPx();
        this.tagContainer.setTagSize(screenWidthPx, screenWidthPx)
                .setOnTagClickListener(this.tagClickListener)
                .setHiddenTags(this.image.tags);
    }

    /**
     * The container spans the screen width and the photo's height and is centred vertically like
     * the photo, while its design size stays square. Positions are therefore laid out against a
     * width-by-width square.
     */
    private void layoutSkus(int height){
        int screenWidthPx = ScreenUtils.getScreenWidthPx();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidthPx, height);
        params.addRule(CENTER_VERTICAL, TRUE);
        skuContainer.setLayoutParams(params);
        skuContainer.setDesignSize(screenWidthPx, screenWidthPx);
    }

    private void layoutTagContainer(int height) {
        int screenWidthPx = ScreenUtils.getScreenWidthPx();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidthPx, height);
        params.addRule(CENTER_VERTICAL, TRUE);
        tagContainer.setLayoutParams(params);
        tagContainer.setTagSize(screenWidthPx, screenWidthPx);
    }

    /**
     * Showing and hiding also flip the button label between the hide and show strings, so the
     * label always names the next action.
     */
    private void showTags() {
        this.hideTagsButton.setText(getResources().getString(R.string.hide_tags));
        this.tagContainer.showTags();
        this.skuContainer.show();
    }

    /**
     * Listeners are installed first so they capture firstAnimator before animateIn clears it. The
     * hide button is hidden when the image has neither tags nor SKUs. A view reused for a later
     * bind may still carry the translation and scale left by an animation, so those are reset to
     * the identity instead of animating.
     */
    private void setTotalData(FeedImageData data){
        if(data == null){
            return;
        }
        setupPhotoListeners(firstAnimator);
        dragDistance = 0;
        leftSwipeCount = 0;
        rightSwipeCount = 0;
        List<Tag> tags = data.image.tags;
        if(tags == null || tags.size() == 0){
            List<Sku> skus = data.image.skus;
            if(skus == null || skus.size() == 0) {
                hideHideTagsButton();
            }
        }

        setData(data.urls,data.index,data.show,data.image);
        if(firstAnimator) {
            animateIn();
            firstAnimator = false;
        }else{
            photoView.setX(0);photoView.setY(0);
            photoView.setScaleX(1);photoView.setScaleY(1);
            updateIndexIndicator();
        }
    }

    private void hideTags() {
        this.hideTagsButton.setText(getResources().getString(R.string.show_tags));
        this.tagContainer.hideImmediately();
        this.skuContainer.hide();
    }

    /**
     * firstLoad is fixed per install: when true, load callbacks only hide the progress bar and
     * never reveal the overlays, which animateIn handles.
     */
    private void setupPhotoListeners(boolean firstLoad) {
        this.photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                try {
                    // Caches the pan limits. At scale 2 on a 1080-pixel screen with a matrix X
                    // translation of -300, leftEdgeX is -300 and rightEdgeX is 1080 - 300 = 780.
                    Log.e(TAG, "onScale " + Math.abs(photoView.getScale() - 1));
                    // cache the edge X
                    float[] matrixValues = new float[9];
                    photoView.getDisplayMatrix().getValues(matrixValues);
                    leftEdgeX = matrixValues[Matrix.MTRANS_X];
                    dragDistance = 0;
                    rightEdgeX = (photoView.getScale() - 1) * ScreenUtils.getScreenWidthPx() - Math.abs(matrixValues[Matrix.MTRANS_X]);

                    // A scale more than 0.015 away from 1 counts as zoomed: the button and the
                    // overlays are hidden. Back near 1 the button returns only while the tags are
                    // not visible.
                    if (Math.abs(photoView.getScale() - 1) > 0.015) {
                        hideHideTagsButton();
                        if (tagContainer.getVisibility() == View.VISIBLE) {
                            hideTags();
                        }
                        if(!zoomLogged){
                            ShowMultiRecyclerViewAdapter.logShowMultiPhotoTapped(contextRef.get(),"Photo_Zoom_Zoomed",String.valueOf(image.id));
                            zoomLogged = true;
                        }
                    } else {
                        if (tagContainer.getVisibility() != View.VISIBLE) {
                            showHideTagsButton();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Submitting shows the progress bar and hides the overlays, and either failure hides all
        // three. On any image set the overlays are revealed unless firstLoad is true, then the
        // user's hide choice stored for this position is applied.
        this.photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                progressBar.setVisibility(View.VISIBLE);
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);
                skuContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                progressBar.setVisibility(View.GONE);
                if(!firstLoad) {
                    tagContainer.setVisibility(View.VISIBLE);
                    skuContainer.setVisibility(View.VISIBLE);
                    if (MultiImgDetailView.itemStates.get(position)) {
                        // The overlays were just made visible, so when the stored state is true
                        // this always takes the hideTags branch.
                        if (tagContainer.getVisibility() == View.VISIBLE) {
                            hideTags();
                        } else {
                            showTags();
                        }
                    }
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                progressBar.setVisibility(View.GONE);
                if(!firstLoad) {
                    tagContainer.setVisibility(View.VISIBLE);
                    skuContainer.setVisibility(View.VISIBLE);
                    if (MultiImgDetailView.itemStates.get(position)) {
                        if (tagContainer.getVisibility() == View.VISIBLE) {
                            hideTags();
                        } else {
                            showTags();
                        }
                    }
                }
            }
        });

        // Long press is ignored when the scale is more than 0.03 away from 1. It returns false in
        // every case, so the event is not consumed.
        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Math.abs(photoView.getScale() - 1) > 0.03) {
                    return false;
                }
                // Saving is offered for the current user's own photos, or when save text is enabled
                if (contextRef != null && contextRef.get() != null && show != null
                        && ((show.user != null && show.user.uid == Me.getCurrentUser().uid) || showSaveText)) {
                    // The context is cast to Activity; this view is expected to be created with an
                    // activity context.
                    showSaveDialog((Activity) contextRef.get());
                }
                return false;
            }
        });
    }

    /**
     * Runs once the views are injected. The tag container gets a square screen-width size before
     * any data arrives, and listeners are installed with firstLoad true. The description shows
     * only if the constructor set the flag.
     */
    @AfterViews
    protected void init() {
        this.contextRef = new WeakReference<>(getContext());
        this.photoView.setMaxZoomEnabled(true);
        if (this.contextRef != null && this.contextRef.get() != null) {
            layoutTagContainer(ScreenUtils.getScreenWidthPx());
        }
        setupPhotoListeners(true);
        if (showPhotoDescription) {
            showPhotoDescription();
        }
    }

    /**
     * Tags GONE on the first photo: shows them without recording a choice. Tags visible: hides
     * them and stores true for this position. Any other state, such as hidden on a later photo or
     * INVISIBLE during the entry animation, shows them and stores false. A choice is stored only
     * when the position is in range and its entry is non-empty.
     */
    @Click(R.id.btn_hide_tags)
    protected void onHideTagsClick() {
        try {
            if (tagContainer.getVisibility() == View.GONE &&position == 0) {
                showTags();
                tagContainer.setVisibility(View.VISIBLE);
                skuContainer.setVisibility(View.VISIBLE);
            }else if(tagContainer.getVisibility() == View.VISIBLE){
                tagsHiddenByUser = true;
                hideTags();
                if(position<photoUrls.size()&&!TextUtils.isEmpty(photoUrls.get(position))){
                    MultiImgDetailView.itemStates.put(position,true);
                }
            }else {
                tagsHiddenByUser = false;
                showTags();
                if(photoUrls!=null&&position<photoUrls.size()
                        &&!TextUtils.isEmpty(photoUrls.get(position))){
                    MultiImgDetailView.itemStates.put(position,false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors from releasing the photo are printed and unregistering still runs, so this is
     * callable on a view that never attached.
     */
    public void recycle() {
        try {
            this.photoView.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Without write permission it only asks for it through the top activity and returns, so the
     * user has to trigger saving again. Then the operation listener may take over, and a show
     * whose owner disallows saving gets an alert instead. Only after these checks is the image
     * rendered and stored.
     */
    public void saveImage(Activity activity) {
        if (!MediaPermissionUtils.hasWriteStoragePermission(activity)) {
            Activity top = ActivityUtils.getTopActivity();
            if (top instanceof FragmentActivity) {
                MediaPermissionUtils.requestStoragePermission((FragmentActivity) top, null);
            }
            return;
        }

        if (this.operationListener != null && this.operationListener.handleOperation(this.position, this.show)) {
            return;
        }
        if (this.show != null && this.show.user != null && !this.show.user.allowToSave) {
            // This branch casts the activity to FragmentActivity for the dialog's fragment
            // manager.
            AlertDialogHelper.builderWithManager(((FragmentActivity) activity).getSupportFragmentManager())
                    .setContent(activity.getString(R.string.tips_disallow_pic_save))
                    .setPositiveText(activity.getString(R.string.ok))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return;
        }
        try {
            // Tag views are started so they appear in the snapshot and paused again once the crop
            // is taken.
            tagContainer.startTagViews();
            // The whole view is rendered and then cropped to the photo's display rectangle, so
            // visible overlays inside the photo are saved with it. A rectangle at top 420 with
            // size 1080 by 1080 yields a 1080 by 1080 crop starting 420 pixels down.
            Bitmap rawBitmap = ImageUtils.getBitmapFromViewWithoutDisplay(this);
            RectF rect = photoView.getDisplayRect();
            Bitmap bmp = Bitmap.createBitmap(rawBitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height());
            tagContainer.pauseTagViews();
            Bitmap watermarkBitmap = null;
            // The watermark and owner name are added only when the owner has a name. Their X
            // positions are measured from the right edge of the full view width, 10dp in, with the
            // name 15dp below the watermark image.
            if(show != null && show.user != null && !TextUtils.isEmpty(show.user.name)){
                Canvas canvas = new Canvas(bmp);
                watermarkBitmap = WatermarkImageUtils.loadWatermarkBitmap(getContext());
                canvas.drawBitmap(watermarkBitmap, rawBitmap.getWidth() - watermarkBitmap.getWidth() - ScreenUtils.dp2px(10), 10, null);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);//设置画笔颜色
                paint.setTextSize(ScreenUtils.dp2px(10));//设置字体大小
                paint.setFakeBoldText(true);//设置字体样式

                String name = show.user.name;
                int textWidth = (int) paint.measureText(name);
                canvas.drawText(name, rawBitmap.getWidth() - textWidth - ScreenUtils.dp2px(10), watermarkBitmap.getHeight() + ScreenUtils.dp2px(15), paint);
            }

            if (bmp == null) {
                Toaster.show(R.string.save_error);
                return;
            }
            // A null result from the album save is reported as a failure; any exception along the
            // way is reported the same way.
            if (com.blankj.utilcode.util.ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG, 100, true) == null) {
                ToastUtils.showRes(R.string.save_error);
            } else {
                ToastUtils.showRes(R.string.save_success);
            }
            // The bitmaps are released only after the save call has returned.
            rawBitmap.recycle();
            bmp.recycle();
            if(watermarkBitmap != null){
                watermarkBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showRes(R.string.save_error);
        }
    }

    /**
     * Does nothing unless image, urls and show are all non-null. A sharpRatio of 0 is replaced
     * with 1 on the shared Image so the height division below cannot divide by zero.
     */
    public void setData(ArrayList<String> urls, int index, Show show, Image image) {
        if(image == null||urls==null||show==null){
            return;
        }
        Log.e(TAG,"setData");
        this.show = show;
        this.photoUrls = urls;
        this.position = index;
        this.image = image;
        if(image.sharpRatio == 0){
            image.sharpRatio = 1;
        }
        try {
            photoView.setAddWhiteEdge(addWhiteEdge);
            // On the first bind the image is set at once so it is present for the entry animation;
            // later binds post the load to the main thread.
            if (firstAnimator){
                photoView.setImageUri(image.picUrl);
            }else {
                Worker.postMain(() -> loadImage(image));
            }
            // Screen 1080 by 2340 with an 80-pixel status bar and ratio 1 gives a photo height of
            // 1080 and a usable height of 2260, so the gap is 1180 and topOffset is 590. The cast
            // applies before the shift.
            this.screenWidthScaled = ScreenUtils.getScreenWidthPx() / image.sharpRatio;
            int topStatusHeight = ScreenUtils.getStatusBarHeight();
            float screenHeight = (float) ScreenUtils.getScreenHeightPx() - topStatusHeight;
            float photoCenterTopOffset = screenHeight - screenWidthScaled;
            topOffset = (int)photoCenterTopOffset>>1;
            layoutTagContainer((int) screenWidthScaled);
            layoutSkus((int) screenWidthScaled);
            layoutTags();
            setupSkuListener();
            // Thumbnail 360 by 360 on a 1080-wide screen with a 1080 photo height gives both scale
            // ratios 360 / 1080 ≈ 0.333. A malformed entry throws into the catch, leaving the
            // earlier values and no new tap listener.
            if(photoUrls != null&&photoUrls.get(position)!=null){
                // Thumbnail bounds are stored as "left top width height"
                String[] location = photoUrls.get(position).split(" ");
                this.thumbLeft = Float.parseFloat(location[0]);
                this.thumbTop = Float.parseFloat(location[1]);
                thumbWidth = Float.parseFloat(location[2]);
                thumbHeight = Float.parseFloat(location[3]);
                scaleRatioX = thumbWidth / ScreenUtils.getScreenWidthPx();
                scaleRatioY = thumbHeight / screenWidthScaled;
                photoView.setOnViewTapListener((v,x,y)->onViewTap(v,x,y));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the one-based position over the list size, so position 2 of 5 reads "3/5". An empty
     * list clears the text but leaves the visibility as it was.
     */
    public void updateIndexIndicator() {
        try {
            if(photoUrls!=null&&photoUrls.size()>0){
                indexIndicator.setVisibility(View.VISIBLE);
                int position = this.position +1;
                int size = this.photoUrls.size();
                indexIndicator.setText(position + "/" + size);
            }else{
                indexIndicator.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the button only when it is GONE and the image has at least one tag or one SKU.
     */
    public void showHideTagsButton() {
        if (this.hideTagsButton.getVisibility() == View.GONE) {
            List<Tag> tags = this.image.tags;
            if ((tags != null && tags.size() > 0) || (this.image.skus != null && this.image.skus.size() > 0)) {
                this.hideTagsButton.setVisibility(View.VISIBLE);
            }
        }
    }


    public void hideHideTagsButton() {
        if (this.hideTagsButton.getVisibility() == View.VISIBLE) {
            this.hideTagsButton.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is read only by init and the constructors' callers, so setting it after init does
     * nothing until showPhotoDescription is called directly.
     */
    public void setShowPhotoDescription(boolean isHistoryPost) {
        this.showPhotoDescription = isHistoryPost;
    }

    /**
     * Programmatic constructor with no attributes; the show is preset here, and bind or setData
     * may replace it.
     */
    public ShowMultiPhotoDetailItemViewForAnimation(Context context, boolean isHistoryPost, Show show) {
        super(context,null);
        this.tagsHiddenByUser = false;
        this.showSaveText = false;
        this.showPhotoDescription = isHistoryPost;
        this.show = show;
    }

    /**
     * Places the description below a square photo centred on screen: half the screen height plus
     * half the width plus 15dp. On 2340 by 1080 at 3 pixels per dp that is 1170 + 540 + 45 = 1755.
     * The hide tags button is hidden while it shows.
     */
    public void showPhotoDescription() {
        try {
            int photoTotalSize = ScreenUtils.getScreenWidthPx();
            int descTopMargin = (ScreenUtils.getScreenHeightPx()/2)
                    + (photoTotalSize/2)
                    + ScreenUtils.dp2px(15);
            RelativeLayout.LayoutParams params = (LayoutParams) photoDescContainer.getLayoutParams();
            params.setMargins(0, descTopMargin, 0, 0);
            photoDescContainer.setLayoutParams(params);
            photoDescContainer.setVisibility(View.VISIBLE);
            if(this.show != null && this.show.content != null){
                photoDescView.setText(this.show.content);
                photoDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            hideTagsButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Each instance keeps its own popup. The confirm and cancel handlers dismiss the popup this
     * view showed most recently.
     */
    private PopupWindow savePopup = null;

    /**
     * Builds a full-width bottom popup that takes focus and closes on outside touch; closing it
     * runs onPopupDismissed. With showSaveText set, the confirm button uses the save picture
     * label. Errors from showing the popup or from PopupHelper are printed and otherwise ignored.
     */
    public void showSaveDialog(Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_save_img_layout, null);
        TextView mSaveButton = (TextView) contentView.findViewById(R.id.save_btn);
        TextView mCancelButton = (TextView) contentView.findViewById(R.id.cancel_btn);
        mSaveButton.setOnClickListener(v -> onSaveConfirmed(activity, v));
        if (showSaveText) {
            mSaveButton.setText(R.string.save_picture);
        }
        mCancelButton.setOnClickListener(v -> onSaveCancelled(activity, v));

        savePopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        savePopup.setTouchable(true);
        savePopup.setOutsideTouchable(true);
        savePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        savePopup.getContentView().setFocusableInTouchMode(true);
        savePopup.getContentView().setFocusable(true);
        savePopup.setOnDismissListener(() -> onPopupDismissed(activity));
        savePopup.setAnimationStyle(R.style.anim_menu_bottombar);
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
     * The photo starts at the thumbnail's size and place and settles at full size in 200 ms with
     * deceleration. With the default centre pivot, a 1080-wide screen, thumbLeft 60 and scale
     * 0.333, the shrunk left edge sits at 360, so the start translation is 60 - 0.667 × 540 =
     * -300.
     */
    public void animateIn() {
        try {
            float animStartX = thumbLeft - (1 - scaleRatioX) * ScreenUtils.getScreenWidthPx() / 2f;
            // With a 2340 screen height, an 80 status bar, thumbnail height 360 and thumbTop 500,
            // the start Y is 500 - (2260 - 360) / 2 = -450.
            float animStartY = thumbTop - (ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight() - thumbHeight) / 2f;

            AnimatorSet anim = new AnimatorSet();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(photoView, "translationX", animStartX, 0);
            xAnim.setDuration(200);
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(photoView, "translationY", animStartY, 0);
            yAnim.setDuration(200);
            ObjectAnimator sxAnim = ObjectAnimator.ofFloat(photoView, "scaleX", scaleRatioX, 1);
            sxAnim.setDuration(200);
            ObjectAnimator syAnim = ObjectAnimator.ofFloat(photoView, "scaleY", scaleRatioY, 1);
            syAnim.setDuration(200);

            anim.playTogether(xAnim, yAnim, sxAnim, syAnim);
            // Both callbacks are posted to the main thread and act only when the show has images.
            // Start makes the overlays INVISIBLE and sets tagsPendingShow, and the end restores
            // them and fills the index indicator.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            updateIndexIndicator();
                            if (show != null && show.images != null &&
                                    show.images.size() > 0) {
                                if (tagContainer.getVisibility() != View.VISIBLE) {
                                    if (tagsPendingShow) {
                                        tagsPendingShow = false;
                                        tagContainer.setVisibility(View.VISIBLE);
                                        skuContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });

                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            if (show != null && show.images != null &&
                                    show.images.size() > 0) {
                                if (!tagsPendingShow) {
                                    tagContainer.setVisibility(View.INVISIBLE);
                                    skuContainer.setVisibility(View.INVISIBLE);
                                    tagsPendingShow = true;
                                }
                            }
                        }
                    });
                }
            });
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without animating when the index is out of range or its bounds entry is empty. The
     * pivot is moved to the top-left corner so shrinking keeps the left edge fixed, which lets the
     * X translation end at thumbLeft directly.
     */
    public void animateOut(ArrayList<String> urls, int i) {
        try {
            if (urls == null ||  i>= urls.size() || TextUtils.isEmpty(urls.get(i))) {
                return;
            }
            photoView.setPivotX(0);
            photoView.setPivotY(0);

            float animEndX = thumbLeft;
            // After scaling around the top-left corner, the photo's top sits at topOffset ×
            // scaleRatioY, so that is removed. thumbTop 500, topOffset 590 and scale 0.333 give an
            // end Y of about 303.
            float animEndY = thumbTop - topOffset * scaleRatioY;

            AnimatorSet anim = new AnimatorSet();
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(photoView, "translationX", 0, animEndX);
            xAnim.setDuration(200);
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(photoView, "translationY", 0, animEndY);
            yAnim.setDuration(200);
            ObjectAnimator sxAnim = ObjectAnimator.ofFloat(photoView, "scaleX", 1, scaleRatioX);
            sxAnim.setDuration(200);
            ObjectAnimator syAnim = ObjectAnimator.ofFloat(photoView, "scaleY", 1, scaleRatioY);
            syAnim.setDuration(200);

            anim.playTogether(xAnim, yAnim, sxAnim, syAnim);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    hideHideTagsButton();
                    tagContainer.hideImmediately();

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    photoView.clearAnimation();
                    // Whoever receives HideDetailEvent closes the detail screen; the pivot stays
                    // at the corner, while setTotalData resets only translation and scale.
                    EventBus.getDefault().post(new HideDetailEvent());
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            anim.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only watches the gesture to count edge drags and always hands the event on, so the photo
     * view still gets every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touching = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(touching){
                    float touchUpX = ev.getX();
                    if(photoView.getScale() > 1) {
                        // The drag is accumulated across gestures and compared with the edges
                        // cached at the last scale change. Each release past an edge counts once,
                        // and the second such release asks for the next or previous image. The
                        // drag resets at each scale change and on bind; a count resets once its
                        // event is posted.
                        dragDistance += (touchDownX - touchUpX); // touchDownX - touchUpX for right push

                        // With rightEdgeX 780, releases after drags of 500 and then 400 reach 900.
                        // That counts once, and one more release still at or past 780 posts
                        // ImageChangeEvent(1). The event is sticky, so a subscriber registering
                        // later still receives it.
                        if (dragDistance >= rightEdgeX) {
                            rightSwipeCount++;
                            if(rightSwipeCount >= 2) {
                                rightSwipeCount = 0;
                                EventBus.getDefault().postSticky(new ImageChangeEvent(1));
                            }
                        }
                        if (dragDistance <= leftEdgeX) {
                            leftSwipeCount++;
                            if(leftSwipeCount >= 2) {
                                leftSwipeCount = 0;
                                EventBus.getDefault().postSticky(new ImageChangeEvent(0));
                            }
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registration follows window attachment so ImageEvent reaches only views on screen; the check
     * avoids registering twice when reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void loadImage(Image image) {
        this.photoView.setImageUri(image.picUrl);
    }

    /**
     * An ImageEvent for this image's id zooms back to the minimum scale with animation, but only
     * when the photo is zoomed beyond it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageEvent event) {
        try {
            if (event.image != null && photoView != null&& this.image != null) {
                if (event.image.id == this.image.id
                        && photoView.getScale() > photoView.getMinimumScale()) {
                    this.photoView.setScale(this.photoView.getMinimumScale(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * itemData must be stored before setTotalData because tag routing reads the show's owner from
     * it.
     */
    @Override
    public void bind(FeedImageData data) {
        itemData = data;
        setTotalData(data);
    }

    /**
     * A null show is ignored, keeping the previous one.
     */
    public void setShow(Show show) {
        if (show == null) {
            return;
        }
        this.show = show;
    }

    /**
     * Read by the next setTotalData: true makes that bind load at once and play animateIn, after
     * which it is cleared.
     */
    public void setFirstAnimator(boolean firstAnimator) {
        this.firstAnimator = firstAnimator;
    }
    private Show show;
    /**
     * Sets showSaveText, which widens who gets the save popup and changes the save button label.
     */
    public void setSku(boolean showItem){
        this.showSaveText = showItem;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Stored only; photoView receives it at the next setData.
     */
    public void setAddWhiteEdge(boolean isAddWhiteEdge) {
        this.addWhiteEdge = isAddWhiteEdge;
    }
}
