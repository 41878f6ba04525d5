/*
 * Runs the editing screen for one photo of a multi-photo session that the shared EditManager
 * holds, showing one ImageOperationState at a time. The user can apply normal or artist filters,
 * place draggable stickers and brand tags, and crop, rotate or reshape the image. The results are
 * written back into that state. Panel views call in through listener interfaces, and EventBus
 * events are handled only while the fragment is registered between onResume and onPause. Static
 * accessors read and write the private fields, and the listener, runnable and Rx step objects are
 * built with the fragment as an argument. A loading flag paired with an overlay blocks most
 * actions while a render or background chain runs, and Rx subscriptions are collected so onDestroy
 * can cancel them.
 */
package com.quaronia.main.photoeditor.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.NiceApplication;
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
import com.quaronia.main.helpers.events.ChangeStickerPackageEvent;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.photoeditor.artist.ArtistMaskView;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.event.ChangeFilterPanelAdjustMode;
import com.quaronia.main.photoeditor.event.ClickManageFilterFlag;
import com.quaronia.main.photoeditor.event.CloseFilterPanelEvent;
import com.quaronia.main.photoeditor.event.CloseStickerPanelViewEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelHideEvent;
import com.quaronia.main.photoeditor.event.FilterAdjustPanelShowEvent;
import com.quaronia.main.photoeditor.event.ImgMoveDownFlag;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.views.CustomFilterManagerView;
import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelViewV2;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelViewV2;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV3;
import com.quaronia.main.photoeditor.views.TagConnectUserNoticeView;
import com.quaronia.main.views.StickerCustomEditView;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.main.views.TagEditView;
import com.quaronia.main.views.TagView;
import com.quaronia.ui.DragRelativeLayout;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.AppUtils;
import unnamed.ArtistFilterSubscriber;
import unnamed.ArtistGuideCloseListener;
import unnamed.ProgressBackClickListener;
import unnamed.BaseEditFragment;
import unnamed.ConfirmDialogBuilder;
import unnamed.CropControlListener;
import unnamed.CropErrorAction;
import unnamed.CropFinishCallback;
import unnamed.CropRenderDoneAction;
import unnamed.CropRenderErrorAction;
import unnamed.CropRenderFirstStep;
import unnamed.CropRenderSecondStep;
import unnamed.CropRenderThirdStep;
import unnamed.CropSavedAction;
import com.quaronia.main.utils.DeviceInfoUtils;
import unnamed.DiscardCancelListener;
import unnamed.DiscardConfirmListener;
import unnamed.DisplayUtils;
import unnamed.EditorRestoreCallback;
import unnamed.ErrorReporter;
import unnamed.FileConstants;
import unnamed.FilterItem;
import unnamed.FilterListErrorAction;
import unnamed.FilterListLoadedAction;
import unnamed.FilterListLoader;
import unnamed.FilterLoadCompletionCallback;
import unnamed.FilterLoader;
import unnamed.FilterScrollRunnable;
import unnamed.FilterState;
import unnamed.FilteredBitmapCallback;
import unnamed.FinishBitmapCallback;
import unnamed.FlippedTagListener;
import unnamed.GuideDialogConfig;
import unnamed.GuideDialogStyle;
import unnamed.GuidePopup;
import unnamed.HideGuideIconsRunnable;
import unnamed.LandscapeCropDoneAction;
import unnamed.LandscapeCropErrorAction;
import unnamed.LandscapeCropFirstStep;
import unnamed.LandscapeCropSecondStep;
import unnamed.LandscapeCropThirdStep;
import unnamed.MainThreadPoster;
import unnamed.MaskToggleClickListener;
import unnamed.NewStickerListener;
import unnamed.NewTagListener;
import unnamed.NextStepBitmapCallback;
import com.quaronia.streamlib.pool.ObjectPool;
import unnamed.OverlayClickListener;
import unnamed.OverlayFadeInListener;
import unnamed.OverlayFadeOutListener;
import unnamed.PasterLoader;
import unnamed.PendingTagListener;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.PreviewLoadCallback;
import unnamed.RefreshLayoutRunnable;
import unnamed.RemoveViewCancelListener;
import unnamed.RemoveViewConfirmListener;
import unnamed.RestoredStickerListener;
import unnamed.RestoredTagListener;
import unnamed.RotateCropDoneAction;
import unnamed.RotateCropErrorAction;
import unnamed.RotateCropFirstStep;
import unnamed.RotateCropSecondStep;
import unnamed.RotateDoneAction;
import unnamed.RotateErrorAction;
import unnamed.RotateHolderLoadCallback;
import unnamed.ScaleDoneAction;
import unnamed.ScaleErrorAction;
import unnamed.ScaleFirstStep;
import unnamed.ScaleSecondStep;
import unnamed.ScaleThirdStep;
import unnamed.SearchTagInitRunnable;
import unnamed.SearchTagReadyRunnable;
import unnamed.SessionGuideRunnable;
import unnamed.SquareCropDoneAction;
import unnamed.SquareCropErrorAction;
import unnamed.SquareCropFirstStep;
import unnamed.SquareCropSecondStep;
import unnamed.SquareCropThirdStep;
import unnamed.StickerDownloadCallback;
import unnamed.StickerLoadListener;
import unnamed.StickerPanelHideListener;
import unnamed.StickerPanelShowListener;
import unnamed.StickerViewFactory;
import unnamed.StrengthGuideDismissRunnable;
import unnamed.TagDragController;
import unnamed.ClassicTagViewFactory;
import unnamed.ThumbClickListener;

/**
 * 照片编辑界面
 */
@EFragment
public class EditPhotoFragmentV3 extends BaseEditFragment
		implements PhotoEditorEditPanelView.EditPhotoListener, PhotoEditorMainPanelViewV2.MainPanelListener {

	/**
	 * Used as the tag for ErrorReporter.log calls and returned by getLogTag.
	 */
	private static final String TAG = EditPhotoFragmentV3.class.getSimpleName();

	/** 画布大小 */
	public static int canvasSize = 750;

	/** 竖版高度 */
	public static int portraitHeight = (int) (750 * 1.3333334F);

	/** 横版高度 */
	public static int landscapeHeight = (int) (EditPhotoFragmentV3.canvasSize * 0.75F);

	/**
	 * bottomPanelHeight, screenWidth and screenHeight are static, like canvasSize and the two
	 * aspect heights above, and onCreateView recomputes them from the real screen. Until then the
	 * 750 canvas default gives portrait 1000 and landscape 562. Because they are static, the most
	 * recently created fragment sets them for every instance.
	 */
	public static int bottomPanelHeight = 128;
	public static int screenWidth = 1080;
	private static int screenHeight = 1920;

	/** 图片距离屏幕顶部的高度 */
	private static int topMargin = 116;

	/**
	 * Host for the tag connect and tag contact child fragments, which are placed by the id
	 * send_button_2. It is made visible while a tag panel is open and set to GONE when that panel
	 * closes.
	 */
	private FrameLayout fragmentContainer;
	private LinearLayoutManager thumbLayoutManager;
	private RecyclerView thumbRecyclerView;
	private RelativeLayout singleImageLayout;
	private RelativeLayout multiImageLayout;
	private ImageView hintIcon;
	private TextView titleText;
	private NiceTintImageView maskToggleView;
	private RelativeLayout toolbarLayout;
	private RelativeLayout loadingOverlay;
	private Fragment connectUserFragment;
	private Fragment tagContactFragment;

	/**
	 * Ui初始绘制完成
	 */
	private boolean viewReady;
	private int viewportOffset;
	/**
	 * Compared against 1.0 in onFlip to choose between switching to portrait, running the
	 * landscape chain, running the square chain, or doing nothing. onFlip restores it from
	 * savedScale when it leaves rotate mode.
	 */
	private float zoomScale;
	private int cropOffsetX;
	private int cropOffsetY;
	private float savedScale;
	/**
	 * The same list that editManager.getOperationStates() returns. Thumbnail positions index into
	 * it, and selectImage reads the new current state from it by position.
	 */
	private List<ImageOperationState> operationList;
	private CustomFilterManagerView customFilterManager;
	private RelativeLayout filterContainer;
	private LinearLayout thumbContainer;
	private ContentLoadingProgressBar loadingProgress;
	private ImageView backButton;
	private TextView progressText;
	private ImageView guideIconLeft;
	private ImageView guideIconRight;
	private View topOverlay;
	private View bottomOverlay;
	private ObjectAnimator topFadeIn;
	private ObjectAnimator topFadeOut;
	private ObjectAnimator bottomFadeIn;
	private ObjectAnimator bottomFadeOut;
	private ImageView hintImage;
	/**
	 * Weak reference to the host activity, set in onAttach. Most uses check get() for null first,
	 * because views and toasts need a live Context.
	 */
	private WeakReference<Activity> activityRef;
	private SearchTagView searchTagView;
	private FrameLayout searchContainer;
	/**
	 * Background thread started in onAttach. onDetach quits its looper, so it lives for one
	 * attach/detach cycle.
	 */
	private HandlerThread searchThread;

	/**
	 * Tag搜索准备好了
	 */
	private boolean searchReady;
	private EditImageThumbListAdapter thumbAdapter;
	private Style croutonStyle;
	private Configuration croutonConfig;
	/**
	 * Tag edit views on the canvas, in the order they were added. The TagConnectBrandEvent and
	 * TagContactEvent handlers write to the last entry, so the tag just added must still be at the
	 * end. The list is created in onCreateView.
	 */
	private ArrayList<TagEditView> tagViews;
	/**
	 * The state being edited. saveCurrentState writes stickers, tags and filter into it, so it
	 * must still point at the old image whenever state is saved before switching.
	 */
	private ImageOperationState currentOperation;
	/**
	 * Thumbnail position chosen by selectImage. refreshCurrentOperation and onHiddenChanged pick
	 * the current state from EditManager without updating it.
	 */
	private int selectedIndex;
	private int initialIndex;
	/**
	 * Top offsets of the edit container for each aspect ratio, computed once in onCreateView and
	 * applied by applyLayoutForState.
	 */
	private int squareTop;
	private int portraitTop;
	private int landscapeTop;
	/**
	 * Loader created by initStickerLoader. It stays null until initStickerLoader runs while the
	 * sticker panel is not yet marked ready.
	 */
	private PasterLoader stickerLoader;
	/**
	 * Panel flags that handleBackPressed checks in order (search, connect, contact).
	 * clearTagFragments clears all three at once.
	 */
	private boolean tagSearchShown;
	private boolean tagConnectShown;
	private boolean tagContactShown;
	/**
	 * Last filter passed to applyFilterSafe or adjusted through AdjustImageFilterEvent. The
	 * adjust-mode handler reads its index and strength, so it must be set before that event
	 * arrives.
	 */
	private FilterItem currentFilter;
	/**
	 * Rotation wobble on hintIcon (23 to -6 to 23 degrees over 400 ms). It is started when Next is
	 * pressed before EditManager is ready and ended by resetHintViews.
	 */
	private ObjectAnimator hintAnimator;
	/**
	 * Pending artist filter load. applyFilterSafe unsubscribes it before starting another, so only
	 * the newest artist request delivers a result.
	 */
	private Subscription filterSubscription;

	public RelativeLayout editContainer;
	public DragRelativeLayout dragLayout;
	public RelativeLayout bottomBar;
	public RelativeLayout rootLayout;
	public PhotoEditorMainPanelViewV2 mainPanel;
	public PhotoEditorEditPanelView editPanel;
	public PhotoEditorFilterPanelViewV2 filterPanel;
	public PhotoEditorStickerPanelViewV3 stickerPanel;
	public NiceGPUImageView imageView;
	public ArtistMaskView artistMaskView;
	public CropView cropView;
	public EditPhotoFragment.EditCallback editCallback;
	public HotPackageAndPasters hotPackageAndPasters;

	/**
	 * Cleared and set to null in onDestroy, so nothing may touch it after destruction.
	 */
	private Map<String, FilterState> presetCache = new HashMap<>();
	/**
	 * Scales the top margin given to the crop view when onFlip switches back to square.
	 */
	public float imageScale = 1.0F;
	/**
	 * rotated, framed and cropped are reset each time crop mode opens in onCutClick. onRotate,
	 * onCrop and onFlip set them, and onAdjust reports them as 1 or 0 when the crop is applied.
	 */
	private boolean rotated = false;
	private boolean framed = false;
	private boolean cropped = false;
	public File outputFile = FileConstants.OUTPUT_FILE;
	private boolean stickerPanelReady = false;
	/**
	 * Aspect ratio chosen in crop mode. It starts null, and onFlip cycles it between SQUARE,
	 * PORTRAIT34 and LANDSCAPE43 depending on zoomScale.
	 */
	private ImageOperationState.AspectRatio cropRatio = null;
	/**
	 * While true, onRotate adds two extra crop steps after the rotation. onFlip and onCrop clear
	 * it and render the cropped image instead of their normal work.
	 */
	private boolean rotateMode = false;
	/**
	 * -1 means no pending index. It is read and written only through the static accessors.
	 */
	private int pendingIndex = -1;
	/**
	 * Top margin of the edit container for the current aspect ratio, recorded by
	 * applyLayoutForState.
	 */
	private int currentTopMargin = 0;
	/**
	 * Anchor point for new tags. onCreateView sets it to the canvas centre, for example (540, 540)
	 * on a 1080-wide screen.
	 */
	private Point centerPoint = new Point();
	/**
	 * One of the EditMode constants. handleBackPressed switches on it, and resetToMainPanel
	 * returns it to MODE_NORMAL.
	 */
	private int currentMode = EditMode.MODE_NORMAL;
	/**
	 * Sticker views on the canvas, in the same order as currentOperation.stickers once
	 * saveCurrentState has run. collectStickerCaches pairs the two lists by index.
	 */
	private ArrayList<StickerCustomEditView> stickerViews = new ArrayList<>();
	/**
	 * Set and cleared only by startLoading and stopLoading, together with the overlay. Next,
	 * cancel, rotate, crop, flip, adjust and the crop-mode bitmap load all do nothing while it is
	 * true.
	 */
	private boolean loading = false;
	/**
	 * Native bitmap holders: previewHolder for the displayed edited image, rotateHolder for the
	 * original loaded in crop mode, and cropHolder for crop rendering. Each is freed before it is
	 * reloaded.
	 */
	private JniBitmapHolder previewHolder = new JniBitmapHolder();
	private JniBitmapHolder rotateHolder = new JniBitmapHolder();
	private JniBitmapHolder cropHolder = new JniBitmapHolder();
	/**
	 * Collects every Rx subscription started here, so onDestroy can cancel them all with one
	 * unsubscribe.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Pools of tag and sticker views. restoreTagViews draws tag views from them for read-only
	 * copies.
	 */
	private ViewPools viewPools = new ViewPools();
	private EditManager editManager = EditManager.getInstance();
	/**
	 * When true, AdjustImageFilterEvent is ignored. clearAdjusting resets it.
	 */
	private boolean filterAdjusting = false;
	/**
	 * True only when both session guide preferences are "yes". It is read in onCreateView to
	 * decide between the session guide and the first-entry guide icons.
	 */
	private boolean hasGuide = false;
	/**
	 * Set by refreshSearchTag once the search view has its source id, and reset by
	 * resetTagSearchReady. showTagSearch rebuilds the search view when it is false.
	 */
	private boolean tagSearchReady = false;
	/**
	 * Tags taken off the canvas by addSticker, so they can be re-added above the new sticker.
	 */
	private ArrayList<Tag> pendingTags = new ArrayList<>();
	/**
	 * EditManager listener registered in onCreateView when the first state load fails because the
	 * manager is not ready yet.
	 */
	private EditManager.EditListener editManagerListener = new EditorRestoreCallback(this);
	private EditPhotoFragment.BitmapCallback finishListener = new FinishBitmapCallback(this);
	/**
	 * Set at the start of onDestroy. showTagSearch returns early once it is true.
	 */
	private boolean destroyed = false;
	/**
	 * The two guide flags load from preferences in onCreateView and are written back as "yes" when
	 * the artist filter guide or the strength guide is first shown.
	 */
	private boolean artistGuideShown = false;
	private boolean artistStrengthGuideShown = false;
	private String filterName = "";
	private FilterLoader filterHelper = new FilterLoader();
	private View.OnClickListener backClickListener = new ProgressBackClickListener(this);
	private View.OnClickListener overlayClickListener = new OverlayClickListener(this);
	/**
	 * Original URI of the image the search view was last prepared for. isSameImage compares
	 * against it case-insensitively.
	 */
	private String lastImagePath = "";

	/**
	 * The static methods from here on take the fragment as a parameter and read or write its
	 * private fields directly. Setters return the value assigned. Only the methods commented
	 * individually do more than that.
	 */
	public static Point getCenterPoint(EditPhotoFragmentV3 fragment) {
		return fragment.centerPoint;
	}

	public static ArrayList getTagViews(EditPhotoFragmentV3 fragment) {
		return fragment.tagViews;
	}

	public static ArrayList getStickerViews(EditPhotoFragmentV3 fragment) {
		return fragment.stickerViews;
	}

	public static boolean isViewReady(EditPhotoFragmentV3 fragment) {
		return fragment.viewReady;
	}

	public static boolean isSearchReady(EditPhotoFragmentV3 fragment) {
		return fragment.searchReady;
	}

	public static JniBitmapHolder getRotateHolder(EditPhotoFragmentV3 fragment) {
		return fragment.rotateHolder;
	}

	public static boolean isRotateMode(EditPhotoFragmentV3 fragment) {
		return fragment.rotateMode;
	}

	public static int getPendingIndex(EditPhotoFragmentV3 fragment) {
		return fragment.pendingIndex;
	}

	/**
	 * Starts the three-step scale chain on the crop holder, the same path onCrop takes outside
	 * rotate mode.
	 */
	public static void triggerScale(EditPhotoFragmentV3 fragment) {
		fragment.scaleImage();
	}

	public static ObjectAnimator getTopFadeIn(EditPhotoFragmentV3 fragment) {
		return fragment.topFadeIn;
	}

	public static ObjectAnimator getBottomFadeIn(EditPhotoFragmentV3 fragment) {
		return fragment.bottomFadeIn;
	}

	public static WeakReference getFragmentRef(EditPhotoFragmentV3 fragment) {
		return fragment.hostActivityRef;
	}

	public static ImageView getGuideIconLeft(EditPhotoFragmentV3 fragment) {
		return fragment.guideIconLeft;
	}

	public static ImageView getGuideIconRight(EditPhotoFragmentV3 fragment) {
		return fragment.guideIconRight;
	}

	public static JniBitmapHolder getPreviewHolder(EditPhotoFragmentV3 fragment) {
		return fragment.previewHolder;
	}

	/**
	 * Reapplies the filter panel selection stored in the current operation.
	 */
	public static void refreshFilterPanel(EditPhotoFragmentV3 fragment) {
		fragment.filterPanel.restoreState(fragment.currentOperation);
	}

	/**
	 * Builds the sticker loader only while the panel is not marked ready; markStickerPanelReady
	 * stops repeated builds. The listener is attached before any load call starts. The loader then
	 * fetches the base list, the recommendations, and the packages with the flag true and then
	 * false.
	 */
	public static void initStickerLoader(EditPhotoFragmentV3 fragment) {
		if (!fragment.stickerPanelReady) {
			fragment.stickerLoader = new PasterLoader(true);
			StickerLoadListener listener = new StickerLoadListener(fragment);
			fragment.stickerLoader.listener = listener;
			fragment.stickerLoader.load();
			fragment.stickerLoader.loadRecommend();
			fragment.stickerLoader.loadPackages(true);
			fragment.stickerLoader.loadPackages(false);
		}
	}

	public static FrameLayout getSearchContainer(EditPhotoFragmentV3 fragment) {
		return fragment.searchContainer;
	}

	public static HandlerThread getSearchThread(EditPhotoFragmentV3 fragment) {
		return fragment.searchThread;
	}

	public static void prepareSearchTag(EditPhotoFragmentV3 fragment) {
		fragment.refreshSearchTag();
	}

	/**
	 * Derives the ratio from the crop view's viewport height ratio by exact float comparison. 0.75
	 * gives LANDSCAPE43, 1.3333334 gives PORTRAIT34, and any other value, including 1.0, gives
	 * SQUARE. The constants must match those passed to setViewportHeightRatio in onFlip.
	 */
	public static ImageOperationState.AspectRatio computeCropRatio(EditPhotoFragmentV3 fragment) {
		ImageOperationState.AspectRatio ratio = ImageOperationState.AspectRatio.SQUARE;
		if (fragment.cropView.getViewportHeightRatio() == 0.75F) {
			ratio = ImageOperationState.AspectRatio.LANDSCAPE43;
		} else if (fragment.cropView.getViewportHeightRatio() == 1.3333334F) {
			ratio = ImageOperationState.AspectRatio.PORTRAIT34;
		}
		return ratio;
	}

	public static int getCropOffsetX(EditPhotoFragmentV3 fragment) {
		return fragment.cropOffsetX;
	}

	public static int getCropOffsetY(EditPhotoFragmentV3 fragment) {
		return fragment.cropOffsetY;
	}

	public static ImageOperationState.AspectRatio getCropRatioState(EditPhotoFragmentV3 fragment) {
		return fragment.cropRatio;
	}

	public static int getViewportOffset(EditPhotoFragmentV3 fragment) {
		return fragment.viewportOffset;
	}

	public static float getSavedScale(EditPhotoFragmentV3 fragment) {
		return fragment.savedScale;
	}

	public static float setSavedScale(EditPhotoFragmentV3 fragment, float savedScale) {
		return fragment.savedScale = savedScale;
	}

	public static JniBitmapHolder setPreviewHolder(EditPhotoFragmentV3 fragment, JniBitmapHolder previewHolder) {
		return fragment.previewHolder = previewHolder;
	}

	public static ImageOperationState.AspectRatio setCropRatio(EditPhotoFragmentV3 fragment,
			ImageOperationState.AspectRatio cropRatio) {
		return fragment.cropRatio = cropRatio;
	}

	public static void refreshOperation(EditPhotoFragmentV3 fragment) {
		fragment.refreshCurrentOperation();
	}

	/**
	 * The confirm listener receives the index, so a confirm acts on the image the dialog was
	 * opened for.
	 */
	public static void showDiscardDialog(EditPhotoFragmentV3 fragment, int index) {
		ConfirmDialogBuilder builder = AppUtils.createConfirmDialog(fragment.getChildFragmentManager());
		builder.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message);
		builder.onConfirmListener = new DiscardConfirmListener(fragment, index);
		builder.onCancelListener = new DiscardCancelListener(fragment);
		builder.show();
	}

	/**
	 * Asks before removing targetView from the canvas. The confirm and cancel listeners decide
	 * what happens to the view.
	 */
	public static void showConfirmDialog(EditPhotoFragmentV3 fragment, View targetView) {
		ConfirmDialogBuilder builder = new ConfirmDialogBuilder(fragment.getChildFragmentManager());
		builder.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message_3);
		builder.onConfirmListener = new RemoveViewConfirmListener(fragment, targetView);
		builder.onCancelListener = new RemoveViewCancelListener(fragment);
		builder.show();
	}

	/**
	 * Builds a 500 ms fade to 0.6 alpha and a 500 ms fade back to 0 for one overlay, and stores
	 * the pair in the top or bottom fields so onDestroy can cancel them while they run. A view
	 * that is currently visible is set to GONE.
	 */
	public static void animateViewFade(EditPhotoFragmentV3 fragment, View targetView, boolean isTop) {
		if (targetView != null) {
			ObjectAnimator fadeIn = ObjectAnimator.ofFloat(targetView, "alpha", 0.0F, 0.6F);
			ObjectAnimator fadeOut = ObjectAnimator.ofFloat(targetView, "alpha", 0.6F, 0.0F);
			fadeIn.setDuration(500L);
			fadeOut.setDuration(500L);
			fadeIn.addListener(new OverlayFadeInListener(fragment));
			fadeOut.addListener(new OverlayFadeOutListener(fragment, targetView));
			if (isTop) {
				fragment.topFadeIn = fadeIn;
				fragment.topFadeOut = fadeOut;
			} else {
				fragment.bottomFadeIn = fadeIn;
				fragment.bottomFadeOut = fadeOut;
			}
			if (targetView.getVisibility() == View.VISIBLE) {
				targetView.setVisibility(View.GONE);
			}
		}
	}

	public static void applyFilterSafe(EditPhotoFragmentV3 fragment, FilterItem filter, boolean showHint) {
		fragment.applyFilterSafe(filter, false);
	}

	/**
	 * Replaces whatever the send_button_2 container holds with a connect fragment tagged
	 * "tag_connect_user" and puts it on the back stack. handleBackPressed and clearTagFragments
	 * look it up by that tag, so the strings must stay the same. commitAllowingStateLoss lets the
	 * commit go through even after the activity has saved its state.
	 */
	public static void showConnectUser(EditPhotoFragmentV3 fragment, Tag currentTag) {
		try {
			fragment.connectUserFragment = TagConnectUserFragment_.builder().tag(currentTag).build();
			FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
			transaction.replace(R.id.send_button_2, fragment.connectUserFragment, "tag_connect_user");
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			fragment.tagConnectShown = true;
			fragment.fragmentContainer.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void applyLayoutState(EditPhotoFragmentV3 fragment, ImageOperationState operationState) {
		fragment.applyLayoutForState(operationState);
	}

	public static void renderState(EditPhotoFragmentV3 fragment, ImageOperationState operationState,
			EditPhotoFragment.BitmapCallback callback) {
		fragment.renderState(operationState, callback);
	}

	/**
	 * Puts a mirrored copy of a classic tag at the opposite side of the same anchor. A left tag
	 * becomes right and the other way round, at the same vertical position. Nothing is added if
	 * the copy would leave the canvas.
	 */
	public static void duplicateTagView(EditPhotoFragmentV3 fragment, TagClassicEditView sourceView) {
		ClassicTag tag = (ClassicTag) sourceView.getCurrentOperateTag();
		Tag.Direction direction;
		if (tag.direct == Tag.Direction.LEFT) {
			direction = Tag.Direction.RIGHT;
		} else {
			direction = Tag.Direction.LEFT;
		}
		int top = (int) sourceView.getY();
		boolean fits = true;
		int left;
		// Example: source x 300, width 400, point 30 px. The new left-facing tag starts at 300 +
		// 400 - 60 = 640, and it fits because 400 + 640 = 1040 is within a 1080 canvas. For a
		// right-facing copy, left = x - (width - 60) must not drop below 0.
		if (direction == Tag.Direction.LEFT) {
			left = (int) (sourceView.getX() + sourceView.getWidth() - DisplayUtils.dpToPx(sourceView.pointSize) * 2);
			if (sourceView.getWidth() + left > canvasSize) {
				fits = false;
			}
		} else {
			left = (int) (sourceView.getX() - (sourceView.getWidth() - DisplayUtils.dpToPx(sourceView.pointSize) * 2));
			if (left < 0) {
				fits = false;
			}
		}
		if (fits) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(left, top, 0, 0);
			TagClassicEditView view;
			if (direction == Tag.Direction.LEFT) {
				view = new TagClassicLeftEditViewV2(fragment.activityRef.get());
			} else {
				view = new TagClassicRightEditViewV2(fragment.activityRef.get());
			}
			fragment.dragLayout.addDraggableView(view, params);
			view.bind(tag, new FlippedTagListener(fragment, view, sourceView, tag, direction));
		}
	}

	/**
	 * After this returns true, initStickerLoader does nothing, so loaders are built only until the
	 * panel reports ready.
	 */
	public static boolean markStickerPanelReady(EditPhotoFragmentV3 fragment, boolean unused) {
		fragment.stickerPanelReady = true;
		return true;
	}

	public static JniBitmapHolder getCropHolder(EditPhotoFragmentV3 fragment) {
		return fragment.cropHolder;
	}

	public static float getZoomScale(EditPhotoFragmentV3 fragment) {
		return fragment.zoomScale;
	}

	public static CompositeSubscription getSubscriptions(EditPhotoFragmentV3 fragment) {
		return fragment.subscriptions;
	}

	public static SearchTagView getSearchTagView(EditPhotoFragmentV3 fragment) {
		return fragment.searchTagView;
	}

	public static void renderCroppedImage(EditPhotoFragmentV3 fragment) {
		fragment.renderCroppedImage();
	}

	public static ViewPools getViewPools(EditPhotoFragmentV3 fragment) {
		return fragment.viewPools;
	}

	public static LinearLayout getThumbContainer(EditPhotoFragmentV3 fragment) {
		return fragment.thumbContainer;
	}

	public static String getFilterName(EditPhotoFragmentV3 fragment) {
		return fragment.filterName;
	}

	public static ImageView getBackButton(EditPhotoFragmentV3 fragment) {
		return fragment.backButton;
	}

	public static ContentLoadingProgressBar getLoadingProgress(EditPhotoFragmentV3 fragment) {
		return fragment.loadingProgress;
	}

	public static TextView getProgressText(EditPhotoFragmentV3 fragment) {
		return fragment.progressText;
	}

	public static View.OnClickListener getBackClickListener(EditPhotoFragmentV3 fragment) {
		return fragment.backClickListener;
	}

	/**
	 * Pulls each tag that sits below the drag area back inside it. Example: area height 1080 and
	 * tag height 90 give maxTop 990, so a tag at y 1020 gets a top margin of 990. Translations are
	 * zeroed because the position now lives in the margins, and otherwise the offset would be
	 * added twice.
	 */
	public static void clampTagPositions(EditPhotoFragmentV3 fragment) {
		for (TagEditView view : fragment.tagViews) {
			int height = fragment.dragLayout.getLayoutParams().height;
			int maxTop = height - TagClassicEditView.getTagHeight(fragment.getContext());
			int left = (int) view.getX();
			if (view.getY() > maxTop) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				layoutParams.setMargins(left, maxTop, 0, 0);
				view.setLayoutParams(layoutParams);
				view.setTranslationX(0.0F);
				view.setTranslationY(0.0F);
			}
		}
	}

	public static void finishEditMode(EditPhotoFragmentV3 fragment) {
		fragment.exitEditMode();
	}

	public static float setZoomScale(EditPhotoFragmentV3 fragment, float zoomScale) {
		return fragment.zoomScale = zoomScale;
	}

	public static int setPendingIndex(EditPhotoFragmentV3 fragment, int pendingIndex) {
		return fragment.pendingIndex = pendingIndex;
	}

	public static JniBitmapHolder setCropHolder(EditPhotoFragmentV3 fragment, JniBitmapHolder cropHolder) {
		return fragment.cropHolder = cropHolder;
	}

	public static EditManager.EditListener getEditManagerListener(EditPhotoFragmentV3 fragment) {
		return fragment.editManagerListener;
	}

	public static boolean setViewReady(EditPhotoFragmentV3 fragment, boolean viewReady) {
		return fragment.viewReady = viewReady;
	}

	public static int setCropOffsetX(EditPhotoFragmentV3 fragment, int cropOffsetX) {
		return fragment.cropOffsetX = cropOffsetX;
	}

	public static EditManager getEditManager(EditPhotoFragmentV3 fragment) {
		return fragment.editManager;
	}

	public static boolean setSearchReady(EditPhotoFragmentV3 fragment, boolean searchReady) {
		return fragment.searchReady = searchReady;
	}

	public static int setCropOffsetY(EditPhotoFragmentV3 fragment, int cropOffsetY) {
		return fragment.cropOffsetY = cropOffsetY;
	}

	public static FilterItem getCurrentFilter(EditPhotoFragmentV3 fragment) {
		return fragment.currentFilter;
	}

	/**
	 * Clearing the flag forces the next showTagSearch or refreshSearchTag to prepare the search
	 * view again.
	 */
	public static boolean resetTagSearchReady(EditPhotoFragmentV3 fragment, boolean unused) {
		fragment.tagSearchReady = false;
		return false;
	}

	public static int setViewportOffset(EditPhotoFragmentV3 fragment, int viewportOffset) {
		return fragment.viewportOffset = viewportOffset;
	}

	public static ObjectAnimator getTopFadeOut(EditPhotoFragmentV3 fragment) {
		return fragment.topFadeOut;
	}

	public static boolean setRotateMode(EditPhotoFragmentV3 fragment, boolean rotateMode) {
		return fragment.rotateMode = rotateMode;
	}

	public static ObjectAnimator getBottomFadeOut(EditPhotoFragmentV3 fragment) {
		return fragment.bottomFadeOut;
	}

	/**
	 * Re-enables AdjustImageFilterEvent handling.
	 */
	public static boolean clearAdjusting(EditPhotoFragmentV3 fragment, boolean unused) {
		fragment.filterAdjusting = false;
		return false;
	}

	public static void hideLoadingState(EditPhotoFragmentV3 fragment) {
		fragment.stopLoading();
	}

	public static EditPhotoFragment.EditCallback getCallback(EditPhotoFragmentV3 fragment) {
		return fragment.editCallback;
	}

	public static boolean isDestroyed(EditPhotoFragmentV3 fragment) {
		return fragment.destroyed;
	}

	public static HotPackageAndPasters getHotPackages(EditPhotoFragmentV3 fragment) {
		return fragment.hotPackageAndPasters;
	}

	public static PasterLoader getStickerLoader(EditPhotoFragmentV3 fragment) {
		return fragment.stickerLoader;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static EditImageThumbListAdapter getThumbAdapter(EditPhotoFragmentV3 fragment) {
		return fragment.thumbAdapter;
	}

	public static boolean isLoading(EditPhotoFragmentV3 fragment) {
		return fragment.loading;
	}

	public static void beginLoading(EditPhotoFragmentV3 fragment) {
		fragment.startLoading();
	}

	public static ImageOperationState getCurrentOperation(EditPhotoFragmentV3 fragment) {
		return fragment.currentOperation;
	}

	public static EditPhotoFragment.BitmapCallback getFinishListener(EditPhotoFragmentV3 fragment) {
		return fragment.finishListener;
	}

	public static int getCurrentIndex(EditPhotoFragmentV3 fragment) {
		return fragment.selectedIndex;
	}

	public static WeakReference getActivityRef(EditPhotoFragmentV3 fragment) {
		return fragment.activityRef;
	}

	public static void clearStickerEdits(EditPhotoFragmentV3 fragment) {
		fragment.cancelStickerEdits();
	}

	public static int getCurrentMode(EditPhotoFragmentV3 fragment) {
		return fragment.currentMode;
	}

	public static View getBottomOverlay(EditPhotoFragmentV3 fragment) {
		return fragment.bottomOverlay;
	}

	public static View getTopOverlay(EditPhotoFragmentV3 fragment) {
		return fragment.topOverlay;
	}

	public static ImageView getHintImage(EditPhotoFragmentV3 fragment) {
		return fragment.hintImage;
	}

	public static void hideHints(EditPhotoFragmentV3 fragment) {
		fragment.resetHintViews();
	}

	/**
	 * With five or more tag views already placed, only a dialog is shown. Otherwise the search
	 * view is re-prepared if it is missing or not ready, then shown, and tagSearchShown is set so
	 * the back key closes it first.
	 */
	public static void showTagSearch(EditPhotoFragmentV3 fragment) {
		if (!fragment.destroyed) {
			if (fragment.tagViews.size() > 4) {
				ConfirmDialogBuilder builder = new ConfirmDialogBuilder(fragment.getChildFragmentManager());
				builder.message = fragment.getString(R.string.edit_photo_fragment_v3_builder_message_2);
				builder.show();
			} else {
				if (!fragment.tagSearchReady || fragment.searchTagView == null) {
					fragment.refreshSearchTag();
				}
				fragment.searchContainer.setVisibility(View.VISIBLE);
				fragment.searchTagView.show();
				fragment.tagSearchShown = true;
				fragment.fragmentContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	public static int getCurrentTopMargin(EditPhotoFragmentV3 fragment) {
		return fragment.currentTopMargin;
	}

	/**
	 * Resets the two panel preference flags that onDestroy also resets, and starts the search
	 * HandlerThread that onDetach quits.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activityRef = new WeakReference<>(activity);
		PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
		PreferenceHelper.getInstance().putBoolean("isStickerPanelShow", false);
		this.searchThread = new HandlerThread("init_search");
		this.searchThread.start();
	}

	/**
	 * Finds all views, derives screen-dependent sizes, sets up crouton style, drag controller,
	 * crop and mask listeners and the guide, then builds the thumbnail list and loads the first
	 * state. View setup errors are logged and the method carries on, so later code can run with
	 * some fields unset.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		boolean restorable = true;
		View rootView = inflater.inflate(R.layout.edit_photo_fragment_v3_root_view, container, false);

		editContainer = (RelativeLayout) rootView.findViewById(R.id.edit_container);
		toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_layout);
		singleImageLayout = (RelativeLayout) rootView.findViewById(R.id.single_image_layout);
		multiImageLayout = (RelativeLayout) rootView.findViewById(R.id.multi_image_layout);
		thumbRecyclerView = (RecyclerView) rootView.findViewById(R.id.thumb_recycler_view);
		dragLayout = (DragRelativeLayout) rootView.findViewById(R.id.drag_layout);
		bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottom_bar_3);
		titleText = (TextView) rootView.findViewById(R.id.bind_info_view);
		thumbContainer = (LinearLayout) rootView.findViewById(R.id.thumb_container);
		loadingProgress = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading_progress_2);
		backButton = (ImageView) rootView.findViewById(R.id.back_button_4);
		backButton.setOnClickListener(backClickListener);
		progressText = (TextView) rootView.findViewById(R.id.progress_text);
		guideIconRight = (ImageView) rootView.findViewById(R.id.guide_icon_right);
		guideIconLeft = (ImageView) rootView.findViewById(R.id.guide_icon_left);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.message_input);
		mainPanel = (PhotoEditorMainPanelViewV2) rootView.findViewById(R.id.main_panel);
		editPanel = (PhotoEditorEditPanelView) rootView.findViewById(R.id.edit_panel);
		filterPanel = (PhotoEditorFilterPanelViewV2) rootView.findViewById(R.id.filter_panel);
		stickerPanel = (PhotoEditorStickerPanelViewV3) rootView.findViewById(R.id.sticker_panel);
		fragmentContainer = (FrameLayout) rootView.findViewById(R.id.send_button_2);
		imageView = (NiceGPUImageView) rootView.findViewById(R.id.image_view_6);
		cropView = (CropView) rootView.findViewById(R.id.crop_view);
		loadingOverlay = (RelativeLayout) rootView.findViewById(R.id.loading_overlay);
		hintIcon = (ImageView) rootView.findViewById(R.id.hint_icon);
		customFilterManager = (CustomFilterManagerView) rootView.findViewById(R.id.wechat_button_2);
		filterContainer = (RelativeLayout) rootView.findViewById(R.id.filter_container);
		searchContainer = (FrameLayout) rootView.findViewById(R.id.search_container);

		this.topOverlay = rootView.findViewById(R.id.top_overlay);
		this.bottomOverlay = rootView.findViewById(R.id.bottom_overlay);

		this.hintImage = (ImageView) rootView.findViewById(R.id.hint_image);
		this.hintImage.setVisibility(View.GONE);

		this.topOverlay.setOnClickListener(overlayClickListener);
		this.bottomOverlay.setOnClickListener(overlayClickListener);
		editPanel.setEditPhotoListener(this);

		this.artistMaskView = (ArtistMaskView) rootView.findViewById(R.id.artist_mask_view);
		this.maskToggleView = (NiceTintImageView) rootView.findViewById(R.id.mask_toggle_view);
		mainPanel.setChangeMainPanelListener(this);
		operationList = editManager.getOperationStates();

		// initialIndex is reset to 0 on each view creation.
		initialIndex = 0;

		if (activityRef != null && activityRef.get() != null) {
			screenWidth = DisplayUtils.getScreenWidth();
			screenHeight = DisplayUtils.getScreenHeight();
		}
		// The canvas is as wide as the screen. For a 1080 px wide screen this gives portrait 1440
		// and landscape 810.
		canvasSize = screenWidth;
		portraitHeight = (int) (canvasSize * 1.3333334F);
		landscapeHeight = (int) (canvasSize * 0.75F);

		imageScale = 1.0F;
		centerPoint = new Point(canvasSize / 2, canvasSize / 2);

		topMargin = DisplayUtils.dpToPx(48.0F);
		portraitTop = topMargin;
		// Example with 1920 px height, 48 dp = 144 px and 85 dp = 255 px: the bottom panel is
		// max(1920 - 144 - 1440, 255) = 336. squareTop is (1920 - 336 - 144 - 1080) / 2 + 144 =
		// 324, and landscapeTop is (1920 - 336 - 144 - 810) / 2 + 144 = 459. A negative leftover
		// is clamped to 0 before topMargin is added.
		bottomPanelHeight = Math.max(screenHeight - topMargin - portraitHeight, DisplayUtils.dpToPx(85.0F));
		squareTop = Math.max(0, (screenHeight - bottomPanelHeight - topMargin - canvasSize) / 2) + topMargin;
		landscapeTop = Math.max(0, (screenHeight - bottomPanelHeight - topMargin - landscapeHeight) / 2) + topMargin;

		filterPanel.setFilterPanelSize(screenWidth, bottomPanelHeight);
		this.hasGuide = PreferenceUtils.getString("key_new_session_guide", "no").equals("yes")
				&& PreferenceUtils.getString("key_new_session_edit_guide", "no").equals("yes");
		try {
			updateImageLayouts();
			mainPanel.setData(hotPackageAndPasters);
			this.viewReady = true;

			this.tagViews = new ArrayList<>();

			Style.Builder crouton = new Style.Builder();
			crouton.setBackgroundColorValue(getResources().getColor(R.color.edit_photo_fragment_v3_crouton_background_color));
			crouton.setGravity(Gravity.CENTER);
			croutonStyle = crouton.build();
			Configuration.Builder croutonCfg = new Configuration.Builder();
			croutonCfg.setDuration(200);
			croutonCfg.setInAnimation(com.quaronia.nicevideo.R.anim.abc_slide_in_top);
			croutonCfg.setOutAnimation(com.quaronia.nicevideo.R.anim.abc_slide_out_top);
			croutonConfig = croutonCfg.build();

			dragLayout.setDragRelativeController(new TagDragController(this));

			cropView.setOnControlListener(new CropControlListener(this));
			maskToggleView.setOnClickListener(new MaskToggleClickListener(this));

			// The session guide runs after 1 s. Otherwise, unless "first_new_edit" is "yes", both
			// guide icons are shown and hidden again after 5 s.
			if (hasGuide) {
				MainThreadPoster.postDelayed(new SessionGuideRunnable(this), 1000);
			} else if (!PreferenceUtils.getString("first_new_edit").equals("yes")) {
				// 首次进入
				guideIconLeft.setVisibility(View.VISIBLE);
				guideIconRight.setVisibility(View.VISIBLE);
				MainThreadPoster.postDelayed(new HideGuideIconsRunnable(this), 5000);
			}
		} catch (Exception e) {
			ErrorReporter.log(TAG, "Init view error: " + e.getMessage());
		}

		try {
			this.artistGuideShown = PreferenceUtils.getString("artist_filter_guide", "no").equalsIgnoreCase("yes");
			this.artistStrengthGuideShown = PreferenceUtils.getString("artist_filter_strength_guide", "no")
					.equalsIgnoreCase("yes");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (activityRef != null && activityRef.get() != null) {
			thumbLayoutManager = new LinearLayoutManager(activityRef.get(), LinearLayoutManager.HORIZONTAL, false);
		}
		// thumbLayoutManager stays null if the activity reference is gone.
		thumbRecyclerView.setLayoutManager(thumbLayoutManager);

		operationList = editManager.getOperationStates();
		thumbAdapter = new EditImageThumbListAdapter(operationList, new ThumbClickListener(this));
		thumbRecyclerView.setAdapter(thumbAdapter);

		// If the first state cannot be loaded and EditManager is not ready, the restore listener
		// is registered to retry. If the manager is already ready, the failure cannot be retried
		// and the activity is finished.
		try {
			refreshCurrentOperation();
		} catch (Exception e) {
			e.printStackTrace();
			if (!editManager.isReady()) {
				editManager.addListener(editManagerListener);
			} else {
				restorable = false;
			}
			if (!restorable) {
				getActivity().finish();
			}
		}

		// Gives 8 dp between thumbnails.
		this.thumbRecyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dpToPx(8.0F)));
		float scale = Resources.getSystem().getDisplayMetrics().density;
		hintAnimator = ObjectAnimator.ofFloat(hintIcon, "rotation", 23.0F, -6.0F, 23.0F);
		hintAnimator.setDuration(400L);
		return rootView;
	}

	/**
	 * Chooses the state to show. openLast is consumed once and selects the last image, otherwise
	 * the first is used. A null entry falls back to the first item of operationList. EditManager's
	 * current state is kept in step, the thumbnail list is highlighted and scrolled, and the
	 * filter list is loaded the first time.
	 */
	private void refreshCurrentOperation() {
		int index;
		if (editManager.openLast) {
			index = editManager.getOperationStates().size() - 1;
			editManager.openLast = false;
		} else {
			index = 0;
		}
		currentOperation = editManager.getOperationStates().get(index);
		editManager.currentState = currentOperation;
		if (currentOperation == null) {
			currentOperation = operationList.get(0);
			editManager.currentState = currentOperation;
		}
		int currentEditIndex = editManager.getOperationStates().indexOf(currentOperation);

		try {
			// An index outside the list, such as -1 when the state is missing, highlights
			// thumbnail 0.
			if (currentEditIndex >= 0 && currentEditIndex < operationList.size()) {
				thumbAdapter.setEditImageIndex(currentEditIndex);
				thumbRecyclerView.smoothScrollToPosition(currentEditIndex);
			} else {
				thumbAdapter.setEditImageIndex(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.startLoading();
		PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
		FilterLoadCompletionCallback completionCallback = new FilterLoadCompletionCallback(this);
		try {
			// The filter list is read on the io scheduler and delivered on the main thread to the
			// panel. If building or subscribing throws, the completion callback runs directly so
			// the loading state is still finished.
			if (!filterPanel.initialized) {
				FilterListLoader.load(NiceApplication.getApplication()).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new FilterListLoadedAction(filterPanel, completionCallback),
								new FilterListErrorAction(filterPanel));
			}
		} catch (Throwable e) {
			completionCallback.onComplete();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (activityRef != null && activityRef.get() != null) {
			activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
					| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	/**
	 * Removes the drag controller, which holds the fragment, and quits the search thread's looper.
	 * Errors here are ignored.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			this.dragLayout.setDragRelativeController(null);
			if (this.searchThread != null) {
				this.searchThread.getLooper().quit();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Marks the fragment destroyed before anything else, so showTagSearch stops acting. It then
	 * resets the panel preference flags, cancels all Rx work, drops the preset cache and stops any
	 * running overlay fades.
	 */
	@Override
	public void onDestroy() {
		destroyed = true;
		PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
		PreferenceHelper.getInstance().putBoolean("isStickerPanelShow", false);
		// After unsubscribe, the composite cancels any subscription added to it later, so chains
		// started after this point never deliver.
		subscriptions.unsubscribe();
		presetCache.clear();
		presetCache = null;
		if (this.topOverlay != null) {
			this.topOverlay.setVisibility(View.GONE);
			if (this.topFadeIn != null && this.topFadeIn.isRunning()) {
				this.topFadeIn.cancel();
			}
			if (this.topFadeOut != null && this.topFadeOut.isRunning()) {
				this.topFadeOut.cancel();
			}
		}
		if (this.bottomOverlay != null) {
			this.bottomOverlay.setVisibility(View.GONE);
			if (this.bottomFadeIn != null && this.bottomFadeIn.isRunning()) {
				this.bottomFadeIn.cancel();
			}
			if (this.bottomFadeOut != null && this.bottomFadeOut.isRunning()) {
				this.bottomFadeOut.cancel();
			}
		}
		if (this.hintImage != null) {
			this.hintImage.setVisibility(View.GONE);
		}
		super.onDestroy();
	}

	/**
	 * Ignored while loading. Stickers and the current state are saved first in both branches. If
	 * EditManager is not ready, the filter panel is closed, dragging is locked and the bottom bar
	 * hint is shown instead of moving on. Otherwise the state is rendered with the analytics map,
	 * and NextStepBitmapCallback continues from there.
	 */
	@Click
	public final void onNextClick() {
		if (!loading) {
			HashMap<String, String> data = new HashMap<>();
			data.put("Function_Tapped", "Edit_Next_Step");
			data.put("Photo_Count", String.valueOf(operationList.size()));
			try {
				cancelStickerEdits();
				saveCurrentState();

				if (!editManager.isReady()) {
					if (this.filterPanel.getVisibility() == View.VISIBLE) {
						PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
						this.filterPanel.setVisibility(View.GONE);
						this.mainPanel.setVisibility(View.VISIBLE);
						this.filterPanel.exitAdjustMode();
						this.mainPanel.enableAnimations();
						currentMode = EditMode.MODE_NORMAL;
					}
					this.dragLayout.setDragLocked(true);
					String title = getString(R.string.edit_photo_fragment_v3_title);
					titleText.setText(title);
					bottomBar.setVisibility(View.VISIBLE);
					this.hintAnimator.start();

					data.put("Status", "No");
					AppUtils.logEvent(data);
				} else {
					if (this.filterPanel.getVisibility() == View.VISIBLE) {
						PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
						this.filterPanel.setVisibility(View.GONE);
						this.mainPanel.setVisibility(View.VISIBLE);
						currentMode = EditMode.MODE_NORMAL;
					}

					// The root layout becomes invisible and tag edit controls are hidden before
					// rendering, so the edit UI is not shown while the next step is prepared.
					startLoading();
					Crouton.cancelAllCroutons();
					this.rootLayout.setVisibility(View.INVISIBLE);
					this.resetHintViews();
					commitTagEdits();
					renderState(currentOperation, new NextStepBitmapCallback(this, data));
				}
			} catch (Exception e) {
				data.put("Status", "No");
				AppUtils.logEvent(data);
				ErrorReporter.log(TAG, "pressNextButton exception: " + e.getMessage());
				ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
				stopLoading();
			}
		}
	}

	/**
	 * Saves and renders the current state with the finish listener, then tells the callback.
	 * Sessions started from the camera get onEditDiscarded, others get onEditSaved. The filter
	 * preference is cleared even while loading, but the rest is skipped.
	 */
	@Click
	public final void onCancelClick() {
		if (this.filterPanel.getVisibility() == View.VISIBLE) {
			PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
		}
		if (!loading) {
			HashMap<String, String> data = new HashMap<>();
			data.put("Function_Tapped", "Edit_Cancel");
			AppUtils.logEvent(data);

			startLoading();
			saveCurrentState();
			renderState(currentOperation, this.finishListener);
			stopLoading();

			if (editManager.fromCamera) {
				if (editCallback != null) {
					editCallback.onEditDiscarded();
				}
			} else if (editCallback != null) {
				editCallback.onEditSaved();
			}
		}
	}

	/**
	 * Returns true when the press was used here. Priority order: loading swallows it, then the
	 * guide popup, tag search, connect and contact panels, and finally the current mode.
	 */
	public final boolean handleBackPressed() {
		boolean handled;
		if (this.loading) {
			handled = true;
		} else if (GuidePopup.isShowing()) {
			AppUtils.onPopupDismissed(getActivity());
			GuidePopup.dismiss();
			handled = true;
		} else if (this.tagSearchShown) {
			dismissTagPanel(false);
			handled = true;
		} else if (this.tagConnectShown) {
			if (activityRef != null && activityRef.get() != null) {
				DeviceInfoUtils.hideSoftInput((Context) activityRef.get(), editContainer);
			}
			// Pending transactions are run before the lookup and again after the commit, so the
			// fragment is really gone by the time the flag is cleared and the container hidden.
			if (tagConnectShown && connectUserFragment != null) {
				getChildFragmentManager().executePendingTransactions();
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				Fragment connectUserFrag = getChildFragmentManager().findFragmentByTag("tag_connect_user");
				if (connectUserFrag != null) {
					transaction.remove(connectUserFrag);
				}
				transaction.commitAllowingStateLoss();
				getChildFragmentManager().executePendingTransactions();
				this.tagConnectShown = false;
				this.fragmentContainer.setVisibility(View.GONE);
			}
			handled = true;
		} else if (this.tagContactShown) {
			if (activityRef != null && activityRef.get() != null) {
				DeviceInfoUtils.hideSoftInput((Context) activityRef.get(), editContainer);
			}
			if (tagContactShown && this.tagContactFragment != null) {
				getChildFragmentManager().executePendingTransactions();
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				Fragment contactFrag = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
				if (contactFrag != null) {
					transaction.remove(contactFrag);
				}
				transaction.commitAllowingStateLoss();
				getChildFragmentManager().executePendingTransactions();
				this.tagContactShown = false;
				this.fragmentContainer.setVisibility(View.GONE);
			}
			handled = true;
		} else {
			switch (currentMode) {
			case EditMode.MODE_STICKER: {
				PhotoEditorStickerPanelViewV3 stickerPanel = this.stickerPanel;
				if (stickerPanel.getVisibility() == View.VISIBLE) {
					PreferenceHelper.getInstance().putBoolean("isStickerPanelShow", false);
					stickerPanel.setVisibility(View.GONE);
				}
				PhotoEditorMainPanelViewV2 mainPanel = this.mainPanel;
				mainPanel.adapter.updateUnselectedPosition(mainPanel.selectedPosition);
				resetToMainPanel();
				handled = true;
				break;
			}
			// In filter mode, back first returns from the custom filter manager, then leaves
			// adjust mode. Only after those does it close the panel through onFilter and relayout,
			// and that last case returns false, so the caller also treats the press as unhandled.
			case EditMode.MODE_FILTER:
				if (this.filterPanel.getVisibility() == View.VISIBLE) {
					PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
				}
				if (customFilterManager.getVisibility() == View.VISIBLE) {
					setFilterPanelVisible(true, null);
				} else {
					PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
					boolean exited;
					if (filterPanel.adjustMode) {
						filterPanel.exitAdjustMode();
						exited = true;
					} else {
						EventBus.getDefault().post(new ImgMoveDownFlag());
						exited = false;
					}
					if (!exited) {
						onFilter();
						applyLayoutForState(currentOperation);
						handled = false;
						break;
					}
				}
				handled = true;
				break;
			case EditMode.MODE_CROP:
				onFilter();
				handled = true;
				break;
			default:
				handled = false;
				break;
			}
		}
		return handled;
	}

	/**
	 * More than one selected image shows the multi-image layout, otherwise the single-image
	 * layout.
	 */
	private void updateImageLayouts() {
		if (editManager.getSelectedCount() > 1) {
			singleImageLayout.setVisibility(View.GONE);
			multiImageLayout.setVisibility(View.VISIBLE);
		} else {
			singleImageLayout.setVisibility(View.VISIBLE);
			multiImageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * When shown again, resyncs with EditManager's current state. If that state is no longer in
	 * the list, the first one is used. If the list is empty, the callback's onNoOperations is
	 * called instead.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
			updateImageLayouts();
			currentOperation = editManager.currentState;
			int currentEditIndex = editManager.getOperationStates().indexOf(currentOperation);
			if (currentEditIndex < 0) {
				if (editManager.getOperationStates().size() > 0) {
					currentOperation = editManager.getOperationStates().get(0);
					editManager.currentState = currentOperation;
					thumbAdapter.notifyDataSetChanged();
					thumbAdapter.setEditImageIndex(0);
					loadCurrentImage();
				} else if (editCallback != null) {
					editCallback.onNoOperations();
				}
			} else {
				thumbAdapter.notifyDataSetChanged();
				thumbAdapter.setEditImageIndex(currentEditIndex);
				loadCurrentImage();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ImgMoveDownFlag flag) {
	}

	/**
	 * Makes the filter panel taller for adjust mode. Example: with a 336 px bottom panel and 85 dp
	 * = 255 px, the inner offset is (336 - 255) / 2 = 40 and the panel height is 100 dp (300 px) +
	 * 336 = 636.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FilterAdjustPanelShowEvent event) {
		int offset = (bottomPanelHeight - DisplayUtils.dpToPx(85.0F)) / 2;
		this.filterPanel.layoutViews(screenWidth, DisplayUtils.dpToPx(85.0F), offset);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,
				DisplayUtils.dpToPx(100.0F) + bottomPanelHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.filterPanel.setLayoutParams(params);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FilterAdjustPanelHideEvent event) {
		resetFilterPanelLayout();
	}

	/**
	 * Returns the panel to 85 dp high, aligned to the bottom, with the same offset above and
	 * below. With the example sizes that is 255 px high with 40 px margins.
	 */
	private void resetFilterPanelLayout() {
		this.filterPanel.resetLayout();

		int offset = (bottomPanelHeight - DisplayUtils.dpToPx(85.0F)) / 2;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, DisplayUtils.dpToPx(85.0F));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(0, offset, 0, offset);
		this.filterPanel.setLayoutParams(params);
		this.filterPanel.requestLayout();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ClickManageFilterFlag flag) {
		setFilterPanelVisible(flag.enabled, flag.filters);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * false shows the custom filter manager and hides the filter list. true does the reverse and,
	 * when a list is given, pushes it into the adapter if one exists.
	 */
	private void setFilterPanelVisible(boolean visible, List<FilterItem> filters) {
		if (!visible) {
			this.filterContainer.setVisibility(View.GONE);
			this.customFilterManager.setVisibility(View.VISIBLE);
			this.customFilterManager.refresh();
		} else {
			this.filterContainer.setVisibility(View.VISIBLE);
			this.customFilterManager.setVisibility(View.GONE);
			if (filters != null) {
				PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
				if (filterPanel.filterAdapter != null) {
					filterPanel.filterAdapter.updateFilterList(filters);
				}
			}
		}
	}

	/**
	 * Closes all tag panels, then finishes the brand link. A chosen brand sets its id on the tag
	 * of the most recently added tag view and shows a crouton notice. No brand opens the contact
	 * fragment instead. Errors are printed and ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TagConnectBrandEvent event) {
		try {
			clearTagFragments();

			ClassicTag tag = ClassicTag.from(event.tag);
			Brand brand = event.brand;
			if (brand != null) {
				tag.brand.id = brand.id;
				tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);

				TagConnectUserNoticeView noticeView = new TagConnectUserNoticeView(activityRef.get(), null);
				noticeView.bindNotice(tag, brand);

				Crouton.make(activityRef.get(), noticeView, rootLayout).show();
			} else {
				this.tagContactFragment = TagContactUserFragment_.builder().tag(tag).build();
				FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
				transaction.replace(R.id.send_button_2, tagContactFragment, "tag_tag_contact_user");
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();

				this.tagContactShown = true;
				this.fragmentContainer.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes all three tag child fragments in one transaction. executePendingTransactions runs
	 * before and after it, so earlier adds are done first and the removal is complete when the
	 * flags are cleared. The editor then returns to the main panel.
	 */
	private void clearTagFragments() {
		if (activityRef != null && activityRef.get() != null) {
			DeviceInfoUtils.hideSoftInput((Context) activityRef.get(), editContainer);
		}
		getChildFragmentManager().executePendingTransactions();
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.edit_photo_fragment_v3_custom_animations_2, R.anim.edit_photo_fragment_v3_custom_animations);
		Fragment connectUserFrag = getChildFragmentManager().findFragmentByTag("tag_connect_user");
		if (connectUserFrag != null) {
			transaction.remove(connectUserFrag);
		}
		Fragment searchFrag = getChildFragmentManager().findFragmentByTag("tag_search_tag");
		if (searchFrag != null) {
			transaction.remove(searchFrag);
		}
		Fragment contactFrag = getChildFragmentManager().findFragmentByTag("tag_tag_contact_user");
		if (contactFrag != null) {
			transaction.remove(contactFrag);
		}
		transaction.commitAllowingStateLoss();
		getChildFragmentManager().executePendingTransactions();
		this.tagContactShown = false;
		this.tagConnectShown = false;
		this.tagSearchShown = false;
		resetToMainPanel();
	}

	/**
	 * Stores the returned tag on the last tag view. An empty tag list or a null tag leaves the
	 * views unchanged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TagContactEvent event) {
		clearTagFragments();
		try {
			Tag t = event.tag;
			if (t != null) {
				tagViews.get(tagViews.size() - 1).setCurrentOperateTag(t);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Closes tag search even if the search view would handle back itself, then places a new tag at
	 * centerPoint. The tag faces left when it fits to the right of the point and right when it
	 * does not. Example: x 540, width 300, canvas 1080 gives 840 ≤ 1080, so it faces left with
	 * left margin 540.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddTagEvent event) {
		dismissTagPanel(true);
		ClassicTag tag = new ClassicTag();
		tag.brand = event.brand;
		Point centerPoint = this.centerPoint;
		try {
			int tagWidth = TagClassicEditView.measureTagWidth(activityRef.get(), tag.brand.name);
			TagClassicEditView view;
			if (centerPoint.x + tagWidth > canvasSize) {
				tag.direct = Tag.Direction.RIGHT;
				view = new TagClassicRightEditViewV2(activityRef.get());
			} else {
				tag.direct = Tag.Direction.LEFT;
				view = new TagClassicLeftEditViewV2(activityRef.get());
			}
			DragRelativeLayout dragLayout = this.dragLayout;
			Tag.Direction direction = tag.direct;
			int top = centerPoint.y;
			int height = this.dragLayout.getLayoutParams().height;
			// A point too close to the bottom is moved up so the whole tag stays inside the drag
			// area height.
			if (centerPoint.y + TagClassicEditView.getTagHeight(getContext()) > height) {
				top = height - TagClassicEditView.getTagHeight(getContext());
			}
			int left = direction == Tag.Direction.RIGHT ? centerPoint.x - tagWidth : centerPoint.x;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(left, top, 0, 0);
			dragLayout.addDraggableView(view, params);
			view.bind(tag, new NewTagListener(this, view, tag));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses any guide popup, returns to the main panel, fades out the sticker panel and places
	 * the sticker. A sticker that is not downloaded yet is placed right away, and its download is
	 * started with a callback for the same sticker.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddStickerEvent event) {
		AppUtils.onPopupDismissed(getActivity());
		GuidePopup.dismiss();
		resetToMainPanel();
		cancelStickerEdits();
		hideStickerPanelAnim();
		if (event.sticker.downloaded) {
			addSticker(event.sticker.copy(), true);
		} else {
			addSticker(event.sticker.copy(), true);
			Sticker sticker = event.sticker;
			new PasterLoader(true).downloadSticker(sticker, new StickerDownloadCallback(this, sticker));
		}
	}

	/**
	 * index -1 means no main panel item to unselect.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CloseStickerPanelViewEvent event) {
		resetToMainPanel();
		if (event.index != -1) {
			mainPanel.unselectPosition(event.index);
			PreferenceHelper.getInstance().putBoolean("isStickerPanelShow", false);
		}
	}

	/**
	 * Keeps the main panel selection and the sticker panel's package in step.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeStickerPackageEvent event) {
		mainPanel.selectPosition(event.packageIndex);
		stickerPanel.selectPackage(event.packageIndex);
	}

	/**
	 * Entering adjust mode logs the filter position and hides stickers. Leaving it logs position,
	 * whether it was reset, and strength as a percentage: strength 0.75 is logged as "75.0".
	 * Stickers come back and the state is stored only when it was not reset.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeFilterPanelAdjustMode mode) {
		if (mode.isAdjustMode()) {
			HashMap<String, String> data = new HashMap<>();
			data.put("Filter_Pos", String.valueOf(currentFilter.index));
			if (activityRef != null && activityRef.get() != null) {
				NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Filter_Adjust_Entered", data);
			}
			for (StickerCustomEditView view : stickerViews) {
				view.setVisibility(View.INVISIBLE);
			}
		} else {
			HashMap<String, String> data = new HashMap<>();
			data.put("Filter_Pos", String.valueOf(currentFilter.index));
			data.put("Function_Tapped", mode.isResetOnHide() ? "Yes" : "No");
			data.put("Filter_Val", "" + currentFilter.filter.getAdjustStrength() * 100.0F);
			if (activityRef != null && activityRef.get() != null) {
				NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Filter_Adjust_Exited", data);
			}
			if (!mode.isResetOnHide()) {
				showStickersAfterAdjust();
			}
		}
	}

	/**
	 * Applies only after a filter has been chosen and while adjusting is not blocked. The event's
	 * item becomes currentFilter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AdjustImageFilterEvent event) {
		if (imageView != null && currentFilter != null && !filterAdjusting) {
			currentFilter = event.filter;
			imageView.adjustFilter(event.filter.filter);
		}
	}

	/**
	 * Skipped while loading. Stores the adjusted filter into the current state, then shows
	 * stickers again.
	 */
	private void showStickersAfterAdjust() {
		if (!loading) {
			storeFilterState();
			for (StickerCustomEditView view : stickerViews) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 200 ms fade to transparent. StickerPanelHideListener handles the end of the animation.
	 */
	private void hideStickerPanelAnim() {
		if (stickerPanel != null && stickerPanel.getVisibility() == View.VISIBLE) {
			ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(stickerPanel, "alpha", 1.0F, 0.0F);
			fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
			fadeOutAnimator.setDuration(200L);
			fadeOutAnimator.addListener(new StickerPanelHideListener(this));
			fadeOutAnimator.start();
		}
	}

	/**
	 * Saves and renders the outgoing image before currentOperation is switched, because
	 * saveCurrentState writes into currentOperation. Then it highlights the new thumbnail and
	 * starts loading the chosen image.
	 */
	public final void selectImage(int index) {
		startLoading();
		saveCurrentState();
		renderState(currentOperation, finishListener);
		this.selectedIndex = index;
		thumbAdapter.setEditImageIndex(index);
		currentOperation = operationList.get(this.selectedIndex);
		loadCurrentImage();
	}

	/**
	 * Copies canvas edits into currentOperation. Sticker ids go in as timestamps in view order.
	 */
	public final void saveCurrentState() {
		List<Long> stickerIds = new ArrayList<>();
		List<Sticker> stickers = new ArrayList<>();
		for (StickerCustomEditView stickerView : stickerViews) {
			stickerIds.add(Long.valueOf(stickerView.getCurrentSticker().id));
			stickers.add(stickerView.getCurrentSticker());
		}
		currentOperation.stickers = stickers;
		currentOperation.setTimeStamps(stickerIds);
		// Caches must be built after stickers are assigned, because collectStickerCaches reads
		// currentOperation.stickers by the same index as stickerViews.
		List<StickerCacheView> caches = collectStickerCaches();
		currentOperation.stickerViews = caches;
		saveTags();
		storeFilterState();
	}

	/**
	 * Only left and right V2 classic tag views are saved, each placed against a canvasSize ×
	 * canvasSize square. All classic tag views get their edit controls hidden.
	 */
	private void saveTags() {
		ArrayList<Tag> classicTags = new ArrayList<>();
		for (TagEditView tagEditView : tagViews) {
			if (tagEditView instanceof TagClassicLeftEditViewV2) {
				classicTags.add(((TagClassicLeftEditViewV2) tagEditView).placeCurrentTag(canvasSize, canvasSize));
			} else if (tagEditView instanceof TagClassicRightEditViewV2) {
				classicTags.add(((TagClassicRightEditViewV2) tagEditView).placeCurrentTag(canvasSize, canvasSize));
			}
			if (tagEditView instanceof TagClassicEditView) {
				((TagClassicEditView) tagEditView).hide();
			}
		}
		currentOperation.tags = classicTags;
	}

	/**
	 * store filterState from filterPanel
	 */
	private void storeFilterState() {
		// Any failure, such as no current filter item, is reported and swallowed, and the previous
		// cameraFilter is left as it was.
		try {
			if (this.filterPanel != null) {
				ImageOperationState imageOperationState = this.currentOperation;
				PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
				CameraFilterState filterState = new CameraFilterState();
				filterState.setKey(String.valueOf(filterPanel.currentFilterItem.getId()));
				filterState.setIntensity(filterPanel.currentFilterItem.filter.getStrength());
				filterState.setName(filterPanel.currentFilterItem.name);
				imageOperationState.cameraFilter = filterState;
			}
		} catch (Exception e) {
			ErrorReporter.report(new Exception("storeImageOperationStateFilterState-Exception"));
			ErrorReporter.log(TAG, e.getMessage());
		}
	}

	/**
	 * Points EditManager at the current state, sizes the layout for its ratio and reloads the
	 * preview from the edited image. PreviewLoadCallback continues once the bitmap is ready. The
	 * search view is created on first use, and its setup is posted to the main thread.
	 */
	public final void loadCurrentImage() {
		try {
			editManager.currentState = currentOperation;
			// The image view stays invisible until the new preview arrives, so the previous image
			// is not shown in the new layout.
			imageView.setVisibility(View.INVISIBLE);
			applyLayoutForState(currentOperation);

			if (previewHolder != null) {
				previewHolder.freeBitmap();
			}
			previewHolder.setUri(currentOperation.getEditedImageUri(), new PreviewLoadCallback(this));

			if (searchTagView == null) {
				searchTagView = new SearchTagView(getContext());
			}
			MainThreadPoster.post(new SearchTagInitRunnable(this));
		} catch (Exception e) {
			ErrorReporter.log(TAG, e.getMessage());
			ErrorReporter.report(new Exception("updateCurrentOperateImageOperationState-Exception"));
			// On failure the loading state is cleared, so the screen stays usable.
			stopLoading();
		}
	}

	/**
	 * Sizes the edit container, drag layout and artist mask for the state's ratio, then sets the
	 * filter panel and toolbar to bottomPanelHeight. With the example sizes: square is 1080 × 1080
	 * at top 324, landscape is 1080 × 810 at 459 with the same bottom margin, and portrait is 1080
	 * × 1440 at 144.
	 */
	private void applyLayoutForState(ImageOperationState iOperationState) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.editContainer.getLayoutParams();
		switch (iOperationState.aspectRatio) {
		case SQUARE:
			layoutParams.setMargins(0, squareTop, 0, 0);
			layoutParams.height = screenWidth;
			layoutParams.width = screenWidth;
			editContainer.setLayoutParams(layoutParams);
			dragLayout.getLayoutParams().width = screenWidth;
			dragLayout.getLayoutParams().height = screenWidth;
			dragLayout.requestLayout();
			artistMaskView.getLayoutParams().width = screenWidth;
			artistMaskView.getLayoutParams().height = screenWidth;
			artistMaskView.requestLayout();
			currentTopMargin = squareTop;
			break;
		case LANDSCAPE43:
			layoutParams.setMargins(0, landscapeTop, 0, landscapeTop);
			layoutParams.height = landscapeHeight;
			layoutParams.width = screenWidth;
			editContainer.setLayoutParams(layoutParams);
			dragLayout.getLayoutParams().width = screenWidth;
			dragLayout.getLayoutParams().height = landscapeHeight;
			dragLayout.requestLayout();
			artistMaskView.getLayoutParams().width = screenWidth;
			artistMaskView.getLayoutParams().height = landscapeHeight;
			artistMaskView.requestLayout();
			currentTopMargin = landscapeTop;
			break;
		case PORTRAIT34:
			layoutParams.setMargins(0, portraitTop, 0, 0);
			layoutParams.height = portraitHeight;
			layoutParams.width = screenWidth;
			editContainer.setLayoutParams(layoutParams);
			dragLayout.getLayoutParams().width = screenWidth;
			dragLayout.getLayoutParams().height = portraitHeight;
			dragLayout.requestLayout();
			artistMaskView.getLayoutParams().width = screenWidth;
			artistMaskView.getLayoutParams().height = portraitHeight;
			artistMaskView.requestLayout();
			currentTopMargin = portraitTop;
			break;
		default:
			break;
		}

		filterPanel.getLayoutParams().width = screenWidth;
		filterPanel.getLayoutParams().height = bottomPanelHeight;
		filterPanel.requestLayout();

		toolbarLayout.getLayoutParams().width = screenWidth;
		toolbarLayout.getLayoutParams().height = bottomPanelHeight;
		toolbarLayout.requestLayout();

		editContainer.requestLayout();
	}

	/**
	 * Removes the current sticker views and re-adds the saved ones as restored stickers.
	 * addSticker does not add to stickerViews itself, which is why the list is cleared here.
	 */
	public final void restoreStickers() {
		for (StickerCustomEditView view : stickerViews) {
			dragLayout.removeDraggableView(view);
		}
		stickerViews.clear();
		if (currentOperation.stickers != null && currentOperation.stickers.size() > 0) {
			for (Sticker st : currentOperation.stickers) {
				addSticker(st, false);
			}
		}
	}

	/**
	 * Replaces the tag views with views built from the saved tags. The direction chooses the left
	 * or right view, and buildTagLayoutParams places them.
	 */
	public final void restoreTags() {
		clearTagViews();
		if (currentOperation.tags != null && currentOperation.tags.size() > 0) {
			for (Tag t : currentOperation.tags) {
				ClassicTag tag = ClassicTag.from(t);

				TagClassicEditView view;
				if (tag.direct == Tag.Direction.RIGHT) {
					view = new TagClassicRightEditViewV2(this.activityRef.get());
				} else {
					view = new TagClassicLeftEditViewV2(this.activityRef.get());
				}
				dragLayout.addDraggableView(view, buildTagLayoutParams(tag));
				view.bind(tag, new RestoredTagListener(this, view));
			}
		}
	}

	/**
	 * Converts a saved tag point to margins, offset by 15 dp so the dot sits on the point.
	 * Example: point (500, 400), offset 45 px. Top is 355. A left tag starts at 455, and a right
	 * tag 300 px wide starts at 45 + 500 - 300 = 245.
	 */
	private RelativeLayout.LayoutParams buildTagLayoutParams(ClassicTag tag) {
		int halfHeight = DisplayUtils.dpToPx(15.0F);

		int top = tag.getCurrentPoint(canvasSize, canvasSize).y - halfHeight;
		int left = tag.direct == Tag.Direction.LEFT ? tag.getCurrentPoint(canvasSize, canvasSize).x - halfHeight
				: halfHeight + tag.getCurrentPoint(canvasSize, canvasSize).x - TagView.getTagWidthCompat(getActivity(), tag.brand.name);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(left, top, 0, 0);
		return params;
	}

	/**
	 * removed unselects the item and goes back to the main panel. Otherwise it enters sticker
	 * mode, hides sticker edit controls and fades the sticker panel in over 200 ms, passing the
	 * item id to the listener.
	 */
	@Override
	public final void onPanelItemChanged(boolean removed, int id) {
		try {
			if (removed) {
				mainPanel.unselectPosition(id);
				resetToMainPanel();
			} else {
				resetHintViews();
				HashMap<String, String> data = new HashMap<>();
				data.put("Function_Tapped", "Edit_Button_Sticker");
				AppUtils.logEvent(data);

				currentMode = EditMode.MODE_STICKER;

				cancelStickerEdits();

				ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(this.stickerPanel, "alpha", 0.0F, 1.0F);
				fadeInAnimator.setInterpolator(new AccelerateInterpolator());
				fadeInAnimator.setDuration(200L);
				fadeInAnimator.addListener(new StickerPanelShowListener(this, id));
				fadeInAnimator.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only when called with false. It hides the main panel, enters filter mode and shows the
	 * filter panel at its normal 85 dp layout.
	 */
	@Override
	public final void onPanelToggled(boolean filters) {
		if (!filters) {
			mainPanel.setVisibility(View.GONE);
			resetHintViews();

			this.maskToggleView.setVisibility(View.GONE);

			cancelStickerEdits();

			try {
				HashMap<String, String> data = new HashMap<>();
				data.put("Function_Tapped", "Edit_Button_Filter");
				AppUtils.logEvent(data);

				currentMode = EditMode.MODE_FILTER;
				if (mainPanel.getVisibility() == View.GONE) {
					cancelStickerEdits();

					resetFilterPanelLayout();
					this.filterPanel.setVisibility(View.VISIBLE);
					PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
					try {
						if (filterPanel.selectedIndex >= 0 && filterPanel.filterAdapter != null) {
							List<FilterItem> filterList = filterPanel.getFilters();
							if (filterList != null && filterList.size() > 0) {
								// With a selection and a non-empty list, the scroll to the
								// selected filter is posted 20 ms later instead of run at once.
								MainThreadPoster.postDelayed(new FilterScrollRunnable(filterPanel), 20);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens crop mode, except under an artist filter, which shows a toast and returns. Panels are
	 * swapped for the edit panel. Unless loading, the analytics flags reset, the filter is stored,
	 * and the original image, not the edited one, is loaded into rotateHolder.
	 */
	public final void onCutClick() {
		try {
			resetHintViews();

			FilterItem.Type artistType = FilterItem.Type.ARTIST;
			PhotoEditorFilterPanelViewV2 filterPanel = this.filterPanel;
			FilterItem.Type currentType = filterPanel.currentFilterItem != null ? filterPanel.currentFilterItem.type
					: FilterItem.Type.NORMAL;

			if (artistType == currentType) {
				if (activityRef != null && activityRef.get() != null) {
					Toast.makeText(activityRef.get(), getResources().getText(R.string.edit_photo_fragment_v3_text), Toast.LENGTH_LONG).show();
				}
				return;
			}

			HashMap<String, String> data = new HashMap<>();
			data.put("Function_Tapped", "Edit_Button_Cut");
			AppUtils.logEvent(data);

			currentMode = EditMode.MODE_CROP;

			cancelStickerEdits();

			this.mainPanel.setVisibility(View.GONE);
			this.filterPanel.setVisibility(View.GONE);
			this.toolbarLayout.setVisibility(View.GONE);
			this.editPanel.setVisibility(View.VISIBLE);
			if (!loading) {
				startLoading();
				rotated = false;
				framed = false;
				cropped = false;
				storeFilterState();
				editPanel.updateForState(currentOperation);

				rotateHolder.freeBitmap();
				cropHolder.freeBitmap();
				rotateHolder.setUri(currentOperation.originalUri, new RotateHolderLoadCallback(this));
			}

			singleImageLayout.setVisibility(View.GONE);
			multiImageLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns to the main panel and clears loading.
	 */
	private void exitEditMode() {
		resetToMainPanel();
		stopLoading();
	}

	/**
	 * Shows toolbar, mask toggle and main panel, fades out the sticker panel, hides the edit and
	 * filter panels, and returns to normal mode.
	 */
	private void resetToMainPanel() {
		toolbarLayout.setVisibility(View.VISIBLE);
		maskToggleView.setVisibility(View.VISIBLE);
		mainPanel.setVisibility(View.VISIBLE);
		hideStickerPanelAnim();
		editPanel.setVisibility(View.GONE);
		filterPanel.setVisibility(View.GONE);
		currentMode = EditMode.MODE_NORMAL;
	}

	/**
	 * Frees the crop holder's bitmap, then runs three render steps on the io scheduler with the
	 * result on the main thread. The subscription joins the composite, so onDestroy cancels it.
	 */
	private void renderCroppedImage() {
		Observable observable = Observable.from(cropHolder.edit().freeBitmap())
				.flatMap(new CropRenderFirstStep(this)).flatMap(new CropRenderSecondStep(this))
				.flatMap(new CropRenderThirdStep(this))
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		subscriptions.add(observable.subscribe(new CropRenderDoneAction(this), new CropRenderErrorAction(this)));
	}

	/**
	 * Compares the last prepared path with the current original URI, ignoring case. Any exception,
	 * such as a missing URI, counts as a different image.
	 */
	private boolean isSameImage() {
		try {
			if (lastImagePath.equalsIgnoreCase(currentOperation.originalUri.toString())) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Synchronized so concurrent callers do not prepare the search view at the same time. It
	 * returns early when the view is already prepared for this image. Otherwise it fills in a
	 * missing current state from EditManager or the first state, records the image path and gives
	 * the search view the state's thumb id.
	 */
	private synchronized void refreshSearchTag() {
		if (this.tagSearchReady && this.isSameImage() && (this.searchTagView != null)) {
			return;
		}

		tagSearchReady = false;

		if (this.currentOperation == null) {
			this.currentOperation = editManager.currentState;
		}

		if (this.currentOperation == null) {
			this.currentOperation = editManager.getOperationStates().get(0);
		}

		try {
			lastImagePath = this.currentOperation.originalUri.toString();
		} catch (Exception e) {
		}

		String searchKey = null;
		if (editManager.currentState != null) {
			// The image key names this image's suggestions (the id the template recognizer used);
			// the search page resets its results when shown.
			searchKey = editManager.currentState.createThumbId();
		}

		// tagSearchReady becomes true only after setSourceId succeeds. If it throws, the flag
		// stays false and the next call tries again.
		try {
			searchTagView.setSourceId(searchKey);
			MainThreadPoster.post(new SearchTagReadyRunnable(this));

			tagSearchReady = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the keyboard. The panel closes when tag search is open and either force is set or the
	 * search view does not use the back press itself. When the search view's handleBackPressed
	 * returns true, the panel stays open.
	 */
	private void dismissTagPanel(boolean force) {
		DeviceInfoUtils.hideSoftInput(this.getActivity(), editContainer);
		// 未强制关闭时，搜索页可先自行处理返回
		if (tagSearchShown && searchTagView != null && (force || searchTagView == null || !searchTagView.handleBackPressed())) {
			if (searchTagView != null) {
				searchTagView.dismiss();
			}
			this.searchContainer.setVisibility(View.INVISIBLE);
			this.tagSearchShown = false;
			this.fragmentContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs the original loaded into rotateHolder. Each call turns it 90° clockwise on the io
	 * scheduler. In rotate mode the two crop steps follow before the result is handled.
	 */
	@Override
	public final void onRotate() {
		if (loading || rotateHolder.getByteBuffer() == null) {
			return;
		}

		rotated = true;

		startLoading();
		if (rotateMode) {
			Observable observable = Observable.from(rotateHolder.edit().rotateBitmapCw90())
					.flatMap(new RotateCropFirstStep(this)).flatMap(new RotateCropSecondStep(this))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			subscriptions.add(observable.subscribe(new RotateCropDoneAction(this), new RotateCropErrorAction(this)));
		} else {
			Observable observable = Observable.from(rotateHolder.edit().rotateBitmapCw90())
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			subscriptions.add(observable.subscribe(new RotateDoneAction(this), new RotateErrorAction(this)));
		}
	}

	/**
	 * Changes the crop shape. In rotate mode it only leaves that mode, restores the saved scale
	 * and re-renders.
	 */
	@Override
	public final void onFlip() {
		if (loading) {
			return;
		}

		cropped = true;

		startLoading();
		if (rotateMode) {
			rotateMode = false;
			zoomScale = this.savedScale;
			renderCroppedImage();
			return;
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.cropView.getLayoutParams();
		// From square, which is not portrait or landscape: zoom below 1 makes the crop view
		// portrait 3:4 at once, zoom above 1 runs the landscape chain, and exactly 1 changes
		// nothing.
		if (cropRatio != ImageOperationState.AspectRatio.PORTRAIT34
				&& cropRatio != ImageOperationState.AspectRatio.LANDSCAPE43) {
			if (cropRatio == ImageOperationState.AspectRatio.SQUARE) {
				if (zoomScale < 1.0F) {
					layoutParams.setMargins(0, 0, 0, 0);
					this.cropView.getLayoutParams().height = portraitHeight;
					this.cropView.requestLayout();
					this.cropView.setViewportHeightRatio(1.3333334F);
					cropRatio = ImageOperationState.AspectRatio.PORTRAIT34;
					stopLoading();
				} else if (zoomScale > 1.0F) {
					Observable observable = Observable.from(cropHolder.edit().freeBitmap())
							.flatMap(new LandscapeCropFirstStep(this)).flatMap(new LandscapeCropSecondStep(this))
							.flatMap(new LandscapeCropThirdStep(this)).subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread());
					subscriptions.add(observable.subscribe(new LandscapeCropDoneAction(this, layoutParams),
							new LandscapeCropErrorAction(this)));
				} else if (zoomScale == 1.0F) {
					stopLoading();
				}
			}
		} else if (zoomScale > 1.0F) {
			if (cropHolder != null) {
				Observable observable = Observable.from(cropHolder.edit().freeBitmap())
						.flatMap(new SquareCropFirstStep(this)).flatMap(new SquareCropSecondStep(this))
						.flatMap(new SquareCropThirdStep(this)).subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread());
				subscriptions.add(observable.subscribe(new SquareCropDoneAction(this, layoutParams),
						new SquareCropErrorAction(this)));
			}
		} else {
			layoutParams.setMargins(0, (int) ((int) (screenWidth / 6.0) * this.imageScale), 0, 0);
			this.cropView.setLayoutParams(layoutParams);
			this.cropView.getLayoutParams().height = canvasSize;
			this.cropView.requestLayout();
			this.cropView.setViewportHeightRatio(1.0F);
			cropRatio = ImageOperationState.AspectRatio.SQUARE;
			stopLoading();
		}
	}

	/**
	 * Needs the original loaded. It marks the image as framed. In rotate mode it leaves that mode
	 * and renders the cropped image. Otherwise it runs the scale chain.
	 */
	@Override
	public final void onCrop() {
		if (loading || rotateHolder.getByteBuffer() == null) {
			return;
		}
		this.framed = true;
		this.startLoading();
		if (this.rotateMode) {
			rotateMode = false;
			renderCroppedImage();
		} else {
			// 开始渲染
			scaleImage();
		}
	}

	/**
	 * Errors thrown while building the chain are caught here and clear loading. Errors inside the
	 * chain go to ScaleErrorAction.
	 */
	private void scaleImage() {
		try {
			Observable observable = Observable.from(this.cropHolder.edit().freeBitmap())
					.flatMap(new ScaleFirstStep(this))
					.flatMap(new ScaleSecondStep(this))
					.flatMap(new ScaleThirdStep(this))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
			subscriptions.add(observable.subscribe(new ScaleDoneAction(this), new ScaleErrorAction(this)));
		} catch (Exception e) {
			ErrorReporter.log(TAG, "doScaleInbox error" + e.getMessage());
			ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
			stopLoading();
		}
	}

	/**
	 * New stickers must sit below the tags. The tags are saved into pendingTags, their views
	 * removed, the sticker added, and the tags rebuilt afterwards so they are drawn on top.
	 * Restored stickers are added without touching the tags.
	 */
	private void addSticker(Sticker sticker, boolean newSticker) {
		StickerCustomEditView stickerView = new StickerCustomEditView(this.activityRef.get());
		if (newSticker) {
			// 新贴纸需放在标签下面，先取下标签再重新添加
			ArrayList<Tag> tagList = new ArrayList<>();
			for (TagEditView tagEditView : this.tagViews) {
				if (tagEditView instanceof TagClassicLeftEditViewV2) {
					tagList.add(((TagClassicLeftEditViewV2) tagEditView).placeCurrentTag(canvasSize, canvasSize));
				} else if (tagEditView instanceof TagClassicRightEditViewV2) {
					tagList.add(((TagClassicRightEditViewV2) tagEditView).placeCurrentTag(canvasSize, canvasSize));
				}
				if (tagEditView instanceof TagClassicEditView) {
					((TagClassicEditView) tagEditView).hide();
				}
			}

			this.pendingTags = tagList;
			clearTagViews();

			this.dragLayout.addCenteredView(stickerView);
			stickerView.bindSticker(this.currentOperation.aspectRatio, sticker, newSticker, new NewStickerListener(this, stickerView));
			restorePendingTags();
		} else {
			this.dragLayout.addCenteredView(stickerView);
			stickerView.bindSticker(this.currentOperation.aspectRatio, sticker, newSticker,
					new RestoredStickerListener(this, stickerView));
		}
	}

	/**
	 * Rebuilds tag views from pendingTags with the same placement rule as restoreTags, using
	 * PendingTagListener.
	 */
	private void restorePendingTags() {
		if (pendingTags != null && pendingTags.size() > 0) {
			for (Tag t : pendingTags) {
				ClassicTag tag = ClassicTag.from(t);
				TagClassicEditView view;
				if (tag.direct == Tag.Direction.RIGHT) {
					view = new TagClassicRightEditViewV2(this.activityRef.get());
				} else {
					view = new TagClassicLeftEditViewV2(this.activityRef.get());
				}
				this.dragLayout.addDraggableView(view, buildTagLayoutParams(tag));
				view.bind(tag, new PendingTagListener(this, view));
			}
		}
	}

	/**
	 * Hides the edit controls of every sticker view. The views stay on the canvas.
	 */
	private void cancelStickerEdits() {
		for (StickerCustomEditView stickerView : this.stickerViews) {
			stickerView.hide();
		}
	}

	/**
	 * Builds read-only copies of a state's tags inside another parent. Views come from the left or
	 * right pool by direction and are bound with no listener. An empty or null state gives an
	 * empty list.
	 */
	public final List<TagClassicEditView> restoreTagViews(ImageOperationState iOperationState,
			RelativeLayout parentView) {
		List<TagClassicEditView> tagViews = new ArrayList<>();
		if (iOperationState != null && iOperationState.tags != null && iOperationState.tags.size() > 0) {
			for (Tag t : iOperationState.tags) {
				ClassicTag tag = ClassicTag.from(t);
				ViewPools viewPools = this.viewPools;
				TagClassicEditView view;
				if (tag.direct == Tag.Direction.LEFT) {
					view = viewPools.tagPoolLeft.acquire();
				} else {
					view = viewPools.tagPoolRight.acquire();
				}
				tagViews.add(view);
				view.bind(tag, null);
				parentView.addView(view, buildTagLayoutParams(tag));
			}
		}
		return tagViews;
	}

	/**
	 * Builds one StickerCacheView per sticker view, copying its drawable and layout params. Each
	 * is paired with currentOperation.stickers at the same index, so that list must have been
	 * refreshed first.
	 */
	private List<StickerCacheView> collectStickerCaches() {
		List<StickerCacheView> cache = new ArrayList<>();
		int index = 0;
		for (StickerCustomEditView view : this.stickerViews) {
			StickerCacheView c = new StickerCacheView(NiceApplication.getApplication());
			c.applySticker(view.getDrawable(), this.currentOperation.aspectRatio,
					this.currentOperation.stickers.get(index));
			c.setLayoutParams(view.getLayoutParams());
			cache.add(c);
			index++;
		}
		return cache;
	}

	/**
	 * Asks the GPU view for the bitmap with the current filter. FilteredBitmapCallback gets the
	 * state and the caller's callback.
	 */
	private void renderState(ImageOperationState iOperationState, EditPhotoFragment.BitmapCallback bitmapCallback) {
		this.imageView.getBitmapWithFilter(
				new FilteredBitmapCallback(this, iOperationState, bitmapCallback, iOperationState));
	}

	/**
	 * Undoes the waiting hint from onNextClick: unlocks dragging, stops the animation and hides
	 * the bottom bar and both guide icons.
	 */
	private void resetHintViews() {
		this.dragLayout.setDragLocked(false);
		this.hintAnimator.end();
		if (this.bottomBar.getVisibility() == View.VISIBLE) {
			this.bottomBar.setVisibility(View.INVISIBLE);
		}
		if (this.guideIconLeft.getVisibility() == View.VISIBLE) {
			this.guideIconLeft.setVisibility(View.GONE);
		}
		if (this.guideIconRight.getVisibility() == View.VISIBLE) {
			this.guideIconRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the edit controls of each classic tag without saving or removing it.
	 */
	private void commitTagEdits() {
		for (TagEditView view : tagViews) {
			if (view instanceof TagClassicEditView) {
				((TagClassicEditView) view).hide();
			}
		}
	}

	/**
	 * Removes every tag view from the drag layout and empties the list.
	 */
	private void clearTagViews() {
		for (TagEditView view : tagViews) {
			dragLayout.removeDraggableView(view);
		}
		tagViews.clear();
	}

	/**
	 * Shows the artist guide dialog the first time an artist filter is chosen. On a later artist
	 * choice in filter mode with positive intensity, the strength guide is shown once instead.
	 * Both are recorded in preferences. The filter is then applied in every case, with a name
	 * toast when the event is enabled.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ChangeImageFilterEvent event) {
		if (FilterItem.Type.ARTIST == event.filter.type) {
			if (!this.artistGuideShown) {
				try {
					AlertDialog guide = new AlertDialog.Builder(this.activityRef.get()).create();
					guide.show();
					guide.setContentView(R.layout.edit_photo_fragment_v3);
					((RemoteDraweeView) guide.getWindow().findViewById(R.id.rv))
							.setUri(AppUtils.getAssetUri("ui/ic_artist_filter_guide.jpg"));
					((Button) guide.getWindow().findViewById(R.id.qq_status))
							.setOnClickListener(new ArtistGuideCloseListener(this, guide));
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.artistGuideShown = true;
				PreferenceUtils.putString("artist_filter_guide", "yes");
			} else if (currentMode == EditMode.MODE_FILTER && !this.artistStrengthGuideShown && event.intensity > 0) {
				int intensity = event.intensity;
				// show intensity guide for artist filter
				GuideDialogConfig config = new GuideDialogConfig();
				// The popup uses intensity as its x position. Example: intensity 600 and 24 dp =
				// 72 px give x 528. With a 1920 screen and 200 dp = 600 px, y is 1320. It is
				// dismissed after 3.6 s.
				int offsetY = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(200.0F);
				int offsetX = intensity - DisplayUtils.dpToPx(24.0F);
				config.y = offsetY;
				config.x = offsetX;
				config.layoutRes = R.layout.edit_photo_fragment_v3_layout_res;
				config.gravity = 0;
				config.animationStyle = R.style.edit_photo_fragment_v3_style;
				config.outsideTouchable = true;
				config.focusable = true;
				config.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				config.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
				config.anchorView = this.filterPanel;
				config.style = GuideDialogStyle.ANCHORED;
				GuidePopup.show(this.activityRef.get(), config);
				MainThreadPoster.postDelayed(new StrengthGuideDismissRunnable(this), 3600);
				this.artistStrengthGuideShown = true;
				PreferenceUtils.putString("artist_filter_strength_guide", "yes");
			}
		}
		this.applyFilterSafe(event.filter, event.enabled);
	}

	/**
	 * Unlocks dragging and, if the filter panel is open, leaves adjust mode, scrolls the list to
	 * the start and shows the main panel before the full reset.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(CloseFilterPanelEvent event) {
		this.dragLayout.setDragLocked(false);
		if (this.filterPanel.getVisibility() == View.VISIBLE) {
			PreferenceHelper.getInstance().putBoolean("isFilterClicked", false);
			this.filterPanel.exitAdjustMode();
			this.filterPanel.scrollToStart();
			this.filterPanel.setVisibility(View.GONE);
			this.mainPanel.setVisibility(View.VISIBLE);
			mainPanel.enableAnimations();
		}
		resetToMainPanel();
	}

	/**
	 * Records the filter and optionally toasts its name, then cancels any pending artist load so a
	 * late result cannot overwrite this choice.
	 */
	private void applyFilterSafe(FilterItem filter, boolean enabled) {
		try {
			if (filter != null) {
				this.currentFilter = filter;
				if (enabled && activityRef != null && activityRef.get() != null) {
					Crouton.showText(activityRef.get(), filter.name, croutonStyle, R.id.message_input, croutonConfig);
				}
			}

			if (this.filterSubscription != null) {
				this.filterSubscription.unsubscribe();
				this.filterSubscription = null;
			}
			if (FilterItem.Type.NORMAL == filter.type) {
				this.artistMaskView.setVisibility(View.GONE);
				this.thumbContainer.setVisibility(View.GONE);
				if (this.imageView != null && filter != null) {
					// Normal filters that need a bitmap use the preview bitmap and are skipped
					// while it is missing or recycled. The others apply directly.
					if (filter.needsBitmap) {
						Bitmap filterBitmap = previewHolder.getBitmap();
						if (filterBitmap != null && !filterBitmap.isRecycled()) {
							this.imageView.setFilter(filter.filter, filterBitmap);
						}
					} else {
						this.imageView.setFilter(filter.filter);
					}
				}
			} else {
				// Artist filters load asynchronously for the edited image, keyed by the state's
				// thumb id. The filter id is offset by 100, so id 105 passes 5. The subscription
				// is kept both for cancelling on the next filter and in the composite for
				// onDestroy.
				filterName = this.editManager.currentState.createThumbId();
				this.filterSubscription = this.filterHelper
						.loadArtistFilter(this.activityRef.get(), this.currentOperation.getEditedImageUri(), filter.getId() - 100, this.filterName)
						.subscribe(new ArtistFilterSubscriber(this, filter));
				if (this.filterSubscription != null) {
					this.subscriptions.add(this.filterSubscription);
				}
			}
		} catch (Exception e) {
			ErrorReporter.log(TAG, "setImageFilter error" + e.getMessage());
			ErrorReporter.report(new Exception("EditPhotoFragment-exception"));
		}
	}

	/**
	 * Runs RefreshLayoutRunnable on the main thread.
	 */
	public final void refreshLayout() {
		MainThreadPoster.post(new RefreshLayoutRunnable(this));
	}

	/**
	 * startLoading and stopLoading keep the loading flag and the overlay in step. Code must use
	 * these instead of setLoadingVisible alone, or the flag and the overlay can disagree.
	 */
	private void startLoading() {
		this.loading = true;
		setLoadingVisible(true);
	}

	private void stopLoading() {
		this.loading = false;
		setLoadingVisible(false);
	}

	public final void setLoadingVisible(boolean visible) {
		if (visible) {
			this.loadingOverlay.setVisibility(View.VISIBLE);
		} else {
			this.loadingOverlay.setVisibility(View.GONE);
		}
	}

	/**
	 * Leaves the edit panel. In crop mode it logs the cancel, hides the crop view and shows the
	 * edit container again. It then returns to the main panel and reapplies the current state's
	 * layout.
	 */
	@Override
	public final void onFilter() {
		updateImageLayouts();
		if (currentMode == EditMode.MODE_CROP) {
			HashMap<String, String> data = new HashMap<>();
			data.put("Function_Tapped", "Edit_Cut_Cancel");
			AppUtils.logEvent(data);

			this.cropView.setVisibility(View.INVISIBLE);
			this.editContainer.setVisibility(View.VISIBLE);
		}
		resetToMainPanel();
		applyLayoutForState(currentOperation);
	}

	/**
	 * Applies the edit panel. In crop mode, the crop view output is written as JPEG at quality 95
	 * over the edited image file. CropSavedAction or CropErrorAction then calls the shared
	 * CropFinishCallback. In other modes it just leaves edit mode, which also clears the loading
	 * state set here.
	 */
	@Override
	public final void onAdjust() {
		updateImageLayouts();
		if (!loading) {
			startLoading();
			switch (currentMode) {
			case EditMode.MODE_CROP: {
				HashMap<String, String> data = new HashMap<>();
				data.put("Cut_Rorate", rotated ? "1" : "0");
				data.put("Cut_Frame", framed ? "1" : "0");
				data.put("Cut_Cut", cropped ? "1" : "0");
				data.put("Function_Tapped", "Edit_Cut_Apply");
				AppUtils.logEvent(data);
				CropFinishCallback cropCallback = new CropFinishCallback(this);
				Observable observable = Observable
						.from(this.cropView.extensions().crop().quality(95)
								.format(Bitmap.CompressFormat.JPEG)
								.into(new File(this.currentOperation.getEditedImageUri().getPath()), true))
						.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				subscriptions.add(observable.subscribe(new CropSavedAction(this, cropCallback),
						new CropErrorAction(this, cropCallback)));
				break;
			}
			default:
				exitEditMode();
				break;
			}
		}
	}

	/**
	 * Shows every sticker view again.
	 */
	@Override
	public final void onPanelClosed() {
		for (StickerCustomEditView view : stickerViews) {
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds view pools. The null checks always pass, because the fields are initialised to null
	 * just before the constructor body runs. Left and right tag pools are built by
	 * ClassicTagViewFactory, and the sticker pool by StickerViewFactory.
	 */
	public final class ViewPools {

		public ObjectPool<TagClassicEditView> tagPoolLeft = null;
		public ObjectPool<TagClassicEditView> tagPoolRight = null;
		private ObjectPool<StickerCustomEditView> stickerPool = null;

		ViewPools() {
			if (this.tagPoolLeft == null) {
				this.tagPoolLeft = this.createTagPool(6, true);
			}
			if (this.tagPoolRight == null) {
				this.tagPoolRight = this.createTagPool(6, false);
			}
			if (this.stickerPool == null) {
				this.stickerPool = new ObjectPool<>(new StickerViewFactory(this), 3, 0);
			}
		}

		private ObjectPool<TagClassicEditView> createTagPool(int amount, boolean left) {
			return new ObjectPool<>(new ClassicTagViewFactory(this, left), 6, 0);
		}
	}

	/**
	 * Adds a left gap to every item except the first, so thumbnails are separated without an
	 * indent before position 0. With 8 dp at density 3, each later item gets 24 px.
	 */
	public final class SpacingDecoration extends RecyclerView.ItemDecoration {
		private int spacing;

		public SpacingDecoration(int spacing) {
			this.spacing = spacing;
		}

		@Override
		public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.left = 0;
			} else {
				outRect.left = spacing;
			}
		}
	}

	/**
	 * Mode codes held in currentMode. MODE_TAG is listed here but currentMode is never set to it
	 * in the code shown.
	 */
	public static final class EditMode {
		public static final int MODE_NORMAL = 1;
		public static final int MODE_STICKER = 2;
		public static final int MODE_TAG = 3;
		public static final int MODE_FILTER = 4;
		public static final int MODE_CROP = 5;

		private static final int[] modeValues = { MODE_NORMAL, MODE_STICKER, MODE_TAG, MODE_FILTER, MODE_CROP };

		/**
		 * Returns a copy, so callers cannot change the shared array.
		 */
		public static int[] getValues() {
			return modeValues.clone();
		}
	}

	/**
	 * The host leaves editing (back on the edit page after the publish page): the photo is saved
	 * and rendered as on cancel, and the callback is told.
	 */
	public final void quitEdit() {
		onCancelClick();
	}
}
