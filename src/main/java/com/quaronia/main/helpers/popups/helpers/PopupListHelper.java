/*
 * Builds full-width list popups that slide in at the bottom of a screen, one at a time. Each show
 * method creates the popup from a string array through createPopup, may relabel or hide items
 * found by their index tag, then calls showAtBottom, which anchors the popup and calls
 * PopupHelper.show. All items share one click listener, which tells them apart by the Integer tag
 * holding each item's index. Every method shares the static showing flag, currentPopup and
 * contextRef: a popup must be created before showAtBottom reads currentPopup, and showing must be
 * false for a new one to be built; dismissal or dismissAndReset clears it.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.RecommendFriendHideEvent;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.events.TitleEvent;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupListHelper {
    private static final String TAG = "PopupListHelper";
    /**
     * True from a successful createPopup until the popup's dismiss listener or dismissAndReset
     * clears it; while it is true, createPopup builds nothing.
     */
    private static boolean showing = false;
    /**
     * Most recently built popup; it stays set after dismissal and is what the show methods, click
     * handlers and dismiss methods act on.
     */
    private static PopupWindow currentPopup;
    /**
     * Context from the latest createPopup call, read later by styleItem and by the avatar menu's
     * click handler.
     */
    private static WeakReference<Context> contextRef;

    private static PopupWindow createPopup(final Context context, String[] strings,
                                           View.OnClickListener listener) {
        // Stored before the showing check, so even a call that builds nothing replaces the
        // remembered context.
        contextRef = new WeakReference<>(context);
        Log.d(TAG, "isPopupWindowShow is: " + showing);
        // While a popup is showing, null is returned and currentPopup still holds the earlier
        // popup.
        if (showing) {
            return null;
        }

        showing = true;

        LinearLayout linearLayout = new LinearLayout(contextRef.get());
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        currentPopup = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        currentPopup.setTouchable(true);
        currentPopup.setOutsideTouchable(true);
        // A non-null background drawable, here with no bitmap, is what lets a PopupWindow with
        // outside touch enabled dismiss on touches outside it.
        currentPopup.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        currentPopup.getContentView().setFocusableInTouchMode(true);
        currentPopup.getContentView().setFocusable(true);
        // Dismissal by any route clears showing and runs PopupHelper.fadeOut as the counterpart of
        // PopupHelper.show in showAtBottom.
        currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
                PopupHelper.fadeOut(context);
            }
        });

        for (int i = 0; i < strings.length; i++) {
            TextView text = new TextView(context);
            int h;
            // Only a final item whose text equals the localized cancel string gets the cancel
            // layout. For example, {Save, Cancel} gives tag 0 at 56dp and tag 1 at 49dp in bold on
            // the background color.
            boolean isCancelItem = i == strings.length - 1 && strings[i].equals(context.getResources().getString(R.string.cancel));
            if (isCancelItem) {
                h = ScreenUtils.dp2px(49);
            } else {
                h = ScreenUtils.dp2px(56);
            }
            // Added before styleItem runs, because styleItem casts getLayoutParams() to
            // LinearLayout.LayoutParams, which only exist once the view is in the layout.
            linearLayout.addView(text, LinearLayout.LayoutParams.MATCH_PARENT, h);
            text.setText(strings[i]);
            // The index tag is how listeners and show methods find an item; for example,
            // findViewWithTag(1) is the second row.
            text.setTag(i);
            text.setOnClickListener(listener);
            styleItem(text, isCancelItem);
        }

        currentPopup.setAnimationStyle(R.style.anim_menu_bottombar);
        return currentPopup;
    }

    /**
     * Adds or removes a trailing cancel item so that its presence matches needCancel; the last
     * item counts as cancel only if it is literally 取消 or Cancel. For example, {A, Cancel} with
     * needCancel false becomes {A}, and {A} with needCancel true becomes {A, localized cancel}. An
     * empty array throws IndexOutOfBoundsException at list.get(-1).
     */
    private static PopupWindow buildPopup(Context context, String[] strings, View.OnClickListener listener, boolean needCancel) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // add or remove items.
        List<String> list=new ArrayList<>(Arrays.asList(strings));
        String last= list.get(list.size()-1);
        boolean isCancel=false;
        if("取消".equals(last)||"Cancel".equals(last)){
            isCancel=true;
        }
        if(needCancel&&!isCancel){
            list.add(context.getResources().getString(R.string.cancel));
        }else if(isCancel&&!needCancel){
            list.remove(list.size()-1);
        }

        return createPopup(context,list.toArray(new String[list.size()]),listener);
    }

    private static PopupWindow createFromArray(Context context, int arrayResId,
                                               View.OnClickListener listener) {
        String[] strings = context.getResources().getStringArray(arrayResId);
        return createPopup(context, strings, listener);
    }

    /**
     * dismiss the created popup
     */
    public static void dismissPopup() {
        if (null != currentPopup) {
            currentPopup.dismiss();
        }
    }

    public static void dismissAndReset() {
        // Cleared first and without condition, so the next createPopup builds even if the old
        // popup was already gone or dismiss throws; several show methods call this before
        // creating.
        showing = false;
        try {
            if (null != currentPopup && currentPopup.isShowing()) {
                currentPopup.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示聊天更多对话框
     */
    public static PopupWindow showChatMoreMenu(Activity activity,boolean isBlockUser, View.OnClickListener opClickListener) {
        dismissAndReset();
        // Item tag 1 is then relabeled to unblock or block according to isBlockUser, replacing the
        // array's text either way.
        PopupListHelper.createFromArray(activity, R.array.pupup_chat_more_info, opClickListener);
        // 设置屏蔽、解屏蔽
        TextView blockBtn = (TextView) currentPopup.getContentView().findViewWithTag(1);
        if(isBlockUser) {
            blockBtn.setText(R.string.unblock_this_user_message);
        }else{
            blockBtn.setText(R.string.block_this_user_message);
        }
        showAtBottom(activity, activity.findViewById(R.id.main));
        return currentPopup;
    }

    /**
     * 自定义上拉menu
     */
    public static void showCustomMenu(Activity activity,Context context, String[] strings,
                                      View.OnClickListener listener,boolean needCancel) {
        // This does not call dismissAndReset first, so building depends on showing already being
        // false.
        buildPopup(context,strings, listener,needCancel);
        showAtBottom(activity, activity.findViewById(R.id.main));
    }


    /**
     * 显示更换头像对话框
     */
    public static void showChangeAvatarMenu(Activity activity, final Context context) {
        // Tag 0 opens media selection set up for an avatar (pre-crop, images only, camera
        // offered); tag 1 only dismisses.
        createFromArray(context, R.array.popup_change_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 0:
                        Intent intent = CommonMediaSelectActivity_.createIntentBuilder(context)
                                .forAvatar(true)
                                .setPreCrop(true)
                                .onlyImage(true)
                                .needCamera(true)
                                .get();
                        // The activity is read from contextRef at click time, meaning the context
                        // given to the latest createPopup, and the start is skipped if it has been
                        // collected.
                        Activity activity = (Activity) contextRef.get();
                        if (null != activity) {
                            activity.startActivity(intent);
                        }
                        currentPopup.dismiss();
                        break;
                    case 1:
                        if (null != currentPopup) {
                            currentPopup.dismiss();
                        }
                        break;
                }
            }
        });
        showAtBottom(activity, activity.findViewById(R.id.main));
    }

    /**
     * 显示编辑个人简介对话框
     */
    public static PopupWindow showEditIntroductionMenu(Activity activity, Context context, View.OnClickListener listener) {
        PopupListHelper.createFromArray(context, R.array.popup_edit_introduction, listener);
        showAtBottom(activity,activity.findViewById(R.id.main));
        // Replaces the listener from createPopup. When this popup is dismissed, showing is
        // cleared but no fade-out runs. The background is removed and PopupManager is dismissed
        // here instead.
        currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
                PopupHelper.dismiss();
                PopupManager.dismiss();
            }
        });

        return currentPopup;

    }

    /**
     * 显示 feed 卡片菜单
     */
    public static PopupWindow showFeedCardMenu(final Activity activity, final Object payload) {
        // Each of the three items posts a ShareEvent carrying activity, payload and its own type
        // (refresh, hide or cancel) before dismissing, so even cancel reaches subscribers.
        dismissAndReset();
        PopupListHelper.createFromArray(activity, R.array.pupup_show_feed_card_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 0://换一换
                        EventBus.getDefault().post(new ShareEvent(activity, payload, ShareEvent.ShareType2.refresh));
                        PopupListHelper.dismissPopup();
                        break;
                    case 1://减少此类
                        EventBus.getDefault().post(new ShareEvent(activity, payload, ShareEvent.ShareType2.hide));
                        PopupListHelper.dismissPopup();
                        break;
                    case 2://取消
                        EventBus.getDefault().post(new ShareEvent(activity, payload, ShareEvent.ShareType2.cancel));
                        PopupListHelper.dismissPopup();
                        break;
                }
            }
        });
        showAtBottom(activity, activity.findViewById(R.id.main));
        return currentPopup;
    }

    public static void showQrCodeMenu(Activity activity, Context context,View.OnClickListener listener) {
        createFromArray(context, R.array.popup_qrcode, listener);
        showAtBottom(activity, activity.findViewById(R.id.main));
    }

    /**
     * 显示意见反馈图片长按操作的弹出框
     */
    public static PopupWindow showFeedbackImageMenu(Activity activity, Context context,
                                                    View.OnClickListener listener) {
        createFromArray(context,R.array.popup_feedback_img_operate,listener);
        showAtBottom(activity,activity.findViewById(R.id.main));
        return currentPopup;
    }

    /**
     * Requires currentPopup to be built. It is anchored bottom-centered with a y offset equal to
     * the navigation bar height so it sits above that bar, then PopupHelper.show starts, which the
     * default dismiss listener undoes with fadeOut.
     */
    private static void showAtBottom(Activity activity, View view) {
        currentPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeightForPopup(activity));
        PopupHelper.show(activity);
    }

    public static PopupWindow showProfileMenu(Activity activity, Context context, User user, View.OnClickListener listener) {
        dismissAndReset();
        // Items are then found by index tag: 0 share, 1 remove follower, 3 block user, 4 block
        // chat; tag 0 is relabeled only for a female user.
        createFromArray(context, R.array.popup_profile, listener);
        // 设置文字
        TextView shareBtn = (TextView) currentPopup.getContentView().findViewWithTag(0);
        if (user.gender.equals("female")) {
            shareBtn.setText(R.string.share_her_profile);
        }
        TextView removeFollower = (TextView) currentPopup.getContentView().findViewWithTag(1);
        TextView blockBtn = (TextView) currentPopup.getContentView().findViewWithTag(3);
        TextView blockChatBtn = (TextView) currentPopup.getContentView().findViewWithTag(4);
        // 如果没有这关系则remove此按钮
        if (!user.follow) {
            // The remove follower row stays only when user.follow is true; GONE also takes away
            // its row height.
            removeFollower.setVisibility(View.GONE);
        }
        /**
         * 设置屏蔽聊天
         * 显示屏蔽/解除屏蔽
         */
        if (user.chatBlock) {
            blockChatBtn.setText(context.getString(R.string.unblock_this_user_message));
        } else {
            blockChatBtn.setText(context.getString(R.string.block_this_user_message));
        }
        /**
         * 设置屏蔽用户
         * 显示屏蔽/解除屏蔽
         */
        String blockText = context.getString(R.string.block_user);
        // The block text depends on follow relations unless the user is already blocked. For
        // example, followMe true and userBlock false shows profile_add_related_to_blacklist, while
        // userBlock true shows unblock_user.
        if (user.followMe || user.follow) {
            blockText = context.getString(R.string.profile_add_related_to_blacklist);
        }
        if (user.userBlock) {
            blockBtn.setText(context.getString(R.string.unblock_user));
        } else {
            blockBtn.setText(blockText);
        }
        // For anyone other than the current user, the chat-block item is hidden when that user has
        // isXinjiangUser set, or when the current user has it and the other account is not
        // OFFICIAL.
        if(!user.isMe() && (user.isXinjiangUser || (Me.getCurrentUser().isXinjiangUser && user.accountType!= User.AccountType.OFFICIAL))) {
            blockChatBtn.setVisibility(View.GONE);
        }
        showAtBottom(activity, activity.findViewById(R.id.main));
        return currentPopup;

    }
    public static PopupWindow showRecommendFriendsMenu(final Activity activity, final String title, final String tip) {
        dismissAndReset();
        PopupListHelper.createFromArray(activity, R.array.popup_show_recommend_friends, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 0://换一换
                        // The TitleEvent with tip is posted only from MainActivity; from other
                        // activities tag 0 just dismisses.
                        if(activity instanceof MainActivity){
                            EventBus.getDefault().post(new TitleEvent(tip));
                        }
                        PopupListHelper.dismissPopup();
                        break;
                    case 1://重置
                        EventBus.getDefault().post(new RecommendFriendHideEvent());
                        PopupListHelper.dismissPopup();
                        break;
                    case 2://取消
                        PopupListHelper.dismissPopup();
                        break;
                }
            }
        });
        showAtBottom(activity, activity.findViewById(R.id.main));
        return currentPopup;

    }

    /**
     * Reads colors through contextRef, so it must run after createPopup has stored the context.
     * The 1px bottom margin leaves a gap between rows through which the layout's background shows;
     * cancel rows get bold text on that same color instead of the button background.
     */
    private static void styleItem(TextView text, boolean isCancel) {
        ((LinearLayout.LayoutParams) text.getLayoutParams()).bottomMargin = 1;
        text.setGravity(Gravity.CENTER);
        text.setTextColor(contextRef.get().getResources().getColor(R.color.main_color));
        Paint paint = text.getPaint();
        if (isCancel) {
            paint.setFakeBoldText(true);
            text.setBackgroundColor(contextRef.get().getResources().getColor(R.color.background_color));
        } else {
            paint.setFakeBoldText(false);
            text.setBackgroundResource(R.drawable.common_white_btn_bg);
        }

        // The size is in sp, the default unit of TextView.setTextSize(float).
        text.setTextSize(16);
    }

    /**
     * A screen's menu from the array: each item tagged with its index, shown at the bottom over
     * anchor; the clicks go to listener.
     */
    public static PopupWindow showMenu(Activity activity, int arrayResId, View anchor, View.OnClickListener listener) {
        dismissAndReset();
        createFromArray(activity, arrayResId, listener);
        showAtBottom(activity, anchor);
        return currentPopup;
    }
}
