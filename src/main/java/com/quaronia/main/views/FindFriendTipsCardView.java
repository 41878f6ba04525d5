/*
 * Shows one of a fixed set of tips on a card. showTip copies a TipType's icon, button label and
 * text resources into three child views and makes the card visible. hide makes the card invisible
 * and clears currentTip. The child views are assigned by a subclass after inflation, so showTip
 * only works after that binding. Before it, the exception from the null fields is caught and
 * printed, but currentTip has already been set. setOnTipsBtnClickCallBack only stores the
 * listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

/**
 * for tips appeared in find friend
 *
 */
public class FindFriendTipsCardView extends RelativeLayout {
    public OnTipsBtnClickListener listener;
    /**
     * The tip last passed to showTip. It is null before any call and after hide.
     */
    public TipType currentTip = null;
    protected ImageView tipIcon;
    protected TextView tipText;
    protected Button tipButton;

    public FindFriendTipsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnTipsBtnClickCallBack(OnTipsBtnClickListener listener) {
        this.listener = listener;
    }


    /**
     * call this method before to show different contents on this view.
     */
    public final void showTip(TipType type) {
        try {
            currentTip = type;
            // A value of -1 means "no resource". For the icon, -1 keeps whatever image is already
            // shown, while for the button and the text it hides the view.
            if (type.imageRes != -1) {
                tipIcon.setImageResource(type.imageRes);
            }

            if (type.buttonTextRes != -1) {
                tipButton.setText(getResources().getText(type.buttonTextRes));
            } else {
                // Nothing in showTip sets the button or the text back to VISIBLE, so a view hidden
                // here stays GONE for later tips.
                tipButton.setVisibility(View.GONE);
            }

            if (type.textRes != -1) {
                // Only KNOW_MORE_FRIENDS formats its text with formatArg. For example, a content
                // string with one %s and formatArg "3" shows the text with "3" in place. A null
                // formatArg is rendered as "null" by String.format.
                if (type == TipType.KNOW_MORE_FRIENDS) {
                    tipText.setText(String.format(getResources().getText((type).textRes).toString(), type.formatArg));
                } else {
                    tipText.setText(getResources().getText(type.textRes));
                }
            } else {
                tipText.setVisibility(View.GONE);
            }

            // Tips are shown only after the view contents are updated, so the card never appears
            // with stale content.
            if (this.getVisibility() != View.VISIBLE) {
                this.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * INVISIBLE rather than GONE, so the card keeps its layout space while hidden.
     */
    public final void hide() {
        if (this.getVisibility() == View.VISIBLE) {
            this.setVisibility(View.INVISIBLE);
        }
        currentTip = null;
    }

    /**
     * The constructor order is (button text, text, image), so the first resource of each constant
     * becomes the button label. TOO_FAST and FIRST_TIPS differ only in their image.
     */
    public enum TipType {
        TOO_FAST(R.string.seenow_find_friend_tips_all_friends_seen_now_title, R.string.seenow_find_friend_tips_all_friends_seen_now_content, R.drawable.findfriend_tips_outofservice),
        NO_RECOMMEND(R.string.seenow_find_friend_no_recommend_title, R.string.seenow_find_friend_no_recommend_content, R.drawable.findfriend_tips_nice),
        NO_NEARBY(R.string.seenow_find_friend_no_recommend_title, R.string.seenow_find_friend_no_nearby_content, R.drawable.findfriend_tips_nice),
        POST_PIC(R.string.seenow_find_friend_tips_all_friends_seen_now_title, R.string.seenow_find_friend_no_update_content, R.drawable.findfriend_tips_spring),
        FIRST_TIPS(R.string.seenow_find_friend_tips_all_friends_seen_now_title, R.string.seenow_find_friend_tips_all_friends_seen_now_content, R.drawable.findfriend_tips_taphere),
        KNOW_MORE_FRIENDS(R.string.seenow_find_friend_know_more_friends_title, R.string.seenow_find_friend_know_more_friends_content, R.drawable.findfriend_tips_bike);

        private int buttonTextRes;
        private int textRes;
        private int imageRes;
        /**
         * formatArg is a mutable field on an enum constant, so one value is shared by every view
         * that shows that tip.
         */
        public String formatArg;

        TipType(int buttonTextRes, int textRes, int imageRes) {
            this.buttonTextRes = buttonTextRes;
            this.textRes = textRes;
            this.imageRes = imageRes;
        }
    }

    /**
     * Receives the tip that was on the card when its button was pressed.
     */
    public interface OnTipsBtnClickListener {
        public void onTipClicked(TipType tipType);
    }
}
