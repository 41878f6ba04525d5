/*
 * Carries a reference to a single RemoteDraweeView in a public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.common.image.RemoteDraweeView;

public class DraweeViewEvent {
    public RemoteDraweeView view;

    public DraweeViewEvent(RemoteDraweeView view) {
        this.view = view;
    }
}
