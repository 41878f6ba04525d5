/*
 * Callbacks from a feed list; onHideInputContainer is called when a drag begins.
 */
package com.quaronia.common.views.horizontal;

public interface OnFeedCommentListener {

    void onHideInputContainer();

    void onTouchScroll();

}
