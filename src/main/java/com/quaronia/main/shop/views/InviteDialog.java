/*
 * Dialog fragment that shows an invitation image, with an optional colored action button and a
 * close button, from an InviteResponse argument. Once its views exist it logs a show event and
 * sizes the image to a 3:4 portrait box. It then either styles and shows the button or hides it
 * and rounds the image corners. Tapping the image or the button opens the response link when it is
 * non-empty and then dismisses. The window fills the width, is centered and is dimmed.
 */
package com.quaronia.main.shop.views;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.shop.base.dialog.BaseDialog;
import com.quaronia.main.shop.base.utils.ImageHelper;
import com.quaronia.main.shop.enumerable.checkcodebeans.ButtonTips;
import com.quaronia.main.shop.enumerable.checkcodebeans.InviteResponse;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_invite_checkcode)
public class InviteDialog extends BaseDialog {

    private static final String TAG = "InviteDialog";

    @ViewById(R.id.invite_img)
    SquareDraweeView inviteImage;

    @ViewById(R.id.invite_look)
    TextView lookButton;

    @ViewById(R.id.invite_close)
    ImageView closeButton;

    @FragmentArg
    InviteResponse inviteResponse;

    /**
     * Dim is applied only when getDimAmount is within 0 to 1, and here it is always 0.6; height
     * falls back to MATCH_PARENT when getWindowHeight is not positive.
     */
    @Override
    protected void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (getDimAmount() >= 0 && getDimAmount() <= 1) {
            attributes.dimAmount = getDimAmount();
        }
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (getWindowHeight() > 0) {
            attributes.height = getWindowHeight();
        } else {
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Click(R.id.invite_close)
    public void onCloseClick(){
        this.dismissAllowingStateLoss();
    }

    /**
     * The show event is logged before the null check, and logShowEvent itself skips a null
     * response, so nothing is logged without data.
     */
    @AfterViews
    public void setupViews() {
        logShowEvent(inviteResponse);
        if (inviteResponse == null) {
            return ;
        }
        ButtonTips tips = inviteResponse.getButtonTips();
        final String imageUrl = inviteResponse.getImgUrl();
        final String link = inviteResponse.getLink();
        // Width is the screen less 80dp and height is 4/3 of that; for a 1080px screen at density
        // 3 this gives 1080 - 240 = 840 wide and 1120 high.
        int screenWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
        int screenHeight = (int) (screenWidth * 1.3333334F);
        // Existing params are reused when present, otherwise new LinearLayout params are created,
        // so the image must sit in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inviteImage.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        } else {
            params.width = screenWidth;
            params.height = screenHeight;
        }
        inviteImage.setLayoutParams(params);
        inviteImage.setUri(ImageHelper.parseUri(imageUrl));
        inviteImage.setOnClickListener(view -> onInviteClicked(link, view));
        // The button is shown only when tips exist with a non-empty title; its text and background
        // colors come from tips via parseColor.
        if (null != tips && !TextUtils.isEmpty(tips.getTitle())) {
            lookButton.setVisibility(View.VISIBLE);
            final String textTips = tips.getTitle();
            final String textBgColor = tips.getBgColor();
            final String textColor = tips.getFtColor();

            lookButton.setText(textTips);
            lookButton.setTextColor(ImageHelper.parseColor(textColor));

            // set round bg
            Drawable drawableBg = lookButton.getBackground();
            ((GradientDrawable) drawableBg).setColor(ImageHelper.parseColor(textBgColor));

            // set click listener
            lookButton.setOnClickListener(view -> onTipClicked(link, view));
        }
        else {
            // Without a button the image gets 8dp rounded corners; with a button shown the corners
            // are left as they are.
            lookButton.setVisibility(View.GONE);
            RoundingParams params1 = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(8.0F));
            inviteImage.getHierarchy().setRoundingParams(params1);
        }

    }

    /**
     * The click is logged and the link opened only for a non-empty link, but the dialog is
     * dismissed in every case.
     */
    private void onInviteClicked(String link, View view){
        if (!TextUtils.isEmpty(link)) {
            logClickEvent(inviteResponse);
            ShareHelper.handleUri(ImageHelper.parseUri(link), getActivity());
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * Same as an image tap except that no click event is logged.
     */
    private void onTipClicked(String link, View view){
        if (!TextUtils.isEmpty(link)) {
            ShareHelper.handleUri(ImageHelper.parseUri(link), getActivity());
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * A missing or empty link is recorded as an empty string, and any failure while logging is
     * printed rather than thrown.
     */
    public void logClickEvent(InviteResponse inviteResponse) {
        if(inviteResponse==null) return;
        try {
            Map<String, String> eventArgs = new HashMap<>();
            eventArgs.put("link", TextUtils.isEmpty(inviteResponse.getLink())?"":inviteResponse.getLink());
            NiceLogAgent.onXLogEvent("click_popupwindow",eventArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void logShowEvent(InviteResponse inviteResponse) {
        if(inviteResponse==null) return;
        try {
            Map<String, String> eventArgs = new HashMap<>();
            eventArgs.put("link", TextUtils.isEmpty(inviteResponse.getLink())?"":inviteResponse.getLink());
            NiceLogAgent.onXLogEvent("show_popupwindow",eventArgs);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    /**
     * Reports that a touch outside does not cancel the dialog, leaving the close button and the
     * two tap actions as ways to dismiss it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }
}
