/*
 * Drives the setup panel shown before a single-video live broadcast. It turns taps on the title,
 * cover, privacy, location, face-beauty, camera and share controls into EventBus events,
 * preference writes or calls into AbsLiveCreateView. Cover, privacy, location and share state live
 * in fields inherited from the base class and are changed through setCover, setPrivacy and
 * toggleLocation. A create tap passes through onCreateLiveClick's checks: network, button state,
 * title length, permissions and mobile-data confirmation. startCreateLive then builds a
 * CreateLiveRequest, applies each share choice and posts a sticky CreateLiveEvent. The view fields
 * must be bound and initContentInput run before any handler is used.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.LiveLocationEntity;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.live.event.ChangeCoverEvent;
import com.quaronia.main.live.event.CloseLiveCreateEvent;
import com.quaronia.main.live.event.CreateLiveEvent;
import com.quaronia.main.live.event.SwitchCameraEvent;
import com.quaronia.main.live.event.SwitchFaceBeautyEvent;
import com.quaronia.main.live.event.SwitchLiveFmEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ConfirmDialogBuilder;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.LiveLimitDialog;
import unnamed.LiveCreateContract;
import com.quaronia.common.utils.DeviceUtils;
import com.quaronia.utils.NetworkUtils;
import unnamed.DisplayUtils;
import unnamed.ToastUtils2;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 单视频直播创建控制视图
 *
 */
public class NormalLiveCreateView extends AbsLiveCreateView implements LiveCreateContract.Callback {

    /**
     * Held weakly so this view does not by itself keep its Context reachable; onCreateLiveClick
     * and showLiveHelp return or skip work once it has been cleared.
     */
    private WeakReference<Context> contextReference;

    EditText contentEditText;

    // 选择图片cover，默认添加封面
    ImageView addCoverIcon;

    SquareDraweeView coverImageView;

    /**
     * Shows how far the title exceeds the 20-character limit, and is hidden while the title is
     * within it.
     */
    TextView contentCountView;

    // 选择可以分享直播的平台的分享按钮
    LinearLayout shareButtonsLayout;

    // 选择公开或私密
    ImageView publicPrivateIcon;

    //选择显示位置
    ImageView locationIcon;

    //选择美颜
    ImageView faceBeautyIcon;

    /**
     * Tapping this container asks for a new cover, and long-pressing it asks for removal.
     */
    RelativeLayout addCoverContainer;

    // 直播的公开或私密说明
    TextView privacyTextView;


    // 直播的位置说明
    TextView locationTextView;

    // 创建Live按钮
    Button createLiveButton;

    // 按钮线条
    protected View lineView;

    public NormalLiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextReference = new WeakReference<>(context);
    }

    @Override
    protected ImageView getLocationImageView(){
        return locationIcon;
    }

    @Override
    protected TextView getLocationTextView(){
        return locationTextView;
    }

    @Override
    protected TextView getPrivacyTextView() {
        return privacyTextView;
    }

    @Override
    public void setLiveCreateViewListener(LiveCreateViewListener listener) {
        this.listener = listener;
    }

    // 上传直播封面
    protected void changeCover() {
        EventBus.getDefault().post(new ChangeCoverEvent(NicePhotoSelectActivity.LiveMode.NORMAL, true));
    }

    /**
     * Asks for removal only when a cover URI is set and its picture is showing. The event carries
     * false where changeCover sends true, and this method clears no fields itself.
     */
    protected void removeCover() {
        if (!TextUtils.isEmpty(coverUri) && coverImageView.getVisibility() == VISIBLE) {
            EventBus.getDefault().post(new ChangeCoverEvent(NicePhotoSelectActivity.LiveMode.NORMAL, false));
        }
    }

    @Override
    public void resetCover() {
        // Both URIs are emptied so that buildCreateLiveRequest falls back to the user's avatar.
        coverUri = "";
        avatarCoverUri = "";
        addCoverIcon.setVisibility(VISIBLE);
        coverImageView.setVisibility(GONE);
    }

    // 关闭直播创建视图
    protected void closeLiveCreate() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }

    // 创建直播
    protected void onCreateLiveClick() {
        // Leaves silently if the Context has been collected.
        if (contextReference == null || contextReference.get() == null) return;

        Context context = contextReference.get();
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils2.makeTextRes(context, R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        // startCreateLive disables the button, so a second tap while a create is under way stops
        // here.
        if (!createLiveButton.isEnabled()) return;

        // 直播标题文本超过字数要求
        if (checkContentLength()) {
            // The title is too long; the limit dialog is already showing, so nothing else happens.
            return;
        }

        // Permissions are checked only when the host is NicePhotoSelectActivity; other hosts go
        // straight on.
        if (context instanceof NicePhotoSelectActivity && !PermissionUtils.hasPermissions()) {
            requestPermissions(context);
            return;
        }

        // Wrapped in a Runnable so the direct branch and the dialog's confirm button share one
        // start path.
        final Runnable startAction = () -> startCreateLive(context);

        // On Wi-Fi, or once the mobile-data tip has been confirmed earlier (a static flag), the
        // create starts at once. Otherwise the dialog asks first, and cancelling leaves the button
        // enabled for another try.
        if(NetworkUtils.isWifi(context) || NiceApplication.networkTipConfirmed){
            startAction.run();
        }else {
            ConfirmDialogBuilder.create(context)
                    .setMessage(context.getString(R.string.live_network_create_tip))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveText(context.getString(R.string.continue_stream))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Set before starting so that later creates on mobile data skip
                                // this dialog while the flag stays set.
                                NiceApplication.networkTipConfirmed = true;
                                startAction.run();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setNegativeText(context.getString(R.string.cancel_stream))
                    .setNegativeListener(new ConfirmDialogBuilder.DialogCallback()).show();
        }

    }

    private void startCreateLive(Context context) {
        // Disabled first so that the guard in onCreateLiveClick blocks repeat taps.
        setCreateLiveBtnEnabled(false);
        buildCreateLiveRequest();
        releaseContentBackground();
        // Must come after buildCreateLiveRequest, which replaces createRequest with a new object.
        createRequest.setDeviceInfo(DeviceUtils.getDeviceInfo(context));
        // Every channel in shareStates gets exactly one call: shareTo when its toggle is on,
        // cancelShare when it is off.
        for (Map.Entry<ShareChannelType, Boolean> entry : shareStates.entrySet()) {
            if (entry.getValue()) {
                shareTo(entry.getKey(), getShareContent());
            } else {
                cancelShare(entry.getKey());
            }
        }
        // Posted sticky, so a subscriber that registers after this post still receives the
        // request.
        EventBus.getDefault().postSticky(new CreateLiveEvent(false, createRequest, shareConfig.getShareData()));
    }

    @Override
    public void setCreateLiveBtnEnabled(boolean enabled) {
        createLiveButton.setEnabled(enabled);
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }

    /**
     * 直播标题不能超过20个字符，否则提示
     */
    public boolean checkContentLength() {
        // Example: a 23-character title opens the dialog with limit 20 and an excess of 3, and
        // returns true, which stops onCreateLiveClick.
        if (contentEditText.getText().length() > 20) {

            LiveLimitDialog limitDialog = new LiveLimitDialog(contextReference.get(), R.style.MyDialogTransparent);
            limitDialog.show();
            limitDialog.setLimit(20, contentEditText.getText().length() - 20);

            return true;
        } else {
            return false;
        }
    }

    //  美颜开关
    protected void toggleFaceBeauty() {
        // Flips the icon's selected state. The new state is then broadcast, saved under
        // key_live_open_face_beauty, shown in a toast and passed to setFaceBeautyEnabled.
        boolean isShow = !faceBeautyIcon.isSelected();
        faceBeautyIcon.setSelected(isShow);
        EventBus.getDefault().post(new SwitchFaceBeautyEvent(isShow));
        PreferenceUtils.putBoolean("key_live_open_face_beauty", isShow);
        ToastUtils2.makeTextRes(getContext(), isShow ? R.string.beauty_on : R.string.beauty_off, Toast.LENGTH_SHORT).show();
        setFaceBeautyEnabled(isShow);
    }

    // 切换摄像头
    protected void switchCamera() {
        // Posted sticky so that a camera subscriber registering later still gets the switch.
        EventBus.getDefault().postSticky(new SwitchCameraEvent());
        logEvent("live_camera_toggle");
    }

    protected void showLiveHelp() {
        if (contextReference != null && contextReference.get() != null) {
            NiceStreamingControlView.showHelpDialog(contextReference.get());
        }
        logEvent("live_help");
    }

    protected void selectLiveFm() {
        EventBus.getDefault().postSticky(new SwitchLiveFmEvent(NicePhotoSelectActivity.LiveMode.FM));
        // Remembers fm as the chosen mode in preferences.
        PreferenceUtils.putString("key_select_live_or_fm", "fm");
    }

    // 未绑定微博时关闭微博分享
    @Override
    public void refreshShareState() {
        // Only turns Weibo off and never turns it back on when a token exists; all share buttons
        // are redrawn afterwards.
        if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
            setShareEnabled(ShareChannelType.WEIBO, false);
        }
        refreshShareButtons();
    }

    @Override
    public void releaseViews() {
        try {
            // Detaches the title background drawable from this view; a missing background throws
            // here and is only logged.
            contentEditText.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see AbsLiveCreateView#buildCreateLiveRequest()
     */
    @Override
    protected void buildCreateLiveRequest() {

        String content = contentEditText.getText().toString();

        // The avatar cover falls back to largeAvatar, then avatar, then empty. For example, a user
        // with only avatar set and no picked cover sends avatar as both the cover and the avatar
        // cover.
        if (avatarCoverUri == null || avatarCoverUri.isEmpty()) {
            if (Me.getCurrentUser().largeAvatar != null) {
                avatarCoverUri = Uri.parse(Me.getCurrentUser().largeAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                avatarCoverUri = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                avatarCoverUri = "";
            }
        }

        // The same fallback runs for the main cover, independent of the one above. A picked cover
        // therefore keeps its URI while an empty avatar cover still falls back.
        if (coverUri == null || coverUri.isEmpty()) {
            if (Me.getCurrentUser().largeAvatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().largeAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                coverUri = "";
            }
        }

        // With location switched off, an empty name and id 0 are sent whatever location was
        // fetched before.
        if (!locationEnabled) {
            location = new LiveLocationEntity("",0);
        }

        // The request type is always live for this view.
        createRequest = new CreateLiveRequest(
                coverUri, avatarCoverUri, content, privacy.type, location.name, location.id, "live");
    }

    @Override
    public void setCover(Uri uri, String coverName, String avatarCoverUri) {
        // Stored as a string, which buildCreateLiveRequest later sends unchanged.
        this.coverUri = uri.toString();
        this.coverName = coverName;

        addCoverIcon.setVisibility(GONE);
        coverImageView.setUri(uri);
        coverImageView.setVisibility(VISIBLE);
        addCoverContainer.setVisibility(View.VISIBLE);
        this.avatarCoverUri = avatarCoverUri;
    }

    @Override
    public void setAvatarCover(Uri uri) {
        // Only the preview changes and coverUri is left as it is, so an empty coverUri still falls
        // back to the user's avatar in the request.
        if(uri == null){
            return;
        }
        addCoverIcon.setVisibility(GONE);
        coverImageView.setUri(uri);
        coverImageView.setVisibility(VISIBLE);
        addCoverContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContentInput() {
        // The hint is read from preferences and defaults to the bundled title tip.
        String hint = PreferenceUtils.getStringOrDefault("live_publish_text", contextReference.get().getString(R.string.tip_live_title));
        contentEditText.setHint(hint);
        contentEditText.setHintTextColor(getResources().getColor(R.color.Whole_white));
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 显示超出字符数目
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 23 characters shows -3, and 20 or fewer hides the counter. This only
                // informs the user; blocking happens in checkContentLength.
                if (s.length() <= 20) {
                    contentCountView.setVisibility(GONE);
                } else {
                    int more = 20 - s.length();
                    contentCountView.setText(String.valueOf(more));
                    contentCountView.setVisibility(VISIBLE);
                }
            }
        });
        // Base setup runs after this watcher is attached.
        super.initContentInput();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * 设置直播公开或私密
     *
     * @param livePrivacy item
     */
    @Override
    public void setPrivacy(LivePrivacy livePrivacy) {
        // The old value is kept in previousPrivacy before it is overwritten.
        previousPrivacy = privacy;
        privacy = livePrivacy;
        // Public unselects the icon and hides the privacy text; private selects the icon and
        // leaves the text untouched here.
        if (privacy.isPublic()) {
            publicPrivateIcon.setSelected(false);
            privacyTextView.setVisibility(GONE);
        } else {
            publicPrivateIcon.setSelected(true);
        }
        onPrivacyChanged(privacy);
    }

    //  添加显示位置
    protected void toggleLocation() {
        // Turning location on marks it not ready, shows the locating message and starts getLatLng.
        if (locationEnabled) {
            disableLocation();
        } else {
            locationEnabled = true;
            locationReady = false;
            locationTextView.setText(getResources().getString(R.string.location_ing));
            locationTextView.setVisibility(VISIBLE);
            getLatLng();
        }
    }

    protected void selectPrivate() {
        showPrivacyDialog(false);
        logEvent("live_private");
    }

    @Override
    public void showPrivacyOptions() {
        showPrivacyDialog(false);
    }

    @Override
    protected ImageView getFaceBeautyImageView() {
        return faceBeautyIcon;
    }

    @Override
    public boolean isPrivacyEditable() {
        // Editable for every privacy type except 4.
        return privacy.type != 4;
    }

    @Override
    public void setContent(String content) {
        contentEditText.setText(content);
    }

    @Override
    public void updateBottomMargin(boolean isPort, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // In portrait the margin is h minus 186dp: with h = 1920 px at density 3, that is 1920 -
        // 558 = 1362 px. Landscape uses a fixed 20dp.
        layoutParams.bottomMargin = isPort ? h - DisplayUtils.dp2px(186.0f) :DisplayUtils.dp2px(20.0f) ;
        lineView.setLayoutParams(layoutParams);
    }
}
