/*
 * Base layout for the live-broadcast setup screen: it tracks which share channels are selected and
 * which privacy level applies, and builds the share requests used when a live starts. Subclasses
 * call initView, which builds the four privacy options, checks installed apps on a worker thread,
 * then posts back to the main thread to create one icon per channel and restore the saved
 * selection. Selection state lives in shareSelected and shareInstalled, is drawn through
 * shareButtonViews and shareButtonConfigs, and is written to the "live_streaming_share" key after
 * each change. Channel click handlers and onPrivacyChanged keep conflicting channels deselected,
 * and ShareActionListener is told about share and Weibo-binding changes.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.CreateLiveRequest;
import com.quaronia.main.live.data.LiveLocationEntity;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsLiveCreateView extends RelativeLayout implements LivePrivacySelectDialog.PrivacySelectListener {

    /**
     * Stored under "live_streaming_share" when no channel is selected, so the saved value is never
     * empty after a save and restoreSharePlatforms does not fall back to its WeChat Moments
     * default.
     */
    public static final String NONE = "none";

    private static final String TAG = "AbsLiveCreateView";

    protected String shareText = "";

    protected String imagePath = "";

    protected String liveTitle = "";

    /**
     * Holds the per-channel share requests; putShareRequest and onPrivacyChanged add to its map,
     * and initShareChannels drops the WeChat entries when WeChat is absent.
     */
    protected ShareRequestHolder shareHolder = new ShareRequestHolder();

    protected LiveLocationEntity location = new LiveLocationEntity("", 0);

    protected CreateLiveRequest createLiveRequest;

    /**
     * Read by isNotWechatPrivacy; initView sets it to the first option (value 1, public), so the
     * channel click handlers need initView to have run first.
     */
    protected LivePrivacy currentPrivacy;

    /**
     * Read by onPrivacyChanged as the previous choice, and only when it is non-null.
     */
    protected LivePrivacy selectedPrivacy;

    protected ShareActionListener listener;

    protected LivePrivacySelectDialog privacyDialog;

    /**
     * Icon pair and click action per channel, filled in the constructors before any view exists.
     */
    protected Map<ShareChannelType, ShareButtonConfig> shareButtonConfigs = new EnumMap<>(ShareChannelType.class);

    /**
     * Filled by initShareButtons on the main thread; until then, selection changes only update
     * shareSelected.
     */
    protected Map<ShareChannelType, ImageView> shareButtonViews = new EnumMap<>(ShareChannelType.class);

    /**
     * Selected flag per channel; a missing key reads as false through isShareSelected.
     */
    protected Map<ShareChannelType, Boolean> shareSelected = new EnumMap<>(ShareChannelType.class);

    /**
     * Installed flag per channel, set in initShareChannels; a missing key reads as not installed,
     * which also forces the channel to unselected.
     */
    protected Map<ShareChannelType, Boolean> shareInstalled = new EnumMap<>(ShareChannelType.class);

    protected List<LivePrivacy> privacyOptions = new ArrayList<>();

    protected boolean isSharing = false;

    /**
     * Set to true by updateShareStreamingUI when any WeChat or QQ channel has an entry in
     * shareSelected, selected or not; nothing here sets it back to false.
     */
    protected boolean hasSocialShare = false;

    /**
     * Exposes the request map as a ShareBase tagged with the LIVE_CREATE_ME platform;
     * initShareButtons passes it to SharePlatforms to get the channels to offer.
     */
    public static class ShareRequestHolder implements ShareBase {
        private Map<ShareChannelType, ShareRequest> shareRequests = new EnumMap<>(ShareChannelType.class);

        @Override
        public SharePlatforms.Platform getSharePlatform() {
            return SharePlatforms.Platform.LIVE_CREATE_ME;
        }

        @Override
        public Map<ShareChannelType, ShareRequest> getShareRequests() {
            return this.shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
            // Replaces the map reference, so later putShareRequest and removeShareRequest calls
            // work on the new map.
            this.shareRequests = shareRequests;
        }
    }

    /**
     * Callbacks to the hosting screen: onShareChanged fires before a share request is stored, and
     * again when Weibo is picked while no token is stored; onWeiboBindRequired fires when Weibo is
     * picked without a stored token.
     */
    public interface ShareActionListener {

        void onWeiboBindRequired();

        void onShareChanged();

    }

    /**
     * Chains to the three-argument constructor, so the share button configs are built once per
     * instance.
     */
    public AbsLiveCreateView(Context context) {
        this(context, null);
    }

    public AbsLiveCreateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers have already created the EnumMaps, so the configs can be stored here;
     * views and installed flags come later through initView.
     */
    public AbsLiveCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShareButtonConfigs();
    }

    /**
     * Builds the same configs for callers that pass a default style resource.
     */
    public AbsLiveCreateView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initShareButtonConfigs();
    }

    /**
     * Closes the photo picker only when this view is hosted directly by it; any other context is
     * left alone.
     */
    protected static void finishPhotoSelect(Context context) {
        if (context instanceof NicePhotoSelectActivity) {
            ((NicePhotoSelectActivity) context).finish();
        }

    }

    /**
     * Returns a new list on each call in the fixed order public, fans, mutual fans, WeChat, so
     * index 0 holds value 1 and index 1 holds value 2; initView and setSecretMode rely on those
     * positions.
     */
    public static List<LivePrivacy> buildPrivacyOptions(Context context) {
        List<LivePrivacy> options = new ArrayList<LivePrivacy>();

        // 1 -> 公开, 2 -> 粉丝可见, 3 -> 互相关注可见, 4 -> 微信可见
        options.add(new LivePrivacy(1, context.getResources().getString(R.string.create_live_public)));
        options.add(new LivePrivacy(2, context.getResources().getString(R.string.live_open_for_fans)));
        options.add(new LivePrivacy(3, context.getResources().getString(R.string.live_open_for_mutual_fans)));
        options.add(new LivePrivacy(4, context.getResources().getString(R.string.live_open_for_wechat)));

        return options;
    }

    /**
     * Reapplies the comma-separated list of raw channel names saved by updateShareStreamingUI. It
     * must run after the installed flags are set, because setShareButtonSelected forces absent
     * apps to unselected.
     */
    private void restoreSharePlatforms() {
        String savedTypeStr = LocalDataPrvdr.get("live_streaming_share");
        Log.e(TAG, "handlePreviousSharePlatformConfig " + savedTypeStr);

        if (TextUtils.isEmpty(savedTypeStr)) {
            //没有保存的配置时默认选上微信朋友圈
            setShareButtonSelected(ShareChannelType.WECHAT_MOMENT, true);
            return;
        }
        String[] shareTypes = savedTypeStr.split(",");
        for (String shareType : shareTypes) {
            try {
                ShareChannelType channelType = ShareChannelType.getInstance(shareType);
                // The loop stops at the first entry getInstance cannot map, so entries after it
                // stay unselected; an exception from one entry is only logged, and the loop moves
                // on to the next.
                if (channelType == null) {
                    break;
                } else {
                    setShareButtonSelected(channelType, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on a worker thread posted by initView, because it checks installed apps. It records
     * which apps exist, then posts initShareButtons to the main thread, where views can be
     * touched.
     */
    private void initShareChannels() {
        Context context = getContext();
        boolean isQQInstalled = false;

        boolean isWXInstalled = WXShareHelper.isWxInstalledWithToast(this.getContext(), false);
        if (!isWXInstalled) {
            shareHolder.getShareRequests().remove(ShareChannelType.WECHAT_CONTACTS);
            shareHolder.getShareRequests().remove(ShareChannelType.WECHAT_MOMENT);
        }
        // A failing QQ check is logged, and QQ counts as not installed.
        try {
            isQQInstalled = SysUtilsNew.isAppInstalled(context, "com.tencent.mobileqq");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Weibo is always marked installed, so its button is offered whether or not the app is
        // present.
        setShareChannelInstalled(ShareChannelType.WEIBO, true);
        setShareChannelInstalled(ShareChannelType.QQ, isQQInstalled);
        // QQ and Qzone both use the single QQ check.
        setShareChannelInstalled(ShareChannelType.QZONE, isQQInstalled);
        setShareChannelInstalled(ShareChannelType.WECHAT_CONTACTS, isWXInstalled);
        setShareChannelInstalled(ShareChannelType.WECHAT_MOMENT, isWXInstalled);
        setShareChannelInstalled(ShareChannelType.WHATSAPP, SysUtilsNew.isAppInstalled(context, "com.whatsapp"));
        Worker.postMain(this::initShareButtons);
    }

    /**
     * 选中微信朋友圈时, 取消其他微信和QQ渠道
     */
    private void deselectWechatShareConflicts() {
        // Under WeChat-only privacy (value 4) the handler leaves every selection as it is.
        if (!isNotWechatPrivacy()) {
            return;
        }
        if (isShareSelected(ShareChannelType.WECHAT_MOMENT)) {
            setShareButtonSelected(ShareChannelType.WECHAT_CONTACTS, false);
            setShareButtonSelected(ShareChannelType.QQ, false);
            setShareButtonSelected(ShareChannelType.QZONE, false);
        }
    }

    /**
     * The listener is told before the map changes, so a listener that reads shareHolder still sees
     * the old entries.
     */
    protected void putShareRequest(ShareChannelType channelType, ShareRequest request) {
        if (listener != null) {
            listener.onShareChanged();
        }
        shareHolder.shareRequests.put(channelType, request);
    }

    /**
     * Unlike putShareRequest, removal does not notify the listener.
     */
    protected void removeShareRequest(ShareChannelType channelType) {
        shareHolder.shareRequests.remove(channelType);
    }

    protected void setShareButtonSelected(ShareChannelType channelType, boolean selected) {
        Log.e(TAG, "setShareButtonSelected " + channelType + " " + isSaveEnabled());

        if (!isShareInstalled(channelType)) {
            // 未安装时始终为未选中态
            selected = false;
        }
        // A missing view or config, as before initShareButtons has run, throws inside the try and
        // is only logged, so the flag below is still stored.
        try {
            ImageView currentImageView = shareButtonViews.get(channelType);
            ShareButtonConfig shareButtonConfig = shareButtonConfigs.get(channelType);
            currentImageView.setImageResource(selected ? shareButtonConfig.selectedIconRes : shareButtonConfig.iconRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        shareSelected.put(channelType, selected);
    }

    protected void setShareChannelInstalled(ShareChannelType channelType, boolean installed) {
        shareInstalled.put(channelType, installed);
    }

    /**
     * The dialog is built once and reused, so isLive takes effect only on the first call, and
     * later changes to privacyOptions are not passed to it.
     */
    protected void showPrivacyDialog(boolean isLive) {
        if (privacyDialog == null) {
            int[] cameraFlipLoc = new int[2];
            if (this.getFaceBeautyImageView() != null) {
                this.getFaceBeautyImageView().getLocationOnScreen(cameraFlipLoc);
            }
            privacyDialog = new LivePrivacySelectDialog(getContext(), isLive);
            privacyDialog.setSelectListener(this);
            privacyDialog.setPrivacyList(privacyOptions);
        }
        privacyDialog.show();
    }

    /**
     * Sets the image URI on each pending request. Qzone gets the user's original avatar, or the
     * plain avatar when that is null. Other channels get the local imagePath, or the cover URL
     * when the path is null or empty, so createLiveRequest must be set when that fallback is
     * reached.
     */
    protected void updateShareImageUris() {
        if (shareHolder.getShareRequests() != null && shareHolder.getShareRequests().size() > 0) {
            for (Map.Entry<ShareChannelType, ShareRequest> entry : shareHolder.getShareRequests().entrySet()) {
                final ShareChannelType shareChannelType = entry.getKey();
                final ShareRequest shareRequest = entry.getValue();
                if (shareChannelType == ShareChannelType.QZONE) {
                    String uri = "";
                    // If both avatar fields are null, Qzone gets an empty string as its image.
                    if (Me.getCurrentUser().originAvatar != null) {
                        uri = Uri.parse(Me.getCurrentUser().originAvatar).toString();
                    } else {
                        if (Me.getCurrentUser().avatar != null) {
                            uri = Uri.parse(Me.getCurrentUser().avatar).toString();

                        }
                    }
                    shareRequest.imageUri = uri;
                } else {
                    if (imagePath != null && !imagePath.isEmpty()) {
                        shareRequest.imageUri = imagePath;
                    } else {
                        shareRequest.imageUri = createLiveRequest.getCoverUrl();
                    }
                }
            }
        }
    }

    /**
     * Applies a new privacy choice. Value 1 hides the label and any other value shows its text.
     * Value 4 also clears WeChat contacts, Weibo and one other channel, persists the result,
     * refreshes the subclass and stores a fresh WeChat contacts request.
     */
    protected void onPrivacyChanged(LivePrivacy privacy) {
        if (selectedPrivacy != null) {
            if (selectedPrivacy.value == 4 && privacy.value != 4) {
                if (isShareSelected(ShareChannelType.WECHAT_CONTACTS)) {
                    setShareButtonSelected(ShareChannelType.WECHAT_CONTACTS, true);
                }
            }
        }
        if (privacy.value == 1) {// public
            getPrivacyTextView().setVisibility(GONE);
        } else {
            {
                getPrivacyTextView().setText(privacy.text);
                getPrivacyTextView().setVisibility(VISIBLE);
                // Of Moments, QQ and Qzone, only the first one found selected is cleared, checked
                // in that order; outside WeChat-only privacy, the click handlers leave at most one
                // of these selected.
                if (privacy.value == 4) {
                    // 选择微信可见, 取消已有的分享渠道
                    setShareButtonSelected(ShareChannelType.WECHAT_CONTACTS, false);
                    if (isShareSelected(ShareChannelType.WECHAT_MOMENT)) {
                        setShareButtonSelected(ShareChannelType.WECHAT_MOMENT, false);
                    } else {
                        if (isShareSelected(ShareChannelType.QQ)) {
                            setShareButtonSelected(ShareChannelType.QQ, false);
                        } else {
                            if (isShareSelected(ShareChannelType.QZONE)) {
                                setShareButtonSelected(ShareChannelType.QZONE, false);
                            }
                        }
                    }
                    if (isShareSelected(ShareChannelType.WEIBO)) {
                        setShareButtonSelected(ShareChannelType.WEIBO, false);
                    }

                    // Persists the reduced selection and lets the subclass redraw before the new
                    // request is built.
                    updateShareStreamingUI();
                    refreshShareState();

                    // Stores a request under WeChat contacts built by generateShareRequest from
                    // the cover URL or avatar; as in putShareRequest, the listener is told first.
                    ShareRequest shareRequest = generateShareRequest();
                    if (listener != null) {
                        listener.onShareChanged();
                    }
                    shareHolder.getShareRequests().put(ShareChannelType.WECHAT_CONTACTS, shareRequest);
                }
            }
        }
    }

    /**
     * Called after a switch to WeChat-only privacy so the subclass can redraw its share state.
     */
    protected abstract void refreshShareState();

    /**
     * Label for a non-public privacy; it must be non-null whenever onPrivacyChanged runs.
     */
    protected abstract TextView getPrivacyTextView();

    /**
     * May return null, in which case initView and showPrivacyDialog skip the face-beauty steps.
     */
    protected abstract ImageView getFaceBeautyImageView();

    /**
     * Joins the raw names of selected channels with commas, for example two selected channels give
     * "a,b". It stores NONE when nothing is selected, then redraws every icon from shareSelected.
     */
    protected void updateShareStreamingUI() {
        Log.e(TAG, "updateShareStreamingUI " + shareSelected);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : shareSelected.entrySet()) {
            Log.e(TAG, "shareButton " + entry.getKey() + " " + entry.getValue());
            if ((boolean) entry.getValue() == true) {
                sb.append(((ShareChannelType) entry.getKey()).raw).append(',');
            }
        }
        // Drops the trailing comma left by the loop.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        if (sb.length() > 0) {
            LocalDataPrvdr.set("live_streaming_share", sb.toString());
        } else {
            LocalDataPrvdr.set("live_streaming_share", NONE);
        }

        List<ShareChannelType> socialChannels = Arrays.asList(
                ShareChannelType.WECHAT_CONTACTS,
                ShareChannelType.WECHAT_MOMENT,
                ShareChannelType.QQ,
                ShareChannelType.QZONE
        );
        // Reapplying each flag through setShareButtonSelected syncs the icons and forces
        // uninstalled channels to false.
        for (Map.Entry<ShareChannelType, Boolean> entry : shareSelected.entrySet()) {
            setShareButtonSelected(entry.getKey(), entry.getValue());
            if (socialChannels.contains(entry.getKey())) {
                hasSocialShare = true;
            }
        }
    }

    /**
     * For each channel that SharePlatforms offers, is installed and has a config, adds a 24dp icon
     * with a 24dp right margin to getShareButtonsLayout, then restores the saved selection. It
     * must run on the main thread after initShareChannels has set the installed flags.
     */
    protected void initShareButtons() {
        for (final ShareChannelType channelType : SharePlatforms.getShareChannelTypes(shareHolder)) {
            if (isShareInstalled(channelType)) {
                Log.e(TAG, "shareChannelType " + channelType);
                final ShareButtonConfig config = shareButtonConfigs.get(channelType);
                if (config == null) {
                    Log.e(TAG, "shareChannelType null " + channelType);
                    continue;
                }
                ImageView imageView = new ImageView(getContext());
                imageView.setTag(channelType.raw);
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(24), ScreenUtils.dp2px(24));
                lp.setMargins(ScreenUtils.dp2px(0), 0, ScreenUtils.dp2px(24), 0);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The toggle happens before clickAction, so the channel handler sees the new state
                // and can clear conflicting channels; updateShareStreamingUI then saves the
                // result.
                imageView.setOnClickListener(v -> {
                    setShareButtonSelected(channelType, !isShareSelected(channelType));
                    config.clickAction.run();
                    updateShareStreamingUI();
                });
                imageView.setImageResource(config.iconRes);
                getShareButtonsLayout().addView(imageView);

                shareButtonViews.put(channelType, imageView);
            }
        }
        restoreSharePlatforms();
    }

    /**
     * Uses the cover URL, then the avatar. If both are empty, it uses Uri.EMPTY instead of parsing
     * an empty string. The share URL comes from local storage, with a fixed fallback when nothing
     * is stored.
     */
    protected ShareRequest generateShareRequest() {
        // createLiveRequest must be set before this is called.
        String imageUrl = createLiveRequest.getCoverUrl();
        Log.e(TAG, "generateShareRequest " + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = Me.getCurrentUser().avatar;
        }
        String url = LocalDataPrvdr.get("live_share_url", "http://www.live-share.example");
        Uri imageUri = !TextUtils.isEmpty(imageUrl) ? Uri.parse(imageUrl) : Uri.EMPTY;
        return ShareRequest.builder().image(imageUri).url(url).title(getResources().getString(R.string.live_share_title)).get();
    }

    /**
     * Unboxes the stored flag; a channel that was never registered counts as not installed.
     */
    protected boolean isShareInstalled(ShareChannelType shareChannelType) {
        return shareInstalled.containsKey(shareChannelType) ? shareInstalled.get(shareChannelType) : false;
    }

    /**
     * An uninstalled channel reads as unselected even if shareSelected holds true for it.
     */
    protected boolean isShareSelected(ShareChannelType shareChannelType) {
        if (!isShareInstalled(shareChannelType)) {
            return false;
        }
        return shareSelected.containsKey(shareChannelType) ? shareSelected.get(shareChannelType) : false;
    }

    /**
     * Entry point for subclasses. It needs a non-null context so that privacyOptions is filled
     * before get(0) picks public as the current privacy. Face beauty is shown only when hardware
     * encoding is used, preselected from the saved flag (default true). Share setup then continues
     * on a worker thread.
     */
    protected void initView() {

        if (getContext() != null) {
            privacyOptions = AbsLiveCreateView.buildPrivacyOptions(getContext());
        }

        currentPrivacy = privacyOptions.get(0);
        if (getFaceBeautyImageView() != null) {
            if (DeviceEncodeUtils.useHwEncode(getContext())) {
                getFaceBeautyImageView().setSelected(LocalDataPrvdr.getBoolean("key_live_open_face_beauty", true));
                getFaceBeautyImageView().setVisibility(VISIBLE);
            } else {
                getFaceBeautyImageView().setVisibility(GONE);
            }
        }

        Worker.postWorker(this::initShareChannels);
    }

    /**
     * Maps each of the six channels to its normal icon, its selected icon and the handler run
     * after its icon is toggled.
     */
    protected void initShareButtonConfigs() {
        shareButtonConfigs.put(ShareChannelType.WECHAT_CONTACTS, new ShareButtonConfig(
                R.drawable.common_create_live_share_wechat, R.drawable.common_create_live_share_wechat_selected, this::onWechatContactsClicked));
        shareButtonConfigs.put(ShareChannelType.WECHAT_MOMENT, new ShareButtonConfig(
                R.drawable.common_create_live_share_moments, R.drawable.common_share_moments_selected, this::onWechatMomentClicked));
        shareButtonConfigs.put(ShareChannelType.WEIBO, new ShareButtonConfig(
                R.drawable.common_create_live_share_weibo, R.drawable.common_share_weibo_selected, this::onWeiboClicked));
        shareButtonConfigs.put(ShareChannelType.QQ, new ShareButtonConfig(
                R.drawable.common_create_live_share_qq, R.drawable.common_create_live_share_qq_selected, this::onQqClicked));
        shareButtonConfigs.put(ShareChannelType.QZONE, new ShareButtonConfig(
                R.drawable.common_create_live_share_qzone, R.drawable.common_share_qzone_selected, this::onQzoneClicked));
        shareButtonConfigs.put(ShareChannelType.WHATSAPP, new ShareButtonConfig(
                R.drawable.common_create_live_share_wapp_nor, R.drawable.common_create_live_share_wapp_hig, this::onWhatsappClicked));
    }

    /**
     * Queues a "live_filter_tapped" analytics event with function "live_start" and type "on" or
     * "off"; nothing is logged without a context.
     */
    protected void logLiveFilterTapped(boolean isOpen) {
        Context context = getContext();
        if (context != null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("function_tapped", "live_start");
            properties.put("type", isOpen ? "on" : "off");
            NiceLogAgent.onActionDelayEventByWorker(context,
                    "live_filter_tapped",
                    properties);
        }
    }

    /**
     * Queues a "live_start_tapped" analytics event carrying the given function name; nothing is
     * logged without a context.
     */
    protected void logLiveStartTapped(String functionTapped) {
        Context context = getContext();
        if (context != null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(context,
                    "live_start_tapped",
                    properties);
        }
    }

    public abstract void onShow();

    /**
     * Selecting WeChat contacts clears Moments, QQ and Qzone; unlike the other handlers, it does
     * not check for WeChat-only privacy.
     */
    protected void onWechatContactsClicked() {
        if (isShareSelected(ShareChannelType.WECHAT_CONTACTS)) {
            setShareButtonSelected(ShareChannelType.WECHAT_MOMENT, false);
            setShareButtonSelected(ShareChannelType.QQ, false);
            setShareButtonSelected(ShareChannelType.QZONE, false);

        }
    }

    /**
     * Any exception from the conflict check is caught and dropped.
     */
    protected void onWechatMomentClicked() {
        try {
            deselectWechatShareConflicts();
        } catch (Exception ex) {

        }
    }

    /**
     * When Weibo becomes selected and no token is stored, the listener is told and the Weibo
     * binding screen is started. The stored token is then read again, and onShareChanged fires if
     * it is still empty.
     */
    protected void onWeiboClicked() {
        if (!isNotWechatPrivacy()) {
            return;
        }
        if (isShareSelected(ShareChannelType.WEIBO)) {
            if (TextUtils.isEmpty(LocalDataPrvdr.get("weibo_token"))) {
                if (listener != null) {
                    listener.onWeiboBindRequired();
                }
                Context context = getContext();
                if (context != null && getContext() != null) {
                    Intent intent = new Intent(getContext(), BindWeiboAccountActivity.class);
                    getContext().startActivity(intent);
                }
            }
            if (LocalDataPrvdr.get("weibo_token").isEmpty() && listener != null) {
                listener.onShareChanged();
            }
        }
    }

    /**
     * WhatsApp has no conflict rules, so its click only toggles and saves the selection.
     */
    protected void onWhatsappClicked() {

    }

    /**
     * When newly selected outside WeChat-only privacy, Qzone clears both WeChat channels and QQ.
     */
    protected void onQzoneClicked() {
        if (!isNotWechatPrivacy()) {
            return;
        }
        if (isShareSelected(ShareChannelType.QZONE)) {
            setShareButtonSelected(ShareChannelType.WECHAT_CONTACTS, false);
            setShareButtonSelected(ShareChannelType.WECHAT_MOMENT, false);
            setShareButtonSelected(ShareChannelType.QQ, false);
        }
    }

    /**
     * Mirrors onQzoneClicked: a newly selected QQ clears both WeChat channels and Qzone.
     */
    protected void onQqClicked() {
        if (!isNotWechatPrivacy()) {
            return;
        }
        if (isShareSelected(ShareChannelType.QQ)) {
            setShareButtonSelected(ShareChannelType.WECHAT_CONTACTS, false);
            setShareButtonSelected(ShareChannelType.WECHAT_MOMENT, false);
            setShareButtonSelected(ShareChannelType.QZONE, false);
        }
    }

    /**
     * True for every privacy except value 4; it needs currentPrivacy to have been set by initView.
     */
    public boolean isNotWechatPrivacy() {
        if (currentPrivacy.value != 4) {
            return true;
        }
        return false;
    }

    /**
     * Container that initShareButtons appends channel icons to, in the order SharePlatforms
     * returns.
     */
    public abstract ViewGroup getShareButtonsLayout();

    public abstract void setLiveCreateViewListener(ShareActionListener listener);

    public abstract void setContent(String content);

    public abstract void setAvatarCover(Uri uri);

    public abstract void setLiveCover(Uri uri, String localPath, String remotePath);

    public abstract void setCreateLiveBtnEnabled(boolean isEnabled);

    public abstract boolean isPrepared();

    public abstract void cancel();

    public abstract void reset();

    public abstract void startLive();

    public abstract void setLiveStatus(boolean isLiving, int onlines);

    /**
     * A live entered as SECRET starts with the first non-public privacy (type 2, fans only).
     */
    public void setSecretMode() {
        onPrivacySelected(buildPrivacyOptions(getContext()).get(1));
    }

    /**
     * The icons are fixed at construction, but clickAction can be replaced; initShareButtons reads
     * it from the config on each click, so a replacement takes effect on the next click.
     */
    public static class ShareButtonConfig {

        public final int iconRes;

        public final int selectedIconRes;

        public Runnable clickAction;

        public ShareButtonConfig(int iconRes, int downIconRes, Runnable clickAction) {
            this.iconRes = iconRes;
            this.selectedIconRes = downIconRes;
            this.clickAction = clickAction;
        }
    }

}
