/*
 * Third login guide page, which plays a video under a cover view and fades in two tags. initViews
 * sets a VideoPreparedListener and queues a VideoLoadTask for this view on BackgroundExecutor. The
 * static accessors let outside code set the private tags and copy the bundled raw video into the
 * cache. playEntrance starts the video, hides the cover and fades in the tags once both are set.
 * pause undoes this, and release releases the video.
 */
package com.quaronia.main.views.guide;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.RawRes;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.video.views.NicePLVideoTextureView;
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

import unnamed.ViewInjectionMarker;
import unnamed.CacheFileUtils;
import unnamed.VideoPreparedListener;
import unnamed.VideoLoadTask;
import com.quaronia.utils.StreamUtils;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 登陆引导页第三章
 */
@EViewGroup
public class LoginGuideView3 extends LoginBaseGuideView {

    private static final String TAG = LoginGuideView3.class.getSimpleName();

    /**
     * 视频播放器
     */
    @ViewById
    public NicePLVideoTextureView videoView;

    /**
     * 封面图片
     */
    @ViewById
    public View coverView;

    /**
     * 标签
     */
    @ViewById
    public TagContainerLayout tagContainer;
    private TagView firstTag;
    private TagView secondTag;

    private ObjectAnimator firstAnimator;
    private ObjectAnimator secondAnimator;

    /**
     * Created once per view; getTags hands out this same instance.
     */
    private List<Tag> tags = new ArrayList<>();

    // 供后台任务访问私有成员
    public static TagView setFirstTag(LoginGuideView3 view, TagView tag) {
        view.firstTag = tag;
        return tag;
    }

    // 始终缓存内置的引导视频资源
    public static String cacheVideoResource(LoginGuideView3 view, int resId, String fileName) {
        // Returns the absolute path of the cached copy named fileName.
        return view.cacheRawResource(R.raw.login_guide_view3_cache_raw_resource, fileName);
    }

    public static List<Tag> getTags(LoginGuideView3 view) {
        return view.tags;
    }

    public static TagView setSecondTag(LoginGuideView3 view, TagView tag) {
        view.secondTag = tag;
        return tag;
    }

    public LoginGuideView3(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
    }

    /**
     * 播放入场动画
     */
    @Override
    public void playEntrance() {
        // The cover is hidden even when the tags are not ready yet.
        this.videoView.startVideo();
        this.coverView.setVisibility(View.GONE);
        if (this.firstTag == null || this.secondTag == null) {
            return;
        }
        // Fades each tag from alpha 0 to 1 over 1000 ms, together with the appear and highlight
        // animations below.
        this.firstAnimator = ObjectAnimator.ofFloat(firstTag, "alpha", 0, 1).setDuration(
                1000);
        this.secondAnimator = ObjectAnimator.ofFloat(secondTag, "alpha", 0, 1).setDuration(
                1000);

        this.firstAnimator.start();
        this.secondAnimator.start();

        this.firstTag.playAppearAnimation();
        this.secondTag.playAppearAnimation();
        this.firstTag.playHighlightAnimation();
        this.secondTag.playHighlightAnimation();
    }

    /**
     * 停止动画
     */
    public void pause() {
        this.videoView.pauseVideo();

        // Shows the cover again over the paused video; playEntrance hides it.
        this.coverView.setVisibility(VISIBLE);
        // Null until playEntrance has run with both tags set.
        if (this.firstAnimator != null && this.firstAnimator.isRunning()) {
            this.firstAnimator.cancel();
        }

        if (this.secondAnimator != null && this.secondAnimator.isRunning()) {
            this.secondAnimator.cancel();
        }

    }

    @AfterViews
    protected final void initViews() {
        try {
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
            // The load task is queued after the prepared listener is in place; an exception from
            // either step is only printed.
            BackgroundExecutor.execute(new VideoLoadTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the path of fileName in the cache's video folder, copying the raw resource there
     * first unless a non-empty copy exists. The input stream is closed on every path.
     */
    private String cacheRawResource(@RawRes int resId, String fileName) {
        InputStream in = getResources().openRawResource(resId);
        File cacheDir = CacheFileUtils.getCacheDir(getContext(), "video");
        File cacheFile = new File(cacheDir, fileName);
        // A zero-length file counts as missing and is copied again.
        if (cacheFile.exists() && cacheFile.length() != 0) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return cacheFile.getAbsolutePath();
        }

        // 拷贝到缓存文件中
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing empty file before the copy.
            out = new FileOutputStream(cacheFile);
            StreamUtils.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file would pass the length check above next time, so it is deleted.
            cacheFile.delete();
        } finally {
            try {
                in.close();

                // out stays null when the FileOutputStream constructor threw.
                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cacheFile.getAbsolutePath();
    }

    public void release() {
        // Touches only the video view, leaving the cover and the tag fades as they are.
        videoView.releaseVideo();
    }

}
