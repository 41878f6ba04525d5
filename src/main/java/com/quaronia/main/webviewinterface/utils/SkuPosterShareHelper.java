/*
 * Shares a SKU poster as a photo to the WECHAT_MOMENT channel, using a poster layout already
 * present in the current activity. shareSkuPoster sizes the container and posts loadPosterImages
 * to the main thread, which sizes the QR view and loads the background and QR images in parallel.
 * Each load callback bumps a shared counter; once both images are set, capture runs 500 ms later.
 * The capture saves the container as a JPEG and hands it to ShareRouter, with outcomes forwarded
 * to the optional PosterCallback.
 */
package com.quaronia.main.webviewinterface.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.share.interfaces.ShareActor;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.share.ShareRouter;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class SkuPosterShareHelper {

    /**
     * Outcome listener for a poster share; it may be null, which is checked before every call.
     * Each failed image load calls onError separately, so onError can fire twice.
     */
    public interface PosterCallback {
        void onCancel();

        void onError();

        void onSuccess();
    }

    private static void captureAndShare(View shareBottomView, PosterCallback callback) {
        try {
            Bitmap bgBitmap = ImageUtils.getBitmapFromViewWithoutDisplay(shareBottomView);
            // The poster is written as a JPEG at quality 100 to a randomly named file in the cache
            // photo directory; the stream is closed before sharing so the file is complete.
            File file = new File(StorageUtils.getCacheDir(NiceApplication.getApplication(), "photo"), FileUtils.getRandomFileName(".jpg"));
            FileOutputStream outStream = new FileOutputStream(file);
            bgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();

            // The extra carries a ShareContent built with the SHARE_PHOTO action string as its URL
            // field.
            WXShareHelper.ShareContent shareContent = WXShareHelper.ShareContent.builder().setUrl(ShareAction.SHARE_PHOTO.toString()).setTitle("weixin").build();

            ShareRequest shareRequest = ShareRequest.builder()
                    .image(Uri.fromFile(file))
                    .extra(shareContent.toString())
                    .get();

            ShareChannelType channelType = ShareChannelType.WECHAT_MOMENT;
            shareRequest.shareConfig = ShareConfig.getInstance(channelType.raw, ShareAction.SYNC_PHOTO.toString(), ShareType.PHOTO.raw);

            ShareActor.ShareActorCallback innerCallback = new ShareActor.ShareActorCallback() {
                @Override
                public void onStart(ShareChannelType channel, ShareRequest shareRequest) {
                }

                @Override
                public void onSuccess(ShareChannelType channel, ShareRequest shareRequest) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(ShareChannelType channel, ShareRequest shareRequest, Throwable error) {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onCanceled(ShareChannelType channel, ShareRequest shareRequest, Throwable error) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public Context getContext() {
                    return null;
                }
            };
            ShareRouter.getInstance().share(channelType, shareRequest, innerCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private static void onBackgroundLoaded(PosterCallback callback, ImageView bgImgView, AtomicInteger atomicInteger, View shareBottomView, Bitmap bitmap) {
        // A null or recycled bitmap reports onError without counting, so the capture never starts.
        if (bitmap == null || bitmap.isRecycled()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        bgImgView.setImageBitmap(bitmap);
        atomicInteger.incrementAndGet();
        // The counter reaching 2 means both the background and QR images are set; the 500 ms delay
        // runs before the view is captured.
        if (atomicInteger.get() == 2) {
            Worker.postMain(() -> sharePosterAfterBackground(shareBottomView, callback), 500);
        }
    }

    /**
     * Same as sharePosterAfterQr; whichever image finishes second schedules the capture through
     * its own wrapper.
     */
    private static void sharePosterAfterBackground(View shareBottomView, PosterCallback callback) {
        captureAndShare(shareBottomView, callback);
    }

    private static void onQrCodeLoaded(PosterCallback callback, ImageView qrImgView, AtomicInteger atomicInteger, View shareBottomView, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        qrImgView.setImageBitmap(bitmap);
        atomicInteger.incrementAndGet();
        if (atomicInteger.get() == 2) {
            Worker.postMain(() -> sharePosterAfterQr(shareBottomView, callback), 500);
        }
    }

    private static void sharePosterAfterQr(View shareBottomView, PosterCallback callback) {
        captureAndShare(shareBottomView, callback);
    }

    private static void loadPosterImages(Activity activity, View shareBottomView, String bgUrl, PosterCallback callback, String qrUrl) {
        ImageView bgImgView = activity.findViewById(R.id.iv_bg);
        ImageView qrImgView = activity.findViewById(R.id.iv_qr);
        // The QR view is square with a side of a sixth of the screen width, e.g. 180 px on a 1080
        // px screen. Its bottom margin is the container height over 6.4, e.g. 1890 / 6.4 = 295 px,
        // and the cast requires its parent to be a RelativeLayout.
        qrImgView.getLayoutParams().width = ScreenUtils.getScreenWidthPx() / 6;
        qrImgView.getLayoutParams().height = ScreenUtils.getScreenWidthPx() / 6;
        RelativeLayout.LayoutParams qrLayoutParams = (RelativeLayout.LayoutParams) qrImgView.getLayoutParams();
        qrLayoutParams.bottomMargin = (int) (shareBottomView.getLayoutParams().height / 6.4f);
        // Shared by both load callbacks to count finished images.
        AtomicInteger atomicInteger = new AtomicInteger(0);

        // 下载背景图
        FrescoUtils.loadImageSimple(Uri.parse(bgUrl),
                bitmap -> onBackgroundLoaded(callback, bgImgView, atomicInteger, shareBottomView, bitmap));

        // 下载二维码图
        FrescoUtils.loadImageSimple(Uri.parse(qrUrl),
                bitmap -> onQrCodeLoaded(callback, qrImgView, atomicInteger, shareBottomView, bitmap));
    }

    public static void shareSkuPoster(String bgUrl, String qrUrl, PosterCallback callback) {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            // When isWxInstalledWithToast returns false, the method returns without calling the
            // callback.
            if (!WXShareHelper.isWxInstalledWithToast(activity)) {
                return;
            }
            if (activity != null) {
                View shareBottomView = activity.findViewById(R.id.sku_share_container);
                // Container height is 7/4 of the screen width, e.g. 1080 px wide gives 1890 px,
                // which loadPosterImages later uses for the QR margin.
                shareBottomView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidthPx() / 4f * 7);
                // Image loading is posted to the main thread, so exceptions thrown there are not
                // caught by this try block.
                Worker.postMain(() -> loadPosterImages(activity, shareBottomView, bgUrl, callback, qrUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
