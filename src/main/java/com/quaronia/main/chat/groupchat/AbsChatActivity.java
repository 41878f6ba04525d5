/*
 * Provides the shared chat screen: it inflates base_chat_layout, finds the views, starts a
 * keyboard watcher and wires the header, camera, album and mask listeners. onCreate calls
 * initViews and then initListeners. Subclasses override both and call super first, so their own
 * views exist before their listeners are set. The emoji content panel and the menu panel are kept
 * mutually exclusive and share a mask view. The camera and album flows return through
 * onActivityResult to the abstract onPhotoSelected. cameraState and cameraUri carry state across
 * the camera round trip.
 */
package com.quaronia.main.chat.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.activity.ChatPhotoCameraDialogActivity_;
import com.quaronia.main.chat.view.HeaderLayout;
import com.quaronia.main.chat.view.NiceChatListview;
import com.quaronia.main.chat.view.chatmenu.ChatMenuLayout;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import unnamed.ChatAlbumClickListener;
import unnamed.AlbumResultTask;
import unnamed.AlertDialogFragment;
import unnamed.BackgroundExecutor;
import unnamed.CameraClickListener;
import unnamed.CameraFiles;
import unnamed.CameraLaunchTask;
import unnamed.DateFormatHelper;
import unnamed.KeyboardUtils;
import unnamed.KeyboardHelper;
import unnamed.KeyboardVisibilityListener;
import unnamed.MaskClickListener;
import unnamed.NetworkUtils;
import unnamed.ReturnClickListener;
import unnamed.SaveImageTask;

/**
 * @brief Base activity of the chat screens
 */
public abstract class AbsChatActivity extends TitledActivity {
    /**
     * @brief The chat message list view
     */
    public  NiceChatListview listView;
    /**
     * @brief The header layout
     */
    protected HeaderLayout headerLayout;
    /**
     * @brief Chat menu layout
     */
    protected ChatMenuLayout menuLayout;

    /**
     * @brief Mask view, shown together with an open panel
     */
    public View maskView;


    /**
     * @brief 表情panel内容
     */
    private FrameLayout contentLayout;

    /**
     * @brief 发送
     */
    protected Button sendButton;

    /**
     * @brief 输入框
     */
    public NiceEmojiEditText inputEdit;


    /**
     *@brief 照相按钮
     */
    public ImageButton cameraButton;
    /**
     * Bound in initViews and given albumClickListener in initListeners.
     */
    private ImageButton albumButton;

    /**
     * Root of the layout. It is watched by keyboardHelper and passed to setupWhiteStatusBar.
     */
    private ViewGroup rootLayout;


    /**
     *  拍照状态，未拍照-1，拍照中0，照完后1('0' camera lag)
     */
    private int cameraState = -1;

    /**
     * @brief 键盘弹出状态flag
     */
    private boolean keyboardVisible = false;
    /**
     * Static accessor for the private keyboardVisible flag, so code outside the class can read it.
     */
    public static boolean isKeyboardVisible(AbsChatActivity absChatActivity) {
        return absChatActivity.keyboardVisible;
    }

    /**
     * Stores the flag and returns the value just stored, so it can be used inside an expression.
     */
    public static boolean setKeyboardVisible(AbsChatActivity absChatActivity, boolean keyboardVisible) {
        absChatActivity.keyboardVisible = keyboardVisible;
        return keyboardVisible;
    }

    /**
     * @brief 对键盘状态检测
     */
    private KeyboardHelper keyboardHelper;

    public static KeyboardHelper getKeyboardHelper(AbsChatActivity absChatActivity) {
        return absChatActivity.keyboardHelper;
    }

    /**
     * @brief 开相机
     */
    private View.OnClickListener cameraClickListener = new CameraClickListener(this);

    /**
     * Shows the alert only when cameraState is not 1. State 1 means onPause has run since the
     * capture intent was started.
     */
    public static void showDialog(AbsChatActivity absChatActivity) {
        if (absChatActivity.cameraState != 1) {
            AlertDialogFragment alertDialogFragment = new AlertDialogFragment(absChatActivity.getSupportFragmentManager());
            alertDialogFragment.title = absChatActivity.getString(R.string.abs_chat_activity_alert_dialog_fragment_title);
            alertDialogFragment.message = absChatActivity.getString(R.string.abs_chat_activity_alert_dialog_fragment_message);
            alertDialogFragment.show();
        }
    }

    /**
     * @brief 开相册
     */
    private View.OnClickListener albumClickListener = new ChatAlbumClickListener(this);

    /**
     * @brief 拍照时候生成的uri
     */
    private Uri cameraUri;

    /**
     * Null until openCamera runs, and null again if creating the image file failed.
     */
    public static Uri getCameraUri(AbsChatActivity absChatActivity) {
        return absChatActivity.cameraUri;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every lookup there runs against it.
        setContentView(R.layout.base_chat_layout);
        initViews();
        initListeners();
        // Runs after initViews, so rootLayout is already bound.
        setupWhiteStatusBar(rootLayout);



    }


    /**
     * @brief 初始化 headerLayout,listView，menuLayout， maskView 等各个view
     */
    protected void initViews() {
        // Any exception is printed and swallowed. Fields after the failing lookup stay null.
        try {
            this.headerLayout = (HeaderLayout) findViewById(R.id.chat_header_layout);
            this.listView = (NiceChatListview) findViewById(R.id.chat_list_view);
            this.maskView = findViewById(R.id.chat_mask_view);
            this.menuLayout = (ChatMenuLayout) findViewById(R.id.chat_menu_layout);
            this.contentLayout = (FrameLayout) findViewById(R.id.chat_item_layout);
            this.sendButton = (Button) findViewById(R.id.chat_item_btn);
            this.inputEdit = (NiceEmojiEditText) findViewById(R.id.chat_item_edit);
            this.cameraButton = (ImageButton) findViewById(R.id.chat_camera_button);
            this.albumButton = (ImageButton) findViewById(R.id.chat_album_button);
            // The result of this lookup is discarded.
            findViewById(R.id.id_abs_chat_activity);
            this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
            // "input_method" is the Context.INPUT_METHOD_SERVICE name, so the cast to
            // InputMethodManager holds.
            this.keyboardHelper = new KeyboardHelper(rootLayout, (InputMethodManager) getSystemService("input_method"));
            KeyboardHelper keyboardHelper1 = this.keyboardHelper;
            KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener(this);
            // The watcher reports keyboard visibility changes to a KeyboardVisibilityListener
            // bound to this activity.
            keyboardHelper1.watcher.listener = keyboardVisibilityListener;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once openCamera has launched the capture intent (state 0), the first pause moves the
        // state to 1. For example: -1 before launch, 0 after startActivityForResult, and 1 when
        // the camera app covers this screen.
        if (cameraState == 0) {
            cameraState = 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops the watcher by clearing its running flag and waking it. notify() must be
            // called while holding the watcher's monitor, otherwise Java throws
            // IllegalMonitorStateException.
            KeyboardHelper.Watcher watcher = this.keyboardHelper.watcher;
            synchronized (watcher) {
                watcher.running.set(false);
                watcher.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * @brief 设置各种监听
     */
    protected void initListeners() {
        /* 2131558683  header layout 返回 */
        this.headerLayout.setReturnClickListener(new ReturnClickListener(this));

        /* 2131558669 chat_camera_button 照相 */
        this.cameraButton.setOnClickListener(cameraClickListener);

        /* 2131558670 chat_album_button 开相册*/
        this.albumButton.setOnClickListener(albumClickListener);

        /* 2131558682 mask view */
        this.maskView.setOnClickListener(new MaskClickListener(this));
    }

    /**
     * @brief 显示表情界面
     */
    public final void showContentPanel() {
        // A disabled input box blocks the panel entirely.
        if (inputEdit.isEnabled()) {
            // The menu is hidden first because hideMenuPanel also hides the mask. Doing it
            // afterwards would hide the mask this method shows below.
            hideMenuPanel();
            showKeyboard();
            // Both the content panel and the mask become visible, so isContentPanelShown then
            // returns true.
            this.contentLayout.setVisibility(View.VISIBLE);
            this.maskView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideContentPanel() {
        this.contentLayout.setVisibility(View.GONE);
        this.maskView.setVisibility(View.GONE);
        return;
    }

    public final boolean isContentPanelShown() {
        return this.contentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * @brief 显示菜单界面
     */
    public final void showMenuPanel() {
        // Hiding the content panel first keeps only one panel open. It also hides the mask, which
        // is shown again below.
        hideContentPanel();
        showKeyboard();
        this.menuLayout.setVisibility(View.VISIBLE);
        this.maskView.setVisibility(View.VISIBLE);
    }

    public final void hideMenuPanel() {
        this.maskView.setVisibility(View.GONE);
        this.menuLayout.setVisibility(View.GONE);
    }

    public final boolean isMenuPanelShown() {
        return this.menuLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides both panels and the mask, then dismisses the soft keyboard.
     */
    public final void hideAllPanels() {
        this.menuLayout.setVisibility(View.GONE);
        hideContentPanel();
        KeyboardUtils.hideSoftInput(this, this.listView);
    }

    public final void showKeyboard() {
        KeyboardUtils.showSoftInput(this, this.listView);
    }

    public final String getInputText() {
        // Trimmed, so input that is only spaces yields an empty string.
        return inputEdit.getText().toString().trim();
    }

    public final int getInputLength() {
        // Counts the untrimmed text with CharCounter, so this can differ from
        // getInputText().length().
        return unnamed.CharCounter.count(inputEdit.getText().toString());
    }

    public final void openCamera() {
        try {
            // If file creation fails, cameraUri is null and only the dialog camera can open.
            File photoFile = CameraFiles.createImageFile();
            this.cameraUri = Uri.fromFile(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
            cameraUri = null;
        }

        // The dialog camera takes precedence and opens even when cameraUri is null.
        if (NetworkUtils.isDialogCameraEnabled()) {
            ChatPhotoCameraDialogActivity_.intent(this).startForResult(-1);
        } else if (cameraUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the photo to cameraUri instead of returning it in the result
            // intent. That is why onActivityResult reads cameraUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            // Per MediaStore, quality 1 requests high quality and 0 requests low.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            // The capture intent is only started when some activity can handle it; otherwise a
            // toast is shown and cameraState stays unchanged.
            if (KeyboardUtils.isIntentAvailable(this, intent)) {
                // State 0 marks the launch, so onPause can move it to 1.
                cameraState = 0;
                startActivityForResult(intent, 0);
                // The task is scheduled 500 ms after the launch.
                BackgroundExecutor.execute(new CameraLaunchTask(this), 500);
            } else {
                Toast toast = Toast.makeText(this, R.string.abs_chat_activity_toast, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 0 is the capture started in openCamera.
                case 0:
                    if (cameraUri != null) {
                        // The timestamp uses the US locale so its digits and pattern do not depend
                        // on the device language.
                        String timeStamp = DateFormatHelper.create("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        BackgroundExecutor.execute(new SaveImageTask(this, timeStamp));
                        // onPhotoSelected is called right away with cameraUri, while SaveImageTask
                        // runs in the background.
                        onPhotoSelected(this.cameraUri);
                    }
                    break;
                // Request code 2 hands the returned intent to AlbumResultTask through the deferred
                // executor.
                case 2:
                    BackgroundExecutor.executeDeferred(new AlbumResultTask(this, intent));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param photoUri the uri of the selected/taken photo
     */
    public abstract void onPhotoSelected(Uri photoUri);

}
