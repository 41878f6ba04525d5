/*
 * Carries a Context, an untyped data object and the chosen option action, all set by the single
 * constructor.
 */
package com.quaronia.main.helpers.events;

import android.content.Context;

public class LiveOptionsWindowEvent {
    /**
     * Values are numbered 0 to 4 in declaration order; value is package-private, so only code in
     * this package can read it.
     */
    public enum OptionAction {
        recommend(0),
        refresh(1),
        hide(2),
        cancel(3),
        share(4);
        final int value;
        private OptionAction(int value) { this.value = value; }
    };


    public LiveOptionsWindowEvent(Context context, Object data, OptionAction action) {
        this.context = context;
        this.data = data;
        this.action = action;
    }

    public Context context;
	public Object data;
	public OptionAction action;
}
