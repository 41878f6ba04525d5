/*
 * A Runnable posted to the guide's view group; when it runs, it reads the group's x, y and height
 * and hands them to showGuideView.
 */
package com.quaronia.main.helpers.popups.helpers;

class GuideShowTask implements Runnable {
    final GuideLoadCallback callback;

    GuideShowTask(GuideLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // getX and getY return floats, which are truncated to whole pixels here.
        callback.guideManager.showGuideView(callback.context, callback.group, (int) callback.group.getX(), (int) callback.group.getY(), callback.group.getHeight());
    }
}
