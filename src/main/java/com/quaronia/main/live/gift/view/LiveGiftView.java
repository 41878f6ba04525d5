/*
 * Builds the live gift panel: paged gift grid, account balance, send button, and a countdown ring
 * (dribbleProgress) used for repeated sends of continued gifts. Item taps select or toggle one
 * gift, and onSendClick checks selection, balance and the downloaded animation resource before
 * advancing sendState and calling rechargeListener.onGiftSend. For continued gifts the ring slides
 * in and can count from 0 to 100 over 3000 ms; when the countdown ends it is hidden and sendState
 * returns to NONE. A send made while the state is still NORMAL is reported as CONTINUED. The
 * large-amount popup sends through sendGift, which repeats the same checks for a given gift.
 * setGiftRechargeListener must be called before any click, because the handlers use
 * rechargeListener without a null check.
 */
package com.quaronia.main.live.gift.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.gift.adapter.LiveGiftPageAdapter;
import com.quaronia.main.live.gift.data.GiftType;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.view.LiveGiftBrandInfoDialog;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.progressbar.DonutProgress;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import giftresource.AnimationDurationHelper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

/**
 * 礼物视图
 *
 * @see LiveGiftContainerView
 */
@EViewGroup(R.layout.view_live_gift)
public class LiveGiftView extends RelativeLayout {

    /**
     * Digits shown inside the ring as the animated progress rises; the update listener in
     * initViews chooses among them.
     */
    private static final String COUNTDOWN_ONE = "1";
    private static final String COUNTDOWN_TWO = "2";
    private static final String COUNTDOWN_THREE = "3";

    /**
     * Shared by every instance; 0 means not yet computed, and getPanelHeight fills it on first use
     * and then keeps it.
     */
    private static int cachedPanelHeight;

    @ViewById(R.id.viewpager)
    protected ScrollableViewPager viewPager;
    @ViewById(R.id.viewpager_indicator)
    protected RecycleBlockIndicator viewPagerIndicator;
    @ViewById(R.id.account_balance)
    protected TextView accountBalanceView;
    @ViewById(R.id.send_gift)
    protected TextView sendGiftButton;

    @ViewById(R.id.reload_container)
    protected LinearLayout reloadContainer;
    @ViewById(R.id.send_gift_layout)
    protected RelativeLayout sendGiftLayout;
    @ViewById(R.id.dribble_progress)
    protected DonutProgress dribbleProgress;
    @ViewById(R.id.big_amount_popup)
    protected LiveLargeAmountView bigAmountPopup;

    /**
     * Created in initViews; setData pushes gifts to it only once it exists, so a list given
     * earlier is stored in gifts but not displayed.
     */
    private LiveGiftPageAdapter giftPageAdapter;

    private LiveGiftContainerView.GiftRechargeListener rechargeListener;
    private List<LiveGiftInfo> gifts;
    private LiveGiftInfo selectedGift;
    /**
     * Held weakly and handed to onGiftSend together with selectedGift.
     */
    private WeakReference<GiftItemView> selectedItemRef;
    /**
     * Parsed from setBalance and compared against gift prices; it stays 0 until set, so any
     * positive price opens the recharge dialog.
     */
    private float balance;

    private Animation showDribbleAnimation;
    private Animation hideDribbleAnimation;

    private ValueAnimator dribbleAnimator;
    private long sendStartTime;
    /**
     * Moves NONE to NORMAL on the first send of a continued gift, then NORMAL to DRIBBLING on the
     * next one; hideDribbleProgress puts it back to NONE.
     */
    private GiftSendState sendState = GiftSendState.NONE;
    /**
     * Scale-back animation for the ring, built on the first release and reused afterwards.
     */
    private Animator sendButtonAnimator;
    /**
     * Cleared while the large-amount guide dialog is open and set back by either of its buttons;
     * passed to showDribbleProgress as completeAfter.
     */
    private boolean canSend = true;

    /**
     * Given to the page adapter in initViews so item views report taps here.
     */
    private GiftItemView.ItemListener giftSelectListener = new GiftItemView.ItemListener() {
        @Override
        public void onItemClick(GiftItemView itemView, LiveGiftInfo giftInfo) {
            // Every tap closes the popup and restores the button label, so a new selection never
            // inherits a combo in progress.
            bigAmountPopup.hide();
            sendGiftButton.setText(getResources().getString(R.string.send_gift));
            if (selectedItemRef != null && selectedItemRef.get() != null) {
                selectedItemRef.get().setSelected(false);
            }
            // Tapping the gift that is already selected toggles it off; its view was deselected
            // just above.
            if (giftInfo == selectedGift) {
                selectedItemRef = null;
                selectedGift = null;
            } else {
                selectedItemRef = new WeakReference<>(itemView);
                itemView.setSelected(true);
                selectedGift = giftInfo;
            }
            // Also resets sendState to NONE, so the next send starts a fresh sequence.
            hideDribbleAnimated();
            // 每次点击后判断是否需要弹出品牌信息弹框
            if (giftInfo != null && giftInfo.lotteryInfo != null && !giftInfo.lotteryInfo.ownerInfo.follow && LocalDataPrvdr.getInt("live_gift_brand_show_times", 0) < giftInfo.lotteryInfo.popupTimes) {
                LocalDataPrvdr.set("live_gift_brand_show_times", LocalDataPrvdr.getInt("live_gift_brand_show_times", 0) + 1);
                showBrandInfoDialog(giftInfo);
            }
        }

        @Override
        public void onItemAction(GiftItemView itemView, LiveGiftInfo giftInfo) {
            // Only fills an empty selection; an existing selection is never replaced or toggled
            // here.
            if (selectedGift != null) {
                return;
            }
            selectedItemRef = new WeakReference<>(itemView);
            itemView.setSelected(true);
            selectedGift = giftInfo;
        }
    };

    private LiveLargeAmountView.OnTabClickListener largeAmountListener = new LiveLargeAmountView.OnTabClickListener() {

        @Override
        public void onTabClick(final LiveGiftInfo giftInfo) {
            if (giftInfo == null) return;
            try {
                // The guide dialog appears until the user confirms it once; after "yes" is stored,
                // later tabs send at once.
                if (!LocalDataPrvdr.get("key_large_amount_guide").equalsIgnoreCase("yes")) {
                    // displayCount is formatted into the guide text, then the gift name and the
                    // combo suffix are appended.
                    String msg = String.format(getResources().getString(R.string.large_amount_guide), String.valueOf(giftInfo.displayCount));
                    msg += (giftInfo.name + getResources().getString(R.string.combo));
                    AlertDialogHelper
                            .builder(getContext())
                            .setContent(msg)
                            .setPositiveText(getResources().getString(R.string.large_amount_send))
                            .setNegativeText(getResources().getString(R.string.large_amount_cancel))
                            .setPositiveListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stored before sending so the guide cannot reappear even if
                                    // the send is refused.
                                    LocalDataPrvdr.set("key_large_amount_guide", "yes");
                                    sendGift(giftInfo);
                                    canSend = true;
                                    // Re-enables sending and shows the ring again after the dialog
                                    // closes.
                                    showDribbleProgress(canSend);
                                }
                            })
                            .setNegativeListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    canSend = true;
                                    showDribbleProgress(canSend);
                                }
                            })
                            .setCancelOnTouchOutside(false)
                            .show();
                    // Set after the dialog is shown: while it waits, the ring is shown full and
                    // still with no countdown running.
                    canSend = false;
                    showDribbleImmediately();
                } else {
                    canSend = true;
                    sendGift(giftInfo);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black; 0xcc is the alpha byte.
        setBackgroundColor(0xcc000000);
    }

    /**
     * Runs once the views are bound; in LiveGiftView_ it is the last step of onViewChanged.
     */
    @AfterViews
    protected void initViews() {
        giftPageAdapter = new LiveGiftPageAdapter();
        giftPageAdapter.setGiftItemListener(giftSelectListener);
        viewPager.setAdapter(giftPageAdapter);
        viewPagerIndicator.setViewPager(viewPager);
        // One animator for the whole view; animateDribble replaces its values, evaluator, duration
        // and listener on each run.
        dribbleAnimator = new ValueAnimator();
        dribbleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // alpha is used as the progress percent, from 0 to 100.
                GiftColorEvaluator.ColorValue value = (GiftColorEvaluator.ColorValue) animation.getAnimatedValue();
                dribbleProgress.setScaleX(value.scale);
                dribbleProgress.setScaleY(value.scale);
                dribbleProgress.setProgress(value.alpha);
                dribbleProgress.setUnfinishedStrokeColor(value.color);
                // 50 shows "2" and 80 shows "1"; exactly 33 or 66 fall to the else branch and show
                // "3".
                if (value.alpha > 33 && value.alpha < 66) {
                    dribbleProgress.setText(COUNTDOWN_TWO);
                } else if (value.alpha > 66) {
                    dribbleProgress.setText(COUNTDOWN_ONE);
                } else {
                    dribbleProgress.setText(COUNTDOWN_THREE);
                }

            }
        });
        bigAmountPopup.setOnTabClickListener(largeAmountListener);
    }

    /**
     * Logs a coin_recharge_popup event with the tapped function ("recharge" or "cancel") and the
     * fixed source gift_list.
     */
    public void reportRecharge(String function) {
        Map<String, String> param = new HashMap<>();
        try {
            param.put("function_tapped", function);
            param.put("from", "gift_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "coin_recharge_popup", param);
    }

    /**
     * Both the recharge button and its arrow trigger the listener, then log the tap.
     */
    @Click({R.id.live_recharge_btn, R.id.live_recharge_arrow})
    protected void onRechargeClick() {
        rechargeListener.onRechargeRequested();
        LiveGiftContainerView.logRechargeTapped(getContext(), "enter_recharge", null);
    }

    @Click(R.id.reload)
    protected void onReloadClick() {
        rechargeListener.reload();
    }

    /**
     * Checks run in order (selection, balance, resource); a failing check returns before sendState
     * or the listener is touched.
     */
    @Click(R.id.send_gift_layout)
    protected void onSendClick() {
        if (selectedGift == null) {
            AlertDialogHelper
                    .builder(getContext())
                    .setTitle(getContext().getString(R.string.please_choose_gift))
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return;
        }

        // Only the single display price is compared here; sendGift also multiplies by realCount.
        if (selectedGift.getDisplayPrice() > balance) {
            AlertDialogHelper
                    .builder(getContext())
                    .setTitle(getContext().getString(R.string.please_recharge))
                    .setPositiveText(getContext().getString(R.string.go_recharge))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setCancelOnTouchOutside(false)
                    .setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rechargeListener.onRechargeRequested();
                            reportRecharge("recharge");
                        }
                    })
                    .setNegativeListener(this::onCancelRecharge)
                    .show();
            // Hiding the ring also resets sendState, so after recharging the next send starts as
            // NORMAL.
            hideDribbleAnimated();
            LiveGiftContainerView.logRechargeTapped(getContext(), "display_insufficient_balance_win", "gift_list");
            return;
        }

        // The gift animation needs a non-empty resource path that is valid; otherwise a toast asks
        // the user to wait and nothing is sent.
        if (TextUtils.isEmpty(AnimationDurationHelper.getInstance().getResourcePath(selectedGift.clientKey))
                || !AnimationDurationHelper.getInstance().isResourceValid(selectedGift.clientKey)) {
            Toaster.show(getContext().getResources().getString(R.string.wait_to_download_gift));
            return;
        }

        // Trace for a continued gift: the first tap goes NONE to NORMAL, sets sendStartTime and
        // sends NORMAL. A second tap before the ring hides goes NORMAL to DRIBBLING and sends
        // CONTINUED with the same start time. Further taps stay DRIBBLING.
        if (selectedGift.type == GiftType.CONTINUED) {
            if (selectedGift.subGiftList != null && selectedGift.subGiftList.size() > 0) {
                bigAmountPopup.setData(selectedGift.subGiftList);
                bigAmountPopup.setVisibility(View.VISIBLE);
            }
            showDribbleProgress(canSend);
            if (sendState == GiftSendState.NONE) {
                sendState = GiftSendState.NORMAL;
                sendStartTime = System.currentTimeMillis();
            } else if (sendState == GiftSendState.NORMAL) {
                sendState = GiftSendState.DRIBBLING;
            }
        } else {
            // A non-continued gift always sends as NORMAL with a fresh start time.
            sendState = GiftSendState.NORMAL;
            sendStartTime = System.currentTimeMillis();
        }
        GiftType type = (GiftSendState.DRIBBLING == sendState ? GiftType.CONTINUED : GiftType.NORMAL);
        // "none" is sent unless privilegeTimes is non-zero.
        String privilege = "none";
        if (selectedGift.privilegeTimes != 0) {
            privilege = selectedGift.privilege;
        }
        rechargeListener.onGiftSend(selectedGift, selectedItemRef, type, sendStartTime, privilege);
    }

    @Touch(R.id.dribble_progress)
    protected void onDribbleTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press drains the current progress to 0 over 200 ms, moving the color toward
                // yellow and shrinking the ring from 1.0 to 0.9. complete is false, so the ring
                // stays visible.
                animateDribbleFrom(dribbleProgress.getProgress(), 0, 1.0f, 0.9f, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancels the running animation and drops its listeners before the ring scales
                // back, so a pending end callback cannot hide it.
                resetDribble();
                if (sendButtonAnimator == null) {
                    PropertyValuesHolder pvScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f);
                    PropertyValuesHolder pvScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f);
                    sendButtonAnimator = ObjectAnimator.ofPropertyValuesHolder(dribbleProgress, pvScaleX, pvScaleY);
                    sendButtonAnimator.setDuration(200L);
                }
                sendButtonAnimator.start();
                // A release sends again through onSendClick, which restarts the ring. A cancel
                // only restarts the countdown without sending.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onSendClick();
                } else {
                    completeDribble();
                }
                break;
        }
    }

    /**
     * The text is shown as given; if parsing fails, the label still updates but balance keeps its
     * previous value.
     */
    public void setBalance(String balance) {
        try {
            accountBalanceView.setText(balance);
            this.balance = Float.valueOf(balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void completeDribble() {
        // Runs from 0 to 100 over 3000 ms, yellow to red, at constant scale; complete true hides
        // the ring when the countdown ends.
        animateDribble(0.00f, 100.00f, 0xfffae100, 0xfffa0000, 1.0f, 1.0f, 3000, true);
    }

    private void resetDribble() {
        // Listeners are removed before cancel because ValueAnimator.cancel also delivers
        // onAnimationEnd, which could hide the ring. The ring is left full, red and at normal
        // scale.
        dribbleAnimator.removeAllListeners();
        dribbleAnimator.cancel();
        dribbleProgress.clearAnimation();
        dribbleProgress.setScaleX(1.0f);
        dribbleProgress.setScaleY(1.0f);
        dribbleProgress.setProgress(100.00f);
        dribbleProgress.setUnfinishedStrokeColor(0xfffa0000);
    }

    /**
     * Resets the ring to empty in brand color. If the ring is hidden, it slides up from 116 dp
     * below over 300 ms and the label changes to the combo text. If it is already shown, the
     * countdown may restart at once.
     */
    private void showDribbleProgress(final boolean completeAfter) {
        dribbleProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.brand_color));
        dribbleProgress.setProgress(0);
        if (dribbleProgress.getVisibility() != View.VISIBLE) {
            // Built on the first call and reused; its end listener is attached only at that time.
            if (showDribbleAnimation == null) {
                showDribbleAnimation = new TranslateAnimation(0,
                        0,
                        ScreenUtils.dp2px(48 + 68),
                        0
                );
                showDribbleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (completeAfter) {
                            completeDribble();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                showDribbleAnimation.setDuration(300L);
            }
            sendGiftButton.setText(getResources().getText(R.string.send_dribble_gift));
            dribbleProgress.setVisibility(View.VISIBLE);
            dribbleProgress.setEnabled(true);
            dribbleProgress.startAnimation(showDribbleAnimation);
        } else {
            if (completeAfter) {
                completeDribble();
            }
        }
    }

    /**
     * Shows the ring and the sub-gift popup at once with no slide and no countdown, keeping the
     * reset full red look.
     */
    private void showDribbleImmediately() {
        resetDribble();
        dribbleProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.brand_color));
        dribbleProgress.setVisibility(View.VISIBLE);
        bigAmountPopup.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is shown first, then sized to screen width minus 80 dp and centered. If that
     * width is not positive, the failure is logged and the default size kept.
     */
    private void showBrandInfoDialog(LiveGiftInfo giftInfo) {
        final Dialog dialog = new LiveGiftBrandInfoDialog(getContext(), R.style.MyDialog, giftInfo);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        final int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
        if (width > 0) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = width;
            dialog.getWindow().setAttributes(lp);
        } else {
            DebugUtils.log(new Throwable("showUserInfoDialog : ScreenWidthPx equal 0"));
        }
    }

    private void animateDribble(
            final float from,
            final float to,
            int fromColor,
            int toColor,
            float fromScale,
            float toScale,
            int duration,
            final boolean complete) {
        // Resetting first stops any previous run and clears its listeners, so only the listener
        // added below is active.
        resetDribble();
        GiftColorEvaluator.ColorValue fromValue = new GiftColorEvaluator.ColorValue(from, fromColor, fromScale);
        GiftColorEvaluator.ColorValue toValue = new GiftColorEvaluator.ColorValue(to, toColor, toScale);

        // GiftColorEvaluator interpolates progress, color and scale together between these two
        // values.
        dribbleAnimator.setObjectValues(fromValue, toValue);
        dribbleAnimator.setEvaluator(new GiftColorEvaluator());
        dribbleAnimator.setDuration(duration);
        dribbleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (complete) {
                    hideDribbleAnimated();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        dribbleAnimator.start();
    }

    private void animateDribbleFrom(float from, int to, float fromScale, float toScale, int duration) {
        // Starts from whatever color the ring shows now and ends at yellow.
        int colorStart = dribbleProgress.getUnfinishedStrokeColor();
        int colorEnd = 0xfffae100;
        animateDribble(from, to, colorStart, colorEnd, fromScale, toScale, duration, false);
    }

    private void hideDribbleAnimated() {
        hideDribbleProgress(true);
    }

    private void hideDribbleProgress(boolean animated) {
        // The state is cleared even when the ring is already gone.
        sendState = GiftSendState.NONE;
        if (dribbleProgress.getVisibility() != View.GONE) {
            if (hideDribbleAnimation == null) {
                hideDribbleAnimation = new TranslateAnimation(0,
                        0,
                        0,
                        ScreenUtils.dp2px(48 + 68)
                );
                hideDribbleAnimation.setDuration(400L);
                hideDribbleAnimation.setInterpolator(new DecelerateInterpolator());
                hideDribbleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dribbleProgress.setVisibility(View.GONE);
                        bigAmountPopup.hide();
                        sendGiftButton.setText(getResources().getString(R.string.send_gift));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            sendGiftButton.setVisibility(View.VISIBLE);
            dribbleProgress.setEnabled(false);
            // Animated: slides down 116 dp over 400 ms with deceleration, then hides the ring and
            // popup and restores the label. Not animated: the ring and popup are hidden
            // immediately and the label is left unchanged.
            if (animated) {
                dribbleProgress.startAnimation(hideDribbleAnimation);
            } else {
                dribbleProgress.setVisibility(View.GONE);
                bigAmountPopup.hide();
            }
        }
    }

    public static int getPanelHeight(Context context) {
        if (cachedPanelHeight == 0) {
            // Example: with items 100 px tall at density 3, 56 dp is 168 px, so the height is 168
            // + 2 * 100 = 368 px.
            cachedPanelHeight = ScreenUtils.dp2px(48 + 8) + 2 * GiftItemView.measureSize(context)[1];
        }
        return cachedPanelHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced exactly and width set to the full screen width, whatever the parent
        // asked for.
        int height = getPanelHeight(getContext());
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(ScreenUtils.getScreenWidthPx(), height);
    }

    /**
     * Same flow as onSendClick, but for a gift passed in from the large-amount popup. The sub-gift
     * list and privilege are still read from selectedGift.
     */
    protected void sendGift(LiveGiftInfo gift) {
        if (gift == null) {
            AlertDialogHelper
                    .builder(getContext())
                    .setTitle(getContext().getString(R.string.please_choose_gift))
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(getResources().getString(R.string.ok))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return;
        }
        int realCount = gift.realCount;
        // Price is multiplied by realCount only above 1. For example, price 10 with realCount 99
        // gives 990, while realCount 0 or 1 gives 10.
        int total = gift.getDisplayPrice() * (realCount <= 1 ? 1 : realCount);
        if (total > balance) {
            AlertDialogHelper
                    .builder(getContext())
                    .setTitle(getContext().getString(R.string.please_recharge))
                    .setPositiveText(getContext().getString(R.string.go_recharge))
                    .setNegativeText(getResources().getString(R.string.cancel))
                    .setCancelOnTouchOutside(false)
                    .setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rechargeListener.onRechargeRequested();
                            reportRecharge("recharge");
                        }
                    })
                    .setNegativeListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportRecharge("cancel");
                        }
                    })
                    .show();
            // Hiding the ring resets sendState, as in onSendClick.
            hideDribbleAnimated();

            LiveGiftContainerView.logRechargeTapped(getContext(), "display_insufficient_balance_win", "gift_list");
            return;
        }

        if (TextUtils.isEmpty(AnimationDurationHelper.getInstance().getResourcePath(gift.clientKey))
                || !AnimationDurationHelper.getInstance().isResourceValid(gift.clientKey)) {
            Toaster.show(getContext().getResources().getString(R.string.wait_to_download_gift));
            return;
        }

        if (gift.type == GiftType.CONTINUED) {
            if (selectedGift.subGiftList != null && selectedGift.subGiftList.size() > 0) {
                bigAmountPopup.setData(selectedGift.subGiftList);
                bigAmountPopup.setVisibility(View.VISIBLE);
            }
            showDribbleProgress(canSend);
            if (sendState == GiftSendState.NONE) {
                sendState = GiftSendState.NORMAL;
                sendStartTime = System.currentTimeMillis();
            } else if (sendState == GiftSendState.NORMAL) {
                sendState = GiftSendState.DRIBBLING;
            }
        } else {
            sendState = GiftSendState.NORMAL;
            sendStartTime = System.currentTimeMillis();
        }

        GiftType type = (GiftSendState.DRIBBLING == sendState ? GiftType.CONTINUED : GiftType.NORMAL);
        String privilege = "none";
        if (selectedGift.privilegeTimes != 0) {
            privilege = selectedGift.privilege;
        }
        rechargeListener.onGiftSend(gift, selectedItemRef, type, sendStartTime, privilege);
    }

    /**
     * Hides the ring without animation, which also clears sendState, and closes the popup.
     */
    public void reset() {
        hideDribbleProgress(false);
        bigAmountPopup.hide();
    }

    public void release() {
    }

    /**
     * A null or empty list is ignored and the previous gifts stay. Otherwise the selection is
     * cleared, the adapter is refreshed and the pager replaces the reload view.
     */
    public void setData(List<LiveGiftInfo> gifts) {
        if (null == gifts || 0 == gifts.size()) {
            return;
        }
        this.gifts = gifts;
        if (null != giftPageAdapter) {
            selectedItemRef = null;
            selectedGift = null;
            giftPageAdapter.setGifts(gifts);
            reloadContainer.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
            viewPagerIndicator.postInvalidate();
        }
    }

    /**
     * Negative-button handler for the recharge dialog in onSendClick; it only logs the cancel.
     */
    private void onCancelRecharge(View v) {
        reportRecharge("cancel");
    }

    public void setGiftRechargeListener(LiveGiftContainerView.GiftRechargeListener rechargeListener) {
        this.rechargeListener = rechargeListener;
    }

    // 礼物发送状态
    // NORMAL 常规赠送
    // DRIBBLING 连击赠送
    // NONE 默认状态
    private enum GiftSendState {
        NONE, NORMAL, DRIBBLING
    }
}
