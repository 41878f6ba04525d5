/*
 * Shows the detail screen for one paper plane entity. The entity sets the title and goes to a
 * detail fragment and to an ApiRequest whose BottleDetailCallback handles the reply. The bottom
 * area switches between a photo bar (camera, gallery, keyboard) and a comment input, based on
 * keyboardVisible and on whether the input's panel is open. Photos come back through
 * onActivityResult: request code 0 is a camera shot and 2 is a gallery pick, and each is passed to
 * a background task. setupViews must run only after the view fields and paperPlane are set,
 * because it uses them straight away.
 */
package com.quaronia.main.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.PhotoSelectActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment_;
import com.quaronia.main.chat.view.ChatByPhotoBottomView;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.views.CommentInputView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ApiRequest;
import unnamed.BottleDetailCallback;
import unnamed.ButtonClickListener;
import unnamed.CameraClickListener;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.EmoticonTabItem;
import unnamed.GalleryClickListener;
import unnamed.HandlerUtils;
import unnamed.KeyboardClickListener;
import unnamed.KeyboardWatcher;
import unnamed.LayoutListener;
import unnamed.PhotoResultTask;
import unnamed.SavePhotoTask;

/**
 * PaperPlane detail com.quaronia.main.data.enumerable.PaperPlane 详情页Activity
 */
public class PaperPlaneDetailActivity extends TitledActivity
        implements NiceEmojiconsFragment.OnEmojiconActionListener, EmoticonTabItem.Listener {

    private static final String TAG = PaperPlaneDetailActivity.class.getSimpleName();


    /**
     * May be null; setupViews then leaves the title unchanged but still passes null to the
     * fragment builder and the request.
     */
    public PaperPlane.PaperPlaneEntity paperPlane;

    public EmojiconEditText emojiEditText;

    ChatByPhotoBottomView chatByPhotoBottomView;

    protected CommentInputView commentInputView;

    protected FrameLayout bottomContainer;

    public ChatInputView chatInputView;

    private ImageButton cameraButton;

    /**
     * 图片Uri
     */
    private Uri photoUri;


    /**
     * Taken from the fragment manager or built in setupViews, and cleared in onDestroy so the
     * destroyed activity keeps no reference to it.
     */
    private PaperPlaneDetailFragment detailFragment;// 详情页

    /**
     * Read and written only through the static isHailSent and setHailSent helpers.
     */
    private boolean hailSent = false;

    /**
     * Read by updateBottomViews to choose which bottom view is shown.
     */
    public boolean keyboardVisible = false;//键盘是否可见

    /**
     * Starts at -1; onPause moves it from 0 to 1 and leaves any other value alone, and
     * showTipDialog does nothing while it is 1.
     */
    public int pauseState = -1;

    public ApiRequest apiRequest = new ApiRequest();

    /**
     * Each listener is built with this activity when the field is initialised, so all four exist
     * before setupViews attaches them.
     */
    private View.OnClickListener cameraClickListener = new CameraClickListener(this);

    private View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    private View.OnClickListener galleryClickListener = new GalleryClickListener(this);

    private View.OnClickListener keyboardClickListener = new KeyboardClickListener(this);

    public PaperPlaneDetailActivity() {
        // The watcher gets the activity, but this class keeps no reference to it.
        new KeyboardWatcher(this);
    }

    public static Uri getPhotoUri(PaperPlaneDetailActivity activity) {
        return activity.photoUri;
    }

    /**
     * Returns the value it stores, so a caller can assign the Uri and use it in one expression.
     */
    public static Uri setPhotoUri(PaperPlaneDetailActivity activity, Uri photoUri) {
        activity.photoUri = photoUri;
        return photoUri;
    }

    public static boolean setHailSent(PaperPlaneDetailActivity activity, boolean hailSent) {
        activity.hailSent = hailSent;
        return hailSent;
    }

    public static void showTipDialog(PaperPlaneDetailActivity activity) {
        // The tip dialog is skipped once onPause has moved pauseState from 0 to 1.
        if (activity.pauseState != 1) {
            DialogBuilder dialogBuilder = new DialogBuilder(activity.getSupportFragmentManager());
            dialogBuilder.title = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_title);
            dialogBuilder.message = activity.getString(R.string.paper_plane_detail_activity_dialog_builder_message);
            dialogBuilder.show();
        }
    }

    public static void launchPhotoCameraDialog(PaperPlaneDetailActivity activity, Uri uri) {
        activity.startPhotoCameraDialog(uri);
    }

    public static boolean isHailSent(PaperPlaneDetailActivity activity) {
        return activity.hailSent;
    }

    public static void startPhotoSelect(PaperPlaneDetailActivity activity) {
        try {
            // Request code 2 matches the gallery branch in onActivityResult; if the launch fails,
            // the stack trace is printed and nothing else happens.
            activity.startActivityForResult(PhotoSelectActivity_.intent(activity).get(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PaperPlaneDetailFragment getDetailFragment(PaperPlaneDetailActivity activity) {
        return activity.detailFragment;
    }

    public static void updateBottomViews(PaperPlaneDetailActivity activity) {
        // With the keyboard up, the comment input replaces the photo bar. With the keyboard down,
        // the photo bar returns only if the input's panel is closed; otherwise both views keep
        // their current visibility, so an open panel stays on screen.
        if (activity.keyboardVisible) {
            activity.chatByPhotoBottomView.setVisibility(View.GONE);
            activity.commentInputView.setVisibility(View.VISIBLE);
        } else if (!activity.commentInputView.isPanelShowing()) {
            activity.chatByPhotoBottomView.setVisibility(View.VISIBLE);
            activity.commentInputView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置界面
     */
    public final void setupViews() {
        super.initTitleBar();
        // Makes the title bar button a 50 by 50 dp square, converted to pixels for this device.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(this, 50.0F), DisplayUtils.dp2px(this, 50.0F));
        layoutParams.gravity = Gravity.CENTER;
        this.cameraButton = new ImageButton(this);
        this.cameraButton.setBackgroundResource(R.drawable.paper_plane_detail_activity_background_resource);
        this.cameraButton.setImageResource(R.drawable.paper_plane_detail_activity_image_resource);
        this.cameraButton.setLayoutParams(layoutParams);
        this.cameraButton.setOnClickListener(this.buttonClickListener);
        // The camera button is handed to TitledActivity's addBtnAction after its layout and click
        // listener are set.
        this.addBtnAction(this.cameraButton);
        this.chatByPhotoBottomView.setOnCameraClickListener(this.cameraClickListener);
        this.chatByPhotoBottomView.setOnGalleryClickListener(this.galleryClickListener);
        this.chatByPhotoBottomView.setOnKeyboardClickListner(this.keyboardClickListener);
        // The comment input is set up before it is passed to chatInputView, so chatInputView
        // receives a view that is ready to use.
        commentInputView.setup();
        chatInputView.setInputView(commentInputView);
        // LayoutListener runs on every global layout pass of chatInputView.
        chatInputView.getViewTreeObserver().
                addOnGlobalLayoutListener(new LayoutListener(this));

        // Replaces the title only when the entity exists and has a non-empty sender name;
        // senderInfo is dereferenced without a null check.
        if (paperPlane != null && !TextUtils.isEmpty(paperPlane.senderInfo.name)) {
            super.setTitle(paperPlane.senderInfo.name);
        }

        // An existing fragment is reused, including one restored by the fragment manager.
        if (detailFragment == null
                && getSupportFragmentManager().findFragmentById(R.id.detail_fragment) instanceof PaperPlaneDetailFragment) {
            detailFragment = (PaperPlaneDetailFragment) getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
        }
        if (detailFragment == null) {
            detailFragment = PaperPlaneDetailFragment_.builder()
                    .show(paperPlane)
                    .build();
        }
        // A fresh request is sent on every setupViews call, and its reply goes to
        // BottleDetailCallback, which holds this activity.
        ApiRequest request = new ApiRequest();
        request.listener = new BottleDetailCallback(this);
        request.prepare(paperPlane);
        request.send();
        // The fragment is added only if it is not attached yet, so a reused fragment does not go
        // through a second transaction.
        if (!detailFragment.isAdded()) {
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.detail_fragment, detailFragment);
            transaction.commit();
        }
    }

    @Override
    public final void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the picked emoji into emojiEditText; both emoji callbacks act on that field, not
        // on the comment input.
        NiceEmojiconsFragment.input(this.emojiEditText, emojicon);
    }

    @Override
    public final void onEmojiconBackspaceClicked() {
        NiceEmojiconsFragment.backspace(this.emojiEditText);
    }

    public final void clearCommentInput() {
        // The null check covers calls made before onViewChanged has bound the view.
        if (this.commentInputView != null) {
            this.commentInputView.clearInput();
        }
    }

    public final void hideCommentInput() {
        if (this.commentInputView != null) {
            this.commentInputView.hideInput();
        }
    }

    @Override
    protected void onResume() {
        // The photo bar's camera button is enabled again on every resume, before super.onResume
        // runs.
        this.chatByPhotoBottomView.setBtnCameraStatus(true);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The camera branch depends on photoUri having been set beforehand through
                    // setPhotoUri; if it is null, the result is dropped.
                    if (this.photoUri != null) {
                        // The pattern yyyyMMdd_HHmmss gives a 15-character local timestamp, and
                        // Locale.US keeps the digits ASCII.
                        String dateStr = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        (new StringBuilder()).append("Save pic uri: ").append(this.photoUri.getPath());
                        // The save task is queued before the dialog starts, and both use the same
                        // photoUri.
                        HandlerUtils.execute(new SavePhotoTask(this, dateStr));
                        this.startPhotoCameraDialog(this.photoUri);
                    }
                    break;
                case 2:
                    // The gallery result intent is passed whole to PhotoResultTask, which runs
                    // through HandlerUtils.
                    HandlerUtils.execute(new PhotoResultTask(this, intent));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 调起ChatPhotoCameraDialogActivity
     *
     * @param uri 图片Uri
     */
    private void startPhotoCameraDialog(Uri uri) {
        startActivity(ChatPhotoCameraDialogActivity_.intent(this)
                .uri(uri)
                .get());
        // Passing 0 for both animations turns off the enter and exit transitions for the dialog
        // activity.
        overridePendingTransition(0, 0);
    }

    public final void hideBottomContainer() {
        this.bottomContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A broadcast with this action is sent on every onCreate, including after recreation.
        Intent intent = new Intent();
        intent.setAction("com.quaronia.main.push.socket.service.start");
        sendBroadcast(intent);
    }

    public final void setScrollHeight(int height) {
        this.chatInputView.setTouchScrollHeight(height);
    }

    @Override
    protected void onDestroy() {
        detailFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pauseState == 0) {
            pauseState = 1;
        }

        // Hides the comment input on every pause, whatever the value of pauseState.
        this.hideCommentInput();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
