/*
 * Runnable that shows a toast with the stored throwable's message, which appears as "null" when
 * there is no message. run does not read the adapter field.
 */
package com.quaronia.main.data.adapters;

import com.hjq.toast.Toaster;

class CrashToastRunnable implements Runnable {

    final MainFragmentPagerAdapter adapter;

    final Throwable throwable;

    CrashToastRunnable(MainFragmentPagerAdapter adapter, Throwable th) {
        this.adapter = adapter;
        this.throwable = th;
    }

    @Override
    public void run() {
        Toaster.show("看见此toast，请联系Devon. Crash MSG > " + this.throwable.getMessage());
    }
}
