package com.quaronia.common.events;

public class DestroyShowExpandViewEvent {
    public String showSignature;
    public String signature;
    /**
     * The show whose expanded view is to close; -1 closes every one. 0 when posted by signature.
     */
    public long showId;

    public DestroyShowExpandViewEvent(long showId) {
        this.showId = showId;
    }

    /**
     * The second argument, putext, is stored in signature, not showSignature.
     */
    public DestroyShowExpandViewEvent(String showSignature, String putext) {
        this.showSignature = showSignature;
        this.signature = putext;
    }
}
