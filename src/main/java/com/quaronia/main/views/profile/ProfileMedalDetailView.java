/*
 * Shows one medal's icon and, for a newly achieved medal, schedules an entrance animation. setData
 * picks the icon from the medal's state. playEnterAnimation is the static routine that scales and
 * fades imageView in. imageView is bound by the subclass after inflation, so setData and the
 * animation both need it to exist first.
 */
package com.quaronia.main.views.profile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Medal;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.MedalAnimationTask;
import unnamed.ThreadUtil;

@EViewGroup
public class ProfileMedalDetailView extends RelativeLayout {

    @ViewById
    public RemoteDraweeView imageView;

    /**
     * Last medal passed to setData. A null call keeps the previous one.
     */
    public Medal medal;
    public OnMedalDetailViewClickListener clickListener;

    public ProfileMedalDetailView(Context context) {
        // Passes null attributes, so this view is built from code rather than from XML attributes.
        super(context, null);
    }

    public void setData(Medal medal) {
        try {
            if (medal != null) {
                this.medal = medal;
                // Icon choice works like this: a medal that is not achieved shows iconBefore, and
                // an achieved, older medal shows iconAfter. A newly achieved medal first shows
                // iconBefore, then MedalAnimationTask is posted for this view after 1200 ms.
                if (medal.achieved) {
                    if (medal.isNew) {
                        imageView.setUri(Uri.parse(medal.iconBefore));
                        // 显示动画
                        ThreadUtil.postDelayed(new MedalAnimationTask(ProfileMedalDetailView.this, medal),
                                1200);
                    } else {
                        imageView.setUri(Uri.parse(medal.iconAfter));

                    }
                } else {
                    imageView.setUri(Uri.parse(medal.iconBefore));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMedalDetailViewClickListener(OnMedalDetailViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnMedalDetailViewClickListener {
        void onMedalClick(Medal medal);
    }

    // 播放 ProfileMedalDetailView 放大动画
    public static void playEnterAnimation(ProfileMedalDetailView v) {
        AnimatorSet set_01 = new AnimatorSet();
        // The set's setDuration(1200) applies to all three children. The scale keyframes 0, 1.2
        // and 1.0 are evenly spaced, and the accelerate-decelerate curve reaches fraction 0.5 at
        // 600 ms. So the image peaks at 1.2 times its size halfway through and settles at 1.0 at
        // 1200 ms, while alpha goes from 0 to 1.
        Animator animator_01_x = ObjectAnimator.ofFloat(v.imageView, "scaleX", 0.0f, 1.2f, 1.0f);
        animator_01_x.setInterpolator(new AccelerateDecelerateInterpolator());
        Animator animator_01_y = ObjectAnimator.ofFloat(v.imageView, "scaleY", 0.0f, 1.2f, 1.0f);
        animator_01_y.setInterpolator(new AccelerateDecelerateInterpolator());
        Animator animator_01_a = ObjectAnimator.ofFloat(v.imageView, "alpha", 0.0f, 1.0f).setDuration(1200);
        set_01.playTogether(animator_01_x, animator_01_y, animator_01_a);
        set_01.setDuration(1200);
        set_01.start();
    }
}
