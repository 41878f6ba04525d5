/*
 * Keeps the process-wide state of one photo-editing session: up to nine selected image URIs, the
 * ImageOperationState loaded for each, pending tags, stickers, SKUs and hashtags, and a set of
 * mode flags. Adding a URI builds an EditRequest on an io thread, turns it into a state through
 * ImageProducer and delivers it on the main looper, where it is stored and EditListeners are told.
 * When a load completes and every selected URI has a state, listeners get onAllImagesLoaded. Each
 * newly stored state can start a TemplateSaveTask that uploads a 256x256 thumbnail and merges the
 * returned recommendations into that state. reset() empties the session and drops every listener.
 */
package com.quaronia.main.editor.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.callback.ApiCallback;
import app.api.callback.StickerCallback;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.ImageUtils;
import com.facebook.common.internal.ByteStreams;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.providable.StickerDataProvider;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.editor.exception.ReachMaxException;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.event.RecStickerEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.imagepipeline.EditRequest;
import com.quaronia.main.photoeditor.imagepipeline.ImageProducer;
import com.quaronia.utils.Log;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import config.AppDirs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑功能管理
 */
public class ImageEditManager {
    private String brandFilter = "";
    private boolean optionFlag = false;
    private boolean modeFlag = false;
    private boolean stateFlag = false;
    private boolean notifyEnabled = true;
    private boolean sceneFlag = false;
    private boolean addImageMode = false;
    private boolean editAddImageMode = false;
    private boolean jumpToPreview = false;
    private boolean editConfirmed = false;
    private boolean showSignaturePanel = false;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance rather than a partly initialised one.
     */
    private static volatile ImageEditManager instance;
    private ArrayList<Tag> tags = new ArrayList<>();
    private ArrayList<Sticker> stickers = new ArrayList<>();
    private ArrayList<Sku> skus = new ArrayList<>();
    private ArrayList<String> hashTags = new ArrayList<>();
    /**
     * Each applied flag makes applyPendingTags copy its list into the first state only once until
     * reset clears it; hashTagsApplied is set there but not consulted, so hashtags are rewritten
     * on every call.
     */
    private boolean tagsApplied = false;
    private boolean skusApplied = false;
    private boolean hashTagsApplied = false;
    private boolean stickersApplied = false;
    private List<EditListener> listeners = new ArrayList<>();
    /**
     * Cleared whenever a new load starts and set again only when a load completes with every
     * selected URI holding a state; reset leaves it unchanged.
     */
    private boolean templateApplied = false;
    private boolean enabled = true;
    private ImageOperationState currentState;
    /**
     * Location used for thumbnail tag suggestions only when hasLocation is true and the state has
     * zero offsets; reset clears hasLocation but keeps these two values.
     */
    private double latitude = 0;
    private double longitude = 0;
    private boolean hasLocation = false;

    /**
     * Holds the application context from NiceApplication rather than an activity, and the lint
     * warning about a context kept in a static-reachable object is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;

    /**
     * All three callbacks run on the main thread from the load observer: onUriAdded once per
     * stored state, onLoadError when a URI fails to load or store, and onAllImagesLoaded after a
     * completing load finds every selected URI loaded.
     */
    public interface EditListener {
        void onAllImagesLoaded();
        void onUriAdded(Uri uri);
        void onLoadError(Uri uri, Throwable error);
    }

    private ArrayList<Uri> selectedUris;
    private List<ImageOperationState> imageStates;
    /**
     * Mirrors selectedUris.size() after each add or remove here and enforces the nine-image cap;
     * setCount, setSelectedUris and setImageStates can change it or the lists independently.
     */
    private int selectedCount;
    /**
     * Static and overwritten at the start of each load with the screen width, never below 1080 px;
     * it is the width placed in every EditRequest.
     */
    private static int screenWidth = 1080;
    private final static String TAG = "EditManager";


    // Singleton instance
    public static ImageEditManager getInstance() {
        // The unsynchronised first check keeps later calls lock-free; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ImageEditManager.class) {
                if (instance == null) {
                    instance = new ImageEditManager();
                }
            }
        }
        return instance;
    }

    private ImageEditManager() {
        // reset initialises every list and flag, so the first instance starts as an empty session.
        reset();
        appContext = NiceApplication.getAppContext();
        // Brand history is loaded once per process, when the singleton is first created; reset
        // does not load it again.
        BrandHistoryManager.getInstance().loadBrands();
    }


    /**
     * Starts a new session and replaces the listener list, so every previously added listener
     * stops receiving callbacks. Loads still in flight keep running, but onNext stores a result
     * only if its URI is in the new selection, so their states are dropped.
     */
    public void reset() {
        currentState = null;
        imageStates = new ArrayList<>();
        selectedUris = new ArrayList<>();
        selectedCount = 0;
        brandFilter = "";
        tags = new ArrayList<>();
        stickers = new ArrayList<>();
        skus = new ArrayList<>();
        hashTags = new ArrayList<>();
        stickersApplied = false;
        tagsApplied = false;
        skusApplied = false;
        hashTagsApplied = false;
        optionFlag = false;
        modeFlag = false;
        stateFlag = false;
        sceneFlag = false;
        addImageMode = false;
        editAddImageMode = false;
        jumpToPreview = false;
        editConfirmed = false;
        showSignaturePanel = false;
        notifyEnabled = true;
        enabled = true;
        listeners = new ArrayList<>();
        hasLocation = false;
    }

    /**
     * Add listener for image load updates
     */
    public void addListener(EditListener listener) {
        // contains() uses equals, so adding the same listener twice registers it only once.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove a listener
     */
    public void removeListener(EditListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }


    /**
     * Add one uri and load its image state
     *
     * @param uri - original uri
     */
    public void addUri(Uri uri) throws Exception {
        // A null URI is ignored first, then the cap is tested before duplicates, so re-adding an
        // already selected URI when nine are chosen throws ReachMaxException rather than
        // returning. Example: with eight selected, a ninth passes (8 < 9) and the count becomes 9;
        // any further add throws.
        if (uri == null) {
            return;
        } else if (selectedCount >= 9) {
            throw new ReachMaxException();
        } else {
            ensureLists();
            if (selectedUris.contains(uri)) {
                return;
            }
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            // Loads with orientation 0 and the cache flag off.
            loadDefaultImage(uri);
        }
    }

    /**
     * Same checks as addUri; orientation is stored on the state in onNext, and flag is handed to
     * ImageProducer as its useCache switch.
     */
    public void addUriWithOptions(Uri uri, int orientation, boolean flag) throws Exception {
        if (uri == null) {
            return;
        } else if (selectedCount >= 9) {
            throw new ReachMaxException();
        } else {
            ensureLists();
            if (selectedUris.contains(uri)) {
                return;
            }
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            loadImageAsync(uri, orientation, flag);
        }
    }

    /**
     * Drops both the selection entry and any loaded state; a URI that was never added changes
     * nothing.
     */
    public void removeUri(Uri uri) {
        if (uri == null) {
            return;
        }
        ensureLists();
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
            selectedCount = selectedUris.size();
        }
        removeStateForUri(uri);
    }

    /**
     * Unlike removeUri, leaves the loaded state in imageStates; the next getImageStates call
     * discards it through syncStatesWithUris, unless the selection has become empty.
     */
    public void removeSelectedUri(Uri uri) {
        if (uri == null) {
            return;
        }
        if (selectedUris != null && selectedUris.contains(uri)) {
            selectedUris.remove(uri);
            selectedCount = selectedUris.size();
        }
    }

    private File getTempDir() {
        // Scratch directory under the app cache for the thumbnails built by TemplateSaveTask,
        // which deletes each file after uploading it.
        return StorageUtils.getCacheDir(appContext, "nice-image-process-temp");
    }

    private static ObservableSource<ImageOperationState> createImagePipeline(boolean useCache, EditRequest editRequest) throws Exception {
        return ImageProducer.createPipelineWithFlag(editRequest, useCache);
    }

    private static void saveTempClipImage(Uri uri, ObservableEmitter<EditRequest> emitter) throws Exception {
        // Only names the target file and writes nothing itself; hashing the current time with the
        // URI path gives a new name on each load, even of the same image. It emits exactly one
        // request and completes, so the flatMap below starts one pipeline.
        final File imageFile = new File(AppDirs.TEMP_DIR,
                MD5Utils.calc(System.currentTimeMillis() + uri.getPath()) + "-temp-for-clip.jpg");
        emitter.onNext(new EditRequest(uri, imageFile.getPath(), 100, screenWidth));
        emitter.onComplete();
    }

    private void loadDefaultImage(Uri uri) {
        loadImageAsync(uri, 0, false);
    }

    private void loadImageAsync(Uri uri, int orientation, boolean flag) {
        ensureLists();
        // A URI that already has a state is not loaded again.
        if (findStateByUri(uri) != null) {
            return;
        }
        // Example: a 720 px wide screen still yields 1080, while a 1440 px screen yields 1440.
        screenWidth = Math.max(ScreenUtils.getScreenWidthPx(), 1080);
        // Cleared so isTemplateApplied reports false while this load is outstanding.
        templateApplied = false;
        // Request creation and the ImageProducer work run on the io scheduler; observeOn posts
        // every callback through a main-looper Handler, so the list updates and listener calls
        // below all happen on the main thread.
        Observable.create((ObservableEmitter<EditRequest> emitter) -> saveTempClipImage(uri, emitter))
                .subscribeOn(Schedulers.io())
                .flatMap(request -> createImagePipeline(flag, request))
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new DisposableObserver<ImageOperationState>() {
                    // Used only for the elapsed-time log in onComplete.
                    final long startTime = System.currentTimeMillis();

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "tsts onCompleted " + (System.currentTimeMillis() - startTime));
                        // Each completing load checks the whole selection, so only the last
                        // outstanding load fires onAllImagesLoaded. Example: with A, B and C
                        // selected and C still loading, A completing finds C without a state and
                        // stays silent; C completing finds all three and notifies.
                        if (selectedUris != null && selectedUris.size() > 0) {
                            boolean everThingLoaded = true;
                            for (Uri uri : selectedUris) {
                                if (findStateByUri(uri) == null) {
                                    everThingLoaded = false;
                                }
                            }
                            if (everThingLoaded) {
                                templateApplied = true;
                                if (listeners != null && listeners.size() > 0) {
                                    for (EditListener listener : listeners) {
                                        listener.onAllImagesLoaded();
                                    }
                                }

                            }
                        }
                    }

                    // The failed URI is unselected and onComplete is called directly, so if every
                    // remaining URI is already loaded, listeners still get onAllImagesLoaded.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        if (listeners != null && listeners.size() > 0) {
                            for (EditListener listener : listeners) {
                                listener.onLoadError(uri, e);
                            }
                        }
                        selectedUris.remove(uri);
                        selectedCount = selectedUris.size();
                        onComplete();
                    }

                    @Override
                    public void onNext(@NonNull ImageOperationState state) {
                        try {
                            Uri uri = state.getOriginalUri();
                            // Stores the state only if its URI is still selected and not yet
                            // loaded, which drops results for URIs removed or reset mid-load as
                            // well as duplicates from repeated loads.
                            if (selectedUris.contains(uri) && findStateByUri(uri) == null) {
                                state.setOrientation(orientation);
                                imageStates.add(state);
                                if (listeners != null && listeners.size() > 0) {
                                    for (EditListener listener : listeners) {
                                        listener.onUriAdded(uri);
                                    }
                                }
                                // Recommendation upload starts only while notifyEnabled is true;
                                // TemplateSaveTask moves its file and network work onto a worker
                                // thread itself.
                                if (notifyEnabled) {
                                    Worker.postMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            TemplateSaveTask task = new TemplateSaveTask(state);
                                            task.saveTemplateThumbnail();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // In this catch, uri is the loadImageAsync parameter, because the
                            // local uri was declared inside the try block.
                            if (listeners != null && listeners.size() > 0) {
                                for (EditListener listener : listeners) {
                                    listener.onLoadError(uri, e);
                                }
                            }
                            selectedUris.remove(uri);
                            selectedCount = selectedUris.size();
                        }
                    }
                });
    }

    /**
     * Recreates either list if a setter replaced it with null, so the add and remove paths can use
     * the lists directly.
     */
    private void ensureLists() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
        if (imageStates == null) {
            imageStates = new ArrayList<>();
        }
    }

    /**
     * Reorders imageStates to follow selection order and drops unselected entries, matching by
     * uri.toString(). Example: selection [B, A] with states [A, B, C] yields [B, A]; a selected
     * URI still loading just has no entry. If either list is empty nothing changes, and exceptions
     * are printed and swallowed.
     */
    private void syncStatesWithUris() {
        try {
            List<ImageOperationState> tempImageOperationStates = new ArrayList<>();
            // This local shadows the field; getSelectedUris returns that same list, creating it if
            // null.
            List<Uri> selectedUris = getSelectedUris();
            if (selectedUris == null || selectedUris.isEmpty()) {
                return;
            }
            if (imageStates == null || imageStates.isEmpty()) {
                return;
            }
            for (Uri selectedUri : selectedUris) {
                for (ImageOperationState state : imageStates) {
                    Uri uri = state.getOriginalUri();
                    if (uri != null && uri.toString().equals(selectedUri.toString())) {
                        tempImageOperationStates.add(state);
                        break;
                    }
                }
            }
            // Cleared and refilled in place, so a caller already holding the list from
            // getImageStates sees the new order.
            imageStates.clear();
            imageStates.addAll(tempImageOperationStates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search using Uri.equals, unlike the string comparison in syncStatesWithUris; returns
     * null for a null URI or when no states exist.
     */
    private ImageOperationState findStateByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (imageStates == null || imageStates.isEmpty()) {
            return null;
        }
        for (ImageOperationState state : imageStates) {
            if (uri.equals(state.getOriginalUri())) {
                return state;
            }
        }
        return null;
    }

    private void removeStateForUri(Uri uri) {
        ensureLists();
        ImageOperationState state = findStateByUri(uri);
        if (state != null) {
            imageStates.remove(state);
        }
    }

    /**
     * Returns the live list after syncing, so changes a caller makes to it change the manager's
     * own states.
     */
    public List<ImageOperationState> getImageStates() {
        syncStatesWithUris();
        return imageStates;
    }

    public ArrayList<Uri> getSelectedUris() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<>();
        }
        return selectedUris;
    }

    /**
     * At least one state must be loaded whenever a pending list is non-empty, because everything
     * goes onto imageStates.get(0) and an empty list makes that call throw
     * IndexOutOfBoundsException.
     */
    public void applyPendingTags() {
        if (tags != null && tags.size() > 0) {
            if (!tagsApplied) {
                ImageOperationState state = imageStates.get(0);
                state.setTags(tags);
                tagsApplied = true;
            }
        }
        if (stickers != null && stickers.size() > 0) {
            if (!stickersApplied) {
                ImageOperationState state = imageStates.get(0);
                state.setStickers(stickers);
                stickersApplied = true;
            }
        }

        if (skus != null && skus.size() > 0) {
            if (!skusApplied) {
                ImageOperationState state = imageStates.get(0);
                state.setSkus(skus);
                skusApplied = true;
            }
        }

        // Each hashtag is wrapped as #tag# and joined with no separator, overwriting the caption
        // on every call. Example: [food, travel] becomes #food##travel#.
        if (hashTags != null && hashTags.size() > 0) {
            StringBuilder hashTagStringBuilder = new StringBuilder();
            for (String hashTag : hashTags) {
                String tagStr = String.format("#%s#", hashTag);
                hashTagStringBuilder.append(tagStr);
            }
            ImageOperationState state = imageStates.get(0);
            state.setCaption(hashTagStringBuilder.toString());
            hashTagsApplied = true;
        }
    }

    /**
     * Stretches the image to exactly width by height without keeping its aspect ratio. Example:
     * 1024x768 to 256x256 uses factors 0.25 and about 0.333. Any exception, including a null
     * bitmap from loading, is printed and swallowed, so the destination file may not exist
     * afterwards.
     */
    private static void scaleAndSaveBitmap(Context context, String path, String destFileName, int width, int height, int quality) {
        try {
            Bitmap tempBitmap = ImageUtils.getBitmapFromUri(context, Uri.parse(path));
            int w = tempBitmap.getWidth();
            int h = tempBitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = (width) / ((float) w);
            float scaleHeight = (height) / ((float) h);
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizeBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, w, h,
                    matrix, false);
            File imageFile = new File(destFileName);
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                // Flushes only after a successful compress; the finally block closes the stream
                // either way.
                if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
            // Both bitmaps are recycled to free their pixel memory; the isRecycled checks matter
            // because createBitmap can hand back the source bitmap itself when no real scaling is
            // needed.
            if (!tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
            if (!resizeBitmap.isRecycled()) {
                resizeBitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uploads a small thumbnail of the image and applies the returned tag, sticker and brand recommendations
    private class TemplateSaveTask {
        private StickerDataProvider stickerProvider;
        private TagDataProvider tagProvider;
        /**
         * Comes from state.createThumbId(); it names the temp file and keys both the upload and
         * the tag suggestion request.
         */
        private String thumbId;

        /**
         * Receives suggested brands from tagProvider; they are added to the state only when the
         * list is non-empty and requestCode is non-empty, and any failure while adding is ignored.
         */
        private final ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onBrandsLoaded(List<Brand> brands, String owner, String requestCode) {
                if (brands != null && brands.size() > 0 && !TextUtils.isEmpty(requestCode)) {
                    try {
                        if (state != null) {
                            state.addBrands(brands);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        };

        /**
         * Receives the upload result; provider errors are dropped silently, so a failed upload
         * leaves the state without recommendations.
         */
        private final StickerCallback stickerCallback = new StickerCallback() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onPasterLoaded(final PasterDetail detail) {
                // Result handling is posted to the main thread, where states are stored and read.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (detail != null && detail.tags != null) {
                                ArrayList<Brand> brands = new ArrayList<>();
                                // Each intelligent tag becomes a CUSTOM Brand flagged as a
                                // suggestion; a non-numeric tagId makes Long.parseLong throw, and
                                // the outer catch then skips every remaining step, the event post
                                // included.
                                for (IntelligentTag tag : detail.tags) {
                                    Brand brand = new Brand();
                                    brand.isIntellijSuggest = true;
                                    brand.recommendIcon = tag.intelligPic;
                                    brand.name = tag.name;
                                    brand.tagId = Long.parseLong(tag.tagId);
                                    brand.type = Brand.Type.CUSTOM;
                                    brand.picNum = tag.show_num;
                                    brand.sense = tag.sense;
                                    brand.desc = tag.desc;
                                    brand.isPersonal = tag.isPersonal;
                                    brands.add(brand);
                                }
                                if (state != null) {
                                    state.addBrands(brands);
                                    ArrayList<IntelligentTag> intelligentTags = new ArrayList<>(detail.tags);
                                    state.setIntelligentTags(intelligentTags);
                                    // offsetY is sent as latitude and offsetX as longitude. When
                                    // both are zero, the manager's coordinates are used if
                                    // hasLocation is set, otherwise empty strings are sent.
                                    double latitude = state.getOffsetY();
                                    double longitude = state.getOffsetX();
                                    if (latitude == 0 && longitude == 0) {
                                        if (hasLocation) {
                                            tagProvider.getSuggestTagsOfPic(thumbId, "" + ImageEditManager.this.latitude,
                                                    "" + ImageEditManager.this.longitude, detail.tags);
                                        } else {
                                            tagProvider.getSuggestTagsOfPic(thumbId, "", "", detail.tags);
                                        }
                                    } else {
                                        tagProvider.getSuggestTagsOfPic(thumbId, "" + latitude, "" + longitude, detail.tags);
                                    }
                                }
                            }
                            if (detail != null && detail.pasterPackage != null) {
                                List<Sticker> stickerList = detail.pasterPackage.stickers;
                                if (stickerList != null) {
                                    for (Sticker sticker : stickerList) {
                                        // Stickers in the recommended package are marked as
                                        // recommendations before the package is attached to the
                                        // state.
                                        sticker.isRecSticker = true;
                                    }
                                    state.setPasterPackage(detail.pasterPackage);
                                }
                            }
                            if (detail != null) {
                                List<Brand> recommendBrands = detail.brands;
                                if (recommendBrands != null && !recommendBrands.isEmpty()) {
                                    ArrayList<Brand> recommendedBrands = new ArrayList<>();
                                    recommendedBrands.addAll(detail.brands);
                                    state.setRecommendedBrands(recommendedBrands);
                                }
                            }
                            // Posted sticky, so a subscriber that registers later still receives
                            // the latest RecStickerEvent; it is posted even when detail is null.
                            EventBus.getDefault().postSticky(new RecStickerEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        private final ImageOperationState state;

        /**
         * With a null state, thumbId and both providers stay null and saveTemplateThumbnail
         * returns at once.
         */
        TemplateSaveTask(ImageOperationState state) {
            this.state = state;
            if (state == null) {
                return;
            }
            thumbId = state.createThumbId();
            stickerProvider = new StickerDataProvider();
            tagProvider = new TagDataProvider();
            stickerProvider.setListener(stickerCallback);
            tagProvider.setListener(apiCallback);
        }

        /**
         * On a worker thread, writes a 256x256 JPEG at quality 80 of the source image into the
         * temp dir, reads it into memory and uploads the bytes under thumbId, with results
         * returning through stickerCallback. The finally block closes the stream and deletes the
         * temp file whatever happens.
         */
        public void saveTemplateThumbnail() {
            if (state == null || TextUtils.isEmpty(thumbId)) {
                return;
            }
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    File resizedImageFile = null;
                    FileInputStream fis = null;
                    try {
                        Uri sourceImageUri = state.getSourceImageUri();
                        resizedImageFile = new File(getTempDir(), thumbId + "-temp-for-template.jpg");
                        // Scaling failures are swallowed inside scaleAndSaveBitmap; a missing
                        // output file then makes the FileInputStream below throw, ending this
                        // attempt.
                        scaleAndSaveBitmap(appContext, sourceImageUri.getPath(),
                                resizedImageFile.getAbsolutePath(), 256, 256, 80);
                        fis = new FileInputStream(resizedImageFile);
                        byte[] bytes = ByteStreams.toByteArray(fis);
                        stickerProvider.uploadTemplateRecommendWithCache(bytes, appContext, thumbId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (resizedImageFile != null) {
                                resizedImageFile.delete();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the live list; applyPendingTags writes these hashtags into the first state's
     * caption.
     */
    public ArrayList<String> getHashTags() {
        return hashTags;
    }

    public void setHashTags(ArrayList<String> hashTags) {
        this.hashTags = hashTags;
    }

    public ArrayList<Sku> getSkus() {
        return skus;
    }

    /**
     * Skus, stickers and tags set here reach a state only through applyPendingTags, and these
     * setters do not clear the applied flags, so after one application a new list is ignored until
     * reset.
     */
    public void setSkus(ArrayList<Sku> skus) {
        this.skus = skus;
    }

    public String getBrandFilter() {
        return brandFilter;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public void setBrandFilter(String brandFilter) {
        this.brandFilter = brandFilter;
    }

    public ImageOperationState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(ImageOperationState state) {
        this.currentState = state;
    }

    public boolean isSceneFlag() {
        return sceneFlag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public void setSceneFlag(boolean sceneFlag) {
        this.sceneFlag = sceneFlag;
    }

    public boolean isTemplateApplied() {
        return templateApplied;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isModeFlag() {
        return modeFlag;
    }

    public void setModeFlag(boolean modeFlag) {
        this.modeFlag = modeFlag;
    }

    /**
     * Counts selected URIs, including ones still loading, not loaded states.
     */
    public int getCount() {
        return selectedCount;
    }

    public boolean isOptionFlag() {
        return optionFlag;
    }

    public void setOptionFlag(boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean hasLocation() {
        return hasLocation;
    }

    /**
     * Replaces the list outright without touching selectedUris or selectedCount; a null here is
     * recreated by ensureLists on the next add or remove.
     */
    public void setImageStates(List<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
    }

    /**
     * selectedCount is not recomputed, so the nine-image cap keeps using the old count until
     * setCount or the next add or remove.
     */
    public void setSelectedUris(ArrayList<Uri> selectedUris) {
        this.selectedUris = selectedUris;
    }

    public void setCount(int count) {
        this.selectedCount = count;
    }

    /**
     * Only controls whether newly stored states start a TemplateSaveTask; listener callbacks fire
     * either way.
     */
    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public boolean isAddImageMode() {
        return addImageMode;
    }

    public void setAddImageMode(boolean addImageMode) {
        this.addImageMode = addImageMode;
    }

    public boolean isEditAddImageMode() {
        return editAddImageMode;
    }

    public void setEditAddImageMode(boolean editAddImageMode) {
        this.editAddImageMode = editAddImageMode;
    }

    public boolean isJumpToPreview() {
        return jumpToPreview;
    }

    public void setJumpToPreview(boolean jumpToPreview) {
        this.jumpToPreview = jumpToPreview;
    }

    public boolean isEditConfirmed() {
        return editConfirmed;
    }

    public void setEditConfirmed(boolean editConfirmed) {
        this.editConfirmed = editConfirmed;
    }

    public boolean shouldShowSignaturePanel() {
        return showSignaturePanel;
    }

    public void setShowSignaturePanel(boolean showSignaturePanel) {
        this.showSignaturePanel = showSignaturePanel;
    }
}
