/*
 * Waits for an off-screen single-image tag view to finish loading its tags, then renders the
 * fragment's share container into a photo file and posts a ShareImageTask carrying its Uri to the
 * main thread. On a tag load error it logs, resets the tag view and hides the share container. The
 * fields hold the fragment, show, share text and view that the task reads back.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.utils.SharePhotoUtils;
import unnamed.TagsLoadedListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

class ShareImageLoadListener extends TagsLoadedListener {
    final ShowDetailStaggeredGridFragment fragment;
    final Show show;
    final String shareText;
    final OneImgTagView tagView;

    @Override
    public void onTagsLoaded() {
        Log.i("ShowDetailStaggeredGrid", "onTagsLoaded=====");
        // The caption is ID: followed by the show author's name, and the image comes from
        // multiImgContainer, where the fragment added the tag view.
        Uri imageUri = Uri.fromFile(SharePhotoUtils.createSharePhotoFile(
                "ID: " + show.user.name,
                fragment.contextRef.get(),
                fragment.multiImgContainer
        ));
        Worker.postMain(new ShareImageTask(this, imageUri));
    }

    @Override
    public void onError() {
        DebugUtils.log(new Exception("GetShareImageUnknownError"));
        Log.i("ShowDetailStaggeredGrid", "onError=====");
        tagView.resetViews();
        fragment.shareContainer.setVisibility(View.GONE);
    }

    ShareImageLoadListener(
            ShowDetailStaggeredGridFragment fragment,
            Show show,
            String shareText,
            OneImgTagView tagView) {
        this.fragment = fragment;
        this.show = show;
        this.shareText = shareText;
        this.tagView = tagView;
    }
}
