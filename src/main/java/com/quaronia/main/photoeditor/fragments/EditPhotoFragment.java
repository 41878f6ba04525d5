/*
 * Runs the editing screen for a batch of photos held by EditManager. Each photo has an
 * ImageOperationState, and the user picks one from a thumbnail strip, then edits it on a canvas
 * with stickers, classic tags, filters and crop, rotate or ratio changes. Switching photos first
 * calls saveCurrentOperation to write the canvas back into the current state, then
 * updateCurrentOperation reloads the canvas from the next one. The isBusy flag and its mask
 * overlay gate most actions, and editMode decides which bottom panel is active and how the back
 * key is handled. Bitmap work runs as RxJava chains on the io scheduler and delivers results on
 * the main thread; the chains are kept in one CompositeSubscription that onDestroy cancels. Panel
 * events arrive over EventBus only between onResume and onPause.
 */
package com.quaronia.main.photoeditor.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.HandlerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.EditImageThumbListAdapter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Template;
import com.quaronia.main.data.providable.TemplateRecommendRequestListener;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.fragments.TagConnectUserFragment_;
import com.quaronia.main.fragments.TagContactUserFragment_;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.helpers.events.AddTemplateEvent;
import com.quaronia.main.helpers.events.AdjustImageFilterEvent;
import com.quaronia.main.helpers.events.ChangeImageFilterEvent;
import com.quaronia.main.helpers.events.CloseStickerContentFragmentEvent;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.artist.ArtistMaskView;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.main.photoeditor.event.ClickManageFilterFlag;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.main.photoeditor.event.ImgMoveDownFlag;
import com.quaronia.main.photoeditor.event.ShowStickerContentEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.CustomFilterManagerView;
import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.main.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.main.photoeditor.views.adapter.BottomStickerListAdapter;
import com.quaronia.main.photoeditor.views.adapter.RecommendStickerAdapter;
import com.quaronia.main.views.StickerCustomEditView;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.main.views.TagEditView;
import com.quaronia.main.views.TagView;
import com.quaronia.ui.DragRelativeLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.AddStickerRunnable;
import unnamed.AddStickerViewCallback;
import unnamed.AddTagCallback;
import unnamed.AnimationConfig;
import unnamed.AppUtils;
import unnamed.ArtistFilterSubscriber;
import unnamed.ArtistGuideClickListener;
import unnamed.ArtistStrengthGuideRunnable;
import unnamed.BackClickListener;
import unnamed.BaseEditFragment;
import unnamed.ConfirmDialog;
import unnamed.CropBitmapLoadCallback;
import unnamed.CropControlListener;
import unnamed.CroutonStyle;
import unnamed.CropFinishCallback;
import unnamed.CutSaveErrorAction;
import unnamed.CutSaveSuccessAction;
import unnamed.DefaultRenderCallback;
import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.DisplayUtils;
import unnamed.DragPositionChangedListener;
import unnamed.EditSessionListener;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.common.network.AsyncCacheTaskNew;
import unnamed.FileConstants;
import unnamed.FilterBitmapCallback;
import unnamed.FilterItem;
import unnamed.FilterLoader;
import unnamed.FilterPanelHideListener;
import unnamed.FilterPanelInitListener;
import unnamed.FilterPanelShowListener;
import unnamed.FilterRefreshRunnable;
import unnamed.FilterState;
import unnamed.GuideDialogConfig;
import unnamed.GuideDialogStyle;
import unnamed.GuideFadeInListener;
import unnamed.GuideFadeOutListener;
import unnamed.GuidePopup;
import unnamed.ImageIndexCancelListener;
import unnamed.ImageIndexConfirmListener;
import unnamed.LeftGuideClickListener;
import unnamed.MainThreadPoster;
import unnamed.NewSessionGuideRunnable;
import unnamed.NextStepRenderCallback;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.OriginalBitmapLoadCallback;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.RatioCutErrorAction;
import unnamed.RatioCutFreeMapper;
import unnamed.RatioCutLoadMapper;
import unnamed.RatioCutResultMapper;
import unnamed.RatioCutSuccessAction;
import unnamed.RecommendStickerClickListener;
import unnamed.RecommendTemplateListener;
import unnamed.RecommendTemplatesLoadedListener;
import unnamed.ReloadCropErrorAction;
import unnamed.ReloadCropFreeMapper;
import unnamed.ReloadCropLoadMapper;
import unnamed.ReloadCropResultMapper;
import unnamed.ReloadCropSuccessAction;
import unnamed.RestoredTagCallback;
import unnamed.RightGuideClickListener;
import unnamed.RotateBoxedErrorAction;
import unnamed.RotateBoxedSuccessAction;
import unnamed.RotateErrorAction;
import unnamed.RotateRebuildMapper;
import unnamed.RotateScaleMapper;
import unnamed.RotateSuccessAction;
import unnamed.ScaleInBoxErrorAction;
import unnamed.ScaleInBoxFreeMapper;
import unnamed.ScaleInBoxLoadMapper;
import unnamed.ScaleInBoxResultMapper;
import unnamed.ScaleInBoxSuccessAction;
import unnamed.ScenePreviewOpener;
import unnamed.SearchTagInitRunnable;
import unnamed.SquareCutErrorAction;
import unnamed.SquareCutFreeMapper;
import unnamed.SquareCutLoadMapper;
import unnamed.SquareCutResultMapper;
import unnamed.SquareCutSuccessAction;
import unnamed.StickerContent;
import com.quaronia.main.data.providable.StickerDataProvider;
import unnamed.StickerPanelHideListener;
import unnamed.StickerPanelShowListener;
import unnamed.StickerViewFactory;
import unnamed.TagDragController;
import unnamed.TagFlipListener;
import unnamed.ClassicTagViewFactory;
import unnamed.TemplateDataProvider;
import unnamed.TemplateLoadListener;
import unnamed.TemplateStickerCallback;
import unnamed.ThumbClickListener;
import unnamed.UpdateStateRunnable;
import unnamed.ViewDialogCancelListener;
import unnamed.ViewDialogConfirmListener;

@EFragment
public class EditPhotoFragment extends BaseEditFragment
        implements PhotoEditorEditPanelView.EditPhotoListener,
        PhotoEditorMainPanelView.OnPanelChangeListener {

    private static final String TAG = EditPhotoFragment.class.getSimpleName();
    /**
     * Canvas and screen metrics are static defaults that onCreateView overwrites from the real
     * display. With the default width of 750, portraitHeight is 1000 and landscapeHeight is 562.
     * Because the fields are static, every instance and any class that reads them sees the values
     * set by the last onCreateView.
     */
    public static int canvasWidth = 750;
    public static int portraitHeight = (int) (canvasWidth * 4.0f / 3.0f);
    public static int landscapeHeight = (int) (canvasWidth * 3.0f / 4.0f);
    private static int toolbarHeight = 120;
    public static int screenWidth = 1080;
    private static int screenHeight = 1920;
    private static int topMargin = 116;
    /**
     * Pixels per dp, set from dpToPx(1) in onCreateView. The recommended-sticker strip sizes
     * itself in multiples of this value.
     */
    private static int dpScale = 3;
    private FrameLayout fragmentContainer;
    private LinearLayoutManager thumbLayoutManager;

    private RecyclerView thumbRecyclerView;
    private RelativeLayout mainContainer;
    private RelativeLayout toolbarContainer;
    private LinearLayout hintLayout;
    private RelativeLayout loadingLayout;
    private ImageView rotateIcon;
    private TextView titleText;
    private PhotoEditorMainPanelView mainPanelView;
    private RelativeLayout maskLayout;
    private Fragment tagConnectFragment;
    private Fragment tagContactFragment;
    private boolean isReady;
    private int pendingIndex;
    /**
     * Compared with 1.0 in onFlip to pick the next crop path. savedRatio holds the value that
     * onFlip restores while a crop rebuild is pending.
     */
    private float viewportRatio;
    private int lastScrollX;
    private Template template;
    private ArrayList<View> stickerViews;
    private StickerContent currentStickerData;
    private BottomStickerListAdapter bottomStickerAdapter;
    private ObjectAnimator rotateAnimator;
    private CustomFilterManagerView filterManagerView;
    private RelativeLayout filterPanelContainer;
    private LinearLayout sideContainer;
    private ContentLoadingProgressBar loadingBar;
    private ImageView cancelIcon;
    private TextView cancelText;
    private View leftGuideView;
    private View rightGuideView;
    private ObjectAnimator leftFadeIn;
    private ObjectAnimator leftFadeOut;
    private ObjectAnimator rightFadeIn;
    private ObjectAnimator rightFadeOut;
    private ImageView scrollHintIcon;
    private TranslateAnimation scrollAnimation;
    private int lastScrollY;

    private float savedRatio;

    /**
     * Same list object that editManager.getOperationStates() returns, assigned in onCreateView. A
     * position in it is also the thumbnail position passed to setEditImageIndex.
     */
    private List<ImageOperationState> operationList;
    private EditImageThumbListAdapter thumbAdapter;
    private de.keyboardsurfer.android.widget.crouton.Style croutonStyle;
    private de.keyboardsurfer.android.widget.crouton.Configuration croutonConfig;
    private ArrayList<TagEditView> tagViews;
    /**
     * The state that the canvas currently shows and that saveCurrentOperation writes into. Most
     * methods dereference it without a null check, so it must be set (startEditPipeline or
     * onHiddenChanged) before any panel is used.
     */
    private ImageOperationState currentOperation;
    private int activeIndex;
    /**
     * Top margins of the canvas for each aspect ratio. onCreateView computes them so the canvas is
     * centred vertically below the top bar and above the toolbar, but never sits higher than
     * topMargin.
     */
    private int defaultMargin;
    private int squareTopMargin;
    private int portraitTopMargin;
    private int landscapeTopMargin;
    private StickerDataProvider recommendProvider;
    /**
     * Set to true while the tag search view is open (openTagPanelInternal). Cleared by
     * dismissSearchTag and resetTagPanels. handleBackPress and showRecommendStickersPanel both
     * check it.
     */
    private boolean stickerPanelOpen;
    private boolean tagConnectOpen;
    private boolean tagContactOpen;
    private FilterItem currentFilter;
    private SearchTagView searchTagView;
    private FrameLayout searchTagContainer;
    private ViewStub bottomStickerStub;
    private View recommendView;
    /**
     * Started in onAttach and its looper quit in onDetach, so there is one thread per attachment.
     */
    private HandlerThread searchThread;
    /**
     * Receives the outcome of the edit session: cancel calls onEditSaved or onEditDiscarded, and
     * onHiddenChanged calls onNoOperations when the manager holds no states. The field may be
     * null, and every call site checks that.
     */
    public interface EditCallback {
        void onEditSaved();

        void onEditDiscarded();

        void onEditChanged();

        void onNoOperations();
    }

    public interface BitmapCallback {
        void onSuccess();

        void onError(Throwable e);
    }

    public interface DialogCallback {
        void onConfirm();

        void onDismiss();
    }

    /**
     * Canvas views are public so the external callback classes can reach them directly.
     */
    public RelativeLayout canvasContainer;

    public DragRelativeLayout dragLayout;

    public RelativeLayout bottomPanelContainer;

    public PhotoEditorEditPanelView editPanelView;

    public PhotoEditorFilterPanelView filterPanelView;

    public PhotoEditorStickerPanelView stickerPanelView;

    public NiceGPUImageView gpuImageView;

    public ArtistMaskView artistMaskView;

    public CropView cropView;

    public RecyclerView bottomStickerList;

    public StickerContent templateSticker;

    public StickerContent pendingSticker;

    public Fragment currentFragment;

    public EditCallback editCallback;
    /**
     * Set to null in onDestroy, so it must not be touched after the fragment is destroyed.
     */
    private Map<String, FilterState> tagCache = new HashMap<>();

    /**
     * Multiplies the top margin of the square crop box in onFlip. onCreateView resets it to 1.
     */
    public float scaleFactor = 1.0f;
    private boolean isRotated = false;
    private boolean isFramed = false;
    private boolean isCropped = false;
    private Subscription filterSubscription;
    public File outputFile = FileConstants.OUTPUT_FILE;
    private boolean initCompleted = false;
    /**
     * Null until a crop ratio is stored through setCurrentCropRatio. onFlip only cycles the crop
     * box when this is PORTRAIT34, LANDSCAPE43 or SQUARE.
     */
    private ImageOperationState.AspectRatio currentCropRatio = null;
    /**
     * When true, the next rotate, flip or crop goes through the rebuild chain
     * (rebuildScaledBitmap, or the rotate-then-rescale chain) instead of the simple path. onFlip
     * and onCrop clear it before rebuilding.
     */
    private boolean pendingCrop = false;
    private int selectedIndex = -1;
    private int currentMargin = 0;
    /**
     * Point where AddTagEvent places a new tag. It starts at (canvasWidth/2, canvasWidth/2), the
     * centre of a square canvas.
     */
    private Point viewportSize = new Point();

    /**
     * One of the EditMode constants. It selects the branch in handleBackPress and onAdjust, and
     * showRecommendStickersPanel requires NONE.
     */
    private int editMode = EditMode.NONE;
    /**
     * Plain int constants rather than an enum, so the values can be switched on and stored in an
     * int field.
     */
    public static final class EditMode {
        public static final int NONE = 1;
        public static final int STICKER = 2;
        public static final int TAG = 3;
        public static final int FILTER = 4;
        public static final int CUT = 5;

        private static final int[] VALUES = {NONE, STICKER, TAG, FILTER, CUT};

        protected EditMode() {
        }

        /**
         * Returns a clone so that callers cannot change the shared VALUES array.
         */
        public static int[] getValues() {
            return VALUES.clone();
        }
    }

    /**
     * Sticker views currently on the canvas, in the order they were added. saveCurrentOperation
     * and collectStickerCache rely on that order to pair each view with the sticker at the same
     * index.
     */
    private ArrayList<StickerCustomEditView> stickerEditViews = new ArrayList<>();
    /**
     * Set by beginBusy and cleared by endBusy, and mirrored by the mask overlay. Rotate, flip,
     * crop, next, cancel and back all return early while it is true.
     */
    private boolean isBusy = false;
    /**
     * originalBitmap holds the edited image shown on the canvas. cropBitmap is loaded from the
     * operation's original URI when cut mode opens. filterBitmap is freed at the start of every
     * crop or scale chain.
     */
    private JniBitmapHolder originalBitmap = new JniBitmapHolder();
    private JniBitmapHolder cropBitmap = new JniBitmapHolder();
    private JniBitmapHolder filterBitmap = new JniBitmapHolder();
    /**
     * Every asynchronous chain is added here so that onDestroy can unsubscribe them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private List<StickerContent> stickerSourceList = new ArrayList<>();
    private HashMap<Long, List<Sticker>> stickerCache = new HashMap<>();

    /**
     * Built when the fragment instance is created, so the tag view pools exist before any view is
     * inflated.
     */
    private ViewPools viewPools = new ViewPools();

    private EditManager editManager = EditManager.getInstance();

    /**
     * While true, AdjustImageFilterEvent does not change the filter. resetIgnoreFilterChange sets
     * it back to false.
     */
    private boolean ignoreFilterChange = false;


    /**
     * Stickers that AddTagEvent shows in the recommendation strip the first time the new-session
     * guide runs.
     */
    private List<Sticker> pendingStickers = new ArrayList<>();

    /**
     * True only when both new-session preferences read "yes" (computed in onCreateView). It gates
     * the delayed guide runnable and the recommendation strip shown after the first tag.
     */
    private boolean showGuide = false;

    /**
     * Together with lastImagePath, lets updateSearchParams skip its work when the search view is
     * already set up for the same image.
     */
    private boolean searchReady = false;

    private EditManager.EditListener editListener = new EditSessionListener(this);

    private BitmapCallback bitmapCallback = new DefaultRenderCallback(this);
    private boolean artistFilterGuideShown = false;
    private boolean artistStrengthGuideShown = false;
    private boolean cropEnabled = false;
    /**
     * Thumb id of the image that the last artist filter was requested for. applyFilterSafely also
     * stores it on the operation as artistFilterName.
     */
    private String currentFilterKey = "";
    private FilterLoader filterLoader = new FilterLoader();
    /**
     * Attached to the cancel icon in onCreateView, so tapping it behaves exactly like the cancel
     * button.
     */
    private View.OnClickListener onBackClickListener = v -> onCancelClick();
    private View.OnClickListener onLeftGuideClickListener = new LeftGuideClickListener(this);
    private View.OnClickListener onRightGuideClickListener = new RightGuideClickListener(this);
    private String lastImagePath = "";

    /**
     * Static accessors expose private fields and methods to code that holds a fragment reference.
     * Each setter returns the value it stored, so a call can be used inside an expression.
     */
    public static ArrayList getStickerEditViews(EditPhotoFragment fragment) {
        return fragment.stickerEditViews;
    }

    public static void openTagPanel(EditPhotoFragment fragment) {
        fragment.openTagPanelInternal();
    }

    public static boolean isReady(EditPhotoFragment fragment) {
        return fragment.isReady;
    }

    public static JniBitmapHolder getCropBitmap(EditPhotoFragment fragment) {
        return fragment.cropBitmap;
    }

    public static boolean isPendingCrop(EditPhotoFragment fragment) {
        return fragment.pendingCrop;
    }

    public static int getSelectedIndex(EditPhotoFragment fragment) {
        return fragment.selectedIndex;
    }

    public static void scaleImage(EditPhotoFragment fragment) {
        fragment.scaleImageInternal();
    }

    public static View getLeftGuideView(EditPhotoFragment fragment) {
        return fragment.leftGuideView;
    }

    public static View getRightGuideView(EditPhotoFragment fragment) {
        return fragment.rightGuideView;
    }

    public static ObjectAnimator getLeftFadeIn(EditPhotoFragment fragment) {
        return fragment.leftFadeIn;
    }

    public static ObjectAnimator getRightFadeIn(EditPhotoFragment fragment) {
        return fragment.rightFadeIn;
    }

    public static ImageView getScrollHintIcon(EditPhotoFragment fragment) {
        return fragment.scrollHintIcon;
    }

    public static WeakReference getActivityRef(EditPhotoFragment fragment) {
        return fragment.activityRef;
    }

    public static TranslateAnimation getScrollAnimation(EditPhotoFragment fragment) {
        return fragment.scrollAnimation;
    }

    public static ArrayList getStickerViews(EditPhotoFragment fragment) {
        return fragment.stickerViews;
    }

    public static JniBitmapHolder getOriginalBitmap(EditPhotoFragment fragment) {
        return fragment.originalBitmap;
    }

    public static void restoreFilterPanelState(EditPhotoFragment fragment) {
        fragment.filterPanelView.restoreState(fragment.currentOperation);
    }

    public static FrameLayout getSearchTagContainer(EditPhotoFragment fragment) {
        return fragment.searchTagContainer;
    }

    public static HandlerThread getSearchThread(EditPhotoFragment fragment) {
        return fragment.searchThread;
    }

    public static void refreshSearchParams(EditPhotoFragment fragment) {
        fragment.updateSearchParams();
    }

    public static boolean isCropEnabled(EditPhotoFragment fragment) {
        return fragment.cropEnabled;
    }

    public static ImageOperationState.AspectRatio getCropRatio(EditPhotoFragment fragment) {
        // Maps the crop view's height-to-width ratio back to an aspect ratio: 0.75 gives
        // LANDSCAPE43 and 1.3333334 gives PORTRAIT34. Any other value falls back to SQUARE. The
        // comparisons are exact float matches, so a ratio must be set through the same float
        // literal, as onFlip does with 4.0F / 3.0F.
        return fragment.cropView.getViewportHeightRatio() == 0.75F ? ImageOperationState.AspectRatio.LANDSCAPE43
                : fragment.cropView.getViewportHeightRatio() == 1.3333334F ? ImageOperationState.AspectRatio.PORTRAIT34
                : ImageOperationState.AspectRatio.SQUARE;
    }

    public static int getLastScrollX(EditPhotoFragment fragment) {
        return fragment.lastScrollX;
    }

    public static int getLastScrollY(EditPhotoFragment fragment) {
        return fragment.lastScrollY;
    }

    public static ImageOperationState.AspectRatio getCurrentCropRatio(EditPhotoFragment fragment) {
        return fragment.currentCropRatio;
    }

    public static float setSavedRatio(EditPhotoFragment fragment, float ratio) {
        fragment.savedRatio = ratio;
        return ratio;
    }

    public static StickerContent setCurrentStickerData(EditPhotoFragment fragment, StickerContent data) {
        fragment.currentStickerData = data;
        return data;
    }

    public static JniBitmapHolder setOriginalBitmap(EditPhotoFragment fragment, JniBitmapHolder holder) {
        fragment.originalBitmap = holder;
        return holder;
    }

    public static ImageOperationState.AspectRatio setCurrentCropRatio(EditPhotoFragment fragment,
                                                                     ImageOperationState.AspectRatio ratio) {
        fragment.currentCropRatio = ratio;
        return ratio;
    }

    public static List setStickerSourceList(EditPhotoFragment fragment, List list) {
        fragment.stickerSourceList = list;
        return list;
    }

    public static void runEditPipeline(EditPhotoFragment fragment) {
        fragment.startEditPipeline();
    }

    /**
     * Asks the user to confirm before acting on a photo index. The index travels inside
     * ImageIndexConfirmListener, and cancelling runs ImageIndexCancelListener.
     */
    public static void confirmForImageIndex(EditPhotoFragment fragment, int index) {
        ConfirmDialog dialog = AppUtils.createConfirmDialog(fragment.getChildFragmentManager());
        dialog.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message);
        dialog.positiveListener = new ImageIndexConfirmListener(fragment, index);
        dialog.negativeListener = new ImageIndexCancelListener(fragment);
        dialog.show();
    }

    /**
     * Same confirm-dialog pattern as confirmForImageIndex, but carrying a view and using a
     * different message.
     */
    public static void confirmForView(EditPhotoFragment fragment, View view) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getChildFragmentManager());
        dialog.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message_3);
        dialog.positiveListener = new ViewDialogConfirmListener(fragment, view);
        dialog.negativeListener = new ViewDialogCancelListener(fragment);
        dialog.show();
    }

    /**
     * Always calls applyFilterSafely with false, so no filter-name crouton is shown whatever
     * showLabel holds.
     */
    public static void applyFilterWithoutLabel(EditPhotoFragment fragment, FilterItem filterItem, boolean showLabel) {
        fragment.applyFilterSafely(filterItem, false);
    }

    /**
     * Opens the user-connect page for a tag in the send_button_2 container, adds it to the back
     * stack and marks tagConnectOpen. handleBackPress and resetTagPanels later find the page again
     * by the tag "tag_connect_user".
     */
    public static void openTagConnectUser(EditPhotoFragment fragment, Tag tag) {
        try {
            fragment.tagConnectFragment = TagConnectUserFragment_.builder().tag(tag).build();
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
            ft.replace(R.id.send_button_2, fragment.tagConnectFragment, "tag_connect_user");
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction go through even if the activity has
            // already saved its state; in that case the page is simply lost on restore instead of
            // the call throwing.
            ft.commitAllowingStateLoss();
            fragment.tagConnectOpen = true;
            fragment.fragmentContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyLayout(EditPhotoFragment fragment, ImageOperationState state) {
        fragment.applyLayoutForRatio(state);
    }

    public static void render(EditPhotoFragment fragment, ImageOperationState state, BitmapCallback callback) {
        fragment.renderWithFilter(state, callback);
    }

    // Re-creates a tag view on the opposite side if the flipped tag still fits in the canvas.
    public static void flipTagDirection(EditPhotoFragment fragment, TagClassicEditView view) {
        // The tag keeps its marker point while it switches to the opposite side.
        ClassicTag tag = (ClassicTag) view.getCurrentOperateTag();
        Tag.Direction direction;
        if (tag.direct == Tag.Direction.LEFT) {
            direction = Tag.Direction.RIGHT;
        } else {
            direction = Tag.Direction.LEFT;
        }
        // The vertical position does not change; only the left edge moves to the other side of the
        // marker.
        int top = (int) view.getY();
        boolean fits = true;
        int left;
        if (direction == Tag.Direction.LEFT) {
            // Flipping to LEFT puts the new left edge at the old right edge minus twice the point
            // size. For example, x=300, width=400 and a point of 30 px give 300+400-60=640. The
            // result fits only if 640+400 ≤ canvasWidth, which holds for 1080.
            left = (int) (view.getX() + view.getWidth() - DisplayUtils.dpToPx(view.pointSize) * 2);
            if (view.getWidth() + left > canvasWidth) {
                fits = false;
            }
        } else {
            // Flipping to RIGHT moves the left edge back by the width less twice the point size.
            // For example, x=200, width=400 and a point of 30 px give 200-340=-140, which is
            // off-canvas, so nothing is added.
            left = (int) (view.getX() - (view.getWidth() - DisplayUtils.dpToPx(view.pointSize) * 2));
            if (left < 0) {
                fits = false;
            }
        }
        if (fits) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(left, top, 0, 0);
            TagClassicEditView flippedView;
            if (direction == Tag.Direction.LEFT) {
                flippedView = new TagClassicLeftEditViewV2(fragment.getActivity());
            } else {
                flippedView = new TagClassicRightEditViewV2(fragment.getActivity());
            }
            // The new view is added beside the old one. TagFlipListener receives both views and
            // the tag, and the old view is not removed in this method.
            fragment.dragLayout.addDraggableView(flippedView, layoutParams);
            flippedView.bind(tag, new TagFlipListener(fragment, flippedView, view, tag, direction));
        }
    }

    public static boolean resetFlag(EditPhotoFragment fragment, boolean value) {
        return false;
    }

    public static int getPendingIndex(EditPhotoFragment fragment) {
        return fragment.pendingIndex;
    }

    public static StickerContent getCurrentStickerData(EditPhotoFragment fragment) {
        return fragment.currentStickerData;
    }

    public static List getStickerSourceList(EditPhotoFragment fragment) {
        return fragment.stickerSourceList;
    }

    public static float getSavedRatio(EditPhotoFragment fragment) {
        return fragment.savedRatio;
    }

    public static JniBitmapHolder getFilterBitmap(EditPhotoFragment fragment) {
        return fragment.filterBitmap;
    }

    public static float getViewportRatio(EditPhotoFragment fragment) {
        return fragment.viewportRatio;
    }

    public static CompositeSubscription getSubscriptions(EditPhotoFragment fragment) {
        return fragment.subscriptions;
    }

    public static SearchTagView getSearchTagView(EditPhotoFragment fragment) {
        return fragment.searchTagView;
    }

    public static void reloadCropBitmap(EditPhotoFragment fragment) {
        fragment.rebuildScaledBitmap();
    }

    public static ViewPools getViewPools(EditPhotoFragment fragment) {
        return fragment.viewPools;
    }

    public static LinearLayout getSideContainer(EditPhotoFragment fragment) {
        return fragment.sideContainer;
    }

    public static String getCurrentFilterKey(EditPhotoFragment fragment) {
        return fragment.currentFilterKey;
    }

    public static ImageView getCancelIcon(EditPhotoFragment fragment) {
        return fragment.cancelIcon;
    }

    public static ContentLoadingProgressBar getLoadingBar(EditPhotoFragment fragment) {
        return fragment.loadingBar;
    }

    public static TextView getCancelText(EditPhotoFragment fragment) {
        return fragment.cancelText;
    }

    public static View.OnClickListener getOnBackClickListener(EditPhotoFragment fragment) {
        return fragment.onBackClickListener;
    }

    public static View getRecommendView(EditPhotoFragment fragment) {
        return fragment.recommendView;
    }

    // Moves tags that would fall below the drag area back inside it.
    public static void clampTagPositions(EditPhotoFragment fragment) {
        // Reads the drag layout's height for every tag. A tag whose top is lower than height minus
        // one tag height is pinned to that row.
        for (TagEditView view : fragment.tagViews) {
            int height = fragment.dragLayout.getLayoutParams().height;
            int maxTop = height - TagClassicEditView.getTagHeight(fragment.getContext());
            int left = (int) view.getX();
            // getX and getY include any drag translation, so the margins get the tag's visual
            // position and the translation is reset to zero. Without that reset the translation
            // would be applied a second time on top of the new margins.
            if (view.getY() > maxTop) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(left, maxTop, 0, 0);
                view.setLayoutParams(layoutParams);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
            }
        }
    }

    public static void closeEditPanel(EditPhotoFragment fragment) {
        fragment.resetEditPanel();
    }

    public static float setViewportRatio(EditPhotoFragment fragment, float ratio) {
        fragment.viewportRatio = ratio;
        return ratio;
    }

    public static int setSelectedIndex(EditPhotoFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static JniBitmapHolder setFilterBitmap(EditPhotoFragment fragment, JniBitmapHolder holder) {
        fragment.filterBitmap = holder;
        return holder;
    }

    public static EditManager.EditListener getEditListener(EditPhotoFragment fragment) {
        return fragment.editListener;
    }

    public static List setPendingStickers(EditPhotoFragment fragment, List stickers) {
        fragment.pendingStickers = stickers;
        return stickers;
    }

    /**
     * Always stores true, whatever the argument is. Once it is set, loadRecommendTemplates does
     * nothing.
     */
    public static boolean markInitCompleted(EditPhotoFragment fragment, boolean value) {
        fragment.initCompleted = true;
        return true;
    }

    public static int setLastScrollX(EditPhotoFragment fragment, int value) {
        fragment.lastScrollX = value;
        return value;
    }

    public static EditManager getEditManager(EditPhotoFragment fragment) {
        return fragment.editManager;
    }

    public static void showRecommendStickers(EditPhotoFragment fragment, List list) {
        fragment.showRecommendStickersPanel(list);
    }

    public static boolean setReady(EditPhotoFragment fragment, boolean value) {
        fragment.isReady = value;
        return value;
    }

    public static int setLastScrollY(EditPhotoFragment fragment, int value) {
        fragment.lastScrollY = value;
        return value;
    }

    public static FilterItem getCurrentFilter(EditPhotoFragment fragment) {
        return fragment.currentFilter;
    }

    /**
     * Replaces the adapter on every call. A null or empty list makes the strip INVISIBLE, so it
     * still keeps its layout space.
     */
    public static void updateBottomStickerList(EditPhotoFragment fragment, List list) {
        if (list != null && list.size() > 0) {
            fragment.bottomStickerAdapter = new BottomStickerListAdapter(list);
            fragment.bottomStickerList.setAdapter(fragment.bottomStickerAdapter);
            fragment.bottomStickerList.setVisibility(View.VISIBLE);
        } else {
            fragment.bottomStickerList.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Always stores true; the argument is not read. onCreateView sets cropEnabled back to false
     * for each new view.
     */
    public static boolean enableCrop(EditPhotoFragment fragment, boolean value) {
        fragment.cropEnabled = true;
        return true;
    }

    public static int setPendingIndex(EditPhotoFragment fragment, int index) {
        fragment.pendingIndex = index;
        return index;
    }

    public static ObjectAnimator getLeftFadeOut(EditPhotoFragment fragment) {
        return fragment.leftFadeOut;
    }

    public static boolean setPendingCrop(EditPhotoFragment fragment, boolean value) {
        fragment.pendingCrop = value;
        return value;
    }

    public static ObjectAnimator getRightFadeOut(EditPhotoFragment fragment) {
        return fragment.rightFadeOut;
    }

    /**
     * Always clears the flag and returns false, whatever value is passed.
     */
    public static boolean resetIgnoreFilterChange(EditPhotoFragment fragment, boolean value) {
        fragment.ignoreFilterChange = false;
        return false;
    }

    public static void finishBusy(EditPhotoFragment fragment) {
        fragment.endBusy();
    }

    public static EditCallback getEditCallback(EditPhotoFragment fragment) {
        return fragment.editCallback;
    }

    public static int getEditMode(EditPhotoFragment fragment) {
        return fragment.editMode;
    }

    public static boolean isShowGuide(EditPhotoFragment fragment) {
        return fragment.showGuide;
    }

    public static StickerDataProvider getRecommendProvider(EditPhotoFragment fragment) {
        return fragment.recommendProvider;
    }

    public static EditImageThumbListAdapter getThumbAdapter(EditPhotoFragment fragment) {
        return fragment.thumbAdapter;
    }

    public static boolean isBusy(EditPhotoFragment fragment) {
        return fragment.isBusy;
    }

    public static void hideBottomStickerList(EditPhotoFragment fragment) {
        fragment.bottomStickerList.setVisibility(View.INVISIBLE);
    }

    public static void startBusy(EditPhotoFragment fragment) {
        fragment.beginBusy();
    }

    public static ImageOperationState getCurrentOperation(EditPhotoFragment fragment) {
        return fragment.currentOperation;
    }

    public static BitmapCallback getBitmapCallback(EditPhotoFragment fragment) {
        return fragment.bitmapCallback;
    }

    public static int getActiveIndex(EditPhotoFragment fragment) {
        return fragment.activeIndex;
    }

    public static BottomStickerListAdapter getBottomStickerAdapter(EditPhotoFragment fragment) {
        return fragment.bottomStickerAdapter;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static HashMap getStickerCache(EditPhotoFragment fragment) {
        return fragment.stickerCache;
    }

    public static boolean isSquareOrLandscape(EditPhotoFragment fragment) {
        // True when the crop bitmap is exactly 1:1, or when the operation is marked LANDSCAPE43 or
        // SQUARE. Only PORTRAIT34 states with a non-square bitmap return false.
        return fragment.cropBitmap.getBitmapRatio() == 1.0F
                || fragment.currentOperation.aspectRatio == ImageOperationState.AspectRatio.LANDSCAPE43
                || fragment.currentOperation.aspectRatio == ImageOperationState.AspectRatio.SQUARE;
    }

    /**
     * Delegates to beginBusyInternal, which stops the wiggle animation and hides the loading
     * layout. It does not set isBusy.
     */
    public static void hideLoadingHint(EditPhotoFragment fragment) {
        fragment.beginBusyInternal();
    }

    public static int getCurrentMargin(EditPhotoFragment fragment) {
        return fragment.currentMargin;
    }

    public static Point getViewportSize(EditPhotoFragment fragment) {
        return fragment.viewportSize;
    }

    public static ArrayList getTagViews(EditPhotoFragment fragment) {
        return fragment.tagViews;
    }

    public static void clearStickerSelection(EditPhotoFragment fragment) {
        fragment.clearStickerSelectionInternal();
    }

    /**
     * Shows the multi-image toolbar in place of the single-image container.
     */
    private void showEditToolbar() {
        mainContainer.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the manager's current state may have changed while it
        // was hidden, so the fragment resyncs to it before reloading the canvas.
        if (!hidden) {
            showEditToolbar();
            currentOperation = editManager.currentState;
            final int activeIndex = editManager.getOperationStates().indexOf(currentOperation);
            // The state is still in the list: refresh the thumbnails, highlight its index and
            // reload it.
            if (activeIndex >= 0) {
                thumbAdapter.notifyDataSetChanged();
                thumbAdapter.setEditImageIndex(activeIndex);
                updateCurrentOperation();
            } else if (editManager.getOperationStates().size() > 0) {
                currentOperation = editManager.getOperationStates().get(0);
                editManager.currentState = currentOperation;
                thumbAdapter.notifyDataSetChanged();
                thumbAdapter.setEditImageIndex(0);
                updateCurrentOperation();
            } else if (editCallback != null) {
                editCallback.onNoOperations();
            }
        }
    }

    private void startEditPipeline() {
        int initialPosition = 0;
        // openLast opens the most recently added photo once. The flag is cleared so that later
        // pipeline runs start from index 0. With an empty list the index is -1, get throws, and
        // onCreateView's catch handles it.
        if (editManager.openLast) {
            initialPosition = editManager.getOperationStates().size() - 1;
            editManager.openLast = false;
        }

        currentOperation = editManager.getOperationStates().get(initialPosition);
        editManager.currentState = currentOperation;
        // Falls back to the first entry if the manager holds a null slot at the chosen position.
        if (currentOperation == null) {
            currentOperation = operationList.get(0);
            editManager.currentState = currentOperation;
        }

        int activeIndex = editManager.getOperationStates().indexOf(currentOperation);
        try {
            // Out-of-range indices fall back to highlighting thumbnail 0. Any exception from the
            // adapter or the scroll is printed and does not stop the pipeline.
            if (activeIndex >= 0 && activeIndex < operationList.size()) {
                thumbAdapter.setEditImageIndex(activeIndex);
                thumbRecyclerView.smoothScrollToPosition(activeIndex);
            } else {
                thumbAdapter.setEditImageIndex(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fragment goes busy before the filters load. This method never clears busy, so the
        // overlay stays until something else, such as the listener, calls endBusy.
        beginBusy();
        filterPanelView.loadFilters(new FilterPanelInitListener(this));
    }

    private void renderWithFilter(final ImageOperationState op,
                                  final BitmapCallback callback) {
        // Asks the GPU view for its current output with the active filter and hands it to
        // FilterBitmapCallback, which gets the fragment, the state (passed twice) and the caller's
        // callback. The result is delivered through that callback, not returned.
        gpuImageView.getBitmapWithFilter(new FilterBitmapCallback(this, op, callback, op));
    }

    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int s) {
            spacing = s;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view,
                                         RecyclerView parent, RecyclerView.State state) {
            // The first item gets no left gap and every later item gets one spacing gap. With 8 dp
            // at 3 px/dp, that is 24 px between thumbnails.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
        }
    }

    /**
     * Pools left-pointing and right-pointing classic tag views separately, so createTagViews can
     * acquire a view that matches a tag's direction. Sticker views have a pool of their own.
     */
    public final class ViewPools {
        public ObjectPool<TagClassicEditView> leftPool = null;
        public ObjectPool<TagClassicEditView> rightPool = null;
        private ObjectPool<StickerCustomEditView> stickerPool = null;

        ViewPools() {
            if (leftPool == null) {
                // The constructor runs when the field initializer creates the instance. The fields
                // start as null, so each pool is created exactly once per fragment.
                leftPool = createPool(6, true);
            }

            if (rightPool == null) {
                rightPool = createPool(6, false);
            }

            if (stickerPool == null) {
                stickerPool = new ObjectPool<>(new StickerViewFactory(this), 3, 0);
            }
        }

        private ObjectPool<TagClassicEditView> createPool(int size, boolean isLeft) {
            return new ObjectPool<>(new ClassicTagViewFactory(this, isLeft), 6, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binds all views, derives the canvas geometry from the screen, wires the listeners and
        // the thumbnail strip, and then starts the edit pipeline. Setup failures in the middle
        // block are logged and do not stop the thumbnail and pipeline setup that follows.
        View mainView = inflater.inflate(R.layout.edit_photo_fragment_main_view, container, false);

        mainView.findViewById(R.id.guide_view);
        canvasContainer = (RelativeLayout) mainView.findViewById(R.id.edit_container);
        mainContainer = (RelativeLayout) mainView.findViewById(R.id.single_image_layout);
        toolbarContainer = (RelativeLayout) mainView.findViewById(R.id.multi_image_layout);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2);
        mainView.findViewById(R.id.content_layout);
        thumbRecyclerView = (RecyclerView) mainView.findViewById(R.id.thumb_recycler_view);
        dragLayout = (DragRelativeLayout) mainView.findViewById(R.id.drag_layout);
        loadingLayout = (RelativeLayout) mainView.findViewById(R.id.bottom_bar_3);
        titleText = (TextView) mainView.findViewById(R.id.bind_info_view);
        hintLayout = (LinearLayout) mainView.findViewById(R.id.thumb_container_2);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2_3);
        sideContainer = (LinearLayout) mainView.findViewById(R.id.thumb_container);
        loadingBar = (ContentLoadingProgressBar) mainView.findViewById(R.id.loading_progress_2);
        cancelIcon = (ImageView) mainView.findViewById(R.id.back_button_4);
        // The cancel icon shares onCancelClick through onBackClickListener.
        cancelIcon.setOnClickListener(onBackClickListener);
        cancelText = (TextView) mainView.findViewById(R.id.progress_text);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2_5);
        mainView.findViewById(R.id.extra_view_2);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2_2);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2_4);
        mainView.findViewById(R.id.id_edit_photo_fragment_v2_6);
        bottomPanelContainer = (RelativeLayout) mainView.findViewById(R.id.message_input);
        mainPanelView = (PhotoEditorMainPanelView) mainView.findViewById(R.id.main_panel);
        editPanelView = (PhotoEditorEditPanelView) mainView.findViewById(R.id.edit_panel);
        filterPanelView = (PhotoEditorFilterPanelView) mainView.findViewById(R.id.filter_panel);
        stickerPanelView = (PhotoEditorStickerPanelView) mainView.findViewById(R.id.sticker_panel);
        fragmentContainer = (FrameLayout) mainView.findViewById(R.id.send_button_2);

        gpuImageView = (NiceGPUImageView) mainView.findViewById(R.id.image_view_6);
        cropView = (CropView) mainView.findViewById(R.id.crop_view);
        maskLayout = (RelativeLayout) mainView.findViewById(R.id.loading_overlay);
        bottomStickerList = (RecyclerView) mainView.findViewById(R.id.sticker_list_view);

        rotateIcon = (ImageView) mainView.findViewById(R.id.hint_icon);
        filterManagerView = (CustomFilterManagerView) mainView.findViewById(R.id.wechat_button_2);

        filterPanelContainer = (RelativeLayout) mainView.findViewById(R.id.filter_container);
        searchTagContainer = (FrameLayout) mainView.findViewById(R.id.search_container);
        bottomStickerStub = (ViewStub) mainView.findViewById(R.id.recommend_stub);
        leftGuideView = mainView.findViewById(R.id.top_overlay);
        rightGuideView = mainView.findViewById(R.id.bottom_overlay);
        scrollHintIcon = (ImageView) mainView.findViewById(R.id.hint_image);
        // The scroll hint stays hidden until startScrollHint gives it an animation.
        scrollHintIcon.setVisibility(View.GONE);
        leftGuideView.setOnClickListener(onLeftGuideClickListener);
        rightGuideView.setOnClickListener(onRightGuideClickListener);
        mainPanelView.setChangeMainPanelListener(this);
        editPanelView.setEditPhotoListener(this);

        artistMaskView = (ArtistMaskView) mainView.findViewById(R.id.artist_mask_view);
        // Every instance reads the same state list from the singleton EditManager.
        operationList = editManager.getOperationStates();
        defaultMargin = 0;
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        // The canvas is always the full screen width. For a 1080-wide screen, portraitHeight =
        // 1440 and landscapeHeight = 810.
        canvasWidth = screenWidth;
        portraitHeight = (int) (canvasWidth * 4.0F / 3.0F);
        landscapeHeight = (int) (canvasWidth * 3.0F / 4.0F);
        toolbarHeight = DisplayUtils.dpToPx(60.0F);
        scaleFactor = 1.0F;
        // A new tag lands at the centre of a square canvas, for example (540, 540).
        viewportSize = new Point(canvasWidth / 2, canvasWidth / 2);
        topMargin = DisplayUtils.dpToPx(48.0F);
        // Each margin is topMargin plus half the free space left between the toolbar and the top
        // bar. For example, with 1920 px height and 3 px/dp: topMargin = 144 and toolbar = 180.
        // Portrait: 144 + (1920-180-144-1440)/2 = 222. Square: 144 + 516/2 = 402. Landscape: 144 +
        // 786/2 = 537. A negative free space is clamped to 0, so the canvas is never pulled above
        // topMargin.
        portraitTopMargin = topMargin + Math.max(0,
                (screenHeight - toolbarHeight - topMargin - portraitHeight) / 2);
        squareTopMargin = topMargin + Math.max(0,
                (screenHeight - toolbarHeight - topMargin - canvasWidth) / 2);
        landscapeTopMargin = topMargin + Math.max(0,
                (screenHeight - toolbarHeight - topMargin - landscapeHeight) / 2);
        // The guide runs only if both preferences read "yes". AddTagEvent writes "no" to the
        // edit-guide key, so the guide turns off for later sessions after the first tag is placed.
        showGuide = PreferenceUtils.getString("key_new_session_guide", "no").equals("yes")
                && (PreferenceUtils.getString("key_new_session_edit_guide", "no").equals("yes"));

        // isReady, the two view lists, the crouton style and the drag and crop listeners are set
        // up together. An exception here skips the rest of the block, including the template load
        // and the guide.
        try {
            showEditToolbar();
            isReady = true;
            stickerViews = new ArrayList<>();
            tagViews = new ArrayList<>();

            CroutonStyle.Builder croutonStyleBuilder = new CroutonStyle.Builder();
            croutonStyleBuilder.textColor = getResources().getColor(R.color.edit_photo_fragment_v3_crouton_background_color);
            croutonStyleBuilder.gravity = Gravity.CENTER;
            croutonStyle = croutonStyleBuilder.build();

            AnimationConfig.Builder croutonConfigBuilder = new AnimationConfig.Builder();
            croutonConfigBuilder.duration = 200;
            croutonConfigBuilder.inAnimation = com.quaronia.nicevideo.R.anim.abc_slide_in_top;
            croutonConfigBuilder.outAnimation = com.quaronia.nicevideo.R.anim.abc_slide_out_top;
            croutonConfig = croutonConfigBuilder.build();

            // The drag layout reports position changes and drag control to separate helpers that
            // each hold this fragment.
            dragLayout.setmDragChirldViewPositionChanged(new DragPositionChangedListener(this));

            dragLayout.setDragRelativeController(new TagDragController(this));

            cropView.setOnControlListener(new CropControlListener(this));
            TemplateDataProvider t = new TemplateDataProvider();
            // Starts loading templates as soon as the view exists; TemplateLoadListener receives
            // the result.
            t.load(new TemplateLoadListener(this));
            bottomStickerList.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));

            if (showGuide) {
                // Runs the new-session guide one second after view creation, once layout has had
                // time to settle.
                MainThreadPoster.postDelayed(new NewSessionGuideRunnable(this), 1000);
            }
        } catch (Exception e) {
            ErrorReporter.log(TAG, "Init view error: " + e.getMessage());
        }

        try {
            // Reads whether each artist-filter guide has already been shown, so each one appears
            // only once per install.
            String artistGuide = PreferenceUtils.getString("artist_filter_guide", "no");
            artistFilterGuideShown = artistGuide.equalsIgnoreCase("yes");
            String artistStrength = PreferenceUtils.getString("artist_filter_strength_guide", "no");
            artistStrengthGuideShown = artistStrength.equalsIgnoreCase("yes");
            cropEnabled = false;
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        thumbLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
                false);
        thumbRecyclerView.setLayoutManager(thumbLayoutManager);
        operationList = editManager.getOperationStates();

        // ThumbClickListener receives thumbnail taps for this fragment.
        thumbAdapter = new EditImageThumbListAdapter(operationList, new ThumbClickListener(this));
        thumbRecyclerView.setAdapter(thumbAdapter);
        try {
            // If the pipeline throws (most likely because no state exists yet), the fragment
            // either waits for the manager or closes the activity.
            startEditPipeline();
        } catch (Exception e) {
            e.printStackTrace();
            // Photos still being prepared: the editor starts again once all are in.
            boolean result = !editManager.isReady();
            // If the manager is already ready, the failure cannot be waited out, so the activity
            // finishes.
            if (result) {
                editManager.addListener(editListener);
            } else {
                result = false;
            }

            if (!result) {
                getActivity().finish();
            }
        }

        thumbRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(8.0F)));
        // Pixel size of 1 dp, used by showRecommendStickersPanel.
        dpScale = DisplayUtils.dpToPx(1.0F);
        // A wiggle between 23° and -6° over 400 ms. onNextClick starts it while photos are still
        // loading, and beginBusyInternal ends it.
        rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "rotation", new float[]{23.0f, -6.0f, 23.0f});
        rotateAnimator.setDuration(400);

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are received only while the fragment is resumed. Every handler below runs on the
        // main thread because of ThreadMode.MAIN.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops panel events from reaching a paused fragment.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the drag controller and quits the search thread's looper. Exceptions here are
        // ignored so that detaching always completes.
        try {
            dragLayout.setDragRelativeController(null);
            if (searchThread != null) {
                searchThread.getLooper().quit();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroy() {
        // Cancels every pending bitmap chain and filter load so that none of them calls back into
        // a destroyed fragment.
        subscriptions.unsubscribe();
        tagCache.clear();
        // The map is nulled after clearing, so any later use would throw.
        tagCache = null;

        // Hides each guide overlay and cancels its running fades. Without the cancel, an animation
        // could keep the view alive after the fragment is destroyed.
        if (leftGuideView != null) {
            leftGuideView.setVisibility(View.GONE);
            if (leftFadeIn != null && leftFadeIn.isRunning()) leftFadeIn.cancel();
            if (leftFadeOut != null && leftFadeOut.isRunning()) leftFadeOut.cancel();
        }

        if (rightGuideView != null) {
            rightGuideView.setVisibility(View.GONE);
            if (rightFadeIn != null && rightFadeIn.isRunning()) rightFadeIn.cancel();
            if (rightFadeOut != null && rightFadeOut.isRunning()) rightFadeOut.cancel();
        }

        if (scrollHintIcon != null) {
            if (scrollAnimation != null) scrollAnimation.cancel();
            scrollHintIcon.clearAnimation();
            scrollHintIcon.setVisibility(View.GONE);
        }

        super.onDestroy();
    }

    @Click
    public final void onNextClick() {
        // The filter-clicked preference is reset before the busy check, so it is cleared even when
        // the tap is otherwise ignored.
        if (filterPanelView.getVisibility() == View.VISIBLE) {
            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
        }

        // A second tap while a render or crop is running is ignored.
        if (isBusy) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Edit_Next_Step");
        params.put("Photo_Count", String.valueOf(operationList.size()));
        try {
            onHideTipClick();
            // Saves stickers, tags and the filter into the current state before anything is
            // rendered.
            saveCurrentOperation();
            // Photos are still being prepared: show the loading layout with its wiggling icon and
            // log the tap with Status "No". No render starts.
            if (!editManager.isReady()) {
                String title = getString(R.string.edit_photo_fragment_v3_title);
                titleText.setText(title);
                loadingLayout.setVisibility(View.VISIBLE);
                rotateAnimator.start();

                params.put("Status", "No");
                AppUtils.logEvent(params);
            } else {
                // Goes busy, clears croutons, hides the bottom panel and removes the selection
                // from tags and stickers. Selection handles would otherwise appear in the rendered
                // output.
                beginBusy();
                Crouton.cancelAllCroutons();
                bottomPanelContainer.setVisibility(View.INVISIBLE);
                beginBusyInternal();
                onHideTipClick();
                clearTagSelection();
                clearStickerSelectionInternal();
                // NextStepRenderCallback receives the analytics parameters together with the
                // rendered result.
                renderWithFilter(currentOperation, new NextStepRenderCallback(this, params));
            }
        } catch (Exception error) {
            // Any failure is logged with Status "No" and reported, and busy is cleared so the
            // screen becomes usable again.
            params.put("Status", "No");
            AppUtils.logEvent(params);
            ErrorReporter.log(TAG, "pressNextButton exception: " + error.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
            endBusy();
        }
    }

    @Click
    public final void onCancelClick() {
        // Same preference reset and busy guard as onNextClick.
        if (filterPanelView.getVisibility() == View.VISIBLE) {
            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
        }

        if (isBusy) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Edit_Cancel");
        AppUtils.logEvent(params);
        beginBusy();

        // Saves the current edits and renders them before reporting back, so the state is stored
        // either way.
        saveCurrentOperation();
        renderWithFilter(currentOperation, bitmapCallback);
        endBusy();

        // Photos that came from the camera are reported as discarded; all others are reported as
        // saved.
        if (editManager.fromCamera) {
            if (editCallback != null) {
                editCallback.onEditDiscarded();
            }
        } else if (editCallback != null) {
            editCallback.onEditSaved();
        }
    }

    public final boolean handleBackPress() {
        // Returns true when the back press is consumed. While busy nothing runs and the result
        // stays true, so back is swallowed during work. Only editMode NONE with no overlay open
        // returns false.
        boolean isHandled = true;
        if (!isBusy) {
            // Overlays are closed in priority order: guide popup, tag search, tag-connect page,
            // tag-contact page. Only when none of them is open does the edit mode decide.
            if (GuidePopup.isShowing()) {
                AppUtils.onPopupDismissed(getActivity());
                GuidePopup.dismiss();
            } else if (stickerPanelOpen) {
                dismissSearchTag(false);
            } else if (tagConnectOpen) {
                DeviceInfoUtils.hideKeyboard(getActivity(), canvasContainer);
                if (tagConnectOpen && tagConnectFragment != null) {
                    // Pending transactions are executed before the lookup so the fragment is found
                    // by tag, and after the commit so it is gone before the container is hidden.
                    getChildFragmentManager().executePendingTransactions();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    Fragment f = getChildFragmentManager().findFragmentByTag("tag_connect_user");

                    if (f != null) {
                        ft.remove(f);
                    }

                    ft.commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                    tagConnectOpen = false;
                    fragmentContainer.setVisibility(View.GONE);
                }
            } else if (tagContactOpen) {
                DeviceInfoUtils.hideKeyboard(getActivity(), canvasContainer);
                if (tagContactOpen && tagContactFragment != null) {
                    getChildFragmentManager().executePendingTransactions();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    Fragment f = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
                    if (f != null) {
                        ft.remove(f);
                    }

                    ft.commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                    tagContactOpen = false;
                    fragmentContainer.setVisibility(View.GONE);
                }
            } else {
                // In modes with no special handling, back reaches the default branch and is left
                // to the activity.
                switch (editMode) {
                    case EditMode.STICKER: {
                        // an open sticker content page is closed before the panel itself
                        boolean contentCleared = stickerPanelView.hidePanelIfShown();
                        if (!contentCleared) {
                            endBusyInternalAndHideMain();
                        }
                        break;
                    }

                    case EditMode.TAG:
                        onHideTipClick();
                        break;

                    // In filter mode the filter manager view closes first. Otherwise onFilter and
                    // a relayout run only when toggleAdjustMode reports false.
                    case EditMode.FILTER:
                        if (filterPanelView.getVisibility() == View.VISIBLE) {
                            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
                        }

                        if (filterManagerView.getVisibility() == View.VISIBLE) {
                            // Passing true with no list shows the filter panel again and keeps its
                            // current filter list.
                            toggleFilterPanel(true, null);
                            break;
                        }
                        if (!filterPanelView.toggleAdjustMode()) {
                            onFilter();
                            applyLayoutForRatio(currentOperation);
                        }
                        break;

                    case EditMode.CUT:
                        onFilter();
                        break;

                    default:
                        isHandled = false;
                        break;
                }
            }
        }

        return isHandled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImgMoveDownFlag flag) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickManageFilterFlag flag) {
        // Panels post ClickManageFilterFlag to switch between the filter list and the filter
        // manager.
        toggleFilterPanel(flag.enabled, flag.filters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A false value shows the manager view and refreshes it. A true value shows the filter list
     * and, if a list is given, replaces the filters shown.
     */
    private void toggleFilterPanel(boolean closed, List<FilterItem> filters) {
        if (!closed) {
            filterPanelContainer.setVisibility(View.GONE);
            filterManagerView.setVisibility(View.VISIBLE);
            filterManagerView.refresh();
        } else {
            filterPanelContainer.setVisibility(View.VISIBLE);
            filterManagerView.setVisibility(View.GONE);
            if (filters != null) {
                filterPanelView.updateFilters(filters);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagConnectBrandEvent event) {
        // Every tag overlay is removed first, so only one page is ever stacked in the container.
        resetTagPanels();
        ClassicTag tag = ClassicTag.from(event.tag);
        Brand brand = event.brand;

        // With a brand, the brand id is written onto a copy of the event tag, which is set on the
        // most recently added tag view (the last in tagViews). A notice crouton then appears over
        // the bottom panel.
        if (brand != null) {
            tag.brand.id = brand.id;
            tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            TagConnectUserNoticeView tip = new TagConnectUserNoticeView(getActivity(), null);
            tip.bindNotice(tag, brand);

            if (activityRef != null) {
                Crouton.make(activityRef.get(), tip, bottomPanelContainer).show();
            }
        } else {
            // Without a brand, the contact page opens in the same container. handleBackPress and
            // resetTagPanels find it by "tag_tag_contact_user".
            tagContactFragment = TagContactUserFragment_.builder().tag(tag).build();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
            ft.replace(R.id.send_button_2, tagContactFragment, "tag_tag_contact_user");
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            tagContactOpen = true;
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void resetTagPanels() {
        DeviceInfoUtils.hideKeyboard(getActivity(), canvasContainer);
        // Executes pending transactions before the lookups so that fragments just added are found.
        // All three pages are then removed in one commit.
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
        Fragment f = getChildFragmentManager().findFragmentByTag("tag_connect_user");

        if (f != null) {
            ft.remove(f);
        }

        Fragment f2 = getChildFragmentManager().findFragmentByTag("tag_search_tag");
        if (f2 != null) {
            ft.remove(f2);
        }

        Fragment f3 = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
        if (f3 != null) {
            ft.remove(f3);
        }

        ft.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        tagContactOpen = false;
        tagConnectOpen = false;
        stickerPanelOpen = false;
        // Clears all three open flags and returns the screen to the main panel.
        endBusyInternalAndHideMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagContactEvent event) {
        // The contact page is closed before the returned tag is applied.
        resetTagPanels();

        try {
            Tag t = event.tag;
            if (t != null) {
                // The result goes to the most recently added tag view. A missing view or any other
                // exception is ignored.
                tagViews.get(tagViews.size() - 1).setCurrentOperateTag(t);
            }
        } catch (Exception ex) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseStickerContentFragmentEvent event) {
        // Dismisses the guide popup when a sticker content page closes.
        AppUtils.onPopupDismissed(getActivity());
        GuidePopup.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        // Closes panels and forces the tag search shut. The refresh value of true skips the search
        // view's own back handling.
        endBusyInternalAndHideMain();
        dismissSearchTag(true);
        ClassicTag tag = new ClassicTag();
        tag.brand = event.brand;
        // The tag's marker goes at viewportSize. The tag points left (text to the right of the
        // marker) unless its measured width would run past the canvas edge.
        int x = viewportSize.x;
        int y = viewportSize.y;
        int width = TagClassicEditView.measureTagWidth(getActivity(), tag.brand.name);
        int matchAxis = x + width;

        TagClassicEditView tagView;
        // For example, with canvasWidth 1080, x=540 and width 300: 840 ≤ 1080, so it points LEFT
        // at 540. With x=900: 1200 > 1080, so it points RIGHT.
        if (matchAxis > canvasWidth) {
            tag.direct = Tag.Direction.RIGHT;
            tagView = new TagClassicRightEditViewV2(getActivity());
        } else {
            tag.direct = Tag.Direction.LEFT;
            tagView = new TagClassicLeftEditViewV2(getActivity());
        }

        DragRelativeLayout dragLayout = this.dragLayout;
        Tag.Direction direction = tag.direct;
        int rowAxis = y;
        int height = dragLayout.getLayoutParams().height;

        // Tags that would overflow the bottom of the drag layout are raised so their bottom edge
        // meets it.
        if (y + TagClassicEditView.getTagHeight(getContext()) > height) {
            rowAxis = height - TagClassicEditView.getTagHeight(getContext());
        }

        // A right-pointing tag extends left of the marker, so the left edge moves back by its
        // width: 900 - 300 = 600 in the example above.
        if (direction == Tag.Direction.RIGHT) {
            x = x - width;
        }

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, rowAxis, 0, 0);

        dragLayout.addDraggableView(tagView, layoutParams);
        tagView.bind(tag, new AddTagCallback(this, tagView, tag));
        // On the guided first session, the first tag also shows any pending recommended stickers,
        // and the edit-guide preference is turned off for next time.
        if (showGuide) {
            if (pendingStickers != null && pendingStickers.size() > 0) {
                showRecommendStickersPanel(pendingStickers);
            }
            PreferenceUtils.putString("key_new_session_edit_guide", "no");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddStickerEvent event) {
        // The recommendation strip is hidden once a sticker is actually chosen.
        if ((this.recommendView != null) && (this.recommendView.getVisibility() == View.VISIBLE)) {
            this.recommendView.setVisibility(View.GONE);
        }

        AppUtils.onPopupDismissed(getActivity());
        GuidePopup.dismiss();
        // Returns to the main panel, removes the selection from existing stickers and slides the
        // sticker panel away before the new sticker is added.
        endBusyInternalAndHideMain();
        clearStickerSelectionInternal();
        hideStickerPanel();

        // A scene sticker opens its preview the first time its scene name is seen and records that
        // in preferences, without adding the sticker. Every later use adds it directly.
        if (event.sticker.hasScene) {
            String key = "scene:" + event.sticker.sceneName;
            boolean val = PreferenceHelper.getInstance().getBoolean(key, true);
            if (val) {
                ScenePreviewOpener.open(getActivity(), event.sticker, true);
                PreferenceHelper.getInstance().putBoolean(key, false);
            } else {
                // The sticker is copied, so the view edits its own instance and not the one held
                // by the panel's data.
                addStickerView(event.sticker.copy(), true, new ArrayList<Sticker>());
            }
        } else {
            // AddStickerRunnable is posted to run after the add, with the original event.
            addStickerView(event.sticker.copy(), true, new ArrayList<Sticker>());
            MainThreadPoster.post(new AddStickerRunnable(this, event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTemplateEvent event) {
        clearStickerSelectionInternal();
        hideStickerPanel();
        // The previous template's sticker views are removed from the edit list and the drag layout
        // before the new template's stickers are added.
        template = event.template;

        for (View view : stickerViews) {
            stickerEditViews.remove(view);
            dragLayout.removeDraggableView(view);
        }

        stickerViews.clear();
        // Each template sticker is centred, bound unselected at the current aspect ratio and
        // handed to TemplateStickerCallback.
        for (Sticker sticker : template.stickerList) {
            StickerCustomEditView view = new StickerCustomEditView(getActivity());
            dragLayout.addCenteredView(view);
            view.bindSticker(currentOperation.aspectRatio, sticker, false, new TemplateStickerCallback(this, view));
        }

        endBusyInternalAndHideMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseStickerPanelViewEvent event) {
        endBusyInternalAndHideMain();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFilterPanelAdjustMode mode) {
        // Stickers are hidden while the adjust slider is in use and shown again on exit unless the
        // panel reset on hide. currentFilter must already be set, because its index is logged.
        if (mode.isAdjustMode()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Filter_Pos", String.valueOf(currentFilter.index));
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Filter_Adjust_Entered", params);
            for (StickerCustomEditView editView : stickerEditViews) {
                editView.setVisibility(View.INVISIBLE);
            }
        } else {
            HashMap params = new HashMap();
            params.put("Filter_Pos", String.valueOf(currentFilter.index));
            params.put("Function_Tapped", mode.isResetOnHide() ? "Yes" : "No");
            // The strength is logged as a percentage; 0.65 becomes "65.0".
            params.put("Filter_Val", "" + currentFilter.filter.getAdjustStrength() * 100.0f);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Filter_Adjust_Exited", params);

            if (!mode.isResetOnHide()) {
                showStickerViews();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustImageFilterEvent event) {
        // Ignored before any filter has been applied or while ignoreFilterChange is set. Otherwise
        // the event's filter becomes current and only its parameters are pushed to the GPU view.
        if (gpuImageView != null && currentFilter != null && !ignoreFilterChange) {
            currentFilter = event.filter;
            gpuImageView.adjustFilter(event.filter.filter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowStickerContentEvent event) {
        if (stickerPanelView != null) {
            PhotoEditorStickerPanelView panelView = stickerPanelView;
            StickerContent content = event.sticker;
            // Looks the package up by equality in stickerSourceList. A package that is not found
            // (index -1) leaves the panel as it was.
            int packageIndex = stickerSourceList.indexOf(content);
            if (packageIndex >= 0) {
                panelView.setCurrentPackage(packageIndex);
            }
        }
    }

    private void showStickerViews() {
        // While busy the views stay hidden. Otherwise the filter state is saved before the
        // stickers reappear.
        if (isBusy) {
            return;
        }

        saveFilterState();
        for (StickerCustomEditView editView : stickerEditViews) {
            editView.setVisibility(View.VISIBLE);
        }
    }

    private void hideStickerPanel() {
        // Slides the panel down by a full screen height in 120 ms. StickerPanelHideListener runs
        // when the animation ends, and a panel that is not visible is left alone.
        if (stickerPanelView != null && stickerPanelView.getVisibility() == View.VISIBLE) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    stickerPanelView,
                    "translationY",
                    0.0F,
                    screenHeight
            );
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(120L);
            animator.addListener(new StickerPanelHideListener(this));

            animator.start();
        }
    }

    public final void applyLayoutFromIndex(int selection) {
        // The order matters: the outgoing photo is saved and rendered while currentOperation still
        // points to it. Only then does the index switch and the new state load. Busy stays set
        // until the load finishes elsewhere.
        beginBusy();
        saveCurrentOperation();
        renderWithFilter(currentOperation, bitmapCallback);
        activeIndex = selection;
        thumbAdapter.setEditImageIndex(selection);
        currentOperation = operationList.get(activeIndex);
        updateCurrentOperation();
    }

    @Click
    public final void onHideTipClick() {
        // Dismisses the tip and returns to the main panel.
        if (hintLayout.getVisibility() == View.VISIBLE) {
            hintLayout.setVisibility(View.GONE);
        }

        endBusyInternalAndHideMain();
    }

    public final void saveCurrentOperation() {
        List<Long> stickerIds = new ArrayList<>();
        List<Sticker> stickerList = new ArrayList<>();

        // Sticker ids and stickers are collected in view order, so index i in both lists belongs
        // to the same view.
        for (StickerCustomEditView stickerView : stickerEditViews) {
            stickerIds.add(stickerView.getCurrentSticker().id);
            stickerList.add(stickerView.getCurrentSticker());
        }

        // stickers must be assigned before collectStickerCache runs, because that method reads
        // currentOperation.stickers by the same index.
        currentOperation.stickers = stickerList;
        currentOperation.setTimeStamps(stickerIds);
        List<StickerCacheView> stickerCacheList = collectStickerCache();
        currentOperation.stickerViews = stickerCacheList;
        saveTagStates();
        saveFilterState();
    }

    private void saveTagStates() {
        ArrayList<Tag> selectedTags = new ArrayList<>();
        // Tags are stored against a square canvasWidth × canvasWidth box. buildTagLayoutParams
        // reads them back with the same box, so positions survive a round trip.
        int editViewWidth = canvasWidth;
        int editViewHeight = canvasWidth;

        for (TagEditView editView : tagViews) {
            if (editView instanceof TagClassicLeftEditViewV2) {
                // Only the two V2 classic views produce saved tags; any other tag view type adds
                // nothing.
                selectedTags.add(((TagClassicLeftEditViewV2) editView).placeCurrentTag(editViewWidth, editViewHeight));
            } else if (editView instanceof TagClassicRightEditViewV2) {
                selectedTags.add(((TagClassicRightEditViewV2) editView).placeCurrentTag(editViewWidth, editViewHeight));
            }

            // Every classic tag is also deselected, so no selection state is carried over to the
            // next photo.
            if (editView instanceof TagClassicEditView) {
                ((TagClassicEditView) editView).hide();
            }
        }

        currentOperation.tags = selectedTags;
    }

    private void saveFilterState() {
        // A failure to read the filter panel is reported and does not stop the save.
        try {
            if (filterPanelView != null) {
                currentOperation.cameraFilter = filterPanelView.buildFilterState();
            }
        } catch (Exception error) {
            ErrorReporter.report(new Exception("storeImageOperationStateFilterState-Exception"));
            ErrorReporter.log(TAG, error.getMessage());
        }
    }

    public final void updateCurrentOperation() {
        try {
            this.editManager.currentState = currentOperation;
            // The GPU view stays invisible until OriginalBitmapLoadCallback has the new bitmap, so
            // the previous photo never shows at the new size.
            gpuImageView.setVisibility(View.INVISIBLE);
            applyLayoutForRatio(currentOperation);
            // The previous bitmap is freed before the edited image of the new state is loaded into
            // the same holder.
            if (originalBitmap != null) {
                originalBitmap.freeBitmap();
            }
            originalBitmap.setUri(currentOperation.getEditedImageUri(), new OriginalBitmapLoadCallback(this));

            if (searchTagView == null) {
                searchTagView = new SearchTagView(getContext());
            }

            // UpdateStateRunnable carries out the rest of the switch on the UI thread.
            MainThreadPoster.runOnUiThread(new UpdateStateRunnable(this));
        } catch (Exception error) {
            ErrorReporter.log(TAG, error.getMessage());
            ErrorReporter.report(new Exception("updateCurrentOperateImageOperationState-Exception"));
            // On failure busy is cleared, so the user is not left stuck behind the mask.
            endBusy();
        }
    }

    private void applyLayoutForRatio(ImageOperationState op) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) canvasContainer.getLayoutParams();
        // The canvas, drag layout and artist mask all get the same size for the chosen ratio, and
        // currentMargin records the top offset. For a 1080 px screen: SQUARE is 1080 × 1080,
        // LANDSCAPE43 is 1080 × 810 and PORTRAIT34 is 1080 × 1440. Any other value leaves the
        // sizes unchanged.
        switch (op.aspectRatio) {
            case SQUARE:
                layoutParams.setMargins(0, squareTopMargin, 0, 0);
                layoutParams.height = screenWidth;
                layoutParams.width = screenWidth;
                canvasContainer.setLayoutParams(layoutParams);
                dragLayout.getLayoutParams().width = screenWidth;
                dragLayout.getLayoutParams().height = screenWidth;
                dragLayout.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = screenWidth;
                artistMaskView.requestLayout();
                currentMargin = squareTopMargin;
                break;
            case LANDSCAPE43:
                layoutParams.setMargins(0, landscapeTopMargin, 0, 0);
                layoutParams.height = landscapeHeight;
                layoutParams.width = screenWidth;
                canvasContainer.setLayoutParams(layoutParams);
                dragLayout.getLayoutParams().width = screenWidth;
                dragLayout.getLayoutParams().height = landscapeHeight;
                dragLayout.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = landscapeHeight;
                artistMaskView.requestLayout();
                currentMargin = landscapeTopMargin;
                break;
            case PORTRAIT34:
                layoutParams.setMargins(0, portraitTopMargin, 0, 0);
                layoutParams.height = portraitHeight;
                layoutParams.width = screenWidth;
                canvasContainer.setLayoutParams(layoutParams);
                dragLayout.getLayoutParams().width = screenWidth;
                dragLayout.getLayoutParams().height = portraitHeight;
                dragLayout.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = portraitHeight;
                artistMaskView.requestLayout();
                currentMargin = portraitTopMargin;
                break;
            default:
                break;
        }

        canvasContainer.requestLayout();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach starts a fresh thread for search setup, and onDetach quits it.
        searchThread = new HandlerThread("init_search");
        searchThread.start();
    }

    public final void restoreStickerViews() {
        // Every current sticker view is removed, then the views are rebuilt from the state's saved
        // stickers, all unselected.
        for (StickerCustomEditView stickerView : stickerEditViews) {
            dragLayout.removeDraggableView(stickerView);
        }

        stickerEditViews.clear();

        if (currentOperation.stickers != null && currentOperation.stickers.size() > 0) {
            for (Sticker sticker : currentOperation.stickers) {
                addStickerView(sticker, false, new ArrayList<Sticker>());
            }
        }
    }

    public final void restoreTagViews() {
        // Same rebuild for tags. Each saved tag's direction decides whether a left or right V2
        // view is created, and the view's position comes from buildTagLayoutParams.
        for (TagEditView tagView : tagViews) {
            dragLayout.removeDraggableView(tagView);
        }

        tagViews.clear();
        if (currentOperation.tags == null || currentOperation.tags.size() <= 0) {
            return;
        }

        for (Tag tag : currentOperation.tags) {
            ClassicTag classicTag = ClassicTag.from(tag);
            TagClassicEditView tagView;

            if (classicTag.direct == Tag.Direction.RIGHT) {
                tagView = new TagClassicRightEditViewV2(getActivity());
            } else {
                tagView = new TagClassicLeftEditViewV2(getActivity());
            }

            dragLayout.addDraggableView(tagView, buildTagLayoutParams(classicTag));
            tagView.bind(classicTag, new RestoredTagCallback(this, tagView));
        }
    }

    private RelativeLayout.LayoutParams buildTagLayoutParams(ClassicTag tag) {
        // The marker sits 15 dp inside the tag's edge. A left-pointing tag starts 15 dp left of
        // its point. A right-pointing tag ends 15 dp right of it, so its left edge is x + 15 dp -
        // width. For example, point (500, 300), 45 px half and width 270 give LEFT (455, 255) and
        // RIGHT (275, 255).
        int viewHalf = DisplayUtils.dpToPx(15.0F);
        int yValue = tag.getCurrentPoint(canvasWidth, canvasWidth).y - viewHalf;
        int xValue = tag.direct == Tag.Direction.LEFT ?
                tag.getCurrentPoint(canvasWidth, canvasWidth).x - viewHalf :
                (tag.getCurrentPoint(canvasWidth, canvasWidth).x + viewHalf)
                        - TagView.getTagWidthCompat(getActivity(), tag.brand.name);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(xValue, yValue, 0, 0);

        return layoutParams;
    }

    /** The main panel's filter entry: the filter panel opens. */
    @Override
    public void onFilterClicked() {
        onFilterClick(true);
    }

    /** The main panel asks for the sticker panel (a package was tapped). */
    @Override
    public void onStickerPanelRequested(boolean isStickerPanelShow, int index) {
        // Always opens the sticker panel. A non-negative index also selects that package.
        onStickerClick();
        if (index >= 0) {
            stickerPanelView.setCurrentPackage(index);
        }
    }

    public final void onStickerClick() {
        try {
            beginBusyInternal();
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Edit_Button_Sticker");
            AppUtils.logEvent(params);
            editMode = EditMode.STICKER;
            clearStickerSelectionInternal();
            // Slides the panel up from below the screen in 210 ms. StickerPanelShowListener runs
            // when it ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(stickerPanelView, "translationY", new float[]{screenHeight, 0.0f});
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setDuration(210);
            animator.addListener(new StickerPanelShowListener(this));
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onTagClick() {
        try {
            beginBusyInternal();
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Edit_Button_Tag");
            AppUtils.logEvent(params);
            // Hides the filter panel and opens the tag search, or the limit dialog if there are
            // too many tags.
            filterPanelView.setVisibility(View.GONE);
            openTagPanelInternal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onFilterClick(boolean enter) {
        // Adjust mode is left first, whether the panel is opening or closing.
        filterPanelView.exitAdjustMode();

        if (enter) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Function_Tapped", "Edit_Button_Filter");
                AppUtils.logEvent(params);
                editMode = EditMode.FILTER;
                clearStickerSelectionInternal();
                filterPanelView.setVisibility(View.VISIBLE);
                // Opening slides the panel up from its own height in 300 ms. Closing hides the
                // artist side controls and mask, returns to NONE and slides the panel back down.
                ObjectAnimator animator = ObjectAnimator.ofFloat(filterPanelView, "translationY", new float[]{this.filterPanelView.getHeight(), 0.0f}).setDuration(300);
                animator.addListener(new FilterPanelShowListener(this));
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sideContainer.setVisibility(View.GONE);
            artistMaskView.setVisibility(View.GONE);
            editMode = EditMode.NONE;
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.filterPanelView, "translationY", new float[]{0.0f, this.filterPanelView.getHeight()}).setDuration(300);
            animator.addListener(new FilterPanelHideListener(this));
            animator.start();
        }
    }

    public final void onCutClick() {
        try {
            beginBusyInternal();
            // Cut is refused with a toast while an artist filter is selected.
            if (FilterItem.Type.ARTIST == filterPanelView.getCurrentFilterType()) {
                Toast.makeText(getContext(), getResources().getText(R.string.edit_photo_fragment_v3_text), Toast.LENGTH_LONG).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("Function_Tapped", "Edit_Button_Cut");
                AppUtils.logEvent(params);
                editMode = EditMode.CUT;
                clearStickerSelectionInternal();
                mainPanelView.setVisibility(View.GONE);
                filterPanelView.setVisibility(View.GONE);
                editPanelView.setVisibility(View.VISIBLE);

                // The crop image is loaded only when not already busy. If busy, the panels still
                // switch but no bitmap load starts.
                if (!isBusy) {
                    beginBusy();
                    // The three flags record what the user does in this cut session and are logged
                    // when onAdjust applies the cut.
                    isRotated = false;
                    isFramed = false;
                    isCropped = false;
                    saveFilterState();
                    editPanelView.updateForState(currentOperation);
                    cropBitmap.freeBitmap();
                    filterBitmap.freeBitmap();
                    // Cut mode works from the operation's original URI, not the edited one, so
                    // repeated cuts always start from the source photo.
                    cropBitmap.setUri(currentOperation.originalUri, new CropBitmapLoadCallback(this));
                }

                // The toolbar is hidden for the whole cut session, and onFilter shows it again.
                toolbarContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endBusyInternalAndHideMain() {
        // Shows the main panel, hides the others and sets editMode to NONE. The busy flag is not
        // changed here.
        mainPanelView.setVisibility(View.VISIBLE);
        hideStickerPanel();
        editPanelView.setVisibility(View.GONE);
        filterPanelView.setVisibility(View.GONE);
        editMode = EditMode.NONE;
    }

    private void resetEditPanel() {
        // Also clears busy, for callers that finish an operation and return to the main panel.
        endBusyInternalAndHideMain();
        endBusy();
    }

    private void rebuildScaledBitmap() {
        // Frees the filter bitmap, then runs the reload mappers on the io scheduler and delivers
        // the result to the success or error action on the main thread.
        Observable observable = Observable.from(filterBitmap.edit().freeBitmap())
                .flatMap(new ReloadCropFreeMapper(this))
                .flatMap(new ReloadCropLoadMapper(this))
                .flatMap(new ReloadCropResultMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscriptions.add(observable.subscribe(new ReloadCropSuccessAction(this), new ReloadCropErrorAction(this)));
    }

    private void clearStickerSelectionInternal() {
        // Calls hide on every sticker view. Callers use this to remove selection handles.
        for (StickerCustomEditView stickerView : stickerEditViews) {
            stickerView.hide();
        }
    }

    private void clearTagSelection() {
        for (TagEditView tagView : tagViews) {
            if (tagView instanceof TagClassicEditView) {
                ((TagClassicEditView) tagView).hide();
            }
        }
    }

    private void openTagPanelInternal() {
        // The dialog appears once five or more tags exist, so at most five tags can be placed from
        // here.
        if (tagViews.size() > 4) {
            ConfirmDialog dialog = new ConfirmDialog(getChildFragmentManager());
            dialog.message = getString(R.string.edit_photo_fragment_v3_builder_message_2);
            dialog.show();
        } else {
            updateSearchParams();
            searchTagContainer.setVisibility(View.VISIBLE);
            searchTagView.show();
            stickerPanelOpen = true;
            fragmentContainer.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSameImagePath() {
        try {
            // A missing URI or any other exception counts as a different image.
            return lastImagePath != null
                    && lastImagePath.equalsIgnoreCase(currentOperation.originalUri.toString());
        } catch (Exception e) {
        }

        return false;
    }

    private synchronized void updateSearchParams() {
        // The search view is reset only when it is not ready, the image changed, or the view is
        // missing. Repeated openings on the same photo skip the work.
        if (!searchReady || !isSameImagePath() || searchTagView == null) {
            searchReady = false;
            if (currentOperation == null) {
                currentOperation = editManager.currentState;
            }

            if (currentOperation == null) {
                currentOperation = editManager.getOperationStates().get(0);
            }

            try {
                lastImagePath = currentOperation.originalUri.toString();
            } catch (Exception ex) {

            }

            // A null key is passed on if the manager has no current state.
            String md5 = null;
            if (editManager.currentState != null) {
                // The image key names this image's suggestions.
                md5 = editManager.currentState.createThumbId();
            }

            try {
                searchTagView.setSourceId(md5);
                MainThreadPoster.runOnUiThread(new SearchTagInitRunnable(this));
                searchReady = true;
            } catch (Exception ex) {
            }
        }
    }

    private void dismissSearchTag(boolean refresh) {
        DeviceInfoUtils.hideKeyboard(getActivity(), canvasContainer);

        if (stickerPanelOpen && searchTagView != null) {
            // A forced dismiss closes the search at once. Otherwise the view's own back handling
            // runs first, and the overlay closes only if that reports false.
            if (refresh || searchTagView == null || !searchTagView.handleBackPressed()) {
                if (searchTagView != null) {
                    searchTagView.dismiss();
                }

                searchTagContainer.setVisibility(View.INVISIBLE);
                stickerPanelOpen = false;
                fragmentContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onRotate() {
        // Needs a loaded crop bitmap; without its buffer there is nothing to rotate.
        if (isBusy || cropBitmap.getByteBuffer() == null) {
            return;
        }

        isRotated = true;
        beginBusy();

        // With a rebuild pending, the rotated bitmap is rebuilt and rescaled before it is shown.
        // Otherwise the 90° clockwise rotation is delivered as it is. Both paths run on the io
        // scheduler.
        if (pendingCrop) {
            Observable asyncRotate = Observable.from(cropBitmap.edit().rotateBitmapCw90()).flatMap(new RotateRebuildMapper(this)).flatMap(new RotateScaleMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(asyncRotate.subscribe(new RotateBoxedSuccessAction(this), new RotateBoxedErrorAction(this)));
        } else {
            Observable asyncRotate = Observable.from(cropBitmap.edit().rotateBitmapCw90()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(asyncRotate.subscribe(new RotateSuccessAction(this), new RotateErrorAction(this)));
        }
    }

    @Override
    public final void onFlip() {
        if (isBusy) {
            return;
        }

        // Cycles the crop box between aspect ratios. A pending rebuild takes priority and restores
        // the saved viewport ratio first.
        isCropped = true;
        beginBusy();

        if (pendingCrop) {
            pendingCrop = false;
            viewportRatio = savedRatio;
            rebuildScaledBitmap();
        } else {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
            // From 3:4 or 4:3, a viewport ratio above 1 runs the ratio-cut chain, which finishes
            // with layoutParams in RatioCutSuccessAction. Otherwise the box turns square at once.
            if (currentCropRatio == ImageOperationState.AspectRatio.PORTRAIT34 || currentCropRatio == ImageOperationState.AspectRatio.LANDSCAPE43) {
                if (viewportRatio > 1.0F) {
                    if (filterBitmap != null) {
                        Observable asyncRotate = Observable.from(filterBitmap.edit().freeBitmap())
                                .flatMap(new RatioCutFreeMapper(this))
                                .flatMap(new RatioCutLoadMapper(this))
                                .flatMap(new RatioCutResultMapper(this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        subscriptions.add(
                                asyncRotate.subscribe(
                                        new RatioCutSuccessAction(this, layoutParams),
                                        new RatioCutErrorAction(this)
                                )
                        );
                    }
                } else {
                    // The square box sits a sixth of the screen width down, scaled by scaleFactor.
                    // For example, 1080/6 = 180, times 1.0 = 180 px.
                    int topMargin = (int) ((int) (screenWidth / 6.0) * scaleFactor);
                    layoutParams.setMargins(0, topMargin, 0, 0);
                    cropView.setLayoutParams(layoutParams);
                    cropView.getLayoutParams().height = canvasWidth;
                    cropView.requestLayout();
                    cropView.setViewportHeightRatio(1.0F);
                    currentCropRatio = ImageOperationState.AspectRatio.SQUARE;
                    endBusy();
                }
            } else if (currentCropRatio == ImageOperationState.AspectRatio.SQUARE) {
                // From square, a ratio below 1 switches the box to 3:4 at portraitHeight. A ratio
                // above 1 runs the square-cut chain, and exactly 1 only clears busy.
                if (viewportRatio < 1.0F) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    cropView.getLayoutParams().height = portraitHeight;
                    cropView.requestLayout();
                    cropView.setViewportHeightRatio(4.0F / 3.0F);
                    currentCropRatio = ImageOperationState.AspectRatio.PORTRAIT34;
                    endBusy();
                } else if (viewportRatio > 1.0F) {
                    Observable asyncRotate = Observable.from(filterBitmap.edit().freeBitmap())
                            .flatMap(new SquareCutFreeMapper(this))
                            .flatMap(new SquareCutLoadMapper(this))
                            .flatMap(new SquareCutResultMapper(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    subscriptions.add(
                            asyncRotate.subscribe(
                                    new SquareCutSuccessAction(this, layoutParams),
                                    new SquareCutErrorAction(this)
                            )
                    );
                } else if (viewportRatio == 1.0F) {
                    endBusy();
                }
            }
        }
    }

    @Override
    public final void onCrop() {
        // Needs a loaded crop bitmap, like onRotate.
        if (isBusy || cropBitmap.getByteBuffer() == null) {
            return;
        }

        isFramed = true;
        beginBusy();

        // A pending rebuild consumes the flag. Otherwise the image is scaled to fit the box.
        if (pendingCrop) {
            pendingCrop = false;
            rebuildScaledBitmap();
        } else {
            scaleImageInternal();
        }
    }

    private void scaleImageInternal() {
        try {
            // Frees the filter bitmap and runs the scale-in-box mappers on the io scheduler.
            // Exceptions thrown while building the chain are reported and clear busy, while errors
            // inside the chain go to ScaleInBoxErrorAction.
            Observable asyncRotate = Observable.from(filterBitmap.edit().freeBitmap())
                    .flatMap(new ScaleInBoxFreeMapper(this))
                    .flatMap(new ScaleInBoxLoadMapper(this))
                    .flatMap(new ScaleInBoxResultMapper(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            subscriptions.add(asyncRotate.subscribe(new ScaleInBoxSuccessAction(this), new ScaleInBoxErrorAction(this)));
        } catch (Exception error) {
            ErrorReporter.log(TAG, "doScaleInbox error" + error.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
            endBusy();
        }
    }

    private void addStickerView(Sticker sticker, boolean selected, List<Sticker> recommends) {
        // New stickers are centred in the drag layout. The callback learns whether the sticker
        // should start selected and which stickers to recommend.
        StickerCustomEditView stickerView = new StickerCustomEditView(getActivity());
        dragLayout.addCenteredView(stickerView);
        stickerView.bindSticker(currentOperation.aspectRatio, sticker, selected,
                new AddStickerViewCallback(this, selected, sticker, recommends, stickerView));
    }

    public final List<TagClassicEditView> createTagViews(ImageOperationState op, RelativeLayout containerView) {
        List<TagClassicEditView> tagViews = new ArrayList<>();
        // Returns an empty list when there is no state or it has no tags.
        if (op == null || op.tags == null || op.tags.size() <= 0) {
            return tagViews;
        }

        for (Tag tag : op.tags) {
            ClassicTag classicTag = ClassicTag.from(tag);
            TagClassicEditView tagView;

            // Views are taken from the pool that matches each tag's direction and bound with a
            // null callback. They are then added to the caller's container using the same
            // positions as the editable tags.
            if (classicTag.direct == Tag.Direction.LEFT) {
                tagView = viewPools.leftPool.acquire();
            } else {
                tagView = viewPools.rightPool.acquire();
            }

            tagViews.add(tagView);
            tagView.bind(classicTag, null);
            containerView.addView(tagView, buildTagLayoutParams(classicTag));
        }

        return tagViews;
    }

    private List<StickerCacheView> collectStickerCache() {
        List<StickerCacheView> cacheList = new ArrayList<>();
        // The index pairs each sticker view with the sticker at the same position in
        // currentOperation.stickers, which saveCurrentOperation has just filled.
        int index = 0;
        for (StickerCustomEditView stickerEdit : stickerEditViews) {
            // Cache views are created with the application context rather than the activity, and
            // they copy the edit view's drawable and layout params.
            StickerCacheView stickerCache = new StickerCacheView(NiceApplication.getApplication());
            stickerCache.applySticker(stickerEdit.getDrawable(), currentOperation.aspectRatio,
                    currentOperation.stickers.get(index));
            stickerCache.setLayoutParams(stickerEdit.getLayoutParams());
            cacheList.add(stickerCache);
            index++;
        }
        return cacheList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeImageFilterEvent event) {
        // Artist filters show guides once each. The first selection shows the image guide, and a
        // later selection in filter mode with a positive intensity shows the strength popup. Both
        // write their preference so they do not appear again.
        if (FilterItem.Type.ARTIST == event.filter.type) {
            if (!artistFilterGuideShown) {
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.show();
                dialog.setContentView(R.layout.edit_photo_fragment_v3);
                RemoteDraweeView imageView = (RemoteDraweeView) dialog.getWindow().findViewById(R.id.rv);
                imageView.setUri(AppUtils.getAssetUri("ui/ic_artist_filter_guide.jpg"));
                Button confirmBtn = (Button) dialog.getWindow().findViewById(R.id.qq_status);
                confirmBtn.setOnClickListener(new ArtistGuideClickListener(this, dialog));
                artistFilterGuideShown = true;
                PreferenceUtils.putString("artist_filter_guide", "yes");
            } else if (editMode == EditMode.FILTER && !artistStrengthGuideShown && event.intensity > 0) {
                int intensity = event.intensity;
                GuideDialogConfig config = new GuideDialogConfig();
                // The popup sits 200 dp above the bottom of the screen, and its x is the event
                // intensity minus 24 dp.
                int width = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(200.0F);
                int offset = intensity - DisplayUtils.dpToPx(24.0F);
                config.y = width;
                config.x = offset;
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_photo_fragment_v3_layout_res, null);
                ImageView hintView = (ImageView) rootView.findViewById(R.id.hint_view_2);
                String language = DeviceInfoUtils.getLocale(getContext()).getLanguage();
                // English locales get one hint drawable and all other languages get the other.
                if (language.startsWith("en")) {
                    hintView.setBackgroundResource(R.drawable.edit_photo_fragment_background_resource_2);
                } else {
                    hintView.setBackgroundResource(R.drawable.edit_photo_fragment_background_resource);
                }

                config.contentView = rootView;
                config.gravity = 0;
                config.animationStyle = R.style.edit_photo_fragment_v3_style;
                config.outsideTouchable = true;
                config.touchable = true;
                config.focusable = true;
                config.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                config.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                config.anchorView = filterPanelView;
                config.style = GuideDialogStyle.CUSTOM;
                GuidePopup.show(getActivity(), config);
                // ArtistStrengthGuideRunnable runs 3.6 s after the popup appears.
                MainThreadPoster.postDelayed(new ArtistStrengthGuideRunnable(this), 3600);
                artistStrengthGuideShown = true;
                PreferenceUtils.putString("artist_filter_strength_guide", "yes");
            }
        }

        // The filter is applied whether or not a guide appeared, and the event's enabled flag
        // decides whether the name crouton shows.
        applyFilterSafely(event.filter, event.enabled);
    }

    private void beginBusyInternal() {
        // Stops the wiggle and hides the loading layout. It does not change isBusy.
        rotateAnimator.end();
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void applyFilterSafely(FilterItem filterItem, boolean showLabel) {
        try {
            // A non-null item becomes the current filter and can announce its name. A null item
            // reaches the type check below and lands in the catch.
            if (filterItem != null) {
                currentFilter = filterItem;

                if (showLabel && activityRef != null) {
                    Crouton.showText(activityRef.get(),
                            filterItem.name,
                            croutonStyle,
                            R.id.message_input,
                            croutonConfig);
                }
            }

            // Any artist filter load still in flight is cancelled, so a slow earlier result cannot
            // replace the newly chosen filter.
            if (filterSubscription != null) {
                filterSubscription.unsubscribe();
                filterSubscription = null;
            }

            // Normal filters run on the GPU view directly and hide the artist controls. Filters
            // that need the source bitmap are applied only while the original bitmap exists and is
            // not recycled.
            if (FilterItem.Type.NORMAL == filterItem.type) {
                artistMaskView.setVisibility(View.GONE);
                sideContainer.setVisibility(View.GONE);
                if (gpuImageView != null && filterItem != null) {
                    if (filterItem.needsBitmap) {
                        Bitmap bitmap = originalBitmap.getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            gpuImageView.setFilter(filterItem.filter, bitmap);
                        }
                    } else {
                        gpuImageView.setFilter(filterItem.filter);
                    }
                }
            } else {
                // Artist filters are keyed by the current image's thumb id, which is stored on the
                // operation as artistFilterName.
                currentFilterKey = editManager.currentState.createThumbId();
                currentOperation.artistFilterName = currentFilterKey;

                // The loader gets the filter id minus 100; for example, id 103 becomes 3.
                // ArtistFilterSubscriber receives the result, and the subscription is tracked so
                // onDestroy can cancel it.
                filterSubscription = filterLoader.loadArtistFilter(getContext(),
                        currentOperation.getEditedImageUri(),
                        filterItem.getId() - 100,
                        currentFilterKey
                ).subscribe(new ArtistFilterSubscriber(this, filterItem));

                if (filterSubscription != null) {
                    subscriptions.add(filterSubscription);
                }
            }
        } catch (Exception error) {
            ErrorReporter.log(TAG, "setImageFilter error" + error.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
        }
    }

    public final void postFilterRefresh() {
        // FilterRefreshRunnable is posted to the UI thread, so this can be called from any thread.
        MainThreadPoster.runOnUiThread(new FilterRefreshRunnable(this));
    }

    private void beginBusy() {
        // The flag and the mask overlay always change together, through these two methods.
        this.isBusy = true;
        setBusyOverlay(true);
    }

    private void endBusy() {
        this.isBusy = false;
        setBusyOverlay(false);
    }

    public final void setBusyOverlay(boolean show) {
        if (show) {
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.GONE);
        }
    }

    private void showRecommendStickersPanel(List<Sticker> stickers) {
        // The strip appears only when the editor is idle on the main EDIT page. That means: no
        // edit mode, no pending openLast, no loading layout, not busy, and no tag overlay open.
        if (editMode == EditMode.NONE
                && ((NicePhotoEditorActivity) getActivity()) != null
                && !editManager.openLast
                && ((NicePhotoEditorActivity) getActivity()).mode == NicePhotoEditorActivity.EditorPage.EDIT
                && loadingLayout.getVisibility() != View.VISIBLE
                && !isBusy
                && !stickerPanelOpen
                && !tagConnectOpen
                && !tagContactOpen) {
            try {
                // For example, at 3 px/dp: height 318 px, gaps 60 px, item 180 px and image gap 15
                // px. Three stickers need (195 × 3) + 30 = 615 px, capped at 1080 - 120 = 960,
                // plus 60 gives 675 px. Six stickers reach the cap, giving 1020 px.
                float recommendHeight = dpScale * 106;
                float horzGap = dpScale * 10 * 2;
                float contentWidth = dpScale * 60;
                float imgGap = dpScale * 5;
                float rightGap = dpScale * 10 * 2;
                float width = Math.min(screenWidth - horzGap - rightGap,
                        (contentWidth + imgGap) * stickers.size() + imgGap * 2.0F) + horzGap;

                // The stub is inflated only once; later calls reuse the same view.
                if (recommendView == null) {
                    recommendView = bottomStickerStub.inflate();
                }

                recommendView.setOnClickListener(new RecommendStickerClickListener(this));
                RelativeLayout layout = (RelativeLayout) recommendView
                        .findViewById(R.id.layout_2);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout
                        .getLayoutParams();

                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams((int) width, (int) recommendHeight);
                }

                layoutParams.width = (int) width;
                layoutParams.height = (int) recommendHeight;
                layoutParams.leftMargin = dpScale * 10;
                // The existing layout params are changed in place. Failures while building the
                // strip are ignored, so the strip may simply not appear.
                layoutParams.bottomMargin = dpScale * 54;

                RecyclerView recyclerView = (RecyclerView) recommendView.findViewById(R.id.recommend_sticker_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new RecommendStickerAdapter(stickers));
                recommendView.setVisibility(View.VISIBLE);
            } catch (Exception ex) {

            }

        }
    }

    @Override
    public final void onFilter() {
        // Leaving cut mode logs the cancel, hides the crop view and shows the canvas again. Every
        // mode then returns to the main panel with the layout for the current ratio.
        toolbarContainer.setVisibility(View.VISIBLE);
        if (editMode == EditMode.CUT) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", "Edit_Cut_Cancel");
            AppUtils.logEvent(params);
            cropView.setVisibility(View.INVISIBLE);
            canvasContainer.setVisibility(View.VISIBLE);
        }

        endBusyInternalAndHideMain();
        applyLayoutForRatio(currentOperation);
    }

    @Override
    public final void onAdjust() {
        toolbarContainer.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
        // Busy is set before the mode switch and cleared by the cut's completion or by
        // resetEditPanel.
        if (isBusy) {
            return;
        }

        beginBusy();

        // In cut mode the crop view's output is written as JPEG at quality 95 over the edited
        // image file of the current state. The 0/1 flags record whether the user rotated, reframed
        // or changed the crop in this session.
        switch (editMode) {
            case EditMode.CUT:
                HashMap<String, String> params = new HashMap<>();
                params.put("Cut_Rorate", isRotated ? "1" : "0");
                params.put("Cut_Frame", isFramed ? "1" : "0");
                params.put("Cut_Cut", isCropped ? "1" : "0");
                params.put("Function_Tapped", "Edit_Cut_Apply");
                AppUtils.logEvent(params);

                CropFinishCallback completion = new CropFinishCallback(this);
                Observable asyncRotate = Observable.from(this.cropView.
                        extensions().
                        crop().
                        quality(95).
                        format(Bitmap.CompressFormat.JPEG).
                        into(new File(currentOperation.getEditedImageUri().getPath()), true)).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread());

                subscriptions.add(asyncRotate.subscribe(
                        new CutSaveSuccessAction(this, completion),
                        new CutSaveErrorAction(this, completion)));
                break;
            // Any other mode just closes the panel and clears busy.
            default:
                resetEditPanel();
                break;
        }
    }

    public final void showStickers() {
        // Shows every sticker view without the busy check and without the filter save that
        // showStickerViews does.
        for (StickerCustomEditView editView : stickerEditViews) {
            editView.setVisibility(View.VISIBLE);
        }
    }

    public static void loadRecommendTemplates(EditPhotoFragment fragment) {
        // Runs only until markInitCompleted sets initCompleted.
        if (!fragment.initCompleted) {
            fragment.recommendProvider = new StickerDataProvider();
            fragment.recommendProvider.setListener(new RecommendTemplateListener(fragment));
            StickerDataProvider provider = fragment.recommendProvider;
            RecommendTemplatesLoadedListener loadedListener = new RecommendTemplatesLoadedListener(fragment);
            // The last template recommendation, as StickerDataProvider caches it.
            AsyncCacheTaskNew request = new AsyncCacheTaskNew("template/templaterecommend:v2");
            request.setAsyncHttpTaskListener(new TemplateRecommendRequestListener(provider, loadedListener));
            request.load();
        }
    }

    public static void setupFadeAnimators(EditPhotoFragment fragment, View targetView, boolean isLeft) {
        if (targetView != null) {
            // The guide fades from 0 to 0.6 alpha and back, 500 ms each way. The animators are
            // stored per side, and the view starts hidden.
            ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(targetView, "alpha", new float[]{0.0f, 0.6f});
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(targetView, "alpha", new float[]{0.6f, 0.0f});
            fadeInAnimator.setDuration(500);
            fadeOutAnimator.setDuration(500);
            fadeInAnimator.addListener(new GuideFadeInListener(fragment));
            fadeOutAnimator.addListener(new GuideFadeOutListener(fragment, targetView));
            if (isLeft) {
                fragment.leftFadeIn = fadeInAnimator;
                fragment.leftFadeOut = fadeOutAnimator;
            } else {
                fragment.rightFadeIn = fadeInAnimator;
                fragment.rightFadeOut = fadeOutAnimator;
            }
            if (targetView.getVisibility() == View.VISIBLE) {
                targetView.setVisibility(View.GONE);
            }
        }
    }

    public static void startScrollHint(EditPhotoFragment fragment, ImageView scrollHintIcon) {
        // Moves the hint 50 px down and back, 200 ms each way, and repeats forever. It is attached
        // with setAnimation, and onDestroy cancels and clears it.
        fragment.scrollAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 50.0F);
        fragment.scrollAnimation.setDuration(200);
        fragment.scrollAnimation.setRepeatCount(Animation.INFINITE);
        fragment.scrollAnimation.setRepeatMode(Animation.REVERSE);
        scrollHintIcon.setAnimation(fragment.scrollAnimation);
    }
}
