/*
 * Mutable pair of an integer amount and a text label, with plain setters.
 */
package com.quaronia.main.coin.data;

public class AmountLabel {
    public int amount;
    public String label;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
