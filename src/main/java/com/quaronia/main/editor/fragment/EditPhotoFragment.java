/*
 * Runs the photo editing screen. It keeps ImageEditManager's list of image states and a current
 * one shown in EditPhotoView, and swaps bottom panels (main, sticker list, sticker detail, filter,
 * crop, tag search), recording the open one in panelMode so onBackPressed can close it. Listener
 * fields and EventBus subscribers feed tags, stickers, SKUs and filter changes into the photo
 * view. Sticker and signature data load once from PasterCache and PasterApi, while tag search data
 * is rebuilt on a HandlerThread that lives from onAttach to onDetach. Static screen metrics from
 * initScreenMetrics size the photo and panels.
 */
package com.quaronia.main.editor.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.PostTapLogger;
import events.SkuDeleteEvent;
import app.events.SkuDetailHolder;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.editor.bean.FilterOption;
import com.quaronia.main.editor.bean.PublishGuideData;
import com.quaronia.main.editor.manager.FilterManager;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.editor.manager.PasterCache;
import com.quaronia.main.editor.view.EditCropView;
import com.quaronia.main.editor.view.EditFilterPanel;
import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.editor.view.TagLayoutHelper;
import com.quaronia.main.editor.view.editview.EditPhotoView;
import com.quaronia.main.editor.view.titlebar.EditTitleBar;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.BitmapEvent;
import com.quaronia.main.helpers.events.CodeEvent;
import com.quaronia.main.helpers.events.MyPasterChangedEvent;
import com.quaronia.main.helpers.events.StickerEvent;
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment_;
import com.quaronia.main.helpers.popups.dialogfragments.SignatureLockDialogFragment;
import com.quaronia.main.helpers.popups.dialogfragments.SignatureLockDialogFragment_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.photoeditor.data.api.PasterApi;
import com.quaronia.main.photoeditor.data.api.PasterCallback;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.data.model.SignaturePaster;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.event.HideIntroEvent;
import com.quaronia.main.photoeditor.event.IndexHolder;
import com.quaronia.main.photoeditor.event.RecStickerEvent;
import com.quaronia.main.photoeditor.event.ShowSgLockDialogEvent;
import com.quaronia.main.photoeditor.event.ToggleState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.BasePhotoPanelView;
import com.quaronia.main.photoeditor.views.CustomFilterManagerView;
import com.quaronia.main.photoeditor.views.PhotoEditMainPanelView2_;
import com.quaronia.main.photoeditor.views.PhotoEditMainPanelView3_;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.main.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.snkrsregister.views.NumberRunTextView;
import com.quaronia.main.shop.views.SkuBarcodeView;
import com.quaronia.main.utils.guide.core.GuideController;
import com.quaronia.main.utils.guide.model.HighlightOptions;
import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.utils.guide.model.HighLight;
import com.quaronia.main.videoeditor.views.StickersPanelListView;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.utils.storage.SharedPrefHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import editorevents.AdjustNumberEvent;
import editorevents.FilterChangedEvent;
import editorevents.FilterManagerVisibilityEvent;
import editorevents.FilterUpdateEvent;
import editorevents.SquarePhotoEvent;
import editorevents.TagSelectedEvent;

/**
 * Fills in EditBaseFragment's setupListeners, initViews, bindData and initData hooks. The
 * short-named overrides (onClear, onGrant, onKey, onNext, onQuit, onYield, onUpdate, onInit) each
 * switch one panel, and the listener fields below call into them.
 */
public class EditPhotoFragment extends EditBaseFragment {
    /**
     * Public metrics for screen layout
     */
    public static int screenWidth = 1080;
    /**
     * These values are defaults only until initScreenMetrics replaces them with the device's real
     * pixel sizes. The fields are static, so every instance and any other class reading them
     * shares the latest values.
     */
    public static int screenHeight = 1920;
    public static int toolbarHeight = 116;
    public static int photoWidth = 750;
    /**
     * Height four thirds of photoWidth, truncated: 750 gives (int)(750 × 4/3) = 1000.
     * initScreenMetrics recomputes it from the screen width.
     */
    public static int landscapePhotoHeight = (int) (photoWidth * (4f / 3f));
    /**
     * Height three quarters of photoWidth, truncated: 750 × 0.75 = 562.5 gives 562.
     */
    public static int portraitPhotoHeight = (int) (photoWidth * (3f / 4f));
    /**
     * Height of the bottom panel area. initScreenMetrics and initViews both overwrite it. It feeds
     * the photo layout, the sticker panel margin and the filter panel size.
     */
    public static int panelHeight = ScreenUtils.dp2px(123);

    /**
     * Tag limit checked by canAddTag. With five tags already on the photo, onNext shows the limit
     * dialog instead of the search view.
     */
    public static final int MAX_SELECTION_COUNT = 5;
    private static final String LOG_TAG = EditPhotoFragment.class.getName();

    /**
     * Read from LocalDataPrvdr in onAttach. It selects the main panel variant, whether the SKU
     * guide or the trademark shake runs, and whether cropButton is shown.
     */
    private boolean newStyle = false;

    /**
     * The core photo view
     */
    private EditPhotoView photoView;

    /**
     * top bar of thumbs
     */
    private EditTitleBar titleBar;

    /**
     * tags and filters
     */
    private BasePhotoPanelView mainPanel;
    /**
     * stickersPanel is the list strip opened by onYield. stickerPanel, below, is the detailed
     * sticker panel opened through showStickerPanelAnimated.
     */
    private StickersPanelListView stickersPanel;
    private EditFilterPanel filterPanel;
    private PhotoEditorStickerPanelView stickerPanel;
    private EditCropView cropPanel;
    @Nullable
    private SearchTagView searchTagView;

    /**
     * Other panels
     */
    private FrameLayout extraContainer;
    private CustomFilterManagerView filterManagerView;
    private ImageView cropButton;
    private CommonCroutonContainer croutonContainer;

    /**
     * Data
     */
    private ImageOperationState currentState;
    private List<ImageOperationState> photoStates;
    @NonNull
    private final ImageEditManager imageManager = ImageEditManager.getInstance();
    @Nullable
    private SignaturePaster signaturePaster;
    @Nullable
    private PastersList pastersList;
    @Nullable
    private PasterApi pasterApi;
    /**
     * Background looper started in onAttach. scheduleTagRefresh posts refreshTagView onto it, and
     * onDetach quits it.
     */
    private HandlerThread initThread;
    @Nullable
    private PasterCallback pasterCallback;
    @NonNull
    private final PasterCache pasterManager = PasterCache.getInstance();
    @NonNull
    private final FilterManager filterManager = FilterManager.getInstance();
    @Nullable
    private PasterPackage pasterPackage;
    /**
     * Disposables owned by this fragment.
     */
    @NonNull
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Whether the fragment has been destroyed.
     */
    private boolean destroyed = false;

    /**
     * Set only when buildSkuTagGuide shows the SKU guide; onBackPressed lets it consume back
     * presses.
     */
    @Nullable
    private GuideController guideHelper;
    /**
     * True only when both new-session keys read "yes" in initScreenMetrics. In that case, adding a
     * tag also switches the new-session edit guide key off.
     */
    private boolean newSessionGuide = false;

    @Nullable
    private EditBaseFragment.EditCallback editCallback;

    /**
     * Which bottom panel is open. onBackPressed branches on it, and the filter-only behaviour in
     * photoViewListener and the FilterChangedEvent handler checks for FILTER.
     */
    private EditMode panelMode = EditMode.MAIN;
    /**
     * Lets onResume tell a return after a pause from the first resume; image states are re-read
     * only in the former case.
     */
    private boolean pausedOnce = false;
    /**
     * True once refreshTagView has prepared searchTagView for lastImageUri. scheduleTagRefresh
     * clears it whenever a new image is set.
     */
    private boolean tagsReady = false;
    /**
     * Original URI string of the image searchTagView was last prepared for; isSameImage compares
     * it case-insensitively.
     */
    private String lastImageUri = "";
    /**
     * Photo point where the next selected tag is placed. onTagPointChosen stores the caller's
     * Point object, and the TagSelectedEvent handler shifts its x in place.
     */
    private Point touchPoint;
    /**
     * Makes loadPasterData do its loading only once per fragment instance.
     */
    private boolean pasterLoaded = false;
    /**
     * Loaded from LocalDataPrvdr so that each artist filter guide appears at most once across
     * sessions.
     */
    private boolean artistGuideShown = false, strengthGuideShown = false;
    /**
     * Set at touch end in filter mode, after the default filter is swapped in. The next drag start
     * reapplies the selected filter and clears the flag.
     */
    private boolean needsReload;
    /**
     * Shared map for the Status log. The onNextStepClick failure path and photoViewListener's
     * onError write No, and onOperationSaved writes Yes, always overwriting the same key.
     */
    private final HashMap<String, String> params = new HashMap<>();

    /**
     * Crop panel callbacks. Applying commits the cropped state and returns to MAIN; cancel only
     * hides the crop panel.
     */
    private final EditCropView.Listener cropListener = new EditCropView.Listener() {
        @Override
        public void onApply(ImageOperationState state) {
            // applyImageOperation updates currentState, the title bar thumb and photoView before
            // onInit hides the panel.
            applyImageOperation(state);
            onInit();
            panelMode = EditMode.MAIN;
        }

        @Override
        public void onCancel() {
            onInit();
        }
    };

    /**
     * Buttons of the main bottom panel. Each one routes to a panel-switching method and logs the
     * tap.
     */
    private final BasePhotoPanelView.PhotoEditMainPanelListener mainPanelListener = new BasePhotoPanelView.PhotoEditMainPanelListener() {
        @Override
        public void onTrademarkClicked() {
            openGoodsSearch();
            logElementTap(getContext(), "goods");

        }

        @Override
        public void onFilterClicked() {
            // Unlocks dragging and hides the intro before the filter panel replaces the main
            // panel.
            resetDragLock();
            mainPanel.setVisibility(View.GONE);
            cropButton.setVisibility(View.GONE);
            resetEditor();
            try {
                final HashMap<String, String> postParams = new HashMap<>();
                postParams.put("Function_Tapped", "Edit_Button_Filter");
                PostTapLogger.logPhotoPostTapped(postParams);
                // Stickers on the photo stay hidden while filtering; the CloseFilterPanelEvent
                // handler shows them again.
                photoView.hideStickers();
                // onQuit makes the filter panel visible and sets FILTER mode, but only if the
                // panel was GONE.
                onQuit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            logElementTap(getContext(), "filter");
        }

        @Override
        public void onTagClicked() {
            // Centres the tag in the visible photo area. With a 1080×2340 screen, panelHeight 750,
            // toolbarHeight 150 and a 90 px status bar, the point is (540, (2340 − 750 + 150 − 90)
            // / 2) = (540, 825).
            final int x = ScreenUtils.getScreenWidthPx() / 2;
            final int y = (ScreenUtils.getScreenHeightPx() - panelHeight + toolbarHeight - ScreenUtils.getStatusBarHeight()) / 2;
            final Point tagPoint = new Point(x, y);
            // Marks the tag as placed by the button. The TagSelectedEvent handler passes this flag
            // to photoView.addTag and then resets it.
            tagFromClick = true;
            onTagPointChosen(tagPoint);
            logTagTap(getContext(), "click_button");
        }

        @Override
        public void onStickerClicked() {
            // onYield hides the main panel and shows the sticker list in STICKER mode.
            onYield();
            logElementTap(getContext(), "paster");
        }

        @Override
        public void onCutClicked() {
            onClipPhotoClick();
        }
    };

    /**
     * Sticker list callbacks. The recent entry is deselected and closes back to MAIN; any other
     * index opens the detailed panel on that package.
     */
    private final StickersPanelListView.StickersPanelListener stickersListener = new StickersPanelListView.StickersPanelListener() {
        @Override
        public void onPanelShow(boolean isRecent, int pasterIndex) {
            try {
                if (isRecent) {
                    stickersPanel.unselectItem(pasterIndex);
                    onClear();
                } else {
                    resetDragLock();
                    // The detailed panel takes the current photo's source image URI. A null
                    // currentState ends in the catch, and nothing opens.
                    stickerPanel.setPicUri(currentState.getSourceImageUri().toString());
                    showStickerPanelAnimated(pasterIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBack() {
            onClear();
        }
    };

    /**
     * Title bar callbacks for back, add, next and the thumbnail strip.
     */
    private final EditTitleBar.TitleBarListener titleBarListener = new EditTitleBar.TitleBarListener() {
        @Override
        public void onBack() {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }

        @Override
        public void onAddClick() {
            final HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Edit_Add_Item");
            PostTapLogger.logPhotoPostTapped(params);

            if (photoView != null) {
                // reloadOperation runs on the photo view before editCallback.onSuccess hands
                // control back to the caller.
                photoView.reloadOperation();
            }
            if (editCallback != null) {
                editCallback.onSuccess();
            }
        }

        @Override
        public void onNextClick() {
            onNextStepClick();
        }

        @Override
        public void onThumbClick(int index) {
            // onKey closes the filter panel and returns to MAIN before the switch. Out-of-range
            // indexes are ignored.
            onKey();
            if (index >= 0 && index < photoStates.size()) {
                setCurrentImage(photoStates.get(index));
            }
        }

        @Override
        public void onThumbLongClick(int index) {
            try {
                // Deleting requires at least two photos. A single photo, or an index at or past
                // the end, shows the delete tip instead.
                if (photoStates != null && photoStates.size() > 1 && index < photoStates.size()) {
                    // The pressed photo becomes current before the confirmation dialog opens.
                    if (photoStates.indexOf(currentState) != index) {
                        setCurrentImage(photoStates.get(index));
                    }
                    confirmDeletePhoto(index);
                } else {
                    Toaster.show(getString(R.string.delete_tip));
                }
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Whether the tag point came from the tag button rather than a tap on the photo.
     */
    private boolean tagFromClick = false;

    /**
     * Runs on the main thread through refreshTagView's post. It re-adds searchTagView as the only
     * child of extraContainer, which scheduleTagRefresh had emptied.
     */
    private void restoreSearchTagView() {
        try {
            extraContainer.removeAllViews();
            extraContainer.addView(searchTagView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Skipped once destroyed, because the favorites fetch that calls it can complete after
     * onDestroy.
     */
    private void applyPaster(@NonNull final MyPaster paster) throws Exception {
        if (destroyed) {
            return;
        }
        stickerPanel.setData(paster);
    }

    private void onSkipGuideClick(View view) {
        logGuideTap(getActivity(), "click_skip");
        if (null != guideHelper) {
            guideHelper.dismiss();
        }
    }

    /**
     * Scales the guide tag to 60% around its bottom-left corner. It is called via post so that
     * getHeight returns the laid-out height.
     */
    private static void setLeftTagPivot(SkuBarcodeView tag) {
        tag.setPivotX(0);
        tag.setPivotY(tag.getHeight());
        tag.setScaleX(0.6f);
        tag.setScaleY(0.6f);
    }

    /**
     * Mirror of setLeftTagPivot, pivoting on the bottom-right corner.
     */
    private static void setRightTagPivot(SkuBarcodeView tag) {
        tag.setPivotX(tag.getWidth());
        tag.setPivotY(tag.getHeight());
        tag.setScaleX(0.6f);
        tag.setScaleY(0.6f);
    }

    /**
     * Fills the inflated SKU guide layout. Storing the shown flag here makes initViews play the
     * trademark shake instead of this guide next time. Each tag that has a view and SKU data
     * slides from ±400 px through 250 and 100 px to 0 over 500 ms. The set starts 500 ms after
     * this call, and the counter animates 300 ms after the set ends.
     */
    private void showSkuTagGuide(@NonNull PublishGuideData publishGuideData, View guideView, GuideController helper) {
        LocalDataPrvdr.set("KEY_SKU_TAG_GUIDE_SHOWED", true);
        guideView.findViewById(R.id.tv_cancel).setOnClickListener(this::onSkipGuideClick);
        ((SquareDraweeView) guideView.findViewById(R.id.iv_show)).setUri(Uri.parse(publishGuideData.pic));
        NumberRunTextView tvNum = guideView.findViewById(R.id.tv_num);
        SkuBarcodeView left = guideView.findViewById(R.id.tag_left);
        SkuBarcodeView right = guideView.findViewById(R.id.tag_right);

        // Only tags with both a view and SKU data get an animator.
        List<Animator> animatorList = new ArrayList<>();
        if (left != null && publishGuideData.getLeftSku() != null) {
            left.setData(publishGuideData.getLeftSku());
            left.post(() -> setLeftTagPivot(left));
            animatorList.add(ObjectAnimator.ofFloat(left, "translationX", -400, -250, -100, 0).setDuration(500));
        }
        if (right != null && publishGuideData.getRightSku() != null) {
            right.setData(publishGuideData.getRightSku());
            right.post(() -> setRightTagPivot(right));
            animatorList.add(ObjectAnimator.ofFloat(right, "translationX", 400, 250, 100, 0).setDuration(500));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorList);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Tags are made visible when the slide starts, using the same null checks as when
                // the animators were built.
                if (left != null && publishGuideData.getLeftSku() != null) {
                    left.setVisibility(View.VISIBLE);
                }
                if (right != null && publishGuideData.getRightSku() != null) {
                    right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Worker.postMain(() -> tvNum.animateInteger("68", "285"), 300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        Worker.postMain(set::start, 500);
    }

    /**
     * A tap on the highlight both opens the product search and closes the guide.
     */
    private void onGoodsGuideClick(View view) {
        openGoodsSearch();
        logGuideTap(getActivity(), "click_goods");
        if (null != guideHelper) {
            guideHelper.dismiss();
        }
    }

    /**
     * Posted by onClipPhotoClick. It reloads the current operation into photoView before onGrant
     * opens the crop panel on currentState.
     */
    private void enterCropMode() {
        if (photoView != null) {
            photoView.reloadOperation();
        }
        onGrant();
    }

    /**
     * Pulses the view's scale 1 → 0.9 → 1.1 → 1 on both axes together over 500 ms.
     */
    private static void playShakeAnimation(View view) {
        ObjectAnimator shakeAnimatorX = ObjectAnimator.ofFloat(
                view,
                "scaleX",
                1f, 0.9f, 1.1f, 1f).setDuration(500);
        ObjectAnimator shakeAnimatorY = ObjectAnimator.ofFloat(
                view,
                "scaleY",
                1f, 0.9f, 1.1f, 1f).setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(shakeAnimatorX, shakeAnimatorY);
        set.start();
    }

    /**
     * Reached through Worker.postMain from setCurrentImage. It empties extraContainer and marks
     * tags stale on the main thread, then hands refreshTagView to initThread. Any exception here
     * is logged and tagsReady stays false, so onNext rebuilds the view synchronously.
     */
    private void scheduleTagRefresh() {
        try {
            extraContainer.removeAllViews();
            tagsReady = false;
            new Handler(initThread.getLooper()).post(this::refreshTagViewOnThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The static logging helpers share one shape: a map tagged with ugc_type photo, sent through
     * NiceLogAgent's delayed worker call under a fixed event name.
     */
    public static void logGuideTap(Context context, String content) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", content);
            map.put("ugc_type", "photo");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_tag_guide_tapped", map);
    }

    /**
     * Unlike logElementTap, function_tapped is fixed to tag and the argument goes into
     * location_type, for example click_button or click_ugc.
     */
    public static void logTagTap(Context context, String content) {
        final Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", "tag");
            map.put("ugc_type", "photo");
            map.put("location_type", content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "ugc_post_element_tapped", map);
    }

    public static void logElementTap(Context context, String content) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", content);
            map.put("ugc_type", "photo");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "ugc_post_element_tapped", map);
    }

    /**
     * Open UI for selecting a product.
     */
    private void openGoodsSearch() {
        if (getActivity() == null) {
            return;
        }

        // canAddSku allows the search while the photo holds at most four SKUs. At five, the limit
        // dialog opens instead.
        if (canAddSku()) {
            TagLayoutHelper.logFunctionTapped(getContext(), "good_goods");
            mainPanel.hideNotice();
            // Starts the product search in PUBLISH mode with a bottom-in transition animation.
            getActivity().startActivity(PublishSkuSearchActivity_.intentBuilder(getActivity()).searchType(PublishSkuSearchActivity.SearchType.PUBLISH).get());
            getActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_stay_alpha1_1);
        } else {
            new AlertDialogHelper
                    .AlertDialogBuilder(getChildFragmentManager())
                    .setTitle(getString(R.string.max_add_sku_five))
                    .setContent(getString(R.string.max_add_sku_five_content))
                    .show();
        }
    }

    /**
     * Rebinds both sticker panels to PasterCache's current signature and list, plus the current
     * photo's package; refreshLib is passed only to the detailed panel. The signature's selected
     * flag is cleared after the detailed panel is bound and before the list panel reads it.
     */
    private void refreshPasterPanels(boolean refreshLib) {
        signaturePaster = pasterManager.getSignaturePaster();
        pastersList = pasterManager.getPastersList();
        if (null != currentState) {
            pasterPackage = currentState.getPasterPackage();
        }
        stickerPanel.bindPasterData(pastersList, signaturePaster, pasterPackage, refreshLib);
        stickerPanel.refreshSignatureHeader();
        if (null != signaturePaster) {
            signaturePaster.selected = false;
        }
        stickersPanel.updateItems(pastersList, signaturePaster, pasterPackage);
    }

    /**
     * The body runs once. It shows the cached library and binds the panels, then creates PasterApi
     * and requests favorites twice (true and false), each result replacing the detailed panel's
     * data. pasterApi, which showSignatureInput and showSignatureLock call, is only set here.
     */
    private void loadPasterData() {
        if (destroyed) {
            return;
        }
        if (!pasterLoaded) {
            stickerPanel.setData(pasterManager.getPasterLibrary());
            refreshPasterPanels(true);
            pasterLoaded = true;

            pasterApi = new PasterApi();
            final Consumer<MyPaster> consumer = (MyPaster myPaster) -> {
                if (destroyed) {
                    return;
                }
                stickerPanel.setData(myPaster);
            };

            pasterCallback = new PasterCallback() {
                // Receives the signature generation results requested by showSignatureInput and
                // showSignatureLock. Code 0 stores the signature in PasterCache and rebinds both
                // panels. Two other codes show specific toasts, any other non-zero code shows
                // nothing, and null shows a download error. The loading spinner is hidden 200 ms
                // later in every case except after destroy.
                @Override
                public void onSignatureLoaded(@Nullable SignaturePaster signature) {
                    if (destroyed) {
                        return;
                    }
                    if (null != signature) {
                        if (signature.code == 0) {
                            pasterManager.setSignaturePaster(signature);
                            stickerPanel.bindPasterData(pastersList, signature, pasterPackage, false);
                            stickerPanel.refreshSignatureHeader();
                            stickersPanel.updateItems(pastersList, signature, pasterPackage);
                        } else if (signature.code == 200504) {
                            Toaster.show(R.string.open_sg_input_error);
                        } else if (signature.code == 200505) {
                            Toaster.show(R.string.sg_sensitive_error);
                        }

                    } else {
                        Toaster.show(R.string.download_emoticon_error);
                    }
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            stickerPanel.setLoadingVisible(false);
                        }
                    }, 200);
                }
            };
            pasterApi.setCallback(pasterCallback);
            // Both requests are bound to this fragment's lifecycle and share the consumer, which
            // ignores results after onDestroy.
            PasterApi.getPasterFavorites(true).compose(RxHelper.singleTransformer()).as(RxHelper.bindLifecycle(EditPhotoFragment.this)).subscribe(consumer);
            PasterApi.getPasterFavorites(false).compose(RxHelper.singleTransformer()).as(RxHelper.bindLifecycle(EditPhotoFragment.this)).subscribe(consumer);
        }
    }


    /**
     * The positive button removes the image whose original URI sits at index in ImageEditManager's
     * list. It then redraws the thumbnails from photoStates and selects the first photo.
     */
    private void confirmDeletePhoto(final int index) {
        AlertDialogHelper.builderWithManager(getChildFragmentManager())
                .setTitle(getString(R.string.delete_photo_confirm))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Uri uri = imageManager.getImageStates().get(index).getOriginalUri();
                        imageManager.removeUri(uri);
                        titleBar.setImages(photoStates, true);
                        if (photoStates.get(0) != null) {
                            setCurrentImage(photoStates.get(0));
                        }
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * Shows the signature lock dialog only when the signature status is lock (in any case) and
     * show_sg_lock_dialog has not been saved as yes. The value is saved right after showing, so
     * the dialog appears once.
     */
    private void checkSignatureLockGuide() {
        if (signaturePaster != null && !TextUtils.isEmpty(signaturePaster.status) && signaturePaster.status.equalsIgnoreCase("lock")) {
            GuideManager.getInstance().loadValue("show_sg_lock_dialog", new GuideManager.GuideCallback() {
                @Override
                public void onValueLoaded(@Nullable String value) {
                    if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("yes")) {
                        return;
                    }
                    showSignatureLock();
                    GuideManager.saveValueAsync("show_sg_lock_dialog", "yes");
                }
            });
        }
    }

    /**
     * Common path for a tag point from either the button or an empty tap. It closes the filter
     * adjust panel, unlocks dragging, stores the point and opens tag search via onNext.
     */
    private void onTagPointChosen(@NonNull Point p) {
        filterPanel.hideAdjustPanel();
        resetDragLock();
        touchPoint = p;
        onNext();
    }

    /**
     * Needs the activity and the main panel's iv_highlight view; without the target, no guide is
     * built. The guide covers the decor view, is marked not cancelable, highlights the target in a
     * circle and fills its content through showSkuTagGuide.
     */
    private void buildSkuTagGuide(@NonNull PublishGuideData publishGuideData) {
        if (getActivity() != null && mainPanel != null) {
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            View decorView = getActivity().getWindow().getDecorView();
            View target = mainPanel.findViewById(R.id.iv_highlight);
            if (null == target) {
                return;
            }
            HighlightOptions clickOptions = new HighlightOptions.Builder().setOnClickListener(this::onGoodsGuideClick).build();
            guideHelper = new GuideController.Builder(getActivity())
                    .anchor(decorView)
                    .label("guide_photo_sku_tag")
                    .addGuidePage(GuidePage.create()
                            .addHighLight(target, HighLight.Shape.CIRCLE, clickOptions)
                            .setBackgroundColor(Color.parseColor("#E6000000"))
                            .layoutRes(R.layout.view_guide_sku_tag)
                            .cancelable(false)
                            .setEnterAnimation(animation)
                            .onLayoutInflated((view, helper) -> showSkuTagGuide(publishGuideData, view, helper)))
                    .show();
        }
    }

    /**
     * Fades the detailed sticker panel in over 200 ms. The package is selected at the start. At
     * the end, the panel is made visible, the crop and filter panels are hidden and a bottom
     * margin is set. panelMode becomes STICKER immediately, before the fade ends.
     */
    private void showStickerPanelAnimated(final int pasterIndex) {
        resetEditor();
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(stickerPanel, "alpha", 0, 1);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                stickerPanel.setCurrentPackage(pasterIndex);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                stickerPanel.setVisibility(View.VISIBLE);
                cropPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
                // The margin of panelHeight keeps the panel above the bottom panel area.
                layoutParams.setMargins(0, 0, 0, panelHeight);
                stickerPanel.setLayoutParams(layoutParams);
                stickerPanel.requestLayout();
                // check whether the signature style is locked
                if (0 == pasterIndex) {
                    checkSignatureLockGuide();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        panelMode = EditMode.STICKER;
    }

    /**
     * Shows the filter strength hint as a popup whose custom view is filterPanel. The bottom
     * margin is the screen height minus 200 dp, and pos minus 24 dp goes to setGravity.
     * PopupManager.dismiss runs 3.6 s later.
     */
    private void showFilterStrengthGuide(int pos) {
        PopupBuilder builder = new PopupBuilder();
        int marginBottom = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(200);
        int gravity = pos - ScreenUtils.dp2px(24);
        builder.setMarginBottom(marginBottom);
        builder.setGravity(gravity);
        builder.setYOffset(R.layout.guide_filter_strength).setAnimationDuration(0).setXOffset(R.style.anim_yuying_guide)
                .setTouchInterceptable(true).setDismissOnTouchOutside(true)
                .setTouchable(true)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setCustomView(filterPanel)
                .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT);
        PopupManager.showAtLocation(contextRef.get(), builder);
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                PopupManager.dismiss();
            }
        }, 3600);
    }

    @Override
    public void onClear() {
        // Reapplies the crop button rule for the current style before the panels switch.
        updateStickerButtonVisibility();
        // Back to main panel from any other panel
        mainPanel.setVisibility(View.VISIBLE);
        stickerPanel.setVisibility(View.GONE);
        cropPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        stickersPanel.setVisibility(View.GONE);
        panelMode = EditMode.MAIN;
    }

    @Override
    public void onGrant() {
        // invalid state, skip action
        if (null == currentState) {
            return;
        }
        // The crop panel edits the current state; cropListener's onApply receives the result.
        cropPanel.setImageOperation(currentState);
        cropPanel.setVisibility(View.VISIBLE);
        panelMode = EditMode.EDIT;
    }

    @Override
    public void onKey() {
        photoView.setDragLocked(false);
        // When the filter panel is open, closes it fully (adjust panel, scroll position,
        // visibility) before onClear returns every panel to MAIN.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.hideAdjustPanel();
            filterPanel.scrollToStart();
            filterPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
        }
        onClear();
    }

    @Override
    public void onNext() {
        // When the background refresh has not finished, refreshTagView runs here on the main
        // thread. Because it is synchronized, it waits for any run already in progress on
        // initThread.
        if (canAddTag()) {
            if (!tagsReady || searchTagView == null) {
                refreshTagView();
            }
            extraContainer.setVisibility(View.VISIBLE);
            searchTagView.show();
            panelMode = EditMode.TAG;
        } else {
            new AlertDialogHelper
                    .AlertDialogBuilder(getChildFragmentManager())
                    .setTitle(getString(R.string.max_add_tag_five))
                    .show();
        }
    }

    /**
     * Closes panels and sticker controls and hides the crouton container until onOperationSaved
     * shows it again, then asks photoView to refresh the operations. The tap is logged with the
     * photo count and Status Yes. Any exception instead logs Status No through the shared params
     * map.
     */
    public void onNextStepClick() {
        try {
            Crouton.cancelAllCroutons();
            onKey();
            croutonContainer.setVisibility(View.INVISIBLE);
            photoView.hideStickerControls();
            final HashMap<String, String> popTagParams = new HashMap<>();
            popTagParams.put("Function_Tapped", "Edit_Next_Step");
            popTagParams.put("Photo_Count", String.valueOf(photoStates.size()));
            photoView.refreshOperation();
            resetDragLock();
            photoView.refreshCurrentOperation();
            popTagParams.put("Status", "Yes");
            PostTapLogger.logPhotoPostTapped(popTagParams);
        } catch (Exception e) {
            params.put("Status", "No");
            PostTapLogger.logPhotoPostTapped(params);
            e.printStackTrace();
        }
    }

    @Override
    public void onQuit() {
        // Only a hidden filter panel is reopened; calling this while it is visible changes
        // nothing.
        if (filterPanel.getVisibility() == View.GONE) {
            filterPanel.setVisibility(View.VISIBLE);
            panelMode = EditMode.FILTER;
            filterPanel.restoreSelection();
        }
    }

    /**
     * Show a guide dialog for artist filter.
     */
    public void showArtistFilterGuide() {
        try {
            // The content view is set after show(), and the image and button are then looked up in
            // the dialog window. The OK button only dismisses the dialog.
            final AlertDialog dialog = new AlertDialog.Builder(contextRef.get()).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_artist_filter);
            RemoteDraweeView img = (RemoteDraweeView) dialog.getWindow().findViewById(R.id.img);
            img.setUri(ImageUtils.getAssetUri("ui/ic_artist_filter_guide.webp"));
            Button btnOK = (Button) dialog.getWindow().findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a signature name of at most 12 characters on one line. The positive button checks
     * the network first, then accepts only 1–12 ASCII letters or dots: "Ann.B" passes, while "Ann
     * B" fails on the space and shows the input error toast. A valid name is sent to pasterApi as
     * type 1 with the spinner shown, and onSignatureLoaded handles the reply.
     */
    public void showSignatureInput() {
        final DialogEditTextFragment dialog = DialogEditTextFragment_.builder().build();
        dialog.setTitle(getString(R.string.set_signature));
        dialog.setHint(getString(R.string.set_signature_hint));
        dialog.setMaxLength(12);
        dialog.setNullNotValid(true);
        dialog.setMaxLines(1);
        dialog.show(getFragmentManager(), "");
        dialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                    croutonContainer.showResCrouton(R.string.no_network_click_tip_msg);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                    return;
                }
                String text = dialog.getInputText();
                // A name equal to the current title dismisses the dialog, but the validation and
                // request below still run.
                if (!TextUtils.isEmpty(text) && text.equalsIgnoreCase(signaturePaster.title)) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
                if (text.trim().length() <= 0 || !Pattern.compile("^[A-Za-z\\.]{1,12}$").matcher(text).find()) {
                    Toaster.show(R.string.open_sg_input_error);
                } else {
                    pasterApi.generateSignature(1, text);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                    stickerPanel.setLoadingVisible(true);
                }
            }
        });
        dialog.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the signature lock dialog for photo content. A submitted type and name go to
     * pasterApi.generateSignature after the same offline check as showSignatureInput. The dialog
     * is not shown while the activity is missing or finishing.
     */
    public void showSignatureLock() {
        try {
            final SignatureLockDialogFragment dialog = SignatureLockDialogFragment_.builder().build();
            dialog.setContentType("photo");
            dialog.setListener(new SignatureLockDialogFragment.SignatureListener() {
                @Override
                public void onSignatureSubmitted(int type, String name) {
                    if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
                        croutonContainer.showResCrouton(R.string.no_network_click_tip_msg);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    stickerPanel.setLoadingVisible(true);
                    pasterApi.generateSignature(type, name);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            dialog.show(getFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_photo;
    }

    /**
     * loadPasterData runs before setCurrentImage, so the signature lock check there sees the
     * signature read from PasterCache. The default filter is set on the photo view last.
     */
    @Override
    protected void initData() {
        loadPasterData();
        titleBar.setImages(photoStates, true);
        setCurrentImage(currentState);
        photoView.setDefaultImageFilter(FilterManager.getInstance().getDefaultFilter().getGpuFilter());
    }

    /**
     * Computes the metrics first, then loads the image list and picks currentState; bindData
     * attaches the listeners separately.
     */
    @Override
    protected void setupListeners() {
        initScreenMetrics();
        loadPhotoStates();
        restoreCurrentState();
    }

    @Override
    protected void initViews() {
        titleBar = (EditTitleBar) findView(R.id.cv_title_bar);
        photoView = (EditPhotoView) findView(R.id.cv_edit_photo);
        if (photoView != null)
            photoView.setChildFragmentManager(getChildFragmentManager());
        ViewGroup panelContainer = (RelativeLayout) findView(R.id.panel_container);
        // In the new style, the fixed dp2px(123) height replaces the static panelHeight. Depending
        // on the stored shown flag, either the SKU guide runs on first use or the trademark shake
        // plays afterwards.
        if (newStyle) {
            mainPanel = PhotoEditMainPanelView3_.build(contextRef.get());
            panelHeight = ScreenUtils.dp2px(123);
        } else {
            mainPanel = PhotoEditMainPanelView2_.build(contextRef.get());
        }
        // The main panel is pinned to the bottom of panel_container at full width.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainPanel.setLayoutParams(layoutParams);
        mainPanel.setPanelHeight(panelHeight);
        if (panelContainer != null) {
            panelContainer.addView(mainPanel);
            if (newStyle) {
                if (LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_SHOWED", false)) {
                    showTrademarkAnimation();
                } else {
                    loadSkuTagGuideAsync();
                }
            }
        }
        stickersPanel = (StickersPanelListView) findView(R.id.edit_stickers_panel_list_view);
        if (stickersPanel != null) {
            stickersPanel.setPanelHeight(panelHeight);
        }
        filterPanel = (EditFilterPanel) findView(R.id.edit_filterview);
        stickerPanel = (PhotoEditorStickerPanelView) findView(R.id.sticker_panelview);
        cropPanel = (EditCropView) findView(R.id.cv_edit_edit_crop_panel);
        extraContainer = (FrameLayout) findView(R.id.layout_extra_container);
        filterManagerView = (CustomFilterManagerView) findView(R.id.fitlter_manage_view);
        cropButton = (ImageView) findView(R.id.btn_panel_crop);
        updateStickerButtonVisibility();
        croutonContainer = (CommonCroutonContainer) findView(R.id.crouton_container);
        // The search view is created only while the field is still null, so an existing one is
        // reused.
        if (searchTagView == null) {
            searchTagView = new SearchTagView(getContext());
        }

        // key_edit_photo_guide becomes yes after the first tag is added in the TagSelectedEvent
        // handler, so the intro is hidden on later visits.
        if (LocalDataPrvdr.get("key_edit_photo_guide", "no").equalsIgnoreCase("yes")) {
            photoView.hideIntro();
        }
    }

    @Override
    protected void bindData() {
        // Attaches every listener field to its view. It needs initViews to have found the views
        // first.
        titleBar.setListener(titleBarListener);
        photoView.setListener(photoViewListener);
        cropPanel.setListener(cropListener);
        mainPanel.setPhotoEditMainPanelListener(mainPanelListener);
        cropButton.setOnClickListener(this::onPanelCropClick);
        stickersPanel.setStickersPanelListener(stickersListener);
        stickerPanel.setClickSgNameListener(stickerPanelListener);
    }

    /**
     * Logs the cancel and reloads photoView's operation. It then leaves via editCallback.onBack
     * when ImageEditManager is enabled, and via onFinish otherwise.
     */
    @Override
    public void onDismiss() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Edit_Cancel");
        PostTapLogger.logPhotoPostTapped(params);
        if (photoView != null) {
            photoView.reloadOperation();
        }
        if (imageManager.isEnabled()) {
            if (editCallback != null) {
                editCallback.onBack();
            }
        } else {
            if (editCallback != null) {
                editCallback.onFinish();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
        // Read here because initViews picks the panel variant from this flag.
        newStyle = LocalDataPrvdr.getBoolean("KEY_SKU_TAG_GUIDE_NEW_STYLE", false);
        // Starts the tag search thread before any scheduleTagRefresh posts to its looper.
        initThread = new HandlerThread("init_search");
        initThread.start();
    }

    /**
     * Back handling runs in this order: an open popup, then the guide, then the open panel by
     * panelMode. Returning true means the press was consumed; MAIN returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (PopupManager.isShowing()) {
            PopupHelper.dismiss();
            PopupManager.dismiss();
            return true;
        }
        if (guideHelper != null && guideHelper.handleBack()) {
            return true;
        }
        switch (panelMode) {
            case STICKER:
                // STICKER: the detailed panel hides itself if shown, then onClear returns to MAIN.
                stickerPanel.hidePanelIfShown();
                onClear();
                return true;
            case TAG:
                onUpdate();
                // TAG: onUpdate lets searchTagView handle back first. The mode returns to MAIN
                // only once the extra container is no longer visible.
                if (searchTagView == null || extraContainer.getVisibility() != View.VISIBLE) {
                    panelMode = EditMode.MAIN;
                }
                return true;
            case FILTER:
                if (filterManagerView.getVisibility() == View.VISIBLE) {
                    // Passing true hides the manager, and the null list skips the filter reload.
                    setFilterManagerVisible(true, null);
                } else if (!filterPanel.handleBackPress()) {
                    // Closes the filter panel and consumes this back press.
                    onKey();
                }
                return true;
            case EDIT:
                // EDIT: onInit hides the crop panel without applying the crop.
                onInit();
                panelMode = EditMode.MAIN;
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onDestroy() {
        // Set before disposing, so async callbacks that check destroyed stop touching views.
        destroyed = true;
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            if (initThread != null) {
                // Stops initThread's looper; a refresh still queued there is dropped.
                initThread.getLooper().quit();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles the tag chosen in search. It closes the input, places only tags that carry a brand,
     * then restores the panel mode and stores the guide flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagSelectedEvent event) {
        hideTagInput();
        if (event.tag != null && event.tag.brand != null) {
            // Shifts the point left by half the rendered tag width so the tag is centred on it: a
            // 200 px tag at x 540 starts at 440. touchPoint is modified in place.
            touchPoint.x -= TagClassicEditView.measureTagWidth(activityRef.get(), event.tag.brand.name) / 2;
            photoView.addTag(event.tag, touchPoint, tagFromClick);
            tagFromClick = false;
            // Tags of a USER brand that come with user text also show a notice crouton in
            // croutonContainer.
            if (event.tag.brand.type == Brand.Type.USER && !TextUtils.isEmpty(event.userText)) {
                TagConnectUserNoticeView tagConnectUserNoticeView = new TagConnectUserNoticeView(getActivity(), null);
                tagConnectUserNoticeView.setNoticeText(event.tag.brand.name, event.userText);
                if (activityRef != null) {
                    Crouton.make(activityRef.get(), tagConnectUserNoticeView, croutonContainer).show();
                }
            }
        }
        // Returns to the panel the tag search was opened over: FILTER when the filter panel is
        // still visible, otherwise MAIN.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            panelMode = EditMode.FILTER;
        } else {
            panelMode = EditMode.MAIN;
        }
        // Disable the guide from now on
        LocalDataPrvdr.set("key_edit_photo_guide", "yes");
        if (newSessionGuide) {
            // Disable the new-session edit guide as well
            LocalDataPrvdr.set("key_new_session_edit_guide", "no");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedOnce = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a pause. It keeps the soft keyboard hidden without resizing, re-reads
        // the image states and current state from ImageEditManager, and redraws the thumbnails and
        // the photo.
        if (pausedOnce) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            loadPhotoStates();
            restoreCurrentState();
            titleBar.setImages(photoStates, true);
            titleBar.setCurrentImage(currentState);
            setCurrentImage(currentState);
        }
        pausedOnce = false;
    }

    @Override
    public void onUpdate() {
        // Also reached by back in TAG mode. If searchTagView consumes the press it stays open;
        // otherwise it is dismissed and the container is hidden.
        SysUtilsNew.hideSoftInput(getActivity(), photoView);
        if (searchTagView == null) {
            return;
        }
        if (searchTagView.handleBackPressed()) {
            return;
        }
        searchTagView.dismiss();
        extraContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes both sticker panels, clears the isStickerPanelShow preference and returns to MAIN.
     * The IndexHolder event triggers it.
     */
    public void hideStickerPanel() {
        SharedPrefHelper.getInstance().putBoolean("isStickerPanelShow", false);
        stickerPanel.setVisibility(View.GONE);
        stickersPanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        panelMode = EditMode.MAIN;
    }

    @Override
    public void onYield() {
        // Opens the sticker list in place of the main panel; stickersListener's onBack returns via
        // onClear.
        panelMode = EditMode.STICKER;
        mainPanel.setVisibility(View.GONE);
        stickersPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSkip() {

    }

    /**
     * Rebinds the panels from PasterCache without refreshing the library.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecStickerEvent event) {
        refreshPasterPanels(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowSgLockDialogEvent event) {
        showSignatureLock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideIntroEvent event) {
        // Hide the first-time guide
        photoView.hideIntro();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquarePhotoEvent event) {
        // The container may have been hidden by onNextStepClick, so it is shown before the
        // square-photo notice.
        croutonContainer.setVisibility(View.VISIBLE);
        croutonContainer.showResCrouton(R.string.function_disable_when_square_photo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustNumberEvent event) {
        if (event.show) {
            photoView.showAdjustNumber(event.text);
        } else {
            photoView.hideAdjustNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BitmapEvent event) {
        // Removes the sticky event, so EventBus does not deliver it again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Returns to MAIN and places a deep copy of the sticker centred on the photo, so edits on the
     * photo do not change the event's sticker. Non-scene stickers are also reported through
     * addSticker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StickerEvent event) {
        onClear();
        resetDragLock();
        final Sticker sticker = event.sticker.deepCopy();
        photoView.addStickerCentered(sticker);
        if (!event.sticker.isSceneSticker) {
            addSticker(event.sticker);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyPasterChangedEvent event) {
        // Refetches the false favorites variant and pushes it into the detailed panel through
        // applyPaster, which ignores results after destroy.
        final Consumer<MyPaster> consumer = (MyPaster myPaster) -> applyPaster(myPaster);
        PasterApi.getPasterFavorites(false).compose(RxHelper.singleTransformer()).as(RxHelper.bindLifecycle(EditPhotoFragment.this)).subscribe(consumer);
    }

    /**
     * The first artist filter shows the artist guide and records it. A later artist filter with
     * strength above 0 in FILTER mode shows the strength guide once. Every event then sets the
     * filter on photoView, resyncs the panel selection and, when asked, shows the filter name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterChangedEvent event) {
        if (FilterOption.FilterType.ARTIST == event.filter.getType()) {
            if (!artistGuideShown) {
                showArtistFilterGuide();
                artistGuideShown = true;
                LocalDataPrvdr.set("artist_filter_guide", "yes");
            } else if (panelMode == EditMode.FILTER) {
                if (!strengthGuideShown && event.strength > 0) {
                    showFilterStrengthGuide(event.strength);
                    strengthGuideShown = true;
                    LocalDataPrvdr.set("artist_filter_strength_guide", "yes");
                }
            }
        }
        photoView.setFilter(event.filter);
        filterPanel.restoreSelection();
        if (event.showName && null != activityRef) {
            photoView.showFilterName(event.filter.getPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        hideStickerPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelShowEvent event) {
        // While the adjust slider is shown, the filter panel is 48 dp taller than panelHeight.
        // With panelHeight 369 and 48 dp equal to 144 px, it is 513 px high.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, ScreenUtils.dp2px(48) + panelHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelHideEvent event) {
        // Hides the adjust panel at once and shrinks the filter panel back to panelHeight,
        // bottom-aligned.
        filterPanel.hideAdjustPanelImmediately();
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, panelHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.setLayoutParams(layoutParams);
    }

    /**
     * When enabled, logs the adjustment. When disabled, logs Filter_Adjust_Exited with the filter
     * position, Yes or No from isSelected and the strength times 100 (a strength of 0.75 logs
     * 75.0). It also refreshes photoView's listener operation when not selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState event) {
        if (event.isEnabled()) {
            photoView.logFilterAdjust();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("Filter_Pos", String.valueOf(photoView.getCurrentFilter().getSortOrder()));
            map.put("Function_Tapped", event.isSelected() ? "Yes" : "No");
            map.put("Filter_Val", "" + photoView.getCurrentFilter().getGpuFilter().getAdjustStrength() * 100);
            if (null != contextRef && null != contextRef.get()) {
                NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "Filter_Adjust_Exited", map);
            }
            if (!event.isSelected()) {
                photoView.refreshListenerOperation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterUpdateEvent event) {
        if (photoView != null) {
            photoView.updateFilter(event.filter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterManagerVisibilityEvent event) {
        setFilterManagerVisible(event.isVisible(), event.getFilters());
    }

    /**
     * A false flag switches the detailed panel to package code. Code 0, the package this class
     * ties to the signature lock check elsewhere, also runs that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CodeEvent event) {
        try {
            if (!event.flag) {
                stickerPanel.setCurrentPackage(event.code);
            }
            if (event.code == 0) {
                checkSignatureLockGuide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like onKey, but it also shows the photo's stickers that onFilterClicked had hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseFilterPanelEvent event) {
        photoView.setDragLocked(false);
        if (filterPanel.getVisibility() == View.VISIBLE) {
            photoView.showStickers();
            filterPanel.hideAdjustPanel();
            filterPanel.scrollToStart();
            filterPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
        }
        onClear();
    }

    /**
     * Copies id, name, logo and sku from the detail into a new Sku placed at photoView's SKU
     * origin point, then adds it to the photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuDetailHolder event) {
        SkuDetail skuDetail = event.skuDetail;
        Sku sku = new Sku();
        sku.id = skuDetail.id;
        sku.name = skuDetail.name;
        sku.logo = skuDetail.logo;
        sku.sku = skuDetail.sku;
        final Point point = photoView.getSkuOriginalPoint();
        sku.picX = point.x;
        sku.picY = point.y;
        photoView.addSku(sku);
        TagLayoutHelper.logFunctionTapped(getActivity(), "add_goods_brand");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuDeleteEvent event) {
        TagLayoutHelper.logFunctionTapped(getActivity(), "delete_goods_brand");
    }

    private void refreshTagViewOnThread() {
        refreshTagView();
    }

    /**
     * Prepares searchTagView for currentState. It is synchronized because it runs both on
     * initThread and on the main thread from onNext. It returns early when the view is already
     * prepared for the same image. Otherwise it passes location strings and the image's
     * intelligent tags, then re-adds the view on the main thread.
     */
    private synchronized void refreshTagView() {
        if (currentState == null) {
            return;
        }
        if (tagsReady && isSameImage() && searchTagView != null) {
            return;
        }
        tagsReady = false;
        try {
            lastImageUri = currentState.getOriginalUri().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        double latitude = 0;
        double longitude = 0;
        String longitudeStr = "";
        String latitudeStr = "";
        ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();
        if (currentState != null) {
            // The state's offsets are used as the coordinates. When either is exactly 0,
            // ImageEditManager's location is used if it has one; otherwise both strings stay
            // empty. For example, 31.2 and 0 fall back to the manager.
            latitude = currentState.getOffsetY();
            longitude = currentState.getOffsetX();
            if (latitude == 0 || longitude == 0) {
                if (imageManager.hasLocation()) {
                    latitudeStr = String.valueOf(imageManager.getLatitude());
                    longitudeStr = String.valueOf(imageManager.getLongitude());
                }
            } else {
                latitudeStr = String.valueOf(latitude);
                longitudeStr = String.valueOf(longitude);
            }
            intelligentTags = currentState.getIntelligentTags();
        }

        try {
            searchTagView.setStatInfo(longitudeStr, latitudeStr).setIntelligentTags(intelligentTags);
            searchTagView.clearRecommend();
            // View changes are posted to the main thread because this may be running on
            // initThread. tagsReady is set only if no step above threw.
            Worker.postMain(this::restoreSearchTagView);
            tagsReady = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set visibility of the custom filter manager.
     *
     * @param isHiding whether to hide the filter manager.
     * @param filters  the supposely new list of filters.
     */
    private void setFilterManagerVisible(boolean isHiding, List<FilterOption> filters) {
        // onBackPressed calls this with true and null, which only hides the manager.
        if (!isHiding) {
            filterManagerView.setVisibility(View.VISIBLE);
            filterManagerView.refresh();
        } else {
            filterManagerView.setVisibility(View.GONE);
            if (filters != null) {
                // signals filters changed, reload the filter panel
                filterPanel.loadFilters();
            }
        }
    }

    private boolean canAddSku() {
        // Four or fewer SKUs leave room for one more, so the effective limit is five.
        int count = photoView.getEditSkuListSize();
        return count <= 4;
    }

    private boolean canAddTag() {
        int count = photoView.getEditTagListSize();
        return count < MAX_SELECTION_COUNT;
    }

    private boolean isSameImage() {
        // Any failure reading the URI, such as a null currentState, counts as a different image.
        try {
            if (lastImageUri.equalsIgnoreCase(currentState.getOriginalUri().toString())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same closing steps as onUpdate, but searchTagView gets no chance to keep itself open.
     */
    private void hideTagInput() {
        SysUtilsNew.hideSoftInput(getActivity(), photoView);
        if (searchTagView == null) {
            return;
        }
        searchTagView.dismiss();
        extraContainer.setVisibility(View.INVISIBLE);
    }

    private void resetDragLock() {
        photoView.setDragLocked(false);
        // Hide the first-time-guide
        photoView.hideIntro();
    }

    private void resetEditor() {
        photoView.hideStickerControls();
    }

    /**
     * Loads the guide data on a worker thread.
     */
    private void loadSkuTagGuideAsync() {
        Worker.postWorker(this::loadSkuTagGuideData);
    }

    /**
     * Runs on a worker thread. It reads the guide JSON from CommonConfigStore and, when it parses
     * with show set, builds the guide on the main thread 200 ms later. An empty value or an
     * IOException leaves the guide unshown.
     */
    private void loadSkuTagGuideData() {
        // try loading guide data from local storage
        String guideJson = CommonConfigStore.getValue("KEY_SKU_TAG_GUIDE_DATA");
        try {
            if (TextUtils.isEmpty(guideJson)) {
                return;
            }
            PublishGuideData publishGuideData = LoganSquare.parse(guideJson, PublishGuideData.class);
            if (null != publishGuideData && publishGuideData.show) {
                Worker.postMain(() -> showSkuTagGuideFromData(publishGuideData), 200);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showTrademarkAnimation() {
        if (getActivity() != null && mainPanel != null) {
            View trademark = mainPanel.findViewById(R.id.img_trademark);
            // Posts the shake to the trademark view 500 ms later.
            trademark.postDelayed(() -> playShakeAnimation(trademark), 500);
        }
    }

    private void loadPhotoStates() {
        // Keeps ImageEditManager's list as returned; onResume reads it back here after a pause.
        photoStates = imageManager.getImageStates();
    }

    /**
     * Sizes photoView for the state's aspect ratio. Square and 4:3 use the space between the
     * toolbar and the panel, while other ratios take at least landscapePhotoHeight. The bottom
     * margin is whatever remains below the photo.
     */
    private void updateLayoutForState(@Nullable ImageOperationState state) {
        if (state == null) {
            return;
        }
        filterPanel.onPanelSizeChanged(EditPhotoFragment.screenWidth, panelHeight);
        switch (state.getAspectRatio()) {
            case SQUARE:
            case LANDSCAPE43:
                // With a 2340 px screen, a 150 px toolbar and a 750 px panel, the height is 1440
                // and the margin is 750, equal to panelHeight.
                int height = screenHeight - toolbarHeight - panelHeight;
                ViewGroup.LayoutParams params = photoView.getLayoutParams();
                params.height = height;
                ((RelativeLayout.LayoutParams) params).bottomMargin = screenHeight - toolbarHeight - params.height;
                break;
            default:
                // Photo height is at least the 4:3 height
                height = Math.max(landscapePhotoHeight, screenHeight - toolbarHeight - panelHeight);
                // With a 1920 px screen, a 150 px toolbar, landscapePhotoHeight 1440 and
                // panelHeight 369, the height is max(1440, 1401) = 1440 and the bottom margin is
                // 330, less than panelHeight.
                params = photoView.getLayoutParams();
                params.height = height;
                ((RelativeLayout.LayoutParams) params).bottomMargin = screenHeight - toolbarHeight - params.height;
                break;
        }
        photoView.requestLayout();
    }

    private void initScreenMetrics() {
        // Replaces the static defaults with real sizes, and photoWidth equals the screen width.
        // touchPoint starts at (w/2, w/2), for example (540, 540) at 1080. panelHeight is the
        // space left below a photo four thirds as tall as it is wide, with a floor of dp2px(81). A
        // 1080×2340 screen with a 150 px toolbar, where dp2px(81) is 243, gives max(2340 − 150 −
        // 1440, 243) = 750.
        screenWidth = ScreenUtils.getScreenWidthPx();
        screenHeight = ScreenUtils.getScreenHeightPx();
        toolbarHeight = ScreenUtils.dp2px(50);
        photoWidth = screenWidth;
        landscapePhotoHeight = (int) (photoWidth * (4f / 3f));
        portraitPhotoHeight = (int) (photoWidth * (3f / 4f));
        touchPoint = new Point(photoWidth >> 1, photoWidth >> 1);
        panelHeight = Math.max(EditPhotoFragment.screenHeight - EditPhotoFragment.toolbarHeight - landscapePhotoHeight, ScreenUtils.dp2px(81));
        // The guide flags are stored strings compared to "yes"; the new-session guide needs both
        // of its keys set.
        artistGuideShown = "yes".equalsIgnoreCase(LocalDataPrvdr.get("artist_filter_guide", "no"));
        strengthGuideShown = "yes".equalsIgnoreCase(LocalDataPrvdr.get("artist_filter_strength_guide", "no"));
        newSessionGuide = "yes".equals(LocalDataPrvdr.get("key_new_session_guide", "no")) &&
                "yes".equals(LocalDataPrvdr.get("key_new_session_edit_guide", "no"));
    }

    private void updateStickerButtonVisibility() {
        if (cropButton != null) {
            // The new style hides the crop button; cropping is then reached through the main
            // panel's cut button.
            cropButton.setVisibility(newStyle ? View.GONE : View.VISIBLE);
        }
    }

    private void restoreCurrentState() {
        // Selects the first image, or the last one when ImageEditManager's option flag is set; the
        // flag is cleared so it applies once. With three images and the flag set, index 2 is
        // chosen. A null entry falls back to photoStates index 0. An empty list throws and is
        // logged, leaving currentState unchanged.
        try {
            int position = 0;
            if (imageManager.isOptionFlag()) {
                position = imageManager.getImageStates().size() - 1;
                imageManager.setOptionFlag(false);
            }
            currentState = imageManager.getImageStates().get(position);
            imageManager.setCurrentState(currentState);
            if (currentState == null) {
                currentState = photoStates.get(0);
                imageManager.setCurrentState(currentState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the editor to state. Under the manager's signature-panel condition with a locked
     * signature, it opens the signature package, drops the state's stickers and shows the lock
     * dialog. It then updates the title bar, layout and photoView, and posts scheduleTagRefresh so
     * tag search is rebuilt for the new image.
     */
    private void setCurrentImage(@Nullable ImageOperationState state) {
        if (null == state) {
            return;
        }
        try {
            currentState = state;
            if (imageManager.shouldShowSignaturePanel()) {
                if (signaturePaster != null && !TextUtils.isEmpty(signaturePaster.status) && signaturePaster.status.equalsIgnoreCase("lock")) {
                    showStickerPanelAnimated(0);
                    currentState.setStickers(null);
                    showSignatureLock();
                }
            }
            titleBar.setCurrentImage(state);
            updateLayoutForState(state);
            photoView.setImageOperation(state);
            Worker.postMain(this::scheduleTagRefresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyImageOperation(@Nullable ImageOperationState state) {
        // Used after a crop. It updates currentState, the thumbnail and
        // photoView.prepareOperation, without the layout and tag refresh that setCurrentImage
        // does.
        if (state == null) {
            return;
        }
        currentState = state;
        titleBar.setCurrentImage(state);
        photoView.prepareOperation(state);
    }

    /**
     * editCallback receives onSuccess after adding, onBack or onFinish on dismiss, and onFinish
     * after the operation is saved.
     */
    public void setEditCallback(@Nullable EditCallback callback) {
        this.editCallback = callback;
    }

    private void onPanelCropClick(View view) {
        onClipPhotoClick();
    }

    private void onClipPhotoClick() {
        logElementTap(getContext(), "clip_photo");
        resetDragLock();

        // Cropping is refused while an artist filter is selected, with a toast when a context is
        // present. Otherwise crop mode opens on the next main-thread pass.
        if (FilterOption.FilterType.ARTIST == filterPanel.getCurrentTYPEFilter()) {
            if (null != contextRef && null != contextRef.get()) {
                Toaster.show(getResources().getText(R.string.filter_artist_cannot_edit));
            }
            return;
        }
        Worker.postMain(this::enterCropMode);
    }

    /**
     * Shows the product tag guide.
     *
     * @param publishGuideData the guide data.
     */
    private void showSkuTagGuideFromData(@NonNull PublishGuideData publishGuideData) {
        buildSkuTagGuide(publishGuideData);
    }

    private void addSticker(@NonNull final Sticker sticker) {
        // Reports the sticker use. Only on completion, and only before destroy, is the sticker
        // added to the detailed panel's recent list.
        PasterApi.clickPaster(sticker).as(RxHelper.bindLifecycle(this)).subscribe(new Action() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                stickerPanel.addRecentSticker(sticker);
            }
        });
    }

    /**
     * Hides only the crop panel; callers set panelMode themselves where needed.
     */
    @Override
    public void onInit() {
        cropPanel.setVisibility(View.GONE);
    }

    /**
     * Photo view callbacks. In FILTER mode, drag and touch events toggle the filter preview;
     * swipes change the filter; saves and errors log the Status; and an empty tap starts tagging.
     */
    private final EditPhotoView.OnEditListener photoViewListener = new EditPhotoView.OnEditListener() {

        @Override
        public void onDragStart() {
            // After onTouchEnd has swapped in the default filter, the first drag start restores
            // the chosen filter.
            if (panelMode == EditMode.FILTER && needsReload) {
                photoView.reapplyGPUFilter();
                needsReload = false;
            }
        }

        @Override
        public void onTouchEnd() {
            if (panelMode == EditMode.FILTER) {
                needsReload = true;
                if (filterManager.getDefaultFilter() != null)
                    photoView.setGPUFilter(filterManager.getDefaultFilter().getGpuFilter());
            }
        }

        @Override
        public void onChildMoved(View view, int x, int y) {

        }

        @Override
        public void onOperationApplied(@Nullable ImageOperationState state) {
            // Attaches FilterManager's camera filter state to each applied operation; saving a
            // state pushes it back into FilterManager.
            if (state != null) {
                state.setCameraFilter(FilterManager.getInstance().getCameraFilterState());
            }
        }

        @Override
        public void onOperationStateSaved(ImageOperationState state) {
            FilterManager.getInstance().applyFilterState(state);
        }

        @Override
        public void onStickersChanged(List<Sticker> stickers, boolean isReplacement) {
        }

        @Override
        public void onDirectionChanged(int gesture) {
            resetDragLock();
            Crouton.cancelAllCroutons();
            // The swipe gesture picks the filter in the panel. The log key differs inside and
            // outside FILTER mode.
            filterPanel.selectFilter(gesture);

            final HashMap<String, String> params = new HashMap<>();
            if (panelMode == EditMode.FILTER) {
                params.put("Function_Tapped", "edit_switch_filter_inner");
            } else {
                params.put("Function_Tapped", "edit_switch_filter");
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "Photo_Post_Tapped", params);
        }

        @Override
        public void onError(Throwable t) {
            params.put("Status", "No");
            PostTapLogger.logPhotoPostTapped(params);
            t.printStackTrace();
        }

        @Override
        public void onOperationSaved(ImageOperationState state) {
            // Shows the crouton container again, logs Status Yes and calls editCallback.onFinish.
            croutonContainer.setVisibility(View.VISIBLE);
            params.put("Status", "Yes");
            PostTapLogger.logPhotoPostTapped(params);
            if (editCallback != null) {
                editCallback.onFinish();
            }
        }

        // A tap on an empty spot places a tag at that point, marked as not coming from the button.
        @Override
        public void onEmptyTap(Point pos) {
            logTagTap(getContext(), "click_ugc");
            tagFromClick = false;
            onTagPointChosen(pos);
        }
    };

    /**
     * Callbacks from the detailed panel's signature header: locked shows the lock dialog, unlocked
     * asks for a name.
     */
    private final PhotoEditorStickerPanelView.SignatureNameListener stickerPanelListener = new PhotoEditorStickerPanelView.SignatureNameListener() {

        @Override
        public void onSignatureLocked() {
            showSignatureLock();
        }

        @Override
        public void onSignatureUnlocked() {
            showSignatureInput();
        }
    };

}
