package app.events;

/**
 * What a payment channel reported, as PayActor.CallbackDispatcher hands it on: the channel
 * (alipay, wechat, jdpay), the request (empty on success), the channel's result code, the
 * caller's extra (usually JSON) and the caller's result key. Each page listens to its own
 * subclass, and reads the values under the names it uses; PaymentVerifier tells success.
 * Nobody subscribes to this base class.
 */
public abstract class PayChannelEvent {
    public final String payType;
    public final String request;
    public final String error;
    public final String extra;
    public final String resultKey;

    protected PayChannelEvent(String payType, String request, String error, String extra, String resultKey) {
        this.payType = payType;
        this.request = request;
        this.error = error;
        this.extra = extra;
        this.resultKey = resultKey;
    }
}
