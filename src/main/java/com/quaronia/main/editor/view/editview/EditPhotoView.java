/*
 * Hosts the photo editing preview: a GPU image view shows the filtered picture, and a drag
 * container above it holds tag, sticker and SKU child views. setImageOperation or prepareOperation
 * sizes the container from the state's aspect ratio, then in a posted task loads the bitmap
 * through BitmapLoadTask and rebuilds the overlays from the state. saveOperation writes the edits
 * back into the ImageOperationState, and processBitmapWithFilter hands the filtered bitmap to
 * EditedImageSaver, which draws stickers, tags and SKUs into JPEG files. The screen and image
 * sizes are static fields shared by every instance and read by the other classes in this package.
 */
package com.quaronia.main.editor.view.editview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.imageprocessor.NiceGPUImageFilter;
import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.manager.FilterManager;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.editor.view.TagLayoutHelper;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.ui.DragRelativeLayout;
import com.quaronia.main.views.SkuEditView;
import com.quaronia.main.views.StickerCustomEditView;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.main.views.TagEditView;
import com.quaronia.main.views.TagView;
import com.quaronia.ui.RotateScaleLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import app.events.SkuRemovedEvent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import config.AppDirs;

/**
 * 编辑图片预览界面，具体包括图片外部，标签信息，帖纸等
 */
public class EditPhotoView extends RelativeLayout {

    private static final String TAG = "EditPhotoView";

    // 屏幕宽度
    public static int screenWidth = 1080;
    // 屏幕高度
    public static int screenHeight = 1920;
    // 图片编辑过程中的尺寸
    public static int imageWidth = 750;
    // 缩放比例
    public static double scaleRatio = 1;
    // 图片处理预览界面高度
    public static int portraitHeight = (int) (imageWidth * 4 / 3f);
    /**
     * Like portraitHeight, this is recomputed from imageWidth in initScreenSize; a 1080 px wide
     * screen gives 1440 for portrait and 810 for landscape.
     */
    public static int landscapeHeight = (int) (imageWidth * 3 / 4f);
    /**
     * Sized per aspect ratio in setImageOperation and prepareOperation; sticker views compare
     * their own layout height against its layout height.
     */
    private RelativeLayout layoutContainer;
    /**
     * Drag-aware parent of every tag, sticker and SKU view; its touch and position callbacks go to
     * dragController and dragChildListener.
     */
    private DragRelativeLayout tagContainer;
    /**
     * Package-visible so that BitmapShowTask can set the loaded image on it and reveal it.
     */
    NiceGPUImageView gpuImageView;
    private TextView filterNameText;
    private TextView adjustNumText;
    private TextView introText;
    // 显示Artis滤镜loading图标
    private ViewStub artistLoadingStub;
    /**
     * Null until initArtistLoading inflates the stub; the three views below are only assigned
     * after that inflation.
     */
    private LinearLayout artistLayout;
    private ContentLoadingProgressBar artistLoadingBar;
    private ImageView retryIcon;
    private TextView noticeText;
    /**
     * Weak reference to the construction context; many methods call get() on it without a check,
     * while a few first test whether it has been cleared.
     */
    private WeakReference<Context> contextRef;

    //注册 listener
    private OnEditListener listener;
    //图片保存文件夹
    File tempDir = AppDirs.TEMP_DIR;
    // 当前Operate
    private ImageOperationState currentOperation;

    /**
     * Starts as the manager's default filter from resetViews; updateFilter only replaces it while
     * it is already non-null.
     */
    private FilterOption currentFilter;
    /**
     * Written by BitmapShowTask on the main thread and recycled by applyOperationFull and release;
     * setNormalFilter only applies filters while it is set.
     */
    Bitmap currentBitmap;

    // 贴纸view
    private List<StickerCustomEditView> stickerEditViews = new ArrayList<>();
    /**
     * Holds only confirmed tags: a tag view is added in its bind listener's onConfirm, while
     * onCancel removes it from the container without ever listing it.
     */
    private List<TagEditView> tagEditViews = new ArrayList<>();
    /**
     * Filled by addSku; saveSkus reads the positions back in list order.
     */
    private List<SkuEditView> skuEditViews = new ArrayList<>();
    // 临时保存标签
    private ArrayList<Tag> savedTags;
    private NiceGPUImageFilter defaultImageFilter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set through setChildFragmentManager and passed to the delete and overlap dialogs, which use
     * whatever value was last set.
     */
    private FragmentManager fragmentManager;

    public EditPhotoView(Context context) {
        super(context);
        this.init(context);
    }

    public EditPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public EditPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }

    /**
     * findViews runs first because bindDragListeners dereferences tagContainer, and resetViews
     * reads FilterManager for the starting filter.
     */
    private void init(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        this.findViews();
        this.initScreenSize();
        this.resetViews();
        this.onInit();
        this.bindDragListeners();
    }

    private void bindDragListeners() {
        // Both listeners are field initialisers, so they already exist when a constructor calls
        // init after super returns.
        tagContainer.setDragRelativeController(dragController);
        tagContainer.setDragChildViewPositionChanged(dragChildListener);
    }

    /**
     * Overwrites the shared static sizes from the real screen. scaleRatio is 1080 divided by the
     * screen width, so a 720 px screen gives 1.5 and a 1440 px screen gives 0.75. imageWidth is
     * set to the screen width even when the context is gone and the static defaults are kept.
     */
    private void initScreenSize() {
        if (null != contextRef && contextRef.get() != null) {
            screenWidth = ScreenUtils.getScreenWidthPx();
            scaleRatio = 1080d / screenWidth;
            screenHeight = ScreenUtils.getScreenHeightPx();
        }
        imageWidth = screenWidth;
        portraitHeight = (int) (imageWidth * 4 / 3f);
        landscapeHeight = (int) (imageWidth * 3 / 4f);
    }

    /**
     * Inflates the layout into this view itself, so the ids below are looked up among its own
     * children; if the context is cleared nothing is inflated and every lookup returns null.
     */
    private void findViews() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            View.inflate(this.contextRef.get(), R.layout.view_edit_edit_photo, this);
        }
        this.layoutContainer = findViewById(R.id.layout_container);
        this.tagContainer = findViewById(R.id.cv_edit_tag_container);
        this.gpuImageView = findViewById(R.id.cv_edit_gpu_image);
        this.adjustNumText = findViewById(R.id.adjust_seekbar_tv_num);
        this.filterNameText = findViewById(R.id.changed_filter_name);
        this.introText = findViewById(R.id.single_sticker_intro_tip);
        this.artistLoadingStub = findViewById(R.id.viewstub_artist_filter_loading);
    }

    /**
     * Dereferences the context without a check; the toast paths that call it test contextRef
     * first.
     */
    private String getStringRes(int resId) {
        return this.contextRef.get().getString(resId);
    }

    /**
     * Empties the three overlay lists and restores the default filter and the drag flag.
     */
    private void resetViews() {
        this.tagEditViews.clear();
        this.stickerEditViews.clear();
        Log.e(TAG, "skuViews init");
        this.skuEditViews.clear();
        this.currentFilter = FilterManager.getInstance().getDefaultFilter();
        this.dragAllowed = true;
    }

    private void onInit() {
    }

    /**
     * Receives gestures from tagContainer: a touch start with coordinates offers deletion of the
     * tag or SKU under the point, taps flip tag direction or toggle sticker frames, and scroll
     * flags become direction changes for the listener.
     */
    private DragRelativeLayout.DragController dragController = new DragRelativeLayout.DragController() {
        @Override
        public void onTouchStart() {

        }

        // 用来获取拖动事件
        @Override
        public boolean onTouchStart(float x, float y) {
            if (listener != null) {
                listener.onTouchEnd();
            }
            // Tags are checked before SKUs. Only a deletable classic tag under the point opens the
            // delete dialog and returns false; a tag flagged unDeletable falls through to the SKU
            // loop.
            for (TagEditView view : tagEditViews) {
                if (RotateScaleLayout.isPointInView(x, y, view)) {
                    // 如果是 mtag 且是可删除的
                    if (view instanceof TagClassicEditView) {
                        if (!view.getCurrentOperateTag().unDeletable) {
                            // 弹出删除提示
                            TagLayoutHelper.showDeleteTagDialog(contextRef.get(),
                                    fragmentManager,
                                    () -> {
                                        // Runs later from the dialog's confirm callback, long
                                        // after onTouchStart has returned.
                                        deleteTagView(view);
                                    });
                            // 不再需要判断
                            return false;
                        }
                    }
                }
            }
            for (SkuEditView view : skuEditViews) {
                if (RotateScaleLayout.isPointInView(x, y, view)) {
                    // Any SKU under the point offers deletion; SKUs have no undeletable check.
                    TagLayoutHelper.showDeleteSkuDialog(contextRef.get(),
                            fragmentManager,
                            () -> {
                                deleteSkuView(view);
                            });
                    return false;
                }
            }
            // True means nothing under the point was offered for deletion.
            return true;
        }

        // A tap is resolved in priority order: a classic tag flips direction; a SKU swallows the
        // tap; otherwise the last-added visible sticker under the point shows its frame; failing
        // that, any shown frames are hidden; only a tap that changed nothing reaches
        // listener.onEmptyTap.
        @Override
        public void onTap(float x, float y) {
            // 隐藏引导
            hideIntro();
            // 点击触发标签方向改变
            for (TagEditView view : EditPhotoView.this.tagEditViews) {
                if (RotateScaleLayout.isPointInView(x, y, view)) {
                    if (view instanceof TagClassicEditView) {
                        hideStickerControls();
                        switchTagDirection((TagClassicEditView) view);
                        return;
                    }
                }
            }
            // 点击在SKU上时不处理
            for (SkuEditView view : skuEditViews) {
                if (RotateScaleLayout.isPointInView(x, y, view)) {
                    return;
                }
            }
            // 点击显示可移动sticker边框
            boolean eventBusy = false;
            // Walking backwards means the most recently added sticker wins when several overlap
            // the point.
            for (int i = stickerEditViews.size() - 1; i >= 0; i--) {
                StickerCustomEditView view = stickerEditViews.get(i);
                if (view.getVisibility() == VISIBLE) {
                    if (RotateScaleLayout.isPointInView(x, y, view)) {
                        hideStickerControls();
                        view.show();
                        eventBusy = true;
                        break;
                    }
                }
            }

            // Reached only when no sticker was hit; hiding at least one shown frame also counts as
            // handling the tap.
            if (!eventBusy) {
                for (StickerCustomEditView view : EditPhotoView.this.stickerEditViews) {
                    if (view.getVisibility() == VISIBLE && view.isVisible()) {
                        view.hide();
                        eventBusy = true;
                    }
                }
            }
            if (!eventBusy) {
                if (listener != null) {
                    listener.onEmptyTap(new Point((int) x, (int) y));
                }
            }
        }

        @Override
        public void onDragStart() {
            // 通知上层准备拖动操作
            if (listener != null) {
                listener.onDragStart();
            }
        }

        // Every child drag hides all sticker frames and the intro, then re-shows the frame of a
        // visible sticker being dragged. dragAllowed becomes the inverse of isDraggable, so
        // onScrollDirection ignores swipes while a child can be dragged.
        @Override
        public void onChildDrag(View childView, boolean isDraggable) {
            // 操作View时隐藏贴纸边框
            hideStickerControls();
            hideIntro();
            // 如果拖动的是sticker，显示出来
            if (StickerCustomEditView.class.isAssignableFrom(childView.getClass())) {
                if (childView.getVisibility() == VISIBLE) {
                    StickerCustomEditView view = (StickerCustomEditView) childView;
                    view.show();
                }
            }
            dragAllowed = !isDraggable;
        }

        /**
         * 标签左右切换
         *
         * @param flag
         */
        @Override
        public void onScrollDirection(int flag) {
            // 0x0100 is forwarded as -1 and 0x0101 as 1; any other flag, or any flag while
            // dragAllowed is false, is dropped.
            if (listener != null && dragAllowed) {
                if (flag == 0x0100) {
                    listener.onDirectionChanged(-1);
                } else if (flag == 0x0101) {
                    listener.onDirectionChanged(1);
                }
            }
        }

        // Called from the delete dialog's callback; delegates to the public removal method so the
        // list and container stay in step.
        private void deleteTagView(TagEditView view) {
            removeTagView(view);
        }

        private void deleteSkuView(SkuEditView view) {
            removeSkuView(view);
        }
    };

    /**
     * Initialised here but reset to true in resetViews and changed by onChildDrag; while true,
     * scroll flags reach the listener.
     */
    private boolean dragAllowed = true;

    //标签边界修正监听
    private int[] containerOffset = new int[2];
    /**
     * Called as a child moves inside tagContainer; only classic tags are adjusted. For each other
     * tag, an overlap is resolved by shifting the moved tag one tag width left, then right, then
     * one tag height up, then down, returning at the first position that overlaps no tag;
     * afterwards the moved tag snaps to any tag whose screen x or y is within 4 dp.
     */
    private DragRelativeLayout.DragChildPositionListener dragChildListener = new DragRelativeLayout.DragChildPositionListener() {
        @Override
        public void onChildPositionChanged(View child, int childAbsoluteX, int childAbsoluteY) {
            try {
                if (child instanceof TagClassicEditView) {
                    // 对齐标签位置，防止重叠
                    int[] location = new int[2];
                    child.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    int tagWidth = child.getWidth();
                    int tagHeight = child.getHeight();
                    // Keeps the overlap dialog to a single showing per position change, even when
                    // several tags overlap.
                    boolean overlappingDialogShown = false;
                    boolean movedLeft = false;
                    boolean movedRight = false;
                    boolean movedUp = false;
                    for (TagEditView editedTag : tagEditViews) {
                        // A confirmed moved tag is itself in tagEditViews, so it is skipped
                        // instead of being compared with itself.
                        if (editedTag == child) continue;
                        View existingTag = editedTag;
                        location = new int[2];
                        existingTag.getLocationOnScreen(location);
                        int tagX = location[0];
                        int tagY = location[1];
                        int existingTagWidth = existingTag.getWidth();
                        int existingTagHeight = existingTag.getHeight();
                        // Overlap is judged by TagLayoutHelper on the two views, while the room
                        // checks below use screen positions.
                        if (TagLayoutHelper.isOverlapping(child, existingTag)) {
                            if (!overlappingDialogShown) {
                                TagLayoutHelper.showOverlayTagDialog(contextRef.get(), fragmentManager);
                                overlappingDialogShown = true;
                            }
                            // 和已有标签重叠，向最近的坐标移动
                            if (tagWidth < tagX) {
                                // 左移
                                child.setTranslationX(child.getTranslationX() - tagWidth);
                                // 检测左移后是否和已有的标签重叠
                                if (!TagLayoutHelper.overlapsAny(tagEditViews, child)) {
                                    return;
                                }
                                movedLeft = true;
                            }
                            // Right is tried only if the tag fits between the other tag's right
                            // edge and the screen edge; a failed left shift is undone first, so
                            // with a 200 px tag the right attempt adds 200 twice for a net +200
                            // from the start.
                            if (tagWidth < screenWidth - tagX - existingTagWidth) {
                                // 右移
                                if (movedLeft) {
                                    child.setTranslationX(child.getTranslationX() + tagWidth);
                                }
                                child.setTranslationX(child.getTranslationX() + tagWidth);
                                if (!TagLayoutHelper.overlapsAny(tagEditViews, child)) {
                                    return;
                                }
                                movedRight = true;
                            }
                            // 当左右都不可用时，上下移动寻找可用位置
                            tagContainer.getLocationOnScreen(containerOffset);
                            // Up needs room above the other tag and must keep the moved tag below
                            // the container's top edge; a failed right shift is undone first.
                            if (tagHeight < tagY && y - tagHeight > containerOffset[1]) {
                                // 上移
                                if (movedRight) {
                                    child.setTranslationX(child.getTranslationX() - tagWidth);
                                }
                                child.setTranslationY(child.getTranslationY() - tagHeight);
                                if (!TagLayoutHelper.overlapsAny(tagEditViews, child)) {
                                    return;
                                }
                                movedUp = true;
                            }
                            // Down needs room below both on screen and inside the container; a
                            // failed up shift is undone before stepping down. If every attempt
                            // fails, the tag keeps whatever shift was applied last.
                            if (tagHeight < screenHeight - tagY - existingTagHeight
                                    && y + tagHeight < containerOffset[1] + tagContainer.getHeight()) {
                                // 下移
                                if (movedUp) {
                                    child.setTranslationY(child.getTranslationY() + tagHeight);
                                }
                                child.setTranslationY(child.getTranslationY() + tagHeight);
                                if (!TagLayoutHelper.overlapsAny(tagEditViews, child)) {
                                    return;
                                }
                            }
                        }
                        // x and y were read before any overlap shift, so snapping compares the
                        // other tag with where the moved tag was dropped.
                        if (Math.abs(x - tagX) < ScreenUtils.dp2px(4)) {
                            // 水平吸附
                            child.setTranslationX(child.getTranslationX() + (tagX - x));
                        }
                        if (Math.abs(y - tagY) < ScreenUtils.dp2px(4)) {
                            // 垂直吸附
                            child.setTranslationY(child.getTranslationY() + (tagY - y));
                        }
                    }
                }

            } catch (Exception exception) {
                // Errors during adjustment are printed and swallowed, so this callback does not
                // throw back into the container.
                exception.printStackTrace();
            }
        }
    };

    // 合成图片时使用的标签View池
    EditViewPool tagViewPool = new EditViewPool();

    // 保存SKU到Image
    private void saveSkus(ImageOperationState savedState) {
        List<Sku> saveSkuList = new ArrayList<>();
        for (SkuEditView stickerCustomEditView : skuEditViews) {
            // Both dimensions are imageWidth, so SKU positions are taken relative to a square of
            // the image width whatever the aspect ratio.
            saveSkuList.add(stickerCustomEditView.getSkuAtPoint(imageWidth, imageWidth));
            Log.e(TAG, "saveSku "+stickerCustomEditView.getY() +" "+saveSkuList.get(saveSkuList.size()-1).picY);
        }
        savedState.setSkus(saveSkuList);
        Log.e(TAG, "saveSkuList "+saveSkuList.size());
    }


    private void saveStickers(ImageOperationState savedState) {
        // Stickers and their ids are stored as parallel lists in view order; createStickerCaches
        // depends on that order, pairing each view with the sticker at the same index.
        List<Long> timestamps = new ArrayList<>();
        List<Sticker> stickers = new ArrayList<>();
        for (StickerCustomEditView stickerCustomEditView : stickerEditViews) {
            timestamps.add(stickerCustomEditView.getCurrentSticker().id);
            stickers.add(stickerCustomEditView.getCurrentSticker());
            // A sticker whose packagePosition is 2 marks the state as prepared, and also as
            // processed when its isRecSticker flag is set.
            if (stickerCustomEditView.getCurrentSticker() != null && stickerCustomEditView.getCurrentSticker().packagePosition == 2) {
                savedState.setPrepared(true);
                if (stickerCustomEditView.getCurrentSticker().isRecSticker)
                    savedState.setProcessed(true);
            }
        }
        savedState.setStickers(stickers);
        savedState.setTimeStamps(timestamps);
        // The caches are built now, while the live sticker views still hold their drawables and
        // layout params; EditedImageSaver draws them and then clears the field.
        savedState.stickerViews = createStickerCaches(savedState);
    }

    /**
     * Stickers become INVISIBLE rather than GONE, so they keep their layout space and onTap skips
     * them through its visibility check.
     */
    public void hideStickers() {
        this.hideStickerControls();
        for (StickerCustomEditView stickerCustomEditView : this.stickerEditViews) {
            stickerCustomEditView.setVisibility(INVISIBLE);
        }
    }

    public void showStickers() {
        for (StickerCustomEditView stickerCustomEditView : this.stickerEditViews) {
            stickerCustomEditView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the two V2 classic view types produce tags, so any other TagEditView is left out of the
     * saved list; startAnimationsOnce is called on every classic view while saving.
     */
    private void saveTags(ImageOperationState savedState) {
        ArrayList<Tag> tags = new ArrayList<>();
        for (TagEditView tagEditView : this.tagEditViews) {
            if (tagEditView instanceof TagClassicLeftEditViewV2) {
                TagClassicLeftEditViewV2 leftView = (TagClassicLeftEditViewV2) tagEditView;
                tags.add(leftView.placeCurrentTag(imageWidth, imageWidth));
            } else if (tagEditView instanceof TagClassicRightEditViewV2) {
                TagClassicRightEditViewV2 rightView = (TagClassicRightEditViewV2) tagEditView;
                tags.add(rightView.placeCurrentTag(imageWidth, imageWidth));
            }
            if (tagEditView instanceof TagClassicEditView) {
                TagClassicEditView classicEditView = (TagClassicEditView) tagEditView;
                classicEditView.startAnimationsOnce();
            }
        }
        savedState.setTags(tags);
    }

    /**
     * Builds detached SKU views for EditedImageSaver's off-screen layout. Positions are SKU
     * coordinates divided by 300 and multiplied by imageWidth: with imageWidth 1080, picX 150 and
     * picY 60 give left and top margins of 540 and 216. The saver later removes the returned views
     * and recycles their logos.
     */
    final List<SkuEditView> drawSkuLayout(ImageOperationState imageOperationState, RelativeLayout layout) {
        Context context = this.contextRef.get();
        List<SkuEditView> skuViews = new ArrayList<>();
        for (Sku sku : imageOperationState.getSkus()) {
            Log.e(TAG, "drawSkuLayout " + sku.picX + " " + sku.picY + " IMAGE_WIDTH:" + imageWidth);
            SkuEditView skuEditView = new SkuEditView(context, null);
            skuEditView.setSync(true);
            double picX = sku.picX;
            int width = imageWidth;
            int top = (int) (sku.picY * width / 300.0);
            ViewGroup.MarginLayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(112), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) (picX * width / 300.0), top, 0, 0);
            layout.addView(skuEditView, lp);
            skuEditView.setLayoutParams(lp);
            skuEditView.setData(sku);
            skuViews.add(skuEditView);
        }
        return skuViews;
    }

    /**
     * The label is hidden by a main-thread task 300 ms after this call; earlier pending hide tasks
     * are not cancelled.
     */
    public void showFilterName(String msg) {
        this.filterNameText.setText(msg);
        this.filterNameText.setVisibility(VISIBLE);
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                EditPhotoView.this.hideFilterName();
            }
        }, 300);
    }

    /**
     * Decoding runs on the worker; BitmapShowTask applies the result later on the main thread, so
     * currentBitmap is still unset when this returns.
     */
    private void loadBitmapAsync(ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        Worker.postWorker(new BitmapLoadTask(this, imageOperationState));
    }

    /**
     * Rebuilds sticker views through addStickerRestored, which binds at once and resets each
     * sticker's position info; restoreStickers instead goes through addSticker, which posts the
     * binding to the main thread.
     */
    private void restoreStickersAtPoint(final ImageOperationState imageOperationState) {
        this.removeStickerViews();
        if (imageOperationState.getStickers() != null && imageOperationState.getStickers().size() > 0) {
            List<Sticker> stickers = imageOperationState.getStickers();
            for (Sticker s : stickers) {
                this.addStickerRestored(s);
            }
        }
    }

    private void restoreStickers(final ImageOperationState imageOperationState) {
        this.removeStickerViews();
        if (imageOperationState.getStickers() != null && imageOperationState.getStickers().size() > 0) {
            List<Sticker> stickers = imageOperationState.getStickers();
            for (Sticker s : stickers) {
                this.addSticker(s, false);
            }
        }
    }

    /**
     * Package-visible because BitmapShowTask calls it once the bitmap is on screen.
     */
    void notifyOperationLoaded(final ImageOperationState imageOperationState) {
        if (listener != null) {
            listener.onOperationApplied(imageOperationState);
        }
    }

    /**
     * Replaces all tag views with views built from ClassicTag copies made via toJSONObject and
     * getRawInstance, keeping the unDeletable flag. With isSticker true every tag goes to the
     * container centre through centerTagLayout instead of its saved point.
     */
    private void restoreTags(ImageOperationState imageOperationState, boolean isSticker) {
        this.removeTagViews();
        if (imageOperationState.getTags() != null && imageOperationState.getTags().size() > 0) {
            final List<Tag> tags = imageOperationState.getTags();
            for (Tag tag : tags) {
                final ClassicTag classicTag = ClassicTag.getRawInstance(tag.toJSONObject());
                classicTag.unDeletable = tag.unDeletable;
                final TagClassicEditView tagView;
                if (classicTag.direct == Tag.Direction.RIGHT) {
                    tagView = new TagClassicRightEditViewV2(this.contextRef.get());
                } else {
                    tagView = new TagClassicLeftEditViewV2(this.contextRef.get());
                }
                if (isSticker) {
                    tagContainer.addChildViewWithParams(tagView, centerTagLayout(classicTag));
                } else {
                    tagContainer.addChildViewWithParams(tagView, tagLayoutAtPoint(classicTag));
                }
                // A view joins tagEditViews only on confirm; on cancel it is removed from the
                // container and that tag is not restored.
                tagView.bind(classicTag, new TagEditView.TagEditListener() {
                    @Override
                    public void onConfirm() {
                        tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                            @Override
                            public void onTurn(final View v) {

                            }

                            @Override
                            public void onVisibilityChanged(boolean visible) {

                            }

                            @Override
                            public void onDelete(final View v) {

                            }
                        });
                        tagEditViews.add(tagView);
                    }

                    @Override
                    public void onCancel() {
                        // 从容器里移除之前添加的标签
                        tagContainer.removeChildView(tagView);
                    }
                });
            }
        }
    }

    /**
     * Turns the tag's saved point, scaled to an imageWidth square, into top-left margins lifted by
     * 15 dp. A left-pointing tag starts 15 dp left of the point; a right-pointing tag is shifted
     * left by its measured width and then 15 dp back to the right.
     */
    private RelativeLayout.LayoutParams tagLayoutAtPoint(ClassicTag tag) {
        int tagMargin = ScreenUtils.dp2px(15);
        int y = (int) (tag.getCurrentPoint(imageWidth, imageWidth).y * 1.0) - tagMargin;
        int x = tag.direct == Tag.Direction.LEFT ?
                tag.getCurrentPoint(imageWidth, imageWidth).x * 1 - tagMargin
                : tag.getCurrentPoint(imageWidth, imageWidth).x * 1 - TagView.getTagWidthCompat(this.contextRef.get(), tag.brand.name) + tagMargin;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    /**
     * Same idea as tagLayoutAtPoint, but the point is multiplied by scaleRatio and there is no
     * horizontal margin; with scaleRatio 1.5 and a point at x 400, a left tag starts at 600.
     */
    private RelativeLayout.LayoutParams scaledTagLayout(ClassicTag tag) {
        int tagMargin = ScreenUtils.dp2px(15);
        int y = (int) (tag.getCurrentPoint(imageWidth, imageWidth).y * scaleRatio - tagMargin);
        int x = tag.direct == Tag.Direction.LEFT ?
                (int) (tag.getCurrentPoint(imageWidth, imageWidth).x * scaleRatio)
                : (int) (tag.getCurrentPoint(imageWidth, imageWidth).x * scaleRatio - TagView.getTagWidthCompat(this.contextRef.get(), tag.brand.name));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    /**
     * Targets the container centre in plain window coordinates; buildTagLayoutParams then
     * subtracts the status-bar-adjusted container location to get a margin.
     */
    private RelativeLayout.LayoutParams centerTagLayout(ClassicTag tag) {
        int[] containerPosition = getEditContainerLocation();
        Point centerRect = new Point(this.tagContainer.getWidth() / 2, this.tagContainer.getHeight() / 2 + containerPosition[1]);
        int tagWidth = TagClassicEditView.measureTagWidth(this.contextRef.get(), tag.brand.name);
        return buildTagLayoutParams(centerRect, tagWidth, tag.direct);
    }

    /**
     * point is in window coordinates. top is the point's offset into the container, clamped at 0,
     * and a tag that would cross the container bottom is set flush with it; for example, container
     * top 200, height 1000, tag height 60 and point y 1180 give 1180 + 60 > 1200, so top becomes
     * 940. Right-pointing tags are moved left by half their width, clamped at 0.
     */
    private RelativeLayout.LayoutParams buildTagLayoutParams(Point point, int tagWidth, Tag.Direction direction) {
        int[] containerLocation = getContainerLocation();
        int top = Math.max(0, point.y - containerLocation[1]);
        int containerHeight = this.tagContainer.getHeight();
        // 超出容器底部时贴底放置
        if (point.y + TagClassicEditView.getTagHeight(this.contextRef.get()) > containerLocation[1] + containerHeight) {
            top = containerHeight - TagClassicEditView.getTagHeight(this.contextRef.get());
        }
        int left = point.x;
        if (direction == Tag.Direction.RIGHT) {
            left = Math.max(0, left - tagWidth / 2);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }

    /**
     * 转换标签方向。
     *
     * @param tagView
     */
    private void switchTagDirection(final TagClassicEditView tagView) {
        final ClassicTag tagInfo = (ClassicTag) tagView.getCurrentOperateTag();
        Tag.Direction newDirection = Tag.Direction.LEFT;
        if (tagInfo.direct == newDirection) {
            newDirection = Tag.Direction.RIGHT;
        }
        // 旧View位置复制
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getX and getY include any drag translation, so the new view starts where the old one is
        // drawn, not where its margins alone would put it.
        lp.setMargins((int) tagView.getX(), (int) tagView.getY(), 0, 0);
        TagClassicEditView newTagView;
        if (newDirection == Tag.Direction.LEFT) {
            newTagView = new TagClassicLeftEditViewV2(this.contextRef.get());
        } else {
            newTagView = new TagClassicRightEditViewV2(this.contextRef.get());
        }
        tagContainer.addChildViewWithParams(newTagView, lp);
        final Tag.Direction finalDirection = newDirection;
        newTagView.bind(tagInfo, new TagEditView.TagEditListener() {
            @Override
            public void onConfirm() {
                newTagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                    @Override
                    public void onTurn(final View v) {

                    }

                    @Override
                    public void onVisibilityChanged(boolean visible) {

                    }

                    @Override
                    public void onDelete(final View v) {

                    }
                });
                tagContainer.removeChildView(tagView);
                tagEditViews.remove(tagView);
                tagEditViews.add(newTagView);
                tagInfo.direct = finalDirection;
            }

            @Override
            public void onCancel() {
                tagContainer.removeChildView(newTagView);
            }
        });

    }

    public void addStickerCentered(final Sticker sticker) {
        addSticker(sticker, true);
    }

    /**
     * @param sticker
     * @param isSticker
     */
    public void addSticker(final Sticker sticker, boolean isSticker) {
        this.hideStickerControls();
        final StickerCustomEditView stickerEditView = new StickerCustomEditView(this.contextRef.get());
        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                // Falls back to the manager's current state; with none available it returns
                // silently and the created view is never attached.
                if (currentOperation == null) {
                    currentOperation = ImageEditManager.getInstance().getCurrentState();
                }
                if (currentOperation == null) return;

                if (isSticker) {
                    saveTagsToList();
                    removeTagViews();
                    tagContainer.addChildView(stickerEditView);
                    stickerEditView.bindSticker(currentOperation.getAspectRatio(), sticker, isSticker, new StickerCustomEditView.LoadListener() {
                        @Override
                        public void onLoaded() {
                            stickerEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                                @Override
                                public void onVisibilityChanged(boolean visible) {

                                }

                                @Override
                                public void onDelete(View v) {
                                    hideIntro();
                                    EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
                                    stickerEditViews.remove(stickerEditView);
                                }

                                @Override
                                public void onTurn(View v) {
                                }
                            });
                            // A sticker taller than the layout container gets equal negative top
                            // and bottom margins that centre it: a 1600 px sticker in a 1440 px
                            // container gets margins of -80.
                            if (stickerEditView.getLayoutParams().height > layoutContainer.getLayoutParams().height) {
                                int moveoffset = -(stickerEditView.getLayoutParams().height - layoutContainer.getLayoutParams().height) / 2;
                                ((RelativeLayout.LayoutParams) stickerEditView.getLayoutParams()).setMargins(0, moveoffset, 0, moveoffset);
                            }
                            stickerEditViews.add(stickerEditView);
                        }

                        @Override
                        public void onFailed() {
                            if (contextRef != null && contextRef.get() != null)
                                Toaster.show(EditPhotoView.this.getStringRes(R.string.error_msg_load_sticker_fail));

                            /* remove */
                            EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
                        }
                    });
                    // Runs right after bindSticker returns, without waiting for onLoaded.
                    addSavedTags();
                } else {
                    tagContainer.addChildView(stickerEditView);
                    stickerEditView.bindSticker(currentOperation.getAspectRatio(), sticker, isSticker, new StickerCustomEditView.LoadListener() {
                        @Override
                        public void onLoaded() {
                            stickerEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                                @Override
                                public void onVisibilityChanged(boolean visible) {

                                }

                                @Override
                                public void onDelete(View v) {
                                    EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
                                    stickerEditViews.remove(stickerEditView);
                                }

                                @Override
                                public void onTurn(View v) {
                                }
                            });
                            if (stickerEditView.getLayoutParams().height > layoutContainer.getLayoutParams().height){
                                int moveoffset = -(stickerEditView.getLayoutParams().height-layoutContainer.getLayoutParams().height)/2;
                                ((RelativeLayout.LayoutParams)stickerEditView.getLayoutParams()).setMargins(0, moveoffset, 0, moveoffset);
                            }
                            stickerEditViews.add(stickerEditView);
                        }

                        @Override
                        public void onFailed() {
                            if(contextRef != null && contextRef.get() != null)
                                Toaster.show(EditPhotoView.this.getStringRes(R.string.error_msg_load_sticker_fail));

                            /* remove */
                            EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
                        }
                    });
                }
            }
        });
    }

    /**
     * 根据已记录的信息恢复贴纸,不提示加载失败
     * 添加新的贴纸请用addSticker
     *
     * @param sticker
     */
    public void addStickerRestored(final Sticker sticker) {
        final StickerCustomEditView stickerEditView = new StickerCustomEditView(this.contextRef.get());
        tagContainer.addChildView(stickerEditView);
        sticker.stickerPositionInfo = new StickerPositionInfo();
        stickerEditView.bindSticker(currentOperation.getAspectRatio(), sticker, false, new StickerCustomEditView.LoadListener() {
            @Override
            public void onLoaded() {
                stickerEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                    @Override
                    public void onVisibilityChanged(boolean visible) {

                    }

                    @Override
                    public void onDelete(View v) {
                        EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
                        stickerEditViews.remove(stickerEditView);
                    }

                    @Override
                    public void onTurn(View v) {
                    }
                });
                if (stickerEditView.getLayoutParams().height > layoutContainer.getLayoutParams().height) {
                    int moveoffset = -(stickerEditView.getLayoutParams().height - layoutContainer.getLayoutParams().height) / 2;
                    ((RelativeLayout.LayoutParams) stickerEditView.getLayoutParams()).setMargins(0, moveoffset, 0, moveoffset);
                }
                stickerEditViews.add(stickerEditView);
            }

            @Override
            public void onFailed() {
                /* remove */
                EditPhotoView.this.tagContainer.removeChildView(stickerEditView);
            }
        });
    }

    /**
     * Builds tag views for the off-screen save layout, borrowing them from tagViewPool by
     * direction; EditedImageSaver returns them to the pool afterwards. Each view is scaled by
     * scaleRatio and placed with tagLayoutAtPoint when that ratio is within 0.001 of 1, otherwise
     * with scaledTagLayout.
     */
    public List<TagClassicEditView> createTagViews(ImageOperationState imageOperationState, RelativeLayout layout) {
        List<TagClassicEditView> tagViews = new ArrayList<>();
        if (imageOperationState != null && imageOperationState.getTags() != null && imageOperationState.getTags().size() > 0) {
            for (Tag tag : imageOperationState.getTags()) {
                ClassicTag classicTag = ClassicTag.getRawInstance(tag.toJSONObject());
                classicTag.unDeletable = tag.unDeletable;
                TagClassicEditView tagView = tagViewPool.borrowTagView(classicTag.direct == Tag.Direction.LEFT);
                tagViews.add(tagView);
                // With a null listener there is no confirm step, so these views stay out of
                // tagEditViews.
                tagView.bind(classicTag, null);
                tagView.setScaleX((float) scaleRatio);
                tagView.setScaleY((float) scaleRatio);
                if (Math.abs(scaleRatio - 1.0) < 0.001) {
                    layout.addView(tagView, tagLayoutAtPoint(classicTag));
                    continue;
                }
                layout.addView(tagView, scaledTagLayout(classicTag));
            }
        }
        return tagViews;
    }

    /**
     * A null point defaults to the container centre in window coordinates, and adjustPosition
     * first moves the point away from overlapping tags. The tag points left unless its measured
     * width would run past imageWidth: with imageWidth 1080, a 300 px tag at x 900 reaches 1200
     * and becomes right-pointing.
     */
    public void addTag(ClassicTag tag, Point point, boolean adjustPosition) {
        try {
            Context context = this.contextRef.get();
            if (point == null) {
                int[] location = new int[2];
                tagContainer.getLocationInWindow(location);
                point = new Point(tagContainer.getWidth() / 2, tagContainer.getHeight() / 2 + location[1]);
            }
            if (adjustPosition) {
                point = adjustTagPoint(tag, point);
            }
            int tagWidth = TagClassicEditView.measureTagWidth(context, tag.brand.name);
            TagClassicEditView tagView;
            if (point.x + tagWidth > imageWidth) {
                tag.direct = Tag.Direction.RIGHT;
                tagView = new TagClassicRightEditViewV2(context);
            } else {
                tag.direct = Tag.Direction.LEFT;
                tagView = new TagClassicLeftEditViewV2(context);
            }
            tagContainer.addChildViewWithParams(tagView, buildTagLayoutParams(point, tagWidth, tag.direct));
            tagView.bind(tag, new TagEditView.TagEditListener() {
                @Override
                public void onConfirm() {
                    // Only confirmed tags are tracked; onCancel takes the view back out of the
                    // container.
                    tagEditViews.add(tagView);
                }

                @Override
                public void onCancel() {
                    tagContainer.removeChildView(tagView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view is taken out of the container while the list is only read, and the list is cleared
     * afterwards.
     */
    private void removeStickerViews() {
        for (StickerCustomEditView stickerCustomEditView : this.stickerEditViews) {
            tagContainer.removeChildView(stickerCustomEditView);
        }
        this.stickerEditViews.clear();
    }

    private void removeTagViews() {
        for (TagEditView view : this.tagEditViews) {
            tagContainer.removeChildView(view);
        }
        this.tagEditViews.clear();
    }

    /**
     * Hides sticker frames, then exports the current operation's filtered image and reports the
     * result to the registered listener.
     */
    public void refreshCurrentOperation() {
        this.hideStickerControls();
        processBitmapWithFilter(this.currentOperation, this.listener);
    }

    public void hideStickerControls() {
        for (StickerCustomEditView stickerCustomEditView : this.stickerEditViews) {
            stickerCustomEditView.hide();
        }
    }

    /**
     * Writes tags, stickers and SKUs into the state in that order; onOperationStateSaved fires
     * after tags and stickers are stored but before the SKUs are.
     */
    private void saveOperation(ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        this.hideStickerControls();

        saveTags(imageOperationState);
        saveStickers(imageOperationState);
        // 更新保存状态
        notifyOperationApplied(imageOperationState);
        saveSkus(imageOperationState);
    }

    public void refreshOperation() {
        this.saveOperation(this.currentOperation);
    }

    private void notifyOperationApplied(ImageOperationState imageOperationState) {
        if (this.listener != null) {
            this.listener.onOperationStateSaved(imageOperationState);
        }
    }

    /**
     * Recycles the old bitmap before starting the async load, then rebuilds stickers, tags at
     * their saved points and SKUs at their saved positions. onOperationApplied arrives later, from
     * BitmapShowTask.
     */
    private void applyOperationFull(final ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        if(currentBitmap != null){
            currentBitmap.recycle();
            currentBitmap = null;
        }
        loadBitmapAsync(imageOperationState);
        restoreStickers(imageOperationState);
        restoreTagsAtDefault(imageOperationState);
        restoreSkus(imageOperationState, false);
    }

    /**
     * With isSticker true, every SKU in the state is first moved to getSkuOriginalPoint,
     * overwriting its saved position.
     */
    private void restoreSkus(ImageOperationState imageOperationState,boolean isSticker){
        removeSkuViews();
        if (imageOperationState.getSkus() != null && isSticker){
            Point skuOriginalPoint = getSkuOriginalPoint();
            for (Sku sku : imageOperationState.getSkus()) {
                sku.picX = skuOriginalPoint.x;
                sku.picY = skuOriginalPoint.y;
            }
        }
        // SKU views are recreated through addSku, which places them against the container width.
        if (imageOperationState.getSkus() != null && imageOperationState.getSkus().size() > 0){
            List<Sku> skus = imageOperationState.getSkus();
            for (Sku s : skus) {
                this.addSku(s);
            }
        }
    }

    private void removeSkuViews() {
        for (SkuEditView SkuEditView : this.skuEditViews) {
            tagContainer.removeChildView(SkuEditView);
        }
        this.skuEditViews.clear();
    }

    /**
     * Returns x 20 and a y equal to the container's height-to-width ratio times 300, minus 100,
     * matching the 300-unit positions that drawSkuLayout scales; a 1080 by 1440 container gives
     * 400 minus 100, so (20, 300).
     */
    public Point getSkuOriginalPoint(){
        Point layoutRect = this.getLayoutRect();
        Point point = new Point(20,(int) ((float) layoutRect.y/layoutRect.x * 300));
        return new Point(point.x, point.y - 100);
    }

    /**
     * Used by prepareOperation: drops the bitmap reference without recycling it, restores stickers
     * through addStickerRestored, centres every tag and resets SKU positions. The listener is
     * notified here and again by BitmapShowTask after the load.
     */
    private void applyOperationWithTags(final ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        currentBitmap = null;
        loadBitmapAsync(imageOperationState);
        restoreStickersAtPoint(imageOperationState);
        restoreTags(imageOperationState, true);
        notifyOperationLoaded(imageOperationState);
        restoreSkus(imageOperationState, true);
    }

    @UiThread
    public void setImageOperation(final ImageOperationState imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        reloadOperation();
        this.currentOperation = imageOperationState;
        // 初始时不显示，图片加载后显示。
        this.gpuImageView.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layoutContainer.getLayoutParams();
        // Sizes come from the static dimensions set in initScreenSize; PORTRAIT34 on a 1080 px
        // screen gives 1080 by 1440.
        switch (imageOperationState.getAspectRatio()) {
            case SQUARE:
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;
                break;

            case LANDSCAPE43:
                layoutParams.height = landscapeHeight;
                layoutParams.width = imageWidth;
                break;

            case PORTRAIT34:
                layoutParams.height = portraitHeight;
                layoutParams.width = imageWidth;
                break;

            default:
                break;
        }
        this.layoutContainer.requestLayout();
        this.post(new Runnable() {
            @Override
            public void run() {
                // currentOperation is read when the task runs, so a newer call made in between
                // decides which state is applied.
                applyOperationFull(currentOperation);
            }
        });
    }

    /**
     * Does nothing before the first operation is set. Otherwise edits are saved into the current
     * state and its filtered image is exported with a null listener, so no saved or error callback
     * fires.
     */
    public void reloadOperation() {
        // 在applyOperation前需要先保存更改
        if (this.currentOperation == null) {
            return;
        }
        this.saveOperation(this.currentOperation);
        this.processBitmapWithFilter(this.currentOperation, null);
    }

    private void restoreTagsAtDefault(ImageOperationState imageOperationState) {
        this.restoreTags(imageOperationState, false);
    }

    /**
     * Captures the on-screen tags into savedTags so addSticker can remove them and addSavedTags
     * can rebuild them; like saveTags it keeps only the two V2 view types.
     */
    public void saveTagsToList() {
        ArrayList<Tag> rotatedList = new ArrayList<>();
        for (TagEditView tagEditView : tagEditViews) {
            ClassicTag classicTag;
            if (tagEditView instanceof TagClassicLeftEditViewV2) {
                TagClassicLeftEditViewV2 leftView = (TagClassicLeftEditViewV2) tagEditView;
                classicTag = leftView.placeCurrentTag(imageWidth, imageWidth);
                rotatedList.add(classicTag);

            } else if (tagEditView instanceof TagClassicRightEditViewV2) {
                TagClassicRightEditViewV2 rightView = (TagClassicRightEditViewV2) tagEditView;
                classicTag = rightView.placeCurrentTag(imageWidth, imageWidth);
                rotatedList.add(classicTag);
            }
            if(tagEditView instanceof TagClassicEditView) {
                TagClassicEditView classicEditView = (TagClassicEditView) tagEditView;
                classicEditView.startAnimationsOnce();
            }
        }
        savedTags = rotatedList;
    }

    /**
     * 判断已有标签View与放在指定位置的标签是否相交
     *
     * @param viewA
     * @param viewB
     * @return
     */
    private boolean tagIntersects(TagEditView viewA, ClassicTag viewB, Point modifierTagPoint) {
        Context context = this.contextRef.get();
        int width = TagClassicEditView.measureTagWidth(context, viewB.brand.name);
        int height = TagClassicEditView.getTagHeight(context);
        int left = modifierTagPoint.x;
        int top = modifierTagPoint.y;
        int[] containerLocation = this.getContainerLocation();
        int leftA = (int) viewA.getX();
        int topA = (int) viewA.getY() + containerLocation[1];
        int leftBottom = leftA + viewA.getWidth();
        int topBottom = topA + viewA.getHeight();
        int leftB = left;
        int topB = top;
        int leftBottomB = leftB + width;
        int topBottomB = topB + height;
        Rect aRect = new Rect(leftA, topA, leftBottom, topBottom);
        Rect bRect = new Rect(leftB, topB, leftBottomB, topBottomB);
        return Rect.intersects(aRect, bRect);
    }

    /**
     * Window location plus status bar height; the placement and collision maths compare against
     * this, while centerTagLayout and the default point in addTag use the plain window location.
     */
    private int[] getContainerLocation() {
        int[] containerLocation = new int[2];
        tagContainer.getLocationInWindow(containerLocation);
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        containerLocation[1] += statusBarHeight;
        return containerLocation;
    }

    private int[] getEditContainerLocation() {
        int[] containerLocation = new int[2];
        this.tagContainer.getLocationInWindow(containerLocation);
        return containerLocation;
    }

    /**
     * True as soon as any listed view intersects; a null or empty list never collides.
     */
    private boolean tagCollides(final List<TagEditView> tagEditViews, ClassicTag tagB, Point modifierTagPoint) {
        if (tagEditViews == null || tagEditViews.isEmpty()) {
            return false;
        }
        for (TagEditView viewA : tagEditViews) {
            boolean isIntersected = this.tagIntersects(viewA, tagB, modifierTagPoint);
            if (isIntersected) {
                return true;
            }
        }
        return false;
    }

    /**
     * For the first existing tag that overlaps the new one, tries directly above it, then stepping
     * further up, directly below, stepping further down, its left side and its right side, taking
     * the first free spot; if none fits, the next overlapping tag is tried. With no overlap the
     * point is kept.
     */
    public Point adjustTagPoint(ClassicTag tag, Point ringMenuPoint) {
        // 依次尝试移到已有标签的上方、下方、左侧、右侧
        Context context = this.contextRef.get();
        int currentTagWidth = TagClassicEditView.measureTagWidth(context, tag.brand.name);
        int currentTagHeight = TagClassicEditView.getTagHeight(context);
        int newTagX = ringMenuPoint.x;
        int newTagY = ringMenuPoint.y;
        // 上下左右移动间距
        int direction_padding = ScreenUtils.dp2px(0);
        int[] containerLocation = this.getContainerLocation();
        for (TagEditView existingTag : this.tagEditViews) {
            boolean isIntersected = this.tagIntersects(existingTag, tag, ringMenuPoint);
            if (!isIntersected) {
                continue;
            }
            int[] existingTagLocation = new int[2];
            existingTag.getLocationOnScreen(existingTagLocation);
            int existLeft = existingTagLocation[0];
            int existTop = existingTagLocation[1];
            int existWidth = existingTag.getWidth();

            // 标签在已有标签的上方
            int aboveY = existTop - currentTagHeight - direction_padding;
            // Above is allowed only while it stays below the container's top edge.
            if (aboveY > containerLocation[1]) {
                boolean hasCollides = this.tagCollides(this.tagEditViews, tag, new Point(newTagX, aboveY));
                if (!hasCollides) {
                    // 直接移动到已有标签的上方
                    newTagY = aboveY;
                    break;
                }
                Point collidePoint = this.findFreeTagPointVertical(this.tagEditViews, tag, new Point(newTagX, aboveY), false);
                if (collidePoint != null) {
                    newTagY = collidePoint.y;
                    break;
                }
            }
            int belowY = existTop + currentTagHeight + direction_padding;
            // Below must leave room for a whole tag before the container bottom.
            if (belowY <= containerLocation[1] + tagContainer.getHeight() - currentTagHeight) {
                boolean hasCollides = this.tagCollides(this.tagEditViews, tag, new Point(newTagX, belowY));
                if (!hasCollides) {
                    // 直接移动到已有标签的下方
                    newTagY = belowY;
                    break;
                }
                Point collidePoint = this.findFreeTagPointVertical(this.tagEditViews, tag, new Point(newTagX, belowY), true);
                if (collidePoint != null) {
                    newTagY = collidePoint.y;
                    break;
                }
            }

            // 新标签位于已有标签的左侧
            int leftX = existLeft - currentTagWidth - direction_padding;
            // The left attempt uses the current y, which is still the original one because every
            // vertical success breaks out of the loop.
            if (leftX > 0 && !this.tagCollides(this.tagEditViews, tag, new Point(leftX, newTagY))) {
                newTagX = leftX;
                break;
            }

            // 标签位于已有标签的右侧
            int rightX = existLeft + existWidth + direction_padding;
            // A right position at or past the container width, or one that collides, is abandoned
            // for this existing tag.
            if (rightX >= this.tagContainer.getWidth() || this.tagCollides(this.tagEditViews, tag, new Point(rightX, newTagY))) {
                continue;
            }
            // 右侧越界时向左回退一个标签宽度
            if (rightX + currentTagWidth > imageWidth) {
                // A tag that would then run past imageWidth is pulled back by its own width and
                // checked again; a right x of 900 with a 300 px tag and imageWidth 1080 becomes
                // 600.
                rightX -= currentTagWidth;
                if (rightX <= 0 || this.tagCollides(this.tagEditViews, tag, new Point(rightX, newTagY))) {
                    continue;
                }
            }
            newTagX = rightX;
            break;
        }
        // Both the tag and the caller's Point are overwritten, and that same Point object is
        // returned.
        tag.x = newTagX;
        tag.y = newTagY;
        ringMenuPoint.x = newTagX;
        ringMenuPoint.y = newTagY;
        return ringMenuPoint;
    }

    // 上下调整
    private Point findFreeTagPointVertical(final List<TagEditView> tagEditViews, ClassicTag tag, Point touchPoint, boolean isDown) {
        Context context = this.contextRef.get();
        int tagHeight = TagClassicEditView.getTagHeight(context);
        if (!isDown) {
            // 向上
            tagHeight = -tagHeight;
        }
        Point newPoint = new Point(touchPoint.x, touchPoint.y + tagHeight);
        // 达到边界
        if (newPoint.y < this.getContainerLocation()[1] || newPoint.y >= this.getContainerLocation()[1] + tagContainer.getHeight() - Math.abs(tagHeight)) {
            return null;
        }
        boolean hasCollides = this.tagCollides(tagEditViews, tag, newPoint);
        if (!hasCollides) {
            return newPoint;
        }
        return this.findFreeTagPointVertical(tagEditViews, tag, newPoint, isDown);
    }

    /**
     * Unhooks the drag controller and disposes subscriptions before release destroys the GPU view
     * and recycles the bitmap.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tagContainer.setDragRelativeController(null);
        this.disposables.dispose();

        this.release();
    }

    /**
     * Clears the current operation, saved tags and filter references, destroys the GPU view and
     * recycles the displayed bitmap; it is also public, so callers can run it without a detach.
     */
    public void release() {
        this.currentFilter = null;
        this.gpuImageView.destroy();
        this.defaultImageFilter = null;
        this.currentOperation = null;
        this.savedTags = null;
        this.dragChildListener = null;
        if(currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
    }

    public void hideFilterName() {
        this.filterNameText.setVisibility(GONE);
    }


    public void showAdjustNumber(String text) {
        this.adjustNumText.setText(text);
        this.adjustNumText.setVisibility(VISIBLE);
    }

    public void hideAdjustNumber() {
        this.adjustNumText.setVisibility(GONE);
    }

    /**
     * Empty or null text leaves the intro as it was.
     */
    public void showIntro(String introtext) {
        if (TextUtils.isEmpty(introtext)) {
            return;
        }
        this.introText.setText(introtext);
        this.introText.setVisibility(VISIBLE);
    }

    public void hideIntro() {
        this.introText.setVisibility(GONE);
    }

    /**
     * Inflates the stub once, then resolves the child views from the inflated layout; once
     * artistLayout is set, later calls do nothing.
     */
    private void initArtistLoading() {
        if (this.artistLayout == null) {
            this.artistLayout = (LinearLayout) this.artistLoadingStub.inflate();
            if (this.artistLayout != null) {
                this.artistLayout = (LinearLayout) this.artistLayout.findViewById(R.id.layout_artist);
                this.artistLoadingBar = this.artistLayout.findViewById(R.id.artist_loading);
                this.retryIcon = this.artistLayout.findViewById(R.id.iv_retry);
                this.noticeText = this.artistLayout.findViewById(R.id.tv_notice);
            } else {
                this.initArtistLoading();
            }
        }
    }

    /**
     * Posted to the main thread, and each child is null-checked because those views exist only
     * after initArtistLoading.
     */
    public void showArtistLoading() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (retryIcon != null) {
                    retryIcon.setVisibility(GONE);
                }
                if (artistLoadingBar != null) {
                    artistLoadingBar.setVisibility(VISIBLE);
                }
                if (noticeText != null) {
                    noticeText.setText(EditPhotoView.this.getResources().getText(R.string.loading));
                }
            }
        });
    }

    public void setDefaultImageFilter(NiceGPUImageFilter defaultImageFilter) {
        this.defaultImageFilter = defaultImageFilter;
    }

    /**
     * Hidden filters are applied together with the current bitmap and only while it is not
     * recycled; other filters only need a bitmap to be present. Either way, nothing is applied
     * before the first image load.
     */
    private void setNormalFilter(final FilterOption filter) {
        if (this.gpuImageView == null || filter == null) {
            return;
        }
        if (filter.isHidden()) {
            if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
                this.gpuImageView.setFilter(filter.getGpuFilter(), this.currentBitmap);
            }

        } else {
            if (this.currentBitmap != null) {
                this.gpuImageView.setFilter(filter.getGpuFilter());
            }
        }

    }

    public void setGPUFilter(final NiceGPUImageFilter filter) {
        this.gpuImageView.setFilter(filter);
    }

    /**
     * 设置当前 FILTER
     *
     * @param filter
     */
    public void setFilter(FilterOption filter) {
        if (filter == null) {
            return;
        }
        // Stored for every type, but only NORMAL filters are pushed to the GPU view here.
        this.currentFilter = filter;
        if (this.artistLayout != null) {
            this.artistLayout.setVisibility(GONE);
        }
        if (FilterOption.FilterType.NORMAL == filter.getType()) {
            this.setNormalFilter(filter);
        }
    }

    public void updateFilter(FilterOption filter) {
        if (filter == null) {
            return;
        }
        // adjustFilter is used instead of setFilter, and nothing changes until some filter has
        // been recorded.
        if (this.currentFilter != null) {
            this.currentFilter = filter;
            this.gpuImageView.adjustFilter(filter.getGpuFilter());
        }
    }

    public FilterOption getCurrentFilter() {
        return this.currentFilter;
    }

    public ImageOperationState getCurrentOperation() {
        return this.currentOperation;
    }

    public Point getLayoutRect() {
        return new Point(this.layoutContainer.getWidth(), this.layoutContainer.getHeight());
    }

    public void reapplyGPUFilter() {
        if (this.currentFilter != null && this.currentFilter.getGpuFilter() != null) {
            this.setGPUFilter(this.currentFilter.getGpuFilter());
        }
    }

    public void logFilterAdjust() {
        HashMap<String, String> params = new HashMap<>();
        // The filter's sort order is sent as the Filter_Pos parameter; currentFilter is
        // dereferenced without a check.
        params.put("Filter_Pos", String.valueOf(this.currentFilter.getSortOrder()));
        if (this.contextRef != null && this.contextRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), "Filter_Adjust_Entered", params);
        }
    }

    public void setListener(final OnEditListener onEditListener) {
        this.listener = onEditListener;
    }

    public void setChildFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setDragLocked(boolean drag_locked) {
        this.tagContainer.setDragLocked(drag_locked);
    }

    /**
     * Sizes the container like setImageOperation but does not save the previous operation, and
     * rebuilds through applyOperationWithTags, which centres tags and resets SKU positions.
     */
    public void prepareOperation(final ImageOperationState  imageOperationState) {
        if (imageOperationState == null) {
            return;
        }
        this.currentOperation = imageOperationState;
        // 初始时不显示，图片加载后显示。
        this.gpuImageView.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.layoutContainer.getLayoutParams();
        switch (imageOperationState.getAspectRatio()) {
            case SQUARE:
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;
                break;

            case LANDSCAPE43:
                layoutParams.height = landscapeHeight;
                layoutParams.width = imageWidth;
                break;

            case PORTRAIT34:
                layoutParams.height = portraitHeight;
                layoutParams.width = imageWidth;
                break;

            default:
                break;
        }
        this.layoutContainer.requestLayout();
        this.post(new Runnable() {
            @Override
            public void run() {
                applyOperationWithTags(currentOperation);
            }
        });
    }


    /**
     * Requests the filtered bitmap from the GPU view; EditedImageSaver then writes the files for
     * this state and reports to the given listener, which may be null.
     */
    public void processBitmapWithFilter(final ImageOperationState imageOperationState, OnEditListener listener) {
        if (imageOperationState == null) {
            return;
        }
        this.gpuImageView.getBitmapWithFilter(new EditedImageSaver(this, imageOperationState, listener));
    }

    /**
     * Pairs each sticker view with the state's sticker at the same index, so it relies on
     * saveStickers having stored the list in view order. Caches are cropped on screens wider than
     * 1080 px or for exported states. Any exception ends the loop, and the caches built so far are
     * returned.
     */
    public List<StickerCacheView> createStickerCaches(ImageOperationState imageOperationState) {
        List<StickerCacheView> stickerCacheViews = new ArrayList<>();
        int index = 0;
        try {
            for (StickerCustomEditView stickerCustomEditView : stickerEditViews) {
                StickerCacheView stickerCacheView = new StickerCacheView(NiceApplication.getApplication());
                if (screenWidth > 1080 || imageOperationState.getExported()) {
                    stickerCacheView.setIsCropped(true);
                } else {
                    stickerCacheView.setIsCropped(false);
                }

                stickerCacheView.applySticker(stickerCustomEditView.getDrawable(), imageOperationState.getAspectRatio(), imageOperationState.getStickers().get(index));
                stickerCacheView.setLayoutParams(stickerCustomEditView.getLayoutParams());
                stickerCacheViews.add(stickerCacheView);
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stickerCacheViews;
    }

    public int getEditSkuListSize(){
        if(skuEditViews == null)
            return 0;
        return skuEditViews.size();
    }

    public int getEditTagListSize(){
        if(tagEditViews == null)
            return 0;
        return tagEditViews.size();
    }

    /**
     * Reports the current operation through onOperationStateSaved without saving anything into it
     * first.
     */
    public void refreshListenerOperation() {
        notifyOperationApplied(this.currentOperation);
    }

    /**
     * Converts the SKU's point against a square of the container width and places a view 112 dp
     * wide there by margins; the view is listed before it is added to the container.
     */
    public void addSku(Sku sku){

        SkuEditView skuEditView = new SkuEditView(contextRef.get(),null);
        Point point = sku.getCurrentPoint(tagContainer.getWidth(), tagContainer.getWidth());

        int x = point.x;
        int y = point.y;
        Log.e(TAG, "addSku "+getEditContainerLocation()[1] +" y"+y+" picY:"+sku.picY);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(112), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(x, y, 0, 0);
        skuEditViews.add(skuEditView);
        tagContainer.addChildViewWithParams(skuEditView,lp);
        skuEditView.setData(sku);
    }

    /**
     * Besides detaching and unlisting the view, this recycles its logo and posts a SkuRemovedEvent
     * on the default bus.
     */
    public void removeSkuView(SkuEditView view) {
        tagContainer.removeChildView(view);
        skuEditViews.remove(view);
        view.recycleLogo();
        EventBus.getDefault().post(new SkuRemovedEvent());
    }

    public void removeTagView(TagEditView view) {
        tagContainer.removeChildView(view);
        tagEditViews.remove(view);
    }

    /**
     * Rebuilds the tags captured by saveTagsToList at their saved points, with the same confirm
     * and cancel handling as restoreTags; savedTags itself is left unchanged.
     */
    public void addSavedTags() {
        ArrayList<Tag> tags = savedTags;
        if (tags != null && tags.size() > 0) {
            for (Tag tag : savedTags) {
                final ClassicTag classicTag = ClassicTag.getRawInstance(tag.toJSONObject());
                classicTag.unDeletable = tag.unDeletable;
                final TagClassicEditView tagView;
                if (classicTag.direct == Tag.Direction.RIGHT) {
                    tagView = new TagClassicRightEditViewV2(this.contextRef.get());
                } else {
                    tagView = new TagClassicLeftEditViewV2(this.contextRef.get());
                }
                tagContainer.addChildViewWithParams(tagView, tagLayoutAtPoint(classicTag));
                tagView.bind(classicTag, new TagEditView.TagEditListener() {
                    @Override
                    public void onConfirm() {
                        tagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                            @Override
                            public void onTurn(final View v) {

                            }

                            @Override
                            public void onVisibilityChanged(boolean visible) {

                            }

                            @Override
                            public void onDelete(final View v) {

                            }
                        });
                        tagEditViews.add(tagView);
                    }

                    @Override
                    public void onCancel() {
                        tagContainer.removeChildView(tagView);
                    }
                });
            }
        }
    }

    /**
     * Callbacks raised by this view: onOperationApplied follows an image load,
     * onOperationStateSaved follows saveOperation, and onOperationSaved or onError follow an
     * export through SaveObserver.
     */
    public interface OnEditListener {
        /**
         * Receives -1 or 1 from onScrollDirection.
         */
        void onDirectionChanged(int f);

        void onDragStart();

        /**
         * 返回保存成功后的图片信息
         *
         * @param imageOperationState
         */
        void onOperationSaved(final ImageOperationState imageOperationState);

        void onStickersChanged(List<Sticker> stickers, boolean changed);

        void onOperationApplied(final ImageOperationState imageOperationState);

        void onChildMoved(View child, int x, int y);

        void onOperationStateSaved(final ImageOperationState imageOperationState);

        void onTouchEnd();

        void onEmptyTap(Point point);

        /**
         * 返回保存失败信息
         *
         * @param throwable
         */
        void onError(Throwable throwable);
    }

}
