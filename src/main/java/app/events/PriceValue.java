/*
 * Public mutable holder for one double amount.
 */
package app.events;

public class PriceValue {
    public double amount;

    public PriceValue(double amount) {
        this.amount = amount;
    }
}
