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

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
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
import com.quaronia.main.live.event.SwitchLiveFmEvent;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.BitmapPostprocessor;
import unnamed.BlurUtils;
import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageCacheKey;
import unnamed.ImageLoadRequest;
import unnamed.KeyboardStateHelper;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.main.helpers.utils.PermissionUtils;
import unnamed.PreferenceUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.TextCacheKey;
import unnamed.TextLimitDialog;

/**
 * Creation form for FM mode: title, cover, privacy, location and share targets. Most actions are
 * published through EventDispatcher instead of being handled here.
 */
public class FMLiveCreateView extends AbsLiveCreateView implements KeyboardStateHelper.Listener {

    TextView privacyTextView;

    TextView locationTextView;

    Button createLiveButton;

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

    private WeakReference<Context> contextRef;


    public FMLiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setLiveCreateViewListener(OnLiveCreateViewListener listener) {
        this.liveCreateViewListener = listener;
    }

    protected void openCoverPicker() {
        EventBus.getDefault().post(new ChangeCoverEvent(NicePhotoSelectActivity.LiveMode.FM, true));
    }

    /**
     * Opens the picker only when a cover is already set and shown; otherwise the click does
     * nothing here.
     */
    protected void onCoverClick() {
        if (!TextUtils.isEmpty(coverUrl) && coverView.getVisibility() == VISIBLE) {
            EventBus.getDefault().post(new ChangeCoverEvent(NicePhotoSelectActivity.LiveMode.FM, false));
        }
    }

    /**
     * Clearing both URLs makes buildCreateRequest fall back to the user's avatar.
     */
    @Override
    public void resetCover() {
        coverUrl = "";
        largeCoverUrl = "";
        defaultCover.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
    }

    protected void closeCreate() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }

    @Override
    protected ImageView getLocationImageView() {
        return locationImage;
    }

    @Override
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

    /**
     * Limit is 20 characters. Returns true when the title is over the limit, after showing a
     * dialog with the excess; for example, 23 characters gives setLengthInfo(20, 3). Callers treat
     * true as a reason to stop.
     */
    public boolean checkTitleLength() {
        if (titleEdit.getText().length() > 20) {
            TextLimitDialog confirmDialog = new TextLimitDialog(contextRef.get(), R.style.MyDialogTransparent);
            confirmDialog.show();
            confirmDialog.setLengthInfo(20, titleEdit.getText().length() - 20);
            return true;
        }
        return false;
    }

    protected void openHelp() {
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.showHelp(contextRef.get());
        }

        logEvent("live_help");
    }


    @Override
    protected ImageView getFaceBeautyImageView() {
        return null;
    }

    /**
     * Checks run in order: context, network, button state, title length, permissions, then mobile
     * data. Any failure returns without creating.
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
        // doCreateLive disables the button, so this blocks repeated taps once creation has
        // started.
        if (!createLiveButton.isEnabled()) {
            return;
        }
        if (checkTitleLength()) {
            return;
        }

        // Permissions are checked only when the host is NicePhotoSelectActivity.
        if (context instanceof NicePhotoSelectActivity && !PermissionUtils.hasPermissions()) {
            requestPermissions(context);
            return;
        }

        Runnable r = () -> doCreateLive();

        // Off Wi-Fi, the user confirms once. Accepting sets the app-wide flag, so later creations
        // skip this prompt.
        if (!NetworkUtils.isWifiConnected(context) && !NiceApplication.mobileNetworkAllowed) {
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
     * Disables the button first so a second tap cannot start another creation. The request is
     * built before prepareCreate and share setup, and the sticky event is posted last so
     * subscribers that register later still receive it.
     */
    private void doCreateLive() {
        setCreateLiveBtnEnabled(false);
        buildCreateRequest();
        prepareCreate();
        // share context init
        for (Map.Entry<ShareChannelType, Boolean> entry : shareSelections.entrySet()) {
            // Every platform in shareSelections is either prepared or cleared, so deselected
            // platforms keep no old share content.
            if (entry.getValue()) {
                prepareShare(entry.getKey(), getShareContent());
            } else {
                clearShare(entry.getKey());
            }
        }
        EventBus.getDefault().postSticky(new CreateLiveEvent(true, createLiveRequest, liveConfig.getExtra()));
    }

    /**
     * The flag stays true after this call, even if creation throws. Exceptions are logged and
     * swallowed, so the dialog's positive action never throws.
     */
    private static void runWithNetworkOverride(Runnable r, View v) {
        try {
            NiceApplication.mobileNetworkAllowed = true;
            r.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkShareState() {
        // Weibo is deselected when no token is stored, before the buttons are redrawn.
        if (TextUtils.isEmpty(PreferenceUtils.get("weibo_token"))) {
            setShareSelected(ShareChannelType.WEIBO, false);
        }

        refreshShareButtons();
    }

    @Override
    public void release() {
        // Detaches the background drawable's callback from the title field; any failure, such as a
        // null background, is only logged.
        try {
            titleEdit.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCover(Uri uri, String coverPath, String largeCoverUrl) {
        coverUrl = uri.toString();
        this.coverPath = coverPath;
        defaultCover.setVisibility(View.GONE);
        coverView.setUri(uri);
        blurCover.setUri(buildCoverThumbnail(uri));
        coverView.setVisibility(VISIBLE);
        coverContainer.setVisibility(VISIBLE);
        this.largeCoverUrl = largeCoverUrl;
    }

    private ImageLoadRequest buildCoverThumbnail(final Uri uri) {
        final WeakReference<Context> appContext = new WeakReference<>(getContext().getApplicationContext());
        BitmapPostprocessor postprocessor = new BitmapPostprocessor() {
            @Override
            public ImageCacheKey getCacheKey() {
                // The key includes the source URI, so each cover's blurred result is cached apart
                // from the plain image and from other covers.
                return new TextCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    // Blurs the bitmap in place with 15f; on any failure the bitmap is left
                    // unblurred.
                    BlurUtils.blur(appContext.get(), bitmap, 15f);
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

    /**
     * Unlike setCover, this leaves largeCoverUrl and coverPath unchanged. A null uri is ignored.
     */
    @Override
    public void setAvatarCover(Uri uri) {
        if (uri == null) {
            return;
        }
        defaultCover.setVisibility(View.GONE);
        coverView.setUri(uri);
        coverUrl = uri.toString();
        blurCover.setUri(buildCoverThumbnail(uri));
        coverView.setVisibility(VISIBLE);
        coverContainer.setVisibility(VISIBLE);
    }

    protected void setupTitleInput() {
        // The hint comes from a stored preference and falls back to the default title string.
        String title = PreferenceUtils.getString("live_fm_publish_text", contextRef.get().getString(R.string.tip_live_title));
        titleEdit.setHint(title);
        titleEdit.setHintTextColor(getResources().getColor(R.color.Whole_white));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is hidden up to 20 characters and shows the negative overflow beyond
                // that; for example, 24 characters shows -4.
                if (editable.length() <= 20) {
                    titleCountText.setVisibility(View.GONE);
                } else {
                    int countValue = 20 - editable.length();
                    titleCountText.setText(String.valueOf(countValue));
                    titleCountText.setVisibility(View.VISIBLE);
                }
            }
        });
        // Base view setup runs only after the title watcher is attached.
        super.setupViews();
    }

    @Override
    public boolean isCreated() {
        return created;
    }

    @Override
    protected void buildCreateRequest() {
        String title = titleEdit.getText().toString();
        // The large cover falls back to avatarLarge, then avatar, then an empty string.
        if (largeCoverUrl == null || largeCoverUrl.isEmpty()) {
            if (Me.getCurrentUser().avatarLarge != null) {
                largeCoverUrl = Uri.parse(Me.getCurrentUser().avatarLarge).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                largeCoverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                largeCoverUrl = "";
            }
        }
        // The small cover falls back to the avatar, else an empty string.
        if (coverUrl == null || coverUrl.isEmpty()) {
            if (Me.getCurrentUser().avatar != null) {
                coverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                coverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                coverUrl = "";
            }
        }
        // With location off, the request carries an empty name and code 0, whatever was fetched
        // earlier.
        if (!locationEnabled) {
            locationEntity = new LiveLocationEntity("", 0);
        }
        createLiveRequest = new CreateLiveRequest(coverUrl, largeCoverUrl, title, currentPrivacy.type, locationEntity.name, locationEntity.code, "fm");
    }

    @Override
    public void setPrivacy(LivePrivacy privacy) {
        lastPrivacy = this.currentPrivacy;
        this.currentPrivacy = privacy;
        // The privacy text is hidden only for public; otherwise its visibility is left to
        // refreshPrivacyViews.
        if (privacy.isPublic()) {
            privacyImage.setSelected(false);
            privacyTextView.setVisibility(GONE);
        } else {
            privacyImage.setSelected(true);
        }
        refreshPrivacyViews(this.currentPrivacy);
    }

    protected void toggleLocation() {
        if (locationEnabled) {
            clearLocation();
        } else {
            locationEnabled = true;
            // Reset so the result of this new getLatLng call is awaited, while the text shows a
            // loading string.
            locationFetched = false;
            locationTextView.setText(getResources().getString(R.string.location_ing));
            locationTextView.setVisibility(VISIBLE);
            getLatLng();
        }
    }

    protected void setPrivate() {
        showPrivacyDialog(true);
        logEvent("live_private");
    }

    @Override
    public void openPrivacySettings() {
        showPrivacyDialog(true);
    }

    protected void switchToLive() {
        EventBus.getDefault().postSticky(new SwitchLiveFmEvent(NicePhotoSelectActivity.LiveMode.NORMAL));
        // Records "live" under key_select_live_or_fm along with the sticky mode switch.
        PreferenceUtils.putString("key_select_live_or_fm", "live");
    }

    @Override
    public boolean isShareEnabled() {
        // Sharing is disabled only when the privacy type is 4.
        return currentPrivacy.type != 4;
    }

    /**
     * 设置标题输入框内容
     */
    @Override
    public void setContent(String content) {
        titleEdit.setText(content);
    }

    @Override
    public void onKeyboardStateChanged(boolean shown, int space) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // With the keyboard shown, the margin is space minus 186 dp; for example, space 800 px at
        // density 3 gives 800 - 558 = 242 px. With it hidden, the margin is 20 dp.
        params.bottomMargin = shown ? space - DisplayUtils.dp2px(186) : DisplayUtils.dp2px(20);
        bottomLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams containerLayoutParams =
                (RelativeLayout.LayoutParams) coverContainer.getLayoutParams();
        containerLayoutParams.topMargin = shown ? DisplayUtils.dp2px(324) - space : DisplayUtils.dp2px(118);
        bottomLayout.setLayoutParams(params);
    }
}
