/*
 * Declares the common contract for payment providers, plus helpers that map between provider keys,
 * enum values and concrete actors. Callers pick an actor through PayType and call pay with a
 * request, extra, callback and host activity; the actor answers with onResult. CallbackDispatcher
 * is a ready-made callback that first hands every result to PaymentVerifier. Then, depending on
 * its tag, it posts zero, one or two EventBus events so that the screen that started the payment
 * can react.
 */
package com.quaronia.main.pay.actors;

import android.app.Activity;
import android.text.TextUtils;

import com.quaronia.main.views.pop.PushOpenPop;

import app.events.ApplyResultEvent;
import app.events.BidResultEvent;
import app.events.DepositPayResult;
import events.HonestAccountDepositDebtEvent;
import events.HonestAccountRechargeEvent;
import app.events.LogoutEvent;
import events.OrderSendGoodsEvent;
import app.events.PayResultEvent;
import app.events.PayResultEvent2;
import app.events.ProductInfo;
import app.events.SellEvent;

import org.greenrobot.eventbus.EventBus;

import payment.PaymentVerifier;

public interface PayActor {

    enum PayType {

        WECHAT,
        ALIPAY,
        JDBT;

        /**
         * The enum default falls through to Alipay; a null type throws NullPointerException
         * because it is a switch on an enum.
         */
        public static PayActor createActor(PayType type) {
            switch (type) {
                case WECHAT:
                    return new WechatActor();
                case JDBT:
                    return new JdPayActor();
                case ALIPAY:
                default:
                    return new AlipayActor();
            }
        }

        /**
         * Any unrecognized key, for example "unionpay", yields an AlipayActor, and a null key
         * throws. Each call builds a new actor, and a new WechatActor registers itself on EventBus
         * when it is constructed.
         */
        public static PayActor createActorForKey(String key) {
            switch (key) {
                case "wechat":
                    return new WechatActor();
                case "jdbt":
                    return new JdPayActor();
                case "alipay":
                default:
                    return new AlipayActor();
            }
        }

        /**
         * Unknown keys also map to ALIPAY, so toKey(fromKey("x")) returns "alipay", not "x".
         */
        public static PayType fromKey(String key) {
            switch (key) {
                case "wechat":
                    return WECHAT;
                case "jdbt":
                    return JDBT;
                case "alipay":
                    return ALIPAY;
            }
            return ALIPAY;
        }

        /**
         * Returns an empty string for null instead of throwing; for the three known keys it is the
         * inverse of fromKey.
         */
        public static String toKey(PayType type) {
            if (type == null) {
                return "";
            }
            switch (type) {
                case WECHAT:
                    return "wechat";
                case JDBT:
                    return "jdbt";
                case ALIPAY:
                default:
                    return "alipay";
            }
        }


    }

    void pay(String request, String extra, PayCallback callback, Activity payActivity);

    /**
     * Implementations call payType.equals, so a null argument throws.
     */
    boolean matches(String payType);

    interface PayCallback {
        /**
         * The slots are filled unevenly by the actors. Alipay and JD success leave request empty
         * and put the status in error. Alipay, JD and WeChat setup failures return the request
         * with an empty error. WeChat puts errCode, or "noapp" when WeChat is not installed, in
         * error.
         */
        void onResult(String payType, String request, String error, String extra);
    }

    class CallbackDispatcher implements PayCallback {
        /**
         * The default is kept whenever the two-argument constructor receives a null or empty key.
         */
        private String resultKey = "paymentResult";
        private final String tag;

        public CallbackDispatcher(String tag) {
            this.tag = tag;
        }

        public CallbackDispatcher(String resultKey,String tag) {
            if(!TextUtils.isEmpty(resultKey)){
                this.resultKey = resultKey;
            }
            this.tag = tag;
        }

        @Override
        public void onResult(String payType, String request, String error, String extra) {
            // The verifier runs for every result, even when the tag is empty or matches none of
            // the cases below.
            PaymentVerifier.onPayResult(payType, request, error, extra, resultKey, tag);
            if(TextUtils.isEmpty(tag)){
                return;
            }
            // 按调用方的 tag 发送对应的支付结果事件
            switch (tag) {
                case "AppraisalPublishFragment":
                    EventBus.getDefault().post(new ProductInfo(payType, request, error, extra, resultKey));
                    break;
                // The popup is shown whenever a top activity exists, whatever the payment outcome.
                case "sneakerBidPay":
                    if(com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null){
                        PushOpenPop.showWantBuy(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
                    }
                    EventBus.getDefault().post(new BidResultEvent(payType, request, error, extra, resultKey));
                    break;
                case "sneakerBuyPay":
                    // Two events are posted here; this PayResultEvent is the one from the events
                    // package, not the app.events class used for honestAccountPay.
                    EventBus.getDefault().post(new LogoutEvent(payType, request, error, extra, resultKey));
                    EventBus.getDefault().post(new events.PayResultEvent(payType, request, error, extra, resultKey));
                    break;
                case "sneakerDepositPay":
                    // Posts only when PaymentVerifier judges the payment successful; failures
                    // produce no event for this tag.
                    if(PaymentVerifier.isPaySuccess(payType, error) && com.blankj.utilcode.util.ActivityUtils.getTopActivity() != null) {
                        PushOpenPop.showPutOnShelves(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
                    }
                    if (PaymentVerifier.isPaySuccess(payType, error)) {
                        EventBus.getDefault().post(new DepositPayResult(payType, request, error, extra, resultKey));
                    }
                    break;
                case "honestAccountPay":
                    EventBus.getDefault().post(new PayResultEvent(payType, request, error, extra, resultKey));
                    break;
                case "OrderSendGoodsActivity":
                    EventBus.getDefault().post(new OrderSendGoodsEvent(payType, request, error, extra, resultKey));
                    break;
                case "honestAccountDepositDebt":
                    EventBus.getDefault().post(new HonestAccountDepositDebtEvent(payType, request, error, extra, resultKey));
                    break;
                case "isCallPayment":
                    // Both events are posted whatever the outcome.
                    EventBus.getDefault().post(new SellEvent(payType, request, error, extra, resultKey));
                    EventBus.getDefault().post(new DepositPayResult(payType, request, error, extra, resultKey));
                    break;
                case "sneakerStorageApplyPay":
                    EventBus.getDefault().post(new ApplyResultEvent(payType, request, error, extra, resultKey));
                    break;
                case "BatchBuyOfferDetailFragment":
                    EventBus.getDefault().post(new events.PayResultEvent(payType, request, error, extra, resultKey));
                    break;
                case "honestAccountRecharge":
                    EventBus.getDefault().post(new HonestAccountRechargeEvent(payType, request, error, extra, resultKey));
                    break;
                case "sku_price_adjust":
                    EventBus.getDefault().post(new PayResultEvent2(payType, request, error, extra, resultKey));
                    break;
            }
        }

    }
}
