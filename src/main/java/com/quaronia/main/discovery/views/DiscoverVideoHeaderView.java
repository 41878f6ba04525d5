/*
 * Header that shows who posted a show, using an avatar and a name in a left and a right panel and
 * the post time on a ClockView. On the first bind, only the right panel is filled, and it and the
 * clock fade in. On later binds, the previous and new shows go into the two panels, which slide up
 * or down by direction while the clock flips. The latest show is kept so onShowClick can open its
 * user's page.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.SmallAvatar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.ui.animationUtils.AnimationType;
import android.net.Uri;
import unnamed.ErrorToastListener;
import com.quaronia.main.router.Router;
import unnamed.AnimationHelper;

@EViewGroup
public class DiscoverVideoHeaderView extends RelativeLayout {

    @ViewById
    protected LinearLayout leftPanel;
    @ViewById
    protected LinearLayout rightPanel;

    @ViewById
    protected NiceEmojiTextView leftTitle;
    @ViewById
    protected NiceEmojiTextView rightTitle;

    @ViewById
    protected SmallAvatar leftAvatar;
    @ViewById
    protected SmallAvatar rightAvatar;

    @ViewById
    protected ClockView clock;


    private int leftIndex = 0;
    /**
     * bindUser treats index 1 as the right panel, and this field never changes.
     */
    private int rightIndex = 1;

    /**
     * The most recent non-null newShow passed to bind; it stays null until then.
     */
    private Show show;

    @SuppressWarnings("unused")
    private static final String TAG = DiscoverVideoHeaderView.class.getSimpleName();

    public DiscoverVideoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverVideoHeaderView(Context context) {
        this(context, null);
    }

    public DiscoverVideoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs after the views are looked up; the generated subclass calls it at the end of
     * onViewChanged.
     */
    @AfterViews
    protected final void setupOverlay() {
        // Passes the color resource id itself, not a resolved color value.
        leftAvatar.setOverlayColor(com.quaronia.main.R.color.discover_video_header_view_overlay_color);
        rightAvatar.setOverlayColor(com.quaronia.main.R.color.discover_video_header_view_overlay_color);
    }


    /**
     * 绑定show data
     */
    public final void bind(Show oldShow, Show newShow, boolean isUpSlide) {

        // A null new show leaves the panels, the clock and the stored show unchanged.
        if (newShow == null) {
            return;
        }
        this.show = newShow;

        if (oldShow == null) {
            bindUser(rightIndex, newShow.user);
            // With no previous time, the clock gets -1, which setTime turns into -1000.
            setTime(newShow.addTime, -1);
            AnimationHelper.Composer panelAnimation = AnimationHelper.with(AnimationType.FADEIN);
            panelAnimation.duration = 400L;
            panelAnimation.playOn(rightPanel);
            AnimationHelper.Composer clockAnimation = AnimationHelper.with(AnimationType.FADEIN);
            clockAnimation.duration = 400L;
            clockAnimation.playOn(clock);
        } else {
            // Upward slide: the old show fills the left panel, which slides up and out, and the
            // new show fills the right panel, which slides up in. The clock flips with true.
            if (isUpSlide) {
                bindUser(0, oldShow.user);
                bindUser(rightIndex, newShow.user);
                // In both branches, the clock gets the left panel's time first and the right
                // panel's time second.
                setTime(oldShow.addTime, newShow.addTime);
                AnimationHelper.Composer leftAnimation = AnimationHelper.with(AnimationType.SLIDEUPHIDE);
                leftAnimation.duration = 400L;
                leftAnimation.playOn(leftPanel);
                AnimationHelper.Composer rightAnimation = AnimationHelper.with(AnimationType.SLIDEUPSHOW);
                rightAnimation.duration = 400L;
                rightAnimation.playOn(rightPanel);
                clock.flip(true);
            } else {
                bindUser(0, newShow.user);
                bindUser(rightIndex, oldShow.user);
                setTime(newShow.addTime, oldShow.addTime);
                AnimationHelper.Composer leftAnimation = AnimationHelper.with(AnimationType.SLIDEDOWNSHOW);
                leftAnimation.duration = 400L;
                leftAnimation.playOn(leftPanel);
                AnimationHelper.Composer rightAnimation = AnimationHelper.with(AnimationType.SLIDEDOWNHIDE);
                rightAnimation.duration = 400L;
                rightAnimation.playOn(rightPanel);
                clock.flip(false);
            }
        }
    }

    /**
     * Converts seconds to milliseconds; for example, 1500000000 becomes 1500000000000. The math is
     * done on longs, so it does not overflow.
     */
    private void setTime(long oldTime, long newTime) {
        clock.setTime(oldTime * 1000, newTime * 1000);
    }

    private void bindUser(int index, User user) {
        // A null user or a uid of zero or less leaves that panel showing whatever user it had
        // before.
        if (user == null || user.uid <= 0) {
            return;
        }
        switch (index) {
            case 0:
                leftAvatar.setData(user);
                // The remark name is preferred; the plain name is used when the remark is null or
                // empty.
                leftTitle.setText(TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName);
                break;
            case 1:
                rightAvatar.setData(user);
                rightTitle.setText(TextUtils.isEmpty(user.remarkName) ? user.name : user.remarkName);
                break;
            // Any index other than 0 or 1 is ignored.
            default:
                break;
        }
    }

    @Click
    public final void onShowClick() {
        if (show == null || show.user == null) return;
        // The uid is appended to the user path and handed to Router, with an ErrorToastListener
        // built on this view's context.
        Router.handleUrl(Uri.parse("http://app.example/user/" + show.user.uid), new ErrorToastListener(getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Make sure click will not pass through
        return true;
    }
}
