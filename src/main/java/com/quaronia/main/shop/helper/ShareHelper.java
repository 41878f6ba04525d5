/*
 * Fetches a user's owned or wanted share info, fills a share view with it, then shows a channel
 * chooser after one second; a picked channel is shared through ShareRouter. For the download
 * channel and for photo-only requests, the view is rendered to a PNG in the cache and that file's
 * URI is put into the request. Before sharing, each channel is checked: Weibo needs a stored
 * token, WeChat and QQ need their apps, and download needs storage permission. A failed check
 * opens account binding, a toast or a rationale dialog, and the share stops.
 */
package com.quaronia.main.shop.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.PermissionUtils;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuOwnShareInfo;
import com.quaronia.main.shop.owndetail.views.OwnShareContainerView;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.tagwall.helper.TagWallShareHelper;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享帮助类
 */
public class ShareHelper {
    /**
     * Returns false after sending the user to fix the problem; the share is not resumed, so the
     * user must pick the channel again.
     */
    private static boolean isChannelAvailable(final FragmentActivity activity, ShareChannelType channelType) {
        if (ShareChannelType.WEIBO == channelType) {
            String weiboToken = LocalDataPrvdr.get("weibo_token");
            if (TextUtils.isEmpty(weiboToken)) {
                Intent it = new Intent(activity, BindWeiboAccountActivity.class);
                activity.startActivity(it);
                return false;
            }
        } else if (ShareChannelType.WECHAT_MOMENT == channelType || ShareChannelType.WECHAT_CONTACTS == channelType) {
            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                return false;
            }
        } else if (ShareChannelType.QQ == channelType || ShareChannelType.QZONE == channelType) {
            if (!SysUtilsNew.isAppInstalled(activity, "com.tencent.mobileqq")) {
                ToastUtils.showText(activity, String.format(
                        activity.getString(R.string.app_not_installed),
                        activity.getString(R.string.qq)));
                return false;
            }
        } else if (ShareChannelType.DOWNLOAD == channelType) {
            if (!MediaPermissionUtils.hasWriteStoragePermission(activity)) {
                // This literal is the same value as Manifest.permission.WRITE_EXTERNAL_STORAGE.
                final String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
                PermissionUtils.showPermissionRationale(activity, new String[]{permission}, new DownloadPermissionCallback(activity));
                return false;
            }
        }

        return true;
    }

    /**
     * Renders the view at the larger of its measured and minimum size, e.g. measured 0x0 with
     * minimum 300x200 gives a 300x200 bitmap. A zero width or height makes createBitmap throw;
     * this is caught, and null is returned.
     */
    private static Bitmap captureView(View view) {
        System.gc();
        Bitmap bmp = null;

        try {
            int maxWidth = Math.max(view.getMeasuredWidth(), view
                    .getMinimumWidth());
            int maxHeight = Math.max(view.getMeasuredHeight(), view
                    .getMinimumHeight());

            bmp = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);

            // Layout at the bitmap size before drawing, so the whole view falls inside the canvas.
            view.layout(0, 0, maxWidth, maxHeight);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    private static void shareToChannel(SkuOwnShareInfo shareInfo, OwnShareContainerView view, FragmentActivity activity, ShareChannelType channelType, final ShareBase shareBase, final Activity shareActivity) {
        try {
            // A channel with no request in the share info does nothing.
            ShareRequest request = shareInfo.getShareRequests().get(channelType);
            if (request == null) {
                return;
            }
            // The image is written before the availability check, so a file may be created for a
            // channel that then fails the check.
            if (ShareChannelType.DOWNLOAD == channelType || request.type == ShareRequest.Type.ONLY_PHOTO) {
                // The photo config replaces whatever config the request carried.
                request.shareConfig = ShareConfig.getInstance(channelType, ShareAction.SHARE_PHOTO, ShareType.PHOTO);
                Bitmap bm = captureView(view);
                if (bm == null) {
                    return;
                }
                File dir = StorageUtils.getCacheDir(NiceApplication.getApplication(), "photo");
                File photo = new File(dir, FileUtils.getRandomFileName(".png"));
                FileOutputStream fos = new FileOutputStream(photo);
                // PNG is lossless, so the quality value 100 is ignored.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                Uri uri = Uri.fromFile(photo);
                request.imageUri = uri.toString();
            }

            if (!isChannelAvailable(activity, channelType)) {
                return;
            }

            // Download shows no "sharing" toast; on success it shows "saved" and closes the popup.
            ShareRouter.getInstance().share(channelType, request, new ShareActor.ShareActorCallback() {
                @Override
                public void onCanceled(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {

                }

                @Override
                public void onStart(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                    if (shareChannelType != ShareChannelType.DOWNLOAD) {
                        ToastUtils.showToast(activity, R.string.sharing);
                    }
                }

                @Override
                public void onSuccess(ShareChannelType shareChannelType, ShareRequest shareRequest) {
                    if (shareChannelType == ShareChannelType.DOWNLOAD) {
                        ToastUtils.showToast(R.string.save_success);
                        TagWallShareHelper.dismissPopup();
                    }
                }

                @Override
                public void onError(ShareChannelType shareChannelType, ShareRequest shareRequest, Throwable throwable) {

                }

                @Override
                public Context getContext() {
                    return activity;
                }
            });
            // For other channels the popup closes right after dispatch, while for download it
            // closes only in onSuccess.
            if(channelType !=ShareChannelType.DOWNLOAD) {
                TagWallShareHelper.dismissPopup();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * WANT maps to "wanted", OWN to "owned", and anything else, including null, to an empty type.
     * The uid is 0 when there is no user.
     */
    public static void fetchOwnShareAndShow(FragmentActivity activity, OwnShareContainerView.ShareData shareData, OwnShareContainerView view, TagWallShareHelper.DismissListener listener) {
        String type = "";
        if (shareData.type != null) {
            if (shareData.type == OwnershipType.WANT) {
                type = "wanted";
            } else if (shareData.type == OwnershipType.OWN) {
                type = "owned";
            }
        }
        ShopSkuApi.getOwnShareInfo(type, shareData.user != null ? shareData.user.uid : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<SkuOwnShareInfo>() {
                    @Override
                    public void onSuccess(final SkuOwnShareInfo shareInfo) {
                        // A result that arrives after the activity is gone is dropped.
                        if (activity.isDestroyed() || activity.isFinishing()) return;
                        shareData.shareInfo = shareInfo;
                        // The view gets its data here, so it already holds it when a channel later
                        // captures it.
                        view.setData(shareData);
                        // show the share panel after a one-second delay
                        Worker.postMain(() -> showShareChooser(activity, shareInfo, view, listener), 1000);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dismiss listener is told; no message is shown.
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });
    }


    /**
     * Reached from DownloadPermissionCallback.onConfirm. The request passes a null callback, so
     * nothing resumes the share after permission is granted.
     */
    public static void onStoragePermissionGranted(FragmentActivity activity) {
        requestStorageAccess(activity);
    }

    private static void requestStorageAccess(FragmentActivity activity) {
        MediaPermissionUtils.requestStoragePermission(activity, null);
    }

    private static void showShareChooser(FragmentActivity activity, SkuOwnShareInfo shareInfo, OwnShareContainerView view, TagWallShareHelper.DismissListener listener) {
        TagWallShareHelper.showPopupShareWindow(activity, shareInfo.getShareChannelTypes(), false, (type, shareBase, shareActivity) -> {
            shareToChannel(shareInfo, view, activity, type, shareBase, shareActivity);
        }, listener);
    }
}
