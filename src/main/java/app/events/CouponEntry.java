/*
 * Immutable pairing of a CouponItem with a code string. Both are final and annotated non-null, but
 * the annotations add no runtime check.
 */
package app.events;

import androidx.annotation.NonNull;

import com.quaronia.main.shop.enumerable.CouponItem;

public class CouponEntry {

    @NonNull
    private final CouponItem coupon;

    @NonNull
    private final String code;

    public CouponEntry(@NonNull CouponItem couponItem, @NonNull String code) {
        this.coupon = couponItem;
        this.code = code;
    }

    @NonNull
    public CouponItem getCoupon() {
        return this.coupon;
    }

    @NonNull
    public String getCode() {
        return this.code;
    }
}
