/*
 * Holds one photo post as it moves through upload and then publish, driven by a state machine
 * whose current phase decides which events are accepted. Callers set the image with setLocalImage,
 * which fires UPLOAD, then call publish, which fires PUBLISH only once the phase is UPLOAD_SUCCESS
 * and otherwise just records the text and sets the publishing flag. Each phase is mapped to a
 * coarser Status for display. The request is saved as JSON (also used for Parcel) or as database
 * ContentValues and read back from JSON or a Cursor, with the phase stored by its int code under
 * the key "phrase". On load the state machine is rebuilt in that saved phase. The static
 * uploadInternal and publishInternal methods start the network work.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.main.NiceApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Action;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.HandlerUtils;
import unnamed.IdleAction;
import unnamed.ImageSizeReader;
import unnamed.LikeRequest;
import unnamed.PublishAction;
import unnamed.PublishCallback;
import unnamed.PublishErrorAction;
import unnamed.PublishParams;
import unnamed.PublishRequestCreator;
import unnamed.PublishSuccessAction;
import unnamed.PublishingAction;
import unnamed.StateMachine;
import unnamed.TerminatedAction;
import unnamed.TransitionTable;
import unnamed.UploadAction;
import unnamed.UploadErrorAction;
import unnamed.UploadInternalTask;
import unnamed.UploadSuccessAction;
import unnamed.UploadingAction;

//  分享发照片发布请求
public class PublishRequest implements Parcelable {
    public static final Parcelable.Creator<PublishRequest> CREATOR = new PublishRequestCreator();

    /**
     * 照片的UUID
     */
    public UUID uuid = UUID.randomUUID();
    /**
     * Null until publish sets it; after fromJson or fromCursor it is never null, because an empty
     * stored string parses to an empty Uri.
     */
    public Uri shareImageUri;
    /**
     * Set by setLocalImage, either to the caller's Uri or to a file Uri of the saved bitmap.
     */
    public Uri localImageUri;
    /**
     * Kept only in memory: toJson and toContentValues leave it out, so a restored or parcelled
     * request has no bitmap.
     */
    public Bitmap bitmap;
    /**
     * 网络URL
     */
    private String photoUrl = "";
    /**
     * 标签
     */
    public List<Tag> tags = new ArrayList();
    /**
     * Zero means an ordinary post; any other value makes publishInternal send cid and call the
     * club endpoint instead of show/pub.
     */
    public long clubId;
    /**
     * Publish Action
     */
    private Action publishAction = new PublishAction(this);
    /**
     * Sticker
     */
    public Sticker sticker = new Sticker();
    /**
     * 正文
     */
    public String content = "";
    /**
     * 经纬度
     */
    public double latitude = 0;
    /**
     * Together with latitude, fromJson restores this only when both keys are present;
     * publishInternal sends both as strings.
     */
    public double longitude = 0;
    /**
     * 同时分享
     */
    public List<String> shareTargets = new ArrayList<>();
    /**
     * 是否应该继续执行publish
     */
    public boolean publishing = false;
    /**
     * Upload Action
     */
    private Action uploadAction = new UploadAction(this);
    /**
     * 状态
     */
    public Status status = Status.IDLE;
    /**
     * 状态机
     */
    public StateMachine<Phase, Event> stateMachine;
    /**
     * Built once per instance in initStateMachine; later calls reuse it and only replace
     * stateMachine. Its entry actions and the upload and publish actions all hold this request, so
     * it cannot be shared between requests.
     */
    private TransitionTable<Phase, Event> transitions;
    /**
     * Optional; notifyListener skips the call when it is null. It is not saved by toJson, so a
     * restored request has none until a caller sets one.
     */
    public Listener listener;

    //  状态机事件
    public enum Event {
        /**
         * Which events are accepted depends on the current phase, as set out in the table in
         * initStateMachine.
         */
        CANCEL, RETRY, UPLOAD, UPLOAD_SUCCESS, UPLOAD_ERROR, PUBLISH, PUBLISH_SUCCESS, PUBLISH_ERROR, SHUTDOWN,
    }

    //  状态机状态
    public enum Phase {
        /**
         * The codes are written into JSON and database rows, so renumbering a phase changes how
         * saved requests are read back.
         */
        IDLE(0), UPLOAD_ING(1), UPLOAD_SUCCESS(2), UPLOAD_ERROR(3), PUBLISH_ING(4), PUBLISH_SUCCESS(5), PUBLISH_ERROR(6),
        TERMINATED(7);

        public final int code;

        private Phase(int code) {
            this.code = code;
        }

        /**
         * Inverse of code. Any value outside 0 to 7 throws; fromJson and fromCursor catch this
         * before calling initStateMachine, so a bad stored code leaves the loaded request in IDLE
         * from the constructor.
         */
        public static Phase fromCode(final int code) throws Exception {
            Phase phase;
            switch (code) {
                case 0:
                    phase = IDLE;
                    break;
                case 1:
                    phase = UPLOAD_ING;
                    break;
                case 2:
                    phase = UPLOAD_SUCCESS;
                    break;
                case 3:
                    phase = UPLOAD_ERROR;
                    break;
                case 4:
                    phase = PUBLISH_ING;
                    break;
                case 5:
                    phase = PUBLISH_SUCCESS;
                    break;
                case 6:
                    phase = PUBLISH_ERROR;
                    break;
                case 7:
                    phase = TERMINATED;
                    break;
                default:
                    throw new Exception("error");
            }
            return phase;
        }
    }

    /**
     * 对外显示的状态, 中间状态为LOADING
     */
    public enum Status {
        /**
         * Several phases share one status; toStatus gives the mapping. These codes are also
         * stored, so renumbering them changes saved data.
         */
        IDLE(0), LOADING(1), SUCCESS(2), ERROR(3), END(4);

        public final int code;

        private Status(int code) {
            this.code = code;
        }

        /**
         * Any value outside 0 to 4 throws, which the loaders catch.
         */
        public static Status fromCode(final int code) throws Exception {
            Status status;
            switch (code) {
                case 0:
                    status = IDLE;
                    break;
                case 1:
                    status = LOADING;
                    break;
                case 2:
                    status = SUCCESS;
                    break;
                case 3:
                    status = ERROR;
                    break;
                case 4:
                    status = END;
                    break;
                default:
                    throw new Exception("error");
            }
            return status;
        }
    }

    /**
     * In this class only notifyChanged is called, and only through notifyListener.
     */
    public interface Listener {
        void notifyChanged(PublishRequest request);

        void notifyPublished(PublishRequest request, Show show, String redirectPid);

        void notifyFailed(PublishRequest request);
    }

    /**
     * The constructor already builds the IDLE machine; this second call reuses the existing table
     * and only replaces stateMachine with a fresh one in IDLE.
     */
    public static PublishRequest create() {
        PublishRequest request = new PublishRequest();
        request.initStateMachine(Phase.IDLE);
        return request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The whole request goes into one JSON string, so bitmap, listener and the publishing flag
        // are not carried across.
        out.writeString(toJson().toString());
    }

    /**
     * Also used by fromJson and fromCursor, which call initStateMachine again with the saved phase
     * after filling in fields.
     */
    private PublishRequest() {
        // 初始化状态机
        initStateMachine(Phase.IDLE);
    }

    //  ////////////////////////////////////////////////////////////
    //  STATE MACHINE
    //  ////////////////////////////////////////////////////////////

    /**
     * 获取状态机当前状态
     */
    public final Phase getPhase() {
        // In this class status is only set by initStateMachine and refreshStatus, so it can differ
        // from this phase until refreshStatus runs.
        return this.stateMachine.getState();
    }

    /**
     * 初始化状态机
     */
    private void initStateMachine(Phase phrase) {
        // initStateMachine transition table
        if (null == this.transitions) {
            // Only the first call builds the table, because every action here holds this request
            // and needs no rebuilding.
            this.transitions = new TransitionTable<Phase, Event>();

            // CANCEL is permitted from every phase except PUBLISH_SUCCESS and TERMINATED; UPLOAD
            // from IDLE carries uploadAction with the move to UPLOAD_ING.
            this.transitions
                    .configure(Phase.IDLE)
                    .onEnter(new IdleAction(this))
                    .permit(Event.UPLOAD, Phase.UPLOAD_ING, this.uploadAction)
                    .permit(Event.CANCEL, Phase.TERMINATED)
                    .permit(Event.SHUTDOWN, Phase.TERMINATED);

            // While uploading, only the two result events or CANCEL are accepted; a second UPLOAD
            // is not listed here.
            this.transitions
                    .configure(Phase.UPLOAD_ING)
                    .onEnter(new UploadingAction(this))
                    .permit(Event.UPLOAD_SUCCESS, Phase.UPLOAD_SUCCESS)
                    .permit(Event.UPLOAD_ERROR, Phase.UPLOAD_ERROR)
                    .permit(Event.CANCEL, Phase.TERMINATED);

            // Both PUBLISH and RETRY lead to PUBLISH_ING with publishAction, and UPLOAD starts a
            // new upload, as when setLocalImage is called again.
            this.transitions
                    .configure(Phase.UPLOAD_SUCCESS)
                    .onEnter(new UploadSuccessAction(this))
                    .permit(Event.CANCEL, Phase.TERMINATED)
                    .permit(Event.PUBLISH, Phase.PUBLISH_ING, this.publishAction)
                    .permit(Event.RETRY, Phase.PUBLISH_ING, this.publishAction)
                    .permit(Event.UPLOAD, Phase.UPLOAD_ING, this.uploadAction);

            // RETRY here re-runs the upload, not the publish; retry() sets publishing before
            // firing it for this case.
            this.transitions
                    .configure(Phase.UPLOAD_ERROR)
                    .onEnter(new UploadErrorAction(this))
                    .permit(Event.RETRY, Phase.UPLOAD_ING, this.uploadAction)
                    .permit(Event.CANCEL, Phase.TERMINATED);

            this.transitions
                    .configure(Phase.PUBLISH_ING)
                    .onEnter(new PublishingAction(this))
                    .permit(Event.CANCEL, Phase.TERMINATED)
                    .permit(Event.PUBLISH_SUCCESS, Phase.PUBLISH_SUCCESS)
                    .permit(Event.PUBLISH_ERROR, Phase.PUBLISH_ERROR);

            // Once published, only SHUTDOWN is accepted; CANCEL is not listed for this phase.
            this.transitions
                    .configure(Phase.PUBLISH_SUCCESS)
                    .onEnter(new PublishSuccessAction(this))
                    .permit(Event.SHUTDOWN, Phase.TERMINATED);

            this.transitions
                    .configure(Phase.PUBLISH_ERROR)
                    .onEnter(new PublishErrorAction(this))
                    .permit(Event.RETRY, Phase.PUBLISH_ING, this.publishAction)
                    .permit(Event.CANCEL, Phase.TERMINATED)
                    .permit(Event.SHUTDOWN, Phase.TERMINATED);

            // TERMINATED lists no events, so the request cannot leave it.
            this.transitions
                    .configure(Phase.TERMINATED)
                    .onEnter(new TerminatedAction(this));
        }

        this.stateMachine = new StateMachine<Phase, Event>(phrase,
                this.transitions);
        // Status is derived from the phase here, so any status value assigned before this call, as
        // in fromJson and fromCursor, is replaced.
        this.status = toStatus(phrase);
    }

    /**
     * 状态机状态到对外显示的状态
     */
    private static Status toStatus(Phase phase) {
        // The switch covers every phase, so this default is only a starting value. For example
        // UPLOAD_SUCCESS maps to IDLE: the upload is done, but nothing shows as loading until
        // publishing starts.
        Status status = Status.IDLE;
        switch (phase) {
            case IDLE:
            case UPLOAD_SUCCESS:
                status = Status.IDLE;
                break;
            case UPLOAD_ING:
            case PUBLISH_ING:
                status = Status.LOADING;
                break;
            case UPLOAD_ERROR:
            case PUBLISH_ERROR:
                status = Status.ERROR;
                break;
            case PUBLISH_SUCCESS:
                status = Status.SUCCESS;
                break;
            case TERMINATED:
                status = Status.END;
                break;
        }

        return status;
    }

    public final void shutdown() {
        try {
            // SHUTDOWN is permitted only from IDLE, PUBLISH_SUCCESS and PUBLISH_ERROR; any
            // exception from fire is caught and printed.
            this.stateMachine.fire(Event.SHUTDOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void retry() {
        try {
            // In UPLOAD_ERROR, RETRY restarts the upload, so the flag is set first to mark that
            // publishing should follow. In PUBLISH_ERROR and UPLOAD_SUCCESS, RETRY goes straight
            // to PUBLISH_ING.
            if (this.getPhase() == Phase.UPLOAD_ERROR) {
                this.publishing = true;
            }
            this.stateMachine.fire(Event.RETRY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLocalImage(Uri imageUri, Bitmap bitmap) {
        // Only with no Uri and a live bitmap is the bitmap written to a JPEG file at quality 95. A
        // null Uri with a null or recycled bitmap leaves localImageUri null.
        if (imageUri == null && bitmap != null && !bitmap.isRecycled()) {
            File imageFile = ImageSizeReader.saveBitmap(NiceApplication.getAppContext(), bitmap, 95, Bitmap.CompressFormat.JPEG);
            imageUri = Uri.fromFile(imageFile);
        }

        this.localImageUri = imageUri;
        this.bitmap = bitmap;

        try {
            // UPLOAD is permitted from IDLE and UPLOAD_SUCCESS; in other phases the image fields
            // above have still been replaced, and any exception from fire is caught.
            this.stateMachine.fire(Event.UPLOAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void publish(String content, List<String> shareTargets, Uri shareImageUri) {
        // shareTargets.size() runs before any check, so shareTargets must not be null.
        AppLogger.log("PublishRequest", "publish " + content + " shareTargets" + shareTargets.size());
        // A second call while publishing is true returns without storing its content, targets or
        // share image.
        if (this.publishing) {
            AppLogger.log("PublishRequest", "publising in progress already");
            return;
        }
        this.publishing = true;
        this.content = content;
        this.shareTargets = shareTargets;
        this.shareImageUri = shareImageUri;
        // Before the upload has succeeded nothing is fired here; only the fields and the
        // publishing flag are set.
        if (this.getPhase() == Phase.UPLOAD_SUCCESS) {
            try {
                this.stateMachine.fire(Event.PUBLISH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void cancel() {
        try {
            // CANCEL is permitted in every phase except PUBLISH_SUCCESS and TERMINATED.
            this.stateMachine.fire(Event.CANCEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * Key names match those read by fromJson, including "phrase" for the phase code. If a put
     * throws, the rest are skipped and the fields added so far are returned. A null sticker is
     * passed as null, which org.json treats as removing the key, so fromJson then keeps its
     * default Sticker.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", uuid.toString());
            json.put("photoUrl", photoUrl);
            JSONArray tagsInJson = new JSONArray();
            for (Tag tag : tags) {
                tagsInJson.put(tag.toJson());
            }
            json.put("tags", tagsInJson);
            json.put("sticker", sticker != null ? sticker.toJson() : null);
            json.put("content", content);
            JSONArray shareTargetsInJson = new JSONArray();
            for (String shareTarget : shareTargets) {
                shareTargetsInJson.put(shareTarget);
            }
            json.put("shareTargets", shareTargetsInJson);
            // Null Uris are stored as empty strings, which come back as empty Uris rather than
            // null.
            json.put("shareImageUri", shareImageUri != null ? shareImageUri.toString() : "");
            json.put("localImageUri", localImageUri != null ? localImageUri.toString() : "");
            json.put("status", status.code);
            json.put("phrase", getPhase().code);
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("cid", clubId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Keys are the column names fromCursor reads back. If a step throws, for example a null
     * sticker at the sticker line, the values put before it are still returned.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {
            values.put("uuid", uuid.toString());
            values.put("photoUrl", this.photoUrl);
            JSONArray tagsJson = new JSONArray();
            for (Tag tag : this.tags) {
                tagsJson.put(tag.toJson());
            }
            // Tags are stored as JSON text in one column and parsed back with new JSONArray in
            // fromCursor.
            values.put("tags", tagsJson.toString());
            values.put("sticker", sticker.toJson().toString());
            values.put("content", this.content);
            values.put("latitude", this.latitude);
            values.put("longitude", this.longitude);
            // Club id is stored as text here but read with getLong in fromCursor.
            values.put("cid", String.valueOf(clubId));
            values.put("status", this.status.code);
            values.put("phrase", this.getPhase().code);
            // Example: targets a and b become "a,b", and an empty list becomes "". Because
            // fromCursor splits on commas, a target containing a comma comes back as two targets.
            values.put("shareTargets", TextUtils.join(",", this.shareTargets.toArray()));
            values.put("shareImageUri", this.shareImageUri == null ? "" : this.shareImageUri.toString());
            values.put("localImageUri", this.localImageUri == null ? "" : this.localImageUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * uuid, photoUrl, content, shareTargets and both Uri keys are required: a missing one makes
     * getString or getJSONArray throw. The exception is caught and the partly filled request is
     * returned, with every later field at its default.
     */
    public static PublishRequest fromJson(JSONObject jsonObject) {
        new StringBuilder("PublishRequest valueOf json").append(jsonObject.toString());
        PublishRequest request = new PublishRequest();
        try {
            request.uuid = UUID.fromString(jsonObject.getString("uuid"));
            request.photoUrl = jsonObject.getString("photoUrl");
            if (jsonObject.has("tags")) {
                JSONArray tagsJson = jsonObject.getJSONArray("tags");
                List<Tag> tags = new ArrayList<>();
                int tagsCount = tagsJson.length();
                for (int i = 0; i < tagsCount; i++) {
                    tags.add(Tag.fromJson(tagsJson.getJSONObject(i)));
                }
                request.tags = tags;
            }
            // Only id and name are read here, so any other sticker field stays at its default.
            if (jsonObject.has("sticker")) {
                JSONObject stickerJson = jsonObject.getJSONObject("sticker");
                request.sticker = new Sticker();
                request.sticker.id = stickerJson.getLong("id");
                request.sticker.name = stickerJson.getString("name");
            }
            request.content = jsonObject.getString("content");
            List<String> shareTargets = new ArrayList<>();
            int shareTargetsCount = jsonObject.getJSONArray("shareTargets").length();
            for (int i = 0; i < shareTargetsCount; i++) {
                shareTargets.add(jsonObject.getJSONArray("shareTargets").getString(i));
            }
            request.shareTargets = shareTargets;
            // An empty stored string gives an empty Uri, not null.
            request.shareImageUri = Uri.parse(jsonObject.getString("shareImageUri"));
            request.localImageUri = Uri.parse(jsonObject.getString("localImageUri"));
            // This status is overwritten by initStateMachine below, which derives it from the
            // phase.
            Status status = Status.IDLE;
            if (jsonObject.has("status")) {
                status = Status.fromCode(jsonObject.getInt("status"));
            }
            request.status = status;
            Phase phase = Phase.IDLE;
            if (jsonObject.has("phrase")) {
                phase = Phase.fromCode(jsonObject.getInt("phrase"));
            }
            if (jsonObject.has("cid")) {
                request.clubId = jsonObject.getLong("cid");
            }
            // Runs after status is set, so the stored status is replaced; for example a stored
            // phrase of 4 gives PUBLISH_ING and status LOADING.
            request.initStateMachine(phase);
            // Both keys must be present; with only one, both coordinates stay 0.
            if (jsonObject.has("latitude") && jsonObject.has("longitude")) {
                request.latitude = jsonObject.getDouble("latitude");
                request.longitude = jsonObject.getDouble("longitude");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Column names must match the keys written by toContentValues. Any failure is caught and the
     * request returned with the remaining fields at their defaults.
     */
    public static PublishRequest fromCursor(Cursor cursor) {
        PublishRequest request = new PublishRequest();
        try {
            request.uuid = UUID.fromString(cursor.getString(cursor.getColumnIndex("uuid")));
            request.photoUrl = cursor.getString(cursor.getColumnIndex("photoUrl"));

            JSONArray tagsJson = new JSONArray(cursor.getString(cursor.getColumnIndex("tags")));
            List<Tag> tags = new ArrayList<>();
            int tagsCount = tagsJson.length();
            for (int i = 0; i < tagsCount; i++) {
                tags.add(Tag.fromJson(tagsJson.getJSONObject(i)));
            }
            request.tags = tags;
            request.sticker = Sticker.fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex("sticker"))));
            request.content = cursor.getString(cursor.getColumnIndex("content"));
            request.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            request.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));

            // Replaced a few lines below when initStateMachine derives status from the phase.
            request.status = Status.fromCode(cursor.getInt(cursor.getColumnIndex("status")));

            Phase phase;
            phase = Phase.fromCode(cursor.getInt(cursor.getColumnIndex("phrase")));

            request.initStateMachine(phase);
            // An empty column gives an empty list. Otherwise Arrays.asList gives a fixed-size
            // list, so adding to it later throws.
            String shareTargets = cursor.getString(cursor.getColumnIndex("shareTargets"));
            request.shareTargets = shareTargets.isEmpty() ? new ArrayList<String>() : Arrays.asList(shareTargets.split(","));
            request.clubId = cursor.getLong(cursor.getColumnIndex("cid"));
            request.shareImageUri = Uri.parse(cursor.getString(cursor.getColumnIndex("shareImageUri")));
            request.localImageUri = Uri.parse(cursor.getString(cursor.getColumnIndex("localImageUri")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }


    /**
     * 上传, 交给HandlerUtils.runAsync执行
     */
    public static void uploadInternal(PublishRequest request) {
        AppLogger.log("PublishRequest", "uploadInternal");
        // Returns at once; the request's own state is not changed here.
        HandlerUtils.runAsync(new UploadInternalTask(request));
    }

    /**
     * 发布照片
     */
    public static void publishInternal(final PublishRequest request) {
        AppLogger.log("PublishRequest", "publishInternal");
        LikeRequest task = new LikeRequest();
        // The server's answer goes to this callback built for the request.
        task.callback = new PublishCallback(request);
        Analytics.track("PUBLISH_REQUEST_PUBLISH_START");

        String photoUrl = request.photoUrl;
        String content = request.content;
        Sticker sticker = request.sticker;
        List<Tag> tags = request.tags;
        double latitude = request.latitude;
        double longitude = request.longitude;
        long clubId = request.clubId;

        new StringBuilder("publishPhoto ").append(photoUrl)
                .append(" ").append(content).append(" ").append(latitude).append(" ").append(longitude);

        PublishParams args = new PublishParams(task, photoUrl);
        JSONArray brands = new JSONArray();

        // Each tag becomes one brand entry; non-user brands keep their id and type, with an empty
        // subtype and did 0.
        if (tags != null) {
            try {
                for (Tag tag : tags) {
                    String subtype = "";
                    long did = 0;
                    long bid = tag.brand.id;
                    Brand.Type btype = tag.brand.type;

                    // Example: a USER tag with brand id 42 and phoneInviteId 0 is sent with bid 0,
                    // type CUSTOM, subtype "user" and did 42; with phoneInviteId 7 it is sent as
                    // "phone_invite" with did 7.
                    switch (tag.brand.type) {
                        case USER:
                            bid = 0;
                            btype = Brand.Type.CUSTOM;
                            if (tag.brand.phoneInviteId <= 0) {
                                subtype = "user";
                                did = tag.brand.id;
                            } else {
                                subtype = "phone_invite";
                                did = tag.brand.phoneInviteId;
                            }
                            break;
                        default:
                            break;
                    }

                    JSONObject brand = new JSONObject();
                    brand.put("bid", bid);
                    brand.put("sort", "");
                    brand.put("pic_x", tag.picX);
                    brand.put("pic_y", tag.picY);
                    // LEFT is sent as 0 and any other direction as 1.
                    brand.put("direct", tag.direction == Tag.Direction.LEFT ? 0 : 1);
                    brand.put("content", tag.brand.name);
                    brand.put("type", btype.toString());
                    brand.put("subtype", subtype);
                    brand.put("did", did);

                    // Each entry is added as a JSON string, so brands is an array of strings
                    // rather than of objects.
                    brands.put(brand.toString());
                }
            } catch (Exception e) {
                // An exception ends the loop; entries already added are still sent.
                e.printStackTrace();
            }
        }

        JSONObject params = new JSONObject();

        try {
            params.put("content", content);
            params.put("pic", photoUrl);
            params.put("brands", brands);
            // Coordinates are sent as strings, so the default 0 goes out as "0.0".
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
            if (clubId != 0) {
                params.put("cid", String.valueOf(clubId)); // 发布俱乐部帖子
            }
            // The sticker field starts as a new Sticker, so pid is sent unless a caller has set
            // sticker to null.
            if (null != sticker) {
                params.put("pid", String.valueOf(sticker.id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new StringBuilder("pub ").append(params.toString());

        String api = "show/pub";
        // The same params go to the club endpoint, differing only by the cid entry added above.
        if (clubId != 0) {
            api = "clubshow/pubshow";
        }
        AppUtils.createRequest(api, params, args).execute();
    }

    /**
     * Returns its argument so callers can assign and use the bitmap in one expression.
     */
    public static Bitmap setBitmap(PublishRequest request, Bitmap bitmap) {
        request.bitmap = bitmap;
        return bitmap;
    }

    public static void refreshStatus(PublishRequest request) {
        // Brings status back in line with the current phase after a transition.
        request.status = toStatus(request.getPhase());
    }

    public static void notifyListener(PublishRequest request) {
        if (request.listener != null) {
            request.listener.notifyChanged(request);
        }
    }

    public static StateMachine getStateMachine(PublishRequest request) {
        return request.stateMachine;
    }

    /**
     * Static accessors like this give other classes access to private fields such as photoUrl.
     */
    public static String getPhotoUrl(PublishRequest request) {
        return request.photoUrl;
    }

    public static List getTags(PublishRequest request) {
        return request.tags;
    }

    public static Uri getShareImageUri(PublishRequest request) {
        return request.shareImageUri;
    }

    public static Uri getLocalImageUri(PublishRequest request) {
        return request.localImageUri;
    }

    public static Bitmap getBitmap(PublishRequest request) {
        return request.bitmap;
    }

    /**
     * publishInternal sends this value as pic, so it stays empty until this is called.
     */
    public static String setPhotoUrl(PublishRequest request, String photoUrl) {
        request.photoUrl = photoUrl;
        return photoUrl;
    }

    /**
     * Read so other code can decide whether publishing should follow a finished upload.
     */
    public static boolean isPublishing(PublishRequest request) {
        return request.publishing;
    }

    public static Sticker getSticker(PublishRequest request) {
        return request.sticker;
    }

    public static String getContent(PublishRequest request) {
        return request.content;
    }

    public static long getCid(PublishRequest request) {
        return request.clubId;
    }

    public static List getShareTargets(PublishRequest request) {
        return request.shareTargets;
    }

    public static Listener getListener(PublishRequest request) {
        return request.listener;
    }
}
