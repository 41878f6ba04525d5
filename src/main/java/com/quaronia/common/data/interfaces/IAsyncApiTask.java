/*
 * Task contract taking a listener of type R; both load overloads return R, one with a cache flag.
 */
package com.quaronia.common.data.interfaces;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

public interface IAsyncApiTask<T, R extends AsyncHttpTaskListener<T>> {
    void setAsyncHttpTaskListener(R listener);

    R load();

    R load(boolean canUseCache);

}
