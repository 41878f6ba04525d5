/*
 * Builds and runs the setup panel shown before a live stream starts: cover picture, a title text
 * capped at 20 characters, privacy, face-beauty and camera toggles, share channels, and the start
 * button. Clicks mostly turn into EventBus posts (photo selection, camera toggle, close) or into
 * state kept in the base view. Starting goes through onCreateLiveClick, which checks network,
 * button state, text length and microphone permission, may ask for confirmation, then calls
 * startCreateLive. startCreateLive rebuilds the request in refreshShareState, fills the share
 * requests and posts them as a sticky ShareLiveState.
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

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.LiveLocationEntity;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.live.helper.DialogInputNumOverLimit;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.event.BooleanHolder;
import events.CameraToggleEvent;
import app.event.PhotoSelectHolder;
import app.event.ServiceCloseEvent;
import app.event.ShareLiveState;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.live_create_view_2)
public class LiveCreateView extends AbsLiveCreateView implements LivePrivacySelectDialog.PrivacySelectListener {
    private static final String TAG = LiveCreateView.class.getSimpleName();

    @ViewById(R.id.iv_face_beauty)
    ImageView faceBeautyView;

    @ViewById(R.id.add_cover_pic_container)
    RelativeLayout coverPicContainer;

    @ViewById(R.id.private_dec_tv)
    TextView privateDecText;

    @ViewById(R.id.location_dec_tv)
    TextView locationDecText;
    @ViewById(R.id.create_live_button)
    Button createLiveButton;

    @ViewById(R.id.view_line)
    protected View viewLine;

    @ViewById(R.id.live_content_et)
    EditText liveContentEdit;

    @ViewById(R.id.add_cover_pic_icon)
    ImageView addCoverPicIcon;

    @ViewById(R.id.add_cover_pic)
    SquareDraweeView addCoverPic;

    @ViewById(R.id.content_count)
    TextView contentCount;

    @ViewById(R.id.layout_share_buttons)
    LinearLayout shareButtonsLayout;

    @ViewById(R.id.public_private_icon)
    ImageView publicPrivateIcon;

    @ViewById(R.id.location_icon)
    ImageView locationIcon;

    /**
     * The context is held only weakly, so every handler that needs it first checks that get()
     * still returns non-null.
     */
    private WeakReference<Context> contextRef;

    /**
     * Disables the start button before anything else, so further taps stop at the isEnabled check
     * in onCreateLiveClick. The button stays disabled until setCreateLiveBtnEnabled(true) is
     * called.
     */
    private void startCreateLive(final Context activity) {
        setCreateLiveBtnEnabled(false);
        refreshShareState();
        updateShareImageUris();
        // This must come after refreshShareState, because that call replaces createLiveRequest
        // with a new object and a flag set earlier would be lost.
        this.createLiveRequest.setHardwareEncode(DeviceEncodeUtils.canEncodeInHardware(activity));
        // Every channel in shareSelected gets a freshly built share request if it is selected, or
        // has its request removed if not, so the holder ends up matching the toggles exactly.
        for (Map.Entry<ShareChannelType, Boolean> entry : shareSelected.entrySet()) {
            if (entry.getValue().booleanValue()) {
                putShareRequest(entry.getKey(), generateShareRequest());
            } else {
                removeShareRequest(entry.getKey());
            }
        }
        // The event is sticky, so a subscriber that registers after this post still receives the
        // request and its share requests.
        EventBus.getDefault().postSticky(new ShareLiveState(false, createLiveRequest, shareHolder.getShareRequests()));
    }

    public LiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void startLive() {
        // With no stored value under that token key, the WEIBO share toggle is turned off and any
        // pending request for it is dropped, so the stream cannot start with that channel
        // selected.
        if (TextUtils.isEmpty(LocalDataPrvdr.get("weibo_token"))) {
            ShareChannelType type = ShareChannelType.WEIBO;
            setShareButtonSelected(type, false);
            if (shareHolder.getShareRequests() != null && shareHolder.getShareRequests().containsKey(type)) {
                shareHolder.getShareRequests().remove(type);
            }
        }
        updateShareStreamingUI();
    }

    @Override
    public void setLiveStatus(boolean isPlaying, int keyboardHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewLine.getLayoutParams();
        // While playing, the margin follows the keyboard: with a keyboard of 800 px and 186 dp
        // equal to 558 px, the bottom margin is 242 px. Otherwise it is a fixed 20 dp.
        layoutParams.bottomMargin = isPlaying ? (keyboardHeight - ScreenUtils.dp2px(186.0f)) : ScreenUtils.dp2px(20.0f);
        viewLine.setLayoutParams(layoutParams);
    }

    @Override
    public void setLiveCover(Uri uri, String imageUrl, String title) {
        // The cover URI goes into shareText and the image URL into imagePath. refreshShareState
        // later sends shareText to CreateLiveRequest as the cover.
        this.shareText = uri.toString();
        this.imagePath = imageUrl;
        addCoverPicIcon.setVisibility(View.GONE);
        addCoverPic.setUri(uri);
        addCoverPic.setVisibility(View.VISIBLE);
        coverPicContainer.setVisibility(View.VISIBLE);
        this.liveTitle = title;
    }

    @Override
    protected void refreshShareState() {
        String content = liveContentEdit.getText().toString();
        // An empty or null title falls back to the user's original avatar URL, then to the plain
        // avatar URL, then to "". shareText uses the same fallback below, so both fields are never
        // null when the request is built.
        if (liveTitle == null || liveTitle.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                this.liveTitle = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                this.liveTitle = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                this.liveTitle = "";
            }
        }

        if (shareText == null || this.shareText.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                shareText = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                shareText = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                shareText = "";
            }
        }
        // When sharing is off, the location is reset to an empty name with id 0, so a stale
        // location never reaches the request.
        if (!isSharing) {
            this.location = new LiveLocationEntity("", 0);
        }

        // A new request object is built on every call, taking the current text, privacy value and
        // location.
        createLiveRequest = new CreateLiveRequest(shareText, liveTitle, content, currentPrivacy.value, location.location, location.locationId, "live");
    }

    @LongClick(R.id.add_cover_pic_container)
    protected void onCoverLongClick() {
        // A long press does nothing until a cover has been set and the cover image is visible.
        // cancel clears shareText and hides the image, which blocks it again.
        if (TextUtils.isEmpty(shareText) || addCoverPic.getVisibility() != View.VISIBLE) {
            return;
        }
        EventBus.getDefault().post(new PhotoSelectHolder(NicePhotoSelectActivity.SelectMode.NORMAL, false));
    }

    public boolean isContentOverLimit() {
        // The limit is 20 characters. With 23 characters the dialog shows the limit 20 and the
        // excess 3, and true is returned so the caller aborts.
        if (liveContentEdit.getText().length() > 20) {
            DialogInputNumOverLimit dialogInputNumOverLimit = new DialogInputNumOverLimit(contextRef.get(), R.style.MyDialogTransparent);
            dialogInputNumOverLimit.show();
            dialogInputNumOverLimit.showOverLimit(20, (liveContentEdit.getText().length() - 20));
            return true;
        }
        return false;
    }

    @Click(R.id.ll_private)
    protected void onPrivateClick() {
        showPrivacyDialog(false);
        logLiveStartTapped("live_private");
    }


    @Click(R.id.create_live_button)
    protected void onCreateLiveClick() {
        // Guards run in a set order: context alive, network up, button enabled, text within the
        // limit, then permission. Each failure returns before anything is sent.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        final Context activity = this.contextRef.get();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toaster.show(R.string.no_network_tip_msg);
            return;
        }
        if (!createLiveButton.isEnabled()) {
            return;
        }
        //如果超过规定内容限制，不能开播
        if (isContentOverLimit()) {
            return;
        }

        // If the host is the photo-select screen and audio recording is not granted, the screen is
        // closed through finishPhotoSelect instead of starting.
        if ((activity instanceof NicePhotoSelectActivity) && (!XXPermissions.isGranted(getContext(), Permission.RECORD_AUDIO))) {
            finishPhotoSelect(activity);
            return;
        }

        final Runnable startAction = new Runnable() {
            @Override
            public void run() {
                startCreateLive(activity);
            }
        };

        // A confirm dialog appears only when the device is off WLAN and the isInForeground flag is
        // false. Confirming sets that flag to true, so later starts in the same process skip the
        // dialog.
        if (NetworkUtils.isWlan(activity) || NiceApplication.isInForeground) {
            startAction.run();
        } else {
            AlertDialogHelper.builder(activity)
                    .setContent(activity.getString(R.string.live_network_create_tip))
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(activity.getString(R.string.continue_stream))
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                NiceApplication.isInForeground = true;
                                startAction.run();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    })
                    .setNegativeText(activity.getString(R.string.cancel_stream))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }

    @Click(R.id.ll_help)
    protected void onHelpClick() {
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.openFeedback(contextRef.get());
        }

        logLiveStartTapped("live_help");
    }

    @Click(R.id.iv_face_beauty)
    protected void onFaceBeautyClick() {
        // The new toggle state is applied in four ways: it is posted as a BooleanHolder, stored
        // under key_live_open_face_beauty, shown as a toast, and logged.
        boolean selected = !faceBeautyView.isSelected();
        faceBeautyView.setSelected(selected);
        EventBus.getDefault().post(new BooleanHolder(selected));
        LocalDataPrvdr.set("key_live_open_face_beauty", selected);
        Toaster.show(selected ? R.string.beauty_on : R.string.beauty_off);

        logLiveFilterTapped(selected);
    }

    @Click(R.id.iv_switch_camera)
    protected void onCameraToggleClick() {
        EventBus.getDefault().postSticky(new CameraToggleEvent());

        logLiveStartTapped("live_camera_toggle");
    }


    @Override
    public void onPrivacySelected(LivePrivacy privacy) {
        // The previous privacy is kept in selectedPrivacy before it is replaced. Choosing a
        // non-public privacy only selects the icon and leaves privateDecText visibility as it was.
        selectedPrivacy = currentPrivacy;
        currentPrivacy = privacy;
        if (privacy.isPublic()) {
            publicPrivateIcon.setSelected(false);
            privateDecText.setVisibility(View.GONE);
        } else {
            publicPrivateIcon.setSelected(true);
        }
        onPrivacyChanged(currentPrivacy);
    }

    @Override
    public void cancel() {
        // Clearing both fields makes the next refreshShareState fall back to the avatar URLs. The
        // cover container itself stays visible, with only the placeholder icon showing.
        shareText = "";
        liveTitle = "";
        addCoverPicIcon.setVisibility(View.VISIBLE);
        addCoverPic.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
        try {
            // Drops the background drawable's callback to this view. The catch also covers an edit
            // field that has no background.
            liveContentEdit.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @AfterViews
    @Override
    protected void initView() {
        // The hint comes from the stored live_publish_text value, or from the tip_live_title
        // string when nothing is stored. This needs contextRef to still hold the context.
        String defaultLiveTitle = LocalDataPrvdr.get("live_publish_text", this.contextRef.get().getString(R.string.tip_live_title));
        liveContentEdit.setHint(defaultLiveTitle);
        liveContentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 20) {
                    contentCount.setVisibility(View.GONE);
                } else {
                    // Above 20 characters the counter shows a negative remainder: 25 characters
                    // display -5. At 20 or fewer it is hidden.
                    int remainCount = 20 - s.length();
                    contentCount.setText(String.valueOf(remainCount));
                    contentCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The base initView runs only after the text watcher is attached.
        super.initView();
    }

    @Override
    protected ImageView getFaceBeautyImageView() {
        return faceBeautyView;
    }

    @Override
    protected TextView getPrivacyTextView() {
        return privateDecText;
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }

    @Override
    public boolean isPrepared() {
        // Reports readiness purely from the base view's hasSocialShare flag.
        return hasSocialShare;
    }

    @Override
    public void setAvatarCover(Uri uri) {
        // A null URI leaves the cover untouched. Unlike setLiveCover, this leaves shareText,
        // imagePath and liveTitle unchanged, so refreshShareState still falls back to the avatar
        // URLs.
        if (uri == null) {
            return;
        }
        addCoverPicIcon.setVisibility(View.GONE);
        addCoverPic.setUri(uri);
        addCoverPic.setVisibility(View.VISIBLE);
        coverPicContainer.setVisibility(View.VISIBLE);

    }

    @Click(R.id.add_cover_pic_container)
    protected void onCoverClick() {
        // A tap always asks for a photo with the flag true, even when a cover is already set. A
        // long press sends false instead.
        EventBus.getDefault().post(new PhotoSelectHolder(NicePhotoSelectActivity.SelectMode.NORMAL, true));
    }

    @Click(R.id.ll_location)
    protected void onLocationClick() {
    }

    @Click(R.id.close_live_button)
    protected void onCloseClick() {
        EventBus.getDefault().post(new ServiceCloseEvent());
    }

    @Override
    public void reset() {
        showPrivacyDialog(false);
    }

    @Override
    public void setContent(String content) {
        liveContentEdit.setText(content);
    }

    @Override
    public void setCreateLiveBtnEnabled(boolean enabled) {
        createLiveButton.setEnabled(enabled);
    }

    @Override
    public void setLiveCreateViewListener(ShareActionListener shareListener) {
        listener = shareListener;
    }
}
