/*
 * Builds, runs and persists one image post. newInstance turns edited album images into
 * PublishImage entries keyed by local URI. publish() then uploads every entry still lacking a
 * photoUrl on RxJava background threads and, once all uploads finish, hands the request to its own
 * PublishApi, whose callback reports the outcome. Every stage passes through update, which sets
 * the phase, derives the coarse PublishStatus and notifies the listener, so a successful run
 * reports UPLOAD_ING, UPLOAD_SUCCESS, PUBLISH_ING and then PUBLISH_SUCCESS. toContentValues and
 * valueOf save and restore the scalar fields and share targets through a database row.
 */
package com.quaronia.main.publish.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.api.NiceApiManager;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.publish.api.PublishApi;
import com.quaronia.main.publish.exception.UploadException;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PublishRequest extends BasePublish {
    public static final String TAG = "PublishRequest";
    /**
     * Column names for the stored row; toContentValues and valueOf repeat the same strings as
     * literals, so renaming a column means changing it in all three places.
     */
    public static final String SQL_KEY_PUBLISH_ID = "request_id";
    public static final String SQL_KEY_PUBLISH_PHASE = "phase";
    public static final String SQL_KEY_PUBLISH_CONTENT = "content";
    public static final String SQL_KEY_PUBLISH_TOPIC = "topic";
    public static final String SQL_KEY_PUBLISH_LAT = "latitude";
    public static final String SQL_KEY_PUBLISH_LNG = "longtitude";
    public static final String SQL_KEY_TIME_STAMP = "time_stamp";
    public static final String SQL_KEY_GID = "gid";
    public static final String SQL_KEY_CHANNEL = "channel";
    public static final String SQL_KEY_PUBLISH_IMAGES = "images";
    public static final String SQL_KEY_PUBLISH_SHAREIMAGE = "share_image";
    public static final String SQL_KEY_PUBLISH_SHARETARGETS = "share_targets";
    public static final String SQL_KEY_PUBLISH_STATUS = "status";
    public static final String SOURCE_PUB_COMMENT_WITH_SHOW = "comment_with_show";
    public static final String SOURCE_PUB_EVALUATE_PRICE = "evaluate_price";
    /**
     * The constructor creates one for each request with publishListener attached, so each request
     * receives its own results.
     */
    private final PublishApi prvdr;

    public Uri shareImageUri;
    /**
     * Keyed by each image's local URI string. LinkedHashMap keeps the order in which images were
     * added, which decides which image counts as first when sharing and the order of the stored
     * images column.
     */
    public LinkedHashMap<String, PublishImage> imageInfoMap;
    public List<String> shareTargets = new ArrayList<>();
    /**
     * Fraction of images uploaded in the current run, from 0 up to 1; uploadImage adds
     * 1/imageInfoMap.size() for each image.
     */
    public float uploadPercent;

    public String content = "";
    public String topic = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String channel = "";
    public boolean stickerInSecond;
    public boolean containRecommendSticker;
    public String pubSource;
    public String goodsId;
    public String voteId;
    public boolean isInFeed;
    public String evaluatePrice;
    private boolean isCommentWithShowRequest;

    private BasePublish.PublishListener listener;
    /**
     * -1 means there is no gid, and toContentValues then leaves the gid column out.
     */
    public long gid = -1;
    public String errorCode = null;


    private final PublishApi.PublishCallback publishListener = new PublishApi.PublishCallback() {

        @Override
        public void onPublished(Show show, Map<ShareChannelType, ShareRequest> requests) {
            // Success is reported before the share requests are built, so the listener sees
            // PUBLISH_SUCCESS even if that later work fails and is caught below.
            PublishRequest.this.update(PublishPhase.PUBLISH_SUCCESS, show);
            if (PublishRequest.this.shareTargets != null && PublishRequest.this.shareTargets.size() > 0) {
                try {
                    for (Map.Entry<ShareChannelType, ShareRequest> e : requests.entrySet()) {
                        // Each share request from the server is rebuilt with the tags from
                        // ShareHelper.buildTags as its subtitle, then written back into the same
                        // map entry.
                        ShareRequest.Builder builder =
                                ShareRequest.builder(e.getValue()).subtitle(ShareHelper.buildTags(show, ShareChannelType.QZONE));
                        if (e.getKey() == ShareChannelType.WEIBO || e.getKey() == ShareChannelType.WECHAT_MOMENT) {
                            // only the first image is attached to the share
                            for (String url : PublishRequest.this.imageInfoMap.keySet()) {
                                PublishImage imageInfo = PublishRequest.this.imageInfoMap.get(url);
                                if (imageInfo != null && imageInfo.shareImageUri != null) {
                                    builder.image(imageInfo.shareImageUri);
                                }
                                break;
                            }
                        }
                        ShareRequest item = builder.get();
                        e.setValue(item);
                    }
                    // The rewritten map is stored on the show before any listener callback, so
                    // onShareTarget can read the finished requests from it.
                    show.setShareRequests(requests);
                    // Makes one onShareTarget call for each requested target name, in list order;
                    // the names are not matched against the map keys.
                    for (String target : PublishRequest.this.shareTargets) {
                        if (listener != null) {
                            listener.onShareTarget(show, target);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Logs recommended-sticker use only when an image was flagged by getPrepared during
            // newInstance; containRecommendSticker decides between yes and no.
            if (show != null && stickerInSecond) {
                tappedRecStickerLog(containRecommendSticker);
            }
        }

        @Override
        public void onCommentPublished(SkuComment skuComment) {
            PublishRequest.this.update(PublishPhase.PUBLISH_SUCCESS, skuComment);
        }

        @Override
        public void onPublishFailed(String code, int phaseIndex, String message) {
        }

        @Override
        public void onError(Throwable throwable) {
            // The error is reduced to a phase change; update(phase) sends an empty Show or
            // SkuComment, not the throwable.
            PublishRequest.this.update(PublishPhase.PUBLISH_ERROR);
        }

    };

    public PublishStatus getStatus() {
        return status;
    }

    private PublishStatus status;

    public void setCommentWithShowRequest(boolean commentWithShowRequest) {
        isCommentWithShowRequest = commentWithShowRequest;
    }

    public boolean isCommentWithShowRequest() {
        return isCommentWithShowRequest;
    }

    public boolean isEvaluatePrice() {
        // Putting the constant first means a null pubSource gives false instead of throwing.
        return SOURCE_PUB_EVALUATE_PRICE.equals(pubSource);
    }

    public static PublishRequest newInstance(String content, String topic, double latitude,
                                             double longitude, AlbumOperationState operationData,
                                             List<String> shareTargets) {
        // Convenience form for a plain post: not a comment, with empty source, goods, vote and
        // price, and not in the feed.
        return newInstance(false, "", "", content, topic, "", "", false, latitude, longitude, operationData, shareTargets);
    }

    public static PublishRequest newInstance(boolean isCommentWithShow, String pubSource,
                                             String goodsId, String content, String topic,
                                             String voteId, String evaluatePrice, boolean isInFeed,
                                             double latitude, double longitude,
                                             AlbumOperationState operationData,
                                             List<String> shareTargets) {
        // Everything below runs in one try block. An exception stops filling the request, and the
        // caller still gets it; if the exception comes before the last two assignments,
        // shareTargets and imageInfoMap keep their constructor defaults.
        PublishRequest request = new PublishRequest();
        try {
            request.isCommentWithShowRequest = isCommentWithShow;
            request.pubSource = pubSource;
            request.goodsId = goodsId;
            request.voteId = voteId;
            request.isInFeed = isInFeed;
            request.evaluatePrice = evaluatePrice;
            request.content = content;
            request.topic = topic;
            request.latitude = latitude;
            request.longitude = longitude;
            request.timestamp = System.currentTimeMillis();
            LinkedHashMap<String, PublishImage> imageInfoMap = new LinkedHashMap<>();
            for (ImageOperationState image : operationData.getOperations()) {
                PublishImage imageInfo = new PublishImage();
                // Each image shares the request's id, which the constructor has already generated.
                imageInfo.uuid = request.id;
                // The edited image is uploaded when there is one, otherwise the original.
                if (image.getEditedImageUri() != null) {
                    imageInfo.localImageUri = image.getEditedImageUri();
                } else {
                    imageInfo.localImageUri = image.getOriginalUri();
                }
                imageInfo.shareImageUri = image.getEditedImageUriWithTagWithWatermark();
                imageInfo.tags = image.getTags();
                imageInfo.skus = image.getSkus();
                imageInfo.stickerIds = image.getTimeStamps();

                imageInfo.imageClipRec = image.getClipRec();
                imageInfo.feedRect = image.getFeedRect();
                CameraFilterState cameraFilter = image.getCameraFilter();
                if (null != cameraFilter) {
                    // "filter_artist_" is 14 characters, so substring(14) is the numeric suffix.
                    // For example, "filter_artist_7" gives artFilterId 7, and a non-numeric suffix
                    // gives 0.
                    if (!TextUtils.isEmpty(cameraFilter.getKey()) && cameraFilter.getKey().startsWith("filter_artist_")) {
                        try {
                            imageInfo.artFilterId = Integer.parseInt(cameraFilter.getKey().substring(14));
                        } catch (Exception e) {
                            imageInfo.artFilterId = 0;
                        }
                    } else {
                        // Only non-artist filters send a name, while artist filters send just the
                        // parsed id; both send the intensity.
                        imageInfo.filterName = cameraFilter.getName();
                    }
                    imageInfo.filterStrength = cameraFilter.getIntensity();
                }

                // This is still null only when both the edited and original URIs are null; the
                // toString below then throws and the outer catch ends the loop.
                if (imageInfo.localImageUri == null) {
                    imageInfo.localImageUri = image.getOriginalUri();
                }
                imageInfo.uploadThumbImageId = image.getUploadThumbId();
                // Two operations with the same local URI share one key, so the later one replaces
                // the earlier value but keeps the earlier position.
                imageInfoMap.put(imageInfo.localImageUri.toString(), imageInfo);
                // Either flag turns on if any single image sets it, and neither is turned back off
                // here.
                if (image.getProcessed()) {
                    request.containRecommendSticker = true;
                }
                if (image.getPrepared()) {
                    request.stickerInSecond = true;
                }
            }
            request.shareTargets = shareTargets;
            request.imageInfoMap = imageInfoMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public PublishRequest() {
        super();
        this.imageInfoMap = new LinkedHashMap<>();
        // A fresh request is IDLE in both phase and status, with a new random id and type IMAGE.
        this.status = PublishStatus.IDLE;
        this.id = UUID.randomUUID();
        this.phase = PublishPhase.IDLE;
        this.isCommentWithShowRequest = false;
        this.uploadPercent = 0.0f;
        this.publishType = BasePublish.PublishType.IMAGE;
        this.prvdr = new PublishApi();
        this.prvdr.setListener(this.publishListener);
    }


    @Override
    public PublishPhase getPhase() {
        return this.phase;
    }

    @Override
    public void setPhase(PublishPhase phase) {
        this.phase = phase;
    }

    public void publish() {
        // Starts the upload stage; publishing follows on its own once every upload has completed.
        this.uploadInternal();
    }

    public void setListener(BasePublish.PublishListener listener) {
        this.listener = listener;
    }

    public void update(PublishPhase phase) {
        // Picks the payload type so the matching listener callback runs: onCommentPublished for
        // comment-with-show requests and onShowPublished otherwise, each with a new empty object.
        if (isCommentWithShowRequest()) {
            this.update(phase, new SkuComment());
        } else {
            this.update(phase, new Show());
        }
    }

    public void update(PublishPhase phase, Show show) {
        this.phase = phase;
        // Phase and status are written together, so getStatus always agrees with the latest phase.
        this.status = getMappedPublishStatus(phase);
        if (this.listener != null) {
            this.listener.onShowPublished(this, show);
        }
    }


    public void update(PublishPhase phase, SkuComment skuComment) {
        this.phase = phase;
        this.status = getMappedPublishStatus(phase);
        if (this.listener != null) {
            this.listener.onCommentPublished(this, skuComment);
        }
    }

    /**
     * Collapses the detailed phase into five states. Any phase without a case, such as
     * UPLOAD_SUCCESS, falls to default and reads as IDLE.
     */
    private static PublishStatus getMappedPublishStatus(PublishPhase phase) {
        switch (phase) {
            case IDLE:
                return PublishStatus.IDLE;
            case UPLOAD_ING:
            case PUBLISH_ING:
                return PublishStatus.LOADING;
            case UPLOAD_ERROR:
            case PUBLISH_ERROR:
                return PublishStatus.ERROR;
            case PUBLISH_SUCCESS:
                return PublishStatus.SUCCESS;
            case TERMINATED:
                return PublishStatus.END;
            default:
                return PublishStatus.IDLE;

        }
    }

    private void uploadInternal() {
        // prepare to upload
        io.reactivex.observers.DisposableObserver<PublishImage> uploadObserver = new io.reactivex.observers.DisposableObserver<PublishImage>() {
            @Override
            public void onNext(PublishImage imageInfo) {
                // Marking the image UPLOADED lets a later publish() skip it through the filter
                // below.
                imageInfo.setStatus(PublishImage.UploadStatus.UPLOADED);
            }

            @Override
            public void onComplete() {
                // Runs once after every filtered image has uploaded; when none are left to upload,
                // the stream completes at once and publishing starts straight away.
                PublishRequest.this.update(PublishPhase.UPLOAD_SUCCESS);
                PublishRequest.this.publishInternal();
            }

            @Override
            public void onError(Throwable e) {
                // The first failed upload ends the stream with UPLOAD_ERROR and publishInternal is
                // not called; calling publish() again retries.
                PublishRequest.this.update(PublishPhase.UPLOAD_ERROR);
            }
        };

        // The percentage restarts at zero on each run, so after a retry it counts only the images
        // uploaded in that run: with four images of which three were done before, a retry ends at
        // 0.25.
        this.uploadPercent = 0.0f;
        this.update(PublishPhase.UPLOAD_ING);
        Observable.fromIterable(this.imageInfoMap.values())
                .filter(new Predicate<PublishImage>() {
                    @Override
                    public boolean test(PublishImage imageInfo) throws Exception {
                        // Skips images already marked UPLOADED or already holding a photoUrl, so a
                        // retry uploads only what is missing.
                        return !PublishImage.UploadStatus.UPLOADED.matches(imageInfo.getStatus()) &&
                                StringUtils.isEmpty(imageInfo.photoUrl);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<PublishImage, Observable<PublishImage>>() {
                    @Override
                    public Observable<PublishImage> apply(final PublishImage o) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<PublishImage>() {
                            @Override
                            public void subscribe(ObservableEmitter<PublishImage> emitter) throws Exception {

                                try {
                                    // uploadImage blocks until the server answers, and any
                                    // exception it throws becomes the stream's error.
                                    uploadImage(o);
                                    emitter.onNext(o);
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .subscribe(uploadObserver);
    }

    private void uploadImage(PublishImage imageInfo) throws Exception {
        if (imageInfo == null || imageInfo.localImageUri == null) {
            throw new UploadException("uploadImage (imageInfo == null) || (imageInfo.localImageUri == null)");
        }
        // If there's no available network, fail before trying to upload.
        if (!NetworkUtils.isNetworkAvailable(NiceApplication.getApplication())) {
            throw new UploadException("Network is not available");
        }
        if (StringUtils.isEmpty(imageInfo.localImageUri.toString())) {
            throw new Exception("imageInfo.localImageUri == null");
        }
        // The file is built from the URI's path component.
        File localFile = new File(imageInfo.localImageUri.getPath());
        String result = NiceApiManager.getInstance().uploadPicSync(localFile);
        // A null or empty address from the server is treated as a failed upload.
        if (TextUtils.isEmpty(result)) {
            throw new Exception("upload result pic == null");
        }
        imageInfo.photoUrl = result;
        // Each image adds an equal share, so with four images the value steps through 0.25, 0.5,
        // 0.75 and 1.0, and each step is reported through update(UPLOAD_ING).
        this.uploadPercent += (1.0f / this.imageInfoMap.size());
        this.update(PublishPhase.UPLOAD_ING);
    }

    private void publishInternal() {
        this.update(PublishPhase.PUBLISH_ING);
        // Hands this request to its PublishApi; the outcome comes back through publishListener.
        this.prvdr.publish(this);
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // Any exception is printed, and the values gathered up to that point are still returned.
        try {
            cv.put("request_id", this.id.toString());
            cv.put("content", this.content);
            // A null or empty topic is stored as an empty string.
            cv.put("topic", TextUtils.isEmpty(this.topic) ? "" : this.topic);
            cv.put("latitude", Double.valueOf(this.latitude));
            cv.put("longtitude", Double.valueOf(this.longitude));
            // The phase is stored by its numeric code and read back with PublishPhase.fromCode.
            cv.put("phase", Integer.valueOf(this.getPhase().code));
            cv.put("time_stamp", Long.valueOf(this.timestamp));
            cv.put("channel", this.channel);
            if (this.gid > -1L) {
                cv.put("gid", Long.valueOf(this.gid));
            }
            if (this.shareImageUri != null) {
                cv.put("share_image", this.shareImageUri.toString());
            }
            // Targets are joined with ';': for example, ["a", "b"] becomes "a;b" and an empty list
            // becomes "". valueOf splits on the same separator.
            cv.put("share_targets", TextUtils.join(";", this.shareTargets.toArray()));
            ArrayList<String> images = new ArrayList<>();
            for (Map.Entry<String, PublishImage> entry : this.imageInfoMap.entrySet()) {
                images.add(entry.getValue().localImageUri.toString());
            }
            // Stores each image's local URI in map order, joined with ';'.
            cv.put("images", TextUtils.join(";", images));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cv;
    }

    public static PublishRequest valueOf(Cursor cursor) {
        // Starts from a fresh request, so fields not read from the row keep their constructor
        // defaults, and the row's id replaces the random one.
        PublishRequest request = new PublishRequest();
        try {
            // Any exception while reading, such as an id string UUID.fromString rejects, is
            // printed, and the partly filled request is still returned.
            request.id = UUID.fromString(cursor.getString(cursor.getColumnIndex("request_id")));
            request.content = cursor.getString(cursor.getColumnIndex("content"));
            request.topic = cursor.getString(cursor.getColumnIndex("topic"));
            request.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            request.longitude = cursor.getDouble(cursor.getColumnIndex("longtitude"));
            request.timestamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            request.channel = cursor.getString(cursor.getColumnIndex("channel"));
            request.setPhase(PublishPhase.fromCode(cursor.getInt(cursor.getColumnIndex("phase"))));
            String shareImage = cursor.getString(cursor.getColumnIndex("share_image"));
            // A null or empty stored value leaves shareImageUri null.
            if (!StringUtils.isEmpty(shareImage)) {
                request.shareImageUri = Uri.parse(shareImage);
            }
            // An empty stored string means no targets. Arrays.asList returns a fixed-size list, so
            // it cannot be added to.
            String shareTargets = cursor.getString(cursor.getColumnIndex("share_targets"));
            request.shareTargets = shareTargets.isEmpty() ? new ArrayList<String>() : Arrays.asList(shareTargets.split(";"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Records an analytics event saying a recommended sticker was used, with is_smart set to yes
     * or no.
     */
    private static void tappedRecStickerLog(boolean smart) {
        HashMap<String, String> adlogMap = new HashMap<>();
        adlogMap.put("function_tapped", "used_target_paster");
        if (smart) {
            adlogMap.put("is_smart", "yes");
        } else {
            adlogMap.put("is_smart", "no");
        }
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "pub_with_target_paster", adlogMap);
    }

    public enum PublishStatus {
        IDLE(0),
        LOADING(1),
        SUCCESS(2),
        ERROR(3),
        END(4);

        public final int code;
        PublishStatus(int code) {
            this.code = code;
        }

        /**
         * Inverse of code for the five values; any other number throws.
         */
        public static PublishStatus fromCode(int code) throws Exception {
            switch (code) {
                case 0:
                    return IDLE;
                case 1:
                    return LOADING;
                case 2:
                    return SUCCESS;
                case 3:
                    return ERROR;
                case 4:
                    return END;
                default:
                    throw new Exception("error");
            }
        }
    }

    /** The tribe (club) the request publishes to; 0 for none. */
    public long clubId;
}
