/*
 * Runs a photo-editing screen where one horizontal list switches between sticker thumbnails and
 * filter thumbnails, with the photo shown in a GPUImageView and an optional sticker overlaid in
 * stickerArea. Bitmaps and sticker choices arrive as sticky EventBus events, which are delivered
 * between registration in onResume and unregistration in onPause. A chosen filter either runs
 * synchronously (index 0) or is handed to FilterApplyTask. A chosen sticker is fetched by
 * ImageLoader2 and handed to ImageLoadCallback. The static accessors expose private state to the
 * helper listener and task classes that receive this fragment. Tab, filter index and list scroll
 * position are kept in the host PhotoEditorActivity's state bundle so they survive pause and
 * resume.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.common.events.GetStickerLibrarySucEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.main.activities.StickerCategoryActivity_;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.gpuimagefilter.filter.NiceImageFilter;
import com.quaronia.main.helpers.events.PhotoEditorBitmapReadyEvent;
import com.quaronia.main.helpers.events.UnblockStickerEvent;
import com.quaronia.main.helpers.events.UseStickerEvent;
import com.quaronia.main.views.FilterItemView;
import com.quaronia.main.views.FilterItemView_;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.StickerItemView;
import com.quaronia.main.views.StickerItemView_;
import com.quaronia.main.views.StickerView;
import com.quaronia.main.views.SubStickerView;
import com.quaronia.main.views.SubStickerView_;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.SubStickerItem;
import com.quaronia.common.network.ApiTaskFactory;
import unnamed.TouchController;
import unnamed.StickerUnlockCallback;
import unnamed.ImageLoader2;
import unnamed.FilterChangeListenerImpl;
import unnamed.StickerActionListener;
import unnamed.ImageLoadCallback;
import unnamed.FilterLoadTask;
import unnamed.StickerLoadTask;
import unnamed.LoadErrorTask;
import unnamed.GestureListener;
import unnamed.TouchListener;
import unnamed.ItemClickListener;
import unnamed.ScrollListener;
import unnamed.ListHideTask;
import unnamed.FilterApplyTask;
import unnamed.DelayedRefreshTask;
import unnamed.PopupDismissListener;
import unnamed.GuideTipManager;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.DialogHelper;
import unnamed.FilterResult;
import unnamed.FilterItem;

/**
 * Uses inherited title-bar helpers (initTitleBar, setTitleText, setActionButtonText,
 * setActionButtonEnabled) for the cancel title and the action button that loading state enables or
 * disables.
 */
public class EditPhotoFragment extends TitledFragment {
    /**
     * These two values are what the "tabIndex" key stores, and they match the cases that onResume
     * replays as tab clicks.
     */
    private static final int TAB_STICKER = 0;
    private static final int TAB_FILTER = 2;
    /**
     * Every use calls get() and dereferences the result directly, so these paths require the
     * fragment to be attached to a PhotoEditorActivity.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Cleared when filter index 0 is chosen by the user; otherwise written by helper classes
     * through setFilterResult.
     */
    private FilterResult filterResult;
    /**
     * The bitmap currently given to imageView; replaced on bitmap-ready events and on the first
     * user filter change in TAG mode, and recycled in onDetach.
     */
    private Bitmap sourceBitmap;
    /**
     * The sticker currently drawn; null means none, which changes the popup button text and the
     * addSticker flag sent to the sticker library.
     */
    private Sticker selectedSticker;
    /**
     * Kept across onCreateView calls so the same view tree is reused rather than inflated again.
     */
    private View rootView;
    private GestureDetector gestureDetector;
    /**
     * Template sticker that applyDefaultSticker copies into selectedSticker on its first
     * successful run.
     */
    public Sticker currentSticker;
    public GPUImageView imageView;
    public RelativeLayout stickerLayout;
    protected HListView thumbnailList;
    public HListView subStickerList;
    protected RelativeLayout topBar;
    protected RelativeLayout panelLayout;
    public RelativeLayout stickerArea;
    protected Button stickerTab;
    protected Button filterTab;
    public ImageView collapseButton;
    public RelativeLayout loadingLayout;
    public String[] stickerNames;
    public String[] filterNames;
    public PopupWindow stickerPopup;
    private StickerView stickerView;
    private FilterAdapter filterAdapter;
    private StickerAdapter stickerAdapter;
    private SubStickerAdapter subStickerAdapter;
    /**
     * Wraps the current bitmap natively; freed and set to null on each user filter change, before
     * a new one replaces it, and in onDetach.
     */
    private JniBitmapHolder bitmapHolder = null;
    /**
     * Stamped with the wall-clock time on each user filter selection; helper tasks read it through
     * getLastUpdateTime.
     */
    private long lastUpdateTime = 0L;
    public boolean popupShowing = false;
    /**
     * Guards finishEditing against starting a second StickerLoadTask; mirrored onto the action
     * button's enabled state by setLoading.
     */
    private boolean loading = false;
    /**
     * Index into both filterAdapter.filters and filterNames; 0 takes the synchronous no-task
     * filter path.
     */
    private int filterIndex = 0;
    /**
     * Never reset in this class, so applyDefaultSticker does its work at most once per fragment
     * instance.
     */
    private boolean stickerCreated = false;
    private int tabIndex = 0;
    /**
     * Installed as touchController.callback in initViews.
     */
    private TouchController.Callback filterListener = new FilterChangeListenerImpl(this);
    private TouchController touchController = new TouchController();
    /**
     * Set when a TAG-mode bitmap arrives; the next user filter choice consumes it by swapping in
     * the original native bitmap.
     */
    private boolean bitmapPending = false;
    private GestureDetector.OnGestureListener gestureListener = new GestureListener(this);
    private View.OnTouchListener touchListener = new TouchListener(this);
    /**
     * Shared by the sticker and sub-sticker lists, so the listener must tell the two apart by the
     * view it receives.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    // Accessors used by the fragment's callback classes.
    public static JniBitmapHolder setBitmapHolder(EditPhotoFragment fragment, JniBitmapHolder holder) {
        fragment.bitmapHolder = holder;
        return holder;
    }

    public static StickerAdapter getStickerAdapter(EditPhotoFragment fragment) {
        return fragment.stickerAdapter;
    }

    public static StickerView setStickerView(EditPhotoFragment fragment, StickerView view) {
        fragment.stickerView = view;
        return view;
    }

    public static FilterResult setFilterResult(EditPhotoFragment fragment, FilterResult result) {
        fragment.filterResult = result;
        return result;
    }

    /**
     * Treats the choice as a user action without scrolling the list, i.e. byUser true and apply
     * false.
     */
    public static void selectFilter(EditPhotoFragment fragment, int which) {
        fragment.selectFilterInternal(which, true, false);
    }

    public static void selectFilterWithOptions(EditPhotoFragment fragment, int which, boolean byUser, boolean apply) {
        fragment.selectFilterInternal(which, byUser, apply);
    }

    /**
     * Builds a 280dp-wide popup describing the sticker and centers it over the activity's
     * item_container; its button is wired to StickerActionListener for this sticker.
     */
    public static void showStickerPopup(EditPhotoFragment fragment, Sticker sticker) {
        try {
            View view = fragment.activityRef.get().getLayoutInflater().inflate(R.layout.edit_photo_fragment_view, null);
            // Set before building, so if any later step throws, the catch block recomputes the
            // flag from the real popup state.
            fragment.popupShowing = true;
            fragment.stickerPopup = new PopupWindow(view, DisplayUtils.dpToPx((Context) fragment.activityRef.get(), 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
            fragment.stickerPopup.setTouchable(true);
            fragment.stickerPopup.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the window can dismiss it;
            // PopupDismissListener is notified then.
            fragment.stickerPopup.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), (Bitmap) null));
            fragment.stickerPopup.getContentView().setFocusableInTouchMode(true);
            fragment.stickerPopup.getContentView().setFocusable(true);
            fragment.stickerPopup.setOnDismissListener(new PopupDismissListener(fragment));
            SquareDraweeView previewView = (SquareDraweeView) view.findViewById(R.id.preview_view_2);
            previewView.setWebPEnabled(true);
            Button button = (Button) view.findViewById(R.id.button_2);
            // Text depends on whether a sticker is already selected, matching the addSticker flag
            // used by openStickerLibrary.
            button.setText(fragment.selectedSticker == null ? R.string.edit_photo_fragment_text : R.string.edit_photo_fragment_text_2);
            button.setOnClickListener(new StickerActionListener(fragment, sticker));
            TextView descriptionView = (TextView) view.findViewById(R.id.description_view_4);
            TextView nameView = (TextView) view.findViewById(R.id.name_view_7);
            TextView hintView = (TextView) view.findViewById(R.id.hint_view_4);
            nameView.setText("#" + sticker.name);
            descriptionView.setText(sticker.description);
            hintView.setText(sticker.getHint(fragment.activityRef.get()));
            String previewUrl = sticker.previewUrl;
            previewView.setUri(Uri.parse(sticker.previewUrl));
            fragment.stickerPopup.showAtLocation((View) fragment.activityRef.get().findViewById(R.id.item_container), Gravity.CENTER, 0, 0);
            AppUtils.markPopupShown(fragment.activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
            // Ends true only if a popup exists and is actually on screen despite the failure.
            fragment.popupShowing = fragment.stickerPopup != null && fragment.stickerPopup.isShowing();
        }
    }

    /**
     * The error UI is posted to the UI thread, while loading is cleared here on the calling thread
     * so the action button is re-enabled.
     */
    public static void onProcessError(EditPhotoFragment fragment, Exception e) {
        HandlerUtils.runOnUiThread(new LoadErrorTask(fragment));
        fragment.setLoading(false);
    }

    public static void stopLoading(EditPhotoFragment fragment, boolean finished) {
        fragment.setLoading(false);
    }

    public static int getTabIndex(EditPhotoFragment fragment) {
        return fragment.tabIndex;
    }

    public static Sticker setSelectedSticker(EditPhotoFragment fragment, Sticker sticker) {
        fragment.selectedSticker = sticker;
        return sticker;
    }

    public static boolean setPopupShowing(EditPhotoFragment fragment, boolean showing) {
        fragment.popupShowing = false;
        return false;
    }

    public static void restoreList(EditPhotoFragment fragment) {
        fragment.restoreListState();
    }

    public static void showSticker(EditPhotoFragment fragment, Sticker sticker) {
        fragment.drawSticker(sticker);
    }

    public static WeakReference getActivityRef(EditPhotoFragment fragment) {
        return fragment.activityRef;
    }

    public static void applyInitialSticker(EditPhotoFragment fragment) {
        fragment.applyDefaultSticker();
    }

    public static int getFilterIndex(EditPhotoFragment fragment) {
        return fragment.filterIndex;
    }

    public static StickerView getStickerView(EditPhotoFragment fragment) {
        return fragment.stickerView;
    }

    public static void hideSubStickerList(EditPhotoFragment fragment) {
        fragment.hideLists();
    }

    public static GestureDetector getGestureDetector(EditPhotoFragment fragment) {
        return fragment.gestureDetector;
    }

    /**
     * Resets every selected flag in place, then passes the same list back through setSubStickers
     * so the adapter calls notifyDataSetChanged and redraws.
     */
    public static void clearSubStickerSelection(EditPhotoFragment fragment) {
        if (fragment.subStickerAdapter != null) {
            List<SubStickerItem> subStickers = fragment.subStickerAdapter.subStickers;
            Iterator<SubStickerItem> iterator = subStickers.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
            fragment.subStickerAdapter.setSubStickers(subStickers);
        }
    }

    public static SubStickerAdapter getSubStickerAdapter(EditPhotoFragment fragment) {
        return fragment.subStickerAdapter;
    }

    /**
     * The addSticker extra is true when a sticker is already selected; failures to start the
     * activity are logged rather than thrown.
     */
    public static void openStickerLibrary(EditPhotoFragment fragment) {
        Intent i = StickerCategoryActivity_.intent(fragment.getActivity()).setAddSticker(fragment.selectedSticker != null).get();
        Bundle bundle = new Bundle();
        Analytics.logEvent("STICKER_LIB_CLICK_TIMES");
        i.putExtras(bundle);
        try {
            fragment.activityRef.get().startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While loading is true repeated calls do nothing; loading must later be cleared through
     * stopLoading or onProcessError, otherwise the action button stays disabled.
     */
    public static void finishEditing(EditPhotoFragment fragment) {
        if (!fragment.loading) {
            fragment.setLoading(true);
            HandlerUtils.execute(new StickerLoadTask(fragment));
        }
    }

    public static FilterResult getFilterResult(EditPhotoFragment fragment) {
        return fragment.filterResult;
    }

    public static long getLastUpdateTime(EditPhotoFragment fragment) {
        return fragment.lastUpdateTime;
    }

    public static PopupWindow getStickerPopup(EditPhotoFragment fragment) {
        return fragment.stickerPopup;
    }

    public static FilterAdapter getFilterAdapter(EditPhotoFragment fragment) {
        return fragment.filterAdapter;
    }

    public static JniBitmapHolder getBitmapHolder(EditPhotoFragment fragment) {
        return fragment.bitmapHolder;
    }

    /**
     * An index outside filterNames throws inside the try, so the event is skipped and only a stack
     * trace is printed.
     */
    public static void logFilterSelected(EditPhotoFragment fragment) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("name", fragment.filterNames[fragment.filterIndex]);
            Analytics.logEventWithParams("FILTER_SELECTED", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Sticker getSelectedSticker(EditPhotoFragment fragment) {
        return fragment.selectedSticker;
    }

    /**
     * Rebuilds selectedSticker from currentSticker's pojo form and draws it; later calls do
     * nothing because stickerCreated stays true.
     */
    private void applyDefaultSticker() {
        if (currentSticker != null && !stickerCreated) {
            stickerCreated = true;
            selectedSticker = Sticker.valueOf(currentSticker.toPojo());
            drawSticker(selectedSticker);
        }
    }

    /**
     * A host that is not a FragmentActivity makes the cast throw; the exception is logged and
     * activityRef stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            activityRef = new WeakReference<>((FragmentActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: the filter instance is initialized before FilterLoadTask runs, and indices
     * are restored before the tab click replays onTabClick, which reads filterIndex. Registering
     * last means sticky events delivered on registration see restored views and state.
     */
    @Override
    public void onResume() {
        super.onResume();
        NiceImageFilter.initializeInstance(imageView);
        HandlerUtils.execute(new FilterLoadTask(this));
        Bundle state = ((PhotoEditorActivity) activityRef.get()).state;
        tabIndex = state.getInt("tabIndex", 0);
        filterIndex = state.getInt("filterIndex", 0);
        Parcelable parcelable = state.getParcelable("listViewState");
        if (parcelable != null) {
            thumbnailList.onRestoreInstanceState(parcelable);
        }
        // Any other stored value clicks neither tab, leaving the list on whatever adapter it had.
        switch (tabIndex) {
            case 0:
                stickerTab.performClick();
                break;
            case 2:
                filterTab.performClick();
                break;
        }
        setLoading(false);
        if (stickerView != null) {
            stickerView.refresh();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Saves the list scroll state and both indices into the activity bundle that onResume and
     * restoreListState read back; unregistering here pairs with the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Parcelable parcelable = thumbnailList.onSaveInstanceState();
        Bundle state = ((PhotoEditorActivity) activityRef.get()).state;
        state.putInt("filterIndex", filterIndex);
        state.putInt("tabIndex", tabIndex);
        state.putParcelable("listViewState", parcelable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null or already-recycled source bitmap is handled by the try/catch; the detach
     * notification is posted before destroyInstance, which pairs with initializeInstance in
     * onResume.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            sourceBitmap.recycle();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmapHolder != null) {
            bitmapHolder.freeBitmap();
            bitmapHolder = null;
        }
        EventBus eventBus = EventBus.getDefault();
        NotificationCenter center = NotificationCenter.obtain();
        center.type = "TYPE_EDIT_PHOTO_FRAGMENT_DETACH";
        eventBus.post(center);
        NiceImageFilter.destroyInstance();
    }

    /**
     * A cached root still attached to an old container is removed from it first, because Android
     * will not add a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.edit_photo_fragment_root_view, container, false);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }

    /**
     * Must run after the view fields are bound; it gives the top bar a height equal to the screen
     * width, hooks gestures on stickerArea, and starts the thumbnail list on the sticker adapter.
     */
    protected final void initViews() {
        initTitleBar();
        touchController.callback = filterListener;
        new ArrayList<>();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        params.height = DisplayUtils.getScreenWidth((Context) activityRef.get());
        topBar.setLayoutParams(params);
        gestureDetector = new GestureDetector(NiceApplication.getAppContext(), gestureListener);
        stickerArea.setOnTouchListener(touchListener);
        setTitleText(getString(R.string.simple_photo_editor_activity_cancel));
        setActionButtonText(getString(R.string.simple_photo_editor_activity_text_2));
        filterAdapter = new FilterAdapter(activityRef.get());
        stickerAdapter = new StickerAdapter(activityRef.get());
        new StickerAdapter(activityRef.get());
        subStickerAdapter = new SubStickerAdapter(activityRef.get());
        subStickerList.setAdapter(subStickerAdapter);
        subStickerList.setOnItemClickListener(itemClickListener);
        thumbnailList.setAdapter(stickerAdapter);
        thumbnailList.setOnItemClickListener(itemClickListener);
        thumbnailList.setOnScrollListener(new ScrollListener(this));
        touchController.setEnabled(true);
        touchController.load(true);
    }

    /**
     * Hides the loading overlay and dialog, then schedules ListHideTask after a 50 ms delay.
     */
    public final void onContentReady() {
        loadingLayout.setVisibility(View.GONE);
        DialogHelper.dismiss();
        HandlerUtils.executeDelayed(new ListHideTask(this), 50);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * filters.get(which) throws for an index outside the list, and this happens after filterIndex
     * has already been assigned. With byUser false, only the selection flags and optional
     * scrolling change, and no image work is done.
     */
    private void selectFilterInternal(int which, boolean byUser, boolean apply) {
        filterIndex = which;
        List<FilterItem> filters = filterAdapter.filters;
        FilterItem filter = filters.get(which);

        // Selection is matched by name, so any items sharing the chosen item's name all end up
        // selected.
        for (FilterItem fi : filters)
            fi.selected = fi.name.equals(filter.name);

        filterAdapter.setFilters(filters);

        // scrollToFilter also checks the tab, so this only adds the apply condition.
        if (apply && tabIndex == TAB_FILTER)
            scrollToFilter();

        if (byUser) {
            setLoading(true);
            lastUpdateTime = System.currentTimeMillis();
            // Runs once per pending TAG bitmap: the image switches to the original native bitmap,
            // and the previous bitmap is recycled only after imageView holds the new one.
            if (getEditorMode() == PhotoEditorActivity.EditorStep.TAG &&
                    bitmapPending) {
                try {
                    bitmapPending = false;
                    Bitmap tmp = sourceBitmap;
                    sourceBitmap = getEditorBitmap(false);
                    new StringBuilder("bitmapSticker is recycled ").append(sourceBitmap.isRecycled());
                    imageView.setImage(sourceBitmap);
                    tmp.recycle();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NiceImageFilter f = NiceImageFilter.getInstance(imageView);
            // Example: index 3 hands the work to FilterApplyTask, while index 0 clears
            // filterResult and applies group filter 0 synchronously on this thread.
            if (filterIndex > 0) {
                HandlerUtils.execute(new FilterApplyTask(this, f));
            } else {
                filterResult = null;
                f.changeFilter(f.getGroupFilters().get(filterIndex));
            }

            // The native holder is dropped on each user filter change; onEvent creates a new one
            // when the next bitmap arrives.
            if (bitmapHolder != null) {
                bitmapHolder.freeBitmap();
                bitmapHolder = null;
            }

            // DelayedRefreshTask runs 1000 ms after the selection.
            HandlerUtils.executeDelayed(new DelayedRefreshTask(this), 1000);
            // filterNames must be at least as long as the filter list, or this lookup throws
            // outside any try.
            Analytics.logEventWithValue("CLICK_FILTER_NUM_FIX", filterNames[filterIndex] + "");
            EventBus eventBus = EventBus.getDefault();
            NotificationCenter center = NotificationCenter.obtain();
            center.type = "TYPE_FILTER_SWITCHED";
            eventBus.post(center);
        }
    }

    private PhotoEditorActivity.EditorStep getEditorMode() {
        return ((PhotoEditorActivity) activityRef.get()).currentStep;
    }

    /**
     * Both branches ask the activity for the ORIGINAL stage; useHeap picks the heap copy instead
     * of the native one.
     */
    private Bitmap getEditorBitmap(boolean useHeap) {
        PhotoEditorActivity activity = (PhotoEditorActivity) activityRef.get();
        final PhotoEditorActivity.PhotoBitmapStage stage = PhotoEditorActivity.PhotoBitmapStage.ORIGINAL;
        return useHeap ? activity.getHeapBitmap(stage) : activity.getNativeBitmap(stage);
    }

    /**
     * Removing the sticky event stops it from being delivered again at the next registration. CLIP
     * mode uses the heap original, TAG mode uses the native filtered bitmap and marks it pending,
     * and any other step leaves bitmap null so nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(PhotoEditorBitmapReadyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Bitmap bitmap = null;
        switch (getEditorMode()) {
            case CLIP:
                bitmap = getEditorBitmap(true);
                break;
            case TAG:
                bitmapPending = true;
                bitmap = ((PhotoEditorActivity) activityRef.get()).getNativeBitmap(PhotoEditorActivity.PhotoBitmapStage.FILTERED);
                break;
        }
        if (bitmap != null) {
            // The old holder is freed before it is replaced, so its native memory is released.
            if (bitmapHolder != null) {
                bitmapHolder.freeBitmap();
            }
            bitmapHolder = new JniBitmapHolder(bitmap);
            sourceBitmap = bitmap;
            imageView.setImage(sourceBitmap);
        }
    }

    /**
     * Only TYPE_DELETE_STICKER has an effect: it clears the selection and removes the overlay
     * view. The notifications this fragment posts itself, such as TYPE_FILTER_SWITCHED, also
     * arrive here while registered and fall through to default.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(NotificationCenter event) {
        switch (event.getType()) {
            case "TYPE_DELETE_STICKER":
                selectedSticker = null;
                stickerArea.removeView(stickerView);
                stickerView = null;
            default:
                break;
        }
    }

    /**
     * The event's sticker becomes the selection and is redrawn, replacing any existing overlay.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(UseStickerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        selectedSticker = event.sticker;
        drawSticker(selectedSticker);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(GetStickerLibrarySucEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshStickers();
    }

    /**
     * Sends an unlock request with the sticker id as "pid", and marks matching stickers unlocked
     * locally straight away without waiting for StickerUnlockCallback. The saved list position is
     * then reapplied after the data change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(UnblockStickerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Sticker sticker = event.sticker;
        TouchController controller = touchController;
        long stickerId = sticker.id;
        StickerUnlockCallback callback = new StickerUnlockCallback(controller);
        Map<String, String> params = new ArrayMap<>();
        params.put("pid", String.valueOf(stickerId));
        ApiTaskFactory.get("paster/unlockPaster", params, callback).load();
        touchController.load(false);
        GuideTipManager.dismiss();
        for (Sticker s : stickerAdapter.stickers) {
            if (s.id == sticker.id) {
                s.locked = false;
            }
        }
        stickerAdapter.notifyDataSetChanged();
        restoreListState();
    }

    /**
     * Records the "mobile" preference, then reloads stickers the same way as a library refresh.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(BindPhoneNumberSucEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        AppUtils.putPreference("mobile", "Ok");
        refreshStickers();
    }

    /**
     * applyDefaultSticker at the end does nothing after its first successful run, so repeated
     * refreshes do not redraw the default sticker.
     */
    private void refreshStickers() {
        touchController.load(false);
        GuideTipManager.dismiss();
        AppUtils.refreshUserStickers();
        applyDefaultSticker();
    }

    /**
     * Each view is hidden independently, only if it is currently visible.
     */
    private void hideLists() {
        if (subStickerList.getVisibility() == View.VISIBLE)
            subStickerList.setVisibility(View.GONE);
        if (collapseButton.getVisibility() == View.VISIBLE)
            collapseButton.setVisibility(View.GONE);
    }

    /**
     * The previous overlay is removed and the loading layout shown before the asynchronous load;
     * ImageLoadCallback handles the loaded image. Exceptions such as a failed Uri.parse are
     * logged, which leaves the loading layout visible.
     */
    private void drawSticker(Sticker sticker) {
        new StringBuilder("drawSticker ").append(sticker.picUrl);
        try {
            if (stickerView != null) {
                stickerArea.removeView(stickerView);
            }
            loadingLayout.setVisibility(View.VISIBLE);
            ImageLoader2 loader = new ImageLoader2(Uri.parse(sticker.picUrl));
            loader.callback = new ImageLoadCallback(this);
            loader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tabs are cleared before the clicked one is selected, so only one ever shows as
     * selected. If the id matches neither tab, the list keeps the adapter returned by
     * `thumbnailList.getAdapter()`.
     */
    public final void onTabClick(View tab) {
        stickerTab.setSelected(false);
        filterTab.setSelected(false);
        tab.setSelected(true);
        ListAdapter adapter = thumbnailList.getAdapter();
        switch (tab.getId()) {
            // Rebuilds selection flags by position from filterIndex, unlike selectFilterInternal,
            // which matches by name.
            case R.id.extra_view_2:
                tabIndex = TAB_FILTER;
                hideLists();
                Analytics.logEvent("2_4_2_PUB_PHOTO_EDIT_PHOTO_FILTER_TAB_CLICK");
                FilterAdapter fa = filterAdapter;
                List<FilterItem> filters = filterAdapter.filters;
                for (int i = 0; i < filters.size(); i += 1)
                    filters.get(i).selected = filterIndex == i;
                filterAdapter.setFilters(filters);
                adapter = fa;
                break;
            case R.id.sticker_tab:
                tabIndex = TAB_STICKER;
                Analytics.logEvent("2_4_2_PUB_PHOTO_EDIT_PHOTO_STICKER_TAB_CLICK");
                adapter = stickerAdapter;
                break;
        }
        // For the sticker tab scrollToFilter does nothing, so the list keeps the position it gets
        // from setAdapter.
        thumbnailList.setAdapter(adapter);
        scrollToFilter();
    }

    /**
     * Reapplies the scroll state saved by onPause; missing state or a detached activity is logged
     * and ignored.
     */
    private void restoreListState() {
        try {
            Bundle state = ((PhotoEditorActivity) (activityRef.get())).state;
            Parcelable parcelable = state.getParcelable("listViewState");
            if (parcelable != null) {
                thumbnailList.onRestoreInstanceState(parcelable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item width is 90dp converted to pixels. Example: filterIndex 5 selects item 4 offset by half
     * that width; index 0 or 1 selects item 0; index 12 or higher selects item 10.
     */
    private void scrollToFilter() {
        if (tabIndex == TAB_FILTER) {
            try {
                int width = DisplayUtils.dpToPx((Context) activityRef.get(), 90.0F);
                if (filterIndex > 1 && filterIndex < 12)
                    thumbnailList.setSelectionFromLeft(filterIndex - 1, width / 2);
                else if (filterIndex <= 1)
                    thumbnailList.setSelection(0);
                else if (filterIndex >= 12)
                    thumbnailList.setSelection(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The action button is only enabled while nothing is being processed.
    private void setLoading(boolean loading) {
        this.loading = loading;
        setActionButtonEnabled(!loading);
    }

    /**
     * Holds the context weakly, and its public stickers list is mutated directly by the unlock
     * handler before notifyDataSetChanged is called.
     */
    public static final class StickerAdapter extends BaseAdapter {
        private WeakReference<Context> contextRef;
        public List<Sticker> stickers;

        @Override
        public final Object getItem(int position) {
            return getSticker(position);
        }

        public StickerAdapter(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.stickers = new ArrayList<>();
        }

        private Sticker getSticker(int position) {
            return this.stickers.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Recycled views are cast straight to StickerItemView, so this adapter relies on its list
         * creating only that view type.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Sticker sticker = getSticker(position);
            StickerItemView stickerThumbnailView;
            stickerThumbnailView = (StickerItemView) convertView;
            if (stickerThumbnailView == null) {
                stickerThumbnailView = StickerItemView_.build(this.contextRef.get(), null);
            }
            stickerThumbnailView.setData(sticker);
            return stickerThumbnailView;
        }

        @Override
        public final int getCount() {
            return this.stickers == null ? 0 : this.stickers.size();
        }
    }

    /**
     * Same pattern as StickerAdapter, but its list is replaced wholesale through setSubStickers.
     */
    public static final class SubStickerAdapter extends BaseAdapter {
        private WeakReference<Context> contextRef;
        public List<SubStickerItem> subStickers;

        @Override
        public final Object getItem(int position) {
            return getSubSticker(position);
        }

        public SubStickerAdapter(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.subStickers = new ArrayList<>();
        }

        private SubStickerItem getSubSticker(int position) {
            return this.subStickers.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            new StringBuilder("position is: ").append(position);
            SubStickerItem subSticker = getSubSticker(position);
            SubStickerView view = (SubStickerView) convertView;
            if (view == null) {
                view = SubStickerView_.build(this.contextRef.get(), null);
            }
            view.setData(subSticker);
            return view;
        }

        @Override
        public final int getCount() {
            return this.subStickers == null ? 0 : this.subStickers.size();
        }

        /**
         * Stores the given list itself and redraws; a null list throws at size() before the
         * redraw.
         */
        public final void setSubStickers(List<SubStickerItem> subStickers) {
            this.subStickers = subStickers;
            new StringBuilder(" size is: ").append(subStickers.size());
            notifyDataSetChanged();
        }
    }

    /**
     * The filters list is package-private, so the fragment reads and edits the items in place and
     * then hands the list back through setFilters to trigger a redraw.
     */
    public static final class FilterAdapter extends BaseAdapter {
        private WeakReference<Context> contextRef;
        List<FilterItem> filters;

        @Override
        public final Object getItem(int position) {
            return getFilter(position);
        }

        public FilterAdapter(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.filters = new ArrayList<>();
        }

        private FilterItem getFilter(int position) {
            return this.filters.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            FilterItem item = getFilter(position);
            FilterItemView filterItemView = (FilterItemView) convertView;
            if (filterItemView == null) {
                // Unlike the other two adapters, this builder takes only the context.
                filterItemView = FilterItemView_.build(this.contextRef.get());
            }
            filterItemView.setData(item);
            return filterItemView;
        }

        @Override
        public final int getCount() {
            return this.filters == null ? 0 : this.filters.size();
        }

        public final void setFilters(List<FilterItem> filters) {
            this.filters = filters;
            notifyDataSetChanged();
        }
    }
}
