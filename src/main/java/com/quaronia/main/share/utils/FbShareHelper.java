/*
 * Shares a ShareRequest to Facebook from the activity the application reports as current, either
 * as a photo or as a link. share picks the path. Each path builds an FbShareSender on that
 * activity and registers a callback that forwards success, cancel and error to the static
 * shareListener. Only then does it call share on the sender. Because the listener is static, the
 * listener set last receives the results of every share, and with none set the results are
 * dropped.
 */
package com.quaronia.main.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.quaronia.common.network.listeners.AsyncHttpTaskBitmapListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BaseActivity;

import unnamed.FbManagerProvider;
import unnamed.FbShareCallback;
import unnamed.FbShareResult;
import unnamed.FbShareSender;
import unnamed.ShareHelperBase;
import unnamed.UriBitmapLoader;

/**
 * Facebook 分享帮助类
 */
public class FbShareHelper extends ShareHelperBase{
    /**
     * One listener for the whole process. A later setListener call replaces it, even for shares
     * already in flight, since callbacks read this field only when they fire; null silences all
     * results.
     */
    private static ShareListener shareListener;

    public static void setListener(ShareListener listener) {
        shareListener = listener;
    }

    /**
     * 前置方法，用于分享的调用以及回调
     *
     * @param shareRequest shareRequest
     */
    public static void share(final ShareRequest shareRequest) {
        // A request with no shareContent, or with any type other than PHOTO, is shared as a link
        // built from shareRequest.url.
        if (shareRequest.shareContent != null) {
            switch (shareRequest.shareContent.type) {
                case PHOTO:
                    shareAsPhoto(shareRequest);
                    break;
                default:
                    shareAsLink(shareRequest);
            }
        } else {
            shareAsLink(shareRequest);
        }
    }

    /**
     * 分享为图片
     *
     * @param shareRequest shareRequest
     */
    private static void shareAsPhoto(final ShareRequest shareRequest) {
        // Any exception from registering or building content is printed and then reported to the
        // listener as an error.
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            final FbShareSender sender = new FbShareSender(activity);
            // The callback is registered before any content is built, so the share outcome ends at
            // shareListener. A BaseActivity supplies its own manager through getFbManager; any
            // other activity, or null, gets a new one from FbManagerProvider.
            sender.registerCallback(activity instanceof BaseActivity ? ((BaseActivity) activity).getFbManager() : FbManagerProvider.FbManagerInstance.create(), new FbShareCallback<FbShareResult.ShareOutcome>() {
                @Override
                public void onSuccess(FbShareResult.ShareOutcome result) {
                    if (shareListener != null) {
                        shareListener.onSuccess();
                    }
                }

                @Override
                public void onCancel() {
                    if (shareListener != null) {
                        // Cancellation carries a bare Exception with no message, so listeners can
                        // tell it apart only by which method was called.
                        shareListener.onCancel(new Exception());
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    error.printStackTrace();
                    if (shareListener != null) {
                        shareListener.onError(error);
                    }
                }
            });

            // A non-empty imageUri that UriBitmapLoader.canLoad accepts is first loaded into a
            // Bitmap and shared from memory; otherwise the photo refers to the URI through
            // setImageUrl.
            if (!TextUtils.isEmpty(shareRequest.imageUri) && UriBitmapLoader.canLoad(Uri.parse(shareRequest.imageUri))) {
                UriBitmapLoader loader = new UriBitmapLoader(Uri.parse(shareRequest.imageUri));
                loader.setListener(new AsyncHttpTaskBitmapListener() {
                    @Override
                    public void onComplete(String url, Bitmap response) {
                        // The content is built and sent only here, so nothing is shared until the
                        // loader has delivered the bitmap.
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(response).build();
                        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                        sender.share(content);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (shareListener != null) {
                            // Loader failures are wrapped in FacebookException so listeners get
                            // the same error type as from the sender, but unlike sender errors
                            // they are not printed.
                            shareListener.onError(new FacebookException(error));
                        }
                    }
                });
                loader.load();
            } else {
                SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.parse(shareRequest.imageUri)).build();
                SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                sender.share(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (shareListener != null) {
                shareListener.onError(new FacebookException(e));
            }
        }
    }

    /**
     * 分享为链接形式
     *
     * @param shareRequest shareRequest
     */
    private static void shareAsLink(final ShareRequest shareRequest) {
        // Same sender and callback setup as shareAsPhoto; only the content differs.
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            final FbShareSender sender = new FbShareSender(activity);
            sender.registerCallback(activity instanceof BaseActivity ? ((BaseActivity) activity).getFbManager() : FbManagerProvider.FbManagerInstance.create(), new FbShareCallback<FbShareResult.ShareOutcome>() {
                @Override
                public void onSuccess(FbShareResult.ShareOutcome result) {
                    if (shareListener != null) {
                        shareListener.onSuccess();
                    }
                }

                @Override
                public void onCancel() {
                    if (shareListener != null) {
                        shareListener.onCancel(new Exception());
                    }
                }

                @Override
                public void onError(FacebookException error) {
                    error.printStackTrace();
                    if (shareListener != null) {
                        shareListener.onError(error);
                    }
                }
            });
            // The link is shareRequest.url parsed as a Uri; an exception while building or sending
            // is caught below and reported as a FacebookException.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareRequest.url))
                    .build();
            sender.share(content);
        } catch (Exception e) {
            e.printStackTrace();
            if (shareListener != null) {
                shareListener.onError(new FacebookException(e));
            }
        }
    }
}
