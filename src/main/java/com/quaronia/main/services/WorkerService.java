/*
 * Android service that hosts the worker controller and exposes it to clients through the
 * IWorkerService binder. onCreate builds the WorkerServiceController and puts the service in the
 * foreground. onBind hands out the binder, whose methods forward to that controller, and onDestroy
 * releases the controller and broadcasts a destroy action. onStartCommand keeps a flag in shared
 * preferences across starts and may stop the service. isServiceRunning lets other code check, by
 * class name, whether the service is running.
 */
package com.quaronia.main.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaronia.main.callbacks.WorkerServiceCallback;
import com.quaronia.main.core.WorkerServiceController;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

public class WorkerService extends Service {

    private static final String TAG = "WorkerService";

    /**
     * Most methods dereference coreService, which is set only in onCreate, so calls are valid only
     * after the service has been created. getSessionId and getToken always return an empty string,
     * and reset and setEnabled do nothing.
     */
    private final IWorkerService.Stub binder = new IWorkerService.Stub() {
        @Override
        public void registerCallback(WorkerServiceCallback cb) throws RemoteException {
            coreService.registerCallback(cb);
        }

        @Override
        public void unregisterCallback(WorkerServiceCallback cb) throws RemoteException {
            coreService.unregisterCallback(cb);
        }

        @Override
        public void setUser(User user, String token) throws RemoteException {
            coreService.login(user, token);
        }

        @Override
        public void saveUser(User user, String token) throws RemoteException {
            coreService.loginAndRegister(user, token);
        }

        @Override
        public void uploadAvatar(Uri uri, Bitmap bitmap) throws RemoteException {
            coreService.uploadAvatar(uri, bitmap);
        }

        @Override
        public void deleteImage(Uri path) throws RemoteException {
            coreService.notifyAvatarChanged(path);
        }

        @Override
        public int getState() throws RemoteException {
            return coreService.getPid();
        }

        @Override
        public String getSessionId() throws RemoteException {
            return "";
        }

        @Override
        public String getToken() throws RemoteException {
            return "";
        }

        @Override
        public void logout() throws RemoteException {
            coreService.pause();
        }

        @Override
        public void reset() throws RemoteException {

        }

        @Override
        public void setCookie(String kookie) throws RemoteException {
            coreService.notifyWeiboBound(kookie);
        }

        @Override
        public void setEnabled(boolean electron) throws RemoteException {
        }
    };

    private WorkerServiceController coreService;

    private void destroyCore() {
        try {
            coreService.release();
            // The broadcast is sent only if release returns without throwing; any exception is
            // printed and the destroy carries on.
            sendBroadcast(new Intent("com.quaronia.main.destroy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCore() {
        coreService = new WorkerServiceController(this);
        Notification notification = new Notification();
        startForeground(0, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCore();
    }

    @Override
    public void onDestroy() {
        destroyCore();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.quaronia.utils.Log.d(TAG, "MainService onStartCommand() called");
        // A stored state of 0 marks an unclean previous start: flag it and stop
        int startState = readStartState();
        if (startState == 0) {
            com.quaronia.utils.Log.e(TAG, "State is not that clean");
            saveStartStateAsync(1);
            try {
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.quaronia.utils.Log.e(TAG, "State is really clean");
            saveStartStateAsync(0);
        }
        // START_NOT_STICKY means the system does not recreate the service on its own after killing
        // it.
        return START_NOT_STICKY;
    }

    private int readStartState() {
        // Defaults to 1 when the key is absent, so a fresh install counts as a clean start.
        return getApplicationContext().getSharedPreferences("serviceStart", MODE_MULTI_PROCESS).getInt("normalStart", 1);
    }

    private void saveStartStateAsync(final int state) {
        // The write runs on the Worker rather than in onStartCommand, so the returned code and
        // stopSelf do not wait for it.
        Worker.postWorker(()->{
            saveStartState(state);
        });
    }

    private void saveStartState(int state) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("serviceStart", MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear wipes every key in the serviceStart file, leaving normalStart as its only
            // entry; apply commits the change in the background.
            editor.clear();
            editor.putInt("normalStart", state);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String name = WorkerService.class.getName();
        // Compares the class names of all running services reported by ActivityManager, with no
        // limit on the count, and returns false if none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (name.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
