/*
 * Hosts the paper plane screen: it swaps between the plane fragment and the inbox fragment, takes
 * a photo with the system or in-app camera, and drives sending and answering bottles. Many static
 * methods take the activity as $instance so that separate task, listener and callback classes can
 * reach its private state. A send starts in beginSend, which installs a new PendingState.
 * finishSending ends it, either directly through completeSend or from the animation-end event once
 * the photo has been sent. Events arrive through EventBus, with the activity registered from
 * onCreate to onDestroy.
 */
package com.quaronia.main.chat.activity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;
import com.quaronia.main.chat.fragment.PaperPlaneFragment_;
import com.quaronia.main.chat.fragment.PaperPlaneInboxFragment;
import com.quaronia.main.helpers.events.ChooseSendPaperPlanePhotoEvent;
import com.quaronia.main.helpers.events.ReplyPaperPlaneEvent;
import com.quaronia.main.helpers.events.SendPlaneAnimationEndEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiParams;
import unnamed.AnswerBottleListener;
import unnamed.AnswerBottleRequest;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.BeginSendTask;
import unnamed.ChoosePhotoTask;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.FileUtils;
import unnamed.GalleryResultTask;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.PhotoUris;
import unnamed.PaperPlaneCallback;
import unnamed.ResetCameraTask;
import unnamed.ResetPlaneTask;
import unnamed.SavePhotoTask;
import unnamed.SendBottleCallback;
import unnamed.SendBottleCancelListener;
import unnamed.SendBottleConfirmListener;
import unnamed.SendCompleteTask;
import unnamed.SetFragmentUriTask;
import unnamed.TimeFormatter;
import unnamed.UpdatePlaneTask;
import unnamed.ViewBottleCallback;
import unnamed.ViewBottleCancelListener;
import unnamed.ViewBottleConfirmListener;

/**
 * 漂流瓶 Activity
 */
public class PaperPlaneActivity extends TitledActivity {

    /**
     * Reports how a send ended; the activity's own instance is a PaperPlaneCallback.
     */
    public static interface Callback {

        /**
         * 发送出错时调用
         *
         * @param errorMessage 错误消息
         */
        void onSendError(String errorMessage);

        /**
         * 发送完成
         */
        void onSendComplete();
    }

    /**
     * Flags of the one send in progress; each beginSend makes a new instance and finishSending
     * drops it.
     */
    public final class PendingState {
        /**
         * 是否已经发送了照片
         */
        public boolean hasPhotoSent = false;
        /**
         * 是否是发送瓶中信（否则是接收）
         */
        public boolean isBottleView = false;
        /**
         * 是否动画已经结束
         */
        public boolean animationEnded = false;

        PendingState() {
        }
    }

    private static String TAG = PaperPlaneActivity.class.getSimpleName();
    /**
     * Request codes for onActivityResult: 0 for the system camera, 2 for the gallery.
     */
    public static final int CAMERA_TAKE_PIC = 0;
    private static final int GALLERY_GET_PIC = 2;
    /**
     * Values of pageState; -1 means no fragment has been shown yet or the activity is being
     * destroyed.
     */
    public final static int CHAT_PAGE_STATE_PLANE = 1024;
    public final static int CHAT_PAGE_STATE_INBOX = 2048;
    /**
     * Values of cameraState: takePhoto sets ON_SHOOTING when it launches the system camera, and
     * onPause turns that into ON_SHOOTING_BACK when this activity is then paused.
     */
    public final static int CAMERA_NOT_ON_SHOOTING = -1;
    public final static int CAMERA_ON_SHOOTING = 0;
    public final static int CAMERA_ON_SHOOTING_BACK = 1;
    /**
     * 发送想法瓶开关信息
     */
    public boolean chatBottleOn;
    /**
     * 查看瓶子开关信息
     */
    public boolean chatBottleViewOn;

    /**
     * 相机状态
     */
    private int cameraState = CAMERA_NOT_ON_SHOOTING;
    /**
     * 当前的页面状态
     */
    private int pageState = -1;
    /**
     * The uri the system camera writes to; onSaveInstanceState keeps it across recreation under
     * "localUri".
     */
    private Uri photoUri;
    /**
     * 目前显示的Fragment
     */
    private Fragment currentFragment;
    /**
     * 进行中的发送
     */
    private volatile PendingState pendingState;

    private Callback callback = new PaperPlaneCallback(this);

    /**
     * These static accessors take the activity as $instance so that helper classes can read or
     * drive its private fields and methods.
     */
    public static PendingState getPendingState(PaperPlaneActivity $instance) {
        return $instance.pendingState;
    }

    public static void launchCamera(PaperPlaneActivity $instance, Uri photoUri) {
        $instance.startCameraActivity(photoUri);
    }

    public static void completeSend(PaperPlaneActivity $instance) {
        $instance.finishSending();
    }

    /**
     * Any PendingState already present is replaced and its flags are lost. The plane fragment gets
     * the photo uri on the UI thread, and BeginSendTask is handed to HandlerUtils.execute.
     */
    public static void beginSend(PaperPlaneActivity $instance, Uri photoUri) {
        $instance.pendingState = $instance.new PendingState();

        if ($instance.currentFragment != null
                && $instance.currentFragment instanceof PaperPlaneFragment) {
            PaperPlaneFragment fragment = (PaperPlaneFragment) $instance.currentFragment;
            HandlerUtils.runOnUiThread(new SetFragmentUriTask(fragment, photoUri));
        }
        HandlerUtils.execute(new BeginSendTask($instance, photoUri));
    }

    public static Callback getCallback(PaperPlaneActivity $instance) {
        return $instance.callback;
    }

    public static Uri getPhotoUri(PaperPlaneActivity $instance) {
        return $instance.photoUri;
    }

    /**
     * The dialog is skipped while cameraState is ON_SHOOTING_BACK, that is, after the system
     * camera was launched and this activity paused.
     */
    public static void showPhotoChooser(PaperPlaneActivity $instance) {
        if (CAMERA_ON_SHOOTING_BACK != $instance.cameraState) {
            DialogBuilder dialog = new DialogBuilder($instance.getSupportFragmentManager());
            dialog.title = $instance.getString(R.string.mine_upload_ava);
            dialog.content = $instance.getString(R.string.mine_camera_taken_pic);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps EventBus from being asked to register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        currentFragment = null;
        pageState = -1;
        super.onDestroy();
    }

    /**
     * 显示指定Fragment
     *
     * @param fragment  fragment对象
     * @param fromInbox 选择转场动画
     */
    public final void showFragment(Fragment fragment, boolean fromInbox) {
        // hasNewPlane is false only when the inbox page is the one being left, with pageState
        // CHAT_PAGE_STATE_INBOX and currentFragment an inbox fragment, as happens from
        // onBackPressed; from any other state it is true.
        if (fragment instanceof PaperPlaneFragment) {
            // hasNewPlane: 从收件箱后退回到飞机页面时为false
            ((PaperPlaneFragment) fragment).hasNewPlane = (pageState != PaperPlaneActivity.CHAT_PAGE_STATE_INBOX ||
                    !(currentFragment instanceof PaperPlaneInboxFragment));
            pageState = PaperPlaneActivity.CHAT_PAGE_STATE_PLANE;
        } else if (fragment instanceof PaperPlaneInboxFragment) {
            pageState = PaperPlaneActivity.CHAT_PAGE_STATE_INBOX;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // fromInbox picks the left-in and left-out animations; otherwise the right-in and
        // right-out pair is used.
        if (fromInbox) {
            trans.setCustomAnimations(R.anim.paper_plane_inbox_leftin, R.anim.paper_plane_inbox_leftout);
        } else {
            trans.setCustomAnimations(R.anim.paper_plane_inbox_rightin, R.anim.paper_plane_inbox_rightout);
        }
        // replace swaps whatever is in fl_content, and each transaction goes on the back stack
        // with no name, which is what popBackStack(null, INCLUSIVE) in onBackPressed clears.
        trans.replace(R.id.fl_content, fragment);
        // 加入回退路径中
        trans.addToBackStack((String) null);
        trans.commit();
        // commit runs the transaction later, so currentFragment tracks the requested fragment even
        // before it is on screen.
        currentFragment = fragment;
    }

    /**
     * 发送想法瓶（开关已打开时直接更新，否则先弹出提示）
     */
    public final void sendBottle() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.listener = new SendBottleCallback(this);

        // When the switch flag is set, it is cleared and the config and server switch are set at
        // once; otherwise a non-cancelable dialog asks first and gives the same request to the
        // confirm listener.
        if (chatBottleOn) {
            chatBottleOn = false;
            AppUtils.setConfig("chat_bottle_on", "yes");
            apiRequest.setSwitch(true, "chat_bottle_on");
        } else {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.title = getResources().getString(R.string.paper_plane_send_bottle_tips);
            dialog.positiveText = getString(R.string.i_know);
            dialog.negativeText = getString(R.string.cancel);
            dialog.positiveListener = new SendBottleConfirmListener(this, apiRequest);
            dialog.negativeListener = new SendBottleCancelListener(this);
            dialog.cancelable = false;
            dialog.show();
        }
    }

    /**
     * 查看瓶子（手动或自动）
     */
    public final void viewBottle() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.listener = new ViewBottleCallback(this);

        // Same pattern as sendBottle, using the chat_bottle_view flag, config key and switch.
        if (chatBottleViewOn) {
            chatBottleViewOn = false;
            AppUtils.setConfig("chat_bottle_view", "yes");
            apiRequest.setSwitch(true, "chat_bottle_view");
        } else {
            DialogBuilder dialog = new DialogBuilder(this);
            dialog.title = getResources().getString(
                    R.string.paper_plane_view_bottle_tips);
            dialog.positiveText = getString(R.string.i_know);
            dialog.negativeText = getString(R.string.cancel);
            dialog.positiveListener = new ViewBottleConfirmListener(this, apiRequest);
            dialog.negativeListener = new ViewBottleCancelListener(this);
            dialog.cancelable = false;
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_TAKE_PIC: {
                    // A camera result arriving while photoUri is null is dropped.
                    if (photoUri != null) {
                        //使用系统相机后，保存图片至本地
                        String time = new SimpleDateFormat("yyyyMMdd_HHmmss",
                                Locale.US).format(new Date());
                        new StringBuilder("Save pic uri: ").append(photoUri.getPath());

                        // The time string in yyyyMMdd_HHmmss form goes to SavePhotoTask, and the
                        // paper plane camera screen is then opened to show the photo.
                        HandlerUtils.execute(new SavePhotoTask(this, time));

                        startCameraActivity(photoUri);
                    }
                }
                break;
                // The gallery result intent goes to GalleryResultTask as it is.
                case GALLERY_GET_PIC: {
                    HandlerUtils.execute(new GalleryResultTask(this, data));
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public final void takePhoto() {
        try {
            // If the uri cannot be created, photoUri is null and the system camera branch below is
            // skipped; the in-app camera branch runs regardless.
            photoUri = PhotoUris.createPictureUri();
        } catch (Exception ex) {
            ex.printStackTrace();
            photoUri = null;
        }
        if (TimeFormatter.useInAppCamera()) {
            ChatPhotoCameraDialogActivity_.intent(this).startForResult(-1);
        } else if (photoUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // The camera is launched only if some activity can handle the capture intent;
            // ResetCameraTask is scheduled 500 ms later through HandlerUtils.
            if (KeyboardUtils.isIntentAvailable(this, intent)) {
                cameraState = CAMERA_ON_SHOOTING;
                startActivityForResult(intent, CAMERA_TAKE_PIC);
                HandlerUtils.execute(new ResetCameraTask(this), 500);
            } else {
                Toast.makeText(this, R.string.no_camera, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause while cameraState is ON_SHOOTING changes it; other pauses leave it as it
        // is.
        if (cameraState == CAMERA_ON_SHOOTING) {
            cameraState = CAMERA_ON_SHOOTING_BACK;
        }
    }

    private void startCameraActivity(Uri photoUri) {
        // The camera screen receives the uri as showUri, so it opens on that photo; the zero
        // transitions switch screens without animation.
        startActivity(PaperPlaneCameraActivity_.createIntentBuilder(this).setShowUri(photoUri).get());
        overridePendingTransition(0, 0);
    }

    /**
     * POSTING runs the handler on the thread that posted the event; the photo work is handed to
     * HandlerUtils instead of being done here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChooseSendPaperPlanePhotoEvent event) {
        if (event.photo != null) {
            HandlerUtils.execute(new ChoosePhotoTask(this, event));
        } else {
            Toast.makeText(this,
                    getString(R.string.toast_chat_photo_corrupted),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the inbox clears the back stack and shows a new plane fragment.
        if (pageState == PaperPlaneActivity.CHAT_PAGE_STATE_INBOX) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry;
            // currentFragment still holds the inbox fragment, so the new plane fragment gets
            // hasNewPlane false.
            getSupportFragmentManager().popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            showFragment(PaperPlaneFragment_.builder().build(), false);
        } else {
            super.onBackPressed();
        }
    }

    // 接收回复事件
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReplyPaperPlaneEvent event) {
        showLoading();
        Intent intent = event.intent;
        int picX, picY;
        long bId;
        String type, content;

        ApiParams params = new ApiParams();
        final AnswerBottleListener listener = new AnswerBottleListener(this);

        // Missing extras default to 0 for bId and the picture coordinates, and to null for type
        // and content.
        bId = intent.getLongExtra("bId", 0l);
        picX = intent.getIntExtra("picX", 0);
        picY = intent.getIntExtra("picY", 0);
        type = intent.getStringExtra("type");
        content = intent.getStringExtra("content");

        final AnswerBottleRequest request = new AnswerBottleRequest(params, listener, bId);

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("bid", bId);
            jsonObject.put("content", content);
            jsonObject.put("pic_x", picX);
            jsonObject.put("pic_y", picY);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is posted to chat/answerbottle, and AnswerBottleListener handles the reply.
        AppUtils.request("chat/answerbottle", jsonObject, request).start();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SendPlaneAnimationEndEvent event) {
        // The animation end is recorded even before the photo is sent; the send is finished here
        // only if the photo was already sent and the plane fragment is current.
        if (pendingState != null) {
            pendingState.animationEnded = true;
            if (currentFragment != null && currentFragment instanceof PaperPlaneFragment) {
                if (pendingState.hasPhotoSent) {
                    finishSending();
                }
            }
        }
    }

    /**
     * 完成本次发送
     */
    private void finishSending() {
        // pendingState must be non-null here, because it is read without a check and then set to
        // null at the end.
        if (currentFragment != null && currentFragment instanceof PaperPlaneFragment) {
            PaperPlaneFragment fragment = (PaperPlaneFragment) currentFragment;
            HandlerUtils.runOnUiThread(new UpdatePlaneTask(fragment, pendingState.isBottleView));
        }
        // A bottle-view send ends with SendCompleteTask and any other with ResetPlaneTask, both
        // posted to the UI thread.
        if (pendingState.isBottleView) {
            HandlerUtils.runOnUiThread(new SendCompleteTask(this));
        } else {
            HandlerUtils.runOnUiThread(new ResetPlaneTask(this));
        }
        // With the state cleared, later animation-end events do nothing until the next beginSend.
        pendingState = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) {
            outState.putString("localUri", this.photoUri.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives null, which TextUtils.isEmpty counts as empty, so photoUri is left
        // unchanged.
        if (!TextUtils.isEmpty(savedInstanceState.getString("localUri"))) {
            photoUri = Uri
                    .parse(savedInstanceState.getString("localUri"));
        }
    }
}
