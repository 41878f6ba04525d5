/*
 * Main-thread callback that hands the body text and its task's request to the string listener's
 * overload of onComplete.
 */
package com.quaronia.common.network.listeners;

class StringCompleteCallback implements Runnable {
    final StringParseTask parseTask;
    final String content;

    StringCompleteCallback(StringParseTask parseTask, String content) {
        this.parseTask = parseTask;
        this.content = content;
    }

    @Override
    public void run() {
        parseTask.listener.onComplete(parseTask.request, this.content);
    }
}
