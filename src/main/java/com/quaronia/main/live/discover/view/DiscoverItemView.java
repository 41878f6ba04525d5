/*
 * Contract for a discover list item that keeps a callback, its list position and one bound item of
 * type T.
 */
package com.quaronia.main.live.discover.view;

import com.quaronia.main.live.discover.LiveDiscoverCallback;

public interface DiscoverItemView<T> {
    void setListener(LiveDiscoverCallback listener);
    void setPosition(int position);
    int getPosition();
    void setData(T data);
    T getData();
}
