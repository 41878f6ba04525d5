/*
 * Callback interface for a coupon action: load start, text messages, finish, and the selected
 * coupon.
 */
package shop.callback;

import androidx.annotation.NonNull;

import com.quaronia.main.shop.enumerable.CouponItem;

public interface CouponActionCallback {
    void onLoadStart();

    /**
     * 文案callback
     */
    void onMessage(@NonNull String message);

    void onFinish();

    void onCouponSelected(CouponItem selectCoupon);
}
