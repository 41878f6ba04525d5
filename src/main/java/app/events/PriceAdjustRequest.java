/*
 * Mutable request that carries a skuId, a new price held as a String, and one of three Action
 * values.
 */
package app.events;

public class PriceAdjustRequest {
    public Action action;
    public String newPrice;
    public String skuId;

    public enum Action {
        ADJUST_PRICE,
        CLOSE_ORDER,
        GOAT_ADJUST_PRICE
    }

    public PriceAdjustRequest(String skuId, String newPrice, Action action) {
        this.action = action;
        this.skuId = skuId;
        this.newPrice = newPrice;
    }
}
