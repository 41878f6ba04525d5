/*
 * First login guide page: it shows two tags from a bundled JSON asset in a TagContainerLayout and
 * fades them in with point and text animations when the page starts. After the views are bound,
 * loadTags reads and parses the asset on a background thread and appends entries 0 and 1 to tags.
 * It then posts to the main thread to size the container, hand it the list and keep the first two
 * tag views. startAnimation does nothing until those tag views exist, so calling it before loading
 * finishes shows no animation.
 */
package com.quaronia.main.login.views.guides;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

import unnamed.AssetUtils;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.ThreadUtils;

/**
 * 登陆页面 指引1
 *
 */
@EViewGroup
public class LoginGuideView1 extends LoginBaseGuideView {

    @ViewById
    protected TagContainerLayout tagContainer;

    @ViewById
    protected RemoteDraweeView imageView;
    private TagView tagView1;
    private TagView tagView2;
    private ObjectAnimator alphaAnimator1;
    private ObjectAnimator alphaAnimator2;

    /**
     * Filled on the background thread, then read on the main thread after the follow-up work is
     * posted there.
     */
    private List<Tag> tags = new ArrayList<>();

    public LoginGuideView1(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
    }

    @Override
    public void startAnimation() {
        // Cancels earlier fades first so that repeated calls restart from alpha 0 instead of
        // stacking animators.
        stopAnimation();

        Logger.debug("LoginGuideView1", "startAnim 11");
        if (tagView1 != null && tagView2 != null) {

            // Fades from fully transparent to opaque over 1000 ms.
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

    /**
     * Only the alpha fades are cancelled; point and text animations on the tag views are left
     * running.
     */
    public void stopAnimation() {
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
            loadTags();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    private void loadTags() throws Exception {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // This JSON array is shared with the third guide page, which takes entries 2 and
                // 3.
                String tagText = AssetUtils.readAssetText(getContext(), "login_viewpager_tags.json");
                try {
                    JSONArray array = new JSONArray(tagText);
                    // If the array is shorter or parsing fails, the exception is logged and any
                    // tag added before it stays in the list.
                    tags.add(Tag.fromJson(array.optJSONObject(0)));
                    tags.add(Tag.fromJson(array.optJSONObject(1)));
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }

                ThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        // 290 x 220 dp is converted to pixels for the container size.
                        int width = DensityUtils.dpToPx(290f);
                        int height = DensityUtils.dpToPx(220f);
                        tagContainer.setSize(width, height).setTags(tags);
                        List<TagView> tagsView = tagContainer.getTagViews();
                        if (tagsView != null && tagsView.size() > 0) {
                            // Caching these two views is what lets startAnimation play.
                            tagView1 = tagsView.get(0);
                            tagView2 = tagsView.get(1);
                        }
                    }
                });
            }
        });

    }
}
