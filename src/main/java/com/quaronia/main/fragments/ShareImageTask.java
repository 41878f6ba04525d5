/*
 * Runs on the main thread once the share photo exists. It gives every non-null channel request of
 * the show a photo-share config and attaches the photo to each channel except QQ and QZONE. It
 * then opens the share popup with the listener's share text, resets the tag view and hides the
 * share container. Any exception is logged and swallowed, which skips the remaining steps.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.view.View;

import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.util.Map;

class ShareImageTask implements Runnable {
    ShareImageLoadListener loadListener;
    Uri imageUri;

    @Override
    public void run() {
        try {
            for (Map.Entry<ShareChannelType, ShareRequest> shareRequest :
                    loadListener.show.getShareRequests().entrySet()) {
                Log.e("ShowDetailStaggeredGrid", "shareChannel " +
                        shareRequest.getKey());
                // Channels without a request are logged and skipped.
                if (shareRequest.getValue() == null) {
                    Log.e("ShowDetailStaggeredGrid", "shareChannel null " +
                            shareRequest.getKey());
                    continue;
                }
                shareRequest.getValue().setShareConfig(ShareConfigUtils.getShareConfig(
                        ShareAction.SHARE_PHOTO, shareRequest.getKey()));
                if (shareRequest.getKey() != ShareChannelType.QQ &&
                        shareRequest.getKey() != ShareChannelType.QZONE) {
                    // The rebuilt request carrying imageUri goes back through Map.Entry.setValue,
                    // which writes through to the map being iterated. QQ and QZONE keep their
                    // request with only the config added.
                    shareRequest.setValue(
                            ShareRequest.builder(shareRequest.getValue())
                                    .image(imageUri)
                                    .get()
                    );
                }
            }
            if (loadListener.show != null) {
                PopupShareWindowHelper mHelper = PopupShareWindowHelper.create(
                        loadListener.fragment.getActivity()
                );
                mHelper.showPopupShareWindowWithText(loadListener.show, loadListener.fragment.pageType,
                        loadListener.shareText, null);
            }
            // The tag view and share container are reset only when every step above succeeded.
            loadListener.tagView.resetViews();
            loadListener.fragment.shareContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    ShareImageTask(ShareImageLoadListener listener, Uri uri) {
        this.loadListener = listener;
        this.imageUri = uri;
    }
}
