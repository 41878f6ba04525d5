// Stand-in for Toaster's ToastParams (com.hjq.toast, not served): the text of one toast request.
package com.hjq.toast;

public class ToastParams {
    public CharSequence text;
    public int duration;
}
