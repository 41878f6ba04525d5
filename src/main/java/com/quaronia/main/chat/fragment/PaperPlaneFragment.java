/*
 * Shows the paper plane screen by inflating a fixed layout. Once a subclass has bound the view
 * fields, it calls initViews. That builds the title bar button and wires the bottom view's
 * gallery, inbox and send listeners. Only when the attached activity is a PaperPlaneActivity does
 * it also start a five-second plane flight and create four cloud animators. The activity reference
 * is taken in onAttach and must exist before initViews runs, and onDestroy cancels every animator
 * that initViews stored.
 */
package com.quaronia.main.chat.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.view.animation.PathInterpolatorCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.view.PaperPlaneBottomView;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.DisplayUtils;
import unnamed.FragmentClickListener;
import unnamed.PaperPlaneGalleryClickListener;
import unnamed.PaperPlaneInboxClickListener;
import unnamed.PlaneAnimatorListener;
import unnamed.PaperPlaneSendClickListener;

public class PaperPlaneFragment extends TitledFragment {
    private static final String TAG = PaperPlaneFragment.class.getSimpleName();
    protected ImageView planeImage;
    public PaperPlaneBottomView bottomView;
    public boolean hasNewPlane;

    ImageView cloudImage1;
    ImageView cloudImage2;
    ImageView cloudImage3;
    ImageView cloudImage4;

    public RemoteDraweeView avatarView;
    public TextView countText;
    public ImageView inboxIcon;
    /**
     * Weak reference to the activity from onAttach; initViews calls contextRef.get() directly, so
     * onAttach must have run first.
     */
    private WeakReference<Context> contextRef;

    private ImageButton titleButton;
    private AnimatorSet planeAnimatorSet;
    private ObjectAnimator cloudAnimator1;
    private ObjectAnimator cloudAnimator2;
    private ObjectAnimator cloudAnimator3;
    private ObjectAnimator cloudAnimator4;

    /**
     * Built with this fragment at construction and attached only to the title button created in
     * initViews.
     */
    private View.OnClickListener clickListener = new FragmentClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paper_plane_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs bottomView, planeImage and the four cloud images already bound, since it uses them
     * directly; a subclass calls it after binding them. The title button is a 50 dp square,
     * converted to pixels for the current display and centred in the action row.
     */
    protected final void initViews() {
        super.initTitleBar();
        removeAllActionViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 50.0f), DisplayUtils.dp2px(getActivity(), 50.0f));
        layoutParams.gravity = Gravity.CENTER;
        this.titleButton = new ImageButton(this.contextRef.get());
        this.titleButton.setBackgroundResource(R.drawable.paper_plane_detail_activity_background_resource);
        this.titleButton.setImageResource(R.drawable.paper_plane_detail_activity_image_resource);
        this.titleButton.setLayoutParams(layoutParams);
        this.titleButton.setOnClickListener(this.clickListener);
        addActionView(this.titleButton);
        setTitleText(getActivity().getString(R.string.paper_plane_des));
        getView().findViewById(R.id.rl_no_network);
        bottomView.setOnGalleryClickListener(new PaperPlaneGalleryClickListener(this));
        bottomView.setOnInboxClickListner(new PaperPlaneInboxClickListener(this));
        bottomView.setOnSendPaperPlaneClickListener(new PaperPlaneSendClickListener(this));
        // The plane animation runs only inside PaperPlaneActivity; under any other host
        // planeAnimatorSet stays null and onDestroy skips it.
        if (this.contextRef.get() != null && (this.contextRef.get() instanceof PaperPlaneActivity)) {
            // the plane flies across the screen while turning and shrinking
            View plane = this.planeImage;
            AnimatorSet set;
            if (plane.getContext() != null) {
                plane.setVisibility(View.VISIBLE);
                AppUtils.prepareForAnimation(plane);
                set = new AnimatorSet();
                // AnimatorSet.setDuration overrides each child's duration, so all five property
                // animations last 5000 ms and end together.
                set.setDuration(5000L);
                ObjectAnimator moveX = ObjectAnimator.ofFloat(plane, "translationX",
                        new float[]{0.0f, DisplayUtils.getScreenWidth(plane.getContext())});
                // Vertical travel goes from three quarters of the screen height to half of it. On
                // a 1920-pixel-high screen the plane rises from 1440 to 960 while moving from x 0
                // to the full screen width.
                ObjectAnimator moveY = ObjectAnimator.ofFloat(plane, "translationY",
                        new float[]{DisplayUtils.getScreenHeight(plane.getContext()) * 3 / 4, DisplayUtils.getScreenHeight(plane.getContext()) / 2});
                // Quadratic Bézier easing with control point (0.7, 1.0), so the climb is quick at
                // first and flattens toward the end.
                moveY.setInterpolator(PathInterpolatorCompat.create(0.7f, 1.0f));
                // Tilts from 60 to -30 degrees about the horizontal axis, slowing down, while both
                // scales shrink from 1.0 to 0.8.
                ObjectAnimator rotate = ObjectAnimator.ofFloat(plane, "rotationX", new float[]{60.0f, -30.0f});
                rotate.setInterpolator(new DecelerateInterpolator());
                set.playTogether(moveX, moveY, rotate,
                        ObjectAnimator.ofFloat(plane, "scaleX", new float[]{1.0f, 0.8f}),
                        ObjectAnimator.ofFloat(plane, "scaleY", new float[]{1.0f, 0.8f}));
                set.addListener(new PlaneAnimatorListener(plane));
                set.start();
            } else {
                set = null;
            }
            this.planeAnimatorSet = set;
        }
        // Same host check as above. The four clouds get distances of 124, 86, 56 and 77 dp and
        // different last arguments, and the second and fourth use the reverse variant.
        if (this.contextRef.get() != null && (this.contextRef.get() instanceof PaperPlaneActivity)) {
            this.cloudAnimator1 = AppUtils.createCloudAnimator(cloudImage1, DisplayUtils.dp2px(this.contextRef.get(), 124.0f), 80000);
            this.cloudAnimator2 = AppUtils.createReverseCloudAnimator(cloudImage2, DisplayUtils.dp2px(this.contextRef.get(), 86.0f), 70000);
            this.cloudAnimator3 = AppUtils.createCloudAnimator(cloudImage3, DisplayUtils.dp2px(this.contextRef.get(), 56.0f), 50000);
            this.cloudAnimator4 = AppUtils.createReverseCloudAnimator(cloudImage4, DisplayUtils.dp2px(this.contextRef.get(), 77.0f), 60000);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.contextRef = new WeakReference<>(activity);
    }

    /**
     * The null checks cover a host other than PaperPlaneActivity, or a fragment whose initViews
     * never ran.
     */
    @Override
    public void onDestroy() {
        if(cloudAnimator1 != null) cloudAnimator1.cancel();
        if(cloudAnimator2 != null) cloudAnimator2.cancel();
        if(cloudAnimator3 != null) cloudAnimator3.cancel();
        if(cloudAnimator4 != null) cloudAnimator4.cancel();
        if(planeAnimatorSet != null) planeAnimatorSet.cancel();
        super.onDestroy();
    }

}
