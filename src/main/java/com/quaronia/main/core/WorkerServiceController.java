/*
 * Relays worker-process events to other components as broadcast intents, and forwards login and
 * avatar upload to the user manager and the user info provider. The constructor initialises the
 * local web server and cache loader singletons with the given context before any other call. A
 * login with a null user or a zero uid fails at once with a non-sticky failure broadcast. Avatar
 * and Weibo binding results go out as sticky broadcasts. Remote callbacks are kept in a
 * RemoteCallbackList, and each one is sent this process's pid when it registers.
 */
package com.quaronia.main.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteCallbackList;

import com.quaronia.common.cache.NiceCacheLoader;
import com.quaronia.main.callbacks.WorkerServiceCallback;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.helpers.LocalWebServer;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;

import app.api.callback.UserCallback;

public class WorkerServiceController {
    private static final String TAG = "Controller";
    private final Context context;
    private final RemoteCallbackList<WorkerServiceCallback> callbacks;

    public WorkerServiceController(Context context) {
        this.callbacks = new RemoteCallbackList<>();
        this.context = context;
        LocalWebServer.getInstance().init(context);
        this.onInit();
        NiceCacheLoader.getInstance().init(context);
    }

    private void sendRegisterBroadcast() {
        Intent intent = new Intent("workerservice_register");
        this.sendNonStickyBroadcast(intent);
    }

    private void onInit() {
    }

    /**
     * The system keeps a sticky intent after delivery, so a receiver registered later still gets
     * the last one for that action. A non-sticky intent reaches only receivers that are registered
     * when it is sent.
     */
    private void sendBroadcast(Intent intent, boolean sticky) {
        if (sticky) {
            this.context.sendStickyBroadcast(intent);
        } else {
            this.context.sendBroadcast(intent);
        }

    }

    private void sendNonStickyBroadcast(Intent intent) {
        this.sendBroadcast(intent, false);
    }

    private void sendActionBroadcast(String action) {
        Intent intent = new Intent(action);
        this.sendNonStickyBroadcast(intent);
    }

    private void sendActionBroadcastWithSticky(String action, boolean sticky) {
        Intent intent = new Intent(action);
        this.sendBroadcast(intent, sticky);
    }

    public void notifyAvatarChanged(Uri uri) {
        Intent intent = new Intent("workerservice_change_avatar");
        intent.putExtra("uri", uri);
        this.sendBroadcast(intent, true);
    }

    public void login(User user, String loginFrom) {
        if (user != null && user.uid != 0L) {
            UserManager.getInstance().login(user, loginFrom, null);
        } else {
            this.sendActionBroadcast("workerservice_login_failed");
        }

    }

    public void notifyWeiboBound(String wid) {
        Intent intent = new Intent("workerservice_bind_weibo_suc");
        intent.putExtra("wid", wid);
        this.sendBroadcast(intent, true);
    }

    /**
     * Uses the same guard as login, but passes sendRegisterBroadcast as the third argument to
     * UserManager.login, where login passes null. The register broadcast itself is non-sticky.
     */
    public void loginAndRegister(User user, String loginFrom) {
        if (user != null && user.uid != 0L) {
            UserManager.getInstance().login(user, loginFrom, this::sendRegisterBroadcast);
        } else {
            this.sendActionBroadcast("workerservice_login_failed");
        }

    }

    public void uploadAvatar(Uri uri, Bitmap bitmap) {
        // The in-progress broadcast goes out before the upload starts. The listener then sends a
        // sticky failure or success broadcast, depending on which callback the provider invokes.
        this.sendActionBroadcastWithSticky("workerservice_upload_avatar_ing", true);
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new UserCallback() {
            @Override
            public void onError(Throwable throwable) {
                Intent intent = new Intent("workerservice_upload_avatar_failed");
                WorkerServiceController.this.sendBroadcast(intent, true);
            }

            @Override
            public void onUserLoaded(User user) {
                Intent intent = new Intent("workerservice_upload_avatar_success");
                WorkerServiceController.this.sendBroadcast(intent, true);
            }
        });
        provider.uploadAvatar(uri, bitmap, this.context);
    }

    public void pause() {
    }

    public void release() {
    }

    /**
     * A null callback is ignored. beginBroadcast must be paired with finishBroadcast, which is why
     * finishBroadcast sits in the finally block; leaving it open would make the next
     * beginBroadcast throw. The pid goes straight to the new callback, not to the whole list. A
     * failing remote call is caught and only printed.
     */
    public void registerCallback(WorkerServiceCallback callback) {
        if (callback != null) {
            try {
                this.callbacks.register(callback);
                this.callbacks.beginBroadcast();
                try {
                    callback.onProgress(this.getPid());
                } finally {
                    this.callbacks.finishBroadcast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null callback is ignored, and exceptions from unregister are printed rather than thrown.
     */
    public void unregisterCallback(WorkerServiceCallback callback) {
        if (callback != null) {
            try {
                this.callbacks.unregister(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getPid() {
        return android.os.Process.myPid();
    }
}
