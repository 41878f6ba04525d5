/*
 * First login guide page. Once its views are bound, initViews sets an asset image as the
 * background and queues a ViewImageLoadTask for this view on BackgroundExecutor. The static
 * accessors let outside code set the private firstTag and secondTag fields and read the tags list.
 * playEntrance does nothing visible until both tags are set.
 */
package com.quaronia.main.views.guide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AssetUriUtils;
import unnamed.ViewInjectionMarker;
import unnamed.ViewImageLoadTask;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 登陆引导页第一张
 */
@EViewGroup
public class LoginGuideView1 extends LoginBaseGuideView {

    private static final String TAG = LoginGuideView1.class.getSimpleName();

    /**
     * 背景图片
     */
    @ViewById
    protected RemoteDraweeView pictureView;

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
    public static TagView setFirstTag(LoginGuideView1 view, TagView tag) {
        // Returns the tag passed in, so the call can be used inside an expression.
        view.firstTag = tag;
        return tag;
    }

    public static List<Tag> getTags(LoginGuideView1 view) {
        return view.tags;
    }

    public static TagView setSecondTag(LoginGuideView1 view, TagView tag) {
        view.secondTag = tag;
        return tag;
    }

    public LoginGuideView1(Context context, AttributeSet attrs, ViewInjectionMarker marker) {
        super(context, attrs, marker);
    }

    /**
     * 播放入场动画
     */
    @Override
    public void playEntrance() {
        // Cancelling first keeps a fade from an earlier call from running on the same tag
        // alongside the new one.
        if (this.firstAnimator != null && this.firstAnimator.isRunning()) {
            this.firstAnimator.cancel();
        }

        if (this.secondAnimator != null && this.secondAnimator.isRunning()) {
            this.secondAnimator.cancel();
        }

        // Until both tags are set, any running fades are cancelled and nothing new starts.
        if (this.firstTag == null || this.secondTag == null) {
            return;
        }

        // Each tag fades from alpha 0 to 1 over 1000 ms, alongside the appear and highlight
        // animations started below.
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

    @AfterViews
    protected final void initViews() {
        // 设置背景图片
        try {
            // If setUri throws, the load task is never queued, and the exception is only printed.
            this.pictureView.setUri(AssetUriUtils.getAssetUri("ui/login_viewpager_1.jpg"));
            BackgroundExecutor.execute(new ViewImageLoadTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
