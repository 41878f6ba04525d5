/*
 * Holds one video post and drives it through composition, upload token, video upload, cover upload
 * and publish, recording the current step in phase. The Uploader callback chains the steps: a
 * token starts the video upload, the video URL starts the cover upload, and the cover URL starts
 * publishing. Any failure stores the error phase and logs an analytics event. setPhase is where
 * phase changes are announced: to the event bus for compose steps and to the listener for all of
 * them. fromCursor and toContentValues persist the request as a table row, so resumePublish can
 * restart from the stored phase, and toPojo and toJson turn it into JSON.
 */
package com.quaronia.main.publish.video.bean;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.publish.video.api.UploadToken;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ClipOutputConfig;
import unnamed.ComposeStateEvent;
import unnamed.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.FileUtils;
import unnamed.FilterRegistry;
import unnamed.FirstFrameWriter;
import unnamed.Logger;
import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.publish.bean.BasePublish;
import unnamed.AppPrefs;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.StringUtils;
import unnamed.ThreadUtils;
import unnamed.Uploader;

public class PublishVideoRequest extends BasePublish {

    public static final String TAG = PublishVideoRequest.class.getSimpleName();

    public String content;
    public String enterMode;
    public double latitude;
    public double longitude;
    /**
     * Defaults to "1"; a value of "3" always forces composition in needsFileCompose.
     */
    public String type = "1";
    /**
     * Points at the clip to upload; a successful composition replaces it with the composed output
     * file.
     */
    public Uri localUri;
    public Uri coverLocalUri;
    public boolean disableAudio;
    public float length;
    public int resolution;
    /**
     * Whole kilobytes once computeFileSizeKb has run; checkVideoSize compares it against 50.
     */
    public float size;
    public String format = "mp4";
    /**
     * Remote video URL, set by onUploaded and stored with the row.
     */
    private String url;
    public String cover;
    public String key;
    public String token;
    /**
     * Last progress value from the uploader, persisted so a restored request keeps it.
     */
    public double uploadPercent = 0.0;
    public Uri picUri;
    public String service;
    /**
     * Receives every phase change through setPhase and each share target after a successful
     * publish.
     */
    private BasePublish.PublishListener listener;
    /**
     * Advanced by the compose timer in 0.02 steps from 0 toward 1 and announced with each
     * FILE_COMPOSE_ING update.
     */
    public float composeProgress;
    /**
     * -1 means no music; needsFileCompose treats either -1 or an empty musicUrl as no music.
     */
    public long musicId = -1;
    public String musicUrl = null;
    public List<Tag> tags;
    public List<Sku> skus = new ArrayList<>();

    /**
     * Stored as one string joined with ';' and split on ';' when reloaded.
     */
    public List<String> shareTargets = new ArrayList<>();

    public List<Sticker> stickers;
    public String filterName;
    /**
     * Index 0, with no other edits, lets needsFileCompose skip composition; the index also picks
     * the filter for composing and the filterName sent at publish.
     */
    public int filterIndex = 0;
    public float filterStrength = 0;
    /**
     * Required by runCompose and toPojo; fromCursor restores it from a marshalled Parcel blob.
     */
    public StoryRecorderConfiguration storyRecorderConfig;

    /**
     * Performs the network steps and reports back through uploadCallback.
     */
    private Uploader uploader;

    /**
     * Each success callback starts the next step, so token, video upload, cover upload and publish
     * run in sequence without outside calls.
     */
    private Uploader.Callback uploadCallback = new Uploader.Callback() {

        @Override
        public void onProgress(double progress) {
            uploadPercent = progress;
            // Set before the check, so phase is UPLOAD_ING even at 0.95, when no notification goes
            // out.
            PublishVideoRequest.this.phase = PublishPhase.UPLOAD_ING;
            if (Double.compare(progress, 0.95) != 0) { // 进度为 0.95 时不通知阶段变化
                updatePhase(PublishPhase.UPLOAD_ING);
            }
        }


        @Override
        public void onTokenReceived(UploadToken uploadToken) {
            // Kept on the request so it is persisted with the row.
            PublishVideoRequest.this.service = uploadToken.serviceType;

            updatePhase(PublishPhase.GET_TOKEN_SUCCESS);
            uploadVideo(uploadToken);
        }

        @Override
        public void onPublished(Show show) {
            try {
                dispatchPublishSuccess(show);
            } catch (Exception e) {
                CrashReporter.report(e);
                e.printStackTrace();
            }
        }

        private void dispatchPublishSuccess(Show show) throws Exception {
            // Tags the returned show with this request's id so listeners can match it to the
            // request.
            show.shortVideo.requestId = PublishVideoRequest.this.id;
            // This is the only phase change that carries a show; every other one passes null.
            PublishVideoRequest.this.setPhase(PublishPhase.PUBLISH_SUCCESS, show);
            if (shareTargets != null && shareTargets.size() > 0) {
                // A share failure is only logged, so checkVideoSize still runs.
                try {
                    if (listener != null) {
                        for (String shareTarget : shareTargets) {
                            // Only the WeChat timeline target gets a video share config. Other
                            // targets reach the listener unchanged.
                            if ("sharetarget_wechat_timeline".equals(shareTarget)) {
                                // If the show has no WECHAT_MOMENT entry, the next line throws;
                                // the catch below swallows it, and later targets are not passed
                                // on.
                                ShareRequest shareRequest = (ShareRequest) show.getShareRequests().get(ShareChannelType.WECHAT_MOMENT);
                                shareRequest.shareConfig = ShareConfig.getInstance(ShareChannelType.WECHAT_MOMENT
                                        .raw, ShareAction.DEFAULT
                                        .raw, ShareType.VIDEO.raw);
                            }
                            listener.onShareTarget(show, shareTarget);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            checkVideoSize(show);
        }

        private void checkVideoSize(Show show) {
            // 视频大小小于 50KB 时上报
            try {
                // Uses this request's size, filled by computeFileSizeKb, not a value from the
                // server.
                float size = PublishVideoRequest.this.size;
                if (size < 50) {
                    long id = show.id;
                    String user = show.user.name;
                    String url = show.shortVideo.url;
                    CrashReporter.report(new Exception("ERROR_VIDEO_SIZE {  id = " + id + "; size = " + size + "; user =" +
                            user + "; url = " + url + " }"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUploaded(String url) {
            // Stored before the cover step, so a resume from a cover phase still has the URL to
            // publish.
            PublishVideoRequest.this.url = url;
            updatePhase(PublishPhase.UPLOAD_SUCCESS);
            uploadCover();
        }

        @Override
        public void onCoverUploaded(String coverUrl) {
            PublishVideoRequest.this.cover = coverUrl;
            updatePhase(PublishPhase.UPLOAD_COVER_SUCCESS);
            startPublish();
        }

        @Override
        public void onError(PublishPhase errorPhase, Throwable e) {
            // The failure phase is announced first, so resumePublish can later retry from it.
            updatePhase(errorPhase);
            reportPublishFailure(errorPhase, e);
        }
    };

    /**
     * Each new request gets a fresh id and timestamp; fromCursor overwrites both when restoring.
     */
    public PublishVideoRequest() {
        this.phase = PublishPhase.IDLE;
        this.uploader = new Uploader(this);
        this.uploader.setCallback(uploadCallback);
        this.id = UUID.randomUUID();
        this.timestamp = System.currentTimeMillis();
        this.publishType = PublishType.VIDEO;
    }

    public static PublishVideoRequest fromCursor(Cursor cursor) {
        PublishVideoRequest request = new PublishVideoRequest();
        // An exception stops reading at that column; the request is still returned, with the
        // unread fields at their defaults.
        try {
            request.id = UUID.fromString(cursor.getString(cursor
                    .getColumnIndex("request_id")));
            request.content = cursor.getString(cursor.getColumnIndex("content"));
            request.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            // The column key must match the one written in toContentValues, spelling included.
            request.longitude = cursor.getDouble(cursor.getColumnIndex("longtitude"));
            String targets = cursor.getString(cursor.getColumnIndex("share_targets"));
            // The result is a fixed-size list, so add and remove throw. An empty stored string
            // gives no targets.
            request.shareTargets = targets.isEmpty() ? new ArrayList<String>() : Arrays.asList(targets.split(";"));
            request.timestamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
            request.phase = PublishPhase.fromCode(cursor.getInt(cursor.getColumnIndex("phase")));
            request.key = cursor.getString(cursor.getColumnIndex("key"));
            request.url = cursor.getString(cursor.getColumnIndex("url"));
            request.localUri = Uri.parse(cursor.getString(cursor.getColumnIndex("local_uri")));
            request.cover = cursor.getString(cursor.getColumnIndex("cover"));
            request.coverLocalUri = Uri.parse(cursor.getString(cursor.getColumnIndex("cover_local_uri")));
            request.type = cursor.getString(cursor.getColumnIndex("type"));
            request.disableAudio = cursor.getInt(cursor.getColumnIndex("disableAudio")) == 1;
            request.length = cursor.getInt(cursor.getColumnIndex("length"));
            request.resolution = cursor.getInt(cursor.getColumnIndex("resolution"));
            request.size = cursor.getInt(cursor.getColumnIndex("size"));
            request.format = cursor.getString(cursor.getColumnIndex("format"));
            String tagPojos = cursor.getString(cursor.getColumnIndex("tags"));
            // The column is absent when there were no tags, which leaves tags null rather than
            // empty.
            if (!TextUtils.isEmpty(tagPojos)) {
                List<Tag.Pojo> pojoList = LoganSquare.parseList(tagPojos, Tag.Pojo.class);
                request.tags = new ArrayList<>();
                for (Tag.Pojo pojo : pojoList) {
                    request.tags.add(Tag.valueOf(pojo));
                }
            }
            // skus always ends non-null, and empty when the column is empty.
            List<Sku> skus = new ArrayList<>();
            String skuContent = cursor.getString(cursor.getColumnIndex("skus"));
            if (!StringUtils.isEmpty(skuContent)) {
                JSONArray skuJsonArray = new JSONArray(skuContent);
                for (int i = 0, size = skuJsonArray.length(); i < size; i++) {
                    JSONObject skuJson = skuJsonArray.getJSONObject(i);
                    skus.add(Sku.valueOf(skuJson));
                }
            }
            request.skus = skus;

            request.token = cursor.getString(cursor.getColumnIndex("token"));
            request.uploadPercent = cursor.getDouble(cursor.getColumnIndex("upload_percent"));
            request.picUri = Uri.parse(cursor.getString(cursor.getColumnIndex("pic_uri")));
            request.service = cursor.getString(cursor.getColumnIndex("service"));

            String stickerStrings = cursor.getString(cursor.getColumnIndex("stickers"));
            request.stickers = LoganSquare.parseList(stickerStrings, Sticker.class);

            request.filterIndex = cursor.getInt(cursor.getColumnIndex("filter_index"));
            request.filterStrength = cursor.getFloat(cursor.getColumnIndex("filter_strength"));
            // A bad blob is logged and ignored so the rest of the row still loads;
            // storyRecorderConfig then stays null.
            try {
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("story_recorder_config"));
                if (blob != null) {
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(blob, 0, blob.length);
                    // unmarshall leaves the position at the end of the data, so it is rewound
                    // before the constructor reads.
                    parcel.setDataPosition(0);
                    request.storyRecorderConfig = new StoryRecorderConfiguration(parcel);
                    parcel.recycle();
                } else {
                    request.storyRecorderConfig = null;
                }
            } catch (Exception e) {
                Logger.error(TAG, "IGNORE id = " + request.id + " " + e.toString());
            }

            // A recorded music track overrides the stored disableAudio flag and keeps audio on.
            if (request.storyRecorderConfig != null &&
                    request.storyRecorderConfig.getMusicId() != -1 &&
                    !TextUtils.isEmpty(request.storyRecorderConfig.getMusicUrl())) {
                request.disableAudio = false;
            }

            request.enterMode = cursor.getString(cursor.getColumnIndex("enter_mode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * reason_type is set only for the four listed phases; any other phase sends just
     * reason_content.
     */
    private static void reportPublishFailure(PublishPhase phase, Throwable e) {
        Map<String, String> report = new HashMap<>();
        switch (phase) {
            case FILE_COMPOSE_ERROR:
                // 视频处理失败
                report.put("reason_type", "process_failed");
                break;
            case GET_TOKEN_ERROR:
                // 获取上传 token 失败
                report.put("reason_type", "get_token_failed");
                break;
            case UPLOAD_ERROR:
                // 上传失败
                report.put("reason_type", "upload_failed");
                break;
            case PUBLISH_ERROR:
                // 发布失败
                report.put("reason_type", "pub_failed");
                break;
            default:
                break;
        }
        report.put("reason_content", e.toString());

        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication().getApplicationContext(), "video_post_failed", report);
    }

    /**
     * Writes the columns fromCursor reads, under the same keys; an exception stops at that column
     * and the partly filled values are still returned.
     */
    public ContentValues toContentValues() {
        ContentValues ret = new ContentValues();
        try {

            ret.put("request_id", id.toString());
            ret.put("content", content);
            ret.put("latitude", latitude);
            ret.put("longtitude", longitude);
            // An empty list stores "", which fromCursor reads back as an empty list.
            ret.put("share_targets", TextUtils.join(";", shareTargets.toArray()));
            ret.put("time_stamp", timestamp);
            ret.put("phase", phase.code);
            ret.put("key", key);
            ret.put("url", url);
            ret.put("local_uri", localUri.toString());
            ret.put("cover", cover);
            // An empty string here later parses to an empty Uri, which uploadCover treats as no
            // cover.
            ret.put("cover_local_uri", coverLocalUri == null ? "" : coverLocalUri.toString());
            ret.put("type", type);
            ret.put("disableAudio", disableAudio ? 1 : 0);
            ret.put("length", length);
            ret.put("resolution", resolution);
            ret.put("size", size);
            ret.put("format", format);
            // Null or empty tags leave this column out of the values.
            if (tags != null && tags.size() > 0) {
                List<Tag.Pojo> pojos = new ArrayList<>();
                for (Tag tag : tags) {
                    pojos.add(tag.toPojo());
                }
                String tagJson = LoganSquare.serialize(pojos, Tag.Pojo.class);
                ret.put("tags", tagJson);
            }

            JSONArray skuJsonArray = new JSONArray();
            if (skus != null && !skus.isEmpty()) {
                for (Sku sku : skus) {
                    JSONObject skuJson = sku.toJSONObject();
                    skuJsonArray.put(skuJson);
                }
            }
            // Always written, as "[]" when there are no skus.
            ret.put("skus", skuJsonArray.toString());

            ret.put("token", token);
            ret.put("upload_percent", uploadPercent);
            ret.put("pic_uri", picUri.toString());
            ret.put("service", service);
            ret.put("stickers", LoganSquare.serialize(stickers, Sticker.class));

            ret.put("filter_index", filterIndex);
            ret.put("filter_strength", filterStrength);

            // Without a config this column is not put at all.
            if (storyRecorderConfig != null) {
                //将对象放到Parcel里去，然后在Byte数组
                Parcel parcel = Parcel.obtain();
                storyRecorderConfig.writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                ret.put("story_recorder_config", bytes);
            }
            ret.put("enter_mode", enterMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Restarts the step matching the stored phase: an interrupted or failed step runs again, and a
     * success phase moves on to the next step. Phases not listed, such as UPLOAD_SUCCESS and
     * PUBLISH_SUCCESS, do nothing.
     */
    public void resumePublish() {
        switch (phase) {
            case FILE_COMPOSE_ERROR:
            case FILE_COMPOSE_ING:
                composeFile();
                break;
            case GET_TOKEN_ERROR:
            case UPLOAD_ERROR:
            case FILE_COMPOSE_SUCCESS:
            case GET_TOKEN_ING:
            case GET_TOKEN_SUCCESS:
            // An interrupted upload starts over from a new token, because the video upload is only
            // started from onTokenReceived.
            case UPLOAD_ING:
                requestToken();
                break;
            case PUBLISH_ERROR:
            case UPLOAD_COVER_SUCCESS:
            case PUBLISH_ING:
                startPublish();
                break;
            case UPLOAD_COVER_ING:
            case UPLOAD_COVER_ERROR: {
                uploadCover();
                break;
            }
            case IDLE:
                // Without composition the original file is used directly, so its size and gallery
                // copy are handled here rather than in the compose callback.
                if (needsFileCompose()) {
                    composeFile();
                } else {
                    requestToken();
                    computeFileSizeKb();
                    saveToGallery();
                }
                break;
            default:
                break;
        }
    }

    private void uploadCover() {
        updatePhase(PublishPhase.UPLOAD_COVER_ING);
        // A null or empty cover Uri skips the upload and publishes immediately.
        if (coverLocalUri == null
                || TextUtils.isEmpty(this.coverLocalUri.toString())) {
            updatePhase(PublishPhase.UPLOAD_COVER_SUCCESS);
            startPublish();
        } else {
            uploader.uploadCover(this.coverLocalUri);
        }
    }

    /**
     * Marks the compose phase at once on the calling thread, then runs the work on a ThreadUtils
     * worker.
     */
    public void composeFile() {
        updatePhase(PublishPhase.FILE_COMPOSE_ING);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                runCompose();
            }
        });
    }

    private void runCompose() {
        // Composition needs the recorder config; without it the request stops at
        // FILE_COMPOSE_ERROR and no failure event is logged.
        if (storyRecorderConfig == null) {
            updatePhase(PublishPhase.FILE_COMPOSE_ERROR);
            return;
        }
        NiceVideoGPUImageFilter gpuImageFilter = null;
        // Prefers an already registered filter looked up by filterIndex; a new one is created and
        // initialised only when none is found.
        if (FilterRegistry.filters.size() != 0) {
            gpuImageFilter = FilterRegistry.filters.get(FilterRegistry.indexOf(filterIndex)).getFilter();
        }
        if (gpuImageFilter == null) {
            try {
                gpuImageFilter = FilterRegistry.createItem(NiceApplication.getApplication(), filterIndex).getFilter();
                gpuImageFilter.init();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // If creation succeeded but init threw, the filter is still used and composition
                // continues.
                if (gpuImageFilter == null) {
                    updatePhase(PublishPhase.FILE_COMPOSE_ERROR);
                    reportPublishFailure(PublishPhase.FILE_COMPOSE_ERROR, throwable);
                    return;
                }
            }
        }
        gpuImageFilter.setStrength(filterStrength);
        storyRecorderConfig.setNiceVideoGPUImageFilter(gpuImageFilter);

        FirstFrameWriter writer = new FirstFrameWriter();
        VideoOperationState state = new VideoOperationState();
        state.effectId = filterIndex;
        state.volume = filterStrength;
        state.videoUri = localUri;
        state.thumbnailUri = picUri;
        state.setRecorderConfig(storyRecorderConfig);
        state.setMusicId(musicId);
        state.setMusicUrl(musicUrl);
        writer.setState(state);

        // Started before the writer so progress updates flow while it runs; both writer callbacks
        // cancel it.
        Timer composeTimer = startComposeProgressTimer();

        writer.setCallback(new FirstFrameWriter.Callback() {
            @Override
            public void onSuccess(ClipOutputConfig outputConfig) {
                writer.cancel();
                composeTimer.cancel();
                // From here on, the composed file is what gets sized, copied and uploaded.
                localUri = Uri.fromFile(outputConfig.outputFile);
                updatePhase(PublishPhase.FILE_COMPOSE_SUCCESS);
                // Computed synchronously before the token request, so toPojo and checkVideoSize
                // see the final size.
                computeFileSizeKb();
                saveToGallery();
                requestToken();
            }

            @Override
            public void onError(Throwable error) {
                writer.cancel();
                composeTimer.cancel();
                updatePhase(PublishPhase.FILE_COMPOSE_ERROR);
                reportPublishFailure(PublishPhase.FILE_COMPOSE_ERROR, error);
            }
        });
        writer.start(false);
    }

    private void computeFileSizeKb() {
        // Integer division truncates: a 51,300-byte file gives 50.
        size = new File(localUri.getPath()).length() / 1024;
    }

    private void saveToGallery() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Only an explicit "no" disables the copy; a missing preference still copies.
                String saved = AppPrefs.getString("save_picture_to_gallery", "");
                if (saved.equals("no")) {
                    return;
                }
                // Named by timestamp, so repeated calls overwrite the same gallery file.
                String fileName = "nice_" + timestamp + ".mp4";
                File tempFile = new File(StorageUtils.getAppDir("nice"), fileName);
                tempFile.setLastModified(System.currentTimeMillis());
                File original = new File(localUri.getPath());
                try {
                    FileUtils.copy(original, tempFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Even when the copy fails, the media scanner is still asked to index the target
                // path.
                NiceApplication.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + tempFile.getAbsolutePath())));
            }
        });
    }

    /**
     * Ticks every 500 ms from time 0 and adds 0.02 per tick, so progress reaches 1 and the timer
     * stops itself after about 50 ticks, roughly 25 seconds, unless a compose callback cancels it
     * first.
     */
    private Timer startComposeProgressTimer() {
        Timer timer = new Timer();
        this.composeProgress = 0;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (composeProgress >= 1) {
                    timer.cancel();
                    return;
                }
                composeProgress += 0.02;
                // Each tick re-announces FILE_COMPOSE_ING, which notifies the listener and posts a
                // compose event.
                updatePhase(PublishPhase.FILE_COMPOSE_ING);
            }
        }, 0, 500);
        return timer;
    }

    /**
     * Entry to the network chain; the uploader answers through onTokenReceived or onError.
     */
    public void requestToken() {
        updatePhase(PublishPhase.GET_TOKEN_ING);
        uploader.requestToken();
    }

    private void startPublish() {
        updatePhase(PublishPhase.PUBLISH_ING);
        // Resolved here so toPojo sends the name of the filter actually selected.
        this.filterName = FilterRegistry.getName(filterIndex);
        uploader.publish();
    }

    private void uploadVideo(UploadToken token) {
        updatePhase(PublishPhase.UPLOAD_ING);
        uploader.uploadVideo(token);
    }

    /**
     * Phase change with no show, used for every step except publish success.
     */
    public void updatePhase(PublishPhase publishPhase) {
        setPhase(publishPhase, null);
    }

    /**
     * The event bus hears only compose phases: false while composing, and true once composing ends
     * either way. The listener hears every phase.
     */
    public void setPhase(PublishPhase publishPhase, Show show) {
        this.phase = publishPhase;
        if (phase == PublishPhase.FILE_COMPOSE_ING) {
            EventBus.getDefault().post(new ComposeStateEvent("publish_video_file_compose", false));
        } else if (phase == PublishPhase.FILE_COMPOSE_SUCCESS || phase == PublishPhase.FILE_COMPOSE_ERROR) {
            EventBus.getDefault().post(new ComposeStateEvent("publish_video_file_compose", true));
        }
        if (listener != null) {
            listener.onShowPublished(this, show);
        }
    }

    public void setListener(BasePublish.PublishListener listener) {
        this.listener = listener;
    }

    /**
     * Serializes toPojo through LoganSquare, then adds brands and trademarks to video_info, which
     * the Pojo does not carry. On an exception the JSON built so far is returned: an empty object
     * if toPojo or serialization failed.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(LoganSquare.serialize(toPojo()));
            JSONObject videoInfo = json.getJSONObject("video_info");
            videoInfo.put("brands", brandsToJson(tags));
            videoInfo.put("trademarks", trademarksToJson(skus));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Shape of the publish body read and written by the two mapper classes; the JSON keys come
     * from those mappers, not from these field names.
     */
    public static class Pojo {
        public String content;
        public double longitude;
        public double latitude;
        public String enterMode;
        public String type;
        public VideoInfo videoInfo;

        public static class VideoInfo {
            public String url;
            public boolean disableAudio;
            public float length;
            public int resolutionWidth;
            public int resolutionHeight;
            public int resolution;
            public float size;
            public String format;
            public String service;
            public List<Long> pids;
            public String filterName;
            public float filterStrength = 0;
            public String pic;
        }
    }

    /**
     * Needs storyRecorderConfig and stickers to be non-null. The crop rect supplies width and
     * height, and resolution is set to that same width; the sticker ids become the pids list.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.content = this.content;
        pojo.longitude = this.longitude;
        pojo.latitude = this.latitude;
        pojo.enterMode = this.enterMode;
        pojo.type = this.type;

        Pojo.VideoInfo info = new Pojo.VideoInfo();
        info.url = this.url;
        info.disableAudio = this.disableAudio;
        info.length = this.length;
        info.resolution = storyRecorderConfig.getCropRect().width();
        info.size = this.size;
        info.format = this.format;
        info.service = "qiniu";
        info.filterName = this.filterName;
        info.filterStrength = this.filterStrength;
        info.resolutionWidth = storyRecorderConfig.getCropRect().width();
        info.resolutionHeight = storyRecorderConfig.getCropRect().height();
        // pic carries the uploaded cover URL, not picUri.
        info.pic = cover;
        List<Long> pids = new ArrayList<>();
        for (Sticker sticker : stickers) {
            pids.add(sticker.id);
        }
        info.pids = pids;

        pojo.videoInfo = info;
        return pojo;
    }

    /**
     * A null list gives an empty array, and a null element gives an empty object from tagToJson.
     */
    public JSONArray brandsToJson(List<Tag> tags) {
        JSONArray jsons = new JSONArray();
        if (tags == null) {
            return jsons;
        }
        for (Tag tag : tags) {
            JSONObject json = tagToJson(tag);
            jsons.put(json);
        }
        return jsons;
    }

    /**
     * Same encoding as the skus column in toContentValues.
     */
    public JSONArray trademarksToJson(List<Sku> skus) {
        JSONArray jsons = new JSONArray();
        if (skus != null && !skus.isEmpty()) {
            for (Sku sku : skus) {
                JSONObject json = sku.toJSONObject();
                jsons.put(json);
            }
        }
        return jsons;
    }

    /**
     * USER tags are sent as CUSTOM with bid 0, and did is phoneNo when positive, otherwise
     * the brand id. For example, brand id 42 with phoneNo 0 gives bid 0, did 42, subtype
     * "user". MUSIC sends the brand id as did. Other types send did 0 and subtype "".
     */
    public JSONObject tagToJson(Tag tag) {
        JSONObject obj = new JSONObject();
        if (tag == null) {
            return obj;
        }

        String subType = "";
        String sunType_phone_invite = "phone_invite";
        long bid = tag.brand.id;
        Brand.Type dataType = tag.brand.type;
        long did = 0;
        switch (tag.brand.type) {
            case MUSIC:
                did = tag.brand.id;
                subType = "music";
                break;
            case USER:
                dataType = Brand.Type.CUSTOM;
                if (tag.brand.phoneNo > 0) {
                    did = tag.brand.phoneNo;
                    subType = sunType_phone_invite;
                } else {
                    did = tag.brand.id;
                    subType = "user";
                }
                bid = 0;
                break;
            default:
                break;
        }
        try {
            obj.put("bid", bid);
            // Coordinates are sent as strings here, while the pic_x and pic_y inside position_info
            // are put as the raw values.
            obj.put("pic_x", String.valueOf(tag.x));
            obj.put("pic_y", String.valueOf(tag.y));
            // Any direction other than LEFT is sent as 1.
            obj.put("direct", tag.direct == Tag.Direction.LEFT ? 0 : 1);
            obj.put("type", dataType);
            obj.put("name", tag.brand.name);
            obj.put("content", tag.brand.name);
            obj.put("subtype", subType);
            obj.put("did", did);
            if (!TextUtils.isEmpty(tag.brand.poiId)) {
                obj.put("poiid", tag.brand.poiId);
            }
            if (!TextUtils.isEmpty(tag.brand.sense)) {
                obj.put("sense", tag.brand.sense);
            }
            if (!TextUtils.isEmpty(tag.brand.desc)) {
                obj.put("desc", tag.brand.desc);
            }
            if (!TextUtils.isEmpty(tag.brand.longitude)) {
                obj.put("longitude", tag.brand.longitude);
            }
            if (!TextUtils.isEmpty(tag.brand.latitude)) {
                obj.put("latitude", tag.brand.latitude);
            }
            JSONObject subData = new JSONObject();
            // USER tags also get sub_data repeating subtype and did; type was already CUSTOM
            // through dataType, so rewriting it leaves the same value.
            if (tag.brand.type == Brand.Type.USER) {
                subData.put("subtype", tag.brand.phoneNo > 0 ? sunType_phone_invite : "user");
                subData.put("did", tag.brand.phoneNo > 0 ? tag.brand.phoneNo : tag.brand.id);
                obj.put("type", Brand.Type.CUSTOM);
                obj.put("sub_data", subData);
            }
            obj.put("show_type", tag.type.raw);
            // Only CUSTOM tags carry the icon path and the text box and picture layout.
            if (tag.type == Tag.Type.CUSTOM) {
                obj.put("icon_path", tag.iconPath);
                JSONObject posObject = new JSONObject();
                posObject.put("txt_box_width", tag.textWidth);
                posObject.put("txt_box_height", tag.textHeight);
                posObject.put("pic_height", tag.picHeight);
                posObject.put("pic_width", tag.picWidth);
                posObject.put("txt_box_x", tag.textLeftMargin);
                posObject.put("txt_box_y", tag.textTopMargin);
                posObject.put("pic_x", tag.pic_x);
                posObject.put("pic_y", tag.pic_y);
                posObject.put("rotate_angle", tag.rotate_angle);
                obj.put("position_info", posObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * File names derive from timestamp: 123 gives "123-temp" and "123-final".
     */
    public void deleteTempFiles() {
        String fileName = timestamp + "-temp";
        String finalPath = timestamp + "-final";
        File dir = StorageUtils.getDir(NiceApplication.getApplication(), "nice-video-process");
        File file = new File(dir, fileName);
        FileUtils.delete(new File(dir, finalPath));
        FileUtils.delete(file);
        // Compared by reference, so only null and the Uri.EMPTY instance itself are skipped.
        // Resetting to Uri.EMPTY makes a later uploadCover skip the cover.
        if (this.coverLocalUri != null && this.coverLocalUri != Uri.EMPTY) {
            File cover = new File(this.coverLocalUri.getPath());
            cover.delete();
            this.coverLocalUri = Uri.EMPTY;
        }
    }

    /**
     * Composition is skipped only when nothing needs rendering: filter 0, audio kept, no stickers,
     * type not "3" and no music. For example, filterIndex 2 alone makes this return true.
     */
    private boolean needsFileCompose() {
        return !((filterIndex == 0)
                && !disableAudio
                && (stickers == null || stickers.size() == 0)
                && !"3".equals(type)
                && (musicId == -1 || TextUtils.isEmpty(musicUrl)));
    }
}
