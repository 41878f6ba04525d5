/*
 * Provides the shared base for the app's screens. It tracks popup layers so that the back key
 * reaches the newest one first, keeps one lazily built progress dialog, and collects Rx
 * subscriptions. It also binds a worker service on demand: withWorkerService starts the bind, the
 * connection stores the binder and registers a callback, and the waiting listener runs when the
 * service first reports progress through that callback. onDestroy undoes this work by disposing
 * subscriptions, unbinding, clearing the popup lists and releasing shared view managers. It also
 * routes show, user and image actions to other screens, clamps the font scale to 1 and sets slide
 * transitions on start and finish.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.utils.ActivityUtil;
import com.quaronia.main.R;
import com.quaronia.main.base.dialog.KtBaseDialogFragment;
import com.quaronia.main.callbacks.WorkerServiceCallback;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.AppUpdateManager;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.register.activities.BaseRegisterActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.services.IWorkerService;
import com.quaronia.main.services.WorkerService;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.dialog.AppUpdateDialog;
import com.quaronia.main.views.dialog.CopyMsgDialog;
import com.quaronia.main.views.listview.ScrollStateCallback;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.popupview.PopupLayer;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends AbsActivity
        implements ScrollStateCallback,
        ShowCommentListener {
    private static final String TAG = "BaseActivity";
    /**
     * Popups in the order they were added, with no duplicates. handleBackKey walks the list from
     * the end, so the most recently added popup sees the back key first.
     */
    private final List<PopupLayer> popupViews = new ArrayList<>();
    /**
     * Each tag of a popup removed through dismissPopup is stored once. The list is emptied only in
     * onDestroy.
     */
    private final List<String> dismissedPopupTags = new ArrayList<>();
    /**
     * Weak self-reference set in onCreate. The progress dialog and onUserAction read it, so they
     * rely on onCreate having run.
     */
    protected WeakReference<Activity> activityRef;
    /** This activity as a context, for the subclasses that read contextRef; set with activityRef. */
    protected WeakReference<Context> contextRef;
    /**
     * True from the moment an update dialog is shown until its dismiss listener fires. While true,
     * showUpdateVersionDialog does nothing.
     */
    protected boolean updateDialogShowing = false;
    /**
     * Only one listener waits at a time, so a second withWorkerService call before the service is
     * ready replaces the first. It is cleared after it runs, and in onDestroy for every screen
     * except BaseRegisterActivity ones.
     */
    protected WorkerServiceReadyListener pendingServiceListener;
    private WorkerServiceCallback serviceCallback;
    private ServiceConnection serviceConnection;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. While it is null,
     * withWorkerService binds again.
     */
    private IWorkerService workerService = null;
    private ProgressDialog progressDialog;
    /**
     * Holds the flag passed to setFlinging, which isLoadingEnabled returns.
     */
    private boolean inBackground = false;
    private ActivityResultListener activityResultListener;
    /**
     * Created lazily by addDisposable and created again after it has been disposed.
     */
    private CompositeDisposable disposables;

    /**
     * Binds with the application context, the same context onDestroy unbinds from. Any failure is
     * only logged, and the pending listener stays waiting.
     */
    private void bindWorkerService() {
        try {
            ensureServiceConnection();
            SysUtilsNew.bindService(getApplicationContext(), WorkerService.class, serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the connection once. onDestroy sets it back to null, so a later bind gets a fresh
     * connection.
     */
    private void ensureServiceConnection() {
        if (serviceConnection != null) {
            return;
        }
        serviceConnection = new BaseServiceConnection(this);
    }

    /**
     * 移除上次遗留下来的进度条(如果有)
     */
    private void dismissProgressDialog() {
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示进度条
     *
     * @param msg 进度文字
     */
    private void showLoadingDialog(String msg) {
        // The dialog is built once and reused, and later calls only change its message and show it
        // if hidden. Because back presses and outside touches can't cancel it, its back press is
        // passed to the activity's onBackPressed, which finishes the screen.
        try {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(activityRef.get()) {
                    @Override
                    public void onBackPressed() {

                        activityRef.get().onBackPressed();
                    }
                };
                this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setCanceledOnTouchOutside(false);
            }
            this.progressDialog.setMessage(msg);
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, addDisposable starts a new container instead of adding to the disposed one.
     */
    protected void cancelDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Acts only on popups registered with addPopup. The popup's tag must be a String or null.
     */
    public void dismissPopup(PopupLayer pop) {
        try {
            if (popupViews.contains(pop)) {
                popupViews.remove(pop);
                String tag = (String) pop.getTag();
                if (!dismissedPopupTags.contains(tag)) {
                    dismissedPopupTags.add(tag);
                }
                pop.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowCommentAction(Show show, CommentMode commentMode, Comment comment) {
        Log.d(TAG, "onViewShowDetail 1 " + commentMode.code);
        if (show == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getADId())) {
                jsonObject.put("ad_id", show.getAdInfo().getADId());
            }
            if (!TextUtils.isEmpty(show.moduleId)) {
                jsonObject.put("module_id", show.moduleId);
            }
            if (show.tagApiParams != null) {
                jsonObject.put("api_params_tag_name", show.tagApiParams.tagName);
                jsonObject.put("api_params_tag_sense", show.tagApiParams.tagSense);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Show> shows = new ArrayList<>();
        shows.add(0, show);
        Router.handleUrl(Router.activityShowUri(shows, 0, ShowListFragmentType.BRAND, commentMode, comment, jsonObject),
                new ContextRouteHandler(this));
    }

    @Override
    public void onShowListLoaded(List<Show> shows, int index, ShowListFragmentType type, JSONObject
            jsonObject) {
        Log.d(TAG, "view detail time 4 is: " + System.currentTimeMillis());
        Router.handleUrl(
                Router.showListUri(shows, TAG, index, type, CommentMode.NORMAL, null, jsonObject),
                new ContextRouteHandler(this)
        );
    }

    @Override
    public void onCommentDelete(Comment comment) {
    }

    @Override
    public void onReplyDelete(Comment comment, ReplyComment replyComment) {
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so after
     * cancelDisposables a new container is made. A null disposable is ignored.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.handleBackKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onUserAction(User user) {
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(activityRef.get()));
    }

    @Override
    public void onImageClick(List<Image> imageList, int position) {
        // The images are copied into a new ArrayList for the intent.
        startActivity(ShowMultiPhotoDetailActivity.buildIntent(new ArrayList<>(imageList), position));
    }

    /**
     * Asks the first popup whose tag equals tag to dismiss itself and returns tryDismiss's answer.
     * With no match it returns false, and popups with a null tag are skipped.
     */
    public boolean isPopupShowingByTag(@NonNull String tag) {
        for (PopupLayer pop : popupViews) {
            String currentTag = (String) pop.getTag();
            if (currentTag != null &&
                    currentTag.equals(tag)) {
                return pop.tryDismiss();
            }
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, from the overridable finish-animation getters.
        overridePendingTransition(this.getFinishEnterAnim(), this.getFinishExitAnim());
    }

    @Override
    public Resources getResources() {
        // Any font scale above 1 is written back as 1 on the Resources each time they are read, so
        // a system scale of 1.3 lays out as 1.0. Scales at or below 1 pass through unchanged.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale > 1) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Acts only on an uncancelled back-key release (ACTION_UP); presses and other keys return
     * false. The first popup, newest first, whose onBackKey returns true ends the walk.
     */
    protected boolean handleBackKey(KeyEvent event) {
        try {
            if (event.getAction() != KeyEvent.ACTION_UP || event.getKeyCode() != KeyEvent.KEYCODE_BACK
                    || event.isCanceled()) {
                return false;
            }
            for (int i = popupViews.size() - 1; i >= 0; i--) {
                PopupLayer pop = popupViews.get(i);
                if (pop.onBackKey(event)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * commitAllowingStateLoss lets this run even after state is saved. The change can then be lost
     * if the activity is restored. Errors are only logged.
     */
    protected void replaceFragment(int id, Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(id, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the fragment next to any already in the container without removing them, with the same
     * state-loss commit as replaceFragment.
     */
    protected void addFragment(int id, Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(id, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the service's getState() value to Process.killProcess as the process id. If the
     * service isn't connected, this step throws after the unbind attempt and the error is only
     * logged.
     */
    protected void unbindAndKillWorkerProcess() {
        try {
            getApplicationContext().unbindService(this.serviceConnection);
            android.os.Process.killProcess(this.workerService.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the data intent is passed on; requestCode and resultCode are not, so the listener
        // gets every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult2(data);
        }
    }

    @Override
    public void onBackPressed() {
        // If this is the only activity left and the main screen isn't in the stack, the main
        // screen starts first, so going back lands there. It then finishes directly without
        // calling super.onBackPressed.
        if (com.blankj.utilcode.util.ActivityUtils.getActivityList().size() == 1 && !com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
            MainActivity_.newBuilder(this).start();
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //防止应用方法字体设置影响
        if (newConfig.fontScale > 1) {
            // Reading the resources clamps the configuration's font scale before super handles the
            // change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate " + this);
        // The references are set only after super.onCreate returns, so code reached during
        // super.onCreate that reads them finds null.
        this.activityRef = new WeakReference<>(this);
        this.contextRef = new WeakReference<>(this);
        // Wide-colour window mode is set only on API 29 and up, when the screen reports a wide
        // colour gamut and the SysUtilsNew vendor check passes.
        if (Build.VERSION.SDK_INT >= 29 && this.getResources().getConfiguration().isScreenWideColorGamut()
                && SysUtilsNew.isHuawei()) {
            getWindow().setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
            Log.i("screenWideColorGamut ", getWindow().getColorMode() + "");
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        this.cancelDisposables();
        try {
            // Unbinding happens only when a service is connected. The connection is dropped either
            // way, so a later bind builds a new one.
            if (this.workerService != null) {
                this.workerService.unregisterCallback(this.serviceCallback);
                getApplicationContext().unbindService(this.serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.serviceConnection = null;
        }
        // Register screens keep a waiting listener past destroy; all other screens drop it here.
        if (!(this instanceof BaseRegisterActivity)) {
            this.pendingServiceListener = null;
        }

        if (this.activityResultListener != null) {
            this.activityResultListener.dispose();
            this.activityResultListener = null;
        }

        try {
            popupViews.clear();
            dismissedPopupTags.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy is wrapped so that the Crouton and view-manager releases below still run
        // if it throws.
        try {
            super.onDestroy();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Crouton.cancelAllCroutons();
        try {
            TagContainerLayout.releaseTagViewManager(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            SkuContainerLayout.releaseViewManager(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            String str = "";
            // Only the exact messages "100305" and "100304" give a toast, each with its own
            // string. Other messages, including null, show nothing.
            if (String.valueOf(100305).equals(e.getMessage())) {
                str = getString(R.string.add_you_to_blacklist_tip);
            } else if (String.valueOf(100304).equals(e.getMessage())) {
                str = getString(R.string.you_add_him_to_blacklist_tip);
            }
            if (!TextUtils.isEmpty(str)) {
                Toaster.show(str);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent, so subclasses that read extras from it see the
        // new values.
        setIntent(intent);
    }

    /**
     * The screen's page name for the analytics; screens with their own name override this.
     */
    public String getPageName() {
        return getCurrentPage();
    }

    public void setupWhiteStatusBar(View view) {
        SysUtilsNew.setStatusBarWhiteTheme(view);
        SysUtilsNew.setStatusBarColor(this, this.getResources().getColor(R.color.white));
    }

    /**
     * May be called from any thread, since the dialog work is posted to the UI thread. It is
     * ignored while finishing, and a null or empty message becomes the loading string.
     */
    public final void showProgressDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = this.getString(R.string.loading);
        }
        String finalMsg = msg;
        runOnUiThread(
                () -> BaseActivity.this.showLoadingDialog(finalMsg)
        );
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        try {
            // Activity's two-argument form passes on to the three-argument override, so the
            // fast-open check applies here too. The start transition is then set.
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(getStartEnterAnim(), getStartExitAnim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShare(ShareBase shareBase, ShowListFragmentType showListFragmentType) {
        if (shareBase == null) {
            return;
        }
        Log.d(TAG, "activity " + this + " shareRequest is: " + shareBase.getShareRequests());
        PopupShareWindowHelper.create(this).showPopupShareWindowSimple(shareBase, showListFragmentType, null);
    }

    public void showUpdateVersionDialog(@NonNull String version, @NonNull String detail, boolean forceUpgrade) {
        // Only one update dialog at a time: the flag is set before showing and cleared by the
        // dismiss listener.
        Log.d(TAG, "show dialog");
        if (this.updateDialogShowing) {
            return;
        }

        this.updateDialogShowing = true;
        KtBaseDialogFragment dialog = AppUpdateDialog.createDialog(version, detail);
        dialog.setDismissListener(di -> BaseActivity.this.onUpdateDialogDismissed(di));
        dialog.show(getSupportFragmentManager(), "showUpdateVersionDialog");
    }

    public void addPopup(PopupLayer pop) {
        try {
            // A popup added here stays tracked until dismissPopup or onDestroy removes it.
            if (!popupViews.contains(pop)) {
                popupViews.add(pop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a service is connected, the listener runs at once on the calling thread. Otherwise it is
     * stored, a bind starts, and it runs after the service's first progress callback.
     */
    public final void withWorkerService(WorkerServiceReadyListener listener) {
        if (workerService == null) {
            pendingServiceListener = listener;
            bindWorkerService();
        } else {
            listener.onServiceReady(workerService);
        }
    }

    public void applyWhiteStatusBar(Activity activity) {
        try {
            // Applies the white status bar to the first child of the given activity's content
            // root; errors are only logged.
            ViewGroup contentLayout = activity.findViewById(android.R.id.content);
            View child = contentLayout.getChildAt(0);
            setupWhiteStatusBar(child);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode, @Nullable Bundle options) {
        // No activity starts when ActivityUtil.isFastOpenActivity returns true for the intent.
        if (ActivityUtil.isFastOpenActivity(intent)) {
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    public static Intent newMainActivityIntent(Context context) {
        // NEW_TASK lets a non-activity context start it, and SINGLE_TOP reuses the main screen if
        // it is already on top.
        return MainActivity_.newBuilder(context)
                .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .get();
    }

    private void onUpdateDialogDismissed(DialogInterface dialog) {
        this.updateDialogShowing = false;
    }

    public void checkVersion() {
        // Each result goes to a hook: a found update opens the dialog, and errors and up-to-date
        // results go to the two overridable methods below.
        AppUpdateManager.getInstance().checkVersion(new AppUpdateManager.UpdateListener() {
            @Override
            public void onUpdateFound(@NonNull String version, @NonNull String detail, boolean forceUpgrade) {
                BaseActivity.this.showUpdateVersionDialog(version, detail, forceUpgrade);
            }

            @Override
            public void onError(@NonNull String msg) {
                BaseActivity.this.onVersionCheckError(msg);
            }

            @Override
            public void onNoNewVersion() {
                BaseActivity.this.onVersionUpToDate();
            }
        });
    }

    /**
     * Does nothing here; subclasses override it to react when no newer version exists.
     */
    protected void onVersionUpToDate() {
    }

    protected void onVersionCheckError(String msg) {

    }

    /**
     * The finish pair is used by finish(); the start pair is used by startActivityForResult.
     */
    public int getFinishEnterAnim() {
        return R.anim.pull_left_in_half;
    }

    public int getFinishExitAnim() {
        return R.anim.pull_right_out;
    }

    public int getStartEnterAnim() {
        return R.anim.pull_right_in;
    }

    public int getStartExitAnim() {
        return R.anim.pull_left_out_half;
    }

    public final void dismissProgressDialogOnUi() {
        // Dismissal is posted to the UI thread, and any error there is only logged.
        runOnUiThread(
                this::dismissProgressDialog
        );
    }

    public final void showLoading() {
        this.showProgressDialog(BaseActivity.this.getString(R.string.loading));
    }

    public void showCopyMsgDialog(String text) {
        CopyMsgDialog dialog = CopyMsgDialog.newInstance(text);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void setFlinging(boolean flinging) {
        this.inBackground = flinging;
    }

    @Override
    public boolean isLoadingEnabled() {
        return inBackground;
    }

    @Override
    public void onPauseToBackground() {
    }

    @Override
    public void onResumeFromBackground() {
    }

    /**
     * Only one listener is kept, and a new one replaces the old. onDestroy calls dispose on
     * whichever is set.
     */
    public void setOnActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public interface WorkerServiceReadyListener {
        void onServiceReady(IWorkerService service);
    }

    public interface ActivityResultListener {
        void onActivityResult2(Intent intent);

        void dispose();
    }

    /**
     * Holds the activity weakly, so the connection does not keep it alive. Callbacks that arrive
     * after it is collected do nothing.
     */
    private static class BaseServiceConnection implements ServiceConnection {

        private final WeakReference<BaseActivity> activityRef;

        private BaseServiceConnection(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The binder is wrapped as IWorkerService and a one-shot callback is registered.
            // Registration errors are swallowed.
            activity.workerService = IWorkerService.Stub.asInterface(service);
            try {
                activity.serviceCallback = new ServiceCallbackAdapter(new ServiceBindCallback(activity));
                activity.workerService.registerCallback(activity.serviceCallback);
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BaseActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Clearing the service makes the next withWorkerService call bind again.
            activity.workerService = null;
            activity.serviceCallback = null;
        }

        /**
         * Runs the activity's pending listener once the adapter reports the first progress.
         */
        private static class ServiceBindCallback implements ServiceCallbackAdapter.ConnectionCallback {
            private final BaseActivity activity;

            public ServiceBindCallback(BaseActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onConnected(int state) {
                if (this.activity.pendingServiceListener != null) {
                    this.activity.pendingServiceListener.onServiceReady(this.activity.workerService);
                    this.activity.pendingServiceListener = null;
                }
            }
        }
    }

    /**
     * Forwards only the first onProgress to its ConnectionCallback and then drops it. For example,
     * progress 10 then 50 gives one onConnected(10) call.
     */
    private static class ServiceCallbackAdapter extends WorkerServiceCallback.Stub implements WorkerServiceCallback {
        private ConnectionCallback callback;

        public ServiceCallbackAdapter(ConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onProgress(int percent) {
            if (this.callback != null) {
                this.callback.onConnected(percent);
                this.callback = null;
            }
        }

        public interface ConnectionCallback {
            void onConnected(int i);
        }
    }

    /** A hook a screen calls at the end of its onCreate (the photo picker does); nothing by default. */
    protected void afterCreate() {
    }
}
