/*
 * A RelativeLayout that stacks three children: an avatar, a crown in the top-left corner and a
 * ribbon along the bottom edge. Crown and ribbon start invisible and are shown or hidden together
 * by showPrivilege and hidePrivilege. Callers pick the crown drawable and ribbon image first, then
 * reveal them.
 */
package com.quaronia.main.live.view.itemview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.ScreenUtils;

public class PrivilegeAvatarView extends RelativeLayout {

    private BaseAvatarView avatarView;

    private ImageView crownView;

    private SimpleDraweeView ribbonView;

    public PrivilegeAvatarView(Context context) {
        this(context, null);
    }

    public PrivilegeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivilegeAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.initViews();
    }

    /**
     * Children are added in the order avatar, crown, ribbon, so later ones draw over earlier ones.
     * Any failure is caught and printed, which can leave some of the three fields null.
     */
    private void initViews() {
        try {
            Context context = this.getContext();

            this.avatarView = new Avatar28View(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Shifts the horizontally centred avatar down 4 dp, leaving room above it for the
            // crown.
            lp.setMargins(0, ScreenUtils.dp2px(4), 0, 0);
            this.avatarView.setLayoutParams(lp);
            this.addView(this.avatarView);

            this.crownView = new ImageView(context);
            this.crownView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.crownView.setImageDrawable(this.getResources().getDrawable(R.drawable.live_prize_totally_crown));
            this.crownView.setVisibility(View.INVISIBLE);
            this.addView(this.crownView);

            this.ribbonView = new SimpleDraweeView(context);
            // 36 dp wide, the same width LiveCommentItemView gives this whole layout, and 12 dp
            // tall.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(36), ScreenUtils.dp2px(12));
            lp1.addRule(ALIGN_PARENT_BOTTOM);
            this.ribbonView.setLayoutParams(lp1);
            this.ribbonView.setVisibility(View.INVISIBLE);
            this.addView(this.ribbonView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Also hides the avatar's verified badge, not just the crown and ribbon.
     */
    public void hidePrivilege() {
        this.crownView.setVisibility(View.INVISIBLE);
        this.ribbonView.setVisibility(View.INVISIBLE);
        this.avatarView.hideVerifiedView();
    }

    /**
     * Leaves the verified badge as it is; callers that show a prize skip updateVerifiedIcon.
     */
    public void showPrivilege() {
        this.crownView.setVisibility(View.VISIBLE);
        this.ribbonView.setVisibility(View.VISIBLE);
    }

    public BaseAvatarView getAvatarView() {
        return this.avatarView;
    }

    public void setCrownImg(int resId) {
        this.crownView.setImageDrawable(this.getResources().getDrawable(resId));
    }

    /**
     * Builds a Fresco controller that starts animated images as soon as they load. Passing the
     * current controller as the old one lets Fresco reuse it.
     */
    public void setRibbonAnimImg(String url) {
        try {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setAutoPlayAnimations(true)
                    .setOldController(ribbonView.getController())
                    .build();
            this.ribbonView.setController(controller);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a still image through setImageURI, with no animation auto-play.
     */
    public void setRibbonImg(String url) {
        try {
            this.ribbonView.setImageURI(Uri.parse(url));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
