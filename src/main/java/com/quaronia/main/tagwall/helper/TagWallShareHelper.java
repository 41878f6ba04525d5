/*
 * Shows a bottom popup of share-channel buttons and sends a share request to the channel the user
 * picks. showPopupShareWindow keeps the activity in a weak reference, builds the channel grid and
 * sets the popupShowing flag. share() stores the activity again, records the page type, calls the
 * matching shareTo method, then dismisses and clears the popup. Five channel methods first turn
 * the request's image URI into a shareable one with ShareHelper.prepareShareImage and then pass a
 * rebuilt request to ShareRouter. Every ShareRouter call uses the one static callback, which gets
 * its context from the same weak reference, so share or showPopupShareWindow must run before any
 * shareTo method or callback.
 */
package com.quaronia.main.tagwall.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.ShareCallbackProvider;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.PopupShareGridViewV2_;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TagWallShareHelper {
    /**
     * The one popup this helper manages. share() sets it to null after dismissing it; dismissPopup
     * and cancelPopup leave the dismissed instance in place.
     */
    private static PopupWindow popupWindow;
    public static String TAG = "c";
    /**
     * A weak reference, so this static field does not keep a finished activity alive; get() can
     * return null once the activity has been collected.
     */
    private static WeakReference<Activity> activityRef;
    /**
     * Blocks a second popup while one is open. It is set only after showAtLocation succeeds and is
     * cleared on dismiss.
     */
    private static boolean popupShowing;

    /**
     * Dismissing also runs the OnDismissListener set in showPopupShareWindow, which clears the
     * flag and fades again. Any exception is printed and logged rather than thrown.
     */
    public static void dismissPopup() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupShowing = false;
                PopupHelper.fadeOut(activityRef.get());
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * Returns a new list on each call, so a caller can change it without affecting other callers.
     */
    public static List<ShareChannelType> getDefaultChannels() {
        List<ShareChannelType> channelTypes = new ArrayList<>();
        channelTypes.add(ShareChannelType.WECHAT_MOMENT);
        channelTypes.add(ShareChannelType.WECHAT_CONTACTS);
        channelTypes.add(ShareChannelType.WEIBO);
        channelTypes.add(ShareChannelType.QQ);
        channelTypes.add(ShareChannelType.QZONE);
        channelTypes.add(ShareChannelType.INSTAGRAM);
        channelTypes.add(ShareChannelType.LINK);
        channelTypes.add(ShareChannelType.MORE);
        return channelTypes;
    }

    /**
     * The image string goes through Uri.parse, and the request always uses ShareAction.DEFAULT
     * with the given channel.
     */
    public static ShareRequest buildShareRequest(ShareChannelType shareChannelType, String title, String url, String imageUrl) {
        return ShareRequest.builder()
                .title(title)
                .url(url)
                .image(Uri.parse(imageUrl))
                .shareConfig(ShareAction.DEFAULT, shareChannelType)
                .get();
    }

    protected static void shareToInstagram(ShareRequest shareRequest) {
        try {
            // Runs only when AppUtils.checkAppInstalled reports the Instagram package; otherwise
            // nothing is shared and no callback fires.
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.instagram.android", activityRef.get().getString(R.string.instagram))) {
                // Share the image to Instagram
                ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(), new ShareHelper.UriShareCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        // Built from scratch instead of from shareRequest, so Instagram receives
                        // only the prepared image, without the title or url.
                        ShareRequest sr = ShareRequest.builder()
                                .image(uri)
                                .get();
                        ShareRouter.getInstance().share(ShareChannelType.INSTAGRAM,
                                sr,
                                shareCallback);
                    }

                    @Override
                    public void onUriFallback(Uri uri) {
                        // When only the fallback URI is available, an error toast is shown and
                        // nothing is shared.
                        Toaster.show(R.string.share_error);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void shareToMore(final ShareRequest shareRequest) {
        // A null request is ignored silently.
        if (shareRequest != null) {
            try {
                ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(), new ShareHelper.UriShareCallback() {
                    @Override
                    public void onUriReady(Uri uri) {
                        // Copies every field of the original request and replaces only the image
                        // with the prepared URI.
                        ShareRequest sr = ShareRequest.builder(shareRequest)
                                .image(uri)
                                .get();
                        ShareRouter.getInstance().share(ShareChannelType.MORE,
                                sr,
                                shareCallback);
                    }

                    @Override
                    public void onUriFallback(Uri uri) {
                        Toaster.show(R.string.share_error);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected static void shareToNiceUser(ShareRequest shareRequest) {
    }

    protected static void shareToQq(ShareRequest shareRequest) {
        try {
            // Passes the request through unchanged, with no image preparation, and only when the
            // QQ package is installed.
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq))) {
                ShareRouter.getInstance().share(ShareChannelType.QQ,
                        shareRequest,
                        shareCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void shareToQzone(ShareRequest shareRequest) {
        try {
            // Checks the same QQ package and QQ name as shareToQq before routing to QZONE.
            if (AppUtils.checkAppInstalled(activityRef.get(), "com.tencent.mobileqq", activityRef.get().getString(R.string.qq))) {
                ShareRouter.getInstance().share(ShareChannelType.QZONE,
                        shareRequest,
                        shareCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void share(Activity activity, final ShareChannelType shareChannelType, final ShareRequest shareRequest, ShowListFragmentType fragmentType) {
        // Set first because every shareTo method and the shared callback read the activity from
        // this reference.
        activityRef = new WeakReference<>(activity);
        ShareHelper.setPageType(fragmentType);
        if (fragmentType == ShowListFragmentType.H5) {
            // Only H5 pages pass the request and the channel's raw value to ShareCallbackProvider,
            // before the share itself starts.
            new ShareCallbackProvider().requestShareCallback("h5", shareRequest, shareChannelType.raw);
        }
        // Channels without a case here fall through with no share. NICE_USER reaches an empty
        // method.
        switch (shareChannelType) {
            case NICE_USER:
                shareToNiceUser(shareRequest);
                break;
            case WECHAT_CONTACTS:
                shareToWechatContacts(shareRequest);
                break;
            case WECHAT_MOMENT:
                shareToWechatMoment(shareRequest);
                break;
            case WEIBO:
                shareToWeibo(shareRequest);
                break;
            case INSTAGRAM:
                shareToInstagram(shareRequest);
                break;
            case QQ:
                shareToQq(shareRequest);
                break;
            case QZONE:
                shareToQzone(shareRequest);
                break;
            case LINK:
                shareToLink(shareRequest);
                break;
            case MORE:
                shareToMore(shareRequest);
                break;
        }
        // The popup is closed whatever the outcome of the share call. Nulling the field lets the
        // next showPopupShareWindow build a fresh popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public static void showPopupShareWindow(Activity activity, ShareChannelType[] channelTypes, boolean filterChannelsForTagDetail, PopupShareGridViewV2.OnShareChannelClickListener clickAdapter, DismissListener dismissListener) {
        // A second call while a popup is open returns without changing anything, including
        // activityRef.
        if (popupShowing) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        // Inflated without a parent. The root is cast to ViewGroup below, so the popup_share
        // layout root must be a ViewGroup.
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_share, null);
        ShareChannelType[] channels = channelTypes;
        // For example, when the flag is true the caller's array is narrowed by SharePlatforms for
        // the TAG_DETAIL platform. When it is false the array is shown as given.
        if (filterChannelsForTagDetail) {
            channels = filterChannelsForTagDetail(channelTypes);
        }
        PopupShareGridViewV2 shareGridView = PopupShareGridViewV2_.build(activity, channels, null);
        shareGridView.setListener(clickAdapter);
        // Cancel only dismisses the popup; the dismiss listener below clears the flag and fades.
        shareGridView.setOnBtnCancelClickListener(() -> TagWallShareHelper.cancelPopup());
        shareGridView.setActivity(activityRef.get());
        ((ViewGroup) contentView).addView(shareGridView);
        // The focusable flag lets the popup take touches and keys away from the activity while it
        // is open.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // A non-null background drawable, even an empty one, is what lets outside touches dismiss
        // a PopupWindow on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // Each dismissal path ends here. The flag is cleared before the caller's listener runs, so
        // that listener can open a new popup; a null listener is allowed.
        popupWindow.setOnDismissListener(() -> {
            try {
                popupShowing = false;
                PopupHelper.fadeOut(activityRef.get());
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Shown at the bottom centre of the activity's root view. If showing throws, popupShowing
        // stays false, so a later call can try again.
        try {
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content).getRootView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.showAsDropDown(contentView);
            popupShowing = true;
            // Paired with PopupHelper.fadeOut in the dismiss paths.
            PopupHelper.show(activityRef.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDefaultShareWindow(Activity activity, ShareChannelType[] channelTypes,
                                              PopupShareGridViewV2.OnShareChannelClickListener clickAdapter) {
        // Always filters channels for tag detail and passes no dismiss listener.
        showPopupShareWindow(activity, channelTypes, true, clickAdapter, null);
    }

    protected static void shareToWechatContacts(final ShareRequest shareRequest) {
        try {
            // The SHARE_PHOTO action string is used as the url and "weixin_friend" as the title.
            // The content's toString() is attached as the request extra. A null shareRequest
            // throws at shareRequest.imageUri, and the exception is caught and printed.
            final WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin_friend")
                    .setDescription("")
                    .build();
            ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(), new ShareHelper.UriShareCallback() {
                @Override
                public void onUriReady(Uri uri) {
                    ShareRequest sr = ShareRequest.builder(shareRequest)
                            .image(uri)
                            .extra(shareContent.toString())
                            .get();
                    ShareRouter.getInstance().share(ShareChannelType.WECHAT_CONTACTS,
                            sr,
                            shareCallback);
                }

                @Override
                public void onUriFallback(Uri uri) {
                    Toaster.show(R.string.share_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void shareToWechatMoment(final ShareRequest shareRequest) {
        try {
            // Same as the contacts path, except the title is "weixin" and the channel is
            // WECHAT_MOMENT.
            final WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder()
                    .setUrl(ShareAction.SHARE_PHOTO.toString())
                    .setTitle("weixin")
                    .setDescription("")
                    .build();

            ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(), new ShareHelper.UriShareCallback() {

                @Override
                public void onUriReady(Uri uri) {
                    ShareRequest request = ShareRequest.builder(shareRequest)
                            .image(uri)
                            .extra(shareContent.toString())
                            .get();
                    ShareRouter.getInstance().share(ShareChannelType.WECHAT_MOMENT,
                            request,
                            shareCallback);
                }

                @Override
                public void onUriFallback(Uri uri) {
                    Toaster.show(R.string.share_error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void shareToWeibo(final ShareRequest shareRequest) {
        // Read before the try block. If the reference has been cleared, activity is null and
        // startActivity throws, which the outer catch prints.
        final Activity activity = activityRef.get();
        try {
            String token = LocalDataPrvdr.get("weibo_token");
            // A missing or empty stored token opens the binding screen in place of sharing. A null
            // request with a token present is ignored.
            if (TextUtils.isEmpty(token)) {
                // 先绑定微博帐号再进行分享
                Intent intent = new Intent(activity, BindWeiboAccountActivity.class);
                activity.startActivity(intent);
            } else {
                if (shareRequest != null) {
                    try {
                        ShareHelper.prepareShareImage(Uri.parse(shareRequest.imageUri), activityRef.get(), new ShareHelper.UriShareCallback() {
                            @Override
                            public void onUriReady(Uri uri) {
                                ShareRequest request = ShareRequest.builder(shareRequest)
                                        .image(uri)
                                        .get();
                                ShareRouter.getInstance().share(ShareChannelType.WEIBO,
                                        request,
                                        shareCallback);
                            }

                            @Override
                            public void onUriFallback(Uri uri) {
                                Toaster.show(R.string.share_error);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void shareToLink(ShareRequest shareRequest) {
        // Goes straight to the router. The callback shows no "sharing" or error toast for LINK and
        // shows the link-copied text on success.
        ShareRouter.getInstance().share(ShareChannelType.LINK,
                shareRequest,
                shareCallback);
    }

    private static ShareChannelType[] filterChannelsForTagDetail(ShareChannelType[] channelTypes) {
        // Delegates to SharePlatforms with the TAG_DETAIL platform.
        return SharePlatforms.getShareChannelTypes(SharePlatforms.Platform.TAG_DETAIL, channelTypes);
    }

    /**
     * Shared by every ShareRouter call in this class. Each method runs its hook first and then
     * decides on a toast from the channel type.
     */
    private static ShareActor.ShareActorCallback shareCallback = new ShareActor.ShareActorCallback() {
        @Override
        public Context getContext() {
            // Can be null if the activity has been collected since it was stored.
            return activityRef.get();
        }

        @Override
        public void onStart(ShareChannelType type, ShareRequest rawRequest) {
            onShareStart(type, rawRequest);
            // For example, QQ shows the "sharing" toast, while LINK and MORE start silently.
            if (type != ShareChannelType.LINK && type != ShareChannelType.MORE) {
                Toaster.show(R.string.sharing);
            }
        }

        @Override
        public void onSuccess(ShareChannelType type, ShareRequest rawRequest) {
            onShareSuccess(type, rawRequest);
            // MORE shows nothing, LINK shows the link-copied message and every other channel shows
            // the success message.
            if (type != ShareChannelType.MORE) {
                Toaster.show(type == ShareChannelType.LINK ? R.string.share_link_copied : R.string.share_sucs);
            }
        }

        @Override
        public void onError(ShareChannelType type, ShareRequest rawRequest, Throwable t) {
            onShareError(type, rawRequest, t);
            // Only LINK errors are silent; MORE errors still show the error toast.
            if (type != ShareChannelType.LINK) {
                Toaster.show(R.string.share_error);
            }
        }

        @Override
        public void onCanceled(ShareChannelType type, ShareRequest rawRequest, Throwable t) {
            // A cancel shows no toast, only the hook.
            onShareCanceled(type, rawRequest, t);
        }
    };

    private static void cancelPopup() {
        // Only dismisses; popupWindow is not nulled here. The flag and fade are handled by the
        // dismiss listener.
        popupWindow.dismiss();
    }

    /**
     * This hook and the three below are empty and are called by shareCallback before any toast.
     */
    protected static void onShareCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {

    }

    protected static void onShareError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable e) {

    }

    protected static void onShareSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {

    }

    protected static void onShareStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {

    }

    /**
     * Called from the popup's dismiss listener after the flag is cleared and the fade has run.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
