/*
 * Carries the chosen option as a single string supplied at construction.
 */
package com.quaronia.main.shop.events;

/**
 * 选择花呗的通知
 *
 */
public class SelectHuabeiEvent {
    public String huabei;

    public SelectHuabeiEvent(String huabei) {
        this.huabei = huabei;
    }
}
