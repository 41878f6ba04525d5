/*
 * Coordinates publishing of show and comment requests through a single, lazily created instance.
 * publish adds a request to an in-memory Vector, attaches a shared listener and starts it. Each
 * phase reported through onShowPublished is persisted on a worker thread and passed to the
 * attached PublishCallback on the main thread, with system notifications for start, success and
 * failure. attach registers the callback and, the first time it runs, reloads stored requests and
 * turns interrupted phases into errors. Comments go through publishWithListener instead, so they
 * skip this class's list, storage and notifications.
 */
package com.quaronia.main.publish.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import io.reactivex.functions.Action;
import push.NotificationHelper;
import app.publish.PublishRequestRepository;
import app.publish.model.ShowMessage;
import app.publish.model.ShowShareTarget;

import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.publish.bean.BasePublish;
import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.utils.Worker;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

public class PublishManager {

    // 单例
    private static PublishManager instance;
    /**
     * One builder is reused for every notification; each use overwrites the content text and time
     * before build.
     */
    private final NotificationCompat.Builder notificationBuilder;
    private final String publishingText;
    private final String successText;
    private final String errorText;
    /**
     * A Vector, so each add or remove from the main or worker threads is synchronized on its own;
     * recoverInterrupted also holds its lock while reloading.
     */
    private final Vector<BasePublish> requests = new Vector<>();
    private final PublishRequestRepository publishDatabase = new PublishRequestRepository();
    private WeakReference<PublishCallback> callbackRef;
    /**
     * Set once the stored requests are loaded, so later attach calls skip the reload.
     */
    private boolean loaded = false;
    /**
     * Shared by every request started through publish or republish. Share-target outcomes go out
     * as EventBus events and phase changes go to onPhaseChanged; the other callbacks keep
     * EmptyPublishListener's behaviour.
     */
    private final BasePublish.PublishListener listener = new BasePublish.EmptyPublishListener() {

        @Override
        public void onShareTarget(Show show, String shareTarget) {
            ShowMessage showMessage = new ShowMessage(show, shareTarget);
            EventBus.getDefault().post(showMessage);
        }

        @Override
        public void onShareTargetFailed(Show show, String shareTarget) {
            ShowShareTarget showShareTarget = new ShowShareTarget(show, shareTarget);
            EventBus.getDefault().post(showShareTarget);
        }

        @Override
        public void onShowPublished(BasePublish basePublish, Show show) {
            onPhaseChanged(basePublish, show);
        }
    };

    private PublishManager() {
        String appName = NiceApplication.getApplication().getResources().getString(R.string.app_name);
        this.publishingText = NiceApplication.getApplication().getResources().getString(R.string.publish_request_ing);
        this.successText = NiceApplication.getApplication().getResources().getString(R.string.publish_request_success);
        this.errorText = NiceApplication.getApplication().getResources().getString(R.string.publish_request_error);
        // Because of setOnlyAlertOnce, repeated notify calls with the same id update the shown
        // notification without alerting again.
        this.notificationBuilder = new NotificationCompat.Builder(Utils.getApp(), "channel_id_publish")
                .setContentTitle(appName)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
    }

    /**
     * Persistence runs on a worker and the callback runs on the main thread. The callback is taken
     * from the weak reference now and held by the posted task, so it still gets this update even
     * if the reference clears first.
     */
    private void onPhaseChanged(BasePublish basePublish, Show show) {
        Worker.postWorker(() -> persistIfIdle(basePublish));
        if (callbackRef != null && callbackRef.get() != null) {
            PublishCallback callback = callbackRef.get();
            Worker.postMain(() -> notifyState(basePublish, callback, show));
        }
    }

    /**
     * Only IMAGE requests are stored, and the cast to PublishRequest is made only for them.
     */
    private void persistImageRequest(BasePublish basePublish) {
        if (basePublish.publishType == BasePublish.PublishType.IMAGE) {
            publishDatabase.saveRequest((PublishRequest) basePublish);
        }
    }

    private void persistAll(List<BasePublish> requests) {
        for (BasePublish publish : requests) {
            this.persistImageRequest(publish);
        }
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static PublishManager getInstance() {
        if (instance == null) {
            instance = new PublishManager();
        }
        return instance;
    }

    /**
     * Runs on the computation scheduler while holding the requests lock. It replaces the in-memory
     * list with the stored requests and moves each one caught mid-step to the matching error
     * phase; for example, a request stored at UPLOAD_ING or GET_TOKEN_SUCCESS becomes
     * UPLOAD_ERROR. Phases not listed, including the watermark and cover steps, stay as stored.
     */
    private void recoverInterrupted() {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                synchronized (requests) {
                if (!loaded) {
                    requests.clear();

                    List<PublishRequest> backRequests = publishDatabase.listRequests();
                    requests.addAll(backRequests);

                    List<BasePublish> requestsNeedUpdate = new ArrayList<>();
                    for (BasePublish request : requests) {
                        // 理论上来说，app 重启后，不应该存在文件上传的环节
                        switch (request.phase) {
                            case FILE_COMPOSE_ING:
                                request.phase = PublishPhase.FILE_COMPOSE_ERROR;
                                break;
                            case FILE_COMPOSE_SUCCESS:
                            case GET_TOKEN_ING:
                                request.phase = PublishPhase.GET_TOKEN_ERROR;
                                break;
                            case GET_TOKEN_SUCCESS:
                            case UPLOAD_ING:
                                request.phase = PublishPhase.UPLOAD_ERROR;
                                break;
                            case UPLOAD_SUCCESS:
                            case PUBLISH_ING:
                                request.phase = PublishPhase.PUBLISH_ERROR;
                                break;
                            default:
                                break;
                        }

                        // Every loaded request is written back, whether its phase changed or not.
                        requestsNeedUpdate.add(request);
                    }
                    persistAll(requestsNeedUpdate);
                    // Set after the writes and inside the lock, so a second run waiting on the
                    // lock sees it and skips the reload.
                    loaded = true;
                }
                }
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        // Back on the main thread, a null show asks the callback for a general
                        // refresh; this is skipped when the list is empty.
                        if (callbackRef != null && callbackRef.get() != null && requests.size() != 0) {
                            callbackRef.get().onUpdate(null);
                        }
                    }
                });
    }

    /**
     * Skips writing during FILE_COMPOSE_ING and UPLOAD_ING; the next phase change stores the
     * request.
     */
    private void persistIfIdle(BasePublish basePublish) {
        PublishPhase phase = basePublish.phase;
        if (phase != PublishPhase.FILE_COMPOSE_ING && phase != PublishPhase.UPLOAD_ING) {
            this.persistImageRequest(basePublish);
        }
    }

    /**
     * In-progress phases only update the callback. Success and error phases also post a
     * notification when notifications are enabled and POST_NOTIFICATIONS is granted, then schedule
     * its cancel through Worker.postMain with a delay argument of 2000. IDLE, NONE, TERMINATED and
     * the watermark and cover phases do nothing.
     */
    private void notifyState(BasePublish basePublish, PublishCallback callback, Show show) {
        switch (basePublish.getPhase()) {
            case FILE_COMPOSE_ING:
            case FILE_COMPOSE_SUCCESS:
            case GET_TOKEN_ING:
            case GET_TOKEN_SUCCESS:
            case UPLOAD_ING:
            case UPLOAD_SUCCESS:
            case PUBLISH_ING:
                callback.onUpdate(show);
                break;
            case PUBLISH_SUCCESS:
                if (NotificationHelper.isNotificationEnabled(Utils.getApp()) &&
                        XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                    Notification notification = this.notificationBuilder
                            .setContentText(successText)
                            .setWhen(System.currentTimeMillis())
                            .build();
                    NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // Id 2 is shared with the publishing notification posted in publish, so
                        // this replaces that notification rather than adding another.
                        notificationManager.notify(2, notification);
                    }

                    Worker.postMain(() -> clearSuccessNotification(), 2000);
                }
                callback.onUpdate(show);
                break;
            case FILE_COMPOSE_ERROR:
            case GET_TOKEN_ERROR:
            case UPLOAD_ERROR:
            case PUBLISH_ERROR:
                if (NotificationHelper.isNotificationEnabled(Utils.getApp()) &&
                        XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
                    Notification notification = this.notificationBuilder
                            .setContentText(errorText)
                            .setWhen(System.currentTimeMillis())
                            .build();
                    NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.notify(2, notification);
                    }

                    Worker.postMain(() -> clearErrorNotification(), 2000);
                }
                callback.onUpdate(show);
                break;
            default:
                break;
        }
    }

    /**
     * The caller's listener is used instead of the manager's, so this request is not kept in
     * requests, persisted, or shown in notifications here.
     */
    private void publishWithListener(PublishRequest request, BasePublish.PublishListener listener) {
        if (request == null) {
            return;
        }
        request.setListener(listener);
        request.publish();
    }

    /**
     * Keeps only a weak reference, so the caller must hold its callback itself. Each call also
     * runs recoverInterrupted, which reloads only once.
     */
    public void attach(WeakReference<PublishCallback> callbackRef) {
        this.callbackRef = callbackRef;
        this.recoverInterrupted();
    }

    public void publish(PublishRequest request) {
        if (request == null) {
            return;
        }
        // Posts the in-progress notification before starting, under the same id 2 that a later
        // success or error notification replaces.
        if (NotificationHelper.isNotificationEnabled(Utils.getApp()) &&
                XXPermissions.isGranted(Utils.getApp(), Permission.POST_NOTIFICATIONS)) {
            Notification notification = this.notificationBuilder
                    .setContentText(this.publishingText)
                    .setWhen(System.currentTimeMillis())
                    .build();
            NotificationManager notificationManager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(2, notification);
            }
        }

        // The request is added and given the listener before publish, so the first phase change
        // already finds it in the list and reaches onPhaseChanged.
        this.requests.add(request);
        request.setListener(this.listener);
        request.publish();
    }

    public void publishShow(String uuid, String topicUserUuid, double latitude, double longitude, AlbumOperationState albumOperationState, List<String> tags) {
        PublishRequest request = PublishRequest.newInstance(uuid,
                topicUserUuid, latitude, longitude, albumOperationState, tags);
        this.publish(request);
    }

    /**
     * 发布评论
     */
    public void publishComment(String showId, String replyToUserId, String comment, boolean isAnonymous, double latitude, double longitude, AlbumOperationState albumOperationState, List<String> tags, BasePublish.PublishListener listener) {
        PublishRequest request = PublishRequest.newInstance(true, "comment_with_show", showId, replyToUserId, "", comment, "", isAnonymous,
                latitude, longitude, albumOperationState, tags);
        this.publishWithListener(request, listener);
    }

    /**
     * Empties both memory and the database, while clearRequests empties memory only. A database
     * exception is caught after the list has already been cleared.
     */
    public void clearAll() {
        try {
            this.requests.clear();
            this.publishDatabase.deleteAllRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts an IMAGE request with the shared listener; other types are ignored. The request is
     * not added to requests again, so it must already be there to appear in the list.
     */
    public void republish(BasePublish basePublish) {
        if (basePublish.publishType == BasePublish.PublishType.IMAGE) {
            PublishRequest request = (PublishRequest) basePublish;
            request.setListener(this.listener);
            request.publish();
        }
    }

    /**
     * Both helpers cancel id 2, the id shared by every notification this class posts.
     */
    private static void clearSuccessNotification() {
        NotificationHelper.cancelNotification(2);
    }

    private static void clearErrorNotification() {
        NotificationHelper.cancelNotification(2);
    }

    /**
     * Runs on a worker thread, so the request may still appear in getRequests right after this
     * returns. Only IMAGE requests are deleted from the database.
     */
    public void remove(BasePublish basePublish) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    requests.remove(basePublish);
                    if (basePublish.publishType == BasePublish.PublishType.IMAGE) {
                        publishDatabase.deleteRequest((PublishRequest) basePublish);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the live Vector, not a copy, so callers see and make changes directly.
     */
    public List<BasePublish> getRequests() {
        return requests;
    }

    public void clearRequests() {
        this.requests.clear();
    }


    /**
     * onUpdate receives the show whose phase changed, or null after stored requests are reloaded.
     */
    public interface PublishCallback {

        void onUpdate(Show show);

    }

}
