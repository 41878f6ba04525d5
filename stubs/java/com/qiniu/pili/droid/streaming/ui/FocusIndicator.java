// Stand-in for the Qiniu PILI streaming SDK's FocusIndicator (com.qiniu.pili.droid.streaming.ui, not served): the tap-to-focus marker.
package com.qiniu.pili.droid.streaming.ui;

public interface FocusIndicator {
    void showStart();

    void showSuccess(boolean timeout);

    void showFail(boolean timeout);

    void clear();
}
