/*
 * Runs the photo editing screen for a session of photos: one photo at a time is shown on a GPU
 * canvas with a filter, draggable stickers and brand tags, and a separate cut mode rotates, boxes
 * and crops the unedited original. EditManager holds the session's ImageOperationState list; the
 * fragment edits one state at a time in currentOperationState, writes the overlays (stickers,
 * tags, filter) into it before switching, cutting or saving, and rebuilds the canvas from it when
 * a photo loads. Bitmap work runs in Rx chains on the io scheduler with results on the main
 * thread, and every chain goes into one CompositeSubscription that onDestroy stops. Panel events
 * arrive through EventBus handlers, which are live only between onResume and onPause, and through
 * small listener, callback and step classes that call back into the public and static members. The
 * loading flag, set by showLoading and cleared by hideLoading, blocks most user actions, so only
 * one operation runs at a time.
 */
package com.quaronia.main.photoeditor.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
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
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.editor.view.SearchTagView;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.fragments.TagConnectUserFragment_;
import com.quaronia.main.fragments.TagContactUserFragment_;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.helpers.events.AdjustImageFilterEvent;
import com.quaronia.main.helpers.events.ChangeImageFilterEvent;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.artist.ArtistMaskView;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.main.photoeditor.event.ClickManageFilterFlag;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.photoeditor.event.ImgMoveDownFlag;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.CustomFilterManagerView;
import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;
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
import com.quaronia.ui.RotateScaleLayout;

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

import unnamed.AnimationConfig;
import unnamed.AppUtils;
import unnamed.ArtistGuideButtonListener;
import unnamed.BackupTagRestoreCallback;
import unnamed.BaseEditFragment;
import unnamed.ClearLoadingRunnable;
import unnamed.ConfirmDialog;
import unnamed.CropControlListener;
import unnamed.CropErrorCallback;
import unnamed.CropFinishCallback;
import unnamed.CropSuccessCallback;
import unnamed.CroutonStyle;
import unnamed.CutLoadCallback;
import unnamed.DeleteConfirmListener;
import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.DialogCancelListener;
import unnamed.DisplayUtils;
import unnamed.DragControllerListener;
import unnamed.DragPositionListener;
import unnamed.EditorSaveCallback;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.FileConstants;
import unnamed.ArtistFilterSubscriber;
import unnamed.FilterHideListener;
import unnamed.FilterItem;
import unnamed.FilterLoader;
import unnamed.FilterRenderCallback;
import unnamed.FilterShowListener;
import unnamed.FilterState;
import unnamed.GuideDialogConfig;
import unnamed.GuideDialogStyle;
import unnamed.GuidePopup;
import unnamed.GuideTimeout;
import unnamed.ImageLoadCallback;
import unnamed.InitFilterCallback;
import unnamed.InitRunnable;
import unnamed.LeftGuideClickListener;
import unnamed.LoadingIconClickListener;
import unnamed.MainThreadPoster;
import unnamed.NextFinishCallback;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.PanelStickerAddCallback;
import unnamed.PasterLoader;
import unnamed.PasterLoaderCallback;
import unnamed.PortraitScaleError;
import unnamed.PortraitScaleStepOne;
import unnamed.PortraitScaleStepThree;
import unnamed.PortraitScaleStepTwo;
import unnamed.PortraitScaleSuccess;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.RecommendClickListener;
import unnamed.RecommendTimeout;
import unnamed.RestoreSourceError;
import unnamed.RestoreSourceStepOne;
import unnamed.RestoreSourceStepThree;
import unnamed.RestoreSourceStepTwo;
import unnamed.RestoreSourceSuccess;
import unnamed.RightGuideClickListener;
import unnamed.RotateError;
import unnamed.RotateSimpleError;
import unnamed.RotateSimpleSuccess;
import unnamed.RotateStepOne;
import unnamed.RotateStepTwo;
import unnamed.RotateSuccess;
import unnamed.ScaleInboxError;
import unnamed.ScaleInboxStepOne;
import unnamed.ScaleInboxStepThree;
import unnamed.ScaleInboxStepTwo;
import unnamed.ScaleInboxSuccess;
import unnamed.ScenePreviewOpener;
import unnamed.SearchInitRunnable;
import unnamed.SearchTagInitRunnable;
import unnamed.SquareScaleError;
import unnamed.SquareScaleStepOne;
import unnamed.SquareScaleStepThree;
import unnamed.SquareScaleStepTwo;
import unnamed.SquareScaleSuccess;
import unnamed.StateBitmapCallback;
import unnamed.StickerAddCallback;
import unnamed.StickerLoadCallback;
import unnamed.StickerPanelHideListener;
import unnamed.StickerPanelShowListener;
import unnamed.StickerViewFactory;
import unnamed.TagAddCallback;
import unnamed.TagFlipCallback;
import unnamed.TagRestoreCallback;
import unnamed.ClassicTagViewFactory;
import unnamed.ThumbSelectListener;
import unnamed.ViewConfirmCancelListener;
import unnamed.ViewDeleteListener;

@EFragment
public class EditPhotoFragmentV2 extends BaseEditFragment implements PhotoEditorEditPanelView.EditPhotoListener,
        PhotoEditorMainPanelView.OnPanelChangeListener {

    private static final String TAG = EditPhotoFragmentV2.class.getSimpleName();
    /**
     * Width in pixels of the square editing canvas, shared statically so tags, stickers and helper
     * classes use one reference size. The 750 default holds only until onCreateView sets it to the
     * screen width. Tag positions are stored and restored against a canvasSize by canvasSize
     * square.
     */
    public static int canvasSize = 750;

    /**
     * Height of the 3:4 portrait canvas: 750 × 4/3 = 1000 by default, and 1440 once onCreateView
     * recomputes it for a 1080-pixel screen.
     */
    public static int portraitCanvasHeight = (int) (750 * 1.3333334f);
    /**
     * Height of the 4:3 landscape canvas: 750 × 0.75 = 562.5, truncated to 562 by default; a
     * 1080-pixel screen gives 810.
     */
    public static int landscapeCanvasHeight = (int) (EditPhotoFragmentV2.canvasSize * 0.75f);
    /**
     * Reset in onCreateView to 60dp in pixels; together with the top bar it bounds the space the
     * canvas is centered in.
     */
    private static int bottomPanelHeight = 120; //底部动作60dp
    /**
     * Screen size defaults, replaced in onCreateView from DisplayUtils; the panel slide animations
     * and the recommendation card read them.
     */
    public static int screenWidth = 1080;
    private static int screenHeight = 1920;
    /**
     * Reset to 48dp in pixels in onCreateView; each top margin adds it back so the canvas never
     * starts under the top bar.
     */
    private static int topBarHeight = 116;
    /**
     * Replaced with the system display density at the end of onCreateView; showRecommendStickers
     * sizes its card in multiples of it.
     */
    private static float density = 3.0f;

    // views
    private FrameLayout fragmentContainer;
    private LinearLayoutManager thumbLayoutManager;
    private RecyclerView thumbRecyclerView;
    private RelativeLayout mainContainer;
    private RelativeLayout toolbarContainer;
    private LinearLayout thumbContainer;
    private ImageView nextStepIcon;
    private TextView nextStepText;
    private RelativeLayout progressContainer;
    private Fragment tagConnectFragment;
    private Fragment tagContactFragment;
    private boolean ready;
    private int imageOrientation;
    /**
     * Aspect ratio of the photo being cut, as cutBitmapHolder.getBitmapRatio() reports it. onFlip
     * reads it to pick the next crop frame: below 1 the 3:4 frame fits, above 1 a scale chain
     * runs, and exactly 1 keeps the square; onInboxScaled pins it to 1.
     */
    private float xScale;
    private int imageWidth;
    private int imageHeight;
    /**
     * Ratio carried through rotations while the photo is boxed: onRotated inverts it (0.75 becomes
     * about 1.333), and onFlip copies it back into xScale when boxed mode ends.
     */
    private float yScale;
    /**
     * The session's per-photo states as editManager.getOperationStates() returns them, read again
     * in onCreateView and onSessionReady. Thumbnail positions, swipe targets and deletion indexes
     * all refer to this list.
     */
    private List<ImageOperationState> operationList;
    /**
     * Wobble of the next-step icon, started by onNextClick while the manager is not ready and
     * ended by resumeDragState.
     */
    private ObjectAnimator rotateAnimator;
    private CustomFilterManagerView customFilterManagerView;
    private RelativeLayout filterManagerContainer;
    private LinearLayout filterContainer;
    private ContentLoadingProgressBar loadingBar;
    private ImageView loadingIcon;
    private TextView loadingText;
    private View leftGuideView;
    private View rightGuideView;

    // MASK VIEW AND ANIMATORS
    private ObjectAnimator leftFadeIn;
    /**
     * These four fades exist only after setupGuideAnimators has run for the session guide, so
     * every use checks them for null; onDestroy cancels any that are still running.
     */
    private ObjectAnimator leftFadeOut;
    private ObjectAnimator rightFadeIn;
    private ObjectAnimator rightFadeOut;

    private ImageView scrollHintIcon;
    private SearchTagView searchTagView;
    private FrameLayout searchTagContainer;
    private ViewStub recommendStub;
    private View recommendStickerView;
    /**
     * Weak so the fragment keeps no strong link to its activity; set in onAttach, and some callers
     * check get() for null before use.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Started in onAttach; onDetach quits its looper.
     */
    private HandlerThread initThread;
    private EditImageThumbListAdapter thumbAdapter;
    private de.keyboardsurfer.android.widget.crouton.Style croutonStyle;
    private de.keyboardsurfer.android.widget.crouton.Configuration croutonAnimation;
    private ArrayList<TagEditView> tagViews;
    /**
     * The photo state being edited. captureStickerState writes overlays into it and onImageLoaded
     * rebuilds overlays from it, so it may change only after the old state was captured, as
     * selectImage does.
     */
    private ImageOperationState currentOperationState;
    private int selectedIndex;
    private int initialIndex;
    /**
     * Top offsets that center each canvas shape between the top bar and the bottom panel, computed
     * once in onCreateView and applied by applyCanvasLayout.
     */
    private int squareTopMargin;
    private int portraitTopMargin;
    private int landscapeTopMargin;
    private PasterLoader pasterLoader;
    /**
     * Open child screens; handleBackPressed closes them before any mode, and showRecommendStickers
     * stays hidden while any of them is set.
     */
    private boolean tagPanelOpen;
    private boolean tagConnectOpen;
    private boolean tagContactOpen;
    /**
     * Last filter applied through setImageFilter; the adjust-mode handler logs its index and
     * strength, and retryFilter applies it again.
     */
    private FilterItem currentFilter;
    private BottomStickerListAdapter bottomStickerAdapter;
    /**
     * True only while a sticker view is being dragged, as reported through onDragStateChanged.
     */
    private boolean stickerDragging;
    /**
     * Pending artist-filter load. setImageFilter unsubscribes it before starting another, so a
     * slow earlier result cannot replace a newer choice.
     */
    private Subscription filterSubscription;

    public RelativeLayout editPhotoContainer;
    public DragRelativeLayout dragContainer;
    public RelativeLayout loadingContainer;
    public RelativeLayout croutonContainer;
    public PhotoEditorMainPanelView mainPanel;
    public PhotoEditorEditPanelView editPanel;
    public PhotoEditorFilterPanelView filterPanel;
    public PhotoEditorStickerPanelViewV2 stickerPanel;
    public NiceGPUImageView gpuImageView;
    public ArtistMaskView artistMaskView;
    public CropView cropView;
    public RecyclerView stickerListView;

    // models and data
    public EditPhotoFragment.EditCallback editCallback;
    /**
     * Cleared and set to null in onDestroy.
     */
    private Map<String, FilterState> filterMap = new HashMap<>();
    /**
     * Multiplier on the crop frame's top offset of a sixth of the screen width; onCreateView
     * resets it to 1.
     */
    public float scale = 1.0f;

    // flags and variables
    private boolean rotated = false;
    /**
     * rotated, cropped and flipped record which cut actions were used since onCutClick reset them;
     * onAdjust logs each as 1 or 0.
     */
    private boolean cropped = false;
    private boolean flipped = false;
    public File outputDir = FileConstants.OUTPUT_FILE;
    /**
     * Set by onRecommendStickers; loadPasters starts nothing once it is true.
     */
    private boolean pastersLoaded = false;
    /**
     * Crop frame currently set on the crop view; applyCropState and onFlip write it and onFlip
     * reads it to choose the next frame. Null until a frame is first set.
     */
    private ImageOperationState.AspectRatio cropState = null;
    /**
     * True while the crop view shows the photo boxed into a white square (onInboxScaled). onCrop
     * and onFlip turn it off and rebuild the source; while it is true onRotate runs its longer
     * chain.
     */
    private boolean inboxScaled = false;
    private int lastScaleIndex = -1;
    /**
     * Top margin of the canvas shape last applied by applyCanvasLayout.
     */
    private int panelMargin = 0;
    /**
     * Point in drag-layer coordinates where the next tag anchors. onCanvasTap sets it from the
     * tap; onCreateView starts it at the middle of the square canvas, for example (540, 540) on a
     * 1080-pixel screen.
     */
    private Point touchPoint = new Point();
    /**
     * Which tool is open; back handling, canvas taps and swipes and the recommendation card depend
     * on it, and showMainPanel returns it to NONE.
     */
    private int mode = EditPhotoFragment.EditMode.NONE;
    private ArrayList<StickerCustomEditView> stickerViews = new ArrayList<>();
    /**
     * Set by showLoading and cleared by hideLoading; while true most buttons, back, taps and
     * swipes do nothing, so every path that shows loading must end in hideLoading, errors
     * included.
     */
    private boolean loading = false;
    /**
     * Decoded edited photo shown on the GPU canvas; loadCurrentImage frees it before each new
     * decode.
     */
    private JniBitmapHolder originalBitmapHolder = new JniBitmapHolder();
    /**
     * Unedited original photo loaded for cutting by onCutClick; rotation works on it, and onRotate
     * and onCrop need its byte buffer.
     */
    private JniBitmapHolder cutBitmapHolder = new JniBitmapHolder();
    /**
     * Copy of the cut photo that the crop view shows; useSourceCopy replaces it and isNotPortrait
     * reads its ratio.
     */
    private JniBitmapHolder sourceBitmapHolder = new JniBitmapHolder();
    /**
     * Collects every Rx chain started here so onDestroy can stop them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Recommended stickers keyed by the current photo's paster package id, filled by
     * onRecommendStickers.
     */
    private HashMap<Long, List<Sticker>> stickerMap;
    private TagViewPools tagPools;
    private EditManager editManager;
    /**
     * While true, AdjustImageFilterEvent leaves the canvas filter unchanged.
     */
    private boolean ignoreFilterChange;
    /**
     * Recommendations waiting for the first tag of a new session; the AddTagEvent handler shows
     * them.
     */
    private List<Sticker> pendingStickers;
    /**
     * True only when both session-guide preferences read "yes"; it makes onCreateView post
     * InitRunnable and makes the first tag show recommendations.
     */
    private boolean newSessionGuide;
    /**
     * Set by refreshSearchTag once the search view got its source id; together with isSameImage it
     * skips repeated setup for the same photo.
     */
    private boolean searchReady;
    /**
     * Tags captured by addSticker before it removes the tag views, re-added by restoreTags above
     * the new sticker.
     */
    private ArrayList<Tag> tagsBackup;
    /**
     * Registered with the manager by onCreateView when setupPanels fails before the session is
     * ready.
     */
    private EditManager.EditListener saveCallback;
    /**
     * Receives the render when the current state is saved on switching photos or leaving.
     */
    private EditPhotoFragment.BitmapCallback bitmapCallback;
    /**
     * Set in onDestroy; late callbacks check it and return without touching views.
     */
    private boolean destroyed;
    /**
     * Whether the artist filter guide dialog and its strength hint were shown, mirrored in
     * preferences so each appears once.
     */
    private boolean artistFilterGuideShown;
    private boolean artistStrengthGuideShown;
    private boolean searchRefreshing;
    /**
     * Thumb id used as the output name of the last artist filter load, also stored on the state.
     */
    private String filterName;
    private FilterLoader filterLoader;
    private View.OnClickListener loadingIconClickListener;
    private View.OnClickListener leftGuideClickListener;
    private View.OnClickListener rightGuideClickListener;
    /**
     * Original uri string the search view was last prepared for; isSameImage compares against it.
     */
    private String lastImagePath;

    /**
     * Only fields that need no context or views are set here; the listeners and callbacks are
     * created once and each receives this fragment.
     */
    public EditPhotoFragmentV2() {
        // required empty constructor
        new ArrayList<>();
        stickerMap = new HashMap<>();
        tagPools = new TagViewPools();
        editManager = EditManager.getInstance();
        ignoreFilterChange = false;
        pendingStickers = new ArrayList<>();
        newSessionGuide = false;
        searchReady = false;
        tagsBackup = new ArrayList<>();
        saveCallback = new EditorSaveCallback(this);
        bitmapCallback = new StateBitmapCallback(this);
        destroyed = false;
        artistFilterGuideShown = false;
        artistStrengthGuideShown = false;
        searchRefreshing = false;
        filterName = "";
        filterLoader = new FilterLoader();
        loadingIconClickListener = new LoadingIconClickListener(this);
        leftGuideClickListener = new LeftGuideClickListener(this);
        rightGuideClickListener = new RightGuideClickListener(this);
        lastImagePath = "";
    }

    /**
     * Puts the current state's filter choice back into the filter panel; onImageLoaded calls it
     * and only logs a failure.
     */
    public static void restoreFilterPanel(EditPhotoFragmentV2 fragment) {
        fragment.filterPanel.restoreState(fragment.currentOperationState);
    }

    /**
     * Starts the paster loader once results have not yet arrived: the main list, the
     * recommendations and the package lists for both flag values, all answered through
     * PasterLoaderCallback. pastersLoaded becomes true in onRecommendStickers.
     */
    public static void loadPasters(EditPhotoFragmentV2 fragment) {
        if (!fragment.pastersLoaded) {
            fragment.pasterLoader = new PasterLoader(true);
            PasterLoaderCallback callback = new PasterLoaderCallback(fragment);
            fragment.pasterLoader.listener = callback;
            fragment.pasterLoader.load();
            fragment.pasterLoader.loadRecommend();
            fragment.pasterLoader.loadPackages(true);
            fragment.pasterLoader.loadPackages(false);
        }
    }

    /**
     * Maps the crop view's viewport ratio back to a frame by exact float comparison. That works
     * because applyCropState and onFlip set the viewport with these same literals: 0.75f gives
     * LANDSCAPE43, 1.3333334f gives PORTRAIT34, and anything else, 1f included, gives SQUARE.
     */
    public static ImageOperationState.AspectRatio getCropRatio(EditPhotoFragmentV2 fragment) {
        return fragment.cropView.getViewportHeightRatio() == 0.75f ? ImageOperationState.AspectRatio.LANDSCAPE43
                : fragment.cropView.getViewportHeightRatio() == 1.3333334f ? ImageOperationState.AspectRatio.PORTRAIT34
                : ImageOperationState.AspectRatio.SQUARE;
    }

    /**
     * Asks before dropping the photo at index; the confirm listener receives the index and the
     * cancel listener the fragment.
     */
    public static void showImageConfirmDialog(EditPhotoFragmentV2 fragment, int index) {
        ConfirmDialog confirmDialog = AppUtils.newConfirmDialog(fragment.getChildFragmentManager());
        confirmDialog.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message);
        confirmDialog.onConfirmListener = new DeleteConfirmListener(fragment, index);
        confirmDialog.onCancelListener = new DialogCancelListener(fragment);
        confirmDialog.show();
    }

    /**
     * Asks before deleting a tag or sticker view after a long press; confirming hands the view to
     * ViewDeleteListener.
     */
    public static void showViewConfirmDialog(EditPhotoFragmentV2 fragment, View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getChildFragmentManager());
        confirmDialog.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message_3);
        confirmDialog.onConfirmListener = new ViewDeleteListener(fragment, view);
        confirmDialog.onCancelListener = new ViewConfirmCancelListener(fragment);
        confirmDialog.show();
    }

    /**
     * Builds 500 ms alpha fades between 0 and 0.6 for one swipe hint and stores them on the left
     * or right fields. The view is hidden first; showGuideViews makes it visible only once its
     * fade-in exists. A null view leaves the fields as they were, null unless set before.
     */
    public static void setupGuideAnimators(EditPhotoFragmentV2 fragment, View view, boolean left) {
        if (view != null) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 0.6f);
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0.6f, 0.0f);
            fadeIn.setDuration(500);
            fadeOut.setDuration(500);
            fadeIn.addListener(new FadeInListener(fragment));
            fadeOut.addListener(new FadeOutListener(fragment, view));
            if (left) {
                fragment.leftFadeIn = fadeIn;
                fragment.leftFadeOut = fadeOut;
            } else {
                fragment.rightFadeIn = fadeIn;
                fragment.rightFadeOut = fadeOut;
            }
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the user-link screen for a tag in the child container with enter and exit animations.
     * commitAllowingStateLoss does not throw after the state was saved, as a plain commit would;
     * the flag lets back remove the fragment again. Errors are only printed.
     */
    public static void openTagConnectUser(EditPhotoFragmentV2 fragment, Tag tag) {
        try {
            fragment.tagConnectFragment = TagConnectUserFragment_.builder().tag(tag).build();
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
            ft.replace(R.id.send_button_2, fragment.tagConnectFragment, "tag_connect_user");
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            fragment.tagConnectOpen = true;
            fragment.fragmentContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // re-creates the tag on the other side of its point, if it still fits on the canvas
    public static void flipTagDirection(EditPhotoFragmentV2 fragment, TagClassicEditView tagView) {
        ClassicTag classicTag = (ClassicTag) tagView.getCurrentOperateTag();
        Tag.Direction side;
        if (classicTag.direct == Tag.Direction.LEFT) {
            side = Tag.Direction.RIGHT;
        } else {
            side = Tag.Direction.LEFT;
        }
        // The flipped view keeps the same y; only x moves, so that the tag point stays where it
        // was.
        int y = (int) tagView.getY();
        boolean fits = true;
        int x;
        if (side == Tag.Direction.LEFT) {
            // The left-anchored form moves the view right by its width less two point sizes: x
            // 100, width 300 and a 30-pixel point give 100 + 300 − 60 = 340, which fits only if
            // 340 + 300 stays within canvasSize.
            x = (int) (tagView.getX() + tagView.getWidth() - DisplayUtils.dpToPx(tagView.pointSize) * 2);
            if (tagView.getWidth() + x > canvasSize) {
                fits = false;
            }
        } else {
            // The right-anchored form moves it left by the same amount: x 400 gives 400 − (300 −
            // 60) = 160; a negative x would leave the canvas, and then nothing changes.
            x = (int) (tagView.getX() - (tagView.getWidth() - DisplayUtils.dpToPx(tagView.pointSize) * 2));
            if (x < 0) {
                fits = false;
            }
        }
        if (fits) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(x, y, 0, 0);
            TagClassicEditView flippedView;
            if (side == Tag.Direction.LEFT) {
                flippedView = new TagClassicLeftEditViewV2(fragment.getActivity());
            } else {
                flippedView = new TagClassicRightEditViewV2(fragment.getActivity());
            }
            // The new view is added to the drag layer before binding; TagFlipCallback receives the
            // new view, the old view, the tag and the new side.
            fragment.dragContainer.addDraggableView(flippedView, layoutParams);
            flippedView.bindTag(classicTag, new TagFlipCallback(fragment, flippedView, tagView, classicTag, side));
        }
    }

    /**
     * Moves tags that hang below the canvas bottom up to the last row where a whole tag fits, for
     * example after the canvas height changed. An 810-pixel canvas and 90-pixel tags give maxY
     * 720, so a tag at y 760 moves to 720. The position goes into the margins and the translation
     * is zeroed, because getY includes the translation left by dragging.
     */
    public static void clampTagPositions(EditPhotoFragmentV2 fragment) {
        for (TagEditView tv : fragment.tagViews) {
            int parentHeight = fragment.dragContainer.getLayoutParams().height;
            int maxY = parentHeight - TagClassicEditView.getTagHeight(fragment.getActivity());
            int x = (int) tv.getX();
            if (tv.getY() > maxY) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                layoutParams.setMargins(x, maxY, 0, 0);
                tv.setLayoutParams(layoutParams);
                tv.setTranslationX(0.0f);
                tv.setTranslationY(0.0f);
            }
        }
    }

    /**
     * Shows recommendations under a sticker added from the panel; with null or no items the row
     * becomes invisible, keeping its space, rather than gone.
     */
    public static void showBottomStickers(EditPhotoFragmentV2 fragment, List stickers) {
        if (stickers != null && stickers.size() > 0) {
            fragment.bottomStickerAdapter = new BottomStickerListAdapter(stickers);
            fragment.stickerListView.setAdapter(fragment.bottomStickerAdapter);
            fragment.stickerListView.setVisibility(View.VISIBLE);
        } else {
            fragment.stickerListView.setVisibility(View.INVISIBLE);
        }
    }

    public static void hideBottomStickers(EditPhotoFragmentV2 fragment) {
        fragment.stickerListView.setVisibility(View.INVISIBLE);
    }

    /**
     * True for a square source photo or a state cropped to 4:3 or square; the ratio is compared
     * exactly, so only a ratio of exactly 1 counts as square.
     */
    public static boolean isNotPortrait(EditPhotoFragmentV2 fragment) {
        return fragment.sourceBitmapHolder.getBitmapRatio() == 1.0f
                || fragment.currentOperationState.aspectRatio == ImageOperationState.AspectRatio.LANDSCAPE43
                || fragment.currentOperationState.aspectRatio == ImageOperationState.AspectRatio.SQUARE;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Keeps the activity weakly and starts the init_search thread, whose looper onDetach quits.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<>(activity);
        initThread = new HandlerThread("init_search");
        initThread.start();
    }

    /**
     * Binds the views, derives canvas sizes and margins from the screen, wires gestures, panels
     * and the thumbnail strip, then opens the session through setupPanels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.edit_photo_fragment_v2_view, container, false);

        view.findViewById(R.id.guide_view);
        editPhotoContainer = (RelativeLayout) view.findViewById(R.id.edit_container);
        mainContainer = (RelativeLayout) view.findViewById(R.id.single_image_layout);
        toolbarContainer = (RelativeLayout) view.findViewById(R.id.multi_image_layout);
        view.findViewById(R.id.id_edit_photo_fragment_v2);
        view.findViewById(R.id.content_layout);
        this.thumbRecyclerView = (RecyclerView) view.findViewById(R.id.thumb_recycler_view);
        this.dragContainer = (DragRelativeLayout) view.findViewById(R.id.drag_layout);
        this.loadingContainer = (RelativeLayout) view.findViewById(R.id.bottom_bar_3);
        this.nextStepText = (TextView) view.findViewById(R.id.bind_info_view);
        this.thumbContainer = (LinearLayout) view.findViewById(R.id.thumb_container_2);
        view.findViewById(R.id.id_edit_photo_fragment_v2_3);
        this.filterContainer = (LinearLayout) view.findViewById(R.id.thumb_container);
        this.loadingBar = (ContentLoadingProgressBar) view.findViewById(R.id.loading_progress_2);
        this.loadingIcon = (ImageView) view.findViewById(R.id.back_button_4);
        this.loadingIcon.setOnClickListener(loadingIconClickListener);
        this.loadingText = (TextView) view.findViewById(R.id.progress_text);
        view.findViewById(R.id.id_edit_photo_fragment_v2_5);
        view.findViewById(R.id.extra_view_2);
        view.findViewById(R.id.id_edit_photo_fragment_v2_2);
        view.findViewById(R.id.id_edit_photo_fragment_v2_4);
        view.findViewById(R.id.id_edit_photo_fragment_v2_6);

        croutonContainer = (RelativeLayout) view.findViewById(R.id.message_input);

        mainPanel = (PhotoEditorMainPanelView) view.findViewById(R.id.main_panel);
        editPanel = (PhotoEditorEditPanelView) view.findViewById(R.id.edit_panel);
        filterPanel = (PhotoEditorFilterPanelView) view.findViewById(R.id.filter_panel);
        stickerPanel = (PhotoEditorStickerPanelViewV2) view.findViewById(R.id.sticker_panel);

        fragmentContainer = (FrameLayout) view.findViewById(R.id.send_button_2);
        gpuImageView = (NiceGPUImageView) view.findViewById(R.id.image_view_6);
        cropView = (CropView) view.findViewById(R.id.crop_view);
        progressContainer = (RelativeLayout) view.findViewById(R.id.loading_overlay);
        stickerListView = (RecyclerView) view.findViewById(R.id.sticker_list_view);
        nextStepIcon = (ImageView) view.findViewById(R.id.hint_icon);
        customFilterManagerView = (CustomFilterManagerView) view.findViewById(R.id.wechat_button_2);
        filterManagerContainer = (RelativeLayout) view.findViewById(R.id.filter_container);
        searchTagContainer = (FrameLayout) view.findViewById(R.id.search_container);
        recommendStub = (ViewStub) view.findViewById(R.id.recommend_stub);
        leftGuideView = view.findViewById(R.id.top_overlay);
        rightGuideView = view.findViewById(R.id.bottom_overlay);
        scrollHintIcon = (ImageView) view.findViewById(R.id.hint_image);
        scrollHintIcon.setVisibility(View.GONE);

        leftGuideView.setOnClickListener(leftGuideClickListener);
        rightGuideView.setOnClickListener(rightGuideClickListener);

        mainPanel.setChangeMainPanelListener(this);
        editPanel.setEditPhotoListener(this);
        artistMaskView = (ArtistMaskView) view.findViewById(R.id.artist_mask_view);

        operationList = editManager.getOperationStates();

        this.initialIndex = 0;
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();

        // The canvas spans the whole screen width and the other two heights follow from it; 1080
        // gives 1440 portrait and 810 landscape.
        canvasSize = screenWidth - (0 * 2);
        portraitCanvasHeight = (int) (canvasSize * 1.3333334f);
        landscapeCanvasHeight = (int) (canvasSize * 0.75f);
        bottomPanelHeight = DisplayUtils.dpToPx(60);

        this.scale = 1;
        this.touchPoint = new Point(canvasSize / 2, canvasSize / 2);

        topBarHeight = DisplayUtils.dpToPx(48);
        // Each margin centers its canvas in the space left by the top bar and bottom panel, then
        // adds the top bar; Math.max keeps it from reaching above the bar. At 1920 high and
        // density 3 (bar 144, panel 180): portrait (1596 − 1440) / 2 + 144 = 222, square (1596 −
        // 1080) / 2 + 144 = 402, landscape (1596 − 810) / 2 + 144 = 537.
        portraitTopMargin = Math.max(0, (screenHeight - bottomPanelHeight - topBarHeight - portraitCanvasHeight) / 2) + topBarHeight;
        squareTopMargin = Math.max(0, (screenHeight - bottomPanelHeight - topBarHeight - canvasSize) / 2) + topBarHeight;
        landscapeTopMargin = Math.max(0, (screenHeight - bottomPanelHeight - topBarHeight - landscapeCanvasHeight) / 2) + topBarHeight;

        // The guide runs only when both preferences read "yes"; the AddTagEvent handler writes
        // "no" to the edit-guide key after the first tag, so it runs once.
        newSessionGuide = PreferenceUtils.getString("key_new_session_guide", "no").equals("yes") && PreferenceUtils.getString("key_new_session_edit_guide", "no").equals("yes");
        // A failure in this block is logged and the fragment goes on without whatever was not yet
        // set, such as the crouton style or the drag listeners.
        try {
            showEditorViews();
            ready = true;
            new ArrayList<>();
            tagViews = new ArrayList<>();

            // Filter names show as a centered crouton in the message container, sliding in and out
            // from the top in 200 ms.
            CroutonStyle.Builder cBuilder = new CroutonStyle.Builder();
            cBuilder.backgroundColor = getResources().getColor(R.color.edit_photo_fragment_v3_crouton_background_color);
            cBuilder.gravity = Gravity.CENTER;
            croutonStyle = cBuilder.build();

            AnimationConfig.Builder animationBuilder = new AnimationConfig.Builder();
            animationBuilder.duration = 200;
            animationBuilder.inAnimation = com.quaronia.nicevideo.R.anim.abc_slide_in_top;
            animationBuilder.outAnimation = com.quaronia.nicevideo.R.anim.abc_slide_out_top;
            croutonAnimation = animationBuilder.build();

            // Canvas drags, taps and crop controls reach the fragment through these listener
            // objects, each holding this fragment.
            dragContainer.setmDragChirldViewPositionChanged(new DragPositionListener(this));
            dragContainer.setDragRelativeController(new DragControllerListener(this));
            cropView.setOnControlListener(new CropControlListener(this));

            // The sticker row gets its horizontal layout only while the activity is still
            // reachable.
            if (null != activityRef && null != activityRef.get()) {
                stickerListView.setLayoutManager(new LinearLayoutManager(
                        activityRef.get(), LinearLayoutManager.HORIZONTAL, false));
            }

            // Posted with a 1000 ms delay, and only for a new session.
            if (newSessionGuide) {
                MainThreadPoster.postDelayed(new InitRunnable(this), 1000);
            }
        } catch (Exception e) {
            ErrorReporter.log(TAG, "Init view error: " + e.getMessage());
        }
        try {
            // Missing preferences read as "no", so each guide shows until written; any failure is
            // only printed.
            this.artistFilterGuideShown = PreferenceUtils.getString("artist_filter_guide", "no").equalsIgnoreCase("yes");
            this.artistStrengthGuideShown = PreferenceUtils.getString("artist_filter_strength_guide", "no").equalsIgnoreCase("yes");

            searchRefreshing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The thumbnail strip lists operationList horizontally; ThumbSelectListener handles taps
        // on it.
        thumbLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        thumbRecyclerView.setLayoutManager(thumbLayoutManager);
        operationList = editManager.getOperationStates();
        thumbAdapter = new EditImageThumbListAdapter(operationList,
                new ThumbSelectListener(this));
        thumbRecyclerView.setAdapter(thumbAdapter);

        // If setupPanels throws while the manager is not ready yet, saveCallback is registered so
        // the session can be set up later through onSessionReady; if the manager was ready, the
        // failure is not recovered and the activity finishes. managerReady is true exactly in the
        // case where waiting is chosen.
        try {
            setupPanels();
        } catch (Exception e) {
            e.printStackTrace();
            boolean managerReady = false;
            if (!editManager.isReady()) {
                managerReady = true;
                editManager.addListener(saveCallback);
            }
            if (!managerReady) {
                getActivity().finish();
            }
        }

        // 8dp between thumbnails and none before the first.
        int spaceFactor = DisplayUtils.dpToPx(8);
        thumbRecyclerView.addItemDecoration(new SpaceItemDecoration(spaceFactor));
        density = Resources.getSystem().getDisplayMetrics().density;
        // The icon swings 23° → −6° → 23° in 400 ms; onNextClick starts it and resumeDragState
        // ends it.
        rotateAnimator = ObjectAnimator.ofFloat(nextStepIcon, "rotation", 23, -6, 23);
        rotateAnimator.setDuration(400);
        return view;
    }

    /**
     * Picks the photo to open: the last one when editManager.openLast is set, clearing the flag so
     * it applies once, else the first. It highlights and scrolls to it in the strip, shows loading
     * and loads the filter list through InitFilterCallback. An empty state list makes get throw,
     * which both callers catch.
     */
    private void setupPanels() {
        int idx = 0;
        if (editManager.openLast) {
            idx = editManager.getOperationStates().size() - 1;
            editManager.openLast = false;
        }
        currentOperationState = editManager.getOperationStates().get(idx);
        editManager.currentState = currentOperationState;
        // A null entry falls back to the first item of operationList.
        if (null == currentOperationState) {
            currentOperationState = operationList.get(0);
            editManager.currentState = currentOperationState;
        }

        int currentIndex = editManager.getOperationStates().indexOf(currentOperationState);
        try {
            // An index outside the list highlights the first thumbnail instead.
            if (currentIndex >= 0 && currentIndex < operationList.size()) {
                thumbAdapter.setEditImageIndex(currentIndex);
                thumbRecyclerView.smoothScrollToPosition(currentIndex);
            } else {
                thumbAdapter.setEditImageIndex(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoading();
        filterPanel.loadFilters(new InitFilterCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Detaches the drag controller so no gesture reaches the fragment, and stops the search
     * thread. Any exception, such as a drag container that was never created, is ignored.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            dragContainer.setDragRelativeController(null);
            if (initThread != null) {
                initThread.getLooper().quit();
            }
        } catch (Exception e) {
            // do nothing.
        }
    }

    /**
     * Tells the sticker panel it is destroyed before the view goes.
     */
    @Override
    public void onDestroyView() {
        if (editPanel != null) {
            stickerPanel.setIsDestroyed();
        }
        super.onDestroyView();
    }

    /**
     * Marks the fragment destroyed so late callbacks return early, stops every Rx chain, drops the
     * filter map and hides the swipe hints, cancelling any fade still running.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        subscriptions.unsubscribe();
        filterMap.clear();
        filterMap = null;
        if (leftGuideView != null) {
            leftGuideView.setVisibility(View.GONE);
            if (leftFadeIn != null && leftFadeIn.isRunning()) {
                leftFadeIn.cancel();
            }
            if (leftFadeOut != null && leftFadeOut.isRunning()) {
                leftFadeOut.cancel();
            }
        }
        if (rightGuideView != null) {
            rightGuideView.setVisibility(View.GONE);
            if (rightFadeIn != null && rightFadeIn.isRunning()) {
                rightFadeIn.cancel();
            }
            if (rightFadeOut != null && rightFadeOut.isRunning()) {
                rightFadeOut.cancel();
            }
        }
        if (scrollHintIcon != null) {
            scrollHintIcon.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    /**
     * Moves on to publishing. Leaving the filter panel clears the isFilterClicked preference even
     * while busy. Overlays are captured into the current state first. If the manager is not ready,
     * drags lock, a waiting message with the wobbling icon appears and the tap is logged with
     * Status No; otherwise loading shows, croutons clear, editors hide and the filtered render is
     * saved with NextFinishCallback, which carries the log parameters. Any exception logs Status
     * No and clears loading.
     */
    @Click
    public final void onNextClick() {
        if (filterPanel.getVisibility() == View.VISIBLE) {
            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
        }
        if (loading) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Edit_Next_Step");
        params.put("Photo_Count", String.valueOf(operationList.size()));

        try {
            hideTagPanel();
            hideStickerEditors();
            captureStickerState();
            if (!editManager.isReady()) {
                dragContainer.setDragLocked(true);
                String nextStepString = getString(R.string.edit_photo_fragment_v3_title);
                nextStepText.setText(nextStepString);
                loadingContainer.setVisibility(View.VISIBLE);
                rotateAnimator.start();
                params.put("Status", "No");
                AppUtils.logEvent(params);
            } else {
                showLoading();
                Crouton.cancelAllCroutons();
                croutonContainer.setVisibility(View.INVISIBLE);
                resumeDragState();
                hideTagPanel();
                hideTagEditors();
                saveFilteredBitmap(currentOperationState, new NextFinishCallback(this, params));
            }
        } catch (Exception e) {
            params.put("Status", "No");
            AppUtils.logEvent(params);
            ErrorReporter.log(TAG, "pressNextButton exception: " + e.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
            hideLoading();
        }
    }

    /**
     * Leaves the editor: the current state is captured and its render saved, then the host hears
     * that the edit was discarded when the session came from the camera, or saved otherwise.
     */
    @Click
    public final void onCancelClick() {
        if (filterPanel.getVisibility() == View.VISIBLE) {
            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
        }
        if (loading) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "Edit_Cancel");
        AppUtils.logEvent(params);
        showLoading();
        captureStickerState();
        saveFilteredBitmap(currentOperationState, bitmapCallback);
        hideLoading();
        if (editManager.fromCamera) {
            if (editCallback != null) {
                editCallback.onEditDiscarded();
            }
        } else {
            if (editCallback != null) {
                editCallback.onEditSaved();
            }
        }
    }

    /**
     * Back handling; true means the press was consumed. While loading, back is swallowed and
     * nothing happens. Otherwise exactly one layer closes, in this order: guide popup, tag search,
     * user link, contact, then the sticker, tag, filter or cut mode. With nothing open it returns
     * false so the host handles back.
     */
    public final boolean handleBackPressed() {
        boolean res = true;
        if (loading) {
            return res;
        }
        if (GuidePopup.isShowing()) {
            AppUtils.onPopupDismissed(getActivity());
            GuidePopup.dismiss();
        } else if (tagPanelOpen) {
            hideSearchTagPanel(false);
        } else if (tagConnectOpen) {
            handleBackTagConnectUser();
        } else if (tagContactOpen) {
            handleBackTagContact();
        } else if (mode == EditPhotoFragment.EditMode.STICKER) {
            handleBackFromSticker();
        } else if (mode == EditPhotoFragment.EditMode.TAG) {
            hideTagPanel();
        } else if (mode == EditPhotoFragment.EditMode.FILTER) {
            handleBackFilter();
        } else if (mode == EditPhotoFragment.EditMode.CUT) {
            handleBackCrop();
        } else {
            res = false;
        }
        return res;
    }

    /**
     * for back button
     */
    private void handleBackFilter() {
        // First closes the filter manager; then toggleAdjustMode leaves adjust mode, and only when
        // it reports nothing to leave does the canvas return to normal with drags unlocked and
        // mode NONE.
        if (filterPanel.getVisibility() == View.VISIBLE) {
            PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
        }
        if (customFilterManagerView.getVisibility() == View.VISIBLE) {
            showFilterManager(true, null);
            return;
        }
        if (!filterPanel.toggleAdjustMode()) {
            onFilter();
            applyCanvasLayout(currentOperationState);
            filterContainer.setVisibility(View.GONE);
            artistMaskView.setVisibility(View.GONE);
            dragContainer.setDragLocked(false);
            mode = EditPhotoFragment.EditMode.NONE;
        }
    }

    /**
     * for back button
     */
    private void handleBackCrop() {
        // Back in cut mode discards the cut; onFilter hides the crop view because mode is still
        // CUT at that point.
        onFilter();
    }

    /**
     * for back button
     */
    private void handleBackTagContact() {
        // Pending transactions run first so a just-committed contact fragment can be found, and
        // again after the commit so it is gone before the flag and container change.
        DeviceInfoUtils.hideKeyboard(getActivity(), editPhotoContainer);
        if (tagContactOpen && tagContactFragment != null) {
            getChildFragmentManager().executePendingTransactions();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
            if (fragment != null) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
            tagContactOpen = false;
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * for back button
     */
    private void handleBackTagConnectUser() {
        // Same steps as for the contact screen, with the user-link fragment tag.
        DeviceInfoUtils.hideKeyboard(getActivity(), editPhotoContainer);
        if (tagConnectOpen && tagConnectFragment != null) {
            getChildFragmentManager().executePendingTransactions();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_connect_user");
            if (fragment != null) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
            tagConnectOpen = false;
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * for back button
     */
    private void handleBackFromSticker() {
        showMainPanel();
    }

    private void showEditorViews() {
        // Shows the multi-image layout and hides the single-image one.
        mainContainer.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment re-reads editManager.currentState. If that state is no
        // longer in the list the first one takes its place, and with no states left the host is
        // told through onNoOperations; otherwise the strip refreshes and the photo reloads.
        if (!hidden) {
            showEditorViews();
            currentOperationState = editManager.currentState;
            int idx = editManager.getOperationStates().indexOf(currentOperationState);
            if (idx < 0) {
                if (editManager.getOperationStates().size() > 0) {
                    currentOperationState = editManager.getOperationStates().get(0);
                    editManager.currentState = currentOperationState;

                    thumbAdapter.notifyDataSetChanged();
                    thumbAdapter.setEditImageIndex(0);
                    loadCurrentImage();
                } else {
                    if (editCallback != null) {
                        editCallback.onNoOperations();
                    }
                }
            } else {
                thumbAdapter.notifyDataSetChanged();
                thumbAdapter.setEditImageIndex(idx);
                loadCurrentImage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImgMoveDownFlag flag) {
    }

    /**
     * Makes room for the adjust controls: the panel grows to 180dp with its title and adjust row
     * visible, and the filter list stays pinned to its bottom at 80dp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelShowEvent event) {
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtils.dpToPx(180));
        filterPanel.setLayoutParams(parentParams);
        filterPanel.adjustPanel.setVisibility(View.VISIBLE);
        filterPanel.titleView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(), DisplayUtils.dpToPx(80));
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        filterPanel.filterList.setLayoutParams(contentParams);
        filterPanel.requestLayout();
        editPanel.requestLayout();
    }

    /**
     * Shrinks the panel back to the 80dp filter list and resets the adapter's selected filter
     * count to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterAdjustPanelHideEvent event) {
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtils.dpToPx(80));
        filterPanel.setLayoutParams(parentParams);
        filterPanel.adjustPanel.setVisibility(View.GONE);
        filterPanel.titleView.setVisibility(View.GONE);
        filterPanel.filterAdapter.selectedFilterNum = 0;
        filterPanel.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickManageFilterFlag flag) {
        showFilterManager(flag.enabled, flag.filters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * show true returns to the filter list, pushing the given filters into the panel when not
     * null; show false opens the filter manager and refreshes it. The two containers always end in
     * opposite states.
     */
    private void showFilterManager(boolean show, List<FilterItem> filters) {
        if (!show) {
            filterManagerContainer.setVisibility(View.GONE);
            customFilterManagerView.setVisibility(View.VISIBLE);
            customFilterManagerView.refresh();
        } else {
            filterManagerContainer.setVisibility(View.VISIBLE);
            customFilterManagerView.setVisibility(View.GONE);
            if (filters != null) {
                filterPanel.updateFilters(filters);
            }
        }
    }

    /**
     * Result of the user-link screen. All tag child screens close first. With a brand, it goes
     * onto the last view in tagViews, the most recently added, and a notice crouton appears;
     * without one the contact screen opens for the tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagConnectBrandEvent event) {
        resetTagFragments();
        ClassicTag tag = ClassicTag.from(event.tag);
        Brand brand = event.brand;
        if (brand != null) {
            tag.brand = brand;

            tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            TagConnectUserNoticeView tipsView = new TagConnectUserNoticeView(getActivity(), null);
            tipsView.bindNotice(tag, brand);
            if (hostActivityRef != null) {
                Crouton.make(hostActivityRef.get(), tipsView, croutonContainer).show();
            }
        } else {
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

    /**
     * Removes the user-link, search and contact fragments in one transaction after hiding the
     * keyboard, clears all three flags and shows the main panel. executePendingTransactions before
     * and after makes the lookups see recent commits and the removal immediate.
     */
    private void resetTagFragments() {
        DeviceInfoUtils.hideKeyboard(getActivity(), editPhotoContainer);
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag_connect_user");
        if (fragment != null) {
            ft.remove(fragment);
        }

        fragment = getChildFragmentManager().findFragmentByTag("tag_search_tag");
        if (fragment != null) {
            ft.remove(fragment);
        }

        fragment = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        tagContactOpen = false;
        tagConnectOpen = false;
        tagPanelOpen = false;
        showMainPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagContactEvent event) {
        // The contact result goes onto the last tag view; with no tag views, get(-1) throws and
        // the exception is ignored.
        resetTagFragments();
        try {
            Tag tag = event.tag;
            if (tag != null) {
                tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTagEvent event) {
        // Adds a tag for the chosen brand at touchPoint. The search panel closes with force, so a
        // typed keyword cannot keep it open.
        showMainPanel();
        hideSearchTagPanel(true);
        ClassicTag classicTag = new ClassicTag();
        classicTag.brand = event.brand;
        TagClassicEditView tagEditView;
        Point point = this.touchPoint;
        int tagWidth = TagClassicEditView.measureTagWidth(getActivity(), classicTag.brand.name);
        // A tag that would run past the right edge anchors on its right side instead: touch x 900
        // and a 250-pixel tag on a 1080 canvas give 1150 > 1080, so it is right-anchored at 900 −
        // 250 = 650.
        if (point.x + tagWidth > canvasSize) {
            classicTag.direct = Tag.Direction.RIGHT;
            tagEditView = new TagClassicRightEditViewV2(getActivity());
        } else {
            classicTag.direct = Tag.Direction.LEFT;
            tagEditView = new TagClassicLeftEditViewV2(getActivity());
        }

        DragRelativeLayout parent = dragContainer;
        Tag.Direction side = classicTag.direct;
        int y = point.y;
        int parentHeight = this.dragContainer.getLayoutParams().height;
        // The tag stays inside the canvas bottom: touch y 780 with a 90-pixel tag on an 810-pixel
        // canvas moves it to 720.
        if (point.y + TagClassicEditView.getTagHeight(getActivity()) > parentHeight) {
            y = parentHeight - TagClassicEditView.getTagHeight(getActivity());
        }
        int x = point.x;
        if (side == Tag.Direction.RIGHT) {
            x = point.x - tagWidth;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        parent.addDraggableView(tagEditView, layoutParams);
        tagEditView.bindTag(classicTag, new TagAddCallback(this,
                tagEditView, classicTag));
        // In a new session the first tag brings up the waiting recommendations, and the edit-guide
        // preference is written so this happens once.
        if (newSessionGuide) {
            if (pendingStickers != null && pendingStickers.size() > 0) {
                showRecommendStickers(pendingStickers);
            }
            PreferenceUtils.putString("key_new_session_edit_guide", "no");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddStickerEvent event) {
        // Adds the picked sticker after closing the recommendation card, guide popup and sticker
        // panel. A plain sticker is added at once as a copy and also downloaded. A scene sticker
        // opens its preview the first time its scene is used, tracked per scene name in
        // preferences, and is not added then; later picks add it directly.
        if (recommendStickerView != null && recommendStickerView.getVisibility() == View.VISIBLE) {
            recommendStickerView.setVisibility(View.GONE);
        }
        AppUtils.onPopupDismissed(getActivity());
        GuidePopup.dismiss();
        showMainPanel();
        hideStickerEditors();
        animateStickerPanelOut();
        if (!event.sticker.hasScene) {
            addSticker(event.sticker.copy(), true, new ArrayList<Sticker>());
            Sticker st = event.sticker;
            PasterLoader sl = new PasterLoader(true);
            sl.downloadSticker(st, new StickerLoadCallback(this, st));
        } else {
            String prefKey = "scene:" + event.sticker.sceneName;
            if (PreferenceHelper.getInstance().getBoolean(prefKey, true)) {
                if (null != activityRef && null != activityRef.get()) {
                    ScenePreviewOpener.open(activityRef.get(), event.sticker, true);
                }
                PreferenceHelper.getInstance().putBoolean(prefKey, false);
            } else {
                addSticker(event.sticker.copy(), true, new ArrayList<Sticker>());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseStickerPanelViewEvent event) {
        showMainPanel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFilterPanelAdjustMode event) {

        // Entering adjust mode logs the filter position and hides the stickers; leaving logs
        // whether it was reset and the strength times 100 (0.75 logs "75.0"), and shows the
        // stickers again unless the adjustment was reset. currentFilter must be set by then.
        if (event.isAdjustMode()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Filter_Pos", String.valueOf(currentFilter.index));
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Filter_Adjust_Entered", params);

            for (StickerCustomEditView stickerViewV2 : stickerViews) {
                stickerViewV2.setVisibility(View.INVISIBLE);
            }
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("Filter_Pos", String.valueOf(currentFilter.index));
            params.put("Function_Tapped", event.isResetOnHide() ? "Yes" : "No");
            params.put("Filter_Val", currentFilter.filter.getAdjustStrength() * 100 + "");
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Filter_Adjust_Exited", params);
            if (!event.isResetOnHide()) {
                restoreStickerVisibility();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustImageFilterEvent event) {
        // Strength changes apply only after some filter was set and while ignoreFilterChange is
        // false.
        if (gpuImageView != null && currentFilter != null && !ignoreFilterChange) {
            currentFilter = event.filter;
            gpuImageView.adjustFilter(currentFilter.filter);
        }
    }

    private void restoreStickerVisibility() {
        // Does nothing while loading; otherwise the filter choice is saved into the state before
        // the stickers show.
        if (loading) {
            return;
        }
        saveFilterState();
        for (StickerCustomEditView stickerViewV2 : stickerViews) {
            stickerViewV2.setVisibility(View.VISIBLE);
        }
    }

    private void animateStickerPanelOut() {
        // Slides the sticker panel down by a screen height in 120 ms, with
        // StickerPanelHideListener on the animation. A hidden panel is left alone.
        if (stickerPanel != null && stickerPanel.getVisibility() == View.VISIBLE) {
            ObjectAnimator slideDown = ObjectAnimator.ofFloat(stickerPanel,
                    "translationY", 0, screenHeight);
            slideDown.setInterpolator(new AccelerateInterpolator());
            slideDown.setDuration(120);
            slideDown.addListener(new StickerPanelHideListener(this));
            slideDown.start();
        }
    }

    public final void selectImage(int index) {
        // Switches photos. Overlays and the render are saved for the old state before
        // currentOperationState changes, since both read it. An index past the list still
        // highlights that thumbnail but keeps the old state, which is then reloaded.
        try {
            showLoading();
            captureStickerState();
            saveFilteredBitmap(currentOperationState, bitmapCallback);
            this.selectedIndex = index;
            thumbAdapter.setEditImageIndex(index);
            if (this.selectedIndex < operationList.size()) {
                this.currentOperationState = operationList.get(this.selectedIndex);
            }
            loadCurrentImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void hideTagPanel() {
        // Closes the tag thumb row if it shows, then returns to the main panel.
        if (thumbContainer.getVisibility() == View.VISIBLE) {
            thumbContainer.setVisibility(View.GONE);
        }
        showMainPanel();
    }

    public final void captureStickerState() {
        // Writes the canvas overlays into the current state. Stickers and their ids follow the
        // order of stickerViews, and collectStickerCaches indexes state.stickers by that order, so
        // stickers must be assigned before it runs.
        List<Long> tmravs = new ArrayList<>();
        List<Sticker> stvs = new ArrayList<>();
        for (StickerCustomEditView item : stickerViews) {
            tmravs.add(item.getCurrentSticker().id);
            stvs.add(item.getCurrentSticker());
        }
        currentOperationState.stickers = stvs;
        currentOperationState.setTimeStamps(tmravs);
        List<StickerCacheView> cacheList = collectStickerCaches();
        currentOperationState.stickerViews = cacheList;
        saveTagStates();
        saveFilterState();
    }

    private void saveTagStates() {
        // Stores each tag's position against a canvasSize square, the same reference layoutFor
        // uses to place it back, and stops its animations. Only the classic left and right views
        // are stored.
        ArrayList<Tag> tagList = new ArrayList<>();
        for (TagEditView tv : tagViews) {
            if (tv instanceof TagClassicLeftEditViewV2) {
                tagList.add(((TagClassicLeftEditViewV2) tv).placeCurrentTag(canvasSize, canvasSize));
            } else if (tv instanceof TagClassicRightEditViewV2) {
                tagList.add(((TagClassicRightEditViewV2) tv).placeCurrentTag(canvasSize, canvasSize));
            }
            if (tv instanceof TagClassicEditView) {
                ((TagClassicEditView) tv).stopAnimations();
            }
        }
        currentOperationState.tags = tagList;
    }

    private void saveFilterState() {
        // Stores the filter panel's choice on the state; failures are reported and logged, never
        // thrown.
        try {
            if (filterPanel != null) {
                currentOperationState.cameraFilter = filterPanel.buildFilterState();
            }
        } catch (Exception e) {
            ErrorReporter.report(new Exception("storeImageOperationStateFilterState-Exception"));
            ErrorReporter.log(TAG, e.getMessage());
        }
    }

    public final void loadCurrentImage() {
        // Shows the current state's photo. Container and canvas stay invisible until decoding
        // ends, the canvas takes the state's shape first, and the old bitmap is freed before the
        // new decode, whose result goes to ImageLoadCallback. The search view is created once and
        // its setup posted. A failure is reported and clears loading.
        try {
            editManager.currentState = currentOperationState;
            this.editPhotoContainer.setVisibility(View.INVISIBLE);
            gpuImageView.setVisibility(View.INVISIBLE);

            applyCanvasLayout(currentOperationState);
            if (originalBitmapHolder != null) {
                originalBitmapHolder.freeBitmap();
            }
            originalBitmapHolder.setUri(currentOperationState.getEditedImageUri(), new ImageLoadCallback(this));

            if (searchTagView == null) {
                searchTagView = new SearchTagView(getContext());
            }
            MainThreadPoster.post(new SearchInitRunnable(this));

        } catch (Exception e) {
            ErrorReporter.log(TAG, e.getMessage());
            ErrorReporter.report(new Exception("updateCurrentOperateImageOperationState-Exception"));
            hideLoading();
        }
    }

    private void applyCanvasLayout(ImageOperationState operationState) {
        // Sizes the canvas, drag layer and artist mask to the state's shape, all screenWidth wide:
        // square screenWidth high, 4:3 landscapeCanvasHeight, 3:4 portraitCanvasHeight, each at
        // its own top margin. Any other ratio leaves the sizes as they were.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) editPhotoContainer.getLayoutParams();
        switch (operationState.aspectRatio) {
            case SQUARE:
                layoutParam.setMargins(0, squareTopMargin, 0, 0);
                layoutParam.height = screenWidth;
                layoutParam.width = screenWidth;
                editPhotoContainer.setLayoutParams(layoutParam);
                dragContainer.getLayoutParams().width = screenWidth;
                dragContainer.getLayoutParams().height = screenWidth;
                dragContainer.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = screenWidth;
                artistMaskView.requestLayout();
                panelMargin = squareTopMargin;
                break;
            case LANDSCAPE43:
                layoutParam.setMargins(0, landscapeTopMargin, 0, 0);
                layoutParam.height = landscapeCanvasHeight;
                layoutParam.width = screenWidth;
                editPhotoContainer.setLayoutParams(layoutParam);
                dragContainer.getLayoutParams().width = screenWidth;
                dragContainer.getLayoutParams().height = landscapeCanvasHeight;
                dragContainer.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = landscapeCanvasHeight;
                artistMaskView.requestLayout();
                panelMargin = landscapeTopMargin;
                break;
            case PORTRAIT34:
                layoutParam.setMargins(0, portraitTopMargin, 0, 0);
                layoutParam.height = portraitCanvasHeight;
                layoutParam.width = screenWidth;
                editPhotoContainer.setLayoutParams(layoutParam);
                dragContainer.getLayoutParams().width = screenWidth;
                dragContainer.getLayoutParams().height = portraitCanvasHeight;
                dragContainer.requestLayout();
                artistMaskView.getLayoutParams().width = screenWidth;
                artistMaskView.getLayoutParams().height = portraitCanvasHeight;
                artistMaskView.requestLayout();
                panelMargin = portraitTopMargin;
                break;
            default:
                break;
        }
        editPhotoContainer.requestLayout();
    }

    public final void restoreStickers() {
        // Rebuilds the sticker views from the current state after removing the old ones; fromPanel
        // false skips the tag reordering and the recommendation row.
        for (StickerCustomEditView stv : stickerViews) {
            dragContainer.removeDraggableView(stv);
        }
        stickerViews.clear();
        if (currentOperationState.stickers != null && currentOperationState.stickers.size() > 0) {
            for (Sticker sti : currentOperationState.stickers) {
                addSticker(sti, false, new ArrayList<Sticker>());
            }
        }
    }

    public final void restoreTagViews() {
        // Rebuilds tag views from the state: direction picks the right or left view, and layoutFor
        // turns the stored point back into margins.
        removeTagViews();
        if (currentOperationState.tags != null && currentOperationState.tags.size() > 0) {
            for (Tag tag : currentOperationState.tags) {
                ClassicTag classicTag = ClassicTag.from(tag);
                TagClassicEditView tagView;
                if (classicTag.direct == Tag.Direction.RIGHT) {
                    tagView = new TagClassicRightEditViewV2(getActivity());
                } else {
                    tagView = new TagClassicLeftEditViewV2(getActivity());
                }
                RelativeLayout.LayoutParams layoutParams = layoutFor(classicTag);
                dragContainer.addDraggableView(tagView, layoutParams);
                tagView.bindTag(classicTag, new TagRestoreCallback(this, tagView));
            }
        }
    }

    private RelativeLayout.LayoutParams layoutFor(ClassicTag classicTag) {
        // Margins that put the tag point, 15dp in from the view's edge, on the stored point. At
        // density 3 the offset is 45: a point (500, 300) gives a left-anchored view at (455, 255),
        // and with a 300-pixel tag a right-anchored one at 45 + 500 − 300 = 245. A tag without a
        // brand is measured with a null name.
        int settings = DisplayUtils.dpToPx(15);
        int y = classicTag.getCurrentPoint(canvasSize, canvasSize).y - settings;
        int x;
        if (classicTag.direct == Tag.Direction.LEFT) {
            x = classicTag.getCurrentPoint(canvasSize, canvasSize).x - settings;
        } else {
            x = settings + classicTag.getCurrentPoint(canvasSize, canvasSize).x - TagView.getTagWidthCompat(getActivity(), classicTag.brand == null ? null : classicTag.brand.name);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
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
        onStickerClick();
    }

    public final void onStickerClick() {
        // Opens the sticker panel: mode becomes STICKER at once, editors hide and the panel slides
        // up from a screen height in 210 ms, with StickerPanelShowListener on the animation.
        // Errors are only printed.
        try {
            if (recommendStickerView != null && recommendStickerView.getVisibility() == View.VISIBLE) {
                recommendStickerView.setVisibility(View.GONE);
            }
            resumeDragState();
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Edit_Button_Sticker");
            AppUtils.logEvent(map);
            mode = EditPhotoFragment.EditMode.STICKER;
            hideStickerEditors();
            ObjectAnimator slideUp = ObjectAnimator.ofFloat(stickerPanel,
                    "translationY", screenHeight, 0);
            slideUp.setInterpolator(new AccelerateInterpolator());
            slideUp.setDuration(210);
            slideUp.addListener(new StickerPanelShowListener(this));
            slideUp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onTagClick() {
        // Opens the tag search with the filter panel hidden; the new tag later anchors at
        // touchPoint, and mode stays as it was.
        try {
            if (recommendStickerView != null && recommendStickerView.getVisibility() == View.VISIBLE) {
                recommendStickerView.setVisibility(View.GONE);
            }
            resumeDragState();
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Edit_Button_Tag");
            AppUtils.logEvent(map);
            filterPanel.setVisibility(View.GONE);
            showAddTagPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onFilterClick(boolean filterButtonClicked) {
        // true opens filter mode: drags lock and the panel slides up from its own height in 300
        // ms. false closes it: the artist strip and mask hide, drags unlock, mode returns to NONE
        // and the panel slides back down. Both first leave adjust mode.
        if (recommendStickerView != null && recommendStickerView.getVisibility() == View.VISIBLE) {
            recommendStickerView.setVisibility(View.GONE);
        }
        resumeDragState();
        hideStickerEditors();
        filterPanel.exitAdjustMode();
        if (filterButtonClicked) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("Function_Tapped", "Edit_Button_Filter");
                AppUtils.logEvent(map);
                mode = EditPhotoFragment.EditMode.FILTER;
                dragContainer.setDragLocked(true);
                filterPanel.setVisibility(View.VISIBLE);
                ObjectAnimator slideDown = ObjectAnimator
                        .ofFloat(filterPanel, "translationY", filterPanel.getHeight(), 0)
                        .setDuration(300);
                slideDown.addListener(new FilterShowListener(this));
                slideDown.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            filterContainer.setVisibility(View.GONE);
            artistMaskView.setVisibility(View.GONE);
            dragContainer.setDragLocked(false);
            mode = EditPhotoFragment.EditMode.NONE;

            ObjectAnimator slideUp = ObjectAnimator
                    .ofFloat(filterPanel, "translationY", 0, filterPanel.getHeight())
                    .setDuration(300);
            slideUp.addListener(new FilterHideListener(this));
            slideUp.start();
        }
    }

    public final void onCutClick() {
        // Enters cut mode, refused with a toast while an artist filter is applied. The unedited
        // original, not the edited image, loads into cutBitmapHolder and CutLoadCallback takes the
        // result. When already loading, the panels switch but no load starts.
        try {
            if (recommendStickerView != null && recommendStickerView.getVisibility() == View.VISIBLE) {
                recommendStickerView.setVisibility(View.GONE);
            }
            resumeDragState();
            if (FilterItem.Type.ARTIST == filterPanel.getCurrentFilterType()) {
                Toast.makeText(activityRef.get(), getResources().getText(R.string.edit_photo_fragment_v3_text), Toast.LENGTH_LONG).show();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("Function_Tapped", "Edit_Button_Cut");
                AppUtils.logEvent(map);
                mode = EditPhotoFragment.EditMode.CUT;
                hideStickerEditors();

                mainPanel.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                editPanel.setVisibility(View.VISIBLE);
                if (!loading) {
                    showLoading();
                    rotated = false;
                    cropped = false;
                    flipped = false;
                    saveFilterState();
                    editPanel.updateForState(currentOperationState);
                    cutBitmapHolder.freeBitmap();
                    sourceBitmapHolder.freeBitmap();
                    cutBitmapHolder.setUri(currentOperationState.originalUri, new CutLoadCallback(this));
                }
                toolbarContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCancelCut() {
        // Leaves cut without applying: the main panel returns and loading clears.
        showMainPanel();
        hideLoading();
    }

    private void showMainPanel() {
        // Common reset to the plain editor: main panel shown, sticker panel slid out, edit and
        // filter panels hidden, mode NONE.
        mainPanel.setVisibility(View.VISIBLE);
        animateStickerPanelOut();
        editPanel.setVisibility(View.GONE);
        filterPanel.setVisibility(View.GONE);
        mode = EditPhotoFragment.EditMode.NONE;
    }

    private void saveSourceBitmap() {
        // Rebuilds the crop view's source from the cut photo through three steps on the io
        // scheduler, with the result on the main thread; RestoreSourceSuccess or
        // RestoreSourceError receives it.
        Observable sourceObservable = Observable.from(sourceBitmapHolder.edit().freeBitmap())
                .flatMap(new RestoreSourceStepOne(this))
                .flatMap(new RestoreSourceStepTwo(this))
                .flatMap(new RestoreSourceStepThree(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscriptions.add(sourceObservable
                .subscribe(new RestoreSourceSuccess(this), new RestoreSourceError(this)));
    }

    private void showAddTagPanel() {
        // Opens tag search unless the fragment is destroyed. With five or more tags already
        // placed, a notice appears instead of the search.
        if (destroyed) {
            return;
        }
        if (tagViews.size() > 4) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getChildFragmentManager());
            confirmDialog.message = getString(R.string.edit_photo_fragment_v3_builder_message_2);
            confirmDialog.show();
        } else {
            refreshSearchTag();
            searchTagContainer.setVisibility(View.VISIBLE);
            searchTagView.show();
            tagPanelOpen = true;
        }
    }

    private boolean isSameImage() {
        // True when the search view was last prepared for this state's original uri, ignoring
        // case; a null state or uri counts as a different photo.
        try {
            if (lastImagePath.equalsIgnoreCase(currentOperationState.originalUri.toString())) {
                return true;
            }
        } catch (Exception e) {
            // do nothing
        }
        return false;
    }

    /**
     * Synchronized, and skipped when the search was already loaded for the same image.
     * searchReady stays false on failure so the next call retries.
     */
    private synchronized void refreshSearchTag() {
        // Fallback order for the state: the field, then editManager.currentState, then the first
        // state.
        if (searchReady && isSameImage() && searchTagView != null) {
            return;
        }
        searchReady = false;
        if (null == currentOperationState) {
            currentOperationState = editManager.currentState;
        }
        if (null == currentOperationState) {
            currentOperationState = editManager.getOperationStates().get(0);
        }
        try {
            lastImagePath = currentOperationState.originalUri.toString();
        } catch (Exception e) {
            // do nothing
        }
        String tbn = null;
        // The source id is the upload thumb id, or a newly created one when that is absent; it
        // stays null when the manager has no current state.
        if (editManager.currentState != null) {
            tbn = editManager.currentState.getUploadThumbId();
            if (null == tbn) {
                tbn = editManager.currentState.createThumbId();
            }
        }
        try {
            // The search view's suggestions are keyed by the image's thumb id.
            searchTagView.setSourceId(tbn);

            MainThreadPoster.post(new SearchTagInitRunnable(this));

            searchReady = true;
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Without force, the panel stays open while the search view takes the back itself (a typed
     * keyword). It is made invisible
     * rather than gone.
     */
    private void hideSearchTagPanel(boolean force) {
        DeviceInfoUtils.hideKeyboard(getActivity(), editPhotoContainer);
        // The keyboard hides in every case. An open panel closes when forced, or when the search
        // view does not consume back itself.
        if (tagPanelOpen && searchTagView != null
                && (force || searchTagView == null || !searchTagView.handleBackPressed())) {
            if (searchTagView != null) {
                searchTagView.dismiss();
            }
            searchTagContainer.setVisibility(View.INVISIBLE);
            tagPanelOpen = false;
        }
    }

    @Override
    public final void onRotate() {
        // Turns the cut photo 90° clockwise off the main thread; it needs the cut bytes and no
        // other work running. In boxed mode two more steps follow and RotateSuccess takes the
        // result; otherwise RotateSimpleSuccess does.
        if (loading || cutBitmapHolder.getByteBuffer() == null) {
            return;
        }
        rotated = true;
        showLoading();
        if (inboxScaled) {
            Observable rotateImageObservable = Observable.from(
                    cutBitmapHolder.edit().rotateBitmapCw90())
                    .flatMap(new RotateStepOne(this))
                    .flatMap(new RotateStepTwo(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(rotateImageObservable
                    .subscribe(new RotateSuccess(this), new RotateError(this)));
        } else {
            Observable rotateImageObservable = Observable.from(
                    cutBitmapHolder.edit().rotateBitmapCw90())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(rotateImageObservable
                    .subscribe(new RotateSimpleSuccess(this), new RotateSimpleError(this)));
        }
    }

    @Override
    public final void onFlip() {
        // Moves the crop frame to its next shape. Boxed mode ends first: xScale takes the ratio
        // kept in yScale and the source is rebuilt. Otherwise the next frame depends on cropState
        // and xScale, the photo's ratio.
        if (loading) {
            return;
        }
        flipped = true;
        showLoading();
        Observable scaleObservable;
        if (!inboxScaled) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
            if (cropState == ImageOperationState.AspectRatio.PORTRAIT34
                    || cropState == ImageOperationState.AspectRatio.LANDSCAPE43) {
                // A wide photo under a 3:4 or 4:3 frame runs the portrait scale chain; otherwise
                // the frame turns square.
                if (xScale > 1f) {
                    if (sourceBitmapHolder != null) {
                        scaleObservable = Observable.from(
                                sourceBitmapHolder.edit().freeBitmap())
                                .flatMap(new PortraitScaleStepOne(this))
                                .flatMap(new PortraitScaleStepTwo(this))
                                .flatMap(new PortraitScaleStepThree(this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        subscriptions.add(scaleObservable
                                .subscribe(new PortraitScaleSuccess(this, layoutParams),
                                        new PortraitScaleError(this)));
                    }
                } else {
                    // The square frame sits a sixth of the screen width down, times scale: 1080 /
                    // 6 = 180 at scale 1.
                    int t = (int) ((int) (screenWidth / 6.0) * scale);
                    layoutParams.setMargins(0, t, 0, 0);
                    cropView.setLayoutParams(layoutParams);
                    cropView.getLayoutParams().height = canvasSize;
                    cropView.requestLayout();
                    cropView.setViewportHeightRatio(1f);
                    cropState = ImageOperationState.AspectRatio.SQUARE;
                    hideLoading();
                }
            } else if (cropState == ImageOperationState.AspectRatio.SQUARE) {
                // From square: a tall photo (ratio below 1) gets the 3:4 frame at the top, a wide
                // one runs the square scale chain, and a ratio of exactly 1 keeps the square.
                if (xScale < 1f) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    cropView.getLayoutParams().height = portraitCanvasHeight;
                    cropView.requestLayout();
                    cropView.setViewportHeightRatio(1.3333334f);
                    cropState = ImageOperationState.AspectRatio.PORTRAIT34;
                    hideLoading();
                } else if (xScale > 1f) {
                    scaleObservable = Observable.from(
                            sourceBitmapHolder.edit().freeBitmap())
                            .flatMap(new SquareScaleStepOne(this))
                            .flatMap(new SquareScaleStepTwo(this))
                            .flatMap(new SquareScaleStepThree(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    subscriptions.add(scaleObservable
                            .subscribe(new SquareScaleSuccess(this, layoutParams),
                                    new SquareScaleError(this)));
                } else if (xScale == 1f) {
                    hideLoading();
                }
            }
        } else {
            inboxScaled = false;
            xScale = yScale;
            saveSourceBitmap();
        }
    }

    @Override
    public final void onCrop() {
        // Toggles boxed mode: leaving it rebuilds the normal source, entering it runs scaleInbox.
        if (loading || cutBitmapHolder.getByteBuffer() == null) {
            return;
        }
        cropped = true;
        showLoading();
        if (inboxScaled) {
            inboxScaled = false;
            saveSourceBitmap();
        } else {
            scaleInbox();
        }
    }

    private void scaleInbox() {
        // Boxes the photo into a square through three steps off the main thread, with
        // ScaleInboxSuccess taking the result. A failure while building the chain is reported and
        // clears loading.
        try {
            Observable scaleInboxObservable = Observable.from(sourceBitmapHolder.edit().freeBitmap())
                    .flatMap(new ScaleInboxStepOne(this))
                    .flatMap(new ScaleInboxStepTwo(this))
                    .flatMap(new ScaleInboxStepThree(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(scaleInboxObservable
                    .subscribe(new ScaleInboxSuccess(this), new ScaleInboxError(this)));
        } catch (Exception e) {
            ErrorReporter.log(TAG, "doScaleInbox error" + e.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
            hideLoading();
        }
    }

    private void addSticker(Sticker sti, boolean fromPanel, List<Sticker> stickers) {
        // Puts a sticker at the center of the canvas. From the panel, the tags are captured,
        // removed and re-added after the sticker so they stay above it, and
        // PanelStickerAddCallback receives the sticker and the recommendation list. Restored
        // stickers skip the reordering and use StickerAddCallback.
        StickerCustomEditView sv = new StickerCustomEditView(getActivity());
        if (fromPanel) {
            ArrayList<Tag> tagList = new ArrayList<>();
            for (TagEditView tv : tagViews) {
                if (tv instanceof TagClassicLeftEditViewV2) {
                    tagList.add(((TagClassicLeftEditViewV2) tv).placeCurrentTag(canvasSize, canvasSize));
                } else if (tv instanceof TagClassicRightEditViewV2) {
                    tagList.add(((TagClassicRightEditViewV2) tv).placeCurrentTag(canvasSize, canvasSize));
                }
                if (tv instanceof TagClassicEditView) {
                    ((TagClassicEditView) tv).stopAnimations();
                }
            }
            tagsBackup = tagList;

            // tags are re-added after the sticker so they stay on top of it
            removeTagViews();
            dragContainer.addCenteredView(sv);
            sv.bindSticker(currentOperationState.aspectRatio, sti, fromPanel, new PanelStickerAddCallback(this, fromPanel, sti, stickers, sv));
            restoreTags();
        } else {
            dragContainer.addCenteredView(sv);
            sv.bindSticker(currentOperationState.aspectRatio, sti, fromPanel, new StickerAddCallback(this, fromPanel, sti, stickers, sv));
        }
    }

    private void restoreTags() {
        // Re-adds the tags captured in tagsBackup with the same placement as restoreTagViews.
        if (tagsBackup != null && tagsBackup.size() > 0) {
            for (Tag tag : tagsBackup) {
                ClassicTag classicTag = ClassicTag.from(tag);
                TagClassicEditView tagView;
                if (classicTag.direct == Tag.Direction.RIGHT) {
                    tagView = new TagClassicRightEditViewV2(activityRef.get());
                } else {
                    tagView = new TagClassicLeftEditViewV2(activityRef.get());
                }
                RelativeLayout.LayoutParams layoutParams = layoutFor(classicTag);
                dragContainer.addDraggableView(tagView, layoutParams);
                tagView.bindTag(classicTag, new BackupTagRestoreCallback(this, tagView));
            }
        }
    }

    private void hideStickerEditors() {
        for (StickerCustomEditView stv : stickerViews) {
            stv.hide();
        }
    }

    public final List<TagClassicEditView> restoreTagsTo(ImageOperationState state, RelativeLayout parent) {
        // Builds non-draggable tag views for a state into another parent, taking them from the
        // left or right pool and binding them without a callback. A null state or one without tags
        // gives an empty list; otherwise the caller gets every view it placed.
        List<TagClassicEditView> tagViews = new ArrayList<>();
        if (state == null
                || state.tags == null || state.tags.size() <= 0) {
            return tagViews;
        }

        for (Tag tag : state.tags) {
            ClassicTag classicTag = ClassicTag.from(tag);
            TagClassicEditView tagView;
            if (classicTag.direct == Tag.Direction.LEFT) {
                tagView = tagPools.tagPoolLeft.acquire();
            } else {
                tagView = tagPools.tagPoolRight.acquire();
            }
            tagViews.add(tagView);
            tagView.bindTag(classicTag, null);

            RelativeLayout.LayoutParams layoutParams = layoutFor(classicTag);
            parent.addView(tagView, layoutParams);
        }
        return tagViews;
    }

    private List<StickerCacheView> collectStickerCaches() {
        // One cache view per sticker view, created with the application context, drawn with the
        // sticker's drawable and the state's ratio, and given the same layout params. Views pair
        // with state.stickers by position, so both lists need the same order and size.
        List<StickerCacheView> scvList = new ArrayList<>();
        int idx = 0;
        for (StickerCustomEditView sv : stickerViews) {
            StickerCacheView scv = new StickerCacheView(NiceApplication.getApplication());
            scv.applySticker(sv.getDrawable(), currentOperationState.aspectRatio, currentOperationState.stickers.get(idx));
            scv.setLayoutParams(sv.getLayoutParams());
            scvList.add(scv);
            idx++;
        }

        return scvList;
    }

    private void saveFilteredBitmap(ImageOperationState operationState, EditPhotoFragment.BitmapCallback callback) {
        // Renders the GPU view with its filter and hands the bitmap to FilterRenderCallback
        // together with the state and the final callback.
        gpuImageView.getBitmapWithFilter(new FilterRenderCallback(this, operationState, callback, operationState));
    }

    private void resumeDragState() {
        // Undoes onNextClick's waiting state: drags unlock, the icon stops and the waiting bar
        // hides.
        dragContainer.setDragLocked(false);
        rotateAnimator.end();
        if (loadingContainer.getVisibility() == View.VISIBLE) {
            loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideTagEditors() {
        for (TagEditView tv : tagViews) {
            if (tv instanceof TagClassicEditView) {
                ((TagClassicEditView) tv).hide();
            }
        }
    }

    private void removeTagViews() {
        // Removes every tag view from the drag layer, then empties the list.
        for (TagEditView tv : tagViews) {
            dragContainer.removeDraggableView(tv);
        }
        tagViews.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeImageFilterEvent event) {
        // Applies a filter picked in the panel. The first artist filter shows a guide dialog once;
        // a later artist filter in filter mode with positive intensity shows a strength hint once,
        // with intensity used as its x position less 24dp and 200dp above the screen bottom, and
        // GuideTimeout posted for 3600 ms later. Each event ends in setImageFilter, where enabled
        // decides the crouton.
        if (FilterItem.Type.ARTIST == event.filter.type) {
            if (!artistFilterGuideShown) {
                // SHOW DIALOG
                try {
                    AlertDialog alertDialog = new AlertDialog.Builder(activityRef.get()).create();
                    alertDialog.show();
                    alertDialog.setContentView(R.layout.edit_photo_fragment_v3);
                    RemoteDraweeView rv = (RemoteDraweeView) alertDialog.getWindow().findViewById(R.id.rv);
                    rv.setUri(AppUtils.getAssetUri("ui/ic_artist_filter_guide.jpg"));
                    Button gotoButton = (Button) alertDialog.getWindow().findViewById(R.id.qq_status);
                    gotoButton.setOnClickListener(new ArtistGuideButtonListener(this, alertDialog));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                artistFilterGuideShown = true;
                PreferenceUtils.putString("artist_filter_guide", "yes");
            } else if (mode == EditPhotoFragment.EditMode.FILTER && !artistStrengthGuideShown && event.intensity > 0) {
                int positionX = event.intensity;
                GuideDialogConfig config = new GuideDialogConfig();
                int y = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(200);
                int x = positionX - DisplayUtils.dpToPx(24);
                config.y = y;
                config.x = x;
                config.layoutRes = R.layout.edit_photo_fragment_v3_layout_res;
                config.gravity = 0;
                config.animationStyle = R.style.edit_photo_fragment_v3_style;
                config.focusable = true;
                config.outsideTouchable = true;
                config.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                config.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                config.anchorView = this.filterPanel;
                config.style = GuideDialogStyle.POPUP;
                GuidePopup.show(getActivity(), config);
                MainThreadPoster.postDelayed(new GuideTimeout(this), 3600);
                artistStrengthGuideShown = true;
                PreferenceUtils.putString("artist_filter_strength_guide", "yes");
            }
        }
        setImageFilter(event.filter, event.enabled);
    }

    /**
     * @param item
     * @param toast show toast text with filter name
     */
    private void setImageFilter(FilterItem item, boolean toast) {
        // A null item reaches item.type and throws, which is reported. Normal filters apply
        // directly, with the original bitmap when the filter needs one and that bitmap is still
        // alive. Artist filters load asynchronously under a new thumb id stored on the state; the
        // subscription is tracked so a newer choice or onDestroy stops it.
        try {
            if (item != null) {
                currentFilter = item;
                if (toast && hostActivityRef != null) {
                    Crouton.showText(hostActivityRef.get(), item.name, croutonStyle, R.id.message_input, croutonAnimation);
                }
            }
            if (null != filterSubscription) {
                filterSubscription.unsubscribe();
                filterSubscription = null;
            }
            if (FilterItem.Type.NORMAL == item.type) {
                artistMaskView.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                if (null != gpuImageView && null != item) {
                    if (item.needsBitmap) {
                        Bitmap bitmap = originalBitmapHolder.getBitmap();
                        if (null != bitmap && !bitmap.isRecycled()) {
                            gpuImageView.setFilter(item.filter, bitmap);
                        }
                    } else {
                        gpuImageView.setFilter(item.filter);
                    }
                }
            } else {
                filterName = editManager.currentState.createThumbId();
                currentOperationState.artistFilterName = filterName;
                filterSubscription = filterLoader.loadArtistFilter(activityRef.get(),
                        currentOperationState.getEditedImageUri(), item.getId() - 100, filterName)
                        .subscribe(new ArtistFilterSubscriber(this, item));

                if (null != filterSubscription) {
                    subscriptions.add(filterSubscription);
                }
            }

        } catch (Exception e) {
            ErrorReporter.log(TAG, "setImageFilter error" + e.getMessage());
            ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
        }
    }

    public final void postClearLoading() {
        // Posts ClearLoadingRunnable to the main thread, for callers on other threads.
        MainThreadPoster.post(new ClearLoadingRunnable(this));
    }

    private void showLoading() {
        // showLoading and hideLoading pair the loading flag with the overlay; showProgress alone
        // changes only the overlay.
        loading = true;
        showProgress(true);
    }

    private void hideLoading() {
        loading = false;
        showProgress(false);
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    private void showRecommendStickers(final List<Sticker> items) {
        // Shows the recommendation card only when the editor is idle: mode NONE, the host activity
        // present and on its edit page, openLast unset, no waiting bar, no loading and no tag
        // screen open.
        if (mode != EditPhotoFragment.EditMode.NONE
                || (NicePhotoEditorActivity) getActivity() == null
                || editManager.openLast
                || ((NicePhotoEditorActivity) getActivity()).mode != NicePhotoEditorActivity.EditorPage.EDIT
                || loadingContainer.getVisibility() == View.VISIBLE
                || loading || tagPanelOpen || tagConnectOpen || tagContactOpen) {
            return;
        }
        try {
            // The card fits the items up to the screen: at density 3 each item takes 180 + 15, so
            // four items give min(1080 − 120, 195 × 4 + 30) = 810 plus 60 padding = 870; six items
            // reach the cap, 960 + 60 = 1020.
            float cardHeight = 106.0f * density;
            float padding = density * 10.0f * 2.0f;
            float itemWidth = density * 60.0f;
            float itemSpacing = density * 5.0f;
            float margin = density * 10.0f * 2.0f;
            float width = Math.min(screenWidth - padding - margin, (itemWidth + itemSpacing) * items.size() + itemSpacing * 2.0f);
            width += padding;
            // The stub inflates once; later calls reuse the view and reset its size and adapter.
            if (recommendStickerView == null) {
                recommendStickerView = recommendStub.inflate();
            }
            recommendStickerView.setOnClickListener(new RecommendClickListener(this));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendStickerView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams((int) width, (int) cardHeight);
            }
            layoutParams.width = (int) width;
            layoutParams.height = (int) cardHeight;
            layoutParams.leftMargin = (int) (density * 10);
            layoutParams.bottomMargin = (int) (density * 54);
            recommendStickerView.setLayoutParams(layoutParams);

            RecyclerView recommendStickerList = (RecyclerView) recommendStickerView.findViewById(R.id.recommend_sticker_list);
            recommendStickerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recommendStickerList.setAdapter(new RecommendStickerAdapter(items));
            recommendStickerView.setVisibility(View.VISIBLE);
            // RecommendTimeout runs 5000 ms later.
            MainThreadPoster.postDelayed(new RecommendTimeout(this), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFilter() {
        // The edit panel's leave action: the toolbar returns, in cut mode the cancel is logged and
        // the crop view hides, then the main panel and the canvas shape come back.
        toolbarContainer.setVisibility(View.VISIBLE);
        if (mode == EditPhotoFragment.EditMode.CUT) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Edit_Cut_Cancel");
            AppUtils.logEvent(map);
            cropView.setVisibility(View.INVISIBLE);
            editPhotoContainer.setVisibility(View.VISIBLE);
        }
        showMainPanel();
        applyCanvasLayout(currentOperationState);
    }

    @Override
    public final void onAdjust() {
        toolbarContainer.setVisibility(View.GONE);
        toolbarContainer.setVisibility(View.VISIBLE);
        // The edit panel's apply action, ignored while busy. In cut mode it logs which cut actions
        // were used and writes the crop as a quality-95 JPEG over the edited image file off the
        // main thread; both outcomes go through the one CropFinishCallback. Outside cut mode it
        // just leaves the panel.
        if (loading) {
            return;
        }
        showLoading();
        if (mode == EditPhotoFragment.EditMode.CUT) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Cut_Rorate", rotated ? "1" : "0");
            map.put("Cut_Frame", cropped ? "1" : "0");
            map.put("Cut_Cut", flipped ? "1" : "0");
            map.put("Function_Tapped", "Edit_Cut_Apply");
            AppUtils.logEvent(map);
            CropFinishCallback callback = new CropFinishCallback(this);
            Observable cropObservable = Observable.from(cropView.extensions()
                    .crop()
                    .quality(95)
                    .format(Bitmap.CompressFormat.JPEG)
                    .into(new File(currentOperationState.getEditedImageUri().getPath()), true))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriptions.add(cropObservable.subscribe(
                    new CropSuccessCallback(this, callback),
                    new CropErrorCallback(this, callback)));
        } else {
            onCancelCut();
        }
    }

    public final void showStickers() {
        for (StickerCustomEditView item : stickerViews) {
            item.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pools of tag and sticker views for restoreTagsTo: six left and six right tag views and three
     * sticker views, each built by its factory.
     */
    public final class TagViewPools {
        public ObjectPool<TagClassicEditView> tagPoolLeft = null;
        public ObjectPool<TagClassicEditView> tagPoolRight = null;
        private ObjectPool<StickerCustomEditView> stickerPool = null;

        TagViewPools() {
            if (null == tagPoolLeft) {
                tagPoolLeft = createTagPool(6, true);
            }
            if (null == tagPoolRight) {
                tagPoolRight = createTagPool(6, false);
            }
            if (null == stickerPool) {
                stickerPool = new ObjectPool<StickerCustomEditView>(new StickerViewFactory(this), 3, 0);
            }
        }

        private ObjectPool<TagClassicEditView> createTagPool(int initialCount, boolean isLeft) {
            return new ObjectPool<TagClassicEditView>(new ClassicTagViewFactory(this, isLeft), 6, 0);
        }
    }

    public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap of spacing pixels to the left of every item except the first.
         */
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view,
                                         RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
        }
    }

    /** For unnamed.SearchTagInitRunnable. */
    public static FrameLayout getSearchTagContainer(EditPhotoFragmentV2 fragment) {
        return fragment.searchTagContainer;
    }

    /** For unnamed.SearchTagInitRunnable. */
    public static SearchTagView getSearchTagView(EditPhotoFragmentV2 fragment) {
        return fragment.searchTagView;
    }

    // The work of the one-use listeners, callbacks and Rx steps (unnamed/*) that reach into the
    // fragment's private state.

    public static JniBitmapHolder getCutBitmapHolder(EditPhotoFragmentV2 fragment) {
        return fragment.cutBitmapHolder;
    }

    public static ObjectPool<TagClassicEditView> getTagPool(EditPhotoFragmentV2 fragment, boolean left) {
        return left ? fragment.tagPools.tagPoolLeft : fragment.tagPools.tagPoolRight;
    }

    /** A copy of the cut image becomes the source shown in the crop view; a failed copy is an error. */
    public static Observable<Bitmap> useSourceCopy(EditPhotoFragmentV2 fragment, JniBitmapHolder copy) {
        // A null copy ends the chain with an error; otherwise the copy replaces sourceBitmapHolder
        // before its bitmap is emitted.
        if (copy == null) {
            return Observable.error(new IllegalStateException("no cut image to copy"));
        }
        fragment.sourceBitmapHolder = copy;
        return Observable.from(copy.edit().getBitmap());
    }

    /** Leaves cut mode with the canvas shown again (CropFinishCallback). */
    public static void exitCutMode(EditPhotoFragmentV2 fragment) {
        // Order matters: onFilter restores panels and the canvas while mode is still CUT, then
        // loading clears.
        fragment.onFilter();
        fragment.hideLoading();
    }

    /** The crop was written: the photo takes the ratio of the crop frame. */
    public static void applyCropRatio(EditPhotoFragmentV2 fragment) {
        // The canvas itself resizes at the next applyCanvasLayout, as in onFilter.
        fragment.currentOperationState.aspectRatio = getCropRatio(fragment);
    }

    public final void endLoading() {
        // Public entry to hideLoading for the helper classes.
        hideLoading();
    }

    public final void onStickerCloseClick() {
        showMainPanel();
    }

    public final void hideEditControls() {
        // Hides sticker controls and undoes the waiting state.
        hideStickerEditors();
        resumeDragState();
    }

    public final void hideRecommendStickers() {
        if (recommendStickerView != null) {
            recommendStickerView.setVisibility(View.GONE);
        }
    }

    /** The artist filter's retry icon: the current filter is applied again. */
    public final void retryFilter() {
        if (currentFilter != null && !loading) {
            setImageFilter(currentFilter, false);
        }
    }

    /** A tag or sticker the user agreed to delete. */
    public final void removeEditView(View view) {
        // A view is in at most one of the two lists; removing it from the other changes nothing.
        dragContainer.removeDraggableView(view);
        tagViews.remove(view);
        stickerViews.remove(view);
    }

    public final void addTagView(TagEditView tagView) {
        // Adding the same view twice keeps one entry.
        if (!tagViews.contains(tagView)) {
            tagViews.add(tagView);
        }
    }

    public final void addStickerView(StickerCustomEditView stickerView) {
        if (!stickerViews.contains(stickerView)) {
            stickerViews.add(stickerView);
        }
    }

    /** The image at index is dropped from the session; with none left the host is told. */
    public final void deleteImage(int index) {
        // Out-of-range indexes are ignored. Deleting the current photo selects the one now at that
        // index or the new last: with three photos, deleting index 2 selects index 1. Deleting
        // another photo only moves the highlight, since later indexes shift. With none left the
        // host is told and nothing reloads.
        if (index < 0 || index >= operationList.size()) {
            return;
        }
        ImageOperationState removed = operationList.get(index);
        editManager.removeImage(removed.originalUri);
        operationList.remove(removed);
        thumbAdapter.notifyDataSetChanged();
        if (operationList.isEmpty()) {
            if (editCallback != null) {
                editCallback.onNoOperations();
            }
            return;
        }
        if (removed == currentOperationState) {
            selectedIndex = Math.min(index, operationList.size() - 1);
            currentOperationState = operationList.get(selectedIndex);
            thumbAdapter.setEditImageIndex(selectedIndex);
            showLoading();
            loadCurrentImage();
        } else {
            thumbAdapter.setEditImageIndex(operationList.indexOf(currentOperationState));
        }
    }

    /** A saved state's render is done: its thumbnail shows the new picture. */
    public final void onStateRendered() {
        thumbAdapter.notifyDataSetChanged();
    }

    /** The current photo is rendered on next: the publish page follows. */
    public final void onNextRendered() {
        // Clears loading, marks the session unsaved and opens the publish page when the host is
        // the editor activity.
        hideLoading();
        editManager.setSaved(false);
        if (getActivity() instanceof NicePhotoEditorActivity) {
            ((NicePhotoEditorActivity) getActivity()).showPublishFragment();
        }
    }

    /** The photo of the current state is decoded: it is shown with its filter, stickers and tags. */
    public final void onImageLoaded() {
        // Late calls after destroy or detach do nothing. Order: bitmap to the canvas, filter
        // choice to the panel, stickers, tags, then show and clear loading. A filter restore
        // failure is only logged so the overlays still come back.
        if (destroyed || getActivity() == null) {
            return;
        }
        Bitmap bitmap = originalBitmapHolder.getBitmap();
        if (bitmap != null) {
            gpuImageView.setImage(bitmap);
        }
        try {
            restoreFilterPanel(this);
        } catch (Exception e) {
            ErrorReporter.log(TAG, "restore filter error: " + e.getMessage());
        }
        restoreStickers();
        restoreTagViews();
        editPhotoContainer.setVisibility(View.VISIBLE);
        gpuImageView.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /**
     * The container shows and loading clears even without a photo, so the screen stays usable.
     */
    public final void onImageLoadFailed(Exception e) {
        ErrorReporter.log(TAG, "load image error: " + (e == null ? null : e.getMessage()));
        editPhotoContainer.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /** The original photo is decoded for cutting: its ratio picks the crop frame, then it is shown. */
    public final void onCutImageLoaded() {
        // The cut photo's ratio seeds both xScale and yScale and boxed mode is off; any state
        // shape other than 4:3 or 3:4 starts with the square frame. The crop view shows while its
        // source is rebuilt.
        if (destroyed || getActivity() == null) {
            return;
        }
        xScale = cutBitmapHolder.getBitmapRatio();
        yScale = xScale;
        inboxScaled = false;
        ImageOperationState.AspectRatio ratio = currentOperationState.aspectRatio;
        if (ratio != ImageOperationState.AspectRatio.LANDSCAPE43 && ratio != ImageOperationState.AspectRatio.PORTRAIT34) {
            ratio = ImageOperationState.AspectRatio.SQUARE;
        }
        applyCropState(ratio);
        editPhotoContainer.setVisibility(View.INVISIBLE);
        cropView.setVisibility(View.VISIBLE);
        saveSourceBitmap();
    }

    /** Frame of the crop view for a ratio, as onFlip sets it. */
    private void applyCropState(ImageOperationState.AspectRatio ratio) {
        // t is a sixth of the screen width times scale, 180 at 1080 and scale 1. The 3:4 frame
        // starts at the top with portraitCanvasHeight; 4:3 and square start t down with
        // landscapeCanvasHeight and canvasSize. The viewport literals must match those in
        // getCropRatio.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        int t = (int) ((int) (screenWidth / 6.0) * scale);
        if (ratio == ImageOperationState.AspectRatio.PORTRAIT34) {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.height = portraitCanvasHeight;
            cropView.setViewportHeightRatio(1.3333334f);
        } else if (ratio == ImageOperationState.AspectRatio.LANDSCAPE43) {
            layoutParams.setMargins(0, t, 0, 0);
            layoutParams.height = landscapeCanvasHeight;
            cropView.setViewportHeightRatio(0.75f);
        } else {
            layoutParams.setMargins(0, t, 0, 0);
            layoutParams.height = canvasSize;
            cropView.setViewportHeightRatio(1f);
        }
        cropView.setLayoutParams(layoutParams);
        cropView.requestLayout();
        cropState = ratio;
    }

    /** The source (whole photo or boxed) is ready: the crop view shows it. */
    public final void showCropBitmap(Bitmap bitmap) {
        // Every crop-view update ends by clearing loading, also when no bitmap came.
        if (bitmap != null) {
            cropView.setImageBitmap(bitmap);
        }
        hideLoading();
    }

    /** The photo boxed into a square: the frame is square. */
    public final void onInboxScaled(Bitmap bitmap) {
        // A boxed photo is square, so xScale becomes 1 and the frame square.
        inboxScaled = true;
        xScale = 1f;
        applyCropState(ImageOperationState.AspectRatio.SQUARE);
        showCropBitmap(bitmap);
    }

    /** A wide photo switched between the square and 4:3 frames. */
    public final void onCropRatioScaled(RelativeLayout.LayoutParams layoutParams, Bitmap bitmap,
                                        ImageOperationState.AspectRatio ratio) {
        // The scale chain's params go on first, then applyCropState sets the frame, margin and
        // height for the ratio.
        cropView.setLayoutParams(layoutParams);
        applyCropState(ratio);
        showCropBitmap(bitmap);
    }

    /** The boxed photo turned: its own ratio turns with it. */
    public final void onRotated(Bitmap bitmap) {
        // A ratio of 0 stays as it is instead of being divided by.
        if (yScale != 0) {
            yScale = 1f / yScale;
        }
        showCropBitmap(bitmap);
    }

    /** The photo turned: a new ratio, a square frame, and the turned photo as the source. */
    public final void onRotatedPlain() {
        // After a plain turn the new ratio is read back, the frame returns to square and the
        // source is rebuilt from the turned photo.
        xScale = cutBitmapHolder.getBitmapRatio();
        yScale = xScale;
        applyCropState(ImageOperationState.AspectRatio.SQUARE);
        saveSourceBitmap();
    }

    public final void onCropError(Throwable e) {
        // A failed crop is logged and clears loading.
        ErrorReporter.log(TAG, "crop error: " + (e == null ? null : e.getMessage()));
        hideLoading();
    }

    /** A tap on the canvas: a tag flips, a sticker shows its controls, else a tag is added there. */
    public final void onCanvasTap(float rawX, float rawY) {
        // A tap goes, in order, to a tag, which flips; to a sticker, whose controls show, the last
        // match in list order winning; or, while any sticker controls show, just hides them. Only
        // an idle tap elsewhere opens tag search at that point. The loop runs over a copy, so
        // changes to tagViews during it do no harm.
        for (TagEditView tv : new ArrayList<>(tagViews)) {
            if (RotateScaleLayout.isPointInView(rawX, rawY, tv)) {
                hideStickerEditors();
                if (tv instanceof TagClassicEditView) {
                    flipTagDirection(this, (TagClassicEditView) tv);
                }
                return;
            }
        }
        StickerCustomEditView tapped = null;
        boolean controlsShown = false;
        for (StickerCustomEditView sv : stickerViews) {
            controlsShown |= sv.isVisible();
            if (RotateScaleLayout.isPointInView(rawX, rawY, sv)) {
                tapped = sv;
            }
        }
        if (tapped != null) {
            hideStickerEditors();
            tapped.show();
            return;
        }
        if (controlsShown) {
            hideStickerEditors();
            return;
        }
        if (mode == EditPhotoFragment.EditMode.NONE && !loading) {
            int[] location = new int[2];
            dragContainer.getLocationOnScreen(location);
            // Screen coordinates become drag-layer coordinates: a layer at (0, 402) and a tap at
            // (540, 700) give (540, 298).
            touchPoint = new Point((int) rawX - location[0], (int) rawY - location[1]);
            onTagClick();
        }
    }

    /** A swipe on the canvas moves to the next (257, leftward) or previous (256) photo. */
    public final void onCanvasSwipe(int direction) {
        // Only idle swipes count. 257 moves one forward and any other value one back; the ends are
        // not passed, so a forward swipe on the last photo does nothing.
        if (mode != EditPhotoFragment.EditMode.NONE || loading) {
            return;
        }
        int index = operationList.indexOf(currentOperationState) + (direction == 257 ? 1 : -1);
        if (index >= 0 && index < operationList.size()) {
            selectImage(index);
        }
    }

    /** A long press on a tag or sticker asks to delete it (and is not a drag then). */
    public final boolean onCanvasLongPress(float rawX, float rawY) {
        // Tags are checked before stickers, and the first hit opens the delete dialog.
        List<View> views = new ArrayList<View>(tagViews);
        views.addAll(stickerViews);
        for (View view : views) {
            if (RotateScaleLayout.isPointInView(rawX, rawY, view)) {
                showViewConfirmDialog(this, view);
                return false;
            }
        }
        return true;
    }

    public final void onDragStateChanged(View view, boolean dragging) {
        // True only while a sticker view drags; a tag drag leaves it false.
        stickerDragging = dragging && view instanceof StickerCustomEditView;
    }

    /** A new session's guide: the recommended stickers load and, with several photos, the swipe hints fade in. */
    public final void startSessionGuide() {
        // After destroy nothing starts. Paster loading begins, and the swipe hints fade in only
        // when there is more than one photo.
        if (destroyed) {
            return;
        }
        loadPasters(this);
        if (operationList != null && operationList.size() > 1) {
            setupGuideAnimators(this, leftGuideView, true);
            setupGuideAnimators(this, rightGuideView, false);
            if (leftFadeIn != null) {
                leftFadeIn.start();
            }
            if (rightFadeIn != null) {
                rightFadeIn.start();
            }
        }
    }

    public final void showGuideViews() {
        // Each hint shows only once its fade-in was built.
        if (leftGuideView != null && leftFadeIn != null) {
            leftGuideView.setVisibility(View.VISIBLE);
        }
        if (rightGuideView != null && rightFadeIn != null) {
            rightGuideView.setVisibility(View.VISIBLE);
        }
    }

    public final void fadeOutGuides() {
        // isStarted keeps a fade that already began from restarting.
        if (leftFadeOut != null && !leftFadeOut.isStarted()) {
            leftFadeOut.start();
        }
        if (rightFadeOut != null && !rightFadeOut.isStarted()) {
            rightFadeOut.start();
        }
    }

    /** The paster loader's results: the recommendations wait for the first tag, the panel gets the rest. */
    public final void onRecommendStickers(List<Sticker> stickers) {
        // A null list becomes empty. The list is also cached under the current photo's paster
        // package id when it has one.
        pastersLoaded = true;
        pendingStickers = stickers == null ? new ArrayList<Sticker>() : stickers;
        if (currentOperationState != null && currentOperationState.getPasterPackage() != null) {
            stickerMap.put(currentOperationState.getPasterPackage().id, pendingStickers);
        }
    }

    public final void onPasterLibrary(com.quaronia.main.photoeditor.data.model.PasterLibrary library) {
        // The library goes to the sticker panel only when that panel exists.
        if (stickerPanel != null) {
            stickerPanel.setData(library);
        }
    }

    public final void onMyPasters(com.quaronia.main.photoeditor.data.model.MyPaster myPasters) {
        if (stickerPanel != null) {
            stickerPanel.setData(myPasters);
        }
    }

    /** A sticker view bound on the canvas; from the panel its recommendations show below. */
    public final void onStickerBound(StickerCustomEditView view, boolean fromPanel, List<Sticker> stickers) {
        // Tracks the bound view once; from the panel, the recommendation row shows under it.
        addStickerView(view);
        if (fromPanel) {
            showBottomStickers(this, stickers);
        }
    }

    /** The filter list is loaded: the current photo is shown. */
    public final void onFiltersLoaded() {
        loadCurrentImage();
    }

    public static LinearLayout getFilterContainer(EditPhotoFragmentV2 fragment) {
        // Accessors for the artist filter strip and its loading views, used by the helper classes.
        return fragment.filterContainer;
    }

    public static ContentLoadingProgressBar getLoadingBar(EditPhotoFragmentV2 fragment) {
        return fragment.loadingBar;
    }

    public static ImageView getLoadingIcon(EditPhotoFragmentV2 fragment) {
        return fragment.loadingIcon;
    }

    public static TextView getLoadingText(EditPhotoFragmentV2 fragment) {
        return fragment.loadingText;
    }

    /** The photo boxed into a white square (the crop's "whole photo" frame); the old picture is recycled. */
    public static Bitmap boxIntoSquare(Bitmap bitmap) {
        // The side is the longer edge and the photo is centered: 1200 × 900 gives a 1200 square
        // with the photo at (0, 150). The input is recycled, so callers may use only the result.
        // Null in gives null out.
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(square);
        canvas.drawColor(android.graphics.Color.WHITE);
        canvas.drawBitmap(bitmap, (side - bitmap.getWidth()) / 2f, (side - bitmap.getHeight()) / 2f, null);
        bitmap.recycle();
        return square;
    }

    /** The session's photos are all prepared (EditorSaveCallback): the panels are set up for them. */
    public final void onSessionReady() {
        // Runs once the manager has prepared the photos: the list is read again and setupPanels
        // runs; another failure finishes the activity. After destroy or detach it does nothing.
        if (destroyed || getActivity() == null) {
            return;
        }
        try {
            operationList = editManager.getOperationStates();
            setupPanels();
        } catch (Exception e) {
            ErrorReporter.log(TAG, "setup after prepare error: " + e.getMessage());
            getActivity().finish();
        }
    }
}
