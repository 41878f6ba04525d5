/*
 * Second splash guide page, where three cloud images slide in together from a horizontal offset to
 * their resting place. onCreateView measures 1 dp and the screen width, widens the content with
 * negative side padding, picks the pad or phone skip image, and builds one AnimatorSet of three
 * 400 ms translationX animators with a decelerating interpolator. CloudAnimatorListener receives
 * that start offset. startAnim and stopAnim drive the set from outside, and the static getters
 * expose the skip button and clouds to other classes.
 */
package com.quaronia.main.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;

import java.util.ArrayList;

import unnamed.AppInfo;
import unnamed.CloudAnimatorListener;
import unnamed.DensityUtil;
import unnamed.SkipClickListener;

public class ShowSplashGuidePage2FragmentV2 extends BaseFragment {

    private static final String TAG = ShowSplashGuidePage2FragmentV2.class.getSimpleName();

    private int onePx = 0;
    private int screenWidth = 0;
    /**
     * Sizes in dp: converted by dp2px when computing the content offset and multiplied by onePx
     * for the animation start.
     */
    private int itemWidth = 224;
    private int itemMargin = 14;

    private RelativeLayout contentLayout;
    private ImageView cloudView1;
    private ImageView cloudView2;
    private ImageView cloudView3;
    private ImageView skipButton;
    private AnimatorSet animatorSet;

    public static ShowSplashGuidePage2FragmentV2 newInstance(Bundle args) {
        ShowSplashGuidePage2FragmentV2 fragment = new ShowSplashGuidePage2FragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.show_splash_guide_page2_fragment_v2_view, inflater, container, null);
        this.onePx = DensityUtil.dp2px(1.0f);
        this.screenWidth = DensityUtil.getScreenWidth();
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
        // Three items and four margins are 224*3 + 14*4 = 728 dp; at a density of 2 that is 1456
        // px, so a 1080 px screen gives offset 376 and padding of -376 on each side, pushing the
        // content past both edges. A screen wider than the content gives a negative offset and
        // positive padding instead.
        int offset = DensityUtil.dp2px(itemWidth * 3 + itemMargin * 4) - screenWidth;
        this.contentLayout.setPadding(-offset, 0, -offset, 0);
        this.cloudView1 = (ImageView) view.findViewById(R.id.img_cloud1_view);
        this.cloudView2 = (ImageView) view.findViewById(R.id.img_cloud2_view);
        this.cloudView3 = (ImageView) view.findViewById(R.id.img_cloud3_view);

        this.skipButton = (ImageView) view.findViewById(R.id.img_skip_button);
        if (AppInfo.isPad(NiceApplication.getApplication())) {
            skipButton.setImageResource(R.drawable.bg_skip_button_pad);
        } else {
            skipButton.setImageResource(R.drawable.bg_skip_button);
        }

        this.skipButton.setOnClickListener(new SkipClickListener(this));

        this.animatorSet = new AnimatorSet();
        // An interpolator set on the AnimatorSet applies to each child animator.
        this.animatorSet.setInterpolator(new DecelerateInterpolator());

        this.animators = new ArrayList<>();
        // (224*2 + 14*2) = 476 dp scaled by onePx, plus 1288 px; at a density of 2 each cloud
        // starts 952 + 1288 = 2240 px to the right of its place.
        int offsetXFrom = this.onePx * (itemWidth * 2 + itemMargin * 2) + 1288;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.cloudView1, "translationX", offsetXFrom, 0);
        animator.setDuration(400l);
        this.animators.add(animator);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.cloudView2, "translationX", offsetXFrom, 0);
        animator2.setDuration(400l);
        this.animators.add(animator2);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.cloudView3, "translationX", offsetXFrom, 0);
        animator3.setDuration(400l);
        this.animators.add(animator3);

        // All three start and end together, since they share duration and start time.
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.addListener(new CloudAnimatorListener(this, offsetXFrom));

        return view;
    }

    public void startAnim() {
        this.animatorSet.start();
    }

    /**
     * end() jumps each animator to its final value, translationX 0, and calls the set's listeners
     * before the clouds are hidden.
     */
    public void stopAnim() {
        this.animatorSet.end();
        this.cloudView1.setVisibility(View.INVISIBLE);
        this.cloudView2.setVisibility(View.INVISIBLE);
        this.cloudView3.setVisibility(View.INVISIBLE);
    }

    private ArrayList<Animator> animators;

    public static ImageView getSkipButton(ShowSplashGuidePage2FragmentV2 instance) {
        return instance.skipButton;
    }

    public static ImageView getCloudView1(ShowSplashGuidePage2FragmentV2 instance) {
        return instance.cloudView1;
    }

    public static ImageView getCloudView2(ShowSplashGuidePage2FragmentV2 instance) {
        return instance.cloudView2;
    }

    public static ImageView getCloudView3(ShowSplashGuidePage2FragmentV2 instance) {
        return instance.cloudView3;
    }
}
