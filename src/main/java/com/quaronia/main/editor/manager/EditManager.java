/*
 * Keeps one shared editing session for up to nine picked images: the selected uris, one operation
 * state per loaded image, and the tags, stickers, SKUs, hashtags and caption entered on the page.
 * Adding a uri records it and runs an RxJava pipeline on an io thread that yields its state;
 * onNext stores it, onComplete sets ready once every selected uri has a state, and errors drop the
 * uri. With autoProcess on, each stored state gets a TemplateRecognizer that uploads a small
 * thumbnail and writes the returned brands, tags and stickers onto it. pushEditsToState copies the
 * page lists onto the first state.
 */
package com.quaronia.main.editor.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.editor.exception.ReachMaxException;
import com.quaronia.main.photoeditor.event.RecStickerEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StreamUtils;
import app.api.callback.ApiCallback;
import app.api.callback.StickerCallback;
import com.quaronia.main.data.providable.TagDataProvider;
import unnamed.ScreenInfoHelper;
import com.quaronia.main.data.providable.StickerDataProvider;
import com.quaronia.main.photoeditor.data.model.PasterDetail;
import com.quaronia.main.photoeditor.imagepipeline.ImageProducer;
import com.quaronia.main.photoeditor.imagepipeline.EditRequest;
import unnamed.Logger;
import com.quaronia.utils.MD5Utils;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 编辑页面管理类
 *
 */
public class EditManager {

    /**
     * Registered listeners are called directly from the pipeline observer, not posted to the UI
     * thread. onAllLoaded can fire again whenever a later pipeline completes while every selected
     * uri has a state.
     */
    public static interface EditListener {
        /**
         * 某张图的本地化操作状态加载成功
         */
        void onImageAdded(Uri imageUri);

        /**
         * 全部图片的本地化操作状态加载成功
         */
        void onAllLoaded();

        /**
         * 某张图的本地化操作状态识别失败
         */
        void onImageError(Uri imageUri, Throwable error);
    }

    //图片处理的目标尺寸
    private static int targetSize = 1080;

    //单例类
    private static EditManager instance = new EditManager();

    //选中的Uri列表（uri序列和operationStates里元素的序列可能不同）
    private ArrayList<Uri> selectedUris;
    //选中数量
    private int selectedCount;
    //本地化操作状态列表
    private List<ImageOperationState> operationStates;
    //当前操作状态
    public ImageOperationState currentState;
    //本地操作状态是否已保存
    private boolean saved = false;
    //是否正在进行本地化操作识别
    private boolean processing = false;
    //描述内容
    private String caption = "";
    //是否处于编辑中的状态（还未保存）
    private boolean editing = false;
    //标签列表
    private ArrayList<Tag> tags = new ArrayList<Tag>();
    //贴纸列表
    private ArrayList<Sticker> stickers = new ArrayList<Sticker>();
    //SKU列表
    private ArrayList<Sku> skus = new ArrayList<Sku>();
    //话题列表
    private ArrayList<String> hashtags = new ArrayList<String>();
    //标签是否已写入第一张图的操作状态
    private boolean tagsApplied = false;
    //贴纸是否已写入第一张图的操作状态
    private boolean stickersApplied = false;
    //SKU是否已写入第一张图的操作状态
    private boolean skusApplied = false;
    //话题是否已写入第一张图的操作状态
    private boolean hashtagsApplied = false;
    //是否是等待处理状态
    private boolean pending = false;
    //外部监听器
    private List<EditListener> listeners = new ArrayList<EditManager.EditListener>();
    //是否准备完毕
    private boolean ready = false;
    //是否可用状态
    private boolean enabled = true;
    /**
     * Application context taken in the constructor; the temp directory is resolved against it, and
     * reset only reloads the screen size once it is set.
     */
    private Context context;
    //当前显示屏尺寸
    private double screenWidth = 0;
    private double screenHeight = 0;
    /**
     * Set by the screen-size callback and cleared by reset. Until then both dimensions read 0, and
     * the recognizer sends empty strings instead of a size.
     */
    private boolean screenInfoReady = false;
    //是否自动开始图片处理
    private boolean autoProcess = true;

    /**
     * reset runs first, while context is still null, so it skips loadScreenSize; the size is then
     * loaded once here, after the context is assigned. This runs when the class loads, because
     * instance is created eagerly.
     */
    private EditManager() {
        this.reset();
        context = NiceApplication.getApplication();
        this.loadScreenSize();
        BrandHistoryManager.getInstance().loadBrands();
    }

    /**
     * All callers share this one instance and the session state it holds.
     */
    public static EditManager getInstance() {
        return instance;
    }

    /**
     * Scales each axis separately to exactly targetWidth by targetHeight, so the aspect ratio is
     * not kept: a 1000x500 image gets factors 0.256 and 0.512 and comes out 256x256. Writes a JPEG
     * at the given quality and recycles both bitmaps after the stream is closed. File and IO
     * errors are printed and not rethrown.
     */
    private static void saveScaledBitmap(String from, String to, int targetWidth,
                                         int targetHeight, int quality) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(from);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
            // 生成新的Bitmap
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            File file = new File(to);
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            // The stream is closed even if compress throws; the flush runs only when compress
            // reports success.
            try {
                if (bmp2.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                    fos.flush();
                }
            } finally {
                fos.close();
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!bmp2.isRecycled()) {
                bmp2.recycle();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both size getters return 0 until the screen-size callback has run, so check
     * isScreenInfoReady first.
     */
    public double getScreenWidth() {
        return this.screenWidth;
    }

    public double getScreenHeight() {
        return this.screenHeight;
    }

    /**
     * 该管理类是否可用
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置编辑类是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 多图列表是否全部处理完毕
     */
    public boolean isReady() {
        // False from the start of each image's processing until a completion finds a state for
        // every selected uri; reset leaves it as it is.
        return ready;
    }

    /**
     * 将当前尚未提交到各状态的编辑数据推送到状态
     */
    public void pushEditsToState() {
        // Needs at least one operation state whenever any list is non-empty, because every write
        // goes to operationStates.get(0). Tags, stickers and SKUs are pushed once each. Their
        // flags stay set until reset, so lists set later through the setters are not pushed again.
        if (this.tags != null && this.tags.size() > 0 && !tagsApplied) {
            operationStates.get(0).setTags(this.tags);
            tagsApplied = true;
        }

        if (this.stickers != null && this.stickers.size() > 0 && !stickersApplied) {
            operationStates.get(0).setStickers(this.stickers);
            stickersApplied = true;
        }

        if(this.skus != null && this.skus.size() > 0 && !skusApplied){
            operationStates.get(0).setSkus(skus);
            skusApplied = true;
        }

        // Wraps each hashtag in # on both sides and joins them, so ["a", "b"] becomes "#a##b#".
        // This replaces the first state's caption on every call that has hashtags.
        if(this.hashtags != null && this.hashtags.size() > 0){
            StringBuilder hashtagString = new StringBuilder();
            for(String tag : hashtags){
                hashtagString.append(String.format("#%s#",tag));
            }
            operationStates.get(0).setCaption(hashtagString.toString());
            hashtagsApplied = true;
        }
    }

    /**
     * 添加图片（从图库中选出的图片）
     */
    public void addImage(Uri uri) throws Exception {
        // A null uri is ignored. The limit check comes before the duplicate check, so with 9
        // selected even an already-selected uri throws ReachMaxException.
        if (uri == null) {
            return;
        }

        if (selectedCount >= 9) {
            throw new ReachMaxException();
        }

        this.initLists();

        // A uri that is already selected is not added or processed again. selectedCount is
        // re-derived from the list size after each add.
        if (!selectedUris.contains(uri)) {
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            this.processImage(uri);
        }
    }

    /**
     * 添加图片（从图库中选出的图片）
     */
    public void addImageWithOptions(Uri uri, int position, boolean isFlip) throws Exception {
        // Follows the same limit and duplicate rules as addImage, but passes position as the
        // state's selected index and isFlip as the pipeline flag.
        if (uri == null) {
            return;
        }

        if (selectedCount >= 9) {
            throw new ReachMaxException();
        }

        this.initLists();

        if (!selectedUris.contains(uri)) {
            selectedUris.add(uri);
            selectedCount = selectedUris.size();
            this.startImageProcessing(uri, position, isFlip);
        }
    }

    /**
     * 删除选中图片记录
     */
    public void removeSelectedUri(Uri uri) {
        // Removes only the selection entry; unlike removeImage, any operation state already stored
        // for the uri stays in operationStates.
        if (uri == null) {
            return;
        }
        if (selectedUris != null && selectedUris.contains(uri)) {
            selectedUris.remove(uri);
            selectedCount = selectedUris.size();
        }
    }

    /**
     * Drops both the selection and the state. A load still in flight for this uri is discarded in
     * onNext because the uri is no longer selected.
     */
    public void removeImage(Uri uri) {
        if (uri == null) {
            return;
        }
        this.initLists();
        if (selectedUris.contains(uri)) {
            selectedUris.remove(uri);
            selectedCount = selectedUris.size();
        }
        removeOperationState(uri);
    }

    /**
     * Processes the image with selected index 0 and the pipeline flag off.
     */
    private void processImage(Uri uri) {
        this.startImageProcessing(uri, 0, false);
    }

    /**
     * Returns at once for a uri that already has a state. Otherwise it builds an edit request on
     * an io thread and runs the producer pipeline; the observer below stores the result and
     * reports to listeners.
     */
    private void startImageProcessing(final Uri imageUri, final int order, final boolean enhance) {
        this.initLists();
        ImageOperationState state = findOperationState(imageUri);
        if (state != null) {
            return;
        }

        // targetSize is static and shared. It becomes the screen width when that is wider than
        // 1080, else 1080: 1440 gives 1440 and 720 gives 1080. The request reads it when the io
        // task runs, so the value used is whatever is set at that moment.
        if (DisplayUtils.getScreenWidth() > 1080) {
            targetSize = DisplayUtils.getScreenWidth();
        } else {
            targetSize = 1080;
        }
        // Cleared before each load, so any new image keeps isReady false until its pipeline
        // completes.
        ready = false;
        Observable.create(new ObservableOnSubscribe<EditRequest>() {
            @Override
            public void subscribe(ObservableEmitter<EditRequest> e) {
                File tempFile = new File(EditRequest.getTempDir(), MD5Utils.calc(System.currentTimeMillis() + imageUri.getPath()) + "-temp-for-clip.jpg");
                final EditRequest request = new EditRequest(imageUri, tempFile.getPath(), 100, targetSize);
                e.onNext(request);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws Exception {
                this.process((EditRequest) value);
            }

            public void process(final EditRequest request) {
                // Start time for the elapsed milliseconds logged in onNext and onComplete.
                final long ts = System.currentTimeMillis();
                ImageProducer.createPipelineWithFlag(request, enhance).subscribeWith(new DisposableObserver<ImageOperationState>() {
                    @Override
                    public void onComplete() {
                        Logger.e("EditManager", "tsts onCompleted " + (System.currentTimeMillis() - ts));
                        // Sets ready only when every selected uri has a state. With three selected
                        // and two loaded it stays false; the last pipeline to finish sets it and
                        // calls onAllLoaded.
                        if (selectedUris != null && selectedUris.size() > 0) {
                            boolean all = true;
                            for (Uri uri : selectedUris) {
                                ImageOperationState state = findOperationState(uri);
                                if (state == null) {
                                    all = false;
                                }
                            }
                            if (all) {
                                ready = true;

                                if (listeners != null && listeners.size() > 0) {
                                    for (final EditListener listener : listeners) {
                                        listener.onAllLoaded();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        if (listeners != null && listeners.size() > 0) {
                            for (final EditListener listener : listeners) {
                                listener.onImageError(imageUri, error);
                            }
                        }
                        // The failed uri leaves the selection before onComplete runs, so the
                        // remaining images can still make the session ready.
                        selectedUris.remove(imageUri);
                        selectedCount = selectedUris.size();
                        onComplete();
                    }

                    @Override
                    public void onNext(final ImageOperationState imageOperationState) {
                        Logger.e("EditManager", "tsts onNext " + (System.currentTimeMillis() - ts));
                        try {
                            final Uri uri = imageOperationState.getOriginalUri();
                            // A state is kept only if its uri is still selected and has no state
                            // yet. This drops loads for images removed in the meantime, and
                            // repeated deliveries for the same uri.
                            if (selectedUris.contains(uri) && findOperationState(uri) == null) {
                                // 进行排序
                                imageOperationState.setSelectedIndex(order);

                                // The list grows in completion order, not selection order, so the
                                // index set on the state is what ties it back to its position.
                                operationStates.add(imageOperationState);

                                if (listeners != null && listeners.size() > 0) {
                                    for (final EditListener listener : listeners) {
                                        listener.onImageAdded(uri);
                                    }
                                }
                                // Recognition starts on the UI thread only when autoProcess is on;
                                // reset turns it back on.
                                if(autoProcess) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new TemplateRecognizer(imageOperationState).start();
                                        }
                                    });
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            if (listeners != null && listeners.size() > 0) {
                                for (final EditListener listener : listeners) {
                                    listener.onImageError(imageUri, ex);
                                }
                            }
                            // Any exception while storing the state is reported as an error for
                            // this uri, and the uri is then dropped from the selection.
                            selectedUris.remove(imageUri);
                            selectedCount = selectedUris.size();
                        }

                    }
                });
            }
        });
    }

    private void removeOperationState(Uri uri) {
        this.initLists();
        ImageOperationState state = findOperationState(uri);
        if (state != null) {
            operationStates.remove(state);
        }
    }

    /**
     * 通过uri查找图片
     */
    private ImageOperationState findOperationState(Uri uri) {
        // Linear search comparing each state's original uri. A null uri, an empty list or no match
        // gives null, and the first match wins.
        if (uri == null) {
            return null;
        }
        if (operationStates != null && operationStates.size() > 0) {
            for (ImageOperationState state : operationStates) {
                if (uri.equals(state.getOriginalUri())) {
                    return state;
                }
            }
        }
        return null;
    }

    /**
     * Creates only the lists that are null, so a null passed to setSelectedUris or
     * setOperationStates is replaced at the next add or remove.
     */
    private void initLists() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<Uri>();
        }
        if (operationStates == null) {
            operationStates = new ArrayList<ImageOperationState>();
        }
    }

    /**
     * 添加状态修改事件监听器
     */
    public void addListener(EditListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EditManager.EditListener>();
        }
        // A listener that is already registered is not added twice, so each is called once per
        // event; reset drops every listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 删除状态修改事件监听器
     */
    public void removeListener(EditListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<EditManager.EditListener>();
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns the live list, so a caller that changes it also changes the selection without
     * updating selectedCount.
     */
    public ArrayList<Uri> getSelectedUris() {
        if (selectedUris == null) {
            selectedUris = new ArrayList<Uri>();
        }
        return selectedUris;
    }

    /**
     * Replaces the list and leaves selectedCount as it was.
     */
    public void setSelectedUris(ArrayList<Uri> selectedUris) {
        this.selectedUris = selectedUris;
    }

    public boolean isScreenInfoReady() {
        return screenInfoReady;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Only sets the counter. The limit of 9 in both add methods reads this value, not the list
     * size.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * Returns the live list in completion order. It can be null after setOperationStates(null)
     * until initLists runs.
     */
    public List<ImageOperationState> getOperationStates() {
        return this.operationStates;
    }

    public void setOperationStates(List<ImageOperationState> operationStates) {
        this.operationStates = operationStates;
    }

    public ImageOperationState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(ImageOperationState currentState) {
        this.currentState = currentState;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isProcessing() {
        return processing;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public void setStickers(ArrayList<Sticker> stickers) {
        this.stickers = stickers;
    }
    public void setSkus(ArrayList<Sku> skus) {
        this.skus = skus;
    }
    public ArrayList<Sku> getSkus() { return this.skus; }
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setHashtags(ArrayList<String> hashtags){
        this.hashtags = hashtags;
    }
    public ArrayList<String> getHashtags(){return this.hashtags;}

    /**
     * Asks the helper for the screen size and stores it in the callback. The fields stay 0 and
     * screenInfoReady stays false until then, and each reset asks again.
     */
    private void loadScreenSize() {
        ScreenInfoHelper.load(context, new ScreenInfoHelper.Callback() {

            @Override
            public void onReady(ScreenInfoHelper.ScreenSize size) {
                screenWidth = size.width;
                screenHeight = size.height;
                screenInfoReady = true;
            }
        });
    }

    /**
     * Also clears listeners and the editor cache, and reloads the screen size once the context is
     * set. ready is not touched.
     */
    public void reset() {
        // The session fields declared at the end of the class, such as openLast, fromCamera, gid
        // and the auto-add lists, are not reset here.
        selectedUris = new ArrayList<Uri>();
        operationStates = new ArrayList<ImageOperationState>();
        selectedCount = 0;
        currentState = null;
        saved = false;
        processing = false;
        caption = "";
        editing = false;
        tags = new ArrayList<Tag>();
        stickers = new ArrayList<Sticker>();
        skus = new ArrayList<>();
        hashtags = new ArrayList<>();
        enabled = true;
        stickersApplied = false;
        tagsApplied = false;
        skusApplied = false;
        hashtagsApplied = false;
        listeners = new ArrayList<EditListener>();
        screenInfoReady = false;
        if (context != null) {
            this.loadScreenSize();
        }
        pending = false;
        autoProcess = true;
        PasterCache.getInstance().clear();
    }

    /**
     * 设置是否在选择图片之后自动开始图片识别
     */
    public void setAutoProcess(boolean enabled) {
        this.autoProcess = enabled;
    }

    /**
     * Scratch directory for the recognizer's thumbnail files, resolved from the application
     * context.
     */
    private File getTempDir() {
        return StorageUtils.getDirectory(context, "nice-image-process-temp");
    }

    /**
     * Runs recognition for one operation state. start uploads a thumbnail, recognitionListener
     * copies the result onto the state and requests suggested tags, and the matcher reports back
     * to brandListener. Both listeners read this instance's state and stateId.
     */
    class TemplateRecognizer {
        private ImageOperationState state;
        private String stateId;
        private StickerDataProvider recognizer;
        private TagDataProvider matcher;

        /**
         * With a null state the providers are never created, and start returns at once.
         */
        TemplateRecognizer(ImageOperationState _state) {
            this.state = _state;
            if (state == null) {
                return;
            }
            // The thumb id names the temp file and is passed with both the upload and the
            // suggested-tags request.
            stateId = state.createThumbId();
            recognizer = new StickerDataProvider();
            matcher = new TagDataProvider();

            // Field initializers run before this constructor body, so both listener fields are
            // already non-null here.
            recognizer.setListener(recognitionListener);
            matcher.setListener(brandListener);
        }

        /**
         * 进行图片识别
         */
        public void start() {
            // Needs a state and a non-empty thumb id; otherwise nothing is uploaded.
            if (state == null || TextUtils.isEmpty(stateId)) {
                return;
            }
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    FileInputStream fis = null;
                    File tempFile = null;
                    try {
                        Uri uri = state.getSourceImageUri();
                        // Scales the source image to a 256x256 JPEG at quality 80, reads its bytes
                        // and uploads them; any failure is printed and skipped.
                        tempFile = new File(getTempDir(), stateId + "-temp-for-template.jpg");
                        saveScaledBitmap(uri.getPath(), tempFile.getAbsolutePath(), 256, 256, 80);
                        fis = new FileInputStream(tempFile);
                        byte[] data = StreamUtils.readBytes(fis);
                        recognizer.uploadTemplateRecommendWithCache(data, context, stateId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The stream is closed and the temp file deleted whether or not the upload
                        // threw.
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (tempFile != null) {
                                tempFile.delete();
                            }
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

        private ApiCallback brandListener = new ApiCallback() {

            @Override
            public void onBrandsLoaded(List<Brand> brands, String queryString, String picId) {
                // Brands are stored only when the list is non-empty and a picture id came back;
                // otherwise the state keeps its earlier brands.
                if (brands != null && brands.size() > 0 && !TextUtils.isEmpty(picId)) {
                    try {
                        if (state != null) {
                            state.setBrands(brands);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        };

        private StickerCallback recognitionListener = new StickerCallback() {

            @Override
            public void onPasterLoaded(final PasterDetail result) {
                // The work moves to the UI thread. Any exception inside is printed and skips the
                // remaining steps.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (result != null && result.tags != null) {
                                ArrayList<Brand> brands = new ArrayList<Brand>();

                                // Each recognised tag becomes a custom brand flagged as an
                                // intelligent suggestion. A tagId that is not a number makes
                                // parseLong throw, which skips everything after it in this run,
                                // including the event post.
                                for (IntelligentTag tag : result.tags) {
                                    Brand brand = new Brand();
                                    brand.isIntellijSuggest = true;
                                    brand.recommendIcon = tag.intelligPic;
                                    brand.name = tag.name;
                                    brand.id = Long.parseLong(tag.tagId);
                                    brand.type = Brand.Type.CUSTOM;
                                    brand.sense = tag.sense;
                                    brand.picNum = tag.show_num;
                                    brand.desc = tag.desc;
                                    brand.isPersonal = tag.isPersonal;

                                    brands.add(brand);
                                }

                                if (state != null) {
                                    state.setBrands(brands);

                                    ArrayList<IntelligentTag> tags = new ArrayList<IntelligentTag>(result.tags);
                                    state.setIntelligentTags(tags);

                                    // When either offset is non-zero, the request sends offsetY
                                    // and then offsetX. When both are 0 it sends the screen width
                                    // and height, or two empty strings if the size has not loaded
                                    // yet.
                                    double widthRatio = state.getOffsetY();
                                    double aspectRatio = state.getOffsetX();
                                    if (widthRatio == 0 && aspectRatio == 0) {
                                        if (screenInfoReady) {
                                            matcher.getSuggestTagsOfPic(stateId, "" + screenWidth, "" + screenHeight, result.tags);
                                        } else {
                                            matcher.getSuggestTagsOfPic(stateId, "", "", result.tags);
                                        }
                                    } else {
                                        matcher.getSuggestTagsOfPic(stateId, "" + widthRatio, "" + aspectRatio, result.tags);
                                    }
                                }
                            }
                            // Every sticker in the package is marked recommended before the
                            // package is stored on the state.
                            if (result != null && result.pasterPackage != null && result.pasterPackage.stickers != null) {
                                for (Sticker sticker : result.pasterPackage.stickers) {
                                    sticker.recommended = true;
                                }
                                state.setPasterPackage(result.pasterPackage);
                            }

                            if (result != null && result.brands != null && !result.brands.isEmpty()) {
                                ArrayList<Brand> brands = new ArrayList<Brand>();
                                brands.addAll(result.brands);
                                state.setRecommendedBrands(brands);
                            }
                            // Posted as sticky, so a subscriber that registers after this still
                            // receives the latest event.
                            EventBus.getDefault().postSticky(new RecStickerEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Errors are ignored, so a failed recognition leaves the state unchanged.
            @Override
            public void onError(Throwable error) {

            }
        };
    }

    /** The edit page opens on the last image once, then clears this. */
    public boolean openLast;

    /** The session started from the camera: cancelling the edit page goes back to it. */
    public boolean fromCamera;

    /**
     * The photo picker's session (editor/activity/PhotoSelectActivity sets them when it opens,
     * photoeditor/activities/NicePhotoEditorActivity reads them): a goods post, its group, the tags
     * and stickers to put on the first photo, where the post came from, the uri and index picked last.
     */
    public boolean fromGoods;
    /**
     * Starts at -1, and reset does not restore it, like the other session fields here.
     */
    public long gid = -1;
    /**
     * Created once with the manager and never replaced by reset, so its entries last until the
     * list is cleared or replaced.
     */
    public ArrayList<Tag> autoAddTags = new ArrayList<Tag>();
    public ArrayList<Sticker> autoAddStickers = new ArrayList<Sticker>();
    public String source;
    public Uri currentUri;
    public int currentIndex;
    public boolean singleImage;
    public String comeFrom;
    public boolean anonymous;

    /** The editor's page came back from the publish page: back on the edit page then quits. */
    public boolean backFromPublish;
}
