/*
 * Bundles a Context, an untyped payload Object and a ShareType2 action, which is one of five
 * constants. A receiver has to cast payload to whatever type the sender used.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

public class ShareEvent {
    public Context context;

    public Object payload;
    public ShareType2 type;

    public ShareEvent(Context context, Object payload, ShareType2 type) {
        this.context = context;
        this.payload = payload;
        this.type = type;
    }

    public enum ShareType2 {
        recommend(0), refresh(1), hide(2), cancel(3), share(4);
        /**
         * This field is package-private, so code outside this package cannot read the codes 0 to
         * 4.
         */
        final int code;
        ShareType2(int code) { this.code = code; }
    }

}
