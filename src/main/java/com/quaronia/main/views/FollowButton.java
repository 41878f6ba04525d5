/*
 * A follow toggle whose icon, label, text colour and selected state come from a FollowState.
 * setData stores the state and redraws at once, and updateState can be called again whenever the
 * values behind the state change. The two child views are bound by the annotations framework from
 * R.layout.follow_button, so updateState needs that binding done before setData is called. The
 * User overload hides the button on the current user's own profile.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.follow_button)
public class FollowButton extends LinearLayout {

    /**
     * Read on every updateState call rather than cached, so its answers can change between
     * redraws.
     */
    public interface FollowState {
        boolean isFollowed();

        boolean isMutual();

        boolean isHidden();
    }

    @ViewById(R.id.iv_follow)
    protected ImageView followIcon;

    @ViewById(R.id.tv_follow)
    protected TextView followText;

    private FollowState followState;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors end here, so each instance gets the rounded background.
     */
    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_orange_round);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Needs a state set through setData first. Hidden uses INVISIBLE, so the button keeps its
     * layout space, and returns before the icon and text change. When followed, the icon is tinted
     * with the secondary colour and the label becomes followed or mutual. When not followed, the
     * label stays R.string.follow and the mutual flag picks a different untinted icon. setSelected
     * mirrors the followed flag.
     */
    public void updateState() {
        if (followState.isHidden()) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        Drawable icon = null;
        int textId = R.string.follow;
        Resources resources = getContext().getResources();
        if (followState.isFollowed()) {
            int color = resources.getColor(R.color.secondary_color_02);
            if (followState.isMutual()) {
                icon = ImageUtils.getTintedDrawable(getContext(), R.drawable.profile_follow_each_other, color);
                textId = R.string.followed_mutual;
            } else {
                icon = ImageUtils.getTintedDrawable(getContext(), R.drawable.profile_following, color);
                textId = R.string.followed;
            }
            followIcon.setVisibility(View.VISIBLE);
            followText.setTextColor(color);

            setSelected(true);
        } else {
            if (followState.isMutual()) {
                icon = resources.getDrawable(R.drawable.profile_follow_fans);
            } else {
                icon = resources.getDrawable(R.drawable.profile_follow_icon);
            }
            followText.setTextColor(resources.getColor(R.color.main_color));

            setSelected(false);
        }
        followIcon.setImageDrawable(icon);
        followText.setText(textId);
    }

    public void setData(FollowState state) {
        this.followState = state;
        updateState();
    }

    /** Shows the follow state of a user: hidden on one's own page. */
    public void setData(final com.quaronia.main.data.enumerable.User user) {
        // The anonymous state reads the user's fields on each call, so calling updateState after
        // changing the same User shows the new values.
        setData(new FollowState() {
            @Override
            public boolean isFollowed() {
                return user.follow;
            }

            @Override
            public boolean isMutual() {
                return user.followMe;
            }

            @Override
            public boolean isHidden() {
                return user.isMe();
            }
        });
    }
}
