/*
 * Lets a layout manager choose snap targets: flings go to getPositionForVelocity, and a release
 * that leaves the list idle goes to getFixScrollPos.
 */
package com.quaronia.common.views.horizontal.nicerecyclerview;

public interface ISnappyLayoutManager {

    int getDistanceForVelocity(int velocityX, int velocityY);

    int getPositionForVelocity(int velocityX, int velocityY, boolean scrollingRight, boolean scrollingUp);

    int getFixScrollPos();
}
