/*
 * Full-screen dimmed panel (AndroidAnnotations injects the @ViewById fields, then calls
 * initListeners) where the user sets total coins and envelope count, then sends through
 * RedEnvelopeProvider. show(envelopeId) reads RedEnvelopeConfig.current, resets the inputs to the
 * config minimums, shows a cached balance before refreshing it, and registers on EventBus. hide
 * undoes this and notifies the listener. Text watchers parse the inputs into cashAmount and
 * numCount and rerun the checks that drive the inline tips. The toggle slides the panel down and
 * disables the input container, whose swallowed touches call the toggle again to bring it back.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.coin.activities.ProfileCoinActivity_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.RedEnvelopeConfig;
import com.quaronia.main.live.data.providable.RedEnvelopeProvider;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.event.StringPair;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表示发送红包的弹窗
 */
@EViewGroup(R.layout.dialog_red_envelope_send)
public class RedEnvelopeSendDialog extends RelativeLayout {

    /**
     * Dim text color for whichever send-mode label is not active.
     */
    private final static int HIGHLIGHT_COLOR = Color.parseColor("#66FAE100");
    /**
     * Distance in pixels that the panel slides when collapsed, converted from dp once when the
     * class loads.
     */
    private final static int ANIM_DISTANCE = ScreenUtils.dp2px(196.0f);

    @ViewById(R.id.red_envelope_cash_input)
    protected EditText cashInput;
    @ViewById(R.id.red_envelope_cash)
    protected TextView cashView;
    @ViewById(R.id.red_envelope_num_input)
    protected EditText numInput;
    @ViewById(R.id.red_envelope_cash_tip)
    protected TextView cashTipView;
    @ViewById(R.id.red_envelope_num_tip)
    protected TextView numTipView;
    @ViewById(R.id.red_envelope_send_switch)
    protected CheckBox sendSwitch;
    @ViewById(R.id.red_envelope_send_delay)
    protected TextView delayView;
    @ViewById(R.id.red_envelope_send_now)
    protected TextView sendNowView;
    @ViewById(R.id.red_envelope_rule)
    protected TextView ruleView;
    @ViewById(R.id.red_envelope_anim_layout)
    protected View animLayout;
    @ViewById(R.id.red_envelope_input_container)
    protected RedEnvelopeInputContainer inputContainer;

    @ViewById(R.id.nice_coin_balance)
    protected TextView balanceView;

    private RedEnvelopeConfig config;

    private SendDialogListener listener;

    private String coinLessTip;
    private String coinMaxTip;
    private String numLessTip;
    private String numMaxTip;
    private String numLimitTip;
    private String delayTip;

    /**
     * Kept in step with the inputs by the text watchers. Empty or non-numeric text leaves 0.
     */
    private int cashAmount;
    private int numCount;

    /**
     * Set by show and passed unchanged to sendRedPacket.
     */
    private long envelopeId;

    /**
     * Starts true so the first show goes ahead. It makes show and hide idempotent and keeps the
     * text watchers from parsing while the dialog is hidden.
     */
    private boolean hidden = true;

    /**
     * True means the panel is in place and the inputs accept touches. False means it has slid down
     * and the container swallows touches.
     */
    private boolean expanded = true;

    /**
     * showAnim moves the panel from 0 down to ANIM_DISTANCE, and fillAfter keeps it there.
     * hideAnim moves it back from that offset to 0. onToggleClick uses showAnim to collapse and
     * hideAnim to expand.
     */
    private final TranslateAnimation showAnim;
    private final TranslateAnimation hideAnim;

    public RedEnvelopeSendDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.black_alpha_60));
        // A tap on the dimmed area outside the panel closes the dialog.
        setOnClickListener(this::onBackgroundClick);

        showAnim = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, ANIM_DISTANCE);
        showAnim.setDuration(200);
        showAnim.setFillAfter(true);

        hideAnim = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, ANIM_DISTANCE, Animation.ABSOLUTE, 0f);
        hideAnim.setDuration(200);
        hideAnim.setFillAfter(true);

        // The config may still be null here. In that case the limit tips stay null until a later
        // loadConfig finds one, while the two tips below do not depend on the config.
        loadConfig();
        numLimitTip = getResources().getString(R.string.red_envelope_num_limit_tip);
        delayTip = context.getResources().getString(R.string.red_envelope_send_delay);
    }

    @Click(R.id.red_envelope_cancel)
    public void onCancelClick() {
    }

    /**
     * Called on the main thread for any StringPair event while the dialog is registered, which
     * lasts from show to hide. Each event refreshes the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPair pair) {
        subscribeBalance();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked highlights "send now" and dims the delay label. Unchecked does the reverse, the
        // state show starts from.
        if (isChecked) {
            delayView.setTextColor(HIGHLIGHT_COLOR);
            sendNowView.setTextColor(getResources().getColor(R.color.brand_color));
        } else {
            delayView.setTextColor(getResources().getColor(R.color.brand_color));
            sendNowView.setTextColor(HIGHLIGHT_COLOR);
        }
    }

    /**
     * A non-empty server message is shown first, then the fixed success toast. The listener's
     * onSendConfirmed runs before hide triggers onDismiss.
     */
    private void onSendSuccess(String result) throws Exception {
        if (!TextUtils.isEmpty(result)) {
            Toaster.show(result);
        }
        if (listener != null) {
            listener.onSendConfirmed();
        }
        Toaster.show(R.string.code_send_success);
        hide();
    }

    private void onSendError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiRequestException) {
            ApiRequestException e = (ApiRequestException) throwable;
            // Error code 203600 opens the recharge prompt along with a toast. Other API errors
            // show the server message only when it is non-empty, so an empty one shows nothing.
            if (e.code == 203600) {
                showRechargeDialog();
                Toaster.show("acme币不足");
            } else if (!TextUtils.isEmpty(e.msg)) {
                Toaster.show(e.msg);
            }
        } else {
            Toaster.show(R.string.send_fail);
        }
    }

    private void updateBalance(String s) throws Exception {
        // An empty response keeps whatever balance is already displayed.
        if (!TextUtils.isEmpty(s)) {
            balanceView.setText(s);
        }
    }

    private void subscribeBalance() {
        GiftApi.getCoinRemain()
                .subscribe(this::updateBalance, Throwable::printStackTrace);
    }

    private void showRechargeDialog() {
        AlertDialogHelper.builder(getContext())
                .setTitle(getContext().getString(R.string.please_recharge))
                .setPositiveText(getContext().getString(R.string.go_recharge))
                .setNegativeText(getResources().getString(R.string.cancel))
                .setCancelOnTouchOutside(false)
                .setPositiveListener(this::onRechargeClick)
                .setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();

    }

    private void loadConfig() {
        // RedEnvelopeConfig.current is read on every call. When it is null, the previously loaded
        // config and tips remain in use.
        RedEnvelopeConfig config = RedEnvelopeConfig.current;
        if (config != null) {
            this.config = config;

            coinLessTip = String.format(getResources().getString(R.string.red_envelope_coin_less_tip), this.config.minCoin);
            coinMaxTip = String.format(getResources().getString(R.string.red_envelope_coin_max_tip), this.config.maxCoin);
            numLessTip = String.format(getResources().getString(R.string.red_envelope_num_less_tip), this.config.minNum);
            // This is left unformatted, because checkNum fills in config.maxNum each time it uses
            // it.
            numMaxTip = getResources().getString(R.string.red_envelope_num_max_tip);
        }
    }

    private boolean checkCash() {
        // Without a config, the check fails but shows no tip. The minimum is checked before the
        // maximum.
        if (config == null) {
            return false;
        }
        // With minCoin 100 and maxCoin 10000, 50 shows the "less" tip, 20000 shows the "max" tip,
        // and 500 hides the tip.
        if (cashAmount < config.minCoin) {
            cashTipView.setText(coinLessTip);
            cashTipView.setVisibility(VISIBLE);
            return false;
        }

        if (cashAmount > config.maxCoin) {
            cashTipView.setText(coinMaxTip);
            cashTipView.setVisibility(VISIBLE);
            return false;
        }

        cashTipView.setVisibility(GONE);
        return true;
    }

    private boolean checkNum() {
        // The config is reloaded first, so a change to RedEnvelopeConfig.current is picked up
        // while the dialog is open.
        loadConfig();
        if (config == null) {
            return false;
        }
        if (numCount < config.minNum) {
            numTipView.setText(numLessTip);
            numTipView.setVisibility(VISIBLE);
            return false;
        }

        if (numCount > config.maxNum) {
            numTipView.setText(String.format(numMaxTip, config.maxNum));
            numTipView.setVisibility(VISIBLE);
            return false;
        }

        // 红包数不能大于红包总币数
        if (cashAmount > 0 && numCount > cashAmount) {
            numTipView.setText(String.format(numLimitTip, cashAmount));
            numTipView.setVisibility(VISIBLE);
            return false;
        }

        numTipView.setVisibility(GONE);
        return true;
    }

    private void onBackgroundClick(View view) {
        hide();
    }

    @Click({R.id.red_envelope_cash_input, R.id.red_envelope_cash_edit})
    protected void onCashInputClick(View view) {
        // Tapping the edit icon instead of the field moves focus to the field and opens the
        // keyboard.
        if (view != cashInput) {
            cashInput.requestFocus();
            SysUtilsNew.showSoftInput(getContext(), cashInput);
        }
        // Posted so the cursor move runs after the current click handling and lands at the end of
        // the text.
        cashInput.post(this::moveCashCursorEnd);
    }

    @Click({R.id.red_envelope_num_input, R.id.red_envelope_num_edit})
    protected void onNumInputClick(View view) {
        if (view != numInput) {
            numInput.requestFocus();
            SysUtilsNew.showSoftInput(getContext(), numInput);
        }
        numInput.post(this::moveNumCursorEnd);
    }

    private void moveCashCursorEnd() {
        cashInput.setSelection(cashInput.getText().length());
    }

    private void moveNumCursorEnd() {
        numInput.setSelection(numInput.getText().length());
    }

    @Click(R.id.red_envelope_toggle)
    protected void onToggleClick() {
        // Collapsing disables input, so any later touch on the container comes back here and
        // expands the panel. The rule tip appears 50 ms after the collapse starts and disappears
        // 150 ms after the expand starts.
        SysUtilsNew.hideSoftInput(getContext(), this);
        if (expanded) {
            expanded = false;
            inputContainer.disableInput();

            animLayout.clearAnimation();
            animLayout.startAnimation(showAnim);

            animLayout.postDelayed(this::showRuleTip, 50);
        } else {
            expanded = true;
            inputContainer.enableInput();

            animLayout.clearAnimation();
            animLayout.startAnimation(hideAnim);
            animLayout.postDelayed(this::hideRuleTip, 150);
        }
    }

    @Click(R.id.red_envelope_send)
    protected void onSendClick() {
        // Both checks also update the inline tips. The cash check comes first, so only its toast
        // shows when both fail.
        if (!checkCash()) {
            ToastUtils.showToast(getContext(), R.string.red_envelope_cash_hint);
            return;
        }
        if (!checkNum()) {
            ToastUtils.showToast(getContext(), R.string.red_envelope_num_hint);
            return;
        }
        // This is true when the switch is unchecked, the state in which the delay label is
        // highlighted.
        boolean id = !sendSwitch.isChecked();
        // Success and failure are handled by onSendSuccess and onSendError.
        RedEnvelopeProvider.sendRedPacket(envelopeId, cashAmount, numCount, id)
                .subscribe(this::onSendSuccess, this::onSendError);
    }

    private void showRuleTip() {
        ruleView.setVisibility(VISIBLE);
    }

    private void hideRuleTip() {
        ruleView.setVisibility(GONE);
    }

    public void show(long envelopeId) {
        loadConfig();
        // The call does nothing if the dialog is already showing or no config is available.
        if (!hidden || config == null) {
            return;
        }

        this.envelopeId = envelopeId;
        // hidden is cleared before the texts are set, so the watchers parse the new values into
        // cashAmount and numCount and run the checks.
        hidden = false;
        expanded = true;

        animLayout.clearAnimation();
        inputContainer.restoreInput();

        // The cash input starts at minCoin, and the count input starts at minNum.
        String maxCash = String.valueOf(config.minCoin);
        cashInput.setText(maxCash);
        cashView.setText(maxCash);
        numInput.setText(String.valueOf(config.minNum));

        delayView.setText(String.format(delayTip, config.sendDelay));

        // The tips are hidden after the watchers have run, so the dialog opens without any tip
        // even if the minimums failed a check.
        cashTipView.setVisibility(GONE);
        numTipView.setVisibility(GONE);
        ruleView.setVisibility(GONE);

        // The colors are set directly, because setChecked(false) calls onSwitchChanged only when
        // the switch actually changes state.
        delayView.setTextColor(getResources().getColor(R.color.brand_color));
        sendNowView.setTextColor(HIGHLIGHT_COLOR);
        sendSwitch.setChecked(false);

        // The cached balance is shown at once, and subscribeBalance then replaces it with the
        // server value.
        String balance = LocalDataPrvdr.get("nice_coin_balance");
        if (!TextUtils.isEmpty(balance)) {
            balanceView.setText(balance);
        }
        subscribeBalance();

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setVisibility(VISIBLE);
        loadConfig();
    }

    public void hide() {
        // Repeated calls are ignored, so onDismiss fires once per show.
        if (hidden) {
            return;
        }

        hidden = true;

        SysUtilsNew.hideSoftInput(getContext(), this);
        setVisibility(GONE);
        if (listener != null) {
            listener.onDismiss();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    protected void initListeners() {
        // Both handlers return true and consume every editor action, so the keyboard's action key
        // does nothing further.
        cashInput.setOnEditorActionListener(RedEnvelopeSendDialog::onCashEditorAction);
        numInput.setOnEditorActionListener(RedEnvelopeSendDialog::onNumEditorAction);
        cashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (hidden) return;

                String input = s.toString();
                // cashAmount is reset before parsing. Empty text, non-numeric text, or a value
                // beyond int range such as "3000000000" makes Integer.valueOf throw, which leaves
                // 0.
                cashAmount = 0;
                try {
                    cashAmount = Integer.valueOf(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cashView.setText(String.valueOf(cashAmount));

                checkCash();
                // checkNum runs again because its count-against-coins limit depends on the new
                // cashAmount.
                checkNum();
            }
        });
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (hidden) return;

                String input = s.toString();
                numCount = 0;
                try {
                    numCount = Integer.valueOf(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkNum();
            }
        });
        sendSwitch.setOnCheckedChangeListener(this::onSwitchChanged);

        // Touches swallowed by the disabled container expand the panel again.
        inputContainer.setLayoutTouchListener(this::onToggleClick);
    }

    private static boolean onNumEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    private static boolean onCashEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }

    private void onRechargeClick(View v) {
        ProfileCoinActivity_.intentBuilder(getContext()).start();
    }

    public void setRedEnvelopeListener(SendDialogListener listener) {
        this.listener = listener;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * After a successful send, onSendConfirmed is called before onDismiss.
     */
    public interface SendDialogListener {
        void onSendConfirmed();

        void onDismiss();
    }
}
