/*
 * Third login guide page: it plays a looping, muted video copied out of a raw resource and shows
 * two tags from the shared JSON asset with fade, point and text animations. After the views are
 * bound, setupVideoAndTags installs the prepared listener. A background thread then copies the
 * video to the cache, sets it as the video path and parses tag entries 2 and 3, then posts to the
 * main thread to size the container and keep the first two tag views. video1stView covers the
 * video: startAnimation and onPrepared hide it, stopAnimation shows it again.
 */
package com.quaronia.main.login.views.guides;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.main.video.views.VideoTextureView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.AssetUtils;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.FileUtils;
import unnamed.Logger;
import com.quaronia.utils.StreamUtils;
import unnamed.ThreadUtils;

/**
 * 登陆页面 指引3
 *
 */
@EViewGroup
public class LoginGuideView3 extends LoginBaseGuideView {

    private static final String TAG = LoginGuideView3.class.getSimpleName();

    @ViewById
    protected TagContainerLayout tagContainer;

    @ViewById
    protected VideoTextureView videoView;

    @ViewById
    protected View video1stView;

    private TagView tagView1;
    private TagView tagView2;
    private ObjectAnimator alphaAnimator1;
    private ObjectAnimator alphaAnimator2;

    /**
     * Appended on the background thread and handed to the container on the main thread.
     */
    private List<Tag> tags = new ArrayList<>();

    public LoginGuideView3(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
    }

    @Override
    public void startAnimation() {
        Logger.debug("login_guide", "start");
        // Playback and hiding the cover happen even if the tag views are not ready; only the tag
        // animations wait for them.
        videoView.startPlayback();
        video1stView.setVisibility(GONE);
        if (tagView1 != null && tagView2 != null) {

            alphaAnimator1 = ObjectAnimator.ofFloat(tagView1, "alpha", 0,1).setDuration(1000);
            alphaAnimator2 = ObjectAnimator.ofFloat(tagView2, "alpha", 0,1).setDuration(1000);

            alphaAnimator1.start();
            alphaAnimator2.start();

            tagView1.startPointAnimation();
            tagView2.startPointAnimation();
            tagView1.startTextAnimation();
            tagView2.startTextAnimation();
        }
    }

    public void stopAnimation() {
        // Stopping playback and showing the cover return the page to its idle look; the alpha
        // animators are cancelled only if they are running.
        videoView.stopPlayback();
        video1stView.setVisibility(VISIBLE);

        if (alphaAnimator1 != null && alphaAnimator1.isRunning()) {
            alphaAnimator1.cancel();
        }

        if (alphaAnimator2 != null && alphaAnimator2.isRunning()) {
            alphaAnimator2.cancel();
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            setupVideoAndTags();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    private void setupVideoAndTags() throws Exception {
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                video1stView.setVisibility(GONE);
                // Looping and zero volume on both channels are set on each prepare, so the player
                // always repeats silently.
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            }
        });
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it may copy the whole raw resource to disk; the
                // video path is set from this background thread.
                final String filePath = extractRawVideo(R.raw.login_guide_video, "login_guide_video.mp4");
                videoView.setVideoPath(filePath);

                String tagText = AssetUtils.readAssetText(getContext(), "login_viewpager_tags.json");
                try {
                    JSONArray array = new JSONArray(tagText);
                    // Entries 2 and 3 belong to this page; entries 0 and 1 go to the first guide
                    // page.
                    tags.add(Tag.fromJson(array.optJSONObject(2)));
                    tags.add(Tag.fromJson(array.optJSONObject(3)));
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // 290 x 240 dp, which is 20 dp taller than the first guide page's
                        // container.
                        int width = DensityUtils.dpToPx(290f);
                        int height = DensityUtils.dpToPx(240f);
                        tagContainer.setSize(width, height).setTags(tags);
                        List<TagView> tagsView = tagContainer.getTagViews();
                        if (tagsView != null && tagsView.size() > 0) {
                            tagView1 = tagsView.get(0);
                            tagView2 = tagsView.get(1);
                        }
                    }
                });
            }
        });

    }

    @WorkerThread
    private String extractRawVideo(@RawRes int videoRes, String videoName) {
        File dstDir = FileUtils.getCacheSubDir(getContext(), "video");
        File dstFile = new File(dstDir, videoName);
        // A non-empty cached copy is reused without being compared to the resource, so a changed
        // raw video keeps the old file until the cache is cleared.
        if (dstFile.exists() && dstFile.length() != 0) {
            return dstFile.getAbsolutePath();
        }

        InputStream in = getResources().openRawResource(videoRes);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dstFile);
            StreamUtils.copy(in, out);
        } catch (IOException e) {
            ErrorLogger.logError(e);
            // A failed copy deletes the partial file so the next call copies again instead of
            // reusing it; the same path is still returned.
            dstFile.delete();
        } finally {
            // Streams are closed whether or not the copy succeeded; close failures are only
            // logged.
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                ErrorLogger.logError(e);
            }
        }
        return dstFile.getAbsolutePath();
    }

    /**
     * Unlike stopAnimation, this leaves video1stView hidden.
     */
    public void pauseVideo() {
        videoView.pausePlayback();
    }
}
