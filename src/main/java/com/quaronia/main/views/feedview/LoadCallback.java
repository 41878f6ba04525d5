/*
 * Two-outcome callback with onSuccess or onError, neither of which carries any data.
 */
package com.quaronia.main.views.feedview;

public interface LoadCallback {

    void onSuccess();

    void onError();

}
