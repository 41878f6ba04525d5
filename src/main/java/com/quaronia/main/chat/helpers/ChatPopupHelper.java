/*
 * Shows an image in a popup and overlays a speech bubble with an avatar at a given point on that
 * image. showChatImagePopup builds the popup through PopupBuilder. Its init listener sets the
 * image and calls addImageBubble, which places the view from createBubbleView in the image
 * container and sets the avatar URI. The x and y inputs use a 0–300 range scaled to the screen
 * width, so the image area is treated as a square as wide as the screen. A static flag stops a
 * second image popup while one is showing and is cleared on dismiss.
 */
package com.quaronia.main.chat.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

public class ChatPopupHelper {
    private static WeakReference<PopupWindow> popupWindowRef;
    // 图片弹窗是否正在显示
    private static boolean isImagePopupShowing = false;
    private static boolean isBubblePopupShowing = false;
    /**
     * 创建带头像的气泡视图
     */
    public static View createBubbleView(Context mContext, double x, double y, String text,int index) {
        WeakReference<Activity> activityRef = null;
        // mContext must be an Activity; the cast throws ClassCastException for any other context.
        activityRef = new WeakReference<>((Activity)mContext);

        double viewHeight = ScreenUtils.dp2px(92);
        double viewWidth = ScreenUtils.dp2px(50);

        double screentWidth = ScreenUtils.getScreenWidthPx();

        double imgAvatarTop = ScreenUtils.dp2px(47);
        double imgSize = ScreenUtils.dp2px(40);
        double imgSizePadding = ScreenUtils.dp2px(20);

        // This maps the 0–300 input to pixels and shifts by half the 40dp avatar; e.g. x 150 on a
        // 1080px screen gives 540 px minus 20dp.
        x = (x / 300) * screentWidth - imgSizePadding;
        y = (y / 300) * screentWidth - imgSizePadding;

        double bubbleTop;
        // A point in the upper half of the bubble height keeps y as the top; lower points are
        // raised by index pixels.
        if (y < viewHeight / 2) {
            bubbleTop = y;
        } else {
            bubbleTop = y-index;
        }

        LayoutInflater inflater = null;
        View bubbleView = null;
        // A bubble that would run past the bottom of the square area uses the upward layout and
        // sits above the point by the avatar offset; otherwise the downward layout keeps the
        // avatar at its top.
        if (y + viewHeight > screentWidth) {
            bubbleTop = (int)(y) - imgAvatarTop-index;
            inflater = LayoutInflater.from(activityRef.get());
            bubbleView = inflater.inflate(R.layout.chat_view_up, null);

        } else {
            inflater = LayoutInflater.from(activityRef.get());
            bubbleView = inflater.inflate(R.layout.chat_view_down, null);
            imgAvatarTop = 0;
        }
        SquareDraweeView imgAvatarOnShow = (SquareDraweeView) bubbleView.findViewById(R.id.imgAvatarOnShow);
        NiceEmojiTextView textView = (NiceEmojiTextView) bubbleView.findViewById(R.id.txt_content);
        textView.setEnabled(false);
        Paint paint = new Paint();
        paint.setTextSize(14);
        double textWith = 0;
        // The text is measured at paint size 14, then 32 is added before the dp conversion; the
        // bubble grows only past its 50dp minimum.
        textWith = ScreenUtils.dp2px(paint.measureText(text) + 32);

        if (textWith > viewWidth) {
            viewWidth = textWith;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (viewWidth), (int) (viewHeight));


        double centWithWeek=viewWidth/2;

        // Adding imgSizePadding back undoes the earlier shift, so this is the left edge that
        // centres the bubble on the original point.
        double centWith = (int) (x + imgSizePadding) - centWithWeek;
        double bubbleLeft;
        //超出范围或者相等，先左右对齐
        if (centWith < 0) {
            bubbleLeft = 0;
        } else {
            if (centWith + viewWidth > screentWidth) {
                bubbleLeft = (int) (screentWidth - viewWidth);
            } else {
                bubbleLeft = centWith;
            }
        }

        params.setMargins(
                (int) (bubbleLeft),
                (int) ((bubbleTop > 0) ? bubbleTop : 0),
                0,
                0
        );

        bubbleView.setLayoutParams(params);

        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) imgSize, (int) imgSize);


        double imgCentWidth = 0;
        // The avatar sits near the point for a left-clamped bubble and at the right end less 4dp
        // for a right-clamped one. A centred bubble puts it at the middle, less half the avatar
        // and 2dp.
        if (bubbleLeft == 0) {
            imgCentWidth = x + ScreenUtils.dp2px(2);
        } else if (centWith + viewWidth > screentWidth) {
            imgCentWidth = viewWidth - imgSize - ScreenUtils.dp2px(4);
        } else {
            imgCentWidth =  centWithWeek - imgSizePadding - ScreenUtils.dp2px(2);
        }
        imgParams.setMargins((int) imgCentWidth, (int) imgAvatarTop, 0, 0);
        imgAvatarOnShow.setLayoutParams(imgParams);
        textView.setText(text);

        return bubbleView;
    }

    private static void addImageBubble(Context mContext, RelativeLayout mainContainer, double x, double y, String text, String avatarFake) {
        WeakReference<Activity> activityRef = null;

        activityRef = new WeakReference<>((Activity)mContext);

        View bubbleView = null;

        // Index 0 means a point in the lower half gets no extra upward shift.
        bubbleView = createBubbleView(activityRef.get(), x ,  y , text,0);

        mainContainer.addView(bubbleView);

        SquareDraweeView imgAvatarOnShow = (SquareDraweeView) bubbleView.findViewById(R.id.imgAvatarOnShow);
        imgAvatarOnShow.setUri(Uri.parse(avatarFake));
    }

    public static void showChatImagePopup(Context mContext, double x, double y, String text, final String Avatar, final String Img) {
        // A second call while the popup is up returns at once; only the dismiss listener clears
        // the flag.
        if(isImagePopupShowing){
            return ;
        }
        final WeakReference<Activity> activityRef = new WeakReference<>((Activity)mContext);
        isImagePopupShowing = true;
        PopupBuilder builder = new PopupBuilder();
        builder.setYOffset(R.layout.popup_show_chat_image).setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismiss closes both popup helpers and resets the flag so the next call can show
                // again.
                PopupHelper.dismiss();

                PopupManager.dismiss();

                isImagePopupShowing = false;
            }
        }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManager.dismiss();
            }
        }).setOnInitListener(new PopupBuilder.Initializer() {
            @Override
            public void initialize(PopupBuilder builder) {
                // Both views are found inside the popup's anchor view; the bubble's margins are
                // relative to img_container, which is treated as a square the width of the screen.
                SquareDraweeView shareImg = (SquareDraweeView) builder.getAnchorView().findViewById(R.id.img_pic);

                RelativeLayout mainContainer = (RelativeLayout) builder.getAnchorView().findViewById(R.id.img_container);

                shareImg.setUri(Uri.parse(Img));
                addImageBubble(activityRef.get(), mainContainer, x ,  y , text, Avatar);
            }
        }).setSpacing(R.id.main).setDismissOnTouchOutside(true).setPopupWidth(51)
                .setMarginBottom(75).setXOffset(R.style.anim_view_chat_image)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.DARK).setCancelable(false);
        PopupManager.showAtLocation(activityRef.get(), builder);
    }
}
