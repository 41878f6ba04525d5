/*
 * The setup screen for an "fm" type live stream, built on AbsLiveCreateView, whose inherited
 * fields hold the cover strings, privacy, location and share state. The cover choice, the title
 * field and the privacy and location toggles all feed refreshShareState, which builds a
 * CreateLiveRequest. onCreateClick gates creation behind network, title-length and permission
 * checks. doCreateLive then posts the request as a sticky CreateLiveEvent together with the
 * selected share requests. Other screens are reached through EventBus posts rather than direct
 * calls. The location is found in two steps, a device fix and then a server place-name lookup, and
 * results are ignored once sharing has been turned off.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.quaronia.main.tagdetail.util.BlurHelper;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.LiveLocationEntity;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.live.data.providable.LiveCreateProvider;
import com.quaronia.main.live.event.CloseLiveCreateEvent;
import com.quaronia.main.live.event.CreateLiveEvent;
import com.quaronia.main.live.helper.DialogInputNumOverLimit;
import com.quaronia.main.utils.location.LocationHelper;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.NetworkUtils;
import unnamed.PreferenceUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import app.event.CallbackHolder;
import app.event.PhotoSelectHolder;

public class FMLiveCreateView extends AbsLiveCreateView {

    TextView privacyTextView;

    TextView locationTextView;

    Button createLiveButton;

    /**
     * bottomLayout and coverContainer are repositioned by setLiveStatus, which casts their layout
     * params to RelativeLayout ones.
     */
    protected View bottomLayout;

    LinearLayout shareButtonsLayout;

    EditText titleEdit;

    RemoteDraweeView defaultCover;

    protected SquareDraweeView blurCover;

    protected RemoteDraweeView coverView;

    TextView titleCountText;

    ImageView privacyImage;

    ImageView locationImage;

    RelativeLayout coverContainer;

    /**
     * This is only a weak reference; the methods below either check get() or pass on whatever it
     * returns.
     */
    private WeakReference<Context> contextRef;


    public FMLiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setLiveCreateViewListener(ShareActionListener listener) {
        this.listener = listener;
    }

    protected void openCoverPicker() {
        EventBus.getDefault().post(new PhotoSelectHolder(NicePhotoSelectActivity.SelectMode.FM, true));
    }

    protected void onCoverClick() {
        // The picker opens only once a cover is shown, meaning shareText is set and coverView is
        // visible. The flag passed here is false, unlike in openCoverPicker.
        if (!TextUtils.isEmpty(shareText) && coverView.getVisibility() == VISIBLE) {
            EventBus.getDefault().post(new PhotoSelectHolder(NicePhotoSelectActivity.SelectMode.FM, false));
        }
    }

    @Override
    public void cancel() {
        // Both cover strings are cleared, so refreshShareState falls back to the user's avatar,
        // and the default cover is shown again.
        shareText = "";
        liveTitle = "";
        defaultCover.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
    }

    protected void closeCreate() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }

    protected ImageView getLocationImageView() {
        return locationImage;
    }

    protected TextView getLocationTextView() {
        return locationTextView;
    }

    @Override
    protected TextView getPrivacyTextView() {
        return privacyTextView;
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }

    @Override
    public void setCreateLiveBtnEnabled(boolean enabled) {
        createLiveButton.setEnabled(enabled);
    }

    public boolean checkTitleLength() {
        // Returns true when the title is over 20 characters, after showing the over-limit dialog.
        // For example, a 23-character title shows the dialog with 20 and 3. Callers treat true as
        // a reason to stop.
        if (titleEdit.getText().length() > 20) {
            DialogInputNumOverLimit confirmDialog = new DialogInputNumOverLimit(contextRef.get(), R.style.MyDialogTransparent);
            confirmDialog.show();
            confirmDialog.showOverLimit(20, titleEdit.getText().length() - 20);
            return true;
        }
        return false;
    }

    protected void openHelp() {
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.openFeedback(contextRef.get());
        }

        logLiveStartTapped("live_help");
    }


    @Override
    protected ImageView getFaceBeautyImageView() {
        return null;
    }

    /**
     * The checks run in order, and any failure stops creation: the context must still be alive,
     * the network available, the create button enabled (doCreateLive disables it), and the title
     * within 20 characters.
     */
    protected void onCreateClick() {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        final Context context = contextRef.get();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!createLiveButton.isEnabled()) {
            return;
        }
        if (checkTitleLength()) {
            return;
        }

        // Permissions are checked only when the host is NicePhotoSelectActivity; without the
        // microphone that screen is finished, as the normal create page does.
        if (context instanceof NicePhotoSelectActivity && !XXPermissions.isGranted(context, Permission.RECORD_AUDIO)) {
            finishPhotoSelect(context);
            return;
        }

        Runnable r = () -> doCreateLive();

        // Off Wi-Fi, a confirmation dialog runs creation only on its positive button. If
        // NiceApplication.isInForeground is already true, creation runs directly instead.
        if (!NetworkUtils.isWifiConnected(context) && !NiceApplication.isInForeground) {
            ConfirmDialogBuilder.create(context)
                    .setMessage(context.getString(R.string.live_network_create_tip))
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setPositiveText(context.getString(R.string.continue_stream))
                    .setPositiveListener(view -> runWithNetworkOverride(r, view))
                    .setNegativeText(context.getString(R.string.cancel_stream))
                    .setNegativeListener(new ConfirmDialogBuilder.DialogCallback())
                    .show();
        } else {
            r.run();
        }
    }

    /**
     * The button is disabled first. Then createLiveRequest and the share image URIs are rebuilt,
     * so the share requests below are generated from current data. Each channel either gets a
     * fresh request or has its old one removed. The event is sticky, so a subscriber that
     * registers later still receives it.
     */
    private void doCreateLive() {
        setCreateLiveBtnEnabled(false);
        refreshShareState();
        updateShareImageUris();
        // share context init
        for (Map.Entry<ShareChannelType, Boolean> entry : shareSelected.entrySet()) {
            if (entry.getValue()) {
                putShareRequest(entry.getKey(), generateShareRequest());
            } else {
                removeShareRequest(entry.getKey());
            }
        }
        EventBus.getDefault().postSticky(new CreateLiveEvent(true, createLiveRequest, shareHolder.getShareRequests()));
    }

    /**
     * Sets the static isInForeground flag before running, so later clicks in this process skip the
     * Wi-Fi dialog. Any exception from the run is caught and printed.
     */
    private static void runWithNetworkOverride(Runnable r, View v) {
        try {
            NiceApplication.isInForeground = true;
            r.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startLive() {
        // If no Weibo token is stored, Weibo sharing is deselected before the share UI refreshes.
        if (TextUtils.isEmpty(PreferenceUtils.get("weibo_token"))) {
            setShareButtonSelected(ShareChannelType.WEIBO, false);
        }

        updateShareStreamingUI();
    }

    @Override
    public void onShow() {
        try {
            // Detaches the title field's background drawable from its callback. If there is no
            // background, the exception is caught.
            titleEdit.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLiveCover(Uri uri, String coverPath, String largeCoverUrl) {
        // The cover URI string is kept in shareText and largeCoverUrl in liveTitle.
        // refreshShareState passes these two values as the first two CreateLiveRequest arguments.
        shareText = uri.toString();
        this.imagePath = coverPath;
        defaultCover.setVisibility(View.GONE);
        coverView.setUri(uri);
        blurCover.setUri(buildCoverThumbnail(uri));
        coverView.setVisibility(VISIBLE);
        coverContainer.setVisibility(VISIBLE);
        this.liveTitle = largeCoverUrl;
    }

    /**
     * A Fresco postprocessor edits the decoded bitmap in place through BlurHelper.blur with 15f.
     * Its cache key is the URI plus "-fm-zoomed", so the blurred result is cached apart from the
     * plain image of the same URI. Blur failures are caught and printed, and the application
     * context is held only weakly.
     */
    private ImageRequest buildCoverThumbnail(final Uri uri) {
        final WeakReference<Context> appContext = new WeakReference<>(getContext().getApplicationContext());
        BasePostprocessor postprocessor = new BasePostprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                return new SimpleCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    BlurHelper.blur(appContext.get(), bitmap, 15f);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }
        };
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(postprocessor).build();
    }

    @Override
    public void setAvatarCover(Uri uri) {
        // A null URI leaves the current cover untouched. Unlike setLiveCover, this method does not
        // change liveTitle or imagePath.
        if (uri == null) {
            return;
        }
        defaultCover.setVisibility(View.GONE);
        coverView.setUri(uri);
        shareText = uri.toString();
        blurCover.setUri(buildCoverThumbnail(uri));
        coverView.setVisibility(VISIBLE);
        coverContainer.setVisibility(VISIBLE);
    }

    protected void setupTitleInput() {
        // The hint comes from the "live_fm_publish_text" preference, falling back to the default
        // title string. contextRef must still hold the context at this point.
        String title = PreferenceUtils.getString("live_fm_publish_text", contextRef.get().getString(R.string.tip_live_title));
        titleEdit.setHint(title);
        titleEdit.setHintTextColor(getResources().getColor(R.color.Whole_white));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter appears only past 20 characters and then shows the negative
                // overflow; for example, 23 characters display "-3".
                if (editable.length() <= 20) {
                    titleCountText.setVisibility(View.GONE);
                } else {
                    int countValue = 20 - editable.length();
                    titleCountText.setText(String.valueOf(countValue));
                    titleCountText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Base initialization runs after the title listener has been attached.
        super.initView();
    }

    @Override
    public boolean isPrepared() {
        return hasSocialShare;
    }

    @Override
    protected void refreshShareState() {
        String title = titleEdit.getText().toString();
        // Empty cover strings fall back to the current user. liveTitle takes originAvatar, else
        // avatar, else "". shareText takes avatar, else "". With location sharing off, the request
        // carries an empty name and id 0, and the last argument marks it as type "fm".
        if (liveTitle == null || liveTitle.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                liveTitle = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                liveTitle = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                liveTitle = "";
            }
        }
        if (shareText == null || shareText.isEmpty()) {
            if (Me.getCurrentUser().avatar != null) {
                shareText = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                shareText = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                shareText = "";
            }
        }
        if (!isSharing) {
            location = new LiveLocationEntity("", 0);
        }
        createLiveRequest = new CreateLiveRequest(shareText, liveTitle, title, currentPrivacy.value, location.location, location.locationId, "fm");
    }

    @Override
    public void onPrivacySelected(LivePrivacy privacy) {
        // The previous privacy is saved in selectedPrivacy before the new one is applied. A public
        // choice deselects the icon and hides the privacy text, while a non-public choice only
        // selects the icon here.
        selectedPrivacy = this.currentPrivacy;
        this.currentPrivacy = privacy;
        if (privacy.isPublic()) {
            privacyImage.setSelected(false);
            privacyTextView.setVisibility(GONE);
        } else {
            privacyImage.setSelected(true);
        }
        onPrivacyChanged(this.currentPrivacy);
    }

    protected void toggleLocation() {
        // Turning location on shows the "locating" text at once and starts a lookup. Turning it
        // off resets everything through clearLocation.
        if (isSharing) {
            clearLocation();
        } else {
            isSharing = true;
            locationFetched = false;
            locationTextView.setText(getResources().getString(R.string.location_ing));
            locationTextView.setVisibility(VISIBLE);
            getLatLng();
        }
    }

    protected void setPrivate() {
        showPrivacyDialog(true);
        logLiveStartTapped("live_private");
    }

    @Override
    public void reset() {
        showPrivacyDialog(true);
    }

    protected void switchToLive() {
        EventBus.getDefault().postSticky(new CallbackHolder(NicePhotoSelectActivity.SelectMode.NORMAL));
        PreferenceUtils.putString("key_select_live_or_fm", "live");
    }

    public boolean isShareEnabled() {
        // False only when the current privacy value is 4.
        return currentPrivacy.value != 4;
    }

    /**
     * 设置标题输入框内容
     */
    @Override
    public void setContent(String content) {
        titleEdit.setText(content);
    }

    @Override
    public void setLiveStatus(boolean shown, int space) {
        // When shown, the bottom margin is space minus 186 dp and the cover's top margin is 324 dp
        // minus space, so the two move by the same amount as space changes. For example, a space
        // equal to 186 dp gives a bottom margin of zero. When hidden, the margins return to fixed
        // values of 20 dp and 118 dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.bottomMargin = shown ? space - DisplayUtils.dp2px(186) : DisplayUtils.dp2px(20);
        bottomLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams containerLayoutParams =
                (RelativeLayout.LayoutParams) coverContainer.getLayoutParams();
        containerLayoutParams.topMargin = shown ? DisplayUtils.dp2px(324) - space : DisplayUtils.dp2px(118);
        coverContainer.setLayoutParams(containerLayoutParams);
    }

    /**
     * Turns the location off: the request then carries an empty name and code 0.
     */
    private void clearLocation() {
        isSharing = false;
        locationFetched = false;
        location = new LiveLocationEntity("", 0);
        locationTextView.setVisibility(GONE);
        locationImage.setSelected(false);
    }

    /**
     * True only after a place-name lookup has succeeded. It is reset when sharing is turned on and
     * whenever the location is cleared.
     */
    private boolean locationFetched;

    /**
     * Asks the device for one fix and the server for its place name. A failed fix (reported as
     * 0,0) or a failed lookup turns the location off again.
     */
    private void getLatLng() {
        LocationHelper.locate(getContext(), result -> {
            // The fix callback and onSuccess both check isSharing, so a result that arrives after
            // the user turned location off is dropped instead of turning it back on.
            if (!isSharing) {
                return;
            }
            if (result.longitude == 0 && result.latitude == 0) {
                clearLocation();
                return;
            }
            LiveCreateProvider.getLocation(result.latitude, result.longitude, new LiveCreateProvider.LocationCallback() {
                @Override
                public void onSuccess(LiveLocationEntity response) {
                    // A null response is ignored, which leaves the "locating" text in place.
                    if (!isSharing || response == null) {
                        return;
                    }
                    location = response;
                    locationFetched = true;
                    locationImage.setSelected(true);
                    locationTextView.setText(response.location);
                }

                @Override
                public void onError(Throwable e) {
                    clearLocation();
                }
            });
        });
    }
}
