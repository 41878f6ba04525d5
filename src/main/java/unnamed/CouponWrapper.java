package unnamed;

/**
 * A list row of a given type (which row view shows it) and its data, as the shop's coupon lists
 * hold them.
 */
public class CouponWrapper<T> extends TypedItem<T> {

    public CouponWrapper(int type, T data) {
        super(type, data);
    }
}
