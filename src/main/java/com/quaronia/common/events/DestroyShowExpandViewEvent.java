package com.quaronia.common.events;

public class DestroyShowExpandViewEvent {
    public String showSignature;
    public String signature;

    /**
     * The second argument, putext, is stored in signature, not showSignature.
     */
    public DestroyShowExpandViewEvent(String showSignature, String putext) {
        this.showSignature = showSignature;
        this.signature = putext;
    }
}
