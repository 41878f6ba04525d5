/*
 * Shows a gift tip guide: an inflated layout whose background image is loaded from a URL by
 * setData. Taps on the content image and on the whole view go to two listener objects, each built
 * with this view. They reach the guide listener through the static getter, and that listener stays
 * null until setGuideListener is called.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.main.R;

import unnamed.GuideContentClickListener;
import unnamed.GuideSelfClickListener;

public class GiftTipsGuideView extends RelativeLayout {
    private SimpleDraweeView imageView;
    private GuideListener guideListener;

    // Gives the click listeners access to the guide listener
    public static GuideListener getGuideListener(GiftTipsGuideView view) {
        return view.guideListener;
    }

    public GiftTipsGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RelativeLayout.inflate(context, R.layout.gift_tips_guide_layout, this);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.iv_dialog_bg);
        findViewById(R.id.iv_gift_tips_content).setOnClickListener(new GuideContentClickListener(this));
        this.setOnClickListener(new GuideSelfClickListener(this));
    }

    public void setData(String imageUrl) {
        this.imageView.setImageURI(imageUrl);
    }

    public void setGuideListener(GuideListener listener) {
        this.guideListener = listener;
    }

    public static interface GuideListener {
        void onGuideClick();
    }
}
