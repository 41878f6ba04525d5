/*
 * Keeps one post made of several images plus text, share targets and location, and drives it
 * through upload then publish with a state machine whose table is built in initStateMachine.
 * Callers move it with upload, uploadPending, publish, retry, cancel and shutdown, and each one
 * passes an event to the state machine. The static accessors let the entry actions, guards and
 * upload tasks built with this instance read and change its timer, listener, display state and
 * publishPending flag. Image records live both in the images map and in the
 * publish_request_image_info table. The request itself is saved as JSON for a Parcel or as
 * ContentValues for a database row, and it is rebuilt by fromJson or fromCursor.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaronia.main.NiceApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DatabaseHelper;
import unnamed.AppLogger;
import unnamed.HandlerUtils;
import unnamed.PublishImageInfo;
import unnamed.PublishRequestMulImageCreator;
import unnamed.PublishingEntryAction;
import unnamed.PublishSuccessEntryAction;
import unnamed.PublishErrorEntryAction;
import unnamed.TerminatedEntryAction;
import unnamed.PublishGuard;
import unnamed.UploadGuard;
import unnamed.UploadImageTask;
import unnamed.PublishCallback;
import unnamed.IdleEntryAction;
import unnamed.UploadingEntryAction;
import unnamed.UploadSuccessEntryAction;
import unnamed.UploadErrorEntryAction;
import unnamed.LikeRequest;
import unnamed.ResponseHandler;
import unnamed.Analytics;
import unnamed.DebugLogger;
import unnamed.ErrorReporter;
import unnamed.AppUtils;
import unnamed.StateConfiguration;
import unnamed.StateMachine;
import unnamed.StateMachineConfig;
import unnamed.FuncBoolean;
import unnamed.IgnoredTriggerBehaviour;

/**
 * Implements Parcelable by writing one JSON string from toJson, so every field that must survive a
 * Parcel has to appear in toJson and in fromJson.
 */
public class PublishRequestMulImage implements Parcelable {
    public static final String TAG = PublishRequestMulImage.class
            .getSimpleName();
    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel; its reading side is in
     * PublishRequestMulImageCreator.
     */
    public static final Parcelable.Creator<PublishRequestMulImage> CREATOR = new PublishRequestMulImageCreator();
    /**
     * In the code shown, only the static setTimer and getTimer accessors read or write this field.
     */
    private Timer timer = null;
    /**
     * Random for a new request; fromJson and fromCursor replace it with the stored id, so the same
     * post keeps one id across saves.
     */
    public UUID requestId = UUID.randomUUID();
    /**
     * A coarser view of the current PublishState. initStateMachine and updateDisplayState set it
     * through toDisplayState.
     */
    public DisplayState displayState = DisplayState.IDLE;
    public String content = "";
    /**
     * Keyed by the image's localImageUri string. LinkedHashMap keeps insertion order, so toJson
     * and toContentValues list the images in the order they were first added.
     */
    public LinkedHashMap<String, PublishImageInfo> images = new LinkedHashMap<String, PublishImageInfo>();
    public Uri shareImage;
    public double latitude = 0.0;
    public double longitude = 0.0;
    /**
     * toContentValues joins these with ";" and fromCursor splits on ";", so a target that itself
     * contains ";" comes back as two targets.
     */
    public List<String> shareTargets = new ArrayList<String>();
    public String channel = "";
    /**
     * -1 means "no gid". toJson and toContentValues leave the key out in that case, and the
     * readers then fall back to -1.
     */
    public long gid = -1;
    public long timeStamp = 0;
    public PublishListener listener;

    /**
     * The guard is built with this request and attached to the PUBLISH and RETRY transitions that
     * lead into PUBLISH_ING.
     */
    private FuncBoolean publishGuard = new PublishGuard(this);

    /**
     * Attached to every UPLOAD and RETRY transition that leads into UPLOAD_ING.
     */
    private FuncBoolean uploadGuard = new UploadGuard(this);

    /**
     * Built once per instance. Later initStateMachine calls reuse it and only create a new
     * StateMachine at a different start state.
     */
    private StateMachineConfig<PublishState, PublishEvent> transitions;
    public StateMachine<PublishState, PublishEvent> stateMachine;

    /**
     * Records that a publish has been asked for. It is volatile so a write on one thread is seen
     * by reads on other threads. No method in this class sets it back to false.
     */
    public volatile boolean publishPending = false;

    // static accessors used by the state machine callbacks and tasks
    public static Bitmap loadBitmap(PublishRequestMulImage image, Uri uri) {
        // The request argument is ignored; the bitmap comes only from the URI.
        return loadBitmap(uri);
    }

    /**
     * Returns the same timer it stores so the caller can keep using it in one expression.
     */
    public static Timer setTimer(PublishRequestMulImage image, Timer timer) {
        image.timer = timer;
        return timer;
    }

    public static StateMachine getStateMachine(PublishRequestMulImage image) {
        return image.stateMachine;
    }

    /**
     * putImage records the image in the map and the table before the UploadImageTask is posted, so
     * the task starts with a stored row. A null info or null localImageUri only logs a warning and
     * uploads nothing.
     */
    public static void uploadImageInternal(PublishRequestMulImage image, PublishImageInfo imageInfo) {
        if (imageInfo != null && imageInfo.localImageUri != null) {
            image.putImage(imageInfo.localImageUri.toString(), imageInfo);
            AppLogger.log(TAG, "upload image, Uri = " + imageInfo.localImageUri);
            HandlerUtils.post(new UploadImageTask(image, imageInfo));
        } else {
            DebugLogger.warn("uploadImageInternal (imageInfo == null) || (imageInfo.localImageUri == null)");
        }
    }

    public static Timer getTimer(PublishRequestMulImage image) {
        return image.timer;
    }

    /**
     * Does nothing when no listener is set.
     */
    public static void notifyStateChanged(PublishRequestMulImage image) {
        if (image.listener != null) {
            image.listener.onStateChanged(image);
        }
    }

    public static PublishListener getListener(PublishRequestMulImage image) {
        return image.listener;
    }

    /**
     * Recomputes displayState from the current state. This is not done automatically after each
     * transition.
     */
    public static void updateDisplayState(PublishRequestMulImage image) {
        image.displayState = toDisplayState(image.getState());
    }

    public static boolean isPublishPending(PublishRequestMulImage image) {
        return image.publishPending;
    }

    /**
     * Builds a LikeRequest whose callback is a PublishCallback for this request. It then sends the
     * parameters from request.buildParams(image) to the "show/pub" endpoint, with a
     * ResponseHandler wrapping that request.
     */
    public static void publishInternal(PublishRequestMulImage image) {
        DebugLogger.info("publishInternal");
        AppLogger.log(TAG, "publishInternal");
        LikeRequest request = new LikeRequest();
        request.callback = new PublishCallback(image);
        Analytics.logEvent("PUBLISH_REQUEST_PUBLISH_START");
        DebugLogger.info("PUBLISH_REQUEST_PUBLISH_START");
        new StringBuilder("public multi image request , content = ").append(image.content);
        DebugLogger.info("public multi image request , content = " + image.content);
        AppLogger.log("public multi image request , content = " + image.content);
        ErrorReporter.logException(new Exception("publishPhotoStart"));
        ResponseHandler handler = new ResponseHandler(request);
        JSONObject params = request.buildParams(image);
        new StringBuilder("pub ").append(params.toString());
        DebugLogger.info("pub " + params.toString());
        AppUtils.buildRequest("show/pub", params, handler).execute();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Starting at IDLE means stateMachine is never null, even when fromJson or fromCursor fail
     * before they set the stored state.
     */
    private PublishRequestMulImage() {
        initStateMachine(PublishState.IDLE);
    }

    public static PublishRequestMulImage create() {
        PublishState state = PublishState.IDLE;
        PublishRequestMulImage result = new PublishRequestMulImage();
        // The constructor already built an IDLE machine; this call swaps in a new IDLE machine
        // that uses the same transition table.
        result.initStateMachine(state);
        return result;
    }

    /**
     * request_id, content, latitude, longitude and images are required. time_stamp, channel, gid,
     * phase, share_image and share_targets fall back to 0, "", -1, IDLE, null and an empty list.
     * Any exception is printed and the object is returned with every field after the failing step
     * left at its default.
     */
    public static PublishRequestMulImage fromJson(JSONObject json) {
        new StringBuilder("PublishRequest valueOf json").append(json.toString());
        PublishRequestMulImage result = new PublishRequestMulImage();
        try {
            result.requestId = UUID.fromString(json.getString("request_id"));
            result.content = json.getString("content");
            result.latitude = json.getDouble("latitude");
            result.longitude = json.getDouble("longitude");
            result.timeStamp = json.has("time_stamp") ? json
                    .getLong("time_stamp") : 0L;
            result.channel = json.has("channel") ? json.getString("channel")
                    : "";
            result.gid = json.has("gid") ? json.getLong("gid") : -1L;
            PublishState state = PublishState.IDLE;
            // An unknown phase code makes fromCode throw. The rest of the JSON is then skipped,
            // and the machine built by the constructor stays at IDLE.
            if (json.has("phase")) {
                state = PublishState.fromCode(json.getInt("phase"));
            }
            // The state machine is built before the images are read, so the images map is still
            // empty at this point.
            result.initStateMachine(state);

            JSONArray images = json.getJSONArray("images");
            result.images = new LinkedHashMap<String, PublishImageInfo>();
            for (int i = 0; i < images.length(); i++) {
                PublishImageInfo image = PublishImageInfo.fromJson(images
                        .getJSONObject(i));
                // The map is re-keyed by each image's URI. If two entries share a URI, the later
                // value wins but keeps the position of the first one.
                result.images.put(image.localImageUri.toString(), image);
            }

            if (json.has("share_image")) {
                result.shareImage = Uri.parse(json.getString("share_image"));
            }

            if (json.has("share_targets")) {
                JSONArray array = json.getJSONArray("share_targets");
                List<String> shareTargets = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    shareTargets.add(array.getString(i));
                }
                result.shareTargets = shareTargets;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads one request row with the cursor already positioned on it. The images are not loaded
     * here; queryImagesByUuid reads them separately. A missing column or an unknown phase code
     * lands in the catch, and the fields not yet read keep their defaults.
     */
    public static PublishRequestMulImage fromCursor(Cursor cursor) {
        PublishRequestMulImage result = new PublishRequestMulImage();
        try {
            result.requestId = UUID.fromString(cursor.getString(cursor
                    .getColumnIndex("request_id")));
            result.content = cursor.getString(cursor.getColumnIndex("content"));
            result.latitude = cursor
                    .getDouble(cursor.getColumnIndex("latitude"));
            result.longitude = cursor
                    .getDouble(cursor.getColumnIndex("longtitude"));
            result.timeStamp = cursor
                    .getLong(cursor.getColumnIndex("time_stamp"));
            result.channel = cursor.getString(cursor.getColumnIndex("channel"));
            int gidIndex = cursor.getColumnIndex("gid");
            // getColumnIndex returns -1 when there is no gid column. That case and a NULL value
            // both leave gid at -1.
            if (gidIndex >= 0 && !cursor.isNull(gidIndex)) {
                result.gid = cursor.getLong(gidIndex);
            }
            PublishState state = PublishState.fromCode(cursor.getInt(cursor
                    .getColumnIndex("phase")));
            result.initStateMachine(state);

            String shareImage = cursor.getString(cursor
                    .getColumnIndex("share_image"));
            if (!AppUtils.isEmpty(shareImage)) {
                result.shareImage = Uri.parse(shareImage);
            }

            String strShareTargets = cursor.getString(cursor
                    .getColumnIndex("share_targets"));
            // same separator as used when writing in toContentValues()
            List<String> shareTargets = new ArrayList<String>();
            if (!AppUtils.isEmpty(strShareTargets)) {
                // For example, "a;b" gives [a, b]. String.split drops trailing empty pieces, so
                // "a;" gives [a]. A null or empty column gives an empty list.
                shareTargets.addAll(Arrays.asList(strShareTargets.split(";")));
            }
            result.shareTargets = shareTargets;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns every image row whose uuid column matches, keyed by localImageUri in cursor order.
     * An empty uuid returns an empty map without querying. On an error, the rows read so far are
     * kept, and the cursor is always closed in finally.
     */
    public static LinkedHashMap<String, PublishImageInfo> queryImagesByUuid(
            String uuid) {
        LinkedHashMap<String, PublishImageInfo> images = new LinkedHashMap<String, PublishImageInfo>();
        if (!AppUtils.isEmpty(uuid)) {
            Cursor cursor = null;

            try {
                cursor = DatabaseHelper
                        .getInstance()
                        .rawQuery(String.format("SELECT * FROM %s WHERE %s = ?",
                                "publish_request_image_info",
                                "uuid"), new String[]{uuid});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        PublishImageInfo image = PublishImageInfo
                                .fromCursor(cursor);
                        images.put(image.localImageUri.toString(), image);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


        }
        return images;
    }

    /**
     * Transition table, built on the first call: IDLE goes to UPLOAD_ING on UPLOAD or RETRY;
     * UPLOAD_ING ends in UPLOAD_SUCCESS or UPLOAD_ERROR; UPLOAD_SUCCESS goes on to PUBLISH_ING on
     * PUBLISH or RETRY, or back to UPLOAD_ING; PUBLISH_ING ends in PUBLISH_SUCCESS or
     * PUBLISH_ERROR. CANCEL or SHUTDOWN lead to TERMINATED from most states, and TERMINATED lists
     * no events at all. Each state is given an entry action object built with this request.
     */
    public void initStateMachine(PublishState state) {
        if (transitions == null) {
            transitions = new StateMachineConfig<PublishState, PublishEvent>();

            // idle state
            transitions.a(PublishState.IDLE)
                    .a(new IdleEntryAction(this))
                    .a(PublishEvent.UPLOAD, PublishState.UPLOAD_ING, uploadGuard)
                    .a(PublishEvent.RETRY, PublishState.UPLOAD_ING, uploadGuard)
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED)
                    .a(PublishEvent.SHUTDOWN, PublishState.TERMINATED);

            // uploading state
            transitions.a(PublishState.UPLOAD_ING)
                    .a(new UploadingEntryAction(this))
                    .a(PublishEvent.UPLOAD_SUCCESS, PublishState.UPLOAD_SUCCESS)
                    .a(PublishEvent.UPLOAD_ERROR, PublishState.UPLOAD_ERROR)
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED);

            // upload success state
            transitions.a(PublishState.UPLOAD_SUCCESS)
                    .a(new UploadSuccessEntryAction(this))
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED)
                    .a(PublishEvent.SHUTDOWN, PublishState.TERMINATED)
                    .a(PublishEvent.PUBLISH, PublishState.PUBLISH_ING,
                            publishGuard)
                    .a(PublishEvent.RETRY, PublishState.PUBLISH_ING,
                            publishGuard)
                    .a(PublishEvent.UPLOAD, PublishState.UPLOAD_ING,
                            uploadGuard);

            // upload error state
            StateConfiguration<PublishState, PublishEvent> uploadErrorConfig = transitions
                    .a(PublishState.UPLOAD_ERROR)
                    .a(new UploadErrorEntryAction(this))
                    .a(PublishEvent.RETRY, PublishState.UPLOAD_ING, uploadGuard);
            // a further upload error while already in this state is ignored
            FuncBoolean noGuard = StateConfiguration.a;
            assert noGuard != null : "guard is null";
            uploadErrorConfig.b.a(new IgnoredTriggerBehaviour(PublishEvent.UPLOAD_ERROR, noGuard));
            uploadErrorConfig
                    .a(PublishEvent.UPLOAD_SUCCESS, PublishState.UPLOAD_SUCCESS)
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED);

            // publishing state
            transitions.a(PublishState.PUBLISH_ING)
                    .a(new PublishingEntryAction(this))
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED)
                    .a(PublishEvent.PUBLISH_SUCCESS,
                            PublishState.PUBLISH_SUCCESS)
                    .a(PublishEvent.PUBLISH_ERROR,
                            PublishState.PUBLISH_ERROR);

            // publish success state
            transitions.a(PublishState.PUBLISH_SUCCESS)
                    .a(new PublishSuccessEntryAction(this))
                    .a(PublishEvent.SHUTDOWN, PublishState.TERMINATED);

            // publish error state
            transitions
                    .a(PublishState.PUBLISH_ERROR)
                    .a(new PublishErrorEntryAction(this))
                    .a(PublishEvent.RETRY, PublishState.PUBLISH_ING,
                            publishGuard)
                    .a(PublishEvent.CANCEL, PublishState.TERMINATED)
                    .a(PublishEvent.SHUTDOWN, PublishState.TERMINATED);

            transitions.a(PublishState.TERMINATED).a(new TerminatedEntryAction(this));

        }
        // A new machine replaces the old one at the given state. The listener is not told about
        // this change.
        stateMachine = new StateMachine<PublishState, PublishEvent>(state,
                transitions);
        displayState = toDisplayState(state);
    }

    public final PublishState getState() {
        return stateMachine.a();
    }

    /**
     * Stores the value in the map under the key. For a non-null value, it then updates the table
     * row with the same localImageUri, or inserts one if none exists. The DB step needs
     * value.localImageUri to be non-null. A null value is only put in the map.
     */
    public void putImage(String key, PublishImageInfo value) {
        images.put(key, value);
        if (value != null) {
            if (DatabaseHelper.getInstance().hasRecord(
                    "SELECT * FROM publish_request_image_info WHERE localImageUri = ?",
                    new String[]{value.localImageUri.toString()})) {
                DatabaseHelper.getInstance().update(
                        "publish_request_image_info",
                        value.toContentValues(),
                        "localImageUri = ?",
                        new String[]{value.localImageUri.toString()});
            } else {
                DatabaseHelper.getInstance().insert(
                        "publish_request_image_info",
                        value.toContentValues());
            }
        }
    }

    /**
     * Any exception from the state machine, such as SHUTDOWN from a state that lists no SHUTDOWN
     * event, is logged and swallowed.
     */
    public final void shutdown() {
        try {
            stateMachine.a(PublishEvent.SHUTDOWN);
        } catch (Exception e) {
            DebugLogger.error("shutdown error", e);
            e.printStackTrace();
        }
    }

    public final void retry() {
        DebugLogger.info("retry " + getState() + "publishPending=" + publishPending);
        try {
            // The flag is set before the RETRY call, so any code run during that call already sees
            // that a publish is wanted.
            if (getState() == PublishState.UPLOAD_ERROR) {
                publishPending = true;
            }
            stateMachine.a(PublishEvent.RETRY);
        } catch (Exception e) {
            DebugLogger.error("retry exception", e);
            e.printStackTrace();
        }
    }

    /**
     * The image info is looked up first in the map, then in the table by URI, and is created only
     * if both miss. For example, a URI found only in the table is bound to this requestId and
     * stored through putImage. An empty URI does nothing at all.
     */
    public final void upload(String uri) {
        if (!AppUtils.isEmpty(uri)) {
            PublishImageInfo imageInfo = images.get(uri);
            if (imageInfo == null) {
                imageInfo = queryImageByLocalUri(uri);
            }
            if (imageInfo == null) {
                imageInfo = new PublishImageInfo();
                imageInfo.localImageUri = Uri.parse(uri);
                imageInfo.requestId = requestId;
                putImage(uri, imageInfo);
            }else if (!images.containsKey(uri) || !Uri.parse(uri).equals(imageInfo.localImageUri)) {
                imageInfo.localImageUri = Uri.parse(uri);
                imageInfo.requestId = requestId;
                putImage(uri, imageInfo);
            }

            // The bitmap is loaded only when none is cached. Because it is held through a
            // WeakReference, the collector may clear it later, and a failed load stores a
            // reference to null.
            if (imageInfo.getBitmap() == null){
                Bitmap bitmap = loadBitmap(imageInfo.localImageUri);
                imageInfo.bitmapRef = new WeakReference<>(bitmap);
            }

            try {
                stateMachine.a(PublishEvent.UPLOAD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image through the application's ContentResolver with
     * MediaStore.Images.Media.getBitmap. Any exception returns null.
     */
    public static Bitmap loadBitmap(Uri imageUri){
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(NiceApplication.getApplication().getContentResolver(), imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the first matching row or null. Errors, including a null cursor reaching
     * moveToFirst, end in the catch and also give null.
     */
    public static PublishImageInfo queryImageByLocalUri(String uri) {
        PublishImageInfo imageInfo = null;
        if (!AppUtils.isEmpty(uri)) {
            Cursor cursor = null;

            try {
                cursor = DatabaseHelper
                        .getInstance()
                        .rawQuery(String
                                        .format("SELECT * FROM %s WHERE %s = ?",
                                                "publish_request_image_info",
                                                "localImageUri"), new String[]{uri});
                if (cursor.moveToFirst()) {
                    imageInfo = PublishImageInfo
                            .fromCursor(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return imageInfo;
    }

    /**
     * Unlike publish, this sets the flag unconditionally and then hands UPLOAD to the state
     * machine.
     */
    public final void uploadPending() {
        publishPending = true;
        DebugLogger.info("publish publishPending=" + publishPending);
        try {
            stateMachine.a(PublishEvent.UPLOAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shareTargets must be non-null, because its size is logged first. If a publish is already
     * pending, the call is ignored. Otherwise the content and targets are stored, and PUBLISH is
     * sent only when the state is already UPLOAD_SUCCESS. In any other state, only publishPending
     * records the request.
     */
    public final void publish(String content, List<String> shareTargets, Uri shareImage) {
        AppLogger.log(TAG, "publish " + content + " shareTargets" + shareTargets.size());
        if (publishPending) {
            AppLogger.log(TAG, "publising in progress already");
            return;
        }

        publishPending = true;
        this.content = content;
        this.shareTargets = shareTargets;
        this.shareImage = shareImage;

        if (getState() == PublishState.UPLOAD_SUCCESS) {
            try {
                stateMachine.a(PublishEvent.PUBLISH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A CANCEL in a state that lists none, such as PUBLISH_SUCCESS or TERMINATED, may throw, and
     * the exception is printed and dropped.
     */
    public final void cancel() {
        try {
            stateMachine.a(PublishEvent.CANCEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
    }

    /**
     * Uses the same keys that fromJson reads, with phase stored as the state's code. The images
     * are written first, so an exception there, such as a null map value, leaves the object with
     * no keys at all. An empty shareTargets list is left out, and fromJson then gives an empty
     * list.
     */
    private JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray imageArray = new JSONArray();

            for (String key : images.keySet()) {
                imageArray.put(images.get(key).toJson());
            }

            jsonObject.put("request_id", requestId.toString());
            jsonObject.put("content", content);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("images", imageArray);
            jsonObject.put("phase", getState().code);
            jsonObject.put("time_stamp", timeStamp);
            jsonObject.put("channel", channel);

            if (gid > -1) {
                jsonObject.put("gid", gid);
            }

            if (shareImage != null) {
                jsonObject.put("share_image", shareImage.toString());
            }

            if (shareTargets != null && shareTargets.size() > 0) {
                JSONArray shareTargetsJsonArray = new JSONArray();
                for (String shareTarget : shareTargets) {
                    shareTargetsJsonArray.put(shareTarget);
                }

                jsonObject.put("share_targets", shareTargetsJsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new StringBuilder("write to parcel jsonObject = ").append(jsonObject.toString());
        return jsonObject;
    }

    /**
     * Builds the request's table row. The "images" column holds the image URIs joined by ";", for
     * example "u1;u2". A null shareTargets throws inside the try, so neither share_targets nor
     * images is written.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {
            values.put("request_id", requestId.toString());
            values.put("content", content);
            values.put("latitude", latitude);
            values.put("longtitude", longitude);
            values.put("phase", getState().code);
            values.put("time_stamp", timeStamp);
            values.put("channel", channel);

            if (gid > -1) {
                values.put("gid", gid);
            }
            if (shareImage != null) {
                values.put("share_image", shareImage.toString());
            }

            values.put("share_targets", TextUtils.join(";",shareTargets.toArray()));

            List<String> imageList = new ArrayList<>();
            for (String key : images.keySet()) {
                imageList.add(images.get(key).localImageUri.toString());
            }

            values.put("images", TextUtils.join(";",imageList));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return values;
    }

    /**
     * UPLOAD_SUCCESS shows as IDLE because it waits for publish. Both in-progress states show
     * LOADING, and both error states show ERROR.
     */
    private static DisplayState toDisplayState(PublishState state) {
        DisplayState result = DisplayState.IDLE;
        switch (state) {
            case IDLE:
            case UPLOAD_SUCCESS:
                result = DisplayState.IDLE;
                break;
            case UPLOAD_ING:
            case PUBLISH_ING:
                result = DisplayState.LOADING;
                break;
            case UPLOAD_ERROR:
            case PUBLISH_ERROR:
                result = DisplayState.ERROR;
                break;
            case PUBLISH_SUCCESS:
                result = DisplayState.SUCCESS;
                break;
            case TERMINATED:
                result = DisplayState.END;
                break;
        }
        return result;
    }

    /**
     * In the code shown, only onStateChanged is called, through notifyStateChanged.
     */
    public static interface PublishListener {
        public void onStateChanged(PublishRequestMulImage request);

        public void onPublishSuccess(PublishRequestMulImage request,
                              Show publishedShow, String publishedWeiboId);

        public void onTerminated(PublishRequestMulImage request);
    }

    public static enum PublishState {
        IDLE(0), UPLOAD_ING(1), UPLOAD_SUCCESS(2), UPLOAD_ERROR(3), PUBLISH_ING(
                4), PUBLISH_SUCCESS(5), PUBLISH_ERROR(6), TERMINATED(7);
        /**
         * This code is stored as "phase" in both JSON and table rows, so changing a value makes
         * saved requests come back in a different state.
         */
        public final int code;

        private PublishState(int code) {
            this.code = code;
        }

        /**
         * Inverse of code. Any value outside 0 to 7 throws, which fromJson and fromCursor catch.
         */
        public static PublishState fromCode(int code) throws Exception {
            switch (code) {
                case 0:
                    return IDLE;
                case 1:
                    return UPLOAD_ING;
                case 2:
                    return UPLOAD_SUCCESS;
                case 3:
                    return UPLOAD_ERROR;
                case 4:
                    return PUBLISH_ING;
                case 5:
                    return PUBLISH_SUCCESS;
                case 6:
                    return PUBLISH_ERROR;
                case 7:
                    return TERMINATED;
                default:
                    throw new Exception("error");
            }
        }
    }

    public static enum PublishEvent {
        CANCEL, RETRY, UPLOAD, UPLOAD_SUCCESS, UPLOAD_ERROR, PUBLISH, PUBLISH_SUCCESS, PUBLISH_ERROR, SHUTDOWN;
    }

    /**
     * The coarser states passed to the UI through displayState.
     */
    public static enum DisplayState {
        IDLE(0), LOADING(1), SUCCESS(2), ERROR(3), END(4);
        private DisplayState(int code) {
        }
    }
}
